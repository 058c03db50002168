/*
 * Builds Android data-binding objects for this module's layouts. A layout resource id is first
 * turned into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is
 * then checked against the expected "layout/<name>_0" string, and the matching binding
 * implementation is created around the view. getLayoutId works in the other direction, from that
 * tag string back to the resource id, and convertBrIdToString turns a numeric binding variable id
 * into its name. Layouts and ids this class does not know are answered with null or 0, leaving
 * them to the mappers from collectDependencies; all tables are static, filled once and only read
 * afterwards.
 */
package com.dranemex.module.docmanager;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.docmanager.databinding.ActivityChatPicPrewviewBindingImpl;
import com.dranemex.module.docmanager.databinding.ActivityDocCropBindingImpl;
import com.dranemex.module.docmanager.databinding.ActivityDocDocumentTabDetailBindingImpl;
import com.dranemex.module.docmanager.databinding.ActivityDocDocumtntDetailBindingImpl;
import com.dranemex.module.docmanager.databinding.ActivityDocFilterBindingImpl;
import com.dranemex.module.docmanager.databinding.ActivityDocPdfDocumtntBindingImpl;
import com.dranemex.module.docmanager.databinding.ActivityDocPdfThumbnailBindingImpl;
import com.dranemex.module.docmanager.databinding.ActivityDocScanBindingImpl;
import com.dranemex.module.docmanager.databinding.ActivityDocTextOcrBindingImpl;
import com.dranemex.module.docmanager.databinding.ActivityDocTransaltionResultBindingImpl;
import com.dranemex.module.docmanager.databinding.ActivityDocumentSearchBindingImpl;
import com.dranemex.module.docmanager.databinding.ActivityFilterMultipleBindingImpl;
import com.dranemex.module.docmanager.databinding.ActivityImageViewerBindingImpl;
import com.dranemex.module.docmanager.databinding.ActivityImgToDocFilterBindingImpl;
import com.dranemex.module.docmanager.databinding.ActivityInvoicePrintBindingImpl;
import com.dranemex.module.docmanager.databinding.ActivityMergePdfDocumentBindingImpl;
import com.dranemex.module.docmanager.databinding.ActivityPdfPrintBindingImpl;
import com.dranemex.module.docmanager.databinding.ActivityResumeImageViewerBindingImpl;
import com.dranemex.module.docmanager.databinding.ActivityScanPhotoStatusBindingImpl;
import com.dranemex.module.docmanager.databinding.ActivityZipFileViewerBindingImpl;
import com.dranemex.module.docmanager.databinding.DialogFileErrorBindingImpl;
import com.dranemex.module.docmanager.databinding.DialogHistoryLayoutBindingImpl;
import com.dranemex.module.docmanager.databinding.DialogLoadingAnimationBindingImpl;
import com.dranemex.module.docmanager.databinding.DialogMultipleFunctionLayoutBindingImpl;
import com.dranemex.module.docmanager.databinding.DialogPdfContentCheckBindingImpl;
import com.dranemex.module.docmanager.databinding.DialogPdfPasswordBindingImpl;
import com.dranemex.module.docmanager.databinding.DialogPdfViewerLayoutBindingImpl;
import com.dranemex.module.docmanager.databinding.DialogShareBindingImpl;
import com.dranemex.module.docmanager.databinding.FragmentDocChatBindingImpl;
import com.dranemex.module.docmanager.databinding.FragmentDocMyDocumentBindingImpl;
import com.dranemex.module.docmanager.databinding.FragmentDocMyMultiDocumentBindingImpl;
import com.dranemex.module.docmanager.databinding.FragmentDocMyNativeDocumentBindingImpl;
import com.dranemex.module.docmanager.databinding.FragmentLocalDocumentBindingImpl;
import com.dranemex.module.docmanager.databinding.FragmentResumeContentBindingImpl;
import com.dranemex.module.docmanager.databinding.FragmentResumeListBindingImpl;
import com.dranemex.module.docmanager.databinding.InputMsgBottonEditBindingImpl;
import com.dranemex.module.docmanager.databinding.ItemShareTargetBindingImpl;
import com.dranemex.module.docmanager.databinding.ItemZipFileBindingImpl;
import com.dranemex.module.docmanager.databinding.PdfPageBindingImpl;
import com.dranemex.module.docmanager.databinding.RenameDialogBindingImpl;
import com.dranemex.module.docmanager.databinding.ActivityAddBlankPageBindingImpl;
import com.dranemex.module.docmanager.databinding.ActivityPdfPageSelectBindingImpl;
import com.dranemex.module.docmanager.databinding.ActivityPdfSplitBindingImpl;
import com.dranemex.module.docmanager.databinding.ItemPdfPageBindingImpl;
import com.dranemex.module.docmanager.databinding.ItemPdfPageSelectBindingImpl;
import com.dranemex.module.docmanager.databinding.FragmentNavigatorToolboxBindingImpl;
import com.dranemex.module.docmanager.databinding.ActivityPdfToolboxBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data-binding runtime asks mappers for bindings by layout id. This subclass answers only for
 * the layouts listed below and signals every other id with null or 0, which the library reads as
 * "not handled here". Adding a layout means keeping four places in step: a constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case and an InnerLayoutIdLookup entry.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local constants are keys used only inside this class, and getDataBinder switches on them.
   * Each must be unique and greater than zero, because SparseIntArray.get returns 0 for an
   * unmapped resource id and the "> 0" test relies on that 0 meaning an unknown layout. They do
   * not have to be contiguous.
   */
  private static final int LAYOUT_ACTIVITYCHATPICPREWVIEW = 1;

  private static final int LAYOUT_ACTIVITYDOCCROP = 2;

  private static final int LAYOUT_ACTIVITYDOCDOCUMENTTABDETAIL = 3;

  private static final int LAYOUT_ACTIVITYDOCDOCUMTNTDETAIL = 4;

  private static final int LAYOUT_ACTIVITYDOCFILTER = 5;

  private static final int LAYOUT_ACTIVITYDOCPDFDOCUMTNT = 6;

  private static final int LAYOUT_ACTIVITYDOCPDFTHUMBNAIL = 7;

  private static final int LAYOUT_ACTIVITYDOCSCAN = 8;

  private static final int LAYOUT_ACTIVITYDOCTEXTOCR = 9;

  private static final int LAYOUT_ACTIVITYDOCTRANSALTIONRESULT = 10;

  private static final int LAYOUT_ACTIVITYDOCUMENTSEARCH = 11;

  private static final int LAYOUT_ACTIVITYFILTERMULTIPLE = 12;

  private static final int LAYOUT_ACTIVITYIMAGEVIEWER = 13;

  private static final int LAYOUT_ACTIVITYIMGTODOCFILTER = 14;

  private static final int LAYOUT_ACTIVITYINVOICEPRINT = 15;

  private static final int LAYOUT_ACTIVITYMERGEPDFDOCUMENT = 16;

  private static final int LAYOUT_ACTIVITYPDFPRINT = 17;

  private static final int LAYOUT_ACTIVITYRESUMEIMAGEVIEWER = 18;

  private static final int LAYOUT_ACTIVITYSCANPHOTOSTATUS = 19;

  private static final int LAYOUT_ACTIVITYZIPFILEVIEWER = 20;

  private static final int LAYOUT_DIALOGFILEERROR = 21;

  private static final int LAYOUT_DIALOGHISTORYLAYOUT = 22;

  private static final int LAYOUT_DIALOGLOADINGANIMATION = 23;

  private static final int LAYOUT_DIALOGMULTIPLEFUNCTIONLAYOUT = 24;

  private static final int LAYOUT_DIALOGPDFCONTENTCHECK = 25;

  private static final int LAYOUT_DIALOGPDFPASSWORD = 26;

  private static final int LAYOUT_DIALOGPDFVIEWERLAYOUT = 27;

  private static final int LAYOUT_DIALOGSHARE = 28;

  private static final int LAYOUT_FRAGMENTDOCCHAT = 29;

  private static final int LAYOUT_FRAGMENTDOCMYDOCUMENT = 30;

  private static final int LAYOUT_FRAGMENTDOCMYMULTIDOCUMENT = 31;

  private static final int LAYOUT_FRAGMENTDOCMYNATIVEDOCUMENT = 32;

  private static final int LAYOUT_FRAGMENTLOCALDOCUMENT = 33;

  private static final int LAYOUT_FRAGMENTRESUMECONTENT = 34;

  private static final int LAYOUT_FRAGMENTRESUMELIST = 35;

  private static final int LAYOUT_INPUTMSGBOTTONEDIT = 36;

  private static final int LAYOUT_ITEMSHARETARGET = 37;

  private static final int LAYOUT_ITEMZIPFILE = 38;

  private static final int LAYOUT_PDFPAGE = 39;

  private static final int LAYOUT_RENAMEDIALOG = 40;

  // Layouts the first commit lacks, written with their screens.
  private static final int LAYOUT_ACTIVITYADDBLANKPAGE = 41;

  private static final int LAYOUT_ACTIVITYPDFPAGESELECT = 42;

  private static final int LAYOUT_ACTIVITYPDFSPLIT = 43;

  private static final int LAYOUT_ITEMPDFPAGE = 44;

  private static final int LAYOUT_ITEMPDFPAGESELECT = 45;

  /**
   * Jumps from 45 to 61. The gap has no effect because values are matched exactly in the switch
   * and are never used as array indexes.
   */
  private static final int LAYOUT_ACTIVITYPDFTOOLBOX = 61;

  private static final int LAYOUT_FRAGMENTNAVIGATORTOOLBOX = 62;

  /**
   * Maps R.layout resource ids to the constants above. The 40 is only an initial capacity: the
   * static block adds 47 entries and the array grows as needed. Lookups are binary searches over
   * the sorted keys, so the order of the puts below does not matter.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(40);

  static {
    // Each put pairs one layout resource with its constant. A layout left out here makes
    // getDataBinder return null for it even if the switch has a case. If the same resource key
    // were put twice, only the last constant would be kept.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_pic_prewview, LAYOUT_ACTIVITYCHATPICPREWVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc_crop, LAYOUT_ACTIVITYDOCCROP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc_document_tab_detail, LAYOUT_ACTIVITYDOCDOCUMENTTABDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc_documtnt_detail, LAYOUT_ACTIVITYDOCDOCUMTNTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc_filter, LAYOUT_ACTIVITYDOCFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc_pdf_documtnt, LAYOUT_ACTIVITYDOCPDFDOCUMTNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc_pdf_thumbnail, LAYOUT_ACTIVITYDOCPDFTHUMBNAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc_scan, LAYOUT_ACTIVITYDOCSCAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc_text_ocr, LAYOUT_ACTIVITYDOCTEXTOCR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc_transaltion_result, LAYOUT_ACTIVITYDOCTRANSALTIONRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_document_search, LAYOUT_ACTIVITYDOCUMENTSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter_multiple, LAYOUT_ACTIVITYFILTERMULTIPLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_viewer, LAYOUT_ACTIVITYIMAGEVIEWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_img_to_doc_filter, LAYOUT_ACTIVITYIMGTODOCFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invoice_print, LAYOUT_ACTIVITYINVOICEPRINT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merge_pdf_document, LAYOUT_ACTIVITYMERGEPDFDOCUMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_print, LAYOUT_ACTIVITYPDFPRINT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_resume_image_viewer, LAYOUT_ACTIVITYRESUMEIMAGEVIEWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_photo_status, LAYOUT_ACTIVITYSCANPHOTOSTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zip_file_viewer, LAYOUT_ACTIVITYZIPFILEVIEWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_file_error, LAYOUT_DIALOGFILEERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_history_layout, LAYOUT_DIALOGHISTORYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading_animation, LAYOUT_DIALOGLOADINGANIMATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_multiple_function_layout, LAYOUT_DIALOGMULTIPLEFUNCTIONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pdf_content_check, LAYOUT_DIALOGPDFCONTENTCHECK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pdf_password, LAYOUT_DIALOGPDFPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pdf_viewer_layout, LAYOUT_DIALOGPDFVIEWERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share, LAYOUT_DIALOGSHARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_doc_chat, LAYOUT_FRAGMENTDOCCHAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_doc_my_document, LAYOUT_FRAGMENTDOCMYDOCUMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_doc_my_multi_document, LAYOUT_FRAGMENTDOCMYMULTIDOCUMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_doc_my_native_document, LAYOUT_FRAGMENTDOCMYNATIVEDOCUMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_local_document, LAYOUT_FRAGMENTLOCALDOCUMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_resume_content, LAYOUT_FRAGMENTRESUMECONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_resume_list, LAYOUT_FRAGMENTRESUMELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.input_msg_botton_edit, LAYOUT_INPUTMSGBOTTONEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_target, LAYOUT_ITEMSHARETARGET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_zip_file, LAYOUT_ITEMZIPFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_page, LAYOUT_PDFPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rename_dialog, LAYOUT_RENAMEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_blank_page, LAYOUT_ACTIVITYADDBLANKPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_page_select, LAYOUT_ACTIVITYPDFPAGESELECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_split, LAYOUT_ACTIVITYPDFSPLIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pdf_page, LAYOUT_ITEMPDFPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pdf_page_select, LAYOUT_ITEMPDFPAGESELECT);
        // The two toolbox layouts take 61 and 62, and their cases sit at the end of the switch in
        // getDataBinder.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_toolbox, LAYOUT_ACTIVITYPDFTOOLBOX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_navigator_toolbox, LAYOUT_FRAGMENTNAVIGATORTOOLBOX);
  }

  /**
   * Returns the mappers of the libraries this module depends on, so the runtime can consult them
   * for layouts and binding ids that this class answers with null or 0. The capacity of 5 matches
   * the five mappers added, and a new instance of each is created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dranemex.basemvvmlibrary.DataBinderMapperImpl());
    result.add(new com.dranemex.permissionsdk.DataBinderMapperImpl());
    result.add(new org.opencv.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout with a single root view. For example,
   * R.layout.activity_doc_crop maps to 2, which selects case LAYOUT_ACTIVITYDOCCROP. That case
   * requires the tag "layout/activity_doc_crop_0" and returns a new ActivityDocCropBindingImpl
   * wrapping the view and component.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table comes back as 0 rather than throwing. This is why the next line
    // tests "> 0" and does not do a separate containment check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong to this module. Views from other
      // modules' layouts are therefore never required to carry a tag when they pass through here.
      final Object tag = view.getTag();
      // A known layout whose root has no tag is an error here rather than a null result. As a
      // result, such a view never silently falls through to the other mappers.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every constant declared above has exactly one case, and each case either returns or
      // throws. Control therefore never leaves this switch normally for an id found in the lookup.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHATPICPREWVIEW: {
          // The comparison calls equals on the literal string. A tag of some other type, such as
          // an Integer, fails the match instead of throwing a ClassCastException.
          if ("layout/activity_chat_pic_prewview_0".equals(tag)) {
            return new ActivityChatPicPrewviewBindingImpl(component, view);
          }
          // This is reached when the tag names a different layout. For example, a view tagged
          // "layout/dialog_share_0" passed with R.layout.activity_chat_pic_prewview ends up here,
          // and the message includes the received tag to show where the view came from.
          throw new IllegalArgumentException("The tag for activity_chat_pic_prewview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCCROP: {
          if ("layout/activity_doc_crop_0".equals(tag)) {
            return new ActivityDocCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doc_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCDOCUMENTTABDETAIL: {
          if ("layout/activity_doc_document_tab_detail_0".equals(tag)) {
            return new ActivityDocDocumentTabDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doc_document_tab_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCDOCUMTNTDETAIL: {
          if ("layout/activity_doc_documtnt_detail_0".equals(tag)) {
            return new ActivityDocDocumtntDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doc_documtnt_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCFILTER: {
          if ("layout/activity_doc_filter_0".equals(tag)) {
            return new ActivityDocFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doc_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCPDFDOCUMTNT: {
          if ("layout/activity_doc_pdf_documtnt_0".equals(tag)) {
            return new ActivityDocPdfDocumtntBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doc_pdf_documtnt is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCPDFTHUMBNAIL: {
          if ("layout/activity_doc_pdf_thumbnail_0".equals(tag)) {
            return new ActivityDocPdfThumbnailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doc_pdf_thumbnail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCSCAN: {
          if ("layout/activity_doc_scan_0".equals(tag)) {
            return new ActivityDocScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doc_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCTEXTOCR: {
          if ("layout/activity_doc_text_ocr_0".equals(tag)) {
            return new ActivityDocTextOcrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doc_text_ocr is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCTRANSALTIONRESULT: {
          if ("layout/activity_doc_transaltion_result_0".equals(tag)) {
            return new ActivityDocTransaltionResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doc_transaltion_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCUMENTSEARCH: {
          if ("layout/activity_document_search_0".equals(tag)) {
            return new ActivityDocumentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_document_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILTERMULTIPLE: {
          if ("layout/activity_filter_multiple_0".equals(tag)) {
            return new ActivityFilterMultipleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filter_multiple is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEVIEWER: {
          if ("layout/activity_image_viewer_0".equals(tag)) {
            return new ActivityImageViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_viewer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMGTODOCFILTER: {
          if ("layout/activity_img_to_doc_filter_0".equals(tag)) {
            return new ActivityImgToDocFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_img_to_doc_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVOICEPRINT: {
          if ("layout/activity_invoice_print_0".equals(tag)) {
            return new ActivityInvoicePrintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invoice_print is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMERGEPDFDOCUMENT: {
          if ("layout/activity_merge_pdf_document_0".equals(tag)) {
            return new ActivityMergePdfDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merge_pdf_document is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFPRINT: {
          if ("layout/activity_pdf_print_0".equals(tag)) {
            return new ActivityPdfPrintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_print is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESUMEIMAGEVIEWER: {
          if ("layout/activity_resume_image_viewer_0".equals(tag)) {
            return new ActivityResumeImageViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_resume_image_viewer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANPHOTOSTATUS: {
          if ("layout/activity_scan_photo_status_0".equals(tag)) {
            return new ActivityScanPhotoStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_photo_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYZIPFILEVIEWER: {
          if ("layout/activity_zip_file_viewer_0".equals(tag)) {
            return new ActivityZipFileViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_zip_file_viewer is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFILEERROR: {
          if ("layout/dialog_file_error_0".equals(tag)) {
            return new DialogFileErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_file_error is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHISTORYLAYOUT: {
          if ("layout/dialog_history_layout_0".equals(tag)) {
            return new DialogHistoryLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_history_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADINGANIMATION: {
          if ("layout/dialog_loading_animation_0".equals(tag)) {
            return new DialogLoadingAnimationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading_animation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMULTIPLEFUNCTIONLAYOUT: {
          if ("layout/dialog_multiple_function_layout_0".equals(tag)) {
            return new DialogMultipleFunctionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_multiple_function_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPDFCONTENTCHECK: {
          if ("layout/dialog_pdf_content_check_0".equals(tag)) {
            return new DialogPdfContentCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pdf_content_check is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPDFPASSWORD: {
          if ("layout/dialog_pdf_password_0".equals(tag)) {
            return new DialogPdfPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pdf_password is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPDFVIEWERLAYOUT: {
          if ("layout/dialog_pdf_viewer_layout_0".equals(tag)) {
            return new DialogPdfViewerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pdf_viewer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHARE: {
          if ("layout/dialog_share_0".equals(tag)) {
            return new DialogShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCCHAT: {
          if ("layout/fragment_doc_chat_0".equals(tag)) {
            return new FragmentDocChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_doc_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCMYDOCUMENT: {
          if ("layout/fragment_doc_my_document_0".equals(tag)) {
            return new FragmentDocMyDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_doc_my_document is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCMYMULTIDOCUMENT: {
          if ("layout/fragment_doc_my_multi_document_0".equals(tag)) {
            return new FragmentDocMyMultiDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_doc_my_multi_document is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCMYNATIVEDOCUMENT: {
          if ("layout/fragment_doc_my_native_document_0".equals(tag)) {
            return new FragmentDocMyNativeDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_doc_my_native_document is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCALDOCUMENT: {
          if ("layout/fragment_local_document_0".equals(tag)) {
            return new FragmentLocalDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_local_document is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESUMECONTENT: {
          if ("layout/fragment_resume_content_0".equals(tag)) {
            return new FragmentResumeContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_resume_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESUMELIST: {
          if ("layout/fragment_resume_list_0".equals(tag)) {
            return new FragmentResumeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_resume_list is invalid. Received: " + tag);
        }
        case  LAYOUT_INPUTMSGBOTTONEDIT: {
          if ("layout/input_msg_botton_edit_0".equals(tag)) {
            return new InputMsgBottonEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for input_msg_botton_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHARETARGET: {
          if ("layout/item_share_target_0".equals(tag)) {
            return new ItemShareTargetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share_target is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMZIPFILE: {
          if ("layout/item_zip_file_0".equals(tag)) {
            return new ItemZipFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zip_file is invalid. Received: " + tag);
        }
        // pdf_page and item_pdf_page (case LAYOUT_ITEMPDFPAGE) are separate layouts with separate
        // tags. Passing the view of one together with the resource id of the other throws below.
        case  LAYOUT_PDFPAGE: {
          if ("layout/pdf_page_0".equals(tag)) {
            return new PdfPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_page is invalid. Received: " + tag);
        }
        case  LAYOUT_RENAMEDIALOG: {
          if ("layout/rename_dialog_0".equals(tag)) {
            return new RenameDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rename_dialog is invalid. Received: " + tag);
        }
        // Cases 41 to 45 follow the same pattern. Their tag strings must match the keys in
        // InnerLayoutIdLookup, or getLayoutId will not lead back to the id accepted here.
        case  LAYOUT_ACTIVITYADDBLANKPAGE: {
          if ("layout/activity_add_blank_page_0".equals(tag)) {
            return new ActivityAddBlankPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_blank_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFPAGESELECT: {
          if ("layout/activity_pdf_page_select_0".equals(tag)) {
            return new ActivityPdfPageSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_page_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFSPLIT: {
          if ("layout/activity_pdf_split_0".equals(tag)) {
            return new ActivityPdfSplitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_split is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPDFPAGE: {
          if ("layout/item_pdf_page_0".equals(tag)) {
            return new ItemPdfPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pdf_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPDFPAGESELECT: {
          if ("layout/item_pdf_page_select_0".equals(tag)) {
            return new ItemPdfPageSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pdf_page_select is invalid. Received: " + tag);
        }
        // The switch selects by value, so the position of the 61 and 62 cases has no effect on
        // which binding is built.
        case  LAYOUT_ACTIVITYPDFTOOLBOX: {
          if ("layout/activity_pdf_toolbox_0".equals(tag)) {
            return new ActivityPdfToolboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_toolbox is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVIGATORTOOLBOX: {
          if ("layout/fragment_navigator_toolbox_0".equals(tag)) {
            return new FragmentNavigatorToolboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_navigator_toolbox is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. Returning null here
    // is what leaves that id to the dependency mappers.
    return null;
  }

  /**
   * Reverses the tag check. For example, "layout/pdf_page_0" gives R.layout.pdf_page, while a null
   * tag and an unknown tag both give 0, the same "not handled" value used by the lookup table.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first call triggers loading of InnerLayoutIdLookup, whose static block fills the map
    // before get runs. The Integer is unboxed only after the null check, so a missing key cannot
    // cause a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles layouts whose content consists of several root views. A null or empty array returns
   * null before any lookup, and only the tag of views[0] is examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view method. An unknown id skips the tag check
    // entirely and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. A known layout with a tagged first view therefore still returns
      // null, and the only exception this method raises is the missing-tag one above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. Ids 0 to 26 are mapped, so 25
   * gives "viewModel", while any other id gives null because SparseArray.get returns null for
   * absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder class whose table is built the first time convertBrIdToString reads sKeys, not when
   * DataBinderMapperImpl itself loads. Java initializes a nested class only on its first active
   * use. The capacity of 27 equals the number of entries put below.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(27);

    static {
      // Id 0 is "_all", the data-binding name for a change that affects every bindable property at
      // once. The remaining ids are numbered in alphabetical order of their names.
      sKeys.put(0, "_all");
      sKeys.put(1, "chatDocViewModel");
      sKeys.put(2, "cropViewModel");
      sKeys.put(3, "documentDetailViewModel");
      sKeys.put(4, "documentSearchViewModel");
      sKeys.put(5, "documentTabDetailViewModel");
      sKeys.put(6, "filterImgToPDFViewModel");
      sKeys.put(7, "filterMultipleViewModel");
      sKeys.put(8, "filterViewModel");
      sKeys.put(9, "imageViewerViewModel");
      sKeys.put(10, "invoicePrintViewModel");
      sKeys.put(11, "localDocumentViewModel");
      sKeys.put(12, "myDocumentMultiViewModel");
      sKeys.put(13, "myDocumentViewModel");
      sKeys.put(14, "myNativeDocumentViewModel");
      sKeys.put(15, "pdfDocumentViewModel");
      sKeys.put(16, "pdfMergeDocumentViewModel");
      sKeys.put(17, "pdfThumbnailViewModel");
      sKeys.put(18, "permissionDeniedViewModel");
      sKeys.put(19, "resumeImageViewerViewModel");
      sKeys.put(20, "resumeViewModel");
      sKeys.put(21, "scanUploadStatusViewModel");
      sKeys.put(22, "scanViewModel");
      sKeys.put(23, "textOCRViewModel");
      sKeys.put(24, "translationViewModel");
      sKeys.put(25, "viewModel");
      sKeys.put(26, "zipFileViewerViewModel");
    }
  }

  /**
   * Holder for the tag-to-resource map read by getLayoutId, built on first use in the same way as
   * InnerBrLookup. Its 40 is an initial capacity only; the map holds 47 entries and resizes as
   * needed.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(40);

    static {
      // Each key repeats, character for character, the tag tested in the matching getDataBinder
      // case. Each value is the same resource id keyed in INTERNAL_LAYOUT_ID_LOOKUP, so the three
      // tables must list the same 47 layouts for the two directions to agree.
      sKeys.put("layout/activity_chat_pic_prewview_0", R.layout.activity_chat_pic_prewview);
      sKeys.put("layout/activity_doc_crop_0", R.layout.activity_doc_crop);
      sKeys.put("layout/activity_doc_document_tab_detail_0", R.layout.activity_doc_document_tab_detail);
      sKeys.put("layout/activity_doc_documtnt_detail_0", R.layout.activity_doc_documtnt_detail);
      sKeys.put("layout/activity_doc_filter_0", R.layout.activity_doc_filter);
      sKeys.put("layout/activity_doc_pdf_documtnt_0", R.layout.activity_doc_pdf_documtnt);
      sKeys.put("layout/activity_doc_pdf_thumbnail_0", R.layout.activity_doc_pdf_thumbnail);
      sKeys.put("layout/activity_doc_scan_0", R.layout.activity_doc_scan);
      sKeys.put("layout/activity_doc_text_ocr_0", R.layout.activity_doc_text_ocr);
      sKeys.put("layout/activity_doc_transaltion_result_0", R.layout.activity_doc_transaltion_result);
      sKeys.put("layout/activity_document_search_0", R.layout.activity_document_search);
      sKeys.put("layout/activity_filter_multiple_0", R.layout.activity_filter_multiple);
      sKeys.put("layout/activity_image_viewer_0", R.layout.activity_image_viewer);
      sKeys.put("layout/activity_img_to_doc_filter_0", R.layout.activity_img_to_doc_filter);
      sKeys.put("layout/activity_invoice_print_0", R.layout.activity_invoice_print);
      sKeys.put("layout/activity_merge_pdf_document_0", R.layout.activity_merge_pdf_document);
      sKeys.put("layout/activity_pdf_print_0", R.layout.activity_pdf_print);
      sKeys.put("layout/activity_resume_image_viewer_0", R.layout.activity_resume_image_viewer);
      sKeys.put("layout/activity_scan_photo_status_0", R.layout.activity_scan_photo_status);
      sKeys.put("layout/activity_zip_file_viewer_0", R.layout.activity_zip_file_viewer);
      sKeys.put("layout/dialog_file_error_0", R.layout.dialog_file_error);
      sKeys.put("layout/dialog_history_layout_0", R.layout.dialog_history_layout);
      sKeys.put("layout/dialog_loading_animation_0", R.layout.dialog_loading_animation);
      sKeys.put("layout/dialog_multiple_function_layout_0", R.layout.dialog_multiple_function_layout);
      sKeys.put("layout/dialog_pdf_content_check_0", R.layout.dialog_pdf_content_check);
      sKeys.put("layout/dialog_pdf_password_0", R.layout.dialog_pdf_password);
      sKeys.put("layout/dialog_pdf_viewer_layout_0", R.layout.dialog_pdf_viewer_layout);
      sKeys.put("layout/dialog_share_0", R.layout.dialog_share);
      sKeys.put("layout/fragment_doc_chat_0", R.layout.fragment_doc_chat);
      sKeys.put("layout/fragment_doc_my_document_0", R.layout.fragment_doc_my_document);
      sKeys.put("layout/fragment_doc_my_multi_document_0", R.layout.fragment_doc_my_multi_document);
      sKeys.put("layout/fragment_doc_my_native_document_0", R.layout.fragment_doc_my_native_document);
      sKeys.put("layout/fragment_local_document_0", R.layout.fragment_local_document);
      sKeys.put("layout/fragment_resume_content_0", R.layout.fragment_resume_content);
      sKeys.put("layout/fragment_resume_list_0", R.layout.fragment_resume_list);
      sKeys.put("layout/input_msg_botton_edit_0", R.layout.input_msg_botton_edit);
      sKeys.put("layout/item_share_target_0", R.layout.item_share_target);
      sKeys.put("layout/item_zip_file_0", R.layout.item_zip_file);
      sKeys.put("layout/pdf_page_0", R.layout.pdf_page);
      sKeys.put("layout/rename_dialog_0", R.layout.rename_dialog);
      sKeys.put("layout/activity_add_blank_page_0", R.layout.activity_add_blank_page);
      sKeys.put("layout/activity_pdf_page_select_0", R.layout.activity_pdf_page_select);
      sKeys.put("layout/activity_pdf_split_0", R.layout.activity_pdf_split);
      sKeys.put("layout/item_pdf_page_0", R.layout.item_pdf_page);
      sKeys.put("layout/item_pdf_page_select_0", R.layout.item_pdf_page_select);
      sKeys.put("layout/activity_pdf_toolbox_0", R.layout.activity_pdf_toolbox);
      // This is the last entry, matching constant 62. A layout added after it needs its tag here
      // as well as its case in getDataBinder.
      sKeys.put("layout/fragment_navigator_toolbox_0", R.layout.fragment_navigator_toolbox);
    }
  }
}
