/*
 * Hosts the crop screen. initData injects the route fields and loads the source image into a Mat;
 * when an image is found, it sets up the toolbar and buttons and starts corner detection on a
 * scaled copy, showing the loading indicator until points arrive. Button clicks go to the view
 * model, which rotates, resets or crops the CropImageView and reports the crop back through
 * onCropped. The page key decides what follows a crop: text extraction runs OCR and opens the text
 * result screen, while any other key opens the filter screen, and the OCR-success and filter paths
 * both finish this activity.
 */
package com.dranemex.module.docmanager.docdetect.crop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwnerKt;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.bean.OCRResponseData;
import com.dranemex.module.docmanager.databinding.ActivityDocCropBinding;
import com.dranemex.module.docmanager.docdetect.DocDetectSession;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.open.umeng.push.UMengAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;

import org.opencv.core.Mat;

import unnamed.BR;
import unnamed.BitmapConverter;
import unnamed.CropOcrCallback;
import unnamed.GeneralSwitchService;
import unnamed.RouterManager;
import unnamed.VipService;

@Route(path = "/pdfocr/CropActivity")
public class CropActivity extends BaseActivity<ActivityDocCropBinding, CropViewModel> implements View.OnClickListener, CropViewModel.CropCallback {

    /**
     * Path of the image file to crop; when it is null or the file is missing, loadImage falls back
     * to the shared detection session.
     */
    @Autowired(name = "ImageItem_path")
    String imagePath;

    /**
     * Names the screen that opened this one; "from_scan_text_extraction" sends a crop to OCR and
     * puts it behind the VIP check in onClick.
     */
    @Autowired(name = "form_page_Key")
    String pageKey;

    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipInfoService;

    /**
     * Image being cropped; stays null when neither the file nor the session yields one, and
     * initData then closes the screen.
     */
    private Mat sourceMat;
    /**
     * Holds the corner-detection subscription so that onDestroy can dispose it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private TextView toolbarTitle;
    private View toolbarView;

    @Override
    public void initData() {
        // Injection must run before loadImage, which reads imagePath.
        RouterManager.getInstance().inject(this);
        loadImage();
        // Without an image there is nothing to show or crop, so the activity finishes before the
        // layout is built.
        if (sourceMat == null) {
            finish();
            return;
        }
        initLayout();
    }

    public void loadImage() {
        // A readable file at imagePath takes priority; otherwise the Mat held by DocDetectSession
        // is reused, and if that is null too, sourceMat keeps its prior value.
        if (imagePath != null && new File(imagePath).exists()) {
            sourceMat = BitmapConverter.bitmapToMat(BitmapFactory.decodeFile(imagePath));
        } else {
            if (DocDetectSession.INSTANCE.getMat() != null) {
                sourceMat = DocDetectSession.INSTANCE.getMat();
            }
        }
    }

    /**
     * Shows the loading indicator and hands the cropped Mat to the view model for OCR and upload.
     * On success it opens the OCR text screen with the response and closes this one; on error it
     * only hides the indicator, leaving the user on the crop screen.
     */
    private void runOcr(Mat croppedMat) {
        LogUtils.d("crop()-----loading.start()---");
        binding.loading.startLoading();
        binding.loading.setVisibility(View.VISIBLE);
        LifecycleOwnerKt.getLifecycleScope(this);
        viewModel.performOCRAndUpload(this, croppedMat, new CropOcrCallback() {
            @Override
            public void onSuccess(@NonNull OCRResponseData ocrResponse) {
                RouterManager.getInstance()
                        .build("/pdfocr/TextOCRActivity")
                        .withSerializable("ocrResponseKey", ocrResponse)
                        .navigation(CropActivity.this);
                binding.loading.stopLoading();
                binding.loading.setVisibility(View.GONE);
                finish();
            }

            @Override
            public void onError(@NonNull Exception e) {
                binding.loading.stopLoading();
                binding.loading.setVisibility(View.GONE);
            }
        });
    }

    private void initLayout() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "crop_rotate_show");
        toolbarTitle = findViewById(R.id.public_toolbar_title);
        toolbarTitle.setText(getString(R.string.crop_result_top_title));
        toolbarView = findViewById(R.id.public_toolbar_view);
        findViewById(R.id.public_toolbar_rl).setBackgroundColor(getResources().getColor(R.color.public_white));
        binding.cropLeftLy.setOnClickListener(this);
        binding.cropRightLy.setOnClickListener(this);
        binding.cropAutoLy.setOnClickListener(this);
        binding.cropAllLy.setOnClickListener(this);
        binding.crop.setOnClickListener(this);
        toolbarView.setVisibility(View.GONE);
        binding.loading.startLoading();
        binding.loading.setVisibility(View.VISIBLE);
        // Detection runs on a scaled copy of the source rather than the full-size Mat; the
        // indicator started above is hidden in onCropPointsResult.
        Bitmap bitmap = BitmapConverter.toBitmap(viewModel.scaleMat(sourceMat));
        // The subscription is kept so that detection still running when the activity is destroyed
        // gets disposed.
        Disposable disposable = binding.pictureCropped.detectCorners(this, bitmap, this::onCropPointsResult);
        disposables.add(disposable);
    }

    private void onCropPointsResult(Point[] points) {
        LogUtils.d("cropPoints------" + points);
        binding.loading.stopLoading();
        binding.loading.setVisibility(View.GONE);
    }

    @Override
    public void onCropped(@Nullable Mat output) {
        LogUtils.d("crop()-----mPageKey---" + pageKey);
        if ("from_scan_text_extraction".equals(pageKey)) {
            runOcr(output);
        } else {
            RouterManager.getInstance()
                    .build("/pdfocr/FilterActivity")
                    .withString("form_page_Key", pageKey)
                    .navigation(CropActivity.this);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.crop) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "crop_rotate_click_next");
            // Text extraction for non-VIP users opens the VIP page instead of cropping
            if (vipInfoService != null && !vipInfoService.isVip("scan_ocr") && "from_scan_text_extraction".equals(pageKey)) {
                // When the VIP switch is off, or either service is null, this falls through to the
                // crop below.
                if (generalSwitchService != null && generalSwitchService.isOpenVip()) {
                    RouterManager.getInstance()
                            .build("/vip/EasypayVipNormalActivity")
                            .withString("uMengStr", "ScanOcr")
                            .withString("pageFunction", "FUNCTION_TEXT_EXTRACTIO")
                            .withString("pageScene", "FUNCTIONINFOTYPE_CROP_PAGE_OK_BUTTO")
                            .withString("pageStyle", "default")
                            .withString("toType", "vip_pop_comefrom_func_ocr")
                            .withBoolean("showVideoAds", true)
                            .navigation(CropActivity.this);
                    return;
                }
            }
            // The view model reports the cropped image back to this activity through onCropped.
            viewModel.crop(this, binding.pictureCropped, this);
        } else if (id == R.id.crop_left_ly) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "scan_gallery_import");
            // The boolean tells the left rotate button from the right one.
            viewModel.rotate(binding.pictureCropped, true, this);
        } else if (id == R.id.crop_right_ly) {
            viewModel.rotate(binding.pictureCropped, false, this);
        } else if (id == R.id.crop_auto_ly) {
            viewModel.resetCorners(binding.pictureCropped, this);
        } else if (id == R.id.crop_all_ly) {
            viewModel.reset(binding.pictureCropped);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any corner detection still pending when the screen goes away.
        disposables.dispose();
    }

    @Override
    public void onResume() {
        // Sets a white status bar with dark icons on every resume, before the base class runs its
        // onResume.
        ImmersionBar.with(this).statusBarColor(R.color.public_white).statusBarDarkFont(true, 0.2f).init();
        super.onResume();
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_doc_crop;
    }

    @Override
    public int initVariableId() {
        return BR.cropViewModel;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
