/*
 * Renders pages of a PDF file into white-backed ARGB bitmaps of a fixed width, on the given
 * dispatcher. The platform renderer opens lazily on first use of pageCount or a render. Each
 * renderPage call takes a mutex, reuses a cached Deferred for its position or creates one, and
 * drops that cache entry after awaiting. Failures from renderPage come back as a failed Result.
 */
package com.dranemex.module.docmanager.pdf.renderer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.Closeable
import java.io.File

class PdfPageRenderer(
    private val file: File,
    private val quality: PdfPageQuality,
    private val dispatcher: CoroutineDispatcher
) : Closeable {

    private val pdfRenderer by lazy {
        openRenderer(file)
    }
    val pageCount by lazy {
        pdfRenderer.pageCount
    }
    private val cache = mutableMapOf<Int, Deferred<Result<Bitmap>>>()
    private val mutex = Mutex()

    suspend fun renderPage(position: Int): Result<Bitmap> = withContext(dispatcher) {
        val raster = getBitmapAsync(position).await()
        mutex.withLock { cache.remove(position) }
        raster
    }

    private suspend fun getBitmapAsync(position: Int): Deferred<Result<Bitmap>> {
        return mutex.withLock {
            // coroutineScope returns only after its async child finishes, so the page renders
            // while the mutex is held. runCatching turns any exception into a failed Result.
            cache[position] ?: coroutineScope {
                return@coroutineScope async {
                    runCatching { renderToBitmap(position) }
                        .onFailure { Log.e("PdfPageRenderer", "Page #$position render has failed", it) }
                }
            }.also { cache[position] = it }
        }
    }

    private fun openRenderer(file: File): PdfRenderer {
        val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        return PdfRenderer(descriptor)
    }

    // Closing the PdfRenderer closes the descriptor it owns as well.
    override fun close() = pdfRenderer.close()

    @Throws(Exception::class)
    fun renderToBitmap(position: Int): Bitmap {
        // Integer division keeps the page's aspect ratio. For example, a 612 by 792 page at
        // QUALITY_720 gives 720 * 792 / 612 = 931 pixels high.
        return pdfRenderer.openPage(position).use { page ->
            return@use Bitmap.createBitmap(
                quality.value,
                quality.value * page.height / page.width,
                Bitmap.Config.ARGB_8888
            ).apply {
                // The white fill gives the page a background before the page content is drawn on
                // top.
                Canvas(this).drawColor(Color.WHITE)
                page.render(this, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            }
        }
    }
}
