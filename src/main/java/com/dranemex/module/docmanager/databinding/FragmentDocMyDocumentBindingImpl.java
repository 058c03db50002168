/*
 * Resolves the document list layout's 53 views into its superclass's fields, keeps the root
 * privately as mboundView0, and accepts the document view model through setVariable without
 * reading it. The constructor tags the root and calls invalidateAll, which sets flag 0x2 and
 * requests a rebind. executeBindings then only resets the flags because no expressions are bound,
 * and hasPendingBindings reports whether that reset is still outstanding.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.mvvm.model.MyDocumentViewModel;

import unnamed.BR;

public class FragmentDocMyDocumentBindingImpl extends FragmentDocMyDocumentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Assigns slots 1 to 52 in table order; slot 0 is the root, so mapBindings gets 53. The
        // ids keep their spelling here, and an id with no matching view in the inflated layout
        // leaves its slot null.
        sViewsWithIds.put(R.id.unzip_folder_cy, 1);
        sViewsWithIds.put(R.id.select_top_title_layout, 2);
        sViewsWithIds.put(R.id.tv_close, 3);
        sViewsWithIds.put(R.id.tv_select_info, 4);
        sViewsWithIds.put(R.id.tv_all_seletc, 5);
        sViewsWithIds.put(R.id.line_top, 6);
        sViewsWithIds.put(R.id.add_weixin_document_llyt, 7);
        sViewsWithIds.put(R.id.add_weixin_icon, 8);
        sViewsWithIds.put(R.id.add_weixin_title, 9);
        sViewsWithIds.put(R.id.add_weixin_content, 10);
        sViewsWithIds.put(R.id.my_documents_recyclerview, 11);
        sViewsWithIds.put(R.id.loading, 12);
        sViewsWithIds.put(R.id.loading_animationView, 13);
        sViewsWithIds.put(R.id.wx_import_loading_ly, 14);
        sViewsWithIds.put(R.id.wx_import_loading, 15);
        sViewsWithIds.put(R.id.convert_loading_layout, 16);
        sViewsWithIds.put(R.id.convert_animation, 17);
        sViewsWithIds.put(R.id.empty_state_scroll_view, 18);
        sViewsWithIds.put(R.id.my_documents_empty_cy, 19);
        sViewsWithIds.put(R.id.no_recent_document_empty_cy, 20);
        sViewsWithIds.put(R.id.empty_title, 21);
        sViewsWithIds.put(R.id.empty_subtitle, 22);
        sViewsWithIds.put(R.id.import_doc_container, 23);
        sViewsWithIds.put(R.id.select_album_container, 24);
        sViewsWithIds.put(R.id.scan_camera_container, 25);
        sViewsWithIds.put(R.id.no_local_document_empty_cy, 26);
        sViewsWithIds.put(R.id.my_documents_empty_tips, 27);
        sViewsWithIds.put(R.id.my_documents_empty_msg, 28);
        sViewsWithIds.put(R.id.document_empty_title_ly, 29);
        sViewsWithIds.put(R.id.document_empty_content_ly, 30);
        sViewsWithIds.put(R.id.empty_add_bottom_iv, 31);
        sViewsWithIds.put(R.id.my_documents_empty, 32);
        sViewsWithIds.put(R.id.contact_customer_service_ly, 33);
        sViewsWithIds.put(R.id.contact_customer_service_tv1, 34);
        sViewsWithIds.put(R.id.contact_customer_service_tv2, 35);
        sViewsWithIds.put(R.id.line_bottom, 36);
        sViewsWithIds.put(R.id.bottom_function_layout, 37);
        sViewsWithIds.put(R.id.text_export_pdf_ly, 38);
        sViewsWithIds.put(R.id.text_export_docx_ly, 39);
        sViewsWithIds.put(R.id.text_export_image_ly, 40);
        sViewsWithIds.put(R.id.text_export_share_ly, 41);
        sViewsWithIds.put(R.id.print_pdf_ly, 42);
        sViewsWithIds.put(R.id.print_pdf_img, 43);
        sViewsWithIds.put(R.id.print_pdf_tv, 44);
        sViewsWithIds.put(R.id.text_merge_pdf_ly, 45);
        sViewsWithIds.put(R.id.text_merge_pdf_image, 46);
        sViewsWithIds.put(R.id.text_merge_pdf_tv, 47);
        sViewsWithIds.put(R.id.text_rename_image_ly, 48);
        sViewsWithIds.put(R.id.rename_img, 49);
        sViewsWithIds.put(R.id.rename_tv, 50);
        sViewsWithIds.put(R.id.document_delete_ly, 51);
        sViewsWithIds.put(R.id.crop_auto_ly_text, 52);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDocMyDocumentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private FragmentDocMyDocumentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are positional against the superclass's alphabetical parameter list, not slot
        // order. The first argument is slot 10 (add_weixin_content) for addWeixinContentTv, and
        // the 52nd is slot 14 (wx_import_loading_ly) for wxImportLoadingLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (com.airbnb.lottie.LottieAnimationView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[52]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[31]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[23]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[6]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (android.widget.ImageView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.ImageView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.TextView) bindings[44]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.TextView) bindings[47]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            );
        // The root in slot 0 is not a superclass parameter, so it is kept here. Its plain tag is
        // cleared, and setRootTag then attaches this binding to the root view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, once every field is set, so it replaces the all-ones initial flags with 0x2
        // and schedules the first rebind.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true; requestRebind then schedules
                // executeBindings, which sets the flags back to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock as the writers, so a concurrent invalidateAll or
            // executeBindings is seen either fully or not at all.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.myDocumentViewModel is accepted. The value is cast, so a non-null object of
        // another type under that id throws ClassCastException, while null is stored; any other id
        // returns false.
        if (BR.myDocumentViewModel == variableId) {
            setMyDocumentViewModel((MyDocumentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMyDocumentViewModel(@Nullable MyDocumentViewModel MyDocumentViewModel) {
        // Stores the reference only; no dirty bit or rebind follows, and nothing in this class
        // reads mMyDocumentViewModel, so no view changes when it is set.
        this.mMyDocumentViewModel = MyDocumentViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field because the local field count is 0 and nothing is
        // observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock pairs with invalidateAll's write; with no bound expressions,
            // nothing else happens during a rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
