/*
 * Wraps the TBS document reader and the X5 WebView engine. initSdk runs once per process behind
 * the initialized flag. openFile checks the file, closes any open reader, turns a ReaderConfig
 * into a Bundle of reader options and posts the open call onto frameLayout's message queue. Reader
 * callbacks go to onReaderEvent, which mostly logs and closes the reader when typeId 1 arrives.
 * setupWebView and resetWebView work separately on an X5 WebView that the caller provides.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.tbs.reader.ITbsReaderCallback
import com.tencent.tbs.reader.TbsFileInterfaceImpl
import java.io.File

object TbsReaderUtil {

    // 是否已初始化
    private var initialized = false

    /**
     * 重置WebView
     */
    fun resetWebView(webView: WebView) {
        // Stops any page still loading first, so the blank page replaces it instead of racing with
        // it.
        webView.stopLoading()
        webView.loadUrl("about:blank")
        webView.clearHistory()
    }

    /**
     * 初始化TBS SDK和X5引擎
     */
    fun initSdk(context: Context) {
        // The flag is set at the end even when engine init fails, so a failed init is not retried
        // by later calls.
        if (initialized) return
        
        TbsFileInterfaceImpl.setLicenseKey("YOUR_TBS_LICENSE_KEY")
        // initEngine reports success as 0; any other value is only logged as an error code, and
        // setup continues with X5.
        val engineStatus = TbsFileInterfaceImpl.initEngine(context)
        if (engineStatus == 0) {
            LogUtils.i("TBSUtil", "TBS初始化成功")
        } else {
            LogUtils.i("TBSUtil", "TBS初始化失败，错误码：$engineStatus")
        }
        
        // The callback only logs: isX5 false means the system WebView kernel is in use instead of
        // X5.
        QbSdk.initX5Environment(context, object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(isX5: Boolean) {
                LogUtils.i("TBSUtil", if (isX5) "成功加载X5内核" else "使用系统内核")
            }

            override fun onCoreInitFinished() {
                LogUtils.d("TBSUtil", "X5内核初始化完成")
            }
        })
        
        initialized = true
    }

    /**
     * 配置WebView
     */
    fun setupWebView(url: String, webView: com.tencent.smtt.sdk.WebView) {
        // If settings is null, the whole block is skipped, but the client is still set and the URL
        // still loads.
        webView.settings?.apply {
            javaScriptEnabled = true
            allowFileAccess = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            defaultZoom = WebSettings.ZoomDensity.MEDIUM
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        }

        // ReaderWebViewClient returns false for every URL, so clicked links load inside this same
        // WebView.
        webView.webViewClient = ReaderWebViewClient()
        webView.loadUrl(url)
    }

    /**
     * 使用TBS SDK深度定制打开文件
     * @param context 上下文
     * @param filePath 文件路径
     * @param frameLayout 容器布局
     */
    @JvmOverloads
    fun openFile(context: Context, filePath: String, frameLayout: FrameLayout) {
        // Always opens with the shared default config; the other presets are not used on this
        // path.
        openFileWithReader(context, filePath, frameLayout, ReaderConfig.getDefault())
    }

    /**
     * 使用TBS SDK深度定制打开文件（带配置）
     * @param context 上下文
     * @param filePath 文件路径
     * @param frameLayout 容器布局
     * @param config 阅读器配置
     */
    private fun openFileWithReader(
        context: Context, 
        filePath: String, 
        frameLayout: FrameLayout, 
        config: ReaderConfig
    ) {
        try {
            val file = File(filePath)
            // A missing or unreadable file returns here, before closeReader, so a reader that is
            // already open stays open.
            if (!file.exists() || !file.canRead()) {
                LogUtils.e("TBSUtil", "文件不存在或不可读: $filePath")
                return
            }

            // The extension is lowercased so "Report.PDF" gives "pdf"; a name with no dot gives
            // "", and canOpenFileExt decides whether that can open.
            val fileExt = file.extension.lowercase()

            // The close runs right away, but the new open is posted. A file that passes these
            // checks closes the current reader even if its type later turns out to be unsupported.
            closeReader()

            val params = Bundle().apply {
                // 基础参数
                putString("filePath", filePath)
                putString("fileExt", fileExt)
                // getExternalFilesDir can return null when external storage is not available, and
                // then tempPath is stored as null.
                putString("tempPath", context.getExternalFilesDir("temp")?.absolutePath)
                
                // 界面配置
                putString("file_reader_content_bg_color", config.backgroundColor)
                // The content area and the top bar both use the one config color.
                putString("file_reader_top_bar_bg_color", config.backgroundColor)
                
                // 功能开关
                putBoolean("file_reader_enable_long_press_menu", config.enableLongPress)
                putBoolean("file_reader_enable_copy", config.enableCopy)
                putBoolean("file_reader_auto_resize", true)
                
                // 工具栏配置
                putBoolean("file_reader_show_toolbar", config.showToolbar)
                
                // 缩放配置
                putBoolean("file_reader_fit_screen", true)
                putBoolean("file_reader_enable_scale", config.enableZoom)
                putFloat("file_reader_default_zoom", config.defaultZoomRatio)
                putBoolean("file_reader_show_zoom_view", config.enableZoom)
                // Percent form of the ratio, truncated by toInt: 1.0f gives 100, and ZOOMED's 1.2f
                // gives 120.
                putInt("file_reader_default_scale", (config.defaultZoomRatio * 100).toInt())
                putBoolean("file_reader_support_zoom", config.enableZoom)
                
                // 拖动和高亮
                putBoolean("file_reader_enable_drag", true)
                putBoolean("file_reader_enable_highlight", true)
                
                // 旋转与显示模式
                putBoolean("file_reader_auto_rotate", config.autoRotate)
                // Passed to the reader as is; the presets use 2, and FIT_WIDTH uses 1.
                putInt("file_reader_view_mode", config.fitScreenMode)
                
                // 额外的高清显示优化
                putBoolean("file_reader_enable_image_optimize", true)
                putBoolean("file_reader_enable_quality_optimize", true)
                
                // 缓存配置
                putBoolean("file_reader_enable_cache", true)
                putBoolean("file_reader_enable_preload", true)
            }

            // Runs later on frameLayout's UI-thread queue; anything thrown inside this block is
            // outside the surrounding try.
            frameLayout.post {
                openReaderWithParams(fileExt, context, params, frameLayout)
            }
        } catch (e: Exception) {
            // Covers only the file checks, the close and building the Bundle, not the posted open.
            LogUtils.e("TBSUtil", "打开文件异常: ${e.message}")
        }
    }

    private fun openReaderWithParams(
        fileExt: String, 
        context: Context, 
        params: Bundle, 
        frameLayout: FrameLayout
    ) {
        // Adapts the SDK callback so that every reader event reaches onReaderEvent.
        val cb = ITbsReaderCallback { code, args, result ->
            onReaderEvent(code, args, result)
        }

        if (!TbsFileInterfaceImpl.canOpenFileExt(fileExt)) {
            LogUtils.e("TBSUtil", "不支持的文件类型: $fileExt")
            return
        }

        val ret = TbsFileInterfaceImpl.getInstance().openFileReader(context, params, cb, frameLayout)
        // A nonzero result means the open failed; it is only logged and there is no retry or
        // fallback.
        if (ret != 0) {
            LogUtils.e("TBSUtil", "打开文件失败，错误码：$ret")
        }
    }

    private fun onReaderEvent(evt: Int?, info: Any?, data: Any?) {
        if (evt == 7000) {
            // A non-Bundle or null info is dropped silently.
            val b = info as? Bundle
            b?.let {
                // getInt returns 0 when "typeId" is missing, which matches no branch, so the event
                // is ignored.
                when (it.getInt("typeId")) {
                    5072 -> {
                        LogUtils.d("TBSUtil", "显示选择菜单")
                    }
                    5073 -> {
                        LogUtils.d("TBSUtil", "隐藏选择菜单")
                    }
                    3007 -> {
                        LogUtils.e("TBSUtil", "打开文档失败")
                    }
                    3004 -> {
                        LogUtils.d("TBSUtil", "开始缩放")
                    }
                    3005 -> {
                        LogUtils.d("TBSUtil", "结束缩放")
                    }
                    3001 -> {
                        LogUtils.d("TBSUtil", "开始滚动")
                    }
                    3002 -> {
                        LogUtils.d("TBSUtil", "结束滚动")
                    }
                    1 -> {
                        LogUtils.d("TBSUtil", "文档阅读器已关闭")
                        // The only event that acts: it closes the reader after the SDK reports
                        // typeId 1.
                        closeReader()
                    }
                }
            }
        } else if (evt == 7004) {
            // Event codes other than 7000 and 7004 are ignored.
            LogUtils.d("TBSUtil", "Stream mode callback")
        }
    }

    fun closeReader() {
        // Exceptions are logged and swallowed, so openFileWithReader carries on even when there
        // was nothing to close.
        try {
            TbsFileInterfaceImpl.getInstance().closeFileReader()
        } catch (e: Exception) {
            LogUtils.e("TBSUtil", "关闭阅读器失败: ${e.message}")
        }
    }

    /**
     * WebView客户端
     */
    class ReaderWebViewClient : com.tencent.smtt.sdk.WebViewClient() {
        override fun shouldOverrideUrlLoading(view: com.tencent.smtt.sdk.WebView?, url: String?): Boolean {
            // false lets the WebView load the URL itself and not hand it to another app.
            return false
        }
    }

    /**
     * Reader配置类
     */
    data class ReaderConfig(
        val enableZoom: Boolean = true,  // 是否启用缩放
        val defaultZoomRatio: Float = 1.0f,  // 默认缩放比例 (100%)
        val showToolbar: Boolean = true,  // 是否显示工具栏
        val backgroundColor: String = "#F2F4F5",  // 背景色
        val enableLongPress: Boolean = true,  // 是否启用长按菜单
        val enableCopy: Boolean = true,  // 是否启用复制
        val autoRotate: Boolean = true,  // 是否自动旋转
        val fitScreenMode: Int = 2  // 阅读器显示模式
    ) {
        companion object {
            /**
             * All defaults; getDefault returns this one instance on every call, and its val
             * properties cannot be changed through it.
             */
            val DEFAULT = ReaderConfig()
            /**
             * Same color and mode as the defaults, so in practice it differs only in hiding the
             * toolbar.
             */
            val GRAY_BACKGROUND = ReaderConfig(
                showToolbar = false,  // 隐藏工具栏
                backgroundColor = "#F2F4F5",  // 灰色背景
                fitScreenMode = 2
            )
            /**
             * Differs from the defaults only in the 1.2f zoom, sent as a float and as 120.
             */
            val ZOOMED = ReaderConfig(
                defaultZoomRatio = 1.2f,  // 120% 缩放
                backgroundColor = "#F2F4F5",
                fitScreenMode = 2
            )
            /**
             * Turns off zoom, the toolbar and rotation, and is the only preset with view mode 1.
             */
            val FIT_WIDTH = ReaderConfig(
                enableZoom = false,  // 禁用缩放
                showToolbar = false,
                autoRotate = false,  // 禁用自动旋转
                fitScreenMode = 1
            )
            
            fun getDefault(): ReaderConfig = DEFAULT
        }
    }
}
