/*
 * Shows a bottom-anchored dialog with three export choices (image, PDF, Word) and passes the
 * tapped choice to a MultipleFunctionListener before closing itself. Callers use the companion's
 * show or newInstance, which store the listener in a plain field rather than in the fragment
 * arguments. onCreateDialog makes the window titleless, transparent and dimmed, and onCreateView
 * inflates the view binding. onViewCreated wires the three buttons, and onStart then fixes the
 * window to full width and 170 dp tall with a slide animation style.
 */
package com.dranemex.module.docmanager.mvvm.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.databinding.DialogMultipleFunctionLayoutBinding
import kotlin.jvm.JvmStatic
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil
import unnamed.MultipleFunctionListener

class MultipleFunctionDialogFragment : DialogFragment() {
    private var binding: DialogMultipleFunctionLayoutBinding? = null
    /**
     * Non-null accessor for binding. It is valid only between onCreateView and onDestroyView and
     * throws a NullPointerException outside that window.
     */
    private val getBinding get() = binding!!

    private var callback:MultipleFunctionListener? = null
    companion object{
        @JvmStatic
        fun newInstance(callback:MultipleFunctionListener) = MultipleFunctionDialogFragment().apply {
            this.callback = callback
        }

        @JvmStatic
        fun show(context: Context, callback: MultipleFunctionListener) {
            // The context must be an AppCompatActivity, otherwise the cast throws
            // ClassCastException; the tag identifies this fragment in the activity's fragment
            // manager.
            newInstance(callback).show((context as AppCompatActivity).supportFragmentManager, "MultipleFunctionDialogFragment")
        }
    }
    private fun setClickListeners() {
        with(getBinding) {
            exportAsImage.setOnClickListener { handleFirstButtonClick(it) }
            exportAsPdf.setOnClickListener { handleSecondButtonClick(it) }
            exportAsWord.setOnClickListener { handleThirdButtonClick(it) }
        }
    }

    private fun handleFirstButtonClick(view: View) {
        // Each handler calls the listener first and then dismisses; if callback is null the tap
        // only closes the dialog.
        callback?.onExportAsImage()
        dismiss()
    }

    private fun handleSecondButtonClick(view: View) {
        callback?.onExportAsPdf()
        dismiss()
    }

    private fun handleThirdButtonClick(view: View) {
        callback?.onExportAsWord()
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window?.setDimAmount(0.4f)  // 设置背景变暗程度
            window?.attributes?.gravity = Gravity.BOTTOM
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogMultipleFunctionLayoutBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding after the view is destroyed keeps getBinding from reaching a view
        // hierarchy that no longer belongs to the fragment.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // This runs after the dialog is shown, so its height replaces the WRAP_CONTENT set in
        // onCreateDialog; dialogHeight is DisplayUtil's pixel value for 170 dp.
        dialog?.window?.apply {
            val height = resources.displayMetrics.heightPixels
            val dialogHeight = DisplayUtil.dp2px(requireContext(), 170f)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, dialogHeight)
            setGravity(Gravity.BOTTOM)
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                this.height = dialogHeight
            }
            // 设置动画效果
            setWindowAnimations(R.style.BottomSheetDialogAnimation)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClickListeners()
    }
}
