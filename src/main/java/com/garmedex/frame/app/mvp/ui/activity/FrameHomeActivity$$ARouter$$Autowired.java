/*
 * Fills the activity's @Autowired service fields by resolving each route path through
 * RouterManager. inject must run before FrameHomeActivity reads vipInfoService,
 * consumableVipService or generalSwitchService, which it does at the start of initData.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.ConsumableVipInfoService;
import unnamed.GeneralSwitchService;
import unnamed.RouterManager;
import unnamed.VipService;

public class FrameHomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    FrameHomeActivity substitute = (FrameHomeActivity)target;
    // Each build(path).navigation() result is cast to the field type, so the service registered at
    // that path must implement the matching interface.
    substitute.vipInfoService = (VipService) RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
    substitute.consumableVipService = (ConsumableVipInfoService) RouterManager.getInstance().build("/vip/service/ConsumableVipInfoService").navigation();
    substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
