/*
 * Builds the dependency-injection helper for PicNewMainFragment. When inject runs, it looks up
 * three services by router path and assigns them to the fragment's package-visible fields. The
 * fragment reaches this code through RouterManager.inject(this) in its initView.
 */
package com.dranemex.module.picrestore.home.picmainpage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;
import unnamed.SecretInfoService;
import unnamed.VipService;

public class PicNewMainFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up on each inject but never read again in this class.
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    PicNewMainFragment substitute = (PicNewMainFragment)target;
    substitute.secretInfoService = (SecretInfoService) RouterManager.getInstance().build("/calculator/service/SecretInfoService").navigation();
    substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.vipInfoService = (VipService) RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
  }
}
