/*
 * Renders each page of a PDF file into a bitmap at 320 quality on the IO dispatcher and publishes
 * the collected bitmaps through the thumbnails LiveData. generateThumbnails builds a
 * PdfPageRenderer and reads its page count. It renders pages in order inside use, so the renderer
 * is closed afterwards, then posts the list.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.dranemex.module.docmanager.pdf.renderer.PdfPageQuality
import com.dranemex.module.docmanager.pdf.renderer.PdfPageRenderer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppComponent
import unnamed.AppUtils2
import unnamed.BaseModel
import unnamed.Logger2
import java.io.File

class PdfThumbnailViewModel(application: Application) : BaseViewModel<BaseModel>(application) {
    
    // Lazy initialization của các biến
    private val appComponent: AppComponent by lazy {
        // Resolved on first access only, and throws IllegalStateException if the utility returns
        // null.
        AppUtils2.getAppComponent(CommonApplication.getContext())
            ?.also { Logger2.tag("OCR").debug("AppComponent is initialized.") }
            ?: throw IllegalStateException("AppComponent should never be null")
    }
    
    private val client by lazy {
        appComponent.okHttpClient
    }
    
    // Tag dùng khi ghi log
    private val logTag = "PdfThumbnailViewModel"
    
    // LiveData để thông báo khi thumbnails đã sẵn sàng
    val thumbnails = MutableLiveData<List<Bitmap>>()
    
    /**
     * Tạo thumbnails từ PDF
     */
    fun generateThumbnails(pdfPath: String) {
        // Each call starts an independent job in viewModelScope, so overlapping calls may post
        // their lists in either order.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val renderer = PdfPageRenderer(
                    File(pdfPath),
                    PdfPageQuality.QUALITY_320,
                    Dispatchers.IO
                )
                
                val thumbnailList = mutableListOf<Bitmap>()
                val pageCount = renderer.pageCount
                
                // Render từng trang; the renderer is closed after the last page or on cancel.
                renderer.use {
                    for (i in 0 until pageCount) {
                        // A failed page is logged and left out, so list positions can drift from
                        // page numbers: if page 1 of 3 fails, pages 0 and 2 end up at indices 0
                        // and 1.
                        renderer.renderPage(i).getOrNull()?.let { bitmap ->
                            thumbnailList.add(bitmap)
                        } ?: Logger2.tag(logTag).debug("Failed to render page $i")
                    }
                }
                
                // postValue is needed off the main thread; a zero-page file posts an empty list.
                thumbnails.postValue(thumbnailList)
            } catch (e: Exception) {
                // Any exception, cancellation included, is only logged, and thumbnails keeps its
                // previous value.
                Logger2.tag(logTag).error(e, "Error generating thumbnails")
            }
        }
    }
}
