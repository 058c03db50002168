package com.dranemex.module.docmanager.mvvm.model

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import unnamed.AppComponent
import unnamed.AppUtils2
import unnamed.Logger2

/**
 * Built once on first access; a null component throws, and the next access tries again.
 */
internal val appComponent: AppComponent by lazy {
    AppUtils2.getAppComponent(CommonApplication.getAppContext())
        ?.also { Logger2.tag("OCR").debug("AppComponent is initialized.") }
        ?: throw IllegalStateException("AppComponent should never be null")
}
