/*
 * Runs after compression succeeds. It decodes the compressed file into a bitmap and sends it to
 * the OCR client, routing results to onFileConvertDataReceived and failures to
 * ImageConvertWordErrorHandler.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.content.Context
import android.graphics.BitmapFactory

import java.io.File

import unnamed.ConvertWordCallback

suspend fun imageConvertWordOnSuccess(
    file: File,
    model: DocumentDetailViewModel,
    context: Context,
    hdCroppedImagePath: String,
    callback: ConvertWordCallback
) {
    val bitmap = BitmapFactory.decodeFile(file.absolutePath)
    model.getOcrClient().performImageConvertWord(
        bitmap,
        { data -> model.onFileConvertDataReceived(data, context, hdCroppedImagePath, callback) },
        ImageConvertWordErrorHandler(model, callback)
    )
    // The compressed file is deleted as soon as performImageConvertWord returns, because only the
    // in-memory bitmap is passed on.
    file.delete()
}
