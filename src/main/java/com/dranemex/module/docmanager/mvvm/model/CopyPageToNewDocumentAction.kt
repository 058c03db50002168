/*
 * Copies one page into a PdfDocument that is being built. run sizes a new page from the page's
 * content, starts it, draws the content onto its canvas and finishes it. Sizing and drawing both
 * switch on the same four content kinds: pages of the renderer passed in, images, text, and pages
 * of an external PDF opened through the model. Errors are logged with the page number and
 * rethrown.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import android.graphics.pdf.PdfRenderer

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.dranemex.module.docmanager.mvvm.model.PDFSplitViewModel.PageContent
import com.dranemex.module.docmanager.mvvm.model.PDFSplitViewModel.PageData

internal class CopyPageToNewDocumentAction(
    private val pageData: PageData,
    private val renderer: PdfRenderer?,
    private val model: PDFSplitViewModel,
    private val newDocument: PdfDocument,
) {

    suspend fun run() {
        try {
            LogUtils.d("MyPDFSplit copyPageToNewDocument: processing page ${pageData.number}, type: ${pageData.typeName}")

            val pageInfo = pageInfo()
            val newPage = newDocument.startPage(pageInfo)
            // finishPage sits in finally, so a draw that throws still finishes the started page
            // before the error moves on.
            try {
                drawPage(newPage.canvas)
            } finally {
                newDocument.finishPage(newPage)
            }
            LogUtils.d("MyPDFSplit copyPageToNewDocument: successfully copied page ${pageData.number}")
        } catch (e: Exception) {
            LogUtils.e("MyPDFSplit copyPageToNewDocument error for page ${pageData.number}: ${e.message}")
            // Rethrown after logging, so the failure still reaches whoever called run.
            throw e
        }
    }

    /**
     * Builds PageInfo from the source page size and numbers the new page with pageData.number, not
     * the source index.
     */
    private fun pageInfo(): PdfDocument.PageInfo {
        return when (val content = pageData.content) {
            is PageContent.PageIndex -> {
                // use closes the page right after its size is read, since PdfRenderer allows only
                // one open page at a time and drawPage opens it again; a null renderer throws
                // here, before startPage.
                renderer?.openPage(content.index)?.use { page ->
                    PdfDocument.PageInfo.Builder(page.width, page.height, pageData.number).create()
                } ?: throw IllegalStateException("Cannot open PDF page")
            }

            is PageContent.ImageContent -> {
                PdfDocument.PageInfo.Builder(content.width, content.height, pageData.number).create()
            }

            is PageContent.TextContent -> {
                PdfDocument.PageInfo.Builder(content.width, content.height, pageData.number).create()
            }

            is PageContent.ExternalPdfPage -> {
                val externalRenderer = model.openRenderer(content.pdfUri)
                externalRenderer.openPage(content.pageIndex).use { page ->
                    PdfDocument.PageInfo.Builder(page.width, page.height, pageData.number).create()
                }
            }
        }
    }

    /**
     * PDF pages are drawn by model.drawPdfPage with pageData.rotation, while images and text go to
     * the model's own draw methods, which get no rotation.
     */
    private fun drawPage(canvas: Canvas) {
        when (val content = pageData.content) {
            is PageContent.PageIndex -> {
                renderer?.openPage(content.index)?.use { page ->
                    model.drawPdfPage(page, canvas, pageData.rotation)
                }
            }

            is PageContent.ImageContent -> {
                model.drawImage(canvas, content)
            }

            is PageContent.TextContent -> {
                model.drawText(canvas, content)
            }

            is PageContent.ExternalPdfPage -> {
                val externalRenderer = model.openRenderer(content.pdfUri)
                externalRenderer.openPage(content.pageIndex).use { page ->
                    model.drawPdfPage(page, canvas, pageData.rotation)
                }
            }
        }
    }

}
