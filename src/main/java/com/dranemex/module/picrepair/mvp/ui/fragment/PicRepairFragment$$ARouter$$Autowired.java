/*
 * Sets the fragment's generalSwitchService and vipInfoService fields by building each route path
 * through RouterManager, navigating to it, and casting the returned object to the field's type.
 * Until inject runs, both fields stay null.
 */
package com.dranemex.module.picrepair.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.ConsumableVipInfoService;
import unnamed.GeneralSwitchService;
import unnamed.RouterManager;

public class PicRepairFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    // The target must be a PicRepairFragment, otherwise this cast throws ClassCastException.
    PicRepairFragment substitute = (PicRepairFragment)target;
    substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.vipInfoService = (ConsumableVipInfoService) RouterManager.getInstance().build("/vip/service/ConsumableVipInfoService").navigation();
  }
}
