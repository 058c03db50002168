/*
 * Hosts the image-to-PDF picking screen. Once storage access is available it embeds an image
 * picker fragment, and it also offers a camera entry and an import from a WeChat mini program
 * whose exported files are downloaded here. Launch parameters come from the intent extras or the
 * saved-state bundle and are kept in shared fields that the picker, the import and the routing all
 * read. Picked or downloaded paths end in one of two ways: in the retake or add-photo flow they
 * are posted on the "add_pic_file_select" event tag and the screen closes; otherwise they are
 * routed onward by package type and fromFunc. The activity registers with the event bus in
 * initData and unregisters in onDestroy, and receives the mini program export, close requests and
 * picker selection status on the main thread.
 */
package com.dranemex.module.imgeditor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity;
import com.dranemex.imagepicker.ImagePicker;
import com.dranemex.imagepicker.activity.multi.MultiImagePickerFragment;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.MimeType;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener;
import com.dranemex.module.imgeditor.bean.WxExportFileData;
import com.dranemex.module.imgeditor.bean.WxFileData;
import com.dranemex.module.imgeditor.style.RedBookPresenter;
import com.dranemex.module.imgeditor.style.WeChatPresenter;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;
import com.dranemex.wechatpay.util.WeChatApi;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ARouterUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.open.umeng.push.UMengAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.AddPicFileEvent;
import unnamed.AppComponent;
import unnamed.CloseMultiImageEvent;
import unnamed.ConsumableVipInfoService;
import kotlin.coroutines.Continuation;
import unnamed.EventBusManager;
import unnamed.GeneralSwitchService;
import unnamed.IntHolder;
import unnamed.MiniProgramFileDataEvent;
import unnamed.PermissionConstants;
import unnamed.PermissionJump;
import unnamed.RouterManager;
import unnamed.ScanQuotaChecker;
import unnamed.SelectMultiImageStatusEvent;
import unnamed.PermissionChecker;
import unnamed.VipService;

@Route(path = "/imgeditor/MultiImageViewActivity")
public class MultiImageViewActivity extends BaseActivity {

    private int privacyMode = 0; // 是否开启私密模式
    private int maxCount = 9; // 最大图片选择数量
    private long maxSize = Long.MAX_VALUE; // 最大图片大小
    private int showType = 0; // 0微信样式，1小红书样式
    private String fromFunc = "";
    private boolean isRepair = false; // 是否是已有图片添加修复
    private AppBarLayout appBarLayout;
    private LinearLayout takePhotoContainer;
    private LinearLayout addWeixinLayout;

    /**
     * Mini program id and page handed to WeChatApi. launchWeChatImport only launches when both are
     * non-empty, and both are written to the saved-state bundle so they survive recreation.
     */
    private String wxOriginalId;
    private String wxFunctionPage;
    /**
     * Set only when initView receives a saved bundle. checkStoragePermission then skips the
     * explanatory permission screen, so a recreated activity does not show it a second time.
     */
    private boolean restoredFromState;

    /**
     * Created by openImagePicker and null until storage access is available. While it is null, the
     * camera entry does nothing and back presses fall through to the default handling.
     */
    private MultiImagePickerFragment imagePickerFragment;
    private TextView emptyAddBottom;
    private ConstraintLayout emptyContainer;
    private TextView toolbarTitle;
    /**
     * hasScanVip checks each of these services for null before calling it, so the screen still
     * works when injection leaves them empty.
     */
    @Autowired(name = "/vip/service/ConsumableVipInfoService")
    ConsumableVipInfoService consumableVipInfoService;

    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipInfoService;
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    /**
     * Also read directly from the intent extras in initData before injection. When either flag is
     * set, picked or downloaded images go back through the add_pic_file_select event instead of
     * the normal routing.
     */
    @Autowired(name = "isRetakingPhoto")
    boolean isRetakingPhoto = false;

    @Autowired(name = "isAddingNewPhoto")
    boolean isAddingNewPhoto = false;


    /**
     * 处理下载完成的文件
     * 
     * @param modifyList 存储文件的路径列表
     */
    private void handleDownloadedFiles(List<String> modifyList) {
        LogUtils.d("handleDownloadSuccess start, filePaths size: " + modifyList.size());

        // 检查传入的fromFunc
        LogUtils.d("Current fromFunc: " + fromFunc);
        // Only acts when fromFunc is set and the app is one of the three package types. In every
        // other case the paths are just logged and the activity stays open, unlike the album path,
        // which always finishes.
        if (!TextUtils.isEmpty(fromFunc)) {
            int packageType = AppUtils.getCurrentPackageType();
            LogUtils.d("Current package type: " + packageType);

            if (packageType == AppUtils.PACKAGE_FOR_LEMONSCAN ||
                    packageType == AppUtils.PACKAGE_FOR_SCANMASTER ||
                    packageType == AppUtils.PACKAGE_FOR_DOCMANAGER) {
                // Retake and add flows take priority over fromFunc. Both post the paths with a
                // page tag, and "from_scan_doc_add" wins if both flags are set. Only retake also
                // opens the multi filter screen before the activity closes.
                if (isRetakingPhoto || isAddingNewPhoto) { // 重拍照片或者新增图片流程
                    ArrayList<String> imageData = new ArrayList<>(modifyList);
                    String retakePage = isAddingNewPhoto ? "from_scan_doc_add" : "from_scan_doc_retake";
                    // 设置重拍标记
                    EventBusManager.getInstance().post(new AddPicFileEvent(imageData, retakePage), "add_pic_file_select");
                    if (isRetakingPhoto) {
                        RouterManager.getInstance().build("/pdfocr/FilterMultipleActivity")
                                .withStringArrayList("ImageItem_list", imageData)
                                .withString("form_page_Key", "from_convert_pic_to_pdf")
                                .navigation(this);
                    }
                    finish();
                    return;
                }
                // Only the pic-to-PDF entry is routed after a mini program import. For example, on
                // the doc manager package three downloaded paths go to
                // /pdfocr/FilterMultipleActivity, and on the other two packages to
                // /scanocr/FilterActivity.
                if ("from_convert_pic_to_pdf".equals(fromFunc)) {
                    LogUtils.d("Starting navigation for pic to pdf conversion");
                    
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "ImportWeChat");
                    // The "type" value ImportWeChat separates this import from the album import,
                    // which counts the same event with ImportAlbum.
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "PicWord_PhotoPage_PortSuccess", map);
                    
                    String routerPath = packageType == AppUtils.PACKAGE_FOR_DOCMANAGER
                            ? "/pdfocr/FilterMultipleActivity"
                            : "/scanocr/FilterActivity";
                    
                    LogUtils.d("Selected router path: " + routerPath);
                    
                    LogUtils.d("Navigating to next activity...");
                    RouterManager.getInstance().build(routerPath)
                            .withStringArrayList("ImageItem_list", new ArrayList<>(modifyList))
                            .withString("form_page_Key", fromFunc)
                            .navigation(this);
                    LogUtils.d("Navigation completed, finishing activity");
                    finish();
                } else {
                    LogUtils.d("fromFunc not matched: " + fromFunc);
                }
            } else {
                LogUtils.d("Package type not matched: " + packageType);
            }
        } else {
            LogUtils.d("fromFunc is empty");
        }
    }

    /**
     * 微信导入
     *
     */
    private void launchWeChatImport() {
        // Users without scan access are routed to the VIP function page instead. The mini program
        // is only launched on the else branch.
        if (!hasScanVip()) {
            RouterManager.getInstance()
                    .build("/vip/EasypayVipFuncActivity")
                    .withString("uMengStr", "ScanOcr")
                    .withString("pageFunction", "FUNCTION_IMAGE_PDF")
                    .withString("pageScene", "FUNCTIONINFOTYPE_IMPORT_WX")
                    .withString("pageStyle", "default")
                    .withString("toType", "vip_pop_comefrom_func_ocr")
                    .navigation(this);
        } else {

            UMengAgent.onEvent(CommonApplication.getAppContext(), "image_to_pdf_home_click_wechat_import");
            // fromFunc is passed as a launch argument, and onWxExportFileDataEventSuccess later
            // accepts only exports whose pageKey equals fromFunc. The remaining literals are
            // passed to the mini program unchanged.
            if (!TextUtils.isEmpty(wxOriginalId) && !TextUtils.isEmpty(wxFunctionPage)) {
                WeChatApi.getInstance().launchMiniProgram(
                        this,
                        wxOriginalId,
                        wxFunctionPage,
                        "image",
                        fromFunc,
                        "jpg,jpeg,png",
                        50,
                        0
                );
            } else {
                LogUtils.d("微信小程序参数不完整");
            }
        }
    }

    /* 检测是否开启存储权限 */
    private boolean hasStorageAccess() {
        // Android 11+ 的运行时权限代码
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android 11 and above only all-files access counts, so a granted legacy storage
            // permission alone still returns false there. PermissionChecker is consulted only
            // below Android 11.
            if (Environment.isExternalStorageManager()) {
                return true;
            } else {
                return false;
            }
        }
        return PermissionChecker.hasStoragePermission();
    }

    /**
     * 判断是否有扫描功能的VIP权限
     */
    private boolean hasScanVip() {
        // 判断是否是vip
        boolean bIsVip = false;
        // Checks run in order and the first success returns true: scan_ocr VIP status, then VIP
        // mode being switched off, then the scan quota check. For example, a non-VIP user with VIP
        // mode on gets whatever canUseScanFunction returns.
        if (vipInfoService != null) {
            bIsVip = vipInfoService.isVip("scan_ocr");    //对应的vip级别
            if (bIsVip) {
                return true;
            }
        }

        //判断是否是vip模式和免费模式
        if (generalSwitchService != null) {
            boolean bSwitchVip = generalSwitchService.isOpenVip();
            if (!bSwitchVip) {
                return true;
            }
        }
        // When the switch service is null, the quota check receives null instead of the either-or
        // flag. bIsVip is always false by this point, so the method's result equals bUseScanFunc.
        boolean bUseScanFunc = ScanQuotaChecker.canUseScanFunction(generalSwitchService != null ? generalSwitchService.isUse_ScanFunc_Either_Or() : null);

        // 只有 开启了vip功能，用户不是vip的情况下才校验扫描次数
        if (!bIsVip && !bUseScanFunc) {
            return false;
        }
        return true;
    }

    /* 确保已取得外部存储权限 */
    private void ensureStoragePermission() {
        // Only starts a request when access is missing. With access already granted nothing
        // happens, so the empty-state button does not reopen the picker.
        if (!hasStorageAccess()) { // 没有存储权限
            checkStoragePermission();
        }
    }

    /**
     * Forwards both flow flags to the scan screen unchanged, with pic-to-PDF as the page key,
     * whatever fromFunc this activity was opened with.
     */
    private void onCameraClick(View view) { // 拍照添加图片
        if (imagePickerFragment != null) {
            RouterManager.getInstance().build("/pdfocr/ScanActivity")
                    .withString("form_page_Key", "from_convert_pic_to_pdf")
                    .withBoolean("fromMultiImageActivity", true)
                    .withBoolean("isAddingNewPhoto", isAddingNewPhoto)
                    .withBoolean("isRetakingPhoto", isRetakingPhoto)
                    .navigation(this);
            UMengAgent.onEvent(CommonApplication.getAppContext(), "image_to_pdf_home_click_Camera");
        }
    }

    /**
     * The fromFunc parameter shadows the field and is the value the completion listener reads.
     * Every caller passes the field itself.
     */
    private void openImagePicker(int privacyMode, String fromFunc) {
        // Permission callbacks and activity results can arrive after finishing has begun; this
        // check skips building the picker then.
        if (isFinishing() || isDestroyed()) return;
        emptyContainer.setVisibility(View.GONE);
        // 创建 ImagePickerFragment 实例，添加微信风格的添加图片与小红书风格的添加图片的逻辑
        imagePickerFragment = ImagePicker.withPresenter(showType == 0 ? new WeChatPresenter() : new RedBookPresenter())
                .setMaxCount(maxCount) //最大选择图片数量
                .setMaxSize(maxSize) // 图片最大存储容量
                .setMediaType(0) //多媒体类型
                .setColumnCount(4) //布局块个数
                .setSupportVideo(false)  // 是否支持视频
                .setMimeTypes(MimeType.ofImage()) //支持类型
                .setPrivacyMode(privacyMode) // 是否开启私密模式
                .setShowType(1)
                .setFromFunc(fromFunc)
                .showCamera(false) // 显示拍照
                .showImage(false) // 显示图片
                .showVideoFile(false) // 是否显示视频文件
                .showVideoThumbnail(false) // 是否显示视频缩略图
                .setVideoClickPlay(true) // 短视频是否支持点击播放
                .showAudioFile(true) // 是否显示音频文件
                .showRecordedVideo(false) // 是否显示拍摄的视频文件
                .showDocumentFile(false) // 是否显示文档文件
                .setTimeout(120000L) // 2分钟
                .setDelay(5000L) // 5秒
                .setFilterVoice(true)
                .setFilterTypes(null) //过滤类型
                .setShowFileTypes(null) // 显示的文件类型
                .setShowDivider(true) //是否支持分割线
                .setHideHeader(true) //是否隐藏头部
                .pickWithFragment(new OnImagePickCompleteListener() { // 图片选择完成回调
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // Whatever branch runs, the activity finishes at the end of this callback.
                        // With an empty or unmatched fromFunc it simply closes without passing the
                        // selection on.
                        if (!TextUtils.isEmpty(fromFunc)) {
                            int packageType = AppUtils.getCurrentPackageType();
                            if (packageType == AppUtils.PACKAGE_FOR_LEMONSCAN ||
                                    packageType == AppUtils.PACKAGE_FOR_SCANMASTER ||
                                    packageType == AppUtils.PACKAGE_FOR_DOCMANAGER) {
                                LogUtils.d(TAG, "mPageKey----init----" + fromFunc + "--isAddingNewPhoto--" + isAddingNewPhoto + "--isRetakingPhoto---" + isRetakingPhoto);
                                // Same retake/add handling as handleDownloadedFiles, with the
                                // paths built from each item in the order the picker returned
                                // them.
                                if (isRetakingPhoto || isAddingNewPhoto) { // 重拍照片或者新增图片流程
                                    ArrayList<String> imageData = new ArrayList<>();
                                    for (ImageItem item : items) {
                                        imageData.add(item.path);
                                    }
                                    String retakePage = isAddingNewPhoto ? "from_scan_doc_add" : "from_scan_doc_retake";
                                    // 设置重拍标记
                                    EventBusManager.getInstance().post(new AddPicFileEvent(imageData, retakePage), "add_pic_file_select");
                                    if (isRetakingPhoto) {
                                        RouterManager.getInstance().build("/pdfocr/FilterMultipleActivity")
                                                .withStringArrayList("ImageItem_list", imageData)
                                                .withString("form_page_Key", "from_convert_pic_to_pdf")
                                                .navigation(MultiImageViewActivity.this);
                                    }
                                    finish();
                                    return;
                                }
                                if ("from_convert_pic_to_pdf".equals(fromFunc)) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("type", "ImportAlbum");
                                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "PicWord_PhotoPage_PortSuccess", map);
                                    UMengAgent.onEvent(CommonApplication.getAppContext(), "image_to_pdf_home_click_import_now_button");
                                    String routerPath = packageType == AppUtils.PACKAGE_FOR_DOCMANAGER
                                            ? "/pdfocr/FilterMultipleActivity"
                                            : "/scanocr/FilterActivity";
                                    ArrayList<String> imageData = new ArrayList<>();
                                    for (ImageItem item : items) {
                                        imageData.add(item.path);
                                    }
                                    RouterManager.getInstance().build(routerPath)
                                            .withStringArrayList("ImageItem_list", imageData)
                                            .withString("form_page_Key", fromFunc)
                                            .navigation(MultiImageViewActivity.this);
                                } else if ("from_pdf_to_pic_add".equals(fromFunc)) {
                                    // For the PDF-to-picture add entry the paths are returned to
                                    // the caller as a result with PICK_IMG_RESULT_CODE instead of
                                    // being routed. The finish below then delivers that result.
                                    ArrayList<String> imageData = new ArrayList<>();
                                    for (ImageItem item : items) {
                                        imageData.add(item.path);
                                    }
                                    Intent intent = new Intent();
                                    intent.putExtra("ImageItem_list", imageData);
                                    setResult(ARouterUtil.PICK_IMG_RESULT_CODE, intent);
                                }
                            }
                        }
                        finish();
                    }
                });
        // 处理 Fragment 添加
        if (getSupportFragmentManager().isDestroyed()) return;
        // replace swaps out any earlier picker instead of stacking a second one.
        // commitAllowingStateLoss lets the commit go through even after state was saved, instead
        // of throwing.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.imgeditor_frame_contains, imagePickerFragment)
                .commitAllowingStateLoss();
    }

    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.public_color_F8F8FF)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /* 检查存储权限，未授予时发起请求 */
    public void checkStoragePermission() {
        LogUtils.d("checkStoragePermission---");
        // The explanatory PermissionMessageActivity is shown only if the PERMISSION_STORAGE_DENIED
        // preference is false, the permission is missing and the activity was not recreated. The
        // system request below runs in every case.
        if(!PrefsUtil.getInstance().getBoolean("PERMISSION_STORAGE_DENIED", false)
                && !PermissionChecker.hasStoragePermission()
                && !restoredFromState){
            Intent intent = new Intent(this, PermissionMessageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("permission_repair_key", PermissionConstants.STORAGE_PERMISSION);
            startActivity(intent);
            HashMap<String, String> map = new HashMap<>();
            map.put("showType", "ImageToPDF");
            UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_show", map);
        }
        // The request result drives the screen. A grant opens the picker, and each outcome posts
        // an IntHolder on pic_picmainviewmodel_message: 1 for granted, 2 for denied.
        PermissionJump.requestStorage(new PermissionJump.PermissionCallback() {
            @Override
            public void onOpenSettings() {
                // When settings must be opened, the page-show event is counted and the storage
                // repair guide is started through PublicPermissionUtil.
                HashMap<String, String> map = new HashMap<>();
                map.put("showType", "ImageToPDF");
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_page_show", map);
                PublicPermissionUtil.toSetOpenInBackgroundPermission(MultiImageViewActivity.this, 0);
                Intent intent = new Intent(MultiImageViewActivity.this, PermissionRepairGuideActivity.class);
                intent.putExtra("permission_repair_key", PermissionConstants.STORAGE_PERMISSION);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PublicPermissionUtil.startGuideActivity(MultiImageViewActivity.this, intent, 0, false, false);
            }

            @Override
            public void onGranted() {
                HashMap<String, String> map = new HashMap<>();
                map.put("showType", "ImageToPDF");
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_ok1", map);
                openImagePicker(privacyMode, fromFunc);
                EventBusManager.getInstance().post(new IntHolder(1), "pic_picmainviewmodel_message");

            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                // never marks a permanent denial. The two cases differ only in the analytics event
                // counted; both post code 2 afterwards.
                if (!never) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("showType", "ImageToPDF");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no1", map);
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("showType", "ImageToPDF");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_ok", map);
                }
                EventBusManager.getInstance().post(new IntHolder(2), "pic_picmainviewmodel_message");
            }
        });
    }

    /**
     * 接收微信小程序导出的文件数据
     * */
    @Subscriber(mode = ThreadMode.MAIN, tag = "wx_export_file_data_back")
    public void onWxExportFileDataEventSuccess(MiniProgramFileDataEvent event) {
        LogUtils.d("WX_EXPORT_FILE_DATA_BACK received event: " + (event != null));
        
        if (event != null) {
            try {
                // event.fileJsonData 是 JSON 字符串，需要先解析
                LogUtils.d("WX_EXPORT_FILE_DATA_BACK fileJsonData: " + event.fileJsonData);
                // Parsing and the pageKey check run inside the try. Any exception, including one
                // from a null parse result, ends in the catch with the import-failed toast instead
                // of a crash.
                WxExportFileData fileData = new Gson().fromJson(event.fileJsonData, WxExportFileData.class);
                
                // 校验pageKey是否一致
                String pageKey = fileData.getPageKey();
                LogUtils.d("WX_EXPORT_FILE_DATA_BACK parsed pageKey: " + pageKey + ", fromFunc: " + fromFunc);
                
                // Only a pageKey equal to fromFunc starts the downloads. Any other export is
                // logged and dropped.
                if (fromFunc.equals(pageKey)) {
                    List<WxFileData> fileDataList = fileData.getFileData();
                    LogUtils.d("WX_EXPORT_FILE_DATA_BACK fileData size: " + (fileDataList != null ? fileDataList.size() : "null"));
                    processWxExportFileData(fileDataList);
                } else {
                    LogUtils.d("WX_EXPORT_FILE_DATA_BACK pageKey not match: " + pageKey + " != " + fromFunc);
                }
            } catch (Exception e) {
                LogUtils.e("Parse WxExportFileData error: " + e.getMessage());
                LogUtils.e("Error stack trace: " + e);
                ToastUtils.showShort("导入失败");
            }
        }
    }

    /**
     * 处理WxExportFileData中的文件下载和保存
     * @param fileDataList 文件数据列表
     */
    public void processWxExportFileData(List<WxFileData> fileDataList) {
        LogUtils.d("processWxExportFileData start, fileDataList: " + (fileDataList != null ? fileDataList.size() : "null"));
        
        // An empty or null list shows a toast and returns before the progress dialog is created,
        // so no dialog is left open.
        if (fileDataList == null || fileDataList.isEmpty()) {
            LogUtils.e("processWxExportFileData: empty file list");
            ToastUtils.showShort("没有可导入的文件");
            return;
        }
        
        // 显示加载提示
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在导入文件...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        
        List<String> downloadedFilePaths = new ArrayList<>();
        
        // 创建一个数组引用，用于在匿名内部类中修改
        final int[] remainingFiles = {fileDataList.size()};
        LogUtils.d("Start downloading " + remainingFiles[0] + " files");
        
        // 遍历下载文件
        for (int i = 0; i < fileDataList.size(); i++) {
            final int fileIndex = i;
            WxFileData fileData = fileDataList.get(i);
            LogUtils.d("Starting download for file " + fileIndex + ": " + fileData.getFileUrl());
            // Each file gets its own download. The suspending Kotlin call is driven from Java
            // through a hand-written Continuation, whose resumeWith receives the outcome.
            OkFileDownloader.Companion.getInstance().downloadAndSaveFile(fileData.getFileUrl(), new Continuation<String>() {
                private void handleResult(String savedPath) {
                    if (savedPath != null) {
                        LogUtils.d("File " + fileIndex + " successfully downloaded to: " + savedPath);
                        downloadedFilePaths.add(savedPath);
                    } else {
                        LogUtils.e("File " + fileIndex + " download failed, path is null");
                    }
                    
                    // Failed files still count down, so the completion step runs once every file
                    // has reported. Example: with 3 files and the second failing, 2 paths are
                    // handled when the counter hits 0. Paths appear in completion order, not list
                    // order.
                    remainingFiles[0]--;
                    LogUtils.d("Remaining files: " + remainingFiles[0] + ", Current successful downloads: " + downloadedFilePaths.size());
                    
                    // 所有文件下载完成
                    if (remainingFiles[0] == 0) {
                        LogUtils.d("All downloads completed. Successful downloads: " + downloadedFilePaths.size());
                        progressDialog.dismiss();
                        
                        // Only when every download failed is the import reported as failed; a
                        // partial success still proceeds with the paths that arrived.
                        if (downloadedFilePaths.isEmpty()) {
                            LogUtils.e("No files were downloaded successfully");
                            ToastUtils.showShort("导入失败");
                            return;
                        }
                        
                        // 处理下载完成的文件，传递文件路径
                        handleDownloadedFiles(downloadedFilePaths);
                    }
                }
                
                @Override
                public void resumeWith(@NotNull Object result) {
                    // The result is cast straight to a String. handleResult is then posted to the
                    // main looper if needed, because it touches the dialog and the shared list.
                    String savedPath = (String) result;
                    LogUtils.d("File " + fileIndex + " download completed, path: " + savedPath);
                    
                    // 确保在主线程中更新UI
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        LogUtils.d("Switching to main thread for file " + fileIndex);
                        new Handler(Looper.getMainLooper()).post(() -> handleResult(savedPath));
                    } else {
                        handleResult(savedPath);
                    }
                }
                
                @NotNull
                @Override
                public CoroutineContext getContext() {
                    // No dispatcher or other context elements are supplied to the download.
                    return EmptyCoroutineContext.INSTANCE;
                }
            });
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // A restored bundle refills the fields and sets restoredFromState. initData still reads
        // the intent extras afterwards, so when extras exist they overwrite these restored values.
        if (savedInstanceState != null) {
            restoredFromState = true;
            // 从状态恢复重要数据
            privacyMode = savedInstanceState.getInt("PICKET_INTERCEPT_PRIVACY_MODE");
            maxCount = savedInstanceState.getInt("PICKET_INTERCEPT_MAX_COUNT");
            maxSize = savedInstanceState.getLong("PICKET_INTERCEPT_MAX_SIZE");
            fromFunc = savedInstanceState.getString("PICKET_INTERCEPT_FROM_FUNC");
            isRepair = savedInstanceState.getBoolean("PICKET_INTERCEPT_IS_REPAIR");
            showType = savedInstanceState.getInt("PICKET_SHOW_TYPE");
            wxOriginalId = savedInstanceState.getString("WX_ORIGINAL_ID");
            wxFunctionPage = savedInstanceState.getString("WX_FUNCTION_PAGE");
        }
        // The returned id is the layout whose views initView() looks up.
        return R.layout.imgeditor_activity_multigallery;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // 获取传入参数
        if (null != getIntent() && getIntent().getExtras() != null) {
            // getInt and getLong return 0 for absent keys, so the field defaults of 9 and
            // Long.MAX_VALUE hold only when there are no extras at all.
            privacyMode = getIntent().getExtras().getInt("PICKET_INTERCEPT_PRIVACY_MODE");
            maxCount = getIntent().getExtras().getInt("PICKET_INTERCEPT_MAX_COUNT");
            maxSize = getIntent().getExtras().getLong("PICKET_INTERCEPT_MAX_SIZE");
            fromFunc = getIntent().getExtras().getString("PICKET_INTERCEPT_FROM_FUNC");
            isRepair = getIntent().getExtras().getBoolean("PICKET_INTERCEPT_IS_REPAIR");
            showType = getIntent().getExtras().getInt("PICKET_SHOW_TYPE");
            wxOriginalId = getIntent().getExtras().getString("WX_ORIGINAL_ID");
            wxFunctionPage = getIntent().getExtras().getString("WX_FUNCTION_PAGE");
            wxFunctionPage = getIntent().getExtras().getString("WX_FUNCTION_PAGE");
            // Read with false as the default, and later also subject to route injection.
            isRetakingPhoto = getIntent().getExtras().getBoolean("isRetakingPhoto", false);
            isAddingNewPhoto = getIntent().getExtras().getBoolean("isAddingNewPhoto", false);
        } else {
            privacyMode = 0;
        }

        // A non-positive size, for example 0 from an absent extra, is turned into no size limit.
        if(maxSize <= 0){
            maxSize = Long.MAX_VALUE;
        }

        if ("from_convert_pic_to_pdf".equals(fromFunc)){
            UMengAgent.onEvent(CommonApplication.getAppContext(), "image_to_pdf_home_display");
        }

        // Injection fills the autowired services and flags. The event bus registration is paired
        // with the unregister in onDestroy and must happen before any mini program result can be
        // delivered.
        RouterManager.getInstance().inject(this);
        EventBusManager.getInstance().register(this);

        // Views must be bound before the storage check below, which toggles emptyContainer and may
        // open the picker.
        initView();

        // Without access the empty state stays visible while permission is requested. With access
        // the picker opens immediately.
        if (!hasStorageAccess()) {
            emptyContainer.setVisibility(View.VISIBLE);
            ensureStoragePermission();
        } else { // 打开照片
            emptyContainer.setVisibility(View.GONE);
            openImagePicker(privacyMode, fromFunc);
        }
    }

    private void initView() {
        emptyAddBottom =  findViewById(R.id.empty_add_bottom);
        emptyContainer =  findViewById(R.id.my_documents_empty_cy);
        appBarLayout = findViewById(R.id.app_bar);
        toolbarTitle = findViewById(R.id.public_toolbar_title);
        addWeixinLayout = findViewById(R.id.add_weixin_document_llyt);
        takePhotoContainer = findViewById(R.id.take_photo_container);

        toolbarTitle.setText("图片转PDF");

        // 微信导入
        addWeixinLayout.setOnClickListener(this::onWeChatImportClick);
        // 拍照添加
        takePhotoContainer.setOnClickListener(this::onCameraClick);
        // The empty-state button only re-runs the storage check and request.
        emptyAddBottom.setOnClickListener(this::onEmptyAddClick);


        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

            }
        });

    }

    private void onWeChatImportClick(View view) {
        launchWeChatImport();
    }

    private void onEmptyAddClick(View view) {
        ensureStoragePermission();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 belongs to the all-files settings screen started below. Returning with
        // access granted opens the picker; otherwise nothing happens.
        if (requestCode == 1001) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    openImagePicker(privacyMode, fromFunc);
                }
            }
        } else if (requestCode == 1100) {
            // 处理返回结果
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // For request 1100, an OK result without all-files access sends the user to this
                // app's all-files settings page, whose return comes back as 1001. Both codes are
                // handled only on Android 11 and above.
                if (resultCode == Activity.RESULT_OK) {
                    if (!Environment.isExternalStorageManager()) {
                        // 没有权限
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + CommonApplication.getAppContext().getPackageName()));
                        startActivityForResult(intent, 1001);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 先交给 Fragment 自己处理
        if (imagePickerFragment != null) {
            // The picker fragment handles back presses first. When it consumes one, the activity
            // stays open.
            if (imagePickerFragment.interceptBackPressed()) {
                return;
            }
        }

        // 兜底 finish
        super.onBackPressed();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "close_multi_image_activity")
    public void onCloseActivityEvent(CloseMultiImageEvent event) {
        LogUtils.d("onCloseActivityEvent-------CloseMultiImageActivityEvent");
        // Any post on close_multi_image_activity closes this screen, regardless of the event's
        // content.
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initData, so no subscriber method is invoked after
        // destruction.
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Status bar color and dark icons are reapplied on every resume, not only at creation.
        initStatusBar();
        super.onResume();
    }

    /**
     * 保存关键状态数据
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存所有关键状态
        outState.putInt("PICKET_INTERCEPT_PRIVACY_MODE", privacyMode);
        outState.putInt("PICKET_INTERCEPT_MAX_COUNT", maxCount);
        outState.putLong("PICKET_INTERCEPT_MAX_SIZE", maxSize);
        outState.putString("PICKET_INTERCEPT_FROM_FUNC", fromFunc);
        outState.putBoolean("PICKET_INTERCEPT_IS_REPAIR", isRepair);
        outState.putInt("PICKET_SHOW_TYPE",  showType);
        outState.putString("WX_ORIGINAL_ID", wxOriginalId);
        outState.putString("WX_FUNCTION_PAGE", wxFunctionPage);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "select_multi_image_status")
    public void onSelectStatusEvent(SelectMultiImageStatusEvent event) {
        LogUtils.d("welogin MultiImageViewActivity  onSelectStatusEvent : " + event.selected);
        // A selection collapses the app bar with animation. A deselection leaves it as it is.
        if (event.selected) { // 选择的时候，顶部要往上滑动
            appBarLayout.setExpanded(false, true);
        }
    }



}
