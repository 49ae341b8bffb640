// Stand-in for the app's backend servers, which can't be had here: a small HTTP server on 127.0.0.1,
// on a free port, that runs and tests start and that the app's environment setting points every
// backend host at. A path is answered with the data file kept beside this class under data/ (the
// path with ".json" added) when there is one; what a request posts is kept under its path, so that a
// later read of that path returns it; anything else gets the plain success answer that the app's
// ResponseBase reads.
package localbackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocalBackend {

    static final String SUCCESS = "{\"returnCode\":0,\"returnMsg\":\"success\"}";

    private static LocalBackend running;

    private final HttpServer server;
    private final Map<String, byte[]> posted = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, com.sun.net.httpserver.Headers> headers = new ConcurrentHashMap<>();

    private LocalBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server once per process and returns it. */
    public static synchronized LocalBackend start() {
        if (running == null) {
            try {
                running = new LocalBackend();
            } catch (IOException e) {
                throw new IllegalStateException("the local backend could not start", e);
            }
        }
        return running;
    }

    /** The base URL, ending in "/", that the app's hosts are set to. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The paths requested so far, in order, each as "METHOD path". */
    public List<String> requests() {
        return requests;
    }

    /** The headers of the last request to a path (as requests() writes it, without "METHOD "). */
    public com.sun.net.httpserver.Headers headers(String path) {
        return headers.get(path);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        String method = exchange.getRequestMethod();
        byte[] body = readAll(exchange.getRequestBody());
        requests.add(method + " " + path);
        headers.put(path, exchange.getRequestHeaders());
        byte[] answer = dataFile(path);
        if (answer == null) {
            if (body.length > 0 && !"GET".equals(method)) {
                posted.put(path, body);
                answer = SUCCESS.getBytes(StandardCharsets.UTF_8);
            } else {
                answer = posted.getOrDefault(path, SUCCESS.getBytes(StandardCharsets.UTF_8));
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static byte[] dataFile(String path) throws IOException {
        if (path.isEmpty() || path.contains("..")) {
            return null;
        }
        try (InputStream in = LocalBackend.class.getResourceAsStream("data/" + path + ".json")) {
            return in == null ? null : readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
