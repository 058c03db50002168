package com.dranemex.module.docmanager.mvvm.model

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import unnamed.AppUtils2
import unnamed.Logger2

/**
 * Resolved once on first use; a null component throws here and nothing is cached.
 */
private val AppComponentSupplier by lazy {
    AppUtils2.getAppComponent(CommonApplication.getApplication())?.let {
        Logger2.tag("OCR").log("AppComponent is initialized.")
        it
    } ?: throw IllegalStateException("AppComponent should never be null")
}
