/*
 * Request body for a single-image extras call. Each property carries a Gson SerializedName, so the
 * Kotlin names stay camelCase while the JSON keys are snake_case.
 */
package com.dranemex.module.picrepair.bean

import com.google.gson.annotations.SerializedName

/**
 * image is the only nullable property. Gson leaves null fields out by default, so a null image
 * drops that key from the JSON.
 */
data class ExtraSingleImageRequest(
    @SerializedName("resize_mode")
    val resizeMode: Int,

    @SerializedName("show_extras_results")
    val showExtrasResults: Boolean,

    @SerializedName("gfpgan_visibility")
    val gfpganVisibility: Int,

    @SerializedName("codeformer_visibility")
    val codeformerVisibility: Int,

    @SerializedName("codeformer_weight")
    val codeformerWeight: Int,

    @SerializedName("upscaling_resize")
    val upscalingResize: Int,

    @SerializedName("upscaling_resize_w")
    val upscalingResizeW: Int,

    @SerializedName("upscaling_resize_h")
    val upscalingResizeH: Int,

    @SerializedName("upscaling_crop")
    val upscalingCrop: Boolean,

    @SerializedName("upscaler_1")
    val upscaler1: String,

    @SerializedName("upscaler_2")
    val upscaler2: String,

    @SerializedName("extras_upscaler_2_visibility")
    val extrasUpscaler2Visibility: Int,

    @SerializedName("upscale_first")
    val upscaleFirst: Boolean,

    @SerializedName("image")
    val image: String?
)
