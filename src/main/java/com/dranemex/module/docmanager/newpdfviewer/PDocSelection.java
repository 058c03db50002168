package com.dranemex.module.docmanager.newpdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The text-selection layer over PDFView; the detail page only shows or hides it. */
public class PDocSelection extends View {
    public PDocSelection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
