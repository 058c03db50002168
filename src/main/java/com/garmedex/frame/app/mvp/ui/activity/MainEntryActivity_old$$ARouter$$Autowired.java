/*
 * Fills the secretInfoService field of a MainEntryActivity_old from the route
 * "/calculator/service/SecretInfoService" via RouterManager, after first looking up a
 * SerializationService.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;
import unnamed.SecretInfoService;

public class MainEntryActivity_old$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    // Any target other than a MainEntryActivity_old makes this cast throw ClassCastException.
    MainEntryActivity_old substitute = (MainEntryActivity_old)target;
    substitute.secretInfoService = (SecretInfoService) RouterManager.getInstance().build("/calculator/service/SecretInfoService").navigation();
  }
}
