/*
 * Declares a flat table of named int constants with no logic, no state and no methods, so any
 * caller simply reads a value by name. The 341 constants run from 2131363518 to 2131363858, and
 * each is exactly one more than the constant declared before it. The names appear in ascending
 * character order, so the values rise with the names. Because each field is static, final and set
 * from a literal, Java treats it as a compile-time constant: callers copy the number into their
 * own code when compiled and can use it as a switch case label.
 */
package com.fenretia.docmanager;

/**
 * Being final, the class cannot be subclassed. With no declared constructor, Java supplies a
 * public no-argument one, but an instance carries nothing because every member is static.
 */
public final class R$id {
	
	/**
	 * This is the first and lowest value. Any constant can be checked with value = 2131363518 +
	 * its zero-based position in the listing. For example, ksad_interstitial_logo is at position
	 * 19, so 2131363518 + 19 = 2131363537, which matches its initializer.
	 */
	public final static int ksad_install_tips_content = 2131363518;
	public final static int ksad_install_tips_icon = 2131363519;
	public final static int ksad_install_tips_install = 2131363520;
	public final static int ksad_install_tv = 2131363521;
	/**
	 * The ksad_interstitial_ names form one unbroken block of 27 values, from 2131363522 up to
	 * ksad_interstitial_video_blur at 2131363548. The two ksad_interstitial_aggregate_ entries and
	 * the four ksad_interstitial_intercept_dialog_ entries each sit side by side, because their
	 * shared prefixes sort together.
	 */
	public final static int ksad_interstitial_aggregate_convert = 2131363522;
	public final static int ksad_interstitial_aggregate_cut = 2131363523;
	public final static int ksad_interstitial_aggregate_refresh = 2131363524;
	public final static int ksad_interstitial_auto_close = 2131363525;
	public final static int ksad_interstitial_close_outer = 2131363526;
	public final static int ksad_interstitial_count_down = 2131363527;
	public final static int ksad_interstitial_desc = 2131363528;
	public final static int ksad_interstitial_download_btn = 2131363529;
	public final static int ksad_interstitial_full_bg = 2131363530;
	/**
	 * The ksad_interstitial_intercept_ names hold six consecutive values, 2131363531 to
	 * 2131363536. The two app entries come before the four dialog entries because "app" sorts
	 * before "dialog".
	 */
	public final static int ksad_interstitial_intercept_app_icon = 2131363531;
	public final static int ksad_interstitial_intercept_app_title = 2131363532;
	public final static int ksad_interstitial_intercept_dialog_btn_continue = 2131363533;
	public final static int ksad_interstitial_intercept_dialog_btn_deny = 2131363534;
	public final static int ksad_interstitial_intercept_dialog_desc = 2131363535;
	public final static int ksad_interstitial_intercept_dialog_detail = 2131363536;
	public final static int ksad_interstitial_logo = 2131363537;
	public final static int ksad_interstitial_mute = 2131363538;
	public final static int ksad_interstitial_name = 2131363539;
	public final static int ksad_interstitial_native = 2131363540;
	public final static int ksad_interstitial_native_container = 2131363541;
	public final static int ksad_interstitial_native_video_container = 2131363542;
	public final static int ksad_interstitial_play_end = 2131363543;
	public final static int ksad_interstitial_playable_timer = 2131363544;
	public final static int ksad_interstitial_playing = 2131363545;
	public final static int ksad_interstitial_tail_frame = 2131363546;
	public final static int ksad_interstitial_toast_container = 2131363547;
	public final static int ksad_interstitial_video_blur = 2131363548;
	/**
	 * The ksad_js_ block holds nine values, 2131363549 to 2131363557. ksad_js_reward_card comes
	 * just before ksad_js_reward_image_card because "card" sorts before "image".
	 */
	public final static int ksad_js_container = 2131363549;
	public final static int ksad_js_full_card = 2131363550;
	public final static int ksad_js_interact = 2131363551;
	public final static int ksad_js_live_card = 2131363552;
	public final static int ksad_js_reward_card = 2131363553;
	public final static int ksad_js_reward_image_card = 2131363554;
	public final static int ksad_js_task = 2131363555;
	public final static int ksad_js_tk_back_dialog = 2131363556;
	public final static int ksad_js_topfloor = 2131363557;
	public final static int ksad_kwad_titlebar = 2131363558;
	public final static int ksad_kwad_titlebar_title = 2131363559;
	public final static int ksad_kwad_web_navi_back = 2131363560;
	public final static int ksad_kwad_web_navi_close = 2131363561;
	public final static int ksad_kwad_web_title_bar = 2131363562;
	/**
	 * ksad_land_page_ comes before ksad_landing_page_ because the underscore (code 95) sorts
	 * before the letter i (code 105). The two prefixes stay in separate adjacent runs, 2131363563
	 * to 2131363564 and 2131363565 to 2131363567.
	 */
	public final static int ksad_land_page_logo = 2131363563;
	public final static int ksad_land_page_root = 2131363564;
	public final static int ksad_landing_page_container = 2131363565;
	public final static int ksad_landing_page_root = 2131363566;
	public final static int ksad_landing_page_webview = 2131363567;
	public final static int ksad_left_slide = 2131363568;
	/**
	 * The ksad_live_ names take 49 consecutive values, 2131363569 to 2131363617. Since strict
	 * ordering keeps every value distinct, a number in that range maps back to exactly one name in
	 * this class.
	 */
	public final static int ksad_live_actionbar_btn = 2131363569;
	public final static int ksad_live_author_icon = 2131363570;
	public final static int ksad_live_bg_img = 2131363571;
	public final static int ksad_live_container = 2131363572;
	public final static int ksad_live_end_bg_mantle = 2131363573;
	public final static int ksad_live_end_bottom_action_btn = 2131363574;
	/**
	 * In the ksad_live_end_ run, each name ending in _landscape comes directly after its shorter
	 * partner and is one higher. For example, ksad_live_end_bottom_action_btn is 2131363574 and
	 * its _landscape form is 2131363575. A value can therefore be moved to its landscape partner
	 * by adding one, but only where such a pair is declared.
	 */
	public final static int ksad_live_end_bottom_action_btn_landscape = 2131363575;
	public final static int ksad_live_end_bottom_des_btn = 2131363576;
	public final static int ksad_live_end_bottom_des_btn_landscape = 2131363577;
	public final static int ksad_live_end_bottom_divider = 2131363578;
	public final static int ksad_live_end_bottom_divider_landscape = 2131363579;
	public final static int ksad_live_end_bottom_title = 2131363580;
	public final static int ksad_live_end_bottom_title_landscape = 2131363581;
	public final static int ksad_live_end_detail_layout = 2131363582;
	public final static int ksad_live_end_detail_layout_landscape = 2131363583;
	public final static int ksad_live_end_detail_like_person_count = 2131363584;
	public final static int ksad_live_end_detail_like_person_count_landscape = 2131363585;
	public final static int ksad_live_end_detail_watch_person_count = 2131363586;
	public final static int ksad_live_end_detail_watch_person_count_landscape = 2131363587;
	public final static int ksad_live_end_detail_watch_time = 2131363588;
	public final static int ksad_live_end_detail_watch_time_landscape = 2131363589;
	public final static int ksad_live_end_page_author_icon = 2131363590;
	public final static int ksad_live_end_page_author_icon_landscape = 2131363591;
	public final static int ksad_live_end_page_bg = 2131363592;
	public final static int ksad_live_end_page_bg_landscape = 2131363593;
	/**
	 * ksad_live_end_page_close_btn, ksad_live_end_text and ksad_live_end_detail_layout_landscape's
	 * neighbours show that not every live_end name has a _landscape twin. The close button and
	 * text entries stand alone, so the add-one pairing rule does not apply to them.
	 */
	public final static int ksad_live_end_page_close_btn = 2131363594;
	public final static int ksad_live_end_page_layout_root = 2131363595;
	public final static int ksad_live_end_page_layout_root_landscape = 2131363596;
	public final static int ksad_live_end_text = 2131363597;
	public final static int ksad_live_end_top_divider = 2131363598;
	public final static int ksad_live_end_top_divider_landscape = 2131363599;
	public final static int ksad_live_end_txt = 2131363600;
	public final static int ksad_live_end_txt_landscape = 2131363601;
	/**
	 * The ksad_live_subscribe_dialog_ entries take eight values, 2131363602 to 2131363609, and the
	 * ksad_live_subscribe_end_ entries follow with seven more, 2131363610 to 2131363616. The
	 * spelling "vide_detail" is part of the name as declared, so references must match it exactly.
	 */
	public final static int ksad_live_subscribe_dialog_btn_close = 2131363602;
	public final static int ksad_live_subscribe_dialog_btn_continue = 2131363603;
	public final static int ksad_live_subscribe_dialog_btn_deny = 2131363604;
	public final static int ksad_live_subscribe_dialog_content = 2131363605;
	public final static int ksad_live_subscribe_dialog_content_txt = 2131363606;
	public final static int ksad_live_subscribe_dialog_icon = 2131363607;
	public final static int ksad_live_subscribe_dialog_title = 2131363608;
	public final static int ksad_live_subscribe_dialog_vide_detail = 2131363609;
	public final static int ksad_live_subscribe_end_btn_close = 2131363610;
	public final static int ksad_live_subscribe_end_btn_subscribe = 2131363611;
	public final static int ksad_live_subscribe_end_icon = 2131363612;
	public final static int ksad_live_subscribe_end_root = 2131363613;
	public final static int ksad_live_subscribe_end_start_time = 2131363614;
	public final static int ksad_live_subscribe_end_subscribe_count = 2131363615;
	public final static int ksad_live_subscribe_end_title = 2131363616;
	public final static int ksad_live_video_container = 2131363617;
	public final static int ksad_logo_container = 2131363618;
	public final static int ksad_logo_icon = 2131363619;
	public final static int ksad_logo_text = 2131363620;
	public final static int ksad_manual_tips_view = 2131363621;
	public final static int ksad_message_toast_txt = 2131363622;
	public final static int ksad_middle_end_card = 2131363623;
	public final static int ksad_middle_end_card_webview_container = 2131363624;
	public final static int ksad_multi_ad_container = 2131363625;
	public final static int ksad_multi_ad_indicator = 2131363626;
	public final static int ksad_native_container_stub = 2131363627;
	public final static int ksad_no_title_common_content_layout = 2131363628;
	public final static int ksad_no_title_common_content_text = 2131363629;
	public final static int ksad_no_title_common_dialog_layout = 2131363630;
	public final static int ksad_no_title_common_negative_btn = 2131363631;
	public final static int ksad_no_title_common_positive_btn = 2131363632;
	public final static int ksad_normal_text = 2131363633;
	public final static int ksad_origin_live_bottom_layout = 2131363634;
	public final static int ksad_origin_live_bottom_text = 2131363635;
	public final static int ksad_outside_circle = 2131363636;
	public final static int ksad_play_detail_top_toolbar = 2131363637;
	public final static int ksad_play_end_top_toolbar = 2131363638;
	public final static int ksad_play_end_web_card_container = 2131363639;
	public final static int ksad_play_right_area = 2131363640;
	public final static int ksad_play_right_area_bg_img = 2131363641;
	public final static int ksad_play_right_area_container = 2131363642;
	/**
	 * ksad_play_web_card_webView, which mixes case, sorts before the ksad_playabale_ names because
	 * the underscore after "play" (95) is lower than the letter a (97).
	 */
	public final static int ksad_play_web_card_webView = 2131363643;
	/**
	 * Three separate prefixes follow in order: ksad_playabale_, ksad_playabel_, then
	 * ksad_playable_. They sort this way because the letter after "playab" is a (97), then e
	 * (101), then l (108). They are distinct names with distinct values, 2131363644 to 2131363654,
	 * 2131363655 to 2131363656, and 2131363657 to 2131363662.
	 */
	public final static int ksad_playabale_end_blur_img = 2131363644;
	public final static int ksad_playabale_end_btn_action = 2131363645;
	public final static int ksad_playabale_end_btn_container = 2131363646;
	public final static int ksad_playabale_end_card = 2131363647;
	public final static int ksad_playabale_end_content = 2131363648;
	public final static int ksad_playabale_end_desc = 2131363649;
	public final static int ksad_playabale_end_icon = 2131363650;
	public final static int ksad_playabale_end_title = 2131363651;
	public final static int ksad_playabale_logo = 2131363652;
	public final static int ksad_playabale_middle_divider = 2131363653;
	public final static int ksad_playabale_try = 2131363654;
	public final static int ksad_playabel_pre_tips_icon = 2131363655;
	public final static int ksad_playabel_pre_tips_text = 2131363656;
	public final static int ksad_playable_activity_root = 2131363657;
	public final static int ksad_playable_end_stub = 2131363658;
	public final static int ksad_playable_end_tags = 2131363659;
	public final static int ksad_playable_pre_tips_root = 2131363660;
	public final static int ksad_playable_pre_tips_stub = 2131363661;
	public final static int ksad_playable_webview = 2131363662;
	public final static int ksad_playend_native_container = 2131363663;
	public final static int ksad_playend_native_jinniu = 2131363664;
	public final static int ksad_pre_form_card = 2131363665;
	public final static int ksad_preload_left_container = 2131363666;
	public final static int ksad_preload_right_container = 2131363667;
	public final static int ksad_preview_topbar_close = 2131363668;
	public final static int ksad_preview_topbar_progress = 2131363669;
	public final static int ksad_preview_topbar_reward_count = 2131363670;
	public final static int ksad_preview_topbar_reward_gift_icon = 2131363671;
	public final static int ksad_preview_topbar_reward_tips = 2131363672;
	public final static int ksad_preview_webview_container = 2131363673;
	public final static int ksad_product_price = 2131363674;
	public final static int ksad_progress_bar = 2131363675;
	public final static int ksad_progress_bg = 2131363676;
	public final static int ksad_push_ad_contaiber = 2131363677;
	public final static int ksad_recycler_container = 2131363678;
	public final static int ksad_recycler_view = 2131363679;
	/**
	 * The ksad_reward_ names form the largest block here, 124 values from 2131363680 to
	 * 2131363803. Sub-groups such as apk_info, jinniu, live_subscribe, order, origin_live, task
	 * and time_close_dialog each occupy their own contiguous slice within it.
	 */
	public final static int ksad_reward_apk_info_card_h5 = 2131363680;
	public final static int ksad_reward_apk_info_card_native_container = 2131363681;
	public final static int ksad_reward_apk_info_card_root = 2131363682;
	public final static int ksad_reward_apk_info_desc = 2131363683;
	/**
	 * ksad_reward_apk_info_desc_2 is 2131363684, one above ksad_reward_apk_info_desc, because the
	 * longer name sorts right after its prefix.
	 */
	public final static int ksad_reward_apk_info_desc_2 = 2131363684;
	public final static int ksad_reward_apk_info_icon = 2131363685;
	public final static int ksad_reward_apk_info_install_action = 2131363686;
	public final static int ksad_reward_apk_info_install_container = 2131363687;
	public final static int ksad_reward_apk_info_install_start = 2131363688;
	public final static int ksad_reward_apk_info_name = 2131363689;
	public final static int ksad_reward_apk_info_score = 2131363690;
	public final static int ksad_reward_apk_info_stub = 2131363691;
	public final static int ksad_reward_apk_info_tags = 2131363692;
	/**
	 * ksad_reward_app_download_btn comes after every ksad_reward_apk_info_ entry because "apk"
	 * sorts before "app", since k (107) is lower than p (112).
	 */
	public final static int ksad_reward_app_download_btn = 2131363693;
	public final static int ksad_reward_btn_for_live_cover = 2131363694;
	public final static int ksad_reward_close_extend_dialog_btn_continue = 2131363695;
	public final static int ksad_reward_close_extend_dialog_btn_deny = 2131363696;
	public final static int ksad_reward_close_extend_dialog_gift = 2131363697;
	public final static int ksad_reward_close_extend_dialog_play_time_tips = 2131363698;
	public final static int ksad_reward_deep_task_count_down = 2131363699;
	public final static int ksad_reward_deep_task_count_down_playend = 2131363700;
	public final static int ksad_reward_deep_task_sound_switch = 2131363701;
	public final static int ksad_reward_jinniu_btn_buy = 2131363702;
	public final static int ksad_reward_jinniu_card = 2131363703;
	public final static int ksad_reward_jinniu_coupon = 2131363704;
	public final static int ksad_reward_jinniu_coupon_layout = 2131363705;
	public final static int ksad_reward_jinniu_coupon_prefix = 2131363706;
	public final static int ksad_reward_jinniu_desc = 2131363707;
	public final static int ksad_reward_jinniu_dialog_btn_close = 2131363708;
	public final static int ksad_reward_jinniu_dialog_btn_continue = 2131363709;
	public final static int ksad_reward_jinniu_dialog_btn_deny = 2131363710;
	public final static int ksad_reward_jinniu_dialog_desc = 2131363711;
	public final static int ksad_reward_jinniu_dialog_detail = 2131363712;
	public final static int ksad_reward_jinniu_dialog_icon = 2131363713;
	public final static int ksad_reward_jinniu_dialog_play_time_tips = 2131363714;
	public final static int ksad_reward_jinniu_dialog_title = 2131363715;
	/**
	 * The ksad_reward_jinniu_end_ entries take eight values, 2131363716 to 2131363723.
	 * ksad_reward_jinniu_end_card_root directly follows ksad_reward_jinniu_end_card for the same
	 * prefix-sorting reason.
	 */
	public final static int ksad_reward_jinniu_end_btn_buy = 2131363716;
	public final static int ksad_reward_jinniu_end_btn_vide_detail = 2131363717;
	public final static int ksad_reward_jinniu_end_card = 2131363718;
	public final static int ksad_reward_jinniu_end_card_root = 2131363719;
	public final static int ksad_reward_jinniu_end_desc = 2131363720;
	public final static int ksad_reward_jinniu_end_icon = 2131363721;
	public final static int ksad_reward_jinniu_end_price = 2131363722;
	public final static int ksad_reward_jinniu_end_title = 2131363723;
	public final static int ksad_reward_jinniu_icon = 2131363724;
	public final static int ksad_reward_jinniu_light_sweep = 2131363725;
	public final static int ksad_reward_jinniu_price = 2131363726;
	public final static int ksad_reward_jinniu_price_layout = 2131363727;
	public final static int ksad_reward_jinniu_right_label = 2131363728;
	public final static int ksad_reward_jinniu_root = 2131363729;
	public final static int ksad_reward_jinniu_text_area = 2131363730;
	public final static int ksad_reward_jinniu_title = 2131363731;
	public final static int ksad_reward_land_page_open_colon = 2131363732;
	public final static int ksad_reward_land_page_open_desc = 2131363733;
	public final static int ksad_reward_land_page_open_minute = 2131363734;
	public final static int ksad_reward_land_page_open_second = 2131363735;
	public final static int ksad_reward_land_page_open_tip = 2131363736;
	public final static int ksad_reward_live_kwai_logo = 2131363737;
	public final static int ksad_reward_live_subscribe_badge = 2131363738;
	public final static int ksad_reward_live_subscribe_btn_follow = 2131363739;
	public final static int ksad_reward_live_subscribe_count = 2131363740;
	public final static int ksad_reward_live_subscribe_desc = 2131363741;
	public final static int ksad_reward_live_subscribe_follower_area = 2131363742;
	/**
	 * The three follower icons hold 2131363743, 2131363744 and 2131363745. For k from 1 to 3,
	 * follower_icon k equals 2131363742 + k.
	 */
	public final static int ksad_reward_live_subscribe_follower_icon1 = 2131363743;
	public final static int ksad_reward_live_subscribe_follower_icon2 = 2131363744;
	public final static int ksad_reward_live_subscribe_follower_icon3 = 2131363745;
	public final static int ksad_reward_live_subscribe_icon = 2131363746;
	public final static int ksad_reward_live_subscribe_kwai_logo = 2131363747;
	public final static int ksad_reward_live_subscribe_name = 2131363748;
	public final static int ksad_reward_live_subscribe_right = 2131363749;
	public final static int ksad_reward_live_subscribe_root = 2131363750;
	public final static int ksad_reward_live_subscribe_stub = 2131363751;
	public final static int ksad_reward_order_btn_buy = 2131363752;
	public final static int ksad_reward_order_card = 2131363753;
	public final static int ksad_reward_order_coupon = 2131363754;
	public final static int ksad_reward_order_coupon_list = 2131363755;
	public final static int ksad_reward_order_dialog_btn_close = 2131363756;
	public final static int ksad_reward_order_dialog_btn_deny = 2131363757;
	public final static int ksad_reward_order_dialog_btn_view_detail = 2131363758;
	public final static int ksad_reward_order_dialog_desc = 2131363759;
	public final static int ksad_reward_order_dialog_icon = 2131363760;
	public final static int ksad_reward_order_end_btn_buy = 2131363761;
	public final static int ksad_reward_order_end_btn_close = 2131363762;
	public final static int ksad_reward_order_end_card = 2131363763;
	public final static int ksad_reward_order_end_card_root = 2131363764;
	public final static int ksad_reward_order_end_desc = 2131363765;
	public final static int ksad_reward_order_end_icon = 2131363766;
	public final static int ksad_reward_order_end_price = 2131363767;
	public final static int ksad_reward_order_end_title = 2131363768;
	public final static int ksad_reward_order_icon = 2131363769;
	public final static int ksad_reward_order_kwai_logo = 2131363770;
	public final static int ksad_reward_order_price = 2131363771;
	public final static int ksad_reward_order_root = 2131363772;
	public final static int ksad_reward_order_text_area = 2131363773;
	public final static int ksad_reward_order_title = 2131363774;
	/**
	 * ksad_reward_origin_live_base1 comes before ksad_reward_origin_live_base_stub because the
	 * digit 1 (49) sorts below the underscore (95).
	 */
	public final static int ksad_reward_origin_live_base1 = 2131363775;
	public final static int ksad_reward_origin_live_base_stub = 2131363776;
	/**
	 * This end-page stub and its _landscape twin, 2131363777 and 2131363778, follow the same
	 * add-one pairing as the ksad_live_end_ names.
	 */
	public final static int ksad_reward_origin_live_end_page_stub = 2131363777;
	public final static int ksad_reward_origin_live_end_page_stub_landscape = 2131363778;
	public final static int ksad_reward_origin_live_relative = 2131363779;
	public final static int ksad_reward_origin_live_root = 2131363780;
	public final static int ksad_reward_origin_live_shop_stub = 2131363781;
	public final static int ksad_reward_play_layout = 2131363782;
	public final static int ksad_reward_preview_hand_slide = 2131363783;
	public final static int ksad_reward_preview_hand_slide_container = 2131363784;
	public final static int ksad_reward_preview_logo = 2131363785;
	public final static int ksad_reward_preview_topbar = 2131363786;
	public final static int ksad_reward_right_arrow = 2131363787;
	public final static int ksad_reward_task_dialog_abandon = 2131363788;
	public final static int ksad_reward_task_dialog_continue = 2131363789;
	public final static int ksad_reward_task_dialog_icon = 2131363790;
	public final static int ksad_reward_task_dialog_steps = 2131363791;
	public final static int ksad_reward_task_dialog_title = 2131363792;
	public final static int ksad_reward_task_step_item_icon = 2131363793;
	public final static int ksad_reward_task_step_item_icon_text = 2131363794;
	public final static int ksad_reward_task_step_item_text = 2131363795;
	/**
	 * ksad_reward_text_aera is spelled this way in its name, and that spelling is what places it
	 * after the task entries and before time_close. References must use the name exactly as
	 * declared.
	 */
	public final static int ksad_reward_text_aera = 2131363796;
	public final static int ksad_reward_time_close_dialog_btn_continue = 2131363797;
	public final static int ksad_reward_time_close_dialog_btn_deny = 2131363798;
	public final static int ksad_reward_time_close_dialog_desc = 2131363799;
	public final static int ksad_reward_time_close_dialog_detail = 2131363800;
	public final static int ksad_reward_time_close_dialog_icon = 2131363801;
	public final static int ksad_reward_time_close_dialog_play_time_tips = 2131363802;
	public final static int ksad_reward_time_close_dialog_title = 2131363803;
	public final static int ksad_right_area_webview = 2131363804;
	public final static int ksad_right_area_webview_container = 2131363805;
	public final static int ksad_right_close = 2131363806;
	public final static int ksad_right_slide = 2131363807;
	public final static int ksad_root_container = 2131363808;
	public final static int ksad_rotate_action = 2131363809;
	public final static int ksad_rotate_layout = 2131363810;
	public final static int ksad_rotate_root = 2131363811;
	public final static int ksad_rotate_text = 2131363812;
	public final static int ksad_rotate_view = 2131363813;
	/**
	 * Only the fifth and fourth score names are declared here. They sort as "fifth" then "fourth"
	 * because i (105) is lower than o (111), which gives them 2131363814 and 2131363815.
	 */
	public final static int ksad_score_fifth = 2131363814;
	public final static int ksad_score_fourth = 2131363815;
	public final static int ksad_second_confirm_cancle = 2131363816;
	public final static int ksad_second_confirm_content_view = 2131363817;
	public final static int ksad_second_confirm_ensure = 2131363818;
	public final static int ksad_second_confirm_root_view = 2131363819;
	/**
	 * The ksad_shake_ names take twelve consecutive values, 2131363820 to 2131363831, with the
	 * five ksad_shake_center_ entries grouped inside them at 2131363821 to 2131363826.
	 */
	public final static int ksad_shake_action = 2131363820;
	public final static int ksad_shake_center_circle_area = 2131363821;
	public final static int ksad_shake_center_circle_area_bg = 2131363822;
	public final static int ksad_shake_center_icon = 2131363823;
	public final static int ksad_shake_center_root = 2131363824;
	public final static int ksad_shake_center_sub_title = 2131363825;
	public final static int ksad_shake_center_title = 2131363826;
	public final static int ksad_shake_layout = 2131363827;
	public final static int ksad_shake_root = 2131363828;
	public final static int ksad_shake_text = 2131363829;
	public final static int ksad_shake_tips_label = 2131363830;
	public final static int ksad_shake_view = 2131363831;
	/**
	 * The ksad_skip_ names hold five values, 2131363832 to 2131363836. The four skip_view_ entries
	 * follow the single skip_icon.
	 */
	public final static int ksad_skip_icon = 2131363832;
	public final static int ksad_skip_view_area = 2131363833;
	public final static int ksad_skip_view_divider = 2131363834;
	public final static int ksad_skip_view_skip = 2131363835;
	public final static int ksad_skip_view_timer = 2131363836;
	public final static int ksad_slide_layout = 2131363837;
	public final static int ksad_space = 2131363838;
	/**
	 * The ksad_splash_ block runs to the end with 20 values, 2131363839 to 2131363858. Its
	 * sub-groups are actionbar, background, circle_skip, default and end_card, in that order.
	 */
	public final static int ksad_splash_actionbar_full_screen = 2131363839;
	public final static int ksad_splash_actionbar_native = 2131363840;
	public final static int ksad_splash_actionbar_native_root = 2131363841;
	public final static int ksad_splash_actionbar_native_stub = 2131363842;
	public final static int ksad_splash_actionbar_text = 2131363843;
	public final static int ksad_splash_background = 2131363844;
	public final static int ksad_splash_circle_skip_left_view = 2131363845;
	public final static int ksad_splash_circle_skip_right_view = 2131363846;
	public final static int ksad_splash_default_desc = 2131363847;
	public final static int ksad_splash_default_icon = 2131363848;
	public final static int ksad_splash_default_image_view = 2131363849;
	public final static int ksad_splash_default_image_view_container = 2131363850;
	public final static int ksad_splash_default_img = 2131363851;
	public final static int ksad_splash_default_tips = 2131363852;
	public final static int ksad_splash_default_title = 2131363853;
	public final static int ksad_splash_end_card_giftbox_view = 2131363854;
	public final static int ksad_splash_end_card_native_bg = 2131363855;
	public final static int ksad_splash_end_card_native_dialog_root = 2131363856;
	public final static int ksad_splash_end_card_native_root = 2131363857;
	/**
	 * This is the last and highest value, 2131363858, which is 2131363518 + 340. It sits 16119789
	 * below the int maximum of 2147483647, so every constant is a positive int with no overflow.
	 * To keep the run contiguous and the names ordered, a new name placed between existing ones
	 * would shift every later value by one. Callers compiled against the old values would then
	 * keep those old numbers until they are recompiled.
	 */
	public final static int ksad_splash_end_card_native_view = 2131363858;

}
