/*
 * A singleton progress callback that only writes each reported percentage to the debug log.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

internal object MergeProgressLogger : (Int) -> Unit {
    override fun invoke(progress: Int) {
        LogUtils.d("合并进度: $progress%")
    }
}
