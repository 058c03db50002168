/*
 * Hosts an image-import screen. On start it injects two router services and uses them to decide
 * whether watermark removal is allowed. It then shows an import dialog for images passed in the
 * pickerResult extra, or goes straight to the image picker when that list is empty or absent.
 * Skipping or confirming the dialog writes an AES-encrypted copy of each handed image into the
 * safe-box folder, unless FileUtil.hasCopyed reports it as already there, then opens the picker
 * and routes to a finish page with the image count; confirming also passes the list to
 * ImageItemFilter.removeItems. The activity reports the pick result through PickResultReporter and
 * closes whether picking succeeds or fails.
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
import com.dranemex.imagepicker.activity.multi.MultiImagePickerFragment;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.MimeType;
import com.dranemex.imagepicker.bean.PickerError;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener2;
import com.dranemex.module.imgeditor.style.EditorImgPickerPresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileEncryptionUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import java.io.File;
import java.util.ArrayList;

import unnamed.AppComponent;
import unnamed.GeneralSwitchService;
import unnamed.ImageItemFilter;
import unnamed.ImportCallback;
import unnamed.ImportDialog;
import unnamed.PickResultReporter;
import unnamed.RouterManager;
import unnamed.ScanPathConstants;
import unnamed.VipService;

@Route(path = "/imgeditor/EditorImgViewActivity")
public class EditorImgViewActivity extends BaseActivity {
    /**
     * Select mode handed to the picker. It is read from the intent extra, where getInt gives 0 if
     * the key is absent, and set to 0 when the intent has no extras.
     */
    private int privacyMode;

    private MultiImagePickerFragment pickerFragment;
    /**
     * Images handed in through the pickerResult extra. initData replaces this list with that
     * extra, which can be null; the dialog paths are only reached after initData has seen a
     * non-empty list.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.imgeditor_activity_cropimg;
    }


    /**
     * For each handed image, the target name is saveDirPath, then the name
     * FileUtil.getPicNameFromPath gives, then the current millisecond time. The source is
     * encrypted into that target with the fixed AES key unless hasCopyed reports a copy.
     */
    private void copyImagesToSafeBox() {
        FileUtil.mKdirFile(ScanPathConstants.IMAGE_SAFE_BOX_PATH);//保证有父文件夹
        for(int i = 0;i<selectedImages.size();i++){
            String imageName = FileUtil.getPicNameFromPath(selectedImages.get(i).getPath());
            // The millisecond suffix keeps repeated imports of one file name on separate targets,
            // so earlier copies are not overwritten.
            if(!FileUtil.hasCopyed(new File(selectedImages.get(i).getPath()),new File(saveDirPath+imageName+System.currentTimeMillis()))){
                FileEncryptionUtil.aesEncrypt(selectedImages.get(i).getPath(),saveDirPath+imageName+System.currentTimeMillis(), ScanPathConstants.AES_KEY);
            }
        }
    }

    /**
     * Absolute safe-box folder, built when the object is created: the external storage root joined
     * with the relative safe-box path. File names are appended directly with no separator added,
     * so any slashes must come from the constant.
     */
    String saveDirPath = Environment.getExternalStorageDirectory() + ScanPathConstants.IMAGE_SAFE_BOX_PATH;
    /**
     * 启动图片选择器：来自于编辑器
     */
    private void launchImagePicker(final int privacyMode) {
        // Builds and starts the picker with the given select mode. Watermark removal follows
        // canProceed, and next-step replace follows the switch service, and both are read at this
        // moment. initData therefore injects and runs isShowVip before any call here. Selection
        // needs at least 3 items and has no practical upper limit; video duration bounds are 5000
        // to 120000 ms.
        ImagePicker.withPresenter(new EditorImgPickerPresenter())
                .setMaxCount(Integer.MAX_VALUE) //设置可选的最大数量
                .setMinCount(3) //设置最小选择数量
                .setPreviewDefaultSelected(false)   //预览时是否添加为默认选择中
                .setMimeTypes(MimeType.ofImage())
                .setColumnCount(4) //设置每行的item个数
                .setPageRowCount(2)// 设置每页的item行数
                .setPreviewPageRowCount(2) //设置预览时每页的item行数
                .setSavePath(ScanPathConstants.IMAGE_SAFE_BOX_PATH)
                .setSelectMode(privacyMode) //设置选择模式。单选模式会直接进入预览模式，防脱等
                .setShowEditTips(false)    //设置是否显示时间修改和 水印去除提示
                .setMultiEdit(true)  //多图编辑
                .setRemoveWatermarkEnabled(canProceed)  //设置预览时是否允许汪水印
                .setNextStepReplace((generalSwitchService!=null&&generalSwitchService.isOpen_Next_Either_Or())?true:false) //是否开启，下一步模式 复制地址 还是 移动_替换下一步——， true，替换下一步，false,复制地址
                .setHideBackButton(false)//启动页面设置是否隐藏返回键
                .setGridMode(true)     //设置当前页面是否显示为宫格模式
                .setHideAfterCapture(false)    //拍照后是否隐藏
                .setHideCamera(false)    //拍照是否隐藏
                .setShowCameraSwitch(true)     //是否显示前后置相机切换
                .setKeepPickSource(true)   //设置是否保持当前选中图片的获取方式，拍照还是相册
                .setShowExif(false)     //设置照片是否显示Exig信息
                .setOnlyKeepUri(false)        //设置是否只保留保留Uri
                .setMaxVideoDuration(1000 * 120) //设置视频拍摄最长时间==120秒
                .setMinVideoDuration(1000 * 5) //设置视频最短拍摄时间==5秒
                .setPreviewEnabled(true)
                .setLastSelectedList(null)
                .setShieldList(null)
                .pick(this, new OnImagePickCompleteListener2() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        //选择的图片
                        if (items.size() > 0) {
                            // Only the count and the first item's path are reported. An empty
                            // result skips reporting but still closes the activity.
                            PickResultReporter.reportImageCount(items.size());
                            PickResultReporter.reportImagePath(items.get(0).path);
                        }
                        // The activity closes after any completed pick, so it exists only to host
                        // the picker.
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
     * True when watermark removal may be offered. It is set only by isShowVip and read when the
     * picker launches.
     */
    private boolean canProceed = false;

    /**
     * Shows the import dialog together with the count of handed images. The neutral and close
     * callbacks do nothing.
     */
    private void showImportDialog(){
        Dialog dialog = new ImportDialog(this, 1, getResources().getString(R.string.picker_import_ok_dialog), getResources().getString(R.string.picker_import_cancel_dialog),

                getResources().getString(R.string.picker_import_dialog_title), getResources().getString(R.string.picker_import_dialog_info), selectedImages.size(), new ImportCallback(){

            @Override
            public void onNeutral(Object object) {

            }

            @Override
            public void onSkip(Object object) {
                // Skip still copies the images into the safe box but, unlike confirm, leaves
                // ImageItemFilter untouched.
                copyImagesToSafeBox();
                launchImagePicker(privacyMode);
                // The finish page is tagged as a picture safe-box source and receives the image
                // count. This count is never 0 here, because the dialog is only shown for a
                // non-empty list.
                RouterManager.getInstance().build("/adlibrary/FinishPageForAnimationActivity")
                        .withString("finishpage_come_from", "finishpage_comefrom_safebox_for_pic")
                        .withLong("finishpage_deal_data_num",selectedImages != null && selectedImages.size() > 0 ? selectedImages.size() : 0)
                        .navigation(EditorImgViewActivity.this);
            }

            @Override
            public void onConfirm(Object object) {
                copyImagesToSafeBox();
                // The list goes to ImageItemFilter only after the encrypted copies have been
                // written.
                ImageItemFilter.getInstance(EditorImgViewActivity.this).removeItems(selectedImages);
                launchImagePicker(privacyMode);
                RouterManager.getInstance().build("/adlibrary/FinishPageForAnimationActivity")
                        .withString("finishpage_come_from", "finishpage_comefrom_safebox_for_pic")
                        .withLong("finishpage_deal_data_num",selectedImages != null && selectedImages.size() > 0 ? selectedImages.size() : 0)
                        .navigation(EditorImgViewActivity.this);

            }

            @Override
            public void close(Object object) {

            }
        });

        // Styles the status bar for the dialog under the tag chooseDelete before the dialog is
        // shown.
        ImmersionBar.with(this, dialog, "chooseDelete")
                .statusBarColor(com.dranemex.imagepicker.R.color.public_color_F8F8FF)
                .statusBarDarkFont(true, 0.2f).init();
        if (!dialog.isShowing()){
            dialog.show();
        }
    }
    /**
     * Filled by the router injector from the VipInfoService route; isShowVip treats null as not
     * VIP.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipInfoService;
    /**
     * Set by isShowVip when the service reports VIP status for normal_func. It is never reset to
     * false and only feeds canProceed.
     */
    private boolean isVip =false;
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    /**
     * Grants canProceed unless both the VIP switch and the safe-box VIP switch are on and the user
     * is not VIP. A null switch service counts as both switches off, so the feature is granted.
     * Example: with both switches on and VIP false, canProceed stays false; turning either switch
     * off, or VIP becoming true, sets it true.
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
        // Injection must come first, because isShowVip and the picker read the injected services.
        RouterManager.getInstance().inject(this);
        isShowVip();
        // With no extras, privacyMode becomes 0 and neither the dialog nor the picker is started.
        if(getIntent()!=null&&getIntent().getExtras()!=null){
            privacyMode= getIntent().getExtras().getInt("PICKET_INTERCEPT_PRIVACY_MODE");
            // Unchecked cast of the serializable extra. A missing key gives null, which leads to
            // the plain picker.
            selectedImages = (ArrayList<ImageItem>) getIntent().getSerializableExtra("pickerResult");
            if(selectedImages!=null&&selectedImages.size()>0){
                showImportDialog();
            }else{
                launchImagePicker(privacyMode);
            }

        }else{
            privacyMode = 0;
        }



    }

    /**
     * Lets the picker fragment consume the back press first; default handling runs only when the
     * fragment is null or declines.
     */
    @Override
    public void onBackPressed() {
        //选择器页面优先处理返回键
        boolean handled = pickerFragment != null && pickerFragment.interceptBackPressed();
        //未处理时按默认规则执行
        if (!handled) {
            super.onBackPressed();
        }
    }
}
