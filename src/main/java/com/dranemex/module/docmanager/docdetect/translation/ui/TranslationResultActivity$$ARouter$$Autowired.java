/*
 * Fills the two `@Autowired` service fields of a `TranslationResultActivity`. `inject` looks each
 * one up by its router path and casts the result to the field's type. A target of any other class
 * makes the cast throw `ClassCastException`.
 */
package com.dranemex.module.docmanager.docdetect.translation.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;
import unnamed.VipService;

public class TranslationResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    TranslationResultActivity substitute = (TranslationResultActivity)target;
    // These paths are the same strings as the `@Autowired` names on the activity's fields.
    substitute.vipInfoService = (VipService)RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
    substitute.generalSwitchService = (GeneralSwitchService)RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
