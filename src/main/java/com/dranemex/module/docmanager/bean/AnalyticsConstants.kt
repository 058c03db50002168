/*
 * Holds the string constants used as analytics event names and parameter values, grouped by
 * document action, resume type and edit feature.
 */
package com.dranemex.module.docmanager.bean

object AnalyticsConstants {

    /**
     * 文档操作行为常量
     */
    object DocumentActionType {
        const val TO_WORD = "toword"

        const val TO_PDF = "topdf"

        const val CHECK = "check"

        const val SHARE = "share"
    }

    /**
     * 简历类型常量
     */
    object ResumeType {
        const val COMMON = "common"

        const val VIP = "vip"
    }


    /**
     * 编辑功能类型常量
     */
    object EditType {
        const val TEXT = "text"
        /**
         * Casing differs between entries: TEXT is lowercase while the others are capitalized, so
         * values must match exactly.
         */
        const val GLOBAL = "Global"
        const val OUTLINE = "Outline"
        const val THUMBNAILS = "Thumbnails"
        const val SEARCH = "Search"
        const val WATERMARK = "Watermark"
        const val VIEW = "View"
        const val IMAGE = "Image"
    }

    const val RESUME_TAB = "Resume_tab"

    const val PDF_EDIT_OPERATIONS = "pdfpage_pdf_edit_operations_click"
}
