/*
 * Fills the two service fields of a PicRestoreRefactorActivity by looking each one up by route
 * path through RouterManager. inject receives the target as Object and casts it, so any other
 * target type throws ClassCastException. It also resolves a SerializationService by type and
 * stores it in a field.
 */
package com.dranemex.module.picrestore.mvp.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;
import unnamed.VipService;

public class PicRestoreRefactorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    PicRestoreRefactorActivity substitute = (PicRestoreRefactorActivity)target;
    // Both services are found by path string and cast, so the path must map to a provider of the
    // matching interface.
    substitute.vpInfoService = (VipService) RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
    substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
