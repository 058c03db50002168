/*
 * Shows a centred error dialog with a single confirm button that closes it. The layout, window
 * style and click listener are all set up in init, so they are ready at construction before show
 * is called. createAndShow constructs the dialog, shows it and returns it.
 */
package com.dranemex.module.docmanager.mvvm.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.databinding.DialogFileErrorBinding

class FileErrorDialog(context: Context) : Dialog(context, R.style.CenterDialogStyle) {

    private lateinit var binding: DialogFileErrorBinding

    companion object {
        fun createAndShow(context: Context): FileErrorDialog {
            val dialog = FileErrorDialog(context)
            dialog.show()
            return dialog
        }
    }

    init {
        setupContent()
    }

    private fun setupContent() {
        // 加载布局
        binding = DialogFileErrorBinding.inflate(layoutInflater)
        // binding is assigned just above and must be set before anything reads it, because a
        // lateinit property throws if it is read before assignment.
        setContentView(binding.root)

        // 窗口样式
        window?.apply {
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.CenterDialogAnimation) // 窗口动画
            attributes = attributes.apply {
                // The width is three quarters of the screen width, for example 1080 px gives 810
                // px.
                width = context.resources.displayMetrics.widthPixels * 3 / 4
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            // The transparent background removes the default window background, so only the
            // inflated layout is drawn.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // 可取消
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        // 按钮事件
        binding.confirmButton.setOnClickListener { onCloseClick(it) }
    }

    /**
     * The dialog can also be closed by touching outside it or by pressing back, because cancelling
     * is enabled above.
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }
}
