/*
 * Holds integer identifiers as public compile-time constants under the class name R$id, which is
 * also the binary name Java gives a nested class id inside a class R, so code compiled as
 * R.id.name reads these fields. The class only stores numbers; other code passes them to lookups
 * such as findViewById, or compares them against an id it already holds. Every value shares the
 * upper half 0x7f0a, and the lower 16 bits count up by one per field in declaration order, from
 * 0x0000 to 0x01cd, so no two fields carry the same number. There is no state, no method and no
 * required call order.
 */
package com.fenretia.docmanager;

/**
 * Final, so it cannot be subclassed. It declares no constructor, so Java supplies the default
 * public one, but every field is static and nothing needs an instance. For the most part the names
 * are laid out by raw character code rather than case-folded alphabet: digits come before
 * uppercase letters, uppercase letters before the underscore, and the underscore before lowercase
 * letters. Several comments below trace that rule through neighbouring names, because it explains
 * why the numbers look scattered.
 */
public final class R$id {

    /**
     * First field: its lower 16 bits are 0x0000, so it sits at position 0. Each later field adds
     * one, so any field's position is its value minus 0x7f0a0000. For example, TOP_START at
     * 0x7f0a001e is position 30.
     */
    public static final int ALT  = 0x7f0a0000;

    /**
     * These fields are constant variables in the Java sense: static, final, primitive and set by a
     * constant expression. The compiler therefore copies the number into every class that names
     * them, instead of reading the field at run time. If a value here changes, any class compiled
     * against the old value keeps the old number until it is recompiled.
     */
    public static final int BOTTOM_END  = 0x7f0a0001;

    public static final int BOTTOM_START  = 0x7f0a0002;

    /**
     * BaseQuickAdapter_databinding_support sorts after BOTTOM_START because the names differ at
     * the second character. There 'a' (0x61) ranks above 'O' (0x4F), so mixed-case names
     * interleave with all-caps ones instead of grouping by word. The four BaseQuickAdapter_ fields
     * take positions 3 through 6.
     */
    public static final int BaseQuickAdapter_databinding_support  = 0x7f0a0003;

    public static final int BaseQuickAdapter_dragging_support  = 0x7f0a0004;

    public static final int BaseQuickAdapter_swiping_support  = 0x7f0a0005;

    public static final int BaseQuickAdapter_viewholder_support  = 0x7f0a0006;

    /**
     * CENTER (0x7f0a0007, position 7) and center (0x7f0a015a, position 346) are separate fields,
     * because Java names are case-sensitive. A reference to one never resolves to the other, and
     * choosing the wrong case yields a different number.
     */
    public static final int CENTER  = 0x7f0a0007;

    public static final int CTRL  = 0x7f0a0008;

    /**
     * CW270 (position 9) comes before CW90 (position 10) because names are compared character by
     * character. At the third character '2' (0x32) ranks below '9' (0x39), so the size of the
     * number written in a name plays no part in its place.
     */
    public static final int CW270  = 0x7f0a0009;

    public static final int CW90  = 0x7f0a000a;

    /**
     * Container (position 11) comes after CW90 because at the second character 'W' (0x57) ranks
     * below lowercase 'o' (0x6F).
     */
    public static final int Container  = 0x7f0a000b;

    /**
     * FUNCTION comes before FixedBehind and FixedFront because 'U' (0x55) ranks below 'i' (0x69).
     * The same rule puts MatchLayout after META at position 17.
     */
    public static final int FUNCTION  = 0x7f0a000c;

    public static final int FixedBehind  = 0x7f0a000d;

    public static final int FixedFront  = 0x7f0a000e;

    public static final int LEFT  = 0x7f0a000f;

    public static final int META  = 0x7f0a0010;

    public static final int MatchLayout  = 0x7f0a0011;

    public static final int NONE  = 0x7f0a0012;

    /**
     * NO_DEBUG (position 19) follows NONE (position 18) because the two differ at the third
     * character. There 'N' (0x4E) ranks below '_' (0x5F), so an underscore sorts after any capital
     * letter.
     */
    public static final int NO_DEBUG  = 0x7f0a0013;

    public static final int NUMBER  = 0x7f0a0014;

    public static final int ORDINARY  = 0x7f0a0015;

    public static final int RIGHT  = 0x7f0a0016;

    public static final int SHIFT  = 0x7f0a0017;

    public static final int SHOW_ALL  = 0x7f0a0018;

    public static final int SHOW_PATH  = 0x7f0a0019;

    public static final int SHOW_PROGRESS  = 0x7f0a001a;

    public static final int SYM  = 0x7f0a001b;

    /**
     * Scale (position 28) follows SYM because at the second character 'Y' (0x59) ranks below 'c'
     * (0x63). Translate follows TOP_START for the same reason: 'O' ranks below 'r'.
     */
    public static final int Scale  = 0x7f0a001c;

    public static final int TOP_END  = 0x7f0a001d;

    public static final int TOP_START  = 0x7f0a001e;

    /**
     * Translate, at 0x1f (position 31), is the last name beginning with an uppercase letter. The
     * next field, about_customer_arrow at 0x20 (position 32), opens the run of lowercase-initial
     * names, because any uppercase first letter sorts before any lowercase one.
     */
    public static final int Translate  = 0x7f0a001f;

    public static final int about_customer_arrow  = 0x7f0a0020;

    public static final int about_customer_title  = 0x7f0a0021;

    public static final int accelerate  = 0x7f0a0022;

    public static final int accessibility_action_clickable_span  = 0x7f0a0023;

    /**
     * The accessibility_custom_action_N fields cover N from 0 through 31: thirty-two fields at
     * positions 36 through 67 (0x24 to 0x43). They are ordered by the text of N, not by its value.
     * Adding a number to one of them does not give the field with that suffix: _0 at 0x24 plus 2
     * is 0x26, which is _10, not _2.
     */
    public static final int accessibility_custom_action_0  = 0x7f0a0024;

    public static final int accessibility_custom_action_1  = 0x7f0a0025;

    /**
     * _10 takes 0x7f0a0026, right after _1 at 0x25. The name "..._1" is a prefix of "..._10", and
     * a prefix sorts first. _10 through _19 then fill 0x26 through 0x2f.
     */
    public static final int accessibility_custom_action_10  = 0x7f0a0026;

    public static final int accessibility_custom_action_11  = 0x7f0a0027;

    public static final int accessibility_custom_action_12  = 0x7f0a0028;

    public static final int accessibility_custom_action_13  = 0x7f0a0029;

    public static final int accessibility_custom_action_14  = 0x7f0a002a;

    public static final int accessibility_custom_action_15  = 0x7f0a002b;

    public static final int accessibility_custom_action_16  = 0x7f0a002c;

    public static final int accessibility_custom_action_17  = 0x7f0a002d;

    public static final int accessibility_custom_action_18  = 0x7f0a002e;

    public static final int accessibility_custom_action_19  = 0x7f0a002f;

    /**
     * _2 therefore sits at 0x7f0a0030 (position 48), eleven slots after _1, with _20 and _21
     * following at 0x31 and 0x32. The single digits 3 to 9 each come after their own two-digit
     * run; for example, _3 sits at 0x3b, after _29 and before _30.
     */
    public static final int accessibility_custom_action_2  = 0x7f0a0030;

    public static final int accessibility_custom_action_20  = 0x7f0a0031;

    public static final int accessibility_custom_action_21  = 0x7f0a0032;

    public static final int accessibility_custom_action_22  = 0x7f0a0033;

    public static final int accessibility_custom_action_23  = 0x7f0a0034;

    public static final int accessibility_custom_action_24  = 0x7f0a0035;

    public static final int accessibility_custom_action_25  = 0x7f0a0036;

    public static final int accessibility_custom_action_26  = 0x7f0a0037;

    public static final int accessibility_custom_action_27  = 0x7f0a0038;

    public static final int accessibility_custom_action_28  = 0x7f0a0039;

    public static final int accessibility_custom_action_29  = 0x7f0a003a;

    public static final int accessibility_custom_action_3  = 0x7f0a003b;

    public static final int accessibility_custom_action_30  = 0x7f0a003c;

    public static final int accessibility_custom_action_31  = 0x7f0a003d;

    public static final int accessibility_custom_action_4  = 0x7f0a003e;

    public static final int accessibility_custom_action_5  = 0x7f0a003f;

    public static final int accessibility_custom_action_6  = 0x7f0a0040;

    public static final int accessibility_custom_action_7  = 0x7f0a0041;

    public static final int accessibility_custom_action_8  = 0x7f0a0042;

    public static final int accessibility_custom_action_9  = 0x7f0a0043;

    public static final int accordion  = 0x7f0a0044;

    /**
     * action0 (position 69) comes before actionDown because '0' (0x30) ranks below 'D' (0x44);
     * digits sort ahead of letters.
     */
    public static final int action0  = 0x7f0a0045;

    public static final int actionDown  = 0x7f0a0046;

    public static final int actionDownUp  = 0x7f0a0047;

    public static final int actionUp  = 0x7f0a0048;

    /**
     * action_bar (position 73) follows actionUp because '_' (0x5F) ranks above 'U' (0x55). So
     * within a shared prefix, camel-case continuations come first and underscore continuations
     * after them.
     */
    public static final int action_bar  = 0x7f0a0049;

    public static final int action_bar_activity_content  = 0x7f0a004a;

    public static final int action_bar_container  = 0x7f0a004b;

    public static final int action_bar_root  = 0x7f0a004c;

    public static final int action_bar_spinner  = 0x7f0a004d;

    public static final int action_bar_subtitle  = 0x7f0a004e;

    public static final int action_bar_title  = 0x7f0a004f;

    public static final int action_container  = 0x7f0a0050;

    public static final int action_context_bar  = 0x7f0a0051;

    public static final int action_divider  = 0x7f0a0052;

    public static final int action_image  = 0x7f0a0053;

    public static final int action_label  = 0x7f0a0054;

    public static final int action_menu_divider  = 0x7f0a0055;

    public static final int action_menu_presenter  = 0x7f0a0056;

    public static final int action_mode_bar  = 0x7f0a0057;

    public static final int action_mode_bar_stub  = 0x7f0a0058;

    public static final int action_mode_close_button  = 0x7f0a0059;

    public static final int action_text  = 0x7f0a005a;

    public static final int actions  = 0x7f0a005b;

    public static final int activity_chooser_view_content  = 0x7f0a005c;

    public static final int ad_layout  = 0x7f0a005d;

    public static final int add  = 0x7f0a005e;

    public static final int add_documents_llyt  = 0x7f0a005f;

    public static final int add_storage_content  = 0x7f0a0060;

    public static final int add_storage_document_llyt  = 0x7f0a0061;

    public static final int add_storage_icon  = 0x7f0a0062;

    public static final int add_storage_title  = 0x7f0a0063;

    public static final int add_watermark_ly  = 0x7f0a0064;

    public static final int add_weixin_content  = 0x7f0a0065;

    public static final int add_weixin_document_llyt  = 0x7f0a0066;

    public static final int add_weixin_icon  = 0x7f0a0067;

    public static final int add_weixin_title  = 0x7f0a0068;

    /**
     * aiProgressCircle (0x69) comes before ai_analyze_pdf_tv (0x6a) by the same rule: 'P' (0x50)
     * ranks below '_'.
     */
    public static final int aiProgressCircle  = 0x7f0a0069;

    public static final int ai_analyze_pdf_tv  = 0x7f0a006a;

    public static final int ai_answer_question_tv  = 0x7f0a006b;

    public static final int ai_func_cv  = 0x7f0a006c;

    public static final int ai_func_llyt  = 0x7f0a006d;

    public static final int ai_pdf_summary_tv  = 0x7f0a006e;

    public static final int album_tab_layout  = 0x7f0a006f;

    public static final int album_view_pager  = 0x7f0a0070;

    public static final int alertTitle  = 0x7f0a0071;

    public static final int alert_cancel_tv  = 0x7f0a0072;

    public static final int alert_close_img  = 0x7f0a0073;

    public static final int alert_comfirm_tv  = 0x7f0a0074;

    public static final int alert_content_tv  = 0x7f0a0075;

    public static final int alert_title_tv  = 0x7f0a0076;

    public static final int aligned  = 0x7f0a0077;

    /**
     * all (0x78) comes before allStates (0x79), and both come before all_document_botton (0x7a). A
     * name that is a prefix of another sorts first, and the capital 'S' ranks below the
     * underscore.
     */
    public static final int all  = 0x7f0a0078;

    public static final int allStates  = 0x7f0a0079;

    public static final int all_document_botton  = 0x7f0a007a;

    public static final int alpha_slider_value_view  = 0x7f0a007b;

    public static final int always  = 0x7f0a007c;

    public static final int animateToEnd  = 0x7f0a007d;

    public static final int animateToStart  = 0x7f0a007e;

    public static final int animationProcessing  = 0x7f0a007f;

    public static final int animationProcessing_ly  = 0x7f0a0080;

    public static final int animation_view  = 0x7f0a0081;

    public static final int annotation_tool_bar  = 0x7f0a0082;

    public static final int antiClockwise  = 0x7f0a0083;

    public static final int anticipate  = 0x7f0a0084;

    public static final int any  = 0x7f0a0085;

    public static final int appBarLayout  = 0x7f0a0086;

    public static final int appInfoView  = 0x7f0a0087;

    public static final int app_bar  = 0x7f0a0088;

    public static final int app_content_anim  = 0x7f0a0089;

    public static final int app_head_content  = 0x7f0a008a;

    public static final int app_head_image  = 0x7f0a008b;

    public static final int app_head_rlyt  = 0x7f0a008c;

    public static final int app_head_title  = 0x7f0a008d;

    public static final int app_list_container  = 0x7f0a008e;

    public static final int appbar_layout  = 0x7f0a008f;

    public static final int apply  = 0x7f0a0090;

    public static final int apply_vip  = 0x7f0a0091;

    public static final int apply_vip_tv  = 0x7f0a0092;

    public static final int arc  = 0x7f0a0093;

    public static final int arrow  = 0x7f0a0094;

    public static final int asConfigured  = 0x7f0a0095;

    public static final int async  = 0x7f0a0096;

    public static final int attachmentButton  = 0x7f0a0097;

    public static final int attachmentButtonSpace  = 0x7f0a0098;

    public static final int attr  = 0x7f0a0099;

    public static final int auto  = 0x7f0a009a;

    public static final int autoComplete  = 0x7f0a009b;

    public static final int autoCompleteToEnd  = 0x7f0a009c;

    public static final int autoCompleteToStart  = 0x7f0a009d;

    public static final int auto_color  = 0x7f0a009e;

    public static final int auto_identify  = 0x7f0a009f;

    public static final int automatic  = 0x7f0a00a0;

    public static final int back  = 0x7f0a00a1;

    public static final int back_iv  = 0x7f0a00a2;

    public static final int back_to_func_tv  = 0x7f0a00a3;

    public static final int back_to_home_tv  = 0x7f0a00a4;

    public static final int back_tv  = 0x7f0a00a5;

    public static final int background_color_list_view  = 0x7f0a00a6;

    public static final int background_image  = 0x7f0a00a7;

    public static final int backup_network_tv  = 0x7f0a00a8;

    public static final int banner_btn  = 0x7f0a00a9;

    public static final int banner_btn_llyt  = 0x7f0a00aa;

    public static final int banner_content  = 0x7f0a00ab;

    public static final int banner_img  = 0x7f0a00ac;

    public static final int banner_title  = 0x7f0a00ad;

    public static final int banner_view  = 0x7f0a00ae;

    public static final int barrier  = 0x7f0a00af;

    public static final int baseline  = 0x7f0a00b0;

    public static final int bc_layout  = 0x7f0a00b1;

    public static final int beginOnFirstDraw  = 0x7f0a00b2;

    public static final int beginning  = 0x7f0a00b3;

    public static final int bestChoice  = 0x7f0a00b4;

    public static final int bevel  = 0x7f0a00b5;

    public static final int bg_color  = 0x7f0a00b6;

    public static final int bg_gradient_view  = 0x7f0a00b7;

    public static final int big_file_introduce_close_iv  = 0x7f0a00b8;

    public static final int big_file_introduce_container  = 0x7f0a00b9;

    public static final int big_file_introduce_top_iv  = 0x7f0a00ba;

    public static final int big_pdf_icon  = 0x7f0a00bb;

    public static final int big_pdf_to_docx_cv  = 0x7f0a00bc;

    public static final int block_view  = 0x7f0a00bd;

    public static final int blocking  = 0x7f0a00be;

    public static final int bold  = 0x7f0a00bf;

    public static final int border  = 0x7f0a00c0;

    public static final int border_color_list_view  = 0x7f0a00c1;

    public static final int border_layout  = 0x7f0a00c2;

    /**
     * bottom (0xc3) comes first among its family; bottomBarContainer through bottomSheet (0xc4 to
     * 0xc7) follow, and then the bottom_ names, starting with bottom_bar at 0xc8. That puts, for
     * example, bottomLayout and bottom_layout at 0xc5 and 0xd0, with ten fields between them.
     */
    public static final int bottom  = 0x7f0a00c3;

    public static final int bottomBarContainer  = 0x7f0a00c4;

    public static final int bottomLayout  = 0x7f0a00c5;

    public static final int bottomPanel  = 0x7f0a00c6;

    public static final int bottomSheet  = 0x7f0a00c7;

    public static final int bottom_bar  = 0x7f0a00c8;

    public static final int bottom_bg_view  = 0x7f0a00c9;

    public static final int bottom_buttons_layout  = 0x7f0a00ca;

    public static final int bottom_divider_line  = 0x7f0a00cb;

    public static final int bottom_document_icon_info  = 0x7f0a00cc;

    public static final int bottom_function_container  = 0x7f0a00cd;

    public static final int bottom_function_cy  = 0x7f0a00ce;

    public static final int bottom_function_layout  = 0x7f0a00cf;

    public static final int bottom_layout  = 0x7f0a00d0;

    public static final int bottom_line_layout  = 0x7f0a00d1;

    public static final int bottom_line_view  = 0x7f0a00d2;

    public static final int bottom_number_layout  = 0x7f0a00d3;

    public static final int bottom_share_Button  = 0x7f0a00d4;

    public static final int bottom_share_llyt  = 0x7f0a00d5;

    public static final int bottom_sheet  = 0x7f0a00d6;

    public static final int bottom_success_ly  = 0x7f0a00d7;

    public static final int bottom_tab  = 0x7f0a00d8;

    public static final int bounce  = 0x7f0a00d9;

    public static final int bounceBoth  = 0x7f0a00da;

    public static final int bounceEnd  = 0x7f0a00db;

    public static final int bounceStart  = 0x7f0a00dc;

    public static final int browser_icon  = 0x7f0a00dd;

    public static final int browser_title  = 0x7f0a00de;

    public static final int bt_ali_pay  = 0x7f0a00df;

    public static final int bt_connect_error_refresh  = 0x7f0a00e0;

    public static final int bt_connect_error_setting  = 0x7f0a00e1;

    public static final int bt_default_icon  = 0x7f0a00e2;

    public static final int bt_erase_pic  = 0x7f0a00e3;

    public static final int bt_gank  = 0x7f0a00e4;

    public static final int bt_gank_icon  = 0x7f0a00e5;

    public static final int bt_gold  = 0x7f0a00e6;

    public static final int bt_imgeditor_pic  = 0x7f0a00e7;

    public static final int bt_restore_pic  = 0x7f0a00e8;

    public static final int bt_wx_pay  = 0x7f0a00e9;

    public static final int bt_zhihu  = 0x7f0a00ea;

    public static final int bt_zhihu_icon  = 0x7f0a00eb;

    /**
     * btnAction through btnYes (0xec to 0xf2) come before btn_action_ly (0xf3) because every
     * uppercase letter ranks below '_'. Being constant variables, these fields can serve as case
     * labels in a switch over an id, since the values are fixed when the code is compiled.
     */
    public static final int btnAction  = 0x7f0a00ec;

    public static final int btnClose  = 0x7f0a00ed;

    public static final int btnNo  = 0x7f0a00ee;

    public static final int btnRetry  = 0x7f0a00ef;

    public static final int btnRetryMain  = 0x7f0a00f0;

    public static final int btnShare  = 0x7f0a00f1;

    public static final int btnYes  = 0x7f0a00f2;

    public static final int btn_action_ly  = 0x7f0a00f3;

    public static final int btn_add  = 0x7f0a00f4;

    public static final int btn_background  = 0x7f0a00f5;

    public static final int btn_border  = 0x7f0a00f6;

    public static final int btn_cancel  = 0x7f0a00f7;

    public static final int btn_cancel_tv  = 0x7f0a00f8;

    public static final int btn_cancle  = 0x7f0a00f9;

    public static final int btn_cert_detail  = 0x7f0a00fa;

    public static final int btn_clean  = 0x7f0a00fb;

    public static final int btn_clear  = 0x7f0a00fc;

    public static final int btn_close  = 0x7f0a00fd;

    public static final int btn_compress  = 0x7f0a00fe;

    public static final int btn_confirm  = 0x7f0a00ff;

    public static final int btn_corner  = 0x7f0a0100;

    public static final int btn_details  = 0x7f0a0101;

    public static final int btn_done  = 0x7f0a0102;

    public static final int btn_fastclean_recover_pic  = 0x7f0a0103;

    public static final int btn_flip_horizontal  = 0x7f0a0104;

    public static final int btn_flip_vertical  = 0x7f0a0105;

    public static final int btn_know  = 0x7f0a0106;

    public static final int btn_no  = 0x7f0a0107;

    public static final int btn_ok  = 0x7f0a0108;

    public static final int btn_record  = 0x7f0a0109;

    public static final int btn_repair_current_pic  = 0x7f0a010a;

    public static final int btn_repair_other_pic  = 0x7f0a010b;

    public static final int btn_replace  = 0x7f0a010c;

    public static final int btn_replace_all  = 0x7f0a010d;

    public static final int btn_reset  = 0x7f0a010e;

    public static final int btn_rotate  = 0x7f0a010f;

    public static final int btn_save  = 0x7f0a0110;

    public static final int btn_speedup_ad  = 0x7f0a0111;

    public static final int btn_trusted  = 0x7f0a0112;

    public static final int btn_view_convert  = 0x7f0a0113;

    public static final int btn_yes  = 0x7f0a0114;

    public static final int bubble  = 0x7f0a0115;

    public static final int bubble_layout  = 0x7f0a0116;

    public static final int bubble_loading  = 0x7f0a0117;

    public static final int butt  = 0x7f0a0118;

    public static final int buttonPanel  = 0x7f0a0119;

    public static final int button_bottom_ly  = 0x7f0a011a;

    public static final int bvp_layout_indicator  = 0x7f0a011b;

    public static final int cache_measures  = 0x7f0a011c;

    public static final int cal_dialog_tv_cancel  = 0x7f0a011d;

    public static final int cal_dialog_tv_confirm  = 0x7f0a011e;

    public static final int cal_setting_psw_success  = 0x7f0a011f;

    public static final int cal_setting_psw_title  = 0x7f0a0120;

    public static final int cal_setting_psw_title_linearLayout  = 0x7f0a0121;

    public static final int callMeasure  = 0x7f0a0122;

    public static final int cameraPreviewContainer  = 0x7f0a0123;

    public static final int camera_permission_btn  = 0x7f0a0124;

    public static final int camera_permission_content_tv  = 0x7f0a0125;

    public static final int camera_permission_llyt  = 0x7f0a0126;

    public static final int camera_permission_title_tv  = 0x7f0a0127;

    public static final int camera_tab_view  = 0x7f0a0128;

    public static final int camera_tab_view_layout  = 0x7f0a0129;

    public static final int camera_toast_tv  = 0x7f0a012a;

    public static final int cancel_action  = 0x7f0a012b;

    public static final int cancel_button  = 0x7f0a012c;

    public static final int cancel_tv  = 0x7f0a012d;

    public static final int capture_button  = 0x7f0a012e;

    public static final int card  = 0x7f0a012f;

    public static final int card_import_image  = 0x7f0a0130;

    public static final int card_view  = 0x7f0a0131;

    public static final int carryVelocity  = 0x7f0a0132;

    /**
     * cb_1 and cb_2 (0x133 and 0x134) come first among the cb_ names because digits rank lowest.
     * The uppercase names cb_AVI through cb_WEBP (0x135 to 0x141) come next, and only then
     * cb_autoJumpAloha at 0x142.
     */
    public static final int cb_1  = 0x7f0a0133;

    public static final int cb_2  = 0x7f0a0134;

    public static final int cb_AVI  = 0x7f0a0135;

    public static final int cb_BMP  = 0x7f0a0136;

    public static final int cb_GIF  = 0x7f0a0137;

    public static final int cb_JPEG  = 0x7f0a0138;

    public static final int cb_MKV  = 0x7f0a0139;

    public static final int cb_MP4  = 0x7f0a013a;

    public static final int cb_MPEG  = 0x7f0a013b;

    public static final int cb_PNG  = 0x7f0a013c;

    public static final int cb_QUICKTIME  = 0x7f0a013d;

    public static final int cb_THREEGPP  = 0x7f0a013e;

    public static final int cb_TS  = 0x7f0a013f;

    public static final int cb_WEBM  = 0x7f0a0140;

    public static final int cb_WEBP  = 0x7f0a0141;

    public static final int cb_autoJumpAloha  = 0x7f0a0142;

    public static final int cb_circle  = 0x7f0a0143;

    public static final int cb_closePreview  = 0x7f0a0144;

    public static final int cb_bririzo_version  = 0x7f0a0145;

    public static final int cb_copy  = 0x7f0a0146;

    public static final int cb_date  = 0x7f0a0147;

    public static final int cb_distinguishable_name  = 0x7f0a0148;

    public static final int cb_filterVideoPreview  = 0x7f0a0149;

    public static final int cb_gap  = 0x7f0a014a;

    public static final int cb_gapBackground  = 0x7f0a014b;

    public static final int cb_imageOrVideo  = 0x7f0a014c;

    public static final int cb_item_check  = 0x7f0a014d;

    public static final int cb_logo  = 0x7f0a014e;

    public static final int cb_marked_status  = 0x7f0a014f;

    public static final int cb_name  = 0x7f0a0150;

    public static final int cb_photo_dialog  = 0x7f0a0151;

    public static final int cb_pick_select  = 0x7f0a0152;

    public static final int cb_previewCanEdit  = 0x7f0a0153;

    public static final int cb_print  = 0x7f0a0154;

    public static final int cb_showCamera  = 0x7f0a0155;

    public static final int cb_showOriginal  = 0x7f0a0156;

    public static final int cb_singleAutoComplete  = 0x7f0a0157;

    public static final int cb_tab  = 0x7f0a0158;

    public static final int cb_videoSingle  = 0x7f0a0159;

    /**
     * center lands at 0x15a, position 346. It comes before centerCrop and centerInside as their
     * prefix, and those two come before center_bg (0x15d) because 'C' and 'I' rank below '_'.
     */
    public static final int center  = 0x7f0a015a;

    public static final int centerCrop  = 0x7f0a015b;

    public static final int centerInside  = 0x7f0a015c;

    public static final int center_bg  = 0x7f0a015d;

    public static final int center_horizontal  = 0x7f0a015e;

    public static final int center_layout  = 0x7f0a015f;

    public static final int center_vertical  = 0x7f0a0160;

    public static final int chain  = 0x7f0a0161;

    public static final int chain2  = 0x7f0a0162;

    public static final int chains  = 0x7f0a0163;

    public static final int change_icon_img  = 0x7f0a0164;

    public static final int change_icon_item  = 0x7f0a0165;

    public static final int change_icon_txt  = 0x7f0a0166;

    public static final int chat_file_close_iv  = 0x7f0a0167;

    public static final int chat_file_iv  = 0x7f0a0168;

    public static final int chat_file_msg  = 0x7f0a0169;

    public static final int chat_history_iv  = 0x7f0a016a;

    public static final int chat_import_file_ly  = 0x7f0a016b;

    public static final int chat_input_ly  = 0x7f0a016c;

    public static final int chat_plus_iv  = 0x7f0a016d;

    public static final int check_all  = 0x7f0a016e;

    public static final int check_color_list_view  = 0x7f0a016f;

    public static final int check_name_asc  = 0x7f0a0170;

    public static final int check_name_desc  = 0x7f0a0171;

    public static final int check_ppt  = 0x7f0a0172;

    public static final int check_recent  = 0x7f0a0173;

    public static final int check_size_asc  = 0x7f0a0174;

    public static final int check_size_desc  = 0x7f0a0175;

    public static final int check_type_pdf  = 0x7f0a0176;

    public static final int check_word  = 0x7f0a0177;

    public static final int checkbox  = 0x7f0a0178;

    public static final int checkbox_photo_dialog_area  = 0x7f0a0179;

    public static final int checked  = 0x7f0a017a;

    public static final int chronometer  = 0x7f0a017b;

    public static final int circle  = 0x7f0a017c;

    public static final int circle_center  = 0x7f0a017d;

    public static final int circular_bubble  = 0x7f0a017e;

    /**
     * clAlbumContainer, clPhotoAiRoot and clPr (0x17f to 0x181) come before
     * cl_add_digital_signature (0x182) for the same capital-before-underscore reason. The cl_
     * names then run through cl_viewPager at 0x1ac.
     */
    public static final int clAlbumContainer  = 0x7f0a017f;

    public static final int clPhotoAiRoot  = 0x7f0a0180;

    public static final int clPr  = 0x7f0a0181;

    public static final int cl_add_digital_signature  = 0x7f0a0182;

    public static final int cl_annot_empty_view  = 0x7f0a0183;

    public static final int cl_bookmarks_empty_view  = 0x7f0a0184;

    public static final int cl_cancel_sure  = 0x7f0a0185;

    public static final int cl_certificate  = 0x7f0a0186;

    public static final int cl_certificate_password  = 0x7f0a0187;

    public static final int cl_check_box_type  = 0x7f0a0188;

    public static final int cl_check_box_type_item  = 0x7f0a0189;

    public static final int cl_confirm_save_success  = 0x7f0a018a;

    public static final int cl_content_view  = 0x7f0a018b;

    public static final int cl_create_blank_page  = 0x7f0a018c;

    public static final int cl_edit  = 0x7f0a018d;

    public static final int cl_empty_view  = 0x7f0a018e;

    public static final int cl_end_content_container  = 0x7f0a018f;

    public static final int cl_from_album  = 0x7f0a0190;

    public static final int cl_from_camera  = 0x7f0a0191;

    public static final int cl_head  = 0x7f0a0192;

    public static final int cl_insert_location  = 0x7f0a0193;

    public static final int cl_item  = 0x7f0a0194;

    public static final int cl_menu  = 0x7f0a0195;

    public static final int cl_mirror  = 0x7f0a0196;

    public static final int cl_open_document  = 0x7f0a0197;

    public static final int cl_outline_empty_view  = 0x7f0a0198;

    public static final int cl_pagesize  = 0x7f0a0199;

    public static final int cl_pdf_root_tool_bar  = 0x7f0a019a;

    public static final int cl_position  = 0x7f0a019b;

    public static final int cl_preview  = 0x7f0a019c;

    public static final int cl_reason  = 0x7f0a019d;

    public static final int cl_replace_layout  = 0x7f0a019e;

    public static final int cl_root  = 0x7f0a019f;

    public static final int cl_rootView  = 0x7f0a01a0;

    public static final int cl_search_layout  = 0x7f0a01a1;

    public static final int cl_search_result_empty_view  = 0x7f0a01a2;

    public static final int cl_shape  = 0x7f0a01a3;

    public static final int cl_shape_style  = 0x7f0a01a4;

    public static final int cl_start_line_type  = 0x7f0a01a5;

    public static final int cl_tail_line_type  = 0x7f0a01a6;

    public static final int cl_text_stamp_config  = 0x7f0a01a7;

    public static final int cl_thickness  = 0x7f0a01a8;

    public static final int cl_thumbnail  = 0x7f0a01a9;

    public static final int cl_tool_bar  = 0x7f0a01aa;

    public static final int cl_verify_digital_signature  = 0x7f0a01ab;

    public static final int cl_viewPager  = 0x7f0a01ac;

    public static final int clean_main_minddle_rlyt  = 0x7f0a01ad;

    public static final int clean_main_rcv_content_tv  = 0x7f0a01ae;

    public static final int clean_main_rcv_img  = 0x7f0a01af;

    public static final int clean_main_rcv_title_tv  = 0x7f0a01b0;

    public static final int clean_recommend_tt_video_frly  = 0x7f0a01b1;

    public static final int clear_iv  = 0x7f0a01b2;

    public static final int clear_text  = 0x7f0a01b3;

    public static final int clip_content_close_iv  = 0x7f0a01b4;

    public static final int clip_content_comfirm_tv  = 0x7f0a01b5;

    public static final int clip_content_content  = 0x7f0a01b6;

    public static final int clip_content_price  = 0x7f0a01b7;

    public static final int clip_horizontal  = 0x7f0a01b8;

    public static final int clip_vertical  = 0x7f0a01b9;

    public static final int clockwise  = 0x7f0a01ba;

    public static final int close  = 0x7f0a01bb;

    public static final int close_down  = 0x7f0a01bc;

    public static final int close_img  = 0x7f0a01bd;

    public static final int closest  = 0x7f0a01be;

    public static final int collapseActionView  = 0x7f0a01bf;

    public static final int colon_layout1  = 0x7f0a01c0;

    public static final int colon_layout2  = 0x7f0a01c1;

    public static final int color_list_view  = 0x7f0a01c2;

    public static final int color_picker_fragment  = 0x7f0a01c3;

    public static final int color_picker_view  = 0x7f0a01c4;

    public static final int column  = 0x7f0a01c5;

    public static final int column_reverse  = 0x7f0a01c6;

    /**
     * comPDFView (0x1c7) comes before com_pdf_edit_bottom_layout (0x1c8) because 'P' ranks below
     * '_'. Then compare (0x1ca) follows com_pdf_search_iv because '_' (0x5F) ranks below 'p'
     * (0x70).
     */
    public static final int comPDFView  = 0x7f0a01c7;

    public static final int com_pdf_edit_bottom_layout  = 0x7f0a01c8;

    public static final int com_pdf_search_iv  = 0x7f0a01c9;

    public static final int compare  = 0x7f0a01ca;

    public static final int compare_layout  = 0x7f0a01cb;

    public static final int compatible  = 0x7f0a01cc;

    /**
     * Last field: 0x7f0a01cd, where 0x1cd is 461, so the class holds 462 fields in one unbroken
     * run. Within this class the next number in the sequence, 0x7f0a01ce, is not used.
     */
    public static final int compress  = 0x7f0a01cd;

}
