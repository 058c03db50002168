/*
 * Shows a progress dialog whose two buttons run whatever actions were last set, while setTitle and
 * setMessage write into its layout's text views.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.dranemex.module.docmanager.R

/**
 * 转换/合并进行中的弹框：提示文字、取消（停止任务）和后台运行（离开页面，任务继续）。
 */
class LoadingDialog(context: Context) : Dialog(context) {

    private var cancelAction: Runnable? = null
    private var exitAction: Runnable? = null

    init {
        setContentView(R.layout.dialog_task_loading)
        // Back and outside touches do not close it, so it stays until code dismisses it; the
        // buttons only run their actions.
        setCancelable(false)
        // The actions are read at click time, so setting them after construction works, and with
        // none set a click does nothing.
        findViewById<TextView>(R.id.task_loading_cancel).setOnClickListener { cancelAction?.run() }
        findViewById<TextView>(R.id.task_loading_exit).setOnClickListener { exitAction?.run() }
    }

    override fun setTitle(title: CharSequence?) {
        findViewById<TextView>(R.id.task_loading_title).text = title
    }

    fun setMessage(message: String) {
        findViewById<TextView>(R.id.task_loading_message).text = message
    }

    fun setCancelAction(action: Runnable) {
        cancelAction = action
    }

    fun setExitAction(action: Runnable) {
        exitAction = action
    }

    fun showDialog() {
        show()
    }

    fun dismissDialog() {
        if (isShowing) dismiss()
    }
}
