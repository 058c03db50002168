/*
 * Fills NormalSplashViewModel's two service fields by looking each one up through RouterManager by
 * its route path and casting the result. inject must be given a NormalSplashViewModel, or the cast
 * throws ClassCastException.
 */
package com.garmedex.frame.app.mvvm.gui.splash;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;
import unnamed.VipService;

public class NormalSplashViewModel$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    NormalSplashViewModel substitute = (NormalSplashViewModel)target;
    // If no service is registered at a path, the field gets whatever navigation() returns.
    substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.vipInfoService = (VipService) RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
  }
}
