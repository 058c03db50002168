/*
 * Previews PDFs or images and prints them one, two, four or six to a sheet through PrintManager.
 * On start, the intent's paths are loaded on the IO dispatcher into the shared pages list, and the
 * first path's extension decides how all of them load; a four-per-sheet preview follows. Mode
 * buttons rebuild the preview from pages as bitmaps the size of the ViewPager. After a VIP check,
 * the print button gives pages and printMode to PdfPrintAdapter, which redraws the same grids on
 * A4 PdfDocument pages. The preview composers and the adapter draw methods repeat the same
 * geometry, so a layout change belongs in both.
 */
package com.dranemex.module.docmanager.mvvm.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintJob
import android.print.PrintManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.ToastUtils
import com.dranemex.basemvvmlibrary.BaseActivity
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.databinding.ActivityPdfPrintBinding
import com.dranemex.module.docmanager.mvvm.model.InvoicePrintViewModel
import com.dranemex.module.docmanager.pdf.renderer.PdfPageQuality
import com.dranemex.module.docmanager.pdf.renderer.PdfPageRenderer
import com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar
import com.open.umeng.push.UMengAgent
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.JvmField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BR
import kotlinx.coroutines.Dispatchers
import unnamed.RouterManager
import unnamed.VipService

class PDFPrintActivity : BaseActivity<ActivityPdfPrintBinding, InvoicePrintViewModel>() {
    /**
     * Chosen only from the file name's extension in detectFileType. WORD and UNKNOWN load no pages
     * and only show a toast.
     */
    enum class FileType {
        PDF, IMAGE, WORD, UNKNOWN
    }

    /**
     * How many source pages go on one sheet, in both the preview composers and PdfPrintAdapter.
     * Sheet counts round up, so 7 pages in FOUR_PER_PAGE give (7 + 3) / 4 = 2 sheets.
     */
    enum class PrintMode {
        ONE_PER_PAGE, TWO_PER_PAGE, FOUR_PER_PAGE, SIX_PER_PAGE
    }

    /**
     * Filled from the form_page_Key string extra when the activity is injected.
     */
    @Autowired(name = "form_page_Key")
    @JvmField
    var formPage: String? = null

    /**
     * Source file paths. initViewObservable replaces the injected value with the intent's string
     * ArrayList extra under the same key, and only the first path's extension decides how every
     * path is loaded.
     */
    @Autowired(name = "import_document_path")
    @JvmField
    var filePaths: MutableList<String>? = null


    /**
     * Assigned from the /vip/service/VipInfoService route on injection.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    @JvmField
    var vipInfoService: VipService? = null

    private lateinit var previewViewPager: ViewPager
    private lateinit var printButton: Button
    private lateinit var backView: RelativeLayout
    private lateinit var loading: CommonLoadingView
    private lateinit var pageIndicator: TextView
    private lateinit var previousPage: ImageView
    private lateinit var nextPage: ImageView
    /**
     * One renderer per path, assigned only in the PDF branch of initViewObservable. loadPdfPages
     * reads it and closes each renderer after rendering its pages.
     */
    private lateinit var pdfPageRenderers: List<PdfPageRenderer>

    /**
     * Source pages in load order: PDFs file by file and page by page, or images in path order.
     * Preview and print both read it, and each load replaces the list rather than adding to it.
     */
    private var pages: List<Bitmap> = mutableListOf()

    // Coroutine scope on the main dispatcher with its own Job
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    /**
     * Set by the mode buttons and read by startPrinting when print is tapped, so printing follows
     * the last chosen mode. The initial preview call and the default button highlight also assume
     * four per sheet, so all three must agree.
     */
    private var printMode = PrintMode.FOUR_PER_PAGE // 默认模式为每页四张

    /**
     * Binds the views, starts loading the input and wires the buttons. setupPreviewPager must run
     * after the view lookups because it uses previewViewPager and the arrow views.
     */
    override fun initViewObservable() {
        RouterManager.getInstance().inject(this)
        backView = findViewById(R.id.pdf_toolbar_rlyt)
        backView.setOnClickListener {
            finish()
        }
        loading = findViewById(R.id.loading)
        previewViewPager = findViewById(R.id.previewViewPager)
        printButton = findViewById(R.id.printButton)
        pageIndicator = findViewById(R.id.pic_num_tv)
        previousPage = findViewById(R.id.previousPage)
        nextPage = findViewById(R.id.nextPage)

        setupPreviewPager()

        // Load files from intent
        filePaths = intent.getStringArrayListExtra("import_document_path")
        // A missing extra gives null, so only a toast is shown and the loading view never appears.
        filePaths?.let { paths ->
            loading.startLoading()
            loading.visibility = View.VISIBLE
            // loadPdfPages and loadImagePages switch to the IO dispatcher themselves, so the view
            // updates around them stay on the main thread. An empty path list makes first() throw
            // here.
            scope.launch {//now on main thread
                // Only the first path is checked: for [a.pdf, b.jpg] every path, the image too,
                // gets a PdfPageRenderer.
                val fileType = detectFileType(paths.first())
                when (fileType) {
                    FileType.PDF -> {
                        pdfPageRenderers = paths.map { filePath ->
                            PdfPageRenderer(File(filePath), PdfPageQuality.QUALITY_1440, Dispatchers.IO)
                        }
                        pages = loadPdfPages()
                    }
                    FileType.IMAGE -> {
                        pages = loadImagePages(paths)
                    }
                    FileType.WORD -> {
                        // TODO: Handle WORD file loading
                        ToastUtils.showShort("暂不支持Word文档处理")
                    }
                    FileType.UNKNOWN -> {
                        ToastUtils.showShort("不支持的文件类型")
                    }
                }
                // Builds the preview in a separate coroutine queued on the main dispatcher, which
                // shows and hides the loading view itself. For WORD or UNKNOWN, pages is empty, so
                // the pager gets no pages and the indicator reads 1/0.
                updatePreviewForSelectedMode(PrintMode.FOUR_PER_PAGE)
                loading.stopLoading()
                loading.visibility = View.GONE

            }
        } ?: ToastUtils.showShort("文件路径为空，无法加载文件")

        // The print and mode buttons are wired right away, before loading finishes, so a tap
        // during loading works on whatever pages holds at that moment.
        setupPrintButton()
        setupPrintModeButtons()
        UMengAgent.onEvent(CommonApplication.getAppContext(), "invoice_merge_print_home_show")
    }

    /**
     * Wires the one, two and four per sheet layouts. Each click sets printMode, rebuilds the
     * preview and moves the highlight. The four-per-sheet layout starts selected to match the
     * initial preview.
     */
    private fun setupPrintModeButtons() {
        val layoutOnePerPage = findViewById<LinearLayout>(R.id.layout_one_per_page)
        val layoutTwoPerPage = findViewById<LinearLayout>(R.id.layout_two_per_page)
        val layoutFourPerPage = findViewById<LinearLayout>(R.id.layout_four_per_page)

        // 默认选中每页四张
        updateModeSelection(layoutFourPerPage, layoutOnePerPage, layoutTwoPerPage)

        layoutOnePerPage.setOnClickListener {
            printMode = PrintMode.ONE_PER_PAGE
            updatePreviewForSelectedMode(printMode)
            updateModeSelection(layoutOnePerPage, layoutTwoPerPage, layoutFourPerPage)
        }

        layoutTwoPerPage.setOnClickListener {
            printMode = PrintMode.TWO_PER_PAGE
            updatePreviewForSelectedMode(printMode)
            updateModeSelection(layoutTwoPerPage, layoutOnePerPage, layoutFourPerPage)
        }

        layoutFourPerPage.setOnClickListener {
            printMode = PrintMode.FOUR_PER_PAGE
            updatePreviewForSelectedMode(printMode)
            updateModeSelection(layoutFourPerPage, layoutOnePerPage, layoutTwoPerPage)
        }
    }

    /**
     * Marks the passed selected view and clears every view in otherViews. Callers pass the other
     * two layouts so exactly one option stays selected.
     */
    private fun updateModeSelection(selectedView: LinearLayout, vararg otherViews: LinearLayout) {
        // Highlight selected option
        selectedView.isSelected = true
        otherViews.forEach { it.isSelected = false }
    }

    /**
     * Reads the stored VIP info on each tap. When some is stored and its vip field is not "1", the
     * VIP page opens instead of printing; with nothing stored, printing goes ahead.
     */
    private fun setupPrintButton() {
        printButton.setOnClickListener {

            val vipInfo = PrefsUtil.getInstance().getObject(
                "key_normal_vip_info",
                VipInfoList.VipInfoListBean::class.java
            )
            if (vipInfo != null && vipInfo.vip != "1") {
                RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                    .withString("uMengStr", "ScanOcr")
                    .withString("pageFunction", "FUNCTION_MERGE_PRINT_PDF")
                    .withString("pageScene", "FUNCTIONINFOTYPE_MERGE_PAGE_PRINT_PDF")
                    .withString("pageStyle", "default")
                    .withString("toType", "vip_pop_comefrom_func_ocr")
                    .withBoolean("showVideoAds",true)
                    .navigation(this)
            } else {
                // startPrinting returns once the job is handed to PrintManager, while the
                // adapter's onLayout and onWrite run later, so the loading view is hidden before
                // any page is written.
                loading.startLoading()
                loading.visibility = View.VISIBLE
                scope.launch {
                    startPrinting()
                    loading.stopLoading()
                    loading.visibility = View.GONE
                }
                UMengAgent.onEvent(CommonApplication.getAppContext(), "invoice_merge_print_click_print")
            }
        }
    }

    /**
     * Status bar styling is reapplied on every resume, before the base class's onResume runs.
     */
    override fun onResume() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.public_white)
            .statusBarDarkFont(true, 0.2f)
            .init()
        super.onResume()
    }

    /**
     * position is one-based, as both callers pass it.
     */
    private fun updatePageIndicator(position: Int, total: Int) {
        pageIndicator.text = "$position/$total"
    }

    /**
     * Keeps the indicator in step with swipes and arrow taps. The first value after each new
     * adapter is posted by updatePreviewForSelectedMode.
     */
    private fun setupPreviewPager() {
        previewViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // onPageSelected gives a zero-based position, so index 0 of 3 pages shows as 1/3.
                updatePageIndicator(position + 1, previewViewPager.adapter?.count ?: 0)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Setup navigation buttons
        previousPage.setOnClickListener {
            // Stays on the first page instead of moving to -1.
            if (previewViewPager.currentItem > 0) {
                previewViewPager.currentItem = previewViewPager.currentItem - 1
            }
        }

        nextPage.setOnClickListener {
            // With no adapter the count falls back to 1, so the limit is 0 and nothing moves. With
            // 3 pages it stops at index 2.
            if (previewViewPager.currentItem < (previewViewPager.adapter?.count ?: 1) - 1) {
                previewViewPager.currentItem = previewViewPager.currentItem + 1
            }
        }
    }

    /**
     * Composes the preview inside a main-dispatcher coroutine with no dispatcher switch, then
     * swaps in a new adapter for the pager.
     */
    private fun updatePreviewForSelectedMode(mode: PrintMode) {
        scope.launch {
            loading.startLoading()
            loading.visibility = View.VISIBLE
            // The layouts use the pager's current size, so the pager must already be measured,
            // because createBitmap rejects a zero width or height.
            val previewPages = buildPagesForMode(mode)
            val adapter = BitmapPagerAdapter(this@PDFPrintActivity, previewPages)
            previewViewPager.adapter = adapter
            // Posted to the pager's queue, so it runs after this step and shows the first page of
            // the new total.
            previewViewPager.post {
                updatePageIndicator(1, previewPages.size)
            }
            loading.stopLoading()
            loading.visibility = View.GONE
        }
    }

    /**
     * ONE_PER_PAGE keeps one bitmap per source page at its own size. The other modes compose
     * sheets the size of the pager.
     */
    private fun buildPagesForMode(mode: PrintMode): List<Bitmap> {
        return when (mode) {
            PrintMode.ONE_PER_PAGE -> pages.map { scalePageToFit(it) }
            PrintMode.TWO_PER_PAGE -> composeTwoPerPagePages()
            PrintMode.FOUR_PER_PAGE -> composeFourPerPagePages()
            PrintMode.SIX_PER_PAGE -> composeSixPerPagePages()
        }
    }

    /**
     * Each sheet stacks two pages in full-width cells, each (height - 2*marginY - gapY)/2 tall.
     * For a 1000x1600 pager, marginX = marginY = 50 and gapY = 48, so each cell is 900x726. Pages
     * taller than wide are turned 90 degrees first to suit the wide cells.
     */
    private fun composeTwoPerPagePages(): List<Bitmap> {
        val composedPages = mutableListOf<Bitmap>()
        // i is the first source index on each sheet: 5 pages give sheets starting at 0, 2 and 4,
        // and the last holds one page.
        for (i in 0 until pages.size step 2) {
            val width = previewViewPager.width
            val height = previewViewPager.height
            val combinedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = android.graphics.Canvas(combinedBitmap)

            val marginRatio = 0.05f  // 5% margin
            val gapRatio = 0.03f     // 3% gap

            val marginX = width * marginRatio
            // The vertical margin is also a share of the width, so the top and bottom margins
            // equal the side margins.
            val marginY = width * marginRatio
            val gapY = height * gapRatio

            val availableWidth = width - 2 * marginX
            val availableHeight = height - 2 * marginY - gapY
            val cellWidth = availableWidth
            val cellHeight = availableHeight / 2


            // 创建虚线画笔
            val paint = Paint().apply {
                style = Paint.Style.STROKE
                color = getColor(R.color.public_color_CCCCCC)
                strokeWidth = 0.5f
                pathEffect = DashPathEffect(floatArrayOf(1f, 1f), 0f)
            }

            // 绘制中间的分隔线
            canvas.drawLine(
                0f, height / 2f,  // x起点, y起点
                width.toFloat(), height / 2f,  // x终点, y终点
                paint
            )

            // j picks the top (0) or bottom (1) cell. The bounds check leaves the bottom cell
            // blank when the page count is odd.
            for (j in 0..1) {
                if (i + j < pages.size) {
                    var page = pages[i + j]

                    // The rotated copy is a new bitmap, and pages keeps the original.
                    if (page.height > page.width) {
                        val matrix = android.graphics.Matrix()
                        matrix.postRotate(90f)
                        page = android.graphics.Bitmap.createBitmap(
                            page, 0, 0, page.width, page.height, matrix, true
                        )
                    }

                    // The smaller ratio fits the whole page inside the cell while keeping its
                    // aspect. A rotated 1600x1000 page in a 900x726 cell gets min(0.5625, 0.726) =
                    // 0.5625, so it is drawn 900x562.5.
                    val scale = minOf(
                        cellWidth / page.width,
                        cellHeight / page.height
                    )

                    val scaledWidth = page.width * scale
                    val scaledHeight = page.height * scale

                    // Centres the page in its cell. For that page in the top cell, y = 50 + (726 -
                    // 562.5)/2 = 131.75.
                    val x = marginX + (cellWidth - scaledWidth) / 2
                    val y = marginY + j * (cellHeight + gapY) + (cellHeight - scaledHeight) / 2

                    canvas.drawBitmap(
                        page,
                        null,
                        android.graphics.RectF(x, y, x + scaledWidth, y + scaledHeight),
                        null
                    )
                }
            }
            composedPages.add(combinedBitmap)
        }
        return composedPages
    }

    /**
     * Lays pages out in a 2x2 grid, left to right, then top to bottom. Both gaps are 3% of the
     * width, and landscape pages are turned to portrait, the opposite of the two- and
     * six-per-sheet rotation.
     */
    private fun composeFourPerPagePages(): List<Bitmap> {
        val composedPages = mutableListOf<Bitmap>()
        for (i in 0 until pages.size step 4) {
            val width = previewViewPager.width
            val height = previewViewPager.height
            val combinedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(combinedBitmap)

            val marginRatio = 0.05f  // 5% margin
            val gapRatio = 0.03f     // 3% gap

            val marginX = width * marginRatio
            val marginY = width * marginRatio
            val gapX = width * gapRatio
            val gapY = width * gapRatio

            // For a 1000x1600 pager, margins are 50 and gaps 30, so cells are (1000-100-30)/2 =
            // 435 wide and (1600-100-30)/2 = 735 tall.
            val cellWidth = (width - 2 * marginX - gapX) / 2
            val cellHeight = (height - 2 * marginY - gapY) / 2

            // 创建虚线画笔
            val paint = Paint().apply {
                style = Paint.Style.STROKE
                color = getColor(R.color.public_color_CCCCCC)
                strokeWidth = 0.5f
                pathEffect = DashPathEffect(floatArrayOf(1f, 1f), 0f)
            }

            // 绘制中间的分隔线
            canvas.drawLine(
                width / 2f, 0f,  // x起点, y起点
                width / 2f, height.toFloat(),  // x终点, y终点
                paint
            )
            canvas.drawLine(
                0f, height / 2f,  // x起点, y起点
                width.toFloat(), height / 2f,  // x终点, y终点
                paint
            )

            // j % 2 is the column and j / 2 the row. So j = 3 sits bottom right, offset by
            // cellWidth + gapX across and cellHeight + gapY down before centring.
            for (j in 0..3) {
                if (i + j < pages.size) {
                    var page = pages[i + j]

                    // Only pages wider than tall are turned here, so every placed page is portrait
                    // or square.
                    if (page.width > page.height) {
                        val matrix = android.graphics.Matrix()
                        matrix.postRotate(90f)
                        page = android.graphics.Bitmap.createBitmap(
                            page, 0, 0, page.width, page.height, matrix, true
                        )
                    }

                    val scale = minOf(
                        cellWidth / page.width,
                        cellHeight / page.height
                    )

                    val scaledWidth = page.width * scale
                    val scaledHeight = page.height * scale

                    val x = marginX + (j % 2) * (cellWidth + gapX) + (cellWidth - scaledWidth) / 2
                    val y = marginY + (j / 2) * (cellHeight + gapY) + (cellHeight - scaledHeight) / 2

                    canvas.drawBitmap(
                        page,
                        null,
                        RectF(x, y, x + scaledWidth, y + scaledHeight),
                        null
                    )
                }
            }
            composedPages.add(combinedBitmap)
        }
        return composedPages
    }

    /**
     * Uses a grid of two columns and three rows, filled row by row, with portrait pages turned to
     * landscape. For a 1000x1600 pager the cells are 435 wide and (1600-100-60)/3 = 480 tall.
     */
    private fun composeSixPerPagePages(): List<Bitmap> {
        val composedPages = mutableListOf<Bitmap>()
        for (i in 0 until pages.size step 6) {
            val width = previewViewPager.width
            val height = previewViewPager.height
            val combinedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(combinedBitmap)

            val marginRatio = 0.05f  // 5% margin
            val gapRatio = 0.03f     // 3% gap

            val marginX = width * marginRatio
            val marginY = width * marginRatio
            val gapX = width * gapRatio
            val gapY = width * gapRatio

            val cellWidth = (width - 2 * marginX - gapX) / 2
            val cellHeight = (height - 2 * marginY - 2 * gapY) / 3

            // 创建虚线画笔
            val paint = Paint().apply {
                style = Paint.Style.STROKE
                color = getColor(R.color.public_color_CCCCCC)
                strokeWidth = 0.5f
                pathEffect = DashPathEffect(floatArrayOf(1f, 1f), 0f)
            }

            // 绘制分隔线
            canvas.drawLine(
                width / 2f, 0f,  // x起点, y起点
                width / 2f, height.toFloat(),  // x终点, y终点
                paint
            )
            canvas.drawLine(
                0f, height / 3f,  // x起点, y起点
                width.toFloat(), height / 3f,  // x终点, y终点
                paint
            )
            canvas.drawLine(
                0f, height * 2 / 3f,  // x起点, y起点
                width.toFloat(), height * 2 / 3f,  // x终点, y终点
                paint
            )

            // j / 2 gives rows 0, 0, 1, 1, 2, 2 for j = 0 to 5, so the six cells fill the three
            // rows.
            for (j in 0..5) {
                if (i + j < pages.size) {
                    var page = pages[i + j]

                    if (page.height > page.width) {
                        val matrix = android.graphics.Matrix()
                        matrix.postRotate(90f)
                        page = android.graphics.Bitmap.createBitmap(
                            page, 0, 0, page.width, page.height, matrix, true
                        )
                    }

                    val scale = minOf(
                        cellWidth / page.width,
                        cellHeight / page.height
                    )

                    val scaledWidth = page.width * scale
                    val scaledHeight = page.height * scale

                    val x = marginX + (j % 2) * (cellWidth + gapX) + (cellWidth - scaledWidth) / 2
                    val y = marginY + (j / 2) * (cellHeight + gapY) + (cellHeight - scaledHeight) / 2

                    canvas.drawBitmap(
                        page,
                        null,
                        RectF(x, y, x + scaledWidth, y + scaledHeight),
                        null
                    )
                }
            }
            composedPages.add(combinedBitmap)
        }
        return composedPages
    }

    /**
     * Returns a new bitmap the same size as the input, with the page shrunk inside a 5% margin.
     * For 1000x1400, the margins are 50 and the room is 900x1300. The scale is min(0.9, 0.93) =
     * 0.9, so the page is 900x1260, drawn at (50, 70).
     */
    private fun scalePageToFit(originalBitmap: Bitmap): Bitmap {
        val width = originalBitmap.width
        val height = originalBitmap.height
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)

        val marginRatio = 0.05f
        val marginX = width * marginRatio
        val marginY = width * marginRatio
        val availableWidth = width - 2 * marginX
        val availableHeight = height - 2 * marginY

        val scale = minOf(
            availableWidth / originalBitmap.width,
            availableHeight / originalBitmap.height
        )

        val scaledWidth = originalBitmap.width * scale
        val scaledHeight = originalBitmap.height * scale

        val x = marginX + (availableWidth - scaledWidth) / 2
        val y = marginY + (availableHeight - scaledHeight) / 2

        canvas.drawBitmap(
            originalBitmap,
            null,
            RectF(x, y, x + scaledWidth, y + scaledHeight),
            null
        )
        return result
    }

    /**
     * Runs on the IO dispatcher and renders every page of every renderer in order. Pages whose
     * render result gives null from getOrNull are skipped, so the list can be shorter than the
     * total page count.
     */
    private suspend fun loadPdfPages(): MutableList<Bitmap> = withContext(Dispatchers.IO) {
        val pdfPages = mutableListOf<Bitmap>()
        for (pdfPageRenderer in pdfPageRenderers) {
            val pageCount = pdfPageRenderer.pageCount
            for (i in 0 until pageCount) {
                pdfPageRenderer.renderPage(i).getOrNull()?.let { page ->
                    pdfPages.add(page)
                }
            }
            // Its pages are all loaded, so the file's renderer is done with.
            pdfPageRenderer.close()
        }
        pdfPages
    }

    /**
     * decodeFile returns null for a file it cannot decode, and that path is dropped. So pages can
     * hold fewer bitmaps than there are paths, and later indices shift down.
     */
    private suspend fun loadImagePages(filePaths: List<String>): List<Bitmap> = withContext(Dispatchers.IO){
        val imagePages = mutableListOf<Bitmap>()
        for (filePath in filePaths) {
            val bitmap = BitmapFactory.decodeFile(filePath)
            if (bitmap != null) {
                imagePages.add(bitmap)
            }
        }
        imagePages
    }

    /**
     * The adapter gets the list pages holds right now; a later load assigns a new list to the
     * field and leaves the adapter's list alone. The attributes are the job's starting A4, 600
     * dpi, monochrome, no-margin settings.
     */
    private suspend fun startPrinting(): PrintJob = withContext(Dispatchers.IO){
        val printManager = getSystemService(Context.PRINT_SERVICE) as PrintManager
        val jobName = "PDF Print Job"

        printManager.print(
            jobName,
            PdfPrintAdapter(pages, jobName, printMode),
            PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)  // 设置为 A4 纸张
                .setResolution(PrintAttributes.Resolution("pdf", "pdf", 600, 600))  // 分辨率 600 DPI
                .setColorMode(PrintAttributes.COLOR_MODE_MONOCHROME)
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build()
        )
    }

    /**
     * Matches only the extension, ignoring case, so report.PDF is a PDF and a name with no
     * extension is UNKNOWN.
     */
    private fun detectFileType(filePath: String): FileType {
        return if (filePath.endsWith(".pdf", ignoreCase = true)) {
            FileType.PDF
        } else if (filePath.endsWith(".jpg", ignoreCase = true) || filePath.endsWith(".jpeg", ignoreCase = true) || filePath.endsWith(".png", ignoreCase = true)) {
            FileType.IMAGE
        } else if (filePath.endsWith(".doc", ignoreCase = true) || filePath.endsWith(".docx", ignoreCase = true)) {
            FileType.WORD
        } else {
            FileType.UNKNOWN
        }
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_pdf_print
    }

    override fun initVariableId(): Int {
        return BR.invoicePrintViewModel
    }

    /**
     * Reports the sheet count in onLayout and draws each requested sheet on an A4 PdfDocument page
     * in onWrite. It uses the preview's layouts, measured in the page's points.
     */
    private inner class PdfPrintAdapter(
        private val pdfPages: List<Bitmap>,
        private val jobName: String,
        private val printMode: PrintMode
    ) : PrintDocumentAdapter() {

        /**
         * Reports as the page count the number of sheets, rounded up: 5 pages give 5, 3, 2 and 1
         * sheets for one, two, four and six per sheet. The layout is always reported as changed.
         */
        override fun onLayout(
            oldAttributes: PrintAttributes?,
            newAttributes: PrintAttributes?,
            cancellationSignal: CancellationSignal?,
            callback: LayoutResultCallback?,
            extras: Bundle?
        ) {
            // A cancelled layout stops here, without reporting a page count.
            if (cancellationSignal?.isCanceled == true) {
                callback?.onLayoutCancelled()
                return
            }

            val pageCount = when (printMode) {
                PrintMode.ONE_PER_PAGE -> pdfPages.size
                PrintMode.TWO_PER_PAGE -> (pdfPages.size + 1) / 2  // 向上取整
                PrintMode.FOUR_PER_PAGE -> (pdfPages.size + 3) / 4 // 向上取整
                PrintMode.SIX_PER_PAGE -> (pdfPages.size + 5) / 6 // 向上取整
            }

            // 创建PrintDocumentInfo
            val info = PrintDocumentInfo.Builder(jobName)
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(pageCount)
                .build()

            // 通知系统布局完成
            callback?.onLayoutFinished(info, true)
        }

        /**
         * Draws only the sheets in the requested ranges, writes the document to the destination
         * and reports the same ranges back. Success and failure each also show a toast through
         * runOnUiThread.
         */
        override fun onWrite(
            pages: Array<out PageRange>?,
            destination: ParcelFileDescriptor?,
            cancellationSignal: CancellationSignal?,
            callback: WriteResultCallback?
        ) {
            val pdfDocument = android.graphics.pdf.PdfDocument()
            try {
                // PageRange bounds are zero-based and inclusive, and the end is capped at the last
                // sheet. Here i is the sheet index, not a source page index.
                pages?.forEach { pageRange ->
                    // 每页A4大小
                    for (i in pageRange.start..minOf(pageRange.end, sheetCount() - 1)) {
                        // Cancellation is checked before each sheet, and any pages already drawn
                        // are discarded.
                        if (cancellationSignal?.isCanceled == true) {
                            callback?.onWriteCancelled()
                            pdfDocument.close()
                            return
                        }

                        // 创建一个A4大小的PDF页面
                        val pageWidth = 595  // A4 宽度（点）
                        val pageHeight = 842  // A4 高度（点）

                        // 创建PdfDocument.PageInfo
                        val pageInfo = android.graphics.pdf.PdfDocument.PageInfo.Builder(
                            pageWidth,
                            pageHeight,
                            i + 1
                        ).create()

                        // The PDF page number is the sheet index plus one, so sheet 0 is page 1.
                        // Each started page must be finished before the next one starts.
                        val page = pdfDocument.startPage(pageInfo)
                        val canvas = page.canvas

                        val width = pageInfo.pageWidth
                        val height = pageInfo.pageHeight

                        // i is passed as the sheet index; each draw method multiplies it by its
                        // pages per sheet to find its first source page.
                        when (printMode) {
                            PrintMode.ONE_PER_PAGE -> drawOnePerPage(canvas, width, height, i)
                            PrintMode.TWO_PER_PAGE -> drawTwoPerPageGrid(canvas, width, height, i)
                            PrintMode.FOUR_PER_PAGE -> drawFourPerPageGrid(canvas, width, height, i)
                            PrintMode.SIX_PER_PAGE -> drawSixPerPageGrid(canvas, width, height, i)
                        }

                        pdfDocument.finishPage(page)
                    }
                }

                // 写入到输出文件
                pdfDocument.writeTo(FileOutputStream(destination?.fileDescriptor))
                // Reports the requested ranges back as written.
                callback?.onWriteFinished(pages)
                notifyPrintSuccess()
            } catch (e: Exception) {
                // Any exception while drawing or writing ends the job as failed and shows its
                // message, or Unknown error when it has none.
                callback?.onWriteFailed(e.message)
                notifyPrintError(e.message ?: "Unknown error")
            } finally {
                // Closes the document on every way out of the try.
                pdfDocument.close()
            }
        }

        /**
         * Same rounding as onLayout; it caps requested ranges at the last sheet that exists.
         */
        private fun sheetCount(): Int = when (printMode) {
            PrintMode.ONE_PER_PAGE -> pdfPages.size
            PrintMode.TWO_PER_PAGE -> (pdfPages.size + 1) / 2
            PrintMode.FOUR_PER_PAGE -> (pdfPages.size + 3) / 4
            PrintMode.SIX_PER_PAGE -> (pdfPages.size + 5) / 6
        }

        /**
         * A fresh paint for each drawn bitmap; bitmap filtering smooths the down-scaled page
         * images.
         */
        private fun createPaint(): Paint {
            return Paint().apply {
                isAntiAlias = true        // 确保抗锯齿
                isFilterBitmap = true     // 确保位图过滤
                isDither = true           // 确保抖动
            }
        }

        /**
         * Fills the A4 page inside 5% margins. A 1000x1414 page gets scale min(535.5/1000,
         * 782.5/1414) = 0.5355, so it is drawn 535.5x757.2 at (29.75, 42.4).
         */
        private fun drawOnePerPage(canvas: Canvas, width: Int, height: Int, pageIndex: Int) {
            // In this mode the sheet index is the source page index.
            if (pageIndex < pdfPages.size) {
                val marginRatio = 0.05f
                val marginX = width * marginRatio
                val marginY = width * marginRatio
                val availableWidth = width - 2 * marginX
                val availableHeight = height - 2 * marginY

                val pdfPage = pdfPages[pageIndex]
                val scale = minOf(
                    availableWidth / pdfPage.width,
                    availableHeight / pdfPage.height
                )

                val scaledWidth = pdfPage.width * scale
                val scaledHeight = pdfPage.height * scale

                val x = marginX + (availableWidth - scaledWidth) / 2
                val y = marginY + (availableHeight - scaledHeight) / 2

                canvas.drawBitmap(
                    pdfPage,
                    null,
                    RectF(x, y, x + scaledWidth, y + scaledHeight),
                    createPaint()
                )
            }
        }

        /**
         * Same layout as composeTwoPerPagePages, on the 595x842 page: margins are 29.75 and gapY
         * is 25.26, so each cell is 535.5x378.62. Sheet pageIndex takes source pages pageIndex*2
         * and pageIndex*2+1.
         */
        private fun drawTwoPerPageGrid(canvas: Canvas, width: Int, height: Int, pageIndex: Int) {
            val marginRatio = 0.05f
            val gapRatio = 0.03f

            val marginX = width * marginRatio
            val marginY = width * marginRatio
            val gapY = height * gapRatio

            val availableWidth = width - 2 * marginX
            val availableHeight = height - 2 * marginY - gapY
            val cellWidth = availableWidth
            val cellHeight = availableHeight / 2


            // 创建虚线画笔
            val paint = Paint().apply {
                style = Paint.Style.STROKE
                color =getColor(R.color.public_color_CCCCCC)
                strokeWidth = 0.5f
                pathEffect = DashPathEffect(floatArrayOf(1f, 1f), 0f)
            }

            // 绘制中间的分隔线
            canvas.drawLine(
                0f, height / 2f,  // x起点, y起点
                width.toFloat(), height / 2f,  // x终点, y终点
                paint
            )

            for (j in 0..1) {
                if (pageIndex * 2 + j < pdfPages.size) {
                    var page = pdfPages[pageIndex * 2 + j]

                    // 如果页面是纵向的,旋转90度
                    if (page.height > page.width) {
                        val matrix = android.graphics.Matrix()
                        matrix.postRotate(90f)
                        page = android.graphics.Bitmap.createBitmap(
                            page, 0, 0, page.width, page.height, matrix, true
                        )
                    }

                    // A portrait 700x1000 page, turned to 1000x700, gets min(0.5355, 0.5409) =
                    // 0.5355 and is drawn 535.5x374.85.
                    val scale = minOf(
                        cellWidth / page.width,
                        cellHeight / page.height
                    )

                    val scaledWidth = page.width * scale
                    val scaledHeight = page.height * scale

                    val x = marginX + (cellWidth - scaledWidth) / 2
                    val y = marginY + j * (cellHeight + gapY) + (cellHeight - scaledHeight) / 2

                    canvas.drawBitmap(
                        page,
                        null,
                        android.graphics.RectF(x, y, x + scaledWidth, y + scaledHeight),
                        createPaint()
                    )
                }
            }
        }

        /**
         * On A4 the margins are 29.75 and the gaps 17.85, so cells are 258.825x382.325. Sheet
         * pageIndex holds source pages pageIndex*4 to pageIndex*4+3, so with 6 pages, sheet 1
         * holds pages 4 and 5 in its top row.
         */
        private fun drawFourPerPageGrid(canvas: Canvas, width: Int, height: Int, pageIndex: Int) {
            val marginRatio = 0.05f
            val gapRatio = 0.03f

            val marginX = width * marginRatio
            val marginY = width * marginRatio
            val gapX = width * gapRatio
            val gapY = width * gapRatio

            val cellWidth = (width - 2 * marginX - gapX) / 2
            val cellHeight = (height - 2 * marginY - gapY) / 2

            // 创建虚线画笔
            val paint = Paint().apply {
                style = Paint.Style.STROKE
                color = getColor(R.color.public_color_CCCCCC)
                strokeWidth = 0.5f
                pathEffect = DashPathEffect(floatArrayOf(1f, 1f), 0f)
            }

            // 绘制中间的分隔线
            canvas.drawLine(
                width / 2f, 0f,
                width / 2f, height.toFloat(),
                paint
            )
            canvas.drawLine(
                0f, height / 2f,
                width.toFloat(), height / 2f,
                paint
            )

            for (j in 0..3) {
                if (pageIndex * 4 + j < pdfPages.size) {
                    var page = pdfPages[pageIndex * 4 + j]

                    // As in the preview, this layout turns landscape pages to portrait.
                    if (page.width > page.height) {
                        val matrix = android.graphics.Matrix()
                        matrix.postRotate(90f)
                        page = android.graphics.Bitmap.createBitmap(
                            page, 0, 0, page.width, page.height, matrix, true
                        )
                    }

                    val scale = minOf(
                        cellWidth / page.width,
                        cellHeight / page.height
                    )

                    val scaledWidth = page.width * scale
                    val scaledHeight = page.height * scale

                    val x = marginX + (j % 2) * (cellWidth + gapX) + (cellWidth - scaledWidth) / 2
                    val y = marginY + (j / 2) * (cellHeight + gapY) + (cellHeight - scaledHeight) / 2

                    canvas.drawBitmap(
                        page,
                        null,
                        android.graphics.RectF(x, y, x + scaledWidth, y + scaledHeight),
                        createPaint()
                    )
                }
            }
        }

        /**
         * On A4 the cells are 258.825 wide and (842 - 59.5 - 35.7)/3 = 248.93 tall. j = 5 goes in
         * column 1, row 2, offset down by 2 * (248.93 + 17.85) = 533.57 before centring. Its
         * dividers use a different colour resource from the preview's.
         */
        private fun drawSixPerPageGrid(canvas: Canvas, width: Int, height: Int, pageIndex: Int) {
            val marginRatio = 0.05f
            val gapRatio = 0.03f

            val marginX = width * marginRatio
            val marginY = width * marginRatio
            val gapX = width * gapRatio
            val gapY = width * gapRatio

            val cellWidth = (width - 2 * marginX - gapX) / 2
            val cellHeight = (height - 2 * marginY - 2 * gapY) / 3

            // 创建虚线画笔
            val paint = Paint().apply {
                style = Paint.Style.STROKE
                color = getColor(R.color.public_color_EBEBEB)
                strokeWidth = 0.5f
                pathEffect = DashPathEffect(floatArrayOf(1f, 1f), 0f)
            }

            // 绘制分隔线
            canvas.drawLine(
                width / 2f, 0f,  // x起点, y起点
                width / 2f, height.toFloat(),  // x终点, y终点
                paint
            )
            canvas.drawLine(
                0f, height / 3f,  // x起点, y起点
                width.toFloat(), height / 3f,  // x终点, y终点
                paint
            )
            canvas.drawLine(
                0f, height * 2 / 3f,  // x起点, y起点
                width.toFloat(), height * 2 / 3f,  // x终点, y终点
                paint
            )

            for (j in 0..5) {
                if (pageIndex * 6 + j < pdfPages.size) {
                    var page = pdfPages[pageIndex * 6 + j]

                    if (page.height > page.width) {
                        val matrix = android.graphics.Matrix()
                        matrix.postRotate(90f)
                        page = android.graphics.Bitmap.createBitmap(
                            page, 0, 0, page.width, page.height, matrix, true
                        )
                    }

                    val scale = minOf(
                        cellWidth / page.width,
                        cellHeight / page.height
                    )

                    val scaledWidth = page.width * scale
                    val scaledHeight = page.height * scale

                    val x = marginX + (j % 2) * (cellWidth + gapX) + (cellWidth - scaledWidth) / 2
                    val y = marginY + (j / 2) * (cellHeight + gapY) + (cellHeight - scaledHeight) / 2

                    canvas.drawBitmap(
                        page,
                        null,
                        android.graphics.RectF(x, y, x + scaledWidth, y + scaledHeight),
                        createPaint()
                    )
                }
            }
        }

        /**
         * runOnUiThread shows the failure toast on the UI thread, running it directly when already
         * there.
         */
        private fun notifyPrintError(errorMessage: String) {
            runOnUiThread { showErrorToast(errorMessage) }
        }

        private fun showErrorToast(errorMessage: String) {
            ToastUtils.showShort( "打印失败: $errorMessage")
        }

        /**
         * The same UI-thread hand-off for the success toast, shown once the document has been
         * written to the destination.
         */
        private fun notifyPrintSuccess() {
            runOnUiThread {
                showSuccessToast()
            }
        }

        private fun showSuccessToast() {
            ToastUtils.showShort( "打印成功")
        }
    }

    /**
     * Shows one bitmap per page in a full-size ImageView. A new adapter is built each time the
     * preview is rebuilt.
     */
    private inner class BitmapPagerAdapter(private val context: Context, private val bitmaps: List<Bitmap>) : PagerAdapter() {
        /**
         * Adds a new view for each page the pager asks for and returns that view as the page's
         * key.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setImageBitmap(bitmaps[position])
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            container.addView(imageView)
            return imageView
        }

        /**
         * Removes the view made for this position. The cast holds because instantiateItem returns
         * the view itself.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun getCount(): Int = bitmaps.size

        /**
         * An identity test, matching the view that was returned as the key.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
    }
}
