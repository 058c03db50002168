/*
 * Assigns a PicScanEngine to the presenter's package-visible mPicScanEngine field, the
 * member-injection step Dagger performs after constructing the presenter.
 */
package com.dranemex.module.picrestore.mvp.presenter;

import dagger.internal.InjectedFieldSignature;

import unnamed.PicScanEngine;

public final class PicRestoreInjector {

  @InjectedFieldSignature("com.dranemex.module.picrestore.mvp.presenter.PicRestoreRefactorPresenter.mPicScanEngine")
  public static void injectPicScanEngine(PicRestoreRefactorPresenter instance,
      PicScanEngine picScanEngine) {
    instance.mPicScanEngine = picScanEngine;
  }
}
