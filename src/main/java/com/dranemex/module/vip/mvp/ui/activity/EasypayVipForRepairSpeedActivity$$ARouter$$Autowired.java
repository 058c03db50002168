/*
 * Fills the route-injected field of EasypayVipForRepairSpeedActivity. inject looks up the
 * SerializationService through RouterManager, casts the target to that activity and sets
 * generalSwitchService from the "/vip/service/GeneralSwitchService" route.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;

public class EasypayVipForRepairSpeedActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException when target is not this activity.
    EasypayVipForRepairSpeedActivity substitute = (EasypayVipForRepairSpeedActivity)target;
    substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
