/*
 * Concrete binding for the layout of ActivityInvoicePrintBinding. mapBindings fills a 5-slot array
 * using the id table, and the private constructor casts the slots into the four superclass fields.
 * The dirty-flag cycle runs but changes no view, because the layout binds no expressions.
 */
package com.dranemex.module.docmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.docmanager.R;

import unnamed.BR;

public class ActivityInvoicePrintBindingImpl extends ActivityInvoicePrintBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 4 and slot 0 is the root, which is why mapBindings is asked for 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.default_top_title_layout, 1);
        sViewsWithIds.put(R.id.invoice_print_recyclerview, 2);
        sViewsWithIds.put(R.id.wx_import_loading_ly, 3);
        sViewsWithIds.put(R.id.wx_import_loading, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityInvoicePrintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityInvoicePrintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. wxImportLoadingAnimation takes bindings[4] and
        // wxImportLoadingLayout takes bindings[3], matching wx_import_loading and
        // wx_import_loading_ly in the table.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Clears the root's layout tag once mapBindings has used it, then setRootTag attaches this
        // binding to the root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending. This is the only bit set, and
                // executeBindings resets it to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for this id. Any other object type passed with it makes the cast
        // throw.
        if (BR.invoicePrintViewModel == variableId) {
            setInvoicePrintViewModel((com.dranemex.module.docmanager.mvvm.model.InvoicePrintViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInvoicePrintViewModel(@Nullable com.dranemex.module.docmanager.mvvm.model.InvoicePrintViewModel InvoicePrintViewModel) {
        // Assignment only. No dirty bit is set and no rebind is requested, and null is accepted.
        this.invoicePrintViewModel = InvoicePrintViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from the view model, so clearing the flags is all the rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
