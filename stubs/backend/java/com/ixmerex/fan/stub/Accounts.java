package com.ixmerex.fan.stub;

import static com.ixmerex.fan.stub.Store.attrs;
import static com.ixmerex.fan.stub.Store.bool;
import static com.ixmerex.fan.stub.Store.num;
import static com.ixmerex.fan.stub.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Backend stand-in: rewards accounts (mobile users), their sign-in tokens and points (credits,
 * debits), check-ins (in the event's time window, at its place), prize redemptions, trivia entries, the mails it would send and the leaderboard.
 */
final class Accounts {
    private static final List<String> EDITABLE = Arrays.asList("firstname", "lastname", "username", "phoneNumber", "rewardsMemberships");
    private static final long DUPLICATE_WINDOW_S = 300;

    private final Store store;
    /** user id -> profile attributes, plus the password */
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, List<JsonObject>> transactions = new HashMap<>();
    final List<JsonObject> triviaEntries = new ArrayList<>();
    /** mails the backend would send: {kind: "confirm" | "reset", to, url} */
    final List<JsonObject> outbox = new ArrayList<>();
    private int seq;

    Accounts(Store store) {
        this.store = store;
        for (JsonElement e : store.config.getAsJsonArray("accounts")) {
            JsonObject user = e.getAsJsonObject().deepCopy();
            JsonElement seed = user.remove("transactions");
            users.put(str(user, "id"), user);
            transactions.put(str(user, "id"), new ArrayList<>());
            if (seed != null) {
                for (JsonElement t : seed.getAsJsonArray()) {
                    JsonObject o = t.getAsJsonObject();
                    add(user, str(o, "type"), num(o, "points"), o.getAsJsonObject("pointsSource"), num(o, "at"));
                }
            }
        }
    }

    private JsonObject add(JsonObject user, String type, long points, JsonObject source, long at) {
        JsonObject src = new JsonObject();
        src.addProperty("type", type);
        src.addProperty("id", "tx-" + (++seq));
        src.addProperty("points", points);
        src.add("pointsSource", source);
        JsonObject item = store.item(str(user, "schoolId"), "transactions", src);
        item.getAsJsonObject("meta").addProperty("updated", at);
        transactions.get(str(user, "id")).add(item);
        return item;
    }

    private JsonObject profile(JsonObject user) {
        JsonObject a = user.deepCopy();
        a.remove("password");
        a.addProperty("type", "MOBILE_USER");
        a.addProperty("totalCreditPoints", total(user, "REWARDS_CREDIT"));
        a.addProperty("totalDebitPoints", total(user, "REWARDS_DEBIT"));
        return store.item(str(user, "schoolId"), "accounts", a);
    }

    private long total(JsonObject user, String type) {
        return transactions.get(str(user, "id")).stream().filter(t -> type.equals(str(t, "type")))
                .mapToLong(t -> num(attrs(t), "points")).sum();
    }

    private JsonObject byEmail(String email) {
        return users.values().stream().filter(u -> u.get("email").getAsString().equalsIgnoreCase(String.valueOf(email))).findFirst().orElse(null);
    }

    private JsonObject user(Req r) {
        String id = tokens.get(String.valueOf(r.token()));
        return id == null ? null : users.get(id);
    }

    private static Req.Res unauthorized() {
        return Req.error(401, "NotAuthorizedException", "Not signed in");
    }

    private JsonObject token(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, str(user, "id"));
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        return o;
    }

    private void mail(String kind, JsonObject user, String url) {
        JsonObject m = new JsonObject();
        m.addProperty("kind", kind);
        m.addProperty("to", str(user, "email"));
        m.addProperty("url", url);
        outbox.add(m);
    }

    synchronized Req.Res profile(Req r) {
        JsonObject user = user(r);
        if (user == null) return unauthorized();
        String include = r.query.get("include");
        return Req.ok(Store.doc(profile(user), include != null && include.contains("rewardsTransactions") ? transactions.get(str(user, "id")) : null));
    }

    synchronized Req.Res transactions(Req r) {
        JsonObject user = user(r);
        return user == null ? unauthorized() : Req.ok(Store.doc(transactions.get(str(user, "id")), null));
    }

    /** PATCH currentMobileUser: a body with userId deletes the account, any other updates the editable fields. */
    synchronized Req.Res patch(Req r) {
        JsonObject user = user(r);
        if (user == null) return unauthorized();
        String id = str(user, "id");
        if (r.body.has("userId")) {
            if (!id.equals(r.bodyStr("userId"))) return Req.error(403, "ForbiddenException", "Not this account");
            users.remove(id);
            transactions.remove(id);
            tokens.values().removeIf(id::equals);
            return Req.ok(Store.doc(new ArrayList<>(), null));
        }
        for (String key : EDITABLE) if (r.body.has(key)) user.add(key, r.body.get(key));
        return Req.ok(Store.doc(profile(user), null));
    }

    /** POST mobile: a new, unconfirmed account in the school of the request; answers its token. */
    synchronized Req.Res create(Req r) {
        String email = r.bodyStr("email"), password = r.bodyStr("password");
        if (email == null || password == null) return Req.error(400, "BadRequestException", "Email and password are required");
        if (byEmail(email) != null) return Req.error(400, "BadRequestException", "An account with this email already exists");
        JsonObject user = new JsonObject();
        user.addProperty("id", "user-" + UUID.randomUUID());
        String school = r.header("fanx-school-id");
        user.addProperty("schoolId", store.school(String.valueOf(school)) != null ? school : store.schools.keySet().iterator().next());
        user.addProperty("email", email);
        user.addProperty("password", password);
        user.add("firstname", r.body.get("firstName"));
        user.add("lastname", r.body.get("lastName"));
        user.addProperty("emailConfirmed", false);
        user.add("rewardsMemberships", new JsonArray());
        users.put(str(user, "id"), user);
        transactions.put(str(user, "id"), new ArrayList<>());
        mail("confirm", user, "mobile/confirmEmail?email=" + email);
        return new Req.Res(201, token(user));
    }

    /** POST mobile/authenticate: email and password give a token; email alone resends an unconfirmed account's mail. */
    synchronized Req.Res authenticate(Req r) {
        JsonObject user = byEmail(r.bodyStr("email"));
        String password = r.bodyStr("password");
        if (user != null && password == null && !bool(user, "emailConfirmed")) return resendEmail(r);
        if (user == null || !str(user, "password").equals(password)) return Req.error(401, "NotAuthorizedException", "Incorrect email or password");
        return Req.ok(token(user));
    }

    /** POST mobile/confirmEmail: sends the confirmation mail again. */
    synchronized Req.Res resendEmail(Req r) {
        JsonObject user = byEmail(r.bodyStr("email"));
        if (user == null) return Req.error(404, "NotFoundException", "No such account");
        mail("confirm", user, "mobile/confirmEmail?email=" + str(user, "email"));
        return Req.ok(token(user));
    }

    /** GET mobile/confirmEmail?email=: the link of the confirmation mail. */
    synchronized Req.Res confirmEmail(Req r) {
        JsonObject user = byEmail(r.query.get("email"));
        if (user == null) return Req.error(404, "NotFoundException", "No such account");
        user.addProperty("emailConfirmed", true);
        return Req.ok(Store.doc(profile(user), null));
    }

    synchronized Req.Res resetPassword(Req r) {
        JsonObject user = byEmail(r.bodyStr("email"));
        if (user != null) mail("reset", user, "https://" + r.bodyStr("url") + "/reset");
        return Req.ok(Store.doc(new ArrayList<>(), null));
    }

    /**
     * A check-in at an event of the member's school credits the event's points (else its team's default, else the
     * school's) once, when it is made inside the event's check-in window and within reach of its location.
     */
    synchronized Req.Res checkIn(Req r) {
        JsonObject user = user(r);
        if (user == null) return unauthorized();
        String eventId = r.bodyStr("locationId");
        JsonObject event = store.items(str(user, "schoolId"), "events").stream().filter(Store.id(String.valueOf(eventId))).findFirst().orElse(null);
        if (event == null) return Req.error(404, "NotFoundException", "No such event");
        if (bool(attrs(event), "disableRewards")) return Req.error(400, "RewardsDisabledException", "No points for this event");
        if (!inCheckInWindow(event)) return Req.error(400, "CheckInWindowException", "Not the time to check in at this event");
        if (!atLocation(event, r.body)) return Req.error(400, "CheckInLocationException", "Not at this event's location");
        if (earned(user, eventId)) return Req.error(400, "DuplicateCheckInException", "Already checked in");
        JsonObject credit = add(user, "REWARDS_CREDIT", points(event), source(event, r.bodyStr("locationType")), System.currentTimeMillis() / 1000);
        return Req.ok(Store.doc(credit, List.of(profile(user))));
    }

    private JsonObject team(JsonObject event) {
        String school = str(event.getAsJsonObject("meta"), "schoolId");
        return store.items(school, "teams").stream().filter(Store.id(String.valueOf(str(attrs(event), "teamId")))).map(Store::attrs).findFirst().orElse(null);
    }

    /** From the start less the team's start offset to the end (a day after the start when none) plus its end offset. */
    private boolean inCheckInWindow(JsonObject event) {
        JsonObject a = attrs(event), team = team(event);
        long now = System.currentTimeMillis() / 1000, end = num(a, "endEpoch");
        long start = num(a, "epoch") - num(team, "defaultRewardableEventStartTimeOffsetSeconds");
        end = end == 0 ? num(a, "epoch") + 86400 : end + num(team, "defaultRewardableEventEndTimeOffsetSeconds");
        return now >= start && now <= end;
    }

    /**
     * Whether the posted position lies within the geofence of the event's rewardable location (a PLACE or an
     * ARENA), else of the act's or the team's arena: its radius (100 m when none), plus as much again for the
     * position's accuracy, as the app allows.
     */
    private boolean atLocation(JsonObject event, JsonObject body) {
        JsonObject a = attrs(event), ref = a.getAsJsonObject("rewardableLocation");
        String school = str(event.getAsJsonObject("meta"), "schoolId");
        String collection = ref != null && "PLACE".equalsIgnoreCase(str(ref, "type")) ? "places" : "arenas";
        String id = ref != null ? str(ref, "id") : a.has("arenaId") ? str(a, "arenaId") : str(team(event), "arenaId");
        JsonObject place = store.items(school, collection).stream().filter(Store.id(String.valueOf(id))).map(Store::attrs).findFirst().orElse(null);
        if (place == null || !body.has("latitude") || !body.has("longitude")) return false;
        double radius = place.has("geofenceRadius") && num(place, "geofenceRadius") > 0 ? place.get("geofenceRadius").getAsDouble() : 100;
        double lat1 = Math.toRadians(place.get("latitude").getAsDouble()), lat2 = Math.toRadians(body.get("latitude").getAsDouble());
        double dLat = lat2 - lat1, dLon = Math.toRadians(body.get("longitude").getAsDouble() - place.get("longitude").getAsDouble());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h)) <= 2 * radius;
    }

    private long points(JsonObject event) {
        JsonObject a = attrs(event);
        String school = str(event.getAsJsonObject("meta"), "schoolId");
        long points = num(a, "rewardPoints");
        if (points == 0) points = num(team(event), "defaultRewardablePoints");
        if (points == 0) points = num(store.items(school, "rewardsConfiguration").stream().map(Store::attrs).findFirst().orElse(null), "defaultEventPoints");
        return points;
    }

    /** What points can be earned at in the school: its events and trivia games, each with whether the caller has earned them. */
    synchronized Req.Res rewardablePoints(Req r, String schoolId) {
        JsonObject user = user(r);
        List<JsonObject> list = new ArrayList<>();
        for (String collection : Arrays.asList("events", "triviaGames")) {
            for (JsonObject item : store.items(schoolId, collection)) {
                long points = collection.equals("events") ? points(item) : num(attrs(item), "points");
                if (points == 0 || bool(attrs(item), "disableRewards")) continue;
                JsonObject src = new JsonObject();
                src.addProperty("id", "points-" + item.get("id").getAsString());
                src.addProperty("points", points);
                src.add("pointsSource", source(item, null));
                src.addProperty("earned", user != null && earned(user, item.get("id").getAsString()));
                list.add(store.item(schoolId, "rewardablePoints", src));
            }
        }
        return Req.ok(Store.doc(list, null));
    }

    private boolean earned(JsonObject user, String sourceId) {
        return transactions.get(str(user, "id")).stream()
                .anyMatch(t -> "REWARDS_CREDIT".equals(str(t, "type")) && sourceId.equals(str(attrs(t).getAsJsonObject("pointsSource"), "id")));
    }

    private static JsonObject source(JsonObject item, String type) {
        JsonObject s = new JsonObject();
        s.addProperty("type", type != null ? type : str(item, "type"));
        s.add("id", item.get("id"));
        s.add("title", attrs(item).has("name") ? attrs(item).get("name") : attrs(item).get("title"));
        return s;
    }

    /** The school's prizes, for a signed-in member. */
    synchronized Req.Res prizes(Req r, String schoolId) {
        return user(r) == null ? unauthorized() : Req.ok(Store.doc(store.items(schoolId, "rewardsInventory"), null));
    }

    /** A redemption debits the prize's points; not enough points or the same prize again within minutes is refused. */
    synchronized Req.Res redeem(Req r) {
        JsonObject user = user(r);
        if (user == null) return unauthorized();
        String prizeId = String.valueOf(r.bodyStr("idOfPrizeToRedeem"));
        JsonObject prize = store.find("rewardsInventory", Store.id(prizeId));
        if (prize == null || !bool(attrs(prize), "redeemable")) return Req.error(404, "NotFoundException", "Prize not available");
        long now = System.currentTimeMillis() / 1000, points = num(attrs(prize), "points");
        boolean recent = transactions.get(str(user, "id")).stream().anyMatch(t -> "REWARDS_DEBIT".equals(str(t, "type"))
                && prizeId.equals(str(attrs(t).getAsJsonObject("pointsSource"), "id")) && now - num(t.getAsJsonObject("meta"), "updated") < DUPLICATE_WINDOW_S);
        if (recent) return Req.error(429, "DuplicatePrizeRedemptionException", "This prize was just redeemed");
        if (total(user, "REWARDS_CREDIT") - total(user, "REWARDS_DEBIT") < points) return Req.error(400, "InsufficientPointsException", "Not enough points");
        JsonObject debit = add(user, "REWARDS_DEBIT", points, source(prize, null), now);
        return Req.ok(Store.doc(debit, List.of(profile(user))));
    }

    /**
     * A trivia entry for a game of the school (the route's, or the signed-in member's); signed in (schoolId
     * null), the first entry of a game credits its points, a second is refused as a duplicate; a game for
     * rewards members only takes no anonymous entry.
     */
    synchronized Req.Res trivia(Req r, String schoolId) {
        JsonObject user = schoolId == null ? user(r) : null;
        if (schoolId == null && user == null) return unauthorized();
        String gameId = String.valueOf(r.bodyStr("triviaGameId"));
        JsonObject game = store.items(user == null ? schoolId : str(user, "schoolId"), "triviaGames").stream()
                .filter(Store.id(gameId)).findFirst().orElse(null);
        if (game == null) return Req.error(404, "NotFoundException", "No such trivia game");
        if (user == null && bool(attrs(game), "rewardsOnly")) return Req.error(403, "ForbiddenException", "This trivia game is for rewards members");
        JsonArray questions = attrs(game).getAsJsonArray("questions"), answers = r.body.getAsJsonArray("answers");
        int correct = 0;
        for (int i = 0; questions != null && answers != null && i < Math.min(questions.size(), answers.size()); i++) {
            if (answers.get(i).getAsInt() == num(questions.get(i).getAsJsonObject(), "correctAnswer")) correct++;
        }
        JsonObject entry = r.body.deepCopy();
        entry.addProperty("userId", user == null ? null : str(user, "id"));
        entry.addProperty("correct", correct);
        triviaEntries.add(entry);
        if (user == null) return Req.ok(Store.doc(new ArrayList<>(), null));
        if (earned(user, gameId)) return Req.error(429, "DuplicatePrizeRedemptionException", "Already played");
        JsonObject credit = add(user, "REWARDS_CREDIT", num(attrs(game), "points"), source(game, "TRIVIA_GAME"), System.currentTimeMillis() / 1000);
        return Req.ok(Store.doc(credit, List.of(profile(user))));
    }

    /** The school's members ranked by points earned. */
    synchronized Req.Res leaderboard(String schoolId) {
        JsonArray list = new JsonArray();
        users.values().stream().filter(u -> schoolId.equals(str(u, "schoolId")) && total(u, "REWARDS_CREDIT") > 0)
                .sorted((a, b) -> Long.compare(total(b, "REWARDS_CREDIT"), total(a, "REWARDS_CREDIT")))
                .forEach(u -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("rank", list.size() + 1);
                    o.addProperty("username", str(u, "username") != null ? str(u, "username") : str(u, "firstname"));
                    o.addProperty("points", total(u, "REWARDS_CREDIT"));
                    list.add(o);
                });
        JsonObject src = new JsonObject();
        src.addProperty("type", "REWARDS_LEADERBOARD");
        src.addProperty("id", "leaderboard-" + schoolId);
        src.add("users", list);
        return Req.ok(Store.doc(store.item(schoolId, "leaderboard", src), null));
    }
}
