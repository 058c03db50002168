/*
 * Copies the intent extras "accelerate_repair_func_from" and "ImageItem_path" into the same-named
 * fields of an UploadStatusActivity. A field keeps its current value when the intent has no extras
 * bundle.
 */
package com.dranemex.module.picrepair.mvvm.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;

public class UploadStatusActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    UploadStatusActivity substitute = (UploadStatusActivity)target;
    // getString with a default returns the field's existing value when the key is missing, so an
    // absent extra does not clear the field.
    substitute.accelerateRepairFuncFrom = substitute.getIntent().getExtras() == null ? substitute.accelerateRepairFuncFrom : substitute.getIntent().getExtras().getString("accelerate_repair_func_from", substitute.accelerateRepairFuncFrom);
    substitute.imagePath = substitute.getIntent().getExtras() == null ? substitute.imagePath : substitute.getIntent().getExtras().getString("ImageItem_path", substitute.imagePath);
  }
}
