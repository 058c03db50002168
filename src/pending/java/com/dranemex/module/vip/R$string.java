/*
 * Maps string resource names to the int IDs that Android's resource system uses to find them, so
 * code passes an ID such as R$string.app_name to Context.getString or Resources.getString instead
 * of writing text inline. Each field is a static final int initialized with a literal, which makes
 * it a compile-time constant: javac copies the number into every class that reads it, so a caller
 * compiled against these values keeps them until that caller is itself recompiled. No field is
 * ever reassigned, so callers may read them in any order from any thread. An ID with no entry in
 * the app's packaged resources makes getString throw Resources.NotFoundException, and an ID that
 * belongs to another string entry returns that entry's text.
 */
package com.dranemex.module.vip;

/**
 * Fields are listed in ASCII order of their names, with capitals before '_' and '_' before
 * lowercase letters, and the values rise strictly along that order, so no two names share an ID.
 * For example, vip_info2_message (2131952886) comes before vip_info_message (2131952889) because
 * '2' sorts before '_'. The values have gaps, so an ID cannot be worked out from a field's
 * position; always refer to a constant by name.
 */
public final class R$string
{

	/**
	 * These four names start with a capital letter and so come before every lowercase name. They
	 * take the four lowest IDs, 2131951616 through 2131951619, and the next field resumes at
	 * 2131951620. Like the rest, each is the ID of a string resource, not the text, which comes
	 * from getString at run time.
	 */
	public static final int BaiDu_SOFT_ID = 2131951616;
	public static final int GDT_SOFT_ID = 2131951617;
	public static final int KuaiShou_SOFT_ID = 2131951618;
	public static final int TouTiao_SOFT_ID = 2131951619;
	/**
	 * The abc_ names on the next 27 lines take 27 consecutive values, 2131951620 to 2131951646,
	 * with none skipped.
	 */
	public static final int abc_action_bar_home_description = 2131951620;
	public static final int abc_action_bar_up_description = 2131951621;
	public static final int abc_action_menu_overflow_description = 2131951622;
	public static final int abc_action_mode_done = 2131951623;
	public static final int abc_activity_chooser_view_see_all = 2131951624;
	public static final int abc_activitychooserview_choose_application = 2131951625;
	public static final int abc_capital_off = 2131951626;
	public static final int abc_capital_on = 2131951627;
	public static final int abc_menu_alt_shortcut_label = 2131951628;
	public static final int abc_menu_ctrl_shortcut_label = 2131951629;
	public static final int abc_menu_delete_shortcut_label = 2131951630;
	public static final int abc_menu_enter_shortcut_label = 2131951631;
	public static final int abc_menu_function_shortcut_label = 2131951632;
	public static final int abc_menu_meta_shortcut_label = 2131951633;
	public static final int abc_menu_shift_shortcut_label = 2131951634;
	public static final int abc_menu_space_shortcut_label = 2131951635;
	public static final int abc_menu_sym_shortcut_label = 2131951636;
	public static final int abc_prepend_shortcut_label = 2131951637;
	public static final int abc_search_hint = 2131951638;
	public static final int abc_searchview_description_clear = 2131951639;
	public static final int abc_searchview_description_query = 2131951640;
	public static final int abc_searchview_description_search = 2131951641;
	public static final int abc_searchview_description_submit = 2131951642;
	public static final int abc_searchview_description_voice = 2131951643;
	public static final int abc_shareactionprovider_share_with = 2131951644;
	public static final int abc_shareactionprovider_share_with_application = 2131951645;
	public static final int abc_toolbar_collapse_description = 2131951646;
	/**
	 * The values 2131951647 and 2131951648 lie between the previous field and this one but no
	 * field here names them, so counting fields from a known ID gives wrong answers.
	 */
	public static final int ad = 2131951649;
	public static final int advertiser_bd = 2131951650;
	public static final int advertiser_gdt = 2131951651;
	public static final int advertiser_ks = 2131951652;
	public static final int advertiser_tt = 2131951653;
	public static final int app_name = 2131951656;
	public static final int app_psermissions = 2131951657;
	/**
	 * Despite the _url suffix, the field holds a resource ID. The address itself is only available
	 * as the String that getString returns for it, and the same holds for every field ending in
	 * _url below.
	 */
	public static final int app_user_agreement_url = 2131951658;
	public static final int appbar_scrolling_view_behavior = 2131951659;
	public static final int bottom_sheet_behavior = 2131951663;
	public static final int bottomsheet_action_expand_halfway = 2131951666;
	/**
	 * The four brvah_ fields sort as load_complete, load_end, load_failed, loading, since '_'
	 * precedes 'i', giving 2131951669 to 2131951672 in that order.
	 */
	public static final int brvah_load_complete = 2131951669;
	public static final int brvah_load_end = 2131951670;
	public static final int brvah_load_failed = 2131951671;
	public static final int brvah_loading = 2131951672;
	/**
	 * Though named like an identifier, channel_id is still a string resource ID; code that needs
	 * the identifier text must resolve it through getString rather than use this int.
	 */
	public static final int channel_id = 2131951680;
	public static final int character_counter_content_description = 2131951681;
	public static final int character_counter_overflowed_content_description = 2131951682;
	public static final int character_counter_pattern = 2131951683;
	public static final int clean_ad_appinfo_ad_permission_tips = 2131951688;
	public static final int clean_ad_appinfo_ad_source_tips = 2131951689;
	public static final int clear_text_end_icon_content_description = 2131951690;
	public static final int click_to_check_more = 2131951691;
	public static final int coid = 2131951693;
	/**
	 * The 92 values from 2131951694 through 2131951785 belong to no field here.
	 */
	public static final int error_icon_content_description = 2131951786;
	public static final int exposed_dropdown_menu_content_description = 2131951844;
	public static final int fab_transformation_scrim_behavior = 2131951845;
	public static final int fab_transformation_sheet_behavior = 2131951846;
	/**
	 * frame_home_pic_clearer_name sorts between firstbtn and secondbtn, so 2131951861 to
	 * 2131951864 run firstbtn, pic_clearer, secondbtn, thirdbtn.
	 */
	public static final int frame_home_firstbtn_name = 2131951861;
	public static final int frame_home_pic_clearer_name = 2131951862;
	public static final int frame_home_secondbtn_name = 2131951863;
	public static final int frame_home_thirdbtn_name = 2131951864;
	/**
	 * The four frame_str_title_ IDs follow alphabetical order, four (2131951902), one, three, two
	 * (2131951905), not counting order. Code that adds 1 to frame_str_title_one would reach three
	 * rather than two, so list the constants explicitly when order matters.
	 */
	public static final int frame_str_title_four = 2131951902;
	public static final int frame_str_title_one = 2131951903;
	public static final int frame_str_title_three = 2131951904;
	public static final int frame_str_title_two = 2131951905;
	public static final int gank_module_name = 2131951930;
	public static final int gold_module_name = 2131951931;
	public static final int hide_bottom_view_on_scroll_behavior = 2131951932;
	/**
	 * The seven hms_ fields take consecutive values 2131951933 to 2131951939.
	 */
	public static final int hms_apk_not_installed_hints = 2131951933;
	public static final int hms_bindfaildlg_message = 2131951934;
	public static final int hms_bindfaildlg_title = 2131951935;
	public static final int hms_confirm = 2131951936;
	public static final int hms_is_spoof = 2131951937;
	public static final int hms_push_channel = 2131951938;
	public static final int hms_spoof_hints = 2131951939;
	public static final int huawei_appid = 2131951940;
	public static final int icon_content_description = 2131951941;
	public static final int identifier_hiad_str_2 = 2131951942;
	public static final int identifier_hiad_str_3 = 2131951943;
	public static final int item_view_role_description = 2131951947;
	/**
	 * The ksad_ fields on the next 34 lines take 34 consecutive values, 2131951961 to 2131951994.
	 * page_load_no_more_tip comes before page_loading_data_error_sub_title because '_' sorts
	 * before 'i'.
	 */
	public static final int ksad_ad_default_username_normal = 2131951961;
	public static final int ksad_card_tips_interested = 2131951962;
	public static final int ksad_card_tips_pre = 2131951963;
	public static final int ksad_click_immediate = 2131951964;
	public static final int ksad_data_error_toast = 2131951965;
	public static final int ksad_deep_link_dialog_content = 2131951966;
	public static final int ksad_default_no_more_tip_or_toast_txt = 2131951967;
	public static final int ksad_download_kwai_waiting = 2131951968;
	public static final int ksad_half_page_loading_error_tip = 2131951969;
	public static final int ksad_install_tips = 2131951970;
	public static final int ksad_launch_tips = 2131951971;
	public static final int ksad_leave_persist = 2131951972;
	public static final int ksad_left_slide_to_next = 2131951973;
	public static final int ksad_live_end = 2131951974;
	public static final int ksad_network_error_toast = 2131951975;
	public static final int ksad_no_title_common_dialog_negativebtn_title = 2131951976;
	public static final int ksad_no_title_common_dialog_positivebtn_title = 2131951977;
	public static final int ksad_page_load_no_more_tip = 2131951978;
	public static final int ksad_page_loading_data_error_sub_title = 2131951979;
	public static final int ksad_page_loading_data_error_title = 2131951980;
	public static final int ksad_page_loading_error_retry = 2131951981;
	public static final int ksad_page_loading_network_error_sub_title = 2131951982;
	public static final int ksad_page_loading_network_error_title = 2131951983;
	/**
	 * ksad_request_install_nagative keeps its declared spelling; its 'n' sorts after the 'c' of
	 * content and before the 'p' of positive, giving it 2131951985.
	 */
	public static final int ksad_request_install_content = 2131951984;
	public static final int ksad_request_install_nagative = 2131951985;
	public static final int ksad_request_install_positive = 2131951986;
	public static final int ksad_request_install_title = 2131951987;
	public static final int ksad_reward_playable_load_error_toast = 2131951988;
	public static final int ksad_reward_success_tip = 2131951989;
	public static final int ksad_right_slide_to_return = 2131951990;
	public static final int ksad_see_detail = 2131951991;
	public static final int ksad_skip_text = 2131951992;
	public static final int ksad_splash_preload_tips_text = 2131951993;
	public static final int ksad_watch_continue = 2131951994;
	public static final int live_in_loading = 2131951995;
	public static final int live_in_loading_failed = 2131951996;
	/**
	 * Gaps resume here: no field holds 2131952013, between
	 * material_clock_toggle_content_description and material_hour_selection, or 2131952018 to
	 * 2131952022, before material_slider_range_end.
	 */
	public static final int material_clock_display_divider = 2131952011;
	public static final int material_clock_toggle_content_description = 2131952012;
	public static final int material_hour_selection = 2131952014;
	public static final int material_hour_suffix = 2131952015;
	public static final int material_minute_selection = 2131952016;
	public static final int material_minute_suffix = 2131952017;
	public static final int material_slider_range_end = 2131952023;
	public static final int material_slider_range_start = 2131952024;
	public static final int material_timepicker_am = 2131952026;
	public static final int material_timepicker_clock_mode_description = 2131952027;
	public static final int material_timepicker_hour = 2131952028;
	public static final int material_timepicker_minute = 2131952029;
	public static final int material_timepicker_pm = 2131952030;
	public static final int material_timepicker_select_time = 2131952031;
	public static final int material_timepicker_text_input_mode_description = 2131952032;
	public static final int mobile_abstract_agreement_url = 2131952035;
	public static final int mobile_automatic_vip_agreement_url = 2131952036;
	/**
	 * mobile_vip_agreement_pro_url (2131952037) precedes mobile_vip_agreement_url (2131952038)
	 * because, after the shared prefix, 'p' sorts before 'u'.
	 */
	public static final int mobile_vip_agreement_pro_url = 2131952037;
	public static final int mobile_vip_agreement_url = 2131952038;
	public static final int module_name = 2131952039;
	public static final int mtrl_badge_numberless_content_description = 2131952040;
	public static final int mtrl_chip_close_icon_content_description = 2131952052;
	public static final int mtrl_exceed_max_badge_number_content_description = 2131952053;
	public static final int mtrl_exceed_max_badge_number_suffix = 2131952054;
	/**
	 * The mtrl_picker_ fields skip several values, for example 2131952057, 2131952059 and
	 * 2131952066, so the block cannot be walked by adding 1.
	 */
	public static final int mtrl_picker_a11y_next_month = 2131952055;
	public static final int mtrl_picker_a11y_prev_month = 2131952056;
	public static final int mtrl_picker_announce_current_selection = 2131952058;
	public static final int mtrl_picker_cancel = 2131952060;
	public static final int mtrl_picker_confirm = 2131952061;
	public static final int mtrl_picker_date_header_selected = 2131952062;
	public static final int mtrl_picker_date_header_title = 2131952063;
	public static final int mtrl_picker_date_header_unselected = 2131952064;
	public static final int mtrl_picker_day_of_week_column_header = 2131952065;
	public static final int mtrl_picker_invalid_format = 2131952067;
	public static final int mtrl_picker_invalid_format_example = 2131952068;
	public static final int mtrl_picker_invalid_format_use = 2131952069;
	public static final int mtrl_picker_invalid_range = 2131952070;
	public static final int mtrl_picker_navigate_to_year_description = 2131952072;
	public static final int mtrl_picker_out_of_range = 2131952073;
	public static final int mtrl_picker_range_header_only_end_selected = 2131952074;
	public static final int mtrl_picker_range_header_only_start_selected = 2131952075;
	public static final int mtrl_picker_range_header_selected = 2131952076;
	public static final int mtrl_picker_range_header_title = 2131952077;
	public static final int mtrl_picker_range_header_unselected = 2131952078;
	public static final int mtrl_picker_save = 2131952079;
	public static final int mtrl_picker_text_input_date_hint = 2131952081;
	public static final int mtrl_picker_text_input_date_range_end_hint = 2131952082;
	public static final int mtrl_picker_text_input_date_range_start_hint = 2131952083;
	public static final int mtrl_picker_text_input_day_abbr = 2131952084;
	public static final int mtrl_picker_text_input_month_abbr = 2131952085;
	public static final int mtrl_picker_text_input_year_abbr = 2131952086;
	public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131952088;
	public static final int mtrl_picker_toggle_to_day_selection = 2131952089;
	public static final int mtrl_picker_toggle_to_text_input_mode = 2131952090;
	public static final int mtrl_picker_toggle_to_year_selection = 2131952091;
	/**
	 * ncoid and coid are separate names with separate IDs, 2131952103 and 2131951693; they sit far
	 * apart because ordering goes by the full name.
	 */
	public static final int ncoid = 2131952103;
	public static final int net_error_waiting = 2131952104;
	public static final int oppo_appkey = 2131952115;
	public static final int oppo_appsecret = 2131952116;
	public static final int other_info_share_list_url = 2131952117;
	public static final int password_toggle_content_description = 2131952119;
	/**
	 * The four path_password fields run consecutively from 2131952120 to 2131952123, and like
	 * every field here they are string resource IDs.
	 */
	public static final int path_password_eye = 2131952120;
	public static final int path_password_eye_mask_strike_through = 2131952121;
	public static final int path_password_eye_mask_visible = 2131952122;
	public static final int path_password_strike_through = 2131952123;
	public static final int personal_info_display_list_url = 2131952143;
	/**
	 * The perssion_ spelling is part of the field names as declared. Source that refers to these
	 * IDs must use it exactly, and renaming a field here breaks every such reference at compile
	 * time.
	 */
	public static final int perssion_camera_info1 = 2131952145;
	public static final int perssion_folder_calendar_info1 = 2131952148;
	public static final int perssion_folder_import_pdf = 2131952149;
	public static final int perssion_folder_info = 2131952150;
	public static final int perssion_folder_info1 = 2131952151;
	public static final int perssion_folder_info1_huawei = 2131952152;
	public static final int perssion_folder_info2_huawei = 2131952153;
	public static final int perssion_folder_repair_pic = 2131952155;
	public static final int perssion_folder_title = 2131952156;
	public static final int perssion_sound_info1 = 2131952157;
	/**
	 * picker_str_title_image is 2131952237 and picker_str_title_video is 2131952239; no field
	 * holds 2131952238.
	 */
	public static final int picker_str_title_image = 2131952237;
	public static final int picker_str_title_video = 2131952239;
	public static final int privacy_policy = 2131952244;
	public static final int public_ad_skip_time = 2131952246;
	public static final int public_app_name = 2131952247;
	public static final int public_fresh_no_net = 2131952248;
	public static final int public_loading = 2131952249;
	public static final int public_module_name = 2131952250;
	/**
	 * public_name_PDFreading sorts ahead of public_name_calculator because capital 'P' precedes
	 * every lowercase letter. It therefore takes 2131952251, and the thirteen lowercase
	 * public_name_ fields follow at 2131952252 to 2131952264.
	 */
	public static final int public_name_PDFreading = 2131952251;
	public static final int public_name_calculator = 2131952252;
	public static final int public_name_calendar = 2131952253;
	public static final int public_name_compass = 2131952254;
	public static final int public_name_gank = 2131952255;
	public static final int public_name_gold = 2131952256;
	public static final int public_name_headlines = 2131952257;
	public static final int public_name_map = 2131952258;
	public static final int public_name_music = 2131952259;
	public static final int public_name_notepad = 2131952260;
	public static final int public_name_robot = 2131952261;
	public static final int public_name_video = 2131952262;
	public static final int public_name_weather = 2131952263;
	public static final int public_name_zhihu = 2131952264;
	public static final int public_text_fix_net = 2131952265;
	public static final int public_text_fresh_net = 2131952266;
	public static final int public_text_net_status_error = 2131952267;
	public static final int public_text_no_datas = 2131952268;
	public static final int public_text_no_net = 2131952269;
	public static final int public_text_no_net_fresh = 2131952270;
	public static final int public_text_refresh_now = 2131952271;
	public static final int push_cat_body = 2131952272;
	public static final int push_cat_head = 2131952273;
	public static final int search_menu_title = 2131952334;
	public static final int status_bar_notification_info_overflow = 2131952360;
	public static final int system_default_channel = 2131952364;
	/**
	 * This field jumps from system_default_channel's 2131952364 to 2131952829, so no name here
	 * covers the 464 values 2131952365 through 2131952828. The 49 tt_appdownloader_ fields that
	 * start here then take consecutive values up to 2131952877.
	 */
	public static final int tt_appdownloader_button_cancel_download = 2131952829;
	public static final int tt_appdownloader_button_queue_for_wifi = 2131952830;
	public static final int tt_appdownloader_button_start_now = 2131952831;
	public static final int tt_appdownloader_download_percent = 2131952832;
	public static final int tt_appdownloader_download_remaining = 2131952833;
	public static final int tt_appdownloader_download_unknown_title = 2131952834;
	/**
	 * The three duration IDs sort as hours, minutes, seconds, 2131952835 to 2131952837.
	 */
	public static final int tt_appdownloader_duration_hours = 2131952835;
	public static final int tt_appdownloader_duration_minutes = 2131952836;
	public static final int tt_appdownloader_duration_seconds = 2131952837;
	public static final int tt_appdownloader_jump_unknown_source = 2131952838;
	public static final int tt_appdownloader_label_cancel = 2131952839;
	public static final int tt_appdownloader_label_cancel_directly = 2131952840;
	public static final int tt_appdownloader_label_ok = 2131952841;
	public static final int tt_appdownloader_label_reserve_wifi = 2131952842;
	public static final int tt_appdownloader_notification_download = 2131952843;
	public static final int tt_appdownloader_notification_download_complete_open = 2131952844;
	public static final int tt_appdownloader_notification_download_complete_with_install = 2131952845;
	public static final int tt_appdownloader_notification_download_complete_without_install = 2131952846;
	public static final int tt_appdownloader_notification_download_continue = 2131952847;
	public static final int tt_appdownloader_notification_download_delete = 2131952848;
	public static final int tt_appdownloader_notification_download_failed = 2131952849;
	public static final int tt_appdownloader_notification_download_install = 2131952850;
	public static final int tt_appdownloader_notification_download_open = 2131952851;
	public static final int tt_appdownloader_notification_download_pause = 2131952852;
	public static final int tt_appdownloader_notification_download_restart = 2131952853;
	public static final int tt_appdownloader_notification_download_resume = 2131952854;
	public static final int tt_appdownloader_notification_download_space_failed = 2131952855;
	public static final int tt_appdownloader_notification_download_waiting_net = 2131952856;
	public static final int tt_appdownloader_notification_download_waiting_wifi = 2131952857;
	public static final int tt_appdownloader_notification_downloading = 2131952858;
	public static final int tt_appdownloader_notification_install_finished_open = 2131952859;
	public static final int tt_appdownloader_notification_insufficient_space_error = 2131952860;
	public static final int tt_appdownloader_notification_need_wifi_for_size = 2131952861;
	public static final int tt_appdownloader_notification_no_internet_error = 2131952862;
	public static final int tt_appdownloader_notification_no_wifi_and_in_net = 2131952863;
	public static final int tt_appdownloader_notification_paused_in_background = 2131952864;
	public static final int tt_appdownloader_notification_pausing = 2131952865;
	public static final int tt_appdownloader_notification_prepare = 2131952866;
	public static final int tt_appdownloader_notification_request_btn_no = 2131952867;
	public static final int tt_appdownloader_notification_request_btn_yes = 2131952868;
	public static final int tt_appdownloader_notification_request_message = 2131952869;
	public static final int tt_appdownloader_notification_request_title = 2131952870;
	public static final int tt_appdownloader_notification_waiting_download_complete_handler = 2131952871;
	public static final int tt_appdownloader_resume_in_wifi = 2131952872;
	public static final int tt_appdownloader_tip = 2131952873;
	public static final int tt_appdownloader_wifi_recommended_body = 2131952874;
	public static final int tt_appdownloader_wifi_recommended_title = 2131952875;
	public static final int tt_appdownloader_wifi_required_body = 2131952876;
	public static final int tt_appdownloader_wifi_required_title = 2131952877;
	public static final int umeng_appkey = 2131952879;
	public static final int umeng_message_secret = 2131952880;
	public static final int user_privacy_policy_default_url = 2131952883;
	/**
	 * version_code and version_name are both string resource IDs, so getString yields a String for
	 * each. Numeric use of version_code needs parsing first, and Integer.parseInt throws
	 * NumberFormatException if the text is not a plain integer.
	 */
	public static final int version_code = 2131952884;
	public static final int version_name = 2131952885;
	public static final int vip_info2_message = 2131952886;
	public static final int vip_info3_message = 2131952887;
	public static final int vip_info4_message = 2131952888;
	public static final int vip_info_message = 2131952889;
	public static final int vip_residue_num = 2131952890;
	/**
	 * The six vip_str_repair_ IDs run from 2131952891 to 2131952896 in alphabetical order: five,
	 * four, one, six, three, two. So vip_str_repair_one is 2131952893, and adding 1 to it gives
	 * vip_str_repair_six.
	 */
	public static final int vip_str_repair_five = 2131952891;
	public static final int vip_str_repair_four = 2131952892;
	public static final int vip_str_repair_one = 2131952893;
	public static final int vip_str_repair_six = 2131952894;
	public static final int vip_str_repair_three = 2131952895;
	public static final int vip_str_repair_two = 2131952896;
	/**
	 * The eight vip_str_title_ IDs also follow alphabetical order, from eight (2131952897) to two
	 * (2131952904), so their numeric order does not match the numbers in their names.
	 */
	public static final int vip_str_title_eight = 2131952897;
	public static final int vip_str_title_five = 2131952898;
	public static final int vip_str_title_four = 2131952899;
	public static final int vip_str_title_one = 2131952900;
	public static final int vip_str_title_seven = 2131952901;
	public static final int vip_str_title_six = 2131952902;
	public static final int vip_str_title_three = 2131952903;
	public static final int vip_str_title_two = 2131952904;
	public static final int vip_title_info_message = 2131952905;
	public static final int vip_title_message = 2131952906;
	public static final int vivo_appid = 2131952907;
	public static final int vivo_appkey = 2131952908;
	public static final int xiaomiid = 2131952912;
	public static final int xiaomikey = 2131952913;
	/**
	 * The last field holds the highest ID, 2131952914. Nothing here maps an ID back to its name;
	 * code that needs the name can use Resources.getResourceEntryName.
	 */
	public static final int zhihu_module_name = 2131952914;

	/**
	 * With the class final and this constructor private, the class cannot be subclassed or
	 * instantiated from outside, so it serves only as a holder for the constants.
	 */
	private R$string()
	{
	}
}
