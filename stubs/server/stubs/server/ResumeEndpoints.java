// Part of the backend stand-in (see BackendServer): the resume templates of the documents home's
// resume tab at api.docs.example/api/docs-app/resumeType/ and .../resumeTemplate/.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.apache.poi.xwpf.usermodel.ParagraphAlignment;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Resume types (the tabs) and a page of templates per type. Each template is a Word file made with
 * POI (a name, the sections of a resume) and a PNG preview of it, kept in the file store at first
 * use and served back at their URLs.
 */
final class ResumeEndpoints {
    private static final String TYPES = "api.docs.example/api/docs-app/resumeType/app/findResumeType";
    private static final String TEMPLATES = "api.docs.example/api/docs-app/resumeTemplate/app/findResumeTemplate";

    /** Type id → its name; each type has TEMPLATES_PER_TYPE templates. */
    static final Map<Integer, String> TYPE_NAMES = new LinkedHashMap<>();
    static final int TEMPLATES_PER_TYPE = 12;

    static {
        TYPE_NAMES.put(1, "General");
        TYPE_NAMES.put(2, "Graduate");
        TYPE_NAMES.put(3, "Technical");
        TYPE_NAMES.put(4, "Design");
    }

    private static final String[] SECTIONS = {"Profile", "Education", "Experience", "Skills", "Contact"};
    private static final Color[] ACCENTS = {
            new Color(0x2F6BFF), new Color(0x1C9C6B), new Color(0xE0673A), new Color(0x7A4CD9)};

    private final FileStore files;
    /** Template id → {file URL, preview URL}, made at first listing. */
    private final Map<Integer, String[]> made = new LinkedHashMap<>();

    private ResumeEndpoints(FileStore files) {
        this.files = files;
    }

    static void register(BackendServer server) {
        ResumeEndpoints e = new ResumeEndpoints(server.files);
        server.route("POST", TYPES, e::types);
        server.route("POST", TEMPLATES, e::templates);
    }

    private void types(Call call) throws IOException {
        JsonArray tabs = new JsonArray();
        int sort = 0;
        for (Map.Entry<Integer, String> type : TYPE_NAMES.entrySet()) {
            JsonObject tab = new JsonObject();
            tab.addProperty("id", type.getKey());
            tab.addProperty("name", type.getValue());
            tab.addProperty("level", 1);
            tab.addProperty("sort", sort++);
            tab.addProperty("isSelected", sort == 1 ? 1 : 0);
            tab.addProperty("isEnable", 1);
            tab.addProperty("createTime", "2024-01-01 00:00:00");
            tab.addProperty("updateTime", "2024-01-01 00:00:00");
            tabs.add(tab);
        }
        call.reply(DocsEndpoints.answer(200, "success", tabs));
    }

    /** One page (pageNum from 1, pageSize rows) of the asked type's templates. */
    private void templates(Call call) throws IOException {
        JsonObject asked = call.json();
        int typeId = intOf(asked, "resumeTypeId", -1);
        int pageNum = Math.max(1, intOf(asked, "pageNum", 1));
        int pageSize = Math.max(1, intOf(asked, "pageSize", 10));
        if (!TYPE_NAMES.containsKey(typeId)) {
            call.reply(DocsEndpoints.answer(404, "no such resume type", null));
            return;
        }
        JsonArray rows = new JsonArray();
        int from = (pageNum - 1) * pageSize;
        for (int i = from; i < Math.min(TEMPLATES_PER_TYPE, from + pageSize); i++) {
            int id = typeId * 1000 + i + 1;
            String name = TYPE_NAMES.get(typeId) + " resume " + (i + 1);
            String[] urls;
            try {
                urls = make(id, name, ACCENTS[(typeId + i) % ACCENTS.length]);
            } catch (Exception ex) {
                call.reply(DocsEndpoints.answer(500, "template failed: " + ex.getMessage(), null));
                return;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("name", name);
            row.addProperty("sort", i);
            row.addProperty("fileStorageUrl", urls[0]);
            row.addProperty("previewStorageUrl", urls[1]);
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", TEMPLATES_PER_TYPE);
        data.add("rows", rows);
        data.addProperty("code", 200);
        data.addProperty("msg", "success");
        call.reply(DocsEndpoints.answer(200, "success", data));
    }

    private synchronized String[] make(int id, String name, Color accent) throws IOException {
        String[] urls = made.get(id);
        if (urls == null) {
            String file = files.keep("resume/", id + ".docx", docx(name));
            String preview = files.keep("resume/", id + ".png", preview(name, accent));
            urls = new String[]{file, preview};
            made.put(id, urls);
        }
        return urls;
    }

    /** A Word resume: the template's name as title, then a heading and a line per section. */
    static byte[] docx(String name) throws IOException {
        try (XWPFDocument doc = new XWPFDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            XWPFParagraph title = doc.createParagraph();
            title.setAlignment(ParagraphAlignment.CENTER);
            XWPFRun run = title.createRun();
            run.setBold(true);
            run.setFontSize(20);
            run.setText(name);
            for (String section : SECTIONS) {
                XWPFRun head = doc.createParagraph().createRun();
                head.setBold(true);
                head.setFontSize(14);
                head.setText(section);
                doc.createParagraph().createRun().setText("Your " + section.toLowerCase() + " here.");
            }
            doc.write(out);
            return out.toByteArray();
        }
    }

    /** A page-shaped PNG: a coloured header with the name, grey bars for the sections. */
    static byte[] preview(String name, Color accent) throws IOException {
        int w = 300;
        int h = 424;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, w, h);
            g.setColor(accent);
            g.fillRect(0, 0, w, 70);
            g.setColor(Color.WHITE);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 18));
            g.drawString(name, 16, 44);
            List<Integer> tops = new ArrayList<>();
            for (int i = 0; i < SECTIONS.length; i++) {
                tops.add(90 + i * 66);
            }
            for (int top : tops) {
                g.setColor(accent);
                g.fillRect(16, top, 90, 10);
                g.setColor(new Color(0xDDDDDD));
                g.fillRect(16, top + 20, w - 32, 8);
                g.fillRect(16, top + 34, w - 80, 8);
            }
        } finally {
            g.dispose();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static int intOf(JsonObject o, String name, int fallback) {
        try {
            return o.has(name) && !o.get(name).isJsonNull() ? Integer.parseInt(o.get(name).getAsString().trim()) : fallback;
        } catch (NumberFormatException ex) {
            return fallback;
        }
    }
}
