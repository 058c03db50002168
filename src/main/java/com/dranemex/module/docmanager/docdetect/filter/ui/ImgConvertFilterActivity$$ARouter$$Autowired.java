/*
 * Fills the activity's routed fields. pageKey comes from the intent extra form_page_Key and keeps
 * its current value when there are no extras or no such key. The switch service and the VIP
 * service are looked up by their router paths, which match the Autowired names on those fields.
 */
package com.dranemex.module.docmanager.docdetect.filter.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;
import unnamed.VipService;

public class ImgConvertFilterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    ImgConvertFilterActivity substitute = (ImgConvertFilterActivity)target;
    // getString with a default returns the old pageKey when the key is absent, so a missing extra
    // never clears a preset value.
    substitute.pageKey = substitute.getIntent().getExtras() == null ? substitute.pageKey : substitute.getIntent().getExtras().getString("form_page_Key", substitute.pageKey);
    substitute.switchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.vipInfoService = (VipService) RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
  }
}
