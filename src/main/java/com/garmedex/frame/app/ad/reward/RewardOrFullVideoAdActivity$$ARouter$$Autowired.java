/*
 * Fills the activity's two service fields by resolving the route paths named in its @Autowired
 * annotations through RouterManager.
 */
package com.garmedex.frame.app.ad.reward;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;
import unnamed.VipService;

public class RewardOrFullVideoAdActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The target is cast without a check, so inject must only be given a
    // RewardOrFullVideoAdActivity.
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    RewardOrFullVideoAdActivity substitute = (RewardOrFullVideoAdActivity)target;
    // The route strings must match the @Autowired names on the fields; the activity checks both
    // fields for null before it uses them.
    substitute.vipInfoService = (VipService) RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
    substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
