/*
 * Declares the document manager module's identifier constants as public static final int fields of
 * the final class R$id, which other code reads by name, for example R$id.back. The values cannot
 * be worked out from one another. The class has no methods and no changing state, so no call order
 * applies. Each initialised value is strictly greater than the one declared before it, from
 * BOTTOM_END at 0x7f0a0001 up to edit_select_pic_ly at 0x7f0a035d, so no two initialised fields
 * share a value.
 */
package com.dranemex.module.docmanager;

/**
 * Resource identifier constants for the document manager module.
 */
public final class R$id {

    /**
     * Fields are listed in plain character order, not by meaning. That is why the upper-case names
     * open the class and the lower-case ones follow. Keep a new entry in the same sort position so
     * the ascending values still read in order.
     */
    public static final int BOTTOM_END = 0x7f0a0001;
    /**
     * Each field given a literal here is a compile-time constant, so Java copies the number into
     * every class that reads it. If a value here changes, callers compiled against the old one
     * keep the old number until they are compiled again.
     */
    public static final int BOTTOM_START = 0x7f0a0002;
    /**
     * The BaseQuickAdapter_* names sort after BOTTOM_START because upper-case O (0x4F) comes
     * before lower-case a (0x61). The four take 0x7f0a0003 to 0x7f0a0006 in alphabetical order of
     * their last word, and that order implies no link between them.
     */
    public static final int BaseQuickAdapter_databinding_support = 0x7f0a0003;
    public static final int BaseQuickAdapter_dragging_support = 0x7f0a0004;
    public static final int BaseQuickAdapter_swiping_support = 0x7f0a0005;
    public static final int BaseQuickAdapter_viewholder_support = 0x7f0a0006;
    /**
     * Java names are case-sensitive, so CENTER and center are separate ids with separate values
     * (0x7f0a0007 and 0x7f0a015a). Using one where the other is meant still compiles but finds a
     * different view or attribute value.
     */
    public static final int CENTER = 0x7f0a0007;
    /**
     * The values are not contiguous: CENTER is 0x7f0a0007 and LEFT is 0x7f0a000f, a step of 8. No
     * id should be derived from a neighbour by adding or subtracting an offset.
     */
    public static final int LEFT = 0x7f0a000f;
    /**
     * NONE (0x7f0a0012) comes before NO_DEBUG (0x7f0a0013) because N (0x4E) sorts before the
     * underscore (0x5F). The underscore falls between the upper-case and the lower-case letters,
     * and that decides many neighbour pairs below.
     */
    public static final int NONE = 0x7f0a0012;
    public static final int NO_DEBUG = 0x7f0a0013;
    public static final int NUMBER = 0x7f0a0014;
    public static final int ORDINARY = 0x7f0a0015;
    public static final int RIGHT = 0x7f0a0016;
    /**
     * The upper-case run skips values: RIGHT is 0x7f0a0016 and SHOW_ALL is 0x7f0a0018, then
     * SHOW_PROGRESS is 0x7f0a001a and TOP_END is 0x7f0a001d. Code must not treat a value between
     * two neighbours as belonging to either of them.
     */
    public static final int SHOW_ALL = 0x7f0a0018;
    public static final int SHOW_PATH = 0x7f0a0019;
    public static final int SHOW_PROGRESS = 0x7f0a001a;
    public static final int TOP_END = 0x7f0a001d;
    public static final int TOP_START = 0x7f0a001e;
    /**
     * Accelerate, at 0x7f0a0022, is the first lower-case name, and every upper-case field above
     * holds a smaller value. Because these are constant int expressions, any of them may serve as
     * a switch case label. The strict ascent means two of them never give a duplicate label.
     */
    public static final int accelerate = 0x7f0a0022;
    public static final int accessibility_action_clickable_span = 0x7f0a0023;
    /**
     * The numbered accessibility actions sort by text, not by number. Action_1 (0x7f0a0025) is
     * followed by action_10 (0x7f0a0026), not by action_2. Looping over these by index needs an
     * explicit table of fields, not arithmetic from action_0.
     */
    public static final int accessibility_custom_action_0 = 0x7f0a0024;
    /**
     * Text order puts a name before any longer name that starts with it, so action_1 comes just
     * before action_10 to action_19, which take 0x7f0a0026 through 0x7f0a002f.
     */
    public static final int accessibility_custom_action_1 = 0x7f0a0025;
    public static final int accessibility_custom_action_10 = 0x7f0a0026;
    public static final int accessibility_custom_action_11 = 0x7f0a0027;
    public static final int accessibility_custom_action_12 = 0x7f0a0028;
    public static final int accessibility_custom_action_13 = 0x7f0a0029;
    public static final int accessibility_custom_action_14 = 0x7f0a002a;
    public static final int accessibility_custom_action_15 = 0x7f0a002b;
    public static final int accessibility_custom_action_16 = 0x7f0a002c;
    public static final int accessibility_custom_action_17 = 0x7f0a002d;
    public static final int accessibility_custom_action_18 = 0x7f0a002e;
    public static final int accessibility_custom_action_19 = 0x7f0a002f;
    /**
     * Action_2 is 0x7f0a0030, right after action_19 at 0x7f0a002f. The ids for 0, 1, 2 ... 9 are
     * far from evenly spaced: action_1 to action_2 is 11 steps apart.
     */
    public static final int accessibility_custom_action_2 = 0x7f0a0030;
    /**
     * Worked example: action number 25 has the id 0x7f0a0036. Adding 25 to action_0's 0x7f0a0024
     * would give 0x7f0a003d instead, which is action_31.
     */
    public static final int accessibility_custom_action_20 = 0x7f0a0031;
    public static final int accessibility_custom_action_21 = 0x7f0a0032;
    public static final int accessibility_custom_action_22 = 0x7f0a0033;
    public static final int accessibility_custom_action_23 = 0x7f0a0034;
    public static final int accessibility_custom_action_24 = 0x7f0a0035;
    public static final int accessibility_custom_action_25 = 0x7f0a0036;
    public static final int accessibility_custom_action_26 = 0x7f0a0037;
    public static final int accessibility_custom_action_27 = 0x7f0a0038;
    public static final int accessibility_custom_action_28 = 0x7f0a0039;
    public static final int accessibility_custom_action_29 = 0x7f0a003a;
    /**
     * The run holds 32 fields, numbered 0 to 31. Action_3 at 0x7f0a003b precedes action_30 and
     * action_31 (0x7f0a003d), and then the single digits 4 to 9 fill 0x7f0a003e to 0x7f0a0043 with
     * no gap.
     */
    public static final int accessibility_custom_action_3 = 0x7f0a003b;
    public static final int accessibility_custom_action_30 = 0x7f0a003c;
    public static final int accessibility_custom_action_31 = 0x7f0a003d;
    public static final int accessibility_custom_action_4 = 0x7f0a003e;
    public static final int accessibility_custom_action_5 = 0x7f0a003f;
    public static final int accessibility_custom_action_6 = 0x7f0a0040;
    public static final int accessibility_custom_action_7 = 0x7f0a0041;
    public static final int accessibility_custom_action_8 = 0x7f0a0042;
    public static final int accessibility_custom_action_9 = 0x7f0a0043;
    /**
     * Names that share a prefix are still unrelated ids. actionDown, actionDownUp and actionUp
     * each get their own value. Nothing links a pair such as action_bar and action_bar_root beyond
     * their spelling.
     */
    public static final int action0 = 0x7f0a0045;
    public static final int actionDown = 0x7f0a0046;
    public static final int actionDownUp = 0x7f0a0047;
    public static final int actionUp = 0x7f0a0048;
    /**
     * The action_bar* group fills 0x7f0a0049 to 0x7f0a004f without gaps, and action_container
     * through action_text continue to 0x7f0a005a. actionUp sorts just before action_bar because U
     * (0x55) precedes the underscore. Actions (0x7f0a005b) sorts after action_text because the
     * underscore precedes s.
     */
    public static final int action_bar = 0x7f0a0049;
    public static final int action_bar_activity_content = 0x7f0a004a;
    public static final int action_bar_container = 0x7f0a004b;
    public static final int action_bar_root = 0x7f0a004c;
    public static final int action_bar_spinner = 0x7f0a004d;
    public static final int action_bar_subtitle = 0x7f0a004e;
    public static final int action_bar_title = 0x7f0a004f;
    public static final int action_container = 0x7f0a0050;
    public static final int action_context_bar = 0x7f0a0051;
    public static final int action_divider = 0x7f0a0052;
    public static final int action_image = 0x7f0a0053;
    public static final int action_label = 0x7f0a0054;
    public static final int action_menu_divider = 0x7f0a0055;
    public static final int action_menu_presenter = 0x7f0a0056;
    public static final int action_mode_bar = 0x7f0a0057;
    public static final int action_mode_bar_stub = 0x7f0a0058;
    public static final int action_mode_close_button = 0x7f0a0059;
    public static final int action_text = 0x7f0a005a;
    public static final int actions = 0x7f0a005b;
    public static final int activity_chooser_view_content = 0x7f0a005c;
    /**
     * ad_layout, add and the add_* ids run from 0x7f0a005d to 0x7f0a0068 in steps of one. The
     * add_storage_* and add_weixin_* ids form parallel sets of content, document, icon and title,
     * each set in consecutive values. Mixing the two sets up gives a valid but different id.
     */
    public static final int ad_layout = 0x7f0a005d;
    public static final int add = 0x7f0a005e;
    public static final int add_documents_llyt = 0x7f0a005f;
    public static final int add_storage_content = 0x7f0a0060;
    public static final int add_storage_document_llyt = 0x7f0a0061;
    public static final int add_storage_icon = 0x7f0a0062;
    public static final int add_storage_title = 0x7f0a0063;
    public static final int add_watermark_ly = 0x7f0a0064;
    public static final int add_weixin_content = 0x7f0a0065;
    public static final int add_weixin_document_llyt = 0x7f0a0066;
    public static final int add_weixin_icon = 0x7f0a0067;
    public static final int add_weixin_title = 0x7f0a0068;
    /**
     * aiProgressCircle (0x7f0a0069) sorts before ai_analyze_pdf_tv (0x7f0a006a) because P precedes
     * the underscore. The ai_* run ends at 0x7f0a006e, and 0x7f0a006f and 0x7f0a0070 are skipped
     * before alertTitle.
     */
    public static final int aiProgressCircle = 0x7f0a0069;
    public static final int ai_analyze_pdf_tv = 0x7f0a006a;
    public static final int ai_answer_question_tv = 0x7f0a006b;
    public static final int ai_func_cv = 0x7f0a006c;
    public static final int ai_func_llyt = 0x7f0a006d;
    public static final int ai_pdf_summary_tv = 0x7f0a006e;
    /**
     * The alert_* ids here run one after another from 0x7f0a0071 to 0x7f0a0076. That adjacency
     * comes only from the sort order and can shift whenever a name is added between them.
     */
    public static final int alertTitle = 0x7f0a0071;
    public static final int alert_cancel_tv = 0x7f0a0072;
    public static final int alert_close_img = 0x7f0a0073;
    public static final int alert_comfirm_tv = 0x7f0a0074;
    public static final int alert_content_tv = 0x7f0a0075;
    public static final int alert_title_tv = 0x7f0a0076;
    public static final int aligned = 0x7f0a0077;
    /**
     * allStates at 0x7f0a0079 comes after aligned at 0x7f0a0077 because i sorts before l. It comes
     * before all_document_botton because S precedes the underscore. Names are used exactly as
     * spelled, so a reference with any other spelling fails to compile rather than picking a
     * nearby id.
     */
    public static final int allStates = 0x7f0a0079;
    public static final int all_document_botton = 0x7f0a007a;
    public static final int alpha_slider_value_view = 0x7f0a007b;
    /**
     * animateToEnd and animateToStart sit side by side (0x7f0a007d, 0x7f0a007e) only because E
     * sorts before S. animationProcessing and animationProcessing_ly follow at 0x7f0a007f and
     * 0x7f0a0080, then annotation_tool_bar skips to 0x7f0a0082.
     */
    public static final int animateToEnd = 0x7f0a007d;
    public static final int animateToStart = 0x7f0a007e;
    public static final int animationProcessing = 0x7f0a007f;
    public static final int animationProcessing_ly = 0x7f0a0080;
    public static final int annotation_tool_bar = 0x7f0a0082;
    public static final int antiClockwise = 0x7f0a0083;
    public static final int anticipate = 0x7f0a0084;
    public static final int any = 0x7f0a0085;
    /**
     * Three separately valued ids share the app bar wording: appBarLayout 0x7f0a0086, app_bar
     * 0x7f0a0088 and appbar_layout 0x7f0a008f. They sort that way because B precedes the
     * underscore, which precedes b. Using one in place of another compiles and yields a different
     * number.
     */
    public static final int appBarLayout = 0x7f0a0086;
    public static final int appInfoView = 0x7f0a0087;
    public static final int app_bar = 0x7f0a0088;
    public static final int app_list_container = 0x7f0a008e;
    public static final int appbar_layout = 0x7f0a008f;
    public static final int arc = 0x7f0a0093;
    public static final int arrow = 0x7f0a0094;
    public static final int asConfigured = 0x7f0a0095;
    public static final int async = 0x7f0a0096;
    public static final int attachmentButton = 0x7f0a0097;
    public static final int attachmentButtonSpace = 0x7f0a0098;
    public static final int attr = 0x7f0a0099;
    public static final int auto = 0x7f0a009a;
    public static final int autoComplete = 0x7f0a009b;
    public static final int autoCompleteToEnd = 0x7f0a009c;
    public static final int autoCompleteToStart = 0x7f0a009d;
    /**
     * auto_identify (0x7f0a009f) follows autoCompleteToStart (0x7f0a009d), with 0x7f0a009e
     * skipped. Automatic (0x7f0a00a0) comes after it because the underscore sorts before m.
     */
    public static final int auto_identify = 0x7f0a009f;
    public static final int automatic = 0x7f0a00a0;
    /**
     * The plain id back (0x7f0a00a1) is distinct from the ids back_to_func_tv (0x7f0a00a3) and
     * back_to_home_tv (0x7f0a00a4). A lookup by the short name returns only the view declared with
     * exactly that name.
     */
    public static final int back = 0x7f0a00a1;
    public static final int back_iv = 0x7f0a00a2;
    public static final int back_to_func_tv = 0x7f0a00a3;
    public static final int back_to_home_tv = 0x7f0a00a4;
    public static final int back_tv = 0x7f0a00a5;
    public static final int background_color_list_view = 0x7f0a00a6;
    /**
     * barrier jumps from background_color_list_view at 0x7f0a00a6 to 0x7f0a00af, skipping eight
     * values, and baseline then follows directly at 0x7f0a00b0.
     */
    public static final int barrier = 0x7f0a00af;
    public static final int baseline = 0x7f0a00b0;
    public static final int bestChoice = 0x7f0a00b4;
    public static final int bevel = 0x7f0a00b5;
    public static final int bg_color = 0x7f0a00b6;
    public static final int bg_gradient_view = 0x7f0a00b7;
    public static final int big_file_introduce_close_iv = 0x7f0a00b8;
    public static final int big_file_introduce_container = 0x7f0a00b9;
    public static final int big_file_introduce_top_iv = 0x7f0a00ba;
    public static final int big_pdf_icon = 0x7f0a00bb;
    public static final int big_pdf_to_docx_cv = 0x7f0a00bc;
    public static final int block_view = 0x7f0a00bd;
    public static final int blocking = 0x7f0a00be;
    public static final int bold = 0x7f0a00bf;
    public static final int border_color_list_view = 0x7f0a00c1;
    /**
     * bottom (0x7f0a00c3), bottomLayout (0x7f0a00c5) and bottom_layout (0x7f0a00d0) are three
     * different ids. So are bottomSheet (0x7f0a00c7), bottom_sheet (0x7f0a00d6) and
     * design_bottom_sheet (0x7f0a022d). The camel-case forms come first because upper-case letters
     * sort before the underscore.
     */
    public static final int bottom = 0x7f0a00c3;
    public static final int bottomLayout = 0x7f0a00c5;
    public static final int bottomPanel = 0x7f0a00c6;
    public static final int bottomSheet = 0x7f0a00c7;
    public static final int bottom_document_icon_info = 0x7f0a00cc;
    public static final int bottom_function_container = 0x7f0a00cd;
    public static final int bottom_function_cy = 0x7f0a00ce;
    public static final int bottom_function_layout = 0x7f0a00cf;
    public static final int bottom_layout = 0x7f0a00d0;
    public static final int bottom_line_layout = 0x7f0a00d1;
    public static final int bottom_line_view = 0x7f0a00d2;
    public static final int bottom_number_layout = 0x7f0a00d3;
    /**
     * bottom_share_Button keeps an upper-case B inside a lower-case name. It sorts before
     * bottom_share_llyt because B precedes l, and any reference must match that case exactly.
     */
    public static final int bottom_share_Button = 0x7f0a00d4;
    public static final int bottom_share_llyt = 0x7f0a00d5;
    public static final int bottom_sheet = 0x7f0a00d6;
    public static final int bounce = 0x7f0a00d9;
    public static final int browser_icon = 0x7f0a00dd;
    public static final int browser_title = 0x7f0a00de;
    /**
     * The camel-case btn ids and the btn_* ids are separate sets. btnClose is 0x7f0a00ed but
     * btn_close is 0x7f0a00fd, btnNo is 0x7f0a00ee but btn_no is 0x7f0a0107, and btnYes is
     * 0x7f0a00f2 but btn_yes is 0x7f0a0114. A lookup must use the exact name tied to the element
     * it wants.
     */
    public static final int btnClose = 0x7f0a00ed;
    public static final int btnNo = 0x7f0a00ee;
    public static final int btnRetry = 0x7f0a00ef;
    public static final int btnRetryMain = 0x7f0a00f0;
    public static final int btnShare = 0x7f0a00f1;
    public static final int btnYes = 0x7f0a00f2;
    /**
     * The btn_* values share one sorted run, so btn_add at 0x7f0a00f4 and btn_yes at 0x7f0a0114
     * bound every initialised btn_ entry between them. No value in that range is reused by any
     * other name.
     */
    public static final int btn_add = 0x7f0a00f4;
    public static final int btn_background = 0x7f0a00f5;
    /**
     * btn_cancel (0x7f0a00f7) and btn_cancel_tv (0x7f0a00f8) are separate ids. So are
     * cancel_action, cancel_button and cancel_tv at 0x7f0a012b to 0x7f0a012d, and each is reached
     * only through its own field.
     */
    public static final int btn_cancel = 0x7f0a00f7;
    public static final int btn_cancel_tv = 0x7f0a00f8;
    public static final int btn_cert_detail = 0x7f0a00fa;
    public static final int btn_clean = 0x7f0a00fb;
    public static final int btn_clear = 0x7f0a00fc;
    public static final int btn_close = 0x7f0a00fd;
    public static final int btn_compress = 0x7f0a00fe;
    public static final int btn_confirm = 0x7f0a00ff;
    public static final int btn_details = 0x7f0a0101;
    public static final int btn_done = 0x7f0a0102;
    public static final int btn_know = 0x7f0a0106;
    public static final int btn_no = 0x7f0a0107;
    public static final int btn_ok = 0x7f0a0108;
    /**
     * btn_ok at 0x7f0a0108 is followed by btn_replace_all at 0x7f0a010d, so four values between
     * them are held by no field here. btn_save (0x7f0a0110) and btn_trusted (0x7f0a0112) each skip
     * one value from the field before.
     */
    public static final int btn_replace_all = 0x7f0a010d;
    public static final int btn_reset = 0x7f0a010e;
    public static final int btn_save = 0x7f0a0110;
    public static final int btn_trusted = 0x7f0a0112;
    public static final int btn_yes = 0x7f0a0114;
    public static final int bubble = 0x7f0a0115;
    public static final int bubble_layout = 0x7f0a0116;
    public static final int bubble_loading = 0x7f0a0117;
    public static final int butt = 0x7f0a0118;
    public static final int buttonPanel = 0x7f0a0119;
    public static final int cal_dialog_tv_cancel = 0x7f0a011d;
    public static final int cal_dialog_tv_confirm = 0x7f0a011e;
    public static final int cal_setting_psw_success = 0x7f0a011f;
    public static final int cal_setting_psw_title = 0x7f0a0120;
    public static final int cal_setting_psw_title_linearLayout = 0x7f0a0121;
    /**
     * callMeasure (0x7f0a0122) sorts after the cal_* ids because the underscore precedes l.
     * cameraPreviewContainer comes after it because l precedes m.
     */
    public static final int callMeasure = 0x7f0a0122;
    public static final int cameraPreviewContainer = 0x7f0a0123;
    public static final int camera_permission_btn = 0x7f0a0124;
    public static final int camera_permission_content_tv = 0x7f0a0125;
    public static final int camera_permission_llyt = 0x7f0a0126;
    public static final int camera_permission_title_tv = 0x7f0a0127;
    public static final int camera_toast_tv = 0x7f0a012a;
    public static final int cancel_action = 0x7f0a012b;
    public static final int cancel_button = 0x7f0a012c;
    public static final int cancel_tv = 0x7f0a012d;
    public static final int capture_button = 0x7f0a012e;
    public static final int card_import_image = 0x7f0a0130;
    public static final int card_view = 0x7f0a0131;
    public static final int carryVelocity = 0x7f0a0132;
    /**
     * cb_1 and cb_2 take 0x7f0a0133 and 0x7f0a0134, and they lead the cb_* run because digits sort
     * before letters. The next cb_ field, cb_bririzo_version, jumps to 0x7f0a0145, skipping
     * sixteen values.
     */
    public static final int cb_1 = 0x7f0a0133;
    public static final int cb_2 = 0x7f0a0134;
    public static final int cb_bririzo_version = 0x7f0a0145;
    public static final int cb_copy = 0x7f0a0146;
    public static final int cb_date = 0x7f0a0147;
    public static final int cb_distinguishable_name = 0x7f0a0148;
    public static final int cb_logo = 0x7f0a014e;
    public static final int cb_marked_status = 0x7f0a014f;
    public static final int cb_name = 0x7f0a0150;
    public static final int cb_pick_select = 0x7f0a0152;
    public static final int cb_print = 0x7f0a0154;
    public static final int cb_tab = 0x7f0a0158;
    /**
     * This lower-case center is the second of the two case variants. Its value 0x7f0a015a sits
     * between the cb_* and cl_* runs because of the character order, not because of any grouping
     * by screen.
     */
    public static final int center = 0x7f0a015a;
    public static final int centerCrop = 0x7f0a015b;
    public static final int centerInside = 0x7f0a015c;
    public static final int center_layout = 0x7f0a015f;
    /**
     * chain (0x7f0a0161) and chain2 (0x7f0a0162) show the prefix rule: a name sorts before a
     * longer name that begins with it.
     */
    public static final int chain = 0x7f0a0161;
    public static final int chain2 = 0x7f0a0162;
    public static final int chat_file_close_iv = 0x7f0a0167;
    public static final int chat_file_iv = 0x7f0a0168;
    public static final int chat_file_msg = 0x7f0a0169;
    public static final int chat_history_iv = 0x7f0a016a;
    public static final int chat_import_file_ly = 0x7f0a016b;
    public static final int chat_input_ly = 0x7f0a016c;
    public static final int chat_plus_iv = 0x7f0a016d;
    /**
     * The check_* sort ids each have their own value, e.g. check_name_asc 0x7f0a0170 and
     * check_name_desc 0x7f0a0171. A switch over them must list every case by field. A range test
     * on the numbers would break when one is renamed.
     */
    public static final int check_all = 0x7f0a016e;
    public static final int check_color_list_view = 0x7f0a016f;
    public static final int check_name_asc = 0x7f0a0170;
    public static final int check_name_desc = 0x7f0a0171;
    public static final int check_ppt = 0x7f0a0172;
    public static final int check_recent = 0x7f0a0173;
    public static final int check_size_asc = 0x7f0a0174;
    public static final int check_size_desc = 0x7f0a0175;
    public static final int check_type_pdf = 0x7f0a0176;
    public static final int check_word = 0x7f0a0177;
    public static final int checkbox = 0x7f0a0178;
    public static final int checked = 0x7f0a017a;
    public static final int chronometer = 0x7f0a017b;
    public static final int circle = 0x7f0a017c;
    public static final int circle_center = 0x7f0a017d;
    /**
     * The cl_* run spans 0x7f0a0182 to 0x7f0a01ac and skips one value, 0x7f0a018a, between
     * cl_check_box_type_item and cl_content_view. Its *_empty_view ids for annot, bookmarks,
     * outline and search_result, plus the plain cl_empty_view, each hold a separate value and
     * cannot stand in for one another.
     */
    public static final int cl_add_digital_signature = 0x7f0a0182;
    public static final int cl_annot_empty_view = 0x7f0a0183;
    public static final int cl_bookmarks_empty_view = 0x7f0a0184;
    public static final int cl_cancel_sure = 0x7f0a0185;
    public static final int cl_certificate = 0x7f0a0186;
    public static final int cl_certificate_password = 0x7f0a0187;
    public static final int cl_check_box_type = 0x7f0a0188;
    public static final int cl_check_box_type_item = 0x7f0a0189;
    public static final int cl_content_view = 0x7f0a018b;
    public static final int cl_create_blank_page = 0x7f0a018c;
    public static final int cl_edit = 0x7f0a018d;
    public static final int cl_empty_view = 0x7f0a018e;
    public static final int cl_end_content_container = 0x7f0a018f;
    public static final int cl_from_album = 0x7f0a0190;
    public static final int cl_from_camera = 0x7f0a0191;
    public static final int cl_head = 0x7f0a0192;
    public static final int cl_insert_location = 0x7f0a0193;
    public static final int cl_item = 0x7f0a0194;
    public static final int cl_menu = 0x7f0a0195;
    public static final int cl_mirror = 0x7f0a0196;
    public static final int cl_open_document = 0x7f0a0197;
    public static final int cl_outline_empty_view = 0x7f0a0198;
    public static final int cl_pagesize = 0x7f0a0199;
    public static final int cl_pdf_root_tool_bar = 0x7f0a019a;
    public static final int cl_position = 0x7f0a019b;
    public static final int cl_preview = 0x7f0a019c;
    public static final int cl_reason = 0x7f0a019d;
    public static final int cl_replace_layout = 0x7f0a019e;
    /**
     * cl_root (0x7f0a019f) and cl_rootView (0x7f0a01a0) differ only by a suffix and sit side by
     * side by the prefix rule, yet they name two different ids.
     */
    public static final int cl_root = 0x7f0a019f;
    public static final int cl_rootView = 0x7f0a01a0;
    public static final int cl_search_layout = 0x7f0a01a1;
    public static final int cl_search_result_empty_view = 0x7f0a01a2;
    public static final int cl_shape = 0x7f0a01a3;
    public static final int cl_shape_style = 0x7f0a01a4;
    public static final int cl_start_line_type = 0x7f0a01a5;
    public static final int cl_tail_line_type = 0x7f0a01a6;
    public static final int cl_text_stamp_config = 0x7f0a01a7;
    public static final int cl_thickness = 0x7f0a01a8;
    public static final int cl_thumbnail = 0x7f0a01a9;
    public static final int cl_tool_bar = 0x7f0a01aa;
    public static final int cl_verify_digital_signature = 0x7f0a01ab;
    public static final int cl_viewPager = 0x7f0a01ac;
    public static final int clean_recommend_tt_video_frly = 0x7f0a01b1;
    public static final int clear_iv = 0x7f0a01b2;
    public static final int clear_text = 0x7f0a01b3;
    public static final int clip_content_close_iv = 0x7f0a01b4;
    public static final int clip_content_comfirm_tv = 0x7f0a01b5;
    public static final int clip_content_content = 0x7f0a01b6;
    public static final int clip_content_price = 0x7f0a01b7;
    /**
     * The rotation names are spread across the class by spelling alone: antiClockwise 0x7f0a0083,
     * clockwise 0x7f0a01ba, counterclockwise 0x7f0a01f1, dragAnticlockwise 0x7f0a026e and
     * dragClockwise 0x7f0a026f. No one of these values can be computed from another.
     */
    public static final int clockwise = 0x7f0a01ba;
    public static final int closest = 0x7f0a01be;
    public static final int color_list_view = 0x7f0a01c2;
    public static final int color_picker_fragment = 0x7f0a01c3;
    public static final int color_picker_view = 0x7f0a01c4;
    public static final int column = 0x7f0a01c5;
    public static final int column_reverse = 0x7f0a01c6;
    /**
     * comPDFView (0x7f0a01c7) sorts before com_pdf_edit_bottom_layout (0x7f0a01c8) because P
     * precedes the underscore. The two are unrelated ids despite the shared wording.
     */
    public static final int comPDFView = 0x7f0a01c7;
    public static final int com_pdf_edit_bottom_layout = 0x7f0a01c8;
    public static final int com_pdf_search_iv = 0x7f0a01c9;
    public static final int compatible = 0x7f0a01cc;
    public static final int compress = 0x7f0a01cd;
    /**
     * confirm_button and confirm_tv, at 0x7f0a01ce and 0x7f0a01cf, are distinct from btn_confirm
     * (0x7f0a00ff) and cal_dialog_tv_confirm (0x7f0a011e). Code that handles a confirm action has
     * to compare against the specific field.
     */
    public static final int confirm_button = 0x7f0a01ce;
    public static final int confirm_tv = 0x7f0a01cf;
    public static final int constraint = 0x7f0a01d1;
    public static final int contact_customer_service_ly = 0x7f0a01d3;
    public static final int contact_customer_service_tv1 = 0x7f0a01d4;
    public static final int contact_customer_service_tv2 = 0x7f0a01d5;
    /**
     * Container (0x7f0a01d6) and content (0x7f0a01d7) are adjacent only because their spellings
     * sort next to each other. Swapping them by mistake still yields a valid id, so a lookup
     * returns the wrong view with no error.
     */
    public static final int container = 0x7f0a01d6;
    public static final int content = 0x7f0a01d7;
    public static final int contentPanel = 0x7f0a01d9;
    public static final int contiguous = 0x7f0a01db;
    public static final int continue_add_photo_ly = 0x7f0a01dc;
    public static final int continuousVelocity = 0x7f0a01dd;
    /**
     * convertAnimation (0x7f0a01de) and convert_animation (0x7f0a01df) are neighbours with
     * different values. They differ only in case and an underscore, so a slip between the two
     * compiles and returns the other id.
     */
    public static final int convertAnimation = 0x7f0a01de;
    public static final int convert_animation = 0x7f0a01df;
    public static final int convert_completed_tv = 0x7f0a01e0;
    public static final int convert_doc_bottom_function_layout = 0x7f0a01e1;
    public static final int convert_fail_ly = 0x7f0a01e2;
    public static final int convert_fail_tv = 0x7f0a01e3;
    public static final int convert_image_layout = 0x7f0a01e4;
    public static final int convert_loading_layout = 0x7f0a01e5;
    public static final int convert_ppt_layout = 0x7f0a01e6;
    public static final int convert_to_document_button = 0x7f0a01e7;
    public static final int convert_to_document_iv = 0x7f0a01e8;
    public static final int convert_to_document_tv = 0x7f0a01e9;
    public static final int convert_word_layout = 0x7f0a01ea;
    public static final int coordinator = 0x7f0a01eb;
    public static final int copy = 0x7f0a01ec;
    public static final int copy_iv = 0x7f0a01ed;
    /**
     * cos at 0x7f0a01ef, counterclockwise at 0x7f0a01f1 and cradle at 0x7f0a01f3 each skip one
     * value. crop_add_pic_iv at 0x7f0a01f6 skips one after crop.
     */
    public static final int cos = 0x7f0a01ef;
    public static final int counterclockwise = 0x7f0a01f1;
    public static final int cradle = 0x7f0a01f3;
    public static final int crop = 0x7f0a01f4;
    /**
     * The crop_* ids fill 0x7f0a01f6 to 0x7f0a020c with no gap. The ly, ly_img and ly_text triples
     * for all and auto, and the iv, ly and tv triples for left and right, each sit in consecutive
     * values. Nothing here ties a triple together beyond the name.
     */
    public static final int crop_add_pic_iv = 0x7f0a01f6;
    public static final int crop_all_ly = 0x7f0a01f7;
    public static final int crop_all_ly_img = 0x7f0a01f8;
    public static final int crop_all_ly_text = 0x7f0a01f9;
    public static final int crop_auto_ly = 0x7f0a01fa;
    public static final int crop_auto_ly_img = 0x7f0a01fb;
    public static final int crop_auto_ly_text = 0x7f0a01fc;
    public static final int crop_bartitle_tv = 0x7f0a01fd;
    public static final int crop_bottom_function_container = 0x7f0a01fe;
    public static final int crop_bottom_function_layout = 0x7f0a01ff;
    public static final int crop_filter_auto_ly_text = 0x7f0a0200;
    public static final int crop_filter_bottom_function_container = 0x7f0a0201;
    public static final int crop_filter_container = 0x7f0a0202;
    public static final int crop_filtered = 0x7f0a0203;
    public static final int crop_left_iv = 0x7f0a0204;
    public static final int crop_left_ly = 0x7f0a0205;
    public static final int crop_left_tv = 0x7f0a0206;
    public static final int crop_pic_container = 0x7f0a0207;
    public static final int crop_right_iv = 0x7f0a0208;
    public static final int crop_right_ly = 0x7f0a0209;
    public static final int crop_right_tv = 0x7f0a020a;
    public static final int crop_rotation_ly = 0x7f0a020b;
    public static final int crop_scaning = 0x7f0a020c;
    /**
     * currentState, custom, customPanel and cut take 0x7f0a020d to 0x7f0a0210. dash_line
     * (0x7f0a0214) and dashed_slider_bar (0x7f0a0215) are also adjacent but distinct.
     */
    public static final int currentState = 0x7f0a020d;
    public static final int custom = 0x7f0a020e;
    public static final int customPanel = 0x7f0a020f;
    public static final int cut = 0x7f0a0210;
    public static final int dash_line = 0x7f0a0214;
    public static final int dashed_slider_bar = 0x7f0a0215;
    public static final int dataBinding = 0x7f0a0216;
    public static final int date_picker_actions = 0x7f0a0217;
    public static final int decelerate = 0x7f0a0218;
    public static final int decelerateAndComplete = 0x7f0a0219;
    public static final int decor_content_parent = 0x7f0a021a;
    public static final int default_activity_button = 0x7f0a021b;
    public static final int default_top_title_layout = 0x7f0a021c;
    public static final int delete = 0x7f0a021f;
    public static final int deleteIcon = 0x7f0a0220;
    public static final int deleteImg = 0x7f0a0221;
    public static final int delete_current_iv = 0x7f0a0222;
    public static final int delete_img_img = 0x7f0a0223;
    public static final int delete_img_ly = 0x7f0a0224;
    public static final int delete_img_text = 0x7f0a0225;
    public static final int delete_tv = 0x7f0a0228;
    public static final int deltaRelative = 0x7f0a022a;
    /**
     * The design_* ids run from 0x7f0a022d to 0x7f0a0231 without a gap, and detail_* continues
     * from 0x7f0a0232 to 0x7f0a0236. This stretch therefore holds ten consecutive values across
     * two prefixes.
     */
    public static final int design_bottom_sheet = 0x7f0a022d;
    public static final int design_menu_item_action_area = 0x7f0a022e;
    public static final int design_menu_item_action_area_stub = 0x7f0a022f;
    public static final int design_menu_item_text = 0x7f0a0230;
    public static final int design_navigation_view = 0x7f0a0231;
    public static final int detail_bartitle_tly = 0x7f0a0232;
    public static final int detail_bartitle_tv = 0x7f0a0233;
    public static final int detail_convert_pdf_iv = 0x7f0a0234;
    public static final int detail_convert_pdf_ly = 0x7f0a0235;
    public static final int detail_convert_pdf_tv = 0x7f0a0236;
    public static final int dialogContainer = 0x7f0a0237;
    public static final int dialog_button = 0x7f0a0238;
    public static final int digital_sign_preview = 0x7f0a0239;
    public static final int direction_icon = 0x7f0a023c;
    public static final int direction_switch = 0x7f0a023d;
    public static final int disjoint = 0x7f0a0242;
    /**
     * docNameText (0x7f0a0245) sorts before doc_big_pdf_ly (0x7f0a0246) because N precedes the
     * underscore.
     */
    public static final int docNameText = 0x7f0a0245;
    public static final int doc_big_pdf_ly = 0x7f0a0246;
    public static final int doc_file_msg_cy;
    public static final int doc_scan_cv;
    public static final int doc_scan_icon = 0x7f0a0249;
    public static final int doc_scan_icon_anim = 0x7f0a024a;
    public static final int doc_scan_title = 0x7f0a024b;
    /**
     * doc_tools_01_ly and doc_tools_02_ly hold 0x7f0a024c and 0x7f0a024d, and doc_tools_04_ly
     * holds 0x7f0a024f. The zero-padded numbers keep these in numeric order, unlike the
     * accessibility actions above.
     */
    public static final int doc_tools_01_ly = 0x7f0a024c;
    public static final int doc_tools_02_ly = 0x7f0a024d;
    public static final int doc_tools_03_ly;
    public static final int doc_tools_04_ly = 0x7f0a024f;
    public static final int doc_tools_close_up_ly;
    public static final int document_big_file_tv;
    public static final int document_category_iv;
    public static final int document_category_rlyt;
    public static final int document_convert_ly;
    public static final int document_delete_ly;
    public static final int document_empty_content_ly;
    public static final int document_empty_title_ly;
    public static final int document_export_ly;
    public static final int document_info = 0x7f0a0259;
    public static final int document_info_ly;
    public static final int document_item_info_cy = 0x7f0a025b;
    public static final int document_name;
    public static final int document_name_ly;
    public static final int document_preview_frly;
    public static final int document_preview_image;
    public static final int document_print_ly;
    public static final int document_rename_ly;
    public static final int document_search_title_iv;
    public static final int document_tabLayout;
    public static final int document_type;
    public static final int document_type_icon;
    public static final int document_viewPager;
    public static final int document_view_pager;
    /**
     * download_confirm_close, download_confirm_confirm and download_confirm_content take
     * 0x7f0a026a to 0x7f0a026c, in alphabetical order of their last word.
     */
    public static final int download_confirm_close = 0x7f0a026a;
    public static final int download_confirm_confirm = 0x7f0a026b;
    public static final int download_confirm_content = 0x7f0a026c;
    public static final int draft_logo_tv;
    /**
     * The drag* ids fill 0x7f0a026e to 0x7f0a0275 in alphabetical order: Anticlockwise, Clockwise,
     * Down, End, Left, Right, Start, Up. Their values carry no sense of direction, so a drag
     * direction must be matched field by field.
     */
    public static final int dragAnticlockwise = 0x7f0a026e;
    public static final int dragClockwise = 0x7f0a026f;
    public static final int dragDown = 0x7f0a0270;
    public static final int dragEnd = 0x7f0a0271;
    public static final int dragLeft = 0x7f0a0272;
    public static final int dragRight = 0x7f0a0273;
    public static final int dragStart = 0x7f0a0274;
    public static final int dragUp = 0x7f0a0275;
    public static final int drawer_content;
    public static final int drawer_dim_background;
    public static final int drawer_top_function;
    public static final int dropdown_menu = 0x7f0a0279;
    public static final int easeIn = 0x7f0a027a;
    public static final int easeInOut = 0x7f0a027b;
    public static final int easeOut = 0x7f0a027c;
    /**
     * East closes one run of values at 0x7f0a027d, and the next initialised field, edit, starts at
     * 0x7f0a034a, a jump of 0xcd. Any table sized from the first and last value here would be
     * mostly empty.
     */
    public static final int east = 0x7f0a027d;
    /**
     * Edit and the edit_* ids that follow resume the ascending sequence from 0x7f0a034a. As
     * everywhere else in this class, only the relative order holds, not the spacing between
     * values.
     */
    public static final int edit = 0x7f0a034a;
    public static final int editImage = 0x7f0a034b;
    public static final int edit_centerc_iv;
    /**
     * edit_copy, edit_cut, edit_delete and edit_paste are separate ids at 0x7f0a034d, 0x7f0a0350,
     * 0x7f0a0351 and 0x7f0a0357. A handler that tells them apart must compare against each field.
     */
    public static final int edit_copy = 0x7f0a034d;
    public static final int edit_create_image = 0x7f0a034e;
    public static final int edit_create_text = 0x7f0a034f;
    public static final int edit_cut = 0x7f0a0350;
    public static final int edit_delete = 0x7f0a0351;
    public static final int edit_divider = 0x7f0a0352;
    public static final int edit_edit = 0x7f0a0353;
    public static final int edit_guide_msg_cy;
    public static final int edit_guide_tv;
    public static final int edit_image = 0x7f0a0356;
    public static final int edit_paste = 0x7f0a0357;
    public static final int edit_pause = 0x7f0a0358;
    /**
     * edit_query at 0x7f0a035a skips one value after edit_pause at 0x7f0a0358.
     */
    public static final int edit_query = 0x7f0a035a;
    public static final int edit_select = 0x7f0a035b;
    public static final int edit_select_all = 0x7f0a035c;
    /**
     * This is the largest value in the class. Because order follows spelling, a new name that
     * sorts earlier belongs among the fields above rather than after this one.
     */
    public static final int edit_select_pic_ly = 0x7f0a035d;
}
