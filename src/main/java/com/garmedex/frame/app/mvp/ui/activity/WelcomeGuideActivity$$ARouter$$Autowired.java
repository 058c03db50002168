/*
 * Fills the @Autowired field of WelcomeGuideActivity: inject casts the target to that activity,
 * then assigns its generalSwitchService by building the "/vip/service/GeneralSwitchService" route
 * through RouterManager and casting the navigation result. A target of any other type makes the
 * cast throw.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;

public class WelcomeGuideActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    WelcomeGuideActivity substitute = (WelcomeGuideActivity)target;
    substitute.generalSwitchService = (GeneralSwitchService)RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
