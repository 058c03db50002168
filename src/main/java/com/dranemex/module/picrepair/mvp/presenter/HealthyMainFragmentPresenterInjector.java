/*
 * Dagger field-injection helpers for HealthyMainFragmentPresenter: each static method writes one
 * package-visible @Inject field of a given presenter instance, and @InjectedFieldSignature names
 * that field. They run after the presenter is constructed, since its constructor sets only the
 * model and view. Because they assign the fields directly, the class has to sit in the presenter's
 * package.
 */
package com.dranemex.module.picrepair.mvp.presenter;

import android.app.Application;

import com.dranemex.module.picrepair.mvp.ui.adapter.HealthyMainAdapter;

import dagger.internal.InjectedFieldSignature;

import java.util.ArrayList;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import unnamed.AppManager;
import unnamed.FunctionItem;

public final class HealthyMainFragmentPresenterInjector {
  @InjectedFieldSignature("com.dranemex.module.picrepair.mvp.presenter.HealthyMainFragmentPresenter.mAdapter")
  public static void injectAdapter(HealthyMainFragmentPresenter instance,
      HealthyMainAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  @InjectedFieldSignature("com.dranemex.module.picrepair.mvp.presenter.HealthyMainFragmentPresenter.mAppManager")
  public static void injectAppManager(HealthyMainFragmentPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  @InjectedFieldSignature("com.dranemex.module.picrepair.mvp.presenter.HealthyMainFragmentPresenter.mApplication")
  public static void injectApplication(HealthyMainFragmentPresenter instance,
      Application mApplication) {
    instance.mApplication = mApplication;
  }

  @InjectedFieldSignature("com.dranemex.module.picrepair.mvp.presenter.HealthyMainFragmentPresenter.mErrorHandler")
  public static void injectErrorHandler(HealthyMainFragmentPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  /**
   * Stores the caller's list reference itself, so the presenter and every other holder of that
   * list see the same entries.
   */
  @InjectedFieldSignature("com.dranemex.module.picrepair.mvp.presenter.HealthyMainFragmentPresenter.mainRcvItemDataList")
  public static void injectMainRcvItemDataList(HealthyMainFragmentPresenter instance,
      ArrayList<FunctionItem> mainRcvItemDataList) {
    instance.mainRcvItemDataList = mainRcvItemDataList;
  }
}
