/*
 * Maps each string resource name to the int identifier that Android lookups such as
 * Context.getString or Resources.getString take, one public static final int per string. Most
 * fields get their value in the declaration. The fields declared without a value near the end are
 * filled in by the static initializer, which runs once when the class is first initialized. Across
 * both groups the values rise with the ASCII order of the names, uppercase first, so the
 * static-block values fill the gaps left in the literal sequence. The class holds no other state
 * and has no usable instances.
 */
package com.dranemex.module.picrepair;

/**
 * Final, with only a private constructor, so nothing can subclass it or create instances. Callers
 * read the fields statically, as R$string.app_name, and the class exists only as a namespace for
 * these identifiers.
 */
public final class R$string {
  /**
   * Each value here is only an identifier; the text is resolved at runtime through the package's
   * resources. A lookup with a value that names no string in the running package throws
   * Resources.NotFoundException, so a wrong value fails when it is used, not when the code is
   * built. Uppercase letters sort before lowercase, which is why these four names hold the lowest
   * values, 0x7f130000 through 0x7f130003, ahead of every abc_ entry.
   */
  public static final int BaiDu_SOFT_ID = 0x7f130000;

  public static final int GDT_SOFT_ID = 0x7f130001;

  public static final int KuaiShou_SOFT_ID = 0x7f130002;

  public static final int TouTiao_SOFT_ID = 0x7f130003;

  /**
   * Every field that has its value in the declaration is a compile-time constant, so javac copies
   * the number into each class that reads it. If a value here changes, those readers see the new
   * number only after they are recompiled as well.
   */
  public static final int abc_action_bar_home_description = 0x7f130004;

  public static final int abc_action_bar_up_description = 0x7f130005;

  public static final int abc_action_menu_overflow_description = 0x7f130006;

  public static final int abc_action_mode_done = 0x7f130007;

  public static final int abc_activity_chooser_view_see_all = 0x7f130008;

  public static final int abc_activitychooserview_choose_application = 0x7f130009;

  public static final int abc_capital_off = 0x7f13000a;

  public static final int abc_capital_on = 0x7f13000b;

  public static final int abc_menu_alt_shortcut_label = 0x7f13000c;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f13000d;

  public static final int abc_menu_delete_shortcut_label = 0x7f13000e;

  public static final int abc_menu_enter_shortcut_label = 0x7f13000f;

  public static final int abc_menu_function_shortcut_label = 0x7f130010;

  public static final int abc_menu_meta_shortcut_label = 0x7f130011;

  public static final int abc_menu_shift_shortcut_label = 0x7f130012;

  public static final int abc_menu_space_shortcut_label = 0x7f130013;

  public static final int abc_menu_sym_shortcut_label = 0x7f130014;

  public static final int abc_prepend_shortcut_label = 0x7f130015;

  public static final int abc_search_hint = 0x7f130016;

  public static final int abc_searchview_description_clear = 0x7f130017;

  public static final int abc_searchview_description_query = 0x7f130018;

  public static final int abc_searchview_description_search = 0x7f130019;

  public static final int abc_searchview_description_submit = 0x7f13001a;

  public static final int abc_searchview_description_voice = 0x7f13001b;

  public static final int abc_shareactionprovider_share_with = 0x7f13001c;

  public static final int abc_shareactionprovider_share_with_application = 0x7f13001d;

  public static final int abc_toolbar_collapse_description = 0x7f13001e;

  /**
   * accelerate_button_text is 0x7f13001f and the next field, ad, is 0x7f130021, so no field here
   * holds 0x7f130020. Values cannot be worked out by counting from a neighbour; refer to each
   * string by its field name.
   */
  public static final int accelerate_button_text = 0x7f13001f;

  public static final int ad = 0x7f130021;

  public static final int advertiser_bd = 0x7f130022;

  public static final int advertiser_gdt = 0x7f130023;

  public static final int advertiser_ks = 0x7f130024;

  public static final int advertiser_tt = 0x7f130025;

  /**
   * Comparing two of these ints only shows whether they name the same resource, not whether the
   * two texts are equal. To compare or show the text, resolve it through a Context or Resources
   * first.
   */
  public static final int app_name = 0x7f130028;

  public static final int app_psermissions = 0x7f130029;

  public static final int app_user_agreement_url = 0x7f13002a;

  public static final int appbar_scrolling_view_behavior = 0x7f13002b;

  public static final int balanced_text = 0x7f13002d;

  public static final int bottom_sheet_behavior = 0x7f13002f;

  public static final int bottomsheet_action_expand_halfway = 0x7f130032;

  public static final int brvah_load_complete = 0x7f130035;

  public static final int brvah_load_end = 0x7f130036;

  public static final int brvah_load_failed = 0x7f130037;

  public static final int brvah_loading = 0x7f130038;

  public static final int bt_pay_action = 0x7f130039;

  public static final int channel_id = 0x7f130040;

  public static final int character_counter_content_description = 0x7f130041;

  public static final int character_counter_overflowed_content_description = 0x7f130042;

  public static final int character_counter_pattern = 0x7f130043;

  public static final int clean_ad_appinfo_ad_permission_tips = 0x7f130048;

  public static final int clean_ad_appinfo_ad_source_tips = 0x7f130049;

  public static final int clear_text_end_icon_content_description = 0x7f13004a;

  public static final int click_to_check_more = 0x7f13004b;

  public static final int coid = 0x7f13004d;

  public static final int common_behavior = 0x7f13004e;

  public static final int congestion_text = 0x7f130055;

  public static final int contact_customer_msg = 0x7f130056;

  public static final int cut_queue_msg = 0x7f1300a1;

  public static final int error_icon_content_description = 0x7f1300aa;

  /**
   * The exo_controls_ entries run without a gap from 0x7f1300ac to 0x7f1300c6: 0xc6 − 0xac is 26,
   * so there are 27 fields. The value just below them, 0x7f1300ab, belongs to
   * examine_violation_msg, which is set in the static initializer because "exa" sorts before
   * "exo".
   */
  public static final int exo_controls_cc_disabled_description = 0x7f1300ac;

  public static final int exo_controls_cc_enabled_description = 0x7f1300ad;

  public static final int exo_controls_custom_playback_speed = 0x7f1300ae;

  public static final int exo_controls_fastforward_description = 0x7f1300af;

  public static final int exo_controls_fullscreen_enter_description = 0x7f1300b0;

  public static final int exo_controls_fullscreen_exit_description = 0x7f1300b1;

  public static final int exo_controls_hide = 0x7f1300b2;

  public static final int exo_controls_next_description = 0x7f1300b3;

  public static final int exo_controls_overflow_hide_description = 0x7f1300b4;

  public static final int exo_controls_overflow_show_description = 0x7f1300b5;

  public static final int exo_controls_pause_description = 0x7f1300b6;

  public static final int exo_controls_play_description = 0x7f1300b7;

  public static final int exo_controls_playback_speed = 0x7f1300b8;

  public static final int exo_controls_playback_speed_normal = 0x7f1300b9;

  public static final int exo_controls_previous_description = 0x7f1300ba;

  public static final int exo_controls_repeat_all_description = 0x7f1300bb;

  public static final int exo_controls_repeat_off_description = 0x7f1300bc;

  public static final int exo_controls_repeat_one_description = 0x7f1300bd;

  public static final int exo_controls_rewind_description = 0x7f1300be;

  public static final int exo_controls_seek_bar_description = 0x7f1300bf;

  public static final int exo_controls_settings_description = 0x7f1300c0;

  public static final int exo_controls_show = 0x7f1300c1;

  public static final int exo_controls_shuffle_off_description = 0x7f1300c2;

  public static final int exo_controls_shuffle_on_description = 0x7f1300c3;

  public static final int exo_controls_stop_description = 0x7f1300c4;

  public static final int exo_controls_time_placeholder = 0x7f1300c5;

  public static final int exo_controls_vr_description = 0x7f1300c6;

  public static final int exo_download_completed = 0x7f1300c7;

  public static final int exo_download_description = 0x7f1300c8;

  public static final int exo_download_downloading = 0x7f1300c9;

  public static final int exo_download_failed = 0x7f1300ca;

  public static final int exo_download_notification_channel_name = 0x7f1300cb;

  public static final int exo_download_removing = 0x7f1300cc;

  public static final int exo_item_list = 0x7f1300cd;

  public static final int exo_track_bitrate = 0x7f1300ce;

  public static final int exo_track_mono = 0x7f1300cf;

  public static final int exo_track_resolution = 0x7f1300d0;

  public static final int exo_track_role_alternate = 0x7f1300d1;

  public static final int exo_track_role_closed_captions = 0x7f1300d2;

  public static final int exo_track_role_commentary = 0x7f1300d3;

  public static final int exo_track_role_supplementary = 0x7f1300d4;

  public static final int exo_track_selection_auto = 0x7f1300d5;

  public static final int exo_track_selection_none = 0x7f1300d6;

  public static final int exo_track_selection_title_audio = 0x7f1300d7;

  public static final int exo_track_selection_title_text = 0x7f1300d8;

  public static final int exo_track_selection_title_video = 0x7f1300d9;

  public static final int exo_track_stereo = 0x7f1300da;

  public static final int exo_track_surround = 0x7f1300db;

  public static final int exo_track_surround_5_point_1 = 0x7f1300dc;

  public static final int exo_track_surround_7_point_1 = 0x7f1300dd;

  public static final int exo_track_unknown = 0x7f1300de;

  /**
   * exo_track_unknown ends at 0x7f1300de and this field is 0x7f1300e4, so 0x7f1300df through
   * 0x7f1300e3 are not declared in this class.
   */
  public static final int exposed_dropdown_menu_content_description = 0x7f1300e4;

  public static final int fab_transformation_scrim_behavior = 0x7f1300e5;

  public static final int fab_transformation_sheet_behavior = 0x7f1300e6;

  public static final int frame_home_firstbtn_name = 0x7f1300f5;

  public static final int frame_home_pic_clearer_name = 0x7f1300f6;

  public static final int frame_home_secondbtn_name = 0x7f1300f7;

  public static final int frame_home_thirdbtn_name = 0x7f1300f8;

  /**
   * The suffixes sort as words, not as numbers: four (0x7f13011e), one (0x7f13011f), three
   * (0x7f130120), two (0x7f130121). A larger value therefore does not mean a later position in any
   * numbered sequence the names suggest.
   */
  public static final int frame_str_title_four = 0x7f13011e;

  public static final int frame_str_title_one = 0x7f13011f;

  public static final int frame_str_title_three = 0x7f130120;

  public static final int frame_str_title_two = 0x7f130121;

  public static final int gank_module_name = 0x7f13013a;

  public static final int gold_module_name = 0x7f13013b;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f13013c;

  public static final int hms_apk_not_installed_hints = 0x7f13013d;

  public static final int hms_bindfaildlg_message = 0x7f13013e;

  public static final int hms_bindfaildlg_title = 0x7f13013f;

  public static final int hms_confirm = 0x7f130140;

  public static final int hms_is_spoof = 0x7f130141;

  public static final int hms_push_channel = 0x7f130142;

  public static final int hms_spoof_hints = 0x7f130143;

  public static final int huawei_appid = 0x7f130144;

  public static final int icon_content_description = 0x7f130145;

  public static final int identifier_hiad_str_2 = 0x7f130146;

  public static final int identifier_hiad_str_3 = 0x7f130147;

  public static final int info_message = 0x7f130149;

  public static final int item_view_role_description = 0x7f13014b;

  /**
   * The ksad_ entries form one unbroken run from 0x7f130159 to 0x7f13017a. That difference is
   * 0x21, or 33, so the run has 34 fields.
   */
  public static final int ksad_ad_default_username_normal = 0x7f130159;

  public static final int ksad_card_tips_interested = 0x7f13015a;

  public static final int ksad_card_tips_pre = 0x7f13015b;

  public static final int ksad_click_immediate = 0x7f13015c;

  public static final int ksad_data_error_toast = 0x7f13015d;

  public static final int ksad_deep_link_dialog_content = 0x7f13015e;

  public static final int ksad_default_no_more_tip_or_toast_txt = 0x7f13015f;

  public static final int ksad_download_kwai_waiting = 0x7f130160;

  public static final int ksad_half_page_loading_error_tip = 0x7f130161;

  public static final int ksad_install_tips = 0x7f130162;

  public static final int ksad_launch_tips = 0x7f130163;

  public static final int ksad_leave_persist = 0x7f130164;

  public static final int ksad_left_slide_to_next = 0x7f130165;

  public static final int ksad_live_end = 0x7f130166;

  public static final int ksad_network_error_toast = 0x7f130167;

  public static final int ksad_no_title_common_dialog_negativebtn_title = 0x7f130168;

  public static final int ksad_no_title_common_dialog_positivebtn_title = 0x7f130169;

  public static final int ksad_page_load_no_more_tip = 0x7f13016a;

  public static final int ksad_page_loading_data_error_sub_title = 0x7f13016b;

  public static final int ksad_page_loading_data_error_title = 0x7f13016c;

  public static final int ksad_page_loading_error_retry = 0x7f13016d;

  public static final int ksad_page_loading_network_error_sub_title = 0x7f13016e;

  public static final int ksad_page_loading_network_error_title = 0x7f13016f;

  public static final int ksad_request_install_content = 0x7f130170;

  public static final int ksad_request_install_nagative = 0x7f130171;

  public static final int ksad_request_install_positive = 0x7f130172;

  public static final int ksad_request_install_title = 0x7f130173;

  public static final int ksad_reward_playable_load_error_toast = 0x7f130174;

  public static final int ksad_reward_success_tip = 0x7f130175;

  public static final int ksad_right_slide_to_return = 0x7f130176;

  public static final int ksad_see_detail = 0x7f130177;

  public static final int ksad_skip_text = 0x7f130178;

  public static final int ksad_splash_preload_tips_text = 0x7f130179;

  public static final int ksad_watch_continue = 0x7f13017a;

  public static final int live_in_loading = 0x7f13017b;

  public static final int live_in_loading_failed = 0x7f13017c;

  /**
   * The material_ run has holes, for example 0x7f13018d between
   * material_clock_toggle_content_description and material_hour_selection. Any code that loops
   * over a range of these values would hit identifiers that have no field here.
   */
  public static final int material_clock_display_divider = 0x7f13018b;

  public static final int material_clock_toggle_content_description = 0x7f13018c;

  public static final int material_hour_selection = 0x7f13018e;

  public static final int material_hour_suffix = 0x7f13018f;

  public static final int material_minute_selection = 0x7f130190;

  public static final int material_minute_suffix = 0x7f130191;

  public static final int material_slider_range_end = 0x7f130197;

  public static final int material_slider_range_start = 0x7f130198;

  public static final int material_timepicker_am = 0x7f13019a;

  public static final int material_timepicker_clock_mode_description = 0x7f13019b;

  public static final int material_timepicker_hour = 0x7f13019c;

  public static final int material_timepicker_minute = 0x7f13019d;

  public static final int material_timepicker_pm = 0x7f13019e;

  public static final int material_timepicker_select_time = 0x7f13019f;

  public static final int material_timepicker_text_input_mode_description = 0x7f1301a0;

  /**
   * The trailing "1" puts minute_second_format1 directly after minute_second_format in ASCII
   * order, so the two values are adjacent: 0x7f1301a1 and 0x7f1301a2.
   */
  public static final int minute_second_format = 0x7f1301a1;

  public static final int minute_second_format1 = 0x7f1301a2;

  /**
   * The *_url fields hold only the identifier of a string. The address text itself lives in the
   * resource, so it can change without any change to this number.
   */
  public static final int mobile_abstract_agreement_url = 0x7f1301a3;

  public static final int mobile_automatic_vip_agreement_url = 0x7f1301a4;

  public static final int mobile_vip_agreement_pro_url = 0x7f1301a5;

  public static final int mobile_vip_agreement_url = 0x7f1301a6;

  public static final int module_name = 0x7f1301a7;

  /**
   * mtrl_badge_numberless_content_description is 0x7f1301a8 and the next mtrl_ field is
   * 0x7f1301b4. The eleven values in between are not declared in this class.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f1301a8;

  public static final int mtrl_chip_close_icon_content_description = 0x7f1301b4;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1301b5;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1301b6;

  public static final int mtrl_picker_a11y_next_month = 0x7f1301b7;

  public static final int mtrl_picker_a11y_prev_month = 0x7f1301b8;

  public static final int mtrl_picker_announce_current_selection = 0x7f1301ba;

  public static final int mtrl_picker_cancel = 0x7f1301bc;

  public static final int mtrl_picker_confirm = 0x7f1301bd;

  public static final int mtrl_picker_date_header_selected = 0x7f1301be;

  public static final int mtrl_picker_date_header_title = 0x7f1301bf;

  public static final int mtrl_picker_date_header_unselected = 0x7f1301c0;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f1301c1;

  public static final int mtrl_picker_invalid_format = 0x7f1301c3;

  public static final int mtrl_picker_invalid_format_example = 0x7f1301c4;

  public static final int mtrl_picker_invalid_format_use = 0x7f1301c5;

  public static final int mtrl_picker_invalid_range = 0x7f1301c6;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f1301c8;

  public static final int mtrl_picker_out_of_range = 0x7f1301c9;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f1301ca;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f1301cb;

  public static final int mtrl_picker_range_header_selected = 0x7f1301cc;

  public static final int mtrl_picker_range_header_title = 0x7f1301cd;

  public static final int mtrl_picker_range_header_unselected = 0x7f1301ce;

  public static final int mtrl_picker_save = 0x7f1301cf;

  public static final int mtrl_picker_text_input_date_hint = 0x7f1301d1;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1301d2;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1301d3;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f1301d4;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f1301d5;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f1301d6;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1301d8;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f1301d9;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1301da;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f1301db;

  public static final int ncoid = 0x7f1301e7;

  public static final int net_error_waiting = 0x7f1301e8;

  public static final int oppo_appkey = 0x7f1301f3;

  public static final int oppo_appsecret = 0x7f1301f4;

  public static final int other_info_share_list_url = 0x7f1301f5;

  public static final int password_toggle_content_description = 0x7f1301f7;

  public static final int path_password_eye = 0x7f1301f8;

  public static final int path_password_eye_mask_strike_through = 0x7f1301f9;

  public static final int path_password_eye_mask_visible = 0x7f1301fa;

  public static final int path_password_strike_through = 0x7f1301fb;

  /**
   * The ten permission_name_ fields are consecutive, from 0x7f130203 to 0x7f13020c, in the ASCII
   * order of their suffixes, accounts through storage.
   */
  public static final int permission_name_accounts = 0x7f130203;

  public static final int permission_name_calendar = 0x7f130204;

  public static final int permission_name_camera = 0x7f130205;

  public static final int permission_name_contacts = 0x7f130206;

  public static final int permission_name_location = 0x7f130207;

  public static final int permission_name_microphone = 0x7f130208;

  public static final int permission_name_phone = 0x7f130209;

  public static final int permission_name_sensors = 0x7f13020a;

  public static final int permission_name_sms = 0x7f13020b;

  public static final int permission_name_storage = 0x7f13020c;

  public static final int permission_text_permission_not = 0x7f13020d;

  public static final int permission_text_permission_title = 0x7f13020e;

  public static final int personal_info_display_list_url = 0x7f13020f;

  /**
   * personal_info_display_list_url (0x7f13020f) comes just before this field (0x7f130210) because
   * "perso" sorts before "perss". The perssion_ entries then run up to 0x7f13021e, and
   * photos_complicated_msg from the static initializer takes 0x7f13021f.
   */
  public static final int perssion_camera_for_all_info = 0x7f130210;

  public static final int perssion_camera_info1 = 0x7f130211;

  public static final int perssion_file_access_for_ocr_info = 0x7f130212;

  public static final int perssion_file_access_for_pic_info = 0x7f130213;

  public static final int perssion_folder_calendar_info1 = 0x7f130214;

  public static final int perssion_folder_import_pdf = 0x7f130215;

  public static final int perssion_folder_info = 0x7f130216;

  public static final int perssion_folder_info1 = 0x7f130217;

  public static final int perssion_folder_info1_huawei = 0x7f130218;

  public static final int perssion_folder_info2_huawei = 0x7f130219;

  public static final int perssion_folder_no_scan_camera_info = 0x7f13021a;

  public static final int perssion_folder_repair_pic = 0x7f13021b;

  public static final int perssion_folder_title = 0x7f13021c;

  public static final int perssion_sound_info1 = 0x7f13021d;

  public static final int perssion_storage_for_all_info = 0x7f13021e;

  public static final int pic_repair_title_for_lemon = 0x7f130222;

  public static final int pic_repair_title_for_monkey = 0x7f130223;

  public static final int pic_repair_top_title = 0x7f130224;

  public static final int pic_submited_msg = 0x7f130225;

  /**
   * picker_ sorts after every pic_ name because '_' (0x5f) comes before 'k' in ASCII. This is why
   * pic_submited_msg is 0x7f130225 while this field is 0x7f13026d. 0x7f13026e, between the image
   * and video titles, is not declared here.
   */
  public static final int picker_str_title_image = 0x7f13026d;

  public static final int picker_str_title_video = 0x7f13026f;

  public static final int price_day_format = 0x7f130272;

  public static final int price_format = 0x7f130273;

  public static final int privacy_policy = 0x7f130274;

  /**
   * public_ad_skip_time is 0x7f130276, one above processing_msg (0x7f130275), whose value is set
   * in the static initializer. The public_ entries then continue without a gap up to 0x7f13028f.
   */
  public static final int public_ad_skip_time = 0x7f130276;

  public static final int public_app_name = 0x7f130277;

  public static final int public_fresh_no_net = 0x7f130278;

  public static final int public_loading = 0x7f130279;

  public static final int public_module_name = 0x7f13027a;

  public static final int public_name_PDFreading = 0x7f13027b;

  public static final int public_name_calculator = 0x7f13027c;

  public static final int public_name_calendar = 0x7f13027d;

  public static final int public_name_compass = 0x7f13027e;

  public static final int public_name_gank = 0x7f13027f;

  public static final int public_name_gold = 0x7f130280;

  public static final int public_name_headlines = 0x7f130281;

  public static final int public_name_map = 0x7f130282;

  public static final int public_name_music = 0x7f130283;

  public static final int public_name_notepad = 0x7f130284;

  public static final int public_name_robot = 0x7f130285;

  public static final int public_name_video = 0x7f130286;

  public static final int public_name_weather = 0x7f130287;

  public static final int public_name_zhihu = 0x7f130288;

  public static final int public_text_fix_net = 0x7f130289;

  public static final int public_text_fresh_net = 0x7f13028a;

  public static final int public_text_net_status_error = 0x7f13028b;

  public static final int public_text_no_datas = 0x7f13028c;

  public static final int public_text_no_net = 0x7f13028d;

  public static final int public_text_no_net_fresh = 0x7f13028e;

  public static final int public_text_refresh_now = 0x7f13028f;

  public static final int push_cat_body = 0x7f130290;

  public static final int push_cat_head = 0x7f130291;

  /**
   * save_success_msg, set in the static initializer, holds 0x7f1302ca, and this field jumps to
   * 0x7f1302ce. Literal and static-block fields share one ordered number space.
   */
  public static final int search_menu_title = 0x7f1302ce;

  public static final int second_format = 0x7f1302d4;

  public static final int smooth_text = 0x7f1302dd;

  /**
   * The srl_ entries are consecutive from 0x7f1302de to 0x7f1302e6, nine fields.
   * status_bar_notification_info_overflow then skips 0x7f1302e7.
   */
  public static final int srl_component_falsify = 0x7f1302de;

  public static final int srl_content_empty = 0x7f1302df;

  public static final int srl_footer_failed = 0x7f1302e0;

  public static final int srl_footer_finish = 0x7f1302e1;

  public static final int srl_footer_loading = 0x7f1302e2;

  public static final int srl_footer_nothing = 0x7f1302e3;

  public static final int srl_footer_pulling = 0x7f1302e4;

  public static final int srl_footer_refreshing = 0x7f1302e5;

  public static final int srl_footer_release = 0x7f1302e6;

  public static final int status_bar_notification_info_overflow = 0x7f1302e8;

  public static final int system_default_channel = 0x7f1302ec;

  /**
   * This literal value, 0x7f1302f2, sits among static-block values: text_improve_image_clarity is
   * 0x7f1302f0 and text_repair_blurry_photos is 0x7f1302f3, while 0x7f1302f1 is not declared here.
   */
  public static final int text_payment_guide_msg = 0x7f1302f2;

  /**
   * text_restore_old_photos ends at 0x7f1302f4 and this field starts at 0x7f1304bd. The 456 values
   * from 0x7f1302f5 through 0x7f1304bc are not declared in this class. The tt_appdownloader_ run
   * that follows is unbroken up to 0x7f1304ed: 0x30 is 48, so there are 49 fields.
   */
  public static final int tt_appdownloader_button_cancel_download = 0x7f1304bd;

  public static final int tt_appdownloader_button_queue_for_wifi = 0x7f1304be;

  public static final int tt_appdownloader_button_start_now = 0x7f1304bf;

  public static final int tt_appdownloader_download_percent = 0x7f1304c0;

  public static final int tt_appdownloader_download_remaining = 0x7f1304c1;

  public static final int tt_appdownloader_download_unknown_title = 0x7f1304c2;

  public static final int tt_appdownloader_duration_hours = 0x7f1304c3;

  public static final int tt_appdownloader_duration_minutes = 0x7f1304c4;

  public static final int tt_appdownloader_duration_seconds = 0x7f1304c5;

  public static final int tt_appdownloader_jump_unknown_source = 0x7f1304c6;

  public static final int tt_appdownloader_label_cancel = 0x7f1304c7;

  public static final int tt_appdownloader_label_cancel_directly = 0x7f1304c8;

  public static final int tt_appdownloader_label_ok = 0x7f1304c9;

  public static final int tt_appdownloader_label_reserve_wifi = 0x7f1304ca;

  public static final int tt_appdownloader_notification_download = 0x7f1304cb;

  public static final int tt_appdownloader_notification_download_complete_open = 0x7f1304cc;

  public static final int tt_appdownloader_notification_download_complete_with_install = 0x7f1304cd;

  public static final int tt_appdownloader_notification_download_complete_without_install = 0x7f1304ce;

  public static final int tt_appdownloader_notification_download_continue = 0x7f1304cf;

  public static final int tt_appdownloader_notification_download_delete = 0x7f1304d0;

  public static final int tt_appdownloader_notification_download_failed = 0x7f1304d1;

  public static final int tt_appdownloader_notification_download_install = 0x7f1304d2;

  public static final int tt_appdownloader_notification_download_open = 0x7f1304d3;

  public static final int tt_appdownloader_notification_download_pause = 0x7f1304d4;

  public static final int tt_appdownloader_notification_download_restart = 0x7f1304d5;

  public static final int tt_appdownloader_notification_download_resume = 0x7f1304d6;

  public static final int tt_appdownloader_notification_download_space_failed = 0x7f1304d7;

  public static final int tt_appdownloader_notification_download_waiting_net = 0x7f1304d8;

  public static final int tt_appdownloader_notification_download_waiting_wifi = 0x7f1304d9;

  public static final int tt_appdownloader_notification_downloading = 0x7f1304da;

  public static final int tt_appdownloader_notification_install_finished_open = 0x7f1304db;

  public static final int tt_appdownloader_notification_insufficient_space_error = 0x7f1304dc;

  public static final int tt_appdownloader_notification_need_wifi_for_size = 0x7f1304dd;

  public static final int tt_appdownloader_notification_no_internet_error = 0x7f1304de;

  public static final int tt_appdownloader_notification_no_wifi_and_in_net = 0x7f1304df;

  public static final int tt_appdownloader_notification_paused_in_background = 0x7f1304e0;

  public static final int tt_appdownloader_notification_pausing = 0x7f1304e1;

  public static final int tt_appdownloader_notification_prepare = 0x7f1304e2;

  public static final int tt_appdownloader_notification_request_btn_no = 0x7f1304e3;

  public static final int tt_appdownloader_notification_request_btn_yes = 0x7f1304e4;

  public static final int tt_appdownloader_notification_request_message = 0x7f1304e5;

  public static final int tt_appdownloader_notification_request_title = 0x7f1304e6;

  public static final int tt_appdownloader_notification_waiting_download_complete_handler = 0x7f1304e7;

  public static final int tt_appdownloader_resume_in_wifi = 0x7f1304e8;

  public static final int tt_appdownloader_tip = 0x7f1304e9;

  public static final int tt_appdownloader_wifi_recommended_body = 0x7f1304ea;

  public static final int tt_appdownloader_wifi_recommended_title = 0x7f1304eb;

  public static final int tt_appdownloader_wifi_required_body = 0x7f1304ec;

  public static final int tt_appdownloader_wifi_required_title = 0x7f1304ed;

  /**
   * umeng_appkey (0x7f1304ef) follows tv_queue_reviewing_msg (0x7f1304ee), whose value is set in
   * the static initializer. Like every field here, it holds a resource identifier, not the text of
   * the key.
   */
  public static final int umeng_appkey = 0x7f1304ef;

  public static final int umeng_message_secret = 0x7f1304f0;

  public static final int upload_process_msg = 0x7f1304f1;

  public static final int user_privacy_policy_default_url = 0x7f1304f3;

  /**
   * This names a string resource, so a lookup returns text. A caller that needs a number must
   * parse that text; the int stored here is not itself a version.
   */
  public static final int version_code = 0x7f1304f4;

  public static final int version_name = 0x7f1304f5;

  /**
   * The only vip_str_repair_ field with an inline value. Its 0x7f1304fe falls between
   * vip_str_repair_one (0x7f1304fd) and vip_str_repair_three (0x7f1304ff), both set in the static
   * initializer.
   */
  public static final int vip_str_repair_six = 0x7f1304fe;

  /**
   * The titles are numbered in ASCII order of their words: eight 0x7f130501, five 0x7f130502, four
   * 0x7f130503, one 0x7f130504, seven 0x7f130505, six 0x7f130506, three 0x7f130507, two
   * 0x7f130508.
   */
  public static final int vip_str_title_eight = 0x7f130501;

  public static final int vip_str_title_five = 0x7f130502;

  public static final int vip_str_title_four = 0x7f130503;

  public static final int vip_str_title_one = 0x7f130504;

  public static final int vip_str_title_seven = 0x7f130505;

  public static final int vip_str_title_six = 0x7f130506;

  public static final int vip_str_title_three = 0x7f130507;

  public static final int vip_str_title_two = 0x7f130508;

  public static final int vivo_appid = 0x7f13050b;

  public static final int vivo_appkey = 0x7f13050c;

  public static final int voucher_number_format = 0x7f13050d;

  public static final int wait_time_task_msg = 0x7f13050e;

  public static final int why_select_mg_msg = 0x7f13050f;

  public static final int xiaomiid = 0x7f130510;

  public static final int xiaomikey = 0x7f130511;

  public static final int zhihu_module_name = 0x7f130512;

  /**
   * The fields from here down are blank finals. Each must be assigned exactly once in the static
   * initializer, or the class does not compile. They are not compile-time constants: readers load
   * the value at runtime rather than copying it in, and Java does not accept them as case labels
   * in a switch. Code that switches on string identifiers must use if-else for these names.
   */
  public static final int examine_violation_msg;

  public static final int photos_complicated_msg;

  public static final int pic_examine_error_msg;

  public static final int pic_examine_violation_msg;

  /**
   * processing_msg takes 0x7f130275, between privacy_policy (0x7f130274) and public_ad_skip_time
   * (0x7f130276), in line with the overall ASCII ordering.
   */
  public static final int processing_msg;

  public static final int queening_msg;

  public static final int result_top_title;

  public static final int save_failure_msg;

  public static final int save_pic_msg;

  public static final int save_success_msg;

  public static final int show_failure_reviewing_msg;

  public static final int show_speed_reviewing_msg;

  /**
   * These text_ fields take 0x7f1302ed through 0x7f1302f4, apart from 0x7f1302f1, which is not
   * declared here, and 0x7f1302f2, the literal text_payment_guide_msg.
   */
  public static final int text_complete_missing_details;

  public static final int text_enlarge_images;

  public static final int text_face_enhancement;

  public static final int text_improve_image_clarity;

  public static final int text_repair_blurry_photos;

  public static final int text_restore_old_photos;

  public static final int tv_queue_reviewing_msg;

  public static final int uploaded_task_msg;

  /**
   * Declared in ASCII order, five, four, one, three, two, to match the values assigned below.
   * vip_str_repair_six, the inline field, fills the one value missing from that run.
   */
  public static final int vip_str_repair_five;

  public static final int vip_str_repair_four;

  public static final int vip_str_repair_one;

  public static final int vip_str_repair_three;

  public static final int vip_str_repair_two;

  static {
    // The JVM finishes this block before any thread can read a field of the class, so no caller
    // ever sees one of these fields still at zero. No assignment reads another field, so their
    // order inside the block does not change the results.
    examine_violation_msg = 0x7f1300ab;
    photos_complicated_msg = 0x7f13021f;
    pic_examine_error_msg = 0x7f130220;
    pic_examine_violation_msg = 0x7f130221;
    processing_msg = 0x7f130275;
    queening_msg = 0x7f130292;
    result_top_title = 0x7f1302c5;
    save_failure_msg = 0x7f1302c8;
    save_pic_msg = 0x7f1302c9;
    save_success_msg = 0x7f1302ca;
    show_failure_reviewing_msg = 0x7f1302d8;
    show_speed_reviewing_msg = 0x7f1302d9;
    text_complete_missing_details = 0x7f1302ed;
    text_enlarge_images = 0x7f1302ee;
    text_face_enhancement = 0x7f1302ef;
    text_improve_image_clarity = 0x7f1302f0;
    text_repair_blurry_photos = 0x7f1302f3;
    text_restore_old_photos = 0x7f1302f4;
    tv_queue_reviewing_msg = 0x7f1304ee;
    uploaded_task_msg = 0x7f1304f2;
    // Trace of the vip_str_repair_ run: five 0x7f1304fb, four 0x7f1304fc, one 0x7f1304fd, six
    // 0x7f1304fe (inline), three 0x7f1304ff, two 0x7f130500. That is six consecutive values with
    // no gap.
    vip_str_repair_five = 0x7f1304fb;
    vip_str_repair_four = 0x7f1304fc;
    vip_str_repair_one = 0x7f1304fd;
    vip_str_repair_three = 0x7f1304ff;
    vip_str_repair_two = 0x7f130500;
  }

  /**
   * Private, so no code outside this class can create an instance. Every use goes through the
   * static fields.
   */
  private R$string() {}
}
