/*
 * Callback that receives the newly selected CPDFReaderView.ViewMode.
 */
package com.bririzo.ui.reader;

public interface ViewModeListener {
    void onViewModeChanged(CPDFReaderView.ViewMode viewMode);
}
