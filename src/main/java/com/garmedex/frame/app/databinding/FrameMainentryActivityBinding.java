/*
 * Declares what the main-entry layout's binding exposes: the root ConstraintLayout and logo image,
 * set once by the constructor from the implementation's view array, and viewModel, a bindable
 * MainEntryViewModel that the subclass's setViewModel assigns.
 */
package com.garmedex.frame.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garmedex.frame.app.mvp.ui.activity.MainEntryViewModel;

public abstract class FrameMainentryActivityBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView splashLogoPicture;
    @Bindable
    protected MainEntryViewModel viewModel;

    protected FrameMainentryActivityBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView splashLogoPicture) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.splashLogoPicture = splashLogoPicture;
    }

}
