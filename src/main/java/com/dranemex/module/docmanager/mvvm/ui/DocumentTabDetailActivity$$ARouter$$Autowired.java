/*
 * Copies the "form_page_Key" intent extra into DocumentTabDetailActivity.formPage when inject is
 * called with that activity.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;

public class DocumentTabDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    DocumentTabDetailActivity substitute = (DocumentTabDetailActivity)target;
    // Without extras, or when the key is absent, formPage keeps its current value.
    substitute.formPage = substitute.getIntent().getExtras() == null ? substitute.formPage : substitute.getIntent().getExtras().getString("form_page_Key", substitute.formPage);
  }
}
