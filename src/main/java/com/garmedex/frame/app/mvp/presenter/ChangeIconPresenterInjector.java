/*
 * Static setters, one for each @Inject field of ChangeIconPresenter, that assign a supplied
 * dependency directly to the presenter's package-visible field. Each method is tagged with
 * InjectedFieldSignature naming the field it fills. None of them checks for null or an earlier
 * value.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;

import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;
import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;

import dagger.internal.InjectedFieldSignature;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import unnamed.AppManager;

public final class ChangeIconPresenterInjector {
  /**
   * The adapter has to be in place before initListener runs, since that method registers its click
   * handler on it.
   */
  @InjectedFieldSignature("com.garmedex.frame.app.mvp.presenter.ChangeIconPresenter.mAdapter")
  public static void injectAdapter(ChangeIconPresenter instance, ChangeIconAdapter adapter) {
    instance.mAdapter = adapter;
  }

  @InjectedFieldSignature("com.garmedex.frame.app.mvp.presenter.ChangeIconPresenter.mAppManager")
  public static void injectAppManager(ChangeIconPresenter instance, AppManager appManager) {
    instance.mAppManager = appManager;
  }

  @InjectedFieldSignature("com.garmedex.frame.app.mvp.presenter.ChangeIconPresenter.mApplication")
  public static void injectApplication(ChangeIconPresenter instance, Application application) {
    instance.mApplication = application;
  }

  @InjectedFieldSignature("com.garmedex.frame.app.mvp.presenter.ChangeIconPresenter.mErrorHandler")
  public static void injectErrorHandler(ChangeIconPresenter instance, RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }

  /**
   * The list reference itself is assigned, so the supplier and the presenter share the one object
   * that buildIconList appends to.
   */
  @InjectedFieldSignature("com.garmedex.frame.app.mvp.presenter.ChangeIconPresenter.mList")
  public static void injectList(ChangeIconPresenter instance, List<ChangeIconBean> list) {
    instance.mList = list;
  }
}
