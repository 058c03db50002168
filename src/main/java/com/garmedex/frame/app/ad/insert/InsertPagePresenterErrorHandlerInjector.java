/*
 * Assigns the presenter's injected RxErrorHandler field directly. The annotation names that field
 * for Dagger, and the field is package-private, so this helper in the same package can set it.
 */
package com.garmedex.frame.app.ad.insert;

import dagger.internal.InjectedFieldSignature;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class InsertPagePresenterErrorHandlerInjector {
  @InjectedFieldSignature("com.garmedex.frame.app.ad.insert.InsertPagePresenter.mErrorHandler")
  public static void injectErrorHandler(InsertPagePresenter instance,
      RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }
}
