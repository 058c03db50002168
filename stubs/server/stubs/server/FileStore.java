// Part of the backend stand-in (see BackendServer): the object storage behind the presigned URLs.
package stubs.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps uploaded and produced files under /files/KEY on the server. An upload needs the presigned
 * URL handed out for its key and the OSS headers that came with it; what is kept is served back
 * at the file's URL.
 */
final class FileStore {
    static final String ACCESS_KEY_ID = "LOCALSTANDIN";
    static final String BARE_NAMES = "docmanager.files.bareNames";

    /** A presigned upload handed out to the client. */
    static final class Upload {
        final String key;
        final String fileUrl;
        final String preSignedUrl;
        final String signature;
        final String expires;

        Upload(String key, String fileUrl, String preSignedUrl, String signature, String expires) {
            this.key = key;
            this.fileUrl = fileUrl;
            this.preSignedUrl = preSignedUrl;
            this.signature = signature;
            this.expires = expires;
        }
    }

    private final BackendServer server;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    private final AtomicLong seq = new AtomicLong();

    FileStore(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.routePrefix("PUT", "files/", this::put);
        server.routePrefix("GET", "files/", this::get);
        server.routePrefix("HEAD", "files/", this::head);
    }

    /** A new upload slot under dir, named after name; valid for an hour. */
    Upload presign(String dir, String name) {
        String key = (dir == null ? "" : dir.replaceAll("^/+", "")) + seq.incrementAndGet() + "-"
                + (name == null || name.isEmpty() ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_"));
        String expires = String.valueOf(System.currentTimeMillis() / 1000 + TimeUnit.HOURS.toSeconds(1));
        String signature = sign("PUT\n" + key + "\n" + expires);
        String fileUrl = url(key);
        String preSigned = fileUrl + "?OSSAccessKeyId=" + ACCESS_KEY_ID + "&Expires=" + expires
                + "&Signature=" + signature.replace("+", "%2B").replace("/", "%2F").replace("=", "%3D");
        Upload upload = new Upload(key, fileUrl, preSigned, signature, expires);
        uploads.put(key, upload);
        return upload;
    }

    /** The answer's data for a new upload slot: where to PUT, the OSS headers, the file's URL. */
    JsonObject presignAnswer(String dir, String name) {
        Upload upload = presign(dir, name);
        JsonObject param = new JsonObject();
        param.addProperty("OSSAccessKeyId", ACCESS_KEY_ID);
        param.addProperty("Signature", upload.signature);
        param.addProperty("Expires", upload.expires);
        JsonObject data = new JsonObject();
        data.addProperty("photoUrl", upload.fileUrl);
        data.add("preSignedParam", param);
        data.addProperty("preSignedUrl", upload.preSignedUrl);
        data.addProperty("completePreSignedUrl", upload.preSignedUrl);
        data.addProperty("fileUrl", upload.fileUrl);
        return data;
    }

    /**
     * Keeps bytes the server made itself; answers their URL. With the system property
     * docmanager.files.bareNames set to true the URL's last segment has no dot, as a store that
     * names its files by id answers it.
     */
    String keep(String dir, String name, byte[] bytes) {
        Upload slot = presign(dir, Boolean.getBoolean(BARE_NAMES) ? name.replace('.', '_') : name);
        uploads.remove(slot.key);
        files.put(slot.key, bytes);
        return slot.fileUrl;
    }

    /** The bytes behind a URL this server handed out (presigned or plain), or null. */
    byte[] read(String url) {
        String key = key(url);
        return key == null ? null : files.get(key);
    }

    String url(String key) {
        return server.url() + "/files/" + key;
    }

    private String key(String url) {
        if (url == null) {
            return null;
        }
        String path = URI.create(url.trim()).getPath();
        return path != null && path.startsWith("/files/") ? path.substring("/files/".length()) : null;
    }

    private void put(Call call) throws IOException {
        String key = call.hostPath().substring("files/".length());
        Upload upload = uploads.get(key);
        if (upload == null || !upload.signature.equals(call.header("Signature"))
                || !ACCESS_KEY_ID.equals(call.header("OSSAccessKeyId"))
                || !upload.expires.equals(call.header("Expires"))) {
            call.replyText(403, "SignatureDoesNotMatch");
            return;
        }
        if (Long.parseLong(upload.expires) < System.currentTimeMillis() / 1000) {
            call.replyText(403, "Request has expired");
            return;
        }
        files.put(key, call.bytes());
        call.replyText(200, "");
    }

    private void get(Call call) throws IOException {
        byte[] bytes = files.get(call.hostPath().substring("files/".length()));
        if (bytes == null) {
            call.replyText(404, "NoSuchKey");
            return;
        }
        // A byte range, as object stores serve one (downloaders ask for "bytes=0-0" first).
        java.util.regex.Matcher range = call.header("Range") == null ? null
                : java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(call.header("Range"));
        if (range != null && range.matches() && Long.parseLong(range.group(1)) < bytes.length) {
            int start = Integer.parseInt(range.group(1));
            int end = range.group(2).isEmpty() ? bytes.length - 1 : (int) Math.min(Long.parseLong(range.group(2)), bytes.length - 1);
            call.setHeader("Content-Range", "bytes " + start + "-" + end + "/" + bytes.length);
            call.reply(206, contentType(call.hostPath()), java.util.Arrays.copyOfRange(bytes, start, end + 1));
            return;
        }
        call.setHeader("Accept-Ranges", "bytes");
        call.reply(200, contentType(call.hostPath()), bytes);
    }

    /** A file's type and length, without the file (a download library asks so before it fetches). */
    private void head(Call call) throws IOException {
        byte[] bytes = files.get(call.hostPath().substring("files/".length()));
        if (bytes == null) {
            call.replyText(404, "NoSuchKey");
            return;
        }
        call.replyHead(200, contentType(call.hostPath()), bytes.length);
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".pdf")) {
            return "application/pdf";
        } else if (n.endsWith(".docx")) {
            return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        } else if (n.endsWith(".png")) {
            return "image/png";
        } else if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    private static String sign(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(ACCESS_KEY_ID.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(md.digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
