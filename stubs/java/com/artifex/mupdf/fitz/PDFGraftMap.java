// Stand-in for MuPDF's PDFGraftMap (native, not served here): the copy context of a destination document.
package com.artifex.mupdf.fitz;

public class PDFGraftMap {
    private final PDFDocument destination;

    PDFGraftMap(PDFDocument destination) {
        this.destination = destination;
    }

    public PDFObject graftObject(PDFObject object) {
        return destination.graftObject(object);
    }
}
