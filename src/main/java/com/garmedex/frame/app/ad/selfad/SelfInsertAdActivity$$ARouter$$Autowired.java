/*
 * Fills the annotated field of a SelfInsertAdActivity when RouterManager injects it. inject casts
 * the target and stores in its generalSwitchService the object built and navigated for the
 * matching route path, so a target of any other type fails the cast.
 */
package com.garmedex.frame.app.ad.selfad;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;

public class SelfInsertAdActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target)
    {
        serializationService = RouterManager.getInstance().navigation(SerializationService.class);
        SelfInsertAdActivity substitute = (SelfInsertAdActivity) target;
        substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    }
}
