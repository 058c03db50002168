/*
 * Fills the three service fields of MainActivity by building each field's route path through
 * RouterManager and casting the navigation result to that field's type; MainActivity checks each
 * field for null afterwards.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.GankInfoService;
import unnamed.RouterManager;
import unnamed.ZhihuInfoService;
import unnamed.GoldInfoService;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    // The target is cast without a check, so inject works only when handed a MainActivity.
    MainActivity substitute = (MainActivity)target;
    substitute.zhihuInfoService = (ZhihuInfoService) RouterManager.getInstance().build("/zhihu/service/ZhihuInfoService").navigation();
    substitute.gankInfoService = (GankInfoService) RouterManager.getInstance().build("/gank/service/GankInfoService").navigation();
    substitute.goldInfoService = (GoldInfoService) RouterManager.getInstance().build("/gold/service/GoldInfoService").navigation();
  }
}
