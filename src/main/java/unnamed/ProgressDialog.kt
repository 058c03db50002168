/*
 * Builds a white, vertically stacked dialog in code: a spinner, a message line, and two text
 * buttons. Callers set the message and the cancel label, and may register a listener for the
 * background button. Cancel goes through Dialog.cancel, so the dialog's cancel listener fires. The
 * background button dismisses the dialog and then runs the listener.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A long task in progress: its message, and buttons to cancel it (the dialog's cancel listener
 * hears it) or to let it go on in the background.
 */
class ProgressDialog(context: Context?) : Dialog(context!!) {
    private val messageView: TextView
    private val cancelView: TextView
    /**
     * Kept until the background button is tapped; while null, that button only closes the dialog.
     */
    private var onBackground: (() -> Unit)? = null

    init {
        // Paddings are given in dp and scaled by screen density, e.g. at density 3 the 20 dp pad
        // becomes 60 px and the half pad 30 px.
        val dp = context!!.resources.displayMetrics.density
        val pad = (20 * dp).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setBackgroundColor(Color.WHITE)
            setPadding(pad, pad, pad, pad / 2)
        }
        root.addView(ProgressBar(context))
        messageView = TextView(context).apply { setPadding(0, pad / 2, 0, pad / 2); textSize = 15f; setTextColor(Color.DKGRAY) }
        root.addView(messageView)
        val buttons = LinearLayout(context).apply { gravity = Gravity.CENTER }
        cancelView = TextView(context).apply { text = "取消"; textSize = 15f; setTextColor(Color.GRAY); setPadding(pad, pad / 2, pad, pad / 2) }
        val backgroundView = TextView(context).apply { text = "后台运行"; textSize = 15f; setTextColor(Color.rgb(0x3D, 0x7B, 0xF7)); setPadding(pad, pad / 2, pad, pad / 2) }
        // cancel() rather than dismiss(), so a cancel listener set on the dialog learns that the
        // user gave up the task.
        cancelView.setOnClickListener { cancel() }
        backgroundView.setOnClickListener {
            // The listener is read before dismiss(), and it runs only after the dialog has closed.
            val listener = onBackground
            dismiss()
            listener?.invoke()
        }
        buttons.addView(cancelView)
        buttons.addView(backgroundView)
        root.addView(buttons)
        setContentView(root)
        setCanceledOnTouchOutside(false)
        // A transparent window background leaves only the white layout visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setMessage(message: String?) {
        messageView.text = message
    }

    fun setCancelText(text: String?) {
        cancelView.text = text
    }

    fun setOnBackgroundListener(listener: () -> Unit) {
        onBackground = listener
    }
}
