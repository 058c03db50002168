/*
 * Shows a looping frame animation inside a FrameLayout. All three constructors lead to initView,
 * which inflates a layout, adds it as the only child and starts the AnimationDrawable held by its
 * ImageView. The animation is stopped when the view leaves its window, or when the window becomes
 * GONE or INVISIBLE.
 */
package com.garmedex.frame.app.ad.templastAdView;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.frame.app.R;

public class TemplateLoadingView extends FrameLayout {

    AnimationDrawable loadingAnimation;

    public TemplateLoadingView(@NonNull Context context) {
        this(context,null);
    }

    public TemplateLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemplateLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with no parent, so its root layout params are dropped, and
        // addView gives it FrameLayout's default match-parent params.
        View view = inflater.inflate(R.layout.public_circle_loading, null, false);
        addView(view);
        ImageView iv_template_ad_loading = view.findViewById(R.id.iv_template_ad_loading);

        // The ImageView's drawable must be an AnimationDrawable; any other drawable makes this
        // cast throw ClassCastException while the view is being built.
        loadingAnimation = (AnimationDrawable) iv_template_ad_loading.getDrawable();
        loadingAnimation.start();
    }


    @Override
    protected void onDetachedFromWindow() {
        Logger.i(Logger.TAG,Logger.ZYTAG,"CleanTemplateLoadingView"+"-onDetachedFromWindow-39--");
        super.onDetachedFromWindow();
        // The null check matters only if construction failed before the field was assigned.
        if (loadingAnimation != null){
            loadingAnimation.stop();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        Logger.i(Logger.TAG,Logger.ZYTAG,"CleanTemplateLoadingView"+"-onWindowVisibilityChanged-50--"+visibility);
        super.onWindowVisibilityChanged(visibility);
        // Only hiding stops the animation; a later VISIBLE value takes no action here.
        if (visibility == GONE || visibility == INVISIBLE) {
            if (loadingAnimation != null){
                loadingAnimation.stop();
            }
        }
    }
}
