/*
 * Gives names to fixed int ids for drawable resources, so other code can refer to a drawable by
 * name instead of by raw number. Each field is a static final int that follows the platform's id
 * layout: package byte 0x7f on top, type byte 0x08 next, and a 16-bit entry index in the low half.
 * In declaration order the values rise with the text order of the names but skip many entries, so
 * a caller should reach an id only through its exact field name and never by arithmetic on a
 * neighbouring id. The class holds constants only, keeps no state that changes at run time, needs
 * no call order, and cannot be instantiated.
 */
package com.dranemex.module.picrepair;

/**
 * The class is final, has only static constants and a private constructor, so it works purely as a
 * namespace: code writes R$drawable.name and never holds an instance. Each field is static final
 * with a constant initializer, so Java treats it as a compile-time constant and copies the number
 * into every class that reads it. A changed value here reaches a caller only after that caller is
 * recompiled. The same property lets these names serve directly as case labels in a switch over an
 * int id.
 */
public final class R$drawable {
  /**
   * Worked decoding of the first id: 0x7f08002b splits into package 0x7f, type 0x08 and entry
   * 0x002b, which is 43. In decimal, 0x7f080000 is 2130706432 + 524288 = 2131230720, and adding 43
   * gives 2131230763, the form a printed raw int would show. The top byte 0x7f keeps the sign bit
   * clear, so every id in this class is a positive int, and none equals 0, which the platform
   * treats as no resource.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08002b;

  /**
   * The abc_ run goes from abc_ab_share_pack_mtrl_alpha to abc_vector_test. It holds 83 names over
   * entries 0x2b to 0x7d (43 to 125), which is also 83 values, so this run has no gaps and
   * neighbouring ids differ by exactly one. That regularity belongs to these numbers only, and
   * later runs show it does not hold across the class.
   */
  public static final int abc_action_bar_item_background_material = 0x7f08002c;

  public static final int abc_btn_borderless_material = 0x7f08002d;

  public static final int abc_btn_check_material = 0x7f08002e;

  public static final int abc_btn_check_material_anim = 0x7f08002f;

  /**
   * Trailing digits in a name carry no numeric meaning for its id. abc_btn_check_to_on_mtrl_000
   * and abc_btn_check_to_on_mtrl_015 map to adjacent entries 0x30 and 0x31, exactly one apart,
   * although their suffixes differ by 15. Code that builds a frame name from a number must look up
   * the field by that exact name; it cannot add the number to a base id.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080030;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080031;

  public static final int abc_btn_colored_material = 0x7f080032;

  public static final int abc_btn_default_mtrl_shape = 0x7f080033;

  public static final int abc_btn_radio_material = 0x7f080034;

  public static final int abc_btn_radio_material_anim = 0x7f080035;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080036;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080037;

  /**
   * The same rule with a wider spread: the suffixes 00001 and 00012 differ by 11, yet the two ids
   * are 0x7f080038 and 0x7f080039. Computing 0x7f080038 + 11 would give 0x7f080043, which is
   * abc_ic_commit_search_api_mtrl_alpha, a different name entirely.
   */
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

  /**
   * The three abc_ratingbar_ names sit at 0x5d, 0x5e and 0x5f in the text order of their names.
   * '_i' of indicator sorts before '_m' of material, and 'm' sorts before 's' of small. This is
   * not a size order, so position gives no hint about which drawable is larger.
   */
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
   * abc_vector_test closes the abc_ run at 0x7d, and ad_in_shape takes 0x7e with no gap. A shared
   * prefix therefore does not start or end on any boundary in the numbers, and a prefix cannot be
   * recovered from an id's range.
   */
  public static final int abc_vector_test = 0x7f08007d;

  public static final int ad_in_shape = 0x7f08007e;

  public static final int ad_out_shape = 0x7f08007f;

  /**
   * The sequence first skips here: ad_out_shape is 0x7f08007f and animated_shape is 0x7f080081, a
   * difference of 2. No field in this class holds 0x7f080080. An id plus one is therefore not
   * guaranteed to be a name declared here.
   */
  public static final int animated_shape = 0x7f080081;

  /**
   * app_logo at 0x83 follows animated_shape at 0x81, so one more value, 0x82, has no field here.
   * Two skips within three fields show that the spacing varies and cannot be predicted from a
   * field's position in the list.
   */
  public static final int app_logo = 0x7f080083;

  public static final int avd_hide_password = 0x7f080087;

  public static final int avd_show_password = 0x7f080088;

  /**
   * Groups such as 386af6, ffffff or fffbde inside a name are only characters of the identifier.
   * They are neither derived from the int value nor used to compute it; this field's value is
   * simply 0x7f080089.
   */
  public static final int backgroud_386af6_2_ffffff = 0x7f080089;

  public static final int backgroud_fffbde_2_ffffff = 0x7f08008a;

  public static final int baidu = 0x7f08008d;

  public static final int beauty_selected = 0x7f08008e;

  public static final int bg_0fc1b1_to_20add8 = 0x7f08008f;

  public static final int bg_album_empty_overlay = 0x7f080090;

  /**
   * bg_album_empty_overlay is 0x90 and bg_dialog_round_gray is 0x97, so the six values 0x91
   * through 0x96 lie between them with no field in this class. Code that walks a numeric range of
   * ids would meet those six values and find no name here for them.
   */
  public static final int bg_dialog_round_gray = 0x7f080097;

  public static final int bg_dialog_round_white = 0x7f080098;

  public static final int bg_dialog_title_round_white = 0x7f080099;

  /**
   * big_eye_selector at 0xa5 follows bg_dialog_title_round_white at 0x99. The difference of 12
   * leaves 11 values, 0x9a through 0xa4, that no field here holds.
   */
  public static final int big_eye_selector = 0x7f0800a5;

  public static final int big_nose_selector = 0x7f0800a9;

  public static final int black_eye_selector = 0x7f0800aa;

  public static final int black_undo_selected = 0x7f0800ab;

  public static final int blue_normal_shape = 0x7f0800ad;

  public static final int blue_pressed_shape = 0x7f0800ae;

  public static final int blue_selector = 0x7f0800af;

  public static final int blur_image_bg = 0x7f0800b0;

  public static final int bright_eye_selector = 0x7f0800b3;

  public static final int brvah_sample_footer_loading = 0x7f0800b5;

  public static final int brvah_sample_footer_loading_progress = 0x7f0800b6;

  /**
   * The btn_ names, from btn_checkbox_checked_mtrl to btn_radio_on_to_off_mtrl_animation, form one
   * unbroken run of 8 fields over 0xb7 to 0xbe (183 to 190). Within it, checked sorts before
   * checked_to_unchecked because a name that is a prefix of another comes first.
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
   * The camera_ run holds 16 fields over 0xc3 to 0xd2 (195 to 210), with no gap. Order is by text:
   * camera_back_selector precedes camera_beauty_selector because after 'b' the letter 'a' sorts
   * before 'e'.
   */
  public static final int camera_back_selector = 0x7f0800c3;

  public static final int camera_beauty_selector = 0x7f0800c4;

  public static final int camera_down_selector = 0x7f0800c5;

  public static final int camera_download_selector = 0x7f0800c6;

  public static final int camera_filter_normal = 0x7f0800c7;

  public static final int camera_filter_pressed = 0x7f0800c8;

  public static final int camera_filter_selector = 0x7f0800c9;

  public static final int camera_new = 0x7f0800ca;

  public static final int camera_params_shape = 0x7f0800cb;

  public static final int camera_person_selector = 0x7f0800cc;

  public static final int camera_reset_selector = 0x7f0800cd;

  public static final int camera_ring_shape = 0x7f0800ce;

  public static final int camera_scale_shape = 0x7f0800cf;

  public static final int camera_selector = 0x7f0800d0;

  public static final int camera_share_selector = 0x7f0800d1;

  public static final int camera_stiker_insert_icon = 0x7f0800d2;

  public static final int cartoon_head_selector = 0x7f0800d4;

  public static final int cartoon_selector = 0x7f0800d5;

  /**
   * circle_shape at 0xeb follows cartoon_selector at 0xd5. The difference of 22 leaves 21 values
   * with no field here, the widest skip so far in the file.
   */
  public static final int circle_shape = 0x7f0800eb;

  public static final int clean_app_logo = 0x7f0800ec;

  public static final int clear_color_selector = 0x7f0800ee;

  public static final int close_camera_selector = 0x7f0800ef;

  public static final int comment_icon_1 = 0x7f0800f1;

  public static final int common_ededed_shape = 0x7f0800f2;

  public static final int common_gallery_list_press_selector = 0x7f0800f3;

  public static final int common_loading = 0x7f0800f4;

  public static final int common_white_shape = 0x7f0800f5;

  /**
   * coner_11_80_black_shape at 0xf6 and corner_100_common_fd87aa_shape at 0x100 are 10 apart, with
   * 9 values between them that no field holds. The two prefixes are distinct identifiers and
   * resolve independently.
   */
  public static final int coner_11_80_black_shape = 0x7f0800f6;

  /**
   * The corner_ run covers 24 fields over 0x100 to 0x119, a span of 26 values. The two values with
   * no field are 0x10f and 0x110, which fall between corner_common_100_fec3d4_shape and
   * corner_common_stroke_ebb56a_shape.
   */
  public static final int corner_100_common_fd87aa_shape = 0x7f080100;

  public static final int corner_100_fd87aa_common_pressed_shape = 0x7f080101;

  public static final int corner_100_fd87aa_pressed_shape = 0x7f080102;

  public static final int corner_100_fd87aa_shape = 0x7f080103;

  /**
   * corner_100_fd87aa_shape (0x103) precedes corner_12_ebebeb_shape (0x104) because names are
   * compared character by character. After the shared 'corner_1', the '0' of 100 sorts before the
   * '2' of 12, so the numeric size of such digits does not decide order.
   */
  public static final int corner_12_ebebeb_shape = 0x7f080104;

  public static final int corner_15_dbdbdb_selector = 0x7f080105;

  public static final int corner_15_selector = 0x7f080106;

  public static final int corner_2_shape = 0x7f080107;

  public static final int corner_6_selector = 0x7f080108;

  public static final int corner_7dd9e9_15_shape = 0x7f080109;

  public static final int corner_7dd9e9_6_shape = 0x7f08010a;

  public static final int corner_common_100_e1b16d_shape = 0x7f08010b;

  public static final int corner_common_100_f2f2f2_shape = 0x7f08010c;

  public static final int corner_common_100_fd87aa_shape = 0x7f08010d;

  public static final int corner_common_100_fec3d4_shape = 0x7f08010e;

  public static final int corner_common_stroke_ebb56a_shape = 0x7f080111;

  public static final int corner_dbdbdb_15_shape = 0x7f080112;

  public static final int corner_e5cbe0_5_shape = 0x7f080113;

  public static final int corner_f5f5f5_shape = 0x7f080114;

  public static final int corner_white_15_shape = 0x7f080115;

  public static final int corner_white_6_shape = 0x7f080116;

  public static final int corner_widget_100_144444_shape = 0x7f080117;

  public static final int corner_widget_100_5fffff_shape = 0x7f080118;

  public static final int corner_widget_f0f0f0_shape = 0x7f080119;

  /**
   * count_down_shape at 0x11b follows corner_widget_f0f0f0_shape at 0x119, leaving only 0x11a
   * without a field. The next field, custom_tab_indicator, jumps to 0x125 and leaves nine values,
   * 0x11c through 0x124.
   */
  public static final int count_down_shape = 0x7f08011b;

  public static final int custom_tab_indicator = 0x7f080125;

  public static final int custom_thumb_bg_oval_alpha = 0x7f080126;

  public static final int dd_img_1 = 0x7f080128;

  /**
   * The design_ names are 5 consecutive ids, 0x12f to 0x133 (303 to 307). Before them, dd_img_1 at
   * 0x128 leaves six values, 0x129 through 0x12e, without a field.
   */
  public static final int design_fab_background = 0x7f08012f;

  public static final int design_ic_visibility = 0x7f080130;

  public static final int design_ic_visibility_off = 0x7f080131;

  public static final int design_password_eye = 0x7f080132;

  public static final int design_snackbar_background = 0x7f080133;

  /**
   * dialog_e_down at 0x137 follows design_snackbar_background at 0x133 with three values, 0x134 to
   * 0x136, skipped. dialog_e_down and dialog_e_up then take adjacent ids, because 'd' sorts before
   * 'u'.
   */
  public static final int dialog_e_down = 0x7f080137;

  public static final int dialog_e_up = 0x7f080138;

  /**
   * The four download_confirm_ names are consecutive at 0x149 to 0x14c. They follow dialog_e_up at
   * 0x138, so 16 values, 0x139 through 0x148, have no field here.
   */
  public static final int download_confirm_background_confirm = 0x7f080149;

  public static final int download_confirm_background_confirm_yellow = 0x7f08014a;

  public static final int download_confirm_background_landscape = 0x7f08014b;

  public static final int download_confirm_background_portrait = 0x7f08014c;

  /**
   * edit_bottom_selector at 0x153 follows 0x14c and skips six values. Within the edit_bottom_
   * names, selector sorts before vip_normal, and vip_normal before vip_pressed, by text order.
   */
  public static final int edit_bottom_selector = 0x7f080153;

  public static final int edit_bottom_vip_normal = 0x7f080154;

  public static final int edit_bottom_vip_pressed = 0x7f080155;

  public static final int edit_filter_selector = 0x7f080156;

  public static final int editor_custom_01baff_thumb_bg_oval_alpha = 0x7f08015b;

  public static final int editor_custom_thumb_bg_oval_alpha = 0x7f08015c;

  public static final int editor_down_selector = 0x7f08015d;

  public static final int editor_icon_gallery_list_selected = 0x7f08015e;

  /**
   * The exo_ run is the second long gap-free block: 81 fields over 0x163 to 0x1b3 (355 to 435). In
   * decimal the ids run from 2131231075 to 2131231155, computed as 2131230720 plus the entry
   * index.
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

  /**
   * The exo_icon_ names begin at 0x183, immediately after exo_ic_subtitle_on at 0x182. After the
   * shared 'exo_ic', the underscore is compared with 'o', and '_' (0x5f) sorts before 'o' (0x6f).
   * That is why every exo_ic_ name precedes every exo_icon_ name.
   */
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
   * The exo_notification_ names form a run of 8 consecutive ids, 0x193 to 0x19a. They follow
   * exo_icon_vr at 0x192 with no skip.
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
   * The exo_styled_controls_ names are 22 consecutive ids, 0x19e to 0x1b3 (414 to 435).
   * exo_styled_controls_overflow_hide and _show sit at 0x1a4 and 0x1a5 because 'h' sorts before
   * 's'.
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
   * fenlei_selected at 0x1bc follows exo_styled_controls_vr at 0x1b3, leaving eight values, 0x1b4
   * to 0x1bb, with no field in this class.
   */
  public static final int fenlei_selected = 0x7f0801bc;

  /**
   * filter_selected at 0x1c5 follows fenlei_selected at 0x1bc, again with eight values skipped
   * (0x1bd to 0x1c4). It is then immediately followed by filter_selector at 0x1c6.
   */
  public static final int filter_selected = 0x7f0801c5;

  public static final int filter_selector = 0x7f0801c6;

  public static final int find_gradient_shape = 0x7f0801cb;

  public static final int finish_hd_icon = 0x7f0801cc;

  public static final int finish_page_head_bg_for_delete = 0x7f0801cd;

  public static final int finish_page_head_bg_for_recover = 0x7f0801ce;

  public static final int finish_page_head_bg_for_safebox = 0x7f0801cf;

  public static final int finish_page_head_bg_for_secret = 0x7f0801d0;

  public static final int finish_page_head_recovery_txt = 0x7f0801d1;

  public static final int finishpage_for_pic_insert_bg = 0x7f0801d2;

  /**
   * flash_close_status_slector is 0x1d3 and flash_open_status_slector is 0x1d7, so three values
   * between them have no field here. A caller choosing between the two states must name each field
   * explicitly rather than add an offset.
   */
  public static final int flash_close_status_slector = 0x7f0801d3;

  public static final int flash_open_status_slector = 0x7f0801d7;

  public static final int font_selector = 0x7f0801da;

  /**
   * The frame_ names number 67 and span 0x1de to 0x257 (478 to 599), a range of 122 values. Only
   * 67 of those values have a field here, so a prefix does not occupy a compact block of ids.
   */
  public static final int frame_about_left_ico = 0x7f0801de;

  public static final int frame_automatic_vip_left_ico = 0x7f0801df;

  public static final int frame_calculator_icon = 0x7f0801e4;

  public static final int frame_calendar_icon = 0x7f0801e5;

  public static final int frame_compass_icon = 0x7f0801e6;

  public static final int frame_custom_icon = 0x7f0801e7;

  public static final int frame_first_insirt_ad_bg = 0x7f0801ec;

  public static final int frame_fix_net_icon = 0x7f0801ed;

  public static final int frame_fresh_net_icon = 0x7f0801ee;

  public static final int frame_headlines_icon = 0x7f0801f0;

  /**
   * The frame_home_ names occupy 16 consecutive ids from 0x1f1 to 0x200 (497 to 512). Within them,
   * normal, pressed and selector variants of one base name sit next to each other only because of
   * text order.
   */
  public static final int frame_home_firstbtn_normal = 0x7f0801f1;

  public static final int frame_home_firstbtn_pressed = 0x7f0801f2;

  public static final int frame_home_firstbtn_selector = 0x7f0801f3;

  public static final int frame_home_four_seloector = 0x7f0801f4;

  public static final int frame_home_my_normal = 0x7f0801f5;

  public static final int frame_home_my_pressed = 0x7f0801f6;

  public static final int frame_home_pic_normal = 0x7f0801f7;

  public static final int frame_home_pic_pressed = 0x7f0801f8;

  public static final int frame_home_pic_seloector = 0x7f0801f9;

  public static final int frame_home_product_normal = 0x7f0801fa;

  public static final int frame_home_product_pressed = 0x7f0801fb;

  public static final int frame_home_product_selector = 0x7f0801fc;

  public static final int frame_home_second_normal = 0x7f0801fd;

  public static final int frame_home_second_pressed = 0x7f0801fe;

  public static final int frame_home_second_selector = 0x7f0801ff;

  public static final int frame_home_third_seloector = 0x7f080200;

  public static final int frame_icon_no_net = 0x7f080201;

  /**
   * Here, and only by the shown values, frame_item_loadingN_big equals 0x7f080201 + N for N from 1
   * to 4. Code that picks a frame by its number should still map each N to its named field, since
   * nothing in the class guarantees that relation.
   */
  public static final int frame_item_loading1_big = 0x7f080202;

  public static final int frame_item_loading2_big = 0x7f080203;

  public static final int frame_item_loading3_big = 0x7f080204;

  public static final int frame_item_loading4_big = 0x7f080205;

  /**
   * frame_map_icon at 0x20d follows frame_item_loading4_big at 0x205, leaving seven values, 0x206
   * to 0x20c, with no field here.
   */
  public static final int frame_map_icon = 0x7f08020d;

  public static final int frame_music_icon = 0x7f080210;

  public static final int frame_my_right_ico = 0x7f080211;

  public static final int frame_no_vip_user_icon = 0x7f080213;

  public static final int frame_notepad_icon = 0x7f080215;

  public static final int frame_online_left_ico = 0x7f080216;

  public static final int frame_other_left_ico = 0x7f080217;

  public static final int frame_pdfreading_icon = 0x7f080218;

  public static final int frame_permission_pop_device_icon = 0x7f080219;

  public static final int frame_permission_pop_storage_icon = 0x7f08021a;

  public static final int frame_personal_abstract_left_ico = 0x7f08021b;

  public static final int frame_personal_left_ico = 0x7f08021c;

  public static final int frame_pre_left_ico = 0x7f080220;

  public static final int frame_privacy_left_ico = 0x7f080221;

  public static final int frame_pro_left_ico = 0x7f080222;

  public static final int frame_program_icon = 0x7f080223;

  public static final int frame_prpose_left_ico = 0x7f080227;

  public static final int frame_robot_icon = 0x7f080229;

  public static final int frame_rocommend_left_ico = 0x7f08022a;

  /**
   * The frame_self_insert_ names number 8 over the values 0x231 to 0x239. Only 0x238 has no field,
   * so frame_self_insert_wifi_bg is two above frame_self_insert_pdfdoc_bg rather than one.
   */
  public static final int frame_self_insert_bg = 0x7f080231;

  public static final int frame_self_insert_clean_bg = 0x7f080232;

  public static final int frame_self_insert_healthy_bg = 0x7f080233;

  public static final int frame_self_insert_lemonscan_bg = 0x7f080234;

  public static final int frame_self_insert_lock_bg = 0x7f080235;

  public static final int frame_self_insert_mymv_bg = 0x7f080236;

  public static final int frame_self_insert_pdfdoc_bg = 0x7f080237;

  public static final int frame_self_insert_wifi_bg = 0x7f080239;

  public static final int frame_service_left_ico = 0x7f08023a;

  public static final int frame_setting_left_ico = 0x7f08023b;

  /**
   * frame_setting_off (0x23c) comes before frame_setting_on (0x23d) because 'f' sorts before 'n'.
   * Position in the list does not show which state is the default.
   */
  public static final int frame_setting_off = 0x7f08023c;

  public static final int frame_setting_on = 0x7f08023d;

  /**
   * frame_update_left_ico at 0x250 follows frame_setting_on at 0x23d. The difference of 19 leaves
   * 18 values between them that no field holds.
   */
  public static final int frame_update_left_ico = 0x7f080250;

  public static final int frame_video_icon = 0x7f080253;

  public static final int frame_vip_left_ico = 0x7f080254;

  public static final int frame_vip_user_icon = 0x7f080256;

  public static final int frame_weather_icon = 0x7f080257;

  /**
   * The three function_tab_ names are consecutive at 0x264 to 0x266. They follow
   * frame_weather_icon at 0x257, so twelve values, 0x258 through 0x263, are skipped.
   */
  public static final int function_tab_selector = 0x7f080264;

  public static final int function_tab_shape = 0x7f080265;

  public static final int function_tab_shape_pressed = 0x7f080266;

  public static final int gallery_list_status = 0x7f080267;

  public static final int gdt = 0x7f080268;

  public static final int gdt_dialog_close = 0x7f080269;

  public static final int gdt_ic_express_pause = 0x7f08026a;

  public static final int gdt_ic_express_play = 0x7f08026b;

  public static final int graffiti_selector = 0x7f08026e;

  public static final int gray = 0x7f08026f;

  public static final int healthy_app_logo = 0x7f080272;

  /**
   * The home_ names form a gap-free run of 14 fields over 0x274 to 0x281 (628 to 641).
   * home_option_bg_selector is first because 'o' sorts before 'p', 't' and 'v' among the following
   * words.
   */
  public static final int home_option_bg_selector = 0x7f080274;

  public static final int home_person_beauty_bg = 0x7f080275;

  public static final int home_person_beauty_bg_pressed = 0x7f080276;

  public static final int home_person_beauty_selector = 0x7f080277;

  public static final int home_template_page_bg = 0x7f080278;

  public static final int home_timer_circle_shape = 0x7f080279;

  public static final int home_timer_text_shape = 0x7f08027a;

  public static final int home_top_erase_bg_pressed_shape = 0x7f08027b;

  public static final int home_top_erase_bg_shape = 0x7f08027c;

  public static final int home_top_head_bg_pressed_shape = 0x7f08027d;

  public static final int home_top_head_bg_shape = 0x7f08027e;

  public static final int home_top_option_bg = 0x7f08027f;

  public static final int home_top_option_bg_pressed = 0x7f080280;

  public static final int home_vip_selector = 0x7f080281;

  /**
   * The ic_ names number 15, spread from 0x289 to 0x2be (649 to 702), a range of 54 values. Their
   * ids are well apart even though the names look like one family.
   */
  public static final int ic_bg_album_empty = 0x7f080289;

  public static final int ic_border_all_white_24dp = 0x7f08028a;

  public static final int ic_clock_black_24dp = 0x7f080291;

  public static final int ic_content_white_24dp = 0x7f080293;

  public static final int ic_default_img = 0x7f080297;

  public static final int ic_flip_horizontal_white_24dp = 0x7f0802a1;

  public static final int ic_flip_vertical_white_24dp = 0x7f0802a2;

  public static final int ic_keyboard_black_24dp = 0x7f0802a5;

  /**
   * The ic_mtrl_ names are four consecutive ids, 0x2ac to 0x2af. ic_mtrl_checked_circle comes
   * first because 'checked' sorts before 'chip'.
   */
  public static final int ic_mtrl_checked_circle = 0x7f0802ac;

  public static final int ic_mtrl_chip_checked_black = 0x7f0802ad;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0802ae;

  public static final int ic_mtrl_chip_close_circle = 0x7f0802af;

  public static final int ic_rotate_right_white_24dp = 0x7f0802b5;

  public static final int ic_rounded_corner_white_24dp = 0x7f0802b6;

  public static final int ic_swipe = 0x7f0802be;

  /**
   * The icon_ run is the longest unbroken block in the class. Its 257 fields cover 0x2c3 to 0x3c3
   * (707 to 963) with no gap, which is 2131231427 to 2131231683 in decimal. ic_swipe at 0x2be
   * before it and img_flow_line at 0x3c7 after it leave gaps at both ends.
   */
  public static final int icon_back_black = 0x7f0802c3;

  public static final int icon_back_normal = 0x7f0802c4;

  public static final int icon_back_page = 0x7f0802c5;

  public static final int icon_back_pressed = 0x7f0802c6;

  public static final int icon_beauty_normal = 0x7f0802c7;

  public static final int icon_beauty_pressed = 0x7f0802c8;

  public static final int icon_beauty_selected = 0x7f0802c9;

  public static final int icon_beauty_text = 0x7f0802ca;

  public static final int icon_beauty_text2 = 0x7f0802cb;

  public static final int icon_beauty_unselected = 0x7f0802cc;

  public static final int icon_bg_item = 0x7f0802cd;

  public static final int icon_big_eye_normal = 0x7f0802ce;

  public static final int icon_big_eye_pressed = 0x7f0802cf;

  public static final int icon_big_nose_normal = 0x7f0802d0;

  public static final int icon_big_nose_pressed = 0x7f0802d1;

  public static final int icon_black_compare = 0x7f0802d2;

  public static final int icon_black_eye_normal = 0x7f0802d3;

  public static final int icon_black_eye_pressed = 0x7f0802d4;

  public static final int icon_black_undo_normal = 0x7f0802d5;

  public static final int icon_black_undo_pressed = 0x7f0802d6;

  public static final int icon_bottom_tab_line = 0x7f0802d7;

  public static final int icon_bright_eye_normal = 0x7f0802d8;

  public static final int icon_bright_pressed = 0x7f0802d9;

  public static final int icon_buffing_normal = 0x7f0802da;

  public static final int icon_buffing_pressed = 0x7f0802db;

  public static final int icon_call_phone = 0x7f0802dc;

  public static final int icon_call_phone_pressed = 0x7f0802dd;

  public static final int icon_camera_back_normal = 0x7f0802de;

  public static final int icon_camera_back_pressed = 0x7f0802df;

  public static final int icon_camera_beauty_normal = 0x7f0802e0;

  public static final int icon_camera_beauty_pressed = 0x7f0802e1;

  public static final int icon_camera_close = 0x7f0802e2;

  public static final int icon_camera_close_normal = 0x7f0802e3;

  public static final int icon_camera_close_pressed = 0x7f0802e4;

  public static final int icon_camera_down_normal = 0x7f0802e5;

  public static final int icon_camera_down_pressed = 0x7f0802e6;

  public static final int icon_camera_download = 0x7f0802e7;

  public static final int icon_camera_normal = 0x7f0802e8;

  public static final int icon_camera_person_normal = 0x7f0802e9;

  public static final int icon_camera_person_pressed = 0x7f0802ea;

  public static final int icon_camera_pressed = 0x7f0802eb;

  public static final int icon_camera_shapre_normal = 0x7f0802ec;

  public static final int icon_camera_shapre_pressed = 0x7f0802ed;

  public static final int icon_camera_text = 0x7f0802ee;

  public static final int icon_camera_text2 = 0x7f0802ef;

  public static final int icon_camera_undownload = 0x7f0802f0;

  public static final int icon_cartoon_head_normal = 0x7f0802f1;

  public static final int icon_cartoon_head_pressed = 0x7f0802f2;

  public static final int icon_cartoon_normal = 0x7f0802f3;

  public static final int icon_cartoon_pressed = 0x7f0802f4;

  public static final int icon_cartoon_text = 0x7f0802f5;

  public static final int icon_cartoon_text2 = 0x7f0802f6;

  public static final int icon_cartoon_vip = 0x7f0802f7;

  public static final int icon_center_pic_logo = 0x7f0802f8;

  public static final int icon_close_down = 0x7f0802f9;

  public static final int icon_color_clear_normal = 0x7f0802fa;

  public static final int icon_color_clear_npressed = 0x7f0802fb;

  public static final int icon_common_close_person = 0x7f0802fc;

  public static final int icon_common_close_person_pressed = 0x7f0802fd;

  public static final int icon_common_person_close_selector = 0x7f0802fe;

  public static final int icon_common_person_down = 0x7f0802ff;

  public static final int icon_common_person_down_pressed = 0x7f080300;

  public static final int icon_common_person_down_selector = 0x7f080301;

  public static final int icon_compare = 0x7f080302;

  public static final int icon_compliance_star = 0x7f080303;

  public static final int icon_composition_close = 0x7f080304;

  public static final int icon_coupon_bg = 0x7f080305;

  public static final int icon_discount_bg = 0x7f080306;

  public static final int icon_down_new_normal = 0x7f080307;

  public static final int icon_down_new_pressed = 0x7f080308;

  public static final int icon_edit_compare = 0x7f080309;

  public static final int icon_editor_bottom = 0x7f08030a;

  public static final int icon_editor_bottom_pressed = 0x7f08030b;

  public static final int icon_editor_lasso_normal = 0x7f08030c;

  public static final int icon_editor_lasso_selected = 0x7f08030d;

  public static final int icon_editor_paint_normal = 0x7f08030e;

  public static final int icon_editor_paint_selected = 0x7f08030f;

  public static final int icon_face_text = 0x7f080310;

  public static final int icon_face_text2 = 0x7f080311;

  public static final int icon_fenlei = 0x7f080312;

  public static final int icon_fenlei_close = 0x7f080313;

  public static final int icon_fenlei_open = 0x7f080314;

  public static final int icon_filter_normal = 0x7f080315;

  public static final int icon_filter_selected = 0x7f080316;

  public static final int icon_filter_selector = 0x7f080317;

  public static final int icon_filter_text = 0x7f080318;

  public static final int icon_filter_unselected = 0x7f080319;

  public static final int icon_find_beauty_normal = 0x7f08031a;

  public static final int icon_find_beauty_pressed = 0x7f08031b;

  public static final int icon_find_beauty_selected = 0x7f08031c;

  public static final int icon_flash = 0x7f08031d;

  public static final int icon_flash_open = 0x7f08031e;

  public static final int icon_flash_open_unclick = 0x7f08031f;

  public static final int icon_flash_unclick = 0x7f080320;

  public static final int icon_font_new = 0x7f080321;

  public static final int icon_font_normal = 0x7f080322;

  public static final int icon_font_pressed = 0x7f080323;

  public static final int icon_font_ring = 0x7f080324;

  public static final int icon_function_down = 0x7f080325;

  public static final int icon_graffiti_normal = 0x7f080326;

  public static final int icon_graffiti_pressed = 0x7f080327;

  public static final int icon_graffiti_text = 0x7f080328;

  public static final int icon_handler = 0x7f080329;

  public static final int icon_height_normal = 0x7f08032a;

  public static final int icon_height_pressed = 0x7f08032b;

  public static final int icon_home_big = 0x7f08032c;

  public static final int icon_home_btn = 0x7f08032d;

  public static final int icon_home_call_selector = 0x7f08032e;

  public static final int icon_home_camera = 0x7f08032f;

  public static final int icon_home_camera_pressed = 0x7f080330;

  public static final int icon_home_camera_selector = 0x7f080331;

  public static final int icon_home_close = 0x7f080332;

  public static final int icon_home_my_normal = 0x7f080333;

  public static final int icon_home_my_pressed = 0x7f080334;

  public static final int icon_home_my_selector = 0x7f080335;

  public static final int icon_home_person_beauty = 0x7f080336;

  public static final int icon_home_retouch_normal = 0x7f080337;

  /**
   * icon_home_retouch_poressed (0x338) and icon_home_retouch_pressed (0x339) are two separate
   * names with two separate ids. 'po' sorts before 'pr', which is why the first is declared first.
   * A caller gets whichever drawable matches the exact spelling it writes.
   */
  public static final int icon_home_retouch_poressed = 0x7f080338;

  public static final int icon_home_retouch_pressed = 0x7f080339;

  public static final int icon_home_retouch_selector = 0x7f08033a;

  public static final int icon_home_vip = 0x7f08033b;

  public static final int icon_home_vip_pressed = 0x7f08033c;

  public static final int icon_hor_down = 0x7f08033d;

  public static final int icon_hor_text = 0x7f08033e;

  public static final int icon_hot = 0x7f08033f;

  public static final int icon_logo_back = 0x7f080340;

  public static final int icon_lose_face_normal = 0x7f080341;

  public static final int icon_lose_face_pressed = 0x7f080342;

  public static final int icon_lose_weight_normal = 0x7f080343;

  public static final int icon_lose_weight_pressed = 0x7f080344;

  public static final int icon_magic_normal = 0x7f080345;

  public static final int icon_magic_selector = 0x7f080346;

  public static final int icon_max_normal = 0x7f080347;

  public static final int icon_max_pressed = 0x7f080348;

  public static final int icon_min_normal = 0x7f080349;

  public static final int icon_min_pressed = 0x7f08034a;

  public static final int icon_mosaic_normal = 0x7f08034b;

  public static final int icon_mosaic_press = 0x7f08034c;

  public static final int icon_move_chin_normal = 0x7f08034d;

  public static final int icon_move_chin_pressed = 0x7f08034e;

  public static final int icon_new_beauty = 0x7f08034f;

  public static final int icon_new_beauty_pressed = 0x7f080350;

  public static final int icon_new_camera = 0x7f080351;

  public static final int icon_new_camera_bg = 0x7f080352;

  public static final int icon_new_cartoon = 0x7f080353;

  public static final int icon_new_graffiti = 0x7f080354;

  public static final int icon_new_person_beauty_normal = 0x7f080355;

  public static final int icon_new_person_beauty_pressed = 0x7f080356;

  public static final int icon_new_person_beauty_selector = 0x7f080357;

  public static final int icon_new_puzzle = 0x7f080358;

  public static final int icon_new_smart = 0x7f080359;

  public static final int icon_new_star = 0x7f08035a;

  public static final int icon_new_waller = 0x7f08035b;

  public static final int icon_o_clock = 0x7f08035c;

  public static final int icon_one_key_normal = 0x7f08035d;

  public static final int icon_one_key_pressed = 0x7f08035e;

  /**
   * icon_optmited_on (0x35f) precedes icon_optmitied_off (0x360). After 'icon_optmit', 'e' is
   * compared with 'i' and decides the order, not the on/off meaning of the suffix.
   */
  public static final int icon_optmited_on = 0x7f08035f;

  public static final int icon_optmitied_off = 0x7f080360;

  public static final int icon_origen_normal = 0x7f080361;

  public static final int icon_origen_selected = 0x7f080362;

  public static final int icon_paint_normal = 0x7f080363;

  public static final int icon_paint_selector = 0x7f080364;

  public static final int icon_person_normal = 0x7f080365;

  public static final int icon_person_pressed = 0x7f080366;

  public static final int icon_person_top_normal = 0x7f080367;

  public static final int icon_person_top_pressed = 0x7f080368;

  public static final int icon_phone_bg = 0x7f080369;

  public static final int icon_phone_bottom = 0x7f08036a;

  public static final int icon_phone_left = 0x7f08036b;

  public static final int icon_phone_right = 0x7f08036c;

  public static final int icon_phone_shadow = 0x7f08036d;

  public static final int icon_phone_top = 0x7f08036e;

  public static final int icon_photo_edit_return = 0x7f08036f;

  public static final int icon_photo_edit_return_pressed = 0x7f080370;

  public static final int icon_photo_preview_back = 0x7f080371;

  public static final int icon_puzzle_normal = 0x7f080372;

  public static final int icon_puzzle_pressed = 0x7f080373;

  public static final int icon_puzzle_text = 0x7f080374;

  public static final int icon_puzzle_text2 = 0x7f080375;

  public static final int icon_re_undo_normal = 0x7f080376;

  public static final int icon_re_undo_pressed = 0x7f080377;

  public static final int icon_record_video = 0x7f080378;

  public static final int icon_recording_video = 0x7f080379;

  public static final int icon_red_text = 0x7f08037a;

  public static final int icon_remove_zoom = 0x7f08037b;

  public static final int icon_repair_find_normal = 0x7f08037c;

  public static final int icon_repair_find_pressed = 0x7f08037d;

  public static final int icon_repair_normal = 0x7f08037e;

  public static final int icon_repair_pressed = 0x7f08037f;

  public static final int icon_repair_vip = 0x7f080380;

  public static final int icon_reset = 0x7f080381;

  public static final int icon_reset_normal = 0x7f080382;

  public static final int icon_resize_close_normal = 0x7f080383;

  public static final int icon_resize_close_pressed = 0x7f080384;

  public static final int icon_resize_normal = 0x7f080385;

  public static final int icon_resize_pressed = 0x7f080386;

  public static final int icon_retian_close = 0x7f080387;

  public static final int icon_rezoom = 0x7f080388;

  public static final int icon_rezoom_close = 0x7f080389;

  public static final int icon_right_params_normal = 0x7f08038a;

  public static final int icon_right_params_pressed = 0x7f08038b;

  public static final int icon_save_check = 0x7f08038c;

  public static final int icon_save_normal = 0x7f08038d;

  /**
   * icon_seek (0x38e) and icon_shua (0x38f) are adjacent only because no other declared name sorts
   * between 'se' and 'sh'.
   */
  public static final int icon_seek = 0x7f08038e;

  public static final int icon_shua = 0x7f08038f;

  public static final int icon_small_norml = 0x7f080390;

  public static final int icon_small_pressed = 0x7f080391;

  public static final int icon_smart1_normal = 0x7f080392;

  public static final int icon_smart1_pressed = 0x7f080393;

  public static final int icon_smart_bg_normal = 0x7f080394;

  public static final int icon_smart_bg_pressed = 0x7f080395;

  public static final int icon_smart_no = 0x7f080396;

  public static final int icon_smart_normal = 0x7f080397;

  public static final int icon_smart_pressed = 0x7f080398;

  public static final int icon_smart_reset_normal = 0x7f080399;

  public static final int icon_smart_reset_pressed = 0x7f08039a;

  public static final int icon_smart_template_normal = 0x7f08039b;

  public static final int icon_smart_template_pressed = 0x7f08039c;

  public static final int icon_smart_yes = 0x7f08039d;

  public static final int icon_sticker_normal = 0x7f08039e;

  public static final int icon_sticker_selector = 0x7f08039f;

  public static final int icon_study_camera = 0x7f0803a0;

  public static final int icon_study_to_me = 0x7f0803a1;

  public static final int icon_success = 0x7f0803a2;

  public static final int icon_switch_camera_normal = 0x7f0803a3;

  public static final int icon_switch_camera_pressed = 0x7f0803a4;

  public static final int icon_take_picture_down = 0x7f0803a5;

  public static final int icon_take_picture_normal = 0x7f0803a6;

  public static final int icon_take_picture_sticker_normal = 0x7f0803a7;

  public static final int icon_take_picture_sticker_pressed = 0x7f0803a8;

  public static final int icon_template_selector = 0x7f0803a9;

  public static final int icon_text_normal = 0x7f0803aa;

  public static final int icon_text_selector = 0x7f0803ab;

  public static final int icon_text_text = 0x7f0803ac;

  public static final int icon_texture_face_normal = 0x7f0803ad;

  public static final int icon_texture_face_pressed = 0x7f0803ae;

  public static final int icon_time = 0x7f0803af;

  public static final int icon_top_setting = 0x7f0803b0;

  public static final int icon_undo_normal = 0x7f0803b1;

  public static final int icon_undo_pressed = 0x7f0803b2;

  public static final int icon_ver_down = 0x7f0803b3;

  public static final int icon_ver_text = 0x7f0803b4;

  public static final int icon_vface_normal = 0x7f0803b5;

  public static final int icon_vface_pressed = 0x7f0803b6;

  public static final int icon_video_loading = 0x7f0803b7;

  public static final int icon_vip_coin = 0x7f0803b8;

  public static final int icon_vip_repair = 0x7f0803b9;

  public static final int icon_waller_normal = 0x7f0803ba;

  public static final int icon_waller_pressed = 0x7f0803bb;

  public static final int icon_waller_text = 0x7f0803bc;

  public static final int icon_waller_text2 = 0x7f0803bd;

  public static final int icon_white_back = 0x7f0803be;

  public static final int icon_white_beauty_pressed = 0x7f0803bf;

  public static final int icon_whte_beauty_normal = 0x7f0803c0;

  public static final int icon_widget_not_net = 0x7f0803c1;

  /**
   * icon_zishi_selected (0x3c2) and icon_zishi_unselected (0x3c3) close the icon_ run.
   * img_flow_line at 0x3c7 then skips three values, 0x3c4 to 0x3c6.
   */
  public static final int icon_zishi_selected = 0x7f0803c2;

  public static final int icon_zishi_unselected = 0x7f0803c3;

  public static final int img_flow_line = 0x7f0803c7;

  /**
   * The two isb_ names take 0x3d0 and 0x3d1. Before them, img_flow_line at 0x3c7 leaves eight
   * values, 0x3c8 to 0x3cf, without a field. After them, ivprocessing_icom at 0x3da skips another
   * eight.
   */
  public static final int isb_indicator_rounded_corners = 0x7f0803d0;

  public static final int isb_indicator_square_corners = 0x7f0803d1;

  public static final int ivprocessing_icom = 0x7f0803da;

  /**
   * k_img_1 to k_img_3 are consecutive at 0x3db to 0x3dd. They precede keep_pay_bt_bg because '_'
   * (0x5f) sorts before 'e' (0x65) after the shared 'k'.
   */
  public static final int k_img_1 = 0x7f0803db;

  public static final int k_img_2 = 0x7f0803dc;

  public static final int k_img_3 = 0x7f0803dd;

  public static final int keep_pay_bt_bg = 0x7f0803de;

  public static final int keep_pay_head = 0x7f0803df;

  public static final int keep_pay_rounded_rect_background = 0x7f0803e0;

  public static final int keep_pay_timer_circle_shape = 0x7f0803e1;

  /**
   * The ksad_ names are 204 consecutive ids over 0x3e2 to 0x4ad (994 to 1197), which is 2131231714
   * to 2131231917 in decimal. Counting the unbroken neighbours on both sides, from
   * ivprocessing_icom at 0x3da to label_rounded_background at 0x4b0, the run without a gap is 215
   * values long.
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
   * The ksad_ksad_ names sort after ksad_jinniu_light_sweep because 'k' follows 'j'. They are
   * ordinary members of the same gap-free run, at 0x423 to 0x425.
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

  public static final int ksad_splash_hand_lb = 0x7f080479;

  public static final int ksad_splash_hand_lt = 0x7f08047a;

  public static final int ksad_splash_hand_rb = 0x7f08047b;

  public static final int ksad_splash_hand_rt = 0x7f08047c;

  public static final int ksad_splash_logo = 0x7f08047d;

  public static final int ksad_splash_logo_bg = 0x7f08047e;

  /**
   * The ksad_splash_mute, mute_pressed, side_bg, sound_selector, unmute and unmute_pressed names
   * are six consecutive ids, 0x47f to 0x484. Text order places ksad_splash_side_bg and
   * ksad_splash_sound_selector between the mute and unmute pairs.
   */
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
   * ksad_video_app_12_bg, _16_bg and _20_bg sit at 0x492, 0x493 and 0x494. Their digit order
   * happens to match text order here, but the ids differ by one, not by the gaps between 12, 16
   * and 20.
   */
  public static final int ksad_video_app_12_bg = 0x7f080492;

  public static final int ksad_video_app_16_bg = 0x7f080493;

  public static final int ksad_video_app_20_bg = 0x7f080494;

  public static final int ksad_video_btn_bg = 0x7f080495;

  public static final int ksad_video_closedialog_bg = 0x7f080496;

  public static final int ksad_video_install_bg = 0x7f080497;

  /**
   * ksad_video_play_165 and ksad_video_play_176 are adjacent at 0x498 and 0x499. The numbers in
   * the names do not relate to the entry indices 1176 and 1177.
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

  public static final int kuaishou = 0x7f0804ae;

  public static final int kxg_img_1 = 0x7f0804af;

  public static final int label_rounded_background = 0x7f0804b0;

  /**
   * layer_splash_bg at 0x4b3 follows label_rounded_background at 0x4b0, ending the long run that
   * began at 0x3da and skipping 0x4b1 and 0x4b2.
   */
  public static final int layer_splash_bg = 0x7f0804b3;

  public static final int lemon_scan_app_logo = 0x7f0804b4;

  public static final int live_loading_anim = 0x7f0804b5;

  public static final int live_loading_background = 0x7f0804b6;

  public static final int load_shape = 0x7f0804b7;

  /**
   * lock_app_logo at 0x4ba follows load_shape at 0x4b7 with two values skipped. The three
   * lock_perssion_ names that follow are consecutive at 0x4bb to 0x4bd.
   */
  public static final int lock_app_logo = 0x7f0804ba;

  public static final int lock_perssion_battery_one = 0x7f0804bb;

  public static final int lock_perssion_battery_two = 0x7f0804bc;

  public static final int lock_perssion_selfstarting = 0x7f0804bd;

  /**
   * The lose_ names form a gap-free run of 11 fields, 0x4be to 0x4c8 (1214 to 1224).
   * magic_selector after them jumps to 0x4d4 and leaves eleven values, 0x4c9 to 0x4d3, without a
   * field.
   */
  public static final int lose_buffing_selector = 0x7f0804be;

  public static final int lose_editor_lasso_selector = 0x7f0804bf;

  public static final int lose_editor_paint_selector = 0x7f0804c0;

  public static final int lose_face_selector = 0x7f0804c1;

  public static final int lose_height_selector = 0x7f0804c2;

  public static final int lose_max_selector = 0x7f0804c3;

  public static final int lose_min_selector = 0x7f0804c4;

  public static final int lose_origen_selector = 0x7f0804c5;

  public static final int lose_small_selector = 0x7f0804c6;

  public static final int lose_weight_selector = 0x7f0804c7;

  public static final int lose_white_beauty_selector = 0x7f0804c8;

  public static final int magic_selector = 0x7f0804d4;

  /**
   * material_cursor_drawable and the nine material_ic_ names are ten consecutive ids, 0x4de to
   * 0x4e7. The cursor name is first because 'c' sorts before 'i'.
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
   * The mg_ names are spread thinly: seven fields at 0x4e8, 0x4f7, 0x4fa, 0x4fb, 0x4fe, 0x4ff and
   * 0x501. The widest step inside the group is 0x4e8 to 0x4f7, fourteen values with no field here.
   */
  public static final int mg_frame_vip_user_icon = 0x7f0804e8;

  public static final int mg_mg_pdf_icon = 0x7f0804f7;

  public static final int mg_my_hd_scan_icon = 0x7f0804fa;

  public static final int mg_my_more_icon = 0x7f0804fb;

  public static final int mg_my_pdf_super_icon = 0x7f0804fe;

  public static final int mg_my_pic_icon = 0x7f0804ff;

  public static final int mg_scan_app_logo = 0x7f080501;

  public static final int mosaic_selector = 0x7f080503;

  public static final int move_chin_selector = 0x7f080504;

  /**
   * The mtrl_ names number 8 but span 0x510 to 0x529, 26 values. mtrl_dialog_background follows
   * move_chin_selector at 0x504, leaving eleven values without a field.
   */
  public static final int mtrl_dialog_background = 0x7f080510;

  public static final int mtrl_dropdown_arrow = 0x7f080511;

  public static final int mtrl_ic_arrow_drop_down = 0x7f080512;

  public static final int mtrl_ic_arrow_drop_up = 0x7f080513;

  public static final int mtrl_ic_cancel = 0x7f080514;

  public static final int mtrl_ic_error = 0x7f080518;

  public static final int mtrl_popupmenu_background = 0x7f08051b;

  public static final int mtrl_tabs_default_indicator = 0x7f080529;

  public static final int mymv_app_logo = 0x7f08052f;

  public static final int native_ad_close = 0x7f080530;

  public static final int navigation_empty_icon = 0x7f080533;

  public static final int new_make_ripple = 0x7f080534;

  public static final int new_reset_normal = 0x7f080535;

  public static final int new_top_vip_bg = 0x7f080536;

  /**
   * The notification_ names, together with notify_panel_notification_icon_bg, form a gap-free run
   * of 12 ids, 0x53b to 0x546 (1339 to 1350).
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

  public static final int one_key_beauty_selector = 0x7f08054c;

  public static final int optimited_selector = 0x7f08054e;

  /**
   * The paint_ names are eight consecutive ids, 0x551 to 0x558. params_left_selector then takes
   * 0x55a, skipping 0x559.
   */
  public static final int paint_black_shape = 0x7f080551;

  public static final int paint_blue_shape = 0x7f080552;

  public static final int paint_deep_blue_shape = 0x7f080553;

  public static final int paint_green_shape = 0x7f080554;

  public static final int paint_red_shape = 0x7f080555;

  public static final int paint_selector = 0x7f080556;

  public static final int paint_white_shape = 0x7f080557;

  public static final int paint_yellow_shape = 0x7f080558;

  public static final int params_left_selector = 0x7f08055a;

  /**
   * pdf_document_app_logo at 0x564 follows params_left_selector at 0x55a, nine values later.
   * permission_all_file_bg then jumps to 0x58a, a difference of 38 that leaves 37 values without a
   * field.
   */
  public static final int pdf_document_app_logo = 0x7f080564;

  /**
   * The permission_ names are 15 consecutive ids, 0x58a to 0x598 (1418 to 1432). This run
   * continues without a break through the person_, phone_, photo_ names and pic_app_logo up to
   * 0x5a4.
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

  /**
   * The person_ ids follow the text order of the number words, not their value. person_five is
   * 0x599, person_four 0x59a, person_one 0x59b, then person_selector, person_six, person_three and
   * person_two. Mapping a count n to a drawable therefore needs an explicit choice of field per n.
   */
  public static final int person_five = 0x7f080599;

  public static final int person_four = 0x7f08059a;

  public static final int person_one = 0x7f08059b;

  public static final int person_selector = 0x7f08059c;

  public static final int person_six = 0x7f08059d;

  public static final int person_three = 0x7f08059e;

  public static final int person_two = 0x7f08059f;

  public static final int phone_shape = 0x7f0805a0;

  public static final int phone_translate_view = 0x7f0805a1;

  public static final int photo_own_arrow = 0x7f0805a2;

  public static final int photo_up_arrow = 0x7f0805a3;

  public static final int pic_app_logo = 0x7f0805a4;

  public static final int pic_old_repair = 0x7f0805b5;

  public static final int pic_online_custom = 0x7f0805b6;

  /**
   * The pic_repair_ names are 19 consecutive ids, 0x5c2 to 0x5d4 (1474 to 1492). pic_old_repair at
   * 0x5b5 sits 13 values before the run with no field between them.
   */
  public static final int pic_repair_blur = 0x7f0805c2;

  public static final int pic_repair_blur_func_icon = 0x7f0805c3;

  public static final int pic_repair_face_func_icon = 0x7f0805c4;

  public static final int pic_repair_gradient_eaf2fe_e8f1ff = 0x7f0805c5;

  public static final int pic_repair_header_button_background_27 = 0x7f0805c6;

  public static final int pic_repair_home_timer = 0x7f0805c7;

  public static final int pic_repair_home_wm_pay = 0x7f0805c8;

  public static final int pic_repair_old_func_icon = 0x7f0805c9;

  public static final int pic_repair_onekey_background = 0x7f0805ca;

  public static final int pic_repair_online_custom = 0x7f0805cb;

  public static final int pic_repair_recovery_func_icon = 0x7f0805cc;

  public static final int pic_repair_result_arrow = 0x7f0805cd;

  public static final int pic_repair_result_icon = 0x7f0805ce;

  public static final int pic_repair_small_func_icon = 0x7f0805cf;

  public static final int pic_repair_solid_ececec = 0x7f0805d0;

  public static final int pic_repair_uneffect_func_icon = 0x7f0805d1;

  public static final int pic_repair_vip_icon = 0x7f0805d2;

  public static final int pic_repair_vip_logo = 0x7f0805d3;

  public static final int pic_repair_vip_msg_icon = 0x7f0805d4;

  /**
   * pic_scrollbar_icon at 0x5dc follows pic_repair_vip_msg_icon at 0x5d4 after seven skipped
   * values. pic_vip_normal_logo then jumps to 0x5ed, skipping sixteen more.
   */
  public static final int pic_scrollbar_icon = 0x7f0805dc;

  public static final int pic_vip_normal_logo = 0x7f0805ed;

  public static final int pic_vip_press_logo = 0x7f0805ee;

  public static final int picmonkey_app_logo = 0x7f0805fa;

  public static final int pink_normal_shape = 0x7f0805fc;

  public static final int pink_pressed_shape = 0x7f0805fd;

  public static final int pink_selector = 0x7f0805fe;

  /**
   * process_text_background at 0x605 follows pink_selector at 0x5fe with six values skipped. It
   * starts a consecutive stretch that carries on into the public_ names.
   */
  public static final int process_text_background = 0x7f080605;

  public static final int progress_drawable = 0x7f080606;

  public static final int progressbar_layer = 0x7f080607;

  public static final int protol_comfim_common_pressed = 0x7f080608;

  /**
   * The public_ names number 196 across 0x609 to 0x6cd (1545 to 1741), a span of 197 values, which
   * is 2131232265 to 2131232461 in decimal. Exactly one value inside that span has no field here.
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

  public static final int public_my_hd_repair_icon = 0x7f080649;

  public static final int public_my_msg_icon = 0x7f08064a;

  public static final int public_my_old_repair_icon = 0x7f08064b;

  public static final int public_my_pic_icon = 0x7f08064c;

  public static final int public_my_privacy_icon = 0x7f08064d;

  public static final int public_my_small_repair_icon = 0x7f08064e;

  public static final int public_my_uneffect_repair_icon = 0x7f08064f;

  public static final int public_myframe_bg_small = 0x7f080650;

  public static final int public_myframe_copy_name = 0x7f080651;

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

  /**
   * That one value is 0x66f, between public_setting at 0x66e and
   * public_shape_corner_middle_stroke_333333 at 0x670. Every other step in the public_ run is
   * exactly one.
   */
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

  /**
   * The public_solid_ names are 67 consecutive ids, 0x67a to 0x6bc (1658 to 1724). The colour-like
   * and size-like words in these names, such as corners_big or corners_small, only set text order;
   * they do not affect the ids.
   */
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

  public static final int public_solid_66000000_corners_big = 0x7f080688;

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

  /**
   * public_thumb (0x6c1) is immediately followed by public_thumb_drawable (0x6c2). A name that is
   * a prefix of a longer one sorts directly before it.
   */
  public static final int public_thumb = 0x7f0806c1;

  public static final int public_thumb_drawable = 0x7f0806c2;

  public static final int public_transarent_drawable = 0x7f0806c3;

  public static final int public_vip_bg = 0x7f0806c4;

  public static final int public_vip_bg_small = 0x7f0806c5;

  public static final int public_vip_for_repair_success_bg_small = 0x7f0806c6;

  public static final int public_vip_logo = 0x7f0806c7;

  public static final int public_vip_pay_novip_middle_bg = 0x7f0806c8;

  public static final int public_vip_pay_novip_small_bg = 0x7f0806c9;

  public static final int public_vip_selector = 0x7f0806ca;

  public static final int public_vip_selete_checkbox = 0x7f0806cb;

  public static final int public_vip_success_bg_small = 0x7f0806cc;

  public static final int public_white_back_selector = 0x7f0806cd;

  public static final int puzzle_selector = 0x7f0806ce;

  public static final int qc_img_1 = 0x7f0806cf;

  /**
   * r12_rectangle_bg at 0x6d2 follows qc_img_1 at 0x6cf, skipping 0x6d0 and 0x6d1. The three
   * repair_ names then start at 0x6d8, after five more skipped values.
   */
  public static final int r12_rectangle_bg = 0x7f0806d2;

  public static final int repair_find_selector = 0x7f0806d8;

  public static final int repair_ring = 0x7f0806d9;

  public static final int repair_selector = 0x7f0806da;

  /**
   * retain_bg at 0x726 follows repair_selector at 0x6da. The difference of 0x4c (76) leaves 75
   * values with no field in this class, one of the largest skips here.
   */
  public static final int retain_bg = 0x7f080726;

  public static final int retain_open_vip_shape = 0x7f080727;

  public static final int retain_view_bg_shape = 0x7f080728;

  /**
   * The ring_ names are six consecutive ids, 0x72b to 0x730. ring_repair_gray, ring_repair_pink
   * and ring_repair_selector sit between ring_gray and ring_selector by text order.
   */
  public static final int ring_gray = 0x7f08072b;

  public static final int ring_repair_gray = 0x7f08072c;

  public static final int ring_repair_pink = 0x7f08072d;

  public static final int ring_repair_selector = 0x7f08072e;

  public static final int ring_selector = 0x7f08072f;

  public static final int ring_white = 0x7f080730;

  public static final int rounded_ad_button_background = 0x7f080732;

  public static final int rounded_gold_button = 0x7f080737;

  public static final int rounded_gray_background = 0x7f080738;

  public static final int rounded_pay_button_background = 0x7f08073b;

  public static final int rounded_rect_background = 0x7f08073c;

  public static final int rounded_rectangle_background = 0x7f08073d;

  public static final int save_pressed = 0x7f080741;

  public static final int save_selector = 0x7f080742;

  /**
   * seek_bg_shape is 0x74d and seek_thumb_shape is 0x750, so two values between them have no
   * field. The selector_ names that follow sit at 0x756, 0x757 and 0x75a.
   */
  public static final int seek_bg_shape = 0x7f08074d;

  public static final int seek_thumb_shape = 0x7f080750;

  public static final int selector_01baff_editor_thumb_ripple_drawable = 0x7f080756;

  public static final int selector_editor_thumb_ripple_drawable = 0x7f080757;

  public static final int selector_thumb_ripple_drawable = 0x7f08075a;

  public static final int shape_corner = 0x7f080760;

  public static final int show_result_pay = 0x7f08076c;

  public static final int show_taobao_price = 0x7f08076d;

  public static final int smart_bg_selector = 0x7f080771;

  public static final int smart_bottom_shape = 0x7f080772;

  public static final int smart_reset_selector = 0x7f080773;

  public static final int smart_selector = 0x7f080774;

  public static final int smart_template_selector = 0x7f080775;

  public static final int speed_botton_bg = 0x7f08077a;

  public static final int speed_botton_blue_bg = 0x7f08077b;

  public static final int splash_app_logo = 0x7f08077c;

  public static final int splash_logo = 0x7f08077d;

  /**
   * star_app_logo at 0x793 follows splash_logo at 0x77d. The difference of 22 leaves 21 values
   * without a field.
   */
  public static final int star_app_logo = 0x7f080793;

  public static final int sticker_selector = 0x7f080794;

  public static final int style_shape = 0x7f080796;

  public static final int switch_camera_selector = 0x7f08079d;

  public static final int switch_selector = 0x7f0807a2;

  public static final int switch_thumb = 0x7f0807a3;

  public static final int tab_shape = 0x7f0807a5;

  public static final int take_pic_gt = 0x7f0807a6;

  public static final int template_check = 0x7f0807a7;

  public static final int template_normal = 0x7f0807a8;

  public static final int template_selector = 0x7f0807a9;

  public static final int text_background = 0x7f0807ab;

  public static final int text_selector = 0x7f0807ac;

  public static final int texture_face_selector = 0x7f0807ae;

  public static final int timer_point_black_shape = 0x7f0807af;

  public static final int timer_point_shape = 0x7f0807b0;

  public static final int timer_text_enable_shape = 0x7f0807b1;

  public static final int timer_text_shape = 0x7f0807b2;

  /**
   * tooltip_frame_dark at 0x8bd follows timer_text_shape at 0x7b2. The difference is 0x10b (267),
   * so 266 values between them have no field here; this is the largest skip in the class.
   */
  public static final int tooltip_frame_dark = 0x7f0808bd;

  public static final int tooltip_frame_light = 0x7f0808be;

  public static final int top_gray_shape = 0x7f0808bf;

  public static final int top_img_beauty_selector = 0x7f0808c0;

  public static final int top_person_beauty_selector = 0x7f0808c1;

  public static final int top_person_selector = 0x7f0808c2;

  public static final int top_shape = 0x7f0808c4;

  public static final int top_vip_count_titls_bg = 0x7f0808c6;

  public static final int toutiao = 0x7f0808c7;

  public static final int triangle_indicator = 0x7f0808c9;

  public static final int tsj_img_1 = 0x7f0808ca;

  /**
   * The tt_ names together with the ttdownloader_ names form a gap-free run of 21 ids, 0x8cb to
   * 0x8df (2251 to 2271). tt_ sorts first because '_' comes before 'd'.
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

  public static final int umeng_push_notification_default_small_icon = 0x7f0808e2;

  /**
   * undo_re_selected (0x8e5) precedes undo_selected (0x8e6) because 'r' sorts before 's'. The next
   * field skips six values and resumes at 0x8ed.
   */
  public static final int undo_re_selected = 0x7f0808e5;

  public static final int undo_selected = 0x7f0808e6;

  public static final int upload_pay_bt_bg = 0x7f0808ed;

  public static final int upload_status_timer_text_shape = 0x7f0808ee;

  public static final int upload_timer_circle_shape = 0x7f0808ef;

  public static final int utils_toast_bg = 0x7f0808f2;

  public static final int vface_selector = 0x7f0808f4;

  /**
   * The vip_ names number 17 but span 0x90a to 0x95b (2314 to 2395), 82 values. Most of that range
   * has no field in this class.
   */
  public static final int vip_free_select_checkbox_unchecked = 0x7f08090a;

  /**
   * vip_func_ ids follow the text order of the number words: eight 0x90b, five 0x90c, four 0x90d,
   * one 0x90e, seven 0x90f, six 0x910, three 0x911, two 0x912. An index-to-icon mapping must
   * therefore name each field rather than add an offset to vip_func_one_icon.
   */
  public static final int vip_func_eight_icon = 0x7f08090b;

  public static final int vip_func_five_icon = 0x7f08090c;

  public static final int vip_func_four_icon = 0x7f08090d;

  public static final int vip_func_one_icon = 0x7f08090e;

  public static final int vip_func_seven_icon = 0x7f08090f;

  public static final int vip_func_six_icon = 0x7f080910;

  public static final int vip_func_three_icon = 0x7f080911;

  public static final int vip_func_two_icon = 0x7f080912;

  /**
   * After vip_func_two_icon at 0x912, the remaining vip_ names sit at 0x914, 0x933, 0x934, 0x93e,
   * 0x93f, 0x954, 0x95a and 0x95b. The step from 0x914 to 0x933 alone skips 30 values.
   */
  public static final int vip_gradient_3d4256_252432_small = 0x7f080914;

  public static final int vip_power_bg = 0x7f080933;

  public static final int vip_power_icon = 0x7f080934;

  public static final int vip_select_checkbox_checked = 0x7f08093e;

  public static final int vip_select_checkbox_unchecked = 0x7f08093f;

  public static final int vip_unlimited_use = 0x7f080954;

  public static final int vip_vip_right_bg = 0x7f08095a;

  public static final int vip_vip_top_bg = 0x7f08095b;

  /**
   * w_img_1 to w_img_3 are consecutive at 0x961 to 0x963. waller_selector follows at 0x964 because
   * '_' sorts before 'a'.
   */
  public static final int w_img_1 = 0x7f080961;

  public static final int w_img_2 = 0x7f080962;

  public static final int w_img_3 = 0x7f080963;

  public static final int waller_selector = 0x7f080964;

  public static final int white_back_selector = 0x7f080967;

  public static final int white_resize_close_selector = 0x7f080968;

  public static final int white_resize_selector = 0x7f080969;

  public static final int widget_corner_100_fd87aa_shape = 0x7f08096a;

  public static final int widget_red_point = 0x7f08096b;

  public static final int wifi_app_logo = 0x7f08096c;

  public static final int wxclean_checkbox_checked = 0x7f080974;

  /**
   * wz_img2 (0x975) is declared before wz_img_1 (0x976) because '2' (0x32) sorts before '_'
   * (0x5f). Two names that differ only by an underscore therefore need not sit in number order.
   */
  public static final int wz_img2 = 0x7f080975;

  public static final int wz_img_1 = 0x7f080976;

  public static final int wz_img_3 = 0x7f080977;

  public static final int yellow_normal_shape = 0x7f080978;

  public static final int yellow_pressed_shape = 0x7f080979;

  public static final int yellow_selector = 0x7f08097a;

  public static final int yellow_switch = 0x7f08097b;

  /**
   * zhishi_selected holds the highest value, 0x7f08097c, which is 2428 above the type base, or
   * 2131233148 in decimal. Across the class, 1336 fields sit in the entry range 43 to 2428 (2386
   * values), so 1050 values in that range belong to no field here. The top used index is far below
   * the 16-bit limit of 65535.
   */
  public static final int zhishi_selected = 0x7f08097c;

  /**
   * A private constructor with no body blocks instantiation from outside, and the class being
   * final blocks subclassing. Together they leave the static fields as the class's only use.
   */
  private R$drawable() {}
}
