/*
 * Shows two images stacked at one size with a SeekBar over them, so that dragging sets the pixel
 * width of the view bound as target. Construction inflates the bound layout, loads any image
 * resources named in XML attributes and hooks up the SeekBar. Once the background image has been
 * laid out, its measured size sets the foreground size, the SeekBar range and the slider container
 * height. SeekBar progress is a width in pixels, not a percent, and each move writes it straight
 * into the target's layout width. Images can also be replaced later from file paths.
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
import com.dranemex.module.picrepair.databinding.NewImageCompareSliderBinding
import com.dranemex.module.picrepair.image.ImageLoader

class NewImageCompareSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // 使用DataBinding
    lateinit var mBinding: NewImageCompareSliderBinding

    /**
     * Runs for every constructor overload, so attributes are read whether the view comes from XML
     * or from code, where attrs is null.
     */
    init {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        // 使用DataBindingUtil.inflate方法膨胀布局并获取绑定实例
        mBinding = DataBindingUtil.inflate<NewImageCompareSliderBinding>(
            LayoutInflater.from(context),
            R.layout.new_image_compare_slider,
            this,
            true
        )

        // 获取自定义属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageCompareSlider)
        // A zero resource id means the attribute was absent, as it always is when attrs is null,
        // so that image is left unloaded; the finally block recycles the TypedArray even if a load
        // throws.
        try {
            // 读取背景图片
            val backgroundImageRes = typedArray.getResourceId(R.styleable.ImageCompareSlider_background_image, 0)
            if (backgroundImageRes != 0) {
                ImageLoader.displayResourceImage(context, backgroundImageRes, mBinding.backgroundImage)
            }

            // 读取前景图片
            val foregroundImageRes = typedArray.getResourceId(R.styleable.ImageCompareSlider_foreground_image, 0)
            if (foregroundImageRes != 0) {
                ImageLoader.displayResourceImage(context, foregroundImageRes, mBinding.foregroundImage)
            }

            // 读取滑块图标
            val sliderIconRes = typedArray.getResourceId(R.styleable.ImageCompareSlider_slider_icon, 0)
            if (sliderIconRes != 0) {
                ImageLoader.displayResourceImage(context, sliderIconRes, mBinding.sliderImage)
            }
        } finally {
            typedArray.recycle()
        }

        // 设置SeekBar监听
        mBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Fires for user drags and also for the progress set in initSliderLayout, so the
            // target gets its starting width without a touch.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                onSliderMoved(progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // 背景图布局完成后初始化滑块
        mBinding.backgroundImage.post {
            // Posted so it runs after the background image has been measured; run directly in the
            // constructor, its width and height would still be 0.
            initSliderLayout()
        }
    }

    // 初始化滑块布局
    private fun initSliderLayout() {
        // 前景图跟背景图同大小
        mBinding.foregroundImage.layoutParams.height = mBinding.backgroundImage.height
        // These layout params are changed in place, so the new size only takes effect on the next
        // layout pass.
        mBinding.foregroundImage.layoutParams.width = mBinding.backgroundImage.width

        // 初始化滑块最大值 为背景图宽度
        mBinding.seekBar.max = mBinding.backgroundImage.width
        // Max equals the background width, so progress maps one to one onto the target width; a
        // 1080 px wide image gives max 1080 and a start of 540.
        mBinding.seekBar.visibility = View.VISIBLE
        // 默认百分之50
        mBinding.seekBar.progress = mBinding.seekBar.max / 2

        // 滑块image的高度 和背景图高度一致
        mBinding.sliderContainer.layoutParams.height = mBinding.backgroundImage.height
    }

    // 设置所需显示的前景图的宽度
    private fun setImageWidth(width: Int) {
        // Progress 0 returns early and leaves the target at its previous width.
        if (width <= 0) return
        val layoutParams = mBinding.target.layoutParams
        layoutParams.width = width
        // Assigning the params back makes the view lay out again, so the width change shows at
        // once.
        mBinding.target.layoutParams = layoutParams
    }

    // 滑块拖动回调
    private fun onSliderMoved(progress: Int) {
        setImageWidth(progress)
    }

    // 设置背景图
    fun setBackgroundImage(filePath: String) {
        // Loads from a file path with an empty completion callback; the SeekBar range set at first
        // layout is not recomputed here.
        ImageLoader.displayImageWithCallback(
            context,
            filePath,
            mBinding.backgroundImage,
        ) {  }
    }

    // 设置前景图
    fun setForegroundImage(filePath: String) {
        ImageLoader.displayImageWithCallback(
            context,
            filePath,
            mBinding.foregroundImage,
        ) {  }
    }

}
