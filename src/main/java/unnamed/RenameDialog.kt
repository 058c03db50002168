/*
 * Shows a rename dialog anchored to the bottom of the screen, with a text field and cancel, clear
 * and confirm buttons. The init block inflates the binding, sets up the window and wires every
 * listener, so the binding is ready before any public method is called. Callers pass the current
 * name with setCurrentName, which fills the field and stores the value used to reject an unchanged
 * name. They register callbacks with setCancelListener and setConfirmListener. The cancel button
 * runs its callback and then dismisses; the confirm button never dismisses, so closing after a
 * valid name is up to the confirm callback.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.databinding.RenameDialogBinding

/**
 * 修改名称对话框，继承自[Dialog]
 */
class RenameDialog(
    context: Context
) : Dialog(
    context,
    R.style.BottomSheetDialogStyle
) {

    // 视图绑定
    private lateinit var binding: RenameDialogBinding

    //取消按钮的点击事件
    private var cancelListener: (() -> Unit)? = null

    //确认按钮的点击事件
    private var confirmListener: ((String) -> Unit)? = null

    //原始名称（用于校验）
    private var originalName: String = ""


    /**
     * 基本窗口配置
     */
    init {
        // 1. 初始化视图绑定
        binding = RenameDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 2. 设置窗口样式
        window?.apply {
            // 设置底部弹出效果
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.BottomSheetDialogAnimation)
            // 软键盘适配：自动调整对话框位置，并始终显示软键盘
            setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            )

            // 设置宽度为屏幕宽度
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Assigning attributes back is what makes the window apply the edited width and
            // height; changing the returned params object alone does not.
            attributes = params

            // 设置背景为透明
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // 3. 设置点击外部和返回键可取消
        setCanceledOnTouchOutside(true)
        // Back press and outside taps cancel the dialog without calling cancelListener, because
        // only the cancel button invokes it; they still reach the dismiss override below.
        setCancelable(true)

        // 4. 绑定事件监听器
        setupListeners()
    }


    /**
     * 设置事件监听
     */
    private fun setupListeners() {
        // 取消按钮点击事件
        binding.cancelButton.setOnClickListener { onCancelClick(it) }
        // 确认按钮点击事件
        binding.confirmButton.setOnClickListener { onConfirmClick(it) }

        //输入框文本变化监听
        binding.renameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // This fires on every edit, including setText from setCurrentName and clearInput, so
            // the clear button and the confirm state follow the field; empty text hides clear and
            // shows confirm disabled at half opacity.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val isEmpty = s.isNullOrEmpty()
                binding.clearButton.visibility = if (isEmpty) View.GONE else View.VISIBLE
                binding.confirmButton.isEnabled = !isEmpty
                binding.confirmButton.alpha = if (isEmpty)
                    0.5f else 1.0f
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        //清除按钮点击事件
        binding.clearButton.setOnClickListener { clearInput(it) }
        //键盘回车事件
        binding.renameInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Routing Done through performClick gives the keyboard the same validation as
                // tapping confirm.
                binding.confirmButton.performClick()
                true
            } else {
                // Returning false for other actions leaves them to the default editor handling.
                false
            }
        }
    }


    /**
     * 取消按钮点击事件
     */
    private fun onCancelClick(view: View) {
        cancelListener?.invoke()
        dismiss()
    }


    /**
     * 确认按钮点击事件
     */
    private fun onConfirmClick(view: View) {
        // Trimming makes whitespace-only input count as empty, and "  report " counts as unchanged
        // when originalName is "report".
        val newName = binding.renameInput.text.toString().trim()

        // 校验新名称
        when {
            newName.isEmpty() -> {
                Toast.makeText(context, "请输入新名称", Toast.LENGTH_SHORT).show()
                return
            }

            // The check is exact and case-sensitive, so "Report" passes when the original is
            // "report".
            newName == originalName -> {
                Toast.makeText(context, "新名称不能与原名称相同", Toast.LENGTH_SHORT).show()
                return
            }
        }

        //调用确认监听器
        confirmListener?.invoke(newName)
    }


    /**
     * 设置 取消 按钮点击事件监听器
     */
    fun setCancelListener(listener: () -> Unit) {
        this.cancelListener = listener
    }


    /**
     * 设置 保存/确认 按钮点击事件监听器
     */
    fun setConfirmListener(listener: (String) -> Unit) {
        this.confirmListener = listener
    }


    /**
     * 设置当前名称（用于校验是否相同）
     */
    fun setCurrentName(name: String) {
        this.originalName = name
        // The cursor goes to the end so typing appends, e.g. a name "abc" gives selection 3.
        binding.renameInput.setText(name)
        // 光标移到末尾
        binding.renameInput.setSelection(name.length)
    }


    /**
     * 显示对话框
     */
    override fun show() {
        // The 100 ms post lets the window finish showing before focus and the keyboard request
        // run.
        super.show()
        // 显示时自动聚焦并弹出键盘
        binding.root.postDelayed({ focusInputField() }, 100)
    }


    /**
     * 聚焦到输入框并弹出键盘
     */
    private fun focusInputField() {
        binding.renameInput.apply {
            requestFocus()
            // 请求弹出软键盘
            val imm =
                context.getSystemService(InputMethodManager::class.java)
            imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }


    /**
     * 清空输入框
     */
    private fun clearInput(view: View) {
        binding.renameInput.setText("")
    }


    /**
     * 关闭对话框
     */
    override fun dismiss() {
        // 隐藏软键盘
        val imm = context.getSystemService(InputMethodManager::class.java)
        // The keyboard is hidden before super.dismiss while the field still has its window token.
        imm?.hideSoftInputFromWindow(binding.renameInput.windowToken, 0)
        super.dismiss()
    }
}
