// Stand-in for the PDF SDK tools kit's reader view settings (outside code, not in the tree).
package com.bririzo.tools.common.pdf.config;

import java.io.Serializable;

public class ReaderViewConfig implements Serializable {
    public boolean linkHighlight = true;
    public boolean formFieldHighlight = true;
}
