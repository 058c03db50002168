/*
 * Shows a share sheet anchored to the bottom of the screen, for either one file or a list of image
 * URIs. onCreate turns the arguments into a content URI and a MIME type. onViewCreated sets up two
 * lists, starts collecting the view model's target and event flows, and asks it to load targets
 * for that URI. A horizontal quick row and a four-column grid both lead to shareTarget, while the
 * "more" entry and the icon flip isExpanded, which updateLayout applies to visibility,
 * cancelability and window height. Share results arrive as events that close the dialog on success
 * or show a toast on error, and each outcome is passed to an optional callback.
 */
package com.dranemex.module.docmanager.share.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.databinding.DialogShareBinding
import com.dranemex.module.docmanager.share.adapter.ShareTargetAdapter
import com.dranemex.module.docmanager.share.model.ShareDialogViewModel
import com.dranemex.module.docmanager.share.utils.QuickShareItemDecoration
import com.dranemex.module.docmanager.share.utils.ShareItemDecoration
import com.dranemex.module.docmanager.share.utils.ShareRepository
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import unnamed.ShareEvent
import unnamed.ShareTarget

/**
 * 自定义分享弹窗
 * 底部弹出，支持指定分享目标
 */
class ShareDialog : DialogFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView sets it back to null, so binding must
     * not be read outside that span.
     */
    private var _binding: DialogShareBinding? = null
    private val binding get() = _binding ?: throw IllegalStateException(
        "Binding only valid between onCreateView and onDestroyView"
    )

    /**
     * Exactly one of singleUri or multiUris is filled in onCreate, chosen by isMultiImage; both
     * stay null if onCreate returns early.
     */
    private var singleUri: Uri? = null
    private var multiUris: List<Uri>? = null
    private var mimeType: String? = null
    /**
     * Starts false, so the first updateLayout in onStart shows the collapsed quick row with the
     * grid hidden.
     */
    private var isExpanded = false
    private var isMultiImage = false

    private var shareResultCallback: ShareResultCallback? = null

    interface ShareResultCallback {
        fun onShareResult(success: Boolean, message: String? = null)
    }

    /**
     * The factory runs lazily on first access, which happens in onCreate through resolveMimeType,
     * so a context is already attached by then.
     */
    private val viewModel: ShareDialogViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ShareDialogViewModel(
                    requireContext().applicationContext,
                    ShareRepository(requireContext().applicationContext)
                ) as T
            }
        }
    }

    private val quickShareAdapter: ShareTargetAdapter by lazy {
        // The "more" entry expands or collapses the sheet instead of sharing; every other target
        // is shared right away.
        ShareTargetAdapter { target ->
            if (target.id == "more") {
                // 点击更多按钮，直接切换展开状态
                toggleExpanded()
            } else {
                shareTarget(target)
            }
        }
    }

    private val shareTargetAdapter: ShareTargetAdapter by lazy {
        ShareTargetAdapter { target ->
            shareTarget(target)
        }
    }

    /**
     * 创建单个文件分享实例
     */
    companion object {
        /**
         * The callback is stored in a field rather than in the Bundle, so it belongs only to this
         * instance.
         */
        fun newInstance(filePath: String, callback: ShareResultCallback?): ShareDialog {
            return ShareDialog().apply {
                arguments = Bundle().apply {
                    putString("arg_file_path", filePath)
                    putBoolean("arg_is_multi_image", false)
                }
                shareResultCallback = callback
            }
        }
    }

    /**
     * Targets are looked up with the first URI when sharing several images; if onCreate left the
     * URI or MIME type null, nothing is requested.
     */
    private fun loadTargets() {
        if (isMultiImage) {
            multiUris?.firstOrNull()?.let { uri0 ->
                mimeType?.let { mime ->
                    viewModel.loadShareTargets(mime, uri0)
                }
            }
        } else {
            singleUri?.let { uri ->
                mimeType?.let { mime ->
                    viewModel.loadShareTargets(mime, uri)
                }
            }
        }
    }

    private fun observeState() {
        // The grid receives the full target list on each emission, and the quick row is filled
        // again from viewModel.loadTargets() at the same moment.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.targets.collect { targets ->
                if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    shareTargetAdapter.submitList(targets)
                    val quickShareTargets = viewModel.loadTargets()
                    quickShareAdapter.submitList(quickShareTargets)
                }

            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.events.collect { event ->
                if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    // The result handling runs only when getContentIfNotHandled yields a non-null
                    // value.
                    event.getContentIfNotHandled()?.let { result ->
                        LogUtils.e("shareResult----$result")
                        when (result) {
                            is ShareEvent.Success -> {
                                // Success closes the sheet. On Error the sheet stays open so
                                // another target can be picked, and the message is shown in a
                                // toast.
                                shareResultCallback?.onShareResult(true)
                                dismissAllowingStateLoss()
                            }
                            is ShareEvent.Error -> {
                                shareResultCallback?.onShareResult(false, result.message)
                                Toast.makeText(requireContext(), result.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setupViews() {
        binding.apply {
            // 点击外部区域关闭，内容区域阻止点击穿透
            firstFrame.setOnClickListener { dismiss() }
            rootLayout.setOnClickListener { /* 空实现，阻止穿透 */ }

            // 关闭按钮
            closeButton.setOnClickListener { dismissAllowingStateLoss() }

            // 快捷分享列表
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = quickShareAdapter
            recyclerView.addItemDecoration(QuickShareItemDecoration())

            // 分享目标网格
            secondRecyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
            secondRecyclerView.adapter = shareTargetAdapter
            secondRecyclerView.addItemDecoration(ShareItemDecoration())

            // 展开按钮
            iconView.setOnClickListener { toggleExpanded() }
        }
    }

    private fun shareTarget(target: ShareTarget) {
        // A single file's dialog is closed by the share's Success event (see observeState), so the
        // share runs to its end first. If the call throws, the dialog stays open and the callback
        // reports failure with the exception message.
        try {
            if (isMultiImage) {
                multiUris?.let {
                    viewModel.shareMultipleFiles(target, it, mimeType ?: "image/*", requireActivity())
                    // For several images the sheet closes right after the share call, without
                    // waiting for a Success event.
                    dismissAllowingStateLoss()
                }
            } else {
                // A missing URI or MIME type leaves the function silently, without calling the
                // callback.
                val uri = singleUri ?: return
                val mime = mimeType ?: return
                viewModel.shareFile(target, uri, mime, requireActivity())
            }
        } catch (e: Exception) {
            LogUtils.e("分享失败: ${e.message}")
            shareResultCallback?.onShareResult(false, e.message)
        }
    }

    private fun toggleExpanded() {
        isExpanded = !isExpanded
        updateLayout()
    }

    /**
     * When expanded, outside taps and the back key no longer cancel the sheet, and its height
     * becomes 80% of the screen, for example 2400 px tall gives 1920. Collapsing restores both
     * cancel paths and wrap-content height.
     */
    private fun updateLayout() {
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels
        if (isExpanded) {
            dialog?.setCanceledOnTouchOutside(false)
            isCancelable = false

            binding.apply {
                recyclerView.visibility = View.GONE
                secondFrame.visibility = View.VISIBLE
                iconView.visibility = View.VISIBLE
            }

        } else {
            dialog?.setCanceledOnTouchOutside(true)
            isCancelable = true
            binding.apply {
                recyclerView.visibility = View.VISIBLE
                secondFrame.visibility = View.GONE
                iconView.visibility = View.GONE
            }
        }

        // When this is called from onStart, it replaces the WRAP_CONTENT height that onStart has
        // just set.
        dialog?.window?.let { window ->
            val layoutParams = window.attributes
            layoutParams.height = if (isExpanded) {
                (screenHeight * 0.8).toInt() // 高度的 80%
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
            window.attributes = layoutParams
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for it to take effect.
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialogStyle)

        isMultiImage = arguments?.getBoolean("arg_is_multi_image", false) ?: false

        if (isMultiImage) {
            // If there are no URIs, the sheet tells the user and closes, and the fields keep their
            // defaults so loadTargets requests nothing.
            multiUris = arguments?.getParcelableArrayList("arg_uris")
            mimeType = "image/*"
            if (multiUris.isNullOrEmpty()) {
                Toast.makeText(requireContext(), "没有可分享的图片", Toast.LENGTH_SHORT).show()
                dismissAllowingStateLoss()
                return
            }
        } else {
            // If no path was passed, the method returns with singleUri and mimeType still null, so
            // no targets are requested and shareTarget does nothing.
            val filePath = arguments?.getString("arg_file_path") ?: return
            val file = File(filePath)
            if (!file.exists()) {
                Toast.makeText(requireContext(), "文件不存在", Toast.LENGTH_SHORT).show()
                dismissAllowingStateLoss()
                return
            }
            // The file is exposed as a content URI through the FileProvider authority, so other
            // apps can read it.
            singleUri = FileProvider.getUriForFile(
                requireContext(), "com.fenretia.docmanager.scan.fileprovider", file
            )
            mimeType = viewModel.resolveMimeType(file)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogShareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The binding is released before the view goes away, so later access fails fast instead of
        // touching a stale view.
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.BottomSheetDialogAnimation)
            // Full width with wrap-content height lets the sheet sit along the bottom edge.
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            // These calls make the sheet non-cancelable, but updateLayout runs straight after and
            // re-enables cancelling while the sheet is collapsed.
            dialog?.setCanceledOnTouchOutside(false) // 禁止点击外部关闭
            //禁用后退
            isCancelable = false
        }
        updateLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must run first so both adapters are attached before the collectors submit
        // lists and before loadTargets starts the request.
        setupViews()
        observeState()
        loadTargets()
    }
}
