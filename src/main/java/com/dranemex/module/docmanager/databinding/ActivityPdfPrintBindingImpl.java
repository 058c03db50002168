/*
 * Wires the activity_pdf_print views to their fields through a fixed id-to-slot table and passes
 * them, root first, to the parent constructor. Its one variable, invoicePrintViewModel, is only
 * stored by setInvoicePrintViewModel; nothing is marked dirty, so no rebind follows. The dirty
 * flags start with all bits set and become 0x1 when invalidateAll runs in the constructor. They
 * return to zero in executeBindings, which updates no views.
 */
package com.dranemex.module.docmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dranemex.module.docmanager.R;

import unnamed.BR;

/**
 * The layout has no bound expressions; the view model is only stored.
 */
public class ActivityPdfPrintBindingImpl extends ActivityPdfPrintBinding {
    /**
     * Ids map to slots 1 to 15 of the array that mapBindings fills, and slot 0 holds the root;
     * R.id.footer_text at 15 therefore ends up as the last constructor argument.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_relative_layout, 1);
        sViewsWithIds.put(R.id.first_linear_layout, 2);
        sViewsWithIds.put(R.id.second_linear_layout, 3);
        sViewsWithIds.put(R.id.third_linear_layout, 4);
        sViewsWithIds.put(R.id.loading_view, 5);
        sViewsWithIds.put(R.id.icon_image, 6);
        sViewsWithIds.put(R.id.title_text, 7);
        sViewsWithIds.put(R.id.first_relative_layout, 8);
        sViewsWithIds.put(R.id.second_relative_layout, 9);
        sViewsWithIds.put(R.id.desc_text, 10);
        sViewsWithIds.put(R.id.view_pager, 11);
        sViewsWithIds.put(R.id.action_icon, 12);
        sViewsWithIds.put(R.id.confirm_button, 13);
        sViewsWithIds.put(R.id.radio_group, 14);
        sViewsWithIds.put(R.id.footer_text, 15);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPdfPrintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root plus the fifteen ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private ActivityPdfPrintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ConstraintLayout root in bindings[0] goes to the parent along with the fifteen
        // mapped views; its tag is cleared below through this.rootLayout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.RadioGroup) bindings[14]
            , (android.widget.TextView) bindings[15]);
        this.rootLayout.setTag(null);
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        // Runs after the field initializer, so the flags drop from all ones to 0x1 and a rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the invoicePrintViewModel id is handled; any other id returns false.
        if (BR.invoicePrintViewModel == variableId) {
            setInvoicePrintViewModel((com.dranemex.module.docmanager.mvvm.model.InvoicePrintViewModel) variable);
            return true;
        }
        return false;
    }

    public void setInvoicePrintViewModel(@Nullable com.dranemex.module.docmanager.mvvm.model.InvoicePrintViewModel InvoicePrintViewModel) {
        this.invoicePrintViewModel = InvoicePrintViewModel;
    }

    /**
     * No observable fields are registered, since the parent is told zero local fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
