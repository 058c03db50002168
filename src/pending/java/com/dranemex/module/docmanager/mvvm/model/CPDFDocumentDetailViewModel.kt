/*
 * Holds lazily resolved app-wide dependencies: the AppComponent, taken from the common application
 * context, and through it an OkHttp client. Resolving the client forces the component first.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.app.Application
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import unnamed.AppComponent
import unnamed.AppUtils2
import unnamed.BaseModel
import unnamed.Logger2 as Logger

class CPDFDocumentDetailViewModel(application: Application) : BaseViewModel<BaseModel>(application) {
    private val tag = "CPDFDocumentDetailViewModel"
    /**
     * Throws if no component is available, and the log line is written only on success; Kotlin's
     * lazy runs the initializer again on the next access after a throw.
     */
    private val appComponentLazy = lazy {
        AppUtils2.getAppComponent(CommonApplication.getContext())?.also {
            Logger.tag("OCR").log("AppComponent is initialized.")
        } ?: throw IllegalStateException("AppComponent should never be null")
    }
    private val clientLazy = lazy {
        requireAppComponent().okHttpClient
    }

    private fun requireAppComponent(): AppComponent = appComponentLazy.value
}
