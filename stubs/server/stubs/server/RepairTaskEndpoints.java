// Part of the backend stand-in (see BackendServer): the repair tasks of the photo repair backend at
// api.repair.example/api/repair-app/repairTaskRecord/app/.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.awt.image.RescaleOp;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

/**
 * Repair tasks made from an uploaded photo. A task reports the end of its queue time; it is queued
 * for the first half of that time, processing for the second, and once the time is over the next
 * look at it repairs the photo plainly (contrast raised, edges sharpened) and keeps the result on
 * the server. A photo that is not a picture ends as a failed repair. Speeding up moves the end
 * earlier by the minutes asked. The queue time is the system property docmanager.repair.queueSeconds
 * (180 unless set).
 */
final class RepairTaskEndpoints {
    private static final String APP = "api.repair.example/api/repair-app/repairTaskRecord/app/";
    static final String QUEUE_PROPERTY = "docmanager.repair.queueSeconds";

    /** One repair task. */
    private static final class Task {
        final long id;
        final String photoUrl;
        final String repairType;
        final long createdAt;
        long doneAt;
        String status = "queuing";
        String resultUrl = "";

        Task(long id, String photoUrl, String repairType, long createdAt, long doneAt) {
            this.id = id;
            this.photoUrl = photoUrl;
            this.repairType = repairType;
            this.createdAt = createdAt;
            this.doneAt = doneAt;
        }
    }

    private final FileStore files;
    private final Map<Long, Task> tasks = new ConcurrentHashMap<>();
    private final AtomicLong seq = new AtomicLong(1000);

    private RepairTaskEndpoints(FileStore files) {
        this.files = files;
    }

    static void register(BackendServer server) {
        RepairTaskEndpoints e = new RepairTaskEndpoints(server.files);
        server.route("POST", APP + "consumeRepairTask", e::consume);
        server.route("POST", APP + "repairTaskAccelerate", e::accelerate);
        server.route("POST", APP + "findRepairTaskPage", e::page);
        server.route("GET", APP + "findRepairTaskById", e::byId);
    }

    private void consume(Call call) throws IOException {
        JsonObject asked = call.json();
        String photoUrl = str(asked, "photoUrl");
        if (files.read(photoUrl) == null) {
            call.reply(DocsEndpoints.answer(400, "no uploaded photo at photoUrl", null));
            return;
        }
        long now = System.currentTimeMillis();
        long queue = TimeUnit.SECONDS.toMillis(Long.getLong(QUEUE_PROPERTY, 180));
        Task task = new Task(seq.incrementAndGet(), photoUrl, str(asked, "repairType"), now, now + queue);
        tasks.put(task.id, task);
        call.reply(DocsEndpoints.answer(200, "success", json(task, now)));
    }

    private void accelerate(Call call) throws IOException {
        JsonObject asked = call.json();
        Task task = tasks.get(asked.has("repairTaskId") ? asked.get("repairTaskId").getAsLong() : -1L);
        boolean sped = task != null && ("queuing".equals(task.status) || "processing".equals(task.status));
        if (sped) {
            synchronized (task) {
                task.doneAt -= TimeUnit.MINUTES.toMillis(asked.has("accelerateTime") ? asked.get("accelerateTime").getAsInt() : 0);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("msg", sped ? "success" : "no such task in the queue");
        answer.addProperty("data", sped);
        call.reply(answer);
    }

    /** A page of the tasks, newest first; repairTaskStatus 1, 2 or 3 keeps one result tab's states. */
    private void page(Call call) throws IOException {
        JsonObject asked = call.json();
        int page = Math.max(1, asked.has("page") ? asked.get("page").getAsInt() : 1);
        int size = Math.max(1, asked.has("pageSize") ? asked.get("pageSize").getAsInt() : 10);
        JsonElement group = asked.get("repairTaskStatus");
        long now = System.currentTimeMillis();
        List<Task> all = new ArrayList<>(tasks.values());
        all.sort((a, b) -> Long.compare(b.id, a.id));
        JsonArray rows = new JsonArray();
        int total = 0;
        for (Task task : all) {
            JsonObject row = json(task, now);
            if (group == null || group.isJsonNull() || inGroup(task.status, group.getAsInt())) {
                if (total >= (page - 1) * size && total < page * size) {
                    rows.add(row);
                }
                total++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("msg", "success");
        answer.addProperty("total", total);
        answer.add("rows", rows);
        call.reply(answer);
    }

    private void byId(Call call) throws IOException {
        Task task = tasks.get(Long.parseLong(call.query("taskId")));
        if (task == null) {
            call.reply(DocsEndpoints.answer(404, "no such task", null));
            return;
        }
        call.reply(DocsEndpoints.answer(200, "success", json(task, System.currentTimeMillis())));
    }

    static boolean inGroup(String status, int group) {
        switch (group) {
            case 1:
                return "queuing".equals(status) || "processing".equals(status);
            case 2:
                return "completed".equals(status);
            case 3:
                return "examineViolation".equals(status) || "artificialExamine".equals(status)
                        || "examineError".equals(status) || "repairResultError".equals(status);
            default:
                return true;
        }
    }

    /** The task as the client reads it, its state brought up to now first. */
    private JsonObject json(Task task, long now) {
        synchronized (task) {
            if ("queuing".equals(task.status) || "processing".equals(task.status)) {
                if (now >= task.doneAt) {
                    repair(task);
                } else {
                    task.status = now >= (task.createdAt + task.doneAt) / 2 ? "processing" : "queuing";
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", task.id);
            o.addProperty("taskStatus", task.status);
            o.addProperty("photoUrl", task.photoUrl);
            o.addProperty("photoStorageUrl", task.photoUrl);
            o.addProperty("resultUrl", task.resultUrl);
            o.addProperty("resultStorageUrl", task.resultUrl);
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            o.addProperty("nowTime", f.format(new Date(now)));
            o.addProperty("estimateResultTime", f.format(new Date(Math.max(now, task.doneAt))));
            o.addProperty("repairType", task.repairType);
            o.addProperty("isUrgent", 0);
            return o;
        }
    }

    private void repair(Task task) {
        try {
            BufferedImage photo = ImageIO.read(new ByteArrayInputStream(files.read(task.photoUrl)));
            if (photo == null) {
                task.status = "repairResultError";
                return;
            }
            BufferedImage rgb = new BufferedImage(photo.getWidth(), photo.getHeight(), BufferedImage.TYPE_INT_RGB);
            rgb.getGraphics().drawImage(photo, 0, 0, null);
            BufferedImage brighter = new RescaleOp(1.15f, -10f, null).filter(rgb, null);
            float[] sharpen = {0, -0.5f, 0, -0.5f, 3f, -0.5f, 0, -0.5f, 0};
            BufferedImage repaired = new ConvolveOp(new Kernel(3, 3, sharpen), ConvolveOp.EDGE_NO_OP, null).filter(brighter, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(repaired, "jpg", out);
            task.resultUrl = files.keep("repaired/", "repaired-" + task.id + ".jpg", out.toByteArray());
            task.status = "completed";
        } catch (IOException | RuntimeException e) {
            task.status = "repairResultError";
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
