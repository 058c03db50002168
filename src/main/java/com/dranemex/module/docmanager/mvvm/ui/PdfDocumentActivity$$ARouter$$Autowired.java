/*
 * Copies intent extras and router-provided services into a PdfDocumentActivity when the activity
 * asks the router to inject it. Each of the three string fields is read only when an extras bundle
 * exists, and the field's current value is the fallback, so a missing key keeps the field
 * initializer's value. The two service fields are looked up by route path and cast.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;
import unnamed.VipService;

public class PdfDocumentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    PdfDocumentActivity substitute = (PdfDocumentActivity)target;
    // The key "form_page_Key" must match the @Autowired name on the field exactly, including case.
    substitute.formPageKey = substitute.getIntent().getExtras() == null ? substitute.formPageKey : substitute.getIntent().getExtras().getString("form_page_Key", substitute.formPageKey);
    substitute.fromLanguage = substitute.getIntent().getExtras() == null ? substitute.fromLanguage : substitute.getIntent().getExtras().getString("from_language_code", substitute.fromLanguage);
    substitute.toLanguage = substitute.getIntent().getExtras() == null ? substitute.toLanguage : substitute.getIntent().getExtras().getString("to_language_code", substitute.toLanguage);
    substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.vipInfoService = (VipService) RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
  }
}
