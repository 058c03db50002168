/*
 * Handles a PDF conversion that returned a remote file URL. In the given scope it downloads that
 * file under a name built from the local file's stem, then switches to the main thread to record
 * the outcome and notify the callback. A saved path marks the document COMPLETED with that path,
 * and a null path marks it FAILED with its original PDF path. Both branches then cancel the view
 * model's conversion job.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.database.Document
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ConversionCallback
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL

internal class PdfConvertUrlHandler(
    private val scope: CoroutineScope,
    private val viewModel: DocumentDetailViewModel,
    private val file: File,
    private val document: Document,
    private val callback: ConversionCallback
) : (String) -> Unit {
    override fun invoke(fileUrl: String) {
        scope.launch {
            // An unparsable fileUrl throws here, before any status update or callback.
            val url = URL(fileUrl)
            //获取文件的后缀
            val extension = url.path.substringAfterLast('/').let { if ('.' in it) "." + it.substringAfter('.') else "" }
            // Keeps the local file's stem and takes the extension from the last path segment's first dot,
            // so "/out/a.b.docx" yields ".b.docx".
            val fileName = viewModel.callStripFileExtension(file.name) + extension
            // Only a null return is treated as failure below, and it selects the FAILED branch.
            val localPath = MgTextOCRClient.getInstance().downloadAndSaveFile(
                fileUrl,
                CommonApplication.getAppContext(),
                fileName
            )
            withContext(Dispatchers.Main) {
                if (localPath != null) {
                    viewModel.updateDocumentStatus(
                        document,
                        localPath,
                        true,
                        "COMPLETED"
                    )
                    callback.onSuccess(localPath)
                } else {
                    viewModel.updateDocumentStatus(
                        document,
                        document.originalPdfPath,
                        false,
                        "FAILED"
                    )
                    callback.onError("文件下载失败")
                }
            }
            // This runs only after the main-thread block has returned, so both callbacks have
            // already fired; the !! throws if the view model holds no job.
            viewModel.callGetConvertJob()!!.cancel()
        }
    }
}
