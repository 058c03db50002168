/*
 * Writes a text string to a Word or PDF document through ImageExport, then passes the resulting
 * Uri to ImageExport.shareSavedPdf, all inside viewModelScope coroutines. exportTextToDocuments
 * reports the outcome as true or false on resultLiveData instead of throwing. executeWithCatch
 * instead forwards any caught exception to exceptionLiveData. Both export helpers share a title
 * built from the current local time.
 */
package com.dranemex.module.docmanager.docdetect.translation.model

import android.app.Activity
import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.util.ImageExport
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import unnamed.BaseModel

class TranslationViewModel(application: Application) : BaseViewModel<BaseModel>(application) {

    private val ocrClient = MgTextOCRClient.getInstance()
    /**
     * Receives exceptions caught by executeWithCatch. postValue is used because the value is set
     * from inside a coroutine, and observers get it on the main thread.
     */
    val exceptionLiveData = MutableLiveData<Exception>()

    /**
     * Set to true after both export and share finish, and to false if any step throws.
     */
    val resultLiveData = MutableLiveData<Boolean>()

    override fun onStart() {
        super.onStart()
    }

    private suspend fun exportPdfFile(activity: Activity, value: String): Uri {
        return ImageExport.convertTextToPdf(activity.applicationContext, value, buildExportTitle())
    }

    private suspend fun exportWordFile(activity: Activity, value: String): Uri {
        return ImageExport.convertTextToWord(activity.applicationContext, value, buildExportTitle())
    }

    private fun buildExportTitle(): String {
        // The time has minute resolution and uses the device locale, so the title is the fixed
        // prefix followed by a yyyy-MM-dd HH:mm stamp.
        val timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date())
        return "翻译 $timestamp"
    }

    /**
     * Runs the block in viewModelScope. Any Exception it throws is posted to exceptionLiveData
     * instead of escaping the coroutine.
     */
    private fun executeWithCatch(executeBlock: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                executeBlock()
            } catch (e: Exception) {
                exceptionLiveData.postValue(e)
            }
        }
    }


    /**
     * exportFormat must be exactly "word" or "pdf", matched case-sensitively. Any other value
     * throws IllegalArgumentException, which the catch below turns into a logged false result.
     */
    fun exportTextToDocuments(activity: Activity, oceAllTexts: String, exportFormat: String) {
        viewModelScope.launch {
            try {

                val uri = when (exportFormat) {
                    "word" -> {
                        exportWordFile(
                            activity = activity,
                            value = oceAllTexts
                        )
                    }

                    "pdf" -> {
                        exportPdfFile(activity = activity, value = oceAllTexts)
                    }

                    else -> throw IllegalArgumentException("Unsupported format: $exportFormat")
                }
                // Sharing runs only after the document has been written. The format string is
                // forwarded unchanged.
                ImageExport.shareSavedPdf(activity, uri, exportFormat)
                resultLiveData.postValue(true)
            } catch (e: Exception) {
                // On this path a failure is only logged by its message and reported as false;
                // exceptionLiveData is not touched.
                LogUtils.e("exportDocuments--Exception---"+e.message)
                resultLiveData.postValue(false)
            }
        }
    }

}
