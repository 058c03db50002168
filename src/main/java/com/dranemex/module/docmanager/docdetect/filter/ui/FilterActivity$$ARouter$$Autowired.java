/*
 * Copies launch data from a FilterActivity's Intent into its annotated fields and looks up the two
 * VIP-related services by route path. When the Intent has no extras bundle, each string field
 * keeps the value it already holds. The route navigations fill the two service fields, and
 * FilterActivity checks them for null before every use.
 */
package com.dranemex.module.docmanager.docdetect.filter.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GeneralSwitchService;
import unnamed.RouterManager;
import unnamed.VipService;

public class FilterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    FilterActivity substitute = (FilterActivity)target;
    // The default passed to getString is the field's own current value, so a missing key keeps
    // "auto" and "zh" for the language codes and leaves the path and page key at their prior
    // values.
    substitute.fromLanguageCode = substitute.getIntent().getExtras() == null ? substitute.fromLanguageCode : substitute.getIntent().getExtras().getString("from_language_code", substitute.fromLanguageCode);
    substitute.toLanguageCode = substitute.getIntent().getExtras() == null ? substitute.toLanguageCode : substitute.getIntent().getExtras().getString("to_language_code", substitute.toLanguageCode);
    substitute.imagePath = substitute.getIntent().getExtras() == null ? substitute.imagePath : substitute.getIntent().getExtras().getString("ImageItem_path", substitute.imagePath);
    substitute.pageKey = substitute.getIntent().getExtras() == null ? substitute.pageKey : substitute.getIntent().getExtras().getString("form_page_Key", substitute.pageKey);
    substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.vipInfoService = (VipService) RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
  }
}
