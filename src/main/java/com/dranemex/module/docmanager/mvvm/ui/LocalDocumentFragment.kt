/*
 * Lists the user's documents for one category and handles the actions taken on them: opening,
 * selecting, deleting, merging PDFs, converting between formats, exporting, printing, and
 * importing from file apps or a WeChat mini program. The category comes from a
 * DocumentTypeLabelBean argument read in readArguments, and useDocumentFrom chooses which host
 * flow the list serves; most branches test it against 1, the document home page. The view model
 * owns the document flow, the selection map and the conversions, while this fragment renders them
 * through one MyDocumentAdapter and reacts to the adapter's callbacks. Merging waits for both the
 * merge result and a page launched through PageLauncher before opening the result, and conversions
 * outside the home page wait for the parent's animation; isConverting allows one conversion at a
 * time. Storage permission results, activity results and event bus messages all lead back to
 * reloading the list through loadDocuments.
 */
package com.dranemex.module.docmanager.mvvm.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.dranemex.basemvvmlibrary.BaseFragment
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.bean.DocumentIdentifier
import com.dranemex.module.docmanager.bean.DocumentTypeLabelBean
import com.dranemex.module.docmanager.bean.SortType
import com.dranemex.module.docmanager.bean.WxExportFileData
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.databinding.FragmentLocalDocumentBinding
import com.dranemex.module.docmanager.mvvm.adapter.MyDocumentAdapter
import com.dranemex.module.docmanager.mvvm.model.LocalDocumentViewModel
import com.dranemex.module.docmanager.pdf.PDFAnalyzer
import com.dranemex.module.docmanager.util.AutoDocumentItemDecoration
import com.dranemex.module.docmanager.util.DocumentItemDecoration
import com.dranemex.module.docmanager.util.FileSelector
import com.dranemex.module.docmanager.util.WechatImportUtils
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionAllFileAccessGuideActivity
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionAllFileAccessNewGuideActivity
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil
import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo
import com.dranemex.wechatpay.util.WeChatApi
import com.open.umeng.push.UMengAgent
import kotlinx.coroutines.flow.collectLatest
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode
import unnamed.BR
import unnamed.ConfirmDialog
import unnamed.ConversionCallback
import unnamed.ConvertWordCallback
import unnamed.CreatePdfToWordEvent
import unnamed.DialogCallback
import unnamed.DocumentSource
import unnamed.EventBusManager
import unnamed.FlagHolder
import unnamed.GeneralSwitchService
import unnamed.IntHolder
import unnamed.Logger2
import unnamed.MiniProgramFileDataEvent
import unnamed.MyDocumentSelectEvent
import unnamed.PageContract
import unnamed.PageLauncher
import unnamed.PageTracker
import unnamed.PdfPasswordDialog
import unnamed.PermissionChecker
import unnamed.PermissionConstants
import unnamed.PermissionJump
import unnamed.ProgressDialog
import unnamed.SelectInfoCallback
import unnamed.RouterManager
import unnamed.ScanQuotaChecker
import unnamed.VipService
import unnamed.WxImportListener
import java.io.File
import java.util.Optional
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram

/**
 * 本地文档界面
 */
@Route(path = "/pdfocr/LocalDocumentFragment")
class LocalDocumentFragment : BaseFragment<FragmentLocalDocumentBinding, LocalDocumentViewModel>(),
    PageContract {
    /**
     * The document being converted. It is set when a conversion starts, and cleared by
     * resetConversionState or by cancelling the password dialog.
     */
    private var currentDocument: Document? = null

    /**
     * Both services are filled by the router injection in initFragment and may stay null. Every
     * use here goes through a safe call, so a null switch service reads as the ad and one-page
     * switches being off.
     */
    @JvmField @Autowired(name = "/vip/service/GeneralSwitchService")
    var generalSwitchService: GeneralSwitchService? = null
    @JvmField @Autowired(name = "/vip/service/VipInfoService")
    var vipInfoService: VipService? = null

    /**
     * Set in onCreateView from whether saved state exists. readArguments then overwrites it with
     * the "had_rebuild_page" argument (default false) whenever arguments are present. When true,
     * it turns off the reward flag passed to PageLauncher and skips the pre-R storage explanation
     * page.
     */
    private var hadRebuildPage = false
    /**
     * Set by the first activity result of any kind and never cleared in this class. From then on,
     * onResume no longer reloads the list for this fragment instance.
     */
    private var resultReturn = false
    /**
     * The category read from the "my_documentTypeLabelBean" argument. resourceType (1 or 2 in the
     * branches here, 2 being existing documents on storage) and labelType decide what
     * loadDocuments fetches. While it is null, loading, importing, folder handling and most
     * adapter setup are skipped.
     */
    private var typeLabelBean: DocumentTypeLabelBean? = null
    private var isSingleSelect = false

    /**
     * Built only once, in initRecyclerView. Methods that can run before that test isInitialized;
     * setSortOrder, canMergeSelected and the documentList getter expect it to exist already.
     */
    private lateinit var documentsAdapter: MyDocumentAdapter

    /**
     * 是否有文档正在转换
     */
    private var isConverting = false

    //微信导入相关参数
    private var isWxImportInProgress = false
    /**
     * An optional outside observer of WeChat imports, set through setWxImportListener. It is told
     * when an import starts, which file paths it produced, or the error message when parsing or
     * processing fails.
     */
    private var wxImportListener: WxImportListener? = null

    /**
     * Created in initFragment and dropped in onDestroy. onActivityResult hands it results that
     * carry data, and handleFileBrowserClick passes it to the view model when a file app is
     * chosen.
     */
    private var fileSelector: FileSelector? = null

    /**
     * Injected from the "form_page_Key" argument, then replaced in readArguments by the bean's
     * pageKey ("from_my_document" if the bean has none). It tags navigation extras, picks
     * analytics events, and must equal the page key echoed back by a WeChat import.
     */
    @JvmField
    @Autowired(name = "form_page_Key")
    var pageKey: String = ""
    /**
     * The function key sent with VIP jumps and conversion reports. It stays "" until readArguments
     * sees a bean, then becomes the bean's value or "FUNCTION_MY_DOCUMENT".
     */
    private var pageFunction: String = ""
    /**
     * The host flow, from the "use_document_from" argument with default 1. Value 1 is the document
     * home page. handleDocumentOperation dispatches the other values, and in every flow except 1,
     * opening a detail page or finishing a conversion also closes the host activity.
     */
    private var useDocumentFrom = 1

    /**
     * 当适配器是列表显示还是网格显示,1:是列表显示，2:是网格显示
     */
    private var showListStyle = 1

    /**
     * The last sort set through setSortOrder. It is kept only so the host can read it back with
     * getDocumentsListOf and getSortType; the view model does the sorting itself.
     */
    private var currentSortType: SortType = SortType.RECENT
    private var sortOrder = 1

    /**
     * Copied from the view model's currentDocument LiveData by the observer in setupObservers.
     * documentId stays -1 until the first value arrives, and it is the id passed when a running
     * conversion is cancelled or moved to the background.
     */
    private var documentId: Int = -1
    private var documentName: String = ""


    /**
     * Runs from onViewCreated, so it runs again on every view creation. The order matters.
     * Injection must fill pageKey and the services before readArguments may replace pageKey.
     * readArguments must set typeLabelBean and useDocumentFrom before initRecyclerView and
     * setupObservers read them. An exception in any step is logged and leaves the later steps
     * undone.
     */
    private fun initFragment() {
        try {
            RouterManager.getInstance().inject(this)
            EventBusManager.getInstance().register(this)
            val conTtaxt = requireContext()
            fileSelector = FileSelector(conTtaxt)

            readArguments()
            initRecyclerView()

            setupObservers()
        } catch (e: Exception) {
            Logger2.logException(e, "Failed to initialize fragment")
        }
    }


    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        try {
            // The adapter is built once per fragment instance. On later view creations the
            // existing adapter and its listeners are kept and reattached to the new
            // RecyclerView here.
            if (!::documentsAdapter.isInitialized) {
                val adapter =
                    MyDocumentAdapter(R.layout.item_my_document, R.layout.item_gridview_my_document)
                // The adapter keeps the flow and resource type from the time it was built. Later
                // view creations reuse it without setting them again.
                adapter.setUseDocumentFrom(useDocumentFrom)
                typeLabelBean?.let { adapter.setResourceType(it.resourceType) }

                // Selecting an item also switches the view model into selection mode. The
                // selectedDocuments observer then pushes the new checked ids and paths back into
                // this adapter.
                adapter.setOnDocumentSelectListener { document ->
                    LogUtils.d("setDocumentSelectionListener----documentId-----" + document.id)
                    viewModel.toggleDocumentSelection(document)
                    viewModel.setSelectionMode(true)
                }
                adapter.setOnDocumentActionListener(object : MyDocumentAdapter.OnDocumentActionListener {
                    // Opens the item exactly like a tap, then reports the shortcut. The report's
                    // first argument is true only in the resourceType 2 list.
                    override fun onCheckClick(document: Document) {
                        openDocumentItem(document)
                        typeLabelBean?.run {
                            viewModel.reportShortcutClick(this.resourceType == 2, "check")
                        }
                    }
                    // Converts to the chosen type and clears the selection right away. The report
                    // names "toword" only for targetType "word"; every other target, including
                    // images, reports "topdf".
                    override fun onConvertClick(document: Document, targetType: String) {
                        // 处理文档导出
                        handleDocumentClick(document, targetType)
                        viewModel.clearSelection()
                        val byWhat = if ("word" == targetType) "toword" else "topdf"
                        typeLabelBean?.run {
                            viewModel.reportShortcutClick(this.resourceType == 2, byWhat)
                        }
                    }
                    // Export needs VIP, and other users are sent to the VIP page instead. The
                    // share click is reported in both cases.
                    override fun onShareClick(document: Document) {
                        if (!isVipUser()) {
                            jumpToVip(pageFunction, "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD")
                        } else {
                            // 处理文档导出
                            viewModel.exportDocuments(requireActivity(), document)
                        }
                        typeLabelBean?.run {
                            viewModel.reportShortcutClick(this.resourceType == 2, "share")
                        }
                    }
                    override fun onItemClick(document: Document) {
                        openDocumentItem(document)
                    }
                })

                // 首页快捷功能按钮
                adapter.setOnHomeActionListener(object : MyDocumentAdapter.OnHomeActionListener {
                    override fun onPicToPdfClick() {
                        viewModel.reportEmptyStateClick("from_convert_pic_to_pdf")

                        // Opens the multi-image picker in the picture-to-PDF flow, with privacy
                        // mode 0, show type 0 and at most 100 images.
                        RouterManager.getInstance().build("/imgeditor/MultiImageViewActivity")
                            .withInt("PICKET_INTERCEPT_PRIVACY_MODE", 0)
                            .withInt("PICKET_INTERCEPT_MAX_COUNT", 100)
                            .withInt("PICKET_SHOW_TYPE", 0)
                            .withString("PICKET_INTERCEPT_FROM_FUNC", "from_convert_pic_to_pdf")
                            .navigation(activity)
                    }
                    // Opens the multi-document screen with use_document_from 2. In that flow
                    // handleDocumentOperation opens the detail page, and openDocumentDetail then
                    // finishes that screen.
                    override fun onPdfReadingClick() {
                        viewModel.reportEmptyStateClick("FUNCTION_PDF_READING")

                        RouterManager.getInstance().build("/pdfocr/MyDocumentMultiActivity")
                            .withString("form_page_Key", "FUNCTION_PDF_READING")
                            .withString("comeFrom", "home_page")
                            .withInt("use_document_from", 2)
                            .navigation(context)
                    }
                    // The scan flow starts only while attached to an activity. The three analytics
                    // events are sent only when an application context exists, independently of
                    // the launch.
                    override fun onScanClick() {
                        if (activity != null) {
                            PageTracker(requireActivity()).launch("from_scan_doc")
                        }
                        val appContext = CommonApplication.getAppContext()
                        if (appContext != null) {
                            UMengAgent.onEvent(appContext, "home_click_Alldocuments_Oneclickscan")
                            UMengAgent.onEvent(appContext, "home_recent_click_use_now")
                            UMengAgent.onEvent(appContext, "home_page_feature_click")
                        }
                    }
                    override fun onAddClick() = dispatchHomeFeatureClick()
                })

                // Retry is passed on only for failed PDF conversions on the home page;
                // onDocumentRetry applies that filter.
                adapter.setOnRetryListener { onDocumentRetry(it) }

                adapter.setOnImportSourceListener(object : MyDocumentAdapter.OnImportSourceListener {
                    // Reports the import source, then starts the WeChat mini program. The chosen
                    // files come back later through onWxExportFileDataEventSuccess, not through a
                    // return value here.
                    override fun onWechatClick() {
                        viewModel.reportThirdPartyImport("com.tencent.mm")
                        launchWechatMiniProgram()
                    }

                    // For any other app, the file it picks reaches processDocumentSource through
                    // handleFileBrowserClick.
                    override fun onAppClick(packageName: String) {
                        viewModel.reportThirdPartyImport(packageName)
                        handleFileBrowserClick(packageName)
                    }
                })

                documentsAdapter = adapter
                // The import entry is shown only on the home page for the resourceType 2 list.
                // onSelectionModeChanged hides it again while selection mode is on.
                typeLabelBean?.let { bean ->
                    documentsAdapter.setShowImportEntry(useDocumentFrom == 1 && 2 == bean.resourceType)
                }
                // 设置 Adapter
                binding.myDocumentsRecyclerView.adapter = documentsAdapter
                // Applies the bean's list style now that the adapter exists. Without a bean, no
                // layout manager is set on this first pass.
                typeLabelBean?.run {
                    this@LocalDocumentFragment.setShowListStyle(this.showListStyle)
                }
            } else {
                // A new view gets a new RecyclerView, and the layout manager and decoration belong
                // to it rather than to the adapter. So the kept adapter is attached again and the
                // stored showListStyle is reapplied.
                binding.myDocumentsRecyclerView.adapter = documentsAdapter
                setShowListStyle(showListStyle)
            }
        } catch (e: Exception) {
            Logger2.logException(e, "Failed to initialize RecyclerView")
        }
    }

    /**
     * All three conditions must hold: home page, status "FAILED" and type "pdf". For example, a
     * failed image-to-PDF entry is ignored, and so is a failed PDF shown in any other flow.
     */
    private fun onDocumentRetry(document: Document) {
        LogUtils.d("点击按钮重试机制" + useDocumentFrom)
        // 文档首页才能使用重试机制
        if (useDocumentFrom == 1 && "FAILED" == document.conversionStatus && "pdf" == document.documentType) {
            retryPdfConversion(document)
        }
    }

    /**
     * Connects the view-model streams to this view. All observers use viewLifecycleOwner, so they
     * end with the view, and the next initFragment adds them again for the new view.
     */
    private fun setupObservers() {
        // The flow is collected only while the view is at least started. collectLatest drops the
        // handling of a list as soon as a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.documentsFlow.collectLatest { documents -> updateDocumentList(documents) }
        }

        // 监听当前文档变化
        viewModel.currentDocument.observe(viewLifecycleOwner) { doc ->
            doc?.let {
                documentId = it.id
                documentName = it.name
            }
        }

        // 使用文档选择的 LiveData
        viewModel.selectedDocuments.observe(viewLifecycleOwner) { map ->
            if (!isAdded || !this::documentsAdapter.isInitialized) return@observe

            // Splits the selection into database ids and bare file paths. An identifier with a
            // databaseId is matched by id only, otherwise by its path, and one with neither is
            // counted but appears in neither set. LinkedHashSet keeps the paths in selection
            // order.
            val selectIds = HashSet<Int>()
            val selectPaths = LinkedHashSet<String>()
            for ((identifier, _) in map) {
                val databaseId = identifier.databaseId
                if (databaseId != null) {
                    selectIds.add(databaseId.toInt())
                } else {
                    identifier.filePath?.let { selectPaths.add(it) }
                }
            }

            documentsAdapter.setSelectedIds(selectIds)
            documentsAdapter.setSelectedPaths(selectPaths)

            // The count covers every map entry. For example, 3 selected items show "已选中3项" and
            // hide the convert button, while exactly 1 shows it.
            val selectedCount = map.size
            binding.selectInfoText.text = "已选中${selectedCount}项"
            binding.documentConvertLayout.visibility =
                if (selectedCount == 1) View.VISIBLE else View.GONE
            isSingleSelect = selectedCount == 1

            // Passes the same single-selection result, so the print and export controls are
            // recoloured on every change of selection.
            updateSelectionBar(selectedCount == 1)
        }

        // Each mode change goes to onSelectionModeChanged, which switches the top and bottom bars
        // and the adapter's checkboxes.
        viewModel.selectionMode.observe(viewLifecycleOwner) { isSelectionMode ->
            onSelectionModeChanged(isSelectionMode)
        }

        // 监听文件夹入口的显示状态
        viewModel.selectionModeVisible.observe(viewLifecycleOwner) { isFolder ->
            if (useDocumentFrom == 1 && 1 == typeLabelBean?.resourceType) {
                // Only the home page's resourceType 1 list shows the folder entry. The emitted
                // flag switches the entry and the adapter's folder row, and the list is then
                // reloaded so the rows match.
                binding.unzipFolderContainer.visibility =
                    if (isFolder) View.VISIBLE else View.GONE
                if (isFolder && this::documentsAdapter.isInitialized) {
                    documentsAdapter.setShowFolder(true)
                } else {
                    documentsAdapter.setShowFolder(false)
                }

                refreshAdapter("unzipFolderVisibility")
            }
        }

        // Writes the folder count into the entry, e.g. four folders show "4 项". A null or empty
        // list leaves the previous text.
        viewModel.documentList.observe(viewLifecycleOwner) { list ->
            if (!list.isNullOrEmpty()) {
                binding.unzipFolderContainer.findViewById<TextView>(R.id.document_info).text =
                    "${list.size} 项"
            }
        }

        // Starts the folder visibility check for this flow and resource type only after the
        // observer above is registered.
        typeLabelBean?.let { bean ->
            viewModel.checkFolderVisibility(useDocumentFrom, bean.resourceType)
        }
    }

    /**
     * 更新底部按钮显示状态
     */
    private fun updateSelectionBar(isSingleSelect: Boolean) {
        // Merge looks enabled only when canMergeSelected passes. Export-share and print look
        // enabled only for a single selection. canMergeSelected is called with false here so that
        // repainting never shows its toasts.
        LogUtils.d("isSingleSelect----$isSingleSelect")
        binding.apply {
            // 检查是否可以合并
            val isPDFMergeClick = canMergeSelected(false)
            Logger2.tag("checkmode").debug("MyDocumentFragment  getSelectedDocumentPaths  isPDFMergeClick : $isPDFMergeClick")
            val text_merge_pdf_icon = binding.textMergePdfIcon
            if (isPDFMergeClick) {
                text_merge_pdf_icon.clearColorFilter() // 移除染色，恢复原图颜色
                textMergePdfText.setTextColor(
                    ContextCompat.getColor(requireActivity(), R.color.public_color_222222)
                )
            } else {
                text_merge_pdf_icon.setColorFilter(
                    ContextCompat.getColor(requireActivity(), R.color.public_color_999999)
                )
                textMergePdfText.setTextColor(
                    ContextCompat.getColor(requireActivity(), R.color.public_color_999999)
                )
            }


            // Export-share is the only control disabled here. Print and merge only change colour,
            // and merge validates again on click in mergeDocuments.
            textExportShareLayout.isEnabled = isSingleSelect
            printPdfIcon.setColorFilter(
                ContextCompat.getColor(
                    requireActivity(),
                    if (isSingleSelect) R.color.public_color_222222 else R.color.public_color_999999
                )
            )
            printPdfText.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    if (isSingleSelect) R.color.public_color_222222 else R.color.public_color_999999
                )
            )
        }
    }


    /**
     * 根据选中的文档判断是否可以合并
     * 规则：选中两个以上文档，且都是存在的PDF文档
     */
    private fun canMergeSelected(isShow: Boolean): Boolean {
        // Works from the adapter's current list, not the selection map alone, so a selected
        // document that is not displayed is not counted. For example, three selected PDFs whose
        // files exist pass, while two PDFs and an image fail the all-PDF check.
        val selectedPdfDocuments =
            documentsAdapter.documentList.filter { doc ->
                // 检查文档是否在选中集合中
                viewModel.selectedDocuments.value?.containsKey(DocumentIdentifier.from(doc)) == true
            }

        // 1. 检查选中文档数量（需≥2个）
        if (selectedPdfDocuments.size < 2) {
            if (isShow) ToastUtils.showShort("请选择2个以上的文件进行合并")
            return false
        }

        // 2. 检查所有选中的都是PDF文档
        val isAllPdf = selectedPdfDocuments
            .all { doc ->
                val isPdf = "pdf" == doc.documentType
                val pdfPath = doc.originalPdfPath
                // A PDF whose originalPdfPath is empty or no longer on disk counts as not
                // mergeable, so one deleted file greys the merge button for the whole selection.
                val pdfExists = !pdfPath.isNullOrEmpty() && File(doc.originalPdfPath).exists()
                isPdf && pdfExists
            }
        if (!isAllPdf) {
            if (isShow) ToastUtils.showShort("只能合并PDF文件")
            return false
        }
        return true
    }


    /**
     * Binds the fixed top and bottom bar controls. Convert, export and merge are gated by
     * isVipUser, and users who fail that test are sent to a VIP page instead.
     */
    override fun initListeners() {

        binding.emptyAddBottom.setOnClickListener { dispatchHomeFeatureClick() }
        binding.emptyAddBottomIcon.setOnClickListener { dispatchHomeFeatureClick() }
        binding.selectAllText.setOnClickListener { viewModel.toggleSelectAllDocuments() }
        binding.closeText.setOnClickListener { viewModel.clearSelection() }
        binding.documentDeleteLayout.setOnClickListener { showDeleteDialog() }
        binding.documentConvertLayout.setOnClickListener {
            if (!isVipUser()) {
                jumpToVip(pageFunction, "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD")
                return@setOnClickListener
            }
            val selectedCount = viewModel.selectedDocuments.value?.size ?: 0
            LogUtils.d("documentConvertLy---$selectedCount")
            // Convert acts only on exactly one selected document; with two or more, the click does
            // nothing.
            if (selectedCount == 1) {
                viewModel.getSelectedDocuments { documents ->
                    documents.firstOrNull()?.let { handleDocumentClick(it) }
                }
            }
        }
        binding.textExportPdfLayout.setOnClickListener {
            if (!isVipUser()) {
                jumpToVip(pageFunction, "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD")
            } else {
                viewModel.exportDocuments(requireActivity())
            }
        }
        // 首页文件夹显示点击事件
        binding.unzipFolderContainer.setOnClickListener {
            // Collects each folder entry's originalPdfPath, skipping null paths, and hands the
            // list to the zip viewer together with this pageKey.
            val documents = viewModel.documentList.value ?: emptyList()
            val folderPaths = ArrayList<String>()
            for (document in documents) {
                document.originalPdfPath?.let { folderPaths.add(it) }
            }
            RouterManager.getInstance().build("/pdfocr/ZipFileViewerActivity")
                .withStringArrayList("folder_paths", folderPaths)
                .withString("form_page_Key", pageKey)
                .navigation()
        }
        // Export-share goes through PageLauncher first, and the export runs only when its callback
        // reports a selection. The fourth argument is the output-function ad switch. The fifth is
        // true only for a non-VIP user on a page not rebuilt from saved state. Only the first
        // selected document is exported.
        binding.textExportShareLayout.setOnClickListener {
            PageLauncher.launch(
                activity,
                "pdf_output_document_reward_code",
                "FUNCTION_MY_DOCUMENT",
                generalSwitchService?.isOpen_PDF_Output_Func_Ad() == true,
                vipInfoService?.let { !it.isVip("scan_ocr") } == true && !hadRebuildPage,
                object : SelectInfoCallback() {
                    override fun onSelected(data: SelectInfo) {
                        viewModel.getSelectedDocuments { documents ->
                            viewModel.exportDocuments(requireActivity(), documents.firstOrNull())
                        }
                    }
                })
        }
        // pdf 合并
        binding.textMergePdfLayout.setOnClickListener {
            if (!isVipUser()) {
                jumpToVip("FUNCTION_MY_DOCUMENT", "FUNCTIONINFOTYPE_MERGE_PDF")
            } else {
                mergeDocuments()
            }
        }
    }

    /**
     * Deletion happens only on confirm; cancel, neutral and close leave the selection and the mode
     * unchanged. The toast is shown before deleteSelectedDocuments is called, whatever its
     * outcome.
     */
    private fun showDeleteDialog() {
            val title: String = resources.getString(R.string.picker_delect_dialog_title)
            val message: String = resources.getString(R.string.picker_delect_dialog_info)

            val confirmDialog = ConfirmDialog(
                requireContext(),
                title,
                message,
                "取消",
                "删除",
                R.color.public_transparent_80,
                false,
                object : DialogCallback {
                    override fun onConfirm(data: Any?) {
                        ToastUtils.showShort(resources.getString(R.string.picker_delete_toast))
                        viewModel.deleteSelectedDocuments()
                        viewModel.setSelectionMode(false)
                    }

                    override fun onCancel(data: Any?) {
                    }

                    override fun onNeutral(data: Any?) {
                    }

                    override fun close(data: Any?) {
                        // 关闭对话框（不删除）
                    }
                }
            )

            confirmDialog.show()
        }

    /**
     * 合并选中的PDF文档
     */
    private fun mergeDocuments() {
        // Checks the selection again from the view model (at least two, all "pdf"), because
        // updateSelectionBar only greys the merge button and its click still reaches this method.
        viewModel.getSelectedDocuments { documents ->
            if (documents.size < 2) {
                ToastUtils.showShort("请选择2个以上的文件进行合并")
                return@getSelectedDocuments
            }
            if (documents.any { "pdf" != it.documentType }) {
                ToastUtils.showShort("只能合并PDF文件")
                return@getSelectedDocuments
            }
            // LinkedHashSet keeps the selection order and drops duplicate paths. Missing files are
            // skipped without a message, so three PDFs with one deleted merge only two, and a
            // single surviving file is still sent to merge.
            val pdfPaths = LinkedHashSet<String>()
            for (document in documents) {
                val originalPdfPath = document.originalPdfPath
                if (originalPdfPath == null || !File(originalPdfPath).exists()) {
                    continue
                }
                pdfPaths.add(originalPdfPath)
            }
            if (pdfPaths.isEmpty()) {
                ToastUtils.showShort("没有可用的PDF文件")
                return@getSelectedDocuments
            }
            // Two independent events must both happen before the result opens: the merge
            // succeeding and the PageLauncher callback. Whichever arrives second opens the detail
            // page and clears the selection, using the path that onSuccess stored.
            val isMergeSuccess = AtomicBoolean(false)
            val isRewardCompleted = AtomicBoolean(false)
            val mergedDocumentPath = AtomicReference<String?>(null)
            val progressDialog = ProgressDialog(requireContext())
            progressDialog.setCancelText("取消合并")
            progressDialog.setMessage("合并中,请耐心等待")
            progressDialog.show()
            // Cancel stops the merge task. Backgrounding instead leaves it running, closes the
            // dialog and clears the selection.
            progressDialog.setOnCancelListener {
                viewModel.cancelMergeTask()
                ToastUtils.showShort("已取消合并")
                progressDialog.dismiss()
            }
            progressDialog.setOnBackgroundListener {
                viewModel.logMergeStatus()
                progressDialog.dismiss()
                viewModel.clearSelection()
            }
            viewModel.mergePdfDocuments(pdfPaths, object : ConversionCallback {
                // On error the dialog closes but the selection stays, so the user can try again.
                override fun onError(error: String) {
                    ToastUtils.showShort(error)
                    progressDialog.dismiss()
                }

                // The path is stored before the flag is set, so a later PageLauncher callback that
                // sees the flag also finds the path.
                override fun onSuccess(documentPath: String) {
                    mergedDocumentPath.set(documentPath)
                    isMergeSuccess.set(true)
                    // 激励流程结束后才打开合并结果
                    if (isRewardCompleted.get()) {
                        RouterManager.getInstance().build("/pdfocr/DocumentDetailActivity")
                            .withString("import_document_path", documentPath)
                            .withString("form_page_Key", pageKey)
                            .navigation(activity)
                        progressDialog.dismiss()
                        viewModel.clearSelection()
                    }
                }
            })
            // Launched right after the merge starts, so both run at the same time. The fourth
            // argument is the select-document ad switch, and the fifth is the same non-VIP,
            // not-rebuilt test used for export.
            PageLauncher.launch(
                context,
                "pdf_select_document_reward_code",
                pageKey,
                generalSwitchService?.isOpen_Select_Document_Ad() == true,
                vipInfoService?.let { !it.isVip("scan_ocr") } == true && !hadRebuildPage,
                object : SelectInfoCallback() {
                    // Marks the reward step done first. If the merge has not finished yet, its
                    // onSuccess will see this flag and open the result.
                    override fun onSelected(data: SelectInfo) {
                        isRewardCompleted.set(true)
                        val path = mergedDocumentPath.get()
                        // 合并已完成时直接打开合并结果
                        if (isMergeSuccess.get() && path != null) {
                            RouterManager.getInstance().build("/pdfocr/DocumentDetailActivity")
                                .withString("import_document_path", path)
                                .withString("form_page_Key", pageKey)
                                .navigation(activity)
                            progressDialog.dismiss()
                            viewModel.clearSelection()
                        }
                    }
                })
        }
    }

    /**
     * Reads the flow, the rebuild flag and the category from the arguments, then applies the
     * bean's sort (if it has one) before asking for the first load. Without arguments,
     * useDocumentFrom stays 1. Without a bean, pageKey keeps its injected value, pageFunction
     * stays "" and nothing is loaded.
     */
    private fun readArguments() {
        LogUtils.d("LocalDocumentFragment---")
        // 从 Arguments 获取参数
        arguments?.let { args ->
            useDocumentFrom = args.getInt("use_document_from", 1)
            hadRebuildPage = args.getBoolean("had_rebuild_page", false)
            // 安全获取可空类型
            typeLabelBean = args.getSerializable("my_documentTypeLabelBean") as? DocumentTypeLabelBean
        }
        LogUtils.d("LocalDocumentFragment---$typeLabelBean")
        // 初始化排序和加载数据
        typeLabelBean?.let { bean ->
            // 设置页面配置
            pageKey = bean.pageKey ?: "from_my_document"
            pageFunction = bean.pageFunction ?: "FUNCTION_MY_DOCUMENT"

            // 更新排序类型
            bean.currentSortType?.let { sortType ->
                viewModel.sortDocumentsBy(sortType)
            }

            // 加载文档
            viewModel.loadDocuments(
                this.useDocumentFrom,
                bean.labelType,
                bean.resourceType,
                pageKey,
                "getIntentData"
            )

            // 根据文档类型加载文件夹
            if (this.useDocumentFrom == 1 && 1 == bean.resourceType) {
                // Folders are loaded only for the home page's resourceType 1 list, the one place
                // where the folder entry can appear.
                LogUtils.d("viewModel.getAllFolders()---loadAllFolders-")
                viewModel.loadAllFolders()
            }
        }
    }


    /**
     * 处理给定的DocumentSource，转换为所需的格式或执行所需的操作
     * 此方法会在用户选择文档后被调用
     * @param documentSource 包含要处理的文档的DocumentSource对象
     */
    private fun processDocumentSource(documentSource: DocumentSource) {
        // 检查是否快速连点，避免重复处理
        if (AppUtils.isFastClick()) return
        // 确保Fragment已添加到Activity并且Activity存在
        if (!isAdded || activity == null) return

        // Home-page import applies only to useDocumentFrom 1 with resourceType 2. In every other
        // list, a picked single document is acted on directly without being imported.
        LogUtils.d("processDocuments useDocumentType-------$useDocumentFrom")
        // 判断是否为首页导入模式
        val isHomepageImport = typeLabelBean != null &&
                (useDocumentFrom == 1 && typeLabelBean?.resourceType == 2 /*现存文档*/)

        // A Single source is either imported then opened by status, or handed to
        // handleDocumentOperation. A Multiple source is first trimmed by flow; one remaining
        // document then follows the single path, and more than one are imported together.
        when (documentSource) {
            is DocumentSource.Single -> {
                // 处理单个文档
                if (isHomepageImport && documentSource.shouldImport) {
                    // 如果是首页导入，则导入选中的文档并处理
                    viewModel.importSelectedDocuments(listOf(documentSource.document))
                        .observe(viewLifecycleOwner) { success ->
                            if (success) {
                                LogUtils.d("Document imported successfully, now opening document")
                                // 导入成功后打开转换后的文档
                                openConvertedDocument(documentSource.document)
                            } else {
                                LogUtils.e("Failed to import document")
                                ToastUtils.showShort("文档导入失败")
                            }
                        }
                    return
                }
                handleDocumentOperation(documentSource.document)
            }

            is DocumentSource.Multiple -> {
                // 根据useDocumentFrom判断是否需要去除第一个文档
                val documentsToProcess: List<Document> = when (useDocumentFrom) {
                    // In flows 2, 3, 5 and 6 the first entry of a multiple source is dropped
                    // before processing. For example, [a, b] becomes [b] and is then treated as a
                    // single document.
                    2, 3, 5, 6 -> documentSource.documents.drop(1)
                    else -> documentSource.documents
                }

                // 处理文档列表
                if (documentsToProcess.size == 1) {
                    // The single document left over is handled exactly like a Single source with
                    // the same shouldImport flag.
                    if (isHomepageImport && documentSource.shouldImport) {
                        viewModel.importSelectedDocuments(documentsToProcess)
                            .observe(viewLifecycleOwner) { success ->
                                if (success) {
                                    LogUtils.d("Document imported successfully, now opening document")
                                    // 导入成功后打开转换后的文档
                                    openConvertedDocument(documentsToProcess[0])
                                } else {
                                    LogUtils.e("Failed to import document")
                                    ToastUtils.showShort("文档导入失败")
                                }
                            }
                    } else {
                        handleDocumentOperation(documentsToProcess[0])
                    }
                } else {
                    // Two or more documents are always imported, whatever the flow or the
                    // shouldImport flag, and only a reload follows; none is opened. A list left
                    // empty after the drop also ends up here.
                    viewModel.importSelectedDocuments(documentsToProcess)
                        .observe(viewLifecycleOwner) { success ->
                            if (success) {
                                // 成功导入多个文档
                                ToastUtils.showShort("成功导入 ${documentsToProcess.size} 个文档")

                                // 刷新列表
                                typeLabelBean?.let { bean ->
                                    viewModel.loadDocuments(
                                        useDocumentFrom,
                                        bean.labelType,
                                        bean.resourceType,
                                        pageKey,
                                        "多文档导入处理"
                                    )
                                }
                            } else {
                                ToastUtils.showShort("部分文档导入失败")
                            }
                        }
                }
            }
        }
    }


    /**
     * Reloads only when the adapter exists and a bean is present. comeFrom is passed through to
     * loadDocuments as the caller's label.
     */
    private fun refreshAdapter(comeFrom: String) {
        LogUtils.d("MyDocumentFragment requestStoragePermission refreshAdapter pageRebuild: $hadRebuildPage comeFrom  $comeFrom ")
        if (::documentsAdapter.isInitialized) {
            typeLabelBean?.let { bean ->
                LogUtils.d("MyDocumentFragment requestStoragePermission requestSuccess refreshAdapter bean: $bean")
                viewModel.loadDocuments(
                    this.useDocumentFrom,
                    bean.labelType,
                    bean.resourceType,
                    pageKey,
                    comeFrom
                )
            }
        }
    }

    /**
     * 现存文档页在需要时申请存储权限
     */
    private fun judgeStoragePermission(mustRefreshAdapter: Boolean, isForceRequest: Boolean = false) {
        // Asks for storage access only in the resourceType 2 list, only when forced or outside the
        // home page, and only if the view model reports that all-files access is missing.
        val bean = typeLabelBean
        if (bean != null && bean.resourceType == 2 && (isForceRequest || useDocumentFrom != 1)) {
            LogUtils.d("MyDocumentFragment judgeStoragePermission pageRebuild : $hadRebuildPage")
            if (!viewModel.hasAllFilesPermission()) {
                requestStoragePermission()
            }
        }
    }


    /**
     * 申请存储权限：Android 11 及以上申请全文件访问权限，以下版本申请读写权限
     */
    fun requestStoragePermission() {
        // From R upward, missing all-files access opens the system settings page (request code
        // 1001) and then a guide page, while existing access just reloads. Below R, it may first
        // show an explanation page, then always asks through PermissionJump, whose callbacks
        // reload, post events and record analytics.
        val currentVer = Build.VERSION.SDK_INT
        LogUtils.d("checkStoragePermission---$currentVer")
        if (currentVer >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                // The guide page is started after the settings screen, so the two open one after
                // the other and the guide is the later of the two.
                openAllFilesAccessSettings(false)
                openAllFileAccessGuide()
            } else {
                typeLabelBean?.let { bean ->
                    viewModel.loadDocuments(
                        this.useDocumentFrom,
                        bean.labelType,
                        bean.resourceType,
                        pageKey,
                        "checkStoragePermission"
                    )
                }
            }

        } else {
            val isStoragePermissionDenied =
                PrefsUtil.getInstance().getBoolean("PERMISSION_STORAGE_DENIED", false)
            // The explanation page appears only if the user has not denied before, the permission
            // is missing and the page was not rebuilt. The PermissionJump request below runs in
            // every case.
            if (!isStoragePermissionDenied && !PermissionChecker.hasStoragePermission() && !hadRebuildPage) {
                val intent = Intent(context, PermissionMessageActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("permission_repair_key", PermissionConstants.FUNCTION_KEY)
                startActivity(intent)
                val map = HashMap<String, String>()
                map["showType"] = viewModel.getUseTypeName(this.useDocumentFrom)
                UMengAgent.onEventCount(
                    CommonApplication.getAppContext(),
                    "storage_ApplyFor1_show",
                    map
                )
            }

            // The callbacks handle three outcomes. onOpenSettings sends the user to
            // background-start settings and a repair guide, onGranted reloads and broadcasts, and
            // onDenied only reports and posts a denial code.
            PermissionJump.requestStorage(object : PermissionJump.PermissionCallback {
                override fun onOpenSettings() {
                    // 添加自启动权限引导
                    val map = HashMap<String, String>()
                    map["showType"] = viewModel.getUseTypeName(this@LocalDocumentFragment.useDocumentFrom)
                    UMengAgent.onEventCount(
                        CommonApplication.getAppContext(),
                        "storage_ApplyFor1_page_show",
                        map
                    )
                    PublicPermissionUtil.toSetOpenInBackgroundPermission(
                        context,
                        0
                    )

                    val intent = Intent(context, PermissionRepairGuideActivity::class.java)
                    intent.putExtra("permission_repair_key", PermissionConstants.FUNCTION_KEY)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    PublicPermissionUtil.startGuideActivity(
                        context,
                        intent,
                        0,
                        false,
                        false
                    )
                }

                override fun onGranted() {
                    LogUtils.d("MyDocumentFragment requestStoragePermission requestSuccess : $typeLabelBean")
                    typeLabelBean?.let { bean ->
                        viewModel.loadDocuments(
                            useDocumentFrom,
                            bean.labelType,
                            bean.resourceType,
                            pageKey,
                            "requestSuccess"
                        )
                    }

                    // IntHolder(1) on this tag signals that access was granted; onDenied posts
                    // IntHolder(2) on the same tag.
                    EventBusManager.getInstance()
                        .post(IntHolder(1), "pic_picmainviewmodel_message")

                    // Other flows broadcast the change so that a home-page list reloads too;
                    // onStoragePermissionChanged reacts only when useDocumentFrom is 1.
                    if (useDocumentFrom != 1) {
                        EventBusManager.getInstance().post(FlagHolder(true), "storage_permission_changed")
                    }

                    val map = HashMap<String, String>()
                    map["showType"] = viewModel.getUseTypeName(this@LocalDocumentFragment.useDocumentFrom)
                    UMengAgent.onEventCount(
                        CommonApplication.getAppContext(),
                        "storage_ApplyFor1_click_ok1",
                        map
                    )
                }

                override fun onDenied(permissions: List<String>, clickedOk: Boolean) {
                    val map = HashMap<String, String>()
                    map["showType"] = viewModel.getUseTypeName(this@LocalDocumentFragment.useDocumentFrom)
                    // clickedOk decides which of two denial events is counted.
                    if (!clickedOk) {
                        UMengAgent.onEventCount(
                            CommonApplication.getAppContext(),
                            "storage_ApplyFor1_click_no1",
                            map
                        )
                    } else {
                        UMengAgent.onEventCount(
                            CommonApplication.getAppContext(),
                            "storage_ApplyFor1_click_ok",
                            map
                        )
                    }
                    EventBusManager.getInstance()
                        .post(IntHolder(2), "pic_picmainviewmodel_message")
                }
            })
        }
    }

    /**
     * isRetry only changes the request code: 1102 for the second settings visit from the retain
     * guide, 1001 for the first. onActivityResult uses the code to decide whether the retain guide
     * may still be offered.
     */
    private fun openAllFilesAccessSettings(isRetry: Boolean) {
        val settIntent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
        settIntent.setData(
            Uri.parse("package:" + CommonApplication.getAppContext().packageName)
        )

        startActivityForResult(settIntent, if (isRetry) 1102 else 1001)
    }

    /**
     * 打开全文件访问权限的引导页
     */
    private fun openAllFileAccessGuide() {
        val allFileAccessIntent = Intent(getActivity(), PermissionAllFileAccessNewGuideActivity::class.java)
        allFileAccessIntent.putExtra("permission_function_key", PermissionConstants.FUNCTION_KEY)
        allFileAccessIntent.putExtra("permission_function_umeng_showtype_key", viewModel.getUseTypeName(this.useDocumentFrom))
        startActivity(allFileAccessIntent)
    }

    /**
     * 打开带挽留的全文件访问权限引导页，结果以请求码 1101 返回
     */
    private fun openAllFileAccessRetainGuide() {
        val retainIntent = Intent(getActivity(), PermissionAllFileAccessGuideActivity::class.java)
        retainIntent.putExtra("permission_function_key", PermissionConstants.FUNCTION_KEY)
        retainIntent.putExtra("permission_function_umeng_showtype_key", viewModel.getUseTypeName(this.useDocumentFrom))
        retainIntent.putExtra("permission_function_retain_key", true)
        startActivityForResult(retainIntent, 1101)
    }


    /**
     * Handles the all-files access loop. A 1001 result without access opens the retain guide, and
     * a 1101 result OK without access reopens settings as 1102. A 1001 or 1102 result with access
     * granted reports, reloads and broadcasts. A 1102 result without access ends the loop, so
     * settings is shown at most twice.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result, including file-picker results, sets this flag, which stops the onResume
        // reload for the rest of this fragment's life.
        resultReturn = true

        when (requestCode) {
            1101 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && resultCode == Activity.RESULT_OK
                    && !Environment.isExternalStorageManager()
                ) {
                    openAllFilesAccessSettings(true)
                }
            }

            1001, 1102 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        val map = HashMap<String, String>()
                        map["showType"] = viewModel.getUseTypeName(this@LocalDocumentFragment.useDocumentFrom)
                        UMengAgent.onEventCount(
                            CommonApplication.getAppContext(),
                            "storage_ApplyFor2_click_ok",
                            map
                        )
                        typeLabelBean?.let { bean ->
                            viewModel.loadDocuments(
                                this@LocalDocumentFragment.useDocumentFrom,
                                bean.labelType,
                                bean.resourceType,
                                pageKey,
                                "onActivityResult"
                            )
                        }
                        if (useDocumentFrom != 1) {
                            EventBusManager.getInstance()
                                .post(FlagHolder(true), "storage_permission_changed")
                        }
                    } else if (requestCode == 1001) {
                        openAllFileAccessRetainGuide()
                    }
                }
            }
        }

        // 处理文件选择回调
        data?.let {
            // The file selector gets every result that carries data, whatever the request code,
            // including the permission codes handled above.
            LogUtils.d("onActivityResult: $requestCode, $resultCode")
            fileSelector?.onActivityResult(requestCode, resultCode, it)
        }
    }


    /**
     * True when any one of three tests passes: the VIP service reports VIP for "scan_ocr", the VIP
     * switch is off (isOpenVip returns false), or ScanQuotaChecker allows the scan function. A
     * null VIP service fails the first test and a null switch service fails the second.
     */
    private fun isVipUser(): Boolean {
        return vipInfoService?.isVip("scan_ocr") == true ||
                generalSwitchService?.isOpenVip() == false ||
                ScanQuotaChecker.canUseScanFunction(generalSwitchService?.isUse_ScanFunc_Either_Or())
    }

    /**
     * Frees the single conversion slot. Success, error, cancel and backgrounding all call it, in
     * both the retry path and the normal conversion path.
     */
    private fun resetConversionState() {
        isConverting = false
        currentDocument = null
    }

    /**
     * 重试转换PDF文件
     *
     * @param document PDF文件对象
     */
    private fun retryPdfConversion(document: Document) {
        // Runs a failed home-page PDF conversion again to "word", with the BIG_FILE type and the
        // stored password. It skips the pre-analysis, VIP and free-trial checks that
        // handleDocumentClick applies. A missing source file deletes the entry, and files over 1
        // GiB (1073741824 bytes) are refused before the isConverting check.
        LogUtils.d("handlePdfRetryConversion----MyDocumentFragment----" + pageKey)
        // "from_big_pdf_to_word" reports under the big-file function; any other page key reports
        // under the normal PDF to Word function.
        val pdfType =
            if ("from_big_pdf_to_word" == pageKey) "FUNCTION_BIG_PDF_TO_WORD_FORMAT" else "FUNCTION_PDF_TO_WORD_FORMAT"

        // 检查原文件
        val originalFile = File(document.originalPdfPath)
        if (!originalFile.exists()) {
            ToastUtils.showShort("原文件不存在，无法重试转换")
            viewModel.deleteSingleDocumentsByID(document)
            return
        }

        // 检查文件大小
        val fileSize = originalFile.length()
        if (fileSize > 1073741824L) {
            ToastUtils.showShort("不支持超过1G的文件")
            return
        }

        // 检查转换状态
        if (isConverting) {
            ToastUtils.showShort("有文档正在转换中，请稍后再试")
            return
        }

        // 准备转换
        this.currentDocument = document
        val message = buildEstimatedTimeMessage(fileSize).toString()

        val progressDialog = ProgressDialog(getActivity())
        progressDialog.setMessage(message)
        progressDialog.show()
        isConverting = true

        // 设置进度对话框回调
        progressDialog.setOnCancelListener {
            viewModel.cancelPdfConvertWord()
            ToastUtils.showShort("已取消转换")
            progressDialog.dismiss()
            resetConversionState()
        }
        // Backgrounding only records the choice and frees the slot; the conversion keeps running.
        // Its later success then skips the report, the toast and the navigation.
        val sentToBackground = AtomicBoolean(false)
        progressDialog.setOnBackgroundListener {
            sentToBackground.set(true)
            progressDialog.dismiss()
            resetConversionState()
        }


        // 开始转换
        val startTime = System.nanoTime()
        // The third argument is true here and false in performPdfConversion. startTime is taken
        // just before the call, so the measured time covers the whole conversion until a callback
        // fires.
        viewModel.startDocumentConversion(document.originalPdfPath, document, true,
            PDFAnalyzer.ConversionType.BIG_FILE, document.documentPassword,
            "word",
            object : ConversionCallback {
                // Errors are always reported, toasted and reset, even after the user has sent the
                // task to the background.
                override fun onError(error: String) {
                    // 统计执行耗时
                    val executionTime = measureElapsedTime("performPdfRetryConversion onError", startTime)

                    // 报告转换状态
                    FunctionReportUtils.getInstance().reportScanPDFuncBehavior(document.id.toString(),
                        pdfType,
                        "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD",
                        "failed",
                        1,
                        "pdf",
                        (if (originalFile.exists()) originalFile.name else ""),
                        null,
                        originalFile.length(),
                        error,
                        executionTime
                    )

                    LogUtils.e("重试文档转换失败: $error")
                    ToastUtils.showShort("文档转换失败")
                    progressDialog.dismiss()
                    // 重置转换状态
                    resetConversionState()
                }

                override fun onSuccess(documentPath: String) {
                    // A success is acted on only while the fragment is attached and its activity
                    // is not finishing. In every other case, including a backgrounded task, only
                    // the state is reset.
                    if (isAdded && activity != null) {
                        val hostActivity = getActivity()
                        if (hostActivity == null || !hostActivity.isFinishing) {
                            LogUtils.d("重试文档转换成功的文档documentPath: $documentPath")

                            // 检查用户是否选择了后台转换
                            if (!sentToBackground.get()) {
                                // 统计执行耗时
                                val executionTime = measureElapsedTime("performPdfRetryConversion onSuccess", startTime)

                                // 报告转换状态
                                FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                                    document.id.toString(),
                                    pdfType,
                                    "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD",
                                    "success",
                                    1,
                                    "pdf",
                                    (if (originalFile.exists()) originalFile.name else ""),
                                    null,
                                    originalFile.length(),
                                    null,
                                    executionTime
                                )

                                ToastUtils.showShort("文档转换成功")

                                // 跳转到文档详情页面
                                RouterManager.getInstance()
                                    .build("/pdfocr/DocumentDetailActivity")
                                    .withString("import_document_path", documentPath)
                                    .withString("form_page_Key", this@LocalDocumentFragment.pageKey)
                                    .withString("pdfDocumentPath_Key", document.originalPdfPath)
                                    .navigation(this@LocalDocumentFragment.activity)
                                progressDialog.dismiss()
                            }
                            // 重置转换状态
                            resetConversionState()
                            return
                        }
                    }
                    resetConversionState()
                }
            }
        )
    }

    /**
     * 根据文件大小生成预估耗时提示
     *
     * @param fileSize 文件大小
     * @return 提示文本
     */
    private fun buildEstimatedTimeMessage(fileSize: Long): SpannableStringBuilder {

        // 使用SpannableStringBuilder构建富文本内容
        val messageBuilder = SpannableStringBuilder()
        val primaryColor = resources.getColor(R.color.public_color_222222)
        val tipColor = resources.getColor(R.color.public_color_222222)

            // 小文件处理（≤20MB，无耗时提示）
            if (fileSize <= 20 * 1024 * 1024) {
                // At or below 20 MiB (20971520 bytes) only the plain waiting message is returned;
                // for example, a 5 MB file never mentions waiting in the background.
                val simpleMessage: String= "转换中，请耐心等待..."
                messageBuilder.append(simpleMessage)
                messageBuilder.setSpan(
                    ForegroundColorSpan(tipColor),
                    0, messageBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                return messageBuilder
            }

            // 大文件处理（>20MB）
            val timeText = when {
                // Thresholds are in bytes and the upper bounds are inclusive. For example, 30 MiB
                // gives 1-2 minutes, exactly 200 MiB still gives 3-5 minutes, 600 MiB gives 12-15
                // minutes, and anything above 800 MiB gives 16-20 minutes.
                fileSize <= 50 * 1024 * 1024 -> "预估1-2分钟"
                fileSize <= 200 * 1024 * 1024 -> "预估3-5分钟"
                fileSize <= 500 * 1024 * 1024 -> "预估6-10分钟"
                fileSize <= 800 * 1024 * 1024 -> "预估12-15分钟"
                else -> "预估16-20分钟"
            }

            // 添加预估时间
            val timeStartIndex = messageBuilder.length
            // For larger files the text is built in a fixed order: the estimate, a Chinese comma,
            // the background-wait advice, a newline, then the do-not-exit warning. Each span
            // starts at the builder's length before the append.
            messageBuilder.append(timeText)
            messageBuilder.setSpan(
                ForegroundColorSpan(primaryColor),
                timeStartIndex, messageBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 添加分隔符（中文）
            messageBuilder.append("，")

            // 添加后台等待提示
            val bgWaitStartIndex = messageBuilder.length
            messageBuilder.append("建议【后台等待】")
            messageBuilder.setSpan(
                ForegroundColorSpan(primaryColor),
                bgWaitStartIndex, messageBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 添加换行符
            messageBuilder.append("\n")

            // 添加退出提示
            val exitTipStartIndex = messageBuilder.length
            messageBuilder.append("等待时不要退出应用")
            messageBuilder.setSpan(
                ForegroundColorSpan(tipColor),
                exitTipStartIndex, messageBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )


        return messageBuilder
    }

    /**
     * 测量方法执行耗时
     * 用于记录文档转换操作的执行时间
     *
     * @param methodName 方法名称，用于日志标识
     * @param startTime 开始时间（纳秒）
     * @return 执行耗时（毫秒）
     */
    private fun measureElapsedTime(methodName: String, startTime: Long): Long {
        // Integer division truncates to whole milliseconds, e.g. 1,999,999 ns gives 1 ms and
        // 2,000,000 ns gives 2 ms.
        val executionTimeMs = (System.nanoTime() - startTime) / 1_000_000 // 转换为毫秒
        Logger2
            .tag(
                Logger.acan
            )
            .log("$methodName MyDocumentFragment execution time: $executionTimeMs ms")
        return executionTimeMs;
    }

    /**
     * 创建文档转换回调
     */
    private fun createConversionCallback(
        startTime: Long,
        pdfDocument: Document,
        functionPdfType: String,
        progressDialog: ProgressDialog,
        sentToBackground: AtomicBoolean
    ): ConversionCallback {
        // The outcome handler for performPdfConversion; the wrapper there decides when to call it.
        // onError always reports the failure with the document's own type and closes the dialog.
        // onSuccess reports, toasts and opens the detail page only when not backgrounded, and
        // outside the home page it finishes the host activity even after backgrounding.
        return object : ConversionCallback {
            override fun onError(error: String) {
                val executionTime = measureElapsedTime("performPdfConversion onError", startTime)
                // The source file is read again at report time, so a source deleted in the
                // meantime reports an empty name, and File.length() gives 0 for it.
                val file = File(pdfDocument.originalPdfPath)
                FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                    pdfDocument.id.toString(),
                    functionPdfType,
                    "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD",
                    "failed",
                    1,
                    pdfDocument.documentType,
                    (if (file.exists()) file.name else ""),
                    null,
                    file.length(),
                    error,
                    executionTime
                )
                LogUtils.e("文档转换失败: $error")
                ToastUtils.showShort("文档转换失败")
                progressDialog.dismiss()
                resetConversionState()
            }

            override fun onSuccess(documentPath: String) {
                if (isAdded && activity != null) {
                    val hostActivity = getActivity()
                    if (hostActivity == null || !hostActivity.isFinishing) {
                        LogUtils.d("文档转换成功的文档documentPath: $documentPath")
                        if (!sentToBackground.get()) {
                            val executionTime = measureElapsedTime("performPdfConversion onSuccess", startTime)
                            val file = File(pdfDocument.originalPdfPath)
                            FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                                pdfDocument.id.toString(),
                                functionPdfType,
                                "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD",
                                "success",
                                1,
                                pdfDocument.documentType,
                                (if (file.exists()) file.name else ""),
                                null,
                                file.length(),
                                null,
                                executionTime
                            )
                            ToastUtils.showShort("文档转换成功")
                            RouterManager.getInstance()
                                .build("/pdfocr/DocumentDetailActivity")
                                .withString("import_document_path", documentPath)
                                .withString("form_page_Key", this@LocalDocumentFragment.pageKey)
                                .withString("pdfDocumentPath_Key", pdfDocument.originalPdfPath)
                                .navigation(this@LocalDocumentFragment.activity)
                            progressDialog.dismiss()
                        }
                        resetConversionState()
                        // 如果不是在文档首页,则关闭当前页面
                        if (useDocumentFrom != 1) {
                            requireActivity().finish()
                        }
                        return
                    }
                }
                resetConversionState()
            }
        }
    }

    /**
     * 处理单个文档操作
     */
    private fun handleDocumentOperation(document: Document) {
        // 安全获取文档路径，优先使用原始PDF路径，其次裁剪图片路径
        val documentPath = when {
            !document.originalPdfPath.isNullOrEmpty() -> document.originalPdfPath
            !document.hdCroppedImagePath.isNullOrEmpty() -> document.hdCroppedImagePath
            else -> {
                ToastUtils.showShort("文件路径不能为空")
                return
            }
        }

        // 验证文件是否存在
        if (!File(documentPath).exists()) {
            // The existence check uses the path chosen above. A document whose PDF path is set but
            // missing fails here, even when its cropped image still exists.
            ToastUtils.showShort("文件不存在或已被删除")
            return
        }

        // 根据业务类型分发操作
        when (useDocumentFrom) {
            // useDocumentFrom selects the action: 1 opens by conversion status, 2 and 6 open the
            // detail page, 3 converts, 5 prints after the reward page, 9 opens page management and
            // 10 hands the path back to it.
            1 -> openConvertedDocument(document)
            2, 6 -> openDocumentDetail(document)
            3 -> handleDocumentClick(document)
            5 -> printPdf(document)
            // Flow 9 passes the resolved path (the PDF path, or the cropped image if there is
            // none) plus the id, the resource type (-1 without a bean) and the password.
            9 -> RouterManager.getInstance().build("/pdfocr/PDFSplitActivity")
                .withString("import_document_path", documentPath)
                .withInt("my_document_id", document.id)
                .withInt("my_document_resource_type", typeLabelBean?.resourceType ?: -1)
                .withString("document_password", document.documentPassword)
                .withString("form_page_Key", pageKey)
                .navigation(activity)
            // 10: page management's add-from-document picker gets the path back.
            10 -> requireActivity().run {
                // The result Intent carries the resolved path under "import_document_path", and
                // the host activity closes straight after.
                setResult(Activity.RESULT_OK, Intent().putExtra("import_document_path", documentPath))
                finish()
            }
            else -> {
                LogUtils.e("Unsupported document operation type: $useDocumentFrom")
                ToastUtils.showShort("Unknown document type, cannot process")
            }
        }
    }

    /**
     * 打印PDF功能
     */
    private fun printPdf(document: Document) {
        // Reports the print click, then waits for the PageLauncher callback before opening the
        // detail page; nothing is printed from this method itself.
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
            "FUNCTION_PRINT_PDF",
            "FUNCTIONINFOTYPE_PREVIEW_PAGE_PRINT_PDF",
            "click",
            1,
            "pdf"
        )

        PageLauncher.launch(
            activity,
            "pdf_select_document_reward_code",
            pageKey,
            generalSwitchService?.isOpen_Select_Document_Ad() == true,
            vipInfoService?.let { !it.isVip("scan_ocr") && !hadRebuildPage } == true,
            object : SelectInfoCallback() {
                override fun onSelected(data: SelectInfo) {
                    openDocumentDetail(document)
                }
            })
    }

    /**
     * 处理微信导入回调
     */
    fun onWxExportFileDataEventSuccess(wxExportFileDataEvents: MiniProgramFileDataEvent?) {
        // Receives files sent back from the WeChat mini program. It ignores the event when the
        // fragment is detached, when the list is not resourceType 2, when the event is null, or
        // while an earlier import is still running. Only a payload whose pageKey equals this
        // fragment's pageKey is processed, which is the key launchWechatMiniProgram sends out.
        if (!isAdded || activity == null) return
        Logger2.log("LocalDocumentFragment -onWxExportFileDataEventSuccess--useDocumentType---$useDocumentFrom")

        typeLabelBean?.let { bean ->
            // 如果不是现存文档，则不处理
            if (bean.resourceType != 2) return
            if (wxExportFileDataEvents == null) return
            if (isWxImportInProgress) return  // 防重复调用

            // The flag is set before parsing, and each exit below clears it: a null parse, a key
            // mismatch, the exception handler and the processing callback.
            isWxImportInProgress = true

            try {
                Logger2.log("LocalDocumentFragment -onWxExportFileDataEventSuccess--fileJsonData---" + wxExportFileDataEvents.fileJsonData)
                // Gson returns null for null input and throws on malformed JSON; the catch below
                // handles the exception.
                val wxExportFileData = Gson().fromJson(
                    wxExportFileDataEvents.fileJsonData,
                    WxExportFileData::class.java
                )

                if (wxExportFileData == null) {
                    LogUtils.e("LocalDocumentFragment", "Failed to parse WxExportFileData")
                    wxImportListener?.onError("Failed to parse export data")
                    isWxImportInProgress = false
                    return
                }
                val receivedPageKey = wxExportFileData.pageKey
                Logger2.log("LocalDocumentFragment onWxExportFileDataEventSuccess--pageKey---$receivedPageKey----mPageKey----$pageKey")

                // 检查 PageKey 是否匹配
                if (receivedPageKey != pageKey) {
                    isWxImportInProgress = false
                    return
                }
                wxImportListener?.onStart()
                LogUtils.d("LocalDocumentFragment -handleImportedFiles---")

                // The view model turns the payload into local file paths. The listener is told
                // about them, and then they run through processDocumentSource with import enabled.
                viewModel.processWxExportFileData(wxExportFileData.fileData) { filePaths ->
                    LogUtils.d("LocalDocumentFragment -handleImportedFiles---filePaths----$filePaths")
                    val paths = filePaths.toList()
                    wxImportListener?.onFilesImported(paths)
                    importFilePaths(paths)
                    // 重置导入状态
                    isWxImportInProgress = false
                    viewModel.reportWechatImportSuccess(receivedPageKey)
                }
            } catch (e: Exception) {
                LogUtils.e("LocalDocumentFragment", "Unexpected error: " + e.message)
                wxImportListener?.onError(e.message)
                isWxImportInProgress = false  // 确保错误时也重置标志
            }
        }
    }


    /**
     * 处理导入的文件
     */
    private fun importFilePaths(filePaths: List<String>) {
        // shouldImport is true, so in the home page's resourceType 2 list a single file is
        // imported before it opens. Two or more files are imported in every flow.
        processDocumentSource(DocumentSource.fromPaths(filePaths, true))
    }

    /**
     * 当前适配器中的文档列表
     *
     * @return 列表
     */
    val documentList: List<Document> get() {
        // Exposes the adapter's current list to the host, once initRecyclerView has built the
        // adapter.
        return Optional.ofNullable(documentsAdapter)
            .map { adapter -> adapter.documentList }
            .orElse(ArrayList<Document>())
    }

    /**
     * 处理文档转换的点击事件
     */
    private fun handleDocumentClick(document: Document, targetType: String? = null) {

        // A file selection is counted only for the two PDF to Word page keys; other keys report
        // nothing here.
        when (pageKey) {
            "from_big_pdf_to_word" -> UMengAgent.onEvent(
                CommonApplication.getAppContext(),
                "large_file_home_file_selection_count"
            )

            "from_pdf_to_word" -> UMengAgent.onEvent(
                CommonApplication.getAppContext(),
                "pdf_to_word_home_file_selection_count"
            )
        }
        // 1. 检查是否为图片类型
        if ("multi_image" == document.documentType || "image" == document.documentType) {
            // Image documents ("multi_image" or "image") always become a PDF through
            // convertPicListToPdf, whatever targetType, VIP state or isConverting say. On success
            // the new PDF's detail page opens.
            val modelDialog: PicToPdfProgressExportDialog =
                PicToPdfProgressExportDialog(requireContext())
            modelDialog.show()
            viewModel.convertPicListToPdf(
                requireActivity(),
                document,
                modelDialog,
                object : ConvertWordCallback {
                    override fun onSuccess(filePath: String) {

                        RouterManager.getInstance()
                            .build("/pdfocr/DocumentDetailActivity")
                            .withString(
                                "import_document_path",
                                filePath
                            )
                            .withString("form_page_Key", pageKey)
                            .navigation(activity)
                    }

                    override fun onError(errorMessage: String) {
                        ToastUtils.showShort(errorMessage)
                    }
                })
            return
        }


        // 2. 检查文件路径
        val originalPath: String = document.originalPdfPath
        // An empty originalPdfPath ends the conversion without any message.
        if (originalPath.isEmpty()) return

        // 3. 检查文件大小
        val file = File(originalPath)
        val fileSize = file.length()
        // The limit is 1 GiB (1073741824 bytes) for "pdf" and 500 MiB (524288000 bytes) for every
        // other type. For example, a 600 MiB Word file is refused while a 600 MiB PDF passes.
        val maxSize = if (document.documentType == "pdf") 1073741824L else 524288000L
        if (fileSize > maxSize) {
            ToastUtils.showShort("不支持超过" + (if (document.documentType == "pdf") "1G" else "500M") + "的文件")
            return
        }

        // 4. 检查转换状态
        if (isConverting) {
            ToastUtils.showShort("有文档正在转换中，请稍后再试")
            return
        }

        // 5. 记录当前文档
        currentDocument = document

        // 6. 检查是否需要预处理和密码保护
        val isFreeOnePageConversionUsed = PrefsUtil.getInstance()
            .getBoolean("key_free_two_page_conversion_used", false) // 2张免费转换机会

        val isDocumentSource = useDocumentFrom == 1
        val isHomepagePdfToWord = pageKey == "from_pdf_to_word"

        // The free trial runs when the list is the home page or the page key is
        // "from_pdf_to_word", the document is a PDF, the one-page switch is not closed, and the
        // stored trial flag is unset. VIP users take this path too, but only non-VIP users get the
        // limited trial and use up the flag.
        val needPreAnalysis = (isDocumentSource || isHomepagePdfToWord) &&
                ("pdf" == document.documentType) &&
                !isOnePageConversionClosed() &&
                !isFreeOnePageConversionUsed
        // 让免费用户第一次转换时免费转换2页
        if (needPreAnalysis) {
            handleDocumentConversion(
                document,
                true,
                fileSize,
                pageFunction,
                null,
                targetType,
                // Only the free user's trial is cut to its first page; VIP converts the whole file.
                !isVipUser()
            )
            // 仅非VIP用户标记免费次数已使用
            if (!isVipUser()) {
                // The flag is stored right after the conversion is started, before the integrity
                // check or the conversion finishes, so a failed, corrupt or cancelled trial still
                // uses it up.
                PrefsUtil.getInstance()
                    .putBoolean("key_free_two_page_conversion_used", true)
            }
        } else {
            // Outside the trial, non-VIP users go to the VIP page. VIP users convert, with
            // pre-analysis only for PDFs.
            if (isVipUser()) {
                handleDocumentConversion(
                    document,
                    "pdf" == document.documentType,
                    fileSize,
                    pageFunction,
                    null,
                    targetType
                )
            } else {
                // VIP跳转
                jumpToVip(
                    pageFunction,
                    "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD"
                )
            }
        }
    }

    /**
     * 转换前按需预分析PDF（加密、不支持等情况）
     */
    private fun handleDocumentConversion(
        pdfDocument: Document,
        needPreAnalysis: Boolean,
        fileSize: Long,
        functionPdfType: String,
        password: String? = null,
        targetType: String? = null,
        isFreeConvertOne: Boolean = false
    ) {
        // Pre-analysis runs only when requested and no password is known yet; a supplied password
        // goes straight to conversion. The analysis result is dropped if the fragment was detached
        // meanwhile. A corrupt file shows an error dialog and stops, an encrypted file asks for a
        // password, and anything else converts.
        LogUtils.d("handleDocumentConversion----needPreAnalysis----$needPreAnalysis---hasPassword----${!TextUtils.isEmpty(password)}---isFreeConvertOne--$isFreeConvertOne")
        if (needPreAnalysis && TextUtils.isEmpty(password)) {
            viewModel.analyzeDocumentIntegrity(File(pdfDocument.originalPdfPath), password) { result ->
                if (!isAdded) return@analyzeDocumentIntegrity
                if (result.isCorrupted) {
                    FileErrorDialog.createAndShow(requireContext())
                } else if (result.isEncrypted) {
                    showPasswordDialog(pdfDocument, fileSize, functionPdfType)
                } else {
                    performPdfConversion(pdfDocument, fileSize, functionPdfType, password, targetType, isFreeConvertOne)
                }
            }
        } else {
            performPdfConversion(pdfDocument, fileSize, functionPdfType, password, targetType, isFreeConvertOne)
        }
    }

    /**
     * 弹出PDF密码输入框
     */
    private fun showPasswordDialog(pdfDocument: Document, fileSize: Long, functionPdfType: String) {
        // Removes any earlier observer on the shared password-check LiveData, then ignores values
        // until this dialog has submitted a password. LiveData hands the last stored value to a
        // new observer, so a stale result from an earlier dialog is not applied.
        if (isAdded && activity != null && !requireActivity().isFinishing) {
            val dialog = PdfPasswordDialog(requireContext())
            var checkRequested = false
            viewModel.getPasswordCheckResult().removeObservers(viewLifecycleOwner)
            viewModel.getPasswordCheckResult().observe(viewLifecycleOwner) { result ->
                if (!checkRequested) return@observe
                val passwordCorrect = result.isPasswordCorrect
                val password = result.password
                if (!passwordCorrect) {
                    dialog.showPasswordError()
                } else {
                    // A correct password is saved on the document, and the conversion starts again
                    // with it, so pre-analysis is skipped. targetType and the free-trial flag are
                    // not passed on, so performPdfConversion uses the bean's target and converts
                    // the full file.
                    viewModel.updateDocumentPassword(pdfDocument, password!!)
                    dialog.dismiss()
                    if (isVipUser()) {
                        handleDocumentConversion(pdfDocument, false, fileSize, functionPdfType, password)
                    } else {
                        jumpToVip(functionPdfType, "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD")
                    }
                }
            }
            dialog.setOnConfirmListener { password ->
                LogUtils.d("Document password entered")
                checkRequested = true
                viewModel.checkPassword(File(pdfDocument.originalPdfPath), password)
            }
            // Cancel clears only currentDocument. isConverting is never set on this path before
            // conversion, so nothing else needs resetting.
            dialog.setOnCancelListener {
                currentDocument = null
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * 执行PDF转换
     */
    private fun performPdfConversion(
        pdfDocument: Document,
        fileSize: Long,
        functionPdfType: String,
        password: String?,
        targetType: String?,
        isFreeConvertOne: Boolean
    ) {
        // Claims the single conversion slot and reports the click. It requires a
        // MyDocumentMultiFragment parent, and without one it frees the slot and returns. It shows
        // progress (outside the home page, only after the parent's animation), starts the
        // conversion, and routes the outcome to the handler from createConversionCallback.
        if (isConverting) {
            ToastUtils.showShort("有文档正在转换中，请稍后再试")
            return
        }
        isConverting = true
        currentDocument = pdfDocument
        val message = buildEstimatedTimeMessage(fileSize).toString()
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
            functionPdfType,
            "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD",
            "click",
            1,
            pdfDocument.documentType
        )
        // Without that parent the conversion never starts, even on the home page where the
        // animation is not used.
        val multiFragment = parentFragment as? MyDocumentMultiFragment ?: run {
            resetConversionState()
            return
        }

        val progressDialog = ProgressDialog(activity)
        progressDialog.setMessage(message)
        val isAnimationCompleted = AtomicBoolean(false)
        val isConversionSuccess = AtomicBoolean(false)
        val convertedDocumentPath = AtomicReference<String?>(null)
        val conversionCallback = AtomicReference<ConversionCallback?>(null)
        if (useDocumentFrom != 1) {
            // 非文档首页先播放转换动画，动画结束后再决定显示进度框
            multiFragment.playConversionAnimation {
                // When the animation ends: if the conversion has already succeeded, success is
                // completed here through the stored callback; otherwise the progress dialog
                // appears and the wrapper's onSuccess finishes later.
                isAnimationCompleted.set(true)
                if (isConversionSuccess.get() && !requireActivity().isFinishing) {
                    val path = convertedDocumentPath.get()
                    if (path != null) {
                        multiFragment.hideConversionAnimation()
                        conversionCallback.get()?.onSuccess(path)
                    } else {
                        progressDialog.dismiss()
                        multiFragment.hideConversionAnimation()
                        resetConversionState()
                    }
                } else {
                    multiFragment.hideConversionAnimation()
                    progressDialog.show()
                }
            }
        } else {
            progressDialog.show()
        }
        progressDialog.setOnCancelListener {
            // Cancel and background both identify the task by documentId, the id last published
            // through the view model's currentDocument observer.
            viewModel.cancelPdfConvertWord(documentId)
            ToastUtils.showShort("已取消转换")
            progressDialog.dismiss()
            resetConversionState()
        }
        val sentToBackground = AtomicBoolean(false)
        progressDialog.setOnBackgroundListener {
            sentToBackground.set(true)
            viewModel.setTaskInBackground(documentId)
            // What backgrounding does next depends on the package type. PACKAGE_FOR_DOCMANAGER
            // posts a task-status event, PACKAGE_FOR_LEMONSCAN opens the document list screen, and
            // any other type does neither. Outside the home page the host activity then closes.
            val currentPackageType = AppUtils.getCurrentPackageType()
            if (currentPackageType == AppUtils.PACKAGE_FOR_DOCMANAGER) {
                EventBusManager.getInstance().post(CreatePdfToWordEvent(true), "create_pdf_to_word_task_status")
            } else if (currentPackageType == AppUtils.PACKAGE_FOR_LEMONSCAN) {
                RouterManager.getInstance().build("/pdfocr/MyDocumentActivity").navigation(activity)
            }
            resetConversionState()
            progressDialog.dismiss()
            if (useDocumentFrom != 1) {
                requireActivity().finish()
            }
        }
        val startTime = System.nanoTime()
        // PDFs up to 100 MiB (104857600 bytes) use ConversionType.WPS and larger ones BIG_FILE;
        // non-PDF sources always use WPS. For example, a 150 MiB PDF goes through BIG_FILE.
        val conversionType = if ("pdf" == pdfDocument.documentType) {
            if (fileSize <= 104857600L) PDFAnalyzer.ConversionType.WPS else PDFAnalyzer.ConversionType.BIG_FILE
        } else {
            PDFAnalyzer.ConversionType.WPS
        }
        LogUtils.d("convertTargetType-----$targetType")
        // The target extension comes from targetType when one is given; otherwise the bean's
        // convertTargetType is mapped. With neither, it stays null.
        var finalTargetType: String? = targetType?.let { viewModel.mapDocumentTypeToExtension(it) }
        if (finalTargetType == null) {
            finalTargetType = typeLabelBean?.let { viewModel.mapDocumentTypeToExtension(it.convertTargetType) }
        }
        LogUtils.d("convertTargetType--finalTargetType---$finalTargetType")
        val callback = createConversionCallback(startTime, pdfDocument, functionPdfType, progressDialog, sentToBackground)
        conversionCallback.set(callback)
        viewModel.startDocumentConversion(
            pdfDocument.originalPdfPath,
            pdfDocument,
            false,
            conversionType,
            password,
            finalTargetType,
            object : ConversionCallback {
                override fun onError(error: String) {
                    callback.onError(error)
                }

                override fun onSuccess(documentPath: String) {
                    // The path and the success flag are stored first, so the animation callback
                    // can complete the success if it runs later.
                    convertedDocumentPath.set(documentPath)
                    isConversionSuccess.set(true)
                    // Before the animation ends, the animation callback completes the success.
                    if (useDocumentFrom == 1 || isAnimationCompleted.get()) {
                        callback.onSuccess(documentPath)
                    }
                }
            },
            isFreeConvertOne
        )
    }

    /**
     * True only when a switch service exists and reports the one-page conversion closed; a null
     * service counts as not closed.
     */
    private fun isOnePageConversionClosed(): Boolean {
        return generalSwitchService!=null &&  generalSwitchService?.isClose_One_Page_Conversion()==true
    }

    override fun initView() {
        // 空实现
    }

    override fun initData() {
        // 空实现
    }

    override fun initObserver() {
        // 空实现
    }

    override fun getShowListStyle(): Int {
        return showListStyle;
    }

    /**
     * The style is stored even before the adapter exists, so initRecyclerView can apply it later.
     * Style 2 gives a two-column grid, and any other value gives the list layout.
     */
    override fun setShowListStyle(showListStyle: Int) {
        this.showListStyle = showListStyle;
        if (!::documentsAdapter.isInitialized) {
            return;
        }
        if (showListStyle == 2) {
            // 设置为网格模式
            documentsAdapter.setListStyle(2);
            // Removing decoration 0 before the grid adds one keeps a single decoration on the view
            // across style switches.
            if (binding.myDocumentsRecyclerView.getItemDecorationCount() > 0) {
                binding.myDocumentsRecyclerView.removeItemDecorationAt(0);
            }
            // 设置GridLayoutManager
            val layoutManager = GridLayoutManager(context, 2) ;// 默认2列
            // View types 0, 3 and 4 fill a whole row, and every other type takes one column. For
            // example, two type-1 items share a row.
            layoutManager.spanSizeLookup = object:GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // 视图类型 0、3、4 占据整行（2列）
                    val viewType = documentsAdapter.getItemViewType(position);
                    return if (viewType != 0 && viewType != 3 && viewType != 4) 1 else 2
                }
            };
            binding.myDocumentsRecyclerView.setLayoutManager(layoutManager);
            // The grid decoration is chosen from the content at switch time:
            // DocumentItemDecoration(2) when documents are shown, AutoDocumentItemDecoration for
            // the empty state.
            if (!documentsAdapter.isEmptyState() && !documentsAdapter.documentList.isEmpty()) {
                binding.myDocumentsRecyclerView.addItemDecoration(DocumentItemDecoration(2));
            } else {
                binding.myDocumentsRecyclerView.addItemDecoration(AutoDocumentItemDecoration());
            }
            binding.myDocumentsRecyclerView.requestLayout()

        } else {
            // 设置为列表模式
            if (binding.myDocumentsRecyclerView.getItemDecorationCount() > 0) {
                binding.myDocumentsRecyclerView.removeItemDecorationAt(0);
            }

            binding.myDocumentsRecyclerView.setLayoutManager(LinearLayoutManager(activity));
            documentsAdapter.setListStyle(1);
        }
    }

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_local_document
    }

    override fun initVariableId(): Int {
        return BR.localDocumentViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Non-null saved state means the system recreated this fragment.
        hadRebuildPage = savedInstanceState != null
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFragment()
    }

    override fun onResume() {
        LogUtils.d("onResume requestStoragePermission   rebuild: $hadRebuildPage")
        // On the home page, when all-files access exists, each resume reloads the list, until an
        // activity result has been seen.
        if (useDocumentFrom == 1 && viewModel.hasAllFilesPermission() && !resultReturn) {
            refreshAdapter("onResume")
        }
        super.onResume()
    }

    /**
     * Unregisters from the event bus and drops the file selector when the fragment is destroyed,
     * and stops the loading animation.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.getInstance().unregister(this)
        binding.loadingAnimation.cancelAnimation()
        fileSelector = null
    }

    /**
     * Handles the "storage_permission_changed" event that other flows post after access is
     * granted; only a home-page list reloads.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "storage_permission_changed")
    fun onStoragePermissionChanged(event: FlagHolder?) {
        if (event != null && event.isEnabled) {
            LogUtils.d("StoragePermissionEvent----$useDocumentFrom--${event.isEnabled}-")
            if (useDocumentFrom == 1) {
                LogUtils.d("StoragePermissionEvent--refreshAdapter--$useDocumentFrom--${event.isEnabled}-")
                refreshAdapter("onStoragePermissionChanged")
            }
        }
    }


    /**
     * Opens the chosen app's file picker through the view model, passing this fragment, the bean
     * and the FileSelector. Each picked source then goes through processDocumentSource. Without a
     * bean or a selector nothing happens.
     */
    private fun handleFileBrowserClick(packageName: String) {
        LogUtils.d("handleSpecificFileBrowserClick---$packageName")

        typeLabelBean?.let { bean ->
            fileSelector?.let { fileSelector ->
                viewModel.selectFileFromBrowser(
                    this,
                    packageName,
                    bean,
                    fileSelector
                ) { documentSource ->
                    LogUtils.d("handleDocumentOperation useDocumentType-------$documentSource")
                    processDocumentSource(documentSource)
                }
            }
        }

    }

    /**
     * 打开单个文档
     * @param document 要打开的文档对象
     */
    fun openDocumentItem(document: Document) {
        // A tap never imports (shouldImport is false), so it goes straight to
        // handleDocumentOperation, unless the fast-click guard drops it.
        processDocumentSource(DocumentSource.Single(document, false))
    }

    /**
     * 根据转换状态打开文档
     */
    private fun openConvertedDocument(document: Document?) {
        // Maps conversionStatus to an action. COMPLETED opens the document and IN_PROGRESS only
        // shows a toast. FAILED shows a toast and, unless taskType is "NORMAL", also deletes the
        // entry. Any other status opens only in the resourceType 2 list and otherwise does
        // nothing.
        if (document == null) return
        LogUtils.i("document.conversionStatus----" + document.conversionStatus)
        if ("COMPLETED" == document.conversionStatus) {
            openDocumentDetail(document)
        } else if ("IN_PROGRESS" == document.conversionStatus) {
            ToastUtils.showShort("转换中，请等待...")
        } else if ("FAILED" == document.conversionStatus) {
            if (document.taskType == "NORMAL") {
                ToastUtils.showShort("转换失败，请重试")
            } else {
                ToastUtils.showShort("转换失败，无法查看")
                viewModel.deleteSingleDocumentsByID(document)
            }
        } else if (typeLabelBean?.resourceType == 2) {
            openDocumentDetail(document)
        }
    }

    /**
     * A positive id opens the stored record by id and path; an id of 0 or less opens by path only.
     * Without a bean nothing opens, but outside the home page the host activity still finishes.
     */
    private fun openDocumentDetail(document: Document) {
        val filePath: String?
        // 确定文件路径，优先使用原始PDF路径，其次裁剪图片路径
        filePath = if (!TextUtils.isEmpty(document.originalPdfPath)) {
            document.originalPdfPath
        } else if (!TextUtils.isEmpty(document.hdCroppedImagePath)) {
            document.hdCroppedImagePath
        } else {
            null
        }
        LogUtils.d("setOnItemClickListener----" + filePath + "  document.id " + document.id)
        if (filePath == null) return
        // 验证文件存在性
        if (File(filePath).exists()) {
            typeLabelBean?.let { bean ->
                if (document.id > 0) {
                    RouterManager.getInstance()
                        .build("/pdfocr/DocumentDetailActivity")
                        .withString("import_document_path", filePath)
                        .withInt("my_document_id", document.id)
                        .withInt("my_document_resource_type", bean.resourceType)
                        .withString("form_page_Key", pageKey)
                        .navigation(getActivity())
                } else {
                    RouterManager.getInstance()
                        .build("/pdfocr/DocumentDetailActivity")
                        .withString("import_document_path", filePath)
                        .withInt("my_document_resource_type", bean.resourceType)
                        .withString("form_page_Key", pageKey)
                        .navigation(getActivity())
                }
            }
            // 非首页场景打开后关闭当前页面
            if (useDocumentFrom != 1) {
                requireActivity().finish()
            }
        } else {
            // A missing file is removed from the list through deleteSingleDocumentsByID, after the
            // toast.
            ToastUtils.showShort("文件不存在，已从列表中移除。")
            viewModel.deleteSingleDocumentsByID(document)
        }
    }

    /**
     * 首页功能按钮点击：扫描文档或选择本地文件
     */
    private fun dispatchHomeFeatureClick() {
                // Used by both empty-state buttons and the adapter's add action, and reports the
                // click every time. resourceType 1 starts scanning. 2 asks for storage access if
                // it is missing, and otherwise reloads. Any other type only logs.
                UMengAgent.onEvent(CommonApplication.getAppContext(), "home_page_feature_click")
                reportFunctionBehavior(
                    "home_page_feature_click",
                    "FUNCTION_HOME_FEATURES_FUNC",
                    "FUNCTIONINFOTYPE_HOME_FUNC_CIICK"
                );

                // handled is null when there is no bean, and also, for type 1, when the app
                // context or the activity is missing.
                val handled = typeLabelBean?.let { bean ->
                    LogUtils.d("LocalDocumentFragment--bean.resourceType----${bean.resourceType}")

                    when (bean.resourceType) {
                        1 -> CommonApplication.getAppContext()?.let { appContext ->
                            UMengAgent.onEvent(appContext, "home_click_Alldocuments_Oneclickscan")
                            UMengAgent.onEvent(appContext, "home_recent_click_use_now")
                            UMengAgent.onEvent(appContext, "home_page_feature_click")
                            activity?.let {
                                PageTracker(it).launch("from_scan_doc")
                                Unit
                            }
                        }

                        2 -> {
                            UMengAgent.onEvent(requireContext(), "home_click_local_use_now_button")
                            // 判断读写权限
                            if (!viewModel.hasAllFilesPermission()) {
                                judgeStoragePermission(true, true)
                            } else {
                                refreshAdapter("handleEmptyAddButtonClick")
                            }
                            Unit
                        }

                        else -> {
                            LogUtils.e("Unknown resource type: ${bean.resourceType}")
                            Unit
                        }
                    }
                }
                if (handled == null) {
                    LogUtils.e("documentTypeLabelBean is null")
                }
    }

    /**
     * Builds a FunctionReportInfo with the current VIP state as "1" or "0" and a fixed page code,
     * fills in the common fields through HttpCommonDataUtil, then sends it. The pageFunction
     * parameter hides the field of the same name.
     */
    private fun reportFunctionBehavior(behavior: String, pageFunction: String, pageScene: String) {
        val info = FunctionReportInfo()
        info.setPageFunction(pageFunction)
        info.setPageScene(pageScene)
        info.setUserVip(if (isVipUser()) "1" else "0")
        info.setBehavior(behavior)
        info.setPageCode("PdfDocumentMainFragment")
        HttpCommonDataUtil.getHttpCommentBean(info)
        FunctionReportUtils.getInstance().reportFunctionRequest(info)
    }

    /**
     * 调用Vip 跳转页面
     */
    private fun jumpToVip(
        functionKey: String,
        functionInfoType: String
    ) {
        // Reports the click, then opens the function-specific VIP page for the two PDF to Word
        // keys and the normal VIP page for every other key. The extras are the same in both cases.
        LogUtils.d("JumpToVIPAction.start()---$functionKey")
        FunctionReportUtils
            .getInstance()
            .reportScanPDFuncBehavior(
                functionKey,
                functionInfoType,
                "click",
                1,
                null
            )
        if (("FUNCTION_BIG_PDF_TO_WORD_FORMAT" == functionKey)
            ||
            ("FUNCTION_PDF_TO_WORD_FORMAT" == functionKey) ) {
            RouterManager.getInstance()
                .build("/vip/EasypayVipFuncActivity")
                .withString("uMengStr", "ScanOcr")
                .withString("pageFunction", functionKey)
                .withString("pageScene", functionInfoType)
                .withString("pageStyle", "default")
                .withString("toType", "vip_pop_comefrom_func_ocr")
                .withBoolean("showVideoAds", true)
                .navigation(activity)
            return
        }
        RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
            .withString("uMengStr", "ScanOcr")
            .withString("pageFunction", functionKey)
            .withString("pageScene", functionInfoType)
            .withString("pageStyle", "default")
            .withString("toType", "vip_pop_comefrom_func_ocr")
            .withBoolean("showVideoAds", true)
            .navigation(activity)
    }

    /**
     * 拉起微信小程序
     */
    private fun launchWechatMiniProgram() {
        // Only the resourceType 2 list can start a WeChat import. The mini program receives this
        // pageKey, which onWxExportFileDataEventSuccess later requires to match; the file type
        // comes from labelType and the source type from useDocumentFrom.
        val bean = typeLabelBean
        if (bean != null && bean.resourceType == 2) {
            val weChatApi = WeChatApi.getInstance()
            val fileType = WechatImportUtils.getFileType(bean.labelType)
            val fromPageKey = pageKey
            val sourceType = WechatImportUtils.getSourceType(this.useDocumentFrom)
            // 点击微信导入，统计事件
            if (pageKey == "from_pdf_to_word") {
                // The page key picks the analytics events: two for "from_pdf_to_word", one each
                // for the big-file, to-image, print and reading keys, and none for any other key.
                UMengAgent.onEvent(
                    CommonApplication.getAppContext(),
                    "pdf_to_word_local_click_wechat_import"
                )

                UMengAgent.onEvent(
                    CommonApplication.getAppContext(),
                    "pdf_to_word_home_file_selection_count"
                )
            } else if ("from_big_pdf_to_word" == pageKey) {
                UMengAgent.onEvent(
                    CommonApplication.getAppContext(),
                    "large_file_home_file_selection_count"
                )
            } else if (pageKey == "from_pdf_to_pic") {
                //pdf转图片点击微信选择文档统计
                UMengAgent.onEvent(
                    CommonApplication.getAppContext(),
                    "pdf_to_image_local_click_wechat_import"
                )
            } else if (pageKey == "from_pdf_print") {
                //pdf打印点击微信选择文档统计
                UMengAgent.onEvent(
                    CommonApplication.getAppContext(),
                    "print_local_click_wechat_import"
                )
            } else if (pageKey == "FUNCTION_PDF_READING") {
                //pdf阅读点击微信选择文档统计
                UMengAgent.onEvent(
                    CommonApplication.getAppContext(),
                    "pdf_reader_local_click_wechat_import"
                )
            }
            weChatApi.launchMiniProgram(
                context,
                "WECHAT_MINI_PROGRAM_ID",
                "pages/index/index",
                "file",
                fromPageKey,
                fileType,
                sourceType,
                WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            )
        }
    }

    /**
     * 更新文档列表
     */
    private fun updateDocumentList(documents: List<Document>) {
        // Lists that arrive after detachment or before the adapter is built are dropped; otherwise
        // the list replaces the adapter's data and the RecyclerView is made visible.
        if (!isAdded) return
        if (::documentsAdapter.isInitialized) {
            documentsAdapter.setDocuments(documents)
            binding.myDocumentsRecyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * 切换选择模式时更新界面
     */
    private fun onSelectionModeChanged(isSelectionMode: Boolean) {
        // The bottom bar needs both selection mode and at least one selected item, read from the
        // LiveData's current value at this moment.
        binding.bottomFunctionLayout.visibility =
            if (isSelectionMode && viewModel.selectedDocuments.value?.isNotEmpty() == true)
                View.VISIBLE else View.GONE
        binding.selectTopTitleLayout.visibility =
            if (isSelectionMode) View.VISIBLE else View.GONE
        binding.lineBottom.visibility =
            if (isSelectionMode) View.VISIBLE else View.GONE

        // The resourceType 2 list hides delete. Other lists force the convert button visible here
        // until the selection observer runs again, which shows it only for exactly one item.
        typeLabelBean?.let { bean ->
            if (2 == bean.resourceType) {
                binding.documentDeleteLayout.visibility = View.GONE
            } else {
                binding.documentConvertLayout.visibility = View.VISIBLE
            }
        }

        if (::documentsAdapter.isInitialized) {
            documentsAdapter.setSelectionMode(isSelectionMode)
            typeLabelBean?.let { bean ->
                if (this.useDocumentFrom == 1 && 2 == bean.resourceType) {
                    documentsAdapter.setShowImportEntry(!isSelectionMode)
                } else {
                    documentsAdapter.setShowImportEntry(false)
                }
            }
        }

        // Only the home page announces selection mode on the event bus.
        if (useDocumentFrom == 1) {
            EventBusManager.getInstance()
                .post(MyDocumentSelectEvent(isSelectionMode), "my_document_select_status")
        }
    }

    /**
     * 设置文档列表的排序方式
     *
     * @param sortOrder 排序方式
     * @param sortType 排序类型
     */
    fun setSortOrder(sortOrder: Int, sortType: SortType) {

        // Called by the host. It stores the choice for the getters, tells the adapter whether the
        // sort is RECENT, and asks the view model to sort again. The adapter must already be
        // built.
        this.sortOrder = sortOrder
        this.currentSortType = sortType

        // 适配器状态同步
        documentsAdapter.setRecentSort(SortType.RECENT == sortType)

        viewModel.updateDocumentsByTypeAndSort(sortOrder, sortType)
    }

    /**
     * Returns the stored sort order, not a list of documents.
     */
    fun getDocumentsListOf(): Int {
        return sortOrder
    }

    fun getSortType(): SortType {
        return currentSortType
    }

    fun getTypeLabelBean(): DocumentTypeLabelBean? {
        return typeLabelBean
    }

    fun setWxImportListener(wxImportListener: WxImportListener?) {
        this.wxImportListener = wxImportListener
    }

    companion object
}
