/*
 * Holds the module's view ids as int fields in two groups. The names from add_documents_llyt to
 * document_info have literal values. The names from doc_file_msg_cy to wx_import_loading_ly are
 * blank finals that the static block fills in. Both groups follow one sort order, so a value's
 * place in the sequence does not tell which group holds it. The class has no methods and no
 * mutable state; each field is only a key that has to equal the id compiled for the same name.
 */
package com.dranemex.module.docmanager;

/**
 * Maps each view id name in this module to its integer resource id. A name must match the
 * android:id in the layout XML exactly, including case and spelling, or findViewById finds nothing
 * and returns null. All values here share the high bytes 0x7F0A. In the usual Android layout, 0x7F
 * is the app package and 0x0A is the id type. Only the low 16 bits differ, so one type holds at
 * most 65536 entries.
 */
public final class R$id {
    /**
     * Worked example: 2131361887 minus 0x7F000000 (2130706432) leaves 655455, which is 0xA005F. So
     * the id is 0x7F0A005F, with entry index 0x5F (95). The value has to agree with the compiled
     * resource table; changing the number alone makes lookups hit a different view or none.
     */
    public static final int add_documents_llyt = 2131361887;
    /**
     * The ten names from add_documents_llyt (…887) to add_weixin_title (…896) have ten consecutive
     * values, because no other id name sorts between them.
     */
    public static final int add_storage_content = 2131361888;
    public static final int add_storage_document_llyt = 2131361889;
    public static final int add_storage_icon = 2131361890;
    public static final int add_storage_title = 2131361891;
    public static final int add_watermark_ly = 2131361892;
    public static final int add_weixin_content = 2131361893;
    public static final int add_weixin_document_llyt = 2131361894;
    public static final int add_weixin_icon = 2131361895;
    public static final int add_weixin_title = 2131361896;
    /**
     * Values rise as the names rise in sort order, capital letters before lowercase ones.
     * aiProgressCircle (…897) therefore sits between add_weixin_title and ai_analyze_pdf_tv.
     */
    public static final int aiProgressCircle = 2131361897;
    /**
     * ai_analyze_pdf_tv (…898) follows aiProgressCircle directly, and the ai_* names then climb by
     * one up to ai_pdf_summary_tv (…902).
     */
    public static final int ai_analyze_pdf_tv = 2131361898;
    public static final int ai_answer_question_tv = 2131361899;
    public static final int ai_func_cv = 2131361900;
    public static final int ai_func_llyt = 2131361901;
    public static final int ai_pdf_summary_tv = 2131361902;
    /**
     * The value jumps by 12 from ai_pdf_summary_tv (…902) to here (…914). Entries in that gap are
     * ids not listed in this class, so neighbouring values are not contiguous. Never derive one id
     * from another by arithmetic. The name is spelled "botton" and has to stay that way to match
     * its layout.
     */
    public static final int all_document_botton = 2131361914;
    /**
     * animationProcessing (…919) and animationProcessing_ly (…920) are adjacent. They sit five
     * above all_document_botton (…914), so four unlisted ids come between.
     */
    public static final int animationProcessing = 2131361919;
    public static final int animationProcessing_ly = 2131361920;
    /**
     * appBarLayout (…926) comes before app_bar (…928) because 'B' sorts before '_'. Its entry
     * index is 2131361926 minus 0x7F0A0000 (2131361792), which is 134 (0x86).
     */
    public static final int appBarLayout = 2131361926;
    public static final int app_bar = 2131361928;
    public static final int app_list_container = 2131361934;
    /**
     * appbar_layout and appBarLayout (…926) are separate ids with different values. A view tagged
     * with one is not found by the other.
     */
    public static final int appbar_layout = 2131361935;
    /**
     * attachmentButton (…943) and attachmentButtonSpace (…944) are adjacent because one name is
     * the other plus a suffix. They are still two ids, so the button and its spacer are looked up
     * separately.
     */
    public static final int attachmentButton = 2131361943;
    public static final int attachmentButtonSpace = 2131361944;
    public static final int auto_identify = 2131361951;
    /**
     * back_iv (…954) and back_tv (…957) differ only in the suffix. iv_back, much later at …3196,
     * is a third id that uses the same words in another order.
     */
    public static final int back_iv = 2131361954;
    public static final int back_tv = 2131361957;
    public static final int big_file_introduce_close_iv = 2131361976;
    public static final int big_file_introduce_container = 2131361977;
    public static final int big_file_introduce_top_iv = 2131361978;
    public static final int big_pdf_to_docx_cv = 2131361980;
    /**
     * bottomLayout, bottomPanel and bottomSheet take three consecutive values (…989 to …991). The
     * underscore names start six higher, at bottom_function_container (…997).
     */
    public static final int bottomLayout = 2131361989;
    public static final int bottomPanel = 2131361990;
    public static final int bottomSheet = 2131361991;
    public static final int bottom_function_container = 2131361997;
    public static final int bottom_function_layout = 2131361999;
    public static final int bottom_layout = 2131362000;
    public static final int bottom_line_layout = 2131362001;
    /**
     * bottom_share_Button keeps a capital B, and id names are case-sensitive, so
     * bottom_share_button would be another name. It still sorts before bottom_share_llyt (…005)
     * because 'B' precedes 'l'.
     */
    public static final int bottom_share_Button = 2131362004;
    public static final int bottom_share_llyt = 2131362005;
    /**
     * bottom_sheet and bottomSheet (…991) are distinct ids. The same applies to bottom_layout and
     * bottomLayout (…989).
     */
    public static final int bottom_sheet = 2131362006;
    public static final int browser_icon = 2131362013;
    public static final int browser_title = 2131362014;
    /**
     * btnClose (…029) and btn_close (…045) are separate ids 16 apart, and so are btn_cancel (…039)
     * and cancel_button (…092). Code that asks for one name of a pair does not find a view tagged
     * with the other.
     */
    public static final int btnClose = 2131362029;
    public static final int btnNo = 2131362030;
    public static final int btnRetry = 2131362031;
    public static final int btnRetryMain = 2131362032;
    public static final int btnShare = 2131362033;
    public static final int btnYes = 2131362034;
    public static final int btn_background = 2131362037;
    public static final int btn_cancel = 2131362039;
    public static final int btn_clear = 2131362044;
    public static final int btn_close = 2131362045;
    public static final int btn_confirm = 2131362047;
    public static final int btn_know = 2131362054;
    public static final int btn_reset = 2131362062;
    public static final int btn_save = 2131362064;
    public static final int bubble = 2131362069;
    public static final int bubble_layout = 2131362070;
    public static final int bubble_loading = 2131362071;
    /**
     * cameraPreviewContainer (…083) precedes camera_permission_btn (…084). Capital 'P' sorts
     * before '_', and '_' sorts before lowercase letters, the same order the other mixed-case
     * names here follow.
     */
    public static final int cameraPreviewContainer = 2131362083;
    public static final int camera_permission_btn = 2131362084;
    public static final int camera_permission_content_tv = 2131362085;
    public static final int camera_permission_llyt = 2131362086;
    public static final int camera_permission_title_tv = 2131362087;
    public static final int camera_toast_tv = 2131362090;
    /**
     * From cancel_button (…092) to center_layout (…143) the value jumps by 51, so 50 entries of
     * the id type lie between them with no field here.
     */
    public static final int cancel_button = 2131362092;
    public static final int center_layout = 2131362143;
    public static final int chat_file_close_iv = 2131362151;
    public static final int chat_file_iv = 2131362152;
    public static final int chat_file_msg = 2131362153;
    public static final int chat_history_iv = 2131362154;
    public static final int chat_import_file_ly = 2131362155;
    public static final int chat_input_ly = 2131362156;
    public static final int chat_plus_iv = 2131362157;
    public static final int clear_iv = 2131362226;
    /**
     * comPDFView (…247) sorts before com_pdf_edit_bottom_layout (…248) because uppercase 'P' comes
     * before '_'; the words match, but the ids are unrelated.
     */
    public static final int comPDFView = 2131362247;
    public static final int com_pdf_edit_bottom_layout = 2131362248;
    public static final int com_pdf_search_iv = 2131362249;
    public static final int contact_customer_service_ly = 2131362259;
    public static final int contact_customer_service_tv1 = 2131362260;
    public static final int contact_customer_service_tv2 = 2131362261;
    public static final int continue_add_photo_ly = 2131362268;
    /**
     * convertAnimation and convert_animation (…271) are two ids. Swapping them makes the lookup
     * miss.
     */
    public static final int convertAnimation = 2131362270;
    public static final int convert_animation = 2131362271;
    public static final int convert_completed_tv = 2131362272;
    public static final int convert_doc_bottom_function_layout = 2131362273;
    public static final int convert_fail_ly = 2131362274;
    public static final int convert_fail_tv = 2131362275;
    public static final int convert_image_layout = 2131362276;
    public static final int convert_loading_layout = 2131362277;
    public static final int convert_ppt_layout = 2131362278;
    public static final int convert_to_document_button = 2131362279;
    public static final int convert_to_document_iv = 2131362280;
    public static final int convert_to_document_tv = 2131362281;
    public static final int convert_word_layout = 2131362282;
    public static final int copy_iv = 2131362285;
    /**
     * crop (…292) leaves …293 to an unlisted id. The 23 names from crop_add_pic_iv (…294) to
     * crop_scaning (…316) then climb by exactly one each.
     */
    public static final int crop = 2131362292;
    public static final int crop_add_pic_iv = 2131362294;
    public static final int crop_all_ly = 2131362295;
    public static final int crop_all_ly_img = 2131362296;
    public static final int crop_all_ly_text = 2131362297;
    public static final int crop_auto_ly = 2131362298;
    public static final int crop_auto_ly_img = 2131362299;
    public static final int crop_auto_ly_text = 2131362300;
    public static final int crop_bartitle_tv = 2131362301;
    public static final int crop_bottom_function_container = 2131362302;
    public static final int crop_bottom_function_layout = 2131362303;
    public static final int crop_filter_auto_ly_text = 2131362304;
    public static final int crop_filter_bottom_function_container = 2131362305;
    public static final int crop_filter_container = 2131362306;
    public static final int crop_filtered = 2131362307;
    public static final int crop_left_iv = 2131362308;
    public static final int crop_left_ly = 2131362309;
    public static final int crop_left_tv = 2131362310;
    public static final int crop_pic_container = 2131362311;
    public static final int crop_right_iv = 2131362312;
    public static final int crop_right_ly = 2131362313;
    public static final int crop_right_tv = 2131362314;
    public static final int crop_rotation_ly = 2131362315;
    /**
     * The name is spelled "scaning" with one n and must stay so to match its layout.
     */
    public static final int crop_scaning = 2131362316;
    public static final int default_top_title_layout = 2131362332;
    public static final int deleteIcon = 2131362336;
    public static final int deleteImg = 2131362337;
    public static final int delete_current_iv = 2131362338;
    public static final int delete_img_img = 2131362339;
    public static final int delete_img_ly = 2131362340;
    public static final int delete_img_text = 2131362341;
    public static final int detail_bartitle_tv = 2131362355;
    public static final int detail_convert_pdf_iv = 2131362356;
    public static final int detail_convert_pdf_ly = 2131362357;
    public static final int detail_convert_pdf_tv = 2131362358;
    public static final int direction_icon = 2131362364;
    public static final int direction_switch = 2131362365;
    /**
     * doc_big_pdf_ly (…374) is the last literal before the sequence goes on in the static block
     * with doc_file_msg_cy (…375). So two ids next to each other in value can behave differently
     * at compile time.
     */
    public static final int doc_big_pdf_ly = 2131362374;
    /**
     * These fields have literal initializers, so they are compile-time constants and javac copies
     * the value into every class that reads them. If a value changes, callers compiled earlier
     * keep the old number until they are rebuilt.
     */
    public static final int document_info = 2131362393;

    /**
     * Each blank final here must be assigned exactly once in the static block; a missing or second
     * assignment is a compile error. None is a constant expression, so none can serve as a switch
     * case label or as an annotation value, and callers compare them with if/else. The literal
     * fields above have no such limit.
     */
    public static final int doc_file_msg_cy, doc_scan_cv, doc_tools_03_ly, doc_tools_close_up_ly,
            document_big_file_tv, document_category_iv, document_category_rlyt, document_convert_ly,
            document_delete_ly, document_empty_content_ly, document_empty_title_ly, document_export_ly,
            document_info_ly, document_name, document_name_ly, document_preview_frly,
            document_preview_image, document_print_ly, document_rename_ly, document_search_title_iv,
            document_tabLayout, document_type, document_type_icon, document_viewPager,
            document_view_pager, draft_logo_tv, drawer_content, drawer_dim_background,
            drawer_top_function, edit_centerc_iv, edit_guide_msg_cy, edit_guide_tv, edit_select_pic_ly,
            edit_select_text_ly, emptyFolderText, emptyStateLayout, empty_add_bottom, empty_add_bottom_iv,
            empty_state_container, empty_state_image, empty_state_scroll_view, empty_subtitle,
            empty_title, en_language, et_rename, et_watermark, expandedContent, exportButton,
            export_as_image, export_as_pdf, export_as_word, export_back_iv, export_button,
            export_doc_bottom_function_layout, export_docx_ly, export_image_to_doc_bottom_function_layout,
            export_one__doc_bottom_function_layout, export_pdf_ly, export_title_tv,
            export_word_ppt_bottom_layout, features_container, file_layout, file_name, file_type,
            filter_add_watermark_tv, filter_bartitle_tv, filter_docx_ly, filter_ocr_ly, filter_pdf_ly,
            filter_remake_tv, filter_sort_btn_layout, filter_toolbar_back_rlyt, filter_toolbar_rlyt,
            filter_watermark_ly, first_item_extra_layout, flash, fragmentContainer, free_convert_desc,
            free_convert_title, head_title, headerLayout, header_title, icon_invoice_source, image,
            imageOverlay, imageView, image_count_text, image_documents_view, image_icon, importButton,
            import_doc_container, import_document_ly, import_gallery_ly, import_pdf_ly, import_pic_ly,
            indicator_container, indicator_ry, input, inputContainer, inputContainerCy,
            inputFileContainerCy, input_view_line, invoice_print_recyclerview,
            invoice_source_description, invoice_source_title, ivBoundingBox, ivCloseDialog, ivFeature,
            ivFileIcon, ivHeader, ivIcon, ivThumbnail, iv_arrow_left, iv_arrow_right, iv_back,
            iv_ocr_arrow, iv_switch_image, iv_vip_crown, language_back, language_rlyt,
            layout_four_per_page, layout_one_per_page, layout_two_per_page, left_card, left_tab_line,
            left_tab_title, line_bottom, line_top, list, loading, loading_animationView,
            loading_progress_animation, main_top_title_relativeLayout, messageInput, messageSendButton,
            messageText, messageTime, messagesList, mikeButton, more_func_cv, more_func_icon,
            more_func_title, mtvHomeFeatureTitle, multi_gallery_iv, multi_gallery_num,
            multi_gallery_rlyt, multi_image_back, multi_image_recyclerView, multi_image_view_iv,
            multi_image_view_setting_ly, multi_image_view_tv, multi_tips_iv, multi_tips_tv,
            multi_top_title_cy, my_document_frame_contains, my_document_search_btn,
            my_document_search_btn_layout, my_documents_empty, my_documents_empty_cy,
            my_documents_empty_msg, my_documents_empty_tips, my_documents_recyclerview, nestScrollview,
            networkErrorLayout, networkErrorLayoutMain, next, nextPage, next_confirm_ly, next_ly,
            next_save_ly, night_mode_card, night_mode_icon, night_mode_switch,
            no_convert_document_empty_cy, no_document_empty_cy, no_local_document_empty_cy,
            no_network_toast_tv, no_recent_document_empty_cy, ocr_image_view, ocr_result_text,
            office_documents_view, optionText, options_button, out_line_title, overlayView, overlay_view,
            page_count_tv, paper_desc, paper_erase_cv, password_input, pathTextView, pdfView, pdfView_sv,
            pdf_documents_page_view, pdf_documents_recyclerview, pdf_documents_view,
            pdf_documents_view_cy, pdf_edit_cv, pdf_edit_ly, pdf_icon, pdf_merge_conslayout,
            pdf_merge_print_cv, pdf_merge_sure_tv, pdf_merge_tip_tv, pdf_outline_ly, pdf_reading_cv,
            pdf_save_bottom_function_layout, pdf_thumbnail_title_tv, pdf_to_docx_cv, pdf_to_pic_cv,
            pdf_to_ppt_cv, pdf_toolbar_rlyt, pdf_view_setting_ly, pdfdetail_bartitle_tly,
            pdfdetail_bartitle_tv, pdfdetail_toolbar_back_rlyt, pdfdetail_toolbar_rlyt, percentageText,
            photoView, pic_num_tv, pic_to_doc_cv, pic_to_docx_cv, pic_to_pdf_cv, pic_to_trans_cv,
            pic_to_word_container, pic_trans_cv, picture_cropped, picture_cropping, picture_watermark,
            ppt_to_pdf_cv, prev, prev_next_ly, previewViewPager, preview_image, previousPage,
            printButton, printModeGroup, print_cv, print_iv, print_pdf_img, print_pdf_iv, print_pdf_ly,
            print_pdf_tv, print_title, processingIndicator, processingIndicator_cy, progressBar,
            progressText, public_toolbar_back, public_toolbar_rl, public_toolbar_rlyt,
            public_toolbar_title, public_toolbar_view, qq_browser_container, recent_search_layout,
            recent_search_rv, recent_search_title, recyclerView, recycler_view, regenerate_iv,
            regenerate_layout, rename_img, rename_input, rename_tv, replace_image_tv, retry_button,
            right_bottom_card, right_icons_container, right_tab_edit_word_msg, right_tab_line,
            right_tab_title, right_text_ly, right_top_card, root_view, rvQuickShare, rvShareApps, save,
            scan_camera_container, scan_main_button, scan_photo_bottom_cy, scan_photo_layout_cy,
            scan_progress_animation, scrollViewText, scroll_direction_card, scrollable_content,
            scrollable_content_cy, search_btn, search_btn_layout, search_documents_empty,
            search_documents_empty_cy, search_edit_close, search_edit_text, search_et,
            search_initial_icon, search_initial_state_cy, search_initial_text,
            search_input_container_cy, search_iv, search_keyword, search_results_rv,
            select_album_container, select_toolbar_back_rlyt, select_top_title_layout, selected_bg,
            sendButton, sendButtonSpace, share_button, shut, single_filter_container, sort_btn,
            sort_image_img, sort_image_ly, sort_image_text, sort_img_finish_tv, stop_iv, stop_layout,
            storage_Permission_guide_cy, storage_documents_empty_cy, suggestion_layout, sv_camera,
            swipeRefreshLayout, switch_edit_model_iv, tabLayout, tab_indicator_cy, take_photo_ly, text1,
            text2, text3, text_all, text_conversion_status, text_convert_status, text_export_docx_ly,
            text_export_image_ly, text_export_ocr_ly, text_export_pdf_ly, text_export_pdf_tv,
            text_export_share_ly, text_extration_cv, text_file_name, text_image, text_language,
            text_merge_pdf_image, text_merge_pdf_ly, text_merge_pdf_tv, text_name_asc, text_name_desc,
            text_ocr_copy_ly, text_pdf, text_ppt, text_recent, text_rename_image_ly, text_size_asc,
            text_size_desc, text_word, thumbnail_iv, title, title_back_iv, title_tv, tool_pdf_anim,
            tool_pdf_docx_anim, tool_pdf_docx_tip, toolbar, toolbar_banner, toolbar_layout, topLayout,
            top_Redo_iv, top_Undo_iv, top_drawer_layout, top_function_rlyt, top_header_line,
            top_outline_iv, top_text_style_iv, top_title_layout, top_viewer_iv, tvCounter, tvFileSize,
            tvFileTypeMessage, tvFollow_up_msg, tvName, tvNoShareTargets, tvNumber, tvSubtitle, tvTab,
            tvTimestamp, tvTitle, tvUserQuestion, tv_all_seletc, tv_arrow, tv_bottomsheet, tv_close,
            tv_hide_image, tv_left_language, tv_right_language, tv_select_info,
            two_page_covert_bottom_function_layout, unzip_file_cv, unzip_folder_cy, viewPager,
            view_button, vipButton, weixin_icon, weixin_title, wifi_main_right_vip, word_icon,
            word_to_pdf_cv, wps_container, wps_icon, wps_title, wx_import_loading, wx_import_loading_ly;

    static {
        // These fields get their values in the static initializer rather than from literal
        // initializers. They are not constant expressions, so readers fetch them when this class
        // is initialized instead of having them inlined. They continue the same name order and
        // numbering as the fields above; doc_file_msg_cy (…375) falls before document_info (…393).
        doc_file_msg_cy = 2131362375;
        // From doc_scan_cv (…376) to doc_tools_03_ly (…382) five values are skipped, held by ids
        // not listed in this class.
        doc_scan_cv = 2131362376;
        doc_tools_03_ly = 2131362382;
        doc_tools_close_up_ly = 2131362384;
        document_big_file_tv = 2131362385;
        document_category_iv = 2131362386;
        document_category_rlyt = 2131362387;
        document_convert_ly = 2131362388;
        document_delete_ly = 2131362389;
        document_empty_content_ly = 2131362390;
        document_empty_title_ly = 2131362391;
        document_export_ly = 2131362392;
        // document_info_ly (…394) is one above document_info (…393). Yet document_info is an
        // inlined constant from the first group, while this one is read when the class is
        // initialized.
        document_info_ly = 2131362394;
        // document_name (…396) skips …395. From here the names climb by one up to
        // document_viewPager (…406).
        document_name = 2131362396;
        document_name_ly = 2131362397;
        document_preview_frly = 2131362398;
        document_preview_image = 2131362399;
        document_print_ly = 2131362400;
        document_rename_ly = 2131362401;
        document_search_title_iv = 2131362402;
        document_tabLayout = 2131362403;
        document_type = 2131362404;
        document_type_icon = 2131362405;
        document_viewPager = 2131362406;
        // document_view_pager and document_viewPager (…406) are two different ids. viewPager
        // (…522) is a third.
        document_view_pager = 2131362407;
        draft_logo_tv = 2131362413;
        drawer_content = 2131362422;
        drawer_dim_background = 2131362423;
        drawer_top_function = 2131362424;
        // The name is spelled "centerc" and must match its layout that way. Its value is 212 above
        // drawer_top_function (…424); 2131362636 minus 2131361792 gives entry index 844.
        edit_centerc_iv = 2131362636;
        edit_guide_msg_cy = 2131362644;
        edit_guide_tv = 2131362645;
        edit_select_pic_ly = 2131362653;
        edit_select_text_ly = 2131362654;
        // emptyFolderText (…661) and emptyStateLayout (…662) sort ahead of empty_add_bottom (…664)
        // by the capital-first rule; …663 between them is an unlisted id.
        emptyFolderText = 2131362661;
        emptyStateLayout = 2131362662;
        empty_add_bottom = 2131362664;
        empty_add_bottom_iv = 2131362665;
        empty_state_container = 2131362666;
        empty_state_image = 2131362667;
        empty_state_scroll_view = 2131362668;
        empty_subtitle = 2131362669;
        empty_title = 2131362670;
        en_language = 2131362671;
        et_rename = 2131362693;
        et_watermark = 2131362701;
        expandedContent = 2131362752;
        // exportButton (…754) and export_button (…759) are distinct ids. The capital 'B' form
        // sorts first, and export_as_image, export_as_pdf, export_as_word and export_back_iv fill
        // the four values between.
        exportButton = 2131362754;
        export_as_image = 2131362755;
        export_as_pdf = 2131362756;
        export_as_word = 2131362757;
        export_back_iv = 2131362758;
        export_button = 2131362759;
        export_doc_bottom_function_layout = 2131362760;
        export_docx_ly = 2131362761;
        export_image_to_doc_bottom_function_layout = 2131362762;
        // The double underscore in export_one__doc_bottom_function_layout is part of the name;
        // with a single underscore it would be another name.
        export_one__doc_bottom_function_layout = 2131362763;
        export_pdf_ly = 2131362764;
        export_title_tv = 2131362765;
        export_word_ppt_bottom_layout = 2131362766;
        features_container = 2131362773;
        file_layout = 2131362778;
        file_name = 2131362779;
        file_type = 2131362780;
        filter_add_watermark_tv = 2131362791;
        filter_bartitle_tv = 2131362792;
        filter_docx_ly = 2131362794;
        filter_ocr_ly = 2131362798;
        filter_pdf_ly = 2131362799;
        filter_remake_tv = 2131362800;
        filter_sort_btn_layout = 2131362801;
        filter_toolbar_back_rlyt = 2131362802;
        filter_toolbar_rlyt = 2131362803;
        filter_watermark_ly = 2131362804;
        first_item_extra_layout = 2131362811;
        flash = 2131362836;
        fragmentContainer = 2131362853;
        free_convert_desc = 2131362978;
        free_convert_title = 2131362979;
        head_title = 2131363049;
        headerLayout = 2131363050;
        header_title = 2131363052;
        icon_invoice_source = 2131363070;
        // image (…107), imageOverlay (…108) and imageView (…110) come before image_count_text
        // (…113) because capitals sort before '_'. image_icon (…116) and ivIcon (…171) are
        // separate ids again.
        image = 2131363107;
        imageOverlay = 2131363108;
        imageView = 2131363110;
        image_count_text = 2131363113;
        image_documents_view = 2131363114;
        image_icon = 2131363116;
        importButton = 2131363128;
        import_doc_container = 2131363129;
        import_document_ly = 2131363130;
        import_gallery_ly = 2131363131;
        import_pdf_ly = 2131363132;
        import_pic_ly = 2131363133;
        indicator_container = 2131363139;
        indicator_ry = 2131363140;
        input = 2131363145;
        inputContainer = 2131363146;
        inputContainerCy = 2131363147;
        inputFileContainerCy = 2131363148;
        input_view_line = 2131363149;
        invoice_print_recyclerview = 2131363152;
        invoice_source_description = 2131363153;
        invoice_source_title = 2131363154;
        ivBoundingBox = 2131363166;
        ivCloseDialog = 2131363167;
        ivFeature = 2131363168;
        ivFileIcon = 2131363169;
        ivHeader = 2131363170;
        ivIcon = 2131363171;
        ivThumbnail = 2131363173;
        iv_arrow_left = 2131363194;
        iv_arrow_right = 2131363195;
        // iv_back (…196) and back_iv (2131361954) are two ids; a layout that uses one cannot be
        // reached through the other.
        iv_back = 2131363196;
        iv_ocr_arrow = 2131363266;
        iv_switch_image = 2131363324;
        iv_vip_crown = 2131363350;
        // language_back (…966) is 616 above iv_vip_crown (…350), the largest step between
        // neighbouring values in this class. Its entry index is 2131363966 minus 2131361792, which
        // is 2174.
        language_back = 2131363966;
        language_rlyt = 2131363967;
        layout_four_per_page = 2131363974;
        layout_one_per_page = 2131363976;
        layout_two_per_page = 2131363981;
        left_card = 2131363985;
        left_tab_line = 2131363987;
        left_tab_title = 2131363988;
        line_bottom = 2131363997;
        line_top = 2131364000;
        list = 2131364003;
        loading = 2131364053;
        loading_animationView = 2131364054;
        loading_progress_animation = 2131364057;
        main_top_title_relativeLayout = 2131364138;
        messageInput = 2131364169;
        messageSendButton = 2131364170;
        messageText = 2131364171;
        messageTime = 2131364172;
        messagesList = 2131364175;
        mikeButton = 2131364177;
        more_func_cv = 2131364189;
        more_func_icon = 2131364190;
        more_func_title = 2131364192;
        mtvHomeFeatureTitle = 2131364219;
        multi_gallery_iv = 2131364220;
        multi_gallery_num = 2131364221;
        multi_gallery_rlyt = 2131364222;
        multi_image_back = 2131364223;
        multi_image_recyclerView = 2131364224;
        multi_image_view_iv = 2131364225;
        multi_image_view_setting_ly = 2131364226;
        multi_image_view_tv = 2131364227;
        multi_tips_iv = 2131364231;
        multi_tips_tv = 2131364232;
        multi_top_title_cy = 2131364233;
        my_document_frame_contains = 2131364236;
        my_document_search_btn = 2131364237;
        my_document_search_btn_layout = 2131364238;
        my_documents_empty = 2131364239;
        my_documents_empty_cy = 2131364240;
        my_documents_empty_msg = 2131364241;
        my_documents_empty_tips = 2131364242;
        my_documents_recyclerview = 2131364243;
        // nestScrollview, networkErrorLayout and networkErrorLayoutMain hold three consecutive
        // values (…256 to …258); the Main suffix makes a third, separate id.
        nestScrollview = 2131364256;
        networkErrorLayout = 2131364257;
        networkErrorLayoutMain = 2131364258;
        // next (…262), nextPage (…263) and next_confirm_ly (…264) show the
        // capital-before-underscore order again. nextPage and previousPage (…528) are ids apart
        // from next and prev (…521).
        next = 2131364262;
        nextPage = 2131364263;
        next_confirm_ly = 2131364264;
        next_ly = 2131364265;
        next_save_ly = 2131364266;
        night_mode_card = 2131364268;
        night_mode_icon = 2131364269;
        night_mode_switch = 2131364270;
        no_convert_document_empty_cy = 2131364275;
        no_document_empty_cy = 2131364280;
        no_local_document_empty_cy = 2131364281;
        no_network_toast_tv = 2131364282;
        no_recent_document_empty_cy = 2131364283;
        ocr_image_view = 2131364291;
        ocr_result_text = 2131364292;
        office_documents_view = 2131364294;
        optionText = 2131364303;
        options_button = 2131364304;
        out_line_title = 2131364306;
        overlayView = 2131364311;
        // overlay_view and overlayView (…311) are distinct ids.
        overlay_view = 2131364312;
        page_count_tv = 2131364317;
        paper_desc = 2131364319;
        paper_erase_cv = 2131364320;
        password_input = 2131364328;
        pathTextView = 2131364333;
        pdfView = 2131364342;
        pdfView_sv = 2131364343;
        pdf_documents_page_view = 2131364345;
        pdf_documents_recyclerview = 2131364346;
        pdf_documents_view = 2131364347;
        pdf_documents_view_cy = 2131364348;
        pdf_edit_cv = 2131364349;
        pdf_edit_ly = 2131364351;
        pdf_icon = 2131364353;
        pdf_merge_conslayout = 2131364354;
        pdf_merge_print_cv = 2131364355;
        pdf_merge_sure_tv = 2131364358;
        pdf_merge_tip_tv = 2131364359;
        pdf_outline_ly = 2131364360;
        pdf_reading_cv = 2131364361;
        pdf_save_bottom_function_layout = 2131364365;
        pdf_thumbnail_title_tv = 2131364366;
        pdf_to_docx_cv = 2131364367;
        pdf_to_pic_cv = 2131364368;
        pdf_to_ppt_cv = 2131364369;
        pdf_toolbar_rlyt = 2131364372;
        pdf_view_setting_ly = 2131364374;
        // pdfdetail_bartitle_tly (…375) and pdfdetail_bartitle_tv (…376) differ only in "tly"
        // against "tv". Both names stay as written, and their values differ by one.
        pdfdetail_bartitle_tly = 2131364375;
        pdfdetail_bartitle_tv = 2131364376;
        pdfdetail_toolbar_back_rlyt = 2131364377;
        pdfdetail_toolbar_rlyt = 2131364378;
        percentageText = 2131364382;
        photoView = 2131364395;
        pic_num_tv = 2131364453;
        pic_to_doc_cv = 2131364489;
        pic_to_docx_cv = 2131364492;
        pic_to_pdf_cv = 2131364493;
        pic_to_trans_cv = 2131364494;
        pic_to_word_container = 2131364495;
        pic_trans_cv = 2131364496;
        picture_cropped = 2131364512;
        picture_cropping = 2131364513;
        picture_watermark = 2131364514;
        ppt_to_pdf_cv = 2131364518;
        // prev (…521), prev_next_ly (…522), previewViewPager (…523) and preview_image (…524)
        // follow byte order: '_' sorts before 'i', and 'V' sorts before '_'. previousPage (…528)
        // comes after, with three unlisted values between.
        prev = 2131364521;
        prev_next_ly = 2131364522;
        previewViewPager = 2131364523;
        preview_image = 2131364524;
        previousPage = 2131364528;
        printButton = 2131364533;
        printModeGroup = 2131364534;
        print_cv = 2131364535;
        print_iv = 2131364538;
        print_pdf_img = 2131364539;
        print_pdf_iv = 2131364540;
        print_pdf_ly = 2131364541;
        print_pdf_tv = 2131364542;
        print_title = 2131364543;
        processingIndicator = 2131364546;
        processingIndicator_cy = 2131364547;
        progressBar = 2131364549;
        progressText = 2131364551;
        public_toolbar_back = 2131364571;
        public_toolbar_rl = 2131364573;
        public_toolbar_rlyt = 2131364574;
        public_toolbar_title = 2131364575;
        public_toolbar_view = 2131364576;
        qq_browser_container = 2131364584;
        recent_search_layout = 2131364633;
        recent_search_rv = 2131364634;
        recent_search_title = 2131364635;
        recyclerView = 2131364649;
        // recycler_view and recyclerView (…649) are distinct ids. They are separate from the many
        // more specific *_recyclerview names.
        recycler_view = 2131364651;
        regenerate_iv = 2131364654;
        regenerate_layout = 2131364655;
        rename_img = 2131364656;
        rename_input = 2131364657;
        rename_tv = 2131364658;
        replace_image_tv = 2131364661;
        retry_button = 2131364670;
        right_bottom_card = 2131364683;
        right_icons_container = 2131364688;
        right_tab_edit_word_msg = 2131364691;
        right_tab_line = 2131364692;
        right_tab_title = 2131364693;
        right_text_ly = 2131364694;
        right_top_card = 2131364696;
        root_view = 2131364733;
        rvQuickShare = 2131364748;
        rvShareApps = 2131364749;
        save = 2131364772;
        scan_camera_container = 2131364784;
        scan_main_button = 2131364789;
        scan_photo_bottom_cy = 2131364790;
        scan_photo_layout_cy = 2131364791;
        scan_progress_animation = 2131364792;
        scrollViewText = 2131364799;
        scroll_direction_card = 2131364800;
        scrollable_content = 2131364803;
        scrollable_content_cy = 2131364804;
        search_btn = 2131364814;
        search_btn_layout = 2131364815;
        search_documents_empty = 2131364818;
        search_documents_empty_cy = 2131364819;
        search_edit_close = 2131364820;
        // search_edit_text (…822) and search_et (…823) are separate names for separate ids, as are
        // search_btn (…814) and my_document_search_btn (…4237).
        search_edit_text = 2131364822;
        search_et = 2131364823;
        search_initial_icon = 2131364825;
        search_initial_state_cy = 2131364826;
        search_initial_text = 2131364827;
        search_input_container_cy = 2131364828;
        search_iv = 2131364829;
        search_keyword = 2131364830;
        search_results_rv = 2131364833;
        select_album_container = 2131364855;
        select_toolbar_back_rlyt = 2131364865;
        select_top_title_layout = 2131364866;
        selected_bg = 2131364868;
        // sendButton (…872) and messageSendButton (…4170) are two ids, and sendButtonSpace (…873)
        // is a third, next to sendButton only because of the sort.
        sendButton = 2131364872;
        sendButtonSpace = 2131364873;
        share_button = 2131364876;
        shut = 2131364885;
        single_filter_container = 2131364891;
        sort_btn = 2131364910;
        sort_image_img = 2131364911;
        sort_image_ly = 2131364912;
        sort_image_text = 2131364913;
        sort_img_finish_tv = 2131364914;
        stop_iv = 2131364980;
        stop_layout = 2131364981;
        // storage_Permission_guide_cy keeps its capital P, so it sorts before
        // storage_documents_empty_cy (…984); …983 between them belongs to an unlisted id.
        storage_Permission_guide_cy = 2131364982;
        storage_documents_empty_cy = 2131364984;
        suggestion_layout = 2131364995;
        sv_camera = 2131364998;
        swipeRefreshLayout = 2131365013;
        switch_edit_model_iv = 2131365014;
        tabLayout = 2131365022;
        tab_indicator_cy = 2131365025;
        take_photo_ly = 2131365043;
        // text1, text2 and text3 hold three consecutive values (…048 to …050), but each is its own
        // id, so a layout that declares only some of them leaves the others unfound.
        text1 = 2131365048;
        text2 = 2131365049;
        text3 = 2131365050;
        text_all = 2131365057;
        text_conversion_status = 2131365059;
        text_convert_status = 2131365060;
        text_export_docx_ly = 2131365061;
        text_export_image_ly = 2131365062;
        text_export_ocr_ly = 2131365063;
        text_export_pdf_ly = 2131365064;
        text_export_pdf_tv = 2131365065;
        text_export_share_ly = 2131365066;
        // The name is spelled "extration" and must match the layout attribute as written.
        text_extration_cv = 2131365067;
        text_file_name = 2131365072;
        text_image = 2131365074;
        text_language = 2131365078;
        text_merge_pdf_image = 2131365079;
        text_merge_pdf_ly = 2131365080;
        text_merge_pdf_tv = 2131365081;
        text_name_asc = 2131365082;
        text_name_desc = 2131365083;
        text_ocr_copy_ly = 2131365084;
        text_pdf = 2131365085;
        text_ppt = 2131365086;
        text_recent = 2131365087;
        text_rename_image_ly = 2131365088;
        text_size_asc = 2131365089;
        text_size_desc = 2131365090;
        text_word = 2131365092;
        thumbnail_iv = 2131365100;
        // title (…113), title_back_iv (…118), title_tv (…123), tvTitle (…211), head_title and
        // header_title are six separate ids; asking for one never reaches a view tagged with
        // another.
        title = 2131365113;
        title_back_iv = 2131365118;
        title_tv = 2131365123;
        tool_pdf_anim = 2131365130;
        tool_pdf_docx_anim = 2131365131;
        tool_pdf_docx_tip = 2131365133;
        toolbar = 2131365144;
        toolbar_banner = 2131365145;
        toolbar_layout = 2131365146;
        topLayout = 2131365151;
        // top_Redo_iv (…154) and top_Undo_iv (…155) sort ahead of top_drawer_layout (…158) because
        // their capitals precede lowercase letters; the case is part of each name.
        top_Redo_iv = 2131365154;
        top_Undo_iv = 2131365155;
        top_drawer_layout = 2131365158;
        top_function_rlyt = 2131365160;
        top_header_line = 2131365161;
        top_outline_iv = 2131365163;
        top_text_style_iv = 2131365164;
        top_title_layout = 2131365165;
        top_viewer_iv = 2131365167;
        tvCounter = 2131365197;
        tvFileSize = 2131365198;
        tvFileTypeMessage = 2131365199;
        // tvFollow_up_msg mixes camel case and underscores, and the name must be written exactly
        // so to match its layout.
        tvFollow_up_msg = 2131365200;
        tvName = 2131365202;
        tvNoShareTargets = 2131365203;
        tvNumber = 2131365204;
        tvSubtitle = 2131365208;
        tvTab = 2131365209;
        tvTimestamp = 2131365210;
        tvTitle = 2131365211;
        tvUserQuestion = 2131365213;
        // The name is spelled "seletc" and must match the layout attribute letter for letter.
        tv_all_seletc = 2131365227;
        tv_arrow = 2131365245;
        tv_bottomsheet = 2131365252;
        tv_close = 2131365262;
        tv_hide_image = 2131365304;
        // tv_left_language (…316) and tv_right_language (…399) are 83 apart. Ids of other names
        // sort between them, so the pair is not adjacent despite the matching names.
        tv_left_language = 2131365316;
        tv_right_language = 2131365399;
        tv_select_info = 2131365417;
        // The name is spelled "covert" rather than "convert" and has to stay that way to match its
        // layout.
        two_page_covert_bottom_function_layout = 2131365469;
        unzip_file_cv = 2131365481;
        unzip_folder_cy = 2131365484;
        viewPager = 2131365522;
        view_button = 2131365523;
        vipButton = 2131365544;
        weixin_icon = 2131365576;
        weixin_title = 2131365577;
        wifi_main_right_vip = 2131365590;
        word_icon = 2131365599;
        word_to_pdf_cv = 2131365600;
        wps_container = 2131365603;
        wps_icon = 2131365604;
        wps_title = 2131365605;
        // wx_import_loading (…612) and wx_import_loading_ly (…613) have adjacent values but name
        // two separate views.
        wx_import_loading = 2131365612;
        // This is the highest value in the class. 2131365613 minus 2130706432 is 659181, which is
        // 0xA0EED, giving 0x7F0A0EED and entry index 3821. That is still well below the 16-bit
        // limit for the entry field.
        wx_import_loading_ly = 2131365613;
    }

}
