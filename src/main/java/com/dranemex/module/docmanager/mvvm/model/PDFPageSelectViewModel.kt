/*
 * Opens a PDF from a file path and renders every page on an IO coroutine as a thumbnail 200 pixels
 * wide. The thumbnails are published as PageData items, and the code tracks which page indices the
 * user has selected. The selection is a set of indices into the page list. togglePage and
 * toggleSelectAll each replace the whole set with a fresh copy and then rebuild the title with the
 * selected count. Both use setValue, so they must run on the main thread. Select-all depends on
 * the loaded list, so it has nothing to select until loading has posted pages.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.app.Application
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.dranemex.basemvvmlibrary.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import unnamed.BaseModel

class PDFPageSelectViewModel(application: Application) : BaseViewModel<BaseModel>(application) {

    // 所有页面数据
    private val _pageList = MutableLiveData<List<PDFSplitViewModel.PageData>>()
    val pageListData: LiveData<List<PDFSplitViewModel.PageData>> = _pageList

    // 选中的页面索引
    private val _selectedPages = MutableLiveData<Set<Int>>(setOf())
    /**
     * Starts as an empty set rather than null, so the size checks and the copy in togglePage have
     * a base value.
     */
    val selectedPagesData: LiveData<Set<Int>> = _selectedPages

    // 标题文本
    private val _title = MutableLiveData("添加页面")
    val titleData: LiveData<String> = _title

    // 将PdfRenderer.Page渲染为Bitmap
    private fun PdfRenderer.Page.renderPage(): Bitmap {
        val width = 200
        // Keeps the page's aspect ratio: a 612×792 page gives 200 × 792 / 612 = 258.8, which is
        // truncated to 258.
        val height = (width * this.height.toFloat() / this.width).toInt()
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // A null clip and a null transform scale the whole page to fill the bitmap.
        this.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        return bitmap
    }

    // 更新标题
    private fun updateTitle() {
        val selectedCount = _selectedPages.value?.size ?: 0
        // For example, three selected pages produce the title with "(3)" appended, and zero
        // selected pages restore the plain title.
        _title.value = if (selectedCount > 0) "添加页面($selectedCount)" else "添加页面"
    }

    // 切换页面选中状态
    fun togglePage(index: Int) {
        // The set is copied so the posted value is a new object and does not mutate the one
        // observers already hold.
        val currentSelected = _selectedPages.value?.toMutableSet() ?: mutableSetOf()
        if (currentSelected.contains(index)) {
            currentSelected.remove(index)
        } else {
            currentSelected.add(index)
        }
        _selectedPages.value = currentSelected
        updateTitle()
    }

    // 全选/取消全选
    fun toggleSelectAll() {
        val allIndices = _pageList.value?.indices?.toSet() ?: setOf()
        // If the selection is as large as the page list, it is cleared; otherwise every index is
        // selected. With no pages loaded, both sizes are 0, so the selection becomes or stays
        // empty.
        if (_selectedPages.value?.size == allIndices.size) {
            _selectedPages.value = setOf()
        } else {
            _selectedPages.value = allIndices
        }
        updateTitle()
    }

    // 加载PDF文档
    fun loadPdfDocument(pdfPath: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val file = File(pdfPath)
                val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                val renderer = PdfRenderer(fd)

                val pages = mutableListOf<PDFSplitViewModel.PageData>()
                for (i in 0 until renderer.pageCount) {
                    // use closes each page before the next one opens, because PdfRenderer allows
                    // only one open page at a time.
                    renderer.openPage(i)?.use { page ->
                        val bitmap = page.renderPage()
                        pages.add(
                            PDFSplitViewModel.PageData(
                                i,
                                0,
                                thumbnail = bitmap,
                                type = PDFSplitViewModel.PageType.PDF_PAGE,
                                content = PDFSplitViewModel.PageContent.PageIndex(i)
                            )
                        )
                    }
                }

                // postValue is needed here because this code runs on an IO thread; the list
                // reaches observers on the main thread.
                _pageList.postValue(pages)
                renderer.close()
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure, whether in opening the file, creating the renderer or rendering a
                // page, ends here, and the page list keeps its previous value.
                ToastUtils.showShort("加载PDF失败")
            }
        }
    }
}
