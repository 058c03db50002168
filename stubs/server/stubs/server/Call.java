// Part of the backend stand-in (see BackendServer): one request and its answer.
package stubs.server;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileEncryptionUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request: host + path, query, headers and body; the app's encrypted bodies are read with its own helper. */
public final class Call {
    /** The key the common sdk's GlobalConfiguration encrypts POST bodies with. */
    static final String BODY_KEY = "<ENCRYPTION_KEY>";

    private final BackendServer server;
    private final HttpExchange exchange;
    private final String hostPath;
    private final Map<String, String> query = new LinkedHashMap<>();
    private final byte[] body;

    Call(BackendServer server, HttpExchange exchange, byte[] body) {
        this.server = server;
        this.exchange = exchange;
        this.body = body;
        String path = exchange.getRequestURI().getPath();
        this.hostPath = path.startsWith("/") ? path.substring(1) : path;
        String q = exchange.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
    }

    public BackendServer server() {
        return server;
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    /** Host and path without the leading slash, e.g. "service.example/api/vip/info". */
    public String hostPath() {
        return hostPath;
    }

    public String query(String name) {
        return query.get(name);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public byte[] bytes() {
        return body;
    }

    /**
     * The body as text. A body that came with the "Sign" header was encrypted by the app's
     * interceptor and is decrypted with the app's FileEncryptionUtil.
     */
    public String text() {
        String raw = new String(body, StandardCharsets.UTF_8);
        if (header("Sign") == null) {
            return raw;
        }
        String plain = FileEncryptionUtil.decryptStr(raw, BODY_KEY);
        if (plain == null) {
            throw new IllegalArgumentException("body does not decrypt with the app's key");
        }
        return plain;
    }

    /** The body as a JSON object (empty when there is no body). */
    public JsonObject json() {
        String text = text();
        if (text.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A JSON answer: the bean as Gson writes it. */
    public void reply(Object bean) throws IOException {
        reply(200, "application/json; charset=utf-8",
                BackendServer.GSON.toJson(bean).getBytes(StandardCharsets.UTF_8));
    }

    /** A header of the next reply. */
    public void setHeader(String name, String value) {
        exchange.getResponseHeaders().set(name, value);
    }

    public void replyText(int status, String text) throws IOException {
        reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** The answer to a HEAD request: the headers of a body of that length, no body. */
    public void replyHead(int status, String contentType, long length) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.getResponseHeaders().set("Content-Length", String.valueOf(length));
        exchange.sendResponseHeaders(status, -1);
    }

    /** Starts an answer of unknown length (chunked); the handler writes and flushes it piece by piece. */
    public java.io.OutputStream replyStream(int status, String contentType) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, 0);
        return exchange.getResponseBody();
    }

    public void reply(int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            BackendServer.write(exchange.getResponseBody(), bytes);
        }
    }
}
