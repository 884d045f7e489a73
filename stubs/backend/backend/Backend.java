/*
 * Stand-in for the app's back end, which cannot be had. It is an HTTP server on 127.0.0.1 that
 * answers each request with what the run gives it: answers set in code with answer(..), or
 * <endpoint>.json files in an answers folder given at start. It holds no business logic and no
 * fixed answers of its own; with no answer for an endpoint it sends a bare success whose
 * ResultData is null, so it never reports any membership, purchase or other state by itself.
 * Every request is recorded (endpoint, method, decoded form fields) for tests to check.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class Backend implements AutoCloseable {

    /** One recorded request. endpoint is the path after the base, without leading or trailing '/'. */
    public record Request(String method, String endpoint, String path, String contentType,
                          Map<String, String> fields, byte[] body, long timeMillis) {
        /** The last path segment of the endpoint (the endpoint itself when it has no '/'). */
        public String name() {
            return lastSegment(endpoint);
        }

        /** A decoded form field (or query parameter, or multipart text part), or null. */
        public String field(String key) {
            return fields.get(key);
        }

        /** The raw "param" field (a JSON string in the app's posts), or null. */
        public String paramString() {
            return fields.get("param");
        }

        /** The "param" field parsed as a JSON object; null when absent or not a JSON object. */
        public JsonObject param() {
            String p = fields.get("param");
            if (p == null) return null;
            try {
                JsonElement e = JsonParser.parseString(p);
                return e.isJsonObject() ? e.getAsJsonObject() : null;
            } catch (RuntimeException e) {
                return null;
            }
        }

        /** The request body as UTF-8 text. */
        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        boolean is(String ep) {
            String e = trimSlashes(ep);
            return endpoint.equals(e) || name().equals(e);
        }

        @Override
        public String toString() {
            return method + " /" + endpoint + " " + fields;
        }
    }

    private static final Map<String, String> MEDIA_TYPES = Map.ofEntries(
            Map.entry("png", "image/png"), Map.entry("jpg", "image/jpeg"), Map.entry("jpeg", "image/jpeg"),
            Map.entry("gif", "image/gif"), Map.entry("webp", "image/webp"), Map.entry("bmp", "image/bmp"),
            Map.entry("svg", "image/svg+xml"), Map.entry("mp3", "audio/mpeg"), Map.entry("wav", "audio/wav"),
            Map.entry("aac", "audio/aac"), Map.entry("m4a", "audio/mp4"), Map.entry("amr", "audio/amr"),
            Map.entry("ogg", "audio/ogg"), Map.entry("mp4", "video/mp4"), Map.entry("pdf", "application/pdf"),
            Map.entry("txt", "text/plain; charset=utf-8"), Map.entry("html", "text/html; charset=utf-8"));

    private final Path answersDir;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, CountDownLatch> held = new ConcurrentHashMap<>();
    private final List<Request> requests = new ArrayList<>();
    private final HttpServer server;
    private final ExecutorService executor;

    /** Starts with no answers folder: only answers set in code. */
    public Backend() {
        this(null);
    }

    /** Starts, reading <endpoint>.json answers and media files from answersDir (may be null). */
    public Backend(Path answersDir) {
        this.answersDir = answersDir == null ? null : answersDir.toAbsolutePath().normalize();
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** stubs/backend/answers under the working directory (the module root under Maven). */
    public static Path defaultAnswersDir() {
        return Paths.get("stubs", "backend", "answers");
    }

    /** "http://127.0.0.1:<port>/" */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    @Override
    public void close() {
        stop();
    }

    /** Sets the JSON answered for endpoint (a name such as "loginNewUrl", or a full path); wins over files. */
    public Backend answer(String endpoint, String json) {
        answers.put(trimSlashes(endpoint), json);
        return this;
    }

    /** Removes an answer set in code. */
    public Backend forget(String endpoint) {
        answers.remove(trimSlashes(endpoint));
        return this;
    }

    /** Removes every answer set in code and sends those held back. */
    public Backend clearAnswers() {
        answers.clear();
        held.keySet().forEach(this::release);
        return this;
    }

    /** All recorded requests, in order of arrival (a copy). */
    public List<Request> requests() {
        synchronized (requests) {
            return List.copyOf(requests);
        }
    }

    /** The recorded requests for endpoint (full endpoint or its last segment), in order. */
    public List<Request> requests(String endpoint) {
        List<Request> out = new ArrayList<>();
        synchronized (requests) {
            for (Request r : requests) if (r.is(endpoint)) out.add(r);
        }
        return out;
    }

    /** The last recorded request for endpoint, or null. */
    public Request lastRequest(String endpoint) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (requests.get(i).is(endpoint)) return requests.get(i);
            }
        }
        return null;
    }

    /** Waits up to timeoutMillis for a request to endpoint to have been recorded; the last one, or null. */
    public Request awaitRequest(String endpoint, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (requests) {
            Request r;
            while ((r = lastRequest(endpoint)) == null) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) return null;
                requests.wait(left);
            }
            return r;
        }
    }

    /** Keeps the answers to endpoint back (up to 10 s) until release(endpoint); requests are still recorded. */
    public Backend hold(String endpoint) {
        held.put(trimSlashes(endpoint), new CountDownLatch(1));
        return this;
    }

    /** Sends the answers held back for endpoint. */
    public Backend release(String endpoint) {
        CountDownLatch latch = held.remove(trimSlashes(endpoint));
        if (latch != null) latch.countDown();
        return this;
    }

    /** Forgets the recorded requests (answers stay). */
    public void clearRequests() {
        synchronized (requests) {
            requests.clear();
        }
    }

    /** The plain success sent when the run gave no answer: ServerTime in seconds (the beans read an int). */
    public static String plainSuccess() {
        return "{\"ServerNo\":200,\"ServerTime\":" + System.currentTimeMillis() / 1000 + ",\"ResultData\":null}";
    }

    // ---- serving ----

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = ex.getRequestURI().getPath();
            String endpoint = trimSlashes(path);
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }

            Map<String, String> fields = new LinkedHashMap<>();
            decodeForm(ex.getRequestURI().getRawQuery(), fields);
            String ct = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
            if (ct.startsWith("application/x-www-form-urlencoded")) {
                decodeForm(new String(body, StandardCharsets.UTF_8), fields);
            } else if (ct.startsWith("multipart/")) {
                decodeMultipart(contentType, body, fields);
            }
            record(new Request(method, endpoint, path, contentType,
                    Collections.unmodifiableMap(fields), body, System.currentTimeMillis()));

            CountDownLatch latch = held.getOrDefault(endpoint, held.get(lastSegment(endpoint)));
            if (latch != null) {
                try {
                    latch.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            boolean upload = endpoint.startsWith("upload") && (method.equals("POST") || method.equals("PUT"));
            String coded = answers.get(endpoint);
            if (coded == null) coded = answers.get(lastSegment(endpoint));
            if (coded != null) {
                send(ex, 200, "application/json; charset=utf-8", coded.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (upload) {
                JsonObject o = new JsonObject();
                o.addProperty("code", 200);
                o.addProperty("url", path);
                send(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Path media = mediaFile(endpoint);
            if (media != null) {
                send(ex, 200, mediaType(media.getFileName().toString()), Files.readAllBytes(media));
                return;
            }
            Path json = jsonFile(endpoint);
            if (json != null) {
                send(ex, 200, "application/json; charset=utf-8", Files.readAllBytes(json));
                return;
            }
            if (MEDIA_TYPES.containsKey(extension(lastSegment(endpoint)))) {
                send(ex, 404, "text/plain; charset=utf-8", "no such file".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", plainSuccess().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            throw e;
        }
    }

    private void record(Request r) {
        synchronized (requests) {
            requests.add(r);
            requests.notifyAll();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : (bytes.length == 0 ? -1 : bytes.length));
        if (!head && bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** A non-.json file under the answers folder at the request path, else by its last segment. */
    private Path mediaFile(String endpoint) {
        if (endpoint.isEmpty()) return null;
        for (String rel : new String[]{endpoint, lastSegment(endpoint)}) {
            if (rel.endsWith(".json")) continue;
            Path p = inAnswers(rel);
            if (p != null && Files.isRegularFile(p)) return p;
        }
        return null;
    }

    /** <endpoint>.json under the answers folder, else <last segment>.json. */
    private Path jsonFile(String endpoint) {
        if (endpoint.isEmpty()) return null;
        for (String rel : new String[]{endpoint, lastSegment(endpoint)}) {
            Path p = inAnswers(rel + ".json");
            if (p != null && Files.isRegularFile(p)) return p;
        }
        return null;
    }

    private Path inAnswers(String rel) {
        if (answersDir == null) return null;
        try {
            Path p = answersDir.resolve(rel).normalize();
            return p.startsWith(answersDir) ? p : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String mediaType(String name) {
        return MEDIA_TYPES.getOrDefault(extension(name), "application/octet-stream");
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    static String trimSlashes(String s) {
        int a = 0, b = s.length();
        while (a < b && s.charAt(a) == '/') a++;
        while (b > a && s.charAt(b - 1) == '/') b--;
        return s.substring(a, b);
    }

    static String lastSegment(String endpoint) {
        int slash = endpoint.lastIndexOf('/');
        return slash < 0 ? endpoint : endpoint.substring(slash + 1);
    }

    private static void decodeForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Text parts go in as name=value; file parts as name=<filename>. */
    private static void decodeMultipart(String contentType, byte[] body, Map<String, String> into) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = p.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) return;
        // ISO-8859-1 keeps one char per byte, so binary parts do not disturb the split.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            String name = headerParam(head, "name");
            if (name == null) continue;
            String filename = headerParam(head, "filename");
            into.put(name, filename != null ? filename
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static String headerParam(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) continue;
            for (String seg : line.split(";")) {
                String s = seg.trim();
                if (s.startsWith(key + "=")) return s.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }
}
