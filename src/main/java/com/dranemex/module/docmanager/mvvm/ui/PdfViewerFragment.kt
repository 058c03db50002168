/*
 * Bottom-sheet dialog with two toggles, page direction and night mode, that push their values
 * straight to the hosting DocumentDetailActivity. Initial values come from setState, which only
 * writes the two Boolean fields, so it must be called before the view is created to show in the
 * toggles. onCreateView binds the toggles, and onViewCreated attaches listeners, copies the fields
 * into the toggles and then notifies the activity of both values. onStart sizes the window to 45%
 * of the screen height.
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
import android.view.WindowManager
import android.widget.ToggleButton
import androidx.fragment.app.DialogFragment
import com.dranemex.module.docmanager.R

/**
 * PDF查看器底部弹窗
 *
 * 功能:
 * 1. 显示翻页方向设置
 * 2. 显示夜间模式开关
 * 3. 支持外部传入初始状态
 */
class PdfViewerFragment : DialogFragment() {
    // 视图组件
    private lateinit var directionSwitch: ToggleButton
    private lateinit var nightModeSwitch: ToggleButton

    // 状态变量
    private var directionEnabled: Boolean = false
    /**
     * These fields hold the last known values and are what the notify methods send, rather than
     * reading the toggles.
     */
    private var nightModeEnabled: Boolean = false


    companion object {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            window?.setDimAmount(0.4f)
            window?.attributes?.gravity = Gravity.BOTTOM
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_pdf_viewer_layout, container, false)
        initView(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val screenHeight = resources.displayMetrics.heightPixels
            // The height is 45% of the screen, so a 2400 px tall screen gives 1080 px; it
            // overrides the WRAP_CONTENT height from onCreateDialog.
            val dialogHeight = (screenHeight * 0.45).toInt()
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, dialogHeight)
            setGravity(Gravity.BOTTOM)
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = dialogHeight
            }
            setWindowAnimations(R.style.BottomSheetDialogAnimation)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置监听 & 初始同步
        setupSwitches()
        // This must follow setupSwitches so the fields already match the toggles; the activity
        // then receives both values even when neither toggle changed.
        notifySettings()
    }


    private fun initView(view: View) {
        directionSwitch = view.findViewById(R.id.direction_switch)
        nightModeSwitch = view.findViewById(R.id.night_mode_switch)
    }

    private fun setupSwitches() {
        directionSwitch.setOnCheckedChangeListener { _, isChecked ->
            onDirectionChanged(isChecked)
        }
        nightModeSwitch.setOnCheckedChangeListener { _, isChecked ->
            onNightModeChanged(isChecked)
        }
        // 设置初始状态
        directionSwitch.isChecked = directionEnabled
        nightModeSwitch.isChecked = nightModeEnabled
    }

    private fun onDirectionChanged(isHorizontal: Boolean) {
        directionEnabled = isHorizontal
        notifyDirectionChanged()
    }

    private fun onNightModeChanged(isEnabled: Boolean) {
        nightModeEnabled = isEnabled
        notifyNightModeChanged()
    }

    /**
     * 通知两个设置的当前值，便于宿主统一处理
     */
    private fun notifySettings() {
        notifyDirectionChanged()
        notifyNightModeChanged()
    }

    /**
     * 设置初始状态
     */
    fun setState(isHorizontal: Boolean, isNightMode: Boolean) {
        // This only updates the fields: called before onViewCreated, the values reach the toggles
        // and the activity; called afterwards, they reach neither.
        directionEnabled = isHorizontal
        nightModeEnabled = isNightMode
    }

   

    private fun notifyDirectionChanged() {
        // 获取DocumentDetailActivity并更新翻页方向
        val activity = activity as? DocumentDetailActivity
        activity?.setHorizontalSwipe(directionEnabled)
    }

    private fun notifyNightModeChanged() {
        // 获取DocumentDetailActivity并更新夜间模式
        val activity = activity as? DocumentDetailActivity
        activity?.applyNightMode(nightModeEnabled)
    }
}
