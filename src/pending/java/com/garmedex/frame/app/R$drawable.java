/*
 * Holds int resource ids in the Android packed 0xPPTTEEEE layout, one public static final field
 * per name, with no methods and no instances. Every value carries the same 0x7f08 prefix, so all
 * 895 fields share the app-package byte 0x7f and one type byte, and differ only in their low
 * 16-bit entry index. 846 fields are compile-time constants set in their own declarations. The
 * other 49 are blank finals that the static initializer at the end of the class assigns when the
 * class is first initialized. The only way to use this class is to read its fields, and the two
 * kinds of field differ in inlining, in switch labels and in what triggers class initialization.
 */
package com.garmedex.frame.app;

/**
 * Being final with a private constructor, the class can be neither subclassed nor instantiated
 * from outside. Fields are read through the class name, as in
 * R$drawable.abc_ab_share_pack_mtrl_alpha, and the '$' is an ordinary identifier character in the
 * class name.
 */
public final class R$drawable {
  /**
   * The 83 abc_ fields from here through abc_vector_test rise by exactly one per declaration, from
   * 0x7f08002b to 0x7f08007d. As a worked number, 0x7f08002b is 0x7f080000 (2131230720) plus entry
   * index 0x2b (43), which gives 2131230763 as a signed int. Every value in the class is positive
   * because the top byte 0x7f is below 0x80.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08002b;
  
  public static final int abc_action_bar_item_background_material = 0x7f08002c;
  
  public static final int abc_btn_borderless_material = 0x7f08002d;
  
  public static final int abc_btn_check_material = 0x7f08002e;
  
  /**
   * Like every field declared with an initializer, this one is a constant variable, so javac
   * copies 0x7f08002f into each class compiled against it. If the value here changes and those
   * classes are not recompiled, they keep the old number.
   */
  public static final int abc_btn_check_material_anim = 0x7f08002f;
  
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080030;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080031;
  
  public static final int abc_btn_colored_material = 0x7f080032;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f080033;
  
  public static final int abc_btn_radio_material = 0x7f080034;
  
  public static final int abc_btn_radio_material_anim = 0x7f080035;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080036;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080037;
  
  /**
   * The numeric suffixes 00001 and 00012 belong to the names as they stand and have no relation to
   * the ids. Those ids are 0x38 (56) and 0x39 (57), which follow the declaration order.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080038;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080039;
  
  /**
   * The three abc_cab_ fields take entries 0x3a, 0x3b and 0x3c (58 to 60). Only the low 16 bits
   * differ from one field to the next.
   */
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
  
  /**
   * Entries 0x5b (91) and 0x5c (92) follow directly after abc_list_selector_holo_light at 0x5a
   * (90). The step of one holds across the whole abc_ run.
   */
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
  
  /**
   * abc_vector_test ends the abc_ run at entry 0x7d (125). By the arithmetic above, 125 - 43 + 1 =
   * 83 fields.
   */
  public static final int abc_vector_test = 0x7f08007d;
  
  /**
   * app_logo has no initializer; the static block sets it to 0x7f080083 (entry 131), which lies
   * between abc_vector_test at 125 and avd_hide_password at 135. It is not a constant variable, so
   * callers read it at run time, and the first such read triggers initialization of this class. It
   * also cannot serve as a switch case label or as an annotation element value.
   */
  public static final int app_logo;
  
  /**
   * avd_hide_password and avd_show_password take consecutive entries 0x87 (135) and 0x88 (136).
   * Code that needs either id should read the field rather than compute one id from the other.
   */
  public static final int avd_hide_password = 0x7f080087;
  
  public static final int avd_show_password = 0x7f080088;
  
  /**
   * Hex-like segments in names such as backgroud_386af6_2_ffffff are part of the identifiers as
   * they stand and do not affect the id. The id is 0x7f080089 (entry 137) for this field and
   * 0x7f08008a (138) for the next one.
   */
  public static final int backgroud_386af6_2_ffffff = 0x7f080089;
  
  public static final int backgroud_fffbde_2_ffffff = 0x7f08008a;
  
  public static final int baidu = 0x7f08008d;
  
  /**
   * The three bg_dialog_ fields hold consecutive entries 0x97, 0x98 and 0x99 (151 to 153).
   */
  public static final int bg_dialog_round_gray = 0x7f080097;
  
  public static final int bg_dialog_round_white = 0x7f080098;
  
  public static final int bg_dialog_title_round_white = 0x7f080099;
  
  public static final int bg_payment_guide_close = 0x7f08009e;
  
  /**
   * The two brvah_ fields hold entries 0xb5 (181) and 0xb6 (182).
   */
  public static final int brvah_sample_footer_loading = 0x7f0800b5;
  
  public static final int brvah_sample_footer_loading_progress = 0x7f0800b6;
  
  /**
   * The eight btn_ fields run from 0x7f0800b7 to 0x7f0800be, entries 183 to 190, one step per
   * field in declaration order.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0800b7;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800b8;
  
  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800b9;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800ba;
  
  public static final int btn_radio_off_mtrl = 0x7f0800bb;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800bc;
  
  public static final int btn_radio_on_mtrl = 0x7f0800bd;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800be;
  
  /**
   * Entry 0xec (236).
   */
  public static final int clean_app_logo = 0x7f0800ec;
  
  public static final int clean_main_speed_buttom_icon_off = 0x7f0800ed;
  
  public static final int common_loading = 0x7f0800f4;
  
  /**
   * The five design_ fields run from 0x12f to 0x133 (303 to 307). The entry index has crossed
   * 0xff, which only changes digits within the low 16 bits, while the 0x7f08 prefix stays as it
   * is.
   */
  public static final int design_fab_background = 0x7f08012f;
  
  public static final int design_ic_visibility = 0x7f080130;
  
  public static final int design_ic_visibility_off = 0x7f080131;
  
  public static final int design_password_eye = 0x7f080132;
  
  public static final int design_snackbar_background = 0x7f080133;
  
  public static final int dialog_e_down = 0x7f080137;
  
  public static final int dialog_e_up = 0x7f080138;
  
  /**
   * The four download_confirm_ fields hold consecutive entries 0x149 to 0x14c (329 to 332).
   */
  public static final int download_confirm_background_confirm = 0x7f080149;
  
  public static final int download_confirm_background_confirm_yellow = 0x7f08014a;
  
  public static final int download_confirm_background_landscape = 0x7f08014b;
  
  public static final int download_confirm_background_portrait = 0x7f08014c;
  
  /**
   * The 81 exo_ fields from here through exo_styled_controls_vr rise by one each, from 0x7f080163
   * (entry 355) to 0x7f0801b3 (entry 435). 435 - 355 + 1 = 81, one id per declaration.
   */
  public static final int exo_controls_fastforward = 0x7f080163;
  
  public static final int exo_controls_fullscreen_enter = 0x7f080164;
  
  public static final int exo_controls_fullscreen_exit = 0x7f080165;
  
  public static final int exo_controls_next = 0x7f080166;
  
  public static final int exo_controls_pause = 0x7f080167;
  
  public static final int exo_controls_play = 0x7f080168;
  
  public static final int exo_controls_previous = 0x7f080169;
  
  public static final int exo_controls_repeat_all = 0x7f08016a;
  
  public static final int exo_controls_repeat_off = 0x7f08016b;
  
  public static final int exo_controls_repeat_one = 0x7f08016c;
  
  public static final int exo_controls_rewind = 0x7f08016d;
  
  public static final int exo_controls_shuffle_off = 0x7f08016e;
  
  public static final int exo_controls_shuffle_on = 0x7f08016f;
  
  public static final int exo_controls_vr = 0x7f080170;
  
  public static final int exo_edit_mode_logo = 0x7f080171;
  
  public static final int exo_ic_audiotrack = 0x7f080172;
  
  public static final int exo_ic_check = 0x7f080173;
  
  public static final int exo_ic_chevron_left = 0x7f080174;
  
  public static final int exo_ic_chevron_right = 0x7f080175;
  
  public static final int exo_ic_default_album_image = 0x7f080176;
  
  public static final int exo_ic_forward = 0x7f080177;
  
  public static final int exo_ic_fullscreen_enter = 0x7f080178;
  
  public static final int exo_ic_fullscreen_exit = 0x7f080179;
  
  public static final int exo_ic_pause_circle_filled = 0x7f08017a;
  
  public static final int exo_ic_play_circle_filled = 0x7f08017b;
  
  public static final int exo_ic_rewind = 0x7f08017c;
  
  public static final int exo_ic_settings = 0x7f08017d;
  
  public static final int exo_ic_skip_next = 0x7f08017e;
  
  public static final int exo_ic_skip_previous = 0x7f08017f;
  
  public static final int exo_ic_speed = 0x7f080180;
  
  public static final int exo_ic_subtitle_off = 0x7f080181;
  
  public static final int exo_ic_subtitle_on = 0x7f080182;
  
  public static final int exo_icon_circular_play = 0x7f080183;
  
  public static final int exo_icon_fastforward = 0x7f080184;
  
  public static final int exo_icon_fullscreen_enter = 0x7f080185;
  
  public static final int exo_icon_fullscreen_exit = 0x7f080186;
  
  public static final int exo_icon_next = 0x7f080187;
  
  public static final int exo_icon_pause = 0x7f080188;
  
  public static final int exo_icon_play = 0x7f080189;
  
  public static final int exo_icon_previous = 0x7f08018a;
  
  public static final int exo_icon_repeat_all = 0x7f08018b;
  
  public static final int exo_icon_repeat_off = 0x7f08018c;
  
  public static final int exo_icon_repeat_one = 0x7f08018d;
  
  public static final int exo_icon_rewind = 0x7f08018e;
  
  public static final int exo_icon_shuffle_off = 0x7f08018f;
  
  public static final int exo_icon_shuffle_on = 0x7f080190;
  
  public static final int exo_icon_stop = 0x7f080191;
  
  public static final int exo_icon_vr = 0x7f080192;
  
  /**
   * The eight exo_notification_ fields hold entries 0x193 to 0x19a (403 to 410).
   */
  public static final int exo_notification_fastforward = 0x7f080193;
  
  public static final int exo_notification_next = 0x7f080194;
  
  public static final int exo_notification_pause = 0x7f080195;
  
  public static final int exo_notification_play = 0x7f080196;
  
  public static final int exo_notification_previous = 0x7f080197;
  
  public static final int exo_notification_rewind = 0x7f080198;
  
  public static final int exo_notification_small_icon = 0x7f080199;
  
  public static final int exo_notification_stop = 0x7f08019a;
  
  public static final int exo_ripple_ffwd = 0x7f08019b;
  
  public static final int exo_ripple_rew = 0x7f08019c;
  
  public static final int exo_rounded_rectangle = 0x7f08019d;
  
  /**
   * The 22 exo_styled_controls_ fields run from 0x19e (414) to 0x1b3 (435), and 435 - 414 + 1 =
   * 22.
   */
  public static final int exo_styled_controls_audiotrack = 0x7f08019e;
  
  public static final int exo_styled_controls_check = 0x7f08019f;
  
  public static final int exo_styled_controls_fastforward = 0x7f0801a0;
  
  public static final int exo_styled_controls_fullscreen_enter = 0x7f0801a1;
  
  public static final int exo_styled_controls_fullscreen_exit = 0x7f0801a2;
  
  public static final int exo_styled_controls_next = 0x7f0801a3;
  
  public static final int exo_styled_controls_overflow_hide = 0x7f0801a4;
  
  public static final int exo_styled_controls_overflow_show = 0x7f0801a5;
  
  public static final int exo_styled_controls_pause = 0x7f0801a6;
  
  public static final int exo_styled_controls_play = 0x7f0801a7;
  
  public static final int exo_styled_controls_previous = 0x7f0801a8;
  
  public static final int exo_styled_controls_repeat_all = 0x7f0801a9;
  
  public static final int exo_styled_controls_repeat_off = 0x7f0801aa;
  
  public static final int exo_styled_controls_repeat_one = 0x7f0801ab;
  
  public static final int exo_styled_controls_rewind = 0x7f0801ac;
  
  public static final int exo_styled_controls_settings = 0x7f0801ad;
  
  public static final int exo_styled_controls_shuffle_off = 0x7f0801ae;
  
  public static final int exo_styled_controls_shuffle_on = 0x7f0801af;
  
  public static final int exo_styled_controls_speed = 0x7f0801b0;
  
  public static final int exo_styled_controls_subtitle_off = 0x7f0801b1;
  
  public static final int exo_styled_controls_subtitle_on = 0x7f0801b2;
  
  public static final int exo_styled_controls_vr = 0x7f0801b3;
  
  /**
   * The seven finish_ fields hold consecutive entries 0x1cc to 0x1d2 (460 to 466).
   */
  public static final int finish_hd_icon = 0x7f0801cc;
  
  public static final int finish_page_head_bg_for_delete = 0x7f0801cd;
  
  public static final int finish_page_head_bg_for_recover = 0x7f0801ce;
  
  public static final int finish_page_head_bg_for_safebox = 0x7f0801cf;
  
  public static final int finish_page_head_bg_for_secret = 0x7f0801d0;
  
  public static final int finish_page_head_recovery_txt = 0x7f0801d1;
  
  public static final int finishpage_for_pic_insert_bg = 0x7f0801d2;
  
  /**
   * fram_solid_f23f14_corners_middle keeps its spelling as it stands and holds entry 0x1dc (476).
   * The frame_ fields begin two entries later at 0x1de (478).
   */
  public static final int fram_solid_f23f14_corners_middle = 0x7f0801dc;
  
  public static final int frame_about_left_ico = 0x7f0801de;
  
  public static final int frame_automatic_vip_left_ico = 0x7f0801df;
  
  public static final int frame_baff_comfim_pressed = 0x7f0801e0;
  
  public static final int frame_bg_shape_corner_100_solid_fab7235 = 0x7f0801e1;
  
  public static final int frame_bg_shape_corner_bottom_100_solid_3578fa = 0x7f0801e2;
  
  public static final int frame_bg_shape_gradient_ccccccc_100 = 0x7f0801e3;
  
  /**
   * frame_calculator_icon, frame_calendar_icon and frame_compass_icon are blank finals. Their
   * static-block values 0x7f0801e4 to 0x7f0801e6 (484 to 486) sit just below frame_custom_icon's
   * inline 0x7f0801e7 (487), so both kinds of field share one numeric sequence. Turning one kind
   * into the other changes how callers get the value, not the value itself.
   */
  public static final int frame_calculator_icon;
  
  public static final int frame_calendar_icon;
  
  public static final int frame_compass_icon;
  
  public static final int frame_custom_icon = 0x7f0801e7;
  
  public static final int frame_custom_time = 0x7f0801e8;
  
  public static final int frame_dialog_close_icon = 0x7f0801e9;
  
  /**
   * frame_divider is a blank final set to 0x1ea (490). That value falls between
   * frame_dialog_close_icon at 0x1e9 and frame_draw_right_bg at 0x1eb, both of which are inline
   * constants.
   */
  public static final int frame_divider;
  
  public static final int frame_draw_right_bg = 0x7f0801eb;
  
  public static final int frame_first_insirt_ad_bg = 0x7f0801ec;
  
  public static final int frame_fix_net_icon = 0x7f0801ed;
  
  public static final int frame_fresh_net_icon = 0x7f0801ee;
  
  public static final int frame_gradient_theme = 0x7f0801ef;
  
  /**
   * Blank final, assigned 0x1f0 (496) in the static block.
   */
  public static final int frame_headlines_icon;
  
  public static final int frame_home_firstbtn_normal = 0x7f0801f1;
  
  public static final int frame_home_firstbtn_pressed = 0x7f0801f2;
  
  /**
   * frame_home_firstbtn_selector is assigned 0x1f3 (499) in the static block. Its neighbours
   * frame_home_firstbtn_normal (0x1f1) and frame_home_firstbtn_pressed (0x1f2) are inline
   * constants, so of the three only this one is read at run time by its callers.
   */
  public static final int frame_home_firstbtn_selector;
  
  public static final int frame_home_four_seloector = 0x7f0801f4;
  
  public static final int frame_home_my_normal = 0x7f0801f5;
  
  public static final int frame_home_my_pressed = 0x7f0801f6;
  
  public static final int frame_home_pic_normal = 0x7f0801f7;
  
  public static final int frame_home_pic_pressed = 0x7f0801f8;
  
  /**
   * frame_home_pic_seloector, spelled as it stands, is a blank final set to 0x1f9 (505). The
   * similarly spelled frame_home_four_seloector above is an inline constant at 0x1f4 (500).
   */
  public static final int frame_home_pic_seloector;
  
  public static final int frame_home_product_normal = 0x7f0801fa;
  
  public static final int frame_home_product_pressed = 0x7f0801fb;
  
  /**
   * Blank final, assigned 0x1fc (508).
   */
  public static final int frame_home_product_selector;
  
  public static final int frame_home_second_normal = 0x7f0801fd;
  
  public static final int frame_home_second_pressed = 0x7f0801fe;
  
  /**
   * frame_home_second_selector (0x1ff, 511) and frame_home_third_seloector (0x200, 512) are both
   * blank finals. The entry index crosses from 0x1ff to 0x200 between them.
   */
  public static final int frame_home_second_selector;
  
  public static final int frame_home_third_seloector;
  
  public static final int frame_icon_no_net = 0x7f080201;
  
  /**
   * The four frame_item_loading fields hold consecutive entries 0x202 to 0x205 (514 to 517), in
   * the same order as the digits in their names.
   */
  public static final int frame_item_loading1_big = 0x7f080202;
  
  public static final int frame_item_loading2_big = 0x7f080203;
  
  public static final int frame_item_loading3_big = 0x7f080204;
  
  public static final int frame_item_loading4_big = 0x7f080205;
  
  public static final int frame_main_red_icon = 0x7f080207;
  
  public static final int frame_main_speed_buttom_pressed_bg = 0x7f08020a;
  
  /**
   * frame_map_icon, frame_mg_my_top_gradient, frame_mg_my_top_night_gradient and frame_music_icon
   * are four blank finals. The static block gives them consecutive entries 0x20d to 0x210 (525 to
   * 528).
   */
  public static final int frame_map_icon;
  
  public static final int frame_mg_my_top_gradient;
  
  public static final int frame_mg_my_top_night_gradient;
  
  public static final int frame_music_icon;
  
  public static final int frame_my_right_ico = 0x7f080211;
  
  public static final int frame_my_top_gradient = 0x7f080212;
  
  /**
   * Blank final set to 0x213 (531). The inline frame_normalbtn_bg_white_theme comes right after it
   * at 0x214 (532).
   */
  public static final int frame_no_vip_user_icon;
  
  public static final int frame_normalbtn_bg_white_theme = 0x7f080214;
  
  /**
   * Blank final, assigned 0x215 (533).
   */
  public static final int frame_notepad_icon;
  
  public static final int frame_online_left_ico = 0x7f080216;
  
  public static final int frame_other_left_ico = 0x7f080217;
  
  /**
   * Blank final, assigned 0x218 (536).
   */
  public static final int frame_pdfreading_icon;
  
  public static final int frame_permission_pop_device_icon = 0x7f080219;
  
  public static final int frame_permission_pop_storage_icon = 0x7f08021a;
  
  public static final int frame_personal_abstract_left_ico = 0x7f08021b;
  
  public static final int frame_personal_left_ico = 0x7f08021c;
  
  public static final int frame_photo_clearer_bg = 0x7f08021d;
  
  public static final int frame_photo_repair_result_arrow = 0x7f08021e;
  
  public static final int frame_photo_repair_result_icon = 0x7f08021f;
  
  public static final int frame_pre_left_ico = 0x7f080220;
  
  public static final int frame_privacy_left_ico = 0x7f080221;
  
  public static final int frame_pro_left_ico = 0x7f080222;
  
  public static final int frame_program_icon = 0x7f080223;
  
  public static final int frame_progress_bar_states = 0x7f080224;
  
  public static final int frame_protol_cancle_pressed = 0x7f080225;
  
  public static final int frame_protol_comfim_pressed = 0x7f080226;
  
  public static final int frame_prpose_left_ico = 0x7f080227;
  
  public static final int frame_recommend_icon = 0x7f080228;
  
  /**
   * Blank final, assigned 0x229 (553).
   */
  public static final int frame_robot_icon;
  
  public static final int frame_rocommend_left_ico = 0x7f08022a;
  
  public static final int frame_save_heart = 0x7f08022b;
  
  public static final int frame_save_power = 0x7f08022c;
  
  public static final int frame_save_time = 0x7f08022d;
  
  /**
   * Blank final, assigned 0x22e (558).
   */
  public static final int frame_scan_icon;
  
  public static final int frame_scan_to_pdf = 0x7f08022f;
  
  public static final int frame_scroll_fade_out = 0x7f080230;
  
  public static final int frame_self_insert_bg = 0x7f080231;
  
  public static final int frame_self_insert_clean_bg = 0x7f080232;
  
  public static final int frame_self_insert_healthy_bg = 0x7f080233;
  
  public static final int frame_self_insert_lemonscan_bg = 0x7f080234;
  
  public static final int frame_self_insert_lock_bg = 0x7f080235;
  
  public static final int frame_self_insert_mymv_bg = 0x7f080236;
  
  public static final int frame_self_insert_pdfdoc_bg = 0x7f080237;
  
  public static final int frame_self_insert_star = 0x7f080238;
  
  public static final int frame_self_insert_wifi_bg = 0x7f080239;
  
  public static final int frame_service_left_ico = 0x7f08023a;
  
  public static final int frame_setting_left_ico = 0x7f08023b;
  
  public static final int frame_setting_off = 0x7f08023c;
  
  public static final int frame_setting_on = 0x7f08023d;
  
  public static final int frame_solid_01baff_0_corners_100 = 0x7f08023e;
  
  public static final int frame_solid_01baff_corners_100 = 0x7f08023f;
  
  public static final int frame_solid_4d000000_corners_100 = 0x7f080240;
  
  public static final int frame_solid_9901baff_0_corners_100 = 0x7f080241;
  
  public static final int frame_solid_9901baff_corners_100 = 0x7f080242;
  
  public static final int frame_solid_afaeff_corners_2 = 0x7f080243;
  
  public static final int frame_solid_e0e0e0_corners_20 = 0x7f080244;
  
  public static final int frame_solid_eaeaec_corners_100 = 0x7f080245;
  
  /**
   * Among the frame_solid_ fields, only frame_solid_ececff_corners_12 is a blank final. Its
   * static-block value 0x246 (582) falls between the inline 0x245 and 0x247 around it.
   */
  public static final int frame_solid_ececff_corners_12;
  
  public static final int frame_solid_f7f7f7_corners_20 = 0x7f080247;
  
  public static final int frame_solid_f88f15_corners_big = 0x7f080248;
  
  public static final int frame_solid_f9f9f9_corners_small = 0x7f080249;
  
  public static final int frame_solid_ffffff_stroke_221717_corners_100 = 0x7f08024a;
  
  public static final int frame_solid_ffffff_stroke_999999_corners_20 = 0x7f08024b;
  
  public static final int frame_solid_timer_bg_corners = 0x7f08024c;
  
  public static final int frame_solid_vip_button_bg_corners = 0x7f08024d;
  
  public static final int frame_solid_vip_guide_bg_corners = 0x7f08024e;
  
  public static final int frame_stroke_afaeff = 0x7f08024f;
  
  public static final int frame_update_left_ico = 0x7f080250;
  
  public static final int frame_user_head_one = 0x7f080251;
  
  public static final int frame_user_head_two = 0x7f080252;
  
  /**
   * Blank final, assigned 0x253 (595).
   */
  public static final int frame_video_icon;
  
  public static final int frame_vip_left_ico = 0x7f080254;
  
  public static final int frame_vip_pop_close = 0x7f080255;
  
  /**
   * frame_vip_user_icon (0x256, 598) and frame_weather_icon (0x257, 599) are both blank finals.
   */
  public static final int frame_vip_user_icon;
  
  public static final int frame_weather_icon;
  
  /**
   * The five frame_welcome_ fields are blank finals that receive consecutive entries 0x258 to
   * 0x25c (600 to 604). None of them can appear as a switch case label.
   */
  public static final int frame_welcome_change_guide;
  
  public static final int frame_welcome_document_guide;
  
  public static final int frame_welcome_one_guide;
  
  public static final int frame_welcome_two_guide;
  
  public static final int frame_welcome_txt_guide;
  
  /**
   * Entry 0x25d (605), the last of the frame_ fields.
   */
  public static final int frame_wx_login_icon = 0x7f08025d;
  
  public static final int free_user_vip_icon = 0x7f080263;
  
  /**
   * The four gdt fields hold consecutive entries 0x268 to 0x26b (616 to 619).
   */
  public static final int gdt = 0x7f080268;
  
  public static final int gdt_dialog_close = 0x7f080269;
  
  public static final int gdt_ic_express_pause = 0x7f08026a;
  
  public static final int gdt_ic_express_play = 0x7f08026b;
  
  /**
   * The two group_button_ fields hold entries 0x270 (624) and 0x271 (625).
   */
  public static final int group_button_gradient_bg = 0x7f080270;
  
  public static final int group_button_gradient_selector = 0x7f080271;
  
  public static final int healthy_app_logo = 0x7f080272;
  
  public static final int ic_clock_black_24dp = 0x7f080291;
  
  public static final int ic_keyboard_black_24dp = 0x7f0802a5;
  
  /**
   * The four ic_mtrl_ fields hold consecutive entries 0x2ac to 0x2af (684 to 687).
   */
  public static final int ic_mtrl_checked_circle = 0x7f0802ac;
  
  public static final int ic_mtrl_chip_checked_black = 0x7f0802ad;
  
  public static final int ic_mtrl_chip_checked_circle = 0x7f0802ae;
  
  public static final int ic_mtrl_chip_close_circle = 0x7f0802af;
  
  public static final int ic_payment_reminder = 0x7f0802b1;
  
  /**
   * icon_back_black, icon_back_normal and icon_back_pressed hold 0x2c3 (707), 0x2c4 (708) and
   * 0x2c6 (710). Ids of similarly named fields are not always one apart.
   */
  public static final int icon_back_black = 0x7f0802c3;
  
  public static final int icon_back_normal = 0x7f0802c4;
  
  public static final int icon_back_pressed = 0x7f0802c6;
  
  public static final int icon_center_pic_logo = 0x7f0802f8;
  
  public static final int icon_compliance_star = 0x7f080303;
  
  public static final int icon_logo_back = 0x7f080340;
  
  public static final int icon_photo_edit_return = 0x7f08036f;
  
  public static final int icon_photo_edit_return_pressed = 0x7f080370;
  
  public static final int icon_photo_preview_back = 0x7f080371;
  
  public static final int icon_white_back = 0x7f0803be;
  
  /**
   * The 204 ksad_ fields from here through ksad_web_tip_bar_close_button step by one, from
   * 0x7f0803e2 (entry 994) to 0x7f0804ad (entry 1197). 1197 - 994 + 1 = 204.
   */
  public static final int ksad_ad_dislike_bottom = 0x7f0803e2;
  
  public static final int ksad_ad_dislike_gray = 0x7f0803e3;
  
  public static final int ksad_ad_hand = 0x7f0803e4;
  
  public static final int ksad_ad_live_end = 0x7f0803e5;
  
  public static final int ksad_api_default_app_icon = 0x7f0803e6;
  
  public static final int ksad_arrow_left = 0x7f0803e7;
  
  public static final int ksad_author_icon_bg = 0x7f0803e8;
  
  public static final int ksad_click_wave_bg = 0x7f0803e9;
  
  public static final int ksad_compliance_view_bg = 0x7f0803ea;
  
  public static final int ksad_compliance_white_bg = 0x7f0803eb;
  
  public static final int ksad_coupon_dialog_action_btn_bg = 0x7f0803ec;
  
  public static final int ksad_coupon_dialog_bg = 0x7f0803ed;
  
  public static final int ksad_default_app_icon = 0x7f0803ee;
  
  public static final int ksad_download_progress_mask_bg = 0x7f0803ef;
  
  public static final int ksad_draw_bottom_bg = 0x7f0803f0;
  
  public static final int ksad_draw_card_close = 0x7f0803f1;
  
  public static final int ksad_draw_card_white_bg = 0x7f0803f2;
  
  public static final int ksad_draw_concert_light_bg = 0x7f0803f3;
  
  public static final int ksad_draw_convert_light_press = 0x7f0803f4;
  
  public static final int ksad_draw_convert_light_unpress = 0x7f0803f5;
  
  public static final int ksad_draw_convert_normal_bg = 0x7f0803f6;
  
  public static final int ksad_draw_download_progress = 0x7f0803f7;
  
  public static final int ksad_feed_app_download_before_bg = 0x7f0803f8;
  
  public static final int ksad_feed_download_progress = 0x7f0803f9;
  
  public static final int ksad_feed_immerse_image_bg = 0x7f0803fa;
  
  public static final int ksad_feed_immerse_video_bg = 0x7f0803fb;
  
  public static final int ksad_feed_shake_bg = 0x7f0803fc;
  
  public static final int ksad_feed_webview_bg = 0x7f0803fd;
  
  public static final int ksad_ic_arrow_right = 0x7f0803fe;
  
  /**
   * The ksad_ run crosses 0x3ff to 0x400 here: ksad_ic_arrow_right_main_color is 0x3ff (1023) and
   * ksad_ic_clock is 0x400 (1024).
   */
  public static final int ksad_ic_arrow_right_main_color = 0x7f0803ff;
  
  public static final int ksad_ic_clock = 0x7f080400;
  
  public static final int ksad_ic_clock_grey = 0x7f080401;
  
  public static final int ksad_ic_default_user_avatar = 0x7f080402;
  
  public static final int ksad_ic_fire = 0x7f080403;
  
  public static final int ksad_ic_reflux_recommend = 0x7f080404;
  
  public static final int ksad_ic_rotate_line = 0x7f080405;
  
  public static final int ksad_ic_rotate_phone = 0x7f080406;
  
  public static final int ksad_ic_shake_hand = 0x7f080407;
  
  public static final int ksad_ic_shake_phone = 0x7f080408;
  
  public static final int ksad_icon_auto_close = 0x7f080409;
  
  public static final int ksad_image_player_sweep1 = 0x7f08040a;
  
  public static final int ksad_image_player_sweep2 = 0x7f08040b;
  
  public static final int ksad_install_dialog_bg = 0x7f08040c;
  
  public static final int ksad_install_tips_bg = 0x7f08040d;
  
  public static final int ksad_install_tips_bottom_bg = 0x7f08040e;
  
  public static final int ksad_install_tips_btn_install_bg = 0x7f08040f;
  
  public static final int ksad_install_tips_btn_install_bottom_bg = 0x7f080410;
  
  public static final int ksad_install_tips_ic_close = 0x7f080411;
  
  public static final int ksad_interstitial_actionbar_app_progress = 0x7f080412;
  
  public static final int ksad_interstitial_btn_bg = 0x7f080413;
  
  public static final int ksad_interstitial_btn_voice = 0x7f080414;
  
  public static final int ksad_interstitial_btn_watch_continue_bg = 0x7f080415;
  
  public static final int ksad_interstitial_close = 0x7f080416;
  
  public static final int ksad_interstitial_intercept_dialog_bg = 0x7f080417;
  
  public static final int ksad_interstitial_left_arrow = 0x7f080418;
  
  public static final int ksad_interstitial_left_slide_bg = 0x7f080419;
  
  public static final int ksad_interstitial_mute = 0x7f08041a;
  
  public static final int ksad_interstitial_playable_timer_bg = 0x7f08041b;
  
  public static final int ksad_interstitial_right_arrow = 0x7f08041c;
  
  public static final int ksad_interstitial_right_slide_bg = 0x7f08041d;
  
  public static final int ksad_interstitial_toast_bg = 0x7f08041e;
  
  public static final int ksad_interstitial_toast_logo = 0x7f08041f;
  
  public static final int ksad_interstitial_unmute = 0x7f080420;
  
  public static final int ksad_interstitial_video_play = 0x7f080421;
  
  public static final int ksad_jinniu_light_sweep = 0x7f080422;
  
  /**
   * The doubled ksad_ksad_ prefix is part of the names as they stand. These three fields hold
   * entries 0x423 to 0x425 (1059 to 1061).
   */
  public static final int ksad_ksad_reward_btn_blue_bg = 0x7f080423;
  
  public static final int ksad_ksad_reward_follow_btn_follow_bg = 0x7f080424;
  
  public static final int ksad_ksad_reward_follow_btn_follow_unchecked_bg = 0x7f080425;
  
  public static final int ksad_live_icon_corner_badge_bg = 0x7f080426;
  
  public static final int ksad_live_top_back = 0x7f080427;
  
  public static final int ksad_logo_bg_big_radius = 0x7f080428;
  
  public static final int ksad_logo_gray = 0x7f080429;
  
  public static final int ksad_logo_white = 0x7f08042a;
  
  public static final int ksad_main_color_card_bg = 0x7f08042b;
  
  public static final int ksad_message_toast_2_bg = 0x7f08042c;
  
  public static final int ksad_message_toast_bg = 0x7f08042d;
  
  public static final int ksad_native_video_duration_bg = 0x7f08042e;
  
  public static final int ksad_navi_back_selector = 0x7f08042f;
  
  public static final int ksad_navi_close_selector = 0x7f080430;
  
  public static final int ksad_navigation_back = 0x7f080431;
  
  public static final int ksad_navigation_back_pressed = 0x7f080432;
  
  public static final int ksad_navigation_close = 0x7f080433;
  
  public static final int ksad_navigation_close_pressed = 0x7f080434;
  
  public static final int ksad_notification_control_btn_bg_checked = 0x7f080435;
  
  public static final int ksad_notification_control_btn_bg_unchecked = 0x7f080436;
  
  public static final int ksad_notification_default_icon = 0x7f080437;
  
  public static final int ksad_notification_install_bg = 0x7f080438;
  
  public static final int ksad_notification_progress = 0x7f080439;
  
  public static final int ksad_notification_small_icon = 0x7f08043a;
  
  public static final int ksad_page_close = 0x7f08043b;
  
  public static final int ksad_photo_video_play_icon_2 = 0x7f08043c;
  
  public static final int ksad_play_again_dialog_img = 0x7f08043d;
  
  public static final int ksad_play_again_dialog_img_bg = 0x7f08043e;
  
  public static final int ksad_playable_pre_tips_bg = 0x7f08043f;
  
  public static final int ksad_reward_apk_stars_divider = 0x7f080440;
  
  public static final int ksad_reward_apk_tags_divider = 0x7f080441;
  
  public static final int ksad_reward_call_bg = 0x7f080442;
  
  public static final int ksad_reward_card_bg = 0x7f080443;
  
  public static final int ksad_reward_card_close = 0x7f080444;
  
  public static final int ksad_reward_card_tag_bg = 0x7f080445;
  
  public static final int ksad_reward_card_tag_white_bg = 0x7f080446;
  
  public static final int ksad_reward_deep_task_icon_bg = 0x7f080447;
  
  public static final int ksad_reward_deep_task_view_bg = 0x7f080448;
  
  public static final int ksad_reward_follow_add = 0x7f080449;
  
  public static final int ksad_reward_follow_arrow_down = 0x7f08044a;
  
  public static final int ksad_reward_gift = 0x7f08044b;
  
  public static final int ksad_reward_install_btn_bg = 0x7f08044c;
  
  public static final int ksad_reward_jinniu_close = 0x7f08044d;
  
  public static final int ksad_reward_live_action_bottom_bg = 0x7f08044e;
  
  public static final int ksad_reward_live_app_download_bg = 0x7f08044f;
  
  public static final int ksad_reward_live_download_progress = 0x7f080450;
  
  public static final int ksad_reward_live_end_bottom_action_btn_bg = 0x7f080451;
  
  public static final int ksad_reward_live_end_bottom_bg = 0x7f080452;
  
  public static final int ksad_reward_live_end_bottom_des_btn_bg = 0x7f080453;
  
  public static final int ksad_reward_open_land_page_time_bg = 0x7f080454;
  
  public static final int ksad_reward_order_card_coupon_divider = 0x7f080455;
  
  public static final int ksad_reward_origrin_live_actionbar_bg = 0x7f080456;
  
  public static final int ksad_reward_origrin_live_button_bg = 0x7f080457;
  
  public static final int ksad_reward_preview_bottom_bg = 0x7f080458;
  
  public static final int ksad_reward_preview_close = 0x7f080459;
  
  public static final int ksad_reward_preview_top_gift = 0x7f08045a;
  
  public static final int ksad_reward_preview_topbar_progress = 0x7f08045b;
  
  public static final int ksad_reward_red_right_arrow = 0x7f08045c;
  
  public static final int ksad_reward_reflux_recommand = 0x7f08045d;
  
  public static final int ksad_reward_reflux_title_close = 0x7f08045e;
  
  public static final int ksad_reward_step_big_icon_forground = 0x7f08045f;
  
  public static final int ksad_reward_step_icon_bg_unchecked = 0x7f080460;
  
  public static final int ksad_reward_step_icon_checked = 0x7f080461;
  
  public static final int ksad_reward_task_dialog_bg = 0x7f080462;
  
  public static final int ksad_sdk_logo = 0x7f080463;
  
  public static final int ksad_seconed_confirm_bg = 0x7f080464;
  
  public static final int ksad_seekbar_btn_slider = 0x7f080465;
  
  public static final int ksad_seekbar_btn_slider_gray = 0x7f080466;
  
  public static final int ksad_shake_center_bg = 0x7f080467;
  
  public static final int ksad_shake_layout_bg = 0x7f080468;
  
  public static final int ksad_shake_tips_bg = 0x7f080469;
  
  public static final int ksad_shake_tips_icon_bg = 0x7f08046a;
  
  public static final int ksad_skip_view_bg = 0x7f08046b;
  
  public static final int ksad_slide_hand = 0x7f08046c;
  
  public static final int ksad_slide_hand_bg = 0x7f08046d;
  
  public static final int ksad_splash_actionbar_bg = 0x7f08046e;
  
  public static final int ksad_splash_bg_slide = 0x7f08046f;
  
  public static final int ksad_splash_default_bgimg = 0x7f080470;
  
  public static final int ksad_splash_default_icon = 0x7f080471;
  
  public static final int ksad_splash_endcard_btn_bg = 0x7f080472;
  
  public static final int ksad_splash_endcard_close = 0x7f080473;
  
  public static final int ksad_splash_endcard_close_bg = 0x7f080474;
  
  public static final int ksad_splash_endcard_giftbox = 0x7f080475;
  
  public static final int ksad_splash_endcard_title = 0x7f080476;
  
  public static final int ksad_splash_float_white_bg = 0x7f080477;
  
  public static final int ksad_splash_hand = 0x7f080478;
  
  /**
   * The four ksad_splash_hand_ fields with two-letter suffixes hold consecutive entries 0x479 to
   * 0x47c (1145 to 1148).
   */
  public static final int ksad_splash_hand_lb = 0x7f080479;
  
  public static final int ksad_splash_hand_lt = 0x7f08047a;
  
  public static final int ksad_splash_hand_rb = 0x7f08047b;
  
  public static final int ksad_splash_hand_rt = 0x7f08047c;
  
  public static final int ksad_splash_logo = 0x7f08047d;
  
  public static final int ksad_splash_logo_bg = 0x7f08047e;
  
  public static final int ksad_splash_mute = 0x7f08047f;
  
  public static final int ksad_splash_mute_pressed = 0x7f080480;
  
  public static final int ksad_splash_side_bg = 0x7f080481;
  
  public static final int ksad_splash_sound_selector = 0x7f080482;
  
  public static final int ksad_splash_unmute = 0x7f080483;
  
  public static final int ksad_splash_unmute_pressed = 0x7f080484;
  
  public static final int ksad_splash_vplus_close = 0x7f080485;
  
  public static final int ksad_split_mini_video_close_btn = 0x7f080486;
  
  public static final int ksad_star_checked = 0x7f080487;
  
  public static final int ksad_star_half = 0x7f080488;
  
  public static final int ksad_star_unchecked = 0x7f080489;
  
  public static final int ksad_tips_card_bg = 0x7f08048a;
  
  public static final int ksad_toast_corner_bg = 0x7f08048b;
  
  public static final int ksad_toast_text = 0x7f08048c;
  
  public static final int ksad_video_actionbar_app_progress = 0x7f08048d;
  
  public static final int ksad_video_actionbar_cover_bg = 0x7f08048e;
  
  public static final int ksad_video_actionbar_cover_normal = 0x7f08048f;
  
  public static final int ksad_video_actionbar_cover_pressed = 0x7f080490;
  
  public static final int ksad_video_actionbar_h5_bg = 0x7f080491;
  
  /**
   * The three ksad_video_app_ fields hold entries 0x492 to 0x494 (1170 to 1172). The numbers in
   * their names are not their ids.
   */
  public static final int ksad_video_app_12_bg = 0x7f080492;
  
  public static final int ksad_video_app_16_bg = 0x7f080493;
  
  public static final int ksad_video_app_20_bg = 0x7f080494;
  
  public static final int ksad_video_btn_bg = 0x7f080495;
  
  public static final int ksad_video_closedialog_bg = 0x7f080496;
  
  public static final int ksad_video_install_bg = 0x7f080497;
  
  /**
   * The numbers 165 and 176 in these names are not ids. The ids are 0x498 (1176) and 0x499 (1177).
   */
  public static final int ksad_video_play_165 = 0x7f080498;
  
  public static final int ksad_video_play_176 = 0x7f080499;
  
  public static final int ksad_video_player_back_btn = 0x7f08049a;
  
  public static final int ksad_video_player_exit_fullscreen_btn = 0x7f08049b;
  
  public static final int ksad_video_player_fullscreen_btn = 0x7f08049c;
  
  public static final int ksad_video_player_pause_btn = 0x7f08049d;
  
  public static final int ksad_video_player_pause_center = 0x7f08049e;
  
  public static final int ksad_video_player_play_btn = 0x7f08049f;
  
  public static final int ksad_video_progress = 0x7f0804a0;
  
  public static final int ksad_video_progress_normal = 0x7f0804a1;
  
  public static final int ksad_video_reward_deep_task_icon = 0x7f0804a2;
  
  public static final int ksad_video_reward_icon = 0x7f0804a3;
  
  public static final int ksad_video_skip_icon = 0x7f0804a4;
  
  public static final int ksad_video_sound_close = 0x7f0804a5;
  
  public static final int ksad_video_sound_open = 0x7f0804a6;
  
  public static final int ksad_video_sound_selector = 0x7f0804a7;
  
  public static final int ksad_web_exit_intercept_dialog_bg = 0x7f0804a8;
  
  public static final int ksad_web_exit_intercept_negative_btn_bg = 0x7f0804a9;
  
  public static final int ksad_web_exit_intercept_positive_btn_bg = 0x7f0804aa;
  
  public static final int ksad_web_reward_task_img = 0x7f0804ab;
  
  public static final int ksad_web_reward_task_text_bg = 0x7f0804ac;
  
  public static final int ksad_web_tip_bar_close_button = 0x7f0804ad;
  
  /**
   * Entry 0x4ae (1198), one above the 1197 that ends the ksad_ run.
   */
  public static final int kuaishou = 0x7f0804ae;
  
  public static final int layer_list_red_dot = 0x7f0804b2;
  
  public static final int layer_splash_bg = 0x7f0804b3;
  
  public static final int lemon_scan_app_logo = 0x7f0804b4;
  
  public static final int live_loading_anim = 0x7f0804b5;
  
  public static final int live_loading_background = 0x7f0804b6;
  
  public static final int lock_app_logo = 0x7f0804ba;
  
  public static final int lock_perssion_battery_one = 0x7f0804bb;
  
  public static final int lock_perssion_battery_two = 0x7f0804bc;
  
  public static final int lock_perssion_selfstarting = 0x7f0804bd;
  
  /**
   * The ten material_ fields hold consecutive entries 0x4de to 0x4e7 (1246 to 1255).
   */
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
  
  /**
   * The thirteen mg_ fields from here through mg_pdf_edit_icon are all blank finals. The static
   * block gives them 0x7f0804e8, 0x7f0804e9 and then 0x7f0804f6 through 0x7f080500, which are
   * entries 1256, 1257 and 1270 to 1280. mg_scan_app_logo, which follows them, is the only mg_
   * field initialized inline.
   */
  public static final int mg_frame_vip_user_icon;
  
  public static final int mg_frame_vip_user_night_icon;
  
  public static final int mg_mg_copy_icon;
  
  public static final int mg_mg_pdf_icon;
  
  public static final int mg_my_expired_vip_user_icon;
  
  public static final int mg_my_expired_vip_user_night_icon;
  
  public static final int mg_my_hd_scan_icon;
  
  public static final int mg_my_more_icon;
  
  public static final int mg_my_no_vip_user_icon;
  
  public static final int mg_my_no_vip_user_night_icon;
  
  public static final int mg_my_pdf_super_icon;
  
  public static final int mg_my_pic_icon;
  
  public static final int mg_pdf_edit_icon;
  
  /**
   * Inline entry 0x501 (1281), one above the last static-block mg_ value 0x500.
   */
  public static final int mg_scan_app_logo = 0x7f080501;
  
  /**
   * The eight mtrl_ fields hold 0x510, 0x511, 0x512, 0x513, 0x514, 0x518, 0x51b and 0x529, so
   * within this prefix the ids do not step by one.
   */
  public static final int mtrl_dialog_background = 0x7f080510;
  
  public static final int mtrl_dropdown_arrow = 0x7f080511;
  
  public static final int mtrl_ic_arrow_drop_down = 0x7f080512;
  
  public static final int mtrl_ic_arrow_drop_up = 0x7f080513;
  
  public static final int mtrl_ic_cancel = 0x7f080514;
  
  public static final int mtrl_ic_error = 0x7f080518;
  
  public static final int mtrl_popupmenu_background = 0x7f08051b;
  
  public static final int mtrl_tabs_default_indicator = 0x7f080529;
  
  /**
   * my_fragment_top_nigth_text_icon keeps its spelling as it stands and holds entry 0x52e (1326).
   */
  public static final int my_fragment_top_nigth_text_icon = 0x7f08052e;
  
  public static final int mymv_app_logo = 0x7f08052f;
  
  public static final int native_ad_close = 0x7f080530;
  
  public static final int native_ad_diver_icon = 0x7f080531;
  
  public static final int native_download_icon = 0x7f080532;
  
  public static final int navigation_empty_icon = 0x7f080533;
  
  public static final int new_top_vip_bg = 0x7f080536;
  
  /**
   * The eleven notification_ fields hold consecutive entries 0x53b to 0x545 (1339 to 1349).
   * notify_panel_notification_icon_bg follows them at 0x546 (1350).
   */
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
   * pay_guide_close_icon and payment_guide_bg hold entries 0x55b (1371) and 0x55c (1372).
   */
  public static final int pay_guide_close_icon = 0x7f08055b;
  
  public static final int payment_guide_bg = 0x7f08055c;
  
  public static final int pdf_document_app_logo = 0x7f080564;
  
  /**
   * The fifteen permission_ fields hold consecutive entries 0x58a to 0x598 (1418 to 1432).
   */
  public static final int permission_all_file_bg = 0x7f08058a;
  
  public static final int permission_click_ico = 0x7f08058b;
  
  public static final int permission_corner_100_fd87aa_shape = 0x7f08058c;
  
  public static final int permission_data_bottom = 0x7f08058d;
  
  public static final int permission_data_jt_ico = 0x7f08058e;
  
  public static final int permission_data_top_clean = 0x7f08058f;
  
  public static final int permission_data_top_persuade = 0x7f080590;
  
  public static final int permission_data_top_pic_delete = 0x7f080591;
  
  public static final int permission_data_top_restore = 0x7f080592;
  
  public static final int permission_file_access_switch = 0x7f080593;
  
  public static final int permission_file_pdf_switch = 0x7f080594;
  
  public static final int permission_icon_limit_img = 0x7f080595;
  
  public static final int permission_lock_img = 0x7f080596;
  
  public static final int permission_solid_386af6_big = 0x7f080597;
  
  public static final int permission_stroke_ffffff_corners_big = 0x7f080598;
  
  public static final int pic_app_logo = 0x7f0805a4;
  
  public static final int pic_scrollbar_icon = 0x7f0805dc;
  
  public static final int pic_vip_normal_logo = 0x7f0805ed;
  
  public static final int pic_vip_press_logo = 0x7f0805ee;
  
  public static final int picker_checkbox_selector_bg = 0x7f0805f4;
  
  public static final int picker_rounded_filter_background = 0x7f0805f7;
  
  public static final int picker_selector_list_item_bg = 0x7f0805f8;
  
  public static final int picmonkey_app_logo = 0x7f0805fa;
  
  /**
   * The public_ fields start here at 0x609 (1545) and end with public_white_back_selector at 0x6cd
   * (1741). Blank finals are scattered through them.
   */
  public static final int public_album_recovery_confirm_delete_icon = 0x7f080609;
  
  public static final int public_album_recovery_confirm_message_icon = 0x7f08060a;
  
  public static final int public_arrow_right_icon = 0x7f08060b;
  
  public static final int public_arrow_to_right_grey_icon = 0x7f08060c;
  
  public static final int public_arrow_to_right_icon = 0x7f08060d;
  
  public static final int public_bg_oval_f0f6ff = 0x7f08060e;
  
  public static final int public_bg_shape_corner_100_solid_807eff = 0x7f08060f;
  
  public static final int public_bg_shape_corner_100_solid_b77900 = 0x7f080610;
  
  public static final int public_bg_shape_corner_100_solid_fab7235 = 0x7f080611;
  
  public static final int public_bg_shape_corner_100_solid_fe912d = 0x7f080612;
  
  public static final int public_bg_shape_corner_100_solid_ffdc24 = 0x7f080613;
  
  public static final int public_black_back_selector = 0x7f080614;
  
  public static final int public_btn_left_round_4dffffff_middle = 0x7f080615;
  
  public static final int public_btn_left_round_ccd8fd_middle = 0x7f080616;
  
  public static final int public_btn_left_round_ffffff_middle = 0x7f080617;
  
  public static final int public_btn_round_border_000000 = 0x7f080618;
  
  public static final int public_btn_round_border_c9d6fd_middle = 0x7f080619;
  
  public static final int public_btn_round_border_e9d0a8_middle = 0x7f08061a;
  
  public static final int public_btn_round_border_fe994f_fb4848_middle = 0x7f08061b;
  
  public static final int public_btn_round_border_middle = 0x7f08061c;
  
  public static final int public_btn_round_border_middle_386af6 = 0x7f08061d;
  
  public static final int public_btn_round_border_middle_73edfc_to_c83aff = 0x7f08061e;
  
  public static final int public_btn_round_border_middle_ffdc24 = 0x7f08061f;
  
  public static final int public_btn_round_border_user_renewal = 0x7f080620;
  
  public static final int public_btn_top_round_border_minimum = 0x7f080621;
  
  public static final int public_circle_arrow_left = 0x7f080622;
  
  public static final int public_circle_arrow_right = 0x7f080623;
  
  public static final int public_circle_ffffff_2_807eff = 0x7f080624;
  
  public static final int public_circle_loading_ani = 0x7f080625;
  
  public static final int public_click_ripple_effect_item = 0x7f080626;
  
  public static final int public_clip_content_bg = 0x7f080627;
  
  public static final int public_close_grey_icon = 0x7f080628;
  
  public static final int public_close_ico = 0x7f080629;
  
  public static final int public_default_black_placeholder = 0x7f08062a;
  
  public static final int public_default_gray_placeholder = 0x7f08062b;
  
  public static final int public_dot_style = 0x7f08062c;
  
  public static final int public_finish_content_icon = 0x7f08062d;
  
  public static final int public_fix_net_icon = 0x7f08062e;
  
  public static final int public_flow_checxbox_selector = 0x7f08062f;
  
  public static final int public_free_popup_icon = 0x7f080630;
  
  public static final int public_fresh_net_icon = 0x7f080631;
  
  public static final int public_gradient_3d4256_252432_small = 0x7f080632;
  
  public static final int public_gradient_afaeff_to_ffffff_corners_8 = 0x7f080633;
  
  public static final int public_gradient_alpha_0_60_black = 0x7f080634;
  
  public static final int public_gradient_e9c893_fee7c7 = 0x7f080635;
  
  public static final int public_gradient_f0d1de_feecc5 = 0x7f080636;
  
  public static final int public_gradient_ffffff = 0x7f080637;
  
  public static final int public_gradient_solid_ffe454_stroke_ffab2d = 0x7f080638;
  
  public static final int public_gridview_icon = 0x7f080639;
  
  public static final int public_ic_arrow_back_white_24dp = 0x7f08063a;
  
  public static final int public_ic_empty_picture = 0x7f08063b;
  
  public static final int public_icon_no_net = 0x7f08063c;
  
  public static final int public_icon_shimmer = 0x7f08063d;
  
  public static final int public_item_right_arrow = 0x7f08063e;
  
  public static final int public_left_black_back_icon = 0x7f08063f;
  
  public static final int public_left_white_back_icon = 0x7f080640;
  
  public static final int public_line = 0x7f080641;
  
  public static final int public_line_drawable = 0x7f080642;
  
  public static final int public_listview_icon = 0x7f080643;
  
  public static final int public_loading = 0x7f080644;
  
  public static final int public_loading_ani = 0x7f080645;
  
  public static final int public_main_bg_round_border_32bd7b = 0x7f080646;
  
  public static final int public_mg_myframe_bg_small = 0x7f080647;
  
  public static final int public_my_change_icon = 0x7f080648;
  
  /**
   * public_my_hd_repair_icon (0x649, 1609), public_my_old_repair_icon (0x64b, 1611),
   * public_my_small_repair_icon (0x64e, 1614) and public_my_uneffect_repair_icon (0x64f, 1615) are
   * blank finals. Inline neighbours such as public_my_msg_icon at 0x64a sit between them, so
   * within public_my_ run-time reads and inlined constants alternate.
   */
  public static final int public_my_hd_repair_icon;
  
  public static final int public_my_msg_icon = 0x7f08064a;
  
  public static final int public_my_old_repair_icon;
  
  public static final int public_my_pic_icon = 0x7f08064c;
  
  public static final int public_my_privacy_icon = 0x7f08064d;
  
  public static final int public_my_small_repair_icon;
  
  public static final int public_my_uneffect_repair_icon;
  
  public static final int public_myframe_bg_small = 0x7f080650;
  
  /**
   * Blank final, assigned 0x651 (1617).
   */
  public static final int public_myframe_copy_name;
  
  public static final int public_normalbtn_bg_white_theme = 0x7f080652;
  
  public static final int public_notice_tip_icon = 0x7f080653;
  
  public static final int public_per_battery_left_icon = 0x7f080654;
  
  public static final int public_per_bckgroundpopup_left_icon = 0x7f080655;
  
  public static final int public_per_camera_left_icon = 0x7f080656;
  
  public static final int public_per_gprs_left_icon = 0x7f080657;
  
  public static final int public_per_othersofttop_left_icon = 0x7f080658;
  
  public static final int public_per_phone_left_icon = 0x7f080659;
  
  public static final int public_per_selfstarting_left_icon = 0x7f08065a;
  
  public static final int public_per_storage_left_icon = 0x7f08065b;
  
  public static final int public_per_usageaccess_left_icon = 0x7f08065c;
  
  public static final int public_per_voice_left_icon = 0x7f08065d;
  
  public static final int public_perm_icon_switch_off = 0x7f08065e;
  
  public static final int public_perm_icon_switch_on = 0x7f08065f;
  
  public static final int public_perssion_num_ico = 0x7f080660;
  
  public static final int public_pic_theme_small_corner = 0x7f080661;
  
  public static final int public_scrollbar_height = 0x7f080662;
  
  public static final int public_selectbackground_bottom_cornes_big = 0x7f080663;
  
  public static final int public_selectbackground_bottom_cornes_middle = 0x7f080664;
  
  public static final int public_selectbackground_bottom_cornes_small = 0x7f080665;
  
  public static final int public_selectbackground_cornes_big = 0x7f080666;
  
  public static final int public_selectbackground_cornes_middle = 0x7f080667;
  
  public static final int public_selectbackground_cornes_small = 0x7f080668;
  
  public static final int public_selectbackground_left_round_middle = 0x7f080669;
  
  public static final int public_selectbackground_top_cornes_big = 0x7f08066a;
  
  public static final int public_selectbackground_top_cornes_middle = 0x7f08066b;
  
  public static final int public_selectbackground_top_cornes_minimum = 0x7f08066c;
  
  public static final int public_selectbackground_top_cornes_small = 0x7f08066d;
  
  public static final int public_setting = 0x7f08066e;
  
  public static final int public_shape_corner_middle_stroke_333333 = 0x7f080670;
  
  public static final int public_shape_corner_middle_stroke_666666 = 0x7f080671;
  
  public static final int public_shape_corner_middle_stroke_807eff = 0x7f080672;
  
  public static final int public_shape_corner_middle_stroke_f0f6ff = 0x7f080673;
  
  public static final int public_shape_corner_mini_stroke_999999 = 0x7f080674;
  
  public static final int public_shape_corner_mini_stroke_f1f1f1 = 0x7f080675;
  
  public static final int public_shape_corner_small_stroke_ebebeb = 0x7f080676;
  
  public static final int public_shape_ebebeb_corner_samll = 0x7f080677;
  
  public static final int public_shape_fff5e9_corner_small = 0x7f080678;
  
  public static final int public_shape_ffffff_corner_samll = 0x7f080679;
  
  public static final int public_solid_1e69eb_corners_big = 0x7f08067a;
  
  public static final int public_solid_32bd7b_corners_20 = 0x7f08067b;
  
  public static final int public_solid_333333_corner_5 = 0x7f08067c;
  
  public static final int public_solid_3333ff_corners_middle_half_left = 0x7f08067d;
  
  public static final int public_solid_386af6_corner_small = 0x7f08067e;
  
  public static final int public_solid_386af6_corners_big = 0x7f08067f;
  
  public static final int public_solid_386af6_corners_medium = 0x7f080680;
  
  public static final int public_solid_386af6_corners_middle = 0x7f080681;
  
  public static final int public_solid_386af6_corners_top_small = 0x7f080682;
  
  public static final int public_solid_3cc152_corners_big = 0x7f080683;
  
  public static final int public_solid_3d4256_corners_small = 0x7f080684;
  
  public static final int public_solid_4a4a4a_corners_small = 0x7f080685;
  
  public static final int public_solid_63638d_corners_small = 0x7f080686;
  
  public static final int public_solid_63638d_top_corners_small = 0x7f080687;
  
  /**
   * public_solid_66000000_corners_big is a blank final set to 0x688 (1672). That value sits
   * between public_solid_63638d_top_corners_small at 0x687 and public_solid_66000000_corners_small
   * at 0x689, both inline.
   */
  public static final int public_solid_66000000_corners_big;
  
  public static final int public_solid_66000000_corners_small = 0x7f080689;
  
  public static final int public_solid_70black_corners_small = 0x7f08068a;
  
  public static final int public_solid_807eff_corners_20 = 0x7f08068b;
  
  public static final int public_solid_807eff_corners_big = 0x7f08068c;
  
  public static final int public_solid_807eff_corners_middle = 0x7f08068d;
  
  public static final int public_solid_807eff_corners_small = 0x7f08068e;
  
  public static final int public_solid_99000000_middle = 0x7f08068f;
  
  public static final int public_solid_alpha_black_corner_5 = 0x7f080690;
  
  public static final int public_solid_alpha_theme_corners_middle = 0x7f080691;
  
  public static final int public_solid_cccccc_corners_big = 0x7f080692;
  
  public static final int public_solid_cccccc_corners_middle = 0x7f080693;
  
  public static final int public_solid_cccccc_corners_mini = 0x7f080694;
  
  public static final int public_solid_d23314a_corners_middle = 0x7f080695;
  
  public static final int public_solid_d93801_corners_middle = 0x7f080696;
  
  public static final int public_solid_d93801_corners_mini = 0x7f080697;
  
  public static final int public_solid_e38b24_corners_big = 0x7f080698;
  
  public static final int public_solid_e38b24_corners_middle_half_left = 0x7f080699;
  
  public static final int public_solid_e38b24_oval = 0x7f08069a;
  
  public static final int public_solid_ececec_corner_middle = 0x7f08069b;
  
  public static final int public_solid_f1f1f1_corners_big = 0x7f08069c;
  
  public static final int public_solid_f1f1f1_corners_minum = 0x7f08069d;
  
  public static final int public_solid_f1f1f1_corners_small = 0x7f08069e;
  
  public static final int public_solid_f4f4ff_minimum = 0x7f08069f;
  
  public static final int public_solid_f4f4ff_stroke_df17ff_minimum = 0x7f0806a0;
  
  public static final int public_solid_f5cdbf_corners_big = 0x7f0806a1;
  
  public static final int public_solid_f5f7f8_corners_big = 0x7f0806a2;
  
  public static final int public_solid_f5f7fb_corners_mimimum = 0x7f0806a3;
  
  public static final int public_solid_f8f8ff_corners_middle = 0x7f0806a4;
  
  public static final int public_solid_f8f9ff_corners_small = 0x7f0806a5;
  
  public static final int public_solid_fbe5e3_dd6961_corners_small = 0x7f0806a6;
  
  public static final int public_solid_ff9c15_corners_small = 0x7f0806a7;
  
  public static final int public_solid_ffe9e9_stroke_f23f14_minimum = 0x7f0806a8;
  
  public static final int public_solid_ffecd2_corners_small = 0x7f0806a9;
  
  public static final int public_solid_ffefef_corners_mimimum = 0x7f0806aa;
  
  public static final int public_solid_fff2df_corners_mimimum = 0x7f0806ab;
  
  public static final int public_solid_ffffff_000000_corners_small = 0x7f0806ac;
  
  public static final int public_solid_ffffff_bottom_corners_middle = 0x7f0806ad;
  
  public static final int public_solid_ffffff_corners_big = 0x7f0806ae;
  
  public static final int public_solid_ffffff_corners_middle = 0x7f0806af;
  
  public static final int public_solid_ffffff_corners_mimimum = 0x7f0806b0;
  
  public static final int public_solid_ffffff_corners_small = 0x7f0806b1;
  
  public static final int public_solid_ffffff_stroke_08080035_corners_small = 0x7f0806b2;
  
  public static final int public_solid_ffffff_stroke_666666_small = 0x7f0806b3;
  
  public static final int public_solid_ffffff_stroke_no_small = 0x7f0806b4;
  
  public static final int public_solid_ffffff_top_corners_medium = 0x7f0806b5;
  
  public static final int public_solid_ffffff_top_corners_middle = 0x7f0806b6;
  
  public static final int public_solid_ffffff_top_corners_small = 0x7f0806b7;
  
  public static final int public_solid_pic_to_pdf_cccccc_corners_big = 0x7f0806b8;
  
  public static final int public_solid_pic_to_pdf_corners_big = 0x7f0806b9;
  
  public static final int public_solid_theme_corner_small = 0x7f0806ba;
  
  public static final int public_solid_theme_corners_middle = 0x7f0806bb;
  
  public static final int public_solid_trans_corners_top_big = 0x7f0806bc;
  
  public static final int public_splash_bg = 0x7f0806bd;
  
  public static final int public_storage_permission_ico = 0x7f0806be;
  
  public static final int public_stroke_1654ff_solid_ffffff_corners_middle = 0x7f0806bf;
  
  public static final int public_success_dialog_ico = 0x7f0806c0;
  
  public static final int public_thumb = 0x7f0806c1;
  
  public static final int public_thumb_drawable = 0x7f0806c2;
  
  public static final int public_transarent_drawable = 0x7f0806c3;
  
  public static final int public_vip_bg = 0x7f0806c4;
  
  public static final int public_vip_bg_small = 0x7f0806c5;
  
  public static final int public_vip_for_repair_success_bg_small = 0x7f0806c6;
  
  /**
   * public_vip_logo is a blank final set to 0x6c7 (1735), between the inline 0x6c5, 0x6c6 and
   * 0x6c8 around it.
   */
  public static final int public_vip_logo;
  
  public static final int public_vip_pay_novip_middle_bg = 0x7f0806c8;
  
  public static final int public_vip_pay_novip_small_bg = 0x7f0806c9;
  
  public static final int public_vip_selector = 0x7f0806ca;
  
  public static final int public_vip_selete_checkbox = 0x7f0806cb;
  
  public static final int public_vip_success_bg_small = 0x7f0806cc;
  
  public static final int public_white_back_selector = 0x7f0806cd;
  
  /**
   * Entry 0x6fa (1786).
   */
  public static final int restore_guide = 0x7f0806fa;
  
  public static final int rounded_gold_button = 0x7f080737;
  
  public static final int rounded_gray_background = 0x7f080738;
  
  public static final int splash_app_logo = 0x7f08077c;
  
  public static final int splash_logo = 0x7f08077d;
  
  public static final int star_app_logo = 0x7f080793;
  
  /**
   * tooltip_frame_dark and tooltip_frame_light hold entries 0x8bd (2237) and 0x8be (2238). The low
   * 16 bits hold these indexes with the 0x7f08 prefix unchanged.
   */
  public static final int tooltip_frame_dark = 0x7f0808bd;
  
  public static final int tooltip_frame_light = 0x7f0808be;
  
  public static final int top_vip_count_titls_bg = 0x7f0808c6;
  
  public static final int toutiao = 0x7f0808c7;
  
  /**
   * The 21 tt_appdownloader_, tt_ and ttdownloader_ fields from here through ttdownloader_icon_yes
   * hold consecutive entries 0x8cb to 0x8df (2251 to 2271).
   */
  public static final int tt_appdownloader_action_bg = 0x7f0808cb;
  
  public static final int tt_appdownloader_action_new_bg = 0x7f0808cc;
  
  public static final int tt_appdownloader_ad_detail_download_progress = 0x7f0808cd;
  
  public static final int tt_appdownloader_detail_download_success_bg = 0x7f0808ce;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f0808cf;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f0808d0;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f0808d1;
  
  public static final int tt_gdt_logo = 0x7f0808d2;
  
  public static final int tt_ks_logo = 0x7f0808d3;
  
  public static final int tt_video_close = 0x7f0808d4;
  
  public static final int ttdownloader_bg_appinfo_btn = 0x7f0808d5;
  
  public static final int ttdownloader_bg_appinfo_dialog = 0x7f0808d6;
  
  public static final int ttdownloader_bg_button_blue_corner = 0x7f0808d7;
  
  public static final int ttdownloader_bg_kllk_btn1 = 0x7f0808d8;
  
  public static final int ttdownloader_bg_kllk_btn2 = 0x7f0808d9;
  
  public static final int ttdownloader_bg_transparent = 0x7f0808da;
  
  public static final int ttdownloader_bg_white_corner = 0x7f0808db;
  
  public static final int ttdownloader_dash_line = 0x7f0808dc;
  
  public static final int ttdownloader_icon_back_arrow = 0x7f0808dd;
  
  public static final int ttdownloader_icon_download = 0x7f0808de;
  
  public static final int ttdownloader_icon_yes = 0x7f0808df;
  
  /**
   * Entry 0x8e2 (2274).
   */
  public static final int umeng_push_notification_default_small_icon = 0x7f0808e2;
  
  public static final int user_vip_icon = 0x7f0808f1;
  
  public static final int utils_toast_bg = 0x7f0808f2;
  
  public static final int vip_free_select_checkbox_unchecked = 0x7f08090a;
  
  /**
   * The eight vip_func_ fields receive 0x90b to 0x912 (2315 to 2322) in the alphabetical order of
   * their names, not in the order of the number words. vip_func_eight_icon gets 0x90b,
   * vip_func_one_icon gets 0x90e and vip_func_two_icon gets 0x912, so stepping from "one" to "two"
   * by adding 1 gives the wrong id.
   */
  public static final int vip_func_eight_icon = 0x7f08090b;
  
  public static final int vip_func_five_icon = 0x7f08090c;
  
  public static final int vip_func_four_icon = 0x7f08090d;
  
  public static final int vip_func_one_icon = 0x7f08090e;
  
  public static final int vip_func_seven_icon = 0x7f08090f;
  
  public static final int vip_func_six_icon = 0x7f080910;
  
  public static final int vip_func_three_icon = 0x7f080911;
  
  public static final int vip_func_two_icon = 0x7f080912;
  
  public static final int vip_gradient_3d4256_252432_small = 0x7f080914;
  
  public static final int vip_power_bg = 0x7f080933;
  
  public static final int vip_power_icon = 0x7f080934;
  
  /**
   * vip_select_checkbox_checked (0x93e) and vip_select_checkbox_unchecked (0x93f) differ from
   * vip_free_select_checkbox_unchecked (0x90a) despite the similar names. Each must be read from
   * its own field.
   */
  public static final int vip_select_checkbox_checked = 0x7f08093e;
  
  public static final int vip_select_checkbox_unchecked = 0x7f08093f;
  
  public static final int vip_unlimited_use = 0x7f080954;
  
  public static final int vip_user_info_bg = 0x7f080957;
  
  public static final int vip_vip_right_bg = 0x7f08095a;
  
  public static final int vip_vip_top_bg = 0x7f08095b;
  
  public static final int wifi_app_logo = 0x7f08096c;
  
  /**
   * wxclean_checkbox_checked holds 0x7f080974 (entry 2420), the largest value among the fields.
   */
  public static final int wxclean_checkbox_checked = 0x7f080974;
  
  static {
    // This block runs once, during class initialization, and the first read of any of the 49 blank
    // finals sets that off. Reads of inline constants are compiled to literals and do not start
    // it. Java's definite-assignment rules require each blank final to be assigned here exactly
    // once, so adding or removing an assignment must match a declaration above.
    app_logo = 0x7f080083;
    frame_calculator_icon = 0x7f0801e4;
    frame_calendar_icon = 0x7f0801e5;
    frame_compass_icon = 0x7f0801e6;
    frame_divider = 0x7f0801ea;
    frame_headlines_icon = 0x7f0801f0;
    frame_home_firstbtn_selector = 0x7f0801f3;
    frame_home_pic_seloector = 0x7f0801f9;
    frame_home_product_selector = 0x7f0801fc;
    frame_home_second_selector = 0x7f0801ff;
    frame_home_third_seloector = 0x7f080200;
    frame_map_icon = 0x7f08020d;
    frame_mg_my_top_gradient = 0x7f08020e;
    frame_mg_my_top_night_gradient = 0x7f08020f;
    frame_music_icon = 0x7f080210;
    frame_no_vip_user_icon = 0x7f080213;
    frame_notepad_icon = 0x7f080215;
    frame_pdfreading_icon = 0x7f080218;
    frame_robot_icon = 0x7f080229;
    frame_scan_icon = 0x7f08022e;
    frame_solid_ececff_corners_12 = 0x7f080246;
    frame_video_icon = 0x7f080253;
    frame_vip_user_icon = 0x7f080256;
    frame_weather_icon = 0x7f080257;
    frame_welcome_change_guide = 0x7f080258;
    frame_welcome_document_guide = 0x7f080259;
    frame_welcome_one_guide = 0x7f08025a;
    frame_welcome_two_guide = 0x7f08025b;
    frame_welcome_txt_guide = 0x7f08025c;
    mg_frame_vip_user_icon = 0x7f0804e8;
    mg_frame_vip_user_night_icon = 0x7f0804e9;
    mg_mg_copy_icon = 0x7f0804f6;
    mg_mg_pdf_icon = 0x7f0804f7;
    mg_my_expired_vip_user_icon = 0x7f0804f8;
    mg_my_expired_vip_user_night_icon = 0x7f0804f9;
    mg_my_hd_scan_icon = 0x7f0804fa;
    mg_my_more_icon = 0x7f0804fb;
    mg_my_no_vip_user_icon = 0x7f0804fc;
    mg_my_no_vip_user_night_icon = 0x7f0804fd;
    mg_my_pdf_super_icon = 0x7f0804fe;
    mg_my_pic_icon = 0x7f0804ff;
    mg_pdf_edit_icon = 0x7f080500;
    public_my_hd_repair_icon = 0x7f080649;
    public_my_old_repair_icon = 0x7f08064b;
    public_my_small_repair_icon = 0x7f08064e;
    public_my_uneffect_repair_icon = 0x7f08064f;
    public_myframe_copy_name = 0x7f080651;
    public_solid_66000000_corners_big = 0x7f080688;
    // Each assignment stores a literal and none reads another field, so reordering these lines
    // changes no value.
    public_vip_logo = 0x7f0806c7;
  }
  
  /**
   * The constructor is private and empty, so no code outside this class can create an instance,
   * and nothing inside the class creates one either.
   */
  private R$drawable() {}
}
