/*
 * Shows a modal progress dialog for turning pictures into a PDF, driven by callers through
 * updateStage, setTotalImages and updateImageProgress. Calls made before onCreate has inflated the
 * views only store a stage in pendingStage, and that stage is replayed once initViews finishes.
 * While images are processed, progress covers 0–90 percent in proportion to the images done.
 * Saving maps onto 90–100, and completion sets it to 100. During saving, a main-thread Handler
 * cycles the tip texts once a second until another stage or dismiss stops it.
 */
package com.dranemex.module.docmanager.mvvm.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.dranemex.module.docmanager.R

/**
 * 图片转PDF工具的进度对话框
 */
class PicToPdfProgressExportDialog(context: Context) : Dialog(context) {
    /**
     * 转换PDF阶段
     */
    enum class ConversionStage {
        INITIALIZING,    // 初始化
        PROCESSING_IMAGES, // 处理图片
        SAVING_FILE,     // 保存文件
        COMPLETED        // 完成
    }
    
    /**
     * Read by updateImageProgress to choose its percentage formula. Only updateStage changes it,
     * and only after the views exist.
     */
    private var currentStage = ConversionStage.INITIALIZING
    /**
     * Divisor for the processing percentage and the number shown in the "n/total" text; set
     * through setTotalImages.
     */
    private var totalImages = 0
    
    // UI组件
    private lateinit var progressBar: ProgressBar
    private lateinit var percentageText: TextView
    /**
     * Both Lottie views start playing in initViews and are cancelled in dismiss.
     */
    private lateinit var aiProgressCircle: LottieAnimationView
    private lateinit var animationProcessing: LottieAnimationView
    private lateinit var progressText: TextView

    /**
     * Bound to the main looper, so tip updates run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val tips = listOf(
        "加载图片资源...",
        "设置图片大小...",
        "优化图像质量...",
        "开始合成PDF...",
        "排版处理中...",
        "整理页面顺序...",
        "嵌入图片内容...",
        "加速文档生成...",
        "即将完成，请稍等..."
    )
    /**
     * Index of the next tip. It wraps with modulo, so after the ninth tip the next tick shows the
     * first again.
     */
    private var tipIndex = 0
    /**
     * Guard checked inside the runnable. Together with removeCallbacks, it stops the runnable from
     * rescheduling itself after stopTicker.
     */
    private var running = false
    // 每秒轮换一条提示文字
    private val tipRunnable = object : Runnable {
        override fun run() {
            // Reposts itself with a one-second delay only while running is true, so clearing the
            // flag ends the loop.
            if (running && ::progressText.isInitialized) {
                progressText.text = tips[tipIndex]
                tipIndex = (tipIndex + 1) % tips.size
                handler.postDelayed(this, 1000)
            }
        }
    }

    private fun startTicker() {
        running = true
        // Restarts at the first tip. Posting without a delay shows it on the next main-loop pass.
        tipIndex = 0
        handler.post(tipRunnable)
    }

    private fun stopTicker() {
        running = false
        handler.removeCallbacks(tipRunnable)
    }

    /**
     * Stops the tip loop and both animations before closing, so no posted callback or animation
     * keeps updating the dialog's views.
     */
    override fun dismiss() {
        stopTicker()
        aiProgressCircle.cancelAnimation()
        animationProcessing.cancelAnimation()
        super.dismiss()
    }

    /**
     * Holds the last stage requested before the views existed. Only the stage is kept, not the
     * current count passed with it.
     */
    private var pendingStage: ConversionStage? = null

    /**
     * 更新当前阶段
     */
    fun updateStage(stage: ConversionStage, current: Int = 0) {
        // The lateinit views are unset before onCreate, so the stage is deferred instead of being
        // applied.
        if (!::progressText.isInitialized) {
            pendingStage = stage
            return
        }
        this.currentStage = stage
        when (stage) {
            ConversionStage.INITIALIZING -> {
                stopTicker()
                progressText.text = "正在处理图片..."
                progressBar.progress = 0
                percentageText.text = "0%"
            }
            ConversionStage.PROCESSING_IMAGES -> {
                stopTicker()
                progressText.text = "正在处理图片..."
                // currentStage is already PROCESSING_IMAGES here, so updateImageProgress takes its
                // processing branch.
                updateImageProgress(current)
            }
            ConversionStage.SAVING_FILE -> {
                // Only the saving stage runs the rotating tips. current is integer-divided by 10:
                // 50 gives 90 + 5 = 95%.
                startTicker()
                progressBar.progress = 90 + (current / 10)
                percentageText.text = "${progressBar.progress}%"
            }
            ConversionStage.COMPLETED -> {
                stopTicker()
                progressText.text = "PDF文件生成完成"
                progressBar.progress = 100
                percentageText.text = "100%"
            }
        }
    }
    
    /**
     * 设置总图片数
     */
    fun setTotalImages(count: Int) {
        totalImages = count
        if (!::progressText.isInitialized) {
            pendingStage = ConversionStage.INITIALIZING
            return
        }
        // Only the initial display is refreshed. In later stages, the new total takes effect at
        // the next updateImageProgress call.
        if (currentStage == ConversionStage.INITIALIZING) {
            updateStage(currentStage)
        }
    }
    
    /**
     * 更新图片处理进度
     */
    fun updateImageProgress(current: Int) {
        if (!::progressBar.isInitialized) return
        // Only the processing and saving stages change the display; any other stage leaves it as
        // it is.
        when (currentStage) {
            ConversionStage.PROCESSING_IMAGES -> {
                // Maps images done onto 0–90: 3 of 10 gives 0.3 × 90 = 27%, truncated by toInt.
                val baseProgress = (current.toFloat() / totalImages * 90).toInt()
                progressBar.progress = baseProgress
                percentageText.text = "$baseProgress%"
                progressText.text = "正在处理第 $current/$totalImages 张图片"
            }
            ConversionStage.SAVING_FILE -> {
                // Same 90–100 range as the saving branch of updateStage: current 55 gives 90 + 5 =
                // 95.
                val baseProgress = 90 + (current * 0.1).toInt()
                progressBar.progress = baseProgress
                percentageText.text = "$baseProgress%"
            }
            else -> {}
        }
    }

    /**
     * 初始化视图组件
     */
    private fun initViews() {
        // 初始化控件
        progressBar = findViewById(R.id.progressBar)
        percentageText = findViewById(R.id.percentageText)
        progressText = findViewById(R.id.progressText)
        aiProgressCircle = findViewById(R.id.aiProgressCircle)
        animationProcessing = findViewById(R.id.animationProcessing)

        // 设置关闭按钮点击事件
        findViewById<ImageView>(R.id.ivCloseDialog).setOnClickListener {
            onCloseClicked(it);
        }
        
        // 初始状态
        progressBar.visibility = View.GONE
        percentageText.visibility = View.GONE
        animationProcessing.visibility = View.VISIBLE
        // Back presses and outside taps cannot close the dialog; only the close icon or a caller's
        // dismiss does.
        setCancelable(false)

        aiProgressCircle.setAnimation("pic_to_pdf_exporting.json")
        aiProgressCircle.playAnimation()
        animationProcessing.playAnimation()
        updateStage(ConversionStage.INITIALIZING)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, since Android rejects feature requests once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_pic_to_pdf_progress)
        
        val displayMetrics = context.resources.displayMetrics
        // Takes 30 dp off each side: on a 1080 px screen at density 3, the width is 1080 − 180 =
        // 900 px.
        val horizontalPadding = (30 * displayMetrics.density).toInt() * 2
        val width = displayMetrics.widthPixels - horizontalPadding
        
        window?.apply {
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        
        initViews()
        // initViews has already shown INITIALIZING, so this replay matters when a different stage
        // was deferred.
        pendingStage?.let { stage ->
            updateStage(stage)
            pendingStage = null
        }
    }

    private fun onCloseClicked(view: View) {
        this@PicToPdfProgressExportDialog.dismiss()
    }
}
