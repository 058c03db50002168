// Stand-in for MuPDF's PDFObject (native, not served here): here a page dictionary and the
// document it came from.
package com.artifex.mupdf.fitz;

import com.tom_roush.pdfbox.pdmodel.PDPage;

public class PDFObject {
    final PDPage page;
    final Document owner;

    PDFObject(PDPage page, Document owner) {
        this.page = page;
        this.owner = owner;
    }
}
