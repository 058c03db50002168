/*
 * Shows a list dialog of the labels. On a tap it dismisses the dialog, then passes the type string
 * at the same index to onSelected.
 */
package com.dranemex.module.docmanager.mvvm.ui

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** Picks what a document is exported or converted to: "image", "word" or "ppt". */
class ExportOptionsDialog {
    companion object {
        /**
         * types and labels are matched by index, so both arrays must keep the same length and
         * order.
         */
        private val types = arrayOf("image", "word", "ppt")
        private val labels = arrayOf("图片", "Word", "PPT")

        fun show(activity: Activity, title: String, onSelected: (String) -> Unit) {
            AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(labels) { dialog, which ->
                    dialog.dismiss()
                    onSelected(types[which])
                }
                .show()
        }
    }
}
