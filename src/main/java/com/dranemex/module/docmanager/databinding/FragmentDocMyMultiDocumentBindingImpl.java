/*
 * Finds the multi-document fragment's views in an inflated hierarchy and keeps the MagicIndicator
 * in step with the view model's current position. Construction maps view ids to fixed slots of a
 * 40-entry array, hands the slots to the parent, clears tags and schedules a first pass.
 * setViewModel, or a change in the observed currentPosition field, sets bits in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under the object lock,
 * re-registers the observer and pushes the index to the indicator.
 */
package com.dranemex.module.docmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.docmanager.R;

import unnamed.BR;
import unnamed.IndicatorBindingAdapter;

public class FragmentDocMyMultiDocumentBindingImpl extends FragmentDocMyMultiDocumentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 holds the root, and slot 1,
        // the MagicIndicator, is absent because the library finds it by its binding tag rather
        // than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 2);
        sViewsWithIds.put(R.id.scrollable_content, 3);
        sViewsWithIds.put(R.id.scrollable_content_cy, 4);
        sViewsWithIds.put(R.id.app_list_container, 5);
        sViewsWithIds.put(R.id.add_weixin_document_llyt, 6);
        sViewsWithIds.put(R.id.weixin_icon, 7);
        sViewsWithIds.put(R.id.weixin_title, 8);
        sViewsWithIds.put(R.id.wps_container, 9);
        sViewsWithIds.put(R.id.wps_icon, 10);
        sViewsWithIds.put(R.id.wps_title, 11);
        sViewsWithIds.put(R.id.qq_browser_container, 12);
        sViewsWithIds.put(R.id.browser_icon, 13);
        sViewsWithIds.put(R.id.browser_title, 14);
        sViewsWithIds.put(R.id.top_header_line, 15);
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.default_top_title_layout, 17);
        sViewsWithIds.put(R.id.filter_toolbar_back_rlyt, 18);
        sViewsWithIds.put(R.id.back_iv, 19);
        sViewsWithIds.put(R.id.title_tv, 20);
        sViewsWithIds.put(R.id.search_btn_layout, 21);
        sViewsWithIds.put(R.id.search_btn, 22);
        sViewsWithIds.put(R.id.tab_indicator_cy, 23);
        sViewsWithIds.put(R.id.filter_sort_btn_layout, 24);
        sViewsWithIds.put(R.id.sort_btn, 25);
        sViewsWithIds.put(R.id.document_category_rlyt, 26);
        sViewsWithIds.put(R.id.document_category_iv, 27);
        sViewsWithIds.put(R.id.my_document_search_btn_layout, 28);
        sViewsWithIds.put(R.id.my_document_search_btn, 29);
        sViewsWithIds.put(R.id.free_convert_desc, 30);
        sViewsWithIds.put(R.id.document_view_pager, 31);
        sViewsWithIds.put(R.id.big_file_introduce_container, 32);
        sViewsWithIds.put(R.id.big_file_introduce_top_iv, 33);
        sViewsWithIds.put(R.id.big_file_introduce_close_iv, 34);
        sViewsWithIds.put(R.id.convert_loading_layout, 35);
        sViewsWithIds.put(R.id.convert_animation, 36);
        sViewsWithIds.put(R.id.wx_import_loading_ly, 37);
        sViewsWithIds.put(R.id.wx_import_loading, 38);
        // The highest slot is 39, which is why the constructor asks for an array of 40.
        sViewsWithIds.put(R.id.loading, 39);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

    public FragmentDocMyMultiDocumentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves every view once from the root and hands the filled array to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private FragmentDocMyMultiDocumentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observer slot, local field 0, for viewModel.currentPosition; the
        // casts follow the parent's parameter order, so each index must match the id map above.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.RelativeLayout) bindings[26]
            , (androidx.viewpager2.widget.ViewPager2) bindings[31]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[30]
            , (com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView) bindings[39]
            , (com.garmedex.armscomponent.commonres.widget.indicator.MagicIndicator) bindings[1]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[12]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ImageView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.Toolbar) bindings[16]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[38]
            , (android.widget.LinearLayout) bindings[37]
            );
        // Clears the tags that were used to find the bound view and the root during mapping, then
        // stores this binding on the root.
        this.magicIndicator.setTag(null);
        this.rootView = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the indicator is set to 0 even if no view model is ever
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 alone is enough because executeBindings tests all three bits with mask
                // 0x7 and recomputes everything, so overwriting instead of OR-ing loses no pending
                // work.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; this stays true after a setter or field
            // change until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the view-model id is accepted; any other id returns false with no state change, and
        // a value of the wrong type for that id fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.myDocumentMultiViewModel == variableId) {
            setViewModel((com.dranemex.module.docmanager.mvvm.model.MyDocumentMultiViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dranemex.module.docmanager.mvvm.model.MyDocumentMultiViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Flag 1 makes the next pass re-read currentPosition from the new object; a null view
            // model there yields index 0.
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners of this binding that the variable changed, before asking for a pass.
        notifyPropertyChanged(BR.myDocumentMultiViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered observable; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentPosition((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPosition(androidx.databinding.ObservableField<java.lang.Integer> ViewModelCurrentPosition, int fieldId) {
        // Only a whole-object change (BR._all, which ObservableField sends when its value is set)
        // marks flag 0; any other id returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that lands during this pass
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelCurrentPositionGet = 0;
        com.dranemex.module.docmanager.mvvm.model.MyDocumentMultiViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelCurrentPosition = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.currentPosition
                    viewModelCurrentPosition = viewModel.currentPosition;
                }
                // Runs even when the field is null: it moves observer slot 0 onto the current
                // field and drops the listener on any field from an earlier view model.
                updateRegistration(0, viewModelCurrentPosition);

                // safeUnbox turns a null Integer into 0; a field holding 3 gives index 3, while an
                // empty field or no view model leaves the default 0.
                if (viewModelCurrentPosition != null) {
                    // read viewModel.currentPosition.get()
                    viewModelCurrentPositionGet = safeUnbox(viewModelCurrentPosition.get());
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The indicator is the only view this pass writes; the index goes through the shared
            // binding adapter.
            IndicatorBindingAdapter.bindIndex(this.magicIndicator, viewModelCurrentPositionGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentPosition
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
