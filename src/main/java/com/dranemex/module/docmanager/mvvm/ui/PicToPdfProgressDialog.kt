/*
 * Shows a centred, non-cancelable progress dialog for turning pictures into a PDF, with a Lottie
 * animation, a progress bar, a percentage and a status line. Callers set a mode (importing or
 * exporting) and a total picture count. They report progress either as a raw percentage through
 * setProgress or as a stage plus in-stage percentage through setConversionStage, which maps stages
 * onto fixed bands of 0–100. The views are bound only in onCreate, so every setter checks lateinit
 * initialisation first. setProgressMode buffers its value in pendingMode until onCreate,
 * setProgress before then is dropped, and setTotalCount only keeps the count.
 */
package com.dranemex.module.docmanager.mvvm.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.dranemex.module.docmanager.R
import kotlin.jvm.JvmOverloads

/**
 * 图片转PDF进度显示对话框
 */
class PicToPdfProgressDialog(context: Context) : Dialog(context) {

    /**
     * 进度模式 - 用于区分导入和导出场景
     */
    enum class ProgressMode {
        IMPORTING,
        EXPORTING
    }
    
    /**
     * PDF转换阶段 - 用于更精确地控制进度
     */
    enum class ConversionStage {
        INITIALIZING,        // 初始化阶段（0-5%）
        PROCESSING_IMAGES,   // 处理图片阶段（5-70%）
        CREATING_PDF,        // 创建PDF阶段（70-90%）
        SAVING_FILE,         // 保存文件阶段（90-100%）
        COMPLETED            // 完成
    }

    private lateinit var progressBar: ProgressBar
    private lateinit var percentageText: TextView
    private lateinit var progressText: TextView
    private lateinit var aiProgressCircle: LottieAnimationView
    private lateinit var animationProcessing: LottieAnimationView
    private var totalCount: Int = 0
    private var progressMode: ProgressMode = ProgressMode.IMPORTING
    private var conversionStage: ConversionStage = ConversionStage.INITIALIZING
    /**
     * Holds a mode requested before the views existed; onCreate applies it and then clears it.
     */
    private var pendingMode: ProgressMode? = null

    /**
     * 根据转换阶段计算总体进度
     */
    private fun calculateOverallProgress(stage: ConversionStage, stageProgress: Int): Int {
        // Maps a stage and its own 0–100 progress onto the overall bar, truncating toward zero.
        // PROCESSING_IMAGES at 50 gives 5 + 32 = 37, CREATING_PDF at 100 gives 90, and an input of
        // 150 is first clamped to 100.
        val normalizedProgress = stageProgress.coerceIn(0, 100)
        return when (stage) {
            ConversionStage.INITIALIZING -> {
                // 初始化阶段占0-5%
                0 + (normalizedProgress * 5 / 100.0).toInt()
            }
            ConversionStage.PROCESSING_IMAGES -> {
                // 图片处理阶段占5-70%
                5 + (normalizedProgress * 65 / 100.0).toInt()
            }
            ConversionStage.CREATING_PDF -> {
                // 创建PDF阶段占70-90%
                70 + (normalizedProgress * 20 / 100.0).toInt()
            }
            ConversionStage.SAVING_FILE -> {
                // 保存文件阶段占90-100%
                90 + (normalizedProgress * 10 / 100.0).toInt()
            }
            ConversionStage.COMPLETED -> 100
        }
    }

    private fun initViews() {
        progressBar = findViewById(R.id.progressBar)
        percentageText = findViewById(R.id.percentageText)
        progressText = findViewById(R.id.progressText)

        // 找到Lottie动画视图
        aiProgressCircle = findViewById(R.id.aiProgressCircle)
        animationProcessing = findViewById(R.id.animationProcessing)
        val ivCloseDialog = findViewById<ImageView>(R.id.ivCloseDialog)
        progressBar.visibility = View.VISIBLE
        percentageText.visibility = View.VISIBLE
        animationProcessing.visibility = View.GONE
        ivCloseDialog.setOnClickListener { onCloseClick(it) }
        // Back presses and outside taps cannot close the dialog; only the close icon or a dismiss
        // call does.
        setCancelable(false)
        updateAnimation()
    }

    private fun updateAnimation() {
        val circle = aiProgressCircle
        when (progressMode) {
            ProgressMode.IMPORTING -> {
                circle.setAnimation("pic_to_pdf_importing.json")
            }
            ProgressMode.EXPORTING -> {
                circle.setAnimation("pic_to_pdf_exporting.json")
            }
        }
        circle.playAnimation()
    }

    private fun updateProgressText(progress: Int, current: Int) {
        // This does nothing before onCreate binds the views. A current of -1 means no count was
        // given, and the text depends on progressMode and, when exporting, on conversionStage.
        if (::progressText.isInitialized) {
            val text = when (progressMode) {
                ProgressMode.IMPORTING -> {
                    // Without a count, it is estimated from the percentage: progress 50 with
                    // totalCount 8 shows 4/8.
                    val currentCount = if (current == -1) {
                        (progress / 100.0 * totalCount).toInt()
                    } else {
                        current
                    }
                    var s = "$currentCount/$totalCount"
                    "$s 正在处理图片"
                }
                ProgressMode.EXPORTING -> {
                    // 导出模式下也是显示图片处理进度
                    when (conversionStage) {
                        ConversionStage.INITIALIZING -> "正在初始化..."
                        ConversionStage.PROCESSING_IMAGES -> {
                            // 基于实际完成数量计算显示
                            val currentCount = if (current == -1) {
                                // 如果没有传入current参数，基于进度估算（但不超过实际总数）
                                val estimatedCount = (totalCount.toDouble() * (progress - 5) / 65.0).toInt()
                                // estimatedCount reverses the 5–70 band: progress 37 with 10
                                // pictures gives 10 × 32 / 65 = 4.9, truncated to 4, then capped
                                // at totalCount.
                                estimatedCount.coerceAtMost(totalCount)
                            } else {
                                current
                            }
                            "$currentCount/$totalCount 正在处理图片"
                        }
                        ConversionStage.CREATING_PDF,
                        ConversionStage.SAVING_FILE -> "正在生成PDF..."
                        ConversionStage.COMPLETED -> "处理完成"
                    }
                }
            }
            progressText.text = text
        }
    }

    override fun dismiss() {
        // aiProgressCircle is lateinit, so it is only touched once onCreate has bound it.
        if (::aiProgressCircle.isInitialized) {
            aiProgressCircle.cancelAnimation()
        }
        super.dismiss()
    }

    /**
     * 设置进度模式（导入/导出）
     */
    fun setProgressMode(mode: ProgressMode) {
        // 如果视图已经初始化，立即应用
        if (::aiProgressCircle.isInitialized) {
            // The mode is applied at once only after onCreate has bound the views; the text is
            // then rebuilt from the bar's current value with an estimated count.
            progressMode = mode
            updateAnimation()
            updateProgressText(progressBar.progress, -1)
        } else {
            // 如果视图未初始化，保存模式，等待onCreate执行后应用
            pendingMode = mode
        }
    }

    /**
     * 设置进度
     * @param progress 进度值 (0-100)
     * @param currentPageNumber 当前页码（可选）
     */
    @JvmOverloads
    fun setProgress(progress: Int, currentPageNumber: Int = -1) {
        if (::progressBar.isInitialized && ::percentageText.isInitialized) {
            progressBar.progress = progress
            // Before onCreate both views are unbound and the call is dropped; progress is written
            // as given, without clamping.
            percentageText.text = "$progress%"
            // 更新进度文本：已处理/总数
            if (currentPageNumber != -1) {
                updateProgressText(progress, currentPageNumber)
            } else {
                updateProgressText(progress, -1)
            }
        }
    }
    
    /**
     * 设置当前转换阶段
     * @param stage 转换阶段
     * @param stageProgress 当前阶段内的进度 (0-100)
     */
    fun setConversionStage(stage: ConversionStage, stageProgress: Int) {
        // The stage is stored before setProgress so the status text built there uses the new
        // stage. The stage is kept even before onCreate, when setProgress does nothing.
        conversionStage = stage
        val overallProgress = calculateOverallProgress(stage, stageProgress)
        setProgress(overallProgress)
    }
    
    /**
     * 设置总文档数
     */
    fun setTotalCount(total: Int) {
        totalCount = total
        // This refreshes the status line with a count of 0, shown as 0/12 in importing mode;
        // before onCreate only the count is stored.
        updateProgressText(0, -1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_pic_to_pdf_progress)

        // 设置弹窗宽度
        val displayMetrics = context.resources.displayMetrics
        // The dialog spans the screen width minus 30 dp on each side: 1080 px at density 3 leaves
        // 1080 − 180 = 900 px.
        val width = displayMetrics.widthPixels - (30 * displayMetrics.density).toInt() * 2

        window?.apply {
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        // The views are bound before setProgress(0) and before the pending mode is applied,
        // because both touch them.
        initViews()
        setProgress(0)

        // 如果有待处理的模式，立即应用
        pendingMode?.let { mode ->
            progressMode = mode
            // initViews has already started the importing animation; this replaces it with the
            // buffered mode's animation.
            updateAnimation()
            pendingMode = null
        }

    }

    private fun onCloseClick(view: View) {
       // This goes through the overridden dismiss, so the animation is cancelled first.
       dismiss()
    }
}
