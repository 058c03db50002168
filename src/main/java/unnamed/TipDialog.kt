/*
 * Builds the whole dialog in init, so its views exist as soon as the object is constructed; each
 * button is wired through bindButton with its own text and listener.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.dranemex.module.docmanager.R

/**
 * 提示弹框：标题加一到两个按钮。mCancel 是执行动作的按钮，mConfirm 只关闭弹框（另给监听时也执行它）。
 * A null button text hides that button.
 */
class TipDialog(
    context: Context,
    private val mTitle: String,
    private val mConfirm: String? = null,
    private val mCancel: String? = null,
    private val mCancelClickListener: (() -> Unit)? = null,
    private val mConfirmClickListener: (() -> Unit)? = null
) : Dialog(context) {

    init {
        setContentView(R.layout.dialog_tip)
        findViewById<TextView>(R.id.tip_title).text = mTitle
        bindButton(findViewById(R.id.tip_confirm), mConfirm, mConfirmClickListener)
        bindButton(findViewById(R.id.tip_cancel), mCancel, mCancelClickListener)
    }

    /**
     * A tap calls dismiss() first and only then the listener, so with no listener the button just
     * closes the dialog. A hidden button gets no click handler.
     */
    private fun bindButton(button: TextView, text: String?, listener: (() -> Unit)?) {
        if (text == null) {
            button.visibility = View.GONE
            return
        }
        button.text = text
        button.setOnClickListener {
            dismiss()
            listener?.invoke()
        }
    }
}
