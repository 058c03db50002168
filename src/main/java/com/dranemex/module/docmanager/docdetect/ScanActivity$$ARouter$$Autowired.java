/*
 * Fills a ScanActivity's injectable members from the router. It fetches a SerializationService,
 * resolves the two services by route path, then copies four extras from the launching intent into
 * fields. Each extra read passes the field's current value as the default, so a missing extra
 * keeps the field's initializer value.
 */
package com.dranemex.module.docmanager.docdetect;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;
import unnamed.VipService;

public class ScanActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    ScanActivity substitute = (ScanActivity)target;
    substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.vipInfoService = (VipService) RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
    // pageKey is read through the extras bundle, so a missing bundle keeps the current value
    // instead of failing.
    substitute.pageKey = substitute.getIntent().getExtras() == null ? substitute.pageKey : substitute.getIntent().getExtras().getString("form_page_Key", substitute.pageKey);
    substitute.retakingPhoto = substitute.getIntent().getBooleanExtra("isRetakingPhoto", substitute.retakingPhoto);
    substitute.addingNewPhoto = substitute.getIntent().getBooleanExtra("isAddingNewPhoto", substitute.addingNewPhoto);
    substitute.fromMultiImage = substitute.getIntent().getBooleanExtra("fromMultiImageActivity", substitute.fromMultiImage);
  }
}
