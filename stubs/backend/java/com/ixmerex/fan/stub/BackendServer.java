package com.ixmerex.fan.stub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's three servers, on loopback: the backend under /api/ (AwsApi; the same
 * paths without /api/ are answered too), the version check at /version ({"version": "x.y.z"}) and
 * the service status at /status ({"inService": true, "message": "…"}). Answers come from the seed
 * data (stubs/backend/data) and what clients have sent.
 */
public final class BackendServer {
    public static final int DEFAULT_PORT = 18080;

    private final Store store;
    private final Api api;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final AtomicInteger requests = new AtomicInteger();
    private final AtomicInteger open = new AtomicInteger();

    /** Serves the data on the class path (backend/) or, when dataDir is given, in that folder; port 0 = any free port. */
    public BackendServer(int port, Path dataDir) throws IOException {
        store = new Store(dataDir);
        api = new Api(store);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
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

    /** True while no request is being answered. */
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
            Req r = new Req(ex);
            if (r.path.equals("/version")) {
                res = Req.ok(field("version"));
            } else if (r.path.equals("/status")) {
                res = Req.ok(store.config.get("status"));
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
