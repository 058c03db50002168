/*
 * Builds a small password prompt in code and hands the typed text to a listener that the caller
 * sets. Confirm hides the error line and passes the input on, and the dialog stays open. The
 * listener then either dismisses it or calls showPasswordError to show the red line again. Cancel
 * runs the cancel listener if one is set and otherwise dismisses the dialog.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/** Asks for the password of a locked PDF; a wrong one keeps it open with an error line. */
class PdfPasswordDialog(context: Context) : Dialog(context) {
    private val input: EditText
    private val errorView: TextView
    private var onConfirm: ((String) -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    init {
        val dp = context.resources.displayMetrics.density
        // 20 dp in pixels, e.g. 60 px at density 3; the bottom padding is half that.
        val pad = (20 * dp).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(pad, pad, pad, pad / 2)
        }
        root.addView(TextView(context).apply { text = "请输入文档密码"; textSize = 17f; setTextColor(Color.BLACK) })
        input = EditText(context).apply { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD; hint = "密码" }
        root.addView(input)
        errorView = TextView(context).apply { text = "密码错误，请重新输入"; setTextColor(Color.RED); visibility = View.GONE }
        root.addView(errorView)
        val buttons = LinearLayout(context).apply { gravity = Gravity.END }
        val cancelView = TextView(context).apply { text = "取消"; textSize = 15f; setTextColor(Color.GRAY); setPadding(pad, pad / 2, pad, pad / 2) }
        val confirmView = TextView(context).apply { text = "确定"; textSize = 15f; setTextColor(Color.rgb(0x3D, 0x7B, 0xF7)); setPadding(pad, pad / 2, pad / 2, pad / 2) }
        // When a listener is set, its Unit result is non-null, so dismiss is not reached and the
        // listener must close the dialog itself; only this cancel text invokes the listener.
        cancelView.setOnClickListener { onCancel?.invoke() ?: dismiss() }
        confirmView.setOnClickListener {
            errorView.visibility = View.GONE
            onConfirm?.invoke(input.text.toString())
        }
        buttons.addView(cancelView)
        buttons.addView(confirmView)
        root.addView(buttons)
        setContentView(root)
        // Clears the window's own background so only the white layout shows.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setOnConfirmListener(listener: (String) -> Unit) {
        onConfirm = listener
    }

    fun setOnCancelListener(listener: () -> Unit) {
        onCancel = listener
    }

    fun showPasswordError() {
        errorView.visibility = View.VISIBLE
    }
}
