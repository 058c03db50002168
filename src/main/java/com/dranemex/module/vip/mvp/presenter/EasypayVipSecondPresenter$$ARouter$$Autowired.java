/*
 * Fills the presenter's two service fields by building a router path for each and navigating to
 * it. The presenter's constructor starts this through the router's inject call, so both fields are
 * set before any presenter method reads them.
 */
package com.dranemex.module.vip.mvp.presenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;
import unnamed.VipService;

public class EasypayVipSecondPresenter$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = RouterManager.getInstance().navigation(SerializationService.class);
        // The cast expects the object passed to inject to be an EasypayVipSecondPresenter; any
        // other object throws ClassCastException here.
        EasypayVipSecondPresenter substitute = (EasypayVipSecondPresenter)target;

        // VIP服务注入
        substitute.vpInfoService = 
        (VipService) RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();

        // 通用配置服务注入  
        substitute.generalSwitchService = 
        (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    }
}
