/*
 * Shows one image file full screen and lets the user share it or leave. initView reads the path
 * from the "imagePath" intent extra. With no path it shows a toast and finishes. Otherwise it
 * loads the image into the photo view and titles the screen with the file name. In both cases the
 * click listeners and the view model's message observer are still installed. Sharing reads the
 * same imagePath field, and any text the view model posts on its message LiveData appears as a
 * short toast.
 */
package com.dranemex.module.docmanager.mvvm.ui

import android.os.Bundle
import android.widget.Toast
import com.dranemex.basemvvmlibrary.BaseActivity
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.databinding.ActivityImageViewerBinding
import com.dranemex.module.docmanager.mvvm.model.ImageViewerViewModel
import com.dranemex.module.docmanager.util.ImageLoader
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar
import unnamed.BR
import unnamed.RouterManager
import java.io.File

/**
 * 图片查看页面
 * 支持图片的分享功能
 */
class ImageViewerActivity : BaseActivity<ActivityImageViewerBinding, ImageViewerViewModel>() {
    
    // 图片路径
    private var imagePath: String? = null
    
    override fun initVariableId(): Int {
        return BR.imageViewerViewModel
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_image_viewer
    }

    override fun initView() {
        // 注入ARouter参数
        RouterManager.getInstance().inject(this)

        // 获取传入的图片路径
        imagePath = intent.getStringExtra("imagePath")
        
        // A missing extra leaves imagePath null. finish() only asks the activity to close, so the
        // listener and observer setup after this if still runs on the closing screen.
        if (imagePath == null) {
            Toast.makeText(this, "无效的图片路径", Toast.LENGTH_SHORT).show()
            finish()
        } else {
            // 加载图片
            loadImage(imagePath!!)

            // 设置标题
            val file = File(imagePath!!)
            // The title is only the last path segment, e.g. "/storage/docs/scan.jpg" shows as
            // "scan.jpg".
            binding.thumbnailTitleText.text = file.name
        }
        
        // 设置点击事件
        setupClickListeners()
        
        // 观察ViewModel中的LiveData变化
        observeImageViewModel()
    }
    
    /**
     * The status bar is styled on every resume, not only at creation, so the white bar with dark
     * icons is reapplied whenever the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this)
            .statusBarColor(R.color.public_white)      // 设置状态栏颜色
            .statusBarDarkFont(true, 0.2f)     // 设置状态栏深色字体
            .init()
    }
    
    /**
     * 加载图片
     */
    private fun loadImage(path: String) {
        // 使用ImageLoader加载图片
        ImageLoader.displayUrlWithRadius(this, path, binding.photoView, 4)
    }
    
    /**
     * 设置点击事件
     */
    private fun setupClickListeners() {
        // 设置分享按钮点击事件
        binding.bottomShareButton.setOnClickListener {
            // Covers the case where initView found no path, because the listener is installed even
            // then.
            if (imagePath == null) {
                Toast.makeText(this, "无法分享图片", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The activity is passed as context together with the path checked above. Any feedback
            // for the user arrives only through the message observer below.
            viewModel.shareFile(this , imagePath!!)
        }
        
        // 设置返回按钮点击事件
        binding.pdfDetailToolbarBackLayout.setOnClickListener {
            finish()
        }
    }
    
    /**
     * 观察ViewModel中的数据变化
     */
    private fun observeImageViewModel() {
        // 观察消息
        viewModel.message.observe(this) { message ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }
}
