/*
 * Fills a CropActivity's route fields from its launching intent and the router. The image path and
 * page key are read from the intent extras, and each keeps its current value when there are no
 * extras or the key is missing; the two service fields are looked up by route path.
 */
package com.dranemex.module.docmanager.docdetect.crop;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;
import unnamed.VipService;

public class CropActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = RouterManager.getInstance().getService(SerializationService.class);
        CropActivity substitute = (CropActivity) target;
        substitute.imagePath = substitute.getIntent().getExtras() == null ? substitute.imagePath : 
                substitute.getIntent().getExtras().getString("ImageItem_path", substitute.imagePath);
        substitute.pageKey = substitute.getIntent().getExtras() == null ? substitute.pageKey : 
                substitute.getIntent().getExtras().getString("form_page_Key", substitute.pageKey);
        // Both services are resolved by route path and cast; CropActivity checks each for null
        // before using it.
        substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
        substitute.vipInfoService = (VipService) RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
    }
}
