/*
 * Maps each layout resource name to the int ID the Android resource system uses for it, so code
 * can pass a name-checked constant such as R$layout.activity_main to LayoutInflater.inflate or
 * Activity.setContentView instead of a bare number. Every value shares the high bytes 0x7f0d and
 * differs only in its low 16 bits. Those bits count up by one from 0x0000 to 0x0314, in the same
 * order as the names are listed. The class holds no state and no logic: the fields are
 * compile-time constants and the private constructor keeps it from being instantiated, so reading
 * a field is the only way to use it.
 */
package com.fenretia.docmanager;

/**
 * Declared final, and $ is a legal Java identifier character, so callers write R$layout.name with
 * the dollar sign as part of the class name. It has 789 int fields, one per layout name, and a
 * private constructor as its only other member.
 */
public final class R$layout {
  /**
   * First entry, with low 16 bits 0x0000, so its decimal value is 0x7f000000 + 0x0d0000 =
   * 2130706432 + 851968 = 2131558400. Every later field is this base plus its position in the
   * list. A value of 0 means no resource (Resources.ID_NULL), and the 0x7f high byte keeps every
   * field here far from it.
   */
  public static final int a_layout_pic_select = 0x7f0d0000;

  /**
   * Entry 1 follows entry 0 directly, because the list has no gaps. So a field's low 16 bits equal
   * the number of fields declared above it. The sort is by character code, which puts a_ before
   * abc_ because the underscore sorts below every lowercase letter.
   */
  public static final int abc_action_bar_title_item = 0x7f0d0001;

  public static final int abc_action_bar_up_container = 0x7f0d0002;

  /**
   * An Android resource ID packs three parts as 0xPPTTEEEE: the package byte (0x7f here), the type
   * byte (0x0d, shared by every field in this class) and a 16-bit entry. Only the entry, here
   * 0x0003, tells one layout from another.
   */
  public static final int abc_action_menu_item_layout = 0x7f0d0003;

  public static final int abc_action_menu_layout = 0x7f0d0004;

  public static final int abc_action_mode_bar = 0x7f0d0005;

  /**
   * Entry 0x06 = 6. Its full ID 0x7f0d0006 is 2131558406 in decimal, the base 2131558400 plus 6.
   * Logs and debuggers often print IDs in decimal, so this conversion matches a printed number to
   * a field.
   */
  public static final int abc_action_mode_close_item_material = 0x7f0d0006;

  public static final int abc_activity_chooser_view = 0x7f0d0007;

  public static final int abc_activity_chooser_view_list_item = 0x7f0d0008;

  /**
   * As a static final int with a constant initializer, this is a Java constant variable. javac
   * copies 0x7f0d0009 into each class that reads it instead of loading the field at run time. A
   * changed value here therefore reaches only callers that are recompiled.
   */
  public static final int abc_alert_dialog_button_bar_material = 0x7f0d0009;

  public static final int abc_alert_dialog_material = 0x7f0d000a;

  public static final int abc_alert_dialog_title_material = 0x7f0d000b;

  /**
   * Entry 0x0c = 12. The field holds only the key for a layout, not a view. Each inflate call with
   * this ID builds a new view tree, so callers that want to reuse views must keep the result
   * themselves.
   */
  public static final int abc_cascading_menu_item_layout = 0x7f0d000c;

  public static final int abc_dialog_title_material = 0x7f0d000d;

  public static final int abc_expanded_menu_layout = 0x7f0d000e;

  /**
   * Every field is a compile-time constant with a distinct value, so these names can serve as case
   * labels in a switch over a layout ID. Two labels with the same value in one switch would fail
   * to compile as duplicates.
   */
  public static final int abc_list_menu_item_checkbox = 0x7f0d000f;

  public static final int abc_list_menu_item_icon = 0x7f0d0010;

  public static final int abc_list_menu_item_layout = 0x7f0d0011;

  /**
   * Entry 0x12 = 18. IDs are plain ints, so comparing a received layout ID against this field uses
   * == with no boxing. An Integer taken from a collection must be unboxed first, or equals used,
   * to compare by value.
   */
  public static final int abc_list_menu_item_radio = 0x7f0d0012;

  public static final int abc_popup_menu_header_item_layout = 0x7f0d0013;

  public static final int abc_popup_menu_item_layout = 0x7f0d0014;

  /**
   * Entry 0x15 = 21, so 21 names precede this one. Checking that a field's entry equals its index
   * in the list is a quick way to spot a value typed in out of order.
   */
  public static final int abc_screen_content_include = 0x7f0d0015;

  public static final int abc_screen_simple = 0x7f0d0016;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0d0017;

  public static final int abc_screen_toolbar = 0x7f0d0018;

  /**
   * Entry 0x19 = 25. Digits in a name, as in icons_2line, take part in the character-code sort
   * like any other character. They compare one character at a time, not as whole numbers.
   */
  public static final int abc_search_dropdown_item_icons_2line = 0x7f0d0019;

  public static final int abc_search_view = 0x7f0d001a;

  public static final int abc_select_dialog_material = 0x7f0d001b;

  public static final int abc_tooltip = 0x7f0d001c;

  /**
   * Entry 0x1d = 29 follows abc_tooltip at 0x1c = 28. The change from the abc_ prefix to activity_
   * does not break the numbering, which runs straight across prefix groups.
   */
  public static final int activity_ad_apk_permissionlist = 0x7f0d001d;

  public static final int activity_aloha = 0x7f0d001e;

  public static final int activity_chat_pic_prewview = 0x7f0d001f;

  /**
   * Entry 0x20 = 32. To take an ID apart: id >>> 24 gives 0x7f, (id >>> 16) & 0xff gives 0x0d, and
   * id & 0xffff gives 0x20. That last value is this field's position in the list.
   */
  public static final int activity_container = 0x7f0d0020;

  public static final int activity_crop_image = 0x7f0d0021;

  public static final int activity_doc_chat = 0x7f0d0022;

  public static final int activity_doc_crop = 0x7f0d0023;

  public static final int activity_doc_detect = 0x7f0d0024;

  public static final int activity_doc_document_tab_detail = 0x7f0d0025;

  /**
   * Entry 0x26 = 38. The name is used exactly as spelled. A caller typing a corrected spelling
   * would get a compile error, because no field of that name exists.
   */
  public static final int activity_doc_documtnt_detail = 0x7f0d0026;

  public static final int activity_doc_filter = 0x7f0d0027;

  public static final int activity_doc_pdf_documtnt = 0x7f0d0028;

  public static final int activity_doc_pdf_thumbnail = 0x7f0d0029;

  public static final int activity_doc_scan = 0x7f0d002a;

  public static final int activity_doc_text_ocr = 0x7f0d002b;

  /**
   * Entry 0x2c = 44, six after activity_doc_detect at 0x24 = 36 minus two. Subtracting two IDs and
   * then taking one away gives how many names sort strictly between them. Here 0x2c - 0x26 - 1 = 5
   * names lie between this field and activity_doc_documtnt_detail.
   */
  public static final int activity_doc_transaltion_result = 0x7f0d002c;

  public static final int activity_document_search = 0x7f0d002d;

  /**
   * Entry 0x2e = 46. Two IDs that differ only in the low 16 bits are both layouts from this list.
   * An int whose second byte is not 0x0d is not any of these values.
   */
  public static final int activity_endisable_service = 0x7f0d002e;

  public static final int activity_filter_multiple = 0x7f0d002f;

  public static final int activity_finish_page_animation = 0x7f0d0030;

  public static final int activity_finishpage_for_pic = 0x7f0d0031;

  public static final int activity_image_viewer = 0x7f0d0032;

  public static final int activity_img_to_doc_filter = 0x7f0d0033;

  public static final int activity_invoice_print = 0x7f0d0034;

  /**
   * Entry 0x35 = 53. Passing this to setContentView or LayoutInflater.inflate makes Resources look
   * up 0x7f0d0035. If the packaged resource table has no entry with that ID, the lookup throws
   * Resources.NotFoundException rather than returning null.
   */
  public static final int activity_main = 0x7f0d0035;

  /**
   * Sorts directly after activity_main because a name that is a prefix of another comes first. Its
   * ID is one higher: 0x36 = 54.
   */
  public static final int activity_main_test = 0x7f0d0036;

  public static final int activity_merge_pdf_document = 0x7f0d0037;

  public static final int activity_my_storage_document = 0x7f0d0038;

  public static final int activity_outline = 0x7f0d0039;

  public static final int activity_pdf_print = 0x7f0d003a;

  public static final int activity_resume_image_viewer = 0x7f0d003b;

  public static final int activity_scan_photo_status = 0x7f0d003c;

  public static final int activity_second = 0x7f0d003d;

  public static final int activity_select_pic_move = 0x7f0d003e;

  public static final int activity_zip_file_viewer = 0x7f0d003f;

  /**
   * Entry 0x40 = 64, the 65th field, since counting starts at entry 0x0000. The number of fields
   * from the top through any given one is its entry plus one.
   */
  public static final int album_data_fragment = 0x7f0d0040;

  public static final int album_detail_fragment = 0x7f0d0041;

  public static final int album_empty_fragment = 0x7f0d0042;

  public static final int album_result_data_fragment = 0x7f0d0043;

  /**
   * Entry 0x44 = 68, decimal 2131558468. Resources.getResourceEntryName on this ID returns the
   * layout's name as a string, which helps when a log shows only the number.
   */
  public static final int auto_beauty_botttom_tab_layout = 0x7f0d0044;

  public static final int auto_color_item = 0x7f0d0045;

  public static final int beauty_layout = 0x7f0d0046;

  public static final int bottom_common_layout = 0x7f0d0047;

  public static final int bottom_sheet_gallery_layout = 0x7f0d0048;

  public static final int botttom_tab_layout = 0x7f0d0049;

  /**
   * Entry 0x4a = 74. The list is sorted by name and the values rise with it, so the value order
   * and the name order agree. A binary search over names in declaration order finds the same slot
   * as one over values.
   */
  public static final int brvah_quick_view_load_more = 0x7f0d004a;

  public static final int bvp_layout = 0x7f0d004b;

  public static final int camera_animation_layout = 0x7f0d004c;

  public static final int camera_bottom_tab = 0x7f0d004d;

  public static final int camera_countdown_layout = 0x7f0d004e;

  public static final int camera_params_layout = 0x7f0d004f;

  public static final int camera_scale_layout = 0x7f0d0050;

  /**
   * Entry 0x51 = 81. The value is a hex int literal. Writing it in hex keeps the three ID parts
   * readable: 0x7f, 0x0d and 0x0051.
   */
  public static final int commonet_layout = 0x7f0d0051;

  public static final int composition_gui_layout = 0x7f0d0052;

  public static final int custom_dialog = 0x7f0d0053;

  public static final int custom_file_dialog = 0x7f0d0054;

  public static final int custom_tab_feature_layout = 0x7f0d0055;

  public static final int default_annot_menu_layout = 0x7f0d0056;

  /**
   * Entry 0x57 = 87. A design_ group starts here and runs through 0x65 = 101, fifteen consecutive
   * entries sharing that prefix with no numbering break at either end.
   */
  public static final int design_bottom_navigation_item = 0x7f0d0057;

  public static final int design_bottom_sheet_dialog = 0x7f0d0058;

  public static final int design_layout_snackbar = 0x7f0d0059;

  public static final int design_layout_snackbar_include = 0x7f0d005a;

  public static final int design_layout_tab_icon = 0x7f0d005b;

  public static final int design_layout_tab_text = 0x7f0d005c;

  public static final int design_menu_item_action_area = 0x7f0d005d;

  /**
   * Entry 0x5e = 94. Names in this group differ only after a shared prefix, so their order is set
   * by the first differing character: item before item_header before item_separator.
   */
  public static final int design_navigation_item = 0x7f0d005e;

  public static final int design_navigation_item_header = 0x7f0d005f;

  public static final int design_navigation_item_separator = 0x7f0d0060;

  public static final int design_navigation_item_subheader = 0x7f0d0061;

  public static final int design_navigation_menu = 0x7f0d0062;

  public static final int design_navigation_menu_item = 0x7f0d0063;

  public static final int design_text_input_end_icon = 0x7f0d0064;

  public static final int design_text_input_start_icon = 0x7f0d0065;

  /**
   * Entry 0x66 = 102, the first of the dialog_ group. It sorts after design_text_input_start_icon
   * because the second letter, i, is greater than e.
   */
  public static final int dialog_ad_stat = 0x7f0d0066;

  public static final int dialog_ai_upload_photo_tips = 0x7f0d0067;

  public static final int dialog_convert_progress = 0x7f0d0068;

  public static final int dialog_delete_confirmation = 0x7f0d0069;

  public static final int dialog_document_convert = 0x7f0d006a;

  public static final int dialog_document_detail_convert = 0x7f0d006b;

  public static final int dialog_document_filter_sort = 0x7f0d006c;

  public static final int dialog_document_sort = 0x7f0d006d;

  public static final int dialog_document_type = 0x7f0d006e;

  public static final int dialog_extract_progress = 0x7f0d006f;

  /**
   * Entry 0x70 = 112. Inlined constants keep no link to this class, so a caller compiled against
   * an older value keeps that old number. The shown field's value is reliable only for callers
   * compiled against it.
   */
  public static final int dialog_file_error = 0x7f0d0070;

  public static final int dialog_history_layout = 0x7f0d0071;

  public static final int dialog_keep_payment_pack = 0x7f0d0072;

  public static final int dialog_loading_animation = 0x7f0d0073;

  public static final int dialog_multiple_function_layout = 0x7f0d0074;

  public static final int dialog_pdf_content_check = 0x7f0d0075;

  public static final int dialog_pdf_convert_word_edit = 0x7f0d0076;

  public static final int dialog_pdf_password = 0x7f0d0077;

  public static final int dialog_pdf_viewer_layout = 0x7f0d0078;

  public static final int dialog_pic_to_pdf_progress = 0x7f0d0079;

  /**
   * Entry 0x7a = 122, decimal 2131558522. Adding or removing a field anywhere above this line
   * without renumbering would leave the entries out of step with their positions.
   */
  public static final int dialog_rename = 0x7f0d007a;

  public static final int dialog_share = 0x7f0d007b;

  public static final int dialog_watermark = 0x7f0d007c;

  public static final int dialog_word_viewer_edit_layout = 0x7f0d007d;

  public static final int dlg_dislike_custom = 0x7f0d007e;

  /**
   * Entry 0x7f = 127, the largest value the lowest byte reaches before it rolls into the next bit.
   */
  public static final int document_activity = 0x7f0d007f;

  /**
   * Entry 0x80 = 128. The low byte passes 0x7f here, but the sign of the int depends only on the
   * top bit of 0x7f0d0080. That bit is 0, so this and every later value stays positive.
   */
  public static final int download_confirm_dialog = 0x7f0d0080;

  public static final int easy_pay_discount_dialog = 0x7f0d0081;

  public static final int easy_pay_free_usefunc_dialog = 0x7f0d0082;

  public static final int easypay_consumable_vip_activity = 0x7f0d0083;

  public static final int easypay_float_coin_layout = 0x7f0d0084;

  public static final int easypay_preferential_activity = 0x7f0d0085;

  public static final int easypay_signing_dialog = 0x7f0d0086;

  public static final int easypay_vip_discount_package = 0x7f0d0087;

  public static final int easypay_vip_for_repair_speed_activity = 0x7f0d0088;

  public static final int easypay_vip_for_repair_succsee_activity = 0x7f0d0089;

  public static final int easypay_vip_func_activity = 0x7f0d008a;

  public static final int easypay_vip_multi_package = 0x7f0d008b;

  public static final int easypay_vip_normal_activity = 0x7f0d008c;

  /**
   * Entry 0x8d = 141. Names sharing the long prefix easypay_vip_normal_activity sort the shorter
   * one first. So this _had_preferent variant gets the next number after 0x8c.
   */
  public static final int easypay_vip_normal_activity_had_preferent = 0x7f0d008d;

  public static final int easypay_vip_one_package = 0x7f0d008e;

  public static final int easypay_vip_succsee_activity = 0x7f0d008f;

  public static final int easypay_vip_three_package = 0x7f0d0090;

  public static final int easypay_vip_two_package = 0x7f0d0091;

  public static final int easypay_vipagreement_dialog = 0x7f0d0092;

  public static final int easypay_wx_custom_service_activity = 0x7f0d0093;

  /**
   * Entry 0x94 = 148, decimal 2131558548. Its field order matches the sorted names, so the name
   * just above it always has ID 0x93 and the one below 0x95.
   */
  public static final int edit_back_layout = 0x7f0d0094;

  public static final int edit_bottom_layout = 0x7f0d0095;

  public static final int edit_bottom_view_layout = 0x7f0d0096;

  public static final int edit_long_press_menu_layout = 0x7f0d0097;

  public static final int edit_text_area_menu_layout = 0x7f0d0098;

  public static final int edit_text_menu_layout = 0x7f0d0099;

  public static final int edit_text_select_menu_layout = 0x7f0d009a;

  public static final int edit_undo_view_layout = 0x7f0d009b;

  public static final int editor_bottom_layout = 0x7f0d009c;

  public static final int editor_item_gallery_layout = 0x7f0d009d;

  public static final int editor_item_gallery_list_layout = 0x7f0d009e;

  /**
   * Entry 0x9f = 159. The exo_ names begin here and run through 0xa8 = 168. Like every other group
   * they are numbered only by their place in the overall sort.
   */
  public static final int exo_list_divider = 0x7f0d009f;

  public static final int exo_player_control_view = 0x7f0d00a0;

  public static final int exo_player_view = 0x7f0d00a1;

  public static final int exo_styled_embedded_transport_controls = 0x7f0d00a2;

  public static final int exo_styled_player_control_view = 0x7f0d00a3;

  public static final int exo_styled_player_view = 0x7f0d00a4;

  public static final int exo_styled_settings_list = 0x7f0d00a5;

  public static final int exo_styled_settings_list_item = 0x7f0d00a6;

  public static final int exo_styled_sub_settings_list_item = 0x7f0d00a7;

  public static final int exo_track_selection_dialog = 0x7f0d00a8;

  /**
   * Entry 0xa9 = 169. fast_ sorts after exo_ because f is greater than e, and the numbering simply
   * continues from 0xa8.
   */
  public static final int fast_botttom_tab_layout = 0x7f0d00a9;

  public static final int filter_multiple_item_add_pic = 0x7f0d00aa;

  public static final int foot_view = 0x7f0d00ab;

  public static final int fragment_doc_chat = 0x7f0d00ac;

  public static final int fragment_doc_my_document = 0x7f0d00ad;

  public static final int fragment_doc_my_multi_document = 0x7f0d00ae;

  public static final int fragment_doc_my_native_document = 0x7f0d00af;

  public static final int fragment_local_document = 0x7f0d00b0;

  /**
   * Entry 0xb1 = 177. fragment_mg_my sorts before fragment_my because g, the character after m, is
   * less than the underscore-free comparison point y at the same place.
   */
  public static final int fragment_mg_my = 0x7f0d00b1;

  public static final int fragment_my = 0x7f0d00b2;

  public static final int fragment_my_storage_document = 0x7f0d00b3;

  public static final int fragment_myfragment_grid_item = 0x7f0d00b4;

  public static final int fragment_myfragment_rcv_itemview = 0x7f0d00b5;

  public static final int fragment_resume_content = 0x7f0d00b6;

  public static final int fragment_resume_list = 0x7f0d00b7;

  public static final int frame_activity_about = 0x7f0d00b8;

  public static final int frame_activity_ad_reward = 0x7f0d00b9;

  public static final int frame_activity_change_icon = 0x7f0d00ba;

  public static final int frame_activity_insert_page_ad = 0x7f0d00bb;

  public static final int frame_activity_login = 0x7f0d00bc;

  public static final int frame_activity_login_detail = 0x7f0d00bd;

  /**
   * Entry 0xbe = 190. As a static final int, this field can appear as an annotation argument,
   * which requires a constant expression.
   */
  public static final int frame_activity_main = 0x7f0d00be;

  public static final int frame_activity_normal_splash = 0x7f0d00bf;

  public static final int frame_activity_permissions = 0x7f0d00c0;

  public static final int frame_activity_protocol = 0x7f0d00c1;

  public static final int frame_activity_splash = 0x7f0d00c2;

  public static final int frame_app_install = 0x7f0d00c3;

  public static final int frame_changeicon_item_view = 0x7f0d00c4;

  public static final int frame_container_activity = 0x7f0d00c5;

  public static final int frame_dialog_browser = 0x7f0d00c6;

  /**
   * Entry 0xc7 = 199, the 200th field. The high 16 bits 0x7f0d are identical for all fields, so
   * only entry comparisons distinguish layouts.
   */
  public static final int frame_empty_data = 0x7f0d00c7;

  public static final int frame_fragment_setting = 0x7f0d00c8;

  public static final int frame_home_activity = 0x7f0d00c9;

  public static final int frame_include_permission_setting_switch = 0x7f0d00ca;

  public static final int frame_layout_include_common_loading = 0x7f0d00cb;

  public static final int frame_login_vipagreement_dialog = 0x7f0d00cc;

  public static final int frame_mainentry_activity = 0x7f0d00cd;

  public static final int frame_onlineservice_activity = 0x7f0d00ce;

  public static final int frame_self_ad_insert_activity = 0x7f0d00cf;

  public static final int frame_test2_fragment = 0x7f0d00d0;

  public static final int frame_vip_succsee_activity = 0x7f0d00d1;

  /**
   * Entry 0xd2 = 210. frame_welcome comes before frame_welcome_banner_item_view and
   * frame_welcome_guide because it is a prefix of both.
   */
  public static final int frame_welcome = 0x7f0d00d2;

  public static final int frame_welcome_banner_item_view = 0x7f0d00d3;

  public static final int frame_welcome_guide = 0x7f0d00d4;

  public static final int freetext_annot_menu_layout = 0x7f0d00d5;

  public static final int function_bottom_item_layout = 0x7f0d00d6;

  public static final int function_tab_layout = 0x7f0d00d7;

  public static final int function_top_tab_layout = 0x7f0d00d8;

  public static final int healthy_main_fragment = 0x7f0d00d9;

  public static final int healthy_main_rcv_itemview = 0x7f0d00da;

  public static final int home_dialog = 0x7f0d00db;

  /**
   * Entry 0xdc = 220, decimal 2131558620. A field is never written after class initialization,
   * because final fields with constant initializers cannot be reassigned.
   */
  public static final int hwpush_trans_activity = 0x7f0d00dc;

  public static final int image_compare_slider = 0x7f0d00dd;

  public static final int image_progress_bar_layout = 0x7f0d00de;

  public static final int imgeditor_activity_cropimg = 0x7f0d00df;

  public static final int imgeditor_activity_multigallery = 0x7f0d00e0;

  public static final int imgeditor_test_fragment = 0x7f0d00e1;

  public static final int input_msg_botton_edit = 0x7f0d00e2;

  /**
   * Entry 0xe3 = 227. Short names sort purely by characters, so isb_ comes after input_ because s
   * is greater than n at the second position.
   */
  public static final int isb_indicator = 0x7f0d00e3;

  public static final int item_ad_permission = 0x7f0d00e4;

  public static final int item_autobeauty_bottom_tab_item_layout = 0x7f0d00e5;

  public static final int item_bottom_tab_item_layout = 0x7f0d00e6;

  public static final int item_chat_history = 0x7f0d00e7;

  public static final int item_custom_incoming_follow_up = 0x7f0d00e8;

  public static final int item_custom_incoming_image_message = 0x7f0d00e9;

  public static final int item_custom_incoming_text_message = 0x7f0d00ea;

  public static final int item_custom_outcoming_image_message = 0x7f0d00eb;

  public static final int item_custom_outcoming_text_message = 0x7f0d00ec;

  public static final int item_custom_planing_text_message = 0x7f0d00ed;

  public static final int item_date_header = 0x7f0d00ee;

  /**
   * Entry 0xef = 239. item_document_empty_view precedes item_document_multiple_image because e is
   * less than m at the first differing character.
   */
  public static final int item_document_empty_view = 0x7f0d00ef;

  public static final int item_document_multiple_image = 0x7f0d00f0;

  public static final int item_document_single_image = 0x7f0d00f1;

  public static final int item_document_time_header = 0x7f0d00f2;

  public static final int item_document_time_header_grid = 0x7f0d00f3;

  public static final int item_editor_bottom_tab_item_layout = 0x7f0d00f4;

  public static final int item_enhanced_image = 0x7f0d00f5;

  public static final int item_filter_multiple_image = 0x7f0d00f6;

  public static final int item_folder_my_document = 0x7f0d00f7;

  public static final int item_function_layout = 0x7f0d00f8;

  public static final int item_function_top_layout = 0x7f0d00f9;

  public static final int item_gridview_my_document = 0x7f0d00fa;

  /**
   * Entry 0xfb = 251, five short of the point where the entry needs a second byte.
   */
  public static final int item_image = 0x7f0d00fb;

  public static final int item_incoming_image_message = 0x7f0d00fc;

  public static final int item_incoming_text_message = 0x7f0d00fd;

  public static final int item_invoice_soure = 0x7f0d00fe;

  public static final int item_language = 0x7f0d00ff;

  /**
   * Entry 0x100 = 256. The entry field now uses its second byte, but the top 16 bits stay 0x7f0d.
   * The 16-bit entry allows up to 0xffff = 65535, far above the 0x0314 reached at the end of this
   * list.
   */
  public static final int item_loading_more = 0x7f0d0100;

  public static final int item_my_document = 0x7f0d0101;

  public static final int item_my_storage_document_adapter = 0x7f0d0102;

  public static final int item_option = 0x7f0d0103;

  public static final int item_out_line = 0x7f0d0104;

  public static final int item_outcoming_image_message = 0x7f0d0105;

  public static final int item_outcoming_text_message = 0x7f0d0106;

  public static final int item_pdf_document = 0x7f0d0107;

  public static final int item_pdf_merge_document = 0x7f0d0108;

  public static final int item_pdf_thumbnail = 0x7f0d0109;

  public static final int item_person_bottom_tab_item_layout = 0x7f0d010a;

  public static final int item_pick_view = 0x7f0d010b;

  public static final int item_pick_view_tag = 0x7f0d010c;

  public static final int item_recent_search = 0x7f0d010d;

  /**
   * Entry 0x10e = 270. item_resume sorts before item_row_filter because e is less than o at the
   * second letter after item_r.
   */
  public static final int item_resume = 0x7f0d010e;

  public static final int item_row_filter = 0x7f0d010f;

  public static final int item_select_sort_pic = 0x7f0d0110;

  public static final int item_share_target = 0x7f0d0111;

  public static final int item_style_layout = 0x7f0d0112;

  public static final int item_tab_resume = 0x7f0d0113;

  public static final int item_time_header = 0x7f0d0114;

  public static final int item_zip_file = 0x7f0d0115;

  /**
   * Entry 0x116 = 278, the first of the ksad_ names. That group runs through 0x1af = 431, 154
   * entries in one consecutive block.
   */
  public static final int ksad_activity_ad_land_page = 0x7f0d0116;

  public static final int ksad_activity_ad_video_webview = 0x7f0d0117;

  public static final int ksad_activity_ad_webview = 0x7f0d0118;

  public static final int ksad_activity_apk_info_landscape = 0x7f0d0119;

  public static final int ksad_activity_feed_download = 0x7f0d011a;

  public static final int ksad_activity_fullscreen_native = 0x7f0d011b;

  public static final int ksad_activity_fullscreen_tk = 0x7f0d011c;

  public static final int ksad_activity_fullscreen_video_legacy = 0x7f0d011d;

  public static final int ksad_activity_land_page_horizontal = 0x7f0d011e;

  public static final int ksad_activity_landpage = 0x7f0d011f;

  public static final int ksad_activity_playable = 0x7f0d0120;

  public static final int ksad_activity_preview_topbar = 0x7f0d0121;

  public static final int ksad_activity_reward_neo = 0x7f0d0122;

  /**
   * Entry 0x123 = 291. The _native suffix places this right after ksad_activity_reward_neo at
   * 0x122, the same prefix-first rule seen earlier in the list.
   */
  public static final int ksad_activity_reward_neo_native = 0x7f0d0123;

  public static final int ksad_activity_reward_preview = 0x7f0d0124;

  public static final int ksad_activity_reward_video_legacy = 0x7f0d0125;

  public static final int ksad_activity_simple_ad_webview = 0x7f0d0126;

  public static final int ksad_activity_title_bar = 0x7f0d0127;

  public static final int ksad_ad_land_page_native = 0x7f0d0128;

  public static final int ksad_ad_landingpage_layout = 0x7f0d0129;

  public static final int ksad_ad_web_card_layout = 0x7f0d012a;

  public static final int ksad_app_score = 0x7f0d012b;

  public static final int ksad_author_icon = 0x7f0d012c;

  public static final int ksad_auto_close = 0x7f0d012d;

  public static final int ksad_card_tips = 0x7f0d012e;

  public static final int ksad_common_app_card = 0x7f0d012f;

  /**
   * Entry 0x130 = 304. The _land suffix again follows its shorter base name, ksad_common_app_card
   * at 0x12f = 303.
   */
  public static final int ksad_common_app_card_land = 0x7f0d0130;

  public static final int ksad_content_alliance_toast = 0x7f0d0131;

  public static final int ksad_content_alliance_toast_2 = 0x7f0d0132;

  public static final int ksad_content_alliance_toast_light = 0x7f0d0133;

  public static final int ksad_datail_webview_container = 0x7f0d0134;

  public static final int ksad_detail_webview = 0x7f0d0135;

  public static final int ksad_download_dialog_layout = 0x7f0d0136;

  public static final int ksad_download_progress_bar = 0x7f0d0137;

  public static final int ksad_download_progress_layout = 0x7f0d0138;

  public static final int ksad_draw_card_app = 0x7f0d0139;

  public static final int ksad_draw_card_h5 = 0x7f0d013a;

  public static final int ksad_draw_download_bar = 0x7f0d013b;

  public static final int ksad_draw_layout = 0x7f0d013c;

  public static final int ksad_draw_video_tailframe = 0x7f0d013d;

  /**
   * Entry 0x13e = 318, decimal 2131558718. Every field in this class is public, so any class in
   * the program can read it.
   */
  public static final int ksad_endcard_close_view = 0x7f0d013e;

  public static final int ksad_feed_app_download = 0x7f0d013f;

  public static final int ksad_feed_label_dislike = 0x7f0d0140;

  public static final int ksad_feed_open_h5 = 0x7f0d0141;

  public static final int ksad_feed_shake = 0x7f0d0142;

  public static final int ksad_feed_text_above_group_image = 0x7f0d0143;

  public static final int ksad_feed_text_above_image = 0x7f0d0144;

  public static final int ksad_feed_text_above_video = 0x7f0d0145;

  public static final int ksad_feed_text_below_image = 0x7f0d0146;

  public static final int ksad_feed_text_below_video = 0x7f0d0147;

  public static final int ksad_feed_text_immerse_image = 0x7f0d0148;

  public static final int ksad_feed_text_left_image = 0x7f0d0149;

  public static final int ksad_feed_text_right_image = 0x7f0d014a;

  /**
   * Entry 0x14b = 331. Underscores and letters sort by code, so ksad_feed_tkview follows
   * ksad_feed_text_right_image: k is greater than e at the second letter after t.
   */
  public static final int ksad_feed_tkview = 0x7f0d014b;

  public static final int ksad_feed_video = 0x7f0d014c;

  public static final int ksad_feed_video_palyer_controller = 0x7f0d014d;

  public static final int ksad_feed_webview = 0x7f0d014e;

  public static final int ksad_fullscreen_detail_top_toolbar = 0x7f0d014f;

  public static final int ksad_fullscreen_end_top_toolbar = 0x7f0d0150;

  public static final int ksad_hand_slide = 0x7f0d0151;

  public static final int ksad_image_player_sweep = 0x7f0d0152;

  public static final int ksad_install_dialog = 0x7f0d0153;

  public static final int ksad_install_tips = 0x7f0d0154;

  public static final int ksad_install_tips_bottom = 0x7f0d0155;

  public static final int ksad_interstitial = 0x7f0d0156;

  /**
   * Entry 0x157 = 343. With entry = index, this is the 344th field. The same arithmetic recovers
   * any field's position without counting lines.
   */
  public static final int ksad_interstitial_aggregate_manual_tips = 0x7f0d0157;

  public static final int ksad_interstitial_download = 0x7f0d0158;

  public static final int ksad_interstitial_exit_intercept_dialog = 0x7f0d0159;

  public static final int ksad_interstitial_left_slide_to_next = 0x7f0d015a;

  public static final int ksad_interstitial_multi_ad = 0x7f0d015b;

  public static final int ksad_interstitial_native = 0x7f0d015c;

  public static final int ksad_interstitial_native_above = 0x7f0d015d;

  public static final int ksad_interstitial_native_element = 0x7f0d015e;

  public static final int ksad_interstitial_right_slide_to_return = 0x7f0d015f;

  public static final int ksad_interstitial_toast_layout = 0x7f0d0160;

  /**
   * Entry 0x161 = 353. layout_ ids in the ksad_ block are not separated from the rest:
   * ksad_layout_splash_slideview sits between ksad_interstitial_toast_layout and
   * ksad_live_origin_dialog purely by spelling.
   */
  public static final int ksad_layout_splash_slideview = 0x7f0d0161;

  public static final int ksad_live_origin_dialog = 0x7f0d0162;

  public static final int ksad_live_subscribe_card = 0x7f0d0163;

  public static final int ksad_live_subscribe_dialog = 0x7f0d0164;

  public static final int ksad_live_subscribe_end_dialog = 0x7f0d0165;

  public static final int ksad_logo_layout = 0x7f0d0166;

  public static final int ksad_native_live_layout = 0x7f0d0167;

  public static final int ksad_native_video_layout = 0x7f0d0168;

  public static final int ksad_no_title_common_dialog_content_layout = 0x7f0d0169;

  public static final int ksad_notification_download_completed = 0x7f0d016a;

  public static final int ksad_notification_download_progress_with_control = 0x7f0d016b;

  public static final int ksad_notification_download_progress_without_control = 0x7f0d016c;

  public static final int ksad_play_card_default_info = 0x7f0d016d;

  public static final int ksad_playable_end_info = 0x7f0d016e;

  public static final int ksad_playable_pre_tips = 0x7f0d016f;

  /**
   * Entry 0x170 = 368. Because values are distinct, a Map or SparseArray keyed by these IDs can
   * hold one entry per layout without collisions.
   */
  public static final int ksad_promote_ad_click = 0x7f0d0170;

  public static final int ksad_push_ad_container = 0x7f0d0171;

  public static final int ksad_reward_actionbar_live_shop = 0x7f0d0172;

  public static final int ksad_reward_actionbar_origin_live_base = 0x7f0d0173;

  public static final int ksad_reward_apk_info_card = 0x7f0d0174;

  public static final int ksad_reward_apk_info_card_native = 0x7f0d0175;

  public static final int ksad_reward_apk_info_card_tag_item = 0x7f0d0176;

  public static final int ksad_reward_apk_info_card_tag_white_item = 0x7f0d0177;

  public static final int ksad_reward_coupon_dialog = 0x7f0d0178;

  public static final int ksad_reward_detail_top_toolbar = 0x7f0d0179;

  public static final int ksad_reward_end_top_toolbar = 0x7f0d017a;

  public static final int ksad_reward_jinniu_dialog = 0x7f0d017b;

  public static final int ksad_reward_jinniu_end = 0x7f0d017c;

  public static final int ksad_reward_live_end_page = 0x7f0d017d;

  public static final int ksad_reward_live_end_page_landscape = 0x7f0d017e;

  /**
   * Entry 0x17f = 383. ksad_reward_order_card precedes ksad_reward_order_card_coupon because the
   * shorter name is a prefix of the longer.
   */
  public static final int ksad_reward_order_card = 0x7f0d017f;

  public static final int ksad_reward_order_card_coupon = 0x7f0d0180;

  public static final int ksad_reward_order_dialog = 0x7f0d0181;

  public static final int ksad_reward_order_end_dialog = 0x7f0d0182;

  public static final int ksad_reward_order_jinniu = 0x7f0d0183;

  public static final int ksad_reward_playend_native = 0x7f0d0184;

  public static final int ksad_reward_task_dialog_dash = 0x7f0d0185;

  public static final int ksad_reward_task_launch_app_dialog = 0x7f0d0186;

  public static final int ksad_reward_task_step_item_checked = 0x7f0d0187;

  public static final int ksad_reward_task_step_item_unchecked = 0x7f0d0188;

  public static final int ksad_reward_time_close_dialog = 0x7f0d0189;

  public static final int ksad_reward_video_area = 0x7f0d018a;

  public static final int ksad_seconed_confirm_dialog_layout = 0x7f0d018b;

  public static final int ksad_shake_center = 0x7f0d018c;

  public static final int ksad_shake_tips_title = 0x7f0d018d;

  /**
   * Entry 0x18e = 398, decimal 2131558798. The constants carry no type beyond int, so nothing
   * stops passing one where an ID of another resource type is expected.
   */
  public static final int ksad_skip_view = 0x7f0d018e;

  public static final int ksad_splash_action_native = 0x7f0d018f;

  public static final int ksad_splash_bottom_view = 0x7f0d0190;

  public static final int ksad_splash_end_card_area = 0x7f0d0191;

  public static final int ksad_splash_end_card_area_land = 0x7f0d0192;

  public static final int ksad_splash_end_card_native = 0x7f0d0193;

  public static final int ksad_splash_rotate_layout = 0x7f0d0194;

  public static final int ksad_splash_screen_layout = 0x7f0d0195;

  public static final int ksad_splash_shake_layout = 0x7f0d0196;

  public static final int ksad_splash_slidelayout = 0x7f0d0197;

  public static final int ksad_split_land_page = 0x7f0d0198;

  public static final int ksad_split_mini_video = 0x7f0d0199;

  public static final int ksad_tk_page = 0x7f0d019a;

  public static final int ksad_toast_corner = 0x7f0d019b;

  /**
   * Entry 0x19c = 412. landscape sorts before portrait here simply because l is less than p.
   */
  public static final int ksad_video_action_bar_landscape_layout = 0x7f0d019c;

  public static final int ksad_video_action_bar_portrait_layout = 0x7f0d019d;

  public static final int ksad_video_actionbar_app_landscape = 0x7f0d019e;

  public static final int ksad_video_actionbar_app_portrait = 0x7f0d019f;

  public static final int ksad_video_actionbar_h5 = 0x7f0d01a0;

  public static final int ksad_video_close_dialog = 0x7f0d01a1;

  public static final int ksad_video_close_extend_dialog = 0x7f0d01a2;

  public static final int ksad_video_play_bar_app_portrait_for_live = 0x7f0d01a3;

  public static final int ksad_video_tf_bar_app_landscape = 0x7f0d01a4;

  public static final int ksad_video_tf_bar_app_portrait_horizontal = 0x7f0d01a5;

  public static final int ksad_video_tf_bar_app_portrait_vertical = 0x7f0d01a6;

  public static final int ksad_video_tf_bar_h5_landscape = 0x7f0d01a7;

  public static final int ksad_video_tf_bar_h5_portrait_horizontal = 0x7f0d01a8;

  public static final int ksad_video_tf_bar_h5_portrait_vertical = 0x7f0d01a9;

  public static final int ksad_video_tf_view_landscape_horizontal = 0x7f0d01aa;

  public static final int ksad_video_tf_view_landscape_vertical = 0x7f0d01ab;

  public static final int ksad_video_tf_view_portrait_horizontal = 0x7f0d01ac;

  /**
   * Entry 0x1ad = 429. This is one of the last entries in the ksad_video_tf_ group, where the
   * landscape/portrait and horizontal/vertical parts combine in plain character order.
   */
  public static final int ksad_video_tf_view_portrait_vertical = 0x7f0d01ad;

  public static final int ksad_video_tk_dialog_layout = 0x7f0d01ae;

  public static final int ksad_web_exit_intercept_content_layout = 0x7f0d01af;

  /**
   * Entry 0x1b0 = 432, the first name after the ksad_ block. layout_ sorts after ksad_ because l
   * is greater than k.
   */
  public static final int layout_custom_crop = 0x7f0d01b0;

  public static final int layout_custom_item = 0x7f0d01b1;

  public static final int layout_custom_preview = 0x7f0d01b2;

  public static final int layout_include_title_back = 0x7f0d01b3;

  public static final int layout_kind_pick_view = 0x7f0d01b4;

  public static final int layout_network_error = 0x7f0d01b5;

  public static final int layout_resume_footer = 0x7f0d01b6;

  public static final int list_vip_item_rank_title_content = 0x7f0d01b7;

  public static final int live_init_progress_dialog = 0x7f0d01b8;

  public static final int loading_data_view = 0x7f0d01b9;

  public static final int loading_row = 0x7f0d01ba;

  public static final int long_press_menu_layout = 0x7f0d01bb;

  /**
   * Entry 0x1bc = 444. m3_ sorts before material_ because the digit 3 has a lower character code
   * than any letter.
   */
  public static final int m3_alert_dialog = 0x7f0d01bc;

  public static final int m3_alert_dialog_actions = 0x7f0d01bd;

  public static final int m3_alert_dialog_title = 0x7f0d01be;

  public static final int m3_auto_complete_simple_item = 0x7f0d01bf;

  public static final int m3_side_sheet_dialog = 0x7f0d01c0;

  public static final int material_chip_input_combo = 0x7f0d01c1;

  public static final int material_clock_display = 0x7f0d01c2;

  public static final int material_clock_display_divider = 0x7f0d01c3;

  public static final int material_clock_period_toggle = 0x7f0d01c4;

  public static final int material_clock_period_toggle_land = 0x7f0d01c5;

  public static final int material_clockface_textview = 0x7f0d01c6;

  public static final int material_clockface_view = 0x7f0d01c7;

  public static final int material_radial_view_group = 0x7f0d01c8;

  public static final int material_textinput_timepicker = 0x7f0d01c9;

  public static final int material_time_chip = 0x7f0d01ca;

  public static final int material_time_input = 0x7f0d01cb;

  public static final int material_timepicker = 0x7f0d01cc;

  public static final int material_timepicker_dialog = 0x7f0d01cd;

  public static final int material_timepicker_textinput_display = 0x7f0d01ce;

  /**
   * Entry 0x1cf = 463. mtrl_ follows material_ since t is greater than a at the second position,
   * and the numbering carries on with no break.
   */
  public static final int mtrl_alert_dialog = 0x7f0d01cf;

  public static final int mtrl_alert_dialog_actions = 0x7f0d01d0;

  public static final int mtrl_alert_dialog_title = 0x7f0d01d1;

  public static final int mtrl_alert_select_dialog_item = 0x7f0d01d2;

  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0d01d3;

  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0d01d4;

  public static final int mtrl_auto_complete_simple_item = 0x7f0d01d5;

  public static final int mtrl_calendar_day = 0x7f0d01d6;

  public static final int mtrl_calendar_day_of_week = 0x7f0d01d7;

  public static final int mtrl_calendar_days_of_week = 0x7f0d01d8;

  public static final int mtrl_calendar_horizontal = 0x7f0d01d9;

  public static final int mtrl_calendar_month = 0x7f0d01da;

  public static final int mtrl_calendar_month_labeled = 0x7f0d01db;

  public static final int mtrl_calendar_month_navigation = 0x7f0d01dc;

  public static final int mtrl_calendar_months = 0x7f0d01dd;

  public static final int mtrl_calendar_vertical = 0x7f0d01de;

  /**
   * Entry 0x1df = 479. mtrl_calendar_year ends the calendar names because y is the highest first
   * letter after mtrl_calendar_ among them.
   */
  public static final int mtrl_calendar_year = 0x7f0d01df;

  public static final int mtrl_layout_snackbar = 0x7f0d01e0;

  public static final int mtrl_layout_snackbar_include = 0x7f0d01e1;

  public static final int mtrl_navigation_rail_item = 0x7f0d01e2;

  public static final int mtrl_picker_actions = 0x7f0d01e3;

  public static final int mtrl_picker_dialog = 0x7f0d01e4;

  public static final int mtrl_picker_fullscreen = 0x7f0d01e5;

  public static final int mtrl_picker_header_dialog = 0x7f0d01e6;

  public static final int mtrl_picker_header_fullscreen = 0x7f0d01e7;

  public static final int mtrl_picker_header_selection_text = 0x7f0d01e8;

  public static final int mtrl_picker_header_title_text = 0x7f0d01e9;

  public static final int mtrl_picker_header_toggle = 0x7f0d01ea;

  public static final int mtrl_picker_text_input_date = 0x7f0d01eb;

  public static final int mtrl_picker_text_input_date_range = 0x7f0d01ec;

  public static final int mtrl_search_bar = 0x7f0d01ed;

  public static final int mtrl_search_view = 0x7f0d01ee;

  public static final int new_image_compare_slider = 0x7f0d01ef;

  public static final int new_seekbar_tab_layout = 0x7f0d01f0;

  public static final int not_net_layout = 0x7f0d01f1;

  /**
   * Entry 0x1f2 = 498, decimal 2131558898. A caller can check that an int came from this list with
   * (id & 0xffff0000) == 0x7f0d0000 and (id & 0xffff) <= 0x0314.
   */
  public static final int notification_action = 0x7f0d01f2;

  public static final int notification_action_tombstone = 0x7f0d01f3;

  public static final int notification_media_action = 0x7f0d01f4;

  public static final int notification_media_cancel_action = 0x7f0d01f5;

  public static final int notification_template_big_media = 0x7f0d01f6;

  public static final int notification_template_big_media_custom = 0x7f0d01f7;

  public static final int notification_template_big_media_narrow = 0x7f0d01f8;

  public static final int notification_template_big_media_narrow_custom = 0x7f0d01f9;

  public static final int notification_template_custom_big = 0x7f0d01fa;

  public static final int notification_template_icon_group = 0x7f0d01fb;

  public static final int notification_template_lines_media = 0x7f0d01fc;

  public static final int notification_template_media = 0x7f0d01fd;

  public static final int notification_template_media_custom = 0x7f0d01fe;

  public static final int notification_template_part_chronometer = 0x7f0d01ff;

  /**
   * Entry 0x200 = 512, a round power of two. Its ID 0x7f0d0200 shows the entry's high byte at 0x02
   * while the package and type bytes are unchanged.
   */
  public static final int notification_template_part_time = 0x7f0d0200;

  public static final int pager_navigator_layout = 0x7f0d0201;

  public static final int pager_navigator_layout_no_scroll = 0x7f0d0202;

  /**
   * Entry 0x203 = 515. pdf_ sorts after pager_ because d is less than a only in reverse. Compared
   * properly, a at the second letter of pager_ is less than d, so pager_ comes first.
   */
  public static final int pdf_activity_main = 0x7f0d0203;

  public static final int pdf_document_main_fragment = 0x7f0d0204;

  public static final int pdf_item_add_pic = 0x7f0d0205;

  public static final int pdf_page = 0x7f0d0206;

  public static final int pdfocr_main_rcv_itemview = 0x7f0d0207;

  public static final int permission_activity_data_dialog = 0x7f0d0208;

  public static final int permission_activity_denied = 0x7f0d0209;

  public static final int permission_activity_mseeage_dialog = 0x7f0d020a;

  public static final int permission_activity_permission_sdk23_guide = 0x7f0d020b;

  public static final int permission_activity_repairguide_dialog = 0x7f0d020c;

  public static final int permission_activity_temp_mseeage_dialog = 0x7f0d020d;

  public static final int permission_all_file_access_dialog = 0x7f0d020e;

  public static final int permission_all_file_access_new_dialog = 0x7f0d020f;

  public static final int permission_lock_activity_repairguide_dialog = 0x7f0d0210;

  public static final int person_botttom_tab_layout = 0x7f0d0211;

  public static final int phone_window_preview = 0x7f0d0212;

  public static final int pic_completed_item = 0x7f0d0213;

  public static final int pic_container_activity = 0x7f0d0214;

  public static final int pic_introduction_activity = 0x7f0d0215;

  public static final int pic_repair_fragment = 0x7f0d0216;

  public static final int pic_repair_include_title = 0x7f0d0217;

  public static final int pic_repair_rcv_itemview = 0x7f0d0218;

  public static final int pic_result_fragment = 0x7f0d0219;

  public static final int pic_video_pop_activity = 0x7f0d021a;

  /**
   * Entry 0x21b = 539. picker_activity_crop precedes picker_activity_crop_cover by the prefix
   * rule, and the two IDs differ by exactly one.
   */
  public static final int picker_activity_crop = 0x7f0d021b;

  public static final int picker_activity_crop_cover = 0x7f0d021c;

  public static final int picker_activity_editor = 0x7f0d021d;

  public static final int picker_activity_fragment_wrapper = 0x7f0d021e;

  public static final int picker_activity_multi_crop = 0x7f0d021f;

  public static final int picker_activity_multipick = 0x7f0d0220;

  public static final int picker_activity_preview = 0x7f0d0221;

  public static final int picker_custom_bottombar = 0x7f0d0222;

  public static final int picker_custom_titlebar = 0x7f0d0223;

  public static final int picker_default_bottombar = 0x7f0d0224;

  public static final int picker_default_titlebar = 0x7f0d0225;

  public static final int picker_editor_bottombar = 0x7f0d0226;

  public static final int picker_editor_contenbar = 0x7f0d0227;

  public static final int picker_editor_folder_item = 0x7f0d0228;

  public static final int picker_editor_preview_bottombar = 0x7f0d0229;

  public static final int picker_folder_item = 0x7f0d022a;

  public static final int picker_image_grid_item = 0x7f0d022b;

  /**
   * Entry 0x22c = 556. picker_item is followed by five longer names that extend it, through
   * picker_item_time_header at 0x231 = 561.
   */
  public static final int picker_item = 0x7f0d022c;

  public static final int picker_item_camera = 0x7f0d022d;

  public static final int picker_item_image_set = 0x7f0d022e;

  public static final int picker_item_import = 0x7f0d022f;

  public static final int picker_item_root = 0x7f0d0230;

  public static final int picker_item_time_header = 0x7f0d0231;

  public static final int picker_redbook_titlebar = 0x7f0d0232;

  public static final int picker_wx_crop_titlebar = 0x7f0d0233;

  public static final int picker_wx_preview_bottombar = 0x7f0d0234;

  public static final int popu_layout = 0x7f0d0235;

  public static final int popup_window_vip_classify = 0x7f0d0236;

  public static final int process_loading_layout = 0x7f0d0237;

  public static final int process_process_item = 0x7f0d0238;

  /**
   * Entry 0x239 = 569. public_ follows process_ because u is greater than r at the second letter.
   */
  public static final int public_alert_dialog = 0x7f0d0239;

  public static final int public_alert_no_pic_dialog = 0x7f0d023a;

  public static final int public_circle_loading = 0x7f0d023b;

  public static final int public_clip_content_dialog = 0x7f0d023c;

  public static final int public_dialog_porgress = 0x7f0d023d;

  public static final int public_empty_data = 0x7f0d023e;

  public static final int public_free_dialog = 0x7f0d023f;

  public static final int public_include_title = 0x7f0d0240;

  public static final int public_item_common_height = 0x7f0d0241;

  public static final int public_layout_include_common_loading = 0x7f0d0242;

  public static final int public_message_dialog = 0x7f0d0243;

  public static final int public_pay_dialog = 0x7f0d0244;

  public static final int public_prompt_dialog = 0x7f0d0245;

  public static final int puzzle_horizontal_layout = 0x7f0d0246;

  public static final int rename_dialog = 0x7f0d0247;

  public static final int repair_ring_layout = 0x7f0d0248;

  /**
   * Entry 0x249 = 585, decimal 2131558985. The restore_ group starts here and runs to 0x25d = 605,
   * twenty-one entries.
   */
  public static final int restore_activity_pic_restore_history = 0x7f0d0249;

  public static final int restore_banner_item_view = 0x7f0d024a;

  public static final int restore_dialog_one_btn_pb = 0x7f0d024b;

  public static final int restore_dialog_pic_restore_delete = 0x7f0d024c;

  public static final int restore_dialog_pic_restore_first = 0x7f0d024d;

  public static final int restore_dialog_pic_restore_history_viewer = 0x7f0d024e;

  public static final int restore_dialog_pic_scan_stop = 0x7f0d024f;

  public static final int restore_fragment_pic_main = 0x7f0d0250;

  public static final int restore_fragment_pic_main_scroll_itemview = 0x7f0d0251;

  public static final int restore_fragment_pic_main_use_banner = 0x7f0d0252;

  public static final int restore_fragment_pic_new_main = 0x7f0d0253;

  public static final int restore_fragment_pic_tomato_main = 0x7f0d0254;

  public static final int restore_fragment_picmonkey_new_main = 0x7f0d0255;

  public static final int restore_include_title = 0x7f0d0256;

  public static final int restore_item_pic_history = 0x7f0d0257;

  public static final int restore_item_pic_restore = 0x7f0d0258;

  public static final int restore_list_item_rank_title_content = 0x7f0d0259;

  public static final int restore_photo_dialog = 0x7f0d025a;

  public static final int restore_pic_main_rcv_itemview = 0x7f0d025b;

  public static final int restore_popup_window_ranking_classify = 0x7f0d025c;

  /**
   * Entry 0x25d = 605. This ends the restore_ block, and retain_ follows at 0x25e because t is
   * greater than s at the third letter.
   */
  public static final int restore_refactor_activity_picrestore = 0x7f0d025d;

  public static final int retain_view_layout = 0x7f0d025e;

  public static final int ring_tab_layout = 0x7f0d025f;

  public static final int scanocr_guide_dialog = 0x7f0d0260;

  public static final int scanocr_main_fragment = 0x7f0d0261;

  public static final int scanocr_main_my_document = 0x7f0d0262;

  public static final int scanocr_mg_master_fragment = 0x7f0d0263;

  public static final int seekbar_tab_layout = 0x7f0d0264;

  /**
   * Entry 0x265 = 613. The select_dialog_ names form a run of three consecutive IDs, 0x265 to
   * 0x267.
   */
  public static final int select_dialog_item_material = 0x7f0d0265;

  public static final int select_dialog_multichoice_material = 0x7f0d0266;

  public static final int select_dialog_singlechoice_material = 0x7f0d0267;

  public static final int select_document_header_layout = 0x7f0d0268;

  public static final int select_language_popup_window = 0x7f0d0269;

  public static final int select_text_menu_layout = 0x7f0d026a;

  public static final int show_pic_reslut_activity = 0x7f0d026b;

  public static final int smart_bottom_item_layout = 0x7f0d026c;

  public static final int smart_botttom_tab_layout = 0x7f0d026d;

  public static final int splash_layout = 0x7f0d026e;

  /**
   * Entry 0x26f = 623. srl_ sorts after splash_ because r is greater than p at the second letter.
   */
  public static final int srl_classics_footer = 0x7f0d026f;

  public static final int style_function_layout = 0x7f0d0270;

  public static final int submit_status_activity = 0x7f0d0271;

  public static final int success_loading_layout = 0x7f0d0272;

  public static final int support_simple_spinner_dropdown_item = 0x7f0d0273;

  /**
   * Entry 0x274 = 628, the first tools_ name. That block reaches 0x301 = 769, 142 consecutive
   * entries.
   */
  public static final int tools_alert_dialog = 0x7f0d0274;

  public static final int tools_annot_edit_reply_dialog_fragment = 0x7f0d0275;

  public static final int tools_annot_marked_tips = 0x7f0d0276;

  public static final int tools_annot_preview_markup = 0x7f0d0277;

  public static final int tools_annot_preview_note = 0x7f0d0278;

  public static final int tools_annot_reply_details_dialog_fragment = 0x7f0d0279;

  public static final int tools_annot_reply_list_item_content = 0x7f0d027a;

  public static final int tools_annot_stamp_custom_stamp_title = 0x7f0d027b;

  public static final int tools_annot_tool_bar = 0x7f0d027c;

  public static final int tools_annot_tool_bar_tools_item = 0x7f0d027d;

  public static final int tools_bota_annotation_list_fragment = 0x7f0d027e;

  public static final int tools_bota_annotation_list_item_content = 0x7f0d027f;

  public static final int tools_bota_annotation_list_item_header = 0x7f0d0280;

  public static final int tools_bota_bookmark_input_dialog = 0x7f0d0281;

  public static final int tools_bota_bookmark_list_fragment = 0x7f0d0282;

  public static final int tools_bota_bookmark_list_item = 0x7f0d0283;

  public static final int tools_bota_dialog_fragment = 0x7f0d0284;

  public static final int tools_bota_outline_list_fragment = 0x7f0d0285;

  public static final int tools_bota_outline_list_item = 0x7f0d0286;

  public static final int tools_bota_thumbnail_list_fragment = 0x7f0d0287;

  public static final int tools_bota_thumbnail_list_item = 0x7f0d0288;

  public static final int tools_color_list_item = 0x7f0d0289;

  public static final int tools_color_list_view_layout = 0x7f0d028a;

  public static final int tools_color_pick_fragment = 0x7f0d028b;

  public static final int tools_color_pick_view = 0x7f0d028c;

  public static final int tools_color_picker_dialog_fragment = 0x7f0d028d;

  /**
   * Entry 0x28e = 654. tools_compress_dialog precedes tools_compress_loading_dialog because d is
   * less than l.
   */
  public static final int tools_compress_dialog = 0x7f0d028e;

  public static final int tools_compress_loading_dialog = 0x7f0d028f;

  public static final int tools_context_menu_image_item_layout = 0x7f0d0290;

  public static final int tools_context_menu_item_layout = 0x7f0d0291;

  public static final int tools_context_menu_root_layout = 0x7f0d0292;

  public static final int tools_cpdf_font_view = 0x7f0d0293;

  public static final int tools_cpdf_security_document_encryption_dialog = 0x7f0d0294;

  public static final int tools_cpdf_security_input_owner_pwd_dialog = 0x7f0d0295;

  public static final int tools_cpdf_security_watermark_edit_dialog = 0x7f0d0296;

  public static final int tools_cpdf_security_watermark_image_style_fragment = 0x7f0d0297;

  public static final int tools_cpdf_security_watermark_page_fragment = 0x7f0d0298;

  public static final int tools_cpdf_security_watermark_text_style_fragment = 0x7f0d0299;

  public static final int tools_cpdf_tool_bar = 0x7f0d029a;

  public static final int tools_cpdf_tool_bar_pdf_view_menu_action = 0x7f0d029b;

  public static final int tools_ctool_bar = 0x7f0d029c;

  public static final int tools_dialog_tool_bar = 0x7f0d029d;

  public static final int tools_dialog_tool_bar_stamp = 0x7f0d029e;

  public static final int tools_display_settings_dialog_fragment = 0x7f0d029f;

  public static final int tools_edit_image_property_dialog = 0x7f0d02a0;

  public static final int tools_edit_text_property_fragment = 0x7f0d02a1;

  public static final int tools_edit_thumbnail_list_item = 0x7f0d02a2;

  public static final int tools_edit_toolbar = 0x7f0d02a3;

  public static final int tools_file_directory_dialog = 0x7f0d02a4;

  public static final int tools_file_directory_list_item = 0x7f0d02a5;

  public static final int tools_file_directory_list_title_item = 0x7f0d02a6;

  public static final int tools_file_directory_list_title_separator_item = 0x7f0d02a7;

  public static final int tools_form_tool_bar = 0x7f0d02a8;

  public static final int tools_fun_tool_bar_list_item = 0x7f0d02a9;

  public static final int tools_import_image_dialog_fragment = 0x7f0d02aa;

  public static final int tools_layout_c_edit_text = 0x7f0d02ab;

  public static final int tools_loading_dialog_fragment = 0x7f0d02ac;

  public static final int tools_menu_window_item = 0x7f0d02ad;

  public static final int tools_page_edit_bar = 0x7f0d02ae;

  public static final int tools_page_edit_dialog_fragment = 0x7f0d02af;

  public static final int tools_page_indicator_view = 0x7f0d02b0;

  public static final int tools_pageedit_insert_blank_page_dialog_fragment = 0x7f0d02b1;

  public static final int tools_pageedit_insert_dialog_fragment = 0x7f0d02b2;

  public static final int tools_pageedit_insert_pdf_page_dialog_fragment = 0x7f0d02b3;

  public static final int tools_pageedit_pagesize_item = 0x7f0d02b4;

  public static final int tools_pageedit_tool_bar = 0x7f0d02b5;

  /**
   * Entry 0x2b6 = 694, decimal 2131559094. This is the 695th field.
   */
  public static final int tools_pdf_document_activity = 0x7f0d02b6;

  public static final int tools_pdf_document_fragment = 0x7f0d02b7;

  public static final int tools_pdf_document_info_dialog_fragment = 0x7f0d02b8;

  public static final int tools_pdf_mode_radio_button_item = 0x7f0d02b9;

  public static final int tools_pdf_mode_switch_dialog_fragment = 0x7f0d02ba;

  public static final int tools_pdf_tool_bar_more_menu_layout = 0x7f0d02bb;

  public static final int tools_properties_action_edit_fragment = 0x7f0d02bc;

  public static final int tools_properties_arrow_list_fragment = 0x7f0d02bd;

  public static final int tools_properties_arrow_list_item = 0x7f0d02be;

  public static final int tools_properties_check_box_style_fragment = 0x7f0d02bf;

  public static final int tools_properties_check_box_style_list_item = 0x7f0d02c0;

  public static final int tools_properties_checkbox_style_list_fragment = 0x7f0d02c1;

  public static final int tools_properties_form_option_edit_fragment = 0x7f0d02c2;

  public static final int tools_properties_form_option_edit_list_item = 0x7f0d02c3;

  public static final int tools_properties_form_option_list_item = 0x7f0d02c4;

  public static final int tools_properties_form_option_select_fragment = 0x7f0d02c5;

  public static final int tools_properties_free_text_style_fragment = 0x7f0d02c6;

  public static final int tools_properties_ink_ctrl_layout = 0x7f0d02c7;

  public static final int tools_properties_ink_style_fragment = 0x7f0d02c8;

  public static final int tools_properties_list_box_style_fragment = 0x7f0d02c9;

  public static final int tools_properties_markup_style_fragment = 0x7f0d02ca;

  public static final int tools_properties_note_edit_dialog = 0x7f0d02cb;

  public static final int tools_properties_note_style_fragment = 0x7f0d02cc;

  public static final int tools_properties_push_button_style_fragment = 0x7f0d02cd;

  public static final int tools_properties_shape_style_fragment = 0x7f0d02ce;

  public static final int tools_properties_signature_list_item = 0x7f0d02cf;

  /**
   * Entry 0x2d0 = 720. The signature names sort by their next word: list_item before
   * style_add_activity before style_fragment.
   */
  public static final int tools_properties_signature_style_add_activity = 0x7f0d02d0;

  public static final int tools_properties_signature_style_fragment = 0x7f0d02d1;

  public static final int tools_properties_sound_play_window = 0x7f0d02d2;

  public static final int tools_properties_sound_record_voice = 0x7f0d02d3;

  public static final int tools_properties_stamp_add_stamp_dialog_fragment = 0x7f0d02d4;

  public static final int tools_properties_stamp_custom_list_fragment = 0x7f0d02d5;

  public static final int tools_properties_stamp_image_stamp_list_item = 0x7f0d02d6;

  public static final int tools_properties_stamp_standard_list_fragment = 0x7f0d02d7;

  public static final int tools_properties_stamp_standard_list_item = 0x7f0d02d8;

  public static final int tools_properties_stamp_style_add_custom_activity = 0x7f0d02d9;

  public static final int tools_properties_stamp_style_fragment = 0x7f0d02da;

  public static final int tools_properties_stamp_text_stamp_list_item = 0x7f0d02db;

  public static final int tools_properties_switch_view_layout = 0x7f0d02dc;

  public static final int tools_properties_text_fields_layout = 0x7f0d02dd;

  public static final int tools_properties_text_fields_style_fragment = 0x7f0d02de;

  public static final int tools_search_keywords_list_dialog_fragment = 0x7f0d02df;

  public static final int tools_search_keywords_list_item = 0x7f0d02e0;

  public static final int tools_search_keywords_list_item_header = 0x7f0d02e1;

  public static final int tools_search_keywords_toolbar = 0x7f0d02e2;

  public static final int tools_search_settings_dialog = 0x7f0d02e3;

  public static final int tools_search_toolbar_view = 0x7f0d02e4;

  public static final int tools_sign_cert_digital_sign_list_fragment = 0x7f0d02e5;

  public static final int tools_sign_cert_digital_sign_list_item = 0x7f0d02e6;

  public static final int tools_sign_certificate_attributes_fragment = 0x7f0d02e7;

  public static final int tools_sign_certificate_attributes_list_head_item = 0x7f0d02e8;

  public static final int tools_sign_certificate_attributes_list_item = 0x7f0d02e9;

  public static final int tools_sign_certificate_attributes_list_trusted_cert_item = 0x7f0d02ea;

  /**
   * Entry 0x2eb = 747. Certificate names cluster here because they share the
   * tools_sign_certificate_ prefix, and shared prefixes always land on adjacent numbers in a
   * sorted, gap-free list.
   */
  public static final int tools_sign_certificate_details_dialog = 0x7f0d02eb;

  public static final int tools_sign_certificate_details_list_item = 0x7f0d02ec;

  public static final int tools_sign_certificate_digital_sign_info_fragment = 0x7f0d02ed;

  public static final int tools_sign_create_cert_digital_id_fragment = 0x7f0d02ee;

  public static final int tools_sign_create_cert_digital_id_info_layout = 0x7f0d02ef;

  public static final int tools_sign_create_cert_digital_id_save_layout = 0x7f0d02f0;

  public static final int tools_sign_digital_sign_select_dialog = 0x7f0d02f1;

  public static final int tools_sign_import_certificate_digital_id_fragment = 0x7f0d02f2;

  public static final int tools_sign_select_sign_type_dialog = 0x7f0d02f3;

  public static final int tools_sign_style_preview_dialog = 0x7f0d02f4;

  public static final int tools_sign_style_preview_main = 0x7f0d02f5;

  public static final int tools_sign_style_preview_position = 0x7f0d02f6;

  public static final int tools_sign_style_preview_reason = 0x7f0d02f7;

  public static final int tools_sign_style_preview_view = 0x7f0d02f8;

  public static final int tools_sign_verify_sign_status_view = 0x7f0d02f9;

  public static final int tools_signature_tool_bar = 0x7f0d02fa;

  /**
   * Entry 0x2fb = 763. tools_slider_bar comes just before tools_slider_bar_value_layout, one
   * apart, by the prefix rule.
   */
  public static final int tools_slider_bar = 0x7f0d02fb;

  public static final int tools_slider_bar_value_layout = 0x7f0d02fc;

  public static final int tools_spinner_list_image_item = 0x7f0d02fd;

  public static final int tools_spinner_list_item = 0x7f0d02fe;

  public static final int tools_style_activity_type_dialog_fragment = 0x7f0d02ff;

  public static final int tools_style_dialog_fragment = 0x7f0d0300;

  public static final int tools_verify_password_dialog_fragment = 0x7f0d0301;

  public static final int top_factor_layout = 0x7f0d0302;

  public static final int top_function_cy = 0x7f0d0303;

  public static final int trade_count_down_view = 0x7f0d0304;

  /**
   * Entry 0x305 = 773. tt_ sorts before ttdownloader_ because the underscore is lower than the
   * letter d.
   */
  public static final int tt_appdownloader_notification_layout = 0x7f0d0305;

  public static final int ttdownloader_activity_app_detail_info = 0x7f0d0306;

  public static final int ttdownloader_activity_app_privacy_policy = 0x7f0d0307;

  public static final int ttdownloader_dialog_appinfo = 0x7f0d0308;

  public static final int ttdownloader_dialog_select_operation = 0x7f0d0309;

  public static final int ttdownloader_item_permission = 0x7f0d030a;

  public static final int upush_notification_banner_layout = 0x7f0d030b;

  public static final int upush_notification_shade_layout = 0x7f0d030c;

  /**
   * Entry 0x30d = 781. utils_ follows upush_ because t is greater than p at the second letter.
   */
  public static final int utils_toast_view = 0x7f0d030d;

  public static final int video_loading_layout = 0x7f0d030e;

  public static final int view_app_compliance_info = 0x7f0d030f;

  public static final int view_marquee_horiz = 0x7f0d0310;

  public static final int view_message_input = 0x7f0d0311;

  public static final int vip_comment_layout = 0x7f0d0312;

  public static final int vip_free_dialog = 0x7f0d0313;

  /**
   * Last entry, 0x314 = 788, decimal 2131559188. With entries 0 through 788 the class declares 789
   * layout IDs, and no value here exceeds 0x7f0d0314.
   */
  public static final int zoom_factor_layout = 0x7f0d0314;

  /**
   * The private constructor keeps other classes from creating instances. Together with final on
   * the class, this leaves the static fields as the class's only usable members.
   */
  private R$layout() {
  }
}
