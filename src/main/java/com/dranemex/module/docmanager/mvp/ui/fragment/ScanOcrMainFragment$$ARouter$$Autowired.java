/*
 * Fills the route-annotated field of ScanOcrMainFragment. inject casts its target to that
 * fragment, so any other target type throws ClassCastException. It then sets vipSwitchService to
 * whatever navigating to the service's route path returns.
 */
package com.dranemex.module.docmanager.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;

public class ScanOcrMainFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = RouterManager.getInstance().getService(SerializationService.class);
        ScanOcrMainFragment substitute = (ScanOcrMainFragment) target;
        substitute.vipSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    }
}
