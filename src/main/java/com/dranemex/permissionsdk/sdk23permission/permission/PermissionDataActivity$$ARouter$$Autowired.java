/*
 * Injection helper for `PermissionDataActivity`: it casts the target and stores the switch
 * service, looked up by route path, in its package-private `switchService` field.
 */
package com.dranemex.permissionsdk.sdk23permission.permission;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;

public class PermissionDataActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    PermissionDataActivity substitute = (PermissionDataActivity)target;
    // The path matches the `@Autowired` name on the field; a different service type at that route
    // makes the cast throw.
    substitute.switchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
