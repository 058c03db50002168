/*
 * Maps layout names to fixed int values for other code to read statically; the class holds no
 * state, has no behavior and cannot be instantiated. Each value is a compile-time constant, so the
 * Java compiler copies it into every class that reads it, and a changed value reaches such a class
 * only when that class is recompiled too. As listed, names run in alphabetical order and values
 * rise strictly with them, from 2131558401 to 2131559185, so no two names share a value. Several
 * name groups use unbroken runs of values, while the sequence skips numbers between and inside
 * some groups.
 */
package com.dranemex.module.docmanager;

/**
 * The class is final and its one constructor is private, so it can be neither subclassed nor
 * instantiated, and its members are reached only through the class name. `$` is a legal identifier
 * character in Java, so source code that names this class writes R$layout in full. Every value
 * equals 2131558400 plus an offset from 1 to 785. For example, abc_action_bar_title_item is
 * 2131558400 + 1 and view_message_input is 2131558400 + 785, so all values are positive and sit
 * far below the int limit of 2147483647.
 */
public final class R$layout {
  /**
   * The abc_ names form an unbroken run of 28 values from 2131558401 to 2131558428, each exactly
   * one above the previous one; for example, abc_action_bar_up_container is 2131558401 + 1.
   * Because the next value, 2131558429, already belongs to activity_ad_apk_permissionlist, a new
   * name sorted into this run has no free value next to its neighbours. Giving it one would mean
   * shifting later values, and every class that copied the old constants would then have to be
   * recompiled.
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
   * abc_tooltip, at 2131558428, ends the unbroken abc_ run; the next constant,
   * activity_ad_apk_permissionlist, follows directly at 2131558429.
   */
  public static final int abc_tooltip = 2131558428;

  /**
   * The activity_ names start at 2131558429 but are not one unbroken run. No constant here has
   * 2131558430, 2131558454 or 2131558461. Code must therefore not derive one activity_ value from
   * another by adding an offset: activity_main + 1 is 2131558454, which matches no name in this
   * class, while activity_merge_pdf_document is activity_main + 2.
   */
  public static final int activity_ad_apk_permissionlist = 2131558429;

  /**
   * activity_chat_pic_prewview opens a run of 23 consecutive values, 2131558431 to 2131558453,
   * which ends at activity_main. Names are used exactly as declared, so any source that reads one
   * must spell it the same way, odd spellings included.
   */
  public static final int activity_chat_pic_prewview = 2131558431;

  public static final int activity_container = 2131558432;

  public static final int activity_crop_image = 2131558433;

  public static final int activity_doc_chat = 2131558434;

  public static final int activity_doc_crop = 2131558435;

  public static final int activity_doc_detect = 2131558436;

  public static final int activity_doc_document_tab_detail = 2131558437;

  public static final int activity_doc_documtnt_detail = 2131558438;

  public static final int activity_doc_filter = 2131558439;

  public static final int activity_doc_pdf_documtnt = 2131558440;

  public static final int activity_doc_pdf_thumbnail = 2131558441;

  public static final int activity_doc_scan = 2131558442;

  public static final int activity_doc_text_ocr = 2131558443;

  public static final int activity_doc_transaltion_result = 2131558444;

  public static final int activity_document_search = 2131558445;

  public static final int activity_endisable_service = 2131558446;

  public static final int activity_filter_multiple = 2131558447;

  public static final int activity_finish_page_animation = 2131558448;

  public static final int activity_finishpage_for_pic = 2131558449;

  public static final int activity_image_viewer = 2131558450;

  public static final int activity_img_to_doc_filter = 2131558451;

  public static final int activity_invoice_print = 2131558452;

  public static final int activity_main = 2131558453;

  /**
   * activity_merge_pdf_document opens a run of six consecutive values, 2131558455 to 2131558460,
   * ending at activity_scan_photo_status. activity_select_pic_move then resumes at 2131558462.
   */
  public static final int activity_merge_pdf_document = 2131558455;

  public static final int activity_my_storage_document = 2131558456;

  public static final int activity_outline = 2131558457;

  public static final int activity_pdf_print = 2131558458;

  public static final int activity_resume_image_viewer = 2131558459;

  public static final int activity_scan_photo_status = 2131558460;

  public static final int activity_select_pic_move = 2131558462;

  public static final int activity_zip_file_viewer = 2131558463;

  /**
   * After activity_zip_file_viewer at 2131558463, brvah_quick_view_load_more jumps by 11 to
   * 2131558474. custom_dialog follows at 2131558483, nine higher again.
   */
  public static final int brvah_quick_view_load_more = 2131558474;

  public static final int custom_dialog = 2131558483;

  /**
   * custom_file_dialog, at 2131558484, and default_annot_menu_layout, at 2131558486, differ by 2.
   * No constant here takes 2131558485.
   */
  public static final int custom_file_dialog = 2131558484;

  public static final int default_annot_menu_layout = 2131558486;

  /**
   * The design_ names form an unbroken run of 15 values from 2131558487 to 2131558501. The run
   * joins directly onto default_annot_menu_layout at 2131558486, so 2131558486 to 2131558501 holds
   * no gap.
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

  /**
   * The dialog_ names start at 2131558502 but skip 2131558503 and 2131558514. They therefore fall
   * into the runs 2131558504 to 2131558513 and 2131558515 to 2131558525. Because every value is a
   * distinct compile-time constant, any set of these names can serve together as case labels in
   * one switch statement without a duplicate-label error.
   */
  public static final int dialog_ad_stat = 2131558502;

  public static final int dialog_convert_progress = 2131558504;

  public static final int dialog_delete_confirmation = 2131558505;

  public static final int dialog_document_convert = 2131558506;

  public static final int dialog_document_detail_convert = 2131558507;

  public static final int dialog_document_filter_sort = 2131558508;

  public static final int dialog_document_sort = 2131558509;

  public static final int dialog_document_type = 2131558510;

  public static final int dialog_extract_progress = 2131558511;

  public static final int dialog_file_error = 2131558512;

  public static final int dialog_history_layout = 2131558513;

  /**
   * dialog_loading_animation, at 2131558515, begins a run that carries on unbroken through
   * dialog_word_viewer_edit_layout, dlg_dislike_custom and document_activity, up to
   * download_confirm_dialog at 2131558528.
   */
  public static final int dialog_loading_animation = 2131558515;

  public static final int dialog_multiple_function_layout = 2131558516;

  public static final int dialog_pdf_content_check = 2131558517;

  public static final int dialog_pdf_convert_word_edit = 2131558518;

  public static final int dialog_pdf_password = 2131558519;

  public static final int dialog_pdf_viewer_layout = 2131558520;

  public static final int dialog_pic_to_pdf_progress = 2131558521;

  public static final int dialog_rename = 2131558522;

  public static final int dialog_share = 2131558523;

  public static final int dialog_watermark = 2131558524;

  public static final int dialog_word_viewer_edit_layout = 2131558525;

  public static final int dlg_dislike_custom = 2131558526;

  public static final int document_activity = 2131558527;

  public static final int download_confirm_dialog = 2131558528;

  /**
   * edit_long_press_menu_layout jumps 23 above download_confirm_dialog, from 2131558528 to
   * 2131558551. The four edit_ names then fill 2131558551 to 2131558554 without a gap.
   */
  public static final int edit_long_press_menu_layout = 2131558551;

  public static final int edit_text_area_menu_layout = 2131558552;

  public static final int edit_text_menu_layout = 2131558553;

  public static final int edit_text_select_menu_layout = 2131558554;

  /**
   * filter_multiple_item_add_pic, at 2131558570, sits 16 above edit_text_select_menu_layout.
   * fragment_doc_chat then follows at 2131558572, skipping 2131558571.
   */
  public static final int filter_multiple_item_add_pic = 2131558570;

  /**
   * The fragment_ names split into three runs: 2131558572 to 2131558576, then 2131558579 alone,
   * then 2131558582 and 2131558583. No constant here takes 2131558577, 2131558578, 2131558580 or
   * 2131558581.
   */
  public static final int fragment_doc_chat = 2131558572;

  public static final int fragment_doc_my_document = 2131558573;

  public static final int fragment_doc_my_multi_document = 2131558574;

  public static final int fragment_doc_my_native_document = 2131558575;

  public static final int fragment_local_document = 2131558576;

  public static final int fragment_my_storage_document = 2131558579;

  public static final int fragment_resume_content = 2131558582;

  public static final int fragment_resume_list = 2131558583;

  /**
   * freetext_annot_menu_layout jumps 30 above fragment_resume_list to 2131558613.
   * hwpush_trans_activity, at 2131558620, and input_msg_botton_edit, at 2131558626, keep widening
   * the spacing before the item_ names begin.
   */
  public static final int freetext_annot_menu_layout = 2131558613;

  public static final int hwpush_trans_activity = 2131558620;

  public static final int input_msg_botton_edit = 2131558626;

  /**
   * The item_ names are the least regular group. They start at 2131558628 and skip 2131558629,
   * 2131558630, 2131558644, 2131558648, 2131558649, 2131558666 and 2131558674. A lookup by value,
   * such as a table keyed on these ints, must therefore use each constant directly and must not
   * assume that neighbouring names differ by 1.
   */
  public static final int item_ad_permission = 2131558628;

  /**
   * item_chat_history, at 2131558631, opens a run up to item_document_time_header_grid at
   * 2131558643. item_enhanced_image then resumes at 2131558645.
   */
  public static final int item_chat_history = 2131558631;

  public static final int item_custom_incoming_follow_up = 2131558632;

  public static final int item_custom_incoming_image_message = 2131558633;

  public static final int item_custom_incoming_text_message = 2131558634;

  public static final int item_custom_outcoming_image_message = 2131558635;

  public static final int item_custom_outcoming_text_message = 2131558636;

  public static final int item_custom_planing_text_message = 2131558637;

  public static final int item_date_header = 2131558638;

  public static final int item_document_empty_view = 2131558639;

  public static final int item_document_multiple_image = 2131558640;

  public static final int item_document_single_image = 2131558641;

  public static final int item_document_time_header = 2131558642;

  public static final int item_document_time_header_grid = 2131558643;

  public static final int item_enhanced_image = 2131558645;

  public static final int item_filter_multiple_image = 2131558646;

  /**
   * item_folder_my_document is 2131558647, and the next name, item_gridview_my_document, is
   * 2131558650, a step of 3. This is one of the places where two alphabetically adjacent names do
   * not hold adjacent values.
   */
  public static final int item_folder_my_document = 2131558647;

  /**
   * item_gridview_my_document opens a run of 16 consecutive values, 2131558650 to 2131558665,
   * ending at item_pdf_thumbnail. item_pick_view then resumes at 2131558667.
   */
  public static final int item_gridview_my_document = 2131558650;

  public static final int item_image = 2131558651;

  public static final int item_incoming_image_message = 2131558652;

  public static final int item_incoming_text_message = 2131558653;

  public static final int item_invoice_soure = 2131558654;

  public static final int item_language = 2131558655;

  public static final int item_loading_more = 2131558656;

  public static final int item_my_document = 2131558657;

  public static final int item_my_storage_document_adapter = 2131558658;

  public static final int item_option = 2131558659;

  public static final int item_out_line = 2131558660;

  public static final int item_outcoming_image_message = 2131558661;

  public static final int item_outcoming_text_message = 2131558662;

  public static final int item_pdf_document = 2131558663;

  public static final int item_pdf_merge_document = 2131558664;

  public static final int item_pdf_thumbnail = 2131558665;

  /**
   * item_pick_view through item_share_target fill 2131558667 to 2131558673. item_tab_resume skips
   * to 2131558675, and item_time_header and item_zip_file then close the group at 2131558676 and
   * 2131558677.
   */
  public static final int item_pick_view = 2131558667;

  public static final int item_pick_view_tag = 2131558668;

  public static final int item_recent_search = 2131558669;

  public static final int item_resume = 2131558670;

  public static final int item_row_filter = 2131558671;

  public static final int item_select_sort_pic = 2131558672;

  public static final int item_share_target = 2131558673;

  public static final int item_tab_resume = 2131558675;

  public static final int item_time_header = 2131558676;

  public static final int item_zip_file = 2131558677;

  /**
   * The ksad_ names form the largest unbroken run: 154 values from 2131558678 to 2131558831,
   * joined directly onto item_zip_file at 2131558677. A position within the run can be worked out
   * by subtraction. For example, ksad_activity_landpage is 2131558687, which is 2131558678 + 9, so
   * it is the tenth ksad_ name as listed.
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

  /**
   * ksad_web_exit_intercept_content_layout ends the ksad_ run at 2131558831. The next constant,
   * layout_include_title_back, is 2131558835, so no constant here takes 2131558832 to 2131558834.
   */
  public static final int ksad_web_exit_intercept_content_layout = 2131558831;

  /**
   * The layout_ names fill 2131558835 to 2131558838. live_init_progress_dialog then skips to
   * 2131558840, and loading_row skips again to 2131558842.
   */
  public static final int layout_include_title_back = 2131558835;

  public static final int layout_kind_pick_view = 2131558836;

  public static final int layout_network_error = 2131558837;

  public static final int layout_resume_footer = 2131558838;

  public static final int live_init_progress_dialog = 2131558840;

  /**
   * loading_row, at 2131558842, begins an unbroken run of 53 values that carries on through
   * long_press_menu_layout and all the m3_, material_ and mtrl_ names, up to mtrl_search_view at
   * 2131558894.
   */
  public static final int loading_row = 2131558842;

  public static final int long_press_menu_layout = 2131558843;

  /**
   * The five m3_ names fill 2131558844 to 2131558848, directly after long_press_menu_layout at
   * 2131558843.
   */
  public static final int m3_alert_dialog = 2131558844;

  public static final int m3_alert_dialog_actions = 2131558845;

  public static final int m3_alert_dialog_title = 2131558846;

  public static final int m3_auto_complete_simple_item = 2131558847;

  public static final int m3_side_sheet_dialog = 2131558848;

  /**
   * The 14 material_ names fill 2131558849 to 2131558862 without a gap, continuing straight on
   * from m3_side_sheet_dialog.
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

  /**
   * The 32 mtrl_ names fill 2131558863 to 2131558894. For example, mtrl_calendar_day is
   * 2131558870, which is 2131558863 + 7.
   */
  public static final int mtrl_alert_dialog = 2131558863;

  public static final int mtrl_alert_dialog_actions = 2131558864;

  public static final int mtrl_alert_dialog_title = 2131558865;

  public static final int mtrl_alert_select_dialog_item = 2131558866;

  public static final int mtrl_alert_select_dialog_multichoice = 2131558867;

  public static final int mtrl_alert_select_dialog_singlechoice = 2131558868;

  public static final int mtrl_auto_complete_simple_item = 2131558869;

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

  public static final int mtrl_navigation_rail_item = 2131558882;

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

  public static final int mtrl_search_bar = 2131558893;

  public static final int mtrl_search_view = 2131558894;

  /**
   * notification_action, at 2131558898, sits 4 above mtrl_search_view, so no constant here takes
   * 2131558895 to 2131558897. From this name an unbroken run of 31 values carries through the
   * pager_, pdf_ and permission_ names up to 2131558928.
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

  /**
   * pager_navigator_layout and pager_navigator_layout_no_scroll take 2131558913 and 2131558914.
   * They follow directly on notification_template_part_time at 2131558912.
   */
  public static final int pager_navigator_layout = 2131558913;

  public static final int pager_navigator_layout_no_scroll = 2131558914;

  /**
   * The pdf_ names fill 2131558915 to 2131558918, and pdfocr_main_rcv_itemview follows at
   * 2131558919.
   */
  public static final int pdf_activity_main = 2131558915;

  public static final int pdf_document_main_fragment = 2131558916;

  public static final int pdf_item_add_pic = 2131558917;

  public static final int pdf_page = 2131558918;

  public static final int pdfocr_main_rcv_itemview = 2131558919;

  /**
   * The nine permission_ names fill 2131558920 to 2131558928 and close the run that began at
   * notification_action.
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
   * public_alert_dialog jumps 41 above permission_lock_activity_repairguide_dialog, from
   * 2131558928 to 2131558969. The 13 public_ names then fill 2131558969 to 2131558981 without a
   * gap.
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
   * rename_dialog, at 2131558983, skips 2131558982. scanocr_guide_dialog then jumps a further 25
   * to 2131559008.
   */
  public static final int rename_dialog = 2131558983;

  /**
   * The four scanocr_ names fill 2131559008 to 2131559011. select_dialog_item_material resumes at
   * 2131559013, leaving 2131559012 unused by any constant here.
   */
  public static final int scanocr_guide_dialog = 2131559008;

  public static final int scanocr_main_fragment = 2131559009;

  public static final int scanocr_main_my_document = 2131559010;

  public static final int scanocr_mg_master_fragment = 2131559011;

  /**
   * The six select_ names fill 2131559013 to 2131559018. support_simple_spinner_dropdown_item then
   * jumps to 2131559027.
   */
  public static final int select_dialog_item_material = 2131559013;

  public static final int select_dialog_multichoice_material = 2131559014;

  public static final int select_dialog_singlechoice_material = 2131559015;

  public static final int select_document_header_layout = 2131559016;

  public static final int select_language_popup_window = 2131559017;

  public static final int select_text_menu_layout = 2131559018;

  /**
   * support_simple_spinner_dropdown_item, at 2131559027, begins an unbroken run with all the
   * tools_ names that follow it.
   */
  public static final int support_simple_spinner_dropdown_item = 2131559027;

  /**
   * The 142 tools_ names fill 2131559028 to 2131559169 with no gap. For example,
   * tools_pdf_document_activity is 2131559094, which is 2131559028 + 66. As everywhere in this
   * class, the values are copied into the classes that read them, so renumbering any of them
   * requires those classes to be recompiled.
   */
  public static final int tools_alert_dialog = 2131559028;

  public static final int tools_annot_edit_reply_dialog_fragment = 2131559029;

  public static final int tools_annot_marked_tips = 2131559030;

  public static final int tools_annot_preview_markup = 2131559031;

  public static final int tools_annot_preview_note = 2131559032;

  public static final int tools_annot_reply_details_dialog_fragment = 2131559033;

  public static final int tools_annot_reply_list_item_content = 2131559034;

  public static final int tools_annot_stamp_custom_stamp_title = 2131559035;

  public static final int tools_annot_tool_bar = 2131559036;

  public static final int tools_annot_tool_bar_tools_item = 2131559037;

  public static final int tools_bota_annotation_list_fragment = 2131559038;

  public static final int tools_bota_annotation_list_item_content = 2131559039;

  public static final int tools_bota_annotation_list_item_header = 2131559040;

  public static final int tools_bota_bookmark_input_dialog = 2131559041;

  public static final int tools_bota_bookmark_list_fragment = 2131559042;

  public static final int tools_bota_bookmark_list_item = 2131559043;

  public static final int tools_bota_dialog_fragment = 2131559044;

  public static final int tools_bota_outline_list_fragment = 2131559045;

  public static final int tools_bota_outline_list_item = 2131559046;

  public static final int tools_bota_thumbnail_list_fragment = 2131559047;

  public static final int tools_bota_thumbnail_list_item = 2131559048;

  public static final int tools_color_list_item = 2131559049;

  public static final int tools_color_list_view_layout = 2131559050;

  public static final int tools_color_pick_fragment = 2131559051;

  public static final int tools_color_pick_view = 2131559052;

  public static final int tools_color_picker_dialog_fragment = 2131559053;

  public static final int tools_compress_dialog = 2131559054;

  public static final int tools_compress_loading_dialog = 2131559055;

  public static final int tools_context_menu_image_item_layout = 2131559056;

  public static final int tools_context_menu_item_layout = 2131559057;

  public static final int tools_context_menu_root_layout = 2131559058;

  public static final int tools_cpdf_font_view = 2131559059;

  public static final int tools_cpdf_security_document_encryption_dialog = 2131559060;

  public static final int tools_cpdf_security_input_owner_pwd_dialog = 2131559061;

  public static final int tools_cpdf_security_watermark_edit_dialog = 2131559062;

  public static final int tools_cpdf_security_watermark_image_style_fragment = 2131559063;

  public static final int tools_cpdf_security_watermark_page_fragment = 2131559064;

  public static final int tools_cpdf_security_watermark_text_style_fragment = 2131559065;

  public static final int tools_cpdf_tool_bar = 2131559066;

  public static final int tools_cpdf_tool_bar_pdf_view_menu_action = 2131559067;

  public static final int tools_ctool_bar = 2131559068;

  public static final int tools_dialog_tool_bar = 2131559069;

  public static final int tools_dialog_tool_bar_stamp = 2131559070;

  public static final int tools_display_settings_dialog_fragment = 2131559071;

  public static final int tools_edit_image_property_dialog = 2131559072;

  public static final int tools_edit_text_property_fragment = 2131559073;

  public static final int tools_edit_thumbnail_list_item = 2131559074;

  public static final int tools_edit_toolbar = 2131559075;

  public static final int tools_file_directory_dialog = 2131559076;

  public static final int tools_file_directory_list_item = 2131559077;

  public static final int tools_file_directory_list_title_item = 2131559078;

  public static final int tools_file_directory_list_title_separator_item = 2131559079;

  public static final int tools_form_tool_bar = 2131559080;

  public static final int tools_fun_tool_bar_list_item = 2131559081;

  public static final int tools_import_image_dialog_fragment = 2131559082;

  public static final int tools_layout_c_edit_text = 2131559083;

  public static final int tools_loading_dialog_fragment = 2131559084;

  public static final int tools_menu_window_item = 2131559085;

  public static final int tools_page_edit_bar = 2131559086;

  public static final int tools_page_edit_dialog_fragment = 2131559087;

  public static final int tools_page_indicator_view = 2131559088;

  public static final int tools_pageedit_insert_blank_page_dialog_fragment = 2131559089;

  public static final int tools_pageedit_insert_dialog_fragment = 2131559090;

  public static final int tools_pageedit_insert_pdf_page_dialog_fragment = 2131559091;

  public static final int tools_pageedit_pagesize_item = 2131559092;

  public static final int tools_pageedit_tool_bar = 2131559093;

  public static final int tools_pdf_document_activity = 2131559094;

  public static final int tools_pdf_document_fragment = 2131559095;

  public static final int tools_pdf_document_info_dialog_fragment = 2131559096;

  public static final int tools_pdf_mode_radio_button_item = 2131559097;

  public static final int tools_pdf_mode_switch_dialog_fragment = 2131559098;

  public static final int tools_pdf_tool_bar_more_menu_layout = 2131559099;

  public static final int tools_properties_action_edit_fragment = 2131559100;

  public static final int tools_properties_arrow_list_fragment = 2131559101;

  public static final int tools_properties_arrow_list_item = 2131559102;

  public static final int tools_properties_check_box_style_fragment = 2131559103;

  public static final int tools_properties_check_box_style_list_item = 2131559104;

  public static final int tools_properties_checkbox_style_list_fragment = 2131559105;

  public static final int tools_properties_form_option_edit_fragment = 2131559106;

  public static final int tools_properties_form_option_edit_list_item = 2131559107;

  public static final int tools_properties_form_option_list_item = 2131559108;

  public static final int tools_properties_form_option_select_fragment = 2131559109;

  public static final int tools_properties_free_text_style_fragment = 2131559110;

  public static final int tools_properties_ink_ctrl_layout = 2131559111;

  public static final int tools_properties_ink_style_fragment = 2131559112;

  public static final int tools_properties_list_box_style_fragment = 2131559113;

  public static final int tools_properties_markup_style_fragment = 2131559114;

  public static final int tools_properties_note_edit_dialog = 2131559115;

  public static final int tools_properties_note_style_fragment = 2131559116;

  public static final int tools_properties_push_button_style_fragment = 2131559117;

  public static final int tools_properties_shape_style_fragment = 2131559118;

  public static final int tools_properties_signature_list_item = 2131559119;

  public static final int tools_properties_signature_style_add_activity = 2131559120;

  public static final int tools_properties_signature_style_fragment = 2131559121;

  public static final int tools_properties_sound_play_window = 2131559122;

  public static final int tools_properties_sound_record_voice = 2131559123;

  public static final int tools_properties_stamp_add_stamp_dialog_fragment = 2131559124;

  public static final int tools_properties_stamp_custom_list_fragment = 2131559125;

  public static final int tools_properties_stamp_image_stamp_list_item = 2131559126;

  public static final int tools_properties_stamp_standard_list_fragment = 2131559127;

  public static final int tools_properties_stamp_standard_list_item = 2131559128;

  public static final int tools_properties_stamp_style_add_custom_activity = 2131559129;

  public static final int tools_properties_stamp_style_fragment = 2131559130;

  public static final int tools_properties_stamp_text_stamp_list_item = 2131559131;

  public static final int tools_properties_switch_view_layout = 2131559132;

  public static final int tools_properties_text_fields_layout = 2131559133;

  public static final int tools_properties_text_fields_style_fragment = 2131559134;

  public static final int tools_search_keywords_list_dialog_fragment = 2131559135;

  public static final int tools_search_keywords_list_item = 2131559136;

  public static final int tools_search_keywords_list_item_header = 2131559137;

  public static final int tools_search_keywords_toolbar = 2131559138;

  public static final int tools_search_settings_dialog = 2131559139;

  public static final int tools_search_toolbar_view = 2131559140;

  public static final int tools_sign_cert_digital_sign_list_fragment = 2131559141;

  public static final int tools_sign_cert_digital_sign_list_item = 2131559142;

  public static final int tools_sign_certificate_attributes_fragment = 2131559143;

  public static final int tools_sign_certificate_attributes_list_head_item = 2131559144;

  public static final int tools_sign_certificate_attributes_list_item = 2131559145;

  public static final int tools_sign_certificate_attributes_list_trusted_cert_item = 2131559146;

  public static final int tools_sign_certificate_details_dialog = 2131559147;

  public static final int tools_sign_certificate_details_list_item = 2131559148;

  public static final int tools_sign_certificate_digital_sign_info_fragment = 2131559149;

  public static final int tools_sign_create_cert_digital_id_fragment = 2131559150;

  public static final int tools_sign_create_cert_digital_id_info_layout = 2131559151;

  public static final int tools_sign_create_cert_digital_id_save_layout = 2131559152;

  public static final int tools_sign_digital_sign_select_dialog = 2131559153;

  public static final int tools_sign_import_certificate_digital_id_fragment = 2131559154;

  public static final int tools_sign_select_sign_type_dialog = 2131559155;

  public static final int tools_sign_style_preview_dialog = 2131559156;

  public static final int tools_sign_style_preview_main = 2131559157;

  public static final int tools_sign_style_preview_position = 2131559158;

  public static final int tools_sign_style_preview_reason = 2131559159;

  public static final int tools_sign_style_preview_view = 2131559160;

  public static final int tools_sign_verify_sign_status_view = 2131559161;

  public static final int tools_signature_tool_bar = 2131559162;

  public static final int tools_slider_bar = 2131559163;

  public static final int tools_slider_bar_value_layout = 2131559164;

  public static final int tools_spinner_list_image_item = 2131559165;

  public static final int tools_spinner_list_item = 2131559166;

  public static final int tools_style_activity_type_dialog_fragment = 2131559167;

  public static final int tools_style_dialog_fragment = 2131559168;

  /**
   * tools_verify_password_dialog_fragment, at 2131559169, ends the tools_ run. top_function_cy
   * then skips to 2131559171.
   */
  public static final int tools_verify_password_dialog_fragment = 2131559169;

  public static final int top_function_cy = 2131559171;

  /**
   * tt_appdownloader_notification_layout, at 2131559173, begins a run of nine consecutive values.
   * The run carries through the ttdownloader_ and upush_ names up to utils_toast_view at
   * 2131559181.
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
   * view_app_compliance_info, at 2131559183, skips 2131559182. The three view_ names then end the
   * class at 2131559185, the largest value here.
   */
  public static final int view_app_compliance_info = 2131559183;

  public static final int view_marquee_horiz = 2131559184;

  public static final int view_message_input = 2131559185;

  /**
   * The empty private constructor is the class's only constructor. It blocks instantiation from
   * outside, and nothing in this class calls it, so no instance is ever created and every member
   * is read only through the class.
   */
  private R$layout() {}
}
