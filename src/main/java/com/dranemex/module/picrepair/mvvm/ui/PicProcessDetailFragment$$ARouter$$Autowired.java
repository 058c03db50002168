/*
 * When inject is given a PicProcessDetailFragment, looks up the GeneralSwitchService at its route
 * path through RouterManager and stores it in the fragment's generalSwitchService field; a target
 * of any other type fails the cast.
 */
package com.dranemex.module.picrepair.mvvm.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;

public class PicProcessDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    PicProcessDetailFragment substitute = (PicProcessDetailFragment)target;
    substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
