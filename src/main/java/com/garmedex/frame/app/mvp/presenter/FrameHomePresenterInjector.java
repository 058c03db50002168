/*
 * Static setters, one for each @Inject field of FrameHomePresenter, that assign a supplied
 * dependency directly to the presenter's package-visible field. Each one is tagged with
 * InjectedFieldSignature naming the field it fills. No value is checked before it is assigned.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;

import dagger.internal.InjectedFieldSignature;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import unnamed.AppManager;

public final class FrameHomePresenterInjector {
  @InjectedFieldSignature("com.garmedex.frame.app.mvp.presenter.FrameHomePresenter.mAppManager")
  public static void injectAppManager(FrameHomePresenter instance, AppManager appManager) {
    instance.mAppManager = appManager;
  }

  @InjectedFieldSignature("com.garmedex.frame.app.mvp.presenter.FrameHomePresenter.mApplication")
  public static void injectApplication(FrameHomePresenter instance, Application application) {
    instance.mApplication = application;
  }

  @InjectedFieldSignature("com.garmedex.frame.app.mvp.presenter.FrameHomePresenter.mErrorHandler")
  public static void injectErrorHandler(FrameHomePresenter instance, RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }
}
