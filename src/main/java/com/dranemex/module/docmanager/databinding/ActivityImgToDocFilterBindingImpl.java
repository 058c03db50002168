/*
 * Concrete binding for the layout declared by ActivityImgToDocFilterBinding. A static table gives
 * each view that has an id a slot number, and the public constructor asks
 * ViewDataBinding.mapBindings to walk the inflated tree into a 45-slot array. The private
 * constructor then casts each slot into the matching superclass field. The layout has no binding
 * expressions, so the dirty-flag cycle still runs but updates no views: invalidateAll sets a bit,
 * requestRebind schedules work, and executeBindings clears the bits. setVariable is the generic
 * entry point that routes a variable id to setFilterViewModel.
 */
package com.dranemex.module.docmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.docmanager.R;

import unnamed.BR;

public class ActivityImgToDocFilterBindingImpl extends ActivityImgToDocFilterBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings finds views only through
     * sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes into the bindings array. Indexes run from
        // 1 to 44, because slot 0 belongs to the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_toolbar_rlyt, 1);
        sViewsWithIds.put(R.id.filter_toolbar_back_rlyt, 2);
        sViewsWithIds.put(R.id.crop_bartitle_tv, 3);
        sViewsWithIds.put(R.id.filter_bartitle_tv, 4);
        sViewsWithIds.put(R.id.crop_pic_container, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
        sViewsWithIds.put(R.id.crop_filter_container, 7);
        sViewsWithIds.put(R.id.picture_cropped, 8);
        sViewsWithIds.put(R.id.picture_watermark, 9);
        sViewsWithIds.put(R.id.no_network_toast_tv, 10);
        sViewsWithIds.put(R.id.loading, 11);
        sViewsWithIds.put(R.id.paper_desc, 12);
        sViewsWithIds.put(R.id.iv_arrow_left, 13);
        sViewsWithIds.put(R.id.pic_num_tv, 14);
        sViewsWithIds.put(R.id.iv_arrow_right, 15);
        sViewsWithIds.put(R.id.crop_add_pic_iv, 16);
        sViewsWithIds.put(R.id.crop_scaning, 17);
        sViewsWithIds.put(R.id.crop_filtered, 18);
        sViewsWithIds.put(R.id.crop_bottom_function_container, 19);
        sViewsWithIds.put(R.id.crop_bottom_function_layout, 20);
        sViewsWithIds.put(R.id.sort_image_ly, 21);
        sViewsWithIds.put(R.id.sort_image_img, 22);
        sViewsWithIds.put(R.id.sort_image_text, 23);
        sViewsWithIds.put(R.id.delete_img_ly, 24);
        sViewsWithIds.put(R.id.delete_img_img, 25);
        sViewsWithIds.put(R.id.delete_img_text, 26);
        sViewsWithIds.put(R.id.crop_left_ly, 27);
        sViewsWithIds.put(R.id.crop_left_iv, 28);
        sViewsWithIds.put(R.id.crop_left_tv, 29);
        sViewsWithIds.put(R.id.crop_right_ly, 30);
        sViewsWithIds.put(R.id.crop_right_iv, 31);
        sViewsWithIds.put(R.id.crop_right_tv, 32);
        sViewsWithIds.put(R.id.next_confirm_ly, 33);
        sViewsWithIds.put(R.id.crop, 34);
        sViewsWithIds.put(R.id.crop_filter_bottom_function_container, 35);
        // Example: bottom_function_layout maps to slot 36. The private constructor casts
        // bindings[36] to LinearLayout as its first view argument, and the superclass stores it in
        // bottomFunctionLayout.
        sViewsWithIds.put(R.id.bottom_function_layout, 36);
        sViewsWithIds.put(R.id.filter_watermark_ly, 37);
        sViewsWithIds.put(R.id.filter_add_watermark_tv, 38);
        sViewsWithIds.put(R.id.filter_ocr_ly, 39);
        sViewsWithIds.put(R.id.filter_docx_ly, 40);
        sViewsWithIds.put(R.id.filter_pdf_ly, 41);
        sViewsWithIds.put(R.id.crop_filter_auto_ly_text, 42);
        sViewsWithIds.put(R.id.next_save_ly, 43);
        sViewsWithIds.put(R.id.save, 44);
    }
    /**
     * The root ConstraintLayout from slot 0. The superclass has no field for it, and it is kept
     * here so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 45 is the highest slot (44) plus one for the root at slot 0. Adding a view with an id means
     * adding a slot, and this count must grow with it.
     */
    public ActivityImgToDocFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array. Each cast throws ClassCastException if the view found for an id
     * is not of the expected class.
     */
    private ActivityImgToDocFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, which matches onFieldChange watching no observable
        // fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.Button) bindings[34]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (com.airbnb.lottie.LottieAnimationView) bindings[17]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView) bindings[11]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (com.dranemex.module.docmanager.photoview.PhotoView) bindings[8]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
            , (android.widget.Button) bindings[44]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        // The root is read from slot 0 before its tag is cleared. setTag(null) removes the layout
        // tag that mapBindings used, and setRootTag then attaches this binding to the root view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers ran as soon as super returned, so mDirtyFlags already holds all ones.
        // This call overwrites it with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Reads and writes of mDirtyFlags share this lock, so a set here cannot interleave with
        // the clear in executeBindings.
        synchronized(this) {
                // Only bit 0x2 is ever set, and no bit is tested on its own, so any nonzero value
                // simply means a rebind is pending.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock. It schedules the rebind instead of running executeBindings
        // immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings, and again after each
        // invalidateAll.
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
        // Only this one variable id is accepted. A non-null object of any other type passed with
        // it makes the cast throw.
        if (BR.filterViewModel == variableId) {
            setFilterViewModel((com.dranemex.module.docmanager.docdetect.filter.model.FilterViewModel) variable);
        }
        else {
            // False tells the caller this layout declares no variable with that id, so nothing was
            // stored.
            variableSet = false;
        }
            return variableSet;
    }

    public void setFilterViewModel(@Nullable com.dranemex.module.docmanager.docdetect.filter.model.FilterViewModel FilterViewModel) {
        // Stores the reference only. It sets no dirty bit and does not call requestRebind, so no
        // rebind is scheduled. Null is accepted.
        this.filterViewModel = FilterViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so there is never
        // a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind because no view takes a value from
            // filterViewModel. Afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
