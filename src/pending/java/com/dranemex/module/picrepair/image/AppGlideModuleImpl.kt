/*
 * Registers an extra Glide model loader so that String models can be loaded as InputStream data
 * through v8.a().
 */
package com.dranemex.module.picrepair.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import unnamed.v8

@GlideModule
class AppGlideModuleImpl : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // append places this loader after those already registered for String to InputStream.
        registry.append(String::class.java, InputStream::class.java, v8.a())
    }
}
