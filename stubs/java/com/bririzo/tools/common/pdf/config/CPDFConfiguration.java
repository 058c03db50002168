// Stand-in for the PDF SDK tools kit's viewer configuration (outside code, not in the tree).
package com.bririzo.tools.common.pdf.config;

import java.io.Serializable;

public class CPDFConfiguration implements Serializable {
    public ModeConfig modeConfig = new ModeConfig();
    public ReaderViewConfig readerViewConfig = new ReaderViewConfig();
    public GlobalConfig globalConfig = new GlobalConfig();
    public AnnotationsConfig annotationsConfig = new AnnotationsConfig();
}
