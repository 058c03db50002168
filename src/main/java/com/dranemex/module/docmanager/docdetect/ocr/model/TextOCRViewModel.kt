/*
 * Turns recognized text into a Word or PDF file, shares it and reports the outcome through
 * LiveData. exportTextToDocuments picks a converter by format string. Each converter calls
 * ImageExport with the application context and a time-stamped name, and the resulting Uri then
 * goes to ImageExport.shareSavedPdf. All work runs in viewModelScope, so it is cancelled when the
 * view model is cleared. Results are posted with postValue, so they are safe from any thread.
 */
package com.dranemex.module.docmanager.docdetect.ocr.model

import android.app.Activity
import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.docmanager.util.ImageExport
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import unnamed.BaseModel

class TextOCRViewModel(application: Application) : BaseViewModel<BaseModel>(application) {


    /**
     * Receives exceptions caught by executeWithCatch.
     */
    val errorLiveData = MutableLiveData<Exception>()

    private suspend fun exportPdf(activity: Activity,oceAllTexts:String): Uri {
        return ImageExport.convertTextToPdf(activity.applicationContext,oceAllTexts, defaultDocumentName())
    }

    private suspend fun exportWord(activity: Activity,oceAllTexts:String): Uri {

        return ImageExport.convertTextToWord(
            activity.applicationContext, oceAllTexts, defaultDocumentName()
        )
    }

    /**
     * The name is a fixed prefix plus the current time to the minute. Two exports within the same
     * minute therefore produce identical names.
     */
    private fun defaultDocumentName(): String {
        val currentTime = Date()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        return "文字文档 " + dateFormat.format(currentTime)
    }

    /**
     * Launches the block in viewModelScope and posts any Exception to errorLiveData instead of
     * letting it reach the scope.
     */
    private fun executeWithCatch(executeBlock: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                executeBlock()
            } catch (e: Exception) {
                errorLiveData.postValue(e)
            }
        }
    }

    /**
     * Set to true once the share call returns, and to false on any exception in the export,
     * including an unsupported format.
     */
    val successLiveData = MutableLiveData<Boolean>()

    // 导出文档
    fun exportTextToDocuments(activity: Activity,oceAllTexts:String,exportFormat:String) {
        // Matching is exact and case-sensitive: only "word" and "pdf" are accepted. The same
        // format string is also passed on to shareSavedPdf.
        viewModelScope.launch {
            try {
                if (exportFormat=="word"){
                    val word = exportWord(activity,oceAllTexts)
                    ImageExport.shareSavedPdf(activity, word,exportFormat)
                    successLiveData.postValue(true)

                }else if (exportFormat=="pdf"){
                    val pdfUri = exportPdf(activity,oceAllTexts)
                    ImageExport.shareSavedPdf(activity, pdfUri,exportFormat)
                    successLiveData.postValue(true)
                }else{
                    // Throwing here sends unknown formats through the same catch block, so they
                    // post false like any other failure.
                    throw IllegalArgumentException("Unsupported format: $exportFormat")
                }
            } catch (e: Exception) {
                LogUtils.e("exportDocuments--Exception---${e.message}")
                successLiveData.postValue(false)
            }
        }
    }


    /**
     * Adds nothing beyond the base class's onStart.
     */
    override fun onStart() {
        super.onStart()

    }
}
