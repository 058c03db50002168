// Stand-in for MuPDF's PDFDocument (native, not served here), backed by pdfbox-android: a new
// document that takes pages from others and is saved to a file.
package com.artifex.mupdf.fitz;

import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PDFDocument extends Document {
    private final List<Document> sources = new ArrayList<>();

    public PDFDocument() {
        super(newDocument(), null);
    }

    private static PDDocument newDocument() {
        PdfBoxFonts.ensureLoaded();
        return new PDDocument();
    }

    PDFDocument(PDDocument document, String path) {
        super(document, path);
    }

    public PDFGraftMap newPDFGraftMap() {
        return new PDFGraftMap(this);
    }

    /** The page object of page index (0-based) of this document. */
    public PDFObject findPage(int index) {
        if (document == null || index < 0 || index >= document.getNumberOfPages()) {
            return null;
        }
        return new PDFObject(document.getPage(index), this);
    }

    /** A copy of a page of another document, ready to insert here; the source stays open until this one is done. */
    public PDFObject graftObject(PDFObject object) {
        if (object == null || object.page == null) {
            return null;
        }
        COSDictionary dict = new COSDictionary(object.page.getCOSObject());
        dict.removeItem(COSName.PARENT);
        PDPage copy = new PDPage(dict);
        copy.setResources(object.page.getResources());
        copy.setMediaBox(object.page.getMediaBox());
        copy.setCropBox(object.page.getCropBox());
        copy.setRotation(object.page.getRotation());
        if (object.owner != this && !sources.contains(object.owner)) {
            sources.add(object.owner);
            object.owner.graftedInto++;
        }
        return new PDFObject(copy, this);
    }

    /** Inserts the page before index; -1 (or past the end) appends. */
    public void insertPage(int at, PDFObject page) {
        if (at < 0 || at >= document.getNumberOfPages()) {
            document.addPage(page.page);
        } else {
            document.getPages().insertBefore(page.page, document.getPage(at));
        }
    }

    public void save(String filename, String options) {
        try {
            document.save(new File(filename));
        } catch (IOException e) {
            throw new RuntimeException("cannot save document: " + e.getMessage(), e);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        for (Document source : sources) {
            source.released();
        }
        sources.clear();
    }
}
