/*
 * Abstract fragment for a media picker that loads media sets and items through ImagePicker, holds
 * the current selection and drives up to three controller views (top, center, bottom). Subclasses
 * supply the select config, presenter and view provider, and get results back through abstract
 * hooks such as onMediaSetsLoaded, onImageSetLoaded and notifyPickComplete. The usual flow is that
 * loadMediaSets reports set lists once storage permission is held, and loadMediaItemsFromSet then
 * fills a chosen set and hands it back. One shared click listener per controller view routes
 * button taps to those hooks. Camera or storage actions that lack permission ask for it, and
 * onRequestPermissionsResult replays them when it is granted.
 */
package com.dranemex.imagepicker.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.imagepicker.ImagePicker;
import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.data.MediaItemsDataSource;
import com.dranemex.imagepicker.data.MediaSetsDataSource;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener;
import com.dranemex.imagepicker.data.ProgressSceneEnum;
import com.dranemex.imagepicker.presenter.IPickerPresenter;
import com.dranemex.imagepicker.views.base.PickerControllerView;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.ControllerViewFactory;
import unnamed.ControllerViewProvider;
import unnamed.ImageItemFilter;
import unnamed.ImageItemsDataSource;
import unnamed.ImageSetsResult;
import unnamed.Logger2;
import unnamed.MediaSetsLoaderHelper;
import unnamed.PermissionUtils;
import unnamed.PickerActionCallback;
import unnamed.ScanPathConstants;
import unnamed.SelectionUtils;

public abstract class PBaseLoaderFragment extends Fragment implements PickerActionCallback {
    /**
     * Current selection, shared by the max-count and max-size guards, the delete and recover
     * buttons, selectSingleItem and every controller refresh; subclasses change it directly.
     */
    protected ArrayList<ImageItem> selectedItems = new ArrayList<>();
    /**
     * Cache of the last finished scan, used only when select mode is 4: while it is non-empty,
     * loadMediaItemsFromSet filters it in memory instead of scanning again.
     */
    protected ArrayList<ImageItem>loadedItems=new ArrayList<>();
    /**
     * Time of the previous isRapidClick call in milliseconds; zero at first, so the first call is
     * never rapid.
     */
    private long lastClickTime = 0L;
    /**
     * Created on the first getHostActivity call made while attached and never replaced afterwards.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Any of these may be null, because a subclass assigns them from createControllerView, which
     * can return null; every broadcast helper below checks each one before calling it.
     */
    protected PickerControllerView topControllerView,bottomControllerView, centerControllerView;
    /**
     * Flipped by each tap on the select-image button and pushed to all controllers through
     * setSelectImageState.
     */
    boolean imageSelected;
    /**
     * Hooks the subclass implements; the controller click listener calls showFilterList with 1 for
     * the time-list view and 2 for the size-list view.
     */
    protected abstract void showFilterList(int type);
    protected abstract void setCheckAll(boolean b);
    protected abstract void notifyPickComplete();
    protected abstract void toggleFolderList();
    protected abstract void refreshMixedMediaList(@Nullable ImageSet set);
    protected abstract void onImageSetLoaded(@Nullable ImageSet set);
    @NonNull
    protected abstract BaseSelectConfig getSelectConfig();
    @NonNull
    protected abstract IPickerPresenter getPresenter();
    @NonNull
    protected abstract ControllerViewProvider getViewProvider();
    protected abstract void recoverSelectedItems();
    protected abstract void deleteSelectedItems();
    protected abstract void onMediaSetsLoaded(ImageSetsResult result);
    /**
     * Counts the whole selection against the configured maximum and shows the presenter's tip when
     * it is reached; for example, with a max of 9 and 9 items selected, it returns true and the
     * capture is refused.
     */
    private boolean isMaxCountReached() {
        if (selectedItems.size() >= getSelectConfig().getMaxCount()) {
            getPresenter().overMaxCountTip(getContext(), getSelectConfig().getMaxCount());
            return true;
        }
        return false;
    }
    /**
     * Checks only the first selected item: its file length on disk is compared with the configured
     * max size. An empty selection, or any exception thrown while reading the file, gives false,
     * so capture is then allowed.
     */
    private boolean isMaxSizeReached(){
        if(selectedItems.size()>0){
            Logger2.tag(Logger.acan).info("PBaseLoaderFragment  getMaxSize   : "+getSelectConfig().getMaxSize());
            try{
                long size=new File(selectedItems.get(0).getPath()).length();
                if(size>=getSelectConfig().getMaxSize()){
                    getPresenter().overMaxSizeTip(getContext(),getSelectConfig().getMaxSize());
                    return true;
                }
            }catch (Exception e){

            }

        }
        return false;
    }
    /**
     * Starts a capture through ImagePicker.takeVideo, limited by the configured max video
     * duration. It asks for CAMERA under request code 1433 when that permission is missing, and
     * the grant brings it back here.
     */
    @Override
    public void takePhotoWithCamera() {
        // Capture stops with no request when the fragment is detached or either limit is already
        // reached; when a limit is hit, the tip comes from the check itself.
        if (getActivity() == null||isMaxCountReached()||isMaxSizeReached()) return;
        // 检查权限
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            // 没有权限，申请权限
            requestPermissions(new String[]{Manifest.permission.CAMERA},
                    1433);
            return;
        }
        // The returned result goes to onTakePhotoResult, which is part of PickerActionCallback and
        // is not implemented here.
        ImagePicker.takeVideo(getActivity(), null,getSelectConfig().getMaxVideoDuration(),
                true, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // 这里的items是一个Arraylist<ImageItem>
                        if (items != null && items.size() > 0 && items.get(0) != null) {
                            // Only the first item of a non-empty result is used; a null or empty
                            // list, or a null first element, is ignored with no further call.
                            ImageItem item = items.get(0);
                            onTakePhotoResult(item);
                        }
                    }
                });
    }
    /**
     * Puts coverItem first in listOfAll and makes that list the content of the first set.
     * listOfAll must really be an ArrayList, or the casts below throw ClassCastException. When
     * imageSetList is empty, a new all-media set is created, named by whether the cover is a
     * video, and the host activity must be attached for the string lookup. Otherwise set 0 is
     * overwritten in place. The count is read after the insert, so 5 items plus the cover give a
     * count of 6.
     */
    protected void addCoverToSets(@NonNull List<ImageSet> imageSetList,
                                  @NonNull List<ImageItem> listOfAll,
                                  @NonNull ImageItem coverItem) {
        listOfAll.add(0,coverItem);
        ImageSet allImageSet;
        if (imageSetList.size() == 0) {
            allImageSet = ImageSet.allImageSet(coverItem.isVideo()
                    ? getActivity().getString(R.string.picker_str_folder_item_video)
                    : getActivity().getString(R.string.picker_str_folder_item_image));
            allImageSet.cover = coverItem;
            allImageSet.coverPath = coverItem.path;
            int sizeOfAll = listOfAll.size();
            allImageSet.imageItems = (ArrayList<ImageItem>) listOfAll;
            allImageSet.count = sizeOfAll;
            imageSetList.add(allImageSet);
        } else {
            imageSetList.get(0).imageItems = (ArrayList<ImageItem>) listOfAll;
            imageSetList.get(0).cover = coverItem;
            imageSetList.get(0).coverPath = coverItem.path;
            int sizeOfAll = listOfAll.size();
            imageSetList.get(0).count = sizeOfAll;
        }
    }
    /**
     * Goes to the video capture path only when the config shows videos and hides images; every
     * other combination, including both shown, opens the photo camera.
     */
    public void openCameraForMedia() {
        if (getSelectConfig().isShowVideo() && !getSelectConfig().isShowImage()) {
            takePhotoWithCamera();
        } else {
            openCamera();
        }
    }
    /**
     * Sends the chosen set to each non-null controller in the order top, center, bottom.
     */
    protected void setControllersImageSet(ImageSet set){
        if(topControllerView!=null)topControllerView.onImageSetSelected(set);
        if(centerControllerView!=null)centerControllerView.onImageSetSelected(set);
        if(bottomControllerView!=null)bottomControllerView.onImageSetSelected(set);
    }
    /**
     * Passes the check-all state for the set to each controller that exists.
     */
    protected void updateControllersSelectState(ImageSet set,boolean checkAll) {
        if (topControllerView != null) {
            topControllerView.onCheckAllChanged(set,checkAll);
        }if (centerControllerView != null) {
            centerControllerView.onCheckAllChanged(set,checkAll);
        }
        if (bottomControllerView != null) {
            bottomControllerView.onCheckAllChanged(set,checkAll);
        }

    }
    /**
     * Adds 0.5 before the int cast so the result rounds rather than truncates: 10dp at density
     * 2.75 gives 27.5 + 0.5 = 28.0, which is 28. Returns 0 when detached.
     */
    public final int dpToPx(float dp) {
        if (getActivity() == null || getContext() == null) return 0;
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5);
    }
    /**
     * @return  获取当前Activity对象
     */
    protected Activity getHostActivity() {
        // Returns null while detached; once attached, it keeps returning the first Activity it
        // cached for as long as the weak reference still holds it.
        if (getActivity() != null) {
            if (activityRef == null)
                activityRef = new WeakReference<>(getActivity());
            return activityRef.get();
        }
        return null;
    }

    /**
     * Default used by subclasses that do not override it.
     */
    public boolean isFullScreenPreview() {
        return false;
    }
    /**
     * Builds a title bar when isTop is set, otherwise a bottom bar when isBottom is set, and
     * otherwise a center view; isTop wins if both flags are true. Only an enabled view is added to
     * rootView and wired to the click listener. A disabled view is still returned but not
     * attached, and a null from the factory is returned as null, so callers must check.
     */
    protected PickerControllerView createControllerView(ViewGroup rootView, boolean isTop,boolean isBottom,
                                                        ControllerViewProvider provider ) {
        BaseSelectConfig selectConfig = getSelectConfig();
        ControllerViewFactory factory = provider.getControllerViewFactory();
        final PickerControllerView controllerView;
        if (isTop) {
            controllerView = factory.createTitleBar(getHostActivity());
        }else if(isBottom){
            controllerView=factory.createBottomBar(getHostActivity());
        }
        else {
            controllerView = factory.createCenterView(getHostActivity());
        }
        // Added full width and wrapped in height; the view's own height is read later by
        // layoutWithControllers.
        if (controllerView != null&&controllerView.isControllerEnabled()) {
            rootView.addView(
                    controllerView,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
            );
            // In select mode 4 the title depends on which media kinds are shown: both give the
            // "all" title, video only gives the video title, and anything else gives the image
            // title.
            if(getSelectConfig().getSelectMode()==4){
                if(selectConfig.isShowVideo()&&selectConfig.isShowImage()){
                    controllerView.setTitle(getString(R.string.picker_str_title_all));
                }else  if(selectConfig.isShowVideo()) {
                    controllerView.setTitle(getString(R.string.picker_str_title_video));
                } else {
                    controllerView.setTitle(getString(R.string.picker_str_title_image));
                }

            }
            // One listener serves every clickable child. It compares the clicked view with each
            // getter in turn, and the first match wins. The preview view has no branch of its own,
            // so it falls through to onItemClicked(false, 0), as does any other view not matched.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger2.tag(Logger.acan).debug("PBaseLoaderFragment  onClick  v : "+v);
                    if (v == controllerView.getCanClickToCompleteView()) {
                         PBaseLoaderFragment.this.notifyPickComplete();
                    }else if (v == controllerView.getCanClickToToggleFolderListView()) {
                        toggleFolderList();
                    }else if(v==controllerView.getCanClickToSelectTimeListView()){
                        showFilterList(1);
                    }else if(v==controllerView.getCanClickToSelectSizeListView()){
                        showFilterList(2);
                    }else if(v==controllerView.getCanClickToDeleteImageBtn()){
                        // With a selection, it deletes. With nothing selected, a toast asking the
                        // user to pick items first appears only when the scan path is the image or
                        // video safe-box path; any other path does nothing.
                        if (selectedItems.size() > 0) {
                            deleteSelectedItems();
                        }else if(selectConfig.getScanPath().equals(ScanPathConstants.IMAGE_SAFE_BOX_PATH)){
                            ToastUtils.showShort("请选择需要删除的图片");
                        }else if(selectConfig.getScanPath().equals(ScanPathConstants.VIDEO_SAFE_BOX_PATH)){
                            ToastUtils.showShort("请选择需要删除的视频");
                        }
                    }else if(v==controllerView.getCanSelectAllImageBtn()){
                        // Asks for the opposite of the check-all flag currently held in the
                        // config; the subclass's setCheckAll is expected to store it.
                        setCheckAll(!getSelectConfig().isCheckAll());
                    }else if(v==controllerView.getCanRecoverImageBtn()){
                        // Same rule as delete: recover only with a selection, otherwise a toast
                        // for the two safe-box paths and nothing for other paths.
                        if (selectedItems.size() > 0) {
                            recoverSelectedItems();
                        }else if(selectConfig.getScanPath().equals(ScanPathConstants.IMAGE_SAFE_BOX_PATH)){
                            ToastUtils.showShort("请选择需要导出的图片");
                        }else if(selectConfig.getScanPath().equals(ScanPathConstants.VIDEO_SAFE_BOX_PATH)){
                            ToastUtils.showShort("请选择需要导出的视频");
                        }
                    }else if(v==controllerView.getCanClickToSelectImageBtn()){
                        imageSelected = !imageSelected;
                        setSelectImageState(imageSelected);
                    }
                     else {
                        onItemClicked(false, 0);
                    }

                }
            };
            // Each listener is attached only when the controller provides that child; a missing
            // child simply stays without a listener.
            if (controllerView.getCanClickToSelectTimeListView() != null)
                controllerView.getCanClickToSelectTimeListView().setOnClickListener(onClickListener);
            if (controllerView.getCanClickToSelectSizeListView() != null)
                controllerView.getCanClickToSelectSizeListView().setOnClickListener(onClickListener);
            if (controllerView.getCanClickToCompleteView() != null)
                controllerView.getCanClickToCompleteView().setOnClickListener(onClickListener);
            if (controllerView.getCanClickToToggleFolderListView() != null)
                controllerView.getCanClickToToggleFolderListView().setOnClickListener(onClickListener);
            if (controllerView.getCanClickToIntentPreviewView() != null)
                controllerView.getCanClickToIntentPreviewView().setOnClickListener(onClickListener);
            if (controllerView.getCanClickToSelectImageBtn() != null)
                controllerView.getCanClickToSelectImageBtn().setOnClickListener(onClickListener);
            if (controllerView.getCanClickToDeleteImageBtn() != null)
                controllerView.getCanClickToDeleteImageBtn().setOnClickListener(onClickListener);
            if (controllerView.getCanSelectAllImageBtn() != null)
                controllerView.getCanSelectAllImageBtn().setOnClickListener(onClickListener);
            if (controllerView.getCanRecoverImageBtn() != null)
                controllerView.getCanRecoverImageBtn().setOnClickListener(onClickListener);
            return controllerView;
        }
        return controllerView;
    }
    /**
     * Returns true when the click should be blocked. Type 0 is never blocked, and type 2 is
     * blocked only on the capture view, so type 2 with isCaptureView false gives false. Every
     * other type, or type 2 on the capture view, is blocked and shows the tip from SelectionUtils
     * when it is non-empty. An empty tip is still blocked, just silently.
     */
    protected boolean interceptClickDisableItem(int type, boolean isCaptureView) {
        if (type == 0) return false;
        if (!isCaptureView && type == 2) return false;
        Logger2.tag(Logger.acan).debug("PBaseLoaderFragment  interceptClickDisableItem   : "+type);
        String tip = SelectionUtils.getDisableItemTip(getActivity(), type, getPresenter(), getSelectConfig());
        if (tip.length() > 0)
            getPresenter().tip(getHostActivity(), tip);
        return true;
    }

    @Override
    public void openCamera() {
        // Same guards as takePhotoWithCamera. Its request code 1431 differs from that one's 1433,
        // so onRequestPermissionsResult resumes a grant through the capture that asked.
        if (getActivity() == null|| isMaxCountReached()||isMaxSizeReached()) return;
        // 检查权限
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // 没有权限，申请权限
            requestPermissions(new String[]{Manifest.permission.CAMERA},
                    1431);
            return;
        }
        ImagePicker.takePhoto(getActivity(), null, true, new OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                // 这里的items是一个Arraylist<ImageItem>
                if (items != null && items.size() > 0 && items.get(0) != null) {
                    ImageItem item = items.get(0);
                    onTakePhotoResult(item);
                }
            }
        });
    }
    /**
     * Fills imageSet.imageItems and hands the set to onImageSetLoaded. There are three paths: mode
     * 4 filters or scans; any other mode loads only when the set is still empty; a set that
     * already has items is delivered again as it is.
     */
    protected void loadMediaItemsFromSet(@NonNull ImageSet imageSet) {
        if(getSelectConfig().getSelectMode()==4){
            //合并处理
            Logger2.tag(Logger.acan).debug("PBaseLoaderFragment  loadMediaItemsFromSet  当前时间 : "+imageSet.timePosition+ " 当前大小 "+imageSet.timePosition+" 总张数 "+loadedItems.size());
            // A previous finished scan exists, so the set is filtered from loadedItems through
            // ImageItemFilter with no disk access; the mixed list is refreshed only when both
            // images and videos are shown.
            if(loadedItems.size()>0){
                ArrayList<ImageItem> items=ImageItemFilter.getInstance(getActivity()).filter(imageSet,loadedItems);
                Logger2.tag(Logger.acan).debug("PBaseLoaderFragment  loadMediaItemsFromSet  筛选后的列表 : "+items.size());
                imageSet.imageItems=items;
                onImageSetLoaded(imageSet);
                if(getSelectConfig().isShowImage()&&getSelectConfig().isShowVideo())
                    refreshMixedMediaList(imageSet);
            }   else {
                // The progress callback clears loadedItems and delivers each partial list, so a
                // repeat call during the scan scans again instead of filtering a partial cache.
                // The finish callback appends the final list, so the next call takes the filter
                // path above.
                ImagePicker.scanMediaItems(getActivity(),imageSet,getSelectConfig(),10, new ImageItemsDataSource.ItemsChangedListener() {
                    @Override
                    public void onItemsChanged(ArrayList<ImageItem> items) {
                        Logger2.tag(Logger.acan).debug("PBaseLoaderFragment  providerPreSortItems  逐步扫描 : "+items.size());
                        loadedItems.clear();
                        imageSet.imageItems=items;
                        onImageSetLoaded(imageSet);
                    }
                }, new ImageItemsDataSource.ScanFinishCallback() {
                    @Override
                    public void onScanFinished(ArrayList<ImageItem> items, ImageSet set) {
                        Logger2.tag(Logger.acan).debug("PBaseLoaderFragment  providerPreSortItems  扫描完成 : "+items.size());
                        loadedItems.addAll(items);
                        imageSet.imageItems=items;
                        onImageSetLoaded(imageSet);
                        if(getSelectConfig().isShowImage()&&getSelectConfig().isShowVideo())
                            refreshMixedMediaList(set);
                    }
                });
            }

        }else if(imageSet.imageItems == null || imageSet.imageItems.size() == 0) {
            DialogInterface progressDialog = null;
            // The dialog appears only for a specific (not all-media) set counting more than 1000
            // items. Both callbacks dismiss it, because either may be the one that arrives, and a
            // null dialog is skipped.
            if (!imageSet.isAllMedia() && imageSet.count > 1000) {
                progressDialog = getPresenter().showProgressDialog(getHostActivity(), ProgressSceneEnum.loadMediaItem);
            }
            // Copied into finals so the anonymous listeners can capture them.
            BaseSelectConfig selectConfig = getSelectConfig();
            DialogInterface finalProgressDialog = progressDialog;
            ImagePicker.loadMediaItems(getActivity(),imageSet, selectConfig.getMimeTypes(),40
                    ,new MediaItemsDataSource.PreloadListener() {
                        @Override
                        public void onPreloaded(ArrayList<ImageItem> items) {
                            if (finalProgressDialog != null) {
                                finalProgressDialog.dismiss();
                            }
                            imageSet.imageItems=items;
                            onImageSetLoaded(imageSet);
                        }
                    }, new MediaItemsDataSource.LoadListener() {
                        @Override
                        public void onLoaded(ArrayList<ImageItem> items, ImageSet set) {
                            if (finalProgressDialog != null) {
                                finalProgressDialog.dismiss();
                            }
                            imageSet.imageItems=items;
                            onImageSetLoaded(imageSet);
                            if(selectConfig.isShowImage()&&selectConfig.isShowVideo()){
                                refreshMixedMediaList(set);
                            }
                        }
                    });
        } else {
            onImageSetLoaded(imageSet);
        }
    }
    /**
     * Below Android R, WRITE_EXTERNAL_STORAGE must be held first: the request goes out with code
     * 1432 and the method returns, and a grant calls it again from onRequestPermissionsResult. On
     * R and above, loading starts directly.
     */
    protected void loadMediaSets() { //请求读取列表，先请求权限
        if (getActivity() == null) return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 没有权限，申请权限
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1432);
            return;
        }
        // Mode 4 gets two lists, stored as time-sorted (images) and size-sorted (videos) with
        // single mode off; any other mode stores one list of all sets with single mode on.
        if(getSelectConfig().getSelectMode()==4){
                ImagePicker.loadMixedMediaSets(getActivity(), getSelectConfig().getMimeTypes(), new MediaSetsLoaderHelper.OnMixedSetsLoadedListener() {
                    @Override
                    public void onMixedSetsLoaded(ArrayList<ImageSet> images,ArrayList<ImageSet> videos) {
                        ImageSetsResult imageSetsResult = new ImageSetsResult();
                        imageSetsResult.setTimeSortedSets(images);
                        imageSetsResult.setSizeSortedSets(videos);
                        imageSetsResult.setSingleMode(false);
                        onMediaSetsLoaded(imageSetsResult);
                    }
                });
        }else {
            ImagePicker.loadMediaSets(getActivity(), getSelectConfig().getMimeTypes(),
                    new MediaSetsDataSource.OnSetsLoadedListener() {
                        @Override
                        public void onSetsLoaded(ArrayList<ImageSet> imageSets) {
                            ImageSetsResult imageSetsResult = new ImageSetsResult();
                            imageSetsResult.setAllSets(imageSets);
                            imageSetsResult.setSingleMode(true);
                            onMediaSetsLoaded(imageSetsResult);
                        }
                    });
        }
    }
    /**
     * Replaces the whole selection with this one item and completes the pick at once.
     */
    protected void selectSingleItem(ImageItem imageItem) {
        selectedItems.clear();
        selectedItems.add(imageItem);
        notifyPickComplete();
    }

    /**
     * True when no more than 300 ms have passed since the previous call, for example calls at 1000
     * and 1250 ms. A gap of 301 ms gives false, and exactly 300 counts as rapid. Every call
     * updates lastClickTime, so a steady burst of taps keeps being reported as rapid.
     */
    protected boolean isRapidClick() {
        final long currentTime = System.currentTimeMillis();
        final boolean ignoreFlag = (currentTime - lastClickTime) > 300L;
        lastClickTime = currentTime;
        return !ignoreFlag;
    }

    /**
     * Only the first grant result is checked. An empty result array, as when the request is
     * cancelled, counts as a denial and shows the matching toast. On a grant, the action that
     * asked is rerun, so its count and size guards apply again. super is called for every request
     * code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 判断请求码
        if (requestCode == 1431 || requestCode == 1433) {
            // 检查权限结果
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == 1433) {
                    takePhotoWithCamera();
                } else {
                    openCamera();
                }
            } else {
                ToastUtils.showShort(getString(R.string.picker_str_camera_permission));
            }
        } else if (requestCode == 1432) {
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadMediaSets();
            } else {
                ToastUtils.showShort(getString(R.string.picker_str_storage_permission));
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    protected abstract void onItemClicked(boolean clickAll, int position);
    /**
     * Pushes the current selection and config to each non-null controller so counts and buttons
     * match selectedItems; call it after changing the selection.
     */
    protected void refreshControllersItems() {
        if (topControllerView != null) {
            topControllerView.onSelectedChanged(selectedItems, getSelectConfig());
        }
        if (bottomControllerView != null) {
            bottomControllerView.onSelectedChanged(selectedItems, getSelectConfig());
        }
        if (centerControllerView != null) {
            centerControllerView.onSelectedChanged(selectedItems, getSelectConfig());
        }

    }
    /**
     * Broadcasts the select-image state to every controller that exists and returns the same flag
     * unchanged.
     */
    protected boolean setSelectImageState(boolean b){
        if(topControllerView!=null)
            topControllerView.onSelectImageStateChanged(b,getSelectConfig());
		
        if(bottomControllerView!=null)
            bottomControllerView.onSelectImageStateChanged(b,getSelectConfig());
		
		if(centerControllerView!=null)
			 centerControllerView.onSelectImageStateChanged(b,getSelectConfig());
        return b;
    }
    /**
     * Goes through the presenter with the host activity, which can be null while detached.
     */
    protected void showTip(String tip) {
        getPresenter().tip(getHostActivity(), tip);
    }

    /**
     * 对于顶部栏和底部栏浮于列表之上的情况，在列表的顶部和底部留出适当的margin
     */
    protected void layoutWithControllers(RecyclerView _recyclerView, View emptyView, boolean topAndBottomViewOverlapOnList) {
        // Both views must sit inside a RelativeLayout, because their params are cast to
        // RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) _recyclerView.getLayoutParams();
        RelativeLayout.LayoutParams emptyViewParams = (RelativeLayout.LayoutParams) emptyView.getLayoutParams();
        ControllerViewProvider provider = getViewProvider();
        final int margin = provider.getListMargin();
        final int layoutMode = provider.getLayoutMode();
        // Layout mode 2 pins the list to the parent's bottom and adds the list margin at the top;
        // any other mode pins it to the top and adds the margin at the bottom. Rules are added to
        // the existing params, so earlier rules remain.
        if (layoutMode == 2) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            // With overlap, the list clears both bars. For example, in a non-2 mode with margin 8,
            // a top bar of 48 and a bottom bar of 56, the list gets top 48 and bottom 64, and the
            // empty view gets top 48 and bottom 56. Without overlap, the empty view's margins are
            // left as they were.
            if (topAndBottomViewOverlapOnList) {
                params.bottomMargin = bottomControllerView != null ? bottomControllerView.getViewHeight() : 0;
                params.topMargin = margin + (topControllerView != null ? topControllerView.getViewHeight() : 0);
                emptyViewParams.topMargin = topControllerView != null ? topControllerView.getViewHeight() : 0;
                emptyViewParams.bottomMargin = bottomControllerView != null ? bottomControllerView.getViewHeight() : 0;
            } else {
                params.bottomMargin = 0;
                params.topMargin = margin;
            }
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            if (topAndBottomViewOverlapOnList) {
                params.bottomMargin = margin + (bottomControllerView != null ? bottomControllerView.getViewHeight() : 0);
                params.topMargin = topControllerView != null ? topControllerView.getViewHeight() : 0;
                emptyViewParams.topMargin = topControllerView != null ? topControllerView.getViewHeight() : 0;
                emptyViewParams.bottomMargin = bottomControllerView != null ? bottomControllerView.getViewHeight() : 0;
            } else {
                params.bottomMargin = margin;
                params.topMargin = 0;
            }
        }
        // Setting the params again makes the changed margins and rules take effect.
        _recyclerView.setLayoutParams(params);
        emptyView.setLayoutParams(emptyViewParams);
    }

    /**
     * Does nothing when detached. When the provider forces a request, or PermissionUtils already
     * reports a grant, it requests with the provider's request type and the special-type flag from
     * PermissionUtils; otherwise it makes the plain request.
     */
    protected void requestStoragePermissionIfNeeded() {
        if(getActivity()!=null){
            if(getViewProvider().isForceRequest()||PermissionUtils.isGranted(getActivity())){
                PermissionUtils.requestWith(getActivity(), getViewProvider().getRequestType(), false,  PermissionUtils.isSpecialType(getViewProvider().getRequestType()));
            }else {
                PermissionUtils.request(getActivity());
            }

        }
    }

}
