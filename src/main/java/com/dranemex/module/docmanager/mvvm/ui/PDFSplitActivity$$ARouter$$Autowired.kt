package com.dranemex.module.docmanager.mvvm.ui

import com.alibaba.android.arouter.facade.template.ISyringe
import unnamed.RouterManager
import unnamed.VipService

/** Fills PDFSplitActivity's @Autowired VIP service when the page calls inject(this). */
class `PDFSplitActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        (target as PDFSplitActivity).vipInfoService = RouterManager.getInstance().build("/vip/service/VipInfoService").navigation() as VipService?
    }
}
