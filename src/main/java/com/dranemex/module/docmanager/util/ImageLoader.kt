/*
 * Wraps Glide for loading images into ImageViews, into bitmaps for coroutines, and into blurred or
 * Base64 forms. Suspending helpers move blocking work onto Dispatchers.IO and deliver results by
 * return value or callback. Glide requests are started on the calling context, except in
 * loadAndCacheBase64Image, which switches to Dispatchers.Main for that step.
 * loadAndCacheBase64Image first writes decoded Base64 bytes through saveBase64ImageToCache, then
 * displays the file at the path it returns.
 */
package com.dranemex.module.docmanager.util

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
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.dranemex.module.docmanager.R
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.BitmapCallback
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil as DensityUtils
import unnamed.FileCacheUtils

class ImageLoader {


    companion object {
        /**
         * Bridges Glide's callback target into a suspend call, returning the decoded bitmap or
         * null. The default limit is 10 × 1024 × 1024 = 10,485,760 bytes.
         */
        suspend fun loadBitmap(context: Context, path: String, maxFileSize: Long = 10L * 1024 * 1024): Bitmap? {
            val file = File(path)
            // File.length() is 0 for a path that does not exist or is not a local file, so such
            // paths pass this check and are left to Glide.
            if (file.length() > maxFileSize) return null

            // Completes once with the loaded bitmap, or with null if the load fails or is cleared
            val deferred = CompletableDeferred<Bitmap?>()
            // The target is given no size, so CustomTarget uses Target.SIZE_ORIGINAL and decodes
            // at full resolution.
            requestManager(context)
                .asBitmap()
                .load(path)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        deferred.complete(resource)
                    }
                    // A CompletableDeferred completes only once. A clear that follows a delivered
                    // resource therefore does not replace the bitmap already returned.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        deferred.complete(null)
                    }
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        deferred.complete(null)
                    }
                })
            // Suspends until one of the three target callbacks runs. If none runs, this call never
            // returns.
            return deferred.await()
        }

        private fun requestManager(context: Context): RequestManager {
            return Glide.with(context)
        }

        fun displayBase64Image(context: Context, base64: String, imageView: ImageView) {
            // Base64.decode throws IllegalArgumentException on malformed input, and the exception
            // is not caught here. decodeByteArray returns null when the bytes are not a supported
            // image.
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            // The bitmap is decoded before Glide sees it, so the request only displays it.
            // thumbnail(0.1f) first shows a version at 10% size.
            Glide.with(context)
                .load(bitmap)
                .thumbnail(0.1f)
                .placeholder(R.drawable.ic_default_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView)
        }

        fun displayCenterCrop(context: Context, url: String, view: ImageView) {
            Glide.with(context)
                .load(url)
                .placeholder(R.drawable.ic_default_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions().centerCrop())
                .into(view)
        }

        /**
         * Differs from displayRoundedBitmap only in taking a caller-chosen placeholder.
         * cornerRadius is in pixels, as RoundedCorners expects.
         */
        fun displayBitmapRounded(
            context: Context,
            bitmap: Bitmap,
            defaultImageRes: Int,
            view: ImageView,
            cornerRadius: Int
        ) {
            Glide.with(context)
                .load(bitmap)
                .placeholder(defaultImageRes)
                .transform(RoundedCorners(cornerRadius))
                .into(view)
        }

        /**
         * Shows no placeholder and uses Glide's default disk caching.
         */
        fun displayRoundedBitmap(
            context: Context,
            bitmap: Bitmap,
            view: ImageView,
            cornerRadius: Int
        ) {
            Glide.with(context)
                .load(bitmap)
                .transform(RoundedCorners(cornerRadius))
                .into(view)
        }

        fun displayBitmapRoundedDp(
            context: Context,
            bitmap: Bitmap,
            view: ImageView,
            cornerRadiusDp: Int
        ) {
            // The radius is given in dp and converted here because RoundedCorners works in pixels.
            val cornerRadiusPx = DensityUtils.dp2px(context, cornerRadiusDp.toFloat())
            Glide.with(context)
                .load(bitmap)
                .placeholder(R.drawable.ic_default_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(RoundedCorners(cornerRadiusPx))
                .into(view)
        }

        /**
         * cornerRadius is passed to RoundedCorners unconverted, so it is in pixels, unlike the Dp
         * variants.
         */
        fun displayResourceRounded(
            context: Context,
            resourceId: Int,
            view: ImageView,
            cornerRadius: Int
        ) {
            Glide.with(context)
                .load(resourceId)
                .placeholder(R.drawable.ic_default_img)
                .transform(RoundedCorners(cornerRadius))
                .into(view)
        }


        fun displayUrl(
            context: Context,
            url: String,
            view: ImageView
        ) {
                Glide.with(context)
                    .load(url)
                    .placeholder(R.drawable.ic_default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(view)
            }

        fun displayUrlRounded(
            context: Context,
            url: String,
            view: ImageView,
            cornerRadiusDp: Int
        ) {
            val cornerRadiusPx = DensityUtils.dp2px(context, cornerRadiusDp.toFloat())
            Glide.with(context)
                .load(url)
                .placeholder(R.drawable.ic_default_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(RoundedCorners(cornerRadiusPx))
                .into(view)
        }

        /**
         * Delegates with no change, so cornerRadiusDp is in dp.
         */
        fun displayUrlWithRadius(
            context: Context,
            url: String,
            view: ImageView,
            cornerRadiusDp: Int
        ) {
            displayUrlRounded(context, url, view, cornerRadiusDp)
        }

        /**
         * Decoding and encoding run on Dispatchers.IO. If decodeFile cannot read the file it
         * returns null, the compress call then throws, and the catch turns that into a null
         * result.
         */
        suspend fun convertImageToBase64(filePath: String): String? {
            return withContext(Dispatchers.IO) {
                try {
                    val bitmap = BitmapFactory.decodeFile(filePath)
                    // PNG is lossless, so Bitmap.compress ignores the quality value of 100.
                    encodeBitmap(bitmap, Bitmap.CompressFormat.PNG, 100)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }

        private fun encodeBitmap(
            image: Bitmap,
            compressFormat: Bitmap.CompressFormat,
            quality: Int
        ): String {
            val byteArrayOutputStream = ByteArrayOutputStream()
            // compress writes the encoded image into the in-memory stream, and its bytes are then
            // Base64-encoded as a whole.
            image.compress(compressFormat, quality, byteArrayOutputStream)
            // Base64.DEFAULT wraps the output with line breaks, so the string is multi-line for
            // larger images.
            return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
        }

        /**
         * The callback is invoked once on the caller's dispatcher after the IO work ends. It
         * receives null when loading or blurring throws.
         */
        suspend fun blurImageFromPath(
            callback: BitmapCallback,
            context: Context,
            imagePath: String,
            blurRadius: Float
        ) {
            // submit().get() blocks the thread, and Glide rejects it on the main thread. That is
            // why this runs on Dispatchers.IO.
            val blurredBitmap = withContext(Dispatchers.IO) {
                try {
                    // Load the image as a Bitmap using Glide
                    val originalBitmap: Bitmap = Glide.with(context)
                        .asBitmap()
                        .load(imagePath)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get()

                    // Apply blur effect on the loaded image
                    blurBitmap(context, originalBitmap, blurRadius)
                } catch (e: Exception) {
                    // Loading or blurring failed
                    null
                }
            }

            // Invoke the callback with the result
            callback.onBitmap(blurredBitmap)
        }


        /**
         * Runs a ScriptIntrinsicBlur over the whole bitmap and returns a new ARGB_8888 bitmap of
         * the same size. The input bitmap is left unchanged.
         */
        private fun blurBitmap(
            context: Context,
            image: Bitmap,
            blurRadius: Float
        ): Bitmap {
            val outBitmap = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)

            val renderScript = RenderScript.create(context)
            // U8_4 is four 8-bit channels per pixel, which matches the ARGB_8888 layout of the
            // output bitmap.
            val intrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))

            val inputAllocation = Allocation.createFromBitmap(renderScript, image)
            val outputAllocation = Allocation.createFromBitmap(renderScript, outBitmap)

            // ScriptIntrinsicBlur accepts radii only in (0, 25]. A value such as 30 throws here,
            // and blurImageFromPath then reports null.
            intrinsicBlur.setRadius(blurRadius)
            intrinsicBlur.setInput(inputAllocation)
            intrinsicBlur.forEach(outputAllocation)

            // The result must be copied out before destroy, because destroying the RenderScript
            // context releases the allocations bound to it.
            outputAllocation.copyTo(outBitmap)
            renderScript.destroy()

            return outBitmap
        }


        /**
         * saveBase64ImageToCache catches its own errors and returns null, which reaches onError as
         * a new Exception. The catch here handles failures around it, such as the Glide call.
         * onSuccess runs on the caller's dispatcher after the display request is issued, not after
         * the image has loaded.
         */
        suspend fun loadAndCacheBase64Image(
            context: Context,
            base64: String,
            onSuccess: (String) -> Unit, // Callback for successful caching
            onError: (Exception) -> Unit, // Callback for errors
            imageView: ImageView
        ) {
            try {
                // Save the image to cache
                val imagePath = saveBase64ImageToCache(context, base64)

                if (imagePath != null) {
                    // Load the cached image into ImageView using Glide
                    withContext(Dispatchers.Main) {
                        Glide.with(context)
                            .load(File(imagePath))
                            .placeholder(R.drawable.ic_default_img) // Set a placeholder image
                            .into(imageView)
                    }

                    // Report the cache file path
                    onSuccess(imagePath)
                } else {
                    // Handle error if saving the image failed
                    onError(Exception("Failed to save image to cache."))
                }
            } catch (e: Exception) {
                // Handle any exceptions during the process
                onError(e)
            }
        }

        /**
         * Returns the absolute path of the written file, or null if decoding or writing throws.
         * The name is built from the current millisecond time, and the .jpg suffix is used
         * whatever the decoded bytes contain.
         */
        suspend fun saveBase64ImageToCache(
            context: Context,
            base64EncodedImage: String
        ): String? {
            return withContext(Dispatchers.IO) {
                try {
                    // Decode the Base64-encoded image
                    val decodedBytes = Base64.decode(base64EncodedImage, Base64.DEFAULT)

                    // Create a file in the cache directory to store the image
                    val imageFile = File(
                        FileCacheUtils.imageCacheDir(context),
                        "img_" + System.currentTimeMillis() + ".jpg"
                    )

                    // Write the decoded bytes to the file
                    val fos = FileOutputStream(imageFile)
                    // The raw decoded bytes are written unchanged. They are not decoded or
                    // re-encoded as an image here.
                    fos.write(decodedBytes)
                    fos.close()
                    LogUtils.e("saveBase64ImageToCache--end-")
                    imageFile.absolutePath
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }


    }
}
