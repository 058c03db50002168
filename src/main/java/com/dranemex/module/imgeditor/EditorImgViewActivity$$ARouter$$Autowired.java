/*
 * Fills the router-injected service fields of an EditorImgViewActivity by looking each one up
 * through RouterManager by its route path. The activity's initData calls RouterManager inject on
 * itself, then reads these fields in isShowVip and when launching the picker.
 */
package com.dranemex.module.imgeditor;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;
import unnamed.VipService;

public class EditorImgViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    // The target must be an EditorImgViewActivity, or this cast throws ClassCastException.
    EditorImgViewActivity substitute = (EditorImgViewActivity)target;
    // Each field gets the object its route resolves to, cast to the field's type; isShowVip checks
    // both fields for null before use.
    substitute.vipInfoService = (VipService) RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
    substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
