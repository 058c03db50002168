/*
 * Fills DocumentSearchActivity's @Autowired fields from its launching intent when RouterManager
 * injects it: two serializable document lists, the page key and two int settings. A missing list
 * extra becomes null, while missing scalar extras keep the field's current default.
 */
package com.dranemex.module.docmanager.mvvm.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.dranemex.module.docmanager.database.Document

import unnamed.RouterManager

class `DocumentSearchActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = RouterManager.getInstance().navigation(SerializationService::class.java)
        val substitute = target as DocumentSearchActivity
        // The unchecked cast throws if the extra holds something other than an ArrayList.
        substitute.recentDocuments = target.getIntent().getSerializableExtra("recent_documents") as java.util.ArrayList<Document>?
        substitute.localDocuments = target.getIntent().getSerializableExtra("local_documents") as java.util.ArrayList<Document>?
        substitute.pageKey = if (target.getIntent().getExtras() == null) substitute.pageKey else target.getIntent().getExtras()!!.getString("page_key", substitute.pageKey)
        substitute.showListStyle = target.getIntent().getIntExtra("show_list_style", substitute.showListStyle)
        substitute.useDocumentFrom = target.getIntent().getIntExtra("use_document_from", substitute.useDocumentFrom)
    }
}
