/*
 * Holds 440 int constants, one per Android view ID name, so code can refer to an ID such as
 * 0x7f0a0358 by a readable name instead of the raw number. There are no methods and no mutable
 * state. The only links between members are their values, which run without gaps from 0x7f0a0358
 * to 0x7f0a050f in the same ascending order as the names. Callers read a field and pass it
 * wherever Android expects an ID, for example View.findViewById, and no call order is required.
 */
package com.fenretia.docmanager;

/**
 * Every field is static final with a constant initializer, so each is a Java compile-time
 * constant. The compiler copies the number into each class that reads it, and the constant may be
 * used as a switch case label. A changed value here therefore reaches only classes compiled after
 * the change. The class is final and declares no constructor, so Java supplies a public
 * no-argument one, but every member is static and no instance is needed.
 */
public final class R$id {

    /**
     * Each value follows the Android resource ID layout 0xPPTTEEEE. Here 0x7f is the package byte,
     * 0x0a is the type byte shared by every field in the class, and the low 16 bits are the entry
     * index, 0x0358 or 856. The whole value is 2131362648. It is positive because the top byte
     * 0x7f is below 0x80, so none of these constants can equal View.NO_ID, which is -1.
     */
    public static final int edit_pause = 0x7f0a0358;

    /**
     * Each name takes the previous entry plus one: edit_pause is 0x0358 and edit_picture_layout is
     * 0x0359, and that step of one continues pair by pair down to the last field.
     */
    public static final int edit_picture_layout = 0x7f0a0359;

    public static final int edit_query = 0x7f0a035a;

    public static final int edit_select = 0x7f0a035b;

    public static final int edit_select_all = 0x7f0a035c;

    public static final int edit_select_pic_ly = 0x7f0a035d;

    public static final int edit_select_text_ly = 0x7f0a035e;

    /**
     * edit_text is 0x035f and edit_tool_bar right after it is 0x0360, so the entry index carries
     * into its upper byte like an ordinary 16-bit counter. The low byte alone therefore cannot be
     * used to order or compare these IDs.
     */
    public static final int edit_text = 0x7f0a035f;

    public static final int edit_tool_bar = 0x7f0a0360;

    public static final int editor_bottom_tab = 0x7f0a0361;

    public static final int elastic = 0x7f0a0362;

    public static final int email = 0x7f0a0363;

    public static final int embed = 0x7f0a0364;

    public static final int emptyFolderText = 0x7f0a0365;

    public static final int emptyStateLayout = 0x7f0a0366;

    public static final int emptyStateTextView = 0x7f0a0367;

    public static final int empty_add_bottom = 0x7f0a0368;

    public static final int empty_add_bottom_iv = 0x7f0a0369;

    public static final int empty_state_container = 0x7f0a036a;

    public static final int empty_state_image = 0x7f0a036b;

    public static final int empty_state_scroll_view = 0x7f0a036c;

    public static final int empty_subtitle = 0x7f0a036d;

    public static final int empty_title = 0x7f0a036e;

    public static final int en_language = 0x7f0a036f;

    public static final int enable_service_text = 0x7f0a0370;

    /**
     * Names sort by character code, not by word. In end, endToStart and end_padder, the capital T
     * (0x54) comes before the underscore (0x5F), so endToStart takes 0x0372 between end at 0x0371
     * and end_padder at 0x0373.
     */
    public static final int end = 0x7f0a0371;

    public static final int endToStart = 0x7f0a0372;

    public static final int end_padder = 0x7f0a0373;

    public static final int engine_progress = 0x7f0a0374;

    public static final int engine_progress_text = 0x7f0a0375;

    public static final int engine_rlyt = 0x7f0a0376;

    public static final int enhance_group = 0x7f0a0377;

    /**
     * Java field names are case-sensitive, so a reference must match the exact spelling.
     * enterAlways (0x0378) and enterAlwaysCollapsed (0x0379) are unrelated numbers that sit next
     * to each other only because of sorting.
     */
    public static final int enterAlways = 0x7f0a0378;

    public static final int enterAlwaysCollapsed = 0x7f0a0379;

    public static final int et_btn_text = 0x7f0a037a;

    public static final int et_confirm_password = 0x7f0a037b;

    public static final int et_custom_quality = 0x7f0a037c;

    public static final int et_default_value = 0x7f0a037d;

    public static final int et_email_address = 0x7f0a037e;

    public static final int et_name = 0x7f0a037f;

    public static final int et_organization_name = 0x7f0a0380;

    public static final int et_organization_unit = 0x7f0a0381;

    /**
     * et_owner_password (0x0382), et_password (0x0383) and et_user_password (0x038c) are three
     * separate constants. A view tagged with one of them is never returned by a lookup that uses
     * another, because Android matches IDs only by number.
     */
    public static final int et_owner_password = 0x7f0a0382;

    public static final int et_password = 0x7f0a0383;

    public static final int et_position = 0x7f0a0384;

    public static final int et_rename = 0x7f0a0385;

    public static final int et_replace_with = 0x7f0a0386;

    public static final int et_search = 0x7f0a0387;

    public static final int et_search_keywords = 0x7f0a0388;

    public static final int et_text = 0x7f0a0389;

    public static final int et_tool_edit_page_enterpage = 0x7f0a038a;

    public static final int et_tool_edit_page_from_enterpage = 0x7f0a038b;

    public static final int et_user_password = 0x7f0a038c;

    public static final int et_watermark = 0x7f0a038d;

    public static final int exit = 0x7f0a038e;

    public static final int exitUntilCollapsed = 0x7f0a038f;

    /**
     * The exo_ names form one unbroken run, from exo_ad_overlay at 0x0390 to exo_vr at 0x03be.
     * That is 0x03be - 0x0390 + 1 = 47 consecutive values, since no other name sorts between
     * exitUntilCollapsed and expand_activities_button.
     */
    public static final int exo_ad_overlay = 0x7f0a0390;

    public static final int exo_artwork = 0x7f0a0391;

    public static final int exo_basic_controls = 0x7f0a0392;

    public static final int exo_bottom_bar = 0x7f0a0393;

    public static final int exo_buffering = 0x7f0a0394;

    public static final int exo_center_view = 0x7f0a0395;

    public static final int exo_center_view_background = 0x7f0a0396;

    public static final int exo_check = 0x7f0a0397;

    public static final int exo_content_frame = 0x7f0a0398;

    public static final int exo_controller = 0x7f0a0399;

    public static final int exo_controller_placeholder = 0x7f0a039a;

    public static final int exo_duration = 0x7f0a039b;

    public static final int exo_embedded_transport_controls = 0x7f0a039c;

    public static final int exo_error_message = 0x7f0a039d;

    public static final int exo_extra_controls = 0x7f0a039e;

    public static final int exo_extra_controls_scroll_view = 0x7f0a039f;

    public static final int exo_ffwd = 0x7f0a03a0;

    /**
     * When one name is a prefix of another, the shorter one sorts first. exo_ffwd is 0x03a0 and
     * exo_ffwd_with_amount is 0x03a1, and exo_rew and exo_rew_with_amount likewise sit at 0x03b2
     * and 0x03b3.
     */
    public static final int exo_ffwd_with_amount = 0x7f0a03a1;

    public static final int exo_fullscreen = 0x7f0a03a2;

    public static final int exo_icon = 0x7f0a03a3;

    public static final int exo_main_text = 0x7f0a03a4;

    public static final int exo_minimal_controls = 0x7f0a03a5;

    public static final int exo_next = 0x7f0a03a6;

    public static final int exo_overflow_hide = 0x7f0a03a7;

    public static final int exo_overflow_show = 0x7f0a03a8;

    public static final int exo_overlay = 0x7f0a03a9;

    public static final int exo_pause = 0x7f0a03aa;

    public static final int exo_play = 0x7f0a03ab;

    public static final int exo_play_pause = 0x7f0a03ac;

    public static final int exo_position = 0x7f0a03ad;

    public static final int exo_prev = 0x7f0a03ae;

    public static final int exo_progress = 0x7f0a03af;

    public static final int exo_progress_placeholder = 0x7f0a03b0;

    public static final int exo_repeat_toggle = 0x7f0a03b1;

    public static final int exo_rew = 0x7f0a03b2;

    public static final int exo_rew_with_amount = 0x7f0a03b3;

    public static final int exo_settings = 0x7f0a03b4;

    public static final int exo_settings_listview = 0x7f0a03b5;

    public static final int exo_shuffle = 0x7f0a03b6;

    public static final int exo_shutter = 0x7f0a03b7;

    public static final int exo_sub_text = 0x7f0a03b8;

    public static final int exo_subtitle = 0x7f0a03b9;

    /**
     * exo_sub_text (0x03b8) precedes exo_subtitle (0x03b9) because, after the shared exo_sub, the
     * underscore (0x5F) is smaller than t (0x74). exo_subtitle and exo_subtitles are separate IDs,
     * one entry apart.
     */
    public static final int exo_subtitles = 0x7f0a03ba;

    public static final int exo_text = 0x7f0a03bb;

    public static final int exo_time = 0x7f0a03bc;

    public static final int exo_track_selection_view = 0x7f0a03bd;

    public static final int exo_vr = 0x7f0a03be;

    public static final int expand_activities_button = 0x7f0a03bf;

    public static final int expandedContent = 0x7f0a03c0;

    public static final int expanded_menu = 0x7f0a03c1;

    /**
     * exportButton (0x03c2) and export_button (0x03c7) are two distinct IDs five entries apart,
     * because the capital B sorts before the underscore. A view carrying one of them is never
     * found by looking up the other.
     */
    public static final int exportButton = 0x7f0a03c2;

    public static final int export_as_image = 0x7f0a03c3;

    public static final int export_as_pdf = 0x7f0a03c4;

    public static final int export_as_word = 0x7f0a03c5;

    public static final int export_back_iv = 0x7f0a03c6;

    public static final int export_button = 0x7f0a03c7;

    public static final int export_doc_bottom_function_layout = 0x7f0a03c8;

    public static final int export_docx_ly = 0x7f0a03c9;

    public static final int export_image_to_doc_bottom_function_layout = 0x7f0a03ca;

    /**
     * The double underscore in export_one__doc_bottom_function_layout is part of the field name
     * and must be written exactly so. The name still falls between
     * export_image_to_doc_bottom_function_layout and export_pdf_ly, since o sorts after i and
     * before p.
     */
    public static final int export_one__doc_bottom_function_layout = 0x7f0a03cb;

    public static final int export_pdf_ly = 0x7f0a03cc;

    public static final int export_title_tv = 0x7f0a03cd;

    public static final int export_word_ppt_bottom_layout = 0x7f0a03ce;

    public static final int fab_add = 0x7f0a03cf;

    public static final int fab_add_custom_stamp = 0x7f0a03d0;

    public static final int fab_add_pic = 0x7f0a03d1;

    public static final int fab_add_signature = 0x7f0a03d2;

    public static final int fade = 0x7f0a03d3;

    public static final int failures = 0x7f0a03d4;

    public static final int features_container = 0x7f0a03d5;

    public static final int fenlei = 0x7f0a03d6;

    public static final int file_access_iv = 0x7f0a03d7;

    public static final int file_access_open_button = 0x7f0a03d8;

    /**
     * file_aceess_tip is used as spelled. It sorts after file_access_open_button because, at the
     * eighth character, c (0x63) is below e (0x65).
     */
    public static final int file_aceess_tip = 0x7f0a03d9;

    public static final int file_layout = 0x7f0a03da;

    public static final int file_name = 0x7f0a03db;

    public static final int file_type = 0x7f0a03dc;

    public static final int file_type_layout = 0x7f0a03dd;

    public static final int file_word_layout = 0x7f0a03de;

    /**
     * The fill names show the full ordering rule: capitals sort before the underscore, and the
     * underscore sorts before lowercase letters. Plain fill is 0x03df. fillCenter, fillEnd and
     * fillStart follow at 0x03e0 to 0x03e2, fill_color_list_view, fill_horizontal and
     * fill_vertical take 0x03e3 to 0x03e5, and filled comes last at 0x03e6.
     */
    public static final int fill = 0x7f0a03df;

    public static final int fillCenter = 0x7f0a03e0;

    public static final int fillEnd = 0x7f0a03e1;

    public static final int fillStart = 0x7f0a03e2;

    public static final int fill_color_list_view = 0x7f0a03e3;

    public static final int fill_horizontal = 0x7f0a03e4;

    public static final int fill_vertical = 0x7f0a03e5;

    public static final int filled = 0x7f0a03e6;

    /**
     * The filter_ names run from filter_add_watermark_tv at 0x03e7 to filter_watermark_ly at
     * 0x03f4, 14 consecutive values (0x03f4 - 0x03e7 + 1).
     */
    public static final int filter_add_watermark_tv = 0x7f0a03e7;

    public static final int filter_bartitle_tv = 0x7f0a03e8;

    public static final int filter_button = 0x7f0a03e9;

    public static final int filter_docx_ly = 0x7f0a03ea;

    public static final int filter_image_ly = 0x7f0a03eb;

    public static final int filter_image_tv = 0x7f0a03ec;

    public static final int filter_layout = 0x7f0a03ed;

    public static final int filter_ocr_ly = 0x7f0a03ee;

    public static final int filter_pdf_ly = 0x7f0a03ef;

    public static final int filter_remake_tv = 0x7f0a03f0;

    public static final int filter_sort_btn_layout = 0x7f0a03f1;

    public static final int filter_toolbar_back_rlyt = 0x7f0a03f2;

    public static final int filter_toolbar_rlyt = 0x7f0a03f3;

    public static final int filter_watermark_ly = 0x7f0a03f4;

    public static final int find_more_title = 0x7f0a03f5;

    public static final int finish_page_animation = 0x7f0a03f6;

    public static final int finish_page_bg_iv = 0x7f0a03f7;

    public static final int finish_page_head_recovery_llyt = 0x7f0a03f8;

    public static final int finish_page_title = 0x7f0a03f9;

    public static final int first = 0x7f0a03fa;

    public static final int first_item_extra_layout = 0x7f0a03fb;

    public static final int fist_item_bottom_line = 0x7f0a03fc;

    public static final int fit = 0x7f0a03fd;

    public static final int fitCenter = 0x7f0a03fe;

    public static final int fitEnd = 0x7f0a03ff;

    public static final int fitStart = 0x7f0a0400;

    /**
     * fitToContents (0x0401) precedes fitXY (0x0402) because T (0x54) is below X (0x58). fixed
     * (0x0403) follows both because, at the third letter, x sorts after t.
     */
    public static final int fitToContents = 0x7f0a0401;

    public static final int fitXY = 0x7f0a0402;

    public static final int fixed = 0x7f0a0403;

    public static final int fixed_height = 0x7f0a0404;

    public static final int fixed_width = 0x7f0a0405;

    /**
     * The fl_ names, from fl_annot_icon at 0x0406 through fl_tool at 0x0413, are 14 values that
     * come before flash (0x0414), since the underscore (0x5F) is below a (0x61).
     * flbtn_add_bookmark then follows flash because a is below b.
     */
    public static final int fl_annot_icon = 0x7f0a0406;

    public static final int fl_back_page = 0x7f0a0407;

    public static final int fl_bottom_tool_bar = 0x7f0a0408;

    public static final int fl_close = 0x7f0a0409;

    public static final int fl_compliance_root = 0x7f0a040a;

    public static final int fl_editor = 0x7f0a040b;

    public static final int fl_flash = 0x7f0a040c;

    public static final int fl_line_root = 0x7f0a040d;

    public static final int fl_params_setting = 0x7f0a040e;

    public static final int fl_seek_bar = 0x7f0a040f;

    public static final int fl_setting = 0x7f0a0410;

    public static final int fl_stamp_text_view = 0x7f0a0411;

    public static final int fl_title_save_success = 0x7f0a0412;

    public static final int fl_tool = 0x7f0a0413;

    public static final int flash = 0x7f0a0414;

    public static final int flbtn_add_bookmark = 0x7f0a0415;

    public static final int flex_end = 0x7f0a0416;

    public static final int flex_start = 0x7f0a0417;

    public static final int flip = 0x7f0a0418;

    public static final int flip_horizontal_layout = 0x7f0a0419;

    public static final int flip_vertical_layout = 0x7f0a041a;

    public static final int floating = 0x7f0a041b;

    public static final int flower_success_lv = 0x7f0a041c;

    public static final int folder_root_view = 0x7f0a041d;

    public static final int font_line = 0x7f0a041e;

    public static final int font_line_2 = 0x7f0a041f;

    public static final int font_size_slider_bar = 0x7f0a0420;

    public static final int font_view = 0x7f0a0421;

    public static final int foreground_image = 0x7f0a0422;

    public static final int forever = 0x7f0a0423;

    public static final int form_tool_bar = 0x7f0a0424;

    /**
     * fragmentContainer, fragment_container and fragment_container_view are three separate IDs:
     * 0x0425, 0x0426 and 0x0427. A layout and the code that finds the same container must use the
     * same one of them.
     */
    public static final int fragmentContainer = 0x7f0a0425;

    public static final int fragment_container = 0x7f0a0426;

    public static final int fragment_container_view = 0x7f0a0427;

    public static final int fragment_container_view_tag = 0x7f0a0428;

    public static final int fragment_my_vip_left_img = 0x7f0a0429;

    public static final int fragment_my_vip_problem = 0x7f0a042a;

    public static final int fram_photo_bottom_view = 0x7f0a042b;

    public static final int fram_tv_confirm = 0x7f0a042c;

    public static final int fram_tv_icon_image = 0x7f0a042d;

    public static final int frame = 0x7f0a042e;

    /**
     * The frame_ prefix covers 115 consecutive values, from frame_about_agreement at 0x042f to
     * frame_vip_success_top_close_imageView at 0x04a1 (0x04a1 - 0x042f + 1 = 0x73). Plain frame
     * sits just before them at 0x042e.
     */
    public static final int frame_about_agreement = 0x7f0a042f;

    public static final int frame_about_custom = 0x7f0a0430;

    public static final int frame_about_customer_service = 0x7f0a0431;

    public static final int frame_about_logo_img = 0x7f0a0432;

    public static final int frame_about_privacy = 0x7f0a0433;

    public static final int frame_about_update = 0x7f0a0434;

    public static final int frame_about_update_left_img = 0x7f0a0435;

    public static final int frame_about_version_name = 0x7f0a0436;

    public static final int frame_about_yhxy_left_img = 0x7f0a0437;

    public static final int frame_about_yszc_left_img = 0x7f0a0438;

    public static final int frame_app_llyt = 0x7f0a0439;

    public static final int frame_automatic_vip = 0x7f0a043a;

    public static final int frame_automatic_vip_left_img = 0x7f0a043b;

    public static final int frame_automatic_vip_view = 0x7f0a043c;

    public static final int frame_battery_permission_position = 0x7f0a043d;

    public static final int frame_battery_permission_position_tx = 0x7f0a043e;

    /**
     * frame_bckgroundPopup_permission_position is used as spelled. It follows the frame_battery_
     * pair because, after the shared b, a sorts before c.
     */
    public static final int frame_bckgroundPopup_permission_position = 0x7f0a043f;

    public static final int frame_bckgroundPopup_permission_position_tx = 0x7f0a0440;

    public static final int frame_bottom_llyt = 0x7f0a0441;

    public static final int frame_calendar_permission_position = 0x7f0a0442;

    public static final int frame_calendar_permission_position_tx = 0x7f0a0443;

    public static final int frame_change_info_text = 0x7f0a0444;

    public static final int frame_change_recyclerview = 0x7f0a0445;

    public static final int frame_clear_session_tv = 0x7f0a0446;

    public static final int frame_home_float_bottom_tv = 0x7f0a0447;

    public static final int frame_home_float_rly = 0x7f0a0448;

    public static final int frame_home_float_top_left_tv = 0x7f0a0449;

    public static final int frame_home_float_top_tv = 0x7f0a044a;

    public static final int frame_home_scroll_pager = 0x7f0a044b;

    public static final int frame_isvip_linearLayout = 0x7f0a044c;

    public static final int frame_login_btn = 0x7f0a044d;

    public static final int frame_login_close = 0x7f0a044e;

    public static final int frame_login_name = 0x7f0a044f;

    public static final int frame_login_protocol_checkbox = 0x7f0a0450;

    public static final int frame_login_protocol_llyt = 0x7f0a0451;

    public static final int frame_login_protocol_message = 0x7f0a0452;

    public static final int frame_mg_name = 0x7f0a0453;

    public static final int frame_my_about = 0x7f0a0454;

    public static final int frame_my_about_left_img = 0x7f0a0455;

    public static final int frame_my_abstract = 0x7f0a0456;

    public static final int frame_my_complaint = 0x7f0a0457;

    public static final int frame_my_complaint_left_img = 0x7f0a0458;

    public static final int frame_my_login_image = 0x7f0a0459;

    /**
     * frame_my_loin_linearLayout (0x045a) follows frame_my_login_image (0x0459) because g sorts
     * before i at the twelfth character.
     */
    public static final int frame_my_loin_linearLayout = 0x7f0a045a;

    public static final int frame_my_loin_right_button = 0x7f0a045b;

    public static final int frame_my_loin_title_linearLayout = 0x7f0a045c;

    public static final int frame_my_onlineservice = 0x7f0a045d;

    /**
     * frame_my_onlineservice_View (0x045e) comes before frame_my_onlineservice_left_img (0x045f)
     * because capital V (0x56) is below lowercase l (0x6C). The two names differ only after their
     * last underscore.
     */
    public static final int frame_my_onlineservice_View = 0x7f0a045e;

    public static final int frame_my_onlineservice_left_img = 0x7f0a045f;

    public static final int frame_my_setting = 0x7f0a0460;

    public static final int frame_my_setting_left_img = 0x7f0a0461;

    public static final int frame_my_userInfo = 0x7f0a0462;

    /**
     * frame_my_userInfo (0x0462), frame_my_userName (0x0463) and frame_my_user_image (0x0464) line
     * up as I, then N, then the underscore, again with capitals first.
     */
    public static final int frame_my_userName = 0x7f0a0463;

    public static final int frame_my_user_image = 0x7f0a0464;

    public static final int frame_my_vip = 0x7f0a0465;

    /**
     * The numbered sets are consecutive, so in these values frame_my_vip_iv0 + 2 equals
     * frame_my_vip_iv2 (0x0466 + 2 = 0x0468). frame_my_vip_left_img at 0x046a sits between the iv
     * and tx sets, so frame_my_vip_tx0 is iv0 + 5 (0x046b), not iv0 + 4.
     */
    public static final int frame_my_vip_iv0 = 0x7f0a0466;

    public static final int frame_my_vip_iv1 = 0x7f0a0467;

    public static final int frame_my_vip_iv2 = 0x7f0a0468;

    public static final int frame_my_vip_iv3 = 0x7f0a0469;

    public static final int frame_my_vip_left_img = 0x7f0a046a;

    public static final int frame_my_vip_tx0 = 0x7f0a046b;

    public static final int frame_my_vip_tx1 = 0x7f0a046c;

    public static final int frame_my_vip_tx2 = 0x7f0a046d;

    public static final int frame_my_vip_tx3 = 0x7f0a046e;

    public static final int frame_online_bottom_LinearLayout = 0x7f0a046f;

    public static final int frame_online_close = 0x7f0a0470;

    public static final int frame_online_close_imageView = 0x7f0a0471;

    public static final int frame_online_close_relativeLayout = 0x7f0a0472;

    public static final int frame_online_ewm_relativeLayout = 0x7f0a0473;

    public static final int frame_online_info1_LinearLayout = 0x7f0a0474;

    /**
     * frame_online_info1_LinearLayout (0x0474) precedes frame_online_info_LinearLayout (0x0475)
     * because the digit 1 (0x31) sorts below the underscore (0x5F).
     */
    public static final int frame_online_info_LinearLayout = 0x7f0a0475;

    public static final int frame_online_relativeLayout = 0x7f0a0476;

    public static final int frame_online_title_LinearLayout = 0x7f0a0477;

    public static final int frame_otherSoftTop_permission_position = 0x7f0a0478;

    public static final int frame_otherSoftTop_permission_position_tx = 0x7f0a0479;

    public static final int frame_pay_button = 0x7f0a047a;

    public static final int frame_permissions_camera = 0x7f0a047b;

    public static final int frame_permissions_camera_tx = 0x7f0a047c;

    public static final int frame_permissions_device_information = 0x7f0a047d;

    public static final int frame_permissions_device_information_tx = 0x7f0a047e;

    public static final int frame_permissions_position = 0x7f0a047f;

    public static final int frame_permissions_position_tx = 0x7f0a0480;

    public static final int frame_permissions_storage = 0x7f0a0481;

    public static final int frame_permissions_storage_tx = 0x7f0a0482;

    public static final int frame_pic_main_indicator_view = 0x7f0a0483;

    public static final int frame_pic_main_recyclerview = 0x7f0a0484;

    public static final int frame_quit_session_tv = 0x7f0a0485;

    public static final int frame_recommend_llyt = 0x7f0a0486;

    public static final int frame_selfStarting_permission_position = 0x7f0a0487;

    public static final int frame_selfStarting_permission_position_tx = 0x7f0a0488;

    /**
     * frame_setting_a_recyclerview (0x0489) comes before frame_setting_abstract_left_img (0x048a)
     * because the underscore after a is lower than b.
     */
    public static final int frame_setting_a_recyclerview = 0x7f0a0489;

    public static final int frame_setting_abstract_left_img = 0x7f0a048a;

    public static final int frame_setting_ad = 0x7f0a048b;

    public static final int frame_setting_ad_arrow = 0x7f0a048c;

    public static final int frame_setting_ad_content = 0x7f0a048d;

    public static final int frame_setting_ad_left_img = 0x7f0a048e;

    public static final int frame_setting_ad_title = 0x7f0a048f;

    public static final int frame_setting_other = 0x7f0a0490;

    public static final int frame_setting_other_left_img = 0x7f0a0491;

    public static final int frame_setting_personal_information = 0x7f0a0492;

    public static final int frame_setting_personal_information_left_img = 0x7f0a0493;

    public static final int frame_setting_pre = 0x7f0a0494;

    public static final int frame_setting_pre_left_img = 0x7f0a0495;

    public static final int frame_setting_privacy = 0x7f0a0496;

    public static final int frame_setting_privacy_left_img = 0x7f0a0497;

    public static final int frame_setting_vip_left_img = 0x7f0a0498;

    public static final int frame_sport_permission_position = 0x7f0a0499;

    public static final int frame_sport_permission_position_tx = 0x7f0a049a;

    /**
     * frame_usageAccess_permission_position (0x049b) and its _tx partner (0x049c) precede
     * frame_use_icon_tv (0x049d), because after the shared us the letter a sorts before e.
     */
    public static final int frame_usageAccess_permission_position = 0x7f0a049b;

    public static final int frame_usageAccess_permission_position_tx = 0x7f0a049c;

    public static final int frame_use_icon_tv = 0x7f0a049d;

    public static final int frame_view_automatic_vip = 0x7f0a049e;

    public static final int frame_view_my_vip = 0x7f0a049f;

    public static final int frame_vip_frameLayout = 0x7f0a04a0;

    public static final int frame_vip_success_top_close_imageView = 0x7f0a04a1;

    public static final int free_convert_desc = 0x7f0a04a2;

    public static final int free_convert_title = 0x7f0a04a3;

    public static final int free_for_pic_content_tv = 0x7f0a04a4;

    public static final int free_for_pic_img = 0x7f0a04a5;

    public static final int free_for_pic_rlyt = 0x7f0a04a6;

    public static final int free_for_pic_title_tv = 0x7f0a04a7;

    public static final int free_user_desc = 0x7f0a04a8;

    public static final int free_user_msg = 0x7f0a04a9;

    public static final int free_user_pay_container = 0x7f0a04aa;

    public static final int free_user_title = 0x7f0a04ab;

    /**
     * freetext (0x04ac) follows all the free_ names, since the underscore (0x5F) sorts below t
     * (0x74).
     */
    public static final int freetext = 0x7f0a04ac;

    public static final int front = 0x7f0a04ad;

    public static final int frost = 0x7f0a04ae;

    public static final int fullscreen_header = 0x7f0a04af;

    public static final int func_btn_tv = 0x7f0a04b0;

    public static final int function_grid_recycler = 0x7f0a04b1;

    public static final int function_iv_animation = 0x7f0a04b2;

    public static final int gdt_media_view = 0x7f0a04b3;

    public static final int ghost_view = 0x7f0a04b4;

    public static final int ghost_view_holder = 0x7f0a04b5;

    public static final int glide_custom_view_target_tag = 0x7f0a04b6;

    public static final int gone = 0x7f0a04b7;

    public static final int graph = 0x7f0a04b8;

    public static final int graph_wrap = 0x7f0a04b9;

    public static final int gray = 0x7f0a04ba;

    public static final int grid = 0x7f0a04bb;

    public static final int gridLayout = 0x7f0a04bc;

    /**
     * grid_item_icon is 0x04bd, and its numbered forms _01 through _08 run from 0x04be to 0x04c5.
     * grid_item_name and its _01 to _08 forms then take 0x04c6 to 0x04ce. In these values every
     * grid_item_name_0k equals grid_item_icon_0k + 9 for k from 1 to 8; for _03, 0x04c0 + 9 =
     * 0x04c9.
     */
    public static final int grid_item_icon = 0x7f0a04bd;

    public static final int grid_item_icon_01 = 0x7f0a04be;

    public static final int grid_item_icon_02 = 0x7f0a04bf;

    public static final int grid_item_icon_03 = 0x7f0a04c0;

    public static final int grid_item_icon_04 = 0x7f0a04c1;

    public static final int grid_item_icon_05 = 0x7f0a04c2;

    public static final int grid_item_icon_06 = 0x7f0a04c3;

    public static final int grid_item_icon_07 = 0x7f0a04c4;

    public static final int grid_item_icon_08 = 0x7f0a04c5;

    public static final int grid_item_name = 0x7f0a04c6;

    public static final int grid_item_name_01 = 0x7f0a04c7;

    public static final int grid_item_name_02 = 0x7f0a04c8;

    public static final int grid_item_name_03 = 0x7f0a04c9;

    public static final int grid_item_name_04 = 0x7f0a04ca;

    public static final int grid_item_name_05 = 0x7f0a04cb;

    public static final int grid_item_name_06 = 0x7f0a04cc;

    public static final int grid_item_name_07 = 0x7f0a04cd;

    public static final int grid_item_name_08 = 0x7f0a04ce;

    public static final int group_button = 0x7f0a04cf;

    public static final int group_button_layout = 0x7f0a04d0;

    public static final int group_button_view = 0x7f0a04d1;

    public static final int group_divider = 0x7f0a04d2;

    public static final int group_search_after = 0x7f0a04d3;

    public static final int group_search_before = 0x7f0a04d4;

    public static final int grouping = 0x7f0a04d5;

    /**
     * grouping (0x04d5) and groups (0x04d6) follow every group_ name because the underscore is
     * lower than both i and s, and i is lower than s.
     */
    public static final int groups = 0x7f0a04d6;

    public static final int gt_button = 0x7f0a04d7;

    public static final int gt_layout = 0x7f0a04d8;

    public static final int guide = 0x7f0a04d9;

    public static final int guide_close_img = 0x7f0a04da;

    public static final int guide_for_pic_rlyt = 0x7f0a04db;

    public static final int guide_pic_img = 0x7f0a04dc;

    public static final int guide_text = 0x7f0a04dd;

    public static final int guideline = 0x7f0a04de;

    public static final int h_t = 0x7f0a04df;

    public static final int had_selected_info_tv = 0x7f0a04e0;

    public static final int had_selected_item_rlyt = 0x7f0a04e1;

    public static final int had_selected_tv = 0x7f0a04e2;

    public static final int had_selete_num_tv = 0x7f0a04e3;

    public static final int handler = 0x7f0a04e4;

    public static final int handler_seek = 0x7f0a04e5;

    public static final int hardware = 0x7f0a04e6;

    public static final int head = 0x7f0a04e7;

    public static final int head_layout = 0x7f0a04e8;

    public static final int head_title = 0x7f0a04e9;

    /**
     * head_layout (0x04e8), headerLayout (0x04ea) and header_layout (0x04eb) are three unrelated
     * IDs. A layout that assigns one of them is not matched by code that asks for another.
     */
    public static final int headerLayout = 0x7f0a04ea;

    public static final int header_layout = 0x7f0a04eb;

    public static final int header_title = 0x7f0a04ec;

    public static final int healthy_main_rcv_content_tv = 0x7f0a04ed;

    public static final int healthy_main_rcv_img = 0x7f0a04ee;

    public static final int healthy_main_rcv_title_tv = 0x7f0a04ef;

    public static final int hideable = 0x7f0a04f0;

    public static final int highlight = 0x7f0a04f1;

    public static final int home = 0x7f0a04f2;

    /**
     * home (0x04f2), homeAsUp (0x04f3) and home_pay_vip (0x04f4) follow the
     * capital-then-underscore rule. honorRequest (0x04f5) comes after all three because m sorts
     * before n.
     */
    public static final int homeAsUp = 0x7f0a04f3;

    public static final int home_pay_vip = 0x7f0a04f4;

    public static final int honorRequest = 0x7f0a04f5;

    public static final int horizontal = 0x7f0a04f6;

    public static final int horizontal_only = 0x7f0a04f7;

    public static final int hour = 0x7f0a04f8;

    public static final int icon = 0x7f0a04f9;

    public static final int icon_arrow = 0x7f0a04fa;

    public static final int icon_camera = 0x7f0a04fb;

    public static final int icon_group = 0x7f0a04fc;

    public static final int icon_image = 0x7f0a04fd;

    public static final int icon_invoice_source = 0x7f0a04fe;

    /**
     * id_bottom_customize_cv_indicator takes entry 0x04ff, and the next name,
     * id_bottom_customize_cv_last, rolls over to 0x0500. id_bottom_customize_v_color_set (0x0501)
     * follows both since c sorts before v.
     */
    public static final int id_bottom_customize_cv_indicator = 0x7f0a04ff;

    public static final int id_bottom_customize_cv_last = 0x7f0a0500;

    public static final int id_bottom_customize_v_color_set = 0x7f0a0501;

    public static final int id_customize_color_alpha_slider = 0x7f0a0502;

    public static final int id_edit_thumbnail_fragment = 0x7f0a0503;

    public static final int id_item_annot_count = 0x7f0a0504;

    public static final int id_item_annot_head_page = 0x7f0a0505;

    public static final int id_item_search_content_text = 0x7f0a0506;

    public static final int id_item_search_head_page = 0x7f0a0507;

    public static final int id_note_content = 0x7f0a0508;

    public static final int id_note_delete = 0x7f0a0509;

    public static final int id_note_save = 0x7f0a050a;

    /**
     * The id_pdf_info_ names run from allowCopy at 0x050b to creator at 0x050f. creationDate
     * precedes creator because, after the shared creat, i (0x69) sorts below o (0x6F).
     */
    public static final int id_pdf_info_allowCopy = 0x7f0a050b;

    public static final int id_pdf_info_allowPrint = 0x7f0a050c;

    public static final int id_pdf_info_author = 0x7f0a050d;

    public static final int id_pdf_info_creationDate = 0x7f0a050e;

    /**
     * creator holds the last and largest entry, 0x050f or 1295. With the first entry at 856, 1295
     * - 856 + 1 = 440, which matches the 440 fields, one value per entry.
     */
    public static final int id_pdf_info_creator = 0x7f0a050f;
}
