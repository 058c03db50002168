// Stands in for the app's backend: the placeholder hosts service.example, api.docs.example,
// api.repair.example and api.example, and the presigned upload URLs they hand out.
package stubs.server;

import com.garmedex.armscomponent.commonsdk.core.ServerHosts;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP server on a free localhost port. {@link #start()} points the app at it through the
 * system property that {@link ServerHosts} reads; each host the code calls is the first path
 * segment here ({@code /service.example/api/...}). Tests and the start command start it
 * in-process.
 */
public final class BackendServer {
    /** Handles one request. */
    public interface Handler {
        void handle(Call call) throws IOException;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static BackendServer running;
    /** PDFBox warns of each standard font it stands in for; POI's log4j has no backend here. */
    private static final java.util.logging.Logger PDFBOX_LOG = java.util.logging.Logger.getLogger("org.apache.pdfbox");

    static {
        PDFBOX_LOG.setLevel(java.util.logging.Level.SEVERE);
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> prefixRoutes = new HashMap<>();
    final FileStore files = new FileStore(this);
    private final List<Call> received = Collections.synchronizedList(new ArrayList<>());

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        files.register();
        ShellEndpoints.register(this);
        DocsEndpoints.register(this);
        RepairEndpoints.register(this);
        RepairTaskEndpoints.register(this);
        ChatEndpoints.register(this);
        ScanEndpoints.register(this);
        ResumeEndpoints.register(this);
    }

    /** Starts the server (once per JVM) and points the app's hosts at it. */
    public static synchronized BackendServer start() throws IOException {
        if (running == null) {
            running = new BackendServer();
            running.http.start();
        }
        System.setProperty(ServerHosts.PROPERTY, running.url());
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.settle();
            running.http.stop(0);
            running.executor.shutdownNow();
            running = null;
            System.clearProperty(ServerHosts.PROPERTY);
        }
    }

    /**
     * Lets the app's last calls end before the server goes: runs the main thread's due work until
     * no request has come for 300 ms (at most 10 s). A call that failed after the stop would
     * otherwise report to a page of the finished test while the next test starts.
     */
    private void settle() {
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            return;
        }
        long end = System.currentTimeMillis() + 10000;
        int seen = -1;
        while (System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            int now = received().size();
            if (now == seen) {
                return;
            }
            seen = now;
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Base address, e.g. http://127.0.0.1:41234 */
    public String url() {
        InetSocketAddress a = http.getAddress();
        return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort();
    }

    /** The requests answered so far, oldest first. */
    public List<Call> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The last request to host + path (e.g. "service.example/api/vip/info"), or null. */
    public Call last(String hostPath) {
        List<Call> calls = received();
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).hostPath().equals(hostPath)) {
                return calls.get(i);
            }
        }
        return null;
    }

    /** Routes method + host + path, e.g. ("POST", "service.example/api/vip/info"). */
    void route(String method, String hostPath, Handler handler) {
        routes.put(method + " " + hostPath, handler);
    }

    /** Routes every path under a prefix, e.g. ("PUT", "files/"). */
    void routePrefix(String method, String prefix, Handler handler) {
        prefixRoutes.put(method + " " + prefix, handler);
    }

    private Handler handler(String method, String hostPath) {
        Handler handler = routes.get(method + " " + hostPath);
        for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
            if (handler == null && (method + " " + hostPath).startsWith(e.getKey())) {
                handler = e.getValue();
            }
        }
        return handler;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(this, exchange, readAll(exchange.getRequestBody()));
            Handler handler = handler(exchange.getRequestMethod(), call.hostPath());
            if (handler == null) {
                call.replyText(404, "no such endpoint: " + exchange.getRequestMethod() + " " + call.hostPath());
                return;
            }
            received.add(call);
            handler.handle(call);
        } catch (Exception e) {
            byte[] msg = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, msg.length);
            exchange.getResponseBody().write(msg);
        } finally {
            exchange.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void write(OutputStream out, byte[] bytes) throws IOException {
        out.write(bytes);
        out.flush();
    }
}
