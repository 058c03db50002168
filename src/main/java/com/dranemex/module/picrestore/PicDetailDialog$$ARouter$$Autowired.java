/*
 * Fills the service fields of a PicDetailDialog for the ARouter library. inject looks up each
 * dependency by its route path through RouterManager, casts it to the field's declared type and
 * assigns it straight onto the dialog, so those fields must stay non-private.
 */
package com.dranemex.module.picrestore;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.PicRepairCreateTaskService;
import unnamed.RouterManager;
import unnamed.ServiceProvider;
import unnamed.ConsumableVipInfoService;
import unnamed.VipService;

public class PicDetailDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    // The target must be a PicDetailDialog; any other object throws ClassCastException here.
    PicDetailDialog substitute = (PicDetailDialog)target;
    // Each route string matches the name in the @Autowired annotation on the corresponding dialog
    // field.
    substitute.vpInfoService = (VipService) RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
    substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.consumableVipInfoService = (ConsumableVipInfoService) RouterManager.getInstance().build("/vip/service/ConsumableVipInfoService").navigation();
    // This route's result is typed only as ServiceProvider; the dialog calls isReady on it when
    // choosing the HD repair flow.
    substitute.picRepairUnpaidUploadTaskService = (ServiceProvider) RouterManager.getInstance().build("/pricepair/service/UnpaidUploadTaskService").navigation();
    substitute.picRepairCreateTaskService = (PicRepairCreateTaskService) RouterManager.getInstance().build("/pricepair/service/PicRepairCreateTaskService").navigation();
  }
}
