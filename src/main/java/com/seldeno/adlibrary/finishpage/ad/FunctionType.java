/*
 * Defines string codes that name app features and pop-ups, grouped by area: home, file management,
 * photo repair and PDF tools. Each value is the same text as its identifier. The codes are plain
 * strings, so the compiler cannot check that a caller passes one of them, and any string is
 * accepted where they are used. When a code is the function passed to StimulateVideoTriggerUtil,
 * it becomes the prefix of a stored preference key. Changing a value's text therefore detaches any
 * record already saved under the old text.
 */
package com.seldeno.adlibrary.finishpage.ad;

/**
 * Holds only static final fields, and nothing here changes at runtime.
 */
public class FunctionType {
    //---------------------- HOME 首页相关------------------------------------
    public static final String FUNCTION_HOME = "FUNCTION_HOME";
    public static final String FUNCTION_PREFERETIA = "FUNCTION_PREFERETIA";
    public static final String FUNCTION_PREFERETIA_MESSAGE = "FUNCTION_PREFERETIA_MESSAGE";
    public static final String FUNCTION_CROWN_ICON = "FUNCTION_CROWN_ICON";

    /**
     * The codes from here down to the home coupon pop-up must stay distinct strings. Two equal
     * values would share one stored trigger record and be reported as the same feature.
     */
    public static final String FUNCTION_ZPHF = "FUNCTION_ZPHF";
    public static final String FUNCTION_WX_ZPHF = "FUNCTION_WX_ZPHF";
    public static final String FUNCTION_QQ_ZPHF = "FUNCTION_QQ_ZPHF";
    public static final String FUNCTION_GQWL = "FUNCTION_GQWL";
    public static final String FUNCTION_VIDEO_ZPHF = "FUNCTION_VIDEO_ZPHF";
    public static final String FUNCTION_WX_VIDEO_ZPHF = "FUNCTION_WX_VIDEO_ZPHF";
    public static final String FUNCTION_JJGQWL = "FUNCTION_JJGQWL";
    public static final String FUNCTION_CDSC = "FUNCTION_CDSC";
    public static final String FUNCTION_HTB = "FUNCTION_HTB";
    /**
     * Names the coupon pop-up on the home screen as a code of its own, apart from the feature
     * codes above.
     */
    public static final String FUNCTION_HOME_COUPON_POPUP = "FUNCTION_HOME_COUPON_POPUP";

    public static final String FUNCTION_CHAT_AI = "FUNCTION_CHAT_AI";
    public static final String FUNCTION_HOME_RESTORE_FUNC = "FUNCTION_HOME_RESTORE_FUNC";
    public static final String FUNCTION_HOME_FEATURES_FUNC = "FUNCTION_HOME_FEATURES_FUNC";


    public static final String FUNCTION_GRZX = "FUNCTION_GRZX";
    public static final String FUNCTION_RESUME_LIST = "FUNCTION_RESUME_LIST";
    public static final String FUNCTION_VIDEO_TEXT_COPY = "FUNCTION_VIDEO_TEXT_COPY";
    public static final String FUNCTION_DOCUMENT_SCANNING = "FUNCTION_DOCUMENT_SCANNING";
public static final String FUNCTION_SCAN_OCR_SAVE = "FUNCTION_SCAN_OCR_SAVE";

    public static final String FUNCTION_EXAM_TOHANDWRITING = "FUNCTION_EXAM_TOHANDWRITING";
    //---------------------- 文件管理-----------------------------------
    public static final String FUNCTION_MY_DOCUMENT = "FUNCTION_MY_DOCUMENT";
    //---------------------- 照片修复全套 -----------------------------------

    public static final String FUNCTION_HD_BLURRYIMAGE = "FUNCTION_HD_BLURRYIMAGE";
    public static final String FUNCTION_HD_DAMAGEDPHOTOS = "FUNCTION_HD_DAMAGEDPHOTOS";
    public static final String FUNCTION_HD_FACE = "FUNCTION_HD_FACE";
    /**
     * The home and non-home unpaid codes are different strings, so anything keyed by them is
     * counted and stored separately.
     */
    public static final String FUNCTION_HD_HOME_UNPAID = "FUNCTION_HD_HOME_UNPAID";
    public static final String FUNCTION_HD_REPAIR = "FUNCTION_HD_REPAIR";
    public static final String FUNCTION_HD_ACCLERATE_SPEED_MIN = "FUNCTION_HD_ACCLERATE_SPEED_MIN";
    public static final String FUNCTION_HD_UNPAID = "FUNCTION_HD_UNPAID";
    public static final String FUNCTION_HD_OLDPHOTO = "FUNCTION_HD_OLDPHOTO";
    public static final String FUNCTION_HD_THUMBNAIL = "FUNCTION_HD_THUMBNAIL";
    public static final String FUNCTION_BXX = "FUNCTION_BXX";

    //---------------------- pdf相关-----------------------------------
    public static final String FUNCTION_PDF_READING = "FUNCTION_PDF_READING";
    public static final String FUNCTION_PDF_FORMAT = "FUNCTION_PDF_FORMAT";

    /**
     * Conversion codes are directional: word-to-PDF and PDF-to-word are different strings and must
     * not be swapped.
     */
    public static final String FUNCTION_WORD_TO_PDF_FORMAT = "FUNCTION_WORD_TO_PDF_FORMAT";
    public static final String FUNCTION_PPT_TO_PDF_FORMAT = "FUNCTION_PPT_TO_PDF_FORMAT";
    public static final String FUNCTION_PDF_TO_PPT_FORMAT = "FUNCTION_PDF_TO_PPT_FORMAT";

    public static final String FUNCTION_PDF_TO_PIC_FORMAT = "FUNCTION_PDF_TO_PIC_FORMAT";
    public static final String FUNCTION_PDF_TO_WORD_FORMAT = "FUNCTION_PDF_TO_WORD_FORMAT";

    /**
     * Editing after conversion has its own code, separate from FUNCTION_PDF_TO_WORD_FORMAT above.
     */
    public static final String FUNCTION_PDF_TO_WORD_EDIT = "FUNCTION_PDF_TO_WORD_EDIT";
    /**
     * Also separate from FUNCTION_PDF_TO_WORD_FORMAT, so this path is tracked on its own.
     */
    public static final String FUNCTION_BIG_PDF_TO_WORD_FORMAT = "FUNCTION_BIG_PDF_TO_WORD_FORMAT";

    public static final String FUNCTION_MERGE_PRINT_PDF = "FUNCTION_MERGE_PRINT_PDF";

    public static final String FUNCTION_PRINT_PDF = "FUNCTION_PRINT_PDF";
    public static final String FUNCTION_IMAGE_PDF = "FUNCTION_IMAGE_PDF";
    public static final String FUNCTION_PDF_MERGE_FORMAT = "FUNCTION_PDF_MERGE_FORMAT";
    public static final String FUNCTION_REMOVEWATERMARK = "FUNCTION_REMOVEWATERMARK";

    public static final String FUNCTION_PDF_EDIT = "FUNCTION_PDF_EDIT";

    //图片转word
    public static final String FUNCTION_IMAGE_WORD = "FUNCTION_IMAGE_WORD";

    //拍照翻译
    public static final String FUNCTION_PHOTO_TRANSLATE = "FUNCTION_PHOTO_TRANSLATE";


    public static final String FUNCTION_PROTOCOL = "FUNCTION_PROTOCOL";

    /**
     * Keep this value exactly as written, because any key or report built from it depends on the
     * exact text.
     */
    public static final String FUNCTION_TEXT_EXTRACTIO = "FUNCTION_TEXT_EXTRACTIO";

    /**
     * Unlike most codes here, this one has no FUNCTION_ prefix, so code that selects codes by that
     * prefix will not match it.
     */
    public static final String HOME_ENTER_POPUP = "HOME_ENTER_POPUP";

    /**
     * Also lacks the FUNCTION_ prefix, like HOME_ENTER_POPUP above.
     */
    public static final String PAGE_TRIAL_RETENTION_POPUP = "PAGE_TRIAL_RETENTION_POPUP";
}
