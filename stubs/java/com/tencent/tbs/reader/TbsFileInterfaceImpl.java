// Stand-in for the TBS file reader com.tencent.tbs.reader.TbsFileInterfaceImpl: says the file cannot be previewed here.
package com.tencent.tbs.reader;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** No document engine is here: opening a file shows that it cannot be previewed. */
public class TbsFileInterfaceImpl {
    /** Reader event, with "typeId" in its Bundle. */
    public static final int EVENT_READER = 7000;
    /** typeId: the document could not be opened. */
    public static final int TYPE_OPEN_FAILED = 3007;
    private static final TbsFileInterfaceImpl INSTANCE = new TbsFileInterfaceImpl();
    private TextView shown;

    public static TbsFileInterfaceImpl getInstance() {
        return INSTANCE;
    }

    public static void setLicenseKey(String key) {
    }

    public static int initEngine(Context context) {
        return 0;
    }

    public static boolean canOpenFileExt(String ext) {
        return ext != null && !ext.isEmpty();
    }

    /** Shows the notice in the container, reports the failure to the callback and answers -1. */
    public int openFileReader(Context context, Bundle params, ITbsReaderCallback callback, FrameLayout container) {
        closeFileReader();
        shown = new TextView(context);
        shown.setGravity(Gravity.CENTER);
        shown.setText("此文件无法在此预览");
        container.addView(shown, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        Bundle info = new Bundle();
        info.putInt("typeId", TYPE_OPEN_FAILED);
        if (callback != null) {
            callback.onCallBackAction(EVENT_READER, info, null);
        }
        return -1;
    }

    public void closeFileReader() {
        if (shown != null && shown.getParent() instanceof FrameLayout) {
            ((FrameLayout) shown.getParent()).removeView(shown);
        }
        shown = null;
    }

    public void onSizeChanged(int width, int height) {
    }
}
