/*
 * Fills a LocalDocumentFragment's injectable fields when the router's inject is called on it. The
 * switch and VIP services are fetched by their router paths, and pageKey is read from the
 * fragment's "form_page_Key" argument, so the fragment's arguments must already be set when inject
 * runs.
 */
package com.dranemex.module.docmanager.mvvm.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import unnamed.GeneralSwitchService
import unnamed.RouterManager
import unnamed.VipService

class `LocalDocumentFragment$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = RouterManager.getInstance().getService(SerializationService::class.java)
        (target as LocalDocumentFragment).let {
            it.generalSwitchService = RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation() as GeneralSwitchService?
            it.vipInfoService = RouterManager.getInstance().build("/vip/service/VipInfoService").navigation() as VipService?
            it.pageKey = it.getArguments()!!.getString("form_page_Key")
        }
    }

}
