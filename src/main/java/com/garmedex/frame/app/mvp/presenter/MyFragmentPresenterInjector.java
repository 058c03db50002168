/*
 * Static setters, one for each @Inject field of MyFragmentPresenter, that assign a supplied
 * dependency directly to the presenter's package-visible field. Each one is tagged with
 * InjectedFieldSignature naming its field. No value is checked first.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;

import dagger.internal.InjectedFieldSignature;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import unnamed.AppManager;

public final class MyFragmentPresenterInjector {
  @InjectedFieldSignature("com.garmedex.frame.app.mvp.presenter.MyFragmentPresenter.mAppManager")
  public static void injectAppManager(MyFragmentPresenter instance, AppManager appManager) {
    instance.mAppManager = appManager;
  }

  @InjectedFieldSignature("com.garmedex.frame.app.mvp.presenter.MyFragmentPresenter.mApplication")
  public static void injectApplication(MyFragmentPresenter instance, Application application) {
    instance.mApplication = application;
  }

  @InjectedFieldSignature("com.garmedex.frame.app.mvp.presenter.MyFragmentPresenter.mErrorHandler")
  public static void injectErrorHandler(MyFragmentPresenter instance, RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }
}
