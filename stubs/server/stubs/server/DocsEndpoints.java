// Part of the backend stand-in (see BackendServer): the documents backend at
// api.docs.example/api/docs-app/ and the direct PDF-to-Word call at api.example/api/docs-app/.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Presigned uploads, PDF to Word (PDFBox text into a POI docx) and PDF merge (PDFBox). The WPS and
 * big-file flows are tasks: created queued, running at the first poll, done (or failed) at the
 * next.
 */
final class DocsEndpoints {
    private static final String TASKS = "api.docs.example/api/docs-app/repairTaskRecord/";

    /** One conversion task. */
    private static final class Task {
        final String id;
        final Work work;
        int polls;
        String fileUrl;
        String error;

        Task(String id, Work work) {
            this.id = id;
            this.work = work;
        }
    }

    /** What a task makes: the URL of its result. */
    private interface Work {
        String run() throws Exception;
    }

    private final FileStore files;
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();
    private final AtomicLong seq = new AtomicLong();

    private DocsEndpoints(FileStore files) {
        this.files = files;
    }

    static void register(BackendServer server) {
        DocsEndpoints e = new DocsEndpoints(server.files);
        server.route("POST", TASKS + "filePreSignedUrl", e::preSignedUrl);
        server.route("POST", TASKS + "pdfToWord", e::pdfToWord);
        server.route("POST", "api.example/api/docs-app/repairTaskRecord/pdfToWord", e::pdfToWord);
        server.route("POST", TASKS + "pdfToWordWps", e::pdfToWordTask);
        server.route("POST", TASKS + "pdfBigFileToWord", e::pdfToWordTask);
        server.route("POST", TASKS + "mergePdfDh", e::mergeTask);
        server.route("POST", TASKS + "wpsFileResultQuery", e::query);
        server.route("POST", TASKS + "bigFileResultQuery", e::query);
        PdfToolEndpoints.register(server, e);
    }

    /** A PUT URL on this server for one file, with the OSS headers the client sends along. */
    private void preSignedUrl(Call call) throws IOException {
        JsonObject asked = call.json();
        call.reply(answer(200, "success", files.presignAnswer(str(asked, "filePathRoute") + str(asked, "basePath"), str(asked, "fileType"))));
    }

    /** Converts at once and answers the Word file's URL. */
    private void pdfToWord(Call call) throws IOException {
        JsonObject asked = call.json();
        List<byte[]> sources = sources(asked);
        if (sources.isEmpty()) {
            call.reply(answer(400, "no uploaded file in the request", null));
            return;
        }
        String id = "T" + seq.incrementAndGet();
        try {
            String url = files.keep("converted/", id + ".docx", Converter.pdfToDocx(sources.get(0), str(asked, "password")));
            call.reply(answer(200, "success", result(id, 1, "100", url, null)));
        } catch (Exception ex) {
            call.reply(answer(500, "conversion failed: " + ex.getMessage(), null));
        }
    }

    private void pdfToWordTask(Call call) throws IOException {
        pdfToWordTask(call, call.json());
    }

    void pdfToWordTask(Call call, JsonObject asked) throws IOException {
        List<byte[]> sources = sources(asked);
        String password = str(asked, "password");
        create(call, sources, id -> files.keep("converted/", id + ".docx", Converter.pdfToDocx(sources.get(0), password)));
    }

    private void mergeTask(Call call) throws IOException {
        List<byte[]> sources = sources(call.json());
        create(call, sources, id -> files.keep("merged/", id + ".pdf", Converter.merge(sources)));
    }

    interface Maker {
        String make(String id) throws Exception;
    }

    void create(Call call, List<byte[]> sources, Maker maker) throws IOException {
        if (sources.isEmpty()) {
            call.reply(answer(400, "no uploaded file in the request", null));
            return;
        }
        String id = "T" + seq.incrementAndGet();
        tasks.put(id, new Task(id, () -> maker.make(id)));
        call.reply(answer(200, "success", result(id, 0, "0", null, null)));
    }

    /** One poll: the task moves from queued to running, then to done or failed. */
    private void query(Call call) throws IOException {
        Task task = tasks.get(str(call.json(), "fileReleaseId"));
        if (task == null) {
            call.reply(answer(404, "no such task", null));
            return;
        }
        synchronized (task) {
            task.polls++;
            if (task.polls > 1 && task.fileUrl == null && task.error == null) {
                try {
                    task.fileUrl = task.work.run();
                } catch (Exception ex) {
                    task.error = String.valueOf(ex.getMessage());
                }
            }
            int status = task.error != null ? 2 : task.fileUrl != null ? 1 : 0;
            String progress = status == 1 ? "100" : status == 0 ? "50" : "0";
            call.reply(answer(200, "success", result(task.id, status, progress, task.fileUrl, task.error)));
        }
    }

    /** The uploaded files a request names, in order: URLs this server handed out. */
    List<byte[]> sources(JsonObject asked) {
        List<String> urls = new ArrayList<>();
        for (String field : new String[]{"fileUrl", "fileServerName", "sourceFileUrl", "fileUrlList", "fileList"}) {
            collect(asked.get(field), urls);
        }
        List<byte[]> out = new ArrayList<>();
        for (String url : urls) {
            byte[] bytes = files.read(url);
            if (bytes != null) {
                out.add(bytes);
            }
        }
        return out;
    }

    /** URLs in a value: a string, a JSON text, an array, or the keys and values of an object. */
    private static void collect(JsonElement e, List<String> urls) {
        if (e == null || e.isJsonNull()) {
            return;
        }
        if (e.isJsonPrimitive()) {
            String s = e.getAsString().trim();
            if (s.startsWith("[") || s.startsWith("{")) {
                collect(JsonParser.parseString(s), urls);
            } else if (s.startsWith("http")) {
                urls.add(s);
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : (JsonArray) e) {
                collect(x, urls);
            }
        } else {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                if (x.getKey().startsWith("http")) {
                    urls.add(x.getKey());
                }
                collect(x.getValue(), urls);
            }
        }
    }

    private static JsonObject result(String id, int status, String progress, String fileUrl, String error) {
        JsonObject data = new JsonObject();
        data.addProperty("fileUrl", fileUrl);
        data.addProperty("fileId", id);
        data.addProperty("fileVersionId", id);
        data.addProperty("fileReleaseId", id);
        data.addProperty("taskId", id);
        data.addProperty("thirdFileId", id);
        data.addProperty("resultStatus", status);
        data.addProperty("progress", progress);
        data.addProperty("errMsg", error == null ? "" : error);
        return data;
    }

    static JsonObject answer(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
