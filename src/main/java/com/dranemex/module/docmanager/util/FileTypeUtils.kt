/*
 * Maps a DocumentLabelType constant to the FileSelector type used as the picker's filter. Any
 * value outside the five listed labels falls back to ALL.
 */
package com.dranemex.module.docmanager.util

import com.dranemex.module.docmanager.bean.DocumentLabelType

/** Which files a list's label asks another app's picker for. */
object FileTypeUtils {
    fun getFileTypeByLabel(labelType: Int): FileSelector.FileType = when (labelType) {
        DocumentLabelType.TYPE_PDF -> FileSelector.FileType.PDF
        DocumentLabelType.TYPE_DOC -> FileSelector.FileType.WORD
        DocumentLabelType.TYPE_PIC -> FileSelector.FileType.IMAGE
        DocumentLabelType.TYPE_XLS -> FileSelector.FileType.EXCEL
        DocumentLabelType.TYPE_PPT -> FileSelector.FileType.PPT
        else -> FileSelector.FileType.ALL
    }
}
