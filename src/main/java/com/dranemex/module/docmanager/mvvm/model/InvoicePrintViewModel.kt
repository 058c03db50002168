/*
 * Backs the invoice and print screen. buildSourceItems publishes a fixed list of import sources,
 * with subtitles chosen by a page key, to sourceItems. classifyFileType maps a path's extension to
 * one of four coarse category strings. processWxExportFileData downloads WeChat-exported files one
 * by one through MgTextOCRClient inside viewModelScope. It reports the local paths it obtained
 * through a callback rather than LiveData.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.app.Application
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.bean.InvoiceSourceItem
import com.dranemex.module.docmanager.bean.WxFileData
import com.dranemex.module.docmanager.database.DocumentDatabase
import com.dranemex.module.docmanager.database.DocumentRepository
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import kotlinx.coroutines.launch
import unnamed.BaseModel

class InvoicePrintViewModel(application: Application) : BaseViewModel<BaseModel>(application) {

    private val logTag = "InvoicePrintViewModel"

    private val mutableSourceItems = MutableLiveData<List<InvoiceSourceItem>>()
    val sourceItems: LiveData<List<InvoiceSourceItem>> = mutableSourceItems

    private val documentRepository = DocumentRepository.getInstance(
        DocumentDatabase.getDatabase(application)
    )

    /**
     * 构建发票源列表
     */
    fun buildSourceItems(mPageKey: String) {
        // All five entries keep the same order, icons, titles and colours for every key; only the
        // subtitle changes. "from_merge_pdf_print" gets invoice wording. "from_pdf_print" and any
        // other key, including an empty one, get the same file or image wording.
        val items = listOf(
            InvoiceSourceItem(R.drawable.wx_wallet_icon, "微信卡包", when {
                mPageKey == "from_merge_pdf_print" -> "从微信卡包选择发票"
                mPageKey == "from_pdf_print" -> "从微信卡包选择文件"
                else -> "从微信卡包选择文件"
            }, Color.parseColor("#FF7575")),
            InvoiceSourceItem(R.drawable.wx_file_icon, "微信文件", when {
                mPageKey == "from_merge_pdf_print" -> "从微信聊天记录中选择发票"
                mPageKey == "from_pdf_print" -> "从微信聊天记录中选择文件"
                else -> "从微信聊天记录中选择文件"
            }, Color.parseColor("#4CAF50")),
            InvoiceSourceItem(R.drawable.wx_image_icon, "微信聊天图片", when {
                mPageKey == "from_merge_pdf_print" -> "从微信聊天记录中选择发票"
                mPageKey == "from_pdf_print" -> "从微信聊天记录中选择图片"
                else -> "从微信聊天记录中选择图片"
            }, Color.parseColor("#2196F3")),
            InvoiceSourceItem(R.drawable.local_file_icon, "本地文档", when {
                mPageKey == "from_merge_pdf_print" -> "从本地文档中选择发票"
                mPageKey == "from_pdf_print" -> "从本地文档中选择文件"
                else -> "从本地文档中选择文件"
            }, Color.parseColor("#FFC107")),
            InvoiceSourceItem(R.drawable.local_image_icon, "手机相册", when {
                mPageKey == "from_merge_pdf_print" -> "从手机相册选择发票"
                mPageKey == "from_pdf_print" -> "从手机相册选择图片"
                else -> "从手机相册选择图片"
            }, Color.parseColor("#00BCD4"))
        )

        // Assigning value directly, unlike postValue, must happen on the main thread, so this
        // method is meant to be called from UI code.
        mutableSourceItems.value = items
    }

    /**
     * 判断文件的类型
     *  image(图片)、word(word文档)、pdf、zip(压缩包等其他类型)
     */
    fun classifyFileType(filePath: String): String {
        // The default "" makes a path with no dot yield an empty extension. Lowercasing makes
        // "Scan.PDF" give "pdf". The text after the last dot is used even if that dot lies in a
        // folder name: "/a.b/file" gives "b/file".
        val extension = filePath.substringAfterLast('.', "").lowercase()
        // Any unlisted extension, including an empty one, falls through to "zip".
        return when (extension) {
            "jpg", "jpeg", "png" -> "image"

            "doc", "docx" -> "word"

            "pdf" -> "pdf"

            else -> "zip"
        }
    }

    /**
     * 处理微信导出的文件数据
     */
    fun processWxExportFileData(
        pageKey: String,
        fileDataList: List<WxFileData>,
        callback: (List<String>) -> Unit
    ) {
        viewModelScope.launch {
            // Only successful downloads are collected, in the same order as fileDataList.
            val filePaths = mutableListOf<String>()
            // The try wraps the whole loop, so an exception on one file stops all remaining
            // downloads. Paths gathered before the failure are still passed to the callback.
            try {
                // 处理微信文件数据
                for (fileData in fileDataList) {
                    val localFilePath = MgTextOCRClient.getInstance().downloadAndSaveAutoFile(
                        fileData.fileUrl,
                        getApplication(),
                        fileData.fileName
                    )
                    // A null result means that file could not be saved; it is skipped without
                    // notice to the caller.
                    if (null != localFilePath) {
                        LogUtils.e("Success to download file to filePath: $localFilePath")
                        filePaths.add(localFilePath)
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("Error processing WeChat exported files: ${e.message}")
            }
            // The callback always runs, with an empty list if nothing succeeded, on
            // viewModelScope's main dispatcher.
            callback.invoke(filePaths)
        }
    }

}
