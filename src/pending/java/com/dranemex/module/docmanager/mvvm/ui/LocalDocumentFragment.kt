/*
 * An alternative local-document list built on DocumentListAdapter. It renders the view model's
 * documentsStateFlow, routes item taps by document type to the detail, image or conversion
 * screens, and turns each bottom-bar action into a view-model call. Selection changes flow from
 * the adapter into the view model and, unless keepSelections is set, into every document's
 * selection state. Reloading is triggered by the "refresh_document_list" fragment result, which
 * this fragment both listens for on the parent FragmentManager and posts itself after a pin
 * change. A merge opens its result only after both the merge and the SelectCallback have
 * succeeded.
 */
package com.dranemex.module.docmanager.mvvm.ui

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils
import com.blankj.utilcode.util.ToastUtils
import com.dranemex.basemvvmlibrary.BaseFragment
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.databinding.LocalDocumentFragmentBinding
import com.dranemex.module.docmanager.mvvm.model.LocalDocumentViewModel
import com.dranemex.module.docmanager.util.ImageExport
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo
import kotlinx.coroutines.launch
import unnamed.BR
import unnamed.ConversionCallback
import unnamed.FilePrinter
import unnamed.GeneralSwitchService
import unnamed.LoadingDialog
import unnamed.RouterManager
import unnamed.SelectCallback
import unnamed.VipService
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * 本地文档Fragment
 * 负责管理本地文档的列表展示和编辑
 */
class LocalDocumentFragment : BaseFragment<LocalDocumentFragmentBinding, LocalDocumentViewModel>() {

    /**
     * Assigned in setupDocumentRecyclerView, which initView calls; the adapter callbacks and the
     * collector read it after that.
     */
    private lateinit var documentAdapter: DocumentListAdapter
    
    // 是否保持选中项
    private var keepSelections: Boolean = false

    /**
     * Plain fields exposed for injection. pageKey may still be null when a merge result is opened
     * with it.
     */
    @JvmField
    var pageKey: String? = null

    @JvmField
    var vipInfoService: VipService? = null

    @JvmField
    var generalSwitchService: GeneralSwitchService? = null

    /**
     * The adapter also changes this through onKeepSelectionsChanged. While it is true, selection
     * changes skip updateAllDocumentsSelectionState.
     */
    fun setKeepSelections(keep: Boolean) {
        keepSelections = keep
    }
    
    override fun getViewModelId(): Int {
        return BR.viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pdf_list
    }

    /**
     * Injection comes first, then the adapter, then the collector. The result listener uses this
     * fragment as its lifecycle owner, so it is delivered only while the fragment is at least
     * started.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 注入ARouter参数
        RouterManager.getInstance().inject(this)
        // 初始化文档Adapter
        setupDocumentRecyclerView()
        
        // 观察ViewModel中的文档列表
        setupObservers()
        
        // 设置Fragment结果监听器，用于刷新文档列表
        parentFragmentManager.setFragmentResultListener("refresh_document_list", this) { _, _ ->
            // 仅刷新文档数据，不处理选中状态和图钉状态
            viewModel.reloadDocuments()
        }
        
        // 设置刷新按钮点击事件
        binding.refreshButton.setOnClickListener {
            viewModel.scanAllDocuments(this,false)
        }
    }

    /**
     * 初始化RecyclerView
     */
    private fun setupDocumentRecyclerView() {
        // One factory call connects every adapter callback. The lambdas refer to documentAdapter,
        // which is assigned only when this call returns, so none of them may run during
        // construction.
        documentAdapter = DocumentListAdapter.createForLocalDocuments(
            R.layout.item_document,
            onDocumentClick = { document, docType ->
                // 处理文档点击，跳转到文档详情页
                when (docType) {
                    // PDF taps open the detail page with the same path under both keys and with
                    // import_is_convert_first set. WORD and EXCEL taps both open the same
                    // conversion screen.
                    DocumentListAdapter.DocumentType.PDF -> {
                        // 跳转到PDF详情页
                        RouterManager.getInstance()
                            .build("/pdfocr/DocumentDetailActivity")
                            .withString("import_document_path", document.originalPdfPath)
                            .withString("import_document_path_verify_all", document.originalPdfPath)
                            .withBoolean("import_is_convert_first", true)
                            .navigation(requireActivity())
                    }
                    // Images open ImageViewerActivity under "imagePath", the extra that activity
                    // reads, and the image's path is taken from originalPdfPath.
                    DocumentListAdapter.DocumentType.IMAGE -> {
                        // 跳转到图片查看页面
                        RouterManager.getInstance()
                            .build("/pdfocr/ImageViewerActivity")
                            .withString("imagePath", document.originalPdfPath)
                            .navigation(requireActivity())
                    }
                    DocumentListAdapter.DocumentType.WORD -> {
                        // 跳转到Word转换页面
                        RouterManager.getInstance()
                            .build("/pdfocr/ConverCApPdfActivity")
                            .withString("import_document_path", document.originalPdfPath)
                            .navigation(requireActivity())
                    }
                    DocumentListAdapter.DocumentType.EXCEL -> {
                        // 跳转到Excel转换页面
                        RouterManager.getInstance()
                            .build("/pdfocr/ConverCApPdfActivity")
                            .withString("import_document_path", document.originalPdfPath)
                            .navigation(requireActivity())
                    }
                }
            },
            onSelectionChanged = { selectedDocuments ->
                documentAdapter.updateSelectedDocuments(selectedDocuments)
                // 更新ViewModel中的选中状态
                viewModel.updateSelectedDocuments(selectedDocuments)

                // 只有在非保持选中项模式下，才更新所有文档的选中状态
                if (!keepSelections) {
                    // Runs only outside keep-selections mode, after the adapter and the view model
                    // already hold the new selection.
                    viewModel.updateAllDocumentsSelectionState()
                }
            },
            onPinToggled = { document ->
                documentAdapter.togglePinned(document)
                // 更新ViewModel中的图钉状态
                viewModel.updateDocumentPin(document, document.isPinned)
                // 触发刷新
                setFragmentResult("refresh_document_list", Bundle())
            },
            onScanCompleted = { scannedDocuments ->
                val dialog = LoadingDialog.showLoading("正在处理文档...")
                viewModel.concurrentConvertDocuments(scannedDocuments, "pdf",
                    onProgressUpdate = { _, _ -> },
                    onConversionResult = { _, successCount, failureCount ->
                        // 处理转换结果
                        dialog.dismiss()
                        if (failureCount > 0) {
                            // For example, 5 successes and 2 failures show both counts, while zero
                            // failures show only the success count.
                            ToastUtils.v("转换完成，${successCount}个成功，${failureCount}个失败")
                        } else {
                            ToastUtils.v("转换完成，共${successCount}个成功")
                        }
                    }
                )
            },
            onActionButtonClicked = { action, selectedDocuments ->
                // 处理底部操作按钮点击事件
                when (action) {
                    // Every DocumentAction value is matched here; TO_PDF and OCR_RECOGNITION are
                    // accepted but do nothing.
                    DocumentListAdapter.DocumentAction.DELETE -> {
                        // 删除文档逻辑
                        viewModel.deleteDocuments(selectedDocuments)
                    }
                    DocumentListAdapter.DocumentAction.SHARE -> {
                        // 分享文档逻辑
                        viewModel.shareFile(requireActivity(), selectedDocuments[0].originalPdfPath)
                    }
                    DocumentListAdapter.DocumentAction.PRINT -> {
                        // Printing requires every selected item to be "pdf", so one image blocks
                        // the whole action. The printed file is the one printDocument reports, not
                        // a selected document's own path.
                        val selectedType = selectedDocuments.all { doc ->
                            doc.documentType == "pdf"
                        }

                        if (!selectedType) {
                            ToastUtils.v("只能打印PDF文件")
                            return@createForLocalDocuments
                        }

                        viewModel.printDocument(requireActivity(), "pdf", object : ImageExport.ExportCallback {
                            override fun onSuccess(savedImageUri: Uri, fileName: String, filePath: String) {
                                FilePrinter.print(requireActivity(), filePath, fileName, "pdf")
                            }

                            override fun onFailure(exception: Exception) {
                                ToastUtils.v("打印失败：" + exception.message)
                            }
                        })
                    }
                    DocumentListAdapter.DocumentAction.CONVERT -> {
                        // 转换文档逻辑
                        val dialog = LoadingDialog.showLoading("正在处理文档...")
                        viewModel.concurrentConvertDocuments(selectedDocuments, "pdf",
                            onProgressUpdate = { _, _ -> },
                            onConversionResult = { _, successCount, failureCount ->
                                // 处理转换结果
                                dialog.dismiss()
                                if (failureCount > 0) {
                                    ToastUtils.v("转换完成，${successCount}个成功，${failureCount}个失败")
                                } else {
                                    ToastUtils.v("转换完成，共${successCount}个成功")
                                }
                            }
                        )
                    }
                    DocumentListAdapter.DocumentAction.MERGE -> {
                        // 合并文档逻辑：合并结果与选择回调都完成后才跳转详情页
                        val scanFinished = AtomicBoolean(false)
                        val mergeFinished = AtomicBoolean(false)
                        val resultPath = AtomicReference<String>()
                        val dialog = LoadingDialog.showLoading("正在处理文档...")
                        viewModel.mergeDocuments(
                            selectedDocuments,
                            "pdf",
                            object : SelectCallback() {
                                override fun onSuccess(data: SelectInfo) {
                                    scanFinished.set(true)
                                    if (mergeFinished.get()) {
                                        val documentPath = resultPath.get()
                                        if (documentPath != null) {
                                            ToastUtils.v("文档合并成功")
                                            dialog.dismiss()
                                            RouterManager.getInstance()
                                                .build("/pdfocr/DocumentDetailActivity")
                                                .withString("import_document_path", documentPath)
                                                .withString("form_page_Key", this@LocalDocumentFragment.pageKey)
                                                .navigation(this@LocalDocumentFragment.context)
                                            viewModel.onMergeSucceeded()
                                        }
                                    }
                                }
                            },
                            object : ConversionCallback {
                                // After a merge error the dialog closes and mergeFinished stays
                                // false, so a later SelectCallback success opens nothing.
                                override fun onError(error: String) {
                                    ToastUtils.v("文档合并失败: " + error)
                                    dialog.dismiss()
                                }

                                override fun onSuccess(documentPath: String) {
                                    resultPath.set(documentPath)
                                    mergeFinished.set(true)
                                    if (scanFinished.get()) {
                                        ToastUtils.v("文档合并成功")
                                        dialog.dismiss()
                                        RouterManager.getInstance()
                                            .build("/pdfocr/DocumentDetailActivity")
                                            .withString("import_document_path", documentPath)
                                            .withString("form_page_Key", this@LocalDocumentFragment.pageKey)
                                            .navigation(this@LocalDocumentFragment.context)
                                        viewModel.onMergeSucceeded()
                                    }
                                }
                            }
                        )
                    }
                    DocumentListAdapter.DocumentAction.TO_PDF -> {
                        // 不处理
                    }
                    DocumentListAdapter.DocumentAction.TO_WECHAT -> {
                        // 发送到微信逻辑
                        if (selectedDocuments.isNullOrEmpty()) {
                            ToastUtils.v("请至少选择一个图片以分享到微信")
                            return@createForLocalDocuments
                        }
                        // Only file names, not full paths, are passed to shareToWechat.
                        viewModel.shareToWechat(requireActivity(), selectedDocuments.map { File(it.originalPdfPath).name as CharSequence }.toTypedArray())
                    }
                    DocumentListAdapter.DocumentAction.OCR_RECOGNITION -> {
                        // 不处理
                    }
                    DocumentListAdapter.DocumentAction.IMAGE_EXPORT -> {
                        // 导出图片逻辑
                        val imagePaths = selectedDocuments.map { it.originalPdfPath }
                        if (imagePaths.isEmpty()) return@createForLocalDocuments
                        // The extension is the text after the last dot and is compared
                        // case-sensitively, so "a.b.JPG" gives "JPG" and is not counted. More than
                        // one png, jpg or jpeg blocks the export. Only the first selected path is
                        // exported: as images if its extension is "pdf", otherwise as a single
                        // image.
                        val singleImages = imagePaths.filter { it.split(".").last() in arrayOf("png", "jpg", "jpeg") }
                        if (singleImages.size > 1) {
                            ToastUtils.v("当前功能仅支持1张图片")
                            return@createForLocalDocuments
                        }
                        if (imagePaths.first().split(".").last() == "pdf") {
                            viewModel.exportPdfToImage(requireActivity(), imagePaths.first())
                        } else {
                            viewModel.exportImage(requireActivity(), imagePaths.first())
                        }
                    }
                    DocumentListAdapter.DocumentAction.IMAGE_TO_WORD -> {
                        // 转换成文档逻辑：弹出底部提示选择转换类型
                        if (selectedDocuments.isNotEmpty()) {
                            // Only the first selected document is converted, to the type chosen in
                            // the dialog, and the view model is told once a type is picked.
                            val document = selectedDocuments[0]
                            LogUtils.d("selectedDocs----documentId-----" + document.id)
                            LogUtils.d("documentConvertLy---" + document.documentType)
                            ConvertTypeDialog.createAndShow(requireActivity(), document.documentType) { targetType ->
                                convertDocument(document, targetType)
                                viewModel.onConvertTypeSelected()
                            }
                        }
                    }
                    DocumentListAdapter.DocumentAction.WORD_TO_IMAGE -> {
                        // 文档转图片逻辑
                        if (selectedDocuments.isNullOrEmpty()) {
                            ToastUtils.v("请至少选择一个文档以进行转换")
                            return@createForLocalDocuments
                        }
                        viewModel.convertDocumentToImages(selectedDocuments)
                    }
                }
            },
            onKeepSelectionsChanged = { keep ->
                keepSelections = keep
            },
            onRefreshLongPressHandled = {
                // 保留当前选中的文档并重新加载
                viewModel.keepSelectedDocumentsWithReload()
            }
        )
        
        binding.pdfListRecycler.layoutManager= LinearLayoutManager(activity)
        binding.pdfListRecycler.adapter = documentAdapter
        // The layout's activity variable receives this fragment, and its viewModel variable the
        // view model.
        binding.activity = this
        binding.viewModel = viewModel
    }

    /**
     * 刷新文档列表
     */
    fun refreshDocuments(keepSelections: Boolean) {
        // 清除列表和选中状态
        (binding.pdfListRecycler.adapter as DocumentListAdapter).updateDocuments(emptyList())

        // 重新加载文档数据
        viewModel.reloadDocuments()
    }

    /**
     * 更新文档列表数据
     */
    private fun updateDocumentList(documents: List<Document>) {
        (binding.pdfListRecycler.adapter as DocumentListAdapter).updateList(documents)
    }

    /**
     * 观察ViewModel中的文档列表数据
     */
    private fun setupObservers() {
        // Collected in the fragment's lifecycleScope, not the view's, and without a lifecycle
        // gate, so it runs until the fragment is destroyed. Each emission replaces the list and
        // forces a full notifyDataSetChanged.
        with(viewModel) {
            lifecycleScope.launch {
                documentsStateFlow.collect { documents ->
                    LogUtils.d("documentsFlow collect---" + documents)
                    //更新文档列表数据
                    updateDocumentList(documents)
                    // 刷新列表以确保视图更新
                    documentAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 将文档转换为选中的目标类型
     */
    private fun convertDocument(document: Document, targetType: String) {
        val dialog = LoadingDialog.showLoading("正在处理文档...")
        viewModel.concurrentConvertDocuments(listOf(document), targetType,
            onProgressUpdate = { _, _ -> },
            onConversionResult = { _, successCount, failureCount ->
                dialog.dismiss()
                if (failureCount > 0) {
                    ToastUtils.v("转换完成，${successCount}个成功，${failureCount}个失败")
                } else {
                    ToastUtils.v("转换完成，共${successCount}个成功")
                }
            }
        )
    }

    /**
     * 计算从startNanoTime到现在的耗时（毫秒）
     */
    private fun logCostTime(tag: String, startNanoTime: Long): Long {
        // Integer division gives whole milliseconds, e.g. 2,500,000 ns gives 2 ms.
        val costMillis = (System.nanoTime() - startNanoTime) / 1_000_000
        LogUtils.d(tag + " cost: " + costMillis + "ms")
        return costMillis
    }

    /**
     * 打印单个PDF文档的回调，成功后打印并上报
     */
    private fun createPrintCallback(document: Document): SelectCallback = object : SelectCallback() {
        // Prints the document's own PDF path once the select step succeeds, then reports success
        // with the print call's duration and the file's name and size. A file that is gone reports
        // an empty name and size 0.
        override fun onSuccess(data: SelectInfo) {
            val startNanoTime = System.nanoTime()
            LogUtils.e("文档地址----SCAN_PDF_PRINT-: " + document.originalPdfPath)
            val originalPdfPath = document.originalPdfPath
            FilePrinter.print(activity, originalPdfPath, "print pdf", "pdf")
            val costTime = logCostTime("print onSuccess", startNanoTime)
            val file = File(originalPdfPath)
            FunctionReportUtils.getInstance()
                .reportScanPDFuncBehavior(
                    "FUNCTION_PRINT_PDF", "FUNCTIONINFOTYPE_PREVIEW_PAGE_PRINT_PDF", "success", 1,
                    "pdf", if (file.exists()) file.name else "", null, file.length(), null, costTime
                )
        }
    }
}
