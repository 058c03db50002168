package com.dranemex.module.docmanager.mvvm.model

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import unnamed.AppComponent
import unnamed.AppUtils2
import unnamed.Logger2

/**
 * Runs on every call, so the lookup and the log line repeat each time. A null component throws
 * instead of returning.
 */
val appComponentProvider: () -> AppComponent = {
    val appComponent = AppUtils2.getAppComponent(CommonApplication.getContext())
        ?: throw IllegalStateException("AppComponent should never be null")
    Logger2.tag("OCR").log("AppComponent is initialized.")
    appComponent
}
