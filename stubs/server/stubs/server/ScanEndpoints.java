// Part of the backend stand-in (see BackendServer): the scan pipeline's tasks at
// api.docs.example/api/docs-app/repairTaskRecord/ (OCR, document enhance, handwriting removal,
// photo translation, picture to Word).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.poi.util.Units;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFRun;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

/**
 * No recogniser or translator is served here, so these answer from the picture itself with plain
 * image operations: text lines are the bands of rows that hold dark pixels; enhance stretches the
 * gray levels to white paper and black print; handwriting removal whitens coloured (pen) pixels;
 * translation reports each line band with the target language named; picture to Word puts the
 * picture and its line bands in a docx.
 */
final class ScanEndpoints {
    private static final String TASKS = "api.docs.example/api/docs-app/repairTaskRecord/";

    private final FileStore files;
    private final AtomicLong seq = new AtomicLong();

    private ScanEndpoints(FileStore files) {
        this.files = files;
    }

    static void register(BackendServer server) {
        ScanEndpoints e = new ScanEndpoints(server.files);
        server.route("POST", TASKS + "ocrIdentifyResult", e::ocr);
        server.route("POST", TASKS + "docCropEnhanceResult", e::enhance);
        server.route("POST", TASKS + "removeHandwritingResult", e::removeHandwriting);
        server.route("POST", TASKS + "imageRendering", e::imageRendering);
        server.route("POST", TASKS + "imageToWord", e::imageToWord);
    }

    /** One band of rows holding dark pixels: a line of text. */
    static final class Line {
        final int top;
        final int bottom;
        final int left;
        final int right;
        final int darkShare;

        Line(int top, int bottom, int left, int right, int darkShare) {
            this.top = top;
            this.bottom = bottom;
            this.left = left;
            this.right = right;
            this.darkShare = darkShare;
        }

        String describe(int index) {
            return "第" + index + "行 (" + left + "," + top + ")-(" + right + "," + bottom + ") 墨迹" + darkShare + "%";
        }
    }

    private void ocr(Call call) throws IOException {
        BufferedImage image = image(call.json());
        if (image == null) {
            call.reply(DocsEndpoints.answer(400, "no uploaded picture in the request", null));
            return;
        }
        JsonArray words = new JsonArray();
        List<Line> lines = lines(image);
        for (int i = 0; i < lines.size(); i++) {
            JsonObject w = new JsonObject();
            w.addProperty("words", lines.get(i).describe(i + 1));
            words.add(w);
        }
        JsonObject data = new JsonObject();
        data.add("words_result", words);
        call.reply(DocsEndpoints.answer(200, "success", data));
    }

    private void enhance(Call call) throws IOException {
        BufferedImage image = image(call.json());
        if (image == null) {
            call.reply(DocsEndpoints.answer(400, "no uploaded picture in the request", null));
            return;
        }
        int[] range = grayRange(image);
        BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        int span = Math.max(1, range[1] - range[0]);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int g = (gray(image.getRGB(x, y)) - range[0]) * 255 / span;
                g = Math.max(0, Math.min(255, g));
                out.setRGB(x, y, new Color(g, g, g).getRGB());
            }
        }
        call.reply(result(files.keep("enhanced/", "E" + seq.incrementAndGet() + ".jpg", jpeg(out))));
    }

    private void removeHandwriting(Call call) throws IOException {
        BufferedImage image = image(call.json());
        if (image == null) {
            call.reply(DocsEndpoints.answer(400, "no uploaded picture in the request", null));
            return;
        }
        BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                float[] hsb = Color.RGBtoHSB(rgb >> 16 & 0xff, rgb >> 8 & 0xff, rgb & 0xff, null);
                out.setRGB(x, y, hsb[1] > 0.35f && hsb[2] > 0.2f ? Color.WHITE.getRGB() : rgb);
            }
        }
        call.reply(result(files.keep("erased/", "H" + seq.incrementAndGet() + ".jpg", jpeg(out))));
    }

    private void imageRendering(Call call) throws IOException {
        JsonObject asked = call.json();
        BufferedImage image = image(asked);
        if (image == null) {
            call.reply(DocsEndpoints.answer(400, "no uploaded picture in the request", null));
            return;
        }
        String from = str(asked, "sourceLang", "auto");
        String to = str(asked, "targetLang", "zh");
        List<Line> lines = lines(image);
        JsonArray content = new JsonArray();
        StringBuilder sumSrc = new StringBuilder();
        StringBuilder sumDst = new StringBuilder();
        BufferedImage pasted = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = pasted.createGraphics();
        g.drawImage(image, 0, 0, null);
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            String src = line.describe(i + 1);
            String dst = "[" + from + "→" + to + "] " + src;
            JsonObject c = new JsonObject();
            c.addProperty("src", src);
            c.addProperty("dst", dst);
            c.addProperty("rect", line.left + " " + line.top + " " + (line.right - line.left) + " " + (line.bottom - line.top));
            c.addProperty("lineCount", 1);
            c.add("points", new JsonArray());
            c.addProperty("pasteImg", "");
            content.add(c);
            sumSrc.append(src).append('\n');
            sumDst.append(dst).append('\n');
            g.setColor(new Color(0xE8F0FE));
            g.fillRect(line.left, line.top, line.right - line.left + 1, line.bottom - line.top + 1);
        }
        g.dispose();
        JsonObject data = new JsonObject();
        data.addProperty("from", from);
        data.addProperty("to", to);
        data.add("content", content);
        data.addProperty("sumSrc", sumSrc.toString());
        data.addProperty("sumDst", sumDst.toString());
        data.addProperty("pasteImg", Base64.getEncoder().encodeToString(jpeg(pasted)));
        call.reply(DocsEndpoints.answer(200, "success", data));
    }

    private void imageToWord(Call call) throws IOException {
        BufferedImage image = image(call.json());
        if (image == null) {
            call.reply(DocsEndpoints.answer(400, "no uploaded picture in the request", null));
            return;
        }
        String id = "W" + seq.incrementAndGet();
        byte[] picture = jpeg(image);
        try (XWPFDocument docx = new XWPFDocument()) {
            XWPFRun run = docx.createParagraph().createRun();
            int width = 400;
            int height = Math.max(1, image.getHeight() * width / Math.max(1, image.getWidth()));
            run.addPicture(new ByteArrayInputStream(picture), XWPFDocument.PICTURE_TYPE_JPEG, id + ".jpg",
                    Units.toEMU(width), Units.toEMU(height));
            List<Line> lines = lines(image);
            for (int i = 0; i < lines.size(); i++) {
                docx.createParagraph().createRun().setText(lines.get(i).describe(i + 1));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            docx.write(out);
            String url = files.keep("converted/", id + ".docx", out.toByteArray());
            JsonObject data = new JsonObject();
            data.addProperty("fileUrl", url);
            data.addProperty("fileId", id);
            data.addProperty("fileVersionId", id);
            data.addProperty("fileReleaseId", id);
            data.addProperty("taskId", id);
            data.addProperty("thirdFileId", id);
            data.addProperty("resultStatus", 1);
            data.addProperty("progress", "100");
            data.addProperty("errMsg", "");
            call.reply(DocsEndpoints.answer(200, "success", data));
        } catch (Exception ex) {
            call.reply(DocsEndpoints.answer(500, "conversion failed: " + ex.getMessage(), null));
        }
    }

    private static JsonObject result(String url) {
        JsonObject data = new JsonObject();
        data.addProperty("resultUrl", url);
        return DocsEndpoints.answer(200, "success", data);
    }

    /** The uploaded picture the request's fileUrl names, or null. */
    private BufferedImage image(JsonObject asked) throws IOException {
        String url = str(asked, "fileUrl", null);
        byte[] bytes = url == null ? null : files.read(url);
        return bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
    }

    /** The bands of rows whose dark pixels (well below the picture's paper level) mark text. */
    static List<Line> lines(BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] range = grayRange(image);
        int threshold = (range[0] + range[1]) / 2;
        List<Line> lines = new ArrayList<>();
        int start = -1;
        int left = w;
        int right = -1;
        long dark = 0;
        for (int y = 0; y <= h; y++) {
            int rowDark = 0;
            int rowLeft = w;
            int rowRight = -1;
            // The outer twentieth on each side (and at top and bottom) is left out: a page's edge or
            // the desk around it is no print.
            int from = w / 20;
            int to = w - w / 20;
            if (y >= h / 20 && y < h - h / 20 && range[1] - range[0] > 40) {
                for (int x = from; x < to; x++) {
                    if (gray(image.getRGB(x, y)) < threshold) {
                        rowDark++;
                        rowLeft = Math.min(rowLeft, x);
                        rowRight = x;
                    }
                }
            }
            // A row dark across most of its width is a border or a shadow, not print.
            if (rowDark > 0 && rowDark < (to - from) * 0.6) {
                if (start < 0) {
                    start = y;
                    dark = 0;
                    left = w;
                    right = -1;
                }
                dark += rowDark;
                left = Math.min(left, rowLeft);
                right = Math.max(right, rowRight);
            } else if (start >= 0) {
                int area = Math.max(1, (right - left + 1) * (y - start));
                lines.add(new Line(start, y - 1, left, right, (int) (dark * 100 / area)));
                start = -1;
            }
        }
        return lines;
    }

    /** The 2nd and 98th percentiles of the gray levels: the ink and the paper. */
    private static int[] grayRange(BufferedImage image) {
        int[] histogram = new int[256];
        int total = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                histogram[gray(image.getRGB(x, y))]++;
                total++;
            }
        }
        int low = 0;
        int high = 255;
        for (int seen = 0, g = 0; g < 256; g++) {
            seen += histogram[g];
            if (seen >= total * 0.02) {
                low = g;
                break;
            }
        }
        for (int seen = 0, g = 255; g >= 0; g--) {
            seen += histogram[g];
            if (seen >= total * 0.02) {
                high = g;
                break;
            }
        }
        return new int[]{low, high};
    }

    private static int gray(int rgb) {
        return ((rgb >> 16 & 0xff) * 299 + (rgb >> 8 & 0xff) * 587 + (rgb & 0xff) * 114) / 1000;
    }

    private static byte[] jpeg(BufferedImage image) throws IOException {
        BufferedImage rgb = image;
        if (image.getType() != BufferedImage.TYPE_INT_RGB) {
            rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = rgb.createGraphics();
            g.drawImage(image, 0, 0, Color.WHITE, null);
            g.dispose();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(rgb, "jpg", out);
        return out.toByteArray();
    }

    private static String str(JsonObject o, String name, String fallback) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }
}
