/*
 * Shows a PDF toolbox screen: a collapsing header banner above two grids of tool entries, filled
 * from the view model's pageTools and convertTools lists. Tapping an entry logs an analytics count
 * keyed by its display name, then routes by its functionKey to the image editor, the merge screen
 * or a document list. Scrolling the app bar fades the banner, and past half the scroll range it
 * switches the top bar and status bar to a white style. The banner image is picked from screen
 * size and fold state at start and on each configuration change, through a callback added in
 * initData and removed in onDestroy.
 */
package com.dranemex.module.docmanager.mvvm.ui

import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.dranemex.basemvvmlibrary.BaseActivity
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.databinding.ActivityPdfToolboxBinding
import com.dranemex.module.docmanager.mvvm.model.PDFToolboxViewModel
import com.dranemex.module.docmanager.mvvm.model.PDFToolboxViewModel.ToolFunction
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil
import com.open.umeng.push.UMengAgent
import kotlin.math.abs
import unnamed.BR
import unnamed.RouterManager
import unnamed.StatusBarUtil

/**
 * RouterManager builds navigation from path strings like this one, so other screens can open this
 * activity by this path.
 */
@Route(path = "/pdfocr/PDFToolboxActivity")
class PDFToolboxActivity : BaseActivity<ActivityPdfToolboxBinding, PDFToolboxViewModel>() {

    /**
     * Kept so that onDestroy unregisters the same callback instance that initData registered; it
     * stays null until initData runs.
     */
    private var configCallbacks: ComponentCallbacks? = null

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_pdf_toolbox

    /**
     * The view model is bound to the layout's viewModel variable under this generated id.
     */
    override fun initVariableId(): Int = BR.viewModel

    override fun initData() {
        // Starts in the transparent status bar style, which matches the app bar fully expanded.
        updateStatusBar(false)
        initToolbar()
        // Only queues the binding, so the entries are filled after initData and updateBannerHeight
        // have returned.
        scheduleFunctionBinding()
        updateBannerHeight()
        // The initial call covers first display. This callback refreshes the banner when the
        // configuration changes, such as folding or unfolding. It is unregistered in onDestroy.
        registerComponentCallbacks(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                updateBannerHeight()
            }

            override fun onLowMemory() {}
        }.also { configCallbacks = it })
    }

    override fun onDestroy() {
        // The safe call skips unregistering when initData never ran and no callback exists.
        configCallbacks?.let { unregisterComponentCallbacks(it) }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Resets to the transparent style on every resume, whatever the current scroll position
        // is.
        updateStatusBar(false)
    }

    private fun scheduleFunctionBinding() {
        //延迟到根视图 post 之后再绑定功能入口
        binding.root.post { bindFunctionViews() }
    }

    /**
     * Each list maps by position onto fixed slots: six page slots and seven convert slots. Items
     * past the last slot are dropped, and a null list binds nothing. For example, a page list of
     * eight fills slots 1 to 6 and ignores items 7 and 8.
     */
    private fun bindFunctionViews() {
        //把 PDF 页面操作项绑到第一组金刚区
        viewModel.pageTools.value?.forEachIndexed { index, item ->
            when (index) {
                0 -> binding.pageToolSlot1
                1 -> binding.pageToolSlot2
                2 -> binding.pageToolSlot3
                3 -> binding.pageToolSlot4
                4 -> binding.pageToolSlot5
                5 -> binding.pageToolSlot6
                else -> null
            }?.let { bindFunctionItem(it, item) }
        }
        //把转换工具绑到第二组金刚区
        viewModel.convertTools.value?.forEachIndexed { index, item ->
            when (index) {
                0 -> binding.convertToolSlot1
                1 -> binding.convertToolSlot2
                2 -> binding.convertToolSlot3
                3 -> binding.convertToolSlot4
                4 -> binding.convertToolSlot5
                5 -> binding.convertToolSlot6
                6 -> binding.convertToolSlot7
                else -> null
            }?.let { bindFunctionItem(it, item) }
        }
    }

    /**
     * Each slot view is expected to hold views with the ids functionIcon and functionName; the
     * click captures this item, so a slot always opens the tool it was bound with.
     */
    private fun bindFunctionItem(itemView: View, item: ToolFunction) {
        //给每个功能入口填充图标、名字，并绑定点击事件
        itemView.findViewById<ImageView>(R.id.functionIcon)
            .setImageResource(item.iconRes)
        itemView.findViewById<TextView>(R.id.functionName)
            .text = item.name
        itemView.setOnClickListener {
            onFunctionSelected(item)
        }
    }

    override fun observeViewModel() {
        //把 ViewModel 里的状态文案显示成 Toast
        viewModel.statusText.observe(this) {
            // Every new statusText value is shown as a short toast.
            ToastUtils.showShort(it)
        }
        //loading 变化暂不处理
        viewModel.loading.observe(this) {

        }
    }

    private fun initToolbar() {
        val toolbar = binding.titleBar
        //初始化页面顶部栏，并让首页大图和工具标题栏联动。
        val title = toolbar.findViewById<TextView>(R.id.public_toolbar_title)
        val root = toolbar.findViewById<RelativeLayout>(R.id.public_toolbar_rl)
        val view = toolbar.findViewById<View>(R.id.public_toolbar_view)
        val ivBack = toolbar.findViewById<ImageView>(R.id.public_toolbar_img_back)
        val backButton = toolbar.findViewById<View>(R.id.public_toolbar_back)

        // The title is set here directly, not taken from a resource.
        title.text = "PDF工具箱"

        backButton.setOnClickListener {
            onBackClicked()
        }
        //处理顶部安全距离
        val contentView: ViewGroup = binding.toolbar
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(this)
        val layoutParam: ViewGroup.MarginLayoutParams =
            contentView.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the toolbar down by the status bar height so that it sits below a transparent
        // status bar.
        layoutParam.topMargin = statusBarHeight
        contentView.layoutParams = layoutParam
        //页面滚动时顶部图片透明度发生变化
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, i ->
            this.onToolbarOffsetChanged(root, view, title, ivBack, layout, i)
        })
    }

    /**
     * The offset i runs from 0 when the app bar is fully expanded to minus the scroll range when
     * it is fully collapsed.
     */
    private fun onToolbarOffsetChanged(
        root: RelativeLayout,
        view: View,
        title: TextView,
        ivBack: ImageView,
        layout: AppBarLayout,
        i: Int
    ) {
        //根据滚动距离计算顶部图片透明度
        val total = layout.totalScrollRange
        // Example: a range of 400 and an offset of -300 give f = 0.75, so the banner alpha is 0.25
        // and the white style applies. At -100, f = 0.25 and the bar stays transparent.
        val f = abs(i).toFloat() / total
        binding.rlHeader.alpha = 1f - f
        //滚动到一定范围后顶部栏转为白底并把状态栏设为白色
        if (f > 0.5) {
            // The white branch also shows the divider view and gives the status bar a white color.
            root.setBackgroundColor(getColor(R.color.public_white))
            view.visibility = View.VISIBLE
            title.setTextColor(getColor(R.color.public_color_top_title))
            ivBack.setColorFilter(getColor(R.color.public_black_33))
            updateStatusBar(true)
        } else {
            root.setBackgroundColor(Color.TRANSPARENT)
            view.visibility = View.GONE
            title.setTextColor(getColor(R.color.public_color_top_title))
            ivBack.setColorFilter(getColor(R.color.public_black_33))
            updateStatusBar(false)
        }
    }


    /**
     * Resets the immersionBar settings each time, so a call with false clears any white color set
     * by an earlier call with true.
     */
    private fun updateStatusBar(isTitle : Boolean) {
        //更新状态栏颜色和文字深浅。
        immersionBar?.reset()?.run {
            transparentStatusBar()
            statusBarDarkFont(true)
            if (isTitle){
                statusBarColor(R.color.public_white)
            }
            init()
        }
    }

    private fun onBackClicked() {
        // 点击返回按钮时直接关闭当前页面。
        finish()
    }

    /**
     * The extras tell the editor the maximum picture count, which is 100, and which function
     * opened it, so the editor can act on that key.
     */
    private fun openImageEditor(fromFunctionKey: String) {
        //跳转到图片编辑页，并告诉编辑页本次是从哪个功能进来的。
        RouterManager.getInstance()
            .build("/imgeditor/MultiImageViewActivity")
            .withInt("PICKET_INTERCEPT_PRIVACY_MODE", 0)
            .withInt("PICKET_INTERCEPT_MAX_COUNT", 100) // 拦截的最大图片数
            .withInt("PICKET_SHOW_TYPE", 0)
            .withString("PICKET_INTERCEPT_FROM_FUNC", fromFunctionKey)
            .navigation()
    }

    /**
     * source is passed as use_document_from: 9 for page management, 6 for PDF to pictures, and 3
     * for other conversions, as chosen in onFunctionSelected.
     */
    private fun openDocumentList(fromFunctionKey: String, source: Int) {
        //构建跳转到文档列表页的导航参数并跳转。
        RouterManager.getInstance().build("/pdfocr/MyDocumentMultiActivity")
            .withString("form_page_Key", fromFunctionKey)
            .withString("comeFrom", "home_page")
            .withInt("use_document_from", source)
            .navigation()
    }

    /**
     * There are two independent steps. The first matches the display name only to report
     * analytics, and names it does not list report nothing. The second matches functionKey to
     * choose where to go, so every item navigates either way.
     */
    private fun onFunctionSelected(item: ToolFunction) {
        when (item.name) {
            "PDF转图片" ->{ reportFunctionClick("PDFToImage") }
            "调整页面顺序" ->{  reportFunctionClick("AdjustPages") }
            "PDF转Word" ->{  reportFunctionClick("PDFToWord") }
            "图片转PDF" -> {
                reportFunctionClick("ImageToPDF")
            }

            "PDF合并" -> {
                reportFunctionClick("PDFMerge")
            }

            "删除页面" ->{  reportFunctionClick("DeletePages") }
            "插入页面" ->{  reportFunctionClick("Insert") }
            "提取页面" ->{  reportFunctionClick("ExtractPages") }
            "PDF转PPT" ->{  reportFunctionClick("PDFToPPT") }
            "PDF超强转换" -> {  reportFunctionClick("SuperConversion") }
            "Word转PDF" -> {  reportFunctionClick("WordToPDF") }
            "页面旋转" -> {  reportFunctionClick("Rotate") }
            "PPT转PDF" -> {  reportFunctionClick("PPTToPDF") }
            else -> {  }
        }

        //根据功能项选择入口类型，再决定是打开合并页、编辑页还是文档列表页。
        when (item.functionKey) {
            "from_convert_pic_to_pdf" -> {
                // Picture to PDF also logs its own event, then opens the image editor, not a
                // document list.
                UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_PDF")
                openImageEditor(item.functionKey)
            }

            "from_pdf_merge" -> {
                // Merge goes straight to the merge document screen, with no source code and no
                // extra event.
                RouterManager.getInstance()
                    .build("/pdfocr/PdfMergeDocumentActivity")
                    .withString("form_page_Key", item.functionKey)
                    .withString("comeFrom", "home_page")
                    .navigation()
            }

            "from_pdf_page_management" -> {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_DocumentScanning")
                openDocumentList(item.functionKey, 9)
            }

            else -> {
                // contains is case-sensitive, so only keys with an upper-case TO_WORD log this
                // extra event before opening the list.
                if (item.functionKey.contains("TO_WORD"))
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_PDFimport2")
                // PDF to pictures opens its list as the home's tile does (6: the PDF's page, whose
                // export saves its pages as pictures); a conversion list (3) has no target for it.
                openDocumentList(item.functionKey, if (item.functionKey == "from_pdf_to_pic") 6 else 3)
            }
        }
    }

    /**
     * 上报点击事件
     */

    private fun reportFunctionClick(showType: String?) {
        // A null type sends nothing; otherwise a single showType entry is counted under the
        // pdf_toolbox_home_click_function event.
        if (showType != null) {
            val params: MutableMap<String?, String> = HashMap<String?, String>()
            params.put("showType", showType)
            UMengAgent.onEventCount(
                CommonApplication.getAppContext(),
                "pdf_toolbox_home_click_function",
                params as Map<String?, String?>?
            )
        }


    }

    /**
     * Only the drawable depends on the device: the large one is used when the device is large and
     * not folded, and the small one otherwise. The height is set to 266dp in both cases, converted
     * to pixels for the current display.
     */
    private fun updateBannerHeight() {
        val bannerImageView = binding.rlHeader
        val isLargeScreen = DisplayUtil.isLargeScreenDevice(this)
        val isFolded = DisplayUtil.isDeviceFolded(this)

        if (isLargeScreen && !isFolded) {
            // 大屏设备且未折叠，使用大图
            bannerImageView.setImageResource(R.drawable.pdf_tool_box_banner_large)
            val layoutParams = bannerImageView.layoutParams
            layoutParams.height = DisplayUtil.dip2px(this, 266f)
            bannerImageView.layoutParams = layoutParams
        } else {
            bannerImageView.setImageResource(R.drawable.pdf_tool_box_banner)
            val layoutParams = bannerImageView.layoutParams
            layoutParams.height = DisplayUtil.dip2px(this, 266f)
            bannerImageView.layoutParams = layoutParams
        }
    }
}
