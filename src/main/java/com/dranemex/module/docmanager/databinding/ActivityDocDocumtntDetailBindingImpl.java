/*
 * Binds the document detail layout to named view references and to one view model slot. The public
 * constructor has mapBindings walk the root view's tree and fill an 80-slot array, using
 * sViewsWithIds to put each identified view in its slot. The private constructor then casts each
 * slot and hands the views, in order, to the superclass. mDirtyFlags is guarded by the binding's
 * own monitor and records whether a binding pass is pending: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reports it. No expression reads the view
 * model, so a binding pass changes no views.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranemex.module.docmanager.R;

import unnamed.BR;

/**
 * Concrete binding for the detail layout; the view fields and mDocumentDetailViewModel that it
 * fills are inherited from ActivityDocDocumtntDetailBinding.
 */
public class ActivityDocDocumtntDetailBindingImpl extends ActivityDocDocumtntDetailBinding  {

    /**
     * Null because the layout holds no included layouts, so mapBindings has no nested bindings to
     * create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view's resource ID to its slot in the bindings array; slots run from 1 to 79 with
     * none reused, and slot 0 is kept for the root layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads, and afterwards only read, by mapBindings in the public
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: a view with ID center_layout lands in bindings[1], which the private
        // constructor casts to ConstraintLayout and passes as the fifth superclass view argument.
        sViewsWithIds.put(R.id.center_layout, 1);
        sViewsWithIds.put(R.id.image_documents_view, 2);
        sViewsWithIds.put(R.id.multi_image_recyclerView, 3);
        sViewsWithIds.put(R.id.pdf_documents_view_cy, 4);
        sViewsWithIds.put(R.id.pdf_documents_view, 5);
        sViewsWithIds.put(R.id.office_documents_view, 6);
        sViewsWithIds.put(R.id.pdfView, 7);
        sViewsWithIds.put(R.id.pdfView_sv, 8);
        // The slot number only fixes where a view is stored; the view's class in the layout must
        // also match the cast in the private constructor, here FrameLayout for slot 9, or
        // construction fails with a ClassCastException.
        sViewsWithIds.put(R.id.comPDFView, 9);
        sViewsWithIds.put(R.id.pdf_documents_page_view, 10);
        sViewsWithIds.put(R.id.tvCounter, 11);
        sViewsWithIds.put(R.id.switch_edit_model_iv, 12);
        sViewsWithIds.put(R.id.pdfdetail_toolbar_rlyt, 13);
        sViewsWithIds.put(R.id.pdfdetail_toolbar_back_rlyt, 14);
        sViewsWithIds.put(R.id.title_back_iv, 15);
        sViewsWithIds.put(R.id.search_edit_close, 16);
        sViewsWithIds.put(R.id.pdfdetail_bartitle_tly, 17);
        sViewsWithIds.put(R.id.document_type_icon, 18);
        sViewsWithIds.put(R.id.pdfdetail_bartitle_tv, 19);
        sViewsWithIds.put(R.id.right_icons_container, 20);
        sViewsWithIds.put(R.id.search_iv, 21);
        sViewsWithIds.put(R.id.com_pdf_search_iv, 22);
        sViewsWithIds.put(R.id.thumbnail_iv, 23);
        sViewsWithIds.put(R.id.top_outline_iv, 24);
        sViewsWithIds.put(R.id.top_viewer_iv, 25);
        sViewsWithIds.put(R.id.top_text_style_iv, 26);
        sViewsWithIds.put(R.id.top_Undo_iv, 27);
        sViewsWithIds.put(R.id.top_Redo_iv, 28);
        sViewsWithIds.put(R.id.print_iv, 29);
        sViewsWithIds.put(R.id.search_edit_text, 30);
        sViewsWithIds.put(R.id.prev_next_ly, 31);
        sViewsWithIds.put(R.id.prev, 32);
        sViewsWithIds.put(R.id.next, 33);
        sViewsWithIds.put(R.id.edit_guide_msg_cy, 34);
        sViewsWithIds.put(R.id.edit_centerc_iv, 35);
        sViewsWithIds.put(R.id.edit_guide_tv, 36);
        sViewsWithIds.put(R.id.pic_to_word_container, 37);
        sViewsWithIds.put(R.id.left_tab_title, 38);
        sViewsWithIds.put(R.id.left_tab_line, 39);
        sViewsWithIds.put(R.id.right_tab_title, 40);
        sViewsWithIds.put(R.id.right_tab_line, 41);
        sViewsWithIds.put(R.id.right_tab_edit_word_msg, 42);
        sViewsWithIds.put(R.id.loading, 43);
        sViewsWithIds.put(R.id.bottom_line_layout, 44);
        sViewsWithIds.put(R.id.bottom_function_container, 45);
        sViewsWithIds.put(R.id.com_pdf_edit_bottom_layout, 46);
        sViewsWithIds.put(R.id.edit_select_text_ly, 47);
        sViewsWithIds.put(R.id.edit_select_pic_ly, 48);
        sViewsWithIds.put(R.id.add_watermark_ly, 49);
        sViewsWithIds.put(R.id.pdf_save_bottom_function_layout, 50);
        sViewsWithIds.put(R.id.bottom_function_layout, 51);
        sViewsWithIds.put(R.id.multi_image_view_setting_ly, 52);
        sViewsWithIds.put(R.id.multi_image_view_iv, 53);
        sViewsWithIds.put(R.id.multi_image_view_tv, 54);
        sViewsWithIds.put(R.id.pdf_outline_ly, 55);
        sViewsWithIds.put(R.id.pdf_view_setting_ly, 56);
        sViewsWithIds.put(R.id.pdf_edit_ly, 57);
        sViewsWithIds.put(R.id.text_export_ocr_ly, 58);
        sViewsWithIds.put(R.id.document_convert_ly, 59);
        sViewsWithIds.put(R.id.document_export_ly, 60);
        sViewsWithIds.put(R.id.document_print_ly, 61);
        sViewsWithIds.put(R.id.text_export_pdf_ly, 62);
        sViewsWithIds.put(R.id.text_export_pdf_tv, 63);
        sViewsWithIds.put(R.id.text_export_docx_ly, 64);
        sViewsWithIds.put(R.id.text_export_image_ly, 65);
        sViewsWithIds.put(R.id.crop_auto_ly_text, 66);
        sViewsWithIds.put(R.id.document_rename_ly, 67);
        sViewsWithIds.put(R.id.export_image_to_doc_bottom_function_layout, 68);
        sViewsWithIds.put(R.id.export_word_ppt_bottom_layout, 69);
        sViewsWithIds.put(R.id.detail_convert_pdf_ly, 70);
        sViewsWithIds.put(R.id.detail_convert_pdf_iv, 71);
        sViewsWithIds.put(R.id.detail_convert_pdf_tv, 72);
        sViewsWithIds.put(R.id.export_doc_bottom_function_layout, 73);
        sViewsWithIds.put(R.id.two_page_covert_bottom_function_layout, 74);
        sViewsWithIds.put(R.id.free_convert_title, 75);
        sViewsWithIds.put(R.id.free_convert_desc, 76);
        sViewsWithIds.put(R.id.features_container, 77);
        sViewsWithIds.put(R.id.convert_doc_bottom_function_layout, 78);
        // Slot 79 is the highest, which is why the public constructor asks for 80 slots; adding an
        // ID means raising that count and adding a matching cast at the right position.
        sViewsWithIds.put(R.id.export_one__doc_bottom_function_layout, 79);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // all bindings start out dirty
    private long mDirtyFlags = -1L;

    /**
     * Entry point used with an inflated root view: mapBindings scans the root's hierarchy once and
     * returns the filled array that the private constructor reads.
     */
    public ActivityDocDocumtntDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 80 is one root slot plus 79 identified views; the count must stay above the largest slot
        // number in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 80, sIncludes, sViewsWithIds));
    }
    private ActivityDocDocumtntDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the number of observed local fields, which fits onFieldChange never reacting
        // to anything. Each cast below must match both the view class in the layout and the
        // superclass constructor parameter at the same position, since Java matches arguments by
        // position only and two views of the same type can be swapped without a compile error.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[51]
            , (android.view.View) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.Button) bindings[78]
            , (android.widget.TextView) bindings[66]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.TextView) bindings[72]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.Button) bindings[73]
            , (android.widget.Button) bindings[68]
            , (android.widget.Button) bindings[79]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[77]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[75]
            , (com.dranemex.module.docmanager.photoview.PhotoView) bindings[2]
            , (android.view.View) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView) bindings[43]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.TextView) bindings[54]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[33]
            , (com.tencent.smtt.sdk.WebView) bindings[6]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.Button) bindings[50]
            , (com.dranemex.module.docmanager.newpdfviewer.PDFView) bindings[7]
            , (android.widget.LinearLayout) bindings[56]
            , (com.dranemex.module.docmanager.newpdfviewer.PDocSelection) bindings[8]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[42]
            , (android.view.View) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.EditText) bindings[30]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.TextView) bindings[63]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[74]
            );
        // Slot 0 holds the root view found by mapBindings, apart from the ID-mapped slots.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to recognize the root, so the view no longer
        // carries that marker.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding(root) can find
        // it later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    /**
     * Sets the flag under the monitor and then requests a rebind; the pass itself runs later
     * through executeBindings, not inside this call.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true; this one replaces the
                // initial -1 held by mDirtyFlags.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while mDirtyFlags is nonzero, that is, between invalidateAll and the next
     * executeBindings; with no included layouts there are no child bindings to check.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.documentDetailViewModel and returns true for it; any other ID returns false
     * without storing anything. A value of the wrong class for the matching ID throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.documentDetailViewModel == variableId) {
            setDocumentDetailViewModel((com.dranemex.module.docmanager.mvvm.model.DocumentDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: it neither marks the binding dirty nor requests a rebind, and no
     * binding expression reads the field, so setting it changes no views.
     */
    public void setDocumentDetailViewModel(@Nullable com.dranemex.module.docmanager.mvvm.model.DocumentDetailViewModel DocumentDetailViewModel) {
        this.mDocumentDetailViewModel = DocumentDetailViewModel;
    }

    /**
     * Always false, because no observable fields are registered (the local field count is 0).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the dirty flags under the monitor and updates no views; after this,
     * hasPendingBindings returns false until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
