/*
 * Renders pages of a PDF file to bitmaps through PdfiumCore on a given dispatcher. The native
 * document opens lazily on first use and is released by close. Each render call takes or creates a
 * Deferred result for its page under a mutex, awaits it, then removes it from the map, so the map
 * keeps a result only until a caller has received it.
 */
package com.dranemex.module.docmanager.pdf.renderer

import android.graphics.Bitmap
import android.os.ParcelFileDescriptor
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfiumCore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.Closeable
import java.io.File

class PdfiumPageRenderer(
    private val documentFile: File,
    private val quality: PdfPageQuality,
    private val pdfiumCore: PdfiumCore,
    private val dispatcher: CoroutineDispatcher,
) : Closeable {
    /**
     * Opened on first access, so even calling close first opens the file.
     */
    private val pdfDocument by lazy {
        pdfiumCore.newDocument(
            ParcelFileDescriptor.open(
                documentFile,
                ParcelFileDescriptor.MODE_READ_ONLY,
            ),
        )
    }
    private val pageCount by lazy {
        pdfiumCore.getPageCount(pdfDocument)
    }

    // closeDocument closes the native document and the descriptor it was opened from.
    override fun close() = pdfiumCore.closeDocument(pdfDocument)

    private val bitmapCache: MutableMap<Int, Deferred<Result<Bitmap>>> = mutableMapOf()
    private val mutex = Mutex()

    private suspend fun getBitmapAsync(position: Int) =
        mutex.withLock {
            bitmapCache[position] ?: coroutineScope {
                // runCatching stores a rendering failure in the Result instead of throwing it from
                // await.
                async { runCatching { createPageBitmap(position) } }
            }.also { bitmapCache[position] = it }
        }

    private fun createPageBitmap(position: Int) =
        pdfiumCore.run {
            openPage(pdfDocument, position)
            // Page size is scaled so the bitmap width equals the quality value.
            val width = quality.value
            // A page width of zero points makes this integer division throw.
            val height = getPageHeightPoint(pdfDocument, position) * width / getPageWidthPoint(pdfDocument, position)
            // At quality 1080, a 612x792-point page gives a 1080x1397 bitmap; integer division
            // drops fractions.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                renderPageBitmap(
                    pdfDocument,
                    this, position,
                    0, 0,
                    width, height,
                )
            }
        }

    /**
     * Every completed call drops its cache entry, so a later call for the same page renders it
     * again.
     */
    suspend fun render(position: Int) = withContext(dispatcher) {
        getBitmapAsync(position).await().also {
            mutex.withLock {
                bitmapCache.remove(position)
            }
        }
    }
}
