package com.dranemex.module.docmanager.mvvm.model

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import unnamed.AppComponent
import unnamed.AppUtils2
import unnamed.Logger2

object AppComponentProvider : () -> AppComponent {

    override fun invoke(): AppComponent {
        val application = CommonApplication.getContext()
        val appComponent = AppUtils2.getAppComponent(application)
        if (appComponent != null) {
                Logger2.tag("OCR").log("AppComponent is initialized.")
        }
        // Throwing here means callers always get a non-null component or an IllegalStateException.
        return appComponent ?: throw IllegalStateException("AppComponent should never be null")
    }
}
