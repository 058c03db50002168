/*
 * Renders a chat RecyclerView to a PNG and opens the system share chooser for it. It either draws
 * the visible list as it is, or binds every adapter item into a new ViewHolder on the main thread
 * and stacks the items into one tall bitmap. The image is written to the cache directory and
 * shared as a FileProvider URI from the main dispatcher. Errors inside the public functions are
 * printed and swallowed, so callers get no result back.
 */
package com.dranemex.module.docmanager.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ChatShareUtil {

    /**
     * 截取指定View为Bitmap（可见区域）
     */
    private fun captureViewBitmap(view: View): Bitmap {
        // Sized from the last measure pass, so an unmeasured view gives 0 by 0 and createBitmap
        // throws, which shareChatImage catches.
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth,
            view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * 保存Bitmap到缓存目录，返回文件，失败时返回 null
     */
    private fun saveBitmapToCache(context: Context, bitmap: Bitmap): File? {
        // The millisecond timestamp gives each file a new name, so earlier screenshots stay in the
        // cache rather than being overwritten.
        val fileName = "chat_screenshot${System.currentTimeMillis()}.png"
        val file = File(context.cacheDir, fileName)
        return try {
            // use closes the stream even if compress throws, and PNG is lossless, so the quality
            // value 100 is ignored.
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
            }
            file
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 分享Bitmap文件
     */
    private fun shareImageFile(activity: Activity, file: File?) {
        if (file == null) return

        // The authority must match a FileProvider whose paths cover the cache directory, or
        // getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(
            activity,
            "com.fenretia.docmanager.scan.fileprovider",
            file
        )

        ShareCompat.IntentBuilder.from(activity)
            .setType(activity.contentResolver.getType(uri))
            .setStream(uri)
            .startChooser()
    }

    /**
     * 分享 RecyclerView 所有消息（拼接为一张长图）
     */
    suspend fun shareAllChatImage(recyclerView: RecyclerView, context: Activity) {
        try {
            // Capture switches to Main by itself, but saving runs on the caller's dispatcher, so
            // PNG encoding stays off the UI thread only if the caller is on a background one.
            val bitmap = captureRecyclerViewFullScreenshot(recyclerView)
            val file = saveBitmapToCache(context, bitmap)

            withContext(Dispatchers.Main) {
                shareImageFile(context, file)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
    }

    /**
     * 直接分享当前可见的 RecyclerView 内容
     */
    suspend fun shareChatImage(recyclerView: RecyclerView, context: Activity) {
        try {
            val bitmap = captureViewBitmap(recyclerView)
            val file = saveBitmapToCache(context, bitmap)

            withContext(Dispatchers.Main) {
                shareImageFile(context, file)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 为 Adapter 的每个条目创建并绑定 ViewHolder，依次绘制到一张长图中
     */
    suspend fun captureRecyclerViewFullScreenshot(recyclerView: RecyclerView): Bitmap = withContext(Dispatchers.Main) {
        // Views must be created, bound, measured and drawn on the UI thread, hence Main.
        val adapter = recyclerView.adapter ?: throw RuntimeException("Adapter must not be null")

        val itemCount = adapter.itemCount
        val holders = mutableListOf<RecyclerView.ViewHolder>()
        // The adapter keeps the newest message at index 0 on a reversed layout, so the items are
        // taken from the last one to read top to bottom as the chat does.
        for (i in itemCount - 1 downTo 0) {
            val viewType = adapter.getItemViewType(i)
            // New holders are created instead of taking the list's children, so items scrolled off
            // screen are included too.
            val holder = adapter.createViewHolder(recyclerView, viewType)
            adapter.onBindViewHolder(holder, i)
            holders.add(holder)
        }

        // heights follows holder order, not adapter position: heights[0] belongs to the last
        // adapter item.
        val heights = IntArray(itemCount)
        var totalHeight = 0
        for ((index, holder) in holders.withIndex()) {
            val itemView = holder.itemView
            // Exact list width with unspecified height lets each item report its natural height.
            itemView.measure(
                View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            heights[index] = itemView.measuredHeight
            totalHeight += heights[index]
        }

        // Example: three items of 100, 50 and 80 px give a 230 px bitmap; no items or a zero width
        // list makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(recyclerView.width, totalHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val bgDrawable = recyclerView.background
        bgDrawable?.setBounds(0, 0, recyclerView.width, totalHeight)
        bgDrawable?.draw(canvas)

        val colorString = "#181818"
        val backgroundColor = Color.parseColor(colorString)
        val backgroundPaint = Paint().apply { color = backgroundColor }

        var top = 0
        for ((index, holder) in holders.withIndex()) {
            val itemView = holder.itemView
            itemView.layout(0, 0, recyclerView.width, heights[index])

            // Items with no background of their own get the fixed fill, which covers the list
            // background behind that row.
            if (itemView.background == null) {
                canvas.drawRect(
                    0f,
                    top.toFloat(),
                    recyclerView.width.toFloat(),
                    (top + heights[index]).toFloat(),
                    backgroundPaint
                )
            }

            // save and restore undo each translation, so with the example heights the items are
            // drawn at tops 0, 100 and 150.
            canvas.save()
            canvas.translate(0f, top.toFloat())
            itemView.draw(canvas)
            canvas.restore()

            top += heights[index]
        }

        bitmap
    }

}
