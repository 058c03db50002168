/*
 * Shows a floating, per-document options popup whose rows are switched on or off by flags, and
 * reports the chosen action to an OptionsListener. The nested Builder collects the flags, the
 * vertical anchor and the horizontal position, then build() constructs the dialog and copies the
 * flags into its private fields. When the dialog is first shown, onCreate places the window and
 * runs setupOptions, which sets each row's and icon's visibility and wires its click. Each click
 * calls the listener, then dismiss(), which also tells an optional adapter that the dialog closed.
 */
package com.dranemex.module.docmanager.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.mvvm.adapter.MyDocumentAdapter

/**
 * The constructor is private, so instances come only from Builder.build(), which sets the flag
 * fields after construction but before onCreate reads them.
 */
class DocumentOptionsDialog private constructor(
    context: Context,
    private val document: Document,
    private val listener: OptionsListener,
    private val anchorY: Int,
    private val position: DialogPosition,
    private val horizontalMargin: Int = 0
) : Dialog(context, R.style.FloatingDialog) {

    /**
     * Applies to the icon of every row, basic and convert alike.
     */
    private var iconsVisible: Boolean = false
    private var renameEnabled: Boolean = false
    private var removeEnabled: Boolean = false
    private var deleteEnabled: Boolean = false
    private var shareEnabled: Boolean = false
    private var printEnabled: Boolean = false
    private var viewSettingsEnabled: Boolean = false
    private var thumbnailEnabled: Boolean = false
    private var convertToWordEnabled: Boolean = false
    private var convertToPdfEnabled: Boolean = false
    private var convertToPptEnabled: Boolean = false
    private var convertToImageEnabled: Boolean = false
    /**
     * Stays null unless setAdapter is called, in which case dismiss notifies no one.
     */
    private var adapter: MyDocumentAdapter? = null

    /**
     * Every callback is invoked before the dialog dismisses itself, so the popup is still showing
     * while the listener runs.
     */
    interface OptionsListener {
        fun onRename(document: Document)
        fun onRemove(document: Document)
        fun onDelete(document: Document)
        fun onShare(document: Document)
        fun onPrint(document: Document)
        fun onViewSettings(document: Document)
        fun onThumbnailView(document: Document)
        fun onConvert(document: Document, targetType: String)
    }

    /**
     * super.dismiss() runs first, so the adapter is notified only after the window is closed.
     */
    override fun dismiss() {
        super.dismiss()
        adapter?.onOptionsDialogDismissed()

    }
    enum class DialogPosition {
        LEFT, CENTER, RIGHT
    }

    /**
     * The flags read by setupOptions must already be set here, which build() guarantees by copying
     * them before the dialog can be shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_document_options)

        // Configure dialog window
        window?.apply {
            // A transparent window background leaves only the layout's own background visible
            // around the rows.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = attributes
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            
            // Set gravity based on position
            params.gravity = when (position) {
                DialogPosition.LEFT -> Gravity.TOP or Gravity.START
                DialogPosition.RIGHT -> Gravity.TOP or Gravity.END 
                DialogPosition.CENTER -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
            }
            
            // anchorY is a pixel offset from the top of the window, not a screen coordinate of a
            // view.
            params.y = anchorY
            
            // Apply horizontal margin for left/right positioned dialogs
            if (position != DialogPosition.CENTER) {
                // CENTER ignores x, so the margin applies only to the edge-anchored positions.
                params.x = horizontalMargin
            }
            
            setWindowAnimations(R.style.FloatingDialog_Animation)
            // Reassigning attributes is what pushes the edited params to the window, since the
            // changes were made on the params object.
            attributes = params
        }

        setupOptions()
    }

    /**
     * This order decides which handler each row gets; the order the rows appear on screen comes
     * from the layout.
     */
    private fun setupOptions() {
        setupBasicOperations()
        setupConvertSection()
        setupPrintOption()
        setupNewOptions()
    }

    /**
     * A "pdf" document can only be converted away from PDF, and every other type can only be
     * converted to PDF.
     */
    private fun setupConvertSection() {
        when (document.documentType) {
            "pdf" -> setupConvertFromPdf()
            else -> setupConvertToPdf()
        }
    }

    private fun setupConvertToPdf() {
        if (convertToPdfEnabled) {
            // Only these four types get the PDF row. For example, "txt" with convertToPdfEnabled
            // true shows no convert row.
            when (document.documentType) {
                "word", "ppt", "image","multi_image" -> setupConvertOption(
                    findViewById(R.id.ll_convert_to_pdf),
                    R.id.iv_pdf_icon,
                    "pdf"
                )
            }
        }
    }

    private fun setupConvertFromPdf() {
        if (convertToWordEnabled) {
            setupConvertOption(
                findViewById(R.id.ll_convert_to_word),
                R.id.iv_word_icon,
                "word"
            )
        }
        if (convertToPptEnabled) {
            setupConvertOption(
                findViewById(R.id.ll_convert_to_ppt),
                R.id.iv_ppt_icon,
                "ppt"
            )
        }
        if (convertToImageEnabled) {
            setupConvertOption(
                findViewById(R.id.ll_convert_to_image),
                R.id.iv_image_icon,
                "image"
            )
        }
    }

    /**
     * This only ever makes a row VISIBLE. Rows it is not called for keep whatever visibility the
     * layout gives them, and a null layout is skipped.
     */
    private fun setupConvertOption(layout: LinearLayout?, iconId: Int, targetType: String) {
        layout?.apply {
            visibility = View.VISIBLE
            // The icon is looked up inside the row, so the same icon id in another row is not
            // affected.
            findViewById<ImageView>(iconId)?.visibility =
                if (iconsVisible) View.VISIBLE else View.GONE
            setOnClickListener { onConvertClicked(targetType, it) }
        }
    }

    /**
     * The target string passed on is one of "pdf", "word", "ppt" or "image", as chosen in the
     * setup calls.
     */
    private fun onConvertClicked(targetType: String, view: View) {
            listener.onConvert(document, targetType)
            dismiss()
    }

    /**
     * Each row's visibility comes only from its own flag, regardless of document type.
     */
    private fun setupBasicOperations() {
        setupItem(R.id.ll_rename, R.id.iv_rename_icon, iconsVisible, renameEnabled) {
            listener.onRename(document)
            dismiss()
        }
        setupItem(R.id.ll_remove, R.id.iv_remove_icon, iconsVisible, removeEnabled) {
            listener.onRemove(document)
            dismiss()
        }
        setupItem(R.id.ll_delete, R.id.iv_delete_icon, iconsVisible, deleteEnabled) {
            listener.onDelete(document)
            dismiss()
        }
        setupItem(R.id.ll_share, R.id.iv_share_icon, iconsVisible, shareEnabled) {
            listener.onShare(document)
            dismiss()
        }
    }

    /**
     * Print appears only when both conditions hold. For example, printEnabled true with
     * documentType "word" hides the row.
     */
    private fun setupPrintOption() {
        setupItem(R.id.ll_print, R.id.iv_print_icon, iconsVisible, 
            printEnabled && document.documentType == "pdf") {
            listener.onPrint(document)
            dismiss()
        }
    }

    private fun setupNewOptions() {
        setupItem(R.id.ll_view_settings, R.id.iv_view_settings_icon, iconsVisible, viewSettingsEnabled) {
            listener.onViewSettings(document)
            dismiss()
        }
        setupItem(R.id.ll_thumbnail_view, R.id.iv_thumbnail_icon, iconsVisible, thumbnailEnabled) {
            listener.onThumbnailView(document)
            dismiss()
        }
    }

    /**
     * Unlike setupConvertOption, this sets GONE explicitly when visible is false. A hidden row
     * still gets a click listener, but it cannot be tapped while GONE. A missing layout id makes
     * the whole call a no-op.
     */
    private fun setupItem(
        layoutId: Int,
        iconId: Int,
        showIcon: Boolean,
        visible: Boolean,
        onClick: () -> Unit
    ) {
        findViewById<LinearLayout>(layoutId)?.apply {
            this.visibility = if (visible) View.VISIBLE else View.GONE
            findViewById<ImageView>(iconId)?.visibility =
                if (showIcon) View.VISIBLE else View.GONE
            setOnClickListener { onItemClicked(onClick, it) }
        }
    }

    /**
     * Dismissal happens inside each onClick lambda, not here.
     */
    private fun onItemClicked(onClick: () -> Unit, view: View) {
        onClick()

    }

    /**
     * Must be called before the dialog is dismissed for the adapter to receive
     * onOptionsDialogDismissed.
     */
    fun setAdapter(adapter: MyDocumentAdapter) {
        this.adapter = adapter
    }
    /**
     * Every option starts disabled and the position starts as CENTER, so a bare build() shows no
     * flag-controlled rows.
     */
    class Builder(
        private val context: Context,
        private val document: Document,
        private val listener: OptionsListener,
        private val anchorY: Int
    ) {
        private var renameEnabled: Boolean = false
        private var removeEnabled: Boolean = false
        private var deleteEnabled: Boolean = false
        private var shareEnabled: Boolean = false
        private var printEnabled: Boolean = false

        private var viewSettingsEnabled: Boolean = false
        private var thumbnailEnabled: Boolean = false
        private var convertToWordEnabled: Boolean = false
        private var convertToPdfEnabled: Boolean = false
        private var convertToPptEnabled: Boolean = false
        private var convertToImageEnabled: Boolean = false
        private var iconsVisible: Boolean = false
        private var position: DialogPosition = DialogPosition.CENTER
        private var horizontalMargin: Int = 0
        fun setRenameEnabled(enabled: Boolean) = apply { this.renameEnabled = enabled }
        fun setRemoveEnabled(enabled: Boolean) = apply { this.removeEnabled = enabled }
        fun setDeleteEnabled(enabled: Boolean) = apply { this.deleteEnabled = enabled }
        fun setShareEnabled(enabled: Boolean) = apply { this.shareEnabled = enabled }
        fun setPrintEnabled(enabled: Boolean) = apply { this.printEnabled = enabled }
        fun setViewSettingsEnabled(enabled: Boolean) = apply { this.viewSettingsEnabled = enabled }
        fun setThumbnailEnabled(enabled: Boolean) = apply { this.thumbnailEnabled = enabled }
        fun setConvertToWordEnabled(enabled: Boolean) = apply { this.convertToWordEnabled = enabled }
        fun setConvertToPdfEnabled(enabled: Boolean) = apply { this.convertToPdfEnabled = enabled }
        fun setConvertToPptEnabled(enabled: Boolean) = apply { this.convertToPptEnabled = enabled }
        fun setConvertToImageEnabled(enabled: Boolean) = apply { this.convertToImageEnabled = enabled }

        fun setIconsVisible(visible: Boolean) = apply { this.iconsVisible = visible }


        fun setPosition(position: DialogPosition) = apply { this.position = position }

        /**
         * horizontalMargin is passed through as held, 0 unless changed. The apply block runs
         * before build() returns, so the flags are in place before any show() triggers onCreate.
         */
        fun build(): DocumentOptionsDialog = DocumentOptionsDialog(context, document, listener, anchorY, position, horizontalMargin)
            .apply {
                this.iconsVisible = this@Builder.iconsVisible

                this.renameEnabled = this@Builder.renameEnabled
                this.removeEnabled = this@Builder.removeEnabled
                this.deleteEnabled = this@Builder.deleteEnabled
                this.shareEnabled = this@Builder.shareEnabled
                this.printEnabled = this@Builder.printEnabled
                this.viewSettingsEnabled = this@Builder.viewSettingsEnabled
                this.thumbnailEnabled = this@Builder.thumbnailEnabled
                this.convertToWordEnabled = this@Builder.convertToWordEnabled
                this.convertToPdfEnabled = this@Builder.convertToPdfEnabled
                this.convertToPptEnabled = this@Builder.convertToPptEnabled
                this.convertToImageEnabled = this@Builder.convertToImageEnabled
            }
    }
}
