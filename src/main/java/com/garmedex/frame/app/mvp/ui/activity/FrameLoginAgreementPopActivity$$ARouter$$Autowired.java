/*
 * Fills the generalSwitchService field of a FrameLoginAgreementPopActivity by resolving the
 * "/vip/service/GeneralSwitchService" route through RouterManager and casting the result.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;

public class FrameLoginAgreementPopActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if the target passed in is not a
    // FrameLoginAgreementPopActivity.
    FrameLoginAgreementPopActivity substitute = (FrameLoginAgreementPopActivity)target;
    substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
