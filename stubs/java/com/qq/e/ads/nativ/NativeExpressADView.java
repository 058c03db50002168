// Stand-in for the GDT (Tencent ads) SDK class com.qq.e.ads.nativ.NativeExpressADView: no ad to show here, loads answer no fill.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    /** The ad's texts; none here. */
    public BoundData getBoundData() {
        return null;
    }

    public interface BoundData {
        String getTitle();

        String getDesc();
    }
}
