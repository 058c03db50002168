/*
 * Copies launch data and services into the @Autowired fields of a ScanUploadStatusActivity passed
 * to inject: the page key and image path list come from its Intent, and the two services are
 * looked up by route path.
 */
package com.dranemex.module.docmanager.docdetect.filter.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.ArrayList;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;
import unnamed.VipService;

public class ScanUploadStatusActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    ScanUploadStatusActivity substitute = (ScanUploadStatusActivity)target;
    // When the Intent has no extras, or no "form_page_Key" entry, formPageKey keeps its current
    // value instead of being overwritten with null.
    substitute.formPageKey = substitute.getIntent().getExtras() == null ? substitute.formPageKey : substitute.getIntent().getExtras().getString("form_page_Key", substitute.formPageKey);
    // The route paths match the names in the activity's @Autowired annotations.
    substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.vipInfoService = (VipService) RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
    // getSerializableExtra gives null when "ImageItem_list" is absent, so imagePaths can be null
    // afterwards.
    substitute.imagePaths = (ArrayList<String>) substitute.getIntent().getSerializableExtra("ImageItem_list");
  }
}
