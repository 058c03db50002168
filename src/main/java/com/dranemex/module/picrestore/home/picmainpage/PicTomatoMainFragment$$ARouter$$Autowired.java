/*
 * Fills the three service fields of PicTomatoMainFragment by looking each one up through
 * RouterManager at the path named in that field's @Autowired annotation. The fragment calls inject
 * in initView, before initData or onResume read those fields, and each call overwrites the earlier
 * values.
 */
package com.dranemex.module.picrestore.home.picmainpage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;
import unnamed.SecretInfoService;
import unnamed.VipService;

public class PicTomatoMainFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    PicTomatoMainFragment substitute = (PicTomatoMainFragment)target;
    substitute.secretInfoService = (SecretInfoService) RouterManager.getInstance().build("/calculator/service/SecretInfoService").navigation();
    substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.vipInfoService = (VipService) RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
  }
}
