/*
 * Keeps sign-in sessions in memory, keyed by the issued access token: login matches the email
 * case-insensitively and the password exactly against the configured users and records a session,
 * and logout and userInfo accept a request only while its token's session exists, has not expired
 * and matches any refresh-Token header sent.
 */
package com.ixmerex.fan.stub;

import static com.ixmerex.fan.stub.Store.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Backend stand-in: single sign-on. appLogin checks the body's email and password against
 * server.json "ssoUsers" and answers an access token (a JWT whose payload carries exp and sid, the
 * refresh token); userInfo answers the signed-in user; appLogout ends the session.
 */
final class Sso {
    private final Store store;
    /** access token -> {userId, refreshToken, exp} */
    private final Map<String, JsonObject> sessions = new HashMap<>();

    Sso(Store store) {
        this.store = store;
    }

    private JsonObject user(String key, String value) {
        for (JsonElement e : store.config.getAsJsonArray("ssoUsers")) {
            if (value != null && value.equalsIgnoreCase(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String b64(String json) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    synchronized Req.Res login(Req r) {
        JsonObject user = user("email", r.bodyStr("email"));
        if (user == null || !str(user, "password").equals(r.bodyStr("password"))) {
            return Req.error(401, "NotAuthorizedException", "Incorrect email or password");
        }
        JsonObject session = new JsonObject(), payload = new JsonObject(), answer = new JsonObject();
        long exp = System.currentTimeMillis() / 1000 + store.config.get("ssoTokenMinutes").getAsLong() * 60;
        session.add("userId", user.get("id"));
        session.addProperty("refreshToken", UUID.randomUUID().toString());
        session.addProperty("exp", exp);
        payload.add("sub", user.get("id"));
        payload.add("email", user.get("email"));
        payload.add("sid", session.get("refreshToken"));
        payload.addProperty("exp", exp);
        payload.addProperty("jti", UUID.randomUUID().toString());
        String token = b64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + b64(payload.toString()) + ".stub";
        sessions.put(token, session);
        answer.addProperty("token", token);
        answer.addProperty("expiration", exp);
        answer.add("refreshToken", session.get("refreshToken"));
        return Req.ok(answer);
    }

    /** The session of the request's Bearer token and refresh-Token header, while it lasts. */
    private JsonObject session(Req r) {
        JsonObject s = sessions.get(String.valueOf(r.token()));
        String refresh = r.header("refresh-Token");
        boolean valid = s != null && (refresh == null || refresh.equals(str(s, "refreshToken")))
                && s.get("exp").getAsLong() > System.currentTimeMillis() / 1000;
        return valid ? s : null;
    }

    synchronized Req.Res logout(Req r) {
        if (session(r) == null) return Req.error(401, "NotAuthorizedException", "Not signed in");
        sessions.remove(r.token());
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return Req.ok(o);
    }

    synchronized Req.Res userInfo(Req r) {
        JsonObject s = session(r);
        if (s == null) return Req.error(401, "NotAuthorizedException", "Not signed in");
        JsonObject a = user("id", str(s, "userId")).deepCopy();
        a.remove("password");
        a.addProperty("type", "SNAP_SSO_USER");
        a.addProperty("accessToken", r.token());
        a.add("refreshToken", s.get("refreshToken"));
        String school = a.getAsJsonArray("associatedSchoolIds").get(0).getAsString();
        return Req.ok(Store.doc(store.item(school, "ssoUsers", a), null));
    }
}
