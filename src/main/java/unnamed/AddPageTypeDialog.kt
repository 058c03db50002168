/*
 * A full-width dialog at the bottom of the screen with three choices and a cancel row. Each choice
 * first dismisses the dialog and then runs its lambda, and cancel only dismisses.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.dranemex.module.docmanager.R

/**
 * 选择添加页面方式：空白页、图片、文档。
 */
class AddPageTypeDialog(
    context: Context,
    private val onBlankPage: () -> Unit,
    private val onImage: () -> Unit,
    private val onDocument: () -> Unit
) : Dialog(context) {

    init {
        // The views that bind looks up come from this layout, so the layout must be set before
        // those lookups.
        setContentView(R.layout.dialog_add_page_type)
        window?.apply {
            // The window is anchored to the bottom edge, spans the full width and is as tall as
            // its content.
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        bind(R.id.add_page_blank, onBlankPage)
        bind(R.id.add_page_image, onImage)
        bind(R.id.add_page_document, onDocument)
        findViewById<TextView>(R.id.add_page_cancel).setOnClickListener { dismiss() }
    }

    private fun bind(id: Int, action: () -> Unit) {
        findViewById<TextView>(id).setOnClickListener {
            // Dismissing first means the sheet is already closing when the action runs, for
            // example when the action opens a picker.
            dismiss()
            action()
        }
    }
}
