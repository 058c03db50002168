/*
 * Injects the two router-path service fields of MgMyFragment: inject casts the target, then
 * assigns each field by building its route path through RouterManager and casting what navigation
 * returns. It also stores the serialization service.
 */
package com.garmedex.frame.app.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;
import unnamed.VipService;

public class MgMyFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    // The cast throws ClassCastException when target is not a MgMyFragment, so this injector works
    // only for that class.
    MgMyFragment substitute = (MgMyFragment)target;
    // If a path resolves to nothing, navigation's result is cast and assigned as is. The fragment
    // therefore null-checks both services before every use.
    substitute.vipInfoService = (VipService) RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
    substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
