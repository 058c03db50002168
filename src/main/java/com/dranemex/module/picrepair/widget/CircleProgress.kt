/*
 * Draws a circular progress ring: a full base circle first, then an arc starting at the top whose
 * sweep is current over max, with an optional gradient and an optional centered percentage.
 * Setting current redraws only when the value actually changes, while the other public properties
 * take effect at the next draw. One Paint is reused for every step, so each step sets or resets
 * the fields it depends on.
 */
package com.dranemex.module.picrepair.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dranemex.module.picrepair.R
import kotlin.jvm.JvmOverloads

/**
 * 环形进度条
 *
 */
class CircleProgress @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG) //指定抗锯齿的画笔
    private val arcF = RectF() //刻画所要绘制区域的边界矩形的类
    private val rect = Rect()
    /**
     * Assigning the same value again does nothing; any new value triggers a redraw.
     */
    var current: Int = 0 //当前进度
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }
    /**
     * Changing max does not invalidate, so the new ratio appears at the next draw.
     */
    var max: Int = 100 //最大进度

    var circleColor = Color.parseColor("#FF03DAC5") //圆弧颜色
    var circleSolidColor = Color.parseColor("#373737") //圆形颜色
    var arcWidth = 15f //圆宽度
    var gradientShow = true //默认显示渐变色
    var textShow = true //默认显示百分比

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Both coordinates come from width, so the ring sits in the top width-by-width square;
        // e.g. width 200 and arcWidth 15 give center 100 and radius 85.
        val center = width / 2f
        val radius = center - arcWidth
        //画底圆
        paint.style = Paint.Style.STROKE //设置画笔样式：空心
        paint.strokeWidth = arcWidth
        // Clears any gradient left from the previous draw, so the base circle uses the solid
        // color.
        paint.shader = null
        paint.color = circleSolidColor
        canvas.drawCircle(
            center, center, radius, paint
        )
        if (gradientShow) {
            //产生渐变的效果
            val colorSweep = intArrayOf(
                ContextCompat.getColor(context, R.color.color_circle_end),
                ContextCompat.getColor(context, R.color.color_circle_center),
                ContextCompat.getColor(context, R.color.color_circle_start),
                ContextCompat.getColor(context, R.color.color_circle_center)
            )
            val dataPosition = floatArrayOf(0f, 0.4f, 0.7f, 1.0f)
            // The gradient runs diagonally from the top-right corner to the bottom-left, with the
            // four colors at stops 0, 0.4, 0.7 and 1.0.
            paint.shader = LinearGradient(
                width.toFloat(), 0F, 0F, height.toFloat(), colorSweep, dataPosition, Shader.TileMode.CLAMP
            )
        } else {
            paint.shader = null
            paint.color = circleColor
        }
        paint.strokeCap = Paint.Cap.ROUND
        // The bounds run from 15 to 185 for the example above, so the arc's radius of 85 matches
        // the base circle.
        arcF[arcWidth, arcWidth, center * 2 - arcWidth] = center * 2 - arcWidth
        // Starts at 270 degrees (twelve o'clock) and sweeps clockwise. Integer division truncates
        // before the float conversion: current 37, max 100 gives 13320/100 = 133 degrees.
        canvas.drawArc(arcF, 270f, (current * 360 / max).toFloat(), false, paint)
        // The label also uses integer math: current 37, max 120 gives 3700/120 = 30, shown as
        // "30%".
        if (textShow) {
            //画百分比字体
            val values = "${current * 100 / max}%"
            // Reset drops the shader, round cap and stroke style from the arc, and must come
            // before getTextBounds so the bounds are measured at the new text size.
            paint.reset()
            paint.strokeWidth = 0f
            paint.textSize = 50f
            paint.isAntiAlias = true
            paint.getTextBounds(values, 0, values.length, rect)
            paint.color = Color.WHITE
            paint.isFakeBoldText = true
            // x subtracts half the text width and the baseline adds half the glyph height, which
            // roughly centers the label in the ring.
            canvas.drawText(values, (center - rect.width() / 2), center + rect.height() / 2, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        arcF[0f, 0f, measuredWidth.toFloat()] = measuredWidth.toFloat()
    }

    init {
        // The stroke width starts from arcWidth's value at construction; onDraw sets it again on each draw.
        paint.strokeWidth = arcWidth
        //设置画笔样式：空心
        paint.style = Paint.Style.STROKE
    }
}
