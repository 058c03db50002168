/*
 * Shows a dialog of document actions whose rows depend on a set of option keys and on the
 * document's source type. Each visible row calls its callback and then dismisses the dialog.
 * Callers go through show(), which builds and displays it. onCreate inflates the layout, registers
 * for configuration changes and binds the rows. The window then switches between a centered card
 * and a full-width bottom sheet on every configuration change until dismiss() unregisters the
 * listener.
 */
package com.dranemex.module.docmanager.mvvm.ui

import android.app.Dialog
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dranemex.module.docmanager.R
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil

/**
 * The private constructor means instances come only from show(). The dialog shown this way is
 * returned, so the caller can still dismiss it.
 */
class DocumentBottomCommonDialog private constructor(
    context: Context,
    private val sourceType: String?,
    private val showOptions: Set<String>,
    private val onConvertTypeSelected: (String) -> Unit,
    private val onRemoveFromList: () -> Unit,
    private val onDeleteDocument: () -> Unit
) : Dialog(context, R.style.BottomSheetDialogStyle) {

    companion object {
        /**
         * With no arguments except a context, all three option keys are shown, the source type
         * falls back to pdf, and every callback is a no-op.
         */
        @JvmStatic
        fun show(
            context: Context,
            sourceType: String? = null,
            showOptions: Set<String> = setOf("convert", "remove", "delete"),
            onConvertTypeSelected: (String) -> Unit = {},
            onRemoveFromList: () -> Unit = {},
            onDeleteDocument: () -> Unit = {}
        ): DocumentBottomCommonDialog {
            return DocumentBottomCommonDialog(
                context,
                sourceType,
                showOptions,
                onConvertTypeSelected,
                onRemoveFromList,
                onDeleteDocument
            ).apply { show() }
        }
    }

    /**
     * Held in a field so that dismiss() can unregister the same object that onCreate registered.
     * Otherwise the context would keep a reference to the dialog after it closes.
     */
    private val componentCallbacks = object : ComponentCallbacks {
        override fun onConfigurationChanged(newConfig: Configuration) {
            adjustWindowLayout()
        }

        override fun onLowMemory() = Unit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_document_bottom_common)

        // setContentView must come before adjustWindowLayout. The layout change looks up
        // bottom_sheet_root to swap its background, and the safe call would silently skip it if
        // the view were not inflated yet.
        context.registerComponentCallbacks(componentCallbacks)
        adjustWindowLayout()
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        bindOptions()
    }

    override fun dismiss() {
        // Tap-outside and back cancellation also end up here.
        context.unregisterComponentCallbacks(componentCallbacks)
        super.dismiss()
    }

    /**
     * Runs at creation and again on every configuration change, for example when a foldable is
     * opened or folded. Window attributes are rewritten and re-applied each time, so the latest
     * state always wins.
     */
    private fun adjustWindowLayout() {
        val window = window ?: return
        val isLarge = DisplayUtil.isLargeScreenDevice(window.context)
        val isFolded = DisplayUtil.isDeviceFolded(window.context)
        // Large, unfolded screens show a centered dialog instead of a bottom sheet
        val useCenteredDialog = isLarge && !isFolded
        val params = window.attributes
        if (useCenteredDialog) {
            window.setGravity(Gravity.CENTER)
            // The centered card is fixed at 360dp, converted to pixels for the current density,
            // instead of spanning the screen.
            params.width = DisplayUtil.dip2px(window.context, 360f)
            window.findViewById<LinearLayout>(R.id.bottom_sheet_root)?.setBackgroundResource(R.drawable.public_solid_ffffff_corners_middle)
            window.setWindowAnimations(R.style.CenterDialogAnimation)
        } else {
            window.setGravity(Gravity.BOTTOM)
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.findViewById<LinearLayout>(R.id.bottom_sheet_root)?.setBackgroundResource(R.drawable.bg_bottom_sheet_dialog)
            window.setWindowAnimations(R.style.BottomSheetDialogAnimation)
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Assigning the attributes back and requesting a layout makes the new gravity and width
        // take effect on a window that is already showing.
        window.attributes = params
        window.decorView.requestLayout()
    }

    private fun bindOptions() {
        val convertWordLayout = findViewById<LinearLayout>(R.id.convert_word_layout)
        val convertPptLayout = findViewById<LinearLayout>(R.id.convert_ppt_layout)
        val convertImageLayout = findViewById<LinearLayout>(R.id.convert_image_layout)
        val removeListLayout = findViewById<LinearLayout>(R.id.remove_list_layout)
        val deleteDocumentLayout = findViewById<LinearLayout>(R.id.delete_document_layout)

        // Every row starts hidden, so only keys present in showOptions become visible. Unknown
        // keys in the set are ignored.
        convertWordLayout.visibility = View.GONE
        convertPptLayout.visibility = View.GONE
        convertImageLayout.visibility = View.GONE
        removeListLayout.visibility = View.GONE
        deleteDocumentLayout.visibility = View.GONE

        if (showOptions.contains("remove")) {
            removeListLayout.visibility = View.VISIBLE
            removeListLayout.setOnClickListener {
                onRemoveFromList()
                dismiss()
            }
        }
        if (showOptions.contains("delete")) {
            deleteDocumentLayout.visibility = View.VISIBLE
            deleteDocumentLayout.setOnClickListener {
                onDeleteDocument()
                dismiss()
            }
        }

        // Without the convert key, no conversion row appears even when sourceType is set.
        if (!showOptions.contains("convert")) {
            return
        }

        // A null sourceType is treated as pdf. A type matching no branch, such as "txt", leaves
        // all conversion rows hidden.
        when (sourceType ?: "pdf") {
            "pdf" -> {
                convertWordLayout.visibility = View.VISIBLE
                convertWordLayout.findViewById<TextView>(R.id.text1).text = "转换为Word"
                convertWordLayout.setOnClickListener {
                    onConvertTypeSelected("word")
                    dismiss()
                }
                convertPptLayout.visibility = View.VISIBLE
                convertPptLayout.findViewById<TextView>(R.id.text2).text = "转换为PPT"
                convertPptLayout.setOnClickListener {
                    onConvertTypeSelected("ppt")
                    dismiss()
                }
                convertImageLayout.visibility = View.VISIBLE
                convertImageLayout.findViewById<TextView>(R.id.text3).text = "转换为图片"
                convertImageLayout.setOnClickListener {
                    onConvertTypeSelected("image")
                    dismiss()
                }
            }
            "ppt" -> {
                // Non-PDF sources reuse the Word row with a PDF label. For example, show(ctx,
                // "ppt", setOf("convert", "delete")) displays the delete row and this single row,
                // and tapping it passes "pdf" to onConvertTypeSelected.
                convertWordLayout.visibility = View.VISIBLE
                convertWordLayout.findViewById<TextView>(R.id.text1).text = "转换为PDF"
                convertWordLayout.setOnClickListener {
                    onConvertTypeSelected("pdf")
                    dismiss()
                }
            }
            "word", "multi_image", "image" -> {
                convertWordLayout.visibility = View.VISIBLE
                convertWordLayout.findViewById<TextView>(R.id.text1).text = "转换为PDF"
                convertWordLayout.setOnClickListener {
                    onConvertTypeSelected("pdf")
                    dismiss()
                }
            }
        }
    }
}
