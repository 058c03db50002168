/*
 * Fills the two service fields of PdfDocumentMainFragment by looking each one up through
 * RouterManager under its route path, then casting the result to the matching interface.
 */
package com.dranemex.module.docmanager.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;
import unnamed.GeneralSwitchService;
import unnamed.VipService;

public class PdfDocumentMainFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not a PdfDocumentMainFragment.
    PdfDocumentMainFragment substitute = (PdfDocumentMainFragment)target;
    substitute.generalSwitchService = (unnamed.GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.vipInfoService = (unnamed.VipService) RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
  }
}
