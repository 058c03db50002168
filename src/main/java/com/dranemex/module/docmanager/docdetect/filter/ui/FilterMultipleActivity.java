/*
 * Hosts the page where scanned or imported pictures are reviewed, rotated, cropped, watermarked,
 * reordered and exported. The ViewModel holds the image list as LiveData, and each emission is
 * pushed into both the grid adapter and the crop pager adapter. updateMode is then called with the
 * count, and mode changes arriving through getModeLiveData switch between the single and grid
 * overview layouts. formPageKey is injected first in initData and selects the scan-document or
 * picture-to-PDF flow, which changes the visible controls, the add-photo route, save handling and
 * back handling. isOverview and currentIndex are shared by the pager, arrow, delete and rotate
 * actions. New pictures arrive through activity results or a bus event, and every export or save
 * passes a VIP or quota check first.
 */
package com.dranemex.module.docmanager.docdetect.filter.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.bean.OCRResponseData;
import com.dranemex.module.docmanager.bean.ScannedImage;
import com.dranemex.module.docmanager.databinding.ActivityFilterMultipleBinding;
import com.dranemex.module.docmanager.docdetect.filter.adapter.CropSinglePagerAdapter;
import com.dranemex.module.docmanager.docdetect.filter.adapter.FilterMultipleImageAdapter;
import com.dranemex.module.docmanager.docdetect.filter.model.FilterMultipleViewModel;
import com.dranemex.module.docmanager.docdetect.image.ImageProcessingManager;
import com.dranemex.module.docmanager.docdetect.view.CropImageView;
import com.dranemex.module.docmanager.mvvm.ui.MultipleFunctionDialogFragment;
import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog;
import com.dranemex.module.docmanager.util.DocumentItemDecoration;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.open.umeng.push.UMengAgent;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.ConvertWordCallback;
import unnamed.MultipleFunctionListener;
import unnamed.RouterManager;
import unnamed.BR;
import unnamed.DialogCallback;
import unnamed.ConfirmDialog;
import unnamed.AddPicFileEvent;
import unnamed.Logger2;
import unnamed.EventBusManager;
import unnamed.GeneralSwitchService;
import unnamed.VipService;
import unnamed.VipPayPresenter;
import unnamed.AdServiceManager;
import unnamed.ScanQuotaChecker;

/**
 * Reachable at this route path; the Autowired fields below are filled by
 * FilterMultipleActivity$$ARouter$$Autowired when initData calls inject.
 */
@Route(path = "/pdfocr/FilterMultipleActivity")
public class FilterMultipleActivity extends BaseActivity<ActivityFilterMultipleBinding, FilterMultipleViewModel> implements View.OnClickListener {
    /**
     * Only "from_scan_doc" and "from_convert_pic_to_pdf" are compared in this class; any other
     * value, or null, leaves the report labels empty and skips every flow-specific branch in
     * layout, add-photo and save handling.
     */
    @Autowired(name = "form_page_Key")
    String formPageKey;
    private FilterMultipleImageAdapter imageAdapter;
    private CropSinglePagerAdapter cropPagerAdapter;
    /**
     * Position of the page shown in the crop pager; page-change callbacks, grid taps and pager
     * deletions update it, and delete, rotate, arrow and indicator code read it.
     */
    private int currentIndex = 0;
    /**
     * Passed to the crop pager adapter and disposed in onDestroy, so subscriptions placed in it
     * end with the activity.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * True while the single or grid overview is shown and false in the crop pager; onBackPressed
     * and onResume use it to pick what to show.
     */
    private boolean isOverview = true;
    /**
     * Report labels set in initFromIntent, together with pageScene below; both stay empty unless
     * formPageKey matches one of the two known flows.
     */
    private String pageFunction = "";

    private String pageScene = "";
    /**
     * Count snapshot taken in refreshAll; the rest of the class asks the ViewModel for the live
     * count instead.
     */
    private int imageCount = 0;
    /**
     * Created on the first PDF export and reused by later ones; dismissed and cleared in
     * onDestroy.
     */
    private PicToPdfProgressExportDialog exportDialog;
    /**
     * Set by setEditingEnabled to the opposite of the processing flag; onMove and
     * isLongPressDragEnabled both read it, so drags only start and move while no processing is
     * reported.
     */
    private boolean isDragEnabled = false; // 控制拖拽的默认状态
    private boolean isOrderChanged = false; // 记录顺序是否改变
    /**
     * Tell confirmDeleteImage whether a deletion came from the pager, which must also clamp
     * currentIndex and refresh the indicator, or from the grid.
     */
    private int pageDeleteCode = 1;
    private int gridDeleteCode = 2;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_filter_multiple;
    }

    @Override
    public int initVariableId() {
        // BR id of the layout variable that receives the ViewModel.
        return BR.filterMultipleViewModel;
    }

    /**
     * Looked up by route path during inject and may stay null; checkVipPermission treats a null
     * switch service as VIP required.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipInfoService;

    /**
     * Order matters: inject must run first so that formPageKey and both services are set before
     * the processing mode, report labels and title read them. The adapters built in initViews
     * start from the list that initFromIntent has just filled, and refreshAll then starts
     * processing each image.
     */
    @Override
    public void initData() {
        RouterManager.getInstance().inject(this);
        // Enables onAddPicFileListEvent; paired with the unregister call in onDestroy.
        EventBusManager.getInstance().register(this);
        // The processing manager learns the active flow before refreshAll processes any image.
        ImageProcessingManager.INSTANCE.setProcessingMode(formPageKey);

        initFromIntent();
        initViews();
        refreshAll();

    }


    /**
     * Derives report labels from formPageKey and seeds the ViewModel with the paths passed under
     * "ImageItem_list"; a missing list leaves the ViewModel without images.
     */
    private void initFromIntent() {
        if (!TextUtils.isEmpty(formPageKey)) {
            if ("from_convert_pic_to_pdf".equals(formPageKey)) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "image_to_pdf_enter_crop_page");
                pageFunction = "FUNCTION_IMAGE_PDF";
                pageScene = "pic";
            } else if ("from_scan_doc".equals(formPageKey)) {
                pageFunction = "FUNCTION_DOCUMENT_SCANNING";
                pageScene = "pic";
            }
        }

        // 获取从上一个页面传来的数据
        ArrayList<String> imagesPathList = getIntent().getStringArrayListExtra("ImageItem_list");
        if (imagesPathList != null) {
            for (String path : imagesPathList) {
                viewModel.addImage(new ScannedImage(path));
            }
        }
        UMengAgent.onEvent(CommonApplication.getAppContext(), "take_photo_to_pdf_enter_crop_page");
    }

    private void initViews() {
        showNetworkHint(binding.noNetworkToastText); // 检查网络并显示提示

        initTitle(); // 初始化标题显示

        // 事件绑定
        bindClickListeners();
        setupPager();
        setupRecycler();

    }

    /**
     * Starts processing for every image already present, then refreshes the page-count label and
     * requests VIP information.
     */
    private void refreshAll() {
        releaseAllImages();
        imageCount = viewModel.getImageCount();
        updateImageCountText();
        showPayComment(); // 显示付费评论
    }

    /**
     * Hands each image currently in the list to viewModel.processImage; a null list does nothing.
     */
    private void releaseAllImages() {
        List<ScannedImage> images = viewModel.getScannedImages().getValue();
        if (images != null) {
            for (ScannedImage image : images) {
                viewModel.processImage(image);
            }
        }
    }

    /**
     * Four streams drive the UI: the image list, the single/grid mode, the watermark preview
     * bitmap and the processing flag, which locks the editing controls while true.
     */
    @Override
    public void observeViewModel() {
        viewModel.getScannedImages().observe(this, this::onImagesChanged);
        viewModel.getModeLiveData().observe(this, this::onModeChanged);
        viewModel.getWatermarkBitmapLiveData().observe(this, this::updateWatermarkPreview);
        viewModel.getIsProcessingLiveData().observe(this, this::setEditingEnabled);
    }

    /**
     * An empty or null list finishes the activity, because there is nothing left to show or
     * export.
     */
    private void onImagesChanged(List<ScannedImage> images) {
        if (images == null || images.isEmpty()) {
            finish();
            return;
        }

        LogUtils.d("viewModel.getScannedImageList---" + images);

        // 更新UI
        updateUI(images);
    }

    /**
     * SINGLE selects the one-image preview; every other mode value selects the grid.
     */
    private void onModeChanged(FilterMultipleViewModel.Mode mode) {
        LogUtils.d("viewModel.getCurrentMode()--" + mode);
        if (mode == FilterMultipleViewModel.Mode.SINGLE) {
            showSingleLayout();
        } else {
            showGridLayout();
        }
    }

    /**
     * Single-page overview: the large preview container is shown, while the pager, grid, indicator
     * and crop tools are hidden. The preview shows the first image's displayed bitmap, and the
     * scanning animation runs only while that image is still processing.
     */
    private void showSingleLayout() {
        isOverview = true;
        binding.singleFilterContainer.setVisibility(View.VISIBLE);
        binding.viewPager.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.indicatorRecycler.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.VISIBLE);
        binding.cropBottomFunctionContainer.setVisibility(View.GONE);
        // The scan flow offers retake and camera buttons, while picture-to-PDF offers replace and
        // add-from-gallery under a fixed "图片转PDF" title; any other key leaves these views as they
        // were.
        if ("from_scan_doc".equals(formPageKey)) {
            binding.filterRemakeText.setVisibility(View.VISIBLE);
            binding.filterBarTitle.setVisibility(View.VISIBLE);
            binding.replaceImageText.setVisibility(View.GONE);
            binding.cropBarTitle.setVisibility(View.GONE);
            binding.continueAddPhotoLayout.setVisibility(View.GONE);
            binding.takePhotoLayout.setVisibility(View.VISIBLE);

        } else if ("from_convert_pic_to_pdf".equals(formPageKey)) {
            binding.filterBarTitle.setVisibility(View.GONE);
            binding.filterRemakeText.setVisibility(View.GONE);
            binding.takePhotoLayout.setVisibility(View.GONE);
            binding.continueAddPhotoLayout.setVisibility(View.VISIBLE);
            binding.replaceImageText.setVisibility(View.VISIBLE);
            binding.cropBarTitle.setVisibility(View.VISIBLE);
            binding.cropBarTitle.setText("图片转PDF");
        }
        binding.multiTopTitleContainer.setVisibility(View.GONE);
        // Nothing is drawn when there is no first image, so the preview keeps its previous bitmap.
        ScannedImage viewImage = viewModel.getFirstScannedImage();
        LogUtils.d("viewModel.getFirstScannedImage()--" + viewImage);
        if (viewImage != null) {
            LogUtils.d("viewModel.getDisplayedBitmap()--" + viewImage.getDisplayedBitmap());
            binding.pictureCropped.setImageBitmap(viewImage.getDisplayedBitmap());
            if (viewImage.isProcessing) {
                binding.cropScaning.setVisibility(View.VISIBLE);
                binding.cropScaning.playAnimation();
            } else {
                binding.cropScaning.setVisibility(View.GONE);
                binding.cropScaning.cancelAnimation();
            }
        }
    }

    /**
     * Multi-page overview: the two-column grid is visible and the pager, indicator and crop tools
     * are hidden, with the toolbar chosen by flow as in showSingleLayout.
     */
    private void showGridLayout() {
        isOverview = true;
        binding.singleFilterContainer.setVisibility(View.GONE);
        binding.viewPager.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.indicatorRecycler.setVisibility(View.GONE);
        binding.filterBarTitle.setVisibility(View.VISIBLE);
        binding.multiTopTitleContainer.setVisibility(View.VISIBLE);
        binding.filterRemakeText.setVisibility(View.GONE);
        binding.replaceImageText.setVisibility(View.GONE);
        if ("from_scan_doc".equals(formPageKey)) {
            binding.filterBarTitle.setVisibility(View.VISIBLE);
            binding.cropBarTitle.setVisibility(View.GONE);
            binding.continueAddPhotoLayout.setVisibility(View.GONE);
            binding.takePhotoLayout.setVisibility(View.VISIBLE);
        } else if ("from_convert_pic_to_pdf".equals(formPageKey)) {
            binding.filterBarTitle.setVisibility(View.GONE);
            binding.takePhotoLayout.setVisibility(View.GONE);
            binding.cropBarTitle.setVisibility(View.VISIBLE);
            binding.continueAddPhotoLayout.setVisibility(View.VISIBLE);
            binding.cropBarTitle.setText("图片转PDF");
        }
        binding.bottomLayout.setVisibility(View.VISIBLE);
        binding.cropBottomFunctionContainer.setVisibility(View.GONE);
    }

    /**
     * Both adapters are given the ViewModel's current list rather than the argument, so a crop
     * result and a LiveData emission refresh the same data. The mode is recomputed from the count
     * at the end, which can switch layouts, for example from grid to single after deleting down to
     * one image.
     */
    private void updateUI(List<ScannedImage> scannedImageList) {
        LogUtils.d("updateUI----scannedImages.size()--" + scannedImageList.size());
        cropPagerAdapter.setImages(viewModel.getScannedImages().getValue());

        imageAdapter.setImages(viewModel.getScannedImages().getValue());
        updatePageIndicator(currentIndex);
        updateImageCountText(); // 更新图片数量显示
        viewModel.updateMode(viewModel.getImageCount());
    }

    /**
     * Reads the live count each time, e.g. three images show "共 3 页"; the view is looked up by id
     * on every call.
     */
    private void updateImageCountText() {
        ((TextView) findViewById(R.id.image_count_text)).setText("共 " + viewModel.getImageCount() + " 页");
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        // The ViewModel chooses the default document title from the flow key.
        binding.filterBarTitle.setText(viewModel.getDefaultTitle(formPageKey));
    }

    /**
     * Every control routes into onClick, which dispatches on view id; a view registered here
     * without a matching id branch there does nothing.
     */
    private void bindClickListeners() {
        binding.filterBarTitle.setOnClickListener(this);
        binding.filterToolbarBackLayout.setOnClickListener(this);
        binding.filterOcrLayout.setOnClickListener(this);
        binding.filterDocxLayout.setOnClickListener(this);
        binding.filterPdfLayout.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        binding.arrowLeftIcon.setOnClickListener(this);
        binding.arrowRightIcon.setOnClickListener(this);
        binding.cropRotationLayout.setOnClickListener(this);
        binding.takePhotoLayout.setOnClickListener(this);

        binding.cropLeftLayout.setOnClickListener(this);
        binding.cropRightLayout.setOnClickListener(this);
        binding.sortImageLayout.setOnClickListener(this);
        binding.deleteImageLayout.setOnClickListener(this);
        binding.cropButton.setOnClickListener(this);
        binding.filterWatermarkLayout.setOnClickListener(this);
        binding.nextSaveLayout.setOnClickListener(this);
        binding.filterRemakeText.setOnClickListener(this);
        binding.replaceImageText.setOnClickListener(this);
        binding.continueAddPhotoLayout.setOnClickListener(this);
    }

    /**
     * The pager adapter starts from the list present at setup time; later changes reach it through
     * updateUI.
     */
    private void setupPager() {
        cropPagerAdapter = new CropSinglePagerAdapter(this, viewModel.getScannedImages().getValue(), disposables);
        binding.viewPager.setAdapter(cropPagerAdapter);
        bindPagerListeners();
    }

    private void bindPagerListeners() {
        cropPagerAdapter.setOnItemDeleteListener(this::onPageDelete);
        // Keeps currentIndex in step with swipes and arrow moves, so delete and rotate act on the
        // page that is visible.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentIndex = position;

                updatePageIndicator(currentIndex);
            }
        });
    }

    /**
     * Both the pager's per-item delete and the delete button land here; nothing is removed until
     * the dialog is confirmed.
     */
    private void onPageDelete(int position) {
        Logger2.tag("wokao").log("FilterMultipleActivity  handleImageDeletion   : ");
        confirmDeleteImage(position, pageDeleteCode);
    }

    /**
     * The deletion runs only in onConfirm; cancel, neutral and close leave the list unchanged.
     */
    private void confirmDeleteImage(int position, int deleteCode) {
        new ConfirmDialog(
                this, "是否删除此页面?",
                "删除后图片将不可恢复。", "取消", "删除",
                com.garmedex.armscomponent.commonres.R.color.public_transparent_80, false,
                new DialogCallback() {
                    @Override
                    public void onConfirm(Object data) {
                        if (deleteCode == pageDeleteCode) {
                            viewModel.deleteImage(position);
                            // Clamps to the new last page, e.g. deleting the fifth of five pages
                            // leaves four pages and index 3.
                            currentIndex = Math.min(currentIndex, viewModel.getImageCount() - 1);
                            // Deferred to a later main-thread pass and done without animation, so
                            // the pager lands on the clamped page after the current work has
                            // finished.
                            binding.viewPager.post(() -> binding.viewPager.setCurrentItem(currentIndex, false));
                            updatePageIndicator(currentIndex);
                        } else if (deleteCode == gridDeleteCode) {
                            viewModel.deleteImage(position);
                        }
                    }

                    @Override
                    public void onNeutral(Object data) {
                    }

                    @Override
                    public void onCancel(Object data) {
                    }

                    @Override
                    public void close(Object data) {
                    }
                }
        ).show();
    }

    /**
     * While the 1-based page is within the count, it shows "page/total" in dark text and enables
     * the page tools. A position past the end, e.g. index 4 with four pages, disables the tools,
     * dims the right arrow and shows "4/4" in grey.
     */
    private void updatePageIndicator(int position) {
        int imageSize = viewModel.getImageCount();

        int currentPage = position + 1;

        if (currentPage <= imageSize) {
            setArrowsEnabled(true);
            updateArrowColors(position, imageSize);
            binding.picNumText.setTextColor(getResources().getColor(R.color.public_color_222222));
            binding.picNumText.setText(currentPage + "/" + imageSize);
        } else {
            setArrowsEnabled(false);

            binding.arrowRightIcon.setColorFilter(ContextCompat.getColor(this, com.dranemex.module.docmanager.R.color.alpha_50_white));
            binding.picNumText.setText(imageSize + "/" + imageSize);

            binding.picNumText.setTextColor(getResources().getColor(R.color.public_color_999999));

        }

    }

    /**
     * Toggles clickability and colour of the sort, delete and both rotate tools, not of the arrow
     * icons; the disabled state uses grey text and a half-transparent white icon filter.
     */
    private void setArrowsEnabled(boolean enabled) {

        int color = getResources().getColor(enabled ? R.color.public_color_222222 : R.color.public_color_999999);


        binding.sortImageLayout.setClickable(enabled);

        binding.deleteImageLayout.setClickable(enabled);

        binding.cropLeftLayout.setClickable(enabled);

        binding.cropRightLayout.setClickable(enabled);


        setIconAndTextColor(binding.sortImageIcon, binding.sortImageText, enabled, color);

        setIconAndTextColor(binding.deleteImageIcon, binding.deleteImageText, enabled, color);

        setIconAndTextColor(binding.cropLeftIcon, binding.cropLeftText, enabled, color);

        setIconAndTextColor(binding.cropRightIcon, binding.cropRightText, enabled, color);

    }

    /**
     * The colour argument applies only to the text; the icon is either cleared or tinted by the
     * enabled flag.
     */
    private void setIconAndTextColor(ImageView icon, TextView text, boolean enabled, int color) {
        if (enabled) {
            icon.clearColorFilter();

        } else {
            icon.setColorFilter(ContextCompat.getColor(this, com.dranemex.module.docmanager.R.color.alpha_50_white));
        }

        text.setTextColor(color);

    }

    /**
     * Dims the left arrow on the first page and the right arrow on the last. With a single page
     * only the first branch runs, so the right arrow stays undimmed.
     */
    private void updateArrowColors(int position, int totalPages) {

        if (position == 0) {
            binding.arrowLeftIcon.setColorFilter(ContextCompat.getColor(this, com.dranemex.module.docmanager.R.color.alpha_50_white));

            binding.arrowRightIcon.clearColorFilter();
        } else if (position + 1 == totalPages) {
            binding.arrowRightIcon.setColorFilter(ContextCompat.getColor(this, com.dranemex.module.docmanager.R.color.alpha_50_white));
            binding.arrowLeftIcon.clearColorFilter();
        } else {
            binding.arrowLeftIcon.clearColorFilter();
            binding.arrowRightIcon.clearColorFilter();
        }

    }

    /**
     * Two-column grid whose adapter gets the ViewModel as well as the initial list; drag sorting
     * and the item callbacks are attached once here.
     */
    private void setupRecycler() {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recyclerView.addItemDecoration(new DocumentItemDecoration(2));
        imageAdapter = new FilterMultipleImageAdapter(this, viewModel.getScannedImages().getValue(), viewModel);
        binding.recyclerView.setAdapter(imageAdapter);

        setupDragSorting();
        bindGridListeners();
    }

    private void bindGridListeners() {
        imageAdapter.setOnItemClickListener(this::onGridItemClick);
        imageAdapter.setAddButtonClickListener(this::onAddButtonClick);
        imageAdapter.setOnItemDeleteListener(this::onGridDelete);
    }

    /**
     * Opens the crop pager at the tapped page only when that image has finished processing;
     * otherwise a toast asks the user to wait.
     */
    private void onGridItemClick(int position) {
        if (!viewModel.getScannedImage(position).isProcessing) {
            isOverview = false;
            updateViewMode(false);
            binding.viewPager.setCurrentItem(position, false);
            currentIndex = position;
        } else {
            ToastUtils.showShort("该页面尚未处理完成，请稍后再试");
        }
    }

    private void onGridDelete(int position) {
        confirmDeleteImage(position, gridDeleteCode);
    }

    /**
     * The grid's add tile opens the gallery picker for picture-to-PDF and the camera for scanning;
     * other keys do nothing.
     */
    private void onAddButtonClick(int position) {
        if ("from_convert_pic_to_pdf".equals(formPageKey)) {
            addMorePhotos();
        } else if ("from_scan_doc".equals(formPageKey)) {
            openScanCamera();
        }
    }

    /**
     * Allows drags in all four directions and disables swiping with 0. Moves change the
     * ViewModel's list in place, so the exports built by collectBitmaps follow the new order.
     */
    private void setupDragSorting() {
        ItemTouchHelper.SimpleCallback callback = new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView,
                                  @NonNull RecyclerView.ViewHolder source,
                                  @NonNull RecyclerView.ViewHolder target) {
                if (!isDragEnabled) {
                    return false; // 如果拖拽未启用，禁止移动
                }

                int from = source.getAdapterPosition();

                int to = target.getAdapterPosition();
                // 保证目标位置在有效范围内
                if (to == Objects.requireNonNull(viewModel.getScannedImages().getValue()).size()) return false;

                // 逐个交换相邻元素
                if (from < to) {
                    // 从上向下拖动
                    for (int i = from; i < to; i++) {
                        Collections.swap(viewModel.getScannedImages().getValue(), i, i + 1);
                    }
                } else {
                    // 从下向上拖动
                    for (int i = from; i > to; i--) {
                        Collections.swap(viewModel.getScannedImages().getValue(), i, i - 1);
                    }
                }
                // 通知适配器条目已移动

                imageAdapter.notifyItemMoved(from, to);
                // Rebinds the whole span between the two positions so that each moved cell shows
                // content for its new place.
                imageAdapter.notifyItemRangeChanged(Math.min(from, to), Math.abs(from - to) + 1);

                isOrderChanged = true;
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // 不处理滑动
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return isDragEnabled; // 根据标记变量决定是否可以拖动
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
    }

    /**
     * true restores an overview chosen from the live count, single for one image and grid
     * otherwise. false switches to the crop pager with its bottom tools and indicator, hiding
     * every overview view.
     */
    private void updateViewMode(boolean overview) {
        if (overview) {
            if (viewModel.getImageCount() == 1)
                showSingleLayout();
            else
                showGridLayout();
            UMengAgent.onEvent(CommonApplication.getAppContext(), "take_photo_to_pdf_preview_display");
        } else {
            binding.cropBarTitle.setVisibility(View.VISIBLE);
            binding.cropBottomFunctionContainer.setVisibility(View.VISIBLE);
            binding.singleFilterContainer.setVisibility(View.GONE);
            binding.viewPager.setVisibility(View.VISIBLE);
            updatePageIndicator(currentIndex);
            binding.indicatorRecycler.setVisibility(View.VISIBLE);
            binding.bottomLayout.setVisibility(View.GONE);
            binding.filterBarTitle.setVisibility(View.GONE);
            binding.multiTopTitleContainer.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.filterRemakeText.setVisibility(View.GONE);
            binding.replaceImageText.setVisibility(View.GONE);
        }
    }


    private void startCrop() {

        // Passes every crop view the pager adapter holds; onCropResult then refreshes the adapters
        // from the ViewModel's list.
        viewModel.cropImages(cropPagerAdapter.getCropViews(), this::onCropResult);
    }

    private void onCropResult(List<ScannedImage> result) {
        updateUI(result);

    }

    /**
     * A null bitmap hides the overlay and clears it, so no stale watermark stays on the single
     * preview.
     */
    private void updateWatermarkPreview(Bitmap bitmap) {
        if (bitmap != null) {
            binding.pictureWatermark.setVisibility(View.VISIBLE);
            binding.pictureWatermark.setImageBitmap(bitmap);
        } else {
            binding.pictureWatermark.setVisibility(View.GONE);
            binding.pictureWatermark.setImageBitmap(null);
        }

    }

    /**
     * The button label acts as the state. "加水印" opens the text dialog, and any other label removes
     * the watermark and restores that label. With one image the overlay view is cleared here; with
     * several, the grid cells are redrawn.
     */
    private void onWatermarkClick() {
        LogUtils.d("handleWatermarkClick-----");
        if (binding.filterAddWatermarkText.getText().equals("加水印")) {
            showWatermarkDialog(this);
        } else {
            viewModel.removeWatermark();
            binding.filterAddWatermarkText.setText("加水印");
            if (viewModel.getImageCount() == 1) {
                binding.pictureWatermark.setImageBitmap(null);
                binding.pictureWatermark.setVisibility(View.GONE);
            } else {
                // 通知适配器有数据更改
                if (imageAdapter != null) imageAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Receives the processing flag. While it is true, dragging, the rotate/crop entry, watermark,
     * camera, save and add-photo controls are disabled and faded to half opacity; false restores
     * them.
     */
    private void setEditingEnabled(boolean enabled) {
        isDragEnabled = !enabled; // 根据处理状态启用或禁用拖动
        binding.cropRotationLayout.setEnabled(!enabled);
        binding.filterWatermarkLayout.setEnabled(!enabled);
        binding.takePhotoLayout.setEnabled(!enabled);
        binding.saveButton.setEnabled(!enabled);
        binding.continueAddPhotoLayout.setEnabled(!enabled);
        setViewAlpha(binding.cropRotationLayout, !enabled);
        setViewAlpha(binding.filterWatermarkLayout, !enabled);
        setViewAlpha(binding.takePhotoLayout, !enabled);
        setViewAlpha(binding.saveButton, !enabled);
        setViewAlpha(binding.continueAddPhotoLayout, !enabled);

    }

    private void setViewAlpha(View view, boolean enabled) {
        view.setAlpha(enabled ? 1.0f : 0.5f);
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while the OCR loading view is showing, so a second action cannot
        // start during recognition.
        if (binding.loadingView.getVisibility() == View.VISIBLE) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.filter_toolbar_back_rlyt) {
            onBackPressed();
        } else if (viewId == R.id.filter_bartitle_tv) {
            showRenameDialog(this, binding.filterBarTitle.getText().toString().trim());
        } else if (viewId == R.id.filter_watermark_ly) {
            onWatermarkClick();
            if ("from_convert_pic_to_pdf".equals(formPageKey))
                UMengAgent.onEvent(CommonApplication.getAppContext(), "image_to_pdf_preview_click_add_watermark");
        } else if (viewId == R.id.filter_ocr_ly) {
            runOcr();
        } else if (viewId == R.id.filter_pdf_ly) {
            exportPdf();
        } else if (viewId == R.id.save) {
            // Save depends on the flow: scanning shows the export choices, while picture-to-PDF
            // exports a PDF directly.
            if ("from_scan_doc".equals(formPageKey))
                showExportDialog();
            else if ("from_convert_pic_to_pdf".equals(formPageKey))
                exportPdf();
        } else if (viewId == R.id.crop) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "take_photo_to_pdf_crop_click_confirm");
            startCrop();
        } else if (viewId == R.id.delete_img_ly) {
            onPageDelete(currentIndex);
        } else if (viewId == R.id.crop_left_ly) {
            // The left and right tool layouts rotate the current page in that direction.
            replaceFromGallery(true);
        } else if (viewId == R.id.crop_right_ly) {
            replaceFromGallery(false);
        } else if (viewId == R.id.iv_arrow_left) {
            navigatePage(false);
        } else if (viewId == R.id.iv_arrow_right) {
            navigatePage(true);
        } else if (viewId == R.id.crop_rotation_ly) {
            // The rotate/crop entry toggles between the overview and the crop pager.
            toggleCropMode();
            if ("from_convert_pic_to_pdf".equals(formPageKey))
                UMengAgent.onEvent(CommonApplication.getAppContext(), "image_to_pdf_preview_click_crop_rotate");
        } else if (viewId == R.id.take_photo_ly) {
            openScanCamera();
        } else if (viewId == R.id.filter_remake_tv) {
            openRetakeScan();
        } else if (viewId == R.id.replace_image_tv) {
            openReplaceImage();
            UMengAgent.onEvent(CommonApplication.getAppContext(), "image_to_pdf_preview_click_replace_current");
        } else if (viewId == R.id.continue_add_photo_ly) {
            addMorePhotos();
        }
    }

    /**
     * Opens the picture picker with a limit of 100 and the retaking flag, passing the flow key so
     * the picker knows its caller.
     */
    private void openReplaceImage() {
        RouterManager.getInstance()
                .build("/imgeditor/MultiImageViewActivity")
                .withInt("PICKET_INTERCEPT_PRIVACY_MODE", 0)
                .withInt("PICKET_INTERCEPT_MAX_COUNT", 100)
                .withInt("PICKET_SHOW_TYPE", 0)
                .withString("PICKET_INTERCEPT_FROM_FUNC", formPageKey)
                .withString("WX_ORIGINAL_ID", "YOUR_WX_ORIGINAL_ID")
                .withString("WX_FUNCTION_PAGE", "pages/index/index")
                .withBoolean("isRetakingPhoto", true)
                .navigation(this);
    }

    /**
     * Reopens the scan camera for the same flow with the retaking flag set.
     */
    private void openRetakeScan() {
        RouterManager.getInstance()
                .build("/pdfocr/ScanActivity")
                .withString("form_page_Key", formPageKey)
                .withBoolean("isRetakingPhoto", true)
                .navigation(this);
    }

    /**
     * Rotates the page at currentIndex by handing its crop view from the pager adapter to the
     * ViewModel; nothing happens when the image or its view is missing.
     */
    private void replaceFromGallery(boolean isLeft) {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "scan_gallery_import");

        ScannedImage scannedImage = viewModel.getScannedImage(currentIndex);
        CropImageView cropImageView = cropPagerAdapter.getCropView(scannedImage);
        if (cropImageView != null && scannedImage != null)
            viewModel.rotateImage(cropImageView, isLeft, this, scannedImage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        LogUtils.d("FilterMultipleActivity onActivityResult----" + requestCode + "----resultCode---" + resultCode);
        // Request 501 replaces the whole list with the returned "newPhotos", while 502 appends
        // them; a missing or empty list changes nothing. Ad results are forwarded to the ad
        // service, and super runs for every result.
        if ((requestCode == 501 ||
                requestCode == 502) && resultCode == RESULT_OK && data != null) {
            ArrayList<String> newPhotos = data.getStringArrayListExtra("newPhotos");
            LogUtils.d("onActivityResult----newPhotos--" + newPhotos);
            if (newPhotos != null && !newPhotos.isEmpty()) {
                if (requestCode == 501)
                    viewModel.clearImages();
                addImagesFromPaths(newPhotos);
            }
        } else if (requestCode == AdServiceManager.REQUEST_CODE && resultCode == AdServiceManager.RESULT_CODE) {
            AdServiceManager.getInstance().getAdService().onActivityResult(this, requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Each path becomes a new ScannedImage that is added and queued for processing at once, unlike
     * the intent's images, which refreshAll processes.
     */
    private void addImagesFromPaths(ArrayList<String> newPhotos) {
        if (newPhotos != null && !newPhotos.isEmpty()) {
            for (String path : newPhotos) {
                ScannedImage scannedImage = new ScannedImage(path);
                viewModel.addImage(scannedImage);
                viewModel.processImage(scannedImage);
            }
        }
    }

    /**
     * Opens the scan camera for the same flow with the adding flag set.
     */
    private void openScanCamera() {
        RouterManager.getInstance()
                .build("/pdfocr/ScanActivity")
                .withString("form_page_Key", formPageKey)
                .withBoolean("isAddingNewPhoto", true)
                .navigation(this);
    }

    private void addMorePhotos() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "image_to_pdf_preview_click_add_more");
        // Limits the picker to the pages left under a cap of 100, e.g. 97 existing pages allow 3
        // more. At 100 or more, the value is 0, a toast is shown and the picker is not opened.
        int remain = Math.max(0, 100 - viewModel.getImageCount());
        if (remain <= 0) {
            ToastUtils.showShort("已达到最大选择数量限制");
            return;
        }
        RouterManager.getInstance()
                .build("/imgeditor/MultiImageViewActivity")
                .withInt("PICKET_INTERCEPT_PRIVACY_MODE", 0)
                .withInt("PICKET_INTERCEPT_MAX_COUNT", remain)
                .withInt("PICKET_SHOW_TYPE", 0)
                .withString("PICKET_INTERCEPT_FROM_FUNC", formPageKey)
                .withString("WX_ORIGINAL_ID", "YOUR_WX_ORIGINAL_ID")
                .withString("WX_FUNCTION_PAGE", "pages/index/index")
                .withBoolean("isAddingNewPhoto", true)
                .navigation(this);
    }

    /**
     * Moves one page with animation, and at either end dims the matching arrow instead;
     * currentIndex itself is updated by the page-change callback.
     */
    private void navigatePage(boolean next) {
        if (next) {
            if (currentIndex != cropPagerAdapter.getItemCount() - 1) {
                binding.arrowRightIcon.clearColorFilter();
                binding.viewPager.setCurrentItem(currentIndex + 1);
                if (currentIndex == cropPagerAdapter.getItemCount() - 1) {
                    binding.arrowRightIcon.setColorFilter(ContextCompat.getColor(this, com.dranemex.module.docmanager.R.color.alpha_50_white));
                }
            } else
                binding.arrowRightIcon.setColorFilter(ContextCompat.getColor(this, com.dranemex.module.docmanager.R.color.alpha_50_white));


        } else {
            if (currentIndex != 0) {
                binding.arrowLeftIcon.clearColorFilter();
                binding.viewPager.setCurrentItem(currentIndex - 1);
            } else
                binding.arrowLeftIcon.setColorFilter(ContextCompat.getColor(this, com.dranemex.module.docmanager.R.color.alpha_50_white));
        }
    }

    /**
     * Flips between the overview and the crop pager; does nothing before the pager adapter exists.
     */
    private void toggleCropMode() {
        if (cropPagerAdapter == null) return;
        isOverview = !isOverview;
        updateViewMode(isOverview);
    }

    //裁剪界面安卓原生返回弹窗
    @Override
    public void onBackPressed() {
        // In the crop pager, back returns to the overview. In the overview, the scan flow asks
        // whether to exit or save a draft, and other flows close normally.
        if (!isOverview) {
            backToOverview();
        } else {
            if ("from_scan_doc".equals(formPageKey)) {
                confirmExit();
            } else
                super.onBackPressed();
        }
    }


    private void backToOverview() {
        if (cropPagerAdapter != null) {
            isOverview = true;
            updateViewMode(true);
        }
    }

    /**
     * Collects each page's displayed bitmap and reports the click, then exports if VIP or quota
     * allows and otherwise opens the VIP page. The reused progress dialog is told the page count
     * before the ViewModel writes the PDF.
     */
    private void exportPdf() {

        // Start time in nanoseconds, turned into elapsed milliseconds by logElapsedTime in both
        // callbacks.
        long startTime = System.nanoTime();
        List<Bitmap> pictures = collectBitmaps();
        UMengAgent.onEvent(CommonApplication.getAppContext(), "preview_click_export_pdf");
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(pageFunction, "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_PDF", "click", viewModel.getImageCount(), pageScene);
        if (checkVipPermission()) {
            if (exportDialog == null) {
                exportDialog = new PicToPdfProgressExportDialog(this);
            }
            exportDialog.show();
            exportDialog.setTotalImages(pictures.size());

            viewModel.savePicListToPdfAndShare(this, formPageKey, pictures, exportDialog, new ConvertWordCallback() {
                @Override
                public void onSuccess(@NonNull String pdfPath) {
                    // Success opens the document detail page for the new PDF, reports file name,
                    // size and elapsed time, then finishes this page.
                    try {
                        RouterManager.getInstance().build("/pdfocr/DocumentDetailActivity").withString("import_document_path", pdfPath)
                                .withString("form_page_Key", formPageKey)
                                .navigation(FilterMultipleActivity.this);
                        // Toasts go through runOnUiThread so that they work on whichever thread
                        // the callback arrives on.
                        runOnUiThread(this::showSuccessToast);
                        long intervalMs = logElapsedTime("savePicListToPdfAndShare onSuccess", startTime);
                        // If the file is missing, the report gets an empty name and File.length
                        // returns 0.
                        File file = new File(pdfPath);
                        // 上报文件信息和执行时间
                        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                                pageFunction,
                                "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_PDF",
                                "success",
                                pictures.size(),
                                pageScene,
                                file.exists() ? file.getName() : "",
                                null,
                                file.length(),
                                null,
                                intervalMs
                        );
                        LogUtils.e("convertBitmapListToPdf---onSuccess---documentPath--" + pdfPath);
                        finish();
                    } catch (Exception e) {
                        // A failure while navigating or reporting shows the failure toast and
                        // skips finish, so the page stays open.
                        LogUtils.e("Activity onSuccess 中的异常: " + e);
                        runOnUiThread(this::showFailureToast);
                    }
                }

                @Override
                public void onError(@NonNull String errorMsg) {
                    // Reports the failure with zero size and the error message, then shows the
                    // failure toast; the page stays open.
                    long intervalMs = logElapsedTime("savePicListToPdfAndShare onError", startTime);
                    FunctionReportUtils.getInstance().reportScanPDFuncBehavior(pageFunction, "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_PDF", "failed", pictures.size(), pageScene, null, null, 0L, errorMsg, intervalMs);
                    runOnUiThread(this::showFailureToast);
                }


                private void showSuccessToast() {
                    ToastUtils.showShort("保存成功");
                }

                private void showFailureToast() {
                    ToastUtils.showShort(R.string.save_failure_msg);
                }
            });
        } else {
            openVipPage("FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_PDF");
        }

    }

    /**
     * onConfirm saves a draft before leaving, and onCancel finishes at once without saving.
     */
    private void confirmExit() {
        new ConfirmDialog(
                FilterMultipleActivity.this, "确定退出?",
                "当前编辑的内容将会丢失", "直接退出", "存草稿",
                com.garmedex.armscomponent.commonres.R.color.public_transparent_80, false,
                new DialogCallback() {
                    @Override
                    public void onConfirm(Object data) {
                        saveDraftAndExit();
                    }

                    @Override
                    public void onNeutral(Object data) {
                    }

                    @Override
                    public void onCancel(Object data) {
                        finish();
                    }

                    @Override
                    public void close(Object data) {
                    }
                }
        ).show();
    }

    /**
     * Finishes only after the ViewModel reports the draft as exported; on error a toast is shown
     * and the page stays.
     */
    private void saveDraftAndExit() {
        viewModel.saveDraft(formPageKey, new FilterMultipleViewModel.ExportCallback() {
            @Override
            public void onExported(long timeMs) {
                finish();
            }

            @Override
            public void onError(@NonNull String errorMsg) {
                ToastUtils.showShort(R.string.save_failure_msg);
            }
        });
    }


    /**
     * Builds a non-cancelable rename dialog prefilled with the current title, with the cursor at
     * the end. The keyboard request runs 100 ms later, after show has been called.
     */
    private void showRenameDialog(Context context, String initialTitle) {
        Dialog dialog = new Dialog(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_rename, null);

        EditText editText = dialogView.findViewById(R.id.et_rename);
        ImageButton btnClear = dialogView.findViewById(R.id.btn_clear);
        Button btnSave = dialogView.findViewById(R.id.btn_save);
        ImageButton btnClose = dialogView.findViewById(R.id.btn_close);

        btnClose.setOnClickListener(v -> dismissDialog(dialog, v));

        // 初始化编辑框
        editText.setText(initialTitle);
        editText.setSelection(editText.getText().length());
        editText.requestFocus();

        // 打开键盘
        editText.postDelayed(() -> showRenameKeyboard(context, editText), 100);

        // 输入监听
        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while there is text to clear.
                btnClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            public void afterTextChanged(Editable s) {
            }
        });

        btnClear.setOnClickListener(v -> clearRenameText(editText, v));
        btnSave.setOnClickListener(v -> saveRename(editText, dialog, v));

        setupDialogWindow(dialog, dialogView, context);
        dialog.show();
    }


    // --- 私有辅助方法 ---
    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private static void clearRenameText(EditText edit, View v) {
        edit.setText("");
    }

    private static void showRenameKeyboard(Context ctx, EditText edit) {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
    }

    private void saveRename(EditText edit, Dialog dialog, View v) {
        // Blank or whitespace-only input keeps the old title, and the dialog closes either way;
        // the keyboard is hidden first, while the dialog still has a focused view.
        String newName = edit.getText().toString().trim();
        if (!TextUtils.isEmpty(newName)) {
            viewModel.setDocumentTitle(newName); // 保存标题
            binding.filterBarTitle.setText(newName);
        }
        hideKeyboard(dialog);
        dialog.dismiss();
    }

    private void hideKeyboard(Dialog dialog) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && dialog.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Non-cancelable, so only the dialog's own buttons close it; the window is transparent behind
     * the inflated layout.
     */
    private void setupDialogWindow(Dialog dialog, View dialogView, Context context) {
        dialog.setContentView(dialogView);
        int width = calcDialogWidth(context);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
    }

    /**
     * Screen width minus twice the 30dp margin, e.g. 1080 px with a 90 px margin gives 900 px.
     */
    private int calcDialogWidth(Context ctx) {
        return ctx.getResources().getDisplayMetrics().widthPixels
                - ctx.getResources().getDimensionPixelSize(R.dimen.public_mar_or_padding_30dp) * 2;
    }


    /**
     * Prefilled with default watermark text the user can edit. Like rename it cannot be cancelled,
     * and it has no close button, so confirm is the only way out.
     */
    private void showWatermarkDialog(Context context) {
        Dialog dialog = new Dialog(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_watermark, null);

        EditText editText = dialogView.findViewById(R.id.et_watermark);
        ImageButton btnClear = dialogView.findViewById(R.id.btn_clear);
        Button btnConfirm = dialogView.findViewById(R.id.btn_confirm);

        editText.setText("仅供业务办理,他用无效");
        editText.setSelection(editText.getText().length());
        editText.requestFocus();

        editText.postDelayed(() -> showWatermarkKeyboard(context, editText), 100);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btnClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btnClear.setOnClickListener(v -> clearWatermarkText(editText, v));
        btnConfirm.setOnClickListener(v -> saveWatermark(editText, dialog, v));

        setupDialogWindow(dialog, dialogView, context);
        dialog.show();
    }

    // --- 辅助方法 ---
    private static void clearWatermarkText(EditText edit, View v) {
        edit.setText("");
    }

    private static void showWatermarkKeyboard(Context ctx, EditText edit) {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Non-blank text adds a watermark. With one image, its size comes from the bitmap in the
     * single preview, which must be a BitmapDrawable as set in showSingleLayout. With several
     * images, 0 by 0 is passed and the grid redraws. Only then does the label switch to "移除水印";
     * blank text just closes the dialog.
     */
    private void saveWatermark(EditText edit, Dialog dialog, View v) {
        String watermark = edit.getText().toString().trim();
        if (!TextUtils.isEmpty(watermark)) {
            if (viewModel.getImageCount() == 1) {
                Bitmap bmp = ((BitmapDrawable) binding.pictureCropped.getDrawable()).getBitmap();
                int w = bmp.getWidth(), h = bmp.getHeight();
                viewModel.addWatermark(watermark, w, h);
            } else {
                viewModel.addWatermark(watermark, 0, 0);
                if (imageAdapter != null)
                    imageAdapter.notifyDataSetChanged();
            }
            binding.filterAddWatermarkText.setText("移除水印");
        }
        dialog.dismiss();
    }

    /**
     * A VIP for "scan_ocr" always passes. Otherwise the check passes when the switch service says
     * VIP is not required, or when the quota checker allows another use. A missing switch service
     * counts as VIP required and passes null to the checker.
     */
    private boolean checkVipPermission() {
        boolean hasAccess = vipInfoService != null && vipInfoService.isVip("scan_ocr");
        if (!hasAccess) {
            boolean vipRequired = generalSwitchService == null || generalSwitchService.isOpenVip();
            return !vipRequired || ScanQuotaChecker.canUseScanFunction(generalSwitchService != null ? generalSwitchService.isUse_ScanFunc_Either_Or() : null);
        }
        return true;
    }

    /**
     * Each choice logs the same event with its own type value; the image and PDF choices then go
     * on to saveImages and exportPdf.
     */
    private void showExportDialog() {
        MultipleFunctionDialogFragment.show(this, new MultipleFunctionListener() {
            @Override
            public void onExportAsWord() {
                Map<String, String> params = new HashMap<>();
                params.put("type", "ExportWord");
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "photo_to_pdf_effect_preview_click_export", params);
            }

            @Override
            public void onExportAsImage() {
                Map<String, String> params = new HashMap<>();
                params.put("type", "Exportimage");
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "photo_to_pdf_effect_preview_click_export", params);
                saveImages();
            }

            @Override
            public void onExportAsPdf() {
                Map<String, String> params = new HashMap<>();
                params.put("type", "ExportPDF");
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "photo_to_pdf_effect_preview_click_export", params);
                exportPdf();
            }
        });
    }

    /**
     * Reports the click, then saves the displayed bitmaps through the ViewModel if VIP or quota
     * allows, and otherwise opens the VIP page.
     */
    private void saveImages() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "preview_click_save_image");
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(pageFunction, "FUNCTIONINFOTYPE_PREVIEW_PAGE_SAVE_IMAGE", "click", viewModel.getImageCount(), pageScene);

        if (checkVipPermission()) {
            List<Bitmap> pictures = collectBitmaps();
            viewModel.savePictures(this, formPageKey, pageFunction, pageScene, pictures);
        } else {
            openVipPage("FUNCTIONINFOTYPE_PREVIEW_PAGE_SAVE_IMAGE");
        }

    }

    /**
     * The "pageScene" extra carries the caller's report type, not this class's pageScene field.
     */
    private void openVipPage(String uMengLineName) {
        RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                .withString("uMengStr", "ScanOcr")
                .withString("pageFunction", pageFunction)
                .withString("pageScene", uMengLineName)
                .withString("pageStyle", "default")
                .withString("toType", "vip_pop_comefrom_func_ocr")
                .withBoolean("showVideoAds", true)
                .navigation(this);
    }

    /**
     * Displayed bitmap of each image in list order, so drag reordering carries into exports; the
     * result is empty when the list is null.
     */
    @NonNull
    private List<Bitmap> collectBitmaps() {
        List<Bitmap> pictures = new ArrayList<>();
        List<ScannedImage> images = viewModel.getScannedImages().getValue();
        if (images != null) {
            for (ScannedImage img : images) pictures.add(img.getDisplayedBitmap());
        }
        return pictures;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the white status bar with dark icons and restores the saved view mode whenever
        // the page returns, e.g. from the picker, camera or VIP page.
        ImmersionBar.with(this).statusBarColor(R.color.public_white).statusBarDarkFont(true, 0.2f).init();
        updateViewMode(isOverview);
    }

    public void showPayComment() {
        // The bean is filled with common request data before the VIP information request.
        PayCommentBean userInfo = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(userInfo);
        VipPayPresenter.getInstance().requestNormalVipInfo(this, userInfo, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d("FilterMultipleActivity onPause()----");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d("FilterMultipleActivity onDestroy()----");
        // The export dialog is dismissed and cleared, the bus registration from initData is
        // removed, and the shared subscriptions are disposed.
        if (exportDialog != null) {
            exportDialog.dismiss();
            exportDialog = null;
        }
        EventBusManager.getInstance().unregister(this);
        disposables.dispose();
    }

    /**
     * Receives picked files on the main thread under the "add_pic_file_select" tag; a null or
     * empty list only shows a toast.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "add_pic_file_select")
    public void onAddPicFileListEvent(AddPicFileEvent fileEvent) {
        LogUtils.d("onAddPicFileListEvent-----" + fileEvent.getPicFileList() + "---getCode---" + fileEvent.getCode());
        if (fileEvent.getPicFileList() == null || fileEvent.getPicFileList().isEmpty()) {
            ToastUtils.showShort("未选中任何图片");
            return;
        }
        LogUtils.d("onAddPicFileListEvent-----" + fileEvent.getPicFileList());
        ArrayList<String> paths = new ArrayList<>(fileEvent.getPicFileList());

        // With the "from_scan_doc_retake" code, the current images are cleared and finish is
        // requested; the new paths are still added afterwards.
        if ("from_scan_doc_retake".equals(fileEvent.getCode())) {
            viewModel.clearImages();
            finish();
        }
        addImagesFromPaths(paths);
    }

    private void runOcr() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "preview_click_extract_text");

        // The loading view also blocks onClick until recognition succeeds or fails; on success,
        // the response opens the text result page.
        binding.loadingView.startLoading();
        binding.loadingView.setVisibility(View.VISIBLE);
        viewModel.recognizeText(this, new FilterMultipleViewModel.OcrCallback() {
            @Override
            public void onSuccess(@NonNull OCRResponseData responseData) {
                RouterManager.getInstance()
                        .build("/pdfocr/TextOCRActivity")
                        .withSerializable("ocrResponseKey", responseData)
                        .navigation(FilterMultipleActivity.this);
                binding.loadingView.stopLoading();
                binding.loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onError(@NonNull Exception e) {
                binding.loadingView.stopLoading();
                binding.loadingView.setVisibility(View.GONE);
            }
        });
    }

    private long logElapsedTime(String logTag, long startTimeNs) {
        // Integer division drops the fraction, e.g. 1,234,567,890 ns gives 1234 ms.
        long intervalMs = (System.nanoTime() - startTimeNs) / 1_000_000;
        Logger2.tag(Logger.acan).log(logTag + " FilterMultipleActivity execution time: " + intervalMs + " ms");
        return intervalMs;
    }


    /**
     * 无网络时显示提示 View，并在两秒后自动隐藏
     */
    private void showNetworkHint(TextView noNetworkToastText) {
        if (!NetWorkUtils.hasNetWork()) {
            noNetworkToastText.setVisibility(View.VISIBLE);
            // The hint is hidden 2000 ms after it is shown.
            new Handler().postDelayed(() -> hideView(noNetworkToastText), 2000);
        }
    }

    /**
     * 隐藏指定 View
     */
    private static void hideView(View view) {
        view.setVisibility(View.GONE);
    }


}
