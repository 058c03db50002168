/*
 * Fixed output widths in pixels for rendered pages; the renderer derives each bitmap's height from
 * the page's aspect ratio.
 */
package com.dranemex.module.docmanager.pdf.renderer

enum class PdfPageQuality(val value: Int) {

    QUALITY_160(value = 160),
    QUALITY_320(value = 320),
    QUALITY_480(value = 480),
    QUALITY_720(value = 720),
    QUALITY_1080(value = 1080),
    QUALITY_1440(value = 1440),
    QUALITY_2160(value = 2160),
    QUALITY_2880(value = 2880),
    QUALITY_4320(value = 4320);
}
