/*
 * onViewCreated reads the config and presenter from the arguments, builds the grid, folder list
 * and bars, and then loads the MediaStore sets. When the sets arrive the first one is selected,
 * which loads its items, and onImageSetLoaded shows them only if that set is still the current
 * one. Taps go through onCheckChanged, which applies the config's limits and the presenter's
 * vetoes before it changes the shared selectedItems list that the adapter and bars also read.
 * Completion, from the bar or from the preview, hands on a copy of the selection unless the
 * presenter intercepts. Whether the folder list is visible drives both the folder toggle and back
 * handling.
 */
package com.dranemex.imagepicker.activity.multi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.activity.PBaseLoaderFragment;
import com.dranemex.imagepicker.activity.preview.EditorImagePreviewActivity;
import com.dranemex.imagepicker.adapter.PickerFolderAdapter;
import com.dranemex.imagepicker.adapter.PickerItemAdapter;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.bean.PickerError;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener;
import com.dranemex.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;

import unnamed.ControllerViewProvider;
import unnamed.ImageSetsResult;
import unnamed.PickerCallbacks;
import unnamed.SelectionUtils;

/**
 * The picker a host places in its own layout: MediaStore folders, a grid of their pictures or
 * videos to select within the select config's limits, and the complete button that hands the
 * selection to the presenter or else to the complete listener.
 */
public class MultiImagePickerFragment extends PBaseLoaderFragment implements PickerItemAdapter.ItemActionListener {
    public static final String KEY_CONFIG = "MultiSelectConfig";
    public static final String KEY_PRESENTER = "IPickerPresenter";

    private BaseSelectConfig selectConfig;
    private IPickerPresenter presenter;
    private ControllerViewProvider uiConfig;
    private OnImagePickCompleteListener pickCompleteListener;
    private RecyclerView itemRecycler;
    private RecyclerView folderRecycler;
    private View maskView;
    private View emptyView;
    private PickerItemAdapter itemAdapter;
    private PickerFolderAdapter folderAdapter;
    /**
     * Replaced as a whole when the sets load; selectImageSet indexes into it.
     */
    private ArrayList<ImageSet> imageSets = new ArrayList<>();
    private ArrayList<ImageItem> imageItems = new ArrayList<>();
    /**
     * The set whose items should be shown; items loaded for any other set are dropped.
     */
    private ImageSet currentImageSet;

    public void setOnImagePickCompleteListener(OnImagePickCompleteListener listener) {
        pickCompleteListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.picker_activity_multipick, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectConfig = (BaseSelectConfig) bundle.getSerializable(KEY_CONFIG);
            presenter = (IPickerPresenter) bundle.getSerializable(KEY_PRESENTER);
        }
        // Without both of them the fragment reports the missing one, checking the presenter first,
        // and returns before it wires any view or starts any load.
        if (presenter == null || selectConfig == null) {
            PickerCallbacks.notifyError(pickCompleteListener, (presenter == null
                    ? PickerError.PRESENTER_NOT_FOUND : PickerError.SELECT_CONFIG_NOT_FOUND).getCode());
            return;
        }
        uiConfig = presenter.getUiConfig(getActivity(), selectConfig);
        if (selectConfig.getLastImageList() != null) {
            // Items picked in an earlier session start out selected.
            selectedItems.addAll(selectConfig.getLastImageList());
        }
        itemRecycler = view.findViewById(R.id.mRecyclerView);
        folderRecycler = view.findViewById(R.id.mSetRecyclerView);
        maskView = view.findViewById(R.id.v_masker);
        emptyView = view.findViewById(R.id.tv_empty);
        view.setBackgroundColor(uiConfig.getBackgroundColor());

        itemAdapter = new PickerItemAdapter(selectedItems, imageItems, selectConfig, presenter, uiConfig);
        itemAdapter.setListener(this);
        itemRecycler.setLayoutManager(new GridLayoutManager(getActivity(), selectConfig.getColumnCount()));
        itemRecycler.setAdapter(itemAdapter);
        folderAdapter = new PickerFolderAdapter(presenter, uiConfig);
        folderAdapter.setListener((imageSet, position) -> {
            // The list is open whenever a folder is tapped, so the toggle closes it after the
            // choice.
            selectImageSet(position);
            toggleFolderList();
        });
        folderRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        folderRecycler.setAdapter(folderAdapter);
        // Tapping the dim mask outside the list closes it.
        maskView.setOnClickListener(v -> toggleFolderList());

        topControllerView = createControllerView(view.findViewById(R.id.titleBarContainer), true, false, uiConfig);
        bottomControllerView = createControllerView(view.findViewById(R.id.bottomBarContainer), false, true, uiConfig);
        // The bars show the restored selection before any media has loaded.
        refreshControllersItems();
        loadMediaSets();
    }

    @Override
    protected void onMediaSetsLoaded(ImageSetsResult result) {
        // Uses all sets when there are any, else the time-sorted ones. An empty result shows the
        // empty view and a tip and leaves no set chosen.
        ArrayList<ImageSet> sets = result.getAllSets() != null ? result.getAllSets() : result.getTimeSortedSets();
        if (sets == null || sets.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            showTip(getString(R.string.picker_str_tip_media_empty));
            return;
        }
        imageSets = sets;
        folderAdapter.setItems(imageSets);
        // The first set is chosen by default.
        selectImageSet(0);
    }

    private void selectImageSet(int position) {
        currentImageSet = imageSets.get(position);
        for (ImageSet set : imageSets) {
            // Exactly one set carries isSelected, matched by identity.
            set.isSelected = set == currentImageSet;
        }
        folderAdapter.notifyDataSetChanged();
        setControllersImageSet(currentImageSet);
        loadMediaItemsFromSet(currentImageSet);
    }

    @Override
    protected void onImageSetLoaded(@Nullable ImageSet set) {
        // Drops results for a set that is no longer current, such as a slow load of the first
        // folder that arrives after another folder was picked.
        if (set == null || set != currentImageSet) return;
        // The set's own list is kept, not a copy, and the empty view follows its size.
        imageItems = set.imageItems != null ? set.imageItems : new ArrayList<>();
        itemAdapter.setItems(imageItems);
        emptyView.setVisibility(imageItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void refreshMixedMediaList(@Nullable ImageSet set) {
        itemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClicked(ImageItem item, int adapterPosition, int dataPosition) {
        if (item == null) {
            // A null item is the camera entry; the camera opens unless the presenter takes the
            // click.
            if (!presenter.interceptCameraClick(getActivity(), this, selectConfig)) {
                openCameraForMedia();
            }
            return;
        }
        onCheckChanged(item, adapterPosition);
    }

    /**
     * Adds or drops the item. A full selection shows the presenter's count tip; an item of another
     * type, too big, shielded or too long shows its tip. With a max of 1 and single-pick
     * auto-complete, the pick completes at once.
     */
    @Override
    public void onCheckChanged(ImageItem item, int adapterPosition) {
        // Removing an item is never blocked; contains and remove use ImageItem equality.
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        } else {
            int type = SelectionUtils.getDisableType(item, selectConfig, selectedItems);
            // Checks run in order: count, then disable type, then the presenter's veto, then
            // single-pick auto-complete, and each one can stop the add.
            if (type == SelectionUtils.OVER_MAX_COUNT) {
                presenter.overMaxCountTip(getActivity(), selectConfig.getMaxCount());
                return;
            }
            if (interceptClickDisableItem(type, false)) return;
            if (presenter.interceptItemClick(getActivity(), item, imageItems, selectedItems, selectConfig, itemAdapter, false, null)) {
                return;
            }
            // For example, with a max count of 1 and auto-complete on, a tap completes the pick
            // through selectSingleItem without adding the item here.
            if (selectConfig.getMaxCount() <= 1 && selectConfig.isSinglePickAutoComplete()) {
                selectSingleItem(item);
                return;
            }
            selectedItems.add(item);
        }
        itemAdapter.notifyDataSetChanged();
        refreshControllersItems();
    }

    @Override
    public void onTakePhotoResult(ImageItem item) {
        // The new item joins the sets and the shown list only when no set or the all-media set is
        // shown; inside another folder the list stays as it is.
        if (currentImageSet == null || currentImageSet.isAllMedia()) {
            addCoverToSets(imageSets, imageItems, item);
            folderAdapter.setItems(imageSets);
        }
        itemAdapter.setItems(imageItems);
        // The item then passes the same checks as a tap, so with a full selection it stays
        // unchecked and the tip shows.
        onCheckChanged(item, 0);
    }

    @Override
    protected void notifyPickComplete() {
        // An empty selection does nothing. The listener receives a copy, so later changes to
        // selectedItems do not reach it.
        if (selectedItems.isEmpty()) return;
        if (!presenter.interceptPickerCompleteClick(getActivity(), selectedItems, selectConfig) && pickCompleteListener != null) {
            pickCompleteListener.onImagePickComplete(new ArrayList<>(selectedItems));
        }
    }

    /** The preview button shows the selection; its complete button completes the pick. */
    @Override
    protected void onItemClicked(boolean clickAll, int position) {
        if (selectedItems.isEmpty()) return;
        EditorImagePreviewActivity.start(getActivity(), null, selectedItems, selectConfig, presenter, position,
                (items, isCancel) -> {
                    // The preview's final list replaces the selection even on cancel; only a
                    // return without cancel completes the pick.
                    selectedItems.clear();
                    selectedItems.addAll(items);
                    itemAdapter.notifyDataSetChanged();
                    refreshControllersItems();
                    if (!isCancel) notifyPickComplete();
                });
    }

    @Override
    protected void toggleFolderList() {
        // Any state other than VISIBLE counts as hidden and opens the list, and the mask follows
        // it. The bottom-sheet style picks the slide-from-bottom animations.
        boolean show = folderRecycler.getVisibility() != View.VISIBLE;
        folderRecycler.setVisibility(show ? View.VISIBLE : View.GONE);
        maskView.setVisibility(show ? View.VISIBLE : View.GONE);
        folderRecycler.startAnimation(AnimationUtils.loadAnimation(getActivity(), uiConfig.isBottomSheetStyle()
                ? (show ? R.anim.picker_show2bottom : R.anim.picker_hide2bottom)
                : (show ? R.anim.picker_anim_in : R.anim.picker_anim_up)));
    }

    // The bars of this picker have no time, size, select-all, delete or move-out buttons.
    @Override
    protected void showFilterList(int type) {
    }

    @Override
    protected void setCheckAll(boolean checkAll) {
    }

    @Override
    protected void recoverSelectedItems() {
    }

    @Override
    protected void deleteSelectedItems() {
    }

    /**
     * Back closes an open folder list first; otherwise the presenter decides (true when it
     * handled the back press).
     */
    public boolean interceptBackPressed() {
        if (folderRecycler != null && folderRecycler.getVisibility() == View.VISIBLE) {
            toggleFolderList();
            return true;
        }
        // A null presenter, which happens when the arguments were missing, gives false so the host
        // runs its default back handling.
        return presenter != null && presenter.interceptPickerCancel(getActivity(), selectedItems);
    }

    @NonNull
    @Override
    protected BaseSelectConfig getSelectConfig() {
        // Null when the arguments lacked a config, even though it is marked NonNull.
        return selectConfig;
    }

    @NonNull
    @Override
    protected IPickerPresenter getPresenter() {
        return presenter;
    }

    @NonNull
    @Override
    protected ControllerViewProvider getViewProvider() {
        return uiConfig;
    }
}
