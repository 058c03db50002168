/*
 * Copies routed values into the SubmitStatusActivity passed to inject. It sets the switch service,
 * looked up by router path, and the image path, taken from the launching intent's extras.
 */
package com.dranemex.module.picrepair.mvvm.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;

public class SubmitStatusActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    SubmitStatusActivity substitute = (SubmitStatusActivity)target;
    substitute.generalSwitchService = (GeneralSwitchService)RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    // With no extras, or no ImageItem_path key, the field keeps its current value, because that
    // value is both the fallback and the getString default.
    substitute.imagePath = substitute.getIntent().getExtras() == null ? substitute.imagePath : substitute.getIntent().getExtras().getString("ImageItem_path", substitute.imagePath);
  }
}
