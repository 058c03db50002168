/*
 * Fills the annotated fields of a PDFPrintActivity from its launching intent when inject is given
 * that activity; any other object fails the cast. formPage keeps its current value unless the
 * extras hold a string under form_page_Key, and vipInfoService is assigned from the
 * /vip/service/VipInfoService route.
 */
package com.dranemex.module.docmanager.mvvm.ui

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import unnamed.RouterManager
import unnamed.VipService

public class `PDFPrintActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  public override fun inject(`object`: Any) {
    serializationService = RouterManager.getInstance().navigation(SerializationService::class.java)
    val activity = `object` as com.dranemex.module.docmanager.mvvm.ui.PDFPrintActivity
    val extras = activity.intent.extras
    activity.formPage = if (extras == null) activity.formPage else extras.getString("form_page_Key", activity.formPage)
    if (null != serializationService) {
      // filePaths is parsed from the import_document_path string extra as a MutableList<String>.
      // Without a SerializationService it keeps its old value, and only an error is logged.
      activity.filePaths =  serializationService!!.parseObject(activity.intent.getStringExtra("import_document_path"), object : TypeWrapper<MutableList<String>>(){}.getType())
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'filePaths' in class 'PDFPrintActivity' , then you should implement 'SerializationService' to support object auto inject!")
    }
    activity.vipInfoService = RouterManager.getInstance().build("/vip/service/VipInfoService").navigation() as VipService?
  }
}
