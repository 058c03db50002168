// Stand-in for the PDF SDK tools kit's mode settings (outside code, not in the tree).
package com.bririzo.tools.common.pdf.config;

import com.bririzo.tools.common.views.pdfview.CPreviewMode;

import java.io.Serializable;

public class ModeConfig implements Serializable {
    public CPreviewMode initialViewMode = CPreviewMode.Viewer;
    public boolean readerOnly = false;
}
