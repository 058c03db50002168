// Stand-in for the PDF SDK's add-annotation gesture helper interface (outside code, not in the tree).
package com.bririzo.ui.proxy.attach;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.bririzo.core.page.CPDFPage;
import com.bririzo.ui.reader.CPDFPageView;
import com.bririzo.ui.reader.CPDFReaderView;

public interface IAnnotAttachHelper {
    void onInit(CPDFReaderView readerView, CPDFPageView pageView);

    void setPDFPage(CPDFPage page);

    boolean onTouchEvent(MotionEvent event);

    void onDraw(Canvas canvas);
}
