/*
 * Hosts a video-import screen. After injecting two router services and deciding whether watermark
 * removal is allowed, it shows an import dialog for videos passed in the pickerResult extra. It
 * opens the video picker instead when that list is empty or absent, or when the intent has no
 * extras. Skipping or confirming the dialog copies each handed video, unencrypted, into the video
 * safe-box folder, then opens the picker and routes to a finish page with the video count;
 * confirming also passes the list to ImageItemFilter.removeItems. The activity reports the pick
 * result through PickResultReporter and closes after any outcome.
 */
package com.dranemex.module.imgeditor;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.dranemex.imagepicker.ImagePicker;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.MimeType;
import com.dranemex.imagepicker.bean.PickerError;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener2;
import com.dranemex.module.imgeditor.style.EditorVideoPickerPresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import java.io.File;
import java.util.ArrayList;

import unnamed.AppComponent;
import unnamed.GeneralSwitchService;
import unnamed.ImageItemFilter;
import unnamed.ImportCallback;
import unnamed.ImportDialog;
import unnamed.Logger2;
import unnamed.PickResultReporter;
import unnamed.RouterManager;
import unnamed.ScanPathConstants;
import unnamed.VipService;

@Route(path = "/imgeditor/EditorVideoViewActivity")
public class EditorVideoViewActivity extends BaseActivity {



    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.imgeditor_activity_cropimg;
    }




    /**
     * Absolute video safe-box folder, built when the object is created: the external storage root
     * joined with the relative video path. File names are appended directly with no separator.
     */
    String saveDirPath = Environment.getExternalStorageDirectory() + ScanPathConstants.VIDEO_SAFE_BOX_PATH;

    /**
     * For each handed video, the copy's name is saveDirPath, then the name from
     * FileUtil.getPicNameFromPath, then the current millisecond time, so same-named videos do not
     * collide. The file is copied plainly with FileUtil.copyfile unless hasCopyed reports it
     * present.
     */
    private void copyVideosToSafeBox() {
        FileUtil.mKdirFile(ScanPathConstants.VIDEO_SAFE_BOX_PATH);//保证有父文件夹
        for(int i = 0;i<selectedVideos.size();i++){
            String imageName = FileUtil.getPicNameFromPath(selectedVideos.get(i).getPath());
            Logger2.tag("hbq").log("SafeBoxVideoActivity  imageName ==  : "+imageName);
            Logger2.tag("hbq").log("SafeBoxVideoActivity  filePath ==  : "+saveDirPath);

            // targetFile holds the handed video's path and sourceFile the new copy's path;
            // hasCopyed and copyfile receive them in that order.
            File targetFile= new File(selectedVideos.get(i).getPath());
            File sourceFile = new File(saveDirPath+imageName+System.currentTimeMillis());
            if(!FileUtil.hasCopyed(targetFile,sourceFile)){
                FileUtil.copyfile(targetFile, sourceFile, true);
            }

        }
    }

    /**
     * 启动视频选择器：来自于编辑器
     */
    private void launchVideoPicker() {
        // Select mode is fixed here, unlike the image picker, which takes it from the intent: 4, the
        // folder browse, since only it scans the box's folder (3 picked a phone video and closed).
        // canProceed and generalSwitchService are read once at launch, so injection and isShowVip
        // must run first.
        ImagePicker.withPresenter(new EditorVideoPickerPresenter())
                .setMaxCount(Integer.MAX_VALUE) //设置可选的最大数量
                .setMinCount(3) //设置最小选择数量
                .setColumnCount(4) //设置每行的item个数
                .setPageRowCount(2)// 设置每页的item行数
                .setPreviewPageRowCount(2) //设置预览时每页的item行数
                .setSavePath(ScanPathConstants.VIDEO_SAFE_BOX_PATH)
                .setSelectMode(4) //设置选择模式。单选模式会直接进入预览模式，防脱等
                .setPreviewDefaultSelected(false)   //预览时是否添加为默认选择中
                .setMimeTypes(MimeType.ofVideo())
                .setShowEditTips(false)    //设置是否显示时间修改和 水印去除提示
                .setMultiEdit(true)  //多图编辑
                .setGridMode(true)     //设置当前页面是否显示为宫格模式
                .setRemoveWatermarkEnabled(canProceed)  //设置预览时是否允许汪水印
                .setHideBackButton(false)//启动页面设置是否隐藏返回键
                .setNextStepReplace((generalSwitchService!=null&&generalSwitchService.isOpen_Next_Either_Or())?true:false) //是否开启，下一步模式 复制地址 还是 移动_替换下一步——， true，替换下一步，false,复制地址
                .setHideAfterCapture(false)    //拍照后是否隐藏
                .setHideCamera(false)    //拍照是否隐藏
                .setShowCameraSwitch(true)     //是否显示前后置相机切换
                .setKeepPickSource(false)   //设置是否保持当前选中图片的获取方式，拍照还是相册
                .setShowExif(false)     //设置照片是否显示Exig信息
                .setOnlyKeepUri(false)        //设置是否只保留保留Uri
                .setMaxVideoDuration(1000 * 120) //设置视频拍摄最长时间==120秒
                .setMinVideoDuration(1000 * 0) //设置视频最短拍摄时间
                .setPreviewEnabled(true)
                .setLastSelectedList(null)
                .setShieldList(null)
                .pick(this, new OnImagePickCompleteListener2() {
                    // Logs the number of returned items, then reports only the count and the first
                    // path; an empty list skips reporting.
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        //选择的视频
                        Logger2.tag(Logger.acan).log("EditorVideoViewActivity  onImagePickComplete 视频 数据回调回来了 : "+items.size());
                        if (items.size() > 0) {
                            PickResultReporter.reportVideoCount(items.size());
                            PickResultReporter.reportVideoPath(items.get(0).path);
                        }
                        // The activity closes once the picker returns, so this screen never stays
                        // open after a pick.
                        finish();
                    }

                    @Override
                    public void onPickFailed(PickerError error) {
                        // A failed pick also closes the activity, with nothing reported.
                        finish();
                    }
                });
    }
    /**
     * Videos handed in through the pickerResult extra. initData replaces this list with that
     * extra, which can be null, and the copy loop runs only after a non-empty list was seen.
     */
    private ArrayList<ImageItem> selectedVideos = new ArrayList<>();
    /**
     * Set by isShowVip when the service reports VIP status for normal_func; it only feeds
     * canProceed.
     */
    private boolean isVip =false;
    /**
     * Filled by the router injector; isShowVip treats null as not VIP.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipInfoService;
    /**
     * Filled by the router injector. A null value disables next-step replace and counts as both
     * VIP switches off.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;


    /**
     * Watermark-removal permission, decided by isShowVip and read when the video picker launches.
     */
    private boolean canProceed = false;

    /**
     * Shows the import dialog together with the video count. The neutral and close callbacks do
     * nothing.
     */
    private void showImportDialog(){
        Dialog dialog = new ImportDialog(this, 1, getResources().getString(R.string.picker_import_ok_dialog), getResources().getString(R.string.picker_import_cancel_dialog),

                getResources().getString(R.string.picker_import_dialog_title), getResources().getString(R.string.picker_import_dialog_info), selectedVideos.size(), new ImportCallback(){

            @Override
            public void onNeutral(Object object) {

            }

            @Override
            public void onSkip(Object object) {
                // Skip copies the videos and opens the picker but does not touch ImageItemFilter.
                copyVideosToSafeBox();
                launchVideoPicker();
                // Routes to the finish page after starting the picker, tagged as a video safe-box
                // source and carrying the video count.
                RouterManager.getInstance().build("/adlibrary/FinishPageForAnimationActivity")
                        .withString("finishpage_come_from", "finishpage_comefrom_safebox_for_video")
                        .withLong("finishpage_deal_data_num",selectedVideos != null && selectedVideos.size() > 0 ? selectedVideos.size() : 0)
                        .navigation(EditorVideoViewActivity.this);
            }

            @Override
            public void onConfirm(Object object) {
                copyVideosToSafeBox();
                // The handed videos are passed to ImageItemFilter only after their copies are
                // written.
                ImageItemFilter.getInstance(EditorVideoViewActivity.this).removeItems(selectedVideos);
                launchVideoPicker();
                RouterManager.getInstance().build("/adlibrary/FinishPageForAnimationActivity")
                        .withString("finishpage_come_from", "finishpage_comefrom_safebox_for_video")
                        .withLong("finishpage_deal_data_num",selectedVideos != null && selectedVideos.size() > 0 ? selectedVideos.size() : 0)
                        .navigation(EditorVideoViewActivity.this);
            }

            @Override
            public void close(Object object) {

            }
        });

        // Applies status-bar styling to the dialog before it is shown.
        ImmersionBar.with(this, dialog, "chooseDelete")
                .statusBarColor(com.dranemex.imagepicker.R.color.public_color_F8F8FF)
                .statusBarDarkFont(true, 0.2f).init();
        if (!dialog.isShowing()){
            dialog.show();
        }
    }

    /**
     * canProceed becomes true unless both the VIP and safe-box VIP switches are on and the user
     * lacks normal_func VIP; with no switch service it is true. Example: both switches on and not
     * VIP gives false; VIP true gives true.
     */
    private void isShowVip(){
        boolean isOpenVip  =false, isOpenSafeboxVip = false;
        if (generalSwitchService != null && generalSwitchService.isOpenVip()) {//判断是否开启vip功能
            isOpenVip = true;
        }
        if (generalSwitchService != null && generalSwitchService.isOpen_SafeBox_Vip()) {//判断是否开启保险箱vip功能
            isOpenSafeboxVip = true;
        }
        if (vipInfoService != null && vipInfoService.isVip("normal_func")) {//判断是否是vip
            isVip = true;
        }
        if(!isOpenVip||!isOpenSafeboxVip||isVip) {
            canProceed = true;
        }
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Injection runs before isShowVip so that the services it reads are set.
        RouterManager.getInstance().inject(this);
        isShowVip();
        // Missing extras still open the picker, and no select mode is read from the intent.
        if(getIntent()!=null&&getIntent().getExtras()!=null){
            // Unchecked cast of the serializable extra. An absent key gives null, which leads to
            // the picker.
            selectedVideos = (ArrayList<ImageItem>) getIntent().getSerializableExtra("pickerResult");
            if(selectedVideos!=null&&selectedVideos.size()>0){
                showImportDialog();
            }else{
                launchVideoPicker();
            }
        }else{
            launchVideoPicker();
        }



    }

    @Override
    public void onBackPressed() {

            // Back always takes the default path; no picker fragment is consulted here.
            super.onBackPressed();

    }
}
