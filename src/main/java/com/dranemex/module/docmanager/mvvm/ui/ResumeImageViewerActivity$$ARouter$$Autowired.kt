/*
 * Injects two services into a ResumeImageViewerActivity. inject casts the given object to that
 * activity and fills vipInfoService and generalSwitchService by routing RouterManager to each
 * service path, so the activity has to call inject before it reads either field.
 */
package com.dranemex.module.docmanager.mvvm.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import unnamed.GeneralSwitchService
import unnamed.RouterManager
import unnamed.VipService

class `ResumeImageViewerActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = RouterManager.getInstance().getService(SerializationService::class.java)
        ResumeImageViewerActivity::class.java.cast(`object`)!!.vipInfoService = RouterManager.getInstance().build("/vip/service/VipInfoService").navigation() as VipService?
        ResumeImageViewerActivity::class.java.cast(`object`)!!.generalSwitchService = RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation() as GeneralSwitchService?
    }
}
