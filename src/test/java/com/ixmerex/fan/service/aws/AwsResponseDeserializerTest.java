/*
 * Feeds a fixed JSON:API document through the Gson built by EndpointService and checks two effects
 * of that single call: the per-type counts on the resulting AwsResponse, and which Team, Arena and
 * Game rows then exist in the default Realm. Parsing is therefore expected to write to the
 * database as it goes.
 */
package com.ixmerex.fan.service.aws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixmerex.fan.model.realm.Arena;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.realm.Team;
import com.ixmerex.fan.service.EndpointService;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A JSON:API document from the backend becomes stored model objects. */
@RunWith(RobolectricTestRunner.class)
public class AwsResponseDeserializerTest {

    /**
     * One published team that points at arena a-1, one unpublished event under data, and the arena
     * present only under included, so included items must be stored too.
     */
    private static final String DOCUMENT = "{\"data\": ["
            + "{\"type\": \"team\", \"id\": \"t-1\", \"attributes\": {\"name\": \"Hawks\", \"arenaId\": \"a-1\"},"
            + " \"meta\": {\"published\": true, \"schoolId\": \"s-1\", \"updated\": 1700000000, \"_etag\": \"e1\"}},"
            + "{\"type\": \"event\", \"id\": \"g-1\", \"attributes\": {\"name\": \"Draft game\"},"
            + " \"meta\": {\"published\": false, \"schoolId\": \"s-1\"}}],"
            + " \"included\": [{\"type\": \"arena\", \"id\": \"a-1\", \"attributes\": {\"name\": \"Field House\"},"
            + " \"meta\": {\"published\": true, \"schoolId\": \"s-1\"}}]}";

    @Test
    public void storesPublishedItemsOfEachTypeAndDropsUnpublishedOnes() {
        // Realm has to be initialised before fromJson, because parsing already writes to the
        // default Realm.
        Realm.init(RuntimeEnvironment.getApplication());
        AwsResponse response = EndpointService.buildGson().fromJson(DOCUMENT, AwsResponse.class);

        assertTrue(response.isSuccess());
        assertEquals(1, response.getResultCount("TEAM"));
        assertEquals(1, response.getResultCount("ARENA"));
        assertEquals(0, response.getResultCount("EVENT"));
        Realm realm = Realm.getDefaultInstance();
        try {
            Team team = realm.where(Team.class).equalTo("id", "t-1").findFirst();
            assertEquals("Hawks", team.getName());
            assertEquals("a-1", team.getArenaId());
            assertEquals("Field House", realm.where(Arena.class).equalTo("id", "a-1").findFirst().getName());
            // The unpublished event g-1 would become a Game, so its absence shows that unpublished
            // items are skipped, not merely left out of the counts.
            assertNull(realm.where(Game.class).equalTo("id", "g-1").findFirst());
        } finally {
            realm.close();
        }
    }
}
