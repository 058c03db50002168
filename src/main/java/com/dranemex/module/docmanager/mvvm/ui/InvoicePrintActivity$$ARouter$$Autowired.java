/*
 * Fills an InvoicePrintActivity's routed fields: inject fetches a serialization service, reads the
 * form page key from the intent extras, and resolves two vip services by route path.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;
import unnamed.VipService;

public class InvoicePrintActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    InvoicePrintActivity substitute = (InvoicePrintActivity)target;
    // With no extras, or no "form_page_Key" entry, the field keeps its current value instead of
    // becoming null.
    substitute.formPageKey = substitute.getIntent().getExtras() == null ? substitute.formPageKey : substitute.getIntent().getExtras().getString("form_page_Key", substitute.formPageKey);
    substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.vipInfoService = (VipService) RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
  }
}
