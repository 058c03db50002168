/*
 * Sets the PicScanEngine field of a PicRestoreRefactorActivity for Dagger members injection. The
 * annotation names the exact field written, and the method is a plain assignment with no null
 * check.
 */
package com.dranemex.module.picrestore.mvp.ui;

import dagger.internal.InjectedFieldSignature;

import unnamed.PicScanEngine;

public final class PicScanEngineInjector {
    @InjectedFieldSignature("com.dranemex.module.picrestore.mvp.ui.PicRestoreRefactorActivity.mPicScanEngine")
    public static void injectMPicScanEngine(PicRestoreRefactorActivity picRestoreRefactorActivity,
                                            PicScanEngine picScanEngine) {
        picRestoreRefactorActivity.mPicScanEngine = picScanEngine;
    }
}
