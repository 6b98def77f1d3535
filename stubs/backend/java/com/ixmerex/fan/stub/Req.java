package com.ixmerex.fan.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Backend stand-in: one request as the handlers read it, and the answer they give. */
final class Req {
    final String method, path;
    final Map<String, String> query = new HashMap<>();
    final JsonObject body;
    private final HttpExchange ex;

    Req(HttpExchange ex) throws Exception {
        this.ex = ex;
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String p : q.split("&")) {
                String[] kv = p.split("=", 2);
                query.put(dec(kv[0]), kv.length > 1 ? dec(kv[1]) : "");
            }
        }
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement b = text.isBlank() ? null : JsonParser.parseString(text);
        body = b != null && b.isJsonObject() ? b.getAsJsonObject() : new JsonObject();
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** The token of an "Authorization: Basic …" or "Bearer …" header. */
    String token() {
        String a = header("Authorization");
        return a == null || a.indexOf(' ') < 0 ? null : a.substring(a.indexOf(' ') + 1).trim();
    }

    String bodyStr(String key) {
        return Store.str(body, key);
    }

    /** An answer: status and JSON body. */
    static final class Res {
        final int status;
        final String body;

        Res(int status, Object body) {
            this.status = status;
            this.body = body.toString();
        }
    }

    static Res ok(Object body) {
        return new Res(200, body);
    }

    /** An error answer: {code, message, errors: [{code, message}]}, the code being what the app looks for. */
    static Res error(int status, String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(o.deepCopy());
        o.add("errors", errors);
        return new Res(status, o);
    }
}
