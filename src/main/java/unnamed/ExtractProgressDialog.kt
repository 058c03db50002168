/*
 * A progress dialog built in code: a label above a horizontal bar. It cannot be cancelled, so
 * whoever shows it must dismiss it when unpacking ends.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** The unpacking of an archive, in percent. */
class ExtractProgressDialog(context: Context) : Dialog(context) {
    /**
     * With max at 100, the progress value is read directly as a percent.
     */
    private val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
    private val label = TextView(context).apply { text = "正在解压 0%"; setTextColor(Color.DKGRAY) }

    init {
        // Twenty density-independent pixels in real pixels: at density 2.0 that is 40 px on each
        // side.
        val pad = (20 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(pad, pad, pad, pad)
        }
        root.addView(label)
        root.addView(bar)
        setContentView(root)
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Touches views, so it must run on the main thread. The bar keeps values within 0..100, but
     * the label shows the number as given.
     */
    fun updateProgress(progress: Int) {
        bar.progress = progress
        label.text = "正在解压 $progress%"
    }
}
