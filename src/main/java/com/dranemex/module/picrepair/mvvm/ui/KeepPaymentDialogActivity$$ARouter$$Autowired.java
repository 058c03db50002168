/*
 * Fills the router-injected field of a KeepPaymentDialogActivity. inject casts the target and sets
 * its createTaskService to whatever the router returns for the path
 * "/pricepair/service/PicRepairCreateTaskService", after caching the router's
 * SerializationService.
 */
package com.dranemex.module.picrepair.mvvm.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.PicRepairCreateTaskService;
import unnamed.RouterManager;

public class KeepPaymentDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    // The cast throws ClassCastException when the object passed in is not a
    // KeepPaymentDialogActivity.
    KeepPaymentDialogActivity substitute = (KeepPaymentDialogActivity)target;
    substitute.createTaskService = (PicRepairCreateTaskService) RouterManager.getInstance().build("/pricepair/service/PicRepairCreateTaskService").navigation();
  }
}
