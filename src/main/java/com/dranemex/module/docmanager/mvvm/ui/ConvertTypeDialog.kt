/*
 * Shows a bottom-sheet dialog that offers conversion targets based on the source document type,
 * and reports the chosen target through a callback. createAndShow builds the dialog and shows it,
 * and showing it runs onCreate. onCreate styles the window and then calls setupOptions, which
 * hides all three option rows and reveals only the rows that fit sourceType. Each visible row is
 * wired to a handler that passes one type constant to the callback and then dismisses the dialog.
 * A null sourceType is treated as pdf, and an unrecognised type shows no options.
 */
package com.dranemex.module.docmanager.mvvm.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.dranemex.module.docmanager.R
import kotlin.jvm.JvmStatic

/**
 * 文档转换类型选择弹窗
 */
class ConvertTypeDialog private constructor(
    context: Context,
    private val sourceType: String?,
    private val onConvertTypeSelected: (String) -> Unit
) : Dialog(context, R.style.BottomSheetDialogStyle) {

    /**
     * The same strings are matched against sourceType and also handed to the callback, so callers
     * receive one of these values.
     */
    companion object {
        /** 可转换文档类型常量 */
        private const val TYPE_PDF = "pdf"
        private const val TYPE_WORD = "word"
        private const val TYPE_PPT = "ppt"
        private const val TYPE_IMAGE = "image"
        private const val TYPE_MULTI_IMAGE = "multi_image"

        @JvmStatic
        fun createAndShow(
            context: Context,
            sourceType: String?,
            onConvertTypeSelected: (String) -> Unit
        ): ConvertTypeDialog {
            // The constructor is private, so this is the only way to get an instance, and show()
            // here is what triggers onCreate.
            return ConvertTypeDialog(context, sourceType, onConvertTypeSelected).apply {
                show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before setupOptions, because the findViewById calls there search this
        // layout.
        setContentView(R.layout.dialog_document_detail_convert)

        window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.BottomSheetDialogAnimation)
            // Assigning attributes back to the window is what applies the changed width and
            // height.
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }

        setCanceledOnTouchOutside(true)
        setCancelable(true)

        setupOptions()
    }

    private fun setupOptions() {
        val convertWordLayout: LinearLayout = findViewById(R.id.convert_word_layout)
        val convertPptLayout: LinearLayout = findViewById(R.id.convert_ppt_layout)
        val convertImageLayout: LinearLayout = findViewById(R.id.convert_image_layout)

        // Each label is looked up inside its own row, not across the whole dialog.
        val text1: TextView = convertWordLayout.findViewById(R.id.text1)
        val text2: TextView = convertPptLayout.findViewById(R.id.text2)
        val text3: TextView = convertImageLayout.findViewById(R.id.text3)

        // 默认全部隐藏
        convertWordLayout.visibility = View.GONE
        convertPptLayout.visibility = View.GONE
        convertImageLayout.visibility = View.GONE

        // A null type falls back to pdf, so a null sourceType shows the three rows Word, PPT and
        // image.
        when (sourceType ?: TYPE_PDF) {
            TYPE_PDF -> {
                convertWordLayout.visibility = View.VISIBLE
                text1.text = "转换为Word"
                convertWordLayout.setOnClickListener { onWordClick(it) }

                convertPptLayout.visibility = View.VISIBLE
                text2.text = "转换为PPT"
                convertPptLayout.setOnClickListener { onPptClick(it) }

                convertImageLayout.visibility = View.VISIBLE
                text3.text = "转换为图片"
                convertImageLayout.setOnClickListener { onImageClick(it) }
            }

            // For non-PDF sources, only the first row is used: it is relabelled to PDF, and its
            // click goes to onPdfClick instead of onWordClick.
            TYPE_IMAGE, TYPE_MULTI_IMAGE -> {
                convertWordLayout.visibility = View.VISIBLE
                text1.text = "转换为PDF"
                convertWordLayout.setOnClickListener { onPdfClick(it) }
            }

            TYPE_WORD -> {
                convertWordLayout.visibility = View.VISIBLE
                text1.text = "转换为PDF"
                convertWordLayout.setOnClickListener { onPdfClick(it) }
            }

            TYPE_PPT -> {
                convertWordLayout.visibility = View.VISIBLE
                text1.text = "转换为PDF"
                convertWordLayout.setOnClickListener { onPdfClick(it) }
            }

            else -> {
                // 未知类型：不展示任何选项
            }
        }
    }

    private fun onPdfClick(view: View) {
        onConvertTypeSelected(TYPE_PDF)
        dismiss()
    }

    private fun onWordClick(view: View) {
        onConvertTypeSelected(TYPE_WORD)
        dismiss()
    }

    private fun onPptClick(view: View) {
        onConvertTypeSelected(TYPE_PPT)
        dismiss()
    }

    /**
     * The image option always reports image and never multi_image.
     */
    private fun onImageClick(view: View) {
        onConvertTypeSelected(TYPE_IMAGE)
        dismiss()
    }
}
