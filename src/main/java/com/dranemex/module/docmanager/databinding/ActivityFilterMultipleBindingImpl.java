/*
 * Builds the multi-image filter screen's binding. A static table gives 56 layout ids fixed slots,
 * and the public constructor has ViewDataBinding.mapBindings gather the views into a 57-slot
 * array. The private constructor hands them to the superclass in its parameter order before
 * marking the binding dirty. A long flag word under the instance lock records pending work;
 * executeBindings clears it without touching any view. setVariable accepts only the filter view
 * model id and stores the object without requesting a rebind.
 */
package com.dranemex.module.docmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.docdetect.filter.model.FilterMultipleViewModel;
import com.dranemex.module.docmanager.photoview.PhotoView;
import com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView;

import unnamed.BR;

public class ActivityFilterMultipleBindingImpl extends ActivityFilterMultipleBinding {
    /**
     * Null: the layout declares no included layouts for mapBindings to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Root ConstraintLayout from slot 0 of the bindings array; the constructor clears its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings is true from construction; the
     * constructor's invalidateAll then sets it to 2.
     */
    private long dirtyFlags = -1;

    static {
        // Slots are numbered 1 to 56 in table order with no gaps. A new id needs the next free
        // slot, the array size in the public constructor raised by one, and a matching cast in the
        // superclass call.
        sViewsWithIds.put(R.id.filter_toolbar_rlyt, 1);
        sViewsWithIds.put(R.id.filter_toolbar_back_rlyt, 2);
        sViewsWithIds.put(R.id.crop_bartitle_tv, 3);
        sViewsWithIds.put(R.id.filter_bartitle_tv, 4);
        sViewsWithIds.put(R.id.right_text_ly, 5);
        sViewsWithIds.put(R.id.filter_remake_tv, 6);
        sViewsWithIds.put(R.id.replace_image_tv, 7);
        sViewsWithIds.put(R.id.crop_pic_container, 8);
        sViewsWithIds.put(R.id.viewPager, 9);
        sViewsWithIds.put(R.id.indicator_ry, 10);
        sViewsWithIds.put(R.id.iv_arrow_left, 11);
        sViewsWithIds.put(R.id.pic_num_tv, 12);
        sViewsWithIds.put(R.id.iv_arrow_right, 13);
        sViewsWithIds.put(R.id.multi_top_title_cy, 14);
        sViewsWithIds.put(R.id.image_count_text, 15);
        sViewsWithIds.put(R.id.multi_tips_iv, 16);
        sViewsWithIds.put(R.id.multi_tips_tv, 17);
        sViewsWithIds.put(R.id.recyclerView, 18);
        sViewsWithIds.put(R.id.single_filter_container, 19);
        sViewsWithIds.put(R.id.picture_cropped, 20);
        sViewsWithIds.put(R.id.picture_watermark, 21);
        sViewsWithIds.put(R.id.crop_filter_container, 22);
        sViewsWithIds.put(R.id.no_network_toast_tv, 23);
        sViewsWithIds.put(R.id.loading, 24);
        sViewsWithIds.put(R.id.crop_scaning, 25);
        sViewsWithIds.put(R.id.crop_filtered, 26);
        sViewsWithIds.put(R.id.bottom_layout, 27);
        sViewsWithIds.put(R.id.crop_bottom_function_container, 28);
        sViewsWithIds.put(R.id.crop_bottom_function_layout, 29);
        sViewsWithIds.put(R.id.sort_image_ly, 30);
        sViewsWithIds.put(R.id.sort_image_img, 31);
        sViewsWithIds.put(R.id.sort_image_text, 32);
        sViewsWithIds.put(R.id.delete_img_ly, 33);
        sViewsWithIds.put(R.id.delete_img_img, 34);
        sViewsWithIds.put(R.id.delete_img_text, 35);
        sViewsWithIds.put(R.id.crop_left_ly, 36);
        sViewsWithIds.put(R.id.crop_left_iv, 37);
        sViewsWithIds.put(R.id.crop_left_tv, 38);
        sViewsWithIds.put(R.id.crop_right_ly, 39);
        sViewsWithIds.put(R.id.crop_right_iv, 40);
        sViewsWithIds.put(R.id.crop_right_tv, 41);
        sViewsWithIds.put(R.id.next_confirm_ly, 42);
        sViewsWithIds.put(R.id.crop, 43);
        sViewsWithIds.put(R.id.crop_filter_bottom_function_container, 44);
        sViewsWithIds.put(R.id.bottom_function_layout, 45);
        sViewsWithIds.put(R.id.crop_rotation_ly, 46);
        sViewsWithIds.put(R.id.filter_watermark_ly, 47);
        sViewsWithIds.put(R.id.filter_add_watermark_tv, 48);
        sViewsWithIds.put(R.id.take_photo_ly, 49);
        sViewsWithIds.put(R.id.continue_add_photo_ly, 50);
        sViewsWithIds.put(R.id.filter_ocr_ly, 51);
        sViewsWithIds.put(R.id.filter_docx_ly, 52);
        sViewsWithIds.put(R.id.filter_pdf_ly, 53);
        sViewsWithIds.put(R.id.crop_filter_auto_ly_text, 54);
        sViewsWithIds.put(R.id.next_save_ly, 55);
        sViewsWithIds.put(R.id.save, 56);
    }

    public ActivityFilterMultipleBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 57 slots: the 56 mapped ids plus slot 0 for the root, so the highest index used is 56.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 57, sIncludes, sViewsWithIds));
    }

    private ActivityFilterMultipleBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each cast picks the slot whose id belongs to that parameter, so the order here follows
        // the superclass's parameter list, not the table. For example slot 45,
        // R.id.bottom_function_layout, goes first and slot 9, R.id.viewPager, last. A cast to the
        // wrong type fails with ClassCastException when the binding is built.
        super(dataBindingComponent, view, 0, (LinearLayout) bindings[45], (LinearLayout) bindings[27], (LinearLayout) bindings[50], (Button) bindings[43], (TextView) bindings[3], (ConstraintLayout) bindings[28], (LinearLayout) bindings[29], (TextView) bindings[54], (ConstraintLayout) bindings[44], (ConstraintLayout) bindings[22], (LottieAnimationView) bindings[26], (ImageView) bindings[37], (LinearLayout) bindings[36], (TextView) bindings[38], (ConstraintLayout) bindings[8], (ImageView) bindings[40], (LinearLayout) bindings[39], (TextView) bindings[41], (LinearLayout) bindings[46], (LottieAnimationView) bindings[25], (ImageView) bindings[34], (LinearLayout) bindings[33], (TextView) bindings[35], (TextView) bindings[48], (TextView) bindings[4], (LinearLayout) bindings[52], (LinearLayout) bindings[51], (LinearLayout) bindings[53], (TextView) bindings[6], (RelativeLayout) bindings[2], (RelativeLayout) bindings[1], (LinearLayout) bindings[47], (TextView) bindings[15], (RelativeLayout) bindings[10], (ImageView) bindings[11], (ImageView) bindings[13], (CommonLoadingView) bindings[24], (ImageView) bindings[16], (TextView) bindings[17], (ConstraintLayout) bindings[14], (LinearLayout) bindings[42], (LinearLayout) bindings[55], (TextView) bindings[23], (TextView) bindings[12], (PhotoView) bindings[20], (ShapeableImageView) bindings[21], (RecyclerView) bindings[18], (TextView) bindings[7], (LinearLayout) bindings[5], (Button) bindings[56], (ConstraintLayout) bindings[19], (ImageView) bindings[31], (LinearLayout) bindings[30], (TextView) bindings[32], (LinearLayout) bindings[49], (ViewPager2) bindings[9]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag once mapping is done; setRootTag then records this binding
        // on the root view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Marks the new binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // Clears all flags and writes to no view, so a scheduled rebind ends with
        // hasPendingBindings false.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // True while any bit is set; it reads under the same lock that invalidateAll and
        // executeBindings use to write.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks pending work; this binding uses 2, and it calls
            // requestRebind after leaving the lock.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        boolean variableSet = true;
        // Matches only BR.filterMultipleViewModel; any other id returns false and changes nothing.
        // A non-null object of another type throws ClassCastException from the cast, while null is
        // accepted and clears the view model.
        if (BR.filterMultipleViewModel == i) {
            setViewModel((FilterMultipleViewModel) obj);
            return variableSet;
        }
        variableSet = false;
        return variableSet;
    }

    public void setViewModel(@Nullable FilterMultipleViewModel filterMultipleViewModel) {
        // Stores the reference only; it sets no dirty bit and requests no rebind.
        this.viewModel = filterMultipleViewModel;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
