/*
 * Supplies the AppComponent from the application context, logging once it is found and throwing
 * IllegalStateException when the lookup returns null, so callers never receive null.
 */
package com.dranemex.module.docmanager.api

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import unnamed.AppComponent
import unnamed.AppUtils2
import unnamed.Logger2 as Logger

/**
 * 从 Application 中获取 AppComponent，获取不到时抛出异常
 */
private object AppComponentInitializer : () -> AppComponent {

    override fun invoke(): AppComponent =
        AppUtils2.getAppComponent(CommonApplication.getContext())?.apply {
            Logger.tag("").log("AppComponent is initialized.")
        } ?: throw IllegalStateException("AppComponent should never be null")
}
