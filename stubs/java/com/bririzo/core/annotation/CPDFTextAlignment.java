// Stand-in for the PDF SDK's text alignment (outside code, not in the tree): the form field quadding.
package com.bririzo.core.annotation;

public enum CPDFTextAlignment {
    ALIGNMENT_LEFT, ALIGNMENT_CENTER, ALIGNMENT_RIGHT
}
