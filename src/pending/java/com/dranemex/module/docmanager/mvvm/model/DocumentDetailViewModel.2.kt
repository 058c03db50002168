package com.dranemex.module.docmanager.mvvm.model

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.bean.FileConvertData
import com.dranemex.module.docmanager.database.Document
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DocumentDetailViewModel : ViewModel() {



    /**
     * 大文件转换为Word格式
     * @param scope 协程作用域
     * @param file 要转换的文件
     * @param password 文档密码
     * @param document 原始文档对象
     * @param targetType 目标转换类型
     * @param callback 转换回调
     */
    private suspend fun performBigFileConversion(
        scope: CoroutineScope,
        file: File,
        password: String,
        document: Document,
        targetType: String,
        callback: BigFileConvertListener
    ) {
        // The body waits here until performBigPdfConvertWord returns. Exceptions thrown directly
        // by that call go to the catch below, and errors it reports later go to the failure
        // lambda.
        withContext(Dispatchers.IO) {
            try {
                // 使用OCRClient的大文件转换功能
                // 直接调用suspend函数，协程会自动处理异步操作
                MgTextOCRClient.getInstance()
                    .performBigPdfConvertWord(
                        scope, file, password,
                        { convertedFile ->
                            document.filePath = ""
                            document.fileName = convertedFile.name
                            document.updateTime = System.currentTimeMillis()
                            document.converToOffice = 0
                            val activity = getActivity()
                            if(activity is DocumentDetailExActivity){
                                (activity as DocumentDetailExActivity).fileConverToOffice()
                            }
                            // 更新数据库
                            launch(Dispatchers.IO) {
                                callUpdateDocument(document)
                                // 回到主线程通知成功
                                launch(Dispatchers.Main) {
                                    callback.onSuccess(convertedFile.absolutePath)
                                }
                            }
                        },
                        { exception ->
                            launch {
                                handleConversionError(exception, document, callback)
                            }
                        },
                        document,
                        targetType
                    )
            } catch (e: Exception) {
                handleConversionError(e, document, callback)
            }
        }
    }
    
    /**
     * 下载编辑文件
     */
    private fun performDownEditFileEditFile(fileVersionId: String, context: Context, file: File) {
        viewModelScope.launch {
            // Waits 5 s before requesting the edited file. Clearing the ViewModel during the wait
            // cancels the request.
            delay(5000)
            LogUtils.d("performDownEditFileEditFile: 开始下载编辑文件，fileVersionId: $fileVersionId")
            
            ocrClient.performDownEditFile(
                fileVersionId = fileVersionId,
                onSuccess = { editFileUrl ->
                    LogUtils.d("performDownEditFileEditFile: 获取到编辑文件URL: $editFileUrl")
                    
                    // 在主线程中启动协程
                    viewModelScope.launch {
                        // 下载文件，使用原始文件名作为文件名
                        val downloadedFilePath = ocrClient.downloadAndSaveNamedFile(
                            fileUrl = editFileUrl,
                            context = context,
                            fileName = file.name
                        )
                        
                        // A null path means the download failed. In that case edit mode stays on
                        // and the database is left unchanged.
                        if (downloadedFilePath != null) {
                            LogUtils.d("performDownEditFileEditFile: 下载成功，文件路径: $downloadedFilePath，开始更新数据库")
                            callUpdateDocumentInDatabase(downloadedFilePath)
                            // Setting value directly needs the main thread, which
                            // viewModelScope.launch uses by default.
                            editModeLiveData.value=false
                        } else {
                            LogUtils.e("performDownEditFileEditFile: 下载文件失败，文件路径为null")
                        }
                        
                        LogUtils.d("performDownEditFileEditFile: 完成")
                        // Runs after both success and failure, so the update flag is always reset.
                        databaseUpdateLiveData.postValue(false)
                    }
                },
                onFailure = { exception ->
                    LogUtils.e("performDownEditFileEditFile: 下载编辑文件出错，Exception: ${exception.message}")
                }
            )
        }
    }

    /**
     * 处理文件转换完成的回调
     * @param data 文件转换数据
     * @param context 上下文对象
     * @param hdCroppedImagePath 裁剪后的高清图片路径
     * @param callback 转换监听器
     */
    private fun onFileConvertDataReceived(
        data: FileConvertData,
        context: Context,
        hdCroppedImagePath: String,
        callback: ConvertWordListener
    ) {
        LogUtils.e("performImageConvertWord---FileConvertData-----$data")
        
        // 在IO线程中处理文件下载和转换
        viewModelScope.launch(Dispatchers.IO) {
            // This local variable hides the ocrClient property for the rest of this coroutine.
            val ocrClient = MgTextOCRClient.getInstance()
            
            // 下载转换后的文件
            val downloadFilePath = ocrClient.downloadAndSaveFile(data.fileUrl, context)
            
            // Both onError and onSuccess are called on an IO thread, so listeners must switch
            // threads before touching the UI.
            if (downloadFilePath == null) {
                // 通知转换失败
                callback.onError("文件转换失败")
                return@launch
            }
            
            // 导入图片到Word文档
            val downId = callImportImageToWord(hdCroppedImagePath, downloadFilePath)
            
            // 检查导入是否成功
            if (downId != -1L) {
                ToastUtils.v("图片转换成功的文档")
                callback.onSuccess(downloadFilePath)
            } else {
                callback.onError("文件转换失败")
            }
        }
    }
}
