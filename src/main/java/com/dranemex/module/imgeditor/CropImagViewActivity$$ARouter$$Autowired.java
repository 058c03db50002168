/*
 * Fills the router-injected fields of a CropImagViewActivity. Three service fields are looked up
 * by their route paths, and the two language codes are read from the launching intent's extras.
 */
package com.dranemex.module.imgeditor;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.ConsumableVipInfoService;
import unnamed.GeneralSwitchService;
import unnamed.RouterManager;
import unnamed.VipService;

public class CropImagViewActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = RouterManager.getInstance().navigation(SerializationService.class);
        CropImagViewActivity substitute = (CropImagViewActivity) target;
        substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();

        // If the intent has no extras bundle, or the bundle lacks the key, the field keeps its
        // current value. That way the declared defaults "auto" and "zh" survive.
        substitute.fromLanguageCode = substitute.getIntent().getExtras() == null ? substitute.fromLanguageCode : substitute.getIntent().getExtras().getString("from_language_code", substitute.fromLanguageCode);
        substitute.toLanguageCode = substitute.getIntent().getExtras() == null ? substitute.toLanguageCode : substitute.getIntent().getExtras().getString("to_language_code", substitute.toLanguageCode);

        // The route paths here must match the @Autowired names on the target fields. Each result
        // is cast to that field's service type.
        substitute.consumableVipInfoService = (ConsumableVipInfoService) RouterManager.getInstance().build("/vip/service/ConsumableVipInfoService").navigation();
        substitute.vipInfoService = (VipService) RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
    }
}
