/*
 * Keeps an editable list of pages for one PDF in LiveData and turns user actions (select, reorder,
 * rotate, delete, insert blank, image or other-PDF pages) into new lists, renumbered so each
 * page's number equals its list position. Thumbnails are 200 pixels wide, keep the source's aspect
 * ratio, and are drawn from PdfRenderer pages, decoded image files or a blank-page template. The
 * renderer for the loaded file and a cache of renderers for other PDFs stay open while editing,
 * because writePages reads pages from them. savePdfFile writes every page to a temporary file,
 * closes all renderers, replaces the original and reloads it. savePdfFile and extractSelectedPages
 * first check VIP status, which is false until setVipInfoService supplies a service.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.pdf.PdfDocument
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.database.DocumentDatabase
import com.dranemex.module.docmanager.database.DocumentRepository
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import unnamed.BaseModel
import unnamed.RouterManager
import unnamed.VipService

/**
 * 页面管理：缩略图、选择、拖动排序、删除、旋转、提取，插入空白页、其他文档的页面和图片，保存或另存为。
 * Pages are read with PdfRenderer and written with PdfDocument.
 */
class PDFSplitViewModel(application: Application) : BaseViewModel<BaseModel>(application) {

    enum class PageType(val label: String) {
        PDF_PAGE("PDF页面"),
        IMAGE("图片"),
        BLANK("空白页"),
        EXTERNAL_PDF("外部PDF页面")
    }

    /**
     * Says how a page is produced: by index into the loaded file, from an image file with its
     * decoded size, from a blank template, or by path and index in another PDF.
     */
    sealed class PageContent {
        data class PageIndex(val index: Int) : PageContent()
        data class ImageContent(val path: String, val width: Int, val height: Int) : PageContent()
        data class TextContent(val width: Int, val height: Int, val templateType: Int, val colorType: Int) : PageContent()
        data class ExternalPdfPage(val pdfUri: String, val pageIndex: Int) : PageContent()
    }

    /** number is the page's place in the list, counted from 0. */
    data class PageData(
        val number: Int,
        val rotation: Int = 0,
        val thumbnail: Bitmap? = null,
        val type: PageType,
        val content: PageContent,
        val typeName: String = type.label
    )

    /**
     * Posted to saveOperation only after savePdfFile succeeds, so observers learn what to do next.
     */
    sealed class SaveOperation {
        object ContinueEditing : SaveOperation()
        object ExitAfterSave : SaveOperation()
        object ShareAfterSave : SaveOperation()
    }

    val pages = MutableLiveData<List<PageData>>(emptyList())
    /**
     * Holds positions in pages, not original page indices, so any change of order must remap or
     * clear it.
     */
    val selectedPages = MutableLiveData<Set<Int>>(emptySet())
    val isEdited = MutableLiveData(false)
    val isExporting = MutableLiveData(false)
    val saveOperation = MutableLiveData<SaveOperation>()
    val pagesAdded = MutableLiveData(false)

    private val repository = DocumentRepository.getInstance(DocumentDatabase.getDatabase(application))
    private var vipInfoService: VipService? = null
    private var document: Document? = null
    /**
     * Opened on the document's original path; replaced by each loadDocument and closed before
     * savePdfFile overwrites that file.
     */
    private var renderer: PdfRenderer? = null
    /**
     * One renderer per path string, reused for thumbnails and for writing; emptied only by
     * closeExternalRenderers.
     */
    private val externalRenderers = mutableMapOf<String, PdfRenderer>()

    fun setVipInfoService(service: VipService?) {
        vipInfoService = service
    }

    /**
     * Returns false when no service has been set.
     */
    private fun isVip(): Boolean = vipInfoService?.isVip("scan_ocr") ?: false

    // 非会员跳转会员页
    private fun showVipPage(pageFunction: String) {
        RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
            .withString("uMengStr", "ScanOcr")
            .withString("pageFunction", pageFunction)
            .withString("pageScene", "FUNCTIONINFOTYPE_PDF_TOOL_SAVE")
            .withString("pageStyle", "default")
            .withString("toType", "vip_pop_comefrom_func_ocr")
            .withBoolean("showVideoAds", true)
            .navigation(getApplication<Application>())
        // Besides navigating, tells observers through the action event that the VIP page was
        // shown.
        postAction(mapOf("showVip" to "true"))
    }

    private fun postAction(action: Map<String, Any>) {
        // Assigns value directly, so this must run on the main thread; the callers here run in
        // viewModelScope, which uses the main dispatcher, or in direct calls.
        uiChange.actionEvent.value = action
    }

    fun loadDocumentById(documentId: Int) {
        viewModelScope.launch {
            // The query runs on IO; the result, as returned, goes to LoadDocumentAction on the
            // main thread.
            val doc = withContext(Dispatchers.IO) { repository.getDocumentByIdSync(documentId) }
            LoadDocumentAction(doc, this@PDFSplitViewModel).run()
        }
    }

    fun loadDocument(document: Document) {
        // Set before the file is opened, so document changes even if loading fails.
        this.document = document
        viewModelScope.launch {
            try {
                val loaded = withContext(Dispatchers.IO) {
                    // The old renderer is closed first, so reloading the same path after a save
                    // does not leave the old one open.
                    renderer?.close()
                    renderer = null
                    val opened = openFile(document.originalPdfPath)
                    // Assigned before thumbnails are built; each page is closed by use because
                    // PdfRenderer allows only one open page at a time.
                    renderer = opened
                    (0 until opened.pageCount).map { i ->
                        PageData(i, thumbnail = opened.openPage(i).use { thumbnailOf(it, 0) },
                            type = PageType.PDF_PAGE, content = PageContent.PageIndex(i))
                    }
                }
                // Selection is cleared because the old positions no longer apply, and the fresh
                // list counts as unedited.
                pages.value = loaded
                selectedPages.value = emptySet()
                isEdited.value = false
            } catch (e: Exception) {
                // On failure pages keep their previous list.
                LogUtils.e("MyPDFSplit loadDocument error: ${e.message}")
                ToastUtils.showShort("加载PDF失败")
            }
        }
    }

    fun hasUnsavedChanges(): Boolean = isEdited.value == true

    fun togglePageSelection(position: Int) {
        val count = pages.value?.size ?: 0
        // Positions outside the current list are ignored, such as a tap on a stale view.
        if (position !in 0 until count) return
        val selected = selectedPages.value.orEmpty().toMutableSet()
        // remove returns false when the position was absent, so this toggles in one step.
        if (!selected.remove(position)) selected.add(position)
        selectedPages.value = selected
    }

    fun toggleSelectAll() {
        val count = pages.value?.size ?: 0
        // With all pages selected this clears the set, otherwise it selects all; with zero pages
        // the sizes match and the result is empty.
        selectedPages.value = if (selectedPages.value?.size == count) emptySet() else (0 until count).toSet()
    }

    fun movePage(from: Int, to: Int) {
        val list = pages.value.orEmpty().toMutableList()
        if (from !in list.indices || to !in list.indices || from == to) return
        // For pages A B C D, moving 0 to 2 gives B C A D.
        list.add(to, list.removeAt(from))
        // 选中项跟随页面移动
        val order = (0 until list.size).toMutableList().apply { add(to, removeAt(from)) }
        selectedPages.value = selectedPages.value.orEmpty().map { order.indexOf(it) }.toSet()
        pages.value = renumber(list)
        isEdited.value = true
    }

    fun rotateSelectedPages() {
        val selected = selectedPages.value.orEmpty()
        // Rotation steps 0, 90, 180, 270 and back to 0; the thumbnail is not redrawn here, only
        // the stored rotation changes, and positions and selection stay as they are.
        pages.value = pages.value.orEmpty().mapIndexed { i, page ->
            if (i in selected) page.copy(rotation = (page.rotation + 90) % 360) else page
        }
        isEdited.value = true
    }

    fun deleteSelectedPages() {
        val selected = selectedPages.value.orEmpty()
        val list = pages.value.orEmpty()
        // 删除后至少保留一页
        if (list.size - selected.size < 1) {
            postAction(mapOf("showLastPageDialog" to "true"))
            return
        }
        // Pages are filtered by their old positions before renumbering.
        pages.value = renumber(list.filterIndexed { i, _ -> i !in selected })
        selectedPages.value = emptySet()
        isEdited.value = true
    }

    fun extractSelectedPages(pageFunction: String) {
        if (!isVip()) {
            showVipPage(pageFunction)
            return
        }
        // For "report.pdf" this gives "report" and a suggested name "report_提取"; with no document
        // it is "PDF".
        val name = document?.name?.substringBeforeLast(".") ?: "PDF"
        postAction(mapOf("showRenameDialog" to "true", "defaultName" to "${name}_提取"))
    }

    fun saveAsNewDocument(resultName: String) {
        val list = pages.value.orEmpty()
        // Sorting keeps extracted pages in list order whatever order they were picked in;
        // getOrNull drops positions past the end.
        val chosen = selectedPages.value.orEmpty().sorted().mapNotNull { list.getOrNull(it) }
        if (chosen.isEmpty()) return
        viewModelScope.launch {
            isExporting.value = true
            try {
                // For "a" or "a.pdf" the first try is a.pdf, then a_1.pdf, a_2.pdf and so on until
                // no file of that name exists in filesDir.
                val base = resultName.removeSuffix(".pdf")
                var name = "$base.pdf"
                var file = File(getApplication<Application>().filesDir, name)
                var n = 1
                while (file.exists()) {
                    name = "${base}_${n++}.pdf"
                    file = File(getApplication<Application>().filesDir, name)
                }
                withContext(Dispatchers.IO) {
                    // Renderers stay open here, unlike in savePdfFile, so editing can go on after
                    // the export.
                    writePages(chosen, file)
                    // The size is read after writing, so the record holds the new file's length.
                    repository.addDocument(Document(name, file.length(), System.currentTimeMillis(), file.absolutePath, "pdf").apply {
                        taskType = "NORMAL"
                        conversionStatus = "COMPLETED"
                        conversionType = "non_editable"
                    })
                }
                postAction(mapOf("showOpenDialog" to "true", "newFilePath" to file.absolutePath))
            } catch (e: Exception) {
                LogUtils.e("MyPDFSplit saveAsNewDocument error: ${e.message}")
                ToastUtils.showShort("提取失败")
            } finally {
                // Runs on success and failure alike, so the progress flag never stays set.
                isExporting.value = false
            }
        }
    }

    fun savePdfFile(pageFunction: String, operation: SaveOperation) {
        // With no document loaded this returns before the VIP check.
        val doc = document ?: return
        if (!isVip()) {
            showVipPage(pageFunction)
            return
        }
        viewModelScope.launch {
            isExporting.value = true
            try {
                withContext(Dispatchers.IO) {
                    val target = File(doc.originalPdfPath)
                    // Writing to a sibling temp file leaves the original intact until every page
                    // has been written.
                    val temp = File(target.parentFile, target.name + ".tmp")
                    // All renderers must still be open here, since pages are read from them while
                    // writing.
                    writePages(pages.value.orEmpty(), temp)
                    // Closed only after writing and before the file they read is replaced.
                    renderer?.close()
                    renderer = null
                    closeExternalRenderers()
                    // When renameTo fails, the temp file is copied over the target with overwrite
                    // and then deleted.
                    if (!temp.renameTo(target)) {
                        temp.copyTo(target, true)
                        temp.delete()
                    }
                    doc.size = target.length()
                    doc.lastModified = System.currentTimeMillis()
                    // Only records with a positive id are updated in the repository.
                    if (doc.id > 0) repository.updateDocument(doc)
                }
                ToastUtils.showShort("保存成功")
                // Reopens the renderer on the new file and rebuilds thumbnails; it launches its
                // own coroutine, so saveOperation is set before that reload completes.
                loadDocument(doc)
                saveOperation.value = operation
            } catch (e: Exception) {
                LogUtils.e("MyPDFSplit savePdfFile error: ${e.message}")
                ToastUtils.showShort("保存失败")
            } finally {
                isExporting.value = false
            }
        }
    }

    fun addBlankPages(templateType: Int, colorType: Int, pageCount: Int, insertPosition: Int) {
        viewModelScope.launch {
            val blank = PageContent.TextContent(A4_WIDTH, A4_HEIGHT, templateType, colorType)
            val thumbnail = withContext(Dispatchers.Default) {
                // Thumbnail height is 200*842/595, which integer division makes 283.
                Bitmap.createBitmap(THUMB_WIDTH, THUMB_WIDTH * A4_HEIGHT / A4_WIDTH, Bitmap.Config.ARGB_8888).also {
                    drawText(Canvas(it), blank)
                }
            }
            // All copies share one content and one thumbnail bitmap; the 0 numbers are fixed by
            // renumber inside insertAt, and a pageCount of 0 adds nothing.
            val added = List(pageCount) { PageData(0, thumbnail = thumbnail, type = PageType.BLANK, content = blank) }
            AddPagesDoneAction(this@PDFSplitViewModel, insertAt(added, insertPosition)).run()
            isEdited.value = true
        }
    }

    fun insertPagesFromDocument(documentPath: String, selected: List<Int>, insertPosition: Int) {
        viewModelScope.launch {
            try {
                val added = withContext(Dispatchers.IO) {
                    // The renderer is cached by path and stays open for later writes; an index out
                    // of range throws, is caught below, and nothing is inserted.
                    val external = openRenderer(documentPath)
                    // Pages are inserted in ascending page order, whatever order they were picked
                    // in.
                    selected.sorted().map { index ->
                        PageData(0, thumbnail = external.openPage(index).use { thumbnailOf(it, 0) },
                            type = PageType.EXTERNAL_PDF, content = PageContent.ExternalPdfPage(documentPath, index))
                    }
                }
                AddPagesDoneAction(this@PDFSplitViewModel, insertAt(added, insertPosition)).run()
                isEdited.value = true
            } catch (e: Exception) {
                LogUtils.e("MyPDFSplit insertPagesFromDocument error: ${e.message}")
                ToastUtils.showShort("添加PDF页面失败：${e.message}")
            }
        }
    }

    fun insertImages(imagePaths: List<String>) {
        viewModelScope.launch {
            val added = withContext(Dispatchers.IO) {
                imagePaths.mapNotNull { path ->
                    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    BitmapFactory.decodeFile(path, bounds)
                    // Files that do not decode are skipped silently; if all are skipped the toast
                    // below is shown.
                    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return@mapNotNull null
                    val content = PageContent.ImageContent(path, bounds.outWidth, bounds.outHeight)
                    // A 4000x3000 image gives a 200x150 thumbnail.
                    val thumbnail = Bitmap.createBitmap(THUMB_WIDTH, THUMB_WIDTH * bounds.outHeight / bounds.outWidth, Bitmap.Config.ARGB_8888)
                    drawImage(Canvas(thumbnail), content)
                    PageData(0, thumbnail = thumbnail, type = PageType.IMAGE, content = content)
                }
            }
            if (added.isEmpty()) {
                NoPagesToAddToast().run()
                return@launch
            }
            // Images go before the first selected page, or at the end when nothing is selected,
            // since -1 is out of range in insertAt.
            AddImagesDoneAction(this@PDFSplitViewModel, insertAt(added, selectedPages.value?.minOrNull() ?: -1)).run()
            isEdited.value = true
        }
    }

    // Inserts before the given position, or at the end for -1.
    private fun insertAt(added: List<PageData>, insertPosition: Int): MutableList<PageData> {
        val list = pages.value.orEmpty().toMutableList()
        // Out-of-range positions append: with 5 pages, position 9 or -1 becomes 5.
        val at = if (insertPosition in 0..list.size) insertPosition else list.size
        list.addAll(at, added)
        // Selection is cleared because insertion shifts later positions.
        selectedPages.value = emptySet()
        return renumber(list)
    }

    /**
     * Pages whose number already matches are kept as the same instance; only shifted ones are
     * copied.
     */
    private fun renumber(list: List<PageData>): MutableList<PageData> =
        list.mapIndexed { i, page -> if (page.number == i) page else page.copy(number = i) }.toMutableList()

    private suspend fun writePages(list: List<PageData>, file: File) {
        val newDocument = PdfDocument()
        try {
            // Pages are copied in list order, so the output order matches pages; the document is
            // closed in finally even when a write throws.
            list.forEach { CopyPageToNewDocumentAction(it, renderer, this, newDocument).run() }
            FileOutputStream(file).use { newDocument.writeTo(it) }
        } finally {
            newDocument.close()
        }
    }

    /**
     * Opens read-only; a missing or unreadable file throws here.
     */
    private fun openFile(path: String): PdfRenderer =
        PdfRenderer(ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY))

    /**
     * Calls with the same path string get the same open renderer.
     */
    fun openRenderer(pdfUri: String): PdfRenderer =
        externalRenderers.getOrPut(pdfUri) { openFile(pdfUri) }

    /**
     * After this, openRenderer opens new renderers again.
     */
    private fun closeExternalRenderers() {
        externalRenderers.values.forEach { it.close() }
        externalRenderers.clear()
    }

    private fun thumbnailOf(page: PdfRenderer.Page, rotation: Int): Bitmap {
        // A 612x792 page gives 200x258, since 200*792/612 truncates to 258.
        val bitmap = Bitmap.createBitmap(THUMB_WIDTH, THUMB_WIDTH * page.height / page.width, Bitmap.Config.ARGB_8888)
        drawPdfPage(page, Canvas(bitmap), rotation)
        return bitmap
    }

    // 页面按旋转角度绘制并缩放到画布大小
    fun drawPdfPage(page: PdfRenderer.Page, canvas: Canvas, rotation: Int) {
        // The raster keeps the page's aspect ratio at canvas width and starts white, so
        // transparent page areas come out white.
        val raster = Bitmap.createBitmap(canvas.width, canvas.width * page.height / page.width, Bitmap.Config.ARGB_8888)
        raster.eraseColor(Color.WHITE)
        page.render(raster, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(raster, fitMatrix(raster.width, raster.height, canvas, rotation), Paint(Paint.FILTER_BITMAP_FLAG))
        // The raster is recycled at once because only the canvas keeps the drawn result.
        raster.recycle()
    }

    fun drawImage(canvas: Canvas, content: PageContent.ImageContent) {
        // If the file no longer decodes, the canvas is left untouched.
        val bitmap = BitmapFactory.decodeFile(content.path) ?: return
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bitmap, fitMatrix(bitmap.width, bitmap.height, canvas, 0), Paint(Paint.FILTER_BITMAP_FLAG))
    }

    // 空白页：背景色加模板（0空白 1横线 2网格）
    fun drawText(canvas: Canvas, content: PageContent.TextContent) {
        // colorType outside the four colors falls back to white.
        canvas.drawColor(BACKGROUNDS.getOrElse(content.colorType) { Color.WHITE })
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        val paint = Paint().apply { color = Color.parseColor("#CCCCCC"); strokeWidth = 1f }
        // Lines use 30 rows of the height; a grid uses width/20 both ways, giving squares. On a
        // 200x283 thumbnail the grid step is 10 and the lined step about 9.43; other template
        // values draw only the background.
        val spacing = if (content.templateType == 1) height / 30f else width / 20f
        if (content.templateType == 1 || content.templateType == 2) {
            var y = spacing
            while (y < height) { canvas.drawLine(0f, y, width, y, paint); y += spacing }
        }
        if (content.templateType == 2) {
            var x = spacing
            while (x < width) { canvas.drawLine(x, 0f, x, height, paint); x += spacing }
        }
    }

    /**
     * Rotates about the source centre, measures the rotated bounds, shifts them to the origin,
     * scales uniformly to fit and centres. A 200x100 bitmap at 90 degrees on a 200x283 canvas
     * turns to 100x200, scale min(2, 1.415) = 1.415, size 141.5x283, offset 29.25 across and 0
     * down.
     */
    private fun fitMatrix(width: Int, height: Int, canvas: Canvas, rotation: Int): Matrix {
        val matrix = Matrix()
        matrix.postRotate(rotation.toFloat(), width / 2f, height / 2f)
        val turned = RectF(0f, 0f, width.toFloat(), height.toFloat()).also { matrix.mapRect(it) }
        val scale = minOf(canvas.width / turned.width(), canvas.height / turned.height())
        matrix.postTranslate(-turned.left, -turned.top)
        matrix.postScale(scale, scale)
        matrix.postTranslate((canvas.width - turned.width() * scale) / 2f, (canvas.height - turned.height() * scale) / 2f)
        return matrix
    }

    override fun onCleared() {
        renderer?.close()
        closeExternalRenderers()
        super.onCleared()
    }

    companion object {
        /**
         * 595x842 is A4 in PDF points; the thumbnail width is in pixels.
         */
        private const val THUMB_WIDTH = 200
        private const val A4_WIDTH = 595
        private const val A4_HEIGHT = 842
        // 白、米黄、黑、粉，与添加空白页的颜色选项一一对应
        private val BACKGROUNDS = listOf(Color.WHITE, Color.parseColor("#FFF7E6"), Color.BLACK, Color.parseColor("#FFE4E8"))
    }
}
