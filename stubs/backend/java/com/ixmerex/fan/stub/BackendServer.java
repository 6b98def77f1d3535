package com.ixmerex.fan.stub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's three servers, on loopback: the backend under /api/ (AwsApi; the same
 * paths without /api/ are answered too), the version check at /version ({"version": "x.y.z"}) and
 * the service status at /status ({"inService": true, "message": "…"}). Answers come from the seed
 * data (stubs/backend/data) and what clients have sent. The media server's files (images, documents)
 * are under /media/, from data/media; a name.wav that is no file there is a live audio stream: a tone.
 */
public final class BackendServer {
    public static final int DEFAULT_PORT = 18080;

    private final Store store;
    private final Api api;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final AtomicInteger requests = new AtomicInteger();
    private final AtomicInteger open = new AtomicInteger();
    private final Path dataDir;
    private final List<JsonObject> media = Collections.synchronizedList(new ArrayList<>());
    private final List<String> addresses = Collections.synchronizedList(new ArrayList<>());
    private String busyPath;
    private int busyTimes;

    /** Serves the data on the class path (backend/) or, when dataDir is given, in that folder; port 0 = any free port. */
    public BackendServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        store = new Store(dataDir);
        api = new Api(store);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.createContext("/media/", this::media);
        http.setExecutor(pool);
    }

    public BackendServer(int port) throws IOException {
        this(port, null);
    }

    public BackendServer start() {
        http.start();
        new FirestoreDocuments(store).write();
        return this;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The backend's base URL (App.awsServicesEndpoint). */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/api/";
    }

    /** server.json as loaded: change "version" or "status" here to try the gates. */
    public JsonObject config() {
        return store.config;
    }

    /** A school's data as served (collection name -> items, each an item or a list): change it to try other configurations. */
    public JsonObject school(String id) {
        return store.school(id);
    }

    /** What clients have sent: feedback messages, trivia entries, and the mails the backend would send. */
    public List<JsonObject> feedback() {
        return api.feedback;
    }

    public List<JsonObject> triviaEntries() {
        return api.accounts.triviaEntries;
    }

    public List<JsonObject> outbox() {
        return api.accounts.outbox;
    }

    /** Answers the next requests whose path holds this text with 503 (Service Unavailable), as a server under load does. */
    public synchronized void answerBusy(String path, int times) {
        busyPath = path;
        busyTimes = times;
    }

    private synchronized boolean busy(String path) {
        return busyPath != null && path.contains(busyPath) && busyTimes-- > 0;
    }

    /** The addresses (path and query) of the requests to the backend, as a server's request log keeps them. */
    public List<String> addresses() {
        return addresses;
    }

    /** The media requests: path, and the app's appId and services key (x-functions-key) headers. */
    public List<JsonObject> media() {
        return media;
    }

    /** True while no request is being answered (a stream being played is no request being answered). */
    public boolean idle() {
        return open.get() == 0;
    }

    private void handle(HttpExchange ex) throws IOException {
        open.incrementAndGet();
        try {
            answer(ex);
        } finally {
            open.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        Req.Res res;
        try {
            addresses.add(ex.getRequestURI().toString());
            Req r = new Req(ex);
            if (r.path.equals("/version")) {
                res = Req.ok(field("version"));
            } else if (r.path.equals("/status")) {
                res = Req.ok(store.config.get("status"));
            } else if (busy(r.path)) {
                res = Req.error(503, "ServiceUnavailable", "Try again later");
            } else {
                res = api.handle(r, r.path.replaceFirst("^/(api/)?", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = Req.error(500, "InternalServerError", String.valueOf(e));
        }
        byte[] out = res.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("fanx-api-request-id", String.valueOf(requests.incrementAndGet()));
        ex.getResponseHeaders().set("fanx-api-function-name", ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
        ex.sendResponseHeaders(res.status, out.length == 0 ? -1 : out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    private void media(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/media/".length());
        JsonObject request = new JsonObject();
        request.addProperty("path", ex.getRequestURI().getPath());
        request.addProperty("appId", ex.getRequestHeaders().getFirst("appId"));
        request.addProperty("servicesKey", ex.getRequestHeaders().getFirst("x-functions-key"));
        media.add(request);
        try (InputStream file = name.contains("..") ? null : dataDir != null
                ? (Files.isRegularFile(dataDir.resolve("media").resolve(name)) ? Files.newInputStream(dataDir.resolve("media").resolve(name)) : null)
                : BackendServer.class.getClassLoader().getResourceAsStream("backend/media/" + name);
             OutputStream out = ex.getResponseBody()) {
            if (file != null) {
                byte[] bytes = file.readAllBytes();
                ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream");
                ex.sendResponseHeaders(200, bytes.length);
                out.write(bytes);
            } else if (name.endsWith(".wav")) {
                tone(ex, out);
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        } catch (IOException e) {
            // the listener went away
        }
    }

    /** An hour of a 440 Hz tone, 16-bit mono PCM at 8 kHz in a WAV file, sent as the listener reads it. */
    private static void tone(HttpExchange ex, OutputStream out) throws IOException {
        int rate = 8000, samples = rate * 3600;
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        ex.getResponseHeaders().set("Content-Type", "audio/wav");
        ex.sendResponseHeaders(200, 44L + samples * 2L);
        out.write(b.array());
        ByteBuffer chunk = ByteBuffer.allocate(rate * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < samples; ) {
            chunk.clear();
            for (int end = i + rate; i < end; i++) chunk.putShort((short) (Math.sin(i * 2 * Math.PI * 440 / rate) * 8000));
            out.write(chunk.array());
        }
    }

    private JsonObject field(String name) {
        JsonObject o = new JsonObject();
        o.add(name, store.config.get(name));
        return o;
    }

    /** Arguments: [port (default 18080; 0 = any)] [data folder (default: the class path's backend/)]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer s = new BackendServer(port, args.length > 1 ? Path.of(args[1]) : null).start();
        System.out.println("Backend stand-in on " + s.baseUrl() + " (version check: /version, status: /status)");
    }
}
