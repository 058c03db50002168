// Stand-in for MuPDF's Document (com.artifex.mupdf.fitz; native, not served here), backed by
// pdfbox-android: open, password check, page count, metadata.
package com.artifex.mupdf.fitz;

import com.tom_roush.pdfbox.io.MemoryUsageSetting;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDDocumentInformation;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.File;
import java.io.IOException;

public class Document {
    protected PDDocument document;
    private final String path;
    private boolean needsPassword;
    private boolean destroyed;
    /** Documents that took pages from this one; it stays open until they are done. */
    int graftedInto;

    protected Document(PDDocument document, String path) {
        this.document = document;
        this.path = path;
    }

    /** Opens a PDF; throws when the file is missing or not a PDF. */
    public static Document openDocument(String filename) {
        PdfBoxFonts.ensureLoaded();
        File file = new File(filename);
        try {
            // Only PDFs open here, through pdfbox; MuPDF's openDocument also reads XPS, EPUB and
            // other formats.
            return new PDFDocument(PDDocument.load(file, MemoryUsageSetting.setupTempFileOnly()), filename);
        } catch (InvalidPasswordException e) {
            Document locked = new PDFDocument(null, filename);
            locked.needsPassword = true;
            return locked;
        } catch (IOException e) {
            throw new RuntimeException("cannot open document: " + e.getMessage(), e);
        }
    }

    /**
     * Fixed true here, since only PDFs open; MuPDF's isPDF gives false for non-PDF documents.
     */
    public boolean isPDF() {
        return true;
    }

    public boolean needsPassword() {
        return needsPassword;
    }

    /** Unlocks the document with the password; true when it opens. */
    public boolean authenticatePassword(String password) {
        if (!needsPassword) {
            return true;
        }
        if (password == null) {
            return false;
        }
        try {
            document = PDDocument.load(new File(path), password, MemoryUsageSetting.setupTempFileOnly());
            needsPassword = false;
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public int countPages() {
        if (document == null) {
            throw new IllegalStateException("document is locked");
        }
        return document.getNumberOfPages();
    }

    /** "format", "encryption" and "info:..." entries; null when absent. */
    public String getMetaData(String key) {
        if (document == null) {
            return "encryption".equals(key) ? "Standard" : null;
        }
        if ("format".equals(key)) {
            return "PDF " + document.getVersion();
        }
        if ("encryption".equals(key)) {
            return document.isEncrypted() ? "Standard R" + document.getEncryption().getRevision() + " "
                    + document.getEncryption().getLength() + "-bit" : null;
        }
        if (key != null && key.startsWith("info:")) {
            PDDocumentInformation info = document.getDocumentInformation();
            return info == null ? null : info.getCustomMetadataValue(key.substring(5));
        }
        return null;
    }

    /**
     * MuPDF's destroy frees the document at once; here it stays open until every document that
     * grafted its pages is destroyed.
     */
    public void destroy() {
        destroyed = true;
        if (graftedInto == 0) {
            close();
        }
    }

    void released() {
        graftedInto--;
        if (destroyed && graftedInto == 0) {
            close();
        }
    }

    private void close() {
        if (document != null) {
            try {
                document.close();
            } catch (IOException ignored) {
            }
            document = null;
        }
    }
}
