/*
 * Binds the document search screen's layout. A static table gives each identified view a slot, and
 * the public constructor has the data binding library collect the views into an array of those
 * slots. The private constructor then passes them to the superclass in its parameter order, marks
 * the binding dirty and asks for a rebind. A long flag word, read and written under the instance
 * lock, tracks pending work; executeBindings only clears it and writes nothing to any view. The
 * one variable it accepts is the search view model, which is stored but not read by this class.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranemex.module.docmanager.R;

import unnamed.BR;

public class ActivityDocumentSearchBindingImpl extends ActivityDocumentSearchBinding {

    /**
     * Null because the layout declares no included layouts for mapBindings to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each entry maps a layout view id to its index in the bindings array; indices run 1 to 18
        // with no gaps, and slot 0 is left for the root view.
        sViewsWithIds.put(R.id.default_top_title_layout, 1);
        sViewsWithIds.put(R.id.filter_toolbar_back_rlyt, 2);
        sViewsWithIds.put(R.id.back_iv, 3);
        sViewsWithIds.put(R.id.search_input_container_cy, 4);
        sViewsWithIds.put(R.id.document_search_title_iv, 5);
        sViewsWithIds.put(R.id.search_et, 6);
        sViewsWithIds.put(R.id.clear_iv, 7);
        sViewsWithIds.put(R.id.back_tv, 8);
        sViewsWithIds.put(R.id.search_initial_state_cy, 9);
        sViewsWithIds.put(R.id.search_initial_icon, 10);
        sViewsWithIds.put(R.id.search_initial_text, 11);
        sViewsWithIds.put(R.id.recent_search_layout, 12);
        sViewsWithIds.put(R.id.recent_search_title, 13);
        sViewsWithIds.put(R.id.recent_search_rv, 14);
        sViewsWithIds.put(R.id.search_results_rv, 15);
        sViewsWithIds.put(R.id.search_documents_empty_cy, 16);
        sViewsWithIds.put(R.id.search_documents_empty, 17);
        sViewsWithIds.put(R.id.document_empty_title_ly, 18);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts at -1, with every bit set, so the binding counts as pending before the constructor's
     * invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1;

    public ActivityDocumentSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 array slots: the 18 mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivityDocumentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[8], (android.widget.ImageView) bindings[7], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.widget.TextView) bindings[18], (android.widget.ImageView) bindings[5], (android.widget.RelativeLayout) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[12], (androidx.recyclerview.widget.RecyclerView) bindings[14], (android.widget.TextView) bindings[13], (android.widget.ImageView) bindings[17], (androidx.constraintlayout.widget.ConstraintLayout) bindings[16], (android.widget.EditText) bindings[6], (android.widget.ImageView) bindings[10], (androidx.constraintlayout.widget.ConstraintLayout) bindings[9], (android.widget.TextView) bindings[11], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[15]);
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag once the views are mapped; setRootTag then records this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any other id and leaves state unchanged; a matching id with a non-null
        // object of another type throws ClassCastException from the cast.
        if (BR.documentSearchViewModel == variableId) {
            setViewModel((com.dranemex.module.docmanager.mvvm.model.DocumentSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only stores the reference in the inherited field; it sets no dirty bit and requests no
     * rebind.
     */
    public void setViewModel(@Nullable com.dranemex.module.docmanager.mvvm.model.DocumentSearchViewModel ViewModel) {
        this.mDocumentSearchViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
