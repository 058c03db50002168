/*
 * Shows the first picture of the list passed in "pickerResult", fitted to the screen. A tap
 * anywhere finishes the activity. If the extra is missing or empty, the screen stays blank.
 */
package com.dranemex.module.imgeditor;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.dranemex.imagepicker.bean.ImageItem;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Crop mode of the picker: shows the picked picture ("pickerResult") to work on; a tap closes it.
 */
public class AlohaActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView);
        // This is an unchecked cast. A value of any other type under this key throws
        // ClassCastException here.
        ArrayList<ImageItem> items = (ArrayList<ImageItem>) getIntent().getSerializableExtra("pickerResult");
        if (items != null && !items.isEmpty()) {
            // Only the first item's path is loaded; any further picked items are ignored.
            ImageLoaderUtils.displayFile(imageView, new File(items.get(0).getPath()), 0, 0, this, 0);
        }
    }
}
