/*
 * Fills FilterMultipleActivity's routed fields when the router's inject is called on it. The
 * "form_page_Key" string comes from the launching intent's extras, and the field keeps its current
 * value when the extras or the key are absent. The two service fields are then looked up by their
 * route paths.
 */
package com.dranemex.module.docmanager.docdetect.filter.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;
import unnamed.GeneralSwitchService;
import unnamed.VipService;

public class FilterMultipleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    FilterMultipleActivity substitute = (FilterMultipleActivity)target;
    substitute.formPageKey = substitute.getIntent().getExtras() == null ? substitute.formPageKey :  substitute.getIntent().getExtras().getString("form_page_Key", substitute.formPageKey);
    substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.vipInfoService = (VipService) RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
  }
}
