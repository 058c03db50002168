/*
 * Static helpers that assign each of the presenter's three @Inject fields from a supplied value,
 * one method per field. They write the package-private fields directly, so this class must stay in
 * the presenter's package.
 */
package com.dranemex.module.docmanager.mvp.presenter;

import android.app.Application;

import dagger.internal.InjectedFieldSignature;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import unnamed.AppManager;

public final class PdfOcrMainFragmentPresenterInjector {
    @InjectedFieldSignature("com.dranemex.module.docmanager.mvp.presenter.PdfOcrMainFragmentPresenter.mAppManager")
    public static void injectAppManager(PdfOcrMainFragmentPresenter instance,
            AppManager mAppManager) {
        // Overwrites any earlier value, and no null check is made.
        instance.appManager = mAppManager;
    }

    @InjectedFieldSignature("com.dranemex.module.docmanager.mvp.presenter.PdfOcrMainFragmentPresenter.mApplication")
    public static void injectApplication(PdfOcrMainFragmentPresenter instance,
            Application mApplication) {
        instance.application = mApplication;
    }

    @InjectedFieldSignature("com.dranemex.module.docmanager.mvp.presenter.PdfOcrMainFragmentPresenter.mErrorHandler")
    public static void injectErrorHandler(PdfOcrMainFragmentPresenter instance,
            RxErrorHandler mErrorHandler) {
        instance.errorHandler = mErrorHandler;
    }
}
