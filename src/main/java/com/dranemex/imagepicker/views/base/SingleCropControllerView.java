package com.dranemex.imagepicker.views.base;

import android.content.Context;

/**
 * The bar of a single-image crop screen, for presenters that make one.
 */
public abstract class SingleCropControllerView extends PickerControllerView {

    public SingleCropControllerView(Context context) {
        super(context);
    }
}
