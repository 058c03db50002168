/*
 * Finds the native-document fragment's views in an inflated hierarchy and exposes them through the
 * parent's fields, but binds no data to them. The constructor maps 36 view ids to slots 1 to 36 of
 * a 37-entry array, with the root in slot 0. It then passes the slots to the parent in its
 * parameter order and schedules one pass. That pass only clears the single dirty flag, and
 * setViewModel stores the view model without marking anything dirty, so this binding never writes
 * to its views.
 */
package com.dranemex.module.docmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.docmanager.R;

import unnamed.BR;

public class FragmentDocMyNativeDocumentBindingImpl extends FragmentDocMyNativeDocumentBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a fixed slot; slot 0 is taken by the root, so numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.select_top_title_layout, 1);
        sViewsWithIds.put(R.id.tv_close, 2);
        sViewsWithIds.put(R.id.tv_select_info, 3);
        sViewsWithIds.put(R.id.tv_all_seletc, 4);
        sViewsWithIds.put(R.id.line_top, 5);
        sViewsWithIds.put(R.id.my_documents_empty_cy, 6);
        sViewsWithIds.put(R.id.my_documents_empty, 7);
        sViewsWithIds.put(R.id.empty_add_bottom, 8);
        sViewsWithIds.put(R.id.add_documents_llyt, 9);
        sViewsWithIds.put(R.id.add_storage_document_llyt, 10);
        sViewsWithIds.put(R.id.add_storage_icon, 11);
        sViewsWithIds.put(R.id.add_storage_title, 12);
        sViewsWithIds.put(R.id.add_storage_content, 13);
        sViewsWithIds.put(R.id.add_weixin_document_llyt, 14);
        sViewsWithIds.put(R.id.add_weixin_icon, 15);
        sViewsWithIds.put(R.id.add_weixin_title, 16);
        sViewsWithIds.put(R.id.add_weixin_content, 17);
        sViewsWithIds.put(R.id.my_documents_recyclerview, 18);
        sViewsWithIds.put(R.id.loading, 19);
        sViewsWithIds.put(R.id.wx_import_loading_ly, 20);
        sViewsWithIds.put(R.id.wx_import_loading, 21);
        sViewsWithIds.put(R.id.convert_loading_layout, 22);
        sViewsWithIds.put(R.id.convert_animation, 23);
        sViewsWithIds.put(R.id.line_bottom, 24);
        sViewsWithIds.put(R.id.bottom_function_layout, 25);
        sViewsWithIds.put(R.id.text_export_pdf_ly, 26);
        sViewsWithIds.put(R.id.text_export_docx_ly, 27);
        sViewsWithIds.put(R.id.text_export_image_ly, 28);
        sViewsWithIds.put(R.id.print_pdf_ly, 29);
        sViewsWithIds.put(R.id.print_pdf_img, 30);
        sViewsWithIds.put(R.id.print_pdf_tv, 31);
        sViewsWithIds.put(R.id.text_rename_image_ly, 32);
        sViewsWithIds.put(R.id.rename_img, 33);
        sViewsWithIds.put(R.id.rename_tv, 34);
        sViewsWithIds.put(R.id.document_delete_ly, 35);
        // The highest slot is 36, so the constructor asks for an array of 37.
        sViewsWithIds.put(R.id.crop_auto_ly_text, 36);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public FragmentDocMyNativeDocumentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves every view once from the root, then hands the filled array to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentDocMyNativeDocumentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observer slots, since nothing in this layout listens to an observable
        // field; the casts must follow the parent's parameter order, with each index matching the
        // id map.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[25]
            , (com.airbnb.lottie.LottieAnimationView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[36]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[5]
            , (com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView) bindings[19]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's lookup tag, then stores this binding on the root.
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets the pending flag, so hasPendingBindings reports true until the first pass runs,
        // even though that pass writes no view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this class uses; executeBindings clears it without testing
                // it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until the next executeBindings, which zeroes
            // the flags every time.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only the native view-model id; any other id returns false and changes nothing,
        // and a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.myNativeDocumentViewModel == variableId) {
            setViewModel((com.dranemex.module.docmanager.mvvm.model.MyNativeDocumentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dranemex.module.docmanager.mvvm.model.MyNativeDocumentViewModel viewModel) {
        // Only stores the reference: no dirty bit, no property-change notice and no rebind
        // request, since no view reads from it.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered (the count is 0), so every callback reports that nothing
        // changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing under the lock settles hasPendingBindings; no view writes follow.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
