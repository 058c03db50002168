/*
 * Fills the route-bound fields of EasypayVipAgreementPopActivity: inject casts the target and sets
 * generalSwitchService to the object returned by navigating to
 * "/vip/service/GeneralSwitchService".
 */
package com.dranemex.module.vip.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;
import unnamed.GeneralSwitchService;

public class EasypayVipAgreementPopActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    // The cast throws ClassCastException for any other target type.
    EasypayVipAgreementPopActivity substitute = (EasypayVipAgreementPopActivity)target;
    substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
