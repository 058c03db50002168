// Stand-in for the GDT (Tencent ads) SDK class com.qq.e.ads.nativ.widget.NativeAdContainer: no ad to show here, loads answer no fill.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame that holds a native ad; it shows its children as they are. */
public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }

    public NativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
