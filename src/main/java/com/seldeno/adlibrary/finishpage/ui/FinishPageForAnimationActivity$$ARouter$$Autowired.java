/*
 * Fills the vipService field of a FinishPageForAnimationActivity by navigating to the
 * VipInfoService route and casting the result; inject must be given that activity, as the cast
 * fails for any other object.
 */
package com.seldeno.adlibrary.finishpage.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;
import unnamed.VipService;

public class FinishPageForAnimationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    FinishPageForAnimationActivity substitute = (FinishPageForAnimationActivity)target;
    substitute.vipService = (VipService) RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
  }
}
