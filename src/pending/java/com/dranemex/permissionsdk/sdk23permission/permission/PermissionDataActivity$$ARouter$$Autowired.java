package com.dranemex.permissionsdk.sdk23permission.permission;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.h;

/**
 * ARouter injector for PermissionDataActivity.
 */
public class PermissionDataActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = h.c().g(SerializationService.class);
    PermissionDataActivity substitute = (PermissionDataActivity)target;
    // The path must match the @Autowired name; a null result leaves the switch treated as off.
    substitute.switchService = (GeneralSwitchService) h.c().a("/vip/service/GeneralSwitchService").navigation();
  }
}
