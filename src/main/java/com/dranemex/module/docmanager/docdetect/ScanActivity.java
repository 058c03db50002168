/*
 * Runs a CameraX document-capture screen whose behaviour is chosen by the pageKey string. initData
 * injects route values, registers for events, reads the intent, starts the camera and checks
 * permission, in that order. A shutter press captures on a single background executor.
 * handleCapturedImage then either saves the frame into imagePaths for the multi-shot modes or
 * hands it to the filter page as an OpenCV Mat. Storage and all-files permission flows lead to the
 * image editor or the PDF page, and their outcomes are broadcast on the event bus as IntHolder 1
 * (granted) or 2 (denied).
 */
package com.dranemex.module.docmanager.docdetect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.common.util.concurrent.ListenableFuture;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.bean.SelectLanguageBean;
import com.dranemex.module.docmanager.databinding.ActivityDocScanBinding;
import com.dranemex.module.docmanager.docdetect.model.ScanViewModel;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionAllFileAccessGuideActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.open.umeng.push.UMengAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.opencv.android.OpenCVLoader;
import org.opencv.core.Mat;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.BitmapConverter;
import unnamed.BR;
import unnamed.CloseMultiImageEvent;
import unnamed.EventBusManager;
import unnamed.EventMessage;
import unnamed.GeneralSwitchService;
import unnamed.IntHolder;
import unnamed.InterstitialAdHelper;
import unnamed.Logger2;
import unnamed.PermissionChecker;
import unnamed.PermissionConstants;
import unnamed.PermissionJump;
import unnamed.AddPicFileEvent;
import unnamed.PrefKeys;
import unnamed.RouterManager;
import unnamed.ScanQuotaChecker;
import unnamed.VipService;

@Route(path = "/pdfocr/ScanActivity")
public class ScanActivity extends BaseActivity<ActivityDocScanBinding, ScanViewModel> implements View.OnClickListener {
    /**
     * Null-checked by canUseScanFunction and showHomeCpadGuide; when it is null, ScanQuotaChecker
     * decides access and the home interstitial is skipped.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    /**
     * May be null; canUseScanFunction then skips the VIP shortcut.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipInfoService;
    /**
     * Starts on; toggleAutoIdentify flips it and switches both the icon and the bounding-box
     * overlay.
     */
    private boolean autoIdentify = true;

    /**
     * Desired torch state; toggleFlash flips it before asking the camera, and handleCapturedImage
     * resets it to false after each capture.
     */
    private boolean flashOn = false;
    /**
     * Mode key, compared only as literal.equals(pageKey), so a null key matches no mode;
     * initFromIntent overwrites the injected value with the raw intent extra, which can be null.
     */
    @Autowired(name = "form_page_Key")
  String pageKey;
    /**
     * Set by bindUseCases once the camera provider is ready; it stays null if binding fails, and
     * toggleFlash checks for that.
     */
    private Camera camera;                  // 相机输入（CameraX）
    /**
     * Built in bindUseCases and used by takePhoto to capture a still.
     */
    private ImageCapture imageCapture;
    /**
     * Single thread created in initCamera; capture callbacks, including bitmap conversion and
     * saving, run on it, and onDestroy shuts it down.
     */
    private ExecutorService executor;
    /**
     * Paths of the frames saved in this session, in capture order; the back button deletes the
     * newest one, and openMultiGallery passes the list to the next page or event.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    // 标记是否因配置变化恢复，恢复时不再重复弹窗/拉起权限页面
    private boolean restoredFromState = false;
    /**
     * Set when this screen was opened to replace a photo; navigateToImageEditor checks it before
     * addingNewPhoto, while openMultiGallery checks addingNewPhoto first.
     */
    @Autowired(name = "isRetakingPhoto")
    boolean retakingPhoto = false;
    @Autowired(name = "isAddingNewPhoto")
    boolean addingNewPhoto = false;
    /**
     * Set when launched from the multi-image page, which is then told to close through the
     * close_multi_image_activity event; unlike the other two flags, initFromIntent does not reread
     * it.
     */
    @Autowired(name = "fromMultiImageActivity")
    boolean fromMultiImage = false;


    /**
     * Language codes forwarded to the PDF, filter and editor pages; the picker replaces them, and
     * showLanguagePicker treats the auto/zh pair as the untouched default.
     */
    private String fromLanguage = "auto";
    private String toLanguage = "zh";
    /**
     * Set true only for from_pic_trans in initFromIntent, then forwarded to the PDF page.
     */
    private boolean isRendering;


    /**
     * A VIP for scan_ocr is allowed outright. Otherwise the quota check applies only when the
     * switch service is missing or has VIP gating open. For example, a non-VIP user with isOpenVip
     * false gets true without ScanQuotaChecker being consulted, and a null service passes null as
     * the either-or flag.
     */
    private boolean canUseScanFunction() {
        // VIP 用户与开关处理
        if (vipInfoService != null && vipInfoService.isVip("scan_ocr")) {
            return true;
        }
        if ((generalSwitchService == null || generalSwitchService.isOpenVip())
                && !ScanQuotaChecker.canUseScanFunction(generalSwitchService != null ? generalSwitchService.isUse_ScanFunc_Either_Or() : null)) {
            return false;
        }
        return true;
    }

    // 跳转到 PDF 文档页
    private void navigateToPdfDocument() {
        // Carries the language codes, pageKey and isRendering to the PDF page; the analytics below
        // fire after navigation is requested, and only for the paper and photo-translation keys.
        RouterManager.getInstance().build("/pdfocr/PdfDocumentActivity")
                .withString("from_language_code", fromLanguage)
                .withString("to_language_code", toLanguage)
                .withString("form_page_Key", pageKey)
                .withBoolean("form_IsRendering_Key", isRendering)
                .navigation(this);
        if ("from_scan_paper".equals(pageKey)) {
            Map<String, String> map_scan = new HashMap<>();
            map_scan.put("type", "ImportPdf");
            UMengAgent.onEventCount(CommonApplication.getAppContext(), "ExamToHandwriting_PhotoPage_PortSuccess", map_scan);
        } else if ("from_pic_trans".equals(pageKey)) {
            Map<String, String> map_scan = new HashMap<>();
            map_scan.put("type", "ImportPdf");
            UMengAgent.onEventCount(CommonApplication.getAppContext(), "PhotoTranslate_PhotoPage_PortSuccess", map_scan);
        }
    }


    // 跳转到图片编辑器
    private void navigateToImageEditor() {
        String currentPageKey = pageKey;

        // Only the scan-document mode gets a retake or add variant of the key; retake takes
        // precedence when both flags are set.
        if (isFunctionScanDoc()) {
            if (retakingPhoto) {
                currentPageKey = "from_scan_doc_retake";
            } else if (addingNewPhoto) {
                currentPageKey = "from_scan_doc_add";
            }
        }

        String itemPath = "/imgeditor/CropImagViewActivity";

        // Picture-to-PDF uses the multi-image viewer instead of the crop page; when this screen
        // came from the multi-image page, that page is asked to close before the new one opens.
        if (isFunctionConvertPicToPdf()) {
            if (fromMultiImage) {
                EventBusManager.getInstance().post(new CloseMultiImageEvent(), "close_multi_image_activity");
            }
            itemPath = "/imgeditor/MultiImageViewActivity";
        }

        // Selection limit is 1 for single-image modes and 100 for scan-document or picture-to-PDF;
        // for example, from_pic_trans gives 1 and from_scan_doc gives 100.
        RouterManager.getInstance().build(itemPath)
                .withInt("PICKET_INTERCEPT_PRIVACY_MODE", 0)
                .withInt("PICKET_INTERCEPT_MAX_COUNT", (!isFunctionConvertPicToPdf() && !isFunctionScanDoc()) ? 1 : 100) // 设置最大选择数量
                .withLong("PICKET_INTERCEPT_MAX_SIZE", Long.MAX_VALUE) // 设置最大文件大小（字节）
                .withString("PICKET_INTERCEPT_FROM_FUNC", currentPageKey)
                .withInt("PICKET_SHOW_TYPE", 0)
                .withBoolean("isRetakingPhoto", retakingPhoto)
                .withBoolean("isAddingNewPhoto", addingNewPhoto)
                .withString("from_language_code", fromLanguage)
                .withString("to_language_code", toLanguage)
                .navigation(this);
    }

    /**
     * Runs on the UI thread after saveCapturedBitmap has already appended the path, so
     * imagePaths.size() counts the new frame; for example, the third capture shows 3. Passing true
     * keeps the back and gallery strips visible.
     */
    private void showCapturedFile(File savedFile) {
        // 更新底部视图
        updateBottomViews(true);
        // 更新缩略图

        showThumbnail(savedFile, imagePaths.size());
    }

    /**
     * Called on the main executor once the future completes, so get() returns without blocking; a
     * failure to obtain the provider is only logged, which leaves camera and imageCapture unset.
     */
    private void onCameraProviderReady(ListenableFuture<ProcessCameraProvider> cameraProviderFuture) {
        try {
            ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
            bindUseCases(cameraProvider);
        } catch (Exception e) {
            Logger2.d("ScanActivity", "Use case binding failed" + e);
        }
    }

    /**
     * Counts a shutter capture under the same event names navigateToPdfDocument uses; the two are
     * told apart by type PhotGraph versus ImportPdf.
     */
    private void reportPhotoTaken() {
        if ("from_scan_paper".equals(pageKey)) {
            Map<String, String> map_scan = new HashMap<>();
            map_scan.put("type", "PhotGraph");
            UMengAgent.onEventCount(CommonApplication.getAppContext(), "ExamToHandwriting_PhotoPage_PortSuccess", map_scan);
        } else if ("from_pic_trans".equals(pageKey)) {
            Map<String, String> map_scan = new HashMap<>();
            map_scan.put("type", "PhotGraph");
            UMengAgent.onEventCount(CommonApplication.getAppContext(), "PhotoTranslate_PhotoPage_PortSuccess", map_scan);
        }
    }

    /**
     * Maps pageKey to the showType label used in permission analytics; scan-document is checked
     * first, and unknown or null keys give an empty string.
     */
    private String getFunctionTypeName() {
        String showType = "";
        if (isFunctionScanDoc()) {
            showType = "DocumentScan";
        } else if ("from_scan_paper".equals(pageKey)) {
            showType = "ExamToHandwriting";
        } else if ("from_pic_trans".equals(pageKey)) {
            showType = "PhotoTranslate";
        } else if ("from_pdf_merge".equals(pageKey)) {
            showType = "ImageToWord";
        } else if ("from_scan_text_extraction".equals(pageKey)) {
            showType = "TextRecognition";
        }
        return showType;
    }

    private boolean isFunctionScanDoc() {
        return "from_scan_doc".equals(pageKey);
    }

    private boolean isFunctionConvertPicToPdf() {
        return "from_convert_pic_to_pdf".equals(pageKey);
    }

    /**
     * Runs on the capture executor. The frame is converted, and in the multi-shot modes its
     * rotation is read, before image.close(), because the proxy's buffers must not be used after
     * closing. Scan-document and picture-to-PDF keep frames in imagePaths; other modes open the
     * filter page with this single frame.
     */
    private void handleCapturedImage(ImageProxy image) {
        // 使用统一工具类将相机帧转换为 Bitmap
        Bitmap bitmap = BitmapConverter.INSTANCE.toBitmap(image);

        if (isFunctionConvertPicToPdf() || isFunctionScanDoc()) {
            saveCapturedBitmap(bitmap, image);
        } else {
            openFilterPage(bitmap);
        }
        image.close();
        flashOn = false;
        reportPhotoTaken();
    }

    /**
     * 初始化相机
     */
    private void initCamera() {
        // The provider listener runs on the main executor, so bindUseCases can attach the preview
        // view from the UI thread.
        executor = Executors.newSingleThreadExecutor();
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(() -> onCameraProviderReady(cameraProviderFuture), ContextCompat.getMainExecutor(this));
    }

    /**
     * Shows the home-function interstitial only when camera permission is already held, the
     * activity is not being restored, it was opened with comeFrom home_page, and the switch
     * service exists and enables it.
     */
    private void showHomeCpadGuide() {
        if (PermissionChecker.hasCameraPermission() && !restoredFromState) {
            String comeFrom = getIntent().getStringExtra("comeFrom");
            if (!TextUtils.isEmpty(comeFrom) && "home_page".equals(comeFrom)) {
                if (generalSwitchService != null) {
                    if (generalSwitchService.isOpen_FunctionHome_Cpad()) {
                        new InterstitialAdHelper().show(ScanActivity.this, PrefKeys.FUNCTION_HOME_CPAD, "scan_place");
                    }
                }
            }
        }

    }

    /**
     * The flag flips even without a camera; the icon is refreshed once the torch future completes,
     * and with no camera only the flag changes.
     */
    private void toggleFlash() {
        flashOn = !flashOn;
        if (camera != null) {
            camera.getCameraControl().enableTorch(flashOn).addListener(this::updateFlashIconOnUi,
                    ContextCompat.getMainExecutor(this));
        }
    }

    /**
     * With no pending capture and an empty list, the back and gallery strips are hidden and the
     * gallery import shown; the PDF import also needs a function outside the listed keys.
     */
    private void updateBottomViews(boolean isHaveTemp) {
        binding.multiImageBack.setVisibility(
                (isHaveTemp || imagePaths.size() > 0) ? View.VISIBLE : View.GONE);
        binding.multiGalleryRlyt.setVisibility(
                (isHaveTemp || imagePaths.size() > 0) ? View.VISIBLE : View.GONE);
        binding.importGalleryLy.setVisibility(
                (!isHaveTemp && imagePaths.size() <= 0) ? View.VISIBLE : View.GONE);
        // Modes that hide PDF import are text extraction, paper, photo translation, picture-to-PDF
        // and picture-to-Word. For example, two saved paths with isHaveTemp false show the back
        // and gallery strips and hide both imports.
        boolean isExtractOrFromPaper =
                "from_scan_text_extraction".equals(pageKey) || "from_scan_paper".equals(pageKey) || "from_pic_trans".equals(pageKey)
                        || isFunctionConvertPicToPdf() || "from_convert_pic_to_word".equals(pageKey);
        binding.importPdfLy.setVisibility(
                (!isExtractOrFromPaper && !isHaveTemp && imagePaths.size() <= 0) ? View.VISIBLE : View.GONE);
    }

    /**
     * Without camera permission, the permission overlay shows and the flash and shutter become
     * unclickable with disabled drawables; with permission, the flash icon follows flashOn.
     */
    private void updateCameraControls() {
        boolean permissionGranted = PermissionChecker.hasCameraPermission();
        binding.cameraPermissionLlyt.setVisibility(permissionGranted ? View.GONE : View.VISIBLE);
        binding.flash.setClickable(permissionGranted);
        binding.flash.setImageResource(
                permissionGranted ? (flashOn ? R.drawable.flash_open : R.drawable.flash_normal) : R.drawable.flash_unclick);
        binding.shut.setClickable(permissionGranted);
        binding.shut.setBackgroundResource(
                permissionGranted ? R.drawable.shut_button : R.drawable.shup_botton_unclick);
    }

    /**
     * Loads the file into the gallery thumbnail, using the gallery-import drawable as both
     * placeholder and error image, and shows currentSize as the badge count.
     */
    private void showThumbnail(File savedFile, int currentSize) {
        ImageLoaderUtils.displayFile(binding.multiGalleryIv, savedFile, R.drawable.scan_import_gallery,
                R.drawable.scan_import_gallery, this, 8);
        binding.multiGalleryNum.setText(String.valueOf(currentSize));
    }

    /**
     * 适配预览区域为 3:4
     */
    private void adjustPreviewHeight() {
        // Preview height is the width times 4/3, to match the 4:3 use cases. 4 / 3.0 is
        // floating-point, so a width of 1080 gives 1440, whereas integer 4 / 3 would leave the
        // height at 1080.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int previewWidth = screenWidth;
        int previewHeight = (int) (previewWidth * (4 / 3.0));
        ConstraintLayout.LayoutParams previewParams =
                (ConstraintLayout.LayoutParams) binding.cameraPreviewContainer.getLayoutParams();
        previewParams.height = previewHeight;
        binding.cameraPreviewContainer.setLayoutParams(previewParams);
        binding.cameraPreviewContainer.requestLayout();
    }

    /**
     * Preview, capture and analysis all request 4:3, and capture and analysis use ROTATION_0.
     * unbindAll clears earlier bindings before the back camera is bound to this activity's
     * lifecycle, and the surface provider is attached after binding. A binding failure is only
     * logged.
     */
    private void bindUseCases(ProcessCameraProvider cameraProvider) {
        Preview preview = new Preview.Builder().setTargetAspectRatio(AspectRatio.RATIO_4_3).build();
        imageCapture =
                new ImageCapture.Builder().setTargetAspectRatio(AspectRatio.RATIO_4_3).setTargetRotation(Surface.ROTATION_0).build();
        ImageAnalysis imageAnalysis =
                new ImageAnalysis.Builder().setTargetAspectRatio(AspectRatio.RATIO_4_3).setTargetRotation(Surface.ROTATION_0).build();

        CameraSelector cameraSelector =
                new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
        try {
            cameraProvider.unbindAll();
            camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture, imageAnalysis);
            preview.setSurfaceProvider(binding.svCamera.getSurfaceProvider());
        } catch (Exception e) {
            Logger2.d("ScanActivity", "Use case binding failed" + e);
        }
    }


    /**
     * Clears imagePaths, then rereads pageKey and the add/retake flags from the intent, overriding
     * the injected values; getStringExtra gives null when the key is absent.
     */
    private void initFromIntent() {

        imagePaths.clear();
        if (getIntent() != null) {
            pageKey = getIntent().getStringExtra("form_page_Key");
            addingNewPhoto = getIntent().getBooleanExtra("isAddingNewPhoto", false);
            retakingPhoto = getIntent().getBooleanExtra("isRetakingPhoto", false);
            LogUtils.d("ScanActivity", "mPageKey----init----" + pageKey + "--isAddingNewPhoto--" + addingNewPhoto + "--isRetakingPhoto---" + retakingPhoto);

            // Only photo translation sets isRendering, and nothing here clears it.
            if (!TextUtils.isEmpty(pageKey) && pageKey.equals("from_pic_trans")) {
                isRendering = true;
            }

            // Scan-document logs its display event; photo translation shows the language row
            // instead.
            if (isFunctionScanDoc()) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "take_photo_to_pdf_home_display");

            } else if ("from_pic_trans".equals(pageKey))
                binding.languageRlyt.setVisibility(View.VISIBLE);
            // Starts with no pending capture, so the gallery import shows and the back and gallery
            // strips are hidden.
            updateBottomViews(false);
            showHomeCpadGuide();
        }
    }

    /**
     * Fast repeat clicks are ignored. While the codes are still auto and zh, the stored left and
     * right selections are reset to 0 before the popup opens; id decides which side the popup
     * edits and where it anchors.
     */
    private void showLanguagePicker(int id) {
        if (AppUtils.isFastClick()) {
            return;
        }
        if (fromLanguage.equals("auto") && toLanguage.equals("zh")) {
            PrefsUtil.getInstance().putInt("left_selection", 0);
            PrefsUtil.getInstance().putInt("right_selection", 0);
        }
        LanguagePopupWindow languagePopupWindow = new LanguagePopupWindow(this, id == R.id.tv_left_language);
        languagePopupWindow.setListener(new LanguagePopupWindow.LanguagePopupListener() {
            @Override
            public void onSelected(SelectLanguageBean source, SelectLanguageBean target) {
                fromLanguage = source.getNameCode();
                toLanguage = target.getNameCode();
                binding.tvLeftLanguage.setText(source.getNameCn());
                binding.tvRightLanguage.setText(target.getNameCn());

            }

            @Override
            public void onClose() {

            }
        });
        languagePopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.public_transarent_drawable));
        languagePopupWindow.showAtLocation(id == R.id.tv_left_language ? binding.tvLeftLanguage : binding.tvRightLanguage,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Pre-R storage path for PDF import. A first-time request shows the message page unless
     * permission is held or the activity is being restored; a previous denial opens the repair
     * guide instead. In every case the system request then follows in requestPermissionFlow.
     */
    private void requestStoragePermission(String showType) {
        if (!PrefsUtil.getInstance().getBoolean("PERMISSION_STORAGE_DENIED", false)) {
            // 首次申请：如果已被恢复（配置变化），跳过拉起申请权限界面
            if (!PermissionChecker.hasStoragePermission() && !restoredFromState) {
                Intent intent = new Intent(this, com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("permission_repair_key", PermissionConstants.PERMISSION_STORAGE);
                startActivity(intent);

                // With a null showType the analytics are skipped, but the page has already been
                // started.
                if (showType != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_show", map);
                }
            }
        } else {
            // 曾拒绝：显示权限修复引导页
            showPermissionRepairGuide(showType);
        }

        // 请求系统权限
        requestPermissionFlow(showType);
    }

    /**
     * Acts only in scan-document and picture-to-PDF modes. Add mode posts the paths as
     * from_scan_doc_add and closes. Retake mode posts them as from_scan_doc_retake, opens the
     * multi filter page and closes. Otherwise the quota check chooses between the multi filter
     * page and the VIP purchase page; the VIP branch leaves this screen open.
     */
    private void openMultiGallery() {
        if (isFunctionScanDoc() || isFunctionConvertPicToPdf()) {
            LogUtils.d("isAddingNewPhoto----" + addingNewPhoto + "---isRetakingPhoto-" + retakingPhoto);
            if (addingNewPhoto) {//相机页面新增逻辑
                EventBusManager.getInstance().post(new AddPicFileEvent(imagePaths,
                        "from_scan_doc_add"), "add_pic_file_select");
                finish();//关闭当前界面
            } else if (retakingPhoto) {//相机页面重拍逻辑
                EventBusManager.getInstance().post(new AddPicFileEvent(imagePaths,
                        "from_scan_doc_retake"), "add_pic_file_select");
                RouterManager.getInstance().build("/pdfocr/FilterMultipleActivity")
                        .withStringArrayList("ImageItem_list", imagePaths)
                        .withString("form_page_Key", pageKey).navigation(this);
                finish();
            } else {
                if (canUseScanFunction()) {
                    RouterManager.getInstance().build("/pdfocr/FilterMultipleActivity")
                            .withStringArrayList("ImageItem_list", imagePaths)
                            .withString("form_page_Key", pageKey).navigation(this);
                    finish();
                } else {
                    RouterManager.getInstance().build("/vip/EasypayVipFuncActivity")
                            .withString("uMengStr", "ScanOcr")
                            .withString("pageFunction", "FUNCTION_DOCUMENT_SCANNING")
                            .withString("pageScene", "FUNCTIONINFOTYPE_SCANOCR_BOTTON_CLICK")
                            .withString("pageStyle", "default")
                            .withString("toType", "vip_pop_comefrom_func_ocr")
                            .withBoolean("showVideoAds", false)
                            .navigation(this);
                }
            }
            // Runs after whichever branch above ran, so the multi-image page is closed even when
            // the VIP page was shown.
            if (fromMultiImage) {
                EventBusManager.getInstance().post(new CloseMultiImageEvent(), "close_multi_image_activity");
            }
        }
    }

    /**
     * Runs on the capture executor. The file is written to the app's internal files directory with
     * the frame's rotation; on IOException nothing is added and the UI is not updated.
     */
    private void saveCapturedBitmap(Bitmap bitmap, ImageProxy image) {
        try {
            File saved = BitmapConverter.INSTANCE.saveBitmap(bitmap, getFilesDir(), false, image.getImageInfo().getRotationDegrees());
            this.imagePaths.add(saved.getPath());
            runOnUiThread(() -> ScanActivity.this.showCapturedFile(saved));

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the frame over through the DocDetectSession singleton rather than as an extra, then
     * opens the single-image filter page with the mode and language codes.
     */
    private void openFilterPage(Bitmap bitmap) {
        Mat bi = BitmapConverter.bitmapToMat(bitmap);
        DocDetectSession.INSTANCE.setMat(bi);

        RouterManager.getInstance().build("/pdfocr/FilterActivity")
                .withString("form_page_Key", pageKey)
                .withString("from_language_code", fromLanguage)
                .withString("to_language_code", toLanguage)
                .navigation(this);
    }

    /**
     * Logs the guide view when a showType is given, asks for background-open permission, then
     * starts the storage repair guide.
     */
    private void showPermissionRepairGuide(String showType) {
        if (showType != null) {
            Map<String, String> map = new HashMap<>();
            map.put("showType", showType);
            UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_page_show", map);
        }

        PublicPermissionUtil.toSetOpenInBackgroundPermission(ScanActivity.this, 0);
        Intent intentGuide = new Intent(this, PermissionRepairGuideActivity.class);
        intentGuide.putExtra("permission_repair_key", PermissionConstants.PERMISSION_STORAGE);
        intentGuide.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PublicPermissionUtil.startGuideActivity(ScanActivity.this, intentGuide, 0, false, false);
    }

    /**
     * Counts a plain refusal only when doNotAskAgain is false, and broadcasts 2 on
     * pic_picmainviewmodel_message in every case.
     */
    private void onStoragePermissionDenied(String showType, boolean doNotAskAgain) {
        if (showType != null) {
            Map<String, String> map = new HashMap<>();
            map.put("showType", showType);
            if (!doNotAskAgain) {
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no1", map);
            }
        }
        EventBusManager.getInstance().post(new IntHolder(2), "pic_picmainviewmodel_message");
    }

    /**
     * The first grant is counted once, guarded by the IS_PERMISSION_YES preference, and labelled
     * from getFunctionTypeName rather than showType. Then the PDF page opens and 1 is broadcast.
     */
    private void onStoragePermissionGranted(String showType) {
        if (!PrefsUtil.getInstance().getBoolean("IS_PERMISSION_YES", false)) {
            PrefsUtil.getInstance().putBoolean("IS_PERMISSION_YES", true);
            Map<String, String> map = new HashMap<>();
            map.put("showType", getFunctionTypeName());
            UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_ok1", map);
        }
        if (PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_OK", false)) {
            PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_OK", true);
        }
        {
            LogUtils.d("checkStoragePermission--requestSuccess-");
            navigateToPdfDocument();
            EventBusManager.getInstance().post(new IntHolder(1), "pic_picmainviewmodel_message");
        }

    }

    /**
     * The OpenCV load result is only logged; camera start, preview sizing and the 2-second hint go
     * ahead either way.
     */
    private void initCameraSetup() {
        if (OpenCVLoader.initLocal()) {
            LogUtils.d("ScanActivity", "Internal OpenCV library success");
        } else {
            LogUtils.d("ScanActivity", "Internal OpenCV library not found.");
        }

        initCamera();
        adjustPreviewHeight();
        showLoadingHint();
    }

    /**
     * Every listed view routes to onClick, which dispatches on the view id.
     */
    private void setClickListeners() {
        binding.tvLeftLanguage.setOnClickListener(this);
        binding.tvRightLanguage.setOnClickListener(this);
        binding.shut.setOnClickListener(this);
        binding.importPdfLy.setOnClickListener(this);
        binding.multiImageBack.setOnClickListener(this);
        binding.multiGalleryRlyt.setOnClickListener(this);
        binding.flash.setOnClickListener(this);
        binding.autoIdentify.setOnClickListener(this);
        binding.importGalleryLy.setOnClickListener(this);
        binding.cameraPermissionBtn.setOnClickListener(this);
    }

    // 显示加载提示，2 秒后隐藏
    private void showLoadingHint() {
        binding.cameraToastTv.setVisibility(View.VISIBLE);
        new Handler().postDelayed(this::hideLoadingHint, 2000L);
    }

    @Override
    public int initVariableId() {
        return BR.scanViewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // A non-null bundle means the activity is being recreated; restoredFromState then
        // suppresses the home interstitial and the storage message page.
        if (savedInstanceState != null) {
            restoredFromState = true;
        }
        return R.layout.activity_doc_scan;
    }

    /**
     * Setup order is route injection, event registration, intent read, camera start, permission
     * check, then click listeners; initFromIntent rereads keys that injection already filled, so
     * its values win.
     */
    @Override
    public void initData() {
        // 注入 ARouter 参数
        RouterManager.getInstance().inject(this);
        // 注册EventBus
        EventBusManager.getInstance().register(this);
        UMengAgent.onEvent(CommonApplication.getAppContext(), "preview_show");
        // 初始化意图信息
        initFromIntent();
        // 初始化相机环境
        initCameraSetup();
        // 检查相机权限
        checkCameraPermission();
        // 设置UI控件的点击事件
        setClickListeners();

    }

    /**
     * When on, the bounding-box overlay shows and the icon is auto_identify_normal; when off, the
     * overlay hides and the icon is auto_identify_open.
     */
    void toggleAutoIdentify() {
        autoIdentify = !autoIdentify;
        binding.autoIdentify.setImageResource(
                autoIdentify ? R.drawable.auto_identify_normal : R.drawable.auto_identify_open);
        binding.ivBoundingBox.setVisibility(autoIdentify ? View.VISIBLE : View.GONE);
    }

    /**
     * 相机权限请求
     */
    public void checkCameraPermission() {
        // Controls are refreshed first, so the overlay matches the current permission even on the
        // early return.
        updateCameraControls();

        if (PermissionChecker.hasCameraPermission()) {
            return;
        }
        // 未拒绝过相机权限时显示权限说明页
        if (!PrefsUtil.getInstance().getBoolean("PERMISSION_CAMERA_DENIED", false)
                && !PermissionChecker.hasCameraPermission()) {
            // The explanation page appears only if the camera was never recorded as denied; the
            // system request below runs either way.
            Intent messageIntent = new Intent(ScanActivity.this,
                    com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity.class);
            messageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            messageIntent.putExtra("permission_repair_key", 1012);
            startActivity(messageIntent);

            Map<String, String> map = new HashMap<>();
            map.put("showType", getFunctionTypeName());
            UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor3_show", map);
        }

        // The settings path opens the repair guide. A grant re-enables the controls and broadcasts
        // 1. A denial broadcasts 2 and is counted as click_no1, or as click_ok when doNotAskAgain
        // is set.
        PermissionJump.requestCamera(new PermissionJump.PermissionCallback() {
            @Override
            public void onOpenSettings() {
                Map<String, String> map = new HashMap<>();
                map.put("showType", getFunctionTypeName());
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor3_page_show", map);
                PublicPermissionUtil.toSetOpenInBackgroundPermission(ScanActivity.this, 0);
                Intent intent = new Intent(ScanActivity.this, com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity.class);
                intent.putExtra("permission_repair_key", 1012);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PublicPermissionUtil.startGuideActivity(ScanActivity.this, intent, 0, false, false);
            }

            @Override
            public void onGranted() {
                Map<String, String> map = new HashMap<>();
                map.put("showType", getFunctionTypeName());
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor3_click_ok1", map);
                updateCameraControls();
                EventBusManager.getInstance().post(new IntHolder(1), "pic_picmainviewmodel_message");
            }

            @Override
            public void onDenied(List<String> notGranted, boolean doNotAskAgain) {
                Map<String, String> map = new HashMap<>();
                map.put("showType", getFunctionTypeName());
                if (!doNotAskAgain) {
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor3_click_no1", map);
                } else {
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor3_click_ok", map);
                }
                EventBusManager.getInstance().post(new IntHolder(2), "pic_picmainviewmodel_message");
            }
        });
    }

    /**
     * 导入 PDF 入口：检查全部文件访问权限
     */
    public void checkAllFilesAccess(String showType) {
        {
            LogUtils.d("checkStoragePermission---");
            // On Android 11 and later, all-files access is checked; if it is missing, the guide
            // opens with request 1100 and onActivityResult continues the chain. Older versions use
            // the runtime storage flow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    Intent intent = new Intent(ScanActivity.this, PermissionAllFileAccessGuideActivity.class);
                    intent.putExtra("permission_function_key", PermissionConstants.PERMISSION_STORAGE);
                    startActivityForResult(intent, 1100);
                } else {
                    navigateToPdfDocument();
                }
            } else {
                requestStoragePermission(showType);
            }
        }
    }


    /**
     * Gallery import path. Unlike requestStoragePermission, a previous denial only counts a
     * one-time click_no2 event instead of opening the guide. The system request then runs, and a
     * grant leads to navigateToImageEditor.
     */
    public void checkStoragePermissionForImport(String showType) {
        LogUtils.d("checkStoragePermission---");
        if (!PrefsUtil.getInstance().getBoolean("PERMISSION_STORAGE_DENIED", false)) {

            // 首次申请：如果已被恢复（配置变化），跳过拉起申请权限界面
            if (!PermissionChecker.hasStoragePermission() && !restoredFromState) {
                Intent intent = new Intent(ScanActivity.this, com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("permission_repair_key", PermissionConstants.PERMISSION_STORAGE);
                startActivity(intent);

                if (showType != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_show", map);
                }
            }
        } else {
            if (showType != null) {
                if(!PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_NO", false)){
                    Map<String, String> map = new HashMap<>();
                    PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_NO", true);
                    map.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no2", map);
                }
            }
        }

        PermissionJump.requestStorage(new PermissionJump.PermissionCallback() {
            @Override
            public void onOpenSettings() {
                if (showType != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_page_show", map);
                }
                PublicPermissionUtil.toSetOpenInBackgroundPermission(ScanActivity.this, 0);
                Intent intentGuide = new Intent(ScanActivity.this, PermissionRepairGuideActivity.class);
                intentGuide.putExtra("permission_repair_key", PermissionConstants.PERMISSION_STORAGE);
                intentGuide.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PublicPermissionUtil.startGuideActivity(ScanActivity.this, intentGuide, 0, false, false);
            }

            @Override
            public void onGranted() {
                if (showType != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", showType);
                    // The grant is counted only once, through IS_PERMISSION_YES, a preference
                    // shared with onStoragePermissionGranted.
                    if (!PrefsUtil.getInstance().getBoolean("IS_PERMISSION_YES", false)) {
                        PrefsUtil.getInstance().putBoolean("IS_PERMISSION_YES", true);
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_ok", map);
                    }

                }
                if (PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_OK", false)) {
                    PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_OK", true);
                }
                {
                    LogUtils.d("checkStoragePermission--requestSuccess-");
                    navigateToImageEditor();
                    EventBusManager.getInstance().post(new IntHolder(1), "pic_picmainviewmodel_message");
                }
            }

            @Override
            public void onDenied(List<String> notGranted, boolean doNotAskAgain) {
                if (showType != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", showType);
                    if (!doNotAskAgain) {
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no1", map);
                    }
                }
                EventBusManager.getInstance().post(new IntHolder(2), "pic_picmainviewmodel_message");
            }
        });
    }


    /**
     * Works on the given list in place. For example, with three paths the third file is deleted
     * and removed, and the second is shown with count 2. Once the list empties the thumbnail is
     * left as it is, and onClick's updateBottomViews(false) then hides the strip.
     */
    public void removeLastImage(List<String> imageUris) {
        if (imageUris == null || imageUris.isEmpty()) return;

        // 删除最后一个图片文件
        File lastImageFile = new File(imageUris.get(imageUris.size() - 1));
        if (lastImageFile.exists() && lastImageFile.isFile()) {
            lastImageFile.delete(); // 删除文件
        }

        // 从路径列表移除记录
        imageUris.remove(imageUris.size() - 1);

        // 更新预览：加载新的最后一张图片
        if (imageUris.size() > 0) {
            File previousFile = new File(imageUris.get(imageUris.size() - 1));
            if (previousFile.exists() && previousFile.isFile()) {
                showThumbnail(previousFile, imageUris.size());
            }
        }
    }

    /**
     * 页面返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request 101 with OK finishes with OK. Request 1100 returns from the all-files guide: if
        // the guide reports OK but access is still missing, system settings open under 1001.
        // Request 1001 returns from settings and opens the PDF page once access is granted.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 1001) { // 普通全部文件
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    navigateToPdfDocument();
                }
            }
        } else if (requestCode == 1100) { // 从全部文件引导页返回
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (resultCode == RESULT_OK && !Environment.isExternalStorageManager()) {
                    // 用户从引导页返回后，若未授予权限，引导直接跳到系统设置
                    Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                    intent.setData(Uri.parse("package:" + CommonApplication.getAppContext().getPackageName()));
                    startActivityForResult(intent, 1001);
                }
            }
        }
    }


    @Subscriber(tag = "add_pic_file_select", mode = ThreadMode.MAIN)
    public void onAddPicFileListEvent(AddPicFileEvent result) {
        LogUtils.d("onAddPicFileListEvent---ADD_PIC_FILE_SELECT--" + result);
        // Closes this screen when a page reports a non-empty selection on add_pic_file_select;
        // empty or null lists are ignored.
        if (result != null) {
            if (result.getPicFileList() != null && !result.getPicFileList().isEmpty()) {
                finish();
            }

        }
    }

    /**
     * The shutter, flash, auto-identify, gallery strip, back and permission buttons return after
     * handling; the imports and language labels fall through to the end.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.multi_gallery_rlyt) {
            openMultiGallery();
            return;
        } else if (id == R.id.multi_image_back) {
            // Drops the newest capture, then recomputes the strips so the imports return when no
            // captures remain.
            removeLastImage(imagePaths);
            updateBottomViews(false);
            return;
        } else if (id == R.id.camera_permission_btn) {
            checkCameraPermission();
            return;
        } else if (id == R.id.shut) {
            // Analytics follow the capture request; the capture itself completes later on the
            // executor.
            takePhoto();
            if (isFunctionScanDoc()) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "take_photo_to_pdf_home_click_camera_capture_button");
            }
            UMengAgent.onEvent(CommonApplication.getAppContext(), "scan_click_photo");
            return;
        } else if (id == R.id.flash) {
            toggleFlash();
            return;
        } else if (id == R.id.auto_identify) {
            toggleAutoIdentify();
            return;
        } else if (id == R.id.import_gallery_ly) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "scan_gallery_import");
            if (isFunctionScanDoc()) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "take_photo_to_pdf_home_click_album_import_button");
            }
            // The string passed becomes showType in the permission analytics.
            checkStoragePermissionForImport("import_pic_intro");
        } else if (id == R.id.import_pdf_ly) {
            checkAllFilesAccess("import_pdf_intro");
        } else if (id == R.id.tv_left_language || id == R.id.tv_right_language) {
            showLanguagePicker(id);
        }
    }

    @Override
    public void onDestroy() {
        // Posts to interstitial_to_home_message first, then stops the capture executor and
        // unregisters before the base teardown.
        EventBusManager.getInstance().post(new EventMessage(1), "interstitial_to_home_message");
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
        // 注销EventBus
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // statusBarView comes from the base class; the status bar is styled black with light text
        // only when it exists.
        if (statusBarView != null) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.public_black)
                    .statusBarDarkFont(false, 0.2f)
                    .init();
        }

        // Refreshes the controls once permission is held, for example after returning from the
        // settings or guide page.
        if (PermissionChecker.hasCameraPermission()) {
            updateCameraControls();
        }
    }


    private void hideLoadingHint() {
        binding.cameraToastTv.setVisibility(View.GONE);
    }

    private void updateFlashIcon() {
        binding.flash.setImageResource(flashOn ? R.drawable.flash_open : R.drawable.flash_normal);
    }

    /**
     * The torch listener already runs on the main executor; runOnUiThread keeps the icon update on
     * the UI thread either way.
     */
    private void updateFlashIconOnUi() {
        runOnUiThread(this::updateFlashIcon);
    }

    /**
     * Wraps the storage request so that its three outcomes go to the shared handlers used by PDF
     * import.
     */
    private void requestPermissionFlow(String showType) {

        PermissionJump.requestStorage(new PermissionJump.PermissionCallback() {
            @Override
            public void onOpenSettings() {
                showPermissionRepairGuide(showType);
            }

            @Override
            public void onGranted() {
                onStoragePermissionGranted(showType);
            }

            @Override
            public void onDenied(List<String> notGranted, boolean doNotAskAgain) {
                onStoragePermissionDenied(showType, doNotAskAgain);
            }
        });
    }

    private void takePhoto() {
        // Capture callbacks run on the executor, not the UI thread, and handleCapturedImage closes
        // the ImageProxy. Errors are only logged, so a failed shot leaves nothing in the UI.
        imageCapture.takePicture(executor, new ImageCapture.OnImageCapturedCallback() {
            @Override
            public void onCaptureSuccess(@NonNull ImageProxy image) {
                handleCapturedImage(image);
            }

            @Override
            public void onError(@NonNull ImageCaptureException exception) {
                LogUtils.d("onCaptureonError--------" + exception);
            }
        });
    }

}
