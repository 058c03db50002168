/*
 * Fills the router-supplied service fields of a FrameAboutActivity: inject resolves the
 * serialization service, then looks up the VIP info and general switch services by route path.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;
import unnamed.VipService;

public class FrameAboutActivity$$ARouter$$Autowired implements ISyringe { 
  private SerializationService serializationService; 

  @Override 
  public void inject(Object target) { 
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    // The target must be a FrameAboutActivity, or this cast throws ClassCastException.
    FrameAboutActivity substitute = (FrameAboutActivity)target; 
    // Each lookup by route path is cast straight to the field type and assigned to the
    // package-visible field of the same name.
    substitute.vipInfoService = (VipService) RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
    substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  } 
}
