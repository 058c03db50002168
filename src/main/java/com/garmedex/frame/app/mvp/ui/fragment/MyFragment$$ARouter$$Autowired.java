/*
 * Fills the two routed service fields of MyFragment. inject casts the target to MyFragment and
 * gives each field the object returned by navigating to the route path named in that field's
 * @Autowired annotation. It first fetches a SerializationService into its own field.
 */
package com.garmedex.frame.app.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;
import unnamed.VipService;

public class MyFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    MyFragment substitute = (MyFragment)target;
    substitute.vipInfoService = (VipService) RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
    substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
