/*
 * Loads, shows, converts and blurs images. Glide does the decoding and display. The suspend
 * loaders wait on Glide callbacks through a CompletableDeferred. Base64 data moves between strings
 * and files on the IO dispatcher, and the blur runs through RenderScript. In
 * loadAndCacheBase64Image, a Base64 string is decoded to a cache file first, and that file's path
 * is then handed to Glide on the main thread. blurImageFromPath fetches a full-size bitmap on IO,
 * blurs it, and returns it on the main thread. The members share no state of their own.
 */
package com.dranemex.module.picrepair.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Base64
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.dranemex.module.picrepair.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import com.dranemex.module.imgeditor.OkFileDownloader
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BitmapCallback
import unnamed.DimensionUtils
import unnamed.TempImageDirs

class ImageLoader {
    companion object {
        
        /**
         * Passes the listeners straight to the OkFileDownloader instance and does not switch
         * threads itself.
         */
        fun downloadImage(fileName: String, url: String, progressListener: (Int) -> Unit, completionListener: (Boolean, File?) -> Unit) {
            val downloader = OkFileDownloader.getInstance()
            downloader.downloadFile(fileName, url, progressListener, completionListener)
        }

        private fun createRequestManager(context: Context): RequestManager {
            return Glide.with(context)
        }

        /**
         * Decodes only the bounds first, so no pixel memory is allocated for an image that will be
         * rejected. An image of 1080x1920 with limits of 1080x1920 is loaded, but one 1081 pixels
         * wide returns null. If the file cannot be decoded, outWidth and outHeight are -1, so it
         * passes the check and Glide's failure then yields null.
         */
        suspend fun loadBitmapWithinBounds(context: Context, path: String, maxWidth: Int, maxHeight: Int): Bitmap? {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(path, options)

            val imageWidth = options.outWidth
            val imageHeight = options.outHeight

            return if (imageWidth <= maxWidth && imageHeight <= maxHeight) {
                val deferred = CompletableDeferred<Bitmap?>()
                // The no-argument CustomTarget asks for the original size, so the bitmap is not
                // downscaled to the limits.
                createRequestManager(context).asBitmap().load(path).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        deferred.complete(resource)
                    }

                    // A clear that comes after onResourceReady does nothing to the result, because
                    // completing an already completed deferred is ignored.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        deferred.complete(null)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        deferred.complete(null)
                    }
                })
                // Suspends until one of the three callbacks completes the deferred.
                deferred.await()
            } else {
                null
            }
        }


        /**
         * The default limit is 5 * 1024 * 1024 = 5,242,880 bytes. File.length() is 0 for a missing
         * path, so that path passes the check, and Glide's failure then returns null.
         */
        suspend fun loadBitmapWithinFileSize(context: Context, path: String, maxFileSize: Long = 5L * 1024 * 1024): Bitmap? {
            val file = File(path)
            return if (file.length() <= maxFileSize) {
                val deferred = CompletableDeferred<Bitmap?>()
                createRequestManager(context).asBitmap().load(path).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        deferred.complete(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        deferred.complete(null)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        deferred.complete(null)
                    }
                })
                deferred.await()
            } else {
                null
            }
        }

        /**
         * RoundedCorners takes pixels, so the radius is converted from dp first.
         */
        fun displayRoundedBitmap(context: Context, bitmap: Bitmap, view: ImageView, radiusDp: Int) {
            val radiusPx = DimensionUtils.dpToPx(context, radiusDp.toFloat())
            Glide.with(context)
                .load(bitmap)
                .placeholder(R.drawable.ic_default_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(RoundedCorners(radiusPx))
                .into(view)
        }

        fun displayResourceImage(context: Context,
                                 resourceId: Int,
                                 view: ImageView
        ) {
            Glide.with(context)
                .load(resourceId)
                .placeholder(R.drawable.ic_default_img)
                .into(view)
        }


        /**
         * Sets the drawable on the view by hand because a custom target replaces Glide's view
         * target. onComplete runs only on success. A failed load never invokes it.
         */
        fun displayImageWithCallback(
            context: Context,
            url: String,
            view: ImageView,
            onComplete: (() -> Unit)?
        ) {
            Glide.with(context)
                .load(url)
                .placeholder(R.drawable.ic_default_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        view.setImageDrawable(resource)
                        onComplete?.invoke()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // 可以处理图片加载被清除的情况
                    }
                })
        }

        /**
         * Converts the radius from dp to pixels in the same way as displayRoundedBitmap, but the
         * source here is a possibly null URL rather than a bitmap.
         */
        fun displayRoundedImage(context: Context, url: String?, view: ImageView, roundedViewSizeDp: Int) {
            val roundedPx = DimensionUtils.dpToPx(context, roundedViewSizeDp.toFloat())
            Glide.with(context)
                .load(url)
                .placeholder(R.drawable.ic_default_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(RoundedCorners(roundedPx))
                .into(view)
        }

        // 将Base64图片保存到缓存目录
        suspend fun saveBase64ImageToCache(context: Context, base64EncodedImage: String): String? {
            // Base64.decode throws IllegalArgumentException on malformed input. That exception is
            // caught here and becomes a null result.
            return withContext(Dispatchers.IO) {
                try {
                    val byteArray = Base64.decode(base64EncodedImage, Base64.DEFAULT)
                    val cacheDir = TempImageDirs.getCutoutDir(context)
                    // The name comes from the current millisecond, so two saves in the same
                    // millisecond write to the same path.
                    val file = File(cacheDir, "img_${System.currentTimeMillis()}.jpg")
                    val fos = FileOutputStream(file)
                    fos.write(byteArray)
                    fos.close()
                    LogUtils.e("saveBase64ImageToCache--end-")
                    // The absolute path is the value of the withContext block, and it is what
                    // callers receive on success.
                    file.absolutePath
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }

        fun blurImageFromPath(
            context: Context,
            imagePath: String,
            blurRadius: Float,
            callback: BitmapCallback
        ) {
            // The work starts on Main so that the callback at the end is delivered on the main
            // thread.
            GlobalScope.launch(Dispatchers.Main) {
                val blurredBitmap = withContext(Dispatchers.IO) {
                    // submit().get() blocks until Glide finishes, so it is wrapped in
                    // withContext(Dispatchers.IO). Any failure here reaches the callback as
                    // null.
                    try {
                        val originalBitmap = Glide.with(context)
                            .asBitmap()
                            .load(imagePath)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get()
                        // An out-of-range radius makes blurBitmap throw. The catch below turns
                        // that into a null result for the callback.
                        blurBitmap(context, originalBitmap, blurRadius)
                    } catch (e: Exception) {
                        null
                    }
                }
                callback.onBitmap(blurredBitmap)
            }
        }

        /**
         * Blurs into a new ARGB_8888 bitmap of the same size, leaving the input untouched.
         * ScriptIntrinsicBlur accepts radii only in the range 0 < r <= 25. For example, 25f works,
         * while 0f or 30f throws.
         */
        private fun blurBitmap(context: Context, image: Bitmap, blurRadius: Float): Bitmap {
            val outBitmap = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
            val rs = RenderScript.create(context)
            val blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            val allocationInput = Allocation.createFromBitmap(rs, image)
            val allocationOutput = Allocation.createFromBitmap(rs, outBitmap)

            blurScript.setRadius(blurRadius)
            blurScript.setInput(allocationInput)
            blurScript.forEach(allocationOutput)
            // The copy must happen before rs.destroy(), since the allocations belong to that
            // RenderScript context.
            allocationOutput.copyTo(outBitmap)

            rs.destroy()
            return outBitmap
        }

        // 将图片转换为Base64编码的字符串（挂起函数）
        suspend fun convertImageToBase64(filePath: String): String? {
            return withContext(Dispatchers.IO) {
                try {
                    // decodeFile returns null for unreadable files. Passing that null to the
                    // non-null image parameter throws NullPointerException, which is caught, and
                    // the result is null.
                    val bitmap = BitmapFactory.decodeFile(filePath)
                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    encodeBitmapToBase64(bitmap, Bitmap.CompressFormat.PNG, 100)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }

        private fun encodeBitmapToBase64(image: Bitmap, compressFormat: Bitmap.CompressFormat, quality: Int): String {
            val byteArrayOutputStream = ByteArrayOutputStream()
            image.compress(compressFormat, quality, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray()
            // With DEFAULT, the output includes line breaks every 76 characters.
            return Base64.encodeToString(byteArray, Base64.DEFAULT)
        }


        /**
         * Saves on IO through saveBase64ImageToCache and then starts the Glide request on Main.
         * onSuccess is called once the request is started, not once the image is shown, and it
         * runs on the caller's context.
         */
        suspend fun loadAndCacheBase64Image(
            context: Context,
            base64: String,
            onSuccess: ((String) -> Unit),
            onError: ((Exception) -> Unit),
            imageView: ImageView
        ) {
            try {
                val filePath = saveBase64ImageToCache(context, base64)
                if (filePath != null) {
                    withContext(Dispatchers.Main) {
                        Glide.with(context)
                            .load(File(filePath))
                            .placeholder(R.drawable.ic_default_img)
                            .into(imageView)
                    }
                    onSuccess(filePath)
                } else {
                    // saveBase64ImageToCache catches its own errors and returns null, so decode
                    // and write failures arrive here as a generic exception rather than the
                    // original one.
                    onError(Exception("Failed to save image to cache."))
                }
            } catch (e: Exception) {
                // This catch handles exceptions raised while starting the Glide request or inside
                // onSuccess.
                onError(e)
            }
        }

    }
}
