package com.ixmerex.fan.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/** Backend stand-in: the routes of every AwsApi call (paths below /api/). */
final class Api {
    private interface Handler {
        Req.Res run(Req r, String[] g) throws Exception;
    }

    private static final String S = "schools/([^/]+)";
    private final List<Object[]> routes = new ArrayList<>();
    private final Store store;
    final Accounts accounts;
    final Sso sso;
    final Lookup lookup;
    final List<JsonObject> feedback = Collections.synchronizedList(new ArrayList<>());

    Api(Store store) {
        this.store = store;
        accounts = new Accounts(store);
        sso = new Sso(store);
        lookup = new Lookup(store);
        on("GET", "currentMobileUser", (r, g) -> accounts.profile(r));
        on("PATCH", "currentMobileUser", (r, g) -> accounts.patch(r));
        on("GET", "currentMobileUser/rewardsTransactions", (r, g) -> accounts.transactions(r));
        on("POST", "currentMobileUser/rewardsCheckin", (r, g) -> accounts.checkIn(r));
        on("POST", "currentMobileUser/rewardsDebits", (r, g) -> accounts.redeem(r));
        on("POST", "currentMobileUser/triviaGames", (r, g) -> accounts.trivia(r, null));
        on("POST", "mobile", (r, g) -> accounts.create(r));
        on("POST", "mobile/authenticate", (r, g) -> accounts.authenticate(r));
        on("POST", "mobile/resetPassword", (r, g) -> accounts.resetPassword(r));
        on("POST", "mobile/confirmEmail", (r, g) -> accounts.resendEmail(r));
        on("GET", "mobile/confirmEmail", (r, g) -> accounts.confirmEmail(r));
        on("GET", "mobile/proxy/ncesSchoolSearch", (r, g) -> lookup.nces(r));
        on("POST", "appLogin", (r, g) -> sso.login(r));
        on("POST", "appLogout", (r, g) -> sso.logout(r));
        on("GET", "userInfo", (r, g) -> sso.userInfo(r));
        on("GET", "joinCode/([^/]+)", (r, g) -> lookup.joinCode(g[0]));
        on("GET", "snapCode/([^/]+)", (r, g) -> lookup.snapCode(g[0]));
        on("GET", S, (r, g) -> Req.ok(Store.doc(store.items(g[0], "school").get(0), store.items(g[0], "statConfigs"))));
        on("GET", S + "/search", (r, g) -> lookup.search(g[0], r.query.get("filter.tags")));
        on("GET", S + "/homeScreenEvents", (r, g) -> Req.ok(Store.doc(homeScreenEvents(g[0]), null)));
        on("GET", S + "/rewardsLeaderboard", (r, g) -> accounts.leaderboard(g[0]));
        on("GET", S + "/rewardablePoints", (r, g) -> accounts.rewardablePoints(r, g[0]));
        on("GET", S + "/rewardsInventory", (r, g) -> accounts.prizes(r, g[0]));
        on("POST", S + "/triviaGameEntries", (r, g) -> accounts.trivia(r, g[0]));
        on("POST", S + "/feedbackMessages", (r, g) -> feedback(r, g[0]));
        on("GET", S + "/([^/]+)", (r, g) -> collection(r, g[0], g[1]));
        on("GET", S + "/([^/]+)/([^/]+)", (r, g) -> item(r, g[0], g[1], g[2]));
    }

    private void on(String method, String path, Handler h) {
        routes.add(new Object[] {method, Pattern.compile(path), h});
    }

    Req.Res handle(Req r, String path) throws Exception {
        String[] parts = path.split("/");
        if (parts[0].equals("schools") && parts.length > 1 && store.school(parts[1]) == null) return missing(parts[1]);
        for (Object[] route : routes) {
            Matcher m = ((Pattern) route[1]).matcher(path);
            if (route[0].equals(r.method) && m.matches()) {
                String[] g = new String[m.groupCount()];
                for (int i = 0; i < g.length; i++) g[i] = m.group(i + 1);
                return ((Handler) route[2]).run(r, g);
            }
        }
        return Req.error(404, "NotFoundException", r.method + " " + path);
    }

    private static Req.Res missing(String what) {
        return Req.error(404, "NotFoundException", what);
    }

    /** A school's collection: one item or a list, as the data holds it; empty for a known collection the school lacks. */
    private Req.Res collection(Req r, String schoolId, String name) {
        if (!store.config.getAsJsonObject("types").has(name)) return missing(name);
        JsonElement v = store.school(schoolId).get(name);
        return Req.ok(Store.doc(v != null && v.isJsonObject() ? v : store.items(schoolId, name), null));
    }

    /** One item of a collection by id, with the items of the collections named in ?include= that refer to it. */
    private Req.Res item(Req r, String schoolId, String name, String id) {
        JsonObject item = store.items(schoolId, name).stream().filter(Store.id(id)).findFirst().orElse(null);
        if (item == null) return missing(name + "/" + id);
        List<JsonObject> included = null;
        if (r.query.containsKey("include")) {
            included = new ArrayList<>();
            Set<String> ids = Set.of(id);
            for (String inc : r.query.get("include").split(",")) {
                included.addAll(store.items(schoolId, inc).stream().filter(o -> Store.refers(o, ids)).collect(Collectors.toList()));
            }
        }
        return Req.ok(Store.doc(item, included));
    }

    /** The priority events and those that started within the last day or start later, in start order. */
    private List<JsonObject> homeScreenEvents(String schoolId) {
        long now = System.currentTimeMillis() / 1000;
        return store.items(schoolId, "events").stream()
                .filter(e -> Store.bool(Store.attrs(e), "priority") || epoch(e) > now - 86400)
                .sorted((a, b) -> Long.compare(epoch(a), epoch(b)))
                .collect(Collectors.toList());
    }

    private static long epoch(JsonObject event) {
        return Store.num(Store.attrs(event), "epoch");
    }

    private Req.Res feedback(Req r, String schoolId) {
        JsonObject message = r.body.deepCopy();
        message.addProperty("id", "feedback-" + (feedback.size() + 1));
        message.addProperty("received", System.currentTimeMillis() / 1000);
        feedback.add(message);
        JsonObject meta = new JsonObject();
        meta.add("id", message.get("id"));
        JsonObject d = Store.doc(new ArrayList<>(), null);
        d.add("meta", meta);
        return new Req.Res(201, d);
    }
}
