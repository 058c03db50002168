/*
 * Holds a fixed table of named int identifiers for image entries, with no methods or state beyond
 * the constants themselves. Each field is a static final int set from a literal, so it is a
 * constant variable that Java copies into any class reading it at build time. Editing a value here
 * does not reach callers that were built earlier until they are rebuilt. The class is final with a
 * private constructor, so it serves only as a namespace for these values.
 */
package com.dranemex.module.imgeditor;

/**
 * Field values run from 2131755008 to 2131755064 with no gaps, one per field, rising in the
 * alphabetical order of the names, so all 57 constants are distinct.
 */
public final class R$mipmap {
    public static final int add_pic = 2131755008;
    public static final int arms_component_logo = 2131755009;
    public static final int clean_permission23_guide_line = 2131755010;
    public static final int export_wx_file_icon = 2131755011;
    public static final int filter_icon = 2131755012;
    public static final int gank_ic_logo = 2131755013;
    public static final int gold_ic_logo = 2131755014;
    public static final int image_close = 2131755015;
    public static final int imageditor_empty_state = 2131755016;
    public static final int live_loading = 2131755017;
    public static final int live_loading_cancel = 2131755018;
    public static final int permission_close = 2131755019;
    public static final int permission_ic_launcher = 2131755020;
    /**
     * permission_ic_launcher and permission_ic_launcher_round differ only by the _round suffix and
     * hold neighbouring values, 2131755020 and 2131755021, so a reference must use the exact name
     * to get the intended entry.
     */
    public static final int permission_ic_launcher_round = 2131755021;
    public static final int permission_step01 = 2131755022;
    public static final int permission_step02 = 2131755023;
    public static final int permission_switch_on_icon = 2131755024;
    public static final int pic_to_pdf_take_photo = 2131755025;
    public static final int picker_arrow_down = 2131755026;
    public static final int picker_arrow_solid_down = 2131755027;
    public static final int picker_arrow_up = 2131755028;
    public static final int picker_checkbox_checked = 2131755029;
    public static final int picker_checkbox_unchecked = 2131755030;
    /**
     * Crop aspect entries come in normal and pressed pairs with adjacent values, for example
     * picker_crop_1_1_normal at 2131755033 and picker_crop_1_1_pressed at 2131755034.
     */
    public static final int picker_crop_16_9_normal = 2131755031;
    public static final int picker_crop_16_9_pressed = 2131755032;
    public static final int picker_crop_1_1_normal = 2131755033;
    public static final int picker_crop_1_1_pressed = 2131755034;
    public static final int picker_crop_3_4_normal = 2131755035;
    public static final int picker_crop_3_4_pressed = 2131755036;
    public static final int picker_crop_4_3_normal = 2131755037;
    public static final int picker_crop_4_3_pressed = 2131755038;
    public static final int picker_crop_close = 2131755039;
    public static final int picker_crop_ok = 2131755040;
    public static final int picker_ic_camera = 2131755041;
    public static final int picker_icon_close_black = 2131755042;
    public static final int picker_icon_fill = 2131755043;
    public static final int picker_icon_fit = 2131755044;
    public static final int picker_icon_full = 2131755045;
    public static final int picker_icon_haswhite = 2131755046;
    public static final int picker_icon_item_photo = 2131755047;
    public static final int picker_icon_unselect = 2131755048;
    public static final int picker_icon_video = 2131755049;
    public static final int picker_import_bg = 2131755050;
    public static final int picker_item_import_icon = 2131755051;
    public static final int picker_item_video = 2131755052;
    public static final int picker_item_video_mask = 2131755053;
    public static final int picker_multi_select_convert_pdf = 2131755054;
    public static final int picker_selected_order_bg = 2131755055;
    public static final int picker_text_indicator = 2131755056;
    public static final int picker_unselected_order_bg = 2131755057;
    public static final int picker_wechat_select = 2131755058;
    public static final int picker_wechat_unselect = 2131755059;
    public static final int pricker_drop_down_checked = 2131755060;
    public static final int video_play_small = 2131755061;
    public static final int ypx_pic_selected = 2131755062;
    public static final int ypx_pic_unselected = 2131755063;
    public static final int zhihu_ic_logo = 2131755064;

    /**
     * Private and empty, so no instance can be made; every member is static and is reached through
     * the class name.
     */
    private R$mipmap() {
    }
}
