/*
 * Injector run by RouterManager.inject for PermissionRepairGuideActivity. It resolves the
 * /vip/service/GeneralSwitchService route, casts the result to GeneralSwitchService and assigns it
 * to the activity's package-private field.
 */
package com.dranemex.permissionsdk.sdk23permission.permission;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;

public class PermissionRepairGuideActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    PermissionRepairGuideActivity substitute = (PermissionRepairGuideActivity)target;
    // The cast throws ClassCastException if the route returns some other type.
    substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
