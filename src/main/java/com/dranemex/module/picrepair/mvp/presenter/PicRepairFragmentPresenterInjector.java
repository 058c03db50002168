/*
 * Static helpers, each annotated in Dagger's field-injection style, that assign one dependency to
 * a package-visible field of PicRepairFragmentPresenter. The dependencies are the RxErrorHandler,
 * the Application, the AppManager, the list adapter and the function-item list. Each method stores
 * its argument directly and returns nothing. The presenter therefore holds these values only after
 * the matching method has run, and must not read the fields before that. The
 * @InjectedFieldSignature string on each method names the exact field that method writes.
 */
package com.dranemex.module.picrepair.mvp.presenter;

import android.app.Application;

import com.dranemex.module.picrepair.mvp.ui.adapter.PicRepairRcvAdapter;

import dagger.internal.InjectedFieldSignature;

import java.util.ArrayList;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import unnamed.AppManager;
import unnamed.FunctionItem;

public final class PicRepairFragmentPresenterInjector {

  @InjectedFieldSignature("com.dranemex.module.picrepair.mvp.presenter.PicRepairFragmentPresenter.mErrorHandler")
  public static void injectErrorHandler(PicRepairFragmentPresenter instance,
      RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }

  @InjectedFieldSignature("com.dranemex.module.picrepair.mvp.presenter.PicRepairFragmentPresenter.mApplication")
  public static void injectApplication(PicRepairFragmentPresenter instance,
      Application application) {
    instance.mApplication = application;
  }

  @InjectedFieldSignature("com.dranemex.module.picrepair.mvp.presenter.PicRepairFragmentPresenter.mAppManager")
  public static void injectAppManager(PicRepairFragmentPresenter instance,
      AppManager appManager) {
    instance.mAppManager = appManager;
  }

  @InjectedFieldSignature("com.dranemex.module.picrepair.mvp.presenter.PicRepairFragmentPresenter.mAdapter")
  public static void injectAdapter(PicRepairFragmentPresenter instance,
      PicRepairRcvAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  /**
   * The parameter is named mainRcvItemDataList, yet the value lands in mItemList, which is the
   * field the annotation names. The list reference is stored as given, not copied, so the
   * presenter shares it with whoever passed it in.
   */
  @InjectedFieldSignature("com.dranemex.module.picrepair.mvp.presenter.PicRepairFragmentPresenter.mItemList")
  public static void injectMainRcvItemDataList(PicRepairFragmentPresenter instance,
      ArrayList<FunctionItem> mainRcvItemDataList) {
    instance.mItemList = mainRcvItemDataList;
  }
}
