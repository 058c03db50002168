/*
 * Renders a preview bitmap of a blank page: it is filled with one of four background colours, then
 * left empty, ruled or gridded according to the page type. generatePreview draws on a background
 * dispatcher and publishes the result through the preview LiveData, and onCleared recycles the
 * last bitmap. A VIP check depends on a VipService injected through setVipService, and openVipPage
 * navigates to a fixed route with fixed extras.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dranemex.basemvvmlibrary.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BaseModel
import unnamed.RouterManager
import unnamed.VipService

class AddBlankPageViewModel(application: Application) : BaseViewModel<BaseModel>(application) {
    
    /**
     * Only this class writes the mutable holder; observers get the read-only preview.
     */
    private val previewData = MutableLiveData<Bitmap>()
    val preview: LiveData<Bitmap> = previewData
    
    private var vipService: VipService? = null
    
    override fun onCleared() {
        // Recycles the last published bitmap when the ViewModel is discarded, so observers must
        // not draw it afterwards.
        previewData.value?.recycle()
        super.onCleared()
    }
    
    fun openVipPage() {
        // Navigates with the application context, since the ViewModel holds no Activity.
        RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
            .withString("uMengStr", "ScanOcr")
            .withString("pageFunction", "FUNCTION_PDF_PAGE_TOOL")
            .withString("pageScene", "FUNCTIONINFOTYPE_ADD_BLANK_PDF_ADDBTN")
            .withString("pageStyle", "default")
            .withString("toType", "vip_pop_comefrom_func_ocr")
            .withBoolean("showVideoAds", true)
            .navigation(getApplication<Application>())
    }
    
    fun isVip(): Boolean {
        // Returns false until setVipService supplies a non-null service.
        return vipService?.isVip("scan_ocr") ?: false
    }
    
    fun setVipService(service: VipService?) {
        this.vipService = service
    }
    
    fun generatePreview(pageType: Int, pageBackgroundType: Int) {
        viewModelScope.launch {
            try {
                // Drawing runs on Dispatchers.Default. The value is assigned after withContext
                // returns, back on viewModelScope's main dispatcher, so setting value directly is
                // allowed.
                val bitmap = withContext(Dispatchers.Default) {
                    createBlankBitmap(pageType, pageBackgroundType)
                }
                previewData.value = bitmap
            } catch (e: Exception) {
                // A drawing exception is only logged, no preview is published, and the previous
                // value stays.
                e.printStackTrace()
            }
        }
    }
    
    private fun createBlankBitmap(pageType: Int, pageBackgroundType: Int): Bitmap {
        val width = 500 // 预览尺寸
        // 500 * 1.414 = 707.0, which becomes 707 px.
        val height = (width * 1.414).toInt() // A4 比例
        
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        
        // 根据背景类型设置颜色
        val bgColor = when (pageBackgroundType) {
            // Background types outside 0 to 3 fall back to white, the same as type 0.
            0 -> Color.WHITE
            1 -> Color.parseColor("#FFF7E6") // 米黄色
            2 -> Color.BLACK // 黑色
            3 -> Color.parseColor("#FFE4E8") // 粉色
            else -> Color.WHITE
        }
        canvas.drawColor(bgColor)
        
        // Any page type other than 1 or 2, including 0, leaves only the background.
        when (pageType) {
            0 -> {
                // 空白页面，不画任何线
            }
            1 -> {
                // 横线
                drawRuledLines(canvas, width, height)
            }
            2 -> {
                // 方格
                drawSquareGrid(canvas, width, height)
            }
        }
        
        return bitmap
    }
    
    private fun drawRuledLines(canvas: Canvas, width: Int, height: Int) {
        val paint = Paint().apply {
            color = Color.parseColor("#CCCCCC")
            strokeWidth = 1f
            // Alpha is set after color because setting color also resets alpha; the reverse order
            // would draw opaque lines.
            alpha = 80
        }
        
        // With a height of 707, the spacing is about 23.6 px. Lines start one spacing down and
        // stop before the bottom edge, so none lies on the top edge.
        val lineSpacing = height / 30f // 行距为高度的1/30
        var y = lineSpacing
        while (y < height) {
            canvas.drawLine(0f, y, width.toFloat(), y, paint)
            y += lineSpacing
        }
    }
    
    private fun drawSquareGrid(canvas: Canvas, width: Int, height: Int) {
        val paint = Paint().apply {
            color = Color.parseColor("#CCCCCC")
            strokeWidth = 1f
            alpha = 80
        }
        
        // 500 / 20 gives 25 px squares. Vertical lines fall at x = 25 to 475, which is 19 lines,
        // and horizontal lines at y = 25 to 700, which is 28.
        val gridSize = width / 20f // 20列
        
        // 横线
        var y = gridSize
        while (y < height) {
            canvas.drawLine(0f, y, width.toFloat(), y, paint)
            y += gridSize
        }
        
        // 竖线
        var x = gridSize
        while (x < width) {
            canvas.drawLine(x, 0f, x, height.toFloat(), paint)
            x += gridSize
        }
    }
}
