/*
 * Fills a PdfOcrMainFragment's routed fields when inject is called. It fetches a serialization
 * service, then casts the target and resolves the general switch service by its route path into
 * the fragment's package-visible field.
 */
package com.dranemex.module.docmanager.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;

public class PdfOcrMainFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    PdfOcrMainFragment substitute = (PdfOcrMainFragment)target;
    substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
