package com.ixmerex.fan.stub;

import static com.ixmerex.fan.stub.Store.attrs;
import static com.ixmerex.fan.stub.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Backend stand-in: join (raise) and snap codes of server.json, the school directory search
 * (ncesSchoolSearch over "ncesSchools") and the search over a school's items.
 */
final class Lookup {
    private static final List<String> SEARCHED = Arrays.asList("teams", "players", "coaches", "events", "promotions", "places", "detailGuides", "arenas");

    private final Store store;

    Lookup(Store store) {
        this.store = store;
    }

    /** A join code names a team: {"data": {"id": team id, "schoolId", "type": "TEAM", "code"}}. */
    Req.Res joinCode(String code) {
        JsonElement teamId = store.config.getAsJsonObject("joinCodes").get(code);
        JsonObject team = teamId == null ? null : store.find("teams", Store.id(teamId.getAsString()));
        if (team == null) return Req.error(404, "NotFoundException", "Unknown join code");
        JsonObject data = new JsonObject(), d = new JsonObject();
        data.add("id", team.get("id"));
        data.add("schoolId", team.getAsJsonObject("meta").get("schoolId"));
        data.addProperty("type", "TEAM");
        data.addProperty("code", code);
        d.add("data", data);
        return Req.ok(d);
    }

    /** A snap code names a school: its SCHOOL item. */
    Req.Res snapCode(String code) {
        JsonElement schoolId = store.config.getAsJsonObject("snapCodes").get(code);
        if (schoolId == null || store.school(schoolId.getAsString()) == null) return Req.error(404, "NotFoundException", "Unknown snap code");
        return Req.ok(Store.doc(store.items(schoolId.getAsString(), "school").get(0), null));
    }

    /** Directory entries in the state whose name contains school_name; a school with an app carries its id and logo. */
    Req.Res nces(Req r) {
        String state = String.valueOf(r.query.get("state")), name = lower(r.query.get("school_name"));
        JsonArray found = new JsonArray();
        for (JsonElement e : store.config.getAsJsonArray("ncesSchools")) {
            JsonObject s = e.getAsJsonObject();
            if (!state.equalsIgnoreCase(str(s, "state_code")) || !lower(str(s, "name")).contains(name)) continue;
            JsonObject org = new JsonObject(), fields = new JsonObject();
            org.add("name", s.get("name"));
            fields.add("city", s.get("city"));
            fields.add("state_code", s.get("state_code"));
            org.add("fields", fields);
            String id = str(s, "schoolId");
            org.addProperty("schoolId", id == null ? "" : id);
            if (id != null && store.school(id) != null) {
                org.add("teamsLogoImage", attrs(store.items(id, "school").get(0)).get("teamsLogoImage"));
            }
            found.add(org);
        }
        JsonObject response = new JsonObject(), d = new JsonObject();
        response.add("orgSearch", found);
        d.add("response", response);
        return Req.ok(d);
    }

    /** Hits {id, type, title} for the school's published items whose title, name or person's name contains the query. */
    Req.Res search(String schoolId, String query) {
        String q = lower(query);
        JsonArray hits = new JsonArray();
        for (String collection : SEARCHED) {
            for (JsonObject item : store.items(schoolId, collection)) {
                JsonObject a = attrs(item);
                String title = a.has("firstName") ? str(a, "firstName") + " " + str(a, "lastName") : a.has("title") ? str(a, "title") : str(a, "name");
                if (q.isEmpty() || !lower(title).contains(q) || !Store.bool(item.getAsJsonObject("meta"), "published")) continue;
                JsonObject hit = new JsonObject();
                hit.add("id", item.get("id"));
                hit.add("type", item.get("type"));
                hit.addProperty("title", title);
                hits.add(hit);
            }
        }
        JsonObject d = new JsonObject();
        d.add("data", hits);
        return Req.ok(d);
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }
}
