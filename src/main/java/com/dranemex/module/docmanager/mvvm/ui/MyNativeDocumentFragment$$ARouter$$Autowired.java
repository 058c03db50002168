/*
 * Fills a MyNativeDocumentFragment's two service fields by route lookup: inject casts the target
 * and assigns the service registered under each route path, so it must run before the fragment
 * reads vipInfoService or generalSwitchService.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;
import unnamed.VipService;

public class MyNativeDocumentFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Fetched on every inject call but not read anywhere in inject itself.
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    MyNativeDocumentFragment substitute = (MyNativeDocumentFragment)target;
    substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().route("/vip/service/GeneralSwitchService").navigation();
    substitute.vipInfoService = (VipService) RouterManager.getInstance().route("/vip/service/VipInfoService").navigation();
  }
}
