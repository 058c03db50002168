// Stand-in for the PDF SDK tools kit's global settings (outside code, not in the tree).
package com.bririzo.tools.common.pdf.config;

import java.io.Serializable;

public class GlobalConfig implements Serializable {
    public boolean fileSaveExtraFontSubset = true;
}
