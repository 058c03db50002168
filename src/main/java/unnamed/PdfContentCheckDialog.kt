/*
 * Shows a yes/no dialog that opens from the bottom, fills the screen width and passes the chosen
 * answer to the result callback before it closes. The window, the views and every listener are set
 * up once in the constructor. Any close of the dialog goes through the dismiss listener, which
 * calls the dismiss callback if one is set.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.databinding.DialogPdfContentCheckBinding

/**
 * PDF内容检查对话框
 */
class PdfContentCheckDialog(context: Context) : Dialog(context) {
    
    private lateinit var binding: DialogPdfContentCheckBinding
    private var onResultCallback: ((Boolean) -> Unit)? = null
    private var onDismissCallback: (() -> Unit)? = null
    
    init {
        initViews()
    }
    
    private fun initViews(){
        // 去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        
        // 初始化View绑定
        binding = DialogPdfContentCheckBinding.inflate(layoutInflater)
        // requestWindowFeature above must run before setContentView, because the platform rejects
        // feature requests after content is added.
        setContentView(binding.root)
        
        // 设置对话框窗口属性
        val window = window
        if (window != null) {
            // 设置背景为透明
            window.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))
            
            // 设置窗口大小为匹配父布局宽度，包装内容高度
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            
            // 设置对话框从底部弹出
            window.setGravity(Gravity.BOTTOM)
            
            // 设置动画
            window.setWindowAnimations(R.style.BottomSheetDialogAnimation)

            // The window has to draw behind the system bars for the transparent status bar colour
            // below to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // 设置状态栏颜色为透明
            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
            // 设置背景变暗程度
            window.setDimAmount(0.5f)
        }

        // Each answer button reports first and closes after, so the result callback runs before
        // the dismiss callback.
        binding.btnNo.setOnClickListener {
            // 返回false
            onResultCallback?.invoke(false)
            dismiss()
        }
        binding.btnYes.setOnClickListener {
            // 返回true
            onResultCallback?.invoke(true)
            dismiss()
        }
        // The back icon closes the dialog without reporting any result.
        binding.backIv.setOnClickListener {
            dismiss()
        }
        
        // 设置点击外部可关闭
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        
        // 监听对话框消失
        setOnDismissListener {
            onDismissCallback?.invoke()
        }
        // Only the release of the back key is handled here. Other keys and the key-down event
        // return false and go to default handling.
        setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
                event.action == android.view.KeyEvent.ACTION_UP) {
                onDismissCallback?.invoke()
                dismiss()
                true
            } else {
                false
            }
        }
    }
    
    /**
     * 设置结果回调
     */
    fun setResultCallback(callback: (Boolean) -> Unit) {
        // A new callback replaces the earlier one, so only the latest one gets the answer.
        onResultCallback = callback
    }
}
