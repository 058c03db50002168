/*
 * Holds int ids for mipmap image resources, one static final field per name, packed with type byte
 * 0x10. For example, 2131755009 is 0x7F100001, entry index 1. Fields with inline literals are
 * compile-time constants. The fourteen picker_ fields left blank are assigned once each in the
 * static initializer, so readers load them at run time and cannot use them as switch labels.
 */
package com.dranemex.imagepicker;

public final class R$mipmap {
  public static final int arms_component_logo = 2131755009;
  
  public static final int clean_permission23_guide_line = 2131755010;
  
  public static final int filter_icon = 2131755012;
  
  public static final int gank_ic_logo = 2131755013;
  
  public static final int gold_ic_logo = 2131755014;
  
  public static final int live_loading = 2131755017;
  
  public static final int live_loading_cancel = 2131755018;
  
  public static final int permission_close = 2131755019;
  
  public static final int permission_ic_launcher = 2131755020;
  
  public static final int permission_ic_launcher_round = 2131755021;
  
  public static final int permission_step01 = 2131755022;
  
  public static final int permission_step02 = 2131755023;
  
  public static final int permission_switch_on_icon = 2131755024;
  
  /**
   * Blank final whose id, 2131755026, comes from the static block. Its neighbours
   * picker_arrow_solid_down and picker_arrow_up are inline at 2131755027 and 2131755028, so blank
   * and inline picker_ fields interleave in value.
   */
  public static final int picker_arrow_down;
  
  public static final int picker_arrow_solid_down = 2131755027;
  
  public static final int picker_arrow_up = 2131755028;
  
  public static final int picker_checkbox_checked;
  
  public static final int picker_checkbox_unchecked;
  
  public static final int picker_ic_camera = 2131755041;
  
  public static final int picker_icon_close_black = 2131755042;
  
  public static final int picker_icon_fill;
  
  public static final int picker_icon_fit;
  
  public static final int picker_icon_full;
  
  public static final int picker_icon_haswhite;
  
  public static final int picker_icon_item_photo = 2131755047;
  
  public static final int picker_icon_unselect;
  
  public static final int picker_icon_video;
  
  public static final int picker_import_bg = 2131755050;
  
  public static final int picker_item_import_icon = 2131755051;
  
  public static final int picker_item_video;
  
  public static final int picker_item_video_mask = 2131755053;
  
  public static final int picker_selected_order_bg;
  
  public static final int picker_text_indicator = 2131755056;
  
  public static final int picker_unselected_order_bg;
  
  public static final int picker_wechat_select;
  
  public static final int picker_wechat_unselect;
  
  public static final int pricker_drop_down_checked = 2131755060;
  
  public static final int video_play_small = 2131755061;
  
  public static final int zhihu_ic_logo = 2131755064;
  
  static {
    // Must assign each blank field declared above exactly once. Values rise with declaration order
    // and skip ids held by inline fields, for example 2131755046 to 2131755048 around
    // picker_icon_item_photo at 2131755047.
    picker_arrow_down = 2131755026;
    picker_checkbox_checked = 2131755029;
    picker_checkbox_unchecked = 2131755030;
    picker_icon_fill = 2131755043;
    picker_icon_fit = 2131755044;
    picker_icon_full = 2131755045;
    picker_icon_haswhite = 2131755046;
    picker_icon_unselect = 2131755048;
    picker_icon_video = 2131755049;
    picker_item_video = 2131755052;
    picker_selected_order_bg = 2131755055;
    picker_unselected_order_bg = 2131755057;
    picker_wechat_select = 2131755058;
    picker_wechat_unselect = 2131755059;
  }
  
  private R$mipmap() {}
}
