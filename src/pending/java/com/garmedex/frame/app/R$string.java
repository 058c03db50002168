/*
 * Provides compile-time int handles for the app's string resources, one public static final field
 * per resource entry, used to look up the text at run time. Callers pass a field to the platform's
 * resource lookup, e.g. getString(R$string.app_name); the int is only a handle, and the text
 * itself is not stored here. Because each field is a constant variable initialised with a literal,
 * javac copies its value into every class that reads it. A changed value therefore reaches callers
 * only after they are recompiled. The class has no state and no instances, so it can be read in
 * any order from any thread.
 */
package com.garmedex.frame.app;

/**
 * Being final with only a private constructor, this type can only be used through its static
 * fields. Fields are ordered by name in ASCII order, uppercase before lowercase, which is why the
 * *_SOFT_ID names come before abc_action_bar_home_description. The values rise strictly along that
 * order, from 2131951616 here to 2131952914 at the end, but not in steps of one:
 * abc_toolbar_collapse_description is 2131951646 and the next field, ad, is 2131951649, a step of
 * 3. Code must never derive one ID from another by adding an offset.
 */
public final class R$string {
    /**
     * The four *_SOFT_ID constants are consecutive, 2131951616 to 2131951619, and hold the lowest
     * value in the class. As with every field here, the int names a string entry, so the ID it
     * stands for is read as text at run time. It is not the number itself.
     */
    public static final int BaiDu_SOFT_ID = 2131951616;
    public static final int GDT_SOFT_ID = 2131951617;
    public static final int KuaiShou_SOFT_ID = 2131951618;
    public static final int TouTiao_SOFT_ID = 2131951619;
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
     * The advertiser_* group runs 2131951650 to 2131951653 without gaps, and ad sits just below it
     * at 2131951649. Each is a separate entry, so selecting among them by suffix (bd, gdt, ks, tt)
     * needs an explicit mapping rather than arithmetic.
     */
    public static final int ad = 2131951649;
    public static final int advertiser_bd = 2131951650;
    public static final int advertiser_gdt = 2131951651;
    public static final int advertiser_ks = 2131951652;
    public static final int advertiser_tt = 2131951653;
    /**
     * app_psermissions and app_user_agreement_url are string handles like the rest. The URL text
     * comes from the resource table, so the address can change without this class changing.
     */
    public static final int app_name = 2131951656;
    public static final int app_psermissions = 2131951657;
    public static final int app_user_agreement_url = 2131951658;
    /**
     * The *_behavior constants here and further down are ordinary string entries in this table.
     * Whatever reads them receives the stored text, such as a class name, by ID.
     */
    public static final int appbar_scrolling_view_behavior = 2131951659;
    public static final int bottom_sheet_behavior = 2131951663;
    public static final int bottomsheet_action_expand_halfway = 2131951666;
    /**
     * The four brvah_* labels are consecutive, 2131951669 to 2131951672. Their order is
     * alphabetical (load_complete, load_end, load_failed, loading), so the numeric order does not
     * follow any loading sequence.
     */
    public static final int brvah_load_complete = 2131951669;
    public static final int brvah_load_end = 2131951670;
    public static final int brvah_load_failed = 2131951671;
    public static final int brvah_loading = 2131951672;
    /**
     * channel_id is declared in the string table. Reading it yields text through a string lookup,
     * never an int, even if the stored content looks numeric.
     */
    public static final int channel_id = 2131951680;
    public static final int character_counter_content_description = 2131951681;
    public static final int character_counter_overflowed_content_description = 2131951682;
    public static final int character_counter_pattern = 2131951683;
    public static final int clean_ad_appinfo_ad_permission_tips = 2131951688;
    public static final int clean_ad_appinfo_ad_source_tips = 2131951689;
    public static final int clear_text_end_icon_content_description = 2131951690;
    public static final int click_to_check_more = 2131951691;
    /**
     * The gap after this field is large: coid is 2131951693 and error_icon_content_description is
     * 2131951786, 93 apart. This shows again that neighbouring names say nothing about how far
     * apart their values are.
     */
    public static final int coid = 2131951693;
    public static final int error_icon_content_description = 2131951786;
    /**
     * The exo_* group is contiguous. It runs from 2131951788 to 2131951838, which is 50 steps and
     * 51 fields, one per line through exo_track_unknown. Even so, new entries would be inserted by
     * name, so positions within the group are not stable across rebuilds.
     */
    public static final int exo_controls_cc_disabled_description = 2131951788;
    public static final int exo_controls_cc_enabled_description = 2131951789;
    public static final int exo_controls_custom_playback_speed = 2131951790;
    public static final int exo_controls_fastforward_description = 2131951791;
    public static final int exo_controls_fullscreen_enter_description = 2131951792;
    public static final int exo_controls_fullscreen_exit_description = 2131951793;
    public static final int exo_controls_hide = 2131951794;
    public static final int exo_controls_next_description = 2131951795;
    public static final int exo_controls_overflow_hide_description = 2131951796;
    public static final int exo_controls_overflow_show_description = 2131951797;
    public static final int exo_controls_pause_description = 2131951798;
    public static final int exo_controls_play_description = 2131951799;
    public static final int exo_controls_playback_speed = 2131951800;
    public static final int exo_controls_playback_speed_normal = 2131951801;
    public static final int exo_controls_previous_description = 2131951802;
    public static final int exo_controls_repeat_all_description = 2131951803;
    public static final int exo_controls_repeat_off_description = 2131951804;
    public static final int exo_controls_repeat_one_description = 2131951805;
    public static final int exo_controls_rewind_description = 2131951806;
    public static final int exo_controls_seek_bar_description = 2131951807;
    public static final int exo_controls_settings_description = 2131951808;
    public static final int exo_controls_show = 2131951809;
    public static final int exo_controls_shuffle_off_description = 2131951810;
    public static final int exo_controls_shuffle_on_description = 2131951811;
    public static final int exo_controls_stop_description = 2131951812;
    public static final int exo_controls_time_placeholder = 2131951813;
    public static final int exo_controls_vr_description = 2131951814;
    public static final int exo_download_completed = 2131951815;
    public static final int exo_download_description = 2131951816;
    public static final int exo_download_downloading = 2131951817;
    public static final int exo_download_failed = 2131951818;
    public static final int exo_download_notification_channel_name = 2131951819;
    public static final int exo_download_removing = 2131951820;
    public static final int exo_item_list = 2131951821;
    public static final int exo_track_bitrate = 2131951822;
    public static final int exo_track_mono = 2131951823;
    public static final int exo_track_resolution = 2131951824;
    public static final int exo_track_role_alternate = 2131951825;
    public static final int exo_track_role_closed_captions = 2131951826;
    public static final int exo_track_role_commentary = 2131951827;
    public static final int exo_track_role_supplementary = 2131951828;
    public static final int exo_track_selection_auto = 2131951829;
    public static final int exo_track_selection_none = 2131951830;
    public static final int exo_track_selection_title_audio = 2131951831;
    public static final int exo_track_selection_title_text = 2131951832;
    public static final int exo_track_selection_title_video = 2131951833;
    public static final int exo_track_stereo = 2131951834;
    public static final int exo_track_surround = 2131951835;
    public static final int exo_track_surround_5_point_1 = 2131951836;
    public static final int exo_track_surround_7_point_1 = 2131951837;
    public static final int exo_track_unknown = 2131951838;
    public static final int exposed_dropdown_menu_content_description = 2131951844;
    public static final int fab_transformation_scrim_behavior = 2131951845;
    public static final int fab_transformation_sheet_behavior = 2131951846;
    /**
     * The frame_* group is also contiguous, 2131951847 to 2131951929: 82 steps covering 83 fields.
     * Many of its names have public_* twins, e.g. frame_text_no_net here and public_text_no_net at
     * 2131952269. Each twin has its own distinct ID, so swapping one for the other points at a
     * different entry even if the shown text happens to match.
     */
    public static final int frame_about = 2131951847;
    public static final int frame_about_agreement = 2131951848;
    public static final int frame_about_custom = 2131951849;
    public static final int frame_about_privacy = 2131951850;
    public static final int frame_about_update = 2131951851;
    /**
     * frame_ad_skip_time (2131951852) and public_ad_skip_time (2131952246) are separate entries.
     * Code that formats one cannot assume the other has the same placeholders.
     */
    public static final int frame_ad_skip_time = 2131951852;
    public static final int frame_attachment_summary_on = 2131951853;
    public static final int frame_attachment_title = 2131951854;
    public static final int frame_automatic_vip = 2131951855;
    /**
     * The *_permission_position names keep their mixed case exactly as declared, for example
     * frame_bckgroundPopup_permission_position. Its position after
     * frame_battery_permission_position follows from 'a' sorting before 'c'.
     */
    public static final int frame_battery_permission_position = 2131951856;
    public static final int frame_bckgroundPopup_permission_position = 2131951857;
    public static final int frame_calendar_permission_position = 2131951858;
    public static final int frame_describe_change = 2131951859;
    public static final int frame_fresh_no_net = 2131951860;
    /**
     * The home button names use first, second and third, but sort alphabetically.
     * frame_home_pic_clearer_name (2131951862) therefore falls between firstbtn (2131951861) and
     * secondbtn (2131951863).
     */
    public static final int frame_home_firstbtn_name = 2131951861;
    public static final int frame_home_pic_clearer_name = 2131951862;
    public static final int frame_home_secondbtn_name = 2131951863;
    public static final int frame_home_thirdbtn_name = 2131951864;
    public static final int frame_icon_change = 2131951865;
    public static final int frame_login = 2131951866;
    public static final int frame_my_about = 2131951867;
    public static final int frame_my_abstract = 2131951868;
    public static final int frame_my_activate_now = 2131951869;
    public static final int frame_my_changeIcon = 2131951870;
    public static final int frame_my_login = 2131951871;
    public static final int frame_my_member_to = 2131951872;
    public static final int frame_my_privacy_policy = 2131951873;
    public static final int frame_my_renew = 2131951874;
    public static final int frame_my_setting = 2131951875;
    public static final int frame_my_share_List = 2131951876;
    public static final int frame_my_title = 2131951877;
    public static final int frame_my_userInfo = 2131951878;
    public static final int frame_my_userName = 2131951879;
    public static final int frame_my_vip = 2131951880;
    public static final int frame_my_vip_over_userInfo = 2131951881;
    public static final int frame_my_vip_pro = 2131951882;
    public static final int frame_otherSoftTop_permission_position = 2131951883;
    public static final int frame_permissions_camera = 2131951884;
    public static final int frame_permissions_device_information = 2131951885;
    public static final int frame_permissions_off = 2131951886;
    public static final int frame_permissions_on = 2131951887;
    public static final int frame_permissions_position = 2131951888;
    public static final int frame_permissions_storage = 2131951889;
    public static final int frame_reply_title = 2131951890;
    public static final int frame_selfStarting_permission_position = 2131951891;
    public static final int frame_setting_general = 2131951892;
    public static final int frame_setting_other = 2131951893;
    public static final int frame_setting_personal_information = 2131951894;
    public static final int frame_setting_personalized_recommendation = 2131951895;
    public static final int frame_setting_pre = 2131951896;
    public static final int frame_setting_programed_recommendation = 2131951897;
    public static final int frame_setting_push_deamon = 2131951898;
    public static final int frame_setting_setting = 2131951899;
    public static final int frame_signature_title = 2131951900;
    public static final int frame_sport_permission_position = 2131951901;
    /**
     * The frame_str_title_* fields sort as four, one, three, two. frame_str_title_one is therefore
     * 2131951903, above frame_str_title_four at 2131951902. The numbers in the names carry no
     * order in the values.
     */
    public static final int frame_str_title_four = 2131951902;
    public static final int frame_str_title_one = 2131951903;
    public static final int frame_str_title_three = 2131951904;
    public static final int frame_str_title_two = 2131951905;
    public static final int frame_sync_title = 2131951906;
    /**
     * frame_text_agree and the various un_agree, warm and private entries are independent string
     * IDs. Building a dialog from several of them needs a lookup for each.
     */
    public static final int frame_text_agree = 2131951907;
    public static final int frame_text_agree_content = 2131951908;
    public static final int frame_text_fix_net = 2131951909;
    public static final int frame_text_fresh_net = 2131951910;
    public static final int frame_text_net_status_error = 2131951911;
    public static final int frame_text_no_datas = 2131951912;
    public static final int frame_text_no_net = 2131951913;
    public static final int frame_text_no_net_fresh = 2131951914;
    public static final int frame_text_permission_content = 2131951915;
    public static final int frame_text_phone = 2131951916;
    public static final int frame_text_phone_content = 2131951917;
    public static final int frame_text_private_content = 2131951918;
    public static final int frame_text_private_title = 2131951919;
    public static final int frame_text_refresh_now = 2131951920;
    public static final int frame_text_sd_content = 2131951921;
    public static final int frame_text_sd_title = 2131951922;
    public static final int frame_text_two_un_agree = 2131951923;
    public static final int frame_text_un_agree = 2131951924;
    public static final int frame_text_warm = 2131951925;
    public static final int frame_text_warm_tip = 2131951926;
    public static final int frame_text_warm_tip_content = 2131951927;
    public static final int frame_text_welcome = 2131951928;
    public static final int frame_usageAccess_permission_position = 2131951929;
    /**
     * gank_module_name, gold_module_name, module_name, public_module_name and zhihu_module_name
     * are five distinct IDs. Any code choosing a module label must pick the field by name.
     */
    public static final int gank_module_name = 2131951930;
    public static final int gold_module_name = 2131951931;
    public static final int hide_bottom_view_on_scroll_behavior = 2131951932;
    public static final int hms_apk_not_installed_hints = 2131951933;
    public static final int hms_bindfaildlg_message = 2131951934;
    public static final int hms_bindfaildlg_title = 2131951935;
    public static final int hms_confirm = 2131951936;
    public static final int hms_is_spoof = 2131951937;
    public static final int hms_push_channel = 2131951938;
    public static final int hms_spoof_hints = 2131951939;
    public static final int huawei_appid = 2131951940;
    /**
     * icon_content_description and the other *_content_description fields are plain strings in
     * this table. Passing the int where text is expected, instead of resolving it first, would use
     * the number rather than the words.
     */
    public static final int icon_content_description = 2131951941;
    public static final int identifier_hiad_str_2 = 2131951942;
    public static final int identifier_hiad_str_3 = 2131951943;
    public static final int item_view_role_description = 2131951947;
    /**
     * The ksad_* group is contiguous, 2131951961 to 2131951994: 33 steps, 34 fields.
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
    /**
     * live_in_loading and live_in_loading_failed are consecutive at 2131951995 and 2131951996.
     * Right after them the values jump to 2131952011.
     */
    public static final int live_in_loading = 2131951995;
    public static final int live_in_loading_failed = 2131951996;
    /**
     * The material_* group has gaps. material_clock_toggle_content_description is 2131952012 and
     * material_hour_selection is 2131952014, skipping 2131952013. This is why counting fields from
     * the start of a group does not give the right ID.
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
    /**
     * The mobile_*_url handles, like app_user_agreement_url, name string entries whose text is the
     * link. Only the text changes when the link changes.
     */
    public static final int mobile_abstract_agreement_url = 2131952035;
    public static final int mobile_automatic_vip_agreement_url = 2131952036;
    public static final int mobile_vip_agreement_pro_url = 2131952037;
    public static final int mobile_vip_agreement_url = 2131952038;
    public static final int module_name = 2131952039;
    /**
     * The mtrl_* group starts at 2131952040 and continues at 2131952052, a step of 12, with
     * further single gaps, for example 2131952056 to 2131952058.
     */
    public static final int mtrl_badge_numberless_content_description = 2131952040;
    public static final int mtrl_chip_close_icon_content_description = 2131952052;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131952053;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131952054;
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
     * ncoid is declared here as a separate entry from coid, with no numeric relation between the
     * two values.
     */
    public static final int ncoid = 2131952103;
    public static final int net_error_waiting = 2131952104;
    public static final int oppo_appkey = 2131952115;
    public static final int oppo_appsecret = 2131952116;
    public static final int other_info_share_list_url = 2131952117;
    public static final int password_toggle_content_description = 2131952119;
    public static final int path_password_eye = 2131952120;
    public static final int path_password_eye_mask_strike_through = 2131952121;
    public static final int path_password_eye_mask_visible = 2131952122;
    public static final int path_password_strike_through = 2131952123;
    /**
     * The ten permission_name_* labels are consecutive, 2131952131 to 2131952140, in alphabetical
     * order from accounts to storage.
     */
    public static final int permission_name_accounts = 2131952131;
    public static final int permission_name_calendar = 2131952132;
    public static final int permission_name_camera = 2131952133;
    public static final int permission_name_contacts = 2131952134;
    public static final int permission_name_location = 2131952135;
    public static final int permission_name_microphone = 2131952136;
    public static final int permission_name_phone = 2131952137;
    public static final int permission_name_sensors = 2131952138;
    public static final int permission_name_sms = 2131952139;
    public static final int permission_name_storage = 2131952140;
    public static final int permission_text_permission_not = 2131952141;
    public static final int permission_text_permission_title = 2131952142;
    public static final int personal_info_display_list_url = 2131952143;
    /**
     * The perssion_* names keep their spelling as declared and must be referenced that way. The
     * group is contiguous, 2131952144 to 2131952158, which is 15 fields.
     */
    public static final int perssion_camera_for_all_info = 2131952144;
    public static final int perssion_camera_info1 = 2131952145;
    public static final int perssion_file_access_for_ocr_info = 2131952146;
    public static final int perssion_file_access_for_pic_info = 2131952147;
    public static final int perssion_folder_calendar_info1 = 2131952148;
    public static final int perssion_folder_import_pdf = 2131952149;
    public static final int perssion_folder_info = 2131952150;
    public static final int perssion_folder_info1 = 2131952151;
    public static final int perssion_folder_info1_huawei = 2131952152;
    public static final int perssion_folder_info2_huawei = 2131952153;
    public static final int perssion_folder_no_scan_camera_info = 2131952154;
    public static final int perssion_folder_repair_pic = 2131952155;
    public static final int perssion_folder_title = 2131952156;
    public static final int perssion_sound_info1 = 2131952157;
    public static final int perssion_storage_for_all_info = 2131952158;
    /**
     * The picker_* group spans 2131952166 to 2131952240 with gaps. picker_recover_pic_huawei is
     * 2131952192, but picker_select_all is 2131952196. Likewise picker_str_day is 2131952201, but
     * picker_str_folder_image_unit is 2131952203.
     */
    public static final int picker_alert_dialog_cansel = 2131952166;
    public static final int picker_condition_all = 2131952167;
    public static final int picker_condition_size_100 = 2131952168;
    public static final int picker_condition_size_rang1 = 2131952169;
    public static final int picker_condition_size_rang2 = 2131952170;
    public static final int picker_condition_time_all = 2131952171;
    public static final int picker_condition_time_onemon = 2131952172;
    public static final int picker_condition_time_oneweek = 2131952173;
    public static final int picker_condition_time_out_onemon = 2131952174;
    public static final int picker_delect_dialog = 2131952175;
    public static final int picker_delect_dialog_info = 2131952176;
    public static final int picker_delect_dialog_title = 2131952177;
    public static final int picker_delect_dialog_video_title = 2131952178;
    public static final int picker_delete_toast = 2131952179;
    public static final int picker_export_pic_toast = 2131952180;
    public static final int picker_export_video_toast = 2131952181;
    public static final int picker_import_cancel_dialog = 2131952182;
    public static final int picker_import_dialog_info = 2131952183;
    public static final int picker_import_dialog_title = 2131952184;
    public static final int picker_import_ok_dialog = 2131952185;
    public static final int picker_out_dialog = 2131952186;
    public static final int picker_out_dialog_info = 2131952187;
    public static final int picker_out_dialog_title = 2131952188;
    public static final int picker_out_dialog_video_info = 2131952189;
    public static final int picker_out_dialog_video_title = 2131952190;
    public static final int picker_recover_pic = 2131952191;
    public static final int picker_recover_pic_huawei = 2131952192;
    public static final int picker_select_all = 2131952196;
    public static final int picker_str_bottom_choose = 2131952197;
    public static final int picker_str_bottom_original = 2131952198;
    public static final int picker_str_bottom_preview = 2131952199;
    public static final int picker_str_camera_permission = 2131952200;
    /**
     * The time-unit fields picker_str_day, picker_str_hour, picker_str_milli, picker_str_minute
     * and picker_str_second are spread across the group by name. They do not form a block that can
     * be indexed by unit.
     */
    public static final int picker_str_day = 2131952201;
    public static final int picker_str_folder_image_unit = 2131952203;
    public static final int picker_str_folder_item_all = 2131952204;
    public static final int picker_str_folder_item_image = 2131952205;
    public static final int picker_str_folder_item_video = 2131952206;
    public static final int picker_str_hour = 2131952207;
    public static final int picker_str_item_take_photo = 2131952208;
    public static final int picker_str_item_take_video = 2131952209;
    public static final int picker_str_milli = 2131952210;
    public static final int picker_str_minute = 2131952211;
    public static final int picker_str_permission_go_setting = 2131952212;
    public static final int picker_str_permission_refuse_setting = 2131952213;
    public static final int picker_str_preview_empty = 2131952214;
    public static final int picker_str_redBook_full = 2131952215;
    public static final int picker_str_redBook_gap = 2131952216;
    public static final int picker_str_second = 2131952217;
    public static final int picker_str_storage_permission = 2131952218;
    /**
     * picker_str_str_video_over_max_duration is 2131952219, and the next field,
     * picker_str_this_months, is 2131952221. Here too the sequence skips a value.
     */
    public static final int picker_str_str_video_over_max_duration = 2131952219;
    public static final int picker_str_this_months = 2131952221;
    public static final int picker_str_this_week = 2131952222;
    public static final int picker_str_time_format = 2131952223;
    public static final int picker_str_tip_action_frequently = 2131952224;
    public static final int picker_str_tip_cant_preview_video = 2131952225;
    public static final int picker_str_tip_media_empty = 2131952226;
    public static final int picker_str_tip_mimeTypes_empty = 2131952227;
    public static final int picker_str_tip_only_select_image = 2131952228;
    public static final int picker_str_tip_only_select_one_video = 2131952229;
    public static final int picker_str_tip_only_select_video = 2131952230;
    public static final int picker_str_tip_shield = 2131952231;
    public static final int picker_str_tip_singleCrop_error = 2131952232;
    public static final int picker_str_tip_video_less_min_duration = 2131952233;
    public static final int picker_str_title_all = 2131952234;
    public static final int picker_str_title_crop = 2131952235;
    public static final int picker_str_title_crop_right = 2131952236;
    public static final int picker_str_title_image = 2131952237;
    public static final int picker_str_title_right = 2131952238;
    public static final int picker_str_title_video = 2131952239;
    public static final int picker_str_today = 2131952240;
    /**
     * privacy_policy (2131952244) is a different entry from frame_my_privacy_policy (2131951873)
     * and from user_privacy_policy_default_url (2131952883).
     */
    public static final int privacy_policy = 2131952244;
    public static final int public_ad_skip_time = 2131952246;
    public static final int public_app_name = 2131952247;
    public static final int public_fresh_no_net = 2131952248;
    public static final int public_loading = 2131952249;
    public static final int public_module_name = 2131952250;
    /**
     * The fourteen public_name_* fields are consecutive, 2131952251 to 2131952264. They are in
     * alphabetical order with uppercase first, so public_name_PDFreading comes before
     * public_name_calculator.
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
    /**
     * push_cat_body sorts before push_cat_head, so the body's ID (2131952272) is one less than the
     * head's (2131952273).
     */
    public static final int push_cat_body = 2131952272;
    public static final int push_cat_head = 2131952273;
    public static final int search_menu_title = 2131952334;
    public static final int status_bar_notification_info_overflow = 2131952360;
    /**
     * system_default_channel is 2131952364 and the next field is 2131952829, a step of 465. That
     * is the largest jump in this class.
     */
    public static final int system_default_channel = 2131952364;
    /**
     * The tt_appdownloader_* group is contiguous, 2131952829 to 2131952877: 48 steps, 49 fields.
     * Several of its entries are durations and percentages, which are read as format text and
     * filled in by the caller.
     */
    public static final int tt_appdownloader_button_cancel_download = 2131952829;
    public static final int tt_appdownloader_button_queue_for_wifi = 2131952830;
    public static final int tt_appdownloader_button_start_now = 2131952831;
    public static final int tt_appdownloader_download_percent = 2131952832;
    public static final int tt_appdownloader_download_remaining = 2131952833;
    public static final int tt_appdownloader_download_unknown_title = 2131952834;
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
     * version_code and version_name are declared in the string table. Both therefore resolve to
     * text through a string lookup, and version_code has to be parsed before it can be compared as
     * a number.
     */
    public static final int version_code = 2131952884;
    public static final int version_name = 2131952885;
    /**
     * The vip_str_repair_* fields sort as five, four, one, six, three, two. vip_str_repair_one is
     * therefore 2131952893, two above vip_str_repair_five at 2131952891. Adding n to the "one"
     * value does not give entry n.
     */
    public static final int vip_str_repair_five = 2131952891;
    public static final int vip_str_repair_four = 2131952892;
    public static final int vip_str_repair_one = 2131952893;
    public static final int vip_str_repair_six = 2131952894;
    public static final int vip_str_repair_three = 2131952895;
    public static final int vip_str_repair_two = 2131952896;
    /**
     * The same applies to vip_str_title_*, which runs 2131952897 (eight) to 2131952904 (two). A
     * loop over titles one to eight needs an explicit array of these fields in the wanted order.
     */
    public static final int vip_str_title_eight = 2131952897;
    public static final int vip_str_title_five = 2131952898;
    public static final int vip_str_title_four = 2131952899;
    public static final int vip_str_title_one = 2131952900;
    public static final int vip_str_title_seven = 2131952901;
    public static final int vip_str_title_six = 2131952902;
    public static final int vip_str_title_three = 2131952903;
    public static final int vip_str_title_two = 2131952904;
    public static final int vivo_appid = 2131952907;
    public static final int vivo_appkey = 2131952908;
    public static final int xiaomiid = 2131952912;
    public static final int xiaomikey = 2131952913;
    /**
     * zhihu_module_name holds the highest value, 2131952914. That is still well below
     * Integer.MAX_VALUE (2147483647), so every field here is positive and none is 0. Code that
     * uses 0 to mean "no resource" cannot confuse it with any of these IDs.
     */
    public static final int zhihu_module_name = 2131952914;

    /**
     * The empty private constructor means this class is never instantiated. The fields are unique
     * compile-time constants, so they can also serve as switch case labels, and a repeated value
     * would be rejected at compile time.
     */
    private R$string() {
    }
}
