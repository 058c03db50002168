package com.dranemex.module.docmanager.mvvm.model

import com.blankj.utilcode.util.ToastUtils
import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.util.FileSelector
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocalDocumentViewModel {

    /**
     * 调用MgTextOCRClient将文档转换为PDF，成功或失败时在当前作用域内回调
     */
    private suspend fun handleDocumentToPdfConversion(
        scope: CoroutineScope,
        file: File,
        document: Document,
        callback: ConversionCallback
    ) {
        withContext(Dispatchers.IO) {
            try {
                MgTextOCRClient.getInstance().performWPSDocumentConvertPdf(
                    scope,
                    file,
                    {
                        // Inside withContext, this launch is a child of the Dispatchers.IO block's
                        // scope rather than the scope passed in. The success result is handed on
                        // with "pdf" as the output type.
                        launch {
                            resumeConversionSuccess(
                                it,
                                document,
                                callback,
                                "pdf"
                            )
                        }
                    },
                    {
                        launch {
                            resumeConversionError(
                                it,
                                document,
                                callback
                            )
                        }
                    },
                    document
                )
            } catch (e: Exception) {
                // An exception thrown directly by the call goes through the same error path as a
                // failure reported by callback.
                resumeConversionError(
                    e,
                    document,
                    callback,
                )
            }
        }
    }


    /**
     * The caller must pass a PickResult.Success, because any other result makes the cast throw
     * ClassCastException.
     */
    private suspend fun processBrowserSelection(
        fileSelector: FileSelector,
        result: FileSelector.PickResult,
        fileType: FileSelector.FileType,
        onDocumentsProcessed: (DocumentResult) -> Unit
    ) {
        // 处理文档浏览器返回的文件
        val filePaths = fileSelector.copyFiles((result as FileSelector.PickResult.Success).getUris(), fileType)
        // When no files were copied, onDocumentsProcessed is never called and only a toast is
        // shown.
        if (filePaths.isNotEmpty()) {
            withContext(Dispatchers.Main){
                onDocumentsProcessed(
                    DocumentResult.of(
                        paths = filePaths,
                        isSuccess = true
                    )
                )
            }

        } else { // 文件处理失败

            withContext(Dispatchers.Main){
                ToastUtils.v("文件处理失败")
            }
        }

    }

    /**
     * 导入文档
     * @param document 要导入的文档
     */
    private suspend fun importSelectedDocument(document: Document) {
        resumeImportDocument(document.name, document.originalPdfPath)
    }

}
