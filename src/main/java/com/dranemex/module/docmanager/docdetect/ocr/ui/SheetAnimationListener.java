/*
 * Flips the activity's sheetExpanded flag once each sheet animation ends.
 */
package com.dranemex.module.docmanager.docdetect.ocr.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SheetAnimationListener extends AnimatorListenerAdapter {
    final TextOCRActivity activity;
    SheetAnimationListener(TextOCRActivity textOCRActivity) {
        this.activity = textOCRActivity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The flag changes only at the end of an animation, so it matches the sheet's final
        // position.
        activity.sheetExpanded = !activity.sheetExpanded;
    }
}
