/*
 * Shows an indeterminate ProgressBar centred in this frame between startLoading and stopLoading.
 * The bar's visibility is the only state, and isLoading reads it back.
 */
package com.garmedex.armscomponent.commonres.widget.cornerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A spinner over the page while something loads; it turns only between start and stop. */
public class CommonLoadingView extends FrameLayout {
    private final ProgressBar progressBar;

    public CommonLoadingView(Context context) {
        this(context, null);
    }

    public CommonLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // Hidden from the start, so isLoading is false until startLoading is called.
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void startLoading() {
        progressBar.setVisibility(VISIBLE);
    }

    public void stopLoading() {
        progressBar.setVisibility(GONE);
    }

    public boolean isLoading() {
        return progressBar.getVisibility() == VISIBLE;
    }
}
