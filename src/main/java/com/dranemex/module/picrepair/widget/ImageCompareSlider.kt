/*
 * Stacks a foreground image over a background image and lets a SeekBar reveal the two side by
 * side. Images come from XML attributes at construction, or later from file paths through
 * ImageLoader. After construction, a posted sync copies the background's size to the foreground
 * and slider line. It also sets the SeekBar max to the background width in pixels, so progress
 * maps one-to-one onto the width of the target view. Each progress change then resizes target.
 */
package com.dranemex.module.picrepair.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.dranemex.module.picrepair.R
import com.dranemex.module.picrepair.databinding.ImageCompareSliderBinding
import com.dranemex.module.picrepair.image.ImageLoader
import kotlin.jvm.JvmOverloads

/**
 * 图像比较滑块组件
 * 用于比较两张图片的差异，通过拖动滑块可以看到背景图和前景图的对比
 * 支持设置背景图、前景图和滑块图标
 */
class ImageCompareSlider @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // 数据绑定对象，用于管理组件的UI元素
    lateinit var mBinding: ImageCompareSliderBinding

    /**
     * 初始化方法
     * 在构造函数中调用，完成布局加载、属性解析和事件监听设置
     */
    init {
        // mBinding is assigned inside init, so this call must run before any other use of the
        // binding.
        init(attrs)
    }

    /**
     * 同步视图尺寸方法
     * 确保所有视图端尺寸保持一致，并设置初始滑块位置
     */
    private fun syncViewSizes(slider: ImageCompareSlider) {
        // 同步前景图的尺寸和背景图一致
        slider.mBinding.foregroundImage.layoutParams.height = slider.mBinding.backgroundImage.height
        slider.mBinding.foregroundImage.layoutParams.width = slider.mBinding.backgroundImage.width
        // 设置滑块的最大值
        slider.mBinding.seekBar.max = slider.mBinding.backgroundImage.width
        // The SeekBar is shown only here, once its max equals the background width; e.g. width
        // 1080 gives max 1080 and a starting progress of 540, half the image.
        slider.mBinding.seekBar.visibility = View.VISIBLE
        // 设置滑块的初始位置（画面对半）
        slider.mBinding.seekBar.progress = slider.mBinding.seekBar.max / 2
        // 同步滑块线的高度和背景图一致
        slider.mBinding.sliderLine.layoutParams.height = slider.mBinding.backgroundImage.height
    }

    /**
     * 初始化方法
     * 完成布局加载、属性解析和事件监听设置
     */
    private fun init(set: AttributeSet?) {
        // 加载布局
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.image_compare_slider, this, true)

        // 解析属性
        val attributes = context.obtainStyledAttributes(set, R.styleable.ImageCompareSlider)
        // The finally block makes sure the typed array is recycled even if an image load throws.
        try {
            // 设置背景图（默认底层图）
            val backgroundResId = attributes.getResourceId(R.styleable.ImageCompareSlider_background_image, 0)
            // 0 is the default passed to getResourceId, so it means the attribute was not set and
            // nothing is loaded.
            if (backgroundResId != 0) {
                ImageLoader.displayResourceImage(context, backgroundResId, mBinding.backgroundImage)
            }

            // 设置前景图
            val foregroundResId = attributes.getResourceId(R.styleable.ImageCompareSlider_foreground_image, 0)
            if (foregroundResId != 0) {
                ImageLoader.displayResourceImage(context, foregroundResId, mBinding.foregroundImage)
            }

            // 设置滑块图标
            val sliderIconResId = attributes.getResourceId(R.styleable.ImageCompareSlider_slider_icon, 0)
            if (sliderIconResId != 0) {
                ImageLoader.displayResourceImage(context, sliderIconResId, mBinding.sliderImage)
            }
        } finally {
            // Recycling must come after every attribute read; the array cannot be used afterwards.
            attributes.recycle()
        }

        // 监听滑动进度
        mBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            /**
             * 滑动进度改变回调
             * 根据滑动进度调整前景图宽度
             */
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // 调整前景图的宽度（滑动X轴上的点，实时移动前景图到该点位置）
                setImageWidthFromProgress(this@ImageCompareSlider, progress)
            }

            /**
             * 开始拖动回调
             */
            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            /**
             * 停止拖动回调
             */
            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        // 同步视图尺寸
        mBinding.backgroundImage.post {
            // Posting defers the sync past construction, when the background's width and height
            // are still 0, so the max and sizes come from the laid-out image.
            syncViewSizes(this)
        }
    }

    /**
     * 设置图片宽度方法
     * 用于控制前景图的宽度，实现图片对比效果
     *
     * @param width 要设置的宽度值
     */
    private fun setImageWidth(width: Int) {
        // Progress 0 or a negative width is ignored, so dragging fully left leaves target at its
        // last positive width.
        if (width <= 0) return
        // 设置目标视图的宽度
        val layoutParams = mBinding.target.layoutParams
        layoutParams.width = width
        // Reassigning the params, rather than only mutating them, requests a new layout so the
        // width change is applied.
        mBinding.target.layoutParams = layoutParams
    }


    /**
     * 根据进度设置图片宽度
     * 将滑动进度值直接作为图片宽度
     *
     * @param slider 滑块组件实例
     * @param progress 滑动进度值
     */
    private fun setImageWidthFromProgress(slider: ImageCompareSlider, progress: Int) {
        // 滑动进度即为图片宽度
        slider.setImageWidth(progress)
    }

    /**
     * 设置背景图
     * 提供外部调用接口，允许动态设置对比图
     *
     * @param filePath 图片文件路径
     */
    fun setBackgroundImage(filePath: String) {
        // Only the image content changes here; the SeekBar max and the foreground size keep the
        // values from the first sync.
        ImageLoader.displayImageWithCallback(context, filePath, mBinding.backgroundImage, onComplete = {

        })
    }

    /**
     * 设置前景图
     * 提供外部调用接口，允许动态设置前景图
     *
     * @param filePath 图片文件路径
     */
    fun setForegroundImage(filePath: String) {
        // The foreground's layout size still follows the values copied from the background at the
        // first sync, not the new image's own size.
        ImageLoader.displayImageWithCallback(context, filePath, mBinding.foregroundImage, onComplete = {

        })
    }

}
