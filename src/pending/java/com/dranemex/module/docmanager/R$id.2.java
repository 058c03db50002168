/*
 * Declares view identifiers for the docmanager module as int constants on the id holder nested in
 * R, so Java code can name a view by a field instead of repeating a raw number. Nothing runs here:
 * the class has no methods and no mutable state, and every member is a public static final int
 * that callers read directly. Among the fields that carry a value, the numbers strictly increase
 * from top to bottom while the names follow character-code order, but the numbers jump in several
 * places. Callers should therefore read each id by its field name and never compute one id from
 * another.
 */
package com.dranemex.module.docmanager;

/**
 * The binary name R$id is how the JVM names a class declared as id inside R, so Java sources refer
 * to these constants as R.id.name. Being final, the class cannot be extended, and with only static
 * fields there is nothing to instantiate; every use is a plain static field read. Java identifiers
 * are case-sensitive, so two constants whose names differ only in letter case are still separate
 * ids.
 */
public final class R$id {
    public static final int language_back;
    public static final int language_rlyt;
    public static final int layout_four_per_page;
    public static final int layout_one_per_page;
    public static final int layout_two_per_page;
    public static final int left_card;
    public static final int left_tab_line;
    public static final int left_tab_title;
    public static final int line_bottom;
    public static final int line_top;
    public static final int list;
    public static final int loading;
    public static final int loading_animationView;
    public static final int loading_progress_animation;
    public static final int main_top_title_relativeLayout;
    public static final int mikeButton;
    public static final int more_func_cv;
    public static final int more_func_icon;
    public static final int more_func_title;
    public static final int mtvHomeFeatureTitle;
    public static final int multi_gallery_iv;
    public static final int multi_gallery_num;
    public static final int multi_gallery_rlyt;
    public static final int multi_image_back;
    public static final int multi_image_recyclerView;
    public static final int multi_image_view_iv;
    public static final int multi_image_view_setting_ly;
    public static final int multi_image_view_tv;
    public static final int multi_tips_iv;
    public static final int multi_tips_tv;
    public static final int multi_top_title_cy;
    public static final int my_document_frame_contains;
    public static final int my_document_search_btn;
    public static final int my_document_search_btn_layout;
    public static final int my_documents_empty;
    public static final int my_documents_empty_cy;
    public static final int my_documents_empty_msg;
    public static final int my_documents_empty_tips;
    public static final int my_documents_recyclerview;
    public static final int nestScrollview;
    public static final int networkErrorLayout;
    public static final int networkErrorLayoutMain;
    public static final int next;
    public static final int nextPage;
    public static final int next_confirm_ly;
    public static final int next_ly;
    public static final int next_save_ly;
    public static final int night_mode_card;
    public static final int night_mode_icon;
    public static final int night_mode_switch;
    public static final int no_convert_document_empty_cy;
    public static final int no_document_empty_cy;
    public static final int no_local_document_empty_cy;
    public static final int no_network_toast_tv;
    public static final int no_recent_document_empty_cy;
    public static final int ocr_image_view;
    /**
     * Each field with an initializer is a constant variable, so javac copies its number into every
     * class that reads it. Changing a value here without recompiling those readers leaves them
     * holding the old number. Constant variables can also serve as case labels in a switch over an
     * id. From this line down to kwad_actionbar_title the values rise by exactly one per field:
     * 2131363959 minus 2131363771 is 188, matching the 189 fields in that stretch.
     */
    public static final int ksad_reward_order_price = 2131363771;
    public static final int ksad_reward_order_root = 2131363772;
    public static final int ksad_reward_order_text_area = 2131363773;
    public static final int ksad_reward_order_title = 2131363774;
    public static final int ksad_reward_origin_live_base1 = 2131363775;
    public static final int ksad_reward_origin_live_base_stub = 2131363776;
    public static final int ksad_reward_origin_live_end_page_stub = 2131363777;
    public static final int ksad_reward_origin_live_end_page_stub_landscape = 2131363778;
    public static final int ksad_reward_origin_live_relative = 2131363779;
    public static final int ksad_reward_origin_live_root = 2131363780;
    public static final int ksad_reward_origin_live_shop_stub = 2131363781;
    public static final int ksad_reward_play_layout = 2131363782;
    public static final int ksad_reward_preview_hand_slide = 2131363783;
    public static final int ksad_reward_preview_hand_slide_container = 2131363784;
    public static final int ksad_reward_preview_logo = 2131363785;
    public static final int ksad_reward_preview_topbar = 2131363786;
    public static final int ksad_reward_right_arrow = 2131363787;
    public static final int ksad_reward_task_dialog_abandon = 2131363788;
    public static final int ksad_reward_task_dialog_continue = 2131363789;
    public static final int ksad_reward_task_dialog_icon = 2131363790;
    public static final int ksad_reward_task_dialog_steps = 2131363791;
    public static final int ksad_reward_task_dialog_title = 2131363792;
    public static final int ksad_reward_task_step_item_icon = 2131363793;
    public static final int ksad_reward_task_step_item_icon_text = 2131363794;
    public static final int ksad_reward_task_step_item_text = 2131363795;
    public static final int ksad_reward_text_aera = 2131363796;
    public static final int ksad_reward_time_close_dialog_btn_continue = 2131363797;
    public static final int ksad_reward_time_close_dialog_btn_deny = 2131363798;
    public static final int ksad_reward_time_close_dialog_desc = 2131363799;
    public static final int ksad_reward_time_close_dialog_detail = 2131363800;
    public static final int ksad_reward_time_close_dialog_icon = 2131363801;
    public static final int ksad_reward_time_close_dialog_play_time_tips = 2131363802;
    public static final int ksad_reward_time_close_dialog_title = 2131363803;
    public static final int ksad_right_area_webview = 2131363804;
    public static final int ksad_right_area_webview_container = 2131363805;
    public static final int ksad_right_close = 2131363806;
    public static final int ksad_right_slide = 2131363807;
    public static final int ksad_root_container = 2131363808;
    public static final int ksad_rotate_action = 2131363809;
    public static final int ksad_rotate_layout = 2131363810;
    public static final int ksad_rotate_root = 2131363811;
    public static final int ksad_rotate_text = 2131363812;
    public static final int ksad_rotate_view = 2131363813;
    /**
     * Order follows the characters of the names, not their meaning: fifth precedes fourth because
     * i sorts before o, so ksad_score_fifth gets 2131363814 and ksad_score_fourth gets 2131363815.
     * Code that maps a position to an id must use the field names; adding one to the fifth id
     * lands on the fourth.
     */
    public static final int ksad_score_fifth = 2131363814;
    public static final int ksad_score_fourth = 2131363815;
    public static final int ksad_second_confirm_cancle = 2131363816;
    public static final int ksad_second_confirm_content_view = 2131363817;
    public static final int ksad_second_confirm_ensure = 2131363818;
    public static final int ksad_second_confirm_root_view = 2131363819;
    public static final int ksad_shake_action = 2131363820;
    public static final int ksad_shake_center_circle_area = 2131363821;
    public static final int ksad_shake_center_circle_area_bg = 2131363822;
    public static final int ksad_shake_center_icon = 2131363823;
    public static final int ksad_shake_center_root = 2131363824;
    public static final int ksad_shake_center_sub_title = 2131363825;
    public static final int ksad_shake_center_title = 2131363826;
    public static final int ksad_shake_layout = 2131363827;
    public static final int ksad_shake_root = 2131363828;
    public static final int ksad_shake_text = 2131363829;
    public static final int ksad_shake_tips_label = 2131363830;
    public static final int ksad_shake_view = 2131363831;
    public static final int ksad_skip_icon = 2131363832;
    public static final int ksad_skip_view_area = 2131363833;
    public static final int ksad_skip_view_divider = 2131363834;
    public static final int ksad_skip_view_skip = 2131363835;
    public static final int ksad_skip_view_timer = 2131363836;
    public static final int ksad_slide_layout = 2131363837;
    public static final int ksad_space = 2131363838;
    /**
     * The ksad_splash fields run from 2131363839 to 2131363877, 39 fields over a span of 38, so
     * this group has no gaps. Within it, full_screen precedes native because f sorts before n.
     */
    public static final int ksad_splash_actionbar_full_screen = 2131363839;
    public static final int ksad_splash_actionbar_native = 2131363840;
    public static final int ksad_splash_actionbar_native_root = 2131363841;
    public static final int ksad_splash_actionbar_native_stub = 2131363842;
    public static final int ksad_splash_actionbar_text = 2131363843;
    public static final int ksad_splash_background = 2131363844;
    public static final int ksad_splash_circle_skip_left_view = 2131363845;
    public static final int ksad_splash_circle_skip_right_view = 2131363846;
    public static final int ksad_splash_default_desc = 2131363847;
    public static final int ksad_splash_default_icon = 2131363848;
    public static final int ksad_splash_default_image_view = 2131363849;
    public static final int ksad_splash_default_image_view_container = 2131363850;
    public static final int ksad_splash_default_img = 2131363851;
    public static final int ksad_splash_default_tips = 2131363852;
    public static final int ksad_splash_default_title = 2131363853;
    public static final int ksad_splash_end_card_giftbox_view = 2131363854;
    public static final int ksad_splash_end_card_native_bg = 2131363855;
    public static final int ksad_splash_end_card_native_dialog_root = 2131363856;
    public static final int ksad_splash_end_card_native_root = 2131363857;
    public static final int ksad_splash_end_card_native_view = 2131363858;
    /**
     * Underscore (0x5F) sorts before lowercase letters, so ksad_splash_end_card_native_view at
     * 2131363858 comes just before ksad_splash_endcard_actionbar at 2131363859. The spellings
     * end_card and endcard belong to different constants, and treating one as the other reaches a
     * different id.
     */
    public static final int ksad_splash_endcard_actionbar = 2131363859;
    public static final int ksad_splash_endcard_close_img = 2131363860;
    public static final int ksad_splash_endcard_view_stub = 2131363861;
    public static final int ksad_splash_foreground = 2131363862;
    public static final int ksad_splash_left_top_root = 2131363863;
    public static final int ksad_splash_logo_container = 2131363864;
    public static final int ksad_splash_preload_left_tips = 2131363865;
    public static final int ksad_splash_preload_right_tips = 2131363866;
    public static final int ksad_splash_right_top_root = 2131363867;
    public static final int ksad_splash_root_container = 2131363868;
    public static final int ksad_splash_skip_left_view = 2131363869;
    public static final int ksad_splash_skip_right_view = 2131363870;
    /**
     * Uppercase letters sort before underscore, and underscore before lowercase. Here,
     * slideTouchView (T) takes 2131363871, slideView (V) takes 2131363872 and slide_actiontext
     * takes 2131363873.
     */
    public static final int ksad_splash_slideTouchView = 2131363871;
    public static final int ksad_splash_slideView = 2131363872;
    public static final int ksad_splash_slide_actiontext = 2131363873;
    public static final int ksad_splash_slide_title = 2131363874;
    public static final int ksad_splash_sound = 2131363875;
    public static final int ksad_splash_video_player = 2131363876;
    public static final int ksad_splash_webview_container = 2131363877;
    public static final int ksad_split_land_ad_feed_video = 2131363878;
    public static final int ksad_split_mini_close_btn = 2131363879;
    public static final int ksad_split_texture = 2131363880;
    public static final int ksad_status_tv = 2131363881;
    public static final int ksad_tf_h5_ad_desc = 2131363882;
    public static final int ksad_tf_h5_open_btn = 2131363883;
    public static final int ksad_title = 2131363884;
    public static final int ksad_tk_dialog_container = 2131363885;
    public static final int ksad_tk_root_container = 2131363886;
    public static final int ksad_tk_view = 2131363887;
    public static final int ksad_toast_view = 2131363888;
    public static final int ksad_top_flag_layout = 2131363889;
    public static final int ksad_top_layout = 2131363890;
    public static final int ksad_top_left = 2131363891;
    public static final int ksad_top_toolbar_close_tip = 2131363892;
    public static final int ksad_total_count_down_text = 2131363893;
    /**
     * The ksad_video fields span 2131363894 to 2131363942, 49 consecutive values for 49 fields.
     */
    public static final int ksad_video_app_tail_frame = 2131363894;
    public static final int ksad_video_blur_bg = 2131363895;
    public static final int ksad_video_complete_app_container = 2131363896;
    public static final int ksad_video_complete_app_icon = 2131363897;
    public static final int ksad_video_complete_h5_container = 2131363898;
    public static final int ksad_video_container = 2131363899;
    public static final int ksad_video_control_button = 2131363900;
    public static final int ksad_video_control_container = 2131363901;
    public static final int ksad_video_control_fullscreen = 2131363902;
    public static final int ksad_video_control_fullscreen_container = 2131363903;
    public static final int ksad_video_control_fullscreen_title = 2131363904;
    public static final int ksad_video_control_play_button = 2131363905;
    public static final int ksad_video_control_play_duration = 2131363906;
    public static final int ksad_video_control_play_status = 2131363907;
    public static final int ksad_video_control_play_total = 2131363908;
    public static final int ksad_video_count_down = 2131363909;
    public static final int ksad_video_cover = 2131363910;
    public static final int ksad_video_cover_image = 2131363911;
    public static final int ksad_video_error_container = 2131363912;
    public static final int ksad_video_fail_tip = 2131363913;
    public static final int ksad_video_first_frame = 2131363914;
    public static final int ksad_video_first_frame_container = 2131363915;
    public static final int ksad_video_h5_tail_frame = 2131363916;
    public static final int ksad_video_immerse_text = 2131363917;
    public static final int ksad_video_immerse_text_container = 2131363918;
    public static final int ksad_video_network_unavailable = 2131363919;
    public static final int ksad_video_play_bar_app_landscape = 2131363920;
    public static final int ksad_video_play_bar_app_portrait = 2131363921;
    public static final int ksad_video_play_bar_h5 = 2131363922;
    public static final int ksad_video_player = 2131363923;
    public static final int ksad_video_progress = 2131363924;
    public static final int ksad_video_root_container = 2131363925;
    public static final int ksad_video_sound_switch = 2131363926;
    public static final int ksad_video_tail_frame = 2131363927;
    public static final int ksad_video_tail_frame_container = 2131363928;
    public static final int ksad_video_text_below = 2131363929;
    public static final int ksad_video_text_below_action_bar = 2131363930;
    public static final int ksad_video_text_below_action_icon = 2131363931;
    public static final int ksad_video_text_below_action_icon_layout = 2131363932;
    public static final int ksad_video_text_below_action_title = 2131363933;
    public static final int ksad_video_tf_logo = 2131363934;
    public static final int ksad_video_thumb_container = 2131363935;
    public static final int ksad_video_thumb_image = 2131363936;
    public static final int ksad_video_thumb_img = 2131363937;
    public static final int ksad_video_thumb_left = 2131363938;
    public static final int ksad_video_thumb_mid = 2131363939;
    public static final int ksad_video_thumb_right = 2131363940;
    /**
     * ksad_video_webView at 2131363941 and ksad_video_webview at 2131363942 differ only in the
     * case of one letter. Uppercase V (0x56) sorts before lowercase v (0x76), which fixes their
     * order. The two are separate ids, so a lookup must use the exact spelling.
     */
    public static final int ksad_video_webView = 2131363941;
    public static final int ksad_video_webview = 2131363942;
    public static final int ksad_web_bottom_card_webView = 2131363943;
    public static final int ksad_web_card_container = 2131363944;
    public static final int ksad_web_card_frame = 2131363945;
    public static final int ksad_web_card_webView = 2131363946;
    public static final int ksad_web_default_bottom_card_webView = 2131363947;
    public static final int ksad_web_download_container = 2131363948;
    public static final int ksad_web_download_progress = 2131363949;
    public static final int ksad_web_exit_intercept_negative_btn = 2131363950;
    public static final int ksad_web_exit_intercept_positive_btn = 2131363951;
    public static final int ksad_web_reward_task_layout = 2131363952;
    public static final int ksad_web_reward_task_text = 2131363953;
    public static final int ksad_web_tip_bar = 2131363954;
    public static final int ksad_web_tip_bar_textview = 2131363955;
    public static final int ksad_web_tip_close_btn = 2131363956;
    public static final int ksad_web_video_seek_bar = 2131363957;
    public static final int kwad_actionbar_des_text = 2131363958;
    public static final int kwad_actionbar_title = 2131363959;
    /**
     * The gap-free run ends at kwad_actionbar_title (2131363959), and labeled starts at
     * 2131363965, a step of 6. From here the values climb in irregular steps; for example, layout
     * is 2131363971 and layout_show is 2131363980.
     */
    public static final int labeled = 2131363965;
    public static final int layout = 2131363971;
    public static final int layout_show = 2131363980;
    /**
     * left is 2131363982, leftToRight is 2131363983 and left_bottom is 2131363984: the uppercase T
     * sorts ahead of the underscore. left_top then jumps to 2131363989, a step of 5, so
     * neighbouring names do not imply neighbouring numbers.
     */
    public static final int left = 2131363982;
    public static final int leftToRight = 2131363983;
    public static final int left_bottom = 2131363984;
    public static final int left_top = 2131363989;
    public static final int line = 2131363992;
    /**
     * line is 2131363992 and line1 to line4 follow as 2131363993 to 2131363996, so line plus n
     * happens to equal line n here. The pattern stops at linear, which is 2131364001. Nothing in
     * the table ties a number to a name suffix, so loops should use the named fields.
     */
    public static final int line1 = 2131363993;
    public static final int line2 = 2131363994;
    public static final int line3 = 2131363995;
    public static final int line4 = 2131363996;
    public static final int linear = 2131364001;
    public static final int linkButton = 2131364002;
    public static final int listMode = 2131364004;
    public static final int list_item = 2131364005;
    public static final int list_view = 2131364006;
    public static final int live_progress_cancel = 2131364007;
    /**
     * The ll fields span 2131364009 to 2131364047 with steps of one, two or three. For example,
     * ll_annotation_attr is 2131364011 and ll_btn is 2131364013. Counting upward from ll_agreement
     * therefore passes through numbers such as 2131364012 that no field here holds.
     */
    public static final int ll_agreement = 2131364009;
    public static final int ll_alignment_type = 2131364010;
    public static final int ll_annotation_attr = 2131364011;
    public static final int ll_btn = 2131364013;
    public static final int ll_clean_title = 2131364015;
    public static final int ll_compress_quality = 2131364016;
    public static final int ll_content = 2131364019;
    public static final int ll_copy = 2131364020;
    public static final int ll_delete = 2131364021;
    public static final int ll_download = 2131364022;
    public static final int ll_extract = 2131364024;
    public static final int ll_form_attr = 2131364026;
    public static final int ll_insert = 2131364027;
    public static final int ll_menu = 2131364029;
    public static final int ll_permissions = 2131364032;
    public static final int ll_permissions_title = 2131364033;
    public static final int ll_replace = 2131364034;
    public static final int ll_root = 2131364035;
    public static final int ll_rotate = 2131364036;
    public static final int ll_save_address = 2131364038;
    public static final int ll_step01 = 2131364041;
    public static final int ll_style_type = 2131364042;
    public static final int ll_title = 2131364044;
    public static final int ll_tools = 2131364045;
    public static final int ll_txt_container = 2131364047;
    public static final int load_more_load_complete_view = 2131364049;
    public static final int load_more_load_end_view = 2131364050;
    public static final int load_more_load_fail_view = 2131364051;
    public static final int load_more_loading_view = 2131364052;
    public static final int loading_mainLoading = 2131364055;
    public static final int loading_progress = 2131364056;
    public static final int loading_text = 2131364059;
    public static final int lottie_layer_name = 2131364062;
    public static final int lowerButtons = 2131364063;
    public static final int lv_dislike_custom = 2131364064;
    public static final int lv_kind_of_pick_view = 2131364065;
    public static final int ly_func_root = 2131364068;
    /**
     * m3_side_sheet sorts before magic_indicator because the digit 3 (0x33) sorts before the
     * letter a. The step from 2131364069 to 2131364133 is 64, the largest jump between
     * neighbouring values in this table.
     */
    public static final int m3_side_sheet = 2131364069;
    public static final int magic_indicator = 2131364133;
    public static final int mainBar = 2131364134;
    public static final int main_text = 2131364137;
    public static final int marquee = 2131364140;
    public static final int masked = 2131364141;
    public static final int match_constraint = 2131364142;
    public static final int match_parent = 2131364143;
    /**
     * From material_clock_display at 2131364144 through medium_function_cy at 2131364166, the 23
     * fields take 23 consecutive values.
     */
    public static final int material_clock_display = 2131364144;
    public static final int material_clock_display_and_toggle = 2131364145;
    public static final int material_clock_face = 2131364146;
    public static final int material_clock_hand = 2131364147;
    public static final int material_clock_level = 2131364148;
    public static final int material_clock_period_am_button = 2131364149;
    public static final int material_clock_period_pm_button = 2131364150;
    public static final int material_clock_period_toggle = 2131364151;
    public static final int material_hour_text_input = 2131364152;
    public static final int material_hour_tv = 2131364153;
    public static final int material_label = 2131364154;
    public static final int material_minute_text_input = 2131364155;
    public static final int material_minute_tv = 2131364156;
    public static final int material_textinput_timepicker = 2131364157;
    public static final int material_timepicker_cancel_button = 2131364158;
    public static final int material_timepicker_container = 2131364159;
    public static final int material_timepicker_mode_button = 2131364160;
    public static final int material_timepicker_ok_button = 2131364161;
    public static final int material_timepicker_view = 2131364162;
    public static final int material_value_index = 2131364163;
    public static final int matrix = 2131364164;
    public static final int media_actions = 2131364165;
    public static final int medium_function_cy = 2131364166;
    public static final int message = 2131364168;
    public static final int messageInput;
    public static final int messageSendButton;
    public static final int messageText;
    public static final int messageTime;
    /**
     * messageUserAvatar at 2131364173 precedes message_tv at 2131364174 because uppercase U sorts
     * before underscore. messagesList follows both, because underscore sorts before lowercase s.
     */
    public static final int messageUserAvatar = 2131364173;
    public static final int message_tv = 2131364174;
    public static final int messagesList;
    public static final int middle = 2131364176;
    public static final int mini = 2131364179;
    public static final int miter = 2131364180;
    public static final int mixed = 2131364181;
    public static final int monospace = 2131364182;
    public static final int month_grid = 2131364183;
    public static final int month_navigation_bar = 2131364184;
    public static final int month_navigation_fragment_toggle = 2131364185;
    public static final int month_navigation_next = 2131364186;
    public static final int month_navigation_previous = 2131364187;
    public static final int month_title = 2131364188;
    public static final int more_tools_ly = 2131364193;
    public static final int motion_base = 2131364194;
    /**
     * The mtrl fields run gap-free from 2131364195 to 2131364217, 23 values for 23 fields.
     * multiply then jumps to 2131364234, a step of 17.
     */
    public static final int mtrl_anchor_parent = 2131364195;
    public static final int mtrl_calendar_day_selector_frame = 2131364196;
    public static final int mtrl_calendar_days_of_week = 2131364197;
    public static final int mtrl_calendar_frame = 2131364198;
    public static final int mtrl_calendar_main_pane = 2131364199;
    public static final int mtrl_calendar_months = 2131364200;
    public static final int mtrl_calendar_selection_frame = 2131364201;
    public static final int mtrl_calendar_text_input_frame = 2131364202;
    public static final int mtrl_calendar_year_selector_frame = 2131364203;
    public static final int mtrl_card_checked_layer_id = 2131364204;
    public static final int mtrl_child_content_container = 2131364205;
    public static final int mtrl_internal_children_alpha_tag = 2131364206;
    public static final int mtrl_motion_snapshot_view = 2131364207;
    public static final int mtrl_picker_fullscreen = 2131364208;
    public static final int mtrl_picker_header = 2131364209;
    public static final int mtrl_picker_header_selection_text = 2131364210;
    public static final int mtrl_picker_header_title_and_selection = 2131364211;
    public static final int mtrl_picker_header_toggle = 2131364212;
    public static final int mtrl_picker_text_input_date = 2131364213;
    public static final int mtrl_picker_text_input_range_end = 2131364214;
    public static final int mtrl_picker_text_input_range_start = 2131364215;
    public static final int mtrl_picker_title_text = 2131364216;
    public static final int mtrl_view_tag_bottom_padding = 2131364217;
    public static final int multiply = 2131364234;
    /**
     * native sorts before navigation because t precedes v. The navigation_bar_item and
     * navigation_header fields that follow take 2131364249 to 2131364255 with no gap.
     */
    public static final int native_ad_close = 2131364247;
    public static final int native_ad_container = 2131364248;
    public static final int navigation_bar_item_active_indicator_view = 2131364249;
    public static final int navigation_bar_item_icon_container = 2131364250;
    public static final int navigation_bar_item_icon_view = 2131364251;
    public static final int navigation_bar_item_labels_group = 2131364252;
    public static final int navigation_bar_item_large_label_view = 2131364253;
    public static final int navigation_bar_item_small_label_view = 2131364254;
    public static final int navigation_header_container = 2131364255;
    /**
     * neverCompleteToEnd (2131364260) precedes neverCompleteToStart (2131364261) because E sorts
     * before S. noState then jumps by 12 to 2131364273.
     */
    public static final int neverCompleteToEnd = 2131364260;
    public static final int neverCompleteToStart = 2131364261;
    public static final int noState = 2131364273;
    /**
     * no_convert_document_empty_content_ly is 2131364274 and no_convert_document_empty_title_ly is
     * 2131364276, so 2131364275 has no field here. The singular document_ names sort ahead of
     * documents_empty_msg (2131364277) because underscore precedes s.
     */
    public static final int no_convert_document_empty_content_ly = 2131364274;
    public static final int no_convert_document_empty_title_ly = 2131364276;
    public static final int no_convert_documents_empty_msg = 2131364277;
    public static final int no_convert_documents_empty_tips = 2131364278;
    public static final int no_convert_empty_add_bottom_iv = 2131364279;
    /**
     * The last seven fields, none through nowrap, hold 2131364284 to 2131364290 without a gap.
     * notification sorts before nowrap because t precedes w.
     */
    public static final int none = 2131364284;
    public static final int normal = 2131364285;
    public static final int north = 2131364286;
    public static final int notification_background = 2131364287;
    public static final int notification_main_column = 2131364288;
    public static final int notification_main_column_container = 2131364289;
    /**
     * nowrap holds the largest value shown, 2131364290, which is 16119357 below Integer.MAX_VALUE,
     * so every value here is positive. The smallest value with an initializer is 2131363771, so
     * any two differ by at most 519 and subtracting one from another cannot overflow an int.
     */
    public static final int nowrap = 2131364290;
}
