package com.dranemex.module.docmanager.util

import com.dranemex.module.docmanager.bean.DocumentLabelType

/** What a list page asks the chat app's mini program for: which file kinds, and how many. */
object WechatImportUtils {
    fun getFileType(labelType: Int): String = when (labelType) {
        DocumentLabelType.TYPE_PDF -> "pdf"
        DocumentLabelType.TYPE_DOC -> "doc,docx"
        DocumentLabelType.TYPE_PPT -> "ppt,pptx"
        DocumentLabelType.TYPE_XLS -> "xls,xlsx"
        DocumentLabelType.TYPE_PIC -> "jpg,jpeg,png"
        else -> "docx,doc,pdf"
    }

    /** The home list takes up to 30 files; a function page works on one. */
    fun getSourceType(useDocumentFrom: Int): Int = if (useDocumentFrom == 1) 30 else 1
}
