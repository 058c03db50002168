/*
 * Fills ResumeContentFragment's annotated VIP service field when the router injects into it.
 */
package com.dranemex.module.docmanager.mvvm.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import unnamed.RouterManager
import unnamed.VipService

class `ResumeContentFragment$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = RouterManager.getInstance().navigation(SerializationService::class.java)
        // Any other target type throws a ClassCastException.
        val substitute = target as ResumeContentFragment
        // The nullable cast lets a null lookup result leave the field null.
        substitute.vipInfoService = RouterManager.getInstance().build("/vip/service/VipInfoService")
                .navigation() as VipService?
    }
}
