/*
 * Builds a non-cancelable progress dialog in code, with no layout file. The host fills in the file
 * name, target type, hint and two actions through the setters, and onCreateView reads them once
 * when it builds the view. A setter called after the view exists does not change the texts already
 * shown. The two bottom labels only run the stored Runnables and never dismiss the dialog
 * themselves.
 */
package com.dranemex.module.docmanager.widget

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * The conversion in progress: the file, the target type and a hint, with cancel and "continue in
 * background".
 */
class DocumentConvertDialogFragment : DialogFragment() {
    /**
     * These fields are read only in onCreateView. A null value shows an empty TextView.
     */
    private var fileName: String? = null
    private var convertType: String? = null
    private var hint: String? = null
    private var cancelAction: Runnable? = null
    private var backgroundAction: Runnable? = null

    companion object {
        @JvmStatic
        fun newInstance() = DocumentConvertDialogFragment().apply { isCancelable = false }
    }

    fun setFileName(name: String?) { fileName = name }

    fun setConvertType(type: String?) { convertType = type }

    fun setHint(text: String?) { hint = text }

    fun setCancelAction(action: Runnable) { cancelAction = action }

    fun setBackgroundAction(action: Runnable) { backgroundAction = action }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // This converts 20 dp to pixels and truncates; at density 3.0 it gives 60 px, so the
        // bottom padding is 30 px and the text padding 15 px.
        val pad = (20 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setBackgroundColor(Color.WHITE)
            setPadding(pad, pad, pad, pad / 2)
        }
        // This local helper gives every label centred text with a vertical padding of a quarter of
        // pad.
        fun text(value: String?, size: Float, color: Int) = TextView(context).apply {
            text = value
            textSize = size
            setTextColor(color)
            gravity = Gravity.CENTER
            setPadding(0, pad / 4, 0, pad / 4)
        }
        root.addView(text(fileName, 16f, Color.BLACK))
        root.addView(text(convertType, 14f, Color.DKGRAY))
        // This ProgressBar has the default indeterminate spinner; no progress value is ever set.
        root.addView(ProgressBar(context))
        root.addView(text(hint, 13f, Color.GRAY))
        val buttons = LinearLayout(context).apply { gravity = Gravity.CENTER }
        buttons.addView(text("取消", 15f, Color.GRAY).apply {
            setPadding(pad, pad / 2, pad, pad / 2)
            // If no action was set, the tap does nothing.
            setOnClickListener { cancelAction?.run() }
        })
        buttons.addView(text("后台运行", 15f, Color.rgb(0x3D, 0x7B, 0xF7)).apply {
            setPadding(pad, pad / 2, pad, pad / 2)
            setOnClickListener { backgroundAction?.run() }
        })
        root.addView(buttons)
        return root
    }
}
