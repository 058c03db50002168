/*
 * Builds FragmentLocalDocumentBinding from an already inflated root view. A static table maps each
 * view resource id to a slot number, and mapBindings walks the tree and fills an array by those
 * slots. The private constructor then casts each slot to its view type and passes them in the
 * parent's parameter order. The dirty flag is set on construction and cleared by executeBindings,
 * which is the only state hasPendingBindings reports on. Access to the flag in invalidateAll,
 * hasPendingBindings and executeBindings happens under the binding's own lock.
 */
package com.dranemex.module.docmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.docmanager.R;

import unnamed.BR;

public class FragmentLocalDocumentBindingImpl extends FragmentLocalDocumentBinding  {

    /**
     * Null because this layout embeds no included layouts that need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Values are slot indices in the array returned by mapBindings, running from 1 to 42
        // without gaps. Slot 0 is left for the root view, so a new id needs the next free slot and
        // a matching positional argument in the constructor below.
        sViewsWithIds = new SparseIntArray();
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
        sViewsWithIds.put(R.id.my_documents_empty, 20);
        sViewsWithIds.put(R.id.document_empty_title_ly, 21);
        sViewsWithIds.put(R.id.document_empty_content_ly, 22);
        sViewsWithIds.put(R.id.empty_add_bottom_iv, 23);
        sViewsWithIds.put(R.id.empty_add_bottom, 24);
        sViewsWithIds.put(R.id.line_bottom, 25);
        sViewsWithIds.put(R.id.bottom_function_layout, 26);
        sViewsWithIds.put(R.id.text_export_pdf_ly, 27);
        sViewsWithIds.put(R.id.text_export_docx_ly, 28);
        sViewsWithIds.put(R.id.text_export_image_ly, 29);
        sViewsWithIds.put(R.id.document_convert_ly, 30);
        sViewsWithIds.put(R.id.text_export_share_ly, 31);
        sViewsWithIds.put(R.id.print_pdf_ly, 32);
        sViewsWithIds.put(R.id.print_pdf_img, 33);
        sViewsWithIds.put(R.id.print_pdf_tv, 34);
        sViewsWithIds.put(R.id.text_merge_pdf_ly, 35);
        sViewsWithIds.put(R.id.text_merge_pdf_image, 36);
        sViewsWithIds.put(R.id.text_merge_pdf_tv, 37);
        sViewsWithIds.put(R.id.text_rename_image_ly, 38);
        sViewsWithIds.put(R.id.rename_img, 39);
        sViewsWithIds.put(R.id.rename_tv, 40);
        sViewsWithIds.put(R.id.document_delete_ly, 41);
        sViewsWithIds.put(R.id.crop_auto_ly_text, 42);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentLocalDocumentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 43 is the 42 id-mapped slots plus slot 0 for the root. It must be at least one
        // more than the largest slot value in sViewsWithIds, or that view has no place in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private FragmentLocalDocumentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that sViewsWithIds gave the view's id. For example,
        // R.id.add_weixin_content is mapped to 10, so bindings[10] arrives as the first view
        // argument, addWeixinContent. The order here must follow the parent constructor's
        // parameter order exactly. A cast to the wrong type fails with ClassCastException at
        // construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[26]
            , (com.airbnb.lottie.LottieAnimationView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[42]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[23]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[6]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[37]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            );
        // Slot 0 always holds the root view, which this layout expects to be a ConstraintLayout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag on the root after mapping. setRootTag then records this binding on
        // the root view, so the binding can be found again from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending. This layout only ever stores 0x2L here or 0
                // in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock used by the writers, so a concurrent clear in
            // executeBindings is seen as a whole.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The id is compared with the generated BR constant. A value of the wrong class throws
        // ClassCastException in the cast; null passes through and is stored.
        if (BR.localDocumentViewModel == variableId) {
            setLocalDocumentViewModel((com.dranemex.module.docmanager.mvvm.model.LocalDocumentViewModel) variable);
        }
        else {
            // Any other id leaves the binding unchanged and returns false, telling the caller this
            // layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. Neither mDirtyFlags nor requestRebind is touched, and
     * executeBindings reads nothing from the model.
     */
    public void setLocalDocumentViewModel(@Nullable com.dranemex.module.docmanager.mvvm.model.LocalDocumentViewModel LocalDocumentViewModel) {
        this.localDocumentViewModel = LocalDocumentViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field because the binding was created with zero observable local
        // fields, as passed to super.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all pending flags. After this, hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
