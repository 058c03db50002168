package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import unnamed.Logger2;

/**
 * The app's status and navigation bar styler for one activity, or for a dialog of it: the chained
 * calls collect the style and init() applies it to the window.
 */
public class ImmersionBar {
    private final Activity activity;
    private final Window window;
    private int statusBarColor;
    private boolean statusBarColorSet;
    private boolean darkFont;
    private float darkFontAlpha;
    private boolean fitsSystemWindows;
    private boolean navigationBarEnable = true;
    private int navigationBarColor;
    private boolean navigationBarColorSet;
    private BarHide barHide;
    private View statusBarView;

    private ImmersionBar(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, activity.getWindow());
    }

    /** The bars of the activity that shows the fragment. */
    public static ImmersionBar with(Fragment fragment) {
        return with(fragment.requireActivity());
    }

    /** The bars of a dialog shown over the activity; the tag names it. */
    public static ImmersionBar with(Activity activity, Dialog dialog, String tag) {
        return new ImmersionBar(activity, dialog.getWindow());
    }

    /** Forgets the style collected so far. */
    public ImmersionBar reset() {
        statusBarColorSet = false;
        darkFont = false;
        fitsSystemWindows = false;
        navigationBarEnable = true;
        navigationBarColorSet = false;
        barHide = null;
        statusBarView = null;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = ContextCompat.getColor(activity, colorRes);
        statusBarColorSet = true;
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        statusBarColor = Color.TRANSPARENT;
        statusBarColorSet = true;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        return statusBarDarkFont(dark, 0f);
    }

    /** Dark status bar icons; where they cannot be dark, the bar is darkened by alpha instead. */
    public ImmersionBar statusBarDarkFont(boolean dark, float alpha) {
        darkFont = dark;
        darkFontAlpha = alpha;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    /** A view under the status bar, sized to it and given the bar's colour. */
    public ImmersionBar statusBarView(View view) {
        statusBarView = view;
        return this;
    }

    public ImmersionBar navigationBarEnable(boolean enable) {
        navigationBarEnable = enable;
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        navigationBarColor = ContextCompat.getColor(activity, colorRes);
        navigationBarColorSet = true;
        return this;
    }

    public ImmersionBar hideBar(BarHide hide) {
        barHide = hide;
        return this;
    }

    /** Applies the collected style to the window. */
    public void init() {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int color = statusBarColorSet ? statusBarColor : window.getStatusBarColor();
        boolean canDarkIcons = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M;
        if (darkFont && !canDarkIcons && darkFontAlpha > 0) {
            color = ColorUtils.blendARGB(color, Color.BLACK, darkFontAlpha);
        }
        window.setStatusBarColor(color);
        if (navigationBarEnable && navigationBarColorSet) {
            window.setNavigationBarColor(navigationBarColor);
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (canDarkIcons) {
            flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (barHide == BarHide.FLAG_HIDE_BAR) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        decor.setSystemUiVisibility(flags);
        ViewGroup content = window.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
        if (statusBarView != null) {
            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            params.height = statusBarHeight();
            statusBarView.setLayoutParams(params);
            statusBarView.setBackgroundColor(color);
        }
    }

    /** Nothing is kept between pages, so there is nothing to let go. */
    public void destroy() {
    }

    private int statusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Sets the drawable again on every layout change of the view this listener is attached to.
     */
    static class StatusBarDrawableListener implements View.OnLayoutChangeListener {
        final Activity activity;
        final Drawable drawable;

        StatusBarDrawableListener(Activity activity, Drawable drawable) {
            this.activity = activity;
            this.drawable = drawable;
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Looks up the platform view id by name in the "android" package, on every layout pass.
            int id = this.activity.getResources().getIdentifier("statusBarBackground", "id", "android");
            View view = this.activity.getWindow().findViewById(id);
            Logger2.tag(Logger.acan).log("ImmersionBar  onLayoutChange  setBackgroundDrawable : ");
            view.setBackgroundDrawable(this.drawable);
        }
    }
}
