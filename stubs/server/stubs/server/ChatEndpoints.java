// Part of the backend stand-in (see BackendServer): the document chat bot. No bot can be had here,
// so the answer is computed from the question and the attached file's text.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * POST api.docs.example/api/docs-app/fileChat/stream with a ChatAPIRequest. The answer streams
 * back as server-sent events: "message" events (a ChatAPIStreamData: answer pieces, then one per
 * follow-up question), then "done"; a request without a bot or a question gets one "error" event.
 */
final class ChatEndpoints {
    static final String STREAM = "api.docs.example/api/docs-app/fileChat/stream";
    private static final int PIECE = 6;

    private final FileStore files;

    private ChatEndpoints(FileStore files) {
        this.files = files;
    }

    static void register(BackendServer server) {
        server.route("POST", STREAM, new ChatEndpoints(server.files)::stream);
    }

    /** What the client attached: its name, its text (empty for a picture), what it is. */
    private static final class Attachment {
        String name;
        String text = "";
        int pages;
        String description;
        byte[] pdf;
    }

    private void stream(Call call) throws IOException {
        JsonObject body = call.json();
        String conversation = string(body, "conversation_id");
        String fileUrl = string(body, "fileUrl");
        String question = string(body, "query").replaceAll("https?://\\S+", "").trim();
        OutputStream out = call.replyStream(200, "text/event-stream; charset=utf-8");
        if (string(body, "bot_id").isEmpty() || (question.isEmpty() && fileUrl.isEmpty())) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 4000);
            error.addProperty("msg", string(body, "bot_id").isEmpty() ? "no bot given" : "empty question");
            event(out, "error", error);
            return;
        }
        Attachment file = fileUrl.isEmpty() ? null : read(fileUrl);
        int turns = body.has("chat_history") && body.get("chat_history").isJsonArray()
                ? body.getAsJsonArray("chat_history").size() : 0;
        List<String> keywords = keywords(question + " " + (file == null ? "" : file.text));
        String answer = answer(question, file, turns, keywords);
        int index = 0;
        for (int i = 0; i < answer.length(); ) {
            int end = answer.offsetByCodePoints(i, Math.min(PIECE, answer.codePointCount(i, answer.length())));
            event(out, "message", frame(conversation, index++, "answer", answer.substring(i, end), false));
            i = end;
            pause();
        }
        for (String followUp : followUps(keywords, file)) {
            event(out, "message", frame(conversation, index++, "follow_up", followUp, true));
        }
        event(out, "done", new JsonObject());
    }

    private Attachment read(String url) {
        Attachment file = new Attachment();
        String path = url.replaceAll("[?#].*$", "");
        file.name = path.substring(path.lastIndexOf('/') + 1).replaceFirst("^\\d+-", "");
        byte[] bytes = files.read(url);
        if (bytes == null) {
            file.description = "附件" + file.name + "没有找到";
            return file;
        }
        if (bytes.length > 4 && new String(bytes, 0, 4, StandardCharsets.ISO_8859_1).equals("%PDF")) {
            try (PDDocument doc = PDDocument.load(bytes)) {
                file.pages = doc.getNumberOfPages();
                file.text = new PDFTextStripper().getText(doc).trim();
                file.pdf = bytes;
                file.description = "《" + file.name + "》共" + file.pages + "页，约" + file.text.replaceAll("\\s", "").length() + "字";
            } catch (IOException e) {
                file.description = "《" + file.name + "》打不开：" + e.getMessage();
            }
            return file;
        }
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
            file.description = image == null ? "附件" + file.name + "不是PDF也不是图片"
                    : "图片" + file.name + "（" + image.getWidth() + "×" + image.getHeight() + "像素）";
        } catch (IOException e) {
            file.description = "附件" + file.name + "读不出来";
        }
        return file;
    }

    private String answer(String question, Attachment file, int turns, List<String> keywords) throws IOException {
        StringBuilder answer = new StringBuilder();
        if (file == null) {
            answer.append("你的问题是“").append(question).append("”，共").append(question.length()).append("个字");
            answer.append(turns > 1 ? "，这是本次对话的第" + (turns + 1) / 2 + "个问题。" : "。");
            if (!keywords.isEmpty()) {
                answer.append("\n要点：").append(String.join("、", keywords)).append("。");
            }
            answer.append("\n发一份PDF给我，我可以按文档内容回答。");
            return answer.toString();
        }
        answer.append("已读取").append(file.description).append("。");
        if (file.text.isEmpty()) {
            answer.append("\n里面没有可以读取的文字。");
            return answer.toString();
        }
        if (question.toLowerCase().contains("word") && file.pdf != null) {
            String base = file.name.replaceAll("(?i)\\.pdf$", "");
            String url = files.keep("fileChat/result/", base + ".docx", Converter.pdfToDocx(file.pdf, null));
            answer.append("\n已转成Word文档：").append(url).append(" ，点开即可查看。");
            return answer.toString();
        }
        List<String> lines = new ArrayList<>();
        for (String line : file.text.split("\\r?\\n")) {
            if (!line.trim().isEmpty()) {
                lines.add(line.trim());
            }
        }
        List<String> hits = new ArrayList<>();
        for (String line : lines) {
            for (String word : keywords(question)) {
                if (line.toLowerCase().contains(word.toLowerCase()) && !hits.contains(line) && hits.size() < 3) {
                    hits.add(line);
                }
            }
        }
        boolean found = !hits.isEmpty();
        List<String> points = found ? hits : lines.subList(0, Math.min(3, lines.size()));
        answer.append(found ? "\n文档中与“" + question + "”有关的内容：" : "\n核心内容：");
        for (int i = 0; i < points.size(); i++) {
            answer.append("\n").append(i + 1).append(". ").append(points.get(i));
        }
        if (!keywords.isEmpty()) {
            answer.append("\n关键词：").append(String.join("、", keywords)).append("。");
        }
        return answer.toString();
    }

    /** The words said most often (two letters or more), most frequent first, at most three. */
    static List<String> keywords(String text) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String word : text.split("[\\s\\p{Punct}，。、；：？！“”（）《》]+")) {
            if (word.length() >= 2 && word.length() <= 12 && !word.matches("\\d+")) {
                counts.merge(word, 1, Integer::sum);
            }
        }
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(counts.entrySet());
        entries.sort((a, b) -> b.getValue() - a.getValue());
        List<String> words = new ArrayList<>();
        for (int i = 0; i < entries.size() && i < 3; i++) {
            words.add(entries.get(i).getKey());
        }
        return words;
    }

    private static List<String> followUps(List<String> keywords, Attachment file) {
        List<String> questions = new ArrayList<>();
        for (int i = 0; i < keywords.size() && i < 2; i++) {
            questions.add("“" + keywords.get(i) + "”具体指什么？");
        }
        questions.add(file != null && file.pdf != null ? "这份文档的结论是什么？" : "帮我把要点总结成三条");
        return questions;
    }

    private static JsonObject frame(String conversation, int index, String type, String content, boolean finish) {
        JsonObject message = new JsonObject();
        message.addProperty("role", "assistant");
        message.addProperty("type", type);
        message.addProperty("content", content);
        message.addProperty("contentType", "text");
        JsonObject frame = new JsonObject();
        frame.add("message", message);
        frame.addProperty("isFinish", finish);
        frame.addProperty("index", index);
        frame.addProperty("conversationId", conversation);
        return frame;
    }

    private static void event(OutputStream out, String name, JsonObject data) throws IOException {
        BackendServer.write(out, ("event:" + name + "\ndata:" + data + "\n\n").getBytes(StandardCharsets.UTF_8));
    }

    private static void pause() {
        try {
            Thread.sleep(15);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static String string(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
