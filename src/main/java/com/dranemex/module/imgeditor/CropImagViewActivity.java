/*
 * Hosts an image picker and, once the user finishes picking, routes the chosen file paths to
 * whichever feature launched it. initData reads limits and a function key (fromFunc) from the
 * intent extras; startImagePicker then builds the picker fragment and swaps it into the layout
 * container. The completion callback branches first on the app package type and then on fromFunc.
 * It opens a filter, VIP or repair page, posts an event bus message, or sets an activity result,
 * and it finishes the activity as its last step. The six launch settings are saved and restored
 * under the same bundle keys, so a recreated activity can rebuild the same picker.
 */
package com.dranemex.module.imgeditor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.dranemex.imagepicker.ImagePicker;
import com.dranemex.imagepicker.activity.multi.MultiImagePickerFragment;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.MimeType;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener;
import com.dranemex.module.imgeditor.style.RedBookPresenter;
import com.dranemex.module.imgeditor.style.WeChatPresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ARouterUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.open.umeng.push.UMengAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AddPicFileEvent;
import unnamed.AppComponent;
import unnamed.ChatUploadFileEvent;
import unnamed.ConsumableVipInfoService;
import unnamed.EventBusManager;
import unnamed.GeneralSwitchService;
import unnamed.Logger2;
import unnamed.RouterManager;
import unnamed.ScanQuotaChecker;
import unnamed.StringListHolder;
import unnamed.VipService;

@Route(path = "/imgeditor/CropImagViewActivity")
public class CropImagViewActivity extends BaseActivity {


    /**
     * Looked up in initView from the same container id that startImagePicker fills.
     */
    private FrameLayout frameContainer;
    /**
     * Kept so onBackPressed can let the picker consume the back key first.
     */
    private MultiImagePickerFragment pickerFragment;

    /**
     * Passed straight through to the picker's setPrivacyMode. It is 0 when the intent has no
     * extras.
     */
    private int privacyMode = 0;
    private int maxCount = 9;//个数
    /**
     * A value of 0 or less is turned back into Long.MAX_VALUE in initData, so a missing extra
     * means no size limit.
     */
    private long maxSize = Long.MAX_VALUE;//最大尺寸限制
    /**
     * A value of 0 picks WeChatPresenter; any other value picks RedBookPresenter.
     */
    private int showType = 0;//类型
    /**
     * Selects the routing branch in the pick callback. When it is null or empty, the callback
     * skips all routing and only finishes.
     */
    private String fromFunc = "";
    /**
     * Only consulted in the fallback branch for the three listed package types. There it chooses
     * the repair flow over the single-image filter page.
     */
    private boolean isRepair = false;

    /**
     * Filled in by the generated CropImagViewActivity$$ARouter$$Autowired class. It may stay null,
     * so every use below checks it first.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    @Autowired(name = "/vip/service/ConsumableVipInfoService")
    ConsumableVipInfoService consumableVipInfoService;

    /**
     * The defaults "auto" and "zh" are kept when the intent lacks these extras. Only the
     * from_pic_trans route forwards them.
     */
    @Autowired(name = "from_language_code")
    String fromLanguageCode="auto";
    @Autowired(name = "to_language_code")
    String toLanguageCode="zh";

    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipInfoService;

    /**
     * Checks are tried in order, and the first true one grants access. A null service never grants
     * access on its own, and with no switch service the quota checker is passed null.
     */
    private boolean hasScanOcrAccess() {//是VIP、未开启VIP限制或允许二选一使用扫描功能时放行
        if (vipInfoService != null && vipInfoService.isVip("scan_ocr")) {
            return true;
        }
        if (generalSwitchService != null && !generalSwitchService.isOpenVip()) {
            return true;
        }
        return ScanQuotaChecker.canUseScanFunction(generalSwitchService != null ? generalSwitchService.isUse_ScanFunc_Either_Or() : null);
    }

    /**
     * Returns false when the switch service is missing. The repair flow then falls back to the
     * consumable-count check.
     */
    private boolean needsPrepayment() {
        return generalSwitchService != null && generalSwitchService.isPrepaymentRequired();
    }



    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Called before anything reads the @Autowired fields, so the services and language codes
        // are in place before the picker callback can run.
        RouterManager.getInstance().inject(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            // Bundle getters return 0, null or false for absent keys. For example, an extras
            // bundle without a size key yields maxSize 0, which the check below turns into
            // Long.MAX_VALUE.
            privacyMode = getIntent().getExtras().getInt("PICKET_INTERCEPT_PRIVACY_MODE");
            maxCount = getIntent().getExtras().getInt("PICKET_INTERCEPT_MAX_COUNT");
            maxSize = getIntent().getExtras().getLong("PICKET_INTERCEPT_MAX_SIZE");
            fromFunc = getIntent().getExtras().getString("PICKET_INTERCEPT_FROM_FUNC");
            isRepair = getIntent().getExtras().getBoolean("PICKET_INTERCEPT_IS_REPAIR");
            showType = getIntent().getExtras().getInt("PICKET_SHOW_TYPE");

        } else {
            privacyMode = 0;
        }
        if (maxSize <= 0) {
            maxSize = Long.MAX_VALUE;
        }
        // Passes the fields just read, so a bundle-less launch still opens a picker with privacy
        // mode 0.
        startImagePicker(privacyMode, fromFunc);
    }

    private void startImagePicker(int privacyMode, String fromFunc) {
        // Stops a picker fragment from being built for an activity that is already going away.
        if (isFinishing() || isDestroyed()) return;
        Logger2.tag("checkbug").log("CropImagViewActivity  setData  fromFunc : " + fromFunc);
        // The showType field only chooses the presenter; the picker itself always gets
        // setShowType(1). The timeout evaluates to 1000 * 60 * 2 = 120000 and the delay to 5000.
        pickerFragment = ImagePicker.withPresenter(showType == 0 ?
                        new WeChatPresenter() :
                        new RedBookPresenter())
                .setMaxCount(maxCount)
                .setMaxSize(maxSize)
                .setMediaType(0)
                .setColumnCount(4)
                .setSupportVideo(false)
                .setMimeTypes(MimeType.ofImage())
                .setPrivacyMode(privacyMode)
                .setShowType(1)
                .setFromFunc(fromFunc)
                .showCamera(false)
                .showImage(true)
                .showVideoFile("from_pdf_to_pic_add".equals(fromFunc) || "from_convert_pic_to_pdf".equals(fromFunc))
                .showVideoThumbnail(false)
                .setVideoClickPlay(true)
                .showAudioFile(true)
                .showRecordedVideo(false)
                .showDocumentFile(false)
                .setTimeout(1000L * 60 * 2)
                .setDelay(1000L * 5)
                .setFilterVoice(true)
                .setFilterTypes(null)
                .setShowFileTypes(null)
                .pickWithFragment(new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        Logger2.tag("checkbug").log("CropImagViewActivity  onImagePickComplete  fromFunc : " + fromFunc);
                        // A null or empty fromFunc skips all of this; the activity then just
                        // finishes at the end of the callback.
                        if (!TextUtils.isEmpty(fromFunc)) {
                            int currentPackageType = AppUtils.getCurrentPackageType();
                            // Only these three package types get per-function routing. Every other
                            // package type goes straight to the repair submission flow further
                            // down, whatever fromFunc or isRepair say.
                            if (currentPackageType == AppUtils.PACKAGE_FOR_LEMONSCAN
                                    || currentPackageType == AppUtils.PACKAGE_FOR_SCANMASTER
                                    || currentPackageType == AppUtils.PACKAGE_FOR_DOCMANAGER
                            ) {

                                // Only the first picked image is translated. The filter page is
                                // the scanocr one unless the package is DOCMANAGER, which uses the
                                // pdfocr one, and the source and target language codes go with it.
                                if ("from_pic_trans".equals(fromFunc)) {
                                    RouterManager.getInstance()
                                            .build(currentPackageType != AppUtils.PACKAGE_FOR_DOCMANAGER ? "/scanocr/FilterActivity" : "/pdfocr/FilterActivity")
                                            .withString("ImageItem_path", items.get(0).path)
                                            .withString("form_page_Key", fromFunc)

                                            .withString("from_language_code", fromLanguageCode)
                                            .withString("to_language_code", toLanguageCode)
                                            .navigation(CropImagViewActivity.this);
                                } else if ("from_chat_to_document".equals(fromFunc)) {
                                    // The first path is handed to the chat screen through the
                                    // event bus rather than through navigation.
                                    EventBusManager.getInstance().post(new ChatUploadFileEvent(items.get(0).path), "chat_upload_file_status");
                                    CropImagViewActivity.this.finish();
                                } else if ("from_merge_pdf_print".equals(fromFunc) || "from_pdf_print".equals(fromFunc)) {
                                    // Print flows take every selected path, in picking order, as a
                                    // single list event.
                                    ArrayList<String> paths = new ArrayList<>();
                                    for (ImageItem imageItem : items) {
                                        paths.add(imageItem.path);
                                    }
                                    EventBusManager.getInstance().post(new StringListHolder(paths), "pic_print_file_select");
                                    CropImagViewActivity.this.finish();
                                } else if ("from_convert_pic_to_pdf".equals(fromFunc)
                                        || "from_scan_doc".equals(fromFunc)) {

                                    // The route starts as the package's default filter page; only
                                    // DOCMANAGER overrides it. For example, DOCMANAGER with
                                    // from_scan_doc and scan access goes to
                                    // FilterMultipleActivity, and from_convert_pic_to_pdf goes to
                                    // ImgConvertFilterActivity.
                                    String routerPath = currentPackageType != AppUtils.PACKAGE_FOR_DOCMANAGER ? "/scanocr/FilterActivity" : "/pdfocr/FilterActivity";
                                    boolean shouldReturn = false;
                                    if (currentPackageType == AppUtils.PACKAGE_FOR_DOCMANAGER) {
                                        if ("from_convert_pic_to_pdf".equals(fromFunc)) {
                                            routerPath = "/pdfocr/ImgConvertFilterActivity";
                                        } else if ("from_scan_doc".equals(fromFunc)) {
                                            // Without scan access, the VIP purchase page opens
                                            // instead. shouldReturn then stops the filter
                                            // navigation below, so the user never reaches the scan
                                            // page unpaid.
                                            if (!hasScanOcrAccess()) {
                                                shouldReturn = true;
                                                RouterManager.getInstance()
                                                        .build("/vip/EasypayVipFuncActivity")
                                                        .withString("uMengStr", "ScanOcr")
                                                        .withString("pageFunction", "FUNCTION_DOCUMENT_SCANNING")
                                                        .withString("pageScene", "FUNCTIONINFOTYPE_SCANOCR_BOTTON_CLICK")
                                                        .withString("pageStyle", "default")
                                                        .withString("toType", "vip_pop_comefrom_func_ocr")
                                                        .withBoolean("showVideoAds", false)
                                                        .navigation(CropImagViewActivity.this);
                                            } else
                                                routerPath = "/pdfocr/FilterMultipleActivity";

                                        }
                                    }

                                    // The paths are collected even when shouldReturn is set; they
                                    // are only used when navigation goes ahead.
                                    ArrayList<String> paths = new ArrayList<>();
                                    for (ImageItem imageItem : items) {
                                        paths.add(imageItem.path);
                                    }
                                    if (!shouldReturn) {
                                        RouterManager.getInstance()
                                                .build(routerPath)
                                                .withStringArrayList("ImageItem_list", paths)
                                                .withString("form_page_Key", fromFunc)
                                                .navigation(CropImagViewActivity.this);
                                    }
                                } else if ("from_pdf_to_pic_add".equals(fromFunc)) {
                                    ArrayList<String> paths = new ArrayList<>();
                                    for (ImageItem imageItem : items) {
                                        paths.add(imageItem.path);
                                    }
                                    // The result carries the path list under ImageItem_list with
                                    // ARouterUtil.PICK_IMG_RESULT_CODE. The caller receives it
                                    // once the activity finishes at the end of the callback.
                                    Intent intent = new Intent();
                                    intent.putExtra("ImageItem_list", paths);
                                    CropImagViewActivity.this.setResult(ARouterUtil.PICK_IMG_RESULT_CODE, intent);
                                } else if ("pdf_split_add_from_image".equals(fromFunc)) {
                                    // Page management's add-from-picture, as its request 10014 reads it.
                                    ArrayList<String> paths = new ArrayList<>();
                                    for (ImageItem imageItem : items) {
                                        paths.add(imageItem.path);
                                    }
                                    // Same payload key as the branch above, but with RESULT_OK as
                                    // the result code.
                                    CropImagViewActivity.this.setResult(RESULT_OK, new Intent().putExtra("ImageItem_list", paths));
                                } else if ("from_scan_doc_add".equals(fromFunc)) {
                                    ArrayList<String> paths = new ArrayList<>();
                                    for (ImageItem imageItem : items) {
                                        paths.add(imageItem.path);
                                    }
                                    // Add and retake post to the same event tag. The event carries
                                    // fromFunc so a receiver can tell the two apart.
                                    EventBusManager.getInstance().post(new AddPicFileEvent(paths, fromFunc), "add_pic_file_select");
                                    CropImagViewActivity.this.finish();
                                }else if ("from_scan_doc_retake".equals(fromFunc)) {
                                    ArrayList<String> paths = new ArrayList<>();
                                    for (ImageItem imageItem : items) {
                                        paths.add(imageItem.path);
                                    }
                                    EventBusManager.getInstance().post(new AddPicFileEvent(paths, fromFunc), "add_pic_file_select");
                                    CropImagViewActivity.this.finish();
                                }
                                else {
                                    // The fallback for any other non-empty fromFunc. Repair sends
                                    // the first image into the repair flow; otherwise it goes to
                                    // the package's single-image filter page.
                                    if (isRepair) {
                                        if (needsPrepayment()) {//只能用付费
                                            // When prepayment is required, the submit page is used
                                            // without checking free counts.
                                            RouterManager.getInstance()
                                                    .build("/pricepair/SubmitStatusActivity")
                                                    .withString("ImageItem_path", items.get(0).path)
                                                    .withString("accelerate_repair_func_from", fromFunc)
                                                    .navigation(CropImagViewActivity.this);
                                        } else {
                                            // If the consumable service is missing or reports no
                                            // hdRestoration count, the upload page is used instead
                                            // of the submit page.
                                            if (consumableVipInfoService != null && consumableVipInfoService.hasConsumableCount("hdRestoration")) {//优先用免费次数
                                                RouterManager.getInstance()
                                                        .build("/pricepair/SubmitStatusActivity")
                                                        .withString("ImageItem_path", items.get(0).path)
                                                        .withString("accelerate_repair_func_from", fromFunc)
                                                        .navigation(CropImagViewActivity.this);
                                            } else {
                                                RouterManager.getInstance()
                                                        .build("/pricepair/UploadStatusActivity")
                                                        .withString("ImageItem_path", items.get(0).path)
                                                        .withString("accelerate_repair_func_from", fromFunc)
                                                        .navigation(CropImagViewActivity.this);
                                            }
                                        }

                                    } else {
                                        RouterManager.getInstance()
                                                .build(currentPackageType != AppUtils.PACKAGE_FOR_DOCMANAGER ? "/scanocr/FilterActivity" : "/pdfocr/FilterActivity")
                                                .withString("ImageItem_path", items.get(0).path)
                                                .withString("form_page_Key", fromFunc)
                                                .navigation(CropImagViewActivity.this);
                                    }

                                }

                                // Analytics run after the routing above and do not depend on which
                                // branch ran. Only these three functions are counted, each as an
                                // ImportAlbum import success.
                                if ("from_scan_paper".equals(fromFunc)) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("type", "ImportAlbum");
                                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "ExamToHandwriting_PhotoPage_PortSuccess", map);
                                } else if ("from_pic_trans".equals(fromFunc)) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("type", "ImportAlbum");
                                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "PhotoTranslate_PhotoPage_PortSuccess", map);
                                } else if ("from_convert_pic_to_word".equals(fromFunc)) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("type", "ImportAlbum");
                                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "PicWord_PhotoPage_PortSuccess", map);
                                }
                            } else {
                                // This is the same three-way repair choice as the isRepair branch,
                                // applied to every package type outside the three listed.
                                if (needsPrepayment()) {//只能用付费
                                    RouterManager.getInstance()
                                            .build("/pricepair/SubmitStatusActivity")
                                            .withString("ImageItem_path", items.get(0).path)
                                            .withString("accelerate_repair_func_from", fromFunc)
                                            .navigation(CropImagViewActivity.this);
                                } else {
                                    if (consumableVipInfoService != null && consumableVipInfoService.hasConsumableCount("hdRestoration")) {//优先用免费次数
                                        RouterManager.getInstance()
                                                .build("/pricepair/SubmitStatusActivity")
                                                .withString("ImageItem_path", items.get(0).path)
                                                .withString("accelerate_repair_func_from", fromFunc)
                                                .navigation(CropImagViewActivity.this);
                                    } else {
                                        RouterManager.getInstance()
                                                .build("/pricepair/UploadStatusActivity")
                                                .withString("ImageItem_path", items.get(0).path)
                                                .withString("accelerate_repair_func_from", fromFunc)
                                                .navigation(CropImagViewActivity.this);
                                    }
                                }
                            }
                        }
                        // Every completed pick ends this activity, including after navigating
                        // elsewhere or setting a result, so it never stays on screen behind the
                        // next page.
                        CropImagViewActivity.this.finish();
                    }
                });
        // A destroyed fragment manager cannot take a transaction, so the picker is simply not
        // shown.
        if(getSupportFragmentManager().isDestroyed())
            return;
        // replace keeps at most one picker in the container. commitAllowingStateLoss lets the
        // commit go through even after the activity's state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.imgeditor_frame_contains, pickerFragment).commitAllowingStateLoss();
    }

    /**
     * 是否从保存的状态恢复
     */
    private boolean fromSavedState = false;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Reads the same six keys that onSaveInstanceState writes, so a recreated activity keeps
        // its picker settings.
        if(savedInstanceState != null){
            fromSavedState = true;
            privacyMode = savedInstanceState.getInt("PICKET_INTERCEPT_PRIVACY_MODE");
            maxCount = savedInstanceState.getInt("PICKET_INTERCEPT_MAX_COUNT");
            maxSize = savedInstanceState.getLong("PICKET_INTERCEPT_MAX_SIZE");
            fromFunc = savedInstanceState.getString("PICKET_INTERCEPT_FROM_FUNC");
            isRepair = savedInstanceState.getBoolean("PICKET_INTERCEPT_IS_REPAIR");
            showType = savedInstanceState.getInt("PICKET_SHOW_TYPE");
        }
        frameContainer = (FrameLayout) findViewById(R.id.imgeditor_frame_contains);
        // This layout must contain imgeditor_frame_contains, the container that startImagePicker
        // replaces.
        return R.layout.imgeditor_activity_cropimg;
    }

    /**
     * Left empty; the services here come from router injection rather than from this component.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }



    @Override
    public void onBackPressed() {
        // The picker fragment gets the back key first. The activity only handles it when the
        // fragment returns false or has not been created yet.
        if (pickerFragment != null && pickerFragment.interceptBackPressed()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Writes the six launch settings under the same key names as the intent extras. initView
        // reads them back on recreation.
        super.onSaveInstanceState(outState);
        outState.putInt("PICKET_INTERCEPT_PRIVACY_MODE", privacyMode);
        outState.putInt("PICKET_INTERCEPT_MAX_COUNT", maxCount);
        outState.putLong("PICKET_INTERCEPT_MAX_SIZE", maxSize);
        outState.putString("PICKET_INTERCEPT_FROM_FUNC", fromFunc);
        outState.putBoolean("PICKET_INTERCEPT_IS_REPAIR", isRepair);
        outState.putInt("PICKET_SHOW_TYPE", showType);
    }
}
