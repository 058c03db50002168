/*
 * Hosts a media picker and editor grid: onViewCreated reads the selection config and presenter
 * from the arguments, builds the item grid and folder list, then asks the base fragment to load
 * media. That base fragment reports back through onMediaSetsLoaded, which picks the folder list
 * and selects its first set, and through onLoadMediaItemsComplete, which fills the grid. Taps,
 * checkbox changes, preview results and the delete and move-out dialogs all edit the shared
 * selectedItems list and then call refreshSelection. The import cell sends the user to a crop
 * screen or a payment page, depending on paid status and free counts kept in preferences. Results
 * go out through pickCompleteListener, and event bus messages can mark the user as paid or close
 * the page.
 */
package com.dranemex.imagepicker.activity.editor;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.imagepicker.ImagePicker;
import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.activity.EditorBaseFragment;
import com.dranemex.imagepicker.activity.preview.EditorImagePreviewActivity;
import com.dranemex.imagepicker.adapter.PickerFolderAdapter;
import com.dranemex.imagepicker.adapter.PickerItemAdapter;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.bean.PickerError;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.bean.selectconfig.EditorSelectConfig;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener;
import com.dranemex.imagepicker.presenter.IPickerPresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.open.umeng.push.UMengAgent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.ConfirmDialog;
import unnamed.ControllerViewProvider;
import unnamed.DialogCallback;
import unnamed.EventBusManager;
import unnamed.EventMessage;
import unnamed.GeneralSwitchService;
import unnamed.ImageItemFilter;
import unnamed.ImageSetsResult;
import unnamed.Logger2;
import unnamed.OnItemSelectListener;
import unnamed.PickerCallbacks;
import unnamed.PrefKeys;
import unnamed.RouterManager;
import unnamed.ScanPathConstants;

/**
 * 嵌入使用 单例 多例   多选 单选
 * 当前选择的图片 所有的图片
 */

public class MultiImageEditorFragment extends EditorBaseFragment implements View.OnClickListener, PickerItemAdapter.ItemActionListener, OnItemSelectListener {

    /**
     * Inflated in onCreateView; every findViewById in initViews searches this view.
     */
    private View rootView;
    private FragmentActivity activity;
    /**
     * May stay null; onPickComplete and onBackPressed check it before use, and parseArguments
     * reports errors to whatever value it holds at that moment.
     */
    private OnImagePickCompleteListener pickCompleteListener;
    private EditorSelectConfig selectConfig;

    private PickerFolderAdapter folderAdapter;
    private PickerItemAdapter itemAdapter;

    private IPickerPresenter presenter;
    private FrameLayout titleBar;
    private FrameLayout contentContainer;
    private FrameLayout bottomBar;
    private RecyclerView itemRecycler;
    private RecyclerView folderRecycler;
    private TextView timeView;
    private View maskView;
    /**
     * Holds the time-sorted, size-sorted and full folder lists; onSwitchTab and selectImageSet
     * read from it, so it must be set by onMediaSetsLoaded before either runs.
     */
    private ImageSetsResult mediaSets;//集合信息
    /**
     * Replaced by a reference to one of mediaSets' lists, so onAddImageSet and insertItem change
     * that list in place.
     */
    private List<ImageSet> imageSets = new ArrayList<>();//不同类型的集合  分类的文件夹目录
    /**
     * Points at the current set's own item list after onLoadMediaItemsComplete, so the removeAll
     * in the delete dialog edits that set's list directly.
     */
    private ArrayList<ImageItem> imageItems = new ArrayList<>();//相册图片（所有图片）
    /**
     * Index of the chosen folder, written into the set by selectImageSet; keeps its old value when
     * no set name matches.
     */
    private int timePosition;
    private int sizePosition;


    private ImageSet currentImageSet;//当前集合
    private GridLayoutManager gridLayoutManager;
    private ControllerViewProvider uiConfig;
    private String scene;

    /**
     * Filled by RouterManager.inject in onCreateView; handleFreeFirst allows for it being null.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    /**
     * Registers with the event bus first so the two Subscriber methods receive messages; views
     * must be found before initRecyclerViews and initBackgrounds use them, and folderAdapter must
     * exist before bindListeners sets its listener.
     */
    private void initViews() {
        EventBusManager.getInstance().register(this);
        maskView = rootView.findViewById(R.id.v_masker);

        itemRecycler = rootView.findViewById(R.id.mRecyclerView);
        folderRecycler = rootView.findViewById(R.id.mSetRecyclerView);

        timeView = rootView.findViewById(R.id.tv_time);
        // The time label stays hidden until a scroll starts; scrollListener toggles it.
        timeView.setVisibility(View.GONE);
        titleBar = rootView.findViewById(R.id.titleBarContainer);
        contentContainer = rootView.findViewById(R.id.contentContainer);
        bottomBar = rootView.findViewById(R.id.bottomBarContainer);
        initRecyclerViews();
        initBackgrounds();
        bindListeners();
        refreshSelection();
    }

    private void initRecyclerViews() {
        folderRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        folderAdapter = new PickerFolderAdapter(presenter, uiConfig);
        folderRecycler.setAdapter(folderAdapter);
        folderAdapter.setItems(imageSets);
        // Starts with an empty item list; the real items arrive in onLoadMediaItemsComplete, and
        // the selection passed in is the same selectedItems list the fragment edits later.
        itemAdapter = new PickerItemAdapter(selectedItems, new ArrayList<>(), selectConfig, presenter, uiConfig);
        // Checkboxes stay hidden until setMultiSelect(true) turns them on.
        itemAdapter.setShowCheckBox(false);
        itemAdapter.setHasStableIds(true);
        itemAdapter.setListener(this);
        gridLayoutManager = new GridLayoutManager(activity, selectConfig.getColumnCount());
        // Change animations are turned off because every check toggle calls notifyDataSetChanged,
        // and fading cells would flicker on each tap.
        if (itemRecycler.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
            itemRecycler.getItemAnimator().setChangeDuration(0);
        }
        itemRecycler.setLayoutManager(gridLayoutManager);
        itemRecycler.setAdapter(itemAdapter);
    }

    private void initBackgrounds() {
        itemRecycler.setBackgroundColor(uiConfig.getBackgroundColor());
        // createLayout builds the title, content and bottom controllers into fields inherited from
        // the base fragment.
        titleLayout = createLayout(titleBar, true, false, uiConfig);
        contentLayout = createLayout(contentContainer, false, false, uiConfig);
        bottomLayout = createLayout(bottomBar, false, true, uiConfig);

        setupFolderPanel(folderRecycler, maskView, false);
    }

    /**
     * Returns false in three cases: no arguments at all (nothing is reported), a missing
     * presenter, or a missing config. Presenter is checked first, so when both are missing only
     * PRESENTER_NOT_FOUND is sent. On false, onViewCreated stops and no views are set up.
     */
    private boolean parseArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectConfig = (EditorSelectConfig) bundle.getSerializable(MultiImageEditorActivity.KEY_CONFIG);
            presenter = (IPickerPresenter) bundle.getSerializable(MultiImageEditorActivity.KEY_PRESENTER);
            if (presenter == null) {
                PickerCallbacks.notifyError(pickCompleteListener, PickerError.PRESENTER_NOT_FOUND.getCode());
                return false;
            }
            if (selectConfig == null) {
                PickerCallbacks.notifyError(pickCompleteListener, PickerError.SELECT_CONFIG_NOT_FOUND.getCode());
                return false;
            }
            return true;
        }
        return false;
    }

    private void selectImageSet(int position, boolean fromUser) {
        // position indexes the current imageSets list, so that list must be non-empty and already
        // hold the set.
        currentImageSet = imageSets.get(position);

        // A set is matched by name in each sorted list, and the index stored is position in
        // imageSets, not its place in the sorted list. For example, position 2 named "Camera" and
        // present in both lists gives timePosition = sizePosition = 2.
        for (ImageSet imageSet :
                mediaSets.getTimeSortedSets()) {
            if (imageSet.name.equals(currentImageSet.name)) {
                timePosition = position;
            }
        }
        for (ImageSet imageSet :
                mediaSets.getSizeSortedSets()) {
            if (imageSet.name.equals(currentImageSet.name)) {
                sizePosition = position;
            }
        }
        currentImageSet.timePosition = timePosition;
        currentImageSet.sizePosition = sizePosition;
        // A user tap comes from the open folder list, so toggling here closes it; the initial call
        // from onMediaSetsLoaded leaves the list as it is.
        if (fromUser) {
            toggleFolderList();
        }
        // Clears every flag before setting one, so at most one folder shows as selected.
        for (ImageSet imageSet : imageSets) {
            imageSet.isSelected = false;
        }
        currentImageSet.isSelected = true;
        folderAdapter.notifyDataSetChanged();
        // When isShowCameraInAllMedia is set, the camera cell appears only in the all-media set;
        // otherwise showCamera is left untouched.
        if (currentImageSet.isAllMedia()) {
            if (selectConfig.isShowCameraInAllMedia()) {
                selectConfig.setShowCamera(true);
            }
        } else {
            if (selectConfig.isShowCameraInAllMedia()) {
                selectConfig.setShowCamera(false);
            }
        }
        onImageSetSelected(currentImageSet);
    }

    private void bindListeners() {
        maskView.setOnClickListener(this);
        itemRecycler.addOnScrollListener(scrollListener);
        folderAdapter.setListener(new PickerFolderAdapter.OnFolderClickListener() {
            @Override
            public void onItemClick(ImageSet imageSet, int position) {//文件集合
                selectImageSet(position, true);
            }
        });
    }

    /**
     * Fades the time label in when scrolling starts and out when it goes idle; the visibility
     * checks make each fade run once per change instead of on every state callback.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (timeView.getVisibility() == View.VISIBLE) {
                    timeView.setVisibility(View.GONE);
                    timeView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.picker_fade_out));
                }
            } else {
                if (timeView.getVisibility() == View.GONE) {
                    timeView.setVisibility(View.VISIBLE);
                    timeView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.picker_fade_in));
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //根据滚动位置修改时间轴显示内容
            if (imageItems == null) {
                return;
            }
            // findFirstVisibleItemPosition returns -1 when nothing is visible and can pass the end
            // of imageItems, so the lookup is wrapped and the label just keeps its last text.
            try {
                String itemName = imageItems.get(gridLayoutManager.findFirstVisibleItemPosition()).getTimeFormat();
                timeView.setText(itemName);
            } catch (Exception e) {
                // 位置越界时不更新时间轴
            }
        }
    };


    @Override
    public void onCheckChanged(ImageItem item, int adapterPosition) {
        Logger2.with(Logger.acan).log("MultiImageEditorFragment  onCheckItem   : ");
        // Single-choice branch (mode 0, max 1, non-empty selection): tapping the selected item
        // empties the selection, and tapping another replaces it. With [A], tapping B gives [B]
        // and tapping A gives []. An empty selection falls through to the general branch, which
        // adds the item.
        if (selectConfig.getSelectMode() == 0 && selectConfig.getMaxCount() == 1 && selectedItems != null && selectedItems.size() > 0) {
            if (selectedItems.contains(item)) {
                selectedItems.clear();
            } else {
                selectedItems.clear();
                selectedItems.add(item);
            }
        } else {
            // The base class may veto the check; the presenter can intercept only when the tap did
            // not come from the checkbox.
            if (interceptItemCheck(adapterPosition, true)) return;
            if (!itemAdapter.isClickedFromCheckBox() && presenter.interceptItemClick(getPickerContext(), item, selectedItems, imageItems, selectConfig, itemAdapter, true, this)) {
                return;
            }
            if (selectedItems.contains(item)) {
                selectedItems.remove(item);
            } else {
                selectedItems.add(item);
            }
        }
        itemAdapter.notifyDataSetChanged();
        // Check-all is judged by count alone: 5 selected out of 5 in allItems sets it, and an
        // empty allItems always clears it.
        if (allItems.size() > 0 && allItems.size() == selectedItems.size()) {
            selectConfig.setCheckAll(true);
        } else {
            selectConfig.setCheckAll(false);
        }

        refreshSelection();
    }

    /**
     * Paid users, or those with a positive stored free count (default 0), go straight to the crop
     * screen: mode 3 for video, 2 for images. Everyone else gets one free import if
     * handleFreeFirst allows it, or otherwise the payment page.
     */
    protected void openImport() {
        int freeNum = 0;
        boolean vip = selectConfig.isVip();
        Logger2.with("pickerlog3").log("MultiImageEditorFragment  selectConfig.isVip() : " + vip);
        freeNum = PrefsUtil.getInstance().getInt(PrefKeys.FREE_IMPORT_COUNT, freeNum);
        //打开新页面
        if (selectConfig.isShowVideo()) {//视频选择导入
            UMengAgent.onEvent(CommonApplication.getAppContext(), "Privacybox_video_click_pick");
            // scene must be set before handleFreeFirst and navigateToVip, because both read it to
            // build their preference key and routing extras.
            scene = "FUNCTIONINFOTYPE_BXX_VIDEO";
            if (vip || freeNum > 0) {
                RouterManager.getInstance().build("/imgeditor/CropVideoViewActivity")
                        .withInt("PICKET_INTERCEPT_PRIVACY_MODE", 3)
                        .navigation(getContext());
            } else {
                if (handleFreeFirst(false)) {//视频免费导入一个
                    return;
                }
                navigateToVip();
            }
        } else {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "Privacybox_picture_click_add");
            scene = "FUNCTIONINFOTYPE_BXX_PIC";
            if (vip || freeNum > 0) {
                RouterManager.getInstance().build("/imgeditor/CropImagViewActivity")
                        .withInt("PICKET_INTERCEPT_PRIVACY_MODE", 2)
                        .navigation(getContext());
            } else {
                if (handleFreeFirst(true)) {
                    return;
                }
                navigateToVip();
            }
        }

    }

    /**
     * 免费次数处理：true:表示 还有免费次数,false:没有免费次数
     */
    private boolean handleFreeFirst(boolean isImage) {
        //处理免费次数问题
        if (generalSwitchService != null && generalSwitchService.isOpen_RestorePic_Free_FirstOne()) {
            // The flag key is per scene, for example "FUNCTIONINFOTYPE_BXX_PIC_freeFirst". It is
            // written before navigating, so the next call shows the used-up toast and returns
            // false, and openImport moves on to the payment page. If the service is null or its
            // switch is off, it returns false with no toast.
            String spKey = scene + "_freeFirst";
            boolean freeFirst = PrefsUtil.getInstance().getBoolean(spKey, false);
            if (!freeFirst) {
                if (isImage) {
                    PrefsUtil.getInstance().putBoolean(spKey, true);
                    RouterManager.getInstance().build("/imgeditor/CropImagViewActivity")
                            .withInt("PICKET_INTERCEPT_PRIVACY_MODE", 2)
                            .navigation(getContext());
                    return true;
                }
                PrefsUtil.getInstance().putBoolean(spKey, true);
                RouterManager.getInstance().build("/imgeditor/CropVideoViewActivity")
                        .withInt("PICKET_INTERCEPT_PRIVACY_MODE", 3)
                        .navigation(getContext());
                return true;
            }
            ToastUtils.showShort("免费次数已用完");
        }
        return false;
    }

    /**
     * 跳转客户端 支付页面
     */
    private void navigateToVip() {
        // The config's isShowVipOrAds value is passed on as the showVideoAds extra.
        boolean showVideo = selectConfig.isShowVipOrAds();
        RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                .withString("pageFunction", "FUNCTION_BXX")
                .withString("pageScene", scene)
                .withString("pageStyle", "default")
                .withString("toType", "vip_pop_comefrome_safebox")
                .withBoolean("showVideoAds", showVideo)
                .navigation(getContext());
    }

    public void setSelectedItems(List<ImageItem> items) {
        // Replaces the contents rather than the list object, so every holder of selectedItems sees
        // the new selection; the grid is then reset to imageItems.
        selectedItems.clear();
        selectedItems.addAll(items);
        itemAdapter.setItems(imageItems);
        refreshSelection();
    }

    @Override
    protected void openPreview(boolean fromPreviewButton, int initialPosition) {
        // Without the preview button, an empty selection opens nothing. With it, the current
        // folder is passed, so the preview starts from the whole set at initialPosition.
        if (!fromPreviewButton && (selectedItems == null || selectedItems.size() == 0)) {
            return;
        }
        EditorImagePreviewActivity.start(getActivity(), fromPreviewButton ? currentImageSet : null, selectedItems, selectConfig, presenter, initialPosition, new EditorImagePreviewActivity.PreviewCallback() {
            @Override
            public void onPreviewResult(ArrayList<ImageItem> previewResultItems, boolean isFromDoneButton) {
                // The done button only syncs the selection back. Any other exit replaces the
                // selection and completes the pick at once.
                if (isFromDoneButton) {
                    setSelectedItems(previewResultItems);
                } else {
                    selectedItems.clear();
                    selectedItems.addAll(previewResultItems);
                    itemAdapter.notifyDataSetChanged();
                    onPickComplete();
                }
            }
        });
    }

    @Override
    protected void onLoadMediaItemsComplete(@Nullable ImageSet imageSet) {//不能为null

        // The caller must pass a non-null set, since its item list is read right away.
        imageItems = imageSet.imageItems;
        Logger2.with(Logger.acan).log("MultiImageEditorFragment  loadMediaItemsComplete imageItems  : " + imageItems.size());
        bindImageSet(imageSet);
        itemAdapter.setItems(imageItems);
    }

    @Override
    protected void onMediaSetsLoaded(ImageSetsResult mediaSetsResult) {
        this.mediaSets = mediaSetsResult;
        //展示当前集合 时间轴
        if (getSelectConfig().getSelectMode() == 4) {
            if (mediaSetsResult.getSizeSortedSets() == null || mediaSetsResult.getTimeSortedSets() == null
                    || mediaSetsResult.getTimeSortedSets().size() == 0) {
                showTip(getString(R.string.picker_str_tip_media_empty));
                return;
            }
            imageSets = mediaSetsResult.getTimeSortedSets();
        } else {
            if (mediaSetsResult.getAllSets() == null || mediaSetsResult.getAllSets().size() == 0
                    || (mediaSetsResult.getAllSets().size() == 1 && mediaSetsResult.getAllSets().get(0).count == 0)) {
                showTip(getString(R.string.picker_str_tip_media_empty));
                return;
            }
            imageSets = mediaSetsResult.getAllSets();
        }
        folderAdapter.setItems(imageSets);
        // Selects the first folder without toggling the folder list, because this is not a user
        // tap.
        selectImageSet(0, false);
    }

    @Override
    protected void onCheckAllChanged(boolean isCheckAll) {
        // Clears first so that checking all does not add duplicates on top of an earlier partial
        // selection.
        selectedItems.clear();
        if (isCheckAll) {
            selectConfig.setCheckAll(true);
            selectedItems.addAll(allItems);
        } else {
            selectConfig.setCheckAll(false);
        }
        itemAdapter.notifyDataSetChanged();
        refreshSelection();

    }

    @Override
    protected void onPickComplete() {
        // Delivers only when a presenter and listener exist and the presenter does not intercept.
        // Each item's original flag is then set from the global default taken from the config in
        // onViewCreated.
        if (presenter != null && !presenter.interceptPickerCompleteClick(getPickerContext(), selectedItems, selectConfig) && pickCompleteListener != null) {
            for (ImageItem item : selectedItems) {
                item.isOriginalImage = ImagePicker.originalByDefault;
            }
            pickCompleteListener.onImagePickComplete(selectedItems);//返回 集合
        }
    }

    @Override
    public void onSelectItem(@Nullable ImageItem item) {

        // Mode 3 goes through the single-item pick flow and mode 0 finishes with the item. Any
        // other mode inserts the new item into the folder and item lists, refreshes both adapters,
        // and toggles its check with adapter position 0.
        if (selectConfig.getSelectMode() == 3) {
            pickSingleItem(item);
        } else if (selectConfig.getSelectMode() == 0) {
            finishWithItem(item);
        } else {

            //本地src  插入到 imageItems集合中 选中
            insertItem(imageSets, imageItems, item);
            itemAdapter.setItems(imageItems);
            folderAdapter.setItems(imageSets);
            onCheckChanged(item, 0);


        }
    }

    @Override
    protected void showDeleteDialog() {
        boolean topVideo = false;
        // The video title is used only when the scan path equals the video safe-box path; the
        // image path and any other path keep the image wording.
        if (!selectConfig.getScanPath().equals(ScanPathConstants.IMAGE_SAFE_BOX_PATH)) {
            if (selectConfig.getScanPath().equals(ScanPathConstants.VIDEO_SAFE_BOX_PATH)) {
                topVideo = true;
            }
        }
        FragmentActivity context = getActivity();
        String trueButton = getResources().getString(R.string.picker_delect_dialog);
        String cancel = getResources().getString(R.string.picker_alert_dialog_cansel);//取消
        String title = topVideo ? getResources().getString(R.string.picker_delect_dialog_video_title) : getResources().getString(R.string.picker_delect_dialog_title);
        String content = getResources().getString(R.string.picker_delect_dialog_info);
        Dialog dialog = new ConfirmDialog(context, 0, trueButton, cancel, title, content, new DialogCallback() {
            @Override
            public void onConfirm(Object o) {
                ToastUtils.showShort(getContext().getResources().getString(R.string.picker_delete_toast));
                // Items are removed from the grid list and allItems, then from the filter's
                // storage, and only then is the selection cleared; clearing earlier would leave
                // the filter nothing to remove.
                imageItems.removeAll(selectedItems);
                allItems.removeAll(selectedItems);
                itemAdapter.notifyDataSetChanged();
                ImageItemFilter.getInstance(getContext()).removeItems(selectedItems);
                selectedItems.clear();
                refreshSelection();
            }

            @Override
            public void onNeutral(Object o) {

            }

            @Override
            public void onCancel(Object o) {

            }

            @Override
            public void close(Object o) {

            }
        });
        // Styles the status bar while the dialog is up; the same tag is used by the move-out
        // dialog.
        ImmersionBar.with(getActivity(), dialog, "chooseDelete")
                .statusBarColor(R.color.public_color_F8F8FF)     //状态栏颜色
                .statusBarDarkFont(true, 0.2f)
                .init();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    @Override
    protected void showRemoveDialog() {
        boolean topVideo = false;
        if (!selectConfig.getScanPath().equals(ScanPathConstants.IMAGE_SAFE_BOX_PATH)) {
            if (selectConfig.getScanPath().equals(ScanPathConstants.VIDEO_SAFE_BOX_PATH)) {
                topVideo = true;
            }
        }
        FragmentActivity context = getActivity();
        String trueButton = getResources().getString(R.string.picker_out_dialog);//移出
        String cancel = getResources().getString(R.string.picker_alert_dialog_cansel);//取消
        String title = getResources().getString(topVideo ? R.string.picker_out_dialog_video_title : R.string.picker_out_dialog_title);
        String content = topVideo ? getResources().getString(R.string.picker_out_dialog_video_info) : getResources().getString(R.string.picker_out_dialog_info);
        Dialog dialog = new ConfirmDialog(context, 2, trueButton, cancel, title, content, new DialogCallback() {
            @Override
            public void onConfirm(Object o) {
                // The selection is copied before it is cleared so the export still gets the items.
                // Unlike delete, the items are not removed from imageItems here.
                ArrayList<ImageItem> selectedItemsClone = new ArrayList<>();
                selectedItemsClone.addAll(selectedItems);
                selectedItems.clear();
                itemAdapter.notifyDataSetChanged();
                refreshSelection();
                // 将选中的图片移出
                if (selectedItemsClone.size() > 0) {
                    // The first flag says whether the scan path is the image safe box; the second
                    // passes the config's video flag.
                    ImageItemFilter.getInstance(getContext()).exportItems(selectConfig.getScanPath().equals(ScanPathConstants.IMAGE_SAFE_BOX_PATH), selectConfig.isShowVideo(), selectedItemsClone);
                }

            }

            @Override
            public void onNeutral(Object o) {

            }

            @Override
            public void onCancel(Object o) {

            }

            @Override
            public void close(Object o) {

            }
        });
        ImmersionBar.with(getActivity(), dialog, "chooseDelete")
                .statusBarColor(R.color.public_color_F8F8FF)     //状态栏颜色
                .statusBarDarkFont(true, 0.2f)
                .init();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public boolean onBackPressed() {
        // For folder list types 2 and 3, going back delivers the whole current imageItems list
        // instead of the selection, before the default back handling runs.
        if (selectConfig.getMediaSetListType() == 2 || selectConfig.getMediaSetListType() == 3) {
            if (pickCompleteListener != null) {
                Logger2.with(Logger.acan).log("MultiImageEditorFragment  onBackPressed  !!! : " + imageItems.size());
                pickCompleteListener.onImagePickComplete(imageItems);//返回 图片集合
            }
        }

        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Quick repeat taps are dropped; only the mask view is handled, and a tap on it closes the
        // open folder list.
        if (isFastClick()) {
            return;
        }

        if (v == maskView) {
            toggleFolderList();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.picker_activity_editor, container, false);
        // Field injection runs here so generalSwitchService is ready before any import tap.
        RouterManager.getInstance().inject(this);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();

        if (!parseArguments()) {
            return;
        }

        ImagePicker.originalByDefault = selectConfig.isDefaultOriginal();
        uiConfig = presenter.getUiConfig(getPickerContext(), selectConfig);
        initData();
        initViews();
        if (selectConfig.getLastImageList() != null) {
            selectedItems.addAll(selectConfig.getLastImageList());
        }
        loadMedia();
        refreshSelection();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "safebox_vip_success_message")
    public void onVipSuccessEvent(EventMessage message) {
        // Marks the config as paid, so the next openImport skips the free-count and payment
        // branch.
        selectConfig.setVip(true);
        selectConfig.setShowVipIcon(false);
    }


    @Override
    protected void onAddImageSet(@Nullable ImageSet imageSet) {
        // Adds only sets that have items and are not already listed. The new set goes at index 1,
        // after the first entry, or at 0 when the list is empty; for example [All, Camera] plus
        // New gives [All, New, Camera].
        if (imageSet != null && imageSet.imageItems != null && imageSet.imageItems.size() > 0) {
            if (!imageSets.contains(imageSet)) {
                imageSets.add(imageSets.isEmpty() ? 0 : 1, imageSet);
                folderAdapter.setItems(imageSets);
            }
        }

    }

    @Override
    protected void onSwitchTab(int tabIndex) {
        //选中集合
        if (tabIndex == 1) {
            imageSets = mediaSets.getTimeSortedSets();
        } else if (tabIndex == 2) {
            //展示当前集合 类型
            imageSets = mediaSets.getSizeSortedSets();
        }
        selectConfig.setCheckAll(false);
        selectedItems.clear();
        folderAdapter.setItems(imageSets);
        toggleFolderList();
        refreshSelection();

    }


    /**
     * 列表点击回调
     *
     * @param item
     * @param adapterPosition
     * @param dataPosition
     */
    @Override
    public void onItemClicked(ImageItem item, int adapterPosition, int dataPosition) {
        Logger2.with(Logger.acan).log("MultiImageEditorFragment  onClickItem 列表点击回调 : " + selectConfig);
        // adapterPosition is moved past the import cell and then past the camera cell. With both
        // shown, tap 0 opens import, tap 1 the camera, and tap 2 becomes media position 0.
        if (selectConfig.isShowImport()) {//导入第一个按钮
            adapterPosition--;
            if (adapterPosition < 0) {//点击 导入
                openImport();
                return;
            }
        }
        if (selectConfig.isShowCamera()) {
            adapterPosition--;
            if (adapterPosition < 0) {
                if (!presenter.interceptCameraClick(getPickerContext(), this, selectConfig)) {
                    //打开相机
                    openCamera();
                }
                return;
            }
        }

        if (interceptItemCheck(dataPosition, false)) {
            return;
        }

        itemRecycler.setTag(item);
        // Mode 3 finishes directly with GIFs and videos; other items go through the single-item
        // pick flow.
        if (selectConfig.getSelectMode() == 3) {
            if (item.isGif() || item.isVideo()) {
                finishWithItem(item);
            } else {
                pickSingleItem(item);
            }
            return;
        }
        if (!itemAdapter.isClickedFromCheckBox() && presenter.interceptItemClick(getPickerContext(), item, selectedItems, imageItems, selectConfig, itemAdapter, false, MultiImageEditorFragment.this)) {
            return;
        }
        if (item.isVideo() && selectConfig.isVideoSinglePickAndAutoComplete()) {
            finishWithItem(item);
            return;
        }

        //点击列表的item
        if (selectConfig.getMaxCount() <= 1 && selectConfig.isSinglePickAutoComplete()) {
            finishWithItem(item);
            return;
        }

        if (item.isVideo() && !selectConfig.isCanPreviewVideo()) {
            showTip(getActivity().getString(R.string.picker_str_tip_cant_preview_video));
            return;
        }
        // The preview opens at the shifted adapterPosition, not at dataPosition.
        if (selectConfig.isPreview()) {
            openPreview(true, adapterPosition);
        }

    }

    @Override
    protected boolean setMultiSelect(boolean isMultiSelect) {
        itemAdapter.setShowCheckBox(isMultiSelect);
        if (!isMultiSelect) {
            selectedItems.clear();
            refreshSelection();
        }
        itemAdapter.notifyDataSetChanged();
        return super.setMultiSelect(isMultiSelect);
    }

    //集合弹窗状态： 布局状态设置
    @Override
    protected void toggleFolderList() {
        // Flips the panel based on its current visibility. The title is always drawn from
        // imageSets.get(0), so imageSets must not be empty. Bottom-sheet style picks the
        // slide-from-bottom animations.
        if (folderRecycler.getVisibility() == View.GONE) {
            updateTitleBar(imageSets.get(0), true);
            maskView.setVisibility(View.VISIBLE);
            folderRecycler.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(activity, uiConfig.isBottomSheetStyle() ? R.anim.picker_show2bottom : R.anim.picker_anim_in);
            folderRecycler.setAnimation(animation);
        } else {
            updateTitleBar(imageSets.get(0), false);
            maskView.setVisibility(View.GONE);
            folderRecycler.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(activity, uiConfig.isBottomSheetStyle() ? R.anim.picker_hide2bottom : R.anim.picker_anim_up);
            folderRecycler.setAnimation(animation);
        }
    }

    private void pickSingleItem(final ImageItem item) {
        // The picked result replaces the selection and is delivered at once through
        // onPickComplete.
        ImagePicker.pickItem(getActivity(), presenter, selectConfig, item, new OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                selectedItems.clear();
                selectedItems.addAll(items);
                itemAdapter.notifyDataSetChanged();
                onPickComplete();
            }
        });
    }

    @Override
    @NonNull
    protected IPickerPresenter getPresenter() {
        return presenter;
    }

    @NonNull
    @Override
    protected BaseSelectConfig getSelectConfig() {
        return selectConfig;
    }

    @NonNull
    @Override
    protected ControllerViewProvider getUiConfig() {
        return uiConfig;
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "finishpage_to_home_message")
    public void onToHomeEvent(EventMessage message) {
        // Closes the host activity when the go-to-home message arrives.
        MultiImageEditorFragment.this.getActivity().finish();
    }

    /**
     * Set this before onViewCreated so that argument errors from parseArguments reach the
     * listener.
     */
    public void setOnImagePickCompleteListener(@NonNull OnImagePickCompleteListener listener) {
        pickCompleteListener = listener;
    }
}
