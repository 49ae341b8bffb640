// Stand-in for the app's backend servers, which can't be had here: a small HTTP server on 127.0.0.1,
// on a free port, that runs and tests start and that the app's environment setting points every
// backend host at. A path is answered with the data file kept beside this class under data/ (the
// path with ".json" added) when there is one (for a request that posts a CMS programCode or bannerCode,
// one code or a list whose first code counts, first the file named by the code in the path's folder, e.g. data/za-clare/app/cms/program/horse_risk_banner.json;
// then likewise the file named by a posted resourceCode, e.g. data/za-mars-api/cmsmy-getResourceContentByResourceCode/my_page_widget.json,
// or by a posted queryType, also inside a JSON text posted as a string, e.g. data/za-clare/app/money/getMoneyRecord/income.json,
// or by a posted contactsId, e.g. data/za-contacts/api-member-query/12.json);
// a claim picture posted to an uploadPicture path is kept in a folder of the server's own and answered with the
// address at which the server then serves it (picFileUrl, under files/);
// what a request posts is kept under its path, so that a later read of that path returns it; anything else gets the plain success answer that the app's
// ResponseBase reads. A WebSocket (the video claim's claim/ws) is accepted as the other side would
// accept it and held open until the app closes it: the handshake, a pong for each ping and a close
// for the app's close, nothing more; the texts that the app sends over it are kept.
package localbackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocalBackend {

    private static final Pattern PROGRAM_CODE = Pattern.compile("\"?(?:programCode|bannerCode)\"?\\s*[:=]\\s*\\[?\"?(\\w+)");
    private static final Pattern RESOURCE_CODE = Pattern.compile("\"?resourceCode\"?\\s*[:=]\\s*\"?(\\w+)");
    private static final Pattern QUERY_TYPE = Pattern.compile("queryType\\\\?\"?\\s*[:=]\\s*\\\\?\"?(\\w+)");
    private static final Pattern CONTACTS_ID = Pattern.compile("\"?contactsId\"?\\s*[:=]\\s*\"?(\\d+)");

    static final String SUCCESS = "{\"returnCode\":0,\"returnMsg\":\"success\"}";

    /** Where the kept pictures are served: the base URL and this folder, then the picture's name. */
    private static final String FILES = "files/";

    private static LocalBackend running;

    /** The folder, of this run's own, in which uploaded pictures are kept. */
    private final Path files;
    private final AtomicInteger pictures = new AtomicInteger();

    private final HttpServer server;
    private final Map<String, byte[]> posted = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, com.sun.net.httpserver.Headers> headers = new ConcurrentHashMap<>();
    private final List<String> socketTexts = new CopyOnWriteArrayList<>();
    private final AtomicInteger openSockets = new AtomicInteger();

    private LocalBackend() throws IOException {
        files = Files.createTempDirectory("localbackend-files");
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

    /** The texts that the app sent over its WebSockets so far, in order. */
    public List<String> socketTexts() {
        return socketTexts;
    }

    /** How many WebSockets are open now. */
    public int openSockets() {
        return openSockets.get();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        String method = exchange.getRequestMethod();
        byte[] body = readAll(exchange.getRequestBody());
        requests.add(method + " " + path);
        headers.put(path, exchange.getRequestHeaders());
        if ("websocket".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Upgrade"))) {
            holdSocket(exchange);
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8);
        if (path.endsWith("/uploadPicture") && !"GET".equals(method)) {
            posted.put(path, body);
            keepPicture(exchange, text);
            return;
        }
        if (path.startsWith(FILES)) {
            sendPicture(exchange, path.substring(FILES.length()));
            return;
        }
        Matcher code = PROGRAM_CODE.matcher(text);
        byte[] answer = code.find() ? dataFile(path + "/" + code.group(1)) : null;
        Matcher resource = RESOURCE_CODE.matcher(text);
        if (answer == null && resource.find()) {
            answer = dataFile(path + "/" + resource.group(1));
        }
        Matcher queryType = QUERY_TYPE.matcher(text);
        if (answer == null && queryType.find()) {
            answer = dataFile(path + "/" + queryType.group(1));
        }
        Matcher contactsId = CONTACTS_ID.matcher(text);
        if (answer == null && contactsId.find()) {
            answer = dataFile(path + "/" + contactsId.group(1));
        }
        if (answer == null) {
            answer = dataFile(path);
        }
        if (answer == null) {
            if (body.length > 0 && !"GET".equals(method)) {
                posted.put(path, body);
                answer = SUCCESS.getBytes(StandardCharsets.UTF_8);
            } else {
                answer = posted.getOrDefault(path, SUCCESS.getBytes(StandardCharsets.UTF_8));
            }
        }
        send(exchange, "application/json;charset=UTF-8", answer);
    }

    /**
     * A claim picture upload: the app's network layer posts the picked file as its path (picFile), which this
     * side reads, as the other side would read the file's part; the picture is kept in the files folder and
     * answered with the address at which it is served (picFileUrl).
     */
    private void keepPicture(HttpExchange exchange, String text) throws IOException {
        Path picture = Paths.get(JsonParser.parseString(text).getAsJsonObject().get("picFile").getAsString());
        Path kept = files.resolve(pictures.incrementAndGet() + "-" + picture.getFileName());
        Files.copy(picture, kept);
        JsonObject answer = JsonParser.parseString(SUCCESS).getAsJsonObject();
        answer.addProperty("picFileUrl", baseUrl() + FILES + kept.getFileName());
        send(exchange, "application/json;charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A kept picture, or 404 for a name that isn't one. */
    private void sendPicture(HttpExchange exchange, String name) throws IOException {
        Path kept = files.resolve(name);
        if (!name.matches("[\\w.-]+") || !Files.isRegularFile(kept)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        send(exchange, "image/jpeg", Files.readAllBytes(kept));
    }

    private static void send(HttpExchange exchange, String type, byte[] answer) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /**
     * Answers the WebSocket handshake and reads the app's frames on a thread of their own until the
     * app closes the socket. HttpServer has no upgrade, so the exchange's connection streams are taken
     * (the test JVM opens jdk.httpserver's sun.net.httpserver to this class; see pom.xml's argLine).
     */
    private void holdSocket(HttpExchange exchange) throws IOException {
        InputStream in;
        OutputStream out;
        String accept;
        try {
            Object impl = field(exchange, "impl");
            in = (InputStream) field(impl, "ris");
            out = (OutputStream) field(impl, "ros");
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(
                    (exchange.getRequestHeaders().getFirst("Sec-WebSocket-Key") + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11")
                            .getBytes(StandardCharsets.US_ASCII)));
        } catch (ReflectiveOperationException | NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.flush();
        openSockets.incrementAndGet();
        Thread reader = new Thread(() -> {
            try {
                readFrames(new DataInputStream(in), out);
            } catch (IOException closed) {
                // the app dropped the connection
            } finally {
                exchange.close();
                openSockets.decrementAndGet();
            }
        }, "LocalBackend socket");
        reader.setDaemon(true);
        reader.start();
    }

    private void readFrames(DataInputStream in, OutputStream out) throws IOException {
        while (true) {
            int head = in.readUnsignedByte();
            int second = in.readUnsignedByte();
            long length = second & 0x7f;
            if (length == 126) {
                length = in.readUnsignedShort();
            } else if (length == 127) {
                length = in.readLong();
            }
            byte[] mask = new byte[4];
            if ((second & 0x80) != 0) {
                in.readFully(mask);
            }
            byte[] payload = new byte[(int) length];
            in.readFully(payload);
            for (int i = 0; i < payload.length; i++) {
                payload[i] ^= mask[i % 4];
            }
            int opcode = head & 0x0f;
            if (opcode == 0x1) {
                socketTexts.add(new String(payload, StandardCharsets.UTF_8));
            } else if (opcode == 0x9 || opcode == 0x8) {
                // a ping is answered with a pong, a close with a close, each with the frame's own payload
                out.write(opcode == 0x9 ? 0x8a : 0x88);
                out.write(payload.length);
                out.write(payload);
                out.flush();
                if (opcode == 0x8) {
                    return;
                }
            }
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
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
