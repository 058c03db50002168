// Stand-in for the PDF SDK tools kit's preview mode (outside code, not in the tree).
package com.bririzo.tools.common.views.pdfview;

public enum CPreviewMode {
    Viewer, Edit
}
