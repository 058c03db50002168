/*
 * Holds a flat table of named int constants, one per drawable resource identifier, for code that
 * needs to pass or compare those identifiers. Nothing runs here: there are no methods, no mutable
 * state and no order of calls to respect, since callers only read the constants statically.
 */
package com.jess.arms.http.imageloader.glide;

/**
 * Declared final with only a private constructor, so the class can be neither subclassed nor
 * instantiated from outside; it serves purely as a namespace, with each constant read as
 * R$drawable.name.
 */
public final class R$drawable {
  /**
   * Every field here is a public static final int initialized with a literal, which makes it a
   * compile-time constant. javac copies the value into any class that reads it, so a changed value
   * here reaches other classes only after they are recompiled as well. Being compile-time
   * constants also lets these fields appear as case labels in a switch statement.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08002b;
  public static final int abc_action_bar_item_background_material = 0x7f08002c;
  public static final int abc_btn_borderless_material = 0x7f08002d;
  public static final int abc_btn_check_material = 0x7f08002e;
  public static final int abc_btn_check_material_anim = 0x7f08002f;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080030;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080031;
  public static final int abc_btn_colored_material = 0x7f080032;
  public static final int abc_btn_default_mtrl_shape = 0x7f080033;
  public static final int abc_btn_radio_material = 0x7f080034;
  public static final int abc_btn_radio_material_anim = 0x7f080035;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080036;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080037;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080038;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080039;
  public static final int abc_cab_background_internal_bg = 0x7f08003a;
  public static final int abc_cab_background_top_material = 0x7f08003b;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08003c;
  public static final int abc_control_background_material = 0x7f08003d;
  public static final int abc_dialog_material_background = 0x7f08003e;
  public static final int abc_edit_text_material = 0x7f08003f;
  public static final int abc_ic_ab_back_material = 0x7f080040;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080041;
  public static final int abc_ic_clear_material = 0x7f080042;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080043;
  public static final int abc_ic_go_search_api_material = 0x7f080044;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080045;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080046;
  public static final int abc_ic_menu_overflow_material = 0x7f080047;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080048;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080049;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08004a;
  public static final int abc_ic_search_api_material = 0x7f08004b;
  public static final int abc_ic_voice_search_api_material = 0x7f08004c;
  public static final int abc_item_background_holo_dark = 0x7f08004d;
  public static final int abc_item_background_holo_light = 0x7f08004e;
  public static final int abc_list_divider_material = 0x7f08004f;
  public static final int abc_list_divider_mtrl_alpha = 0x7f080050;
  public static final int abc_list_focused_holo = 0x7f080051;
  public static final int abc_list_longpressed_holo = 0x7f080052;
  public static final int abc_list_pressed_holo_dark = 0x7f080053;
  public static final int abc_list_pressed_holo_light = 0x7f080054;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080055;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080056;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080057;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080058;
  public static final int abc_list_selector_holo_dark = 0x7f080059;
  public static final int abc_list_selector_holo_light = 0x7f08005a;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08005b;
  public static final int abc_popup_background_mtrl_mult = 0x7f08005c;
  public static final int abc_ratingbar_indicator_material = 0x7f08005d;
  public static final int abc_ratingbar_material = 0x7f08005e;
  public static final int abc_ratingbar_small_material = 0x7f08005f;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080060;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080061;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080062;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080063;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080064;
  public static final int abc_seekbar_thumb_material = 0x7f080065;
  public static final int abc_seekbar_tick_mark_material = 0x7f080066;
  public static final int abc_seekbar_track_material = 0x7f080067;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080068;
  public static final int abc_spinner_textfield_background_material = 0x7f080069;
  public static final int abc_star_black_48dp = 0x7f08006a;
  public static final int abc_star_half_black_48dp = 0x7f08006b;
  public static final int abc_switch_thumb_material = 0x7f08006c;
  public static final int abc_switch_track_mtrl_alpha = 0x7f08006d;
  public static final int abc_tab_indicator_material = 0x7f08006e;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08006f;
  public static final int abc_text_cursor_material = 0x7f080070;
  public static final int abc_text_select_handle_left_mtrl = 0x7f080071;
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080072;
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080073;
  public static final int abc_text_select_handle_middle_mtrl = 0x7f080074;
  public static final int abc_text_select_handle_right_mtrl = 0x7f080075;
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080076;
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080077;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080078;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080079;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08007a;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08007b;
  public static final int abc_textfield_search_material = 0x7f08007c;
  public static final int abc_vector_test = 0x7f08007d;
  /**
   * The values climb down the list but are not contiguous: after the abc_ group the next value
   * jumps from 0x7f08007d to 0x7f080087. Code must therefore never derive one identifier from
   * another by adding an offset; each must be named directly.
   */
  public static final int avd_hide_password = 0x7f080087;
  public static final int avd_show_password = 0x7f080088;
  /**
   * Names are grouped by prefix in sorted order, and in this listing a later name never holds a
   * smaller value. For example, btn_checkbox_checked_mtrl at 0x7f0800b7 follows avd_show_password
   * at 0x7f080088.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0800b7;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800b8;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800b9;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800ba;
  public static final int btn_radio_off_mtrl = 0x7f0800bb;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800bc;
  public static final int btn_radio_on_mtrl = 0x7f0800bd;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800be;
  public static final int design_fab_background = 0x7f08012f;
  public static final int design_ic_visibility = 0x7f080130;
  public static final int design_ic_visibility_off = 0x7f080131;
  public static final int design_password_eye = 0x7f080132;
  public static final int design_snackbar_background = 0x7f080133;
  /**
   * Another wide gap sits here: design_snackbar_background holds 0x7f080133 while this entry holds
   * 0x7f080291. The numbers serve only to identify and order entries, and nothing in this class
   * depends on the spacing between them.
   */
  public static final int ic_clock_black_24dp = 0x7f080291;
  public static final int ic_keyboard_black_24dp = 0x7f0802a5;
  public static final int ic_mtrl_checked_circle = 0x7f0802ac;
  public static final int ic_mtrl_chip_checked_black = 0x7f0802ad;
  public static final int ic_mtrl_chip_checked_circle = 0x7f0802ae;
  public static final int ic_mtrl_chip_close_circle = 0x7f0802af;
  public static final int material_cursor_drawable = 0x7f0804de;
  public static final int material_ic_calendar_black_24dp = 0x7f0804df;
  public static final int material_ic_clear_black_24dp = 0x7f0804e0;
  public static final int material_ic_edit_black_24dp = 0x7f0804e1;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0804e2;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0804e3;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0804e4;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0804e5;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0804e6;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0804e7;
  public static final int mtrl_dialog_background = 0x7f080510;
  public static final int mtrl_dropdown_arrow = 0x7f080511;
  public static final int mtrl_ic_arrow_drop_down = 0x7f080512;
  public static final int mtrl_ic_arrow_drop_up = 0x7f080513;
  public static final int mtrl_ic_cancel = 0x7f080514;
  /**
   * Within the mtrl_ group the run breaks after mtrl_ic_cancel at 0x7f080514, so the three values
   * 0x7f080515 to 0x7f080517 have no name in this class; a lookup by value can come up empty even
   * when the value falls between two listed entries.
   */
  public static final int mtrl_ic_error = 0x7f080518;
  public static final int mtrl_popupmenu_background = 0x7f08051b;
  public static final int mtrl_tabs_default_indicator = 0x7f080529;
  public static final int navigation_empty_icon = 0x7f080533;
  public static final int notification_action_background = 0x7f08053b;
  public static final int notification_bg = 0x7f08053c;
  public static final int notification_bg_low = 0x7f08053d;
  public static final int notification_bg_low_normal = 0x7f08053e;
  public static final int notification_bg_low_pressed = 0x7f08053f;
  public static final int notification_bg_normal = 0x7f080540;
  public static final int notification_bg_normal_pressed = 0x7f080541;
  public static final int notification_icon_background = 0x7f080542;
  public static final int notification_template_icon_bg = 0x7f080543;
  public static final int notification_template_icon_low_bg = 0x7f080544;
  public static final int notification_tile_bg = 0x7f080545;
  public static final int notify_panel_notification_icon_bg = 0x7f080546;
  /**
   * The final two entries hold the largest values, 0x7f0808bd and 0x7f0808be. Every identifier in
   * the table therefore lies between 0x7f08002b and 0x7f0808be, and all of them share the same
   * upper 16 bits, 0x7f08.
   */
  public static final int tooltip_frame_dark = 0x7f0808bd;
  public static final int tooltip_frame_light = 0x7f0808be;

  /**
   * Declaring this constructor stops javac from adding the default public one, which is what
   * blocks outside code from calling new on the class. It takes no arguments and sets nothing,
   * since the class has no instance fields.
   */
  private R$drawable() {
  }
}
