// Part of the backend stand-in (see BackendServer): document work with Apache PDFBox and POI.
package stubs.server;

import org.apache.pdfbox.io.MemoryUsageSetting;
import org.apache.pdfbox.multipdf.PDFMergerUtility;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.xwpf.usermodel.BreakType;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFRun;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

/** PDF to Word and PDF merge. */
final class Converter {
    private Converter() {
    }

    /** The text of each page as paragraphs of a docx, a page break between pages. */
    static byte[] pdfToDocx(byte[] pdf, String password) throws IOException {
        try (PDDocument doc = PDDocument.load(pdf, password == null ? "" : password);
             XWPFDocument docx = new XWPFDocument()) {
            PDFTextStripper stripper = new PDFTextStripper();
            int pages = doc.getNumberOfPages();
            for (int p = 1; p <= pages; p++) {
                stripper.setStartPage(p);
                stripper.setEndPage(p);
                XWPFRun run = null;
                for (String line : stripper.getText(doc).split("\\r?\\n")) {
                    run = docx.createParagraph().createRun();
                    run.setText(line);
                }
                if (p < pages && run != null) {
                    run.addBreak(BreakType.PAGE);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            docx.write(out);
            return out.toByteArray();
        }
    }

    /** The PDFs one after the other. */
    static byte[] merge(List<byte[]> pdfs) throws IOException {
        PDFMergerUtility merger = new PDFMergerUtility();
        for (byte[] pdf : pdfs) {
            merger.addSource(new ByteArrayInputStream(pdf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        merger.setDestinationStream(out);
        merger.mergeDocuments(MemoryUsageSetting.setupMainMemoryOnly());
        return out.toByteArray();
    }
}
