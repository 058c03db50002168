/*
 * Fills the activity's general-switch service and picture-repair task service by building their
 * router paths and navigating to them. The activity calls the router inject from initData, so both
 * fields stay unset until then.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.PicRepairCreateTaskService;
import unnamed.RouterManager;

public class ConsumableVipSuccessActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = RouterManager.getInstance().navigation(SerializationService.class);
        ConsumableVipSuccessActivity substitute = (ConsumableVipSuccessActivity)target;

        // 注入服务实例
        substitute.generalSwitchService =
        (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();

// jumpToVipTask checks this field for null before it calls createRepairTask.
substitute.picRepairCreateTaskService =
        (PicRepairCreateTaskService) RouterManager.getInstance().build("/pricepair/service/PicRepairCreateTaskService").navigation();
    }
}
