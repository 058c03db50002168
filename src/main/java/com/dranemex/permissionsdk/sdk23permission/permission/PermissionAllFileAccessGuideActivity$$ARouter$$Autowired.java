/*
 * Injection helper for `PermissionAllFileAccessGuideActivity`: given the activity instance, it
 * looks up the switch service by route path and stores it in the activity's package-private
 * `switchService` field.
 */
package com.dranemex.permissionsdk.sdk23permission.permission;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;

public class PermissionAllFileAccessGuideActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    PermissionAllFileAccessGuideActivity substitute = (PermissionAllFileAccessGuideActivity)target;
    // The path matches the `@Autowired` name on the field; the cast throws if that route resolves
    // to a different type.
    substitute.switchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
