/*
 * Starts a multi-file upload. It builds a base path from the NcoId plus "/android/" and creates an
 * empty result list. It passes both, with the files and client, to MultipleFilesUploadItemBlock,
 * which runs on the IO dispatcher of the caller's scope.
 */
package com.dranemex.module.docmanager.api

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import java.io.File

/**
 * 多文件上传Block类
 * 对应流程：获取路径；在当前协程作用域中启动上传；
 */
class PerformMultipleFilesUploadBlock(
    private val files: List<File>,
    private val client: MgTextOCRClient,
    private val onError: (Exception) -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {

            // 构造基础路径
            val path = HttpCommonDataUtil.getNcoId() + "/android/"
            // The list is handed to the item block and is not read again in this class.
            val resultPathList: MutableList<String> = mutableListOf()

            // 初始化多文件上传Block
            val uploadBlock = MultipleFilesUploadItemBlock(
                files,
                resultPathList,
                onError,
                client,
                path
            )

            // invoke returns once the coroutine is launched and does not wait for the uploads.
            // Exceptions inside the coroutine are not caught by this try.
            scope.launch(Dispatchers.IO) {
                uploadBlock.invoke(this);
            }


        } catch (e: Exception) {
            LogUtils.e("Failed to initialize multiple files upload: ${e.message}")
            onError(e)
        }
    }
}
