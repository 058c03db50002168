/*
 * Holds drawable resource identifiers for the imgeditor module as int constants, so other code can
 * pass a named field where an Android call expects a drawable ID instead of writing the number.
 * There are no methods and no state: the class is final, its constructor is private, and every
 * member is a static final int set from a literal. The values rise strictly from the first field
 * to the last, so no two fields share a value. Because each field is a compile-time constant,
 * classes that read it get the literal copied in when they are compiled, so a changed value here
 * reaches them only after they are compiled again.
 */
package com.dranemex.module.imgeditor;

/**
 * Final and holding only static constants, so callers always read fields through the class name;
 * no subclass can exist to add entries beside these.
 */
public final class R$drawable {
  /**
   * Opens a run of 83 fields, through abc_vector_test, whose values are consecutive from
   * 2131230763 to 2131230845 (845 minus 763 plus 1 is 83), so each field in it is exactly one
   * above the field before. Being constant expressions, these fields can also serve as case labels
   * in a switch over an ID.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230763;
  
  public static final int abc_action_bar_item_background_material = 2131230764;
  
  public static final int abc_btn_borderless_material = 2131230765;
  
  public static final int abc_btn_check_material = 2131230766;
  
  public static final int abc_btn_check_material_anim = 2131230767;
  
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230768;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230769;
  
  public static final int abc_btn_colored_material = 2131230770;
  
  public static final int abc_btn_default_mtrl_shape = 2131230771;
  
  public static final int abc_btn_radio_material = 2131230772;
  
  public static final int abc_btn_radio_material_anim = 2131230773;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230774;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230775;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230776;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230777;
  
  public static final int abc_cab_background_internal_bg = 2131230778;
  
  public static final int abc_cab_background_top_material = 2131230779;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131230780;
  
  public static final int abc_control_background_material = 2131230781;
  
  public static final int abc_dialog_material_background = 2131230782;
  
  public static final int abc_edit_text_material = 2131230783;
  
  public static final int abc_ic_ab_back_material = 2131230784;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230785;
  
  public static final int abc_ic_clear_material = 2131230786;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230787;
  
  public static final int abc_ic_go_search_api_material = 2131230788;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230789;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230790;
  
  public static final int abc_ic_menu_overflow_material = 2131230791;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230792;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230793;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230794;
  
  public static final int abc_ic_search_api_material = 2131230795;
  
  public static final int abc_ic_voice_search_api_material = 2131230796;
  
  public static final int abc_item_background_holo_dark = 2131230797;
  
  public static final int abc_item_background_holo_light = 2131230798;
  
  public static final int abc_list_divider_material = 2131230799;
  
  public static final int abc_list_divider_mtrl_alpha = 2131230800;
  
  public static final int abc_list_focused_holo = 2131230801;
  
  public static final int abc_list_longpressed_holo = 2131230802;
  
  public static final int abc_list_pressed_holo_dark = 2131230803;
  
  public static final int abc_list_pressed_holo_light = 2131230804;
  
  public static final int abc_list_selector_background_transition_holo_dark = 2131230805;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230806;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230807;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230808;
  
  public static final int abc_list_selector_holo_dark = 2131230809;
  
  public static final int abc_list_selector_holo_light = 2131230810;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230811;
  
  public static final int abc_popup_background_mtrl_mult = 2131230812;
  
  public static final int abc_ratingbar_indicator_material = 2131230813;
  
  public static final int abc_ratingbar_material = 2131230814;
  
  public static final int abc_ratingbar_small_material = 2131230815;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230816;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230817;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230818;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230819;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230820;
  
  public static final int abc_seekbar_thumb_material = 2131230821;
  
  public static final int abc_seekbar_tick_mark_material = 2131230822;
  
  public static final int abc_seekbar_track_material = 2131230823;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131230824;
  
  public static final int abc_spinner_textfield_background_material = 2131230825;
  
  public static final int abc_star_black_48dp = 2131230826;
  
  public static final int abc_star_half_black_48dp = 2131230827;
  
  public static final int abc_switch_thumb_material = 2131230828;
  
  public static final int abc_switch_track_mtrl_alpha = 2131230829;
  
  public static final int abc_tab_indicator_material = 2131230830;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131230831;
  
  public static final int abc_text_cursor_material = 2131230832;
  
  public static final int abc_text_select_handle_left_mtrl = 2131230833;
  
  public static final int abc_text_select_handle_left_mtrl_dark = 2131230834;
  
  public static final int abc_text_select_handle_left_mtrl_light = 2131230835;
  
  public static final int abc_text_select_handle_middle_mtrl = 2131230836;
  
  public static final int abc_text_select_handle_right_mtrl = 2131230837;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 2131230838;
  
  public static final int abc_text_select_handle_right_mtrl_light = 2131230839;
  
  public static final int abc_textfield_activated_mtrl_alpha = 2131230840;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131230841;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230842;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230843;
  
  public static final int abc_textfield_search_material = 2131230844;
  
  public static final int abc_vector_test = 2131230845;
  
  /**
   * The step of one stops here: abc_vector_test holds 2131230845 and this field holds 2131230851,
   * a jump of 6. So an ID can't be worked out by adding an offset to a neighbouring field; each
   * must be read by name.
   */
  public static final int app_logo = 2131230851;
  
  public static final int avd_hide_password = 2131230855;
  
  public static final int avd_show_password = 2131230856;
  
  public static final int backgroud_386af6_2_ffffff = 2131230857;
  
  public static final int backgroud_fffbde_2_ffffff = 2131230858;
  
  public static final int baidu = 2131230861;
  
  public static final int bg_dialog_round_gray = 2131230871;
  
  public static final int bg_dialog_round_white = 2131230872;
  
  public static final int bg_dialog_title_round_white = 2131230873;
  
  public static final int brvah_sample_footer_loading = 2131230901;
  
  public static final int brvah_sample_footer_loading_progress = 2131230902;
  
  public static final int btn_checkbox_checked_mtrl = 2131230903;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230904;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131230905;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230906;
  
  public static final int btn_radio_off_mtrl = 2131230907;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230908;
  
  public static final int btn_radio_on_mtrl = 2131230909;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230910;
  
  /**
   * Another jump: btn_radio_on_to_off_mtrl_animation holds 2131230910 and this field holds
   * 2131230956, 46 higher, though the two sit next to each other in the list.
   */
  public static final int clean_app_logo = 2131230956;
  
  public static final int common_loading = 2131230964;
  
  public static final int design_fab_background = 2131231023;
  
  public static final int design_ic_visibility = 2131231024;
  
  public static final int design_ic_visibility_off = 2131231025;
  
  public static final int design_password_eye = 2131231026;
  
  public static final int design_snackbar_background = 2131231027;
  
  public static final int dialog_e_down = 2131231031;
  
  public static final int dialog_e_up = 2131231032;
  
  public static final int download_confirm_background_confirm = 2131231049;
  
  public static final int download_confirm_background_confirm_yellow = 2131231050;
  
  public static final int download_confirm_background_landscape = 2131231051;
  
  public static final int download_confirm_background_portrait = 2131231052;
  
  public static final int finish_hd_icon = 2131231180;
  
  public static final int finish_page_head_bg_for_delete = 2131231181;
  
  public static final int finish_page_head_bg_for_recover = 2131231182;
  
  public static final int finish_page_head_bg_for_safebox = 2131231183;
  
  public static final int finish_page_head_bg_for_secret = 2131231184;
  
  public static final int finish_page_head_recovery_txt = 2131231185;
  
  public static final int finishpage_for_pic_insert_bg = 2131231186;
  
  public static final int frame_about_left_ico = 2131231198;
  
  public static final int frame_automatic_vip_left_ico = 2131231199;
  
  public static final int frame_calculator_icon = 2131231204;
  
  public static final int frame_calendar_icon = 2131231205;
  
  public static final int frame_compass_icon = 2131231206;
  
  public static final int frame_custom_icon = 2131231207;
  
  public static final int frame_first_insirt_ad_bg = 2131231212;
  
  public static final int frame_fix_net_icon = 2131231213;
  
  public static final int frame_fresh_net_icon = 2131231214;
  
  public static final int frame_headlines_icon = 2131231216;
  
  public static final int frame_home_firstbtn_normal = 2131231217;
  
  public static final int frame_home_firstbtn_pressed = 2131231218;
  
  public static final int frame_home_firstbtn_selector = 2131231219;
  
  public static final int frame_home_four_seloector = 2131231220;
  
  public static final int frame_home_my_normal = 2131231221;
  
  public static final int frame_home_my_pressed = 2131231222;
  
  public static final int frame_home_pic_normal = 2131231223;
  
  public static final int frame_home_pic_pressed = 2131231224;
  
  public static final int frame_home_pic_seloector = 2131231225;
  
  public static final int frame_home_product_normal = 2131231226;
  
  public static final int frame_home_product_pressed = 2131231227;
  
  public static final int frame_home_product_selector = 2131231228;
  
  public static final int frame_home_second_normal = 2131231229;
  
  public static final int frame_home_second_pressed = 2131231230;
  
  public static final int frame_home_second_selector = 2131231231;
  
  public static final int frame_home_third_seloector = 2131231232;
  
  public static final int frame_icon_no_net = 2131231233;
  
  /**
   * These four fields, with 1 to 4 in their names, take consecutive values 2131231234 to
   * 2131231237 in the same order; nothing in this class links that order to how they are used.
   */
  public static final int frame_item_loading1_big = 2131231234;
  
  public static final int frame_item_loading2_big = 2131231235;
  
  public static final int frame_item_loading3_big = 2131231236;
  
  public static final int frame_item_loading4_big = 2131231237;
  
  public static final int frame_map_icon = 2131231245;
  
  public static final int frame_music_icon = 2131231248;
  
  public static final int frame_my_right_ico = 2131231249;
  
  public static final int frame_no_vip_user_icon = 2131231251;
  
  public static final int frame_notepad_icon = 2131231253;
  
  public static final int frame_online_left_ico = 2131231254;
  
  public static final int frame_other_left_ico = 2131231255;
  
  public static final int frame_pdfreading_icon = 2131231256;
  
  public static final int frame_permission_pop_device_icon = 2131231257;
  
  public static final int frame_permission_pop_storage_icon = 2131231258;
  
  public static final int frame_personal_abstract_left_ico = 2131231259;
  
  public static final int frame_personal_left_ico = 2131231260;
  
  public static final int frame_pre_left_ico = 2131231264;
  
  public static final int frame_privacy_left_ico = 2131231265;
  
  public static final int frame_pro_left_ico = 2131231266;
  
  public static final int frame_prpose_left_ico = 2131231271;
  
  public static final int frame_robot_icon = 2131231273;
  
  public static final int frame_rocommend_left_ico = 2131231274;
  
  public static final int frame_self_insert_bg = 2131231281;
  
  public static final int frame_self_insert_clean_bg = 2131231282;
  
  public static final int frame_self_insert_healthy_bg = 2131231283;
  
  public static final int frame_self_insert_lemonscan_bg = 2131231284;
  
  public static final int frame_self_insert_lock_bg = 2131231285;
  
  public static final int frame_self_insert_mymv_bg = 2131231286;
  
  public static final int frame_self_insert_pdfdoc_bg = 2131231287;
  
  public static final int frame_self_insert_wifi_bg = 2131231289;
  
  public static final int frame_service_left_ico = 2131231290;
  
  public static final int frame_setting_left_ico = 2131231291;
  
  public static final int frame_setting_off = 2131231292;
  
  public static final int frame_setting_on = 2131231293;
  
  public static final int frame_update_left_ico = 2131231312;
  
  public static final int frame_video_icon = 2131231315;
  
  public static final int frame_vip_left_ico = 2131231316;
  
  public static final int frame_vip_user_icon = 2131231318;
  
  public static final int frame_weather_icon = 2131231319;
  
  public static final int gdt = 2131231336;
  
  public static final int gdt_dialog_close = 2131231337;
  
  public static final int gdt_ic_express_pause = 2131231338;
  
  public static final int gdt_ic_express_play = 2131231339;
  
  public static final int healthy_app_logo = 2131231346;
  
  public static final int ic_clock_black_24dp = 2131231377;
  
  public static final int ic_keyboard_black_24dp = 2131231397;
  
  public static final int ic_mtrl_checked_circle = 2131231404;
  
  public static final int ic_mtrl_chip_checked_black = 2131231405;
  
  public static final int ic_mtrl_chip_checked_circle = 2131231406;
  
  public static final int ic_mtrl_chip_close_circle = 2131231407;
  
  public static final int icon_back_black = 2131231427;
  
  public static final int icon_back_normal = 2131231428;
  
  public static final int icon_back_pressed = 2131231430;
  
  public static final int icon_center_pic_logo = 2131231480;
  
  public static final int icon_compliance_star = 2131231491;
  
  public static final int icon_logo_back = 2131231552;
  
  public static final int icon_photo_edit_return = 2131231599;
  
  public static final int icon_photo_edit_return_pressed = 2131231600;
  
  public static final int icon_photo_preview_back = 2131231601;
  
  public static final int icon_white_back = 2131231678;
  
  public static final int imageditor_shape_main_add_native_corner_small = 2131231686;
  
  /**
   * Starts the longest unbroken run in the class: 205 fields from here through kuaishou, valued
   * 2131231714 to 2131231918 (1918 minus 1714 plus 1 is 205), each one higher than the field
   * above.
   */
  public static final int ksad_ad_dislike_bottom = 2131231714;
  
  public static final int ksad_ad_dislike_gray = 2131231715;
  
  public static final int ksad_ad_hand = 2131231716;
  
  public static final int ksad_ad_live_end = 2131231717;
  
  public static final int ksad_api_default_app_icon = 2131231718;
  
  public static final int ksad_arrow_left = 2131231719;
  
  public static final int ksad_author_icon_bg = 2131231720;
  
  public static final int ksad_click_wave_bg = 2131231721;
  
  public static final int ksad_compliance_view_bg = 2131231722;
  
  public static final int ksad_compliance_white_bg = 2131231723;
  
  public static final int ksad_coupon_dialog_action_btn_bg = 2131231724;
  
  public static final int ksad_coupon_dialog_bg = 2131231725;
  
  public static final int ksad_default_app_icon = 2131231726;
  
  public static final int ksad_download_progress_mask_bg = 2131231727;
  
  public static final int ksad_draw_bottom_bg = 2131231728;
  
  public static final int ksad_draw_card_close = 2131231729;
  
  public static final int ksad_draw_card_white_bg = 2131231730;
  
  public static final int ksad_draw_concert_light_bg = 2131231731;
  
  public static final int ksad_draw_convert_light_press = 2131231732;
  
  public static final int ksad_draw_convert_light_unpress = 2131231733;
  
  public static final int ksad_draw_convert_normal_bg = 2131231734;
  
  public static final int ksad_draw_download_progress = 2131231735;
  
  public static final int ksad_feed_app_download_before_bg = 2131231736;
  
  public static final int ksad_feed_download_progress = 2131231737;
  
  public static final int ksad_feed_immerse_image_bg = 2131231738;
  
  public static final int ksad_feed_immerse_video_bg = 2131231739;
  
  public static final int ksad_feed_shake_bg = 2131231740;
  
  public static final int ksad_feed_webview_bg = 2131231741;
  
  public static final int ksad_ic_arrow_right = 2131231742;
  
  public static final int ksad_ic_arrow_right_main_color = 2131231743;
  
  public static final int ksad_ic_clock = 2131231744;
  
  public static final int ksad_ic_clock_grey = 2131231745;
  
  public static final int ksad_ic_default_user_avatar = 2131231746;
  
  public static final int ksad_ic_fire = 2131231747;
  
  public static final int ksad_ic_reflux_recommend = 2131231748;
  
  public static final int ksad_ic_rotate_line = 2131231749;
  
  public static final int ksad_ic_rotate_phone = 2131231750;
  
  public static final int ksad_ic_shake_hand = 2131231751;
  
  public static final int ksad_ic_shake_phone = 2131231752;
  
  public static final int ksad_icon_auto_close = 2131231753;
  
  public static final int ksad_image_player_sweep1 = 2131231754;
  
  public static final int ksad_image_player_sweep2 = 2131231755;
  
  public static final int ksad_install_dialog_bg = 2131231756;
  
  public static final int ksad_install_tips_bg = 2131231757;
  
  public static final int ksad_install_tips_bottom_bg = 2131231758;
  
  public static final int ksad_install_tips_btn_install_bg = 2131231759;
  
  public static final int ksad_install_tips_btn_install_bottom_bg = 2131231760;
  
  public static final int ksad_install_tips_ic_close = 2131231761;
  
  public static final int ksad_interstitial_actionbar_app_progress = 2131231762;
  
  public static final int ksad_interstitial_btn_bg = 2131231763;
  
  public static final int ksad_interstitial_btn_voice = 2131231764;
  
  public static final int ksad_interstitial_btn_watch_continue_bg = 2131231765;
  
  public static final int ksad_interstitial_close = 2131231766;
  
  public static final int ksad_interstitial_intercept_dialog_bg = 2131231767;
  
  public static final int ksad_interstitial_left_arrow = 2131231768;
  
  public static final int ksad_interstitial_left_slide_bg = 2131231769;
  
  public static final int ksad_interstitial_mute = 2131231770;
  
  public static final int ksad_interstitial_playable_timer_bg = 2131231771;
  
  public static final int ksad_interstitial_right_arrow = 2131231772;
  
  public static final int ksad_interstitial_right_slide_bg = 2131231773;
  
  public static final int ksad_interstitial_toast_bg = 2131231774;
  
  public static final int ksad_interstitial_toast_logo = 2131231775;
  
  public static final int ksad_interstitial_unmute = 2131231776;
  
  public static final int ksad_interstitial_video_play = 2131231777;
  
  public static final int ksad_jinniu_light_sweep = 2131231778;
  
  public static final int ksad_ksad_reward_btn_blue_bg = 2131231779;
  
  public static final int ksad_ksad_reward_follow_btn_follow_bg = 2131231780;
  
  public static final int ksad_ksad_reward_follow_btn_follow_unchecked_bg = 2131231781;
  
  public static final int ksad_live_icon_corner_badge_bg = 2131231782;
  
  public static final int ksad_live_top_back = 2131231783;
  
  public static final int ksad_logo_bg_big_radius = 2131231784;
  
  public static final int ksad_logo_gray = 2131231785;
  
  public static final int ksad_logo_white = 2131231786;
  
  public static final int ksad_main_color_card_bg = 2131231787;
  
  public static final int ksad_message_toast_2_bg = 2131231788;
  
  public static final int ksad_message_toast_bg = 2131231789;
  
  public static final int ksad_native_video_duration_bg = 2131231790;
  
  public static final int ksad_navi_back_selector = 2131231791;
  
  public static final int ksad_navi_close_selector = 2131231792;
  
  public static final int ksad_navigation_back = 2131231793;
  
  public static final int ksad_navigation_back_pressed = 2131231794;
  
  public static final int ksad_navigation_close = 2131231795;
  
  public static final int ksad_navigation_close_pressed = 2131231796;
  
  public static final int ksad_notification_control_btn_bg_checked = 2131231797;
  
  public static final int ksad_notification_control_btn_bg_unchecked = 2131231798;
  
  public static final int ksad_notification_default_icon = 2131231799;
  
  public static final int ksad_notification_install_bg = 2131231800;
  
  public static final int ksad_notification_progress = 2131231801;
  
  public static final int ksad_notification_small_icon = 2131231802;
  
  public static final int ksad_page_close = 2131231803;
  
  public static final int ksad_photo_video_play_icon_2 = 2131231804;
  
  public static final int ksad_play_again_dialog_img = 2131231805;
  
  public static final int ksad_play_again_dialog_img_bg = 2131231806;
  
  public static final int ksad_playable_pre_tips_bg = 2131231807;
  
  public static final int ksad_reward_apk_stars_divider = 2131231808;
  
  public static final int ksad_reward_apk_tags_divider = 2131231809;
  
  public static final int ksad_reward_call_bg = 2131231810;
  
  public static final int ksad_reward_card_bg = 2131231811;
  
  public static final int ksad_reward_card_close = 2131231812;
  
  public static final int ksad_reward_card_tag_bg = 2131231813;
  
  public static final int ksad_reward_card_tag_white_bg = 2131231814;
  
  public static final int ksad_reward_deep_task_icon_bg = 2131231815;
  
  public static final int ksad_reward_deep_task_view_bg = 2131231816;
  
  public static final int ksad_reward_follow_add = 2131231817;
  
  public static final int ksad_reward_follow_arrow_down = 2131231818;
  
  public static final int ksad_reward_gift = 2131231819;
  
  public static final int ksad_reward_install_btn_bg = 2131231820;
  
  public static final int ksad_reward_jinniu_close = 2131231821;
  
  public static final int ksad_reward_live_action_bottom_bg = 2131231822;
  
  public static final int ksad_reward_live_app_download_bg = 2131231823;
  
  public static final int ksad_reward_live_download_progress = 2131231824;
  
  public static final int ksad_reward_live_end_bottom_action_btn_bg = 2131231825;
  
  public static final int ksad_reward_live_end_bottom_bg = 2131231826;
  
  public static final int ksad_reward_live_end_bottom_des_btn_bg = 2131231827;
  
  public static final int ksad_reward_open_land_page_time_bg = 2131231828;
  
  public static final int ksad_reward_order_card_coupon_divider = 2131231829;
  
  public static final int ksad_reward_origrin_live_actionbar_bg = 2131231830;
  
  public static final int ksad_reward_origrin_live_button_bg = 2131231831;
  
  public static final int ksad_reward_preview_bottom_bg = 2131231832;
  
  public static final int ksad_reward_preview_close = 2131231833;
  
  public static final int ksad_reward_preview_top_gift = 2131231834;
  
  public static final int ksad_reward_preview_topbar_progress = 2131231835;
  
  public static final int ksad_reward_red_right_arrow = 2131231836;
  
  public static final int ksad_reward_reflux_recommand = 2131231837;
  
  public static final int ksad_reward_reflux_title_close = 2131231838;
  
  public static final int ksad_reward_step_big_icon_forground = 2131231839;
  
  public static final int ksad_reward_step_icon_bg_unchecked = 2131231840;
  
  public static final int ksad_reward_step_icon_checked = 2131231841;
  
  public static final int ksad_reward_task_dialog_bg = 2131231842;
  
  public static final int ksad_sdk_logo = 2131231843;
  
  public static final int ksad_seconed_confirm_bg = 2131231844;
  
  public static final int ksad_seekbar_btn_slider = 2131231845;
  
  public static final int ksad_seekbar_btn_slider_gray = 2131231846;
  
  public static final int ksad_shake_center_bg = 2131231847;
  
  public static final int ksad_shake_layout_bg = 2131231848;
  
  public static final int ksad_shake_tips_bg = 2131231849;
  
  public static final int ksad_shake_tips_icon_bg = 2131231850;
  
  public static final int ksad_skip_view_bg = 2131231851;
  
  public static final int ksad_slide_hand = 2131231852;
  
  public static final int ksad_slide_hand_bg = 2131231853;
  
  public static final int ksad_splash_actionbar_bg = 2131231854;
  
  public static final int ksad_splash_bg_slide = 2131231855;
  
  public static final int ksad_splash_default_bgimg = 2131231856;
  
  public static final int ksad_splash_default_icon = 2131231857;
  
  public static final int ksad_splash_endcard_btn_bg = 2131231858;
  
  public static final int ksad_splash_endcard_close = 2131231859;
  
  public static final int ksad_splash_endcard_close_bg = 2131231860;
  
  public static final int ksad_splash_endcard_giftbox = 2131231861;
  
  public static final int ksad_splash_endcard_title = 2131231862;
  
  public static final int ksad_splash_float_white_bg = 2131231863;
  
  public static final int ksad_splash_hand = 2131231864;
  
  public static final int ksad_splash_hand_lb = 2131231865;
  
  public static final int ksad_splash_hand_lt = 2131231866;
  
  public static final int ksad_splash_hand_rb = 2131231867;
  
  public static final int ksad_splash_hand_rt = 2131231868;
  
  public static final int ksad_splash_logo = 2131231869;
  
  public static final int ksad_splash_logo_bg = 2131231870;
  
  public static final int ksad_splash_mute = 2131231871;
  
  public static final int ksad_splash_mute_pressed = 2131231872;
  
  public static final int ksad_splash_side_bg = 2131231873;
  
  public static final int ksad_splash_sound_selector = 2131231874;
  
  public static final int ksad_splash_unmute = 2131231875;
  
  public static final int ksad_splash_unmute_pressed = 2131231876;
  
  public static final int ksad_splash_vplus_close = 2131231877;
  
  public static final int ksad_split_mini_video_close_btn = 2131231878;
  
  public static final int ksad_star_checked = 2131231879;
  
  public static final int ksad_star_half = 2131231880;
  
  public static final int ksad_star_unchecked = 2131231881;
  
  public static final int ksad_tips_card_bg = 2131231882;
  
  public static final int ksad_toast_corner_bg = 2131231883;
  
  public static final int ksad_toast_text = 2131231884;
  
  public static final int ksad_video_actionbar_app_progress = 2131231885;
  
  public static final int ksad_video_actionbar_cover_bg = 2131231886;
  
  public static final int ksad_video_actionbar_cover_normal = 2131231887;
  
  public static final int ksad_video_actionbar_cover_pressed = 2131231888;
  
  public static final int ksad_video_actionbar_h5_bg = 2131231889;
  
  public static final int ksad_video_app_12_bg = 2131231890;
  
  public static final int ksad_video_app_16_bg = 2131231891;
  
  public static final int ksad_video_app_20_bg = 2131231892;
  
  public static final int ksad_video_btn_bg = 2131231893;
  
  public static final int ksad_video_closedialog_bg = 2131231894;
  
  public static final int ksad_video_install_bg = 2131231895;
  
  public static final int ksad_video_play_165 = 2131231896;
  
  public static final int ksad_video_play_176 = 2131231897;
  
  public static final int ksad_video_player_back_btn = 2131231898;
  
  public static final int ksad_video_player_exit_fullscreen_btn = 2131231899;
  
  public static final int ksad_video_player_fullscreen_btn = 2131231900;
  
  public static final int ksad_video_player_pause_btn = 2131231901;
  
  public static final int ksad_video_player_pause_center = 2131231902;
  
  public static final int ksad_video_player_play_btn = 2131231903;
  
  public static final int ksad_video_progress = 2131231904;
  
  public static final int ksad_video_progress_normal = 2131231905;
  
  public static final int ksad_video_reward_deep_task_icon = 2131231906;
  
  public static final int ksad_video_reward_icon = 2131231907;
  
  public static final int ksad_video_skip_icon = 2131231908;
  
  public static final int ksad_video_sound_close = 2131231909;
  
  public static final int ksad_video_sound_open = 2131231910;
  
  public static final int ksad_video_sound_selector = 2131231911;
  
  public static final int ksad_web_exit_intercept_dialog_bg = 2131231912;
  
  public static final int ksad_web_exit_intercept_negative_btn_bg = 2131231913;
  
  public static final int ksad_web_exit_intercept_positive_btn_bg = 2131231914;
  
  public static final int ksad_web_reward_task_img = 2131231915;
  
  public static final int ksad_web_reward_task_text_bg = 2131231916;
  
  public static final int ksad_web_tip_bar_close_button = 2131231917;
  
  public static final int kuaishou = 2131231918;
  
  /**
   * Resumes after a gap: kuaishou ends the previous run at 2131231918 and this field holds
   * 2131231923, 5 higher.
   */
  public static final int layer_splash_bg = 2131231923;
  
  public static final int lemon_scan_app_logo = 2131231924;
  
  public static final int live_loading_anim = 2131231925;
  
  public static final int live_loading_background = 2131231926;
  
  public static final int lock_app_logo = 2131231930;
  
  public static final int lock_perssion_battery_one = 2131231931;
  
  public static final int lock_perssion_battery_two = 2131231932;
  
  public static final int lock_perssion_selfstarting = 2131231933;
  
  public static final int material_cursor_drawable = 2131231966;
  
  public static final int material_ic_calendar_black_24dp = 2131231967;
  
  public static final int material_ic_clear_black_24dp = 2131231968;
  
  public static final int material_ic_edit_black_24dp = 2131231969;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231970;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231971;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231972;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231973;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 2131231974;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 2131231975;
  
  public static final int mg_frame_vip_user_icon = 2131231976;
  
  public static final int mg_mg_pdf_icon = 2131231991;
  
  public static final int mg_my_hd_scan_icon = 2131231994;
  
  public static final int mg_my_more_icon = 2131231995;
  
  public static final int mg_my_pdf_super_icon = 2131231998;
  
  public static final int mg_my_pic_icon = 2131231999;
  
  public static final int mg_scan_app_logo = 2131232001;
  
  public static final int mtrl_dialog_background = 2131232016;
  
  public static final int mtrl_dropdown_arrow = 2131232017;
  
  public static final int mtrl_ic_arrow_drop_down = 2131232018;
  
  public static final int mtrl_ic_arrow_drop_up = 2131232019;
  
  public static final int mtrl_ic_cancel = 2131232020;
  
  public static final int mtrl_ic_error = 2131232024;
  
  public static final int mtrl_popupmenu_background = 2131232027;
  
  public static final int mtrl_tabs_default_indicator = 2131232041;
  
  public static final int mymv_app_logo = 2131232047;
  
  public static final int native_ad_close = 2131232048;
  
  public static final int navigation_empty_icon = 2131232051;
  
  public static final int new_top_vip_bg = 2131232054;
  
  /**
   * Twelve notification fields from here to notify_panel_notification_icon_bg hold consecutive
   * values 2131232059 to 2131232070.
   */
  public static final int notification_action_background = 2131232059;
  
  public static final int notification_bg = 2131232060;
  
  public static final int notification_bg_low = 2131232061;
  
  public static final int notification_bg_low_normal = 2131232062;
  
  public static final int notification_bg_low_pressed = 2131232063;
  
  public static final int notification_bg_normal = 2131232064;
  
  public static final int notification_bg_normal_pressed = 2131232065;
  
  public static final int notification_icon_background = 2131232066;
  
  public static final int notification_template_icon_bg = 2131232067;
  
  public static final int notification_template_icon_low_bg = 2131232068;
  
  public static final int notification_tile_bg = 2131232069;
  
  public static final int notify_panel_notification_icon_bg = 2131232070;
  
  public static final int pdf_document_app_logo = 2131232100;
  
  public static final int permission_all_file_bg = 2131232138;
  
  public static final int permission_click_ico = 2131232139;
  
  public static final int permission_corner_100_fd87aa_shape = 2131232140;
  
  public static final int permission_data_bottom = 2131232141;
  
  public static final int permission_data_jt_ico = 2131232142;
  
  public static final int permission_data_top_clean = 2131232143;
  
  public static final int permission_data_top_persuade = 2131232144;
  
  public static final int permission_data_top_pic_delete = 2131232145;
  
  public static final int permission_data_top_restore = 2131232146;
  
  public static final int permission_file_access_switch = 2131232147;
  
  public static final int permission_file_pdf_switch = 2131232148;
  
  public static final int permission_icon_limit_img = 2131232149;
  
  public static final int permission_lock_img = 2131232150;
  
  public static final int permission_solid_386af6_big = 2131232151;
  
  public static final int permission_stroke_ffffff_corners_big = 2131232152;
  
  public static final int pic_app_logo = 2131232164;
  
  public static final int pic_scrollbar_icon = 2131232220;
  
  public static final int pic_vip_normal_logo = 2131232237;
  
  public static final int pic_vip_press_logo = 2131232238;
  
  public static final int picker_checkbox_selector_bg = 2131232244;
  
  public static final int picker_crop_16_9_selector = 2131232245;
  
  public static final int picker_crop_1_1_selector = 2131232246;
  
  public static final int picker_rounded_filter_background = 2131232247;
  
  public static final int picker_selector_list_item_bg = 2131232248;
  
  public static final int picker_solid_dbdbff_corners_6 = 2131232249;
  
  public static final int picmonkey_app_logo = 2131232250;
  
  /**
   * Starts a run of 102 consecutive values, 2131232265 to 2131232366, ending at public_setting;
   * the run covers every public_ field listed up to that point.
   */
  public static final int public_album_recovery_confirm_delete_icon = 2131232265;
  
  public static final int public_album_recovery_confirm_message_icon = 2131232266;
  
  public static final int public_arrow_right_icon = 2131232267;
  
  public static final int public_arrow_to_right_grey_icon = 2131232268;
  
  public static final int public_arrow_to_right_icon = 2131232269;
  
  public static final int public_bg_oval_f0f6ff = 2131232270;
  
  public static final int public_bg_shape_corner_100_solid_807eff = 2131232271;
  
  public static final int public_bg_shape_corner_100_solid_b77900 = 2131232272;
  
  public static final int public_bg_shape_corner_100_solid_fab7235 = 2131232273;
  
  public static final int public_bg_shape_corner_100_solid_fe912d = 2131232274;
  
  public static final int public_bg_shape_corner_100_solid_ffdc24 = 2131232275;
  
  public static final int public_black_back_selector = 2131232276;
  
  public static final int public_btn_left_round_4dffffff_middle = 2131232277;
  
  public static final int public_btn_left_round_ccd8fd_middle = 2131232278;
  
  public static final int public_btn_left_round_ffffff_middle = 2131232279;
  
  public static final int public_btn_round_border_000000 = 2131232280;
  
  public static final int public_btn_round_border_c9d6fd_middle = 2131232281;
  
  public static final int public_btn_round_border_e9d0a8_middle = 2131232282;
  
  public static final int public_btn_round_border_fe994f_fb4848_middle = 2131232283;
  
  public static final int public_btn_round_border_middle = 2131232284;
  
  public static final int public_btn_round_border_middle_386af6 = 2131232285;
  
  public static final int public_btn_round_border_middle_73edfc_to_c83aff = 2131232286;
  
  public static final int public_btn_round_border_middle_ffdc24 = 2131232287;
  
  public static final int public_btn_round_border_user_renewal = 2131232288;
  
  public static final int public_btn_top_round_border_minimum = 2131232289;
  
  public static final int public_circle_arrow_left = 2131232290;
  
  public static final int public_circle_arrow_right = 2131232291;
  
  public static final int public_circle_ffffff_2_807eff = 2131232292;
  
  public static final int public_circle_loading_ani = 2131232293;
  
  public static final int public_click_ripple_effect_item = 2131232294;
  
  public static final int public_clip_content_bg = 2131232295;
  
  public static final int public_close_grey_icon = 2131232296;
  
  public static final int public_close_ico = 2131232297;
  
  public static final int public_default_black_placeholder = 2131232298;
  
  public static final int public_default_gray_placeholder = 2131232299;
  
  public static final int public_dot_style = 2131232300;
  
  public static final int public_finish_content_icon = 2131232301;
  
  public static final int public_fix_net_icon = 2131232302;
  
  public static final int public_flow_checxbox_selector = 2131232303;
  
  public static final int public_free_popup_icon = 2131232304;
  
  public static final int public_fresh_net_icon = 2131232305;
  
  public static final int public_gradient_3d4256_252432_small = 2131232306;
  
  public static final int public_gradient_afaeff_to_ffffff_corners_8 = 2131232307;
  
  public static final int public_gradient_alpha_0_60_black = 2131232308;
  
  public static final int public_gradient_e9c893_fee7c7 = 2131232309;
  
  public static final int public_gradient_f0d1de_feecc5 = 2131232310;
  
  public static final int public_gradient_ffffff = 2131232311;
  
  public static final int public_gradient_solid_ffe454_stroke_ffab2d = 2131232312;
  
  public static final int public_gridview_icon = 2131232313;
  
  public static final int public_ic_arrow_back_white_24dp = 2131232314;
  
  public static final int public_ic_empty_picture = 2131232315;
  
  public static final int public_icon_no_net = 2131232316;
  
  public static final int public_icon_shimmer = 2131232317;
  
  public static final int public_item_right_arrow = 2131232318;
  
  public static final int public_left_black_back_icon = 2131232319;
  
  public static final int public_left_white_back_icon = 2131232320;
  
  public static final int public_line = 2131232321;
  
  public static final int public_line_drawable = 2131232322;
  
  public static final int public_listview_icon = 2131232323;
  
  public static final int public_loading = 2131232324;
  
  public static final int public_loading_ani = 2131232325;
  
  public static final int public_main_bg_round_border_32bd7b = 2131232326;
  
  public static final int public_mg_myframe_bg_small = 2131232327;
  
  public static final int public_my_change_icon = 2131232328;
  
  public static final int public_my_hd_repair_icon = 2131232329;
  
  public static final int public_my_msg_icon = 2131232330;
  
  public static final int public_my_old_repair_icon = 2131232331;
  
  public static final int public_my_pic_icon = 2131232332;
  
  public static final int public_my_privacy_icon = 2131232333;
  
  public static final int public_my_small_repair_icon = 2131232334;
  
  public static final int public_my_uneffect_repair_icon = 2131232335;
  
  public static final int public_myframe_bg_small = 2131232336;
  
  public static final int public_myframe_copy_name = 2131232337;
  
  public static final int public_normalbtn_bg_white_theme = 2131232338;
  
  public static final int public_notice_tip_icon = 2131232339;
  
  public static final int public_per_battery_left_icon = 2131232340;
  
  public static final int public_per_bckgroundpopup_left_icon = 2131232341;
  
  public static final int public_per_camera_left_icon = 2131232342;
  
  public static final int public_per_gprs_left_icon = 2131232343;
  
  public static final int public_per_othersofttop_left_icon = 2131232344;
  
  public static final int public_per_phone_left_icon = 2131232345;
  
  public static final int public_per_selfstarting_left_icon = 2131232346;
  
  public static final int public_per_storage_left_icon = 2131232347;
  
  public static final int public_per_usageaccess_left_icon = 2131232348;
  
  public static final int public_per_voice_left_icon = 2131232349;
  
  public static final int public_perm_icon_switch_off = 2131232350;
  
  public static final int public_perm_icon_switch_on = 2131232351;
  
  public static final int public_perssion_num_ico = 2131232352;
  
  public static final int public_pic_theme_small_corner = 2131232353;
  
  public static final int public_scrollbar_height = 2131232354;
  
  public static final int public_selectbackground_bottom_cornes_big = 2131232355;
  
  public static final int public_selectbackground_bottom_cornes_middle = 2131232356;
  
  public static final int public_selectbackground_bottom_cornes_small = 2131232357;
  
  public static final int public_selectbackground_cornes_big = 2131232358;
  
  public static final int public_selectbackground_cornes_middle = 2131232359;
  
  public static final int public_selectbackground_cornes_small = 2131232360;
  
  public static final int public_selectbackground_left_round_middle = 2131232361;
  
  public static final int public_selectbackground_top_cornes_big = 2131232362;
  
  public static final int public_selectbackground_top_cornes_middle = 2131232363;
  
  public static final int public_selectbackground_top_cornes_minimum = 2131232364;
  
  public static final int public_selectbackground_top_cornes_small = 2131232365;
  
  public static final int public_setting = 2131232366;
  
  /**
   * Value 2131232367 is skipped: public_setting holds 2131232366 and this field 2131232368. From
   * here to public_white_back_selector the 94 fields are again consecutive, up to 2131232461.
   */
  public static final int public_shape_corner_middle_stroke_333333 = 2131232368;
  
  public static final int public_shape_corner_middle_stroke_666666 = 2131232369;
  
  public static final int public_shape_corner_middle_stroke_807eff = 2131232370;
  
  public static final int public_shape_corner_middle_stroke_f0f6ff = 2131232371;
  
  public static final int public_shape_corner_mini_stroke_999999 = 2131232372;
  
  public static final int public_shape_corner_mini_stroke_f1f1f1 = 2131232373;
  
  public static final int public_shape_corner_small_stroke_ebebeb = 2131232374;
  
  public static final int public_shape_ebebeb_corner_samll = 2131232375;
  
  public static final int public_shape_fff5e9_corner_small = 2131232376;
  
  public static final int public_shape_ffffff_corner_samll = 2131232377;
  
  public static final int public_solid_1e69eb_corners_big = 2131232378;
  
  public static final int public_solid_32bd7b_corners_20 = 2131232379;
  
  public static final int public_solid_333333_corner_5 = 2131232380;
  
  public static final int public_solid_3333ff_corners_middle_half_left = 2131232381;
  
  public static final int public_solid_386af6_corner_small = 2131232382;
  
  public static final int public_solid_386af6_corners_big = 2131232383;
  
  public static final int public_solid_386af6_corners_medium = 2131232384;
  
  public static final int public_solid_386af6_corners_middle = 2131232385;
  
  public static final int public_solid_386af6_corners_top_small = 2131232386;
  
  public static final int public_solid_3cc152_corners_big = 2131232387;
  
  public static final int public_solid_3d4256_corners_small = 2131232388;
  
  public static final int public_solid_4a4a4a_corners_small = 2131232389;
  
  public static final int public_solid_63638d_corners_small = 2131232390;
  
  public static final int public_solid_63638d_top_corners_small = 2131232391;
  
  public static final int public_solid_66000000_corners_big = 2131232392;
  
  public static final int public_solid_66000000_corners_small = 2131232393;
  
  public static final int public_solid_70black_corners_small = 2131232394;
  
  public static final int public_solid_807eff_corners_20 = 2131232395;
  
  public static final int public_solid_807eff_corners_big = 2131232396;
  
  public static final int public_solid_807eff_corners_middle = 2131232397;
  
  public static final int public_solid_807eff_corners_small = 2131232398;
  
  public static final int public_solid_99000000_middle = 2131232399;
  
  public static final int public_solid_alpha_black_corner_5 = 2131232400;
  
  public static final int public_solid_alpha_theme_corners_middle = 2131232401;
  
  public static final int public_solid_cccccc_corners_big = 2131232402;
  
  public static final int public_solid_cccccc_corners_middle = 2131232403;
  
  public static final int public_solid_cccccc_corners_mini = 2131232404;
  
  public static final int public_solid_d23314a_corners_middle = 2131232405;
  
  public static final int public_solid_d93801_corners_middle = 2131232406;
  
  public static final int public_solid_d93801_corners_mini = 2131232407;
  
  public static final int public_solid_e38b24_corners_big = 2131232408;
  
  public static final int public_solid_e38b24_corners_middle_half_left = 2131232409;
  
  public static final int public_solid_e38b24_oval = 2131232410;
  
  public static final int public_solid_ececec_corner_middle = 2131232411;
  
  public static final int public_solid_f1f1f1_corners_big = 2131232412;
  
  public static final int public_solid_f1f1f1_corners_minum = 2131232413;
  
  public static final int public_solid_f1f1f1_corners_small = 2131232414;
  
  public static final int public_solid_f4f4ff_minimum = 2131232415;
  
  public static final int public_solid_f4f4ff_stroke_df17ff_minimum = 2131232416;
  
  public static final int public_solid_f5cdbf_corners_big = 2131232417;
  
  public static final int public_solid_f5f7f8_corners_big = 2131232418;
  
  public static final int public_solid_f5f7fb_corners_mimimum = 2131232419;
  
  public static final int public_solid_f8f8ff_corners_middle = 2131232420;
  
  public static final int public_solid_f8f9ff_corners_small = 2131232421;
  
  public static final int public_solid_fbe5e3_dd6961_corners_small = 2131232422;
  
  public static final int public_solid_ff9c15_corners_small = 2131232423;
  
  public static final int public_solid_ffe9e9_stroke_f23f14_minimum = 2131232424;
  
  public static final int public_solid_ffecd2_corners_small = 2131232425;
  
  public static final int public_solid_ffefef_corners_mimimum = 2131232426;
  
  public static final int public_solid_fff2df_corners_mimimum = 2131232427;
  
  public static final int public_solid_ffffff_000000_corners_small = 2131232428;
  
  public static final int public_solid_ffffff_bottom_corners_middle = 2131232429;
  
  public static final int public_solid_ffffff_corners_big = 2131232430;
  
  public static final int public_solid_ffffff_corners_middle = 2131232431;
  
  public static final int public_solid_ffffff_corners_mimimum = 2131232432;
  
  public static final int public_solid_ffffff_corners_small = 2131232433;
  
  public static final int public_solid_ffffff_stroke_08080035_corners_small = 2131232434;
  
  public static final int public_solid_ffffff_stroke_666666_small = 2131232435;
  
  public static final int public_solid_ffffff_stroke_no_small = 2131232436;
  
  public static final int public_solid_ffffff_top_corners_medium = 2131232437;
  
  public static final int public_solid_ffffff_top_corners_middle = 2131232438;
  
  public static final int public_solid_ffffff_top_corners_small = 2131232439;
  
  public static final int public_solid_pic_to_pdf_cccccc_corners_big = 2131232440;
  
  public static final int public_solid_pic_to_pdf_corners_big = 2131232441;
  
  public static final int public_solid_theme_corner_small = 2131232442;
  
  public static final int public_solid_theme_corners_middle = 2131232443;
  
  public static final int public_solid_trans_corners_top_big = 2131232444;
  
  public static final int public_splash_bg = 2131232445;
  
  public static final int public_storage_permission_ico = 2131232446;
  
  public static final int public_stroke_1654ff_solid_ffffff_corners_middle = 2131232447;
  
  public static final int public_success_dialog_ico = 2131232448;
  
  public static final int public_thumb = 2131232449;
  
  public static final int public_thumb_drawable = 2131232450;
  
  public static final int public_transarent_drawable = 2131232451;
  
  public static final int public_vip_bg = 2131232452;
  
  public static final int public_vip_bg_small = 2131232453;
  
  public static final int public_vip_for_repair_success_bg_small = 2131232454;
  
  public static final int public_vip_logo = 2131232455;
  
  public static final int public_vip_pay_novip_middle_bg = 2131232456;
  
  public static final int public_vip_pay_novip_small_bg = 2131232457;
  
  public static final int public_vip_selector = 2131232458;
  
  public static final int public_vip_selete_checkbox = 2131232459;
  
  public static final int public_vip_success_bg_small = 2131232460;
  
  public static final int public_white_back_selector = 2131232461;
  
  /**
   * Jumps by 106 from public_white_back_selector at 2131232461 to 2131232567, the widest step
   * between neighbouring fields in this stretch of the list.
   */
  public static final int rounded_gold_button = 2131232567;
  
  public static final int rounded_gray_background = 2131232568;
  
  public static final int rounded_take_photo_background = 2131232574;
  
  public static final int rounded_wechat_background = 2131232575;
  
  public static final int splash_app_logo = 2131232636;
  
  public static final int splash_logo = 2131232637;
  
  public static final int star_app_logo = 2131232659;
  
  public static final int tooltip_frame_dark = 2131232957;
  
  public static final int tooltip_frame_light = 2131232958;
  
  public static final int top_vip_count_titls_bg = 2131232966;
  
  public static final int toutiao = 2131232967;
  
  /**
   * The 21 fields from here through ttdownloader_icon_yes are consecutive, 2131232971 to
   * 2131232991.
   */
  public static final int tt_appdownloader_action_bg = 2131232971;
  
  public static final int tt_appdownloader_action_new_bg = 2131232972;
  
  public static final int tt_appdownloader_ad_detail_download_progress = 2131232973;
  
  public static final int tt_appdownloader_detail_download_success_bg = 2131232974;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal = 2131232975;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal_new = 2131232976;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal_night = 2131232977;
  
  public static final int tt_gdt_logo = 2131232978;
  
  public static final int tt_ks_logo = 2131232979;
  
  public static final int tt_video_close = 2131232980;
  
  public static final int ttdownloader_bg_appinfo_btn = 2131232981;
  
  public static final int ttdownloader_bg_appinfo_dialog = 2131232982;
  
  public static final int ttdownloader_bg_button_blue_corner = 2131232983;
  
  public static final int ttdownloader_bg_kllk_btn1 = 2131232984;
  
  public static final int ttdownloader_bg_kllk_btn2 = 2131232985;
  
  public static final int ttdownloader_bg_transparent = 2131232986;
  
  public static final int ttdownloader_bg_white_corner = 2131232987;
  
  public static final int ttdownloader_dash_line = 2131232988;
  
  public static final int ttdownloader_icon_back_arrow = 2131232989;
  
  public static final int ttdownloader_icon_download = 2131232990;
  
  public static final int ttdownloader_icon_yes = 2131232991;
  
  public static final int umeng_push_notification_default_small_icon = 2131232994;
  
  public static final int utils_toast_bg = 2131233010;
  
  public static final int vip_free_select_checkbox_unchecked = 2131233034;
  
  /**
   * These eight fields take 2131233035 to 2131233042 in the alphabetical order of the spelled
   * numbers in their names (eight, five, four, one, seven, six, three, two), not in counting
   * order; for example vip_func_one_icon is 2131233038 and vip_func_eight_icon is the smallest,
   * 2131233035.
   */
  public static final int vip_func_eight_icon = 2131233035;
  
  public static final int vip_func_five_icon = 2131233036;
  
  public static final int vip_func_four_icon = 2131233037;
  
  public static final int vip_func_one_icon = 2131233038;
  
  public static final int vip_func_seven_icon = 2131233039;
  
  public static final int vip_func_six_icon = 2131233040;
  
  public static final int vip_func_three_icon = 2131233041;
  
  public static final int vip_func_two_icon = 2131233042;
  
  public static final int vip_gradient_3d4256_252432_small = 2131233044;
  
  public static final int vip_power_bg = 2131233075;
  
  public static final int vip_power_icon = 2131233076;
  
  public static final int vip_select_checkbox_checked = 2131233086;
  
  public static final int vip_select_checkbox_unchecked = 2131233087;
  
  public static final int vip_unlimited_use = 2131233108;
  
  public static final int vip_vip_right_bg = 2131233114;
  
  public static final int vip_vip_top_bg = 2131233115;
  
  public static final int wifi_app_logo = 2131233132;
  
  /**
   * Last and largest value, 2131233140. It sits 16250507 below Integer.MAX_VALUE (2147483647), so
   * every field here is a positive int. Across all 740 fields the values span 2131230763 to
   * 2131233140, that is, 2378 possible numbers, which is why the gaps between neighbours vary.
   */
  public static final int wxclean_checkbox_checked = 2131233140;
  
  /**
   * Private and empty, so no code outside the class can create an instance; all access goes
   * through the static constants.
   */
  private R$drawable() {}
}
