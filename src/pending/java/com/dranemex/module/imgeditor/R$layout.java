/*
 * Maps layout names to the int IDs the Android resource system uses to find layouts, so module
 * code can pass a named constant such as a_layout_pic_select instead of a bare number when it
 * inflates a view or sets a content view. Every member is a public static final int with a literal
 * value, so the class holds no mutable state and needs no setup or call order. The 343 values rise
 * strictly from the first entry to the last, so no two names share an ID. The numbering still
 * skips values in many places, as noted at each jump below.
 */
package com.dranemex.module.imgeditor;

/**
 * The class is final and its constructor is private, so it can be neither subclassed nor
 * instantiated and serves only to group its constants. The dollar sign is an ordinary identifier
 * character in Java, so callers write R$layout.some_name exactly as declared. Names appear in
 * ascending character-code order and the values rise in the same order, so a name's position in
 * the listing matches its place among the values.
 */
public final class R$layout {
  /**
   * Each field is a compile-time constant, so Java copies its value into every class that reads it
   * when that class is compiled. Changing a number here has no effect on callers compiled earlier
   * until they are rebuilt. 2131558400 is the lowest value in the class and every later entry is
   * larger.
   */
  public static final int a_layout_pic_select = 2131558400;
  
  /**
   * From here through abc_tooltip the values rise by exactly one per entry. For example,
   * abc_action_bar_title_item is 2131558401, one above a_layout_pic_select.
   */
  public static final int abc_action_bar_title_item = 2131558401;
  
  public static final int abc_action_bar_up_container = 2131558402;
  
  public static final int abc_action_menu_item_layout = 2131558403;
  
  public static final int abc_action_menu_layout = 2131558404;
  
  public static final int abc_action_mode_bar = 2131558405;
  
  public static final int abc_action_mode_close_item_material = 2131558406;
  
  public static final int abc_activity_chooser_view = 2131558407;
  
  public static final int abc_activity_chooser_view_list_item = 2131558408;
  
  public static final int abc_alert_dialog_button_bar_material = 2131558409;
  
  public static final int abc_alert_dialog_material = 2131558410;
  
  public static final int abc_alert_dialog_title_material = 2131558411;
  
  public static final int abc_cascading_menu_item_layout = 2131558412;
  
  public static final int abc_dialog_title_material = 2131558413;
  
  public static final int abc_expanded_menu_layout = 2131558414;
  
  public static final int abc_list_menu_item_checkbox = 2131558415;
  
  public static final int abc_list_menu_item_icon = 2131558416;
  
  public static final int abc_list_menu_item_layout = 2131558417;
  
  public static final int abc_list_menu_item_radio = 2131558418;
  
  public static final int abc_popup_menu_header_item_layout = 2131558419;
  
  public static final int abc_popup_menu_item_layout = 2131558420;
  
  public static final int abc_screen_content_include = 2131558421;
  
  public static final int abc_screen_simple = 2131558422;
  
  public static final int abc_screen_simple_overlay_action_mode = 2131558423;
  
  public static final int abc_screen_toolbar = 2131558424;
  
  public static final int abc_search_dropdown_item_icons_2line = 2131558425;
  
  public static final int abc_search_view = 2131558426;
  
  public static final int abc_select_dialog_material = 2131558427;
  
  /**
   * abc_tooltip is 2131558428, 28 above the first entry, which matches its place as the 29th name.
   */
  public static final int abc_tooltip = 2131558428;
  
  public static final int activity_ad_apk_permissionlist = 2131558429;
  
  /**
   * activity_aloha, at 2131558430, closes the gap-free run that opens the class: 31 names cover
   * 2131558400 to 2131558430.
   */
  public static final int activity_aloha = 2131558430;
  
  /**
   * First jump in the numbering. activity_aloha is 2131558430 and this entry is 2131558446, so the
   * 15 values from 2131558431 to 2131558445 belong to no name here. Code must never derive one
   * layout ID from another by adding an offset.
   */
  public static final int activity_endisable_service = 2131558446;
  
  /**
   * Skips one value: 2131558447 falls between activity_endisable_service and this entry.
   */
  public static final int activity_finish_page_animation = 2131558448;
  
  /**
   * Directly follows the previous entry: 2131558448 then 2131558449.
   */
  public static final int activity_finishpage_for_pic = 2131558449;
  
  /**
   * Jumps from 2131558449 to 2131558454, so the four values 2131558450 to 2131558453 have no name
   * here.
   */
  public static final int activity_main_test = 2131558454;
  
  /**
   * Jumps from 2131558454 to 2131558461, leaving six values unnamed.
   */
  public static final int activity_second = 2131558461;
  
  /**
   * Jumps from 2131558461 to 2131558474, leaving twelve values unnamed.
   */
  public static final int brvah_quick_view_load_more = 2131558474;
  
  /**
   * Jumps from 2131558474 to 2131558483, leaving eight values unnamed.
   */
  public static final int custom_dialog = 2131558483;
  
  /**
   * After a jump of four from custom_dialog, this entry starts a run without gaps that ends at
   * dialog_ad_stat with 2131558502: 16 names for 16 consecutive values.
   */
  public static final int design_bottom_navigation_item = 2131558487;
  
  public static final int design_bottom_sheet_dialog = 2131558488;
  
  public static final int design_layout_snackbar = 2131558489;
  
  public static final int design_layout_snackbar_include = 2131558490;
  
  public static final int design_layout_tab_icon = 2131558491;
  
  public static final int design_layout_tab_text = 2131558492;
  
  public static final int design_menu_item_action_area = 2131558493;
  
  public static final int design_navigation_item = 2131558494;
  
  public static final int design_navigation_item_header = 2131558495;
  
  public static final int design_navigation_item_separator = 2131558496;
  
  public static final int design_navigation_item_subheader = 2131558497;
  
  public static final int design_navigation_menu = 2131558498;
  
  public static final int design_navigation_menu_item = 2131558499;
  
  public static final int design_text_input_end_icon = 2131558500;
  
  public static final int design_text_input_start_icon = 2131558501;
  
  public static final int dialog_ad_stat = 2131558502;
  
  /**
   * Jumps from 2131558502 to 2131558526, leaving 23 values unnamed.
   */
  public static final int dlg_dislike_custom = 2131558526;
  
  /**
   * Skips one value: 2131558527 lies between dlg_dislike_custom and download_confirm_dialog.
   */
  public static final int download_confirm_dialog = 2131558528;
  
  /**
   * Jumps from 2131558528 to 2131558620, leaving 91 values unnamed.
   */
  public static final int hwpush_trans_activity = 2131558620;
  
  /**
   * After a skip of two from the previous entry, the three imgeditor entries take the consecutive
   * values 2131558623, 2131558624 and 2131558625.
   */
  public static final int imgeditor_activity_cropimg = 2131558623;
  
  public static final int imgeditor_activity_multigallery = 2131558624;
  
  public static final int imgeditor_test_fragment = 2131558625;
  
  /**
   * Skips two values, 2131558626 and 2131558627.
   */
  public static final int item_ad_permission = 2131558628;
  
  /**
   * Jumps 50 from item_ad_permission. This entry starts the longest gap-free run in the class, 158
   * consecutive values from 2131558678 to 2131558835, ending at layout_include_title_back.
   */
  public static final int ksad_activity_ad_land_page = 2131558678;
  
  public static final int ksad_activity_ad_video_webview = 2131558679;
  
  public static final int ksad_activity_ad_webview = 2131558680;
  
  public static final int ksad_activity_apk_info_landscape = 2131558681;
  
  public static final int ksad_activity_feed_download = 2131558682;
  
  public static final int ksad_activity_fullscreen_native = 2131558683;
  
  public static final int ksad_activity_fullscreen_tk = 2131558684;
  
  public static final int ksad_activity_fullscreen_video_legacy = 2131558685;
  
  public static final int ksad_activity_land_page_horizontal = 2131558686;
  
  public static final int ksad_activity_landpage = 2131558687;
  
  public static final int ksad_activity_playable = 2131558688;
  
  public static final int ksad_activity_preview_topbar = 2131558689;
  
  public static final int ksad_activity_reward_neo = 2131558690;
  
  public static final int ksad_activity_reward_neo_native = 2131558691;
  
  public static final int ksad_activity_reward_preview = 2131558692;
  
  public static final int ksad_activity_reward_video_legacy = 2131558693;
  
  public static final int ksad_activity_simple_ad_webview = 2131558694;
  
  public static final int ksad_activity_title_bar = 2131558695;
  
  public static final int ksad_ad_land_page_native = 2131558696;
  
  public static final int ksad_ad_landingpage_layout = 2131558697;
  
  public static final int ksad_ad_web_card_layout = 2131558698;
  
  public static final int ksad_app_score = 2131558699;
  
  public static final int ksad_author_icon = 2131558700;
  
  public static final int ksad_auto_close = 2131558701;
  
  public static final int ksad_card_tips = 2131558702;
  
  public static final int ksad_common_app_card = 2131558703;
  
  public static final int ksad_common_app_card_land = 2131558704;
  
  public static final int ksad_content_alliance_toast = 2131558705;
  
  public static final int ksad_content_alliance_toast_2 = 2131558706;
  
  public static final int ksad_content_alliance_toast_light = 2131558707;
  
  public static final int ksad_datail_webview_container = 2131558708;
  
  public static final int ksad_detail_webview = 2131558709;
  
  public static final int ksad_download_dialog_layout = 2131558710;
  
  public static final int ksad_download_progress_bar = 2131558711;
  
  public static final int ksad_download_progress_layout = 2131558712;
  
  public static final int ksad_draw_card_app = 2131558713;
  
  public static final int ksad_draw_card_h5 = 2131558714;
  
  public static final int ksad_draw_download_bar = 2131558715;
  
  public static final int ksad_draw_layout = 2131558716;
  
  public static final int ksad_draw_video_tailframe = 2131558717;
  
  public static final int ksad_endcard_close_view = 2131558718;
  
  public static final int ksad_feed_app_download = 2131558719;
  
  public static final int ksad_feed_label_dislike = 2131558720;
  
  public static final int ksad_feed_open_h5 = 2131558721;
  
  public static final int ksad_feed_shake = 2131558722;
  
  public static final int ksad_feed_text_above_group_image = 2131558723;
  
  public static final int ksad_feed_text_above_image = 2131558724;
  
  public static final int ksad_feed_text_above_video = 2131558725;
  
  public static final int ksad_feed_text_below_image = 2131558726;
  
  public static final int ksad_feed_text_below_video = 2131558727;
  
  public static final int ksad_feed_text_immerse_image = 2131558728;
  
  public static final int ksad_feed_text_left_image = 2131558729;
  
  public static final int ksad_feed_text_right_image = 2131558730;
  
  /**
   * Inside that run, ksad_feed_tkview is 2131558731. That is 53 above the run's first value,
   * matching its place as the run's 54th name.
   */
  public static final int ksad_feed_tkview = 2131558731;
  
  public static final int ksad_feed_video = 2131558732;
  
  public static final int ksad_feed_video_palyer_controller = 2131558733;
  
  public static final int ksad_feed_webview = 2131558734;
  
  public static final int ksad_fullscreen_detail_top_toolbar = 2131558735;
  
  public static final int ksad_fullscreen_end_top_toolbar = 2131558736;
  
  public static final int ksad_hand_slide = 2131558737;
  
  public static final int ksad_image_player_sweep = 2131558738;
  
  public static final int ksad_install_dialog = 2131558739;
  
  public static final int ksad_install_tips = 2131558740;
  
  public static final int ksad_install_tips_bottom = 2131558741;
  
  public static final int ksad_interstitial = 2131558742;
  
  public static final int ksad_interstitial_aggregate_manual_tips = 2131558743;
  
  public static final int ksad_interstitial_download = 2131558744;
  
  public static final int ksad_interstitial_exit_intercept_dialog = 2131558745;
  
  public static final int ksad_interstitial_left_slide_to_next = 2131558746;
  
  public static final int ksad_interstitial_multi_ad = 2131558747;
  
  public static final int ksad_interstitial_native = 2131558748;
  
  public static final int ksad_interstitial_native_above = 2131558749;
  
  public static final int ksad_interstitial_native_element = 2131558750;
  
  public static final int ksad_interstitial_right_slide_to_return = 2131558751;
  
  public static final int ksad_interstitial_toast_layout = 2131558752;
  
  public static final int ksad_layout_splash_slideview = 2131558753;
  
  public static final int ksad_live_origin_dialog = 2131558754;
  
  public static final int ksad_live_subscribe_card = 2131558755;
  
  public static final int ksad_live_subscribe_dialog = 2131558756;
  
  public static final int ksad_live_subscribe_end_dialog = 2131558757;
  
  public static final int ksad_logo_layout = 2131558758;
  
  public static final int ksad_native_live_layout = 2131558759;
  
  public static final int ksad_native_video_layout = 2131558760;
  
  public static final int ksad_no_title_common_dialog_content_layout = 2131558761;
  
  public static final int ksad_notification_download_completed = 2131558762;
  
  public static final int ksad_notification_download_progress_with_control = 2131558763;
  
  public static final int ksad_notification_download_progress_without_control = 2131558764;
  
  public static final int ksad_play_card_default_info = 2131558765;
  
  public static final int ksad_playable_end_info = 2131558766;
  
  public static final int ksad_playable_pre_tips = 2131558767;
  
  public static final int ksad_promote_ad_click = 2131558768;
  
  public static final int ksad_push_ad_container = 2131558769;
  
  public static final int ksad_reward_actionbar_live_shop = 2131558770;
  
  public static final int ksad_reward_actionbar_origin_live_base = 2131558771;
  
  public static final int ksad_reward_apk_info_card = 2131558772;
  
  public static final int ksad_reward_apk_info_card_native = 2131558773;
  
  public static final int ksad_reward_apk_info_card_tag_item = 2131558774;
  
  public static final int ksad_reward_apk_info_card_tag_white_item = 2131558775;
  
  public static final int ksad_reward_coupon_dialog = 2131558776;
  
  public static final int ksad_reward_detail_top_toolbar = 2131558777;
  
  public static final int ksad_reward_end_top_toolbar = 2131558778;
  
  public static final int ksad_reward_jinniu_dialog = 2131558779;
  
  public static final int ksad_reward_jinniu_end = 2131558780;
  
  public static final int ksad_reward_live_end_page = 2131558781;
  
  public static final int ksad_reward_live_end_page_landscape = 2131558782;
  
  public static final int ksad_reward_order_card = 2131558783;
  
  public static final int ksad_reward_order_card_coupon = 2131558784;
  
  public static final int ksad_reward_order_dialog = 2131558785;
  
  public static final int ksad_reward_order_end_dialog = 2131558786;
  
  public static final int ksad_reward_order_jinniu = 2131558787;
  
  public static final int ksad_reward_playend_native = 2131558788;
  
  public static final int ksad_reward_task_dialog_dash = 2131558789;
  
  public static final int ksad_reward_task_launch_app_dialog = 2131558790;
  
  public static final int ksad_reward_task_step_item_checked = 2131558791;
  
  public static final int ksad_reward_task_step_item_unchecked = 2131558792;
  
  public static final int ksad_reward_time_close_dialog = 2131558793;
  
  public static final int ksad_reward_video_area = 2131558794;
  
  public static final int ksad_seconed_confirm_dialog_layout = 2131558795;
  
  public static final int ksad_shake_center = 2131558796;
  
  public static final int ksad_shake_tips_title = 2131558797;
  
  public static final int ksad_skip_view = 2131558798;
  
  public static final int ksad_splash_action_native = 2131558799;
  
  public static final int ksad_splash_bottom_view = 2131558800;
  
  public static final int ksad_splash_end_card_area = 2131558801;
  
  public static final int ksad_splash_end_card_area_land = 2131558802;
  
  public static final int ksad_splash_end_card_native = 2131558803;
  
  public static final int ksad_splash_rotate_layout = 2131558804;
  
  public static final int ksad_splash_screen_layout = 2131558805;
  
  public static final int ksad_splash_shake_layout = 2131558806;
  
  public static final int ksad_splash_slidelayout = 2131558807;
  
  public static final int ksad_split_land_page = 2131558808;
  
  public static final int ksad_split_mini_video = 2131558809;
  
  /**
   * Still inside the run: ksad_tk_page is 2131558810, which is 132 above 2131558678, so it is the
   * run's 133rd name.
   */
  public static final int ksad_tk_page = 2131558810;
  
  public static final int ksad_toast_corner = 2131558811;
  
  public static final int ksad_video_action_bar_landscape_layout = 2131558812;
  
  public static final int ksad_video_action_bar_portrait_layout = 2131558813;
  
  public static final int ksad_video_actionbar_app_landscape = 2131558814;
  
  public static final int ksad_video_actionbar_app_portrait = 2131558815;
  
  public static final int ksad_video_actionbar_h5 = 2131558816;
  
  public static final int ksad_video_close_dialog = 2131558817;
  
  public static final int ksad_video_close_extend_dialog = 2131558818;
  
  public static final int ksad_video_play_bar_app_portrait_for_live = 2131558819;
  
  public static final int ksad_video_tf_bar_app_landscape = 2131558820;
  
  public static final int ksad_video_tf_bar_app_portrait_horizontal = 2131558821;
  
  public static final int ksad_video_tf_bar_app_portrait_vertical = 2131558822;
  
  public static final int ksad_video_tf_bar_h5_landscape = 2131558823;
  
  public static final int ksad_video_tf_bar_h5_portrait_horizontal = 2131558824;
  
  public static final int ksad_video_tf_bar_h5_portrait_vertical = 2131558825;
  
  public static final int ksad_video_tf_view_landscape_horizontal = 2131558826;
  
  public static final int ksad_video_tf_view_landscape_vertical = 2131558827;
  
  public static final int ksad_video_tf_view_portrait_horizontal = 2131558828;
  
  public static final int ksad_video_tf_view_portrait_vertical = 2131558829;
  
  public static final int ksad_video_tk_dialog_layout = 2131558830;
  
  public static final int ksad_web_exit_intercept_content_layout = 2131558831;
  
  public static final int layout_custom_crop = 2131558832;
  
  public static final int layout_custom_item = 2131558833;
  
  public static final int layout_custom_preview = 2131558834;
  
  /**
   * layout_include_title_back, at 2131558835, is the last value of the 158-entry run that began at
   * ksad_activity_ad_land_page.
   */
  public static final int layout_include_title_back = 2131558835;
  
  /**
   * Jumps from 2131558835 to 2131558840, leaving four values unnamed.
   */
  public static final int live_init_progress_dialog = 2131558840;
  
  /**
   * Skips one value, 2131558841.
   */
  public static final int loading_row = 2131558842;
  
  /**
   * Jumps from 2131558842 to 2131558849. This entry starts a run of 20 consecutive values that
   * ends at mtrl_alert_select_dialog_singlechoice with 2131558868.
   */
  public static final int material_chip_input_combo = 2131558849;
  
  public static final int material_clock_display = 2131558850;
  
  public static final int material_clock_display_divider = 2131558851;
  
  public static final int material_clock_period_toggle = 2131558852;
  
  public static final int material_clock_period_toggle_land = 2131558853;
  
  public static final int material_clockface_textview = 2131558854;
  
  public static final int material_clockface_view = 2131558855;
  
  public static final int material_radial_view_group = 2131558856;
  
  public static final int material_textinput_timepicker = 2131558857;
  
  public static final int material_time_chip = 2131558858;
  
  public static final int material_time_input = 2131558859;
  
  public static final int material_timepicker = 2131558860;
  
  public static final int material_timepicker_dialog = 2131558861;
  
  public static final int material_timepicker_textinput_display = 2131558862;
  
  public static final int mtrl_alert_dialog = 2131558863;
  
  public static final int mtrl_alert_dialog_actions = 2131558864;
  
  public static final int mtrl_alert_dialog_title = 2131558865;
  
  public static final int mtrl_alert_select_dialog_item = 2131558866;
  
  public static final int mtrl_alert_select_dialog_multichoice = 2131558867;
  
  public static final int mtrl_alert_select_dialog_singlechoice = 2131558868;
  
  /**
   * Skips one value, 2131558869. A run of twelve consecutive values then reaches
   * mtrl_layout_snackbar_include at 2131558881.
   */
  public static final int mtrl_calendar_day = 2131558870;
  
  public static final int mtrl_calendar_day_of_week = 2131558871;
  
  public static final int mtrl_calendar_days_of_week = 2131558872;
  
  public static final int mtrl_calendar_horizontal = 2131558873;
  
  public static final int mtrl_calendar_month = 2131558874;
  
  public static final int mtrl_calendar_month_labeled = 2131558875;
  
  public static final int mtrl_calendar_month_navigation = 2131558876;
  
  public static final int mtrl_calendar_months = 2131558877;
  
  public static final int mtrl_calendar_vertical = 2131558878;
  
  public static final int mtrl_calendar_year = 2131558879;
  
  public static final int mtrl_layout_snackbar = 2131558880;
  
  public static final int mtrl_layout_snackbar_include = 2131558881;
  
  /**
   * Skips one value, 2131558882. The following run of ten ends at
   * mtrl_picker_text_input_date_range with 2131558892.
   */
  public static final int mtrl_picker_actions = 2131558883;
  
  public static final int mtrl_picker_dialog = 2131558884;
  
  public static final int mtrl_picker_fullscreen = 2131558885;
  
  public static final int mtrl_picker_header_dialog = 2131558886;
  
  public static final int mtrl_picker_header_fullscreen = 2131558887;
  
  public static final int mtrl_picker_header_selection_text = 2131558888;
  
  public static final int mtrl_picker_header_title_text = 2131558889;
  
  public static final int mtrl_picker_header_toggle = 2131558890;
  
  public static final int mtrl_picker_text_input_date = 2131558891;
  
  public static final int mtrl_picker_text_input_date_range = 2131558892;
  
  /**
   * Jumps from 2131558892 to 2131558898, leaving five values unnamed. The run that follows stays
   * consecutive through pager_navigator_layout_no_scroll at 2131558914.
   */
  public static final int notification_action = 2131558898;
  
  public static final int notification_action_tombstone = 2131558899;
  
  public static final int notification_media_action = 2131558900;
  
  public static final int notification_media_cancel_action = 2131558901;
  
  public static final int notification_template_big_media = 2131558902;
  
  public static final int notification_template_big_media_custom = 2131558903;
  
  public static final int notification_template_big_media_narrow = 2131558904;
  
  public static final int notification_template_big_media_narrow_custom = 2131558905;
  
  public static final int notification_template_custom_big = 2131558906;
  
  public static final int notification_template_icon_group = 2131558907;
  
  public static final int notification_template_lines_media = 2131558908;
  
  public static final int notification_template_media = 2131558909;
  
  public static final int notification_template_media_custom = 2131558910;
  
  public static final int notification_template_part_chronometer = 2131558911;
  
  public static final int notification_template_part_time = 2131558912;
  
  public static final int pager_navigator_layout = 2131558913;
  
  public static final int pager_navigator_layout_no_scroll = 2131558914;
  
  /**
   * Jumps from 2131558914 to 2131558920, leaving five values unnamed. The run that follows
   * continues through permission_lock_activity_repairguide_dialog at 2131558928.
   */
  public static final int permission_activity_data_dialog = 2131558920;
  
  public static final int permission_activity_denied = 2131558921;
  
  public static final int permission_activity_mseeage_dialog = 2131558922;
  
  public static final int permission_activity_permission_sdk23_guide = 2131558923;
  
  public static final int permission_activity_repairguide_dialog = 2131558924;
  
  public static final int permission_activity_temp_mseeage_dialog = 2131558925;
  
  public static final int permission_all_file_access_dialog = 2131558926;
  
  public static final int permission_all_file_access_new_dialog = 2131558927;
  
  public static final int permission_lock_activity_repairguide_dialog = 2131558928;
  
  /**
   * Jumps from 2131558928 to 2131558939, leaving ten values unnamed. The 26 entries from here
   * through picker_wx_preview_bottombar hold the consecutive values up to 2131558964.
   */
  public static final int picker_activity_crop = 2131558939;
  
  public static final int picker_activity_crop_cover = 2131558940;
  
  public static final int picker_activity_editor = 2131558941;
  
  public static final int picker_activity_fragment_wrapper = 2131558942;
  
  public static final int picker_activity_multi_crop = 2131558943;
  
  public static final int picker_activity_multipick = 2131558944;
  
  public static final int picker_activity_preview = 2131558945;
  
  public static final int picker_custom_bottombar = 2131558946;
  
  public static final int picker_custom_titlebar = 2131558947;
  
  public static final int picker_default_bottombar = 2131558948;
  
  public static final int picker_default_titlebar = 2131558949;
  
  public static final int picker_editor_bottombar = 2131558950;
  
  public static final int picker_editor_contenbar = 2131558951;
  
  public static final int picker_editor_folder_item = 2131558952;
  
  public static final int picker_editor_preview_bottombar = 2131558953;
  
  public static final int picker_folder_item = 2131558954;
  
  public static final int picker_image_grid_item = 2131558955;
  
  public static final int picker_item = 2131558956;
  
  public static final int picker_item_camera = 2131558957;
  
  public static final int picker_item_image_set = 2131558958;
  
  public static final int picker_item_import = 2131558959;
  
  public static final int picker_item_root = 2131558960;
  
  public static final int picker_item_time_header = 2131558961;
  
  public static final int picker_redbook_titlebar = 2131558962;
  
  public static final int picker_wx_crop_titlebar = 2131558963;
  
  public static final int picker_wx_preview_bottombar = 2131558964;
  
  /**
   * Jumps from 2131558964 to 2131558969, leaving four values unnamed. The run that follows ends at
   * public_prompt_dialog with 2131558981.
   */
  public static final int public_alert_dialog = 2131558969;
  
  public static final int public_alert_no_pic_dialog = 2131558970;
  
  public static final int public_circle_loading = 2131558971;
  
  public static final int public_clip_content_dialog = 2131558972;
  
  public static final int public_dialog_porgress = 2131558973;
  
  public static final int public_empty_data = 2131558974;
  
  public static final int public_free_dialog = 2131558975;
  
  public static final int public_include_title = 2131558976;
  
  public static final int public_item_common_height = 2131558977;
  
  public static final int public_layout_include_common_loading = 2131558978;
  
  public static final int public_message_dialog = 2131558979;
  
  public static final int public_pay_dialog = 2131558980;
  
  public static final int public_prompt_dialog = 2131558981;
  
  /**
   * Jumps from 2131558981 to 2131559013, leaving 31 values unnamed. This entry and the next two
   * take 2131559013 to 2131559015.
   */
  public static final int select_dialog_item_material = 2131559013;
  
  public static final int select_dialog_multichoice_material = 2131559014;
  
  public static final int select_dialog_singlechoice_material = 2131559015;
  
  /**
   * Jumps from 2131559015 to 2131559027, leaving eleven values unnamed.
   */
  public static final int support_simple_spinner_dropdown_item = 2131559027;
  
  /**
   * The widest jump in the class, from 2131559027 to 2131559173, leaves 145 values unnamed. The
   * run that follows holds nine consecutive values up to utils_toast_view at 2131559181.
   */
  public static final int tt_appdownloader_notification_layout = 2131559173;
  
  public static final int ttdownloader_activity_app_detail_info = 2131559174;
  
  public static final int ttdownloader_activity_app_privacy_policy = 2131559175;
  
  public static final int ttdownloader_dialog_appinfo = 2131559176;
  
  public static final int ttdownloader_dialog_select_operation = 2131559177;
  
  public static final int ttdownloader_item_permission = 2131559178;
  
  public static final int upush_notification_banner_layout = 2131559179;
  
  public static final int upush_notification_shade_layout = 2131559180;
  
  public static final int utils_toast_view = 2131559181;
  
  /**
   * Skips one value, 2131559182.
   */
  public static final int view_app_compliance_info = 2131559183;
  
  /**
   * 2131559184 is the highest value in the class. The 343 names therefore spread over a span of
   * 784 above 2131558400, which is why IDs here cannot be treated as a dense range or as array
   * indices.
   */
  public static final int view_marquee_horiz = 2131559184;
  
  /**
   * Being private, this constructor stops other classes from writing new R$layout(). It also keeps
   * Java from adding the public default constructor it would otherwise supply.
   */
  private R$layout() {}
}
