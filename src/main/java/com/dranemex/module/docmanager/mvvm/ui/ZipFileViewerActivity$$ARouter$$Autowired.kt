/*
 * Copies the routed arguments from the launching intent into ZipFileViewerActivity: inject reads
 * pageKey under "form_page_Key" and folderPaths under "folder_paths".
 */
package com.dranemex.module.docmanager.mvvm.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import unnamed.RouterManager

/**
 * 自动生成的路由参数注入器
 *
 */
class `ZipFileViewerActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    public override fun inject(target: Any) {
        serializationService = RouterManager.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ZipFileViewerActivity
        val bundle = substitute.intent.extras
        // With no extras bundle, pageKey keeps its current value; otherwise that value is the
        // fallback when the key is absent.
        substitute.pageKey = if (bundle == null) substitute.pageKey
            else bundle.getString("form_page_Key", substitute.pageKey)
        substitute.folderPaths = substitute.intent.getSerializableExtra("folder_paths") as ArrayList<String>?
    }
}
