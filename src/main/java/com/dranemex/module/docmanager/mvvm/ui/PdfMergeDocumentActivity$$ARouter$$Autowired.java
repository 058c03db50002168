/*
 * Fills the activity's injected fields when RouterManager.inject is called on it. It fetches the
 * serialization service and copies the "form_page_Key" intent extra into pageKey, keeping the
 * current value when the intent has no extras or lacks the key. It then resolves both VIP services
 * by their route paths.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;
import unnamed.VipService;

public class PdfMergeDocumentActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = RouterManager.getInstance().getService(SerializationService.class);
        PdfMergeDocumentActivity substitute = (PdfMergeDocumentActivity)target;
        substitute.pageKey = substitute.getIntent().getExtras() == null ? substitute.pageKey : substitute.getIntent().getExtras().getString("form_page_Key", substitute.pageKey);
        substitute.generalSwitchService = (GeneralSwitchService)RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
        substitute.vipInfoService = (VipService)RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
    }
}
