/*
 * Tells the user that a file type cannot be viewed, shows the type and size, and offers to share
 * the file. All setup happens in onCreate, so views are looked up only after the layout is set.
 * The share button runs the supplied callback and then closes the dialog.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.dranemex.module.docmanager.R

class UnknownFileDialog(
    context: Context,
    private val fileType: String,
    private val fileSize: String,
    private val onShareClick: Function0<Unit>
) : Dialog(context) {

    /**
     * 对话框创建时初始化
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.custom_file_dialog)

        // 获取屏幕宽度
        val displayMetrics = context.resources.displayMetrics
        // Leaves a 30 dp margin on each side. At density 2.0 on a 1080 px wide screen, the margin
        // is 60 px and the width is 960 px.
        val marginPx = (30 * displayMetrics.density).toInt()
        val dialogWidth = displayMetrics.widthPixels - (marginPx * 2)

        // 设置对话框宽度
        window?.apply {
            setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            // 设置透明背景
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        // 获取视图引用
        val closeIv = findViewById<ImageView>(R.id.ivCloseDialog)
        val fileIcon = findViewById<ImageView>(R.id.ivFileIcon)
        val tvMessage = findViewById<TextView>(R.id.tvFileTypeMessage)
        val tvSize = findViewById<TextView>(R.id.tvFileSize)
        val btnShare = findViewById<Button>(R.id.btnShare)

        // 设置文件图标
        fileIcon.setImageResource(R.drawable.unknown_file_dialog_icon)

        // 设置消息文本
        tvMessage.text = "该文件类型无法查看: $fileType"
        // fileSize is shown exactly as given, with no formatting.
        tvSize.text = fileSize

        closeIv.setOnClickListener {
            dismiss()
        }

        // 设置分享按钮点击事件
        btnShare.setOnClickListener {
            // Share runs its callback before dismissing, while the close icon only dismisses.
            onShareClick()
            dismiss()
        }
    }
}
