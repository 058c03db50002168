// Stand-in for the PDF SDK tools kit's annotation settings (outside code, not in the tree).
package com.bririzo.tools.common.pdf.config;

import java.io.Serializable;

public class AnnotationsConfig implements Serializable {
    public String annotationAuthor = "";
}
