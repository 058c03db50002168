// Stand-in for the PDF SDK tools kit's form field editors (outside code, not in the tree): the
// editor sheets are the kit's UI, which this stand-in does not show.
package com.bririzo.tools.common.utils.annotation;

import androidx.fragment.app.FragmentManager;

import com.bririzo.ui.proxy.CPDFBaseAnnotImpl;
import com.bririzo.ui.reader.CPDFReaderView;

public class CPDFAnnotationManager {
    public void showFormListEditFragment(FragmentManager fm, CPDFBaseAnnotImpl annotImpl, int pageIndex, boolean isNew) {
    }

    public void showFormComboBoxEditFragment(FragmentManager fm, CPDFBaseAnnotImpl annotImpl, int pageIndex, boolean isNew) {
    }

    public void showPushButtonActionDialog(FragmentManager fm, CPDFReaderView readerView, CPDFBaseAnnotImpl annotImpl, int pageIndex) {
    }
}
