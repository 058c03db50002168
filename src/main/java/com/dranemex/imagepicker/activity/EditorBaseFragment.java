/*
 * Adapts the shared loader fragment to the editor screen. Each loader hook (sets loaded, set items
 * loaded, filter tab, check all, complete, item click, delete, move out) is forwarded to an
 * abstract editor method that a subclass implements. Protected helpers give the subclass the
 * loader's members under editor names. The class keeps a copy of the current set's items for
 * position checks, the set last chosen for select-all updates, and the folder list view for back
 * handling.
 */
package com.dranemex.imagepicker.activity;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.views.base.PickerControllerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ControllerViewProvider;
import unnamed.ImageSetsResult;
import unnamed.OnItemSelectListener;
import unnamed.SelectionUtils;

/**
 * Base of the editor picker screen: it names the loader's steps the way the editor screen does
 * (check all, switch between the time and size groups, delete and move out, preview) and keeps
 * the items of the current set.
 */
public abstract class EditorBaseFragment extends PBaseLoaderFragment implements OnItemSelectListener {
    /** Items of the current set. */
    protected ArrayList<ImageItem> allItems = new ArrayList<>();
    /**
     * Views a subclass may keep for itself; createLayout stores its views in the loader's own
     * slots instead.
     */
    protected PickerControllerView titleLayout, contentLayout, bottomLayout;
    private View folderPanel;
    /**
     * Set last chosen through onImageSetSelected. It stays null until then and is passed as it is
     * to the select-all update.
     */
    private ImageSet currentSet;

    protected abstract void showDeleteDialog();

    protected abstract void showRemoveDialog();

    protected abstract void openPreview(boolean fromPreviewButton, int initialPosition);

    protected abstract void onLoadMediaItemsComplete(@Nullable ImageSet imageSet);

    protected abstract void onCheckAllChanged(boolean isCheckAll);

    protected abstract void onPickComplete();

    protected abstract void onAddImageSet(@Nullable ImageSet imageSet);

    /** 1: the time groups, 2: the size groups. */
    protected abstract void onSwitchTab(int tabIndex);

    @NonNull
    protected abstract ControllerViewProvider getUiConfig();

    @NonNull
    @Override
    protected ControllerViewProvider getViewProvider() {
        // The editor's UI config also serves as the loader's view provider.
        return getUiConfig();
    }

    /** A fresh screen starts with nothing checked. */
    protected void initData() {
        selectedItems.clear();
        getSelectConfig().setCheckAll(false);
    }

    protected void loadMedia() {
        loadMediaSets();
    }

    protected PickerControllerView createLayout(FrameLayout container, boolean isTop, boolean isBottom, ControllerViewProvider provider) {
        // The view goes into exactly one loader slot: isTop wins when both flags are set, and
        // neither flag means the center slot.
        PickerControllerView view = createControllerView(container, isTop, isBottom, provider);
        if (isTop) topControllerView = view;
        else if (isBottom) bottomControllerView = view;
        else centerControllerView = view;
        return view;
    }

    protected void setupFolderPanel(RecyclerView folderRecycler, View maskView, boolean show) {
        // Kept so onBackPressed can close the list; until this runs, back goes straight to the
        // presenter.
        folderPanel = folderRecycler;
        folderRecycler.setBackgroundColor(getUiConfig().getBackgroundColor());
        folderRecycler.setVisibility(show ? View.VISIBLE : View.GONE);
        maskView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected Activity getPickerContext() {
        return getHostActivity();
    }

    protected boolean isFastClick() {
        return isRapidClick();
    }

    protected void refreshSelection() {
        refreshControllersItems();
    }

    protected void onImageSetSelected(ImageSet set) {
        currentSet = set;
        setControllersImageSet(set);
        loadMediaItemsFromSet(set);
    }

    protected void bindImageSet(ImageSet set) {
        // A copy, so later changes to the set's list do not shift the positions interceptItemCheck
        // reads; a set without items gives an empty list.
        allItems = set.imageItems != null ? new ArrayList<>(set.imageItems) : new ArrayList<>();
        setControllersImageSet(set);
    }

    protected void updateTitleBar(ImageSet set, boolean folderListShown) {
        if (titleLayout != null) titleLayout.onImageSetSelected(set);
    }

    /**
     * Whether checking (isCheck) or opening the item at this data position is refused; a full
     * selection refuses only a check.
     */
    protected boolean interceptItemCheck(int position, boolean isCheck) {
        // Out-of-range positions are never refused; with 3 items, position 5 returns false.
        if (position < 0 || position >= allItems.size()) return false;
        int type = SelectionUtils.getDisableType(allItems.get(position), getSelectConfig(), selectedItems);
        if (type == SelectionUtils.OVER_MAX_COUNT) {
            if (isCheck) getPresenter().overMaxCountTip(getPickerContext(), getSelectConfig().getMaxCount());
            // Returning isCheck covers both cases with a full selection: true refuses the check
            // after the count tip, and false lets an open through so the item can still be
            // previewed.
            return isCheck;
        }
        return interceptClickDisableItem(type, false);
    }

    /** Puts a taken item first in the all-media set and in the shown list. */
    protected void insertItem(List<ImageSet> imageSets, ArrayList<ImageItem> imageItems, ImageItem item) {
        // addCoverToSets updates the sets and their list, but allItems is a separate copy, so the
        // item also goes to index 0 here to keep data positions in step with the shown list.
        addCoverToSets(imageSets, imageItems, item);
        allItems.add(0, item);
    }

    protected void finishWithItem(ImageItem item) {
        selectSingleItem(item);
    }

    protected boolean setMultiSelect(boolean isMultiSelect) {
        // Reaches the loader's own version through super, while the override below sends the
        // loader's calls here. A subclass that overrides setMultiSelect therefore sees both paths,
        // without a loop.
        return super.setSelectImageState(isMultiSelect);
    }

    @Override
    protected boolean setSelectImageState(boolean b) {
        return setMultiSelect(b);
    }

    /**
     * Back closes an open folder list first; otherwise the presenter decides (true when it
     * handled the back press).
     */
    public boolean onBackPressed() {
        if (folderPanel != null && folderPanel.getVisibility() == View.VISIBLE) {
            // True tells the host the press was handled.
            toggleFolderList();
            return true;
        }
        return getPresenter().interceptPickerCancel(getPickerContext(), selectedItems);
    }

    @Override
    public void onTakePhotoResult(ImageItem item) {
        // A taken photo goes through the same selection path as a tapped item.
        onSelectItem(item);
    }

    @Override
    protected void onImageSetLoaded(@Nullable ImageSet set) {
        onLoadMediaItemsComplete(set);
    }

    @Override
    protected void refreshMixedMediaList(@Nullable ImageSet set) {
        onAddImageSet(set);
    }

    @Override
    protected void showFilterList(int type) {
        onSwitchTab(type);
    }

    @Override
    protected void setCheckAll(boolean checkAll) {
        onCheckAllChanged(checkAll);
        // The editor's own state changes first; then the controllers get the current set, which
        // may be null, and the new flag.
        updateControllersSelectState(currentSet, checkAll);
    }

    @Override
    protected void notifyPickComplete() {
        onPickComplete();
    }

    @Override
    protected void onItemClicked(boolean clickAll, int position) {
        openPreview(clickAll, position);
    }

    @Override
    protected void recoverSelectedItems() {
        showRemoveDialog();
    }

    @Override
    protected void deleteSelectedItems() {
        showDeleteDialog();
    }

    /**
     * Declared abstract again, so each editor screen must handle the loaded sets itself.
     */
    @Override
    protected abstract void onMediaSetsLoaded(ImageSetsResult result);
}
