/*
 * Builds a toolbox screen of up to fifteen tiles in four groups, using function lists held in the
 * view model. When the view is set up, a tracker is created, the status bar is styled and tile
 * binding is posted to run after layout. Each bound tile shows its icon and name, and tapping it
 * calls handleFunctionClick. That method runs two separate `when` blocks: one keyed by the display
 * name, which sends an analytics count, and one keyed by functionKey, which opens a routed screen.
 * The status-bar style is applied again on lazy load and on resume, and messages from the view
 * model appear as toasts.
 */
package com.dranemex.module.docmanager.mvvm.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.dranemex.basemvvmlibrary.BaseFragment
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.databinding.FragmentNavigatorToolboxBinding
import com.dranemex.module.docmanager.mvvm.model.NavigatorToolboxViewModel
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar
import com.open.umeng.push.UMengAgent

import me.jessyan.autosize.internal.CustomAdapt

import unnamed.BR
import unnamed.PageTracker
import unnamed.RouterManager

@Route(path = "/pdfocr/NavigatorToolboxFragment")
class NavigatorToolboxFragment : BaseFragment<FragmentNavigatorToolboxBinding, NavigatorToolboxViewModel>(),
    CustomAdapt {

    /**
     * Set in initView only if an activity is attached, and cleared in onDestroy; the scan and
     * picture-to-Word tiles launch through it.
     */
    private var pageTracker: PageTracker? = null

    override fun initVariableId(): Int = BR.viewModel

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int =
        R.layout.fragment_navigator_toolbox

    override fun initView() {
        // `activity?.let` gives null instead of throwing when the fragment has no activity yet.
        pageTracker = activity?.let { PageTracker(it) }
        setStatusBar(false)  // 自定义状态栏颜色
        postBindFunctionViews()
    }

    override fun lazyLoad() {
        super.lazyLoad()
        setStatusBar(false)  // 回来再设置颜色
    }

    override fun initListeners() {}
    override fun initData() {}

    override fun observeViewModel() {
        // Each message string is shown as a short toast; observing with viewLifecycleOwner removes
        // the observer when the fragment's view is destroyed.
        viewModel.messageData.observe(viewLifecycleOwner) { msg ->
            ToastUtils.showShort(msg)
        }
        viewModel.busyData.observe(viewLifecycleOwner) { }
    }

    /**
     * Sets dark status-bar icons over a transparent bar; it is called from initView, lazyLoad and
     * onResume so the style returns whenever the page is shown again.
     */
    private fun setStatusBar(isDark: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .init()
    }

    override fun onDestroy() {
        pageTracker = null
        super.onDestroy()
    }
    override fun onResume() {
        super.onResume()
        setStatusBar(false) // 回到页面时刷新状态栏
    }

    private fun postBindFunctionViews() {
        // Posting to the root view defers binding until the view's pending layout has run, and
        // reads each list's value only at that moment; a list that is null then is skipped.
        binding.root.post {
            // 编辑类（4个）
            viewModel.editFunctionsData.value?.forEachIndexed { index, func ->
                val view = when (index) {
                    // Only four edit tiles exist, so with five entries, indices 0–3 fill the tiles
                    // and index 4 maps to null and is dropped.
                    0 -> binding.editFirstItem
                    1 -> binding.editSecondItem
                    2 -> binding.editThirdItem
                    3 -> binding.editFourthItem
                    else -> null
                }
                view?.let { bindFunctionView(it, func) }
            }

            // 新建类（4个）
            viewModel.createFunctionsData.value?.forEachIndexed { index, func ->
                val view = when (index) {
                    0 -> binding.createFirstItem
                    1 -> binding.createSecondItem
                    2 -> binding.createThirdItem
                    3 -> binding.createFourthItem
                    else -> null
                }
                view?.let { bindFunctionView(it, func) }
            }

            // 转换类（4个）
            viewModel.convertFunctionsData.value?.forEachIndexed { index, func ->
                val view = when (index) {
                    0 -> binding.convertFirstItem
                    1 -> binding.convertSecondItem
                    2 -> binding.convertThirdItem
                    3 -> binding.convertFourthItem
                    else -> null
                }
                view?.let { bindFunctionView(it, func) }
            }

            // 打印类（3个）
            viewModel.printFunctionsData.value?.forEachIndexed { index, func ->
                val view = when (index) {
                    // The print group has three tiles, so any entry from index 3 onward is
                    // ignored.
                    0 -> binding.printFirstItem
                    1 -> binding.printSecondItem
                    2 -> binding.printThirdItem
                    else -> null
                }
                view?.let { bindFunctionView(it, func) }
            }
        }

    }

    private fun bindFunctionView(
        view: View,
        function: NavigatorToolboxViewModel.ToolFunction
    ) {
        // Every tile layout must contain views with the ids functionIcon and functionName; if
        // either is missing, the calls below fail.
        val ivIcon = view.findViewById<ImageView>(R.id.functionIcon)
        val tvName = view.findViewById<TextView>(R.id.functionName)

        ivIcon.setImageResource(function.iconRes)
        tvName.text = function.name

        // The listener captures this function object, so a tap acts on the item bound here.
        view.setOnClickListener {
            handleFunctionClick(function)
        }
    }



    /**
     * The two steps use different fields: a name with no analytics label sends no event but still
     * navigates, and changing a tile's name changes only how it is reported.
     */
    private fun handleFunctionClick(function: NavigatorToolboxViewModel.ToolFunction) {
        // 1. 上报事件统计（按功能名分类）
        when (function.name) {
            "PDF工具箱" -> reportFunctionClick("PDFToolBox")
            "PDF转图片" -> reportFunctionClick("PDFToImage")
            "图片转Word" -> reportFunctionClick("ImageToWord")
            "PDF转Word" -> reportFunctionClick("PDFToWord")
            "超强格式转换" -> reportFunctionClick("SuperConversion")
            "图片转PDF" -> reportFunctionClick("ImageToPDF")
            "PDF合并" -> reportFunctionClick("PDFMerge")
            "PDF编辑" -> reportFunctionClick("PDFEdit")
            "发票打印" -> reportFunctionClick("InvoicePrint")
            "小白打印" -> reportFunctionClick("SimplePrint")
            "文件解压" -> reportFunctionClick("FileUnzip")
            "PDF转PPT" -> reportFunctionClick("PDFToPPT")
            "Word转PDF" -> reportFunctionClick("WordToPDF")
            "高清扫描" -> reportFunctionClick("HighScan")
            "PPT转PDF" -> reportFunctionClick("PPTToPDF")
        }

        // 2. 根据 functionKey 执行不同跳转
        when (function.functionKey) {
            "from_convert_pic_to_pdf" -> {
                // This key sends an extra "home_click_PDF" event before opening the image picker.
                UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_PDF")
                openImageEditor(function.functionKey)
            }
            "from_pdf_merge" -> {
                // The merge, unzip and print screens all receive the tile's key as form_page_Key
                // and "home_page" as comeFrom.
                RouterManager.getInstance().build("/pdfocr/PdfMergeDocumentActivity")
                    .withString("form_page_Key", function.functionKey)
                    .withString("comeFrom", "home_page")
                    .navigation()
            }
            "from_scan_doc", "from_convert_pic_to_word" -> {
                // pageTracker is null if no activity was attached at initView or after onDestroy. In that
                // case the tap does nothing.
                pageTracker?.launch(function.functionKey)
            }
            "from_unzip_file" -> {
                RouterManager.getInstance().build("/pdfocr/ZipFileViewerActivity")
                    .withString("form_page_Key", function.functionKey)
                    .withString("comeFrom", "home_page")
                    .navigation()
            }
            "from_pdf_print" -> {
                RouterManager.getInstance().build("/pdfocr/InvoicePrintActivity")
                    .withString("form_page_Key", function.functionKey)
                    .withString("comeFrom", "home_page")
                    .navigation()
            }
            "from_pdf_tool_box" -> {
                // The toolbox screen is opened with no extras.
                RouterManager.getInstance().build("/pdfocr/PDFToolboxActivity")
                    .navigation()
            }
            "from_merge_pdf_print" -> {
                // This opens the same InvoicePrintActivity as "from_pdf_print"; the two are told
                // apart only by form_page_Key.
                RouterManager.getInstance().build("/pdfocr/InvoicePrintActivity")
                    .withString("form_page_Key", function.functionKey)
                    .withString("comeFrom", "home_page")
                    .navigation()
            }
            else -> {
                // 编辑入口用 2，其余文档入口用 3
                val from = if (function.functionKey == "scan_pdf_edit_key") {
                    2
                } else if (function.functionKey == "from_pdf_to_pic") {
                    // As the home's tile: the PDF's page, whose export saves its pages as pictures.
                    6
                } else if (function.functionKey.contains("TO_WORD")) {
                    3
                } else {
                    3
                }
                // The value is passed as use_document_from: "scan_pdf_edit_key" sends 2,
                // "from_pdf_to_pic" sends 6, and any other key, including one containing
                // "TO_WORD", sends 3.
                openDocumentList(function.functionKey, from)
            }
        }
    }

    /**
     * Opens the multi-image picker with a count limit of 100 and passes the tile's key through
     * PICKET_INTERCEPT_FROM_FUNC.
     */
    private fun openImageEditor( key: String){
        RouterManager.getInstance().build("/imgeditor/MultiImageViewActivity")
            .withInt("PICKET_INTERCEPT_PRIVACY_MODE", 0)
            .withInt("PICKET_INTERCEPT_MAX_COUNT", 100)
            .withInt("PICKET_SHOW_TYPE", 0)
            .withString("PICKET_INTERCEPT_FROM_FUNC", key)
            .navigation()
    }

    private fun openDocumentList(key: String, from: Int) {
        RouterManager.getInstance().build("/pdfocr/MyDocumentMultiActivity")
            .withString("form_page_Key", key)
            .withString("comeFrom", "home_page")
            .withInt("use_document_from", from)
            .navigation()
    }

    /**
     * Counts the event "pdf_toolbox_home_click_function", with the label stored under "showType";
     * a null label sends nothing.
     */
    private fun reportFunctionClick(functionName: String?) {
        if (functionName != null) {
            val scanEventParams = HashMap<String, String>()
            scanEventParams["showType"] = functionName
            UMengAgent.onEventCount(
                CommonApplication.getAppContext(),
                "pdf_toolbox_home_click_function",
                scanEventParams
            )
        }
    }
    /**
     * Through AutoSize's CustomAdapt, this page is scaled so that the screen width spans 740 dp of
     * design space.
     */
    override fun getSizeInDp(): Float = 740f
    override fun isBaseOnWidth(): Boolean = true
}
