/*
 * Fills the router-injected field of a PicEnhanceResultActivity. inject casts the target and sets
 * its generalSwitchService from the router path "/vip/service/GeneralSwitchService", after caching
 * the router's SerializationService.
 */
package com.dranemex.module.picrepair.mvvm.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;

public class PicEnhanceResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    // The cast throws ClassCastException when the object passed in is not a
    // PicEnhanceResultActivity.
    PicEnhanceResultActivity substitute = (PicEnhanceResultActivity)target;
    substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
