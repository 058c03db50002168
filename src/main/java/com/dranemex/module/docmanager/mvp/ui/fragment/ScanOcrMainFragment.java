/*
 * Home screen fragment for scanning and OCR. initView inflates the layout and sends every feature
 * card and button to onClick. onClick logs an analytics event, then goes through a camera or
 * storage permission check before routing to the matching activity with a source key. The
 * presenter pushes the document list and empty state back through the DocumentListView callbacks,
 * and tapping an item opens its detail or deletes a record whose file is gone. Call order matters:
 * initView injects vipSwitchService before reading it, initData creates the PageTracker used after
 * camera grant, and restoredFromState set in initView controls whether onResume shows the
 * countdown ad, which onPause cancels.
 */
package com.dranemex.module.docmanager.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseFragment;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.database.Document;
import com.dranemex.module.docmanager.mvp.presenter.PdfOcrMainFragmentPresenter;
import com.dranemex.module.docmanager.mvp.ui.adapter.PdfOcrMainAdapter;
import com.dranemex.module.docmanager.util.LinearItemDecoration;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionAllFileAccessGuideActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.open.umeng.push.UMengAgent;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdCacheManager;
import unnamed.AppComponent;
import unnamed.PdfOcrMainComponent;
import unnamed.DocumentListView;
import unnamed.EventBusManager;
import unnamed.GeneralSwitchService;
import unnamed.InterstitialAdHelper;
import unnamed.IntHolder;
import unnamed.PageTracker;
import unnamed.PermissionChecker;
import unnamed.PermissionConstants;
import unnamed.PermissionJump;
import unnamed.RouterManager;

/**
 * The route path lets other modules look up this fragment through RouterManager. Implementing
 * DocumentListView is how the presenter hands documents and empty state back to this screen.
 */
@Route(path = "/scanocr/ScanOcrMainFragment")
public class ScanOcrMainFragment extends BaseFragment<PdfOcrMainFragmentPresenter> implements View.OnClickListener, DocumentListView {
    //DocumentListView
    @Override
    public void showEmptyView(boolean isEmpty) {
        // The list and the empty placeholder are always toggled in opposite directions, so exactly
        // one of them is visible; showDocuments applies the same rule from the list size.
        LogUtils.d(TAG, "showEmptyView_documents----" + isEmpty);
        // 统一处理空状态逻辑
        documentsRecyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        emptyDocumentsView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * Created in initData only when an activity is attached. It is launched with the form page key
     * after camera permission is granted; if it is still null, the grant only posts the event.
     */
    private PageTracker permissionHelper;
    private View leftCard;
    private View rightTopCard;
    private View rightBottomCard;
    private View picToPdfCard;
    private View picToDocxCard;
    private View textExtractionCard;
    private View picTransCard;
    private ConstraintLayout emptyDocumentsView;   //我的文件-空白页
    private TextView emptyAddBottom;
    private RecyclerView documentsRecyclerView;
    private ImageView vipIcon; //vip按钮
    private boolean dataLoaded = false;
    /**
     * Set when initView receives a saved state, as after the activity is recreated. onResume then
     * skips the countdown ad so a recreated screen does not show it again.
     */
    private boolean restoredFromState = false;
    private ImageView scanButton;

    /**
     * Filled by the route injection in initView and initData; it may be null, so every read here
     * checks for null first.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService vipSwitchService;
    /**
     * Started from onResume under the ad conditions and cancelled in onPause, so it never runs
     * while the fragment is paused.
     */
    private InterstitialAdHelper countDownAd = new InterstitialAdHelper();


    //设置列表
    private void setupRecyclerView() {
        documentsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        documentsRecyclerView.addItemDecoration(new LinearItemDecoration());
        // This adapter is the one showDocuments later reads back by cast. If this method has not
        // run yet, incoming document lists are ignored.
        PdfOcrMainAdapter adapter = new PdfOcrMainAdapter(R.layout.scanocr_main_my_document);
        documentsRecyclerView.setAdapter(adapter);
        // Both the typed adapter and the listener's generic adapter are forwarded: the generic one
        // supplies the clicked item, the typed one is refreshed after a delete.
        adapter.setOnItemClickListener((adptr, itemView, position) ->
                onDocumentItemClick(adapter, adptr, itemView, position));
        adapter.setOptionListener((id, isRead) ->
                onDocumentSelected(adapter, id, isRead));
    }

    // 显示文档列表
    @Override
    public void showDocuments(List<Document> documents) {
        // A null adapter means setupRecyclerView has not run, and the whole update, including
        // visibility, is skipped.
        PdfOcrMainAdapter adapter = (PdfOcrMainAdapter) documentsRecyclerView.getAdapter();
        if (adapter != null) {
            // Replaces the adapter's whole data list rather than appending, so each call shows
            // exactly the list passed in; an empty list shows the placeholder.
            adapter.setNewInstance(documents);
            documentsRecyclerView.setVisibility(documents.isEmpty() ? View.GONE : View.VISIBLE);
            emptyDocumentsView.setVisibility(documents.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Opens the PDF document screen with the caller's source key as the "form_page_Key" extra. It
     * is reached from the storage-permission paths and from the all-files settings result.
     */
    private void navigateToPdfDocument(String formPageKey) {
        RouterManager.getInstance().build("/pdfocr/PdfDocumentActivity")
                .withString("form_page_Key", formPageKey)
                .navigation(getContext());
    }

    private void onDocumentItemClick(PdfOcrMainAdapter adapter, BaseQuickAdapter<?, ?> adapter1,
                                     View itemView, int position) {
        // Reads the row's Document from the adapter by position; a null item makes the click a
        // no-op.
        Document document = (Document) adapter1.getItem(position);
        if (document != null) {
            LogUtils.d("setOnItemClickListener----" + document.name);
            String path = null;
            // 优先使用原始PDF路径，其次使用裁剪后的图片路径
            if (!TextUtils.isEmpty(document.originalPdfPath)) {
                path = document.originalPdfPath;
            } else if (!TextUtils.isEmpty(document.hdCroppedImagePath)) {
                path = document.hdCroppedImagePath;
            }
            // For example, an empty originalPdfPath and a set hdCroppedImagePath select the image
            // path. When both are empty, the click returns without navigating and without deleting
            // the record.
            if (path == null) {
                return;
            }
            // Only the document id and a fixed source key go to the detail screen; the path is
            // used here solely to test that the file still exists.
            if (new File(path).exists()) {
                RouterManager.getInstance().build("/pdfocr/DocumentDetailActivity")
                        .withInt("my_document_id", document.id)
                        .withString("form_page_Key", "from_my_document")
                        .navigation(getContext());
            } else {
                //如果文件已删除或移动，显示提示并从列表中移除
                ToastUtils.showShort("文件不存在，已从列表中移除。");
                //从数据库删除这个记录
                mPresenter.deleteDocument(getContext(), document);
                // This refreshes the adapter with its current data; the list itself is not edited
                // in this method.
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens the document list screen with this id preselected, then clears the adapter's selection
     * so the home list shows none when the user returns.
     */
    private void onDocumentSelected(PdfOcrMainAdapter adapter, int documentId,boolean isPreview) {
        LogUtils.d("setDocumentSelectionListener----" + documentId);
        RouterManager.getInstance().build("/pdfocr/MyDocumentActivity")
                .withInt("select_document_id", documentId)
                .navigation(getContext());
        adapter.clearSelection();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the presence of a saved state is recorded; nothing else is restored from the
        // bundle.
        if (savedInstanceState != null) {
            // 从保存的状态恢复
            restoredFromState = true;
        }
        //1.设置系统ui
        View decorView = getActivity().getWindow().getDecorView();
        //隐藏状态栏和导航栏
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE
        );

        //2.加载布局
        View rootView = inflater.inflate(R.layout.scanocr_main_fragment, container, false);

        //3.加载各种依赖
        RouterManager.getInstance().inject(this);
        // Paired with unregister in onDestroy, so the registration lasts for the fragment instance
        // rather than for its view.
        EventBusManager.getInstance().register(this);

        //4.控件实例化
        leftCard = rootView.findViewById(R.id.left_card);
        rightTopCard = rootView.findViewById(R.id.right_top_card);
        rightBottomCard = rootView.findViewById(R.id.right_bottom_card);
        picTransCard = rootView.findViewById(R.id.pic_trans_cv);
        textExtractionCard = rootView.findViewById(R.id.text_extration_cv);
        picToPdfCard = rootView.findViewById(R.id.pic_to_pdf_cv);
        picToDocxCard = rootView.findViewById(R.id.pic_to_docx_cv);
        documentsRecyclerView = rootView.findViewById(R.id.my_documents_recyclerview);
        emptyDocumentsView = rootView.findViewById(R.id.my_documents_empty_cy);
        emptyAddBottom = rootView.findViewById(R.id.empty_add_bottom);
        vipIcon = rootView.findViewById(R.id.wifi_main_right_vip);
        // Relies on the inject call above having run first. A null service or a closed VIP switch
        // leaves the icon gone, and its click branch then cannot fire.
        vipIcon.setVisibility(vipSwitchService != null && vipSwitchService.isOpenVip() ? View.VISIBLE : View.GONE);

        scanButton = rootView.findViewById(R.id.scan_main_button);

        //5.设置监听器
        scanButton.setOnClickListener(this);
        vipIcon.setOnClickListener(this);
        //设置全部文档按钮点击监听器
        rootView.findViewById(R.id.all_document_botton).setOnClickListener(this);
        //设置功能卡片点击监听器
        leftCard.setOnClickListener(this);
        rightTopCard.setOnClickListener(this);
        rightBottomCard.setOnClickListener(this);
        picTransCard.setOnClickListener(this);
        textExtractionCard.setOnClickListener(this);
        picToPdfCard.setOnClickListener(this);
        picToDocxCard.setOnClickListener(this);
        emptyAddBottom.setOnClickListener(this);

        //6.我的文档部分初始化
        setupRecyclerView();

        return rootView;
    }

    // 检查相机权限（比如扫描文件）
    public void checkCameraPermission(String showType, String formPageKey) {
        // 曾经被拒绝过：只记录一次埋点
        if (PrefsUtil.getInstance().getBoolean("PERMISSION_CAMERA_DENIED", false)) {
            // PIC_PERMISSION_NO is written once and never cleared here, so this "denied before"
            // event is sent at most once per install. The storage path checks and sets the same
            // flag, so the two checks share one count.
            if (showType != null && !PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_NO", false)) {
                Map<String, String> map = new HashMap<>();
                PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_NO", true);
                map.put("showType", showType);
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no2", map);
            }
        } else { // 默认或未处理过的情况
            // The explanation activity is shown only when the camera was never marked denied and
            // is not yet granted; the system request below still runs in every case.
            if (!PermissionChecker.isCameraGranted()) {
                showCameraPermissionMessage(showType, formPageKey);
            }
        }
        // The request is made on every call, even after the explanation activity was started. Its
        // outcome arrives in one of the three callbacks.
        PermissionJump.requestCamera(new PermissionJump.PermissionCallback() {
            @Override
            public void onOpenSettings() {
                if (showType != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_page_show", map);
                }
                // The settings branch sends the user to the repair guide activity rather than
                // asking again in the app.
                PublicPermissionUtil.toSetOpenInBackgroundPermission(getContext(), 0);
                Intent intent = new Intent(getContext(), PermissionRepairGuideActivity.class);
                intent.putExtra("permission_repair_key", 1012);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PublicPermissionUtil.startGuideActivity(getContext(), intent,
                        0, false, false);
            }
            @Override
            public void onGranted() {
                // 当权限通过时，记录埋点
                if (showType != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", showType);
                    // IS_PERMISSION_YES makes the approval event fire only on the first grant. The
                    // storage path shares this flag, so whichever permission is granted first
                    // claims it.
                    if (!PrefsUtil.getInstance().getBoolean("IS_PERMISSION_YES", false)) {
                        PrefsUtil.getInstance().putBoolean("IS_PERMISSION_YES", true);
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_ok", map);
                    }
                }
                if (PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_OK", false)) {
                    PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_OK", true);
                }
                // Launching uses the form page key chosen in onClick, for example
                // "from_scan_paper" for the exam card, so the next screen knows which feature
                // started it.
                if (permissionHelper != null) {
                    permissionHelper.launch(formPageKey);
                }
                // Value 1 on this tag reports a grant; onDenied posts 2 on the same tag.
                EventBusManager.getInstance().post(new IntHolder(1), "pic_picmainviewmodel_message");
            }
            @Override
            public void onDenied(List<String> deniedList, boolean isPermanentlyDenied) {
                // 当权限被拒绝时，记录埋点
                if (showType != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", showType);
                    // Only denials that are not permanent are counted; the denial result is posted
                    // in both cases.
                    if (!isPermanentlyDenied) {
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no1", map);
                    }
                }
                EventBusManager.getInstance().post(new IntHolder(2), "pic_picmainviewmodel_message");
            }
        });
    }

    /**
     * 展示相机权限说明页面
     *
     * @param showType    埋点类型，用于统计
     * @param formPageKey 来源页面标识
     */
    private void showCameraPermissionMessage(String showType, String formPageKey) {
        // Started in a new task, and the analytics event is sent after the activity start is
        // requested.
        Intent intent = new Intent(getContext(), PermissionMessageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("permission_repair_key", 1012);
        startActivity(intent);
        // 埋点：权限申请提示展示
        if (showType != null) {
            Map<String, String> map = new HashMap<>();
            map.put("showType", showType);
            UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_show", map);
        }
    }

    // 检查存储权限（比如导入PDF）
    public void checkStoragePermission(String showType, String formPageKey) {
        int currentSdkVersion = Build.VERSION.SDK_INT;
        LogUtils.d("checkStoragePermission---" + currentSdkVersion);
        //android11及以上需要全部文件访问权限
        if (currentSdkVersion >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(getActivity(), PermissionAllFileAccessGuideActivity.class);
                intent.putExtra("permission_function_key", PermissionConstants.PERMISSION_CODE);
                startActivityForResult(intent, 1100);
            } else {
                navigateToPdfDocument(formPageKey);
            }
        } else {
            // 曾经被拒绝过：只记录一次埋点
            if (PrefsUtil.getInstance().getBoolean("PERMISSION_STORAGE_DENIED", false)) {
                if (showType != null && !PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_NO", false)) {
                    Map<String, String> map = new HashMap<>();
                    PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_NO", true);
                    map.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no2", map);
                }
            } else { // 默认或未处理过的情况
                // Same rule as the camera path: the explanation is shown only if storage was never
                // marked denied and is still not granted.
                if (!PermissionChecker.isStorageGranted()) {
                    // 启动权限说明 Activity
                    showStoragePermissionMessage(showType, formPageKey);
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
                    PublicPermissionUtil.toSetOpenInBackgroundPermission(getContext(), 0);
                    Intent intent = new Intent(getContext(), PermissionRepairGuideActivity.class);
                    // Unlike the camera path, this branch passes the shared permission code
                    // constant as the repair key.
                    intent.putExtra("permission_repair_key", PermissionConstants.PERMISSION_CODE);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PublicPermissionUtil.startGuideActivity(getContext(), intent, 0, false, false);
                }

                @Override
                public void onGranted() {
                    // 当权限通过时，记录埋点
                    if (showType != null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("showType", showType);
                        if (!PrefsUtil.getInstance().getBoolean("IS_PERMISSION_YES", false)) {
                            PrefsUtil.getInstance().putBoolean("IS_PERMISSION_YES", true);
                            UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_ok", map);
                        }
                    }
                    if (PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_OK", false)) {
                        PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_OK", true);
                    }
                    LogUtils.d("checkStoragePermission--requestSuccess-");
                    // Granted storage leads straight to the PDF document screen with the caller's
                    // source key, before the grant event is posted.
                    navigateToPdfDocument(formPageKey);
                    EventBusManager.getInstance().post(new IntHolder(1), "pic_picmainviewmodel_message");
                }

                @Override
                public void onDenied(List<String> deniedList, boolean isPermanentlyDenied) {
                    // 当权限被拒绝时，记录埋点
                    if (showType != null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("showType", showType);
                        if (!isPermanentlyDenied) {
                            UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no1", map);
                        }
                    }
                    // Value 2 on this tag reports the storage denial, matching the camera path's
                    // value.
                    EventBusManager.getInstance().post(new IntHolder(2), "pic_picmainviewmodel_message");
                }
            });
        }
    }


    /**
     * 显示存储权限说明
     *
     * @param showType    埋点展示类型，用于统计
     * @param formPageKey 来源页面标识
     */
    private void showStoragePermissionMessage(String showType, String formPageKey) {
        Intent intent = new Intent(getContext(), PermissionMessageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("permission_repair_key", PermissionConstants.PERMISSION_CODE);
        startActivity(intent);

        // 埋点：权限申请提示展示
        if (showType != null) {
            Map<String, String> map = new HashMap<>();
            map.put("showType", showType);
            UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_show", map);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Runs the same route injection as initView, so vipSwitchService is set again after the
        // view is built.
        RouterManager.getInstance().inject(this);
        if (getActivity() != null) {
            // This helper needs an activity. If none is attached, it stays null and a later camera
            // grant only posts the event.
            permissionHelper = new PageTracker(getActivity());
        }
        if (mPresenter != null && !dataLoaded) {
            // Observation is tied to the view's lifecycle owner rather than the fragment itself,
            // so updates only reach a live view, where showDocuments and showEmptyView can touch
            // the list.
            mPresenter.observeDocuments(getViewLifecycleOwner());
        }
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the screen's component from the app component with this fragment as the view,
        // then injects this fragment from it.
        PdfOcrMainComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    // 1100：全部文件访问引导页返回；1001：系统全部文件访问设置页返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Back from the system settings page, the screen opens only if access is now granted. The
        // source key is fixed to "from_pdf_convert" because the PDF-import card is the only click
        // that calls checkStoragePermission.
        if (requestCode == 1001) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    navigateToPdfDocument("from_pdf_convert");
                }
            }
        } else if (requestCode == 1100) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The guide returning RESULT_OK while access is still missing opens the system
                // all-files access page for this package; its result comes back as 1001. A
                // cancelled guide, or access already granted, ends the flow here.
                if (resultCode == Activity.RESULT_OK) {
                    if (!Environment.isExternalStorageManager()) {
                        // 申请
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + CommonApplication.getAppContext().getPackageName()));
                        startActivityForResult(intent, 1001);
                    }
                }
            }
        }
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // The branches are an if-chain on view ids because resource ids in a library module are
        // not compile-time constants and cannot be switch cases; the lint warning is suppressed
        // for the same reason.
        int viewId = view.getId();
        // Several entries share a target. The left card, the bottom scan button and the empty-list
        // button all call checkCameraPermission with "ocr_scan_intro" and "from_scan_doc",
        // differing only in the analytics event.
        if (viewId == R.id.left_card) {
            // 文档扫描
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_DocumentScanning");
            checkCameraPermission("ocr_scan_intro", "from_scan_doc");
        } else if (viewId == R.id.right_top_card) {
            // 导入PDF
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_PDFimport");
            // This is the only click that reaches the storage check, which is why onActivityResult
            // hard-codes this source key.
            checkStoragePermission("import_pdf_intro", "from_pdf_convert");
        } else if (viewId == R.id.right_bottom_card) {
            // 试卷扫描
            UMengAgent.onEvent(CommonApplication.getAppContext(), "Home_click_ExamToHandwriting");
            checkCameraPermission("ocr_scan_intro", "from_scan_paper");
        } else if (viewId == R.id.pic_trans_cv) {
            // 拍照翻译
            UMengAgent.onEvent(CommonApplication.getAppContext(), "Home_click_PhotoTranslate");
            checkCameraPermission("pic_to_pdf_scan_intro", "from_pic_trans");
        } else if (viewId == R.id.text_extration_cv) {
            // 文字提取
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_textextraction");
            checkCameraPermission("ocr_scan_intro", "from_scan_text_extraction");
        } else if (viewId == R.id.pic_to_pdf_cv) {
            // 拍摄图片，生成PDF
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_PDF");
            checkCameraPermission("pic_to_pdf_scan_intro", "from_convert_pic_to_pdf");
        } else if (viewId == R.id.pic_to_docx_cv) {
            // 拍摄图片，生成docx
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_Word");
            checkCameraPermission("pic_to_word_scan_intro", "from_convert_pic_to_word");
        } else if (viewId == R.id.scan_main_button) {
            // 底部导航 - 扫描按钮
            UMengAgent.onEvent(CommonApplication.getAppContext(), "frame_scanning_tabicon_click");
            checkCameraPermission("ocr_scan_intro", "from_scan_doc");
        } else if (viewId == R.id.all_document_botton) {
            // 全部文档
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_Alldocuments");
            // The all-documents button routes without any permission check and without a
            // preselected id, unlike onDocumentSelected.
            RouterManager.getInstance().build("/pdfocr/MyDocumentActivity").navigation(getContext());
        } else if (viewId == R.id.wifi_main_right_vip) {
            // 导航到VIP页面
            RouterManager.getInstance().build("/vip/EasypayVipNormalActivity").
                    withString("uMengStr", "Home").
                    withString("pageFunction", "FUNCTION_CROWN_ICON").
                    withString("pageScene", "FUNCTIONINFOTYPE_HOME_CLICK")
                    .withString("pageStyle", "default")
                    .withString("toType", "vip_pop_comefrome_home")
                    .withBoolean("showVideoAds", false)
                    .navigation(view.getContext());
        } else if (viewId == R.id.empty_add_bottom) {
            // 文档列表为空时的一键扫描
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_Alldocuments_Oneclickscan");
            checkCameraPermission("ocr_scan_intro", "from_scan_doc");
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base class tears down, matching the register call in initView.
        EventBusManager.getInstance().unregister(this); //撤销事件注册
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Cancelling on pause stops the countdown ad whenever the screen leaves the foreground;
        // onResume may start it again.
        countDownAd.cancel();
        super.onPause();
    }

    @Override
    public void onResume() {
        // The status bar is reconfigured on every resume, overriding the fullscreen flags set in
        // initView for the status bar area.
        ImmersionBar.with(getActivity())
                .fitsSystemWindows(true)
                .statusBarColor(com.dranemex.module.docmanager.R.color.pic_scanocr_color_e8f1ff)
                .statusBarDarkFont(true, 0.2f)
                .init();
        if (vipSwitchService != null) {
            //开关打开且不是从保存状态恢复时，展示首页倒计时广告
            if (vipSwitchService.isOpen_CountDown_Cpad()) {
                // The ad needs the switch on, no restored state, and either no cached controller
                // info for the home countdown code or an expired one. For example, a cached entry
                // that has not expired shows no ad.
                if (!restoredFromState && (AdCacheManager.getInstance().getAdControllerInfo("home_countdown_ad_code", true) == null
                        || AdCacheManager.getInstance().isExpired("home_countdown_ad_code"))) {
                    //显示计时广告
                    countDownAd.start(getContext(), 10, "home_countdown_ad_code");
                }
            }
        }

        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
