// Part of the backend stand-in (see BackendServer): the documents backend's Office to PDF, PDF to
// PPT and online edit endpoints at api.docs.example/api/docs-app/.
package stubs.server;

import com.google.gson.JsonObject;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFTextBox;
import org.apache.poi.xslf.usermodel.XSLFTextShape;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;

import java.awt.geom.Rectangle2D;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Office to PDF and PDF to PPT run as the WPS tasks do (polled through wpsFileResultQuery); the
 * online editor is a page showing the document's text, and the edited file is the version kept.
 */
final class PdfToolEndpoints {
    private static final String TASKS = "api.docs.example/api/docs-app/repairTaskRecord/";
    private static final String EDITOR = "api.docs.example/edit/";

    private final FileStore files;
    private final DocsEndpoints docs;
    /** Edit version id to the uploaded document's URL. */
    private final Map<String, String> versions = new ConcurrentHashMap<>();
    private final AtomicLong seq = new AtomicLong();

    private PdfToolEndpoints(FileStore files, DocsEndpoints docs) {
        this.files = files;
        this.docs = docs;
    }

    static void register(BackendServer server, DocsEndpoints docs) {
        PdfToolEndpoints e = new PdfToolEndpoints(server.files, docs);
        server.route("POST", TASKS + "wpsOfficeToPdf", e::officeToPdf);
        server.route("POST", TASKS + "pdfToWordWps", e::pdfToOffice);
        server.route("POST", TASKS + "fileEditUrl", e::fileEditUrl);
        server.route("POST", TASKS + "downEditFile", e::downEditFile);
        server.routePrefix("GET", EDITOR, e::editor);
    }

    private void officeToPdf(Call call) throws IOException {
        List<byte[]> sources = docs.sources(call.json());
        docs.create(call, sources, id -> files.keep("converted/", id + ".pdf", textPdf(officeText(sources.get(0)))));
    }

    /** PDF to PPT when the target names it, else PDF to Word as before. */
    private void pdfToOffice(Call call) throws IOException {
        JsonObject asked = call.json();
        String target = (str(asked, "targetType") + str(asked, "targetFileType")).toLowerCase();
        if (!target.contains("ppt")) {
            docs.pdfToWordTask(call, asked);
            return;
        }
        List<byte[]> sources = docs.sources(asked);
        String password = str(asked, "password");
        docs.create(call, sources, id -> files.keep("converted/", id + ".pptx", pdfToPptx(sources.get(0), password)));
    }

    private void fileEditUrl(Call call) throws IOException {
        String fileUrl = str(call.json(), "fileUrl");
        if (files.read(fileUrl) == null) {
            call.reply(DocsEndpoints.answer(400, "no uploaded file in the request", null));
            return;
        }
        String version = "V" + seq.incrementAndGet();
        versions.put(version, fileUrl);
        JsonObject data = new JsonObject();
        data.addProperty("fileUrl", call.server().url() + "/" + EDITOR + version);
        data.addProperty("fileId", version);
        data.addProperty("fileVersionId", version);
        call.reply(DocsEndpoints.answer(200, "success", data));
    }

    /** The version id comes in fileVersionId or, as one client sends it, in fileUrl. */
    private void downEditFile(Call call) throws IOException {
        JsonObject asked = call.json();
        String url = versions.get(str(asked, "fileVersionId"));
        if (url == null) {
            url = versions.get(str(asked, "fileUrl"));
        }
        if (url == null) {
            call.reply(DocsEndpoints.answer(404, "no such version", null));
            return;
        }
        call.reply(DocsEndpoints.answer(200, "success", new com.google.gson.JsonPrimitive(url)));
    }

    private void editor(Call call) throws IOException {
        String version = call.hostPath().substring(EDITOR.length());
        String url = versions.get(version);
        byte[] bytes = url == null ? null : files.read(url);
        if (bytes == null) {
            call.replyText(404, "no such version");
            return;
        }
        StringBuilder html = new StringBuilder("<html><body contenteditable=\"true\">");
        for (String line : officeText(bytes)) {
            html.append("<p>").append(line.replace("&", "&amp;").replace("<", "&lt;")).append("</p>");
        }
        call.reply(200, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The text lines of a docx, pptx or xlsx, told apart by their parts. */
    static List<String> officeText(byte[] office) throws IOException {
        String kind = "";
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(office))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null && kind.isEmpty(); ) {
                String n = e.getName();
                kind = n.startsWith("word/") ? "docx" : n.startsWith("ppt/") ? "pptx" : n.startsWith("xl/") ? "xlsx" : "";
            }
        }
        List<String> lines = new ArrayList<>();
        switch (kind) {
            case "docx":
                try (XWPFDocument doc = new XWPFDocument(new ByteArrayInputStream(office))) {
                    for (XWPFParagraph p : doc.getParagraphs()) {
                        lines.add(p.getText());
                    }
                }
                break;
            case "pptx":
                try (XMLSlideShow show = new XMLSlideShow(new ByteArrayInputStream(office))) {
                    for (XSLFSlide slide : show.getSlides()) {
                        for (XSLFShape shape : slide.getShapes()) {
                            if (shape instanceof XSLFTextShape) {
                                lines.add(((XSLFTextShape) shape).getText());
                            }
                        }
                    }
                }
                break;
            case "xlsx":
                try (XSSFWorkbook book = new XSSFWorkbook(new ByteArrayInputStream(office))) {
                    for (Sheet sheet : book) {
                        for (Row row : sheet) {
                            StringBuilder line = new StringBuilder();
                            for (Cell cell : row) {
                                line.append(line.length() == 0 ? "" : "\t").append(cell.toString());
                            }
                            lines.add(line.toString());
                        }
                    }
                }
                break;
            default:
                throw new IOException("not an Office document");
        }
        return lines;
    }

    /** Lines on A4 pages in Helvetica; characters it cannot show become '?'. */
    static byte[] textPdf(List<String> lines) throws IOException {
        try (PDDocument doc = new PDDocument()) {
            float leading = 14;
            int perPage = (int) ((PDRectangle.A4.getHeight() - 144) / leading);
            for (int start = 0; start == 0 || start < lines.size(); start += perPage) {
                PDPage page = new PDPage(PDRectangle.A4);
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.beginText();
                    cs.setFont(PDType1Font.HELVETICA, 11);
                    cs.setLeading(leading);
                    cs.newLineAtOffset(72, PDRectangle.A4.getHeight() - 72);
                    for (String line : lines.subList(start, Math.min(lines.size(), start + perPage))) {
                        cs.showText(line.replaceAll("[^\\x20-\\x7E]", "?"));
                        cs.newLine();
                    }
                    cs.endText();
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        }
    }

    /** One slide per PDF page, holding the page's text. */
    static byte[] pdfToPptx(byte[] pdf, String password) throws IOException {
        try (PDDocument doc = PDDocument.load(pdf, password == null ? "" : password);
             XMLSlideShow show = new XMLSlideShow()) {
            PDFTextStripper stripper = new PDFTextStripper();
            for (int p = 1; p <= doc.getNumberOfPages(); p++) {
                stripper.setStartPage(p);
                stripper.setEndPage(p);
                XSLFTextBox box = show.createSlide().createTextBox();
                box.setAnchor(new Rectangle2D.Double(36, 36, 648, 468));
                box.setText(stripper.getText(doc).trim());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            show.write(out);
            return out.toByteArray();
        }
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
