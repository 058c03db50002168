/*
 * A bottom-sheet style dialog with cancel and confirm buttons. Each button dismisses the dialog
 * and then calls the callback registered through its setter. onCreateDialog sets up a borderless,
 * dimmed window anchored to the bottom. onStart then sets the final size to a quarter of the
 * screen height and applies the enter and exit animation. Callbacks live only in plain fields, so
 * they must be set on the instance being shown.
 */
package com.dranemex.module.docmanager.mvvm.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.dranemex.module.docmanager.R

class WordViewerEditFragment : DialogFragment() {

    companion object {
       
    }
    
    interface CancelCallback {
        fun onCancel()
    }
    
    interface ConfirmCallback {
        fun onConfirm()
    }
    
    private var cancelCallback: CancelCallback? = null
    private var confirmCallback: ConfirmCallback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The title is removed and the background made transparent here, so only the inflated
        // layout's own background is visible. The 0.4 dim darkens the content behind the dialog.
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setDimAmount(0.4f)
        dialog.window?.attributes?.gravity = Gravity.BOTTOM
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_word_viewer_edit_layout, container, false)

        initView(view)
        
        return view
    }

    override fun onStart() {
        super.onStart()
        
        // 设置弹窗占据屏幕下方四分之一
        dialog?.window?.let { window ->
            val displayMetrics = resources.displayMetrics
            val screenHeight = displayMetrics.heightPixels
            // Example: a screen 2400px high gives a 600px dialog. This overrides the WRAP_CONTENT
            // height from onCreateDialog, because onStart runs after the window is created.
            val dialogHeight = (screenHeight * 0.25).toInt() // 四分之一屏幕高度
            
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dialogHeight
            )
            
            // 设置弹窗位置在底部
            window.setGravity(Gravity.BOTTOM)
            
            // 设置宽高
            val params = window.attributes
            // The same size is written to the attributes again and reassigned, so the window picks
            // up the width, height and gravity together.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = dialogHeight
            window.attributes = params
            
            // 设置弹窗动画
            window.setWindowAnimations(R.style.DialogAnimation)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        setupViews()
    }

    private fun initView(view: View) {
        view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            onCancelClick(it)
        }

        val btnConfirm = view.findViewById<LinearLayout>(R.id.btn_confirm)
        btnConfirm.setOnClickListener {
            onConfirmClick(it)
        }
    }

    /**
     * The dialog is dismissed first, then the callback runs. If no callback was set, only the
     * dismissal happens.
     */
    private fun onCancelClick(view: View) {
        dialog?.dismiss()
        cancelCallback?.onCancel()
    }

    private fun onConfirmClick(view: View) {
        dialog?.dismiss()
        confirmCallback?.onConfirm()
    }

    private fun setupViews() {
       
    }
    
    /**
     * Replaces any earlier callback. Only one listener per button is kept.
     */
    fun setCancelCallback(callback: CancelCallback) {
        this.cancelCallback = callback
    }
    
    fun setConfirmCallback(callback: ConfirmCallback) {
        this.confirmCallback = callback
    }
}
