/*
 * Lazily fetches the AppComponent from the common application context on first access and throws
 * IllegalStateException if none exists.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import unnamed.AppComponent
import unnamed.AppUtils2
import unnamed.Logger2

private val appComponent: AppComponent by lazy {
    val component = AppUtils2.getAppComponent(CommonApplication.getContext())
    if (component != null) {
        Logger2.tag("OCR").log("AppComponent is initialized.")
    }
    // A Kotlin lazy whose initializer throws caches nothing, so the next access tries again.
    component
        ?: throw IllegalStateException("AppComponent should never be null")
}
