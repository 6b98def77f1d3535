/*
 * Drives the app from outside its own screens under Robolectric: each test brings the app up
 * through the AppHost rule, injects an external event, lets the main looper run, then checks the
 * screen or the app's state. The events are a push notification click handed to the push library,
 * geofence broadcasts packed with the extras Play services uses, a Firestore document write, and
 * promotion images fetched from the test backend. AnalyticsRecorder's list is static, so the test
 * that installs it as a shadow clears it before launching.
 */
package com.ixmerex.fan.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.google.android.gms.location.Geofence;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.fragment.PromotionFragment;
import com.ixmerex.fan.app.receiver.GeofenceBroadcastReceiver;
import com.ixmerex.fan.app.service.ContextEngine;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.testing.AppHost;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import push.PushNotifications;

/** What reaches the app from outside: a push notification opened, a geofence transition, live stats, analytics, images. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class BackgroundTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own host. The
     * host supplies launching, tapping, settling and the test backend.
     */
    @Rule
    public final AppHost host = new AppHost();

    /**
     * Brings the app up through the host and returns the activity the host reports. The push and
     * geofence tests only need the app started and ignore the return value.
     */
    private Activity home() {
        return host.launchReturning();
    }

    @Test
    public void anOpenedPushNotificationReachesThePromotionItNames() throws Exception {
        home();
        // With every activity closed first, a PromotionFragment found afterwards can only come
        // from the notification click.
        host.closeAll();
        // the user taps the notification: the push service hands its data to the app's click listener
        PushNotifications.getInstance().click(new JSONObject().put("type", "PROMOTION").put("id", "promo-1").put("title", "Free T-Shirt Friday"));
        // The fragment check runs against the activity settle returns, with host.screen() as the
        // failure message.
        Activity shown = host.settle();
        assertTrue(host.screen(), AppHost.visibleFragments(shown).stream().anyMatch(f -> f instanceof PromotionFragment));
        assertNotNull(host.screen(), host.viewWithText("Your exclusive code: OWLSHIRT500"));
    }

    @Test
    public void geofenceTransitionsPutTheUserInAndOutOfTheArena() {
        home();
        // These are the same coordinates as the centre of the geofence built in transition, so the
        // ENTER matches its triggering point.
        Location owlArena = new Location("fused");
        owlArena.setLatitude(41.1021);
        owlArena.setLongitude(-81.5012);
        transition(Geofence.GEOFENCE_TRANSITION_ENTER, owlArena);
        assertTrue(ContextEngine.isInGeofence());
        // The receiver is expected to add a notification tag made of ARENA: and the geofence's
        // request id, arena-1, on enter, and to drop it on exit.
        assertTrue(UiUtil.getNotificationTags(RuntimeEnvironment.getApplication()).contains("ARENA:arena-1"));

        // This point is roughly 11 km north of the centre, far outside the 300 m radius.
        Location away = new Location("fused");
        away.setLatitude(41.2);
        away.setLongitude(-81.6);
        transition(Geofence.GEOFENCE_TRANSITION_EXIT, away);
        assertFalse(ContextEngine.isInGeofence());
        assertFalse(UiUtil.getNotificationTags(RuntimeEnvironment.getApplication()).contains("ARENA:arena-1"));

        // a transition that Play services reports with an error (geofencing off on the device) changes nothing
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(RuntimeEnvironment.getApplication(), GeofenceBroadcastReceiver.class)
                .putExtra("gms_error_code", 1000));
        // The broadcast is delivered on the main looper, so the test idles before checking that
        // the state from the exit still holds.
        AppHost.idleFor(200);
        assertFalse(ContextEngine.isInGeofence());
    }

    /**
     * As Play services delivers a transition of the app's geofence around Owl Arena (as MainApplication adds it) to
     * the receiver that MainApplication names.
     */
    private void transition(int transition, Location location) {
        // Request id arena-1, a 300 m circle, expiry after 5 × 3,600,000 ms (5 hours), a one-hour
        // loitering delay, and all three transition types.
        Geofence arena = new Geofence.Builder().setRequestId("arena-1").setCircularRegion(41.1021, -81.5012, 300)
                .setExpirationDuration(5 * 3600_000L).setLoiteringDelay(3600_000)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_DWELL | Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT).build();
        // The geofence-list extra carries each geofence as marshalled Parcel bytes, so the built
        // Geofence is cast to Parcelable and written out. The cast only works because the
        // builder's result implements Parcelable.
        Parcel parcel = Parcel.obtain();
        ((Parcelable) arena).writeToParcel(parcel, 0);
        ArrayList<byte[]> triggering = new ArrayList<>();
        triggering.add(parcel.marshall());
        // marshall has already copied the bytes out, so the parcel can be recycled before the
        // broadcast is sent.
        parcel.recycle();
        // The three extras are the transition type, the triggering geofences and the triggering
        // location. The intent is explicit, so only GeofenceBroadcastReceiver receives it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(RuntimeEnvironment.getApplication(), GeofenceBroadcastReceiver.class)
                .putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", triggering)
                .putExtra("com.google.android.location.intent.extra.triggering_location", location));
        // Idling 200 ms gives the receiver, and any work it posts, time to finish before the
        // caller asserts.
        AppHost.idleFor(200);
    }

    @Test
    public void liveStatsWrittenToFirestoreReachTheOpenEventScreen() throws Exception {
        home();
        // Opens the event against Lakeshore; the double space matches its label. Its screen shows
        // 31 before the update.
        host.tap("vs  Lakeshore");
        assertNotNull(host.screen(), host.viewWithText("31"));
        // the backend writes the game's live document: the event as it serves it, with a new score and time stamp
        JsonObject event = JsonParser.parseString(new String(new URL(host.backend().baseUrl() + "schools/school-1/events/g-wbb-1")
                .openStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        // The event's attributes as the backend serves them become the document's fields, so only
        // the fields overwritten below differ from what the app already holds.
        Map<String, Object> document = new Gson().fromJson(event.get("attributes"), new TypeToken<Map<String, Object>>() { }.getType());
        document.put("id", "g-wbb-1");
        document.put("type", "EVENT");
        document.put("schoolId", App.getCurrentAppId());
        document.put("homeScore", 34);
        // _ts is the cached game's value plus 60, so the written document carries a later stamp
        // than the app's copy.
        document.put("_ts", App.dataService().fetchGame("g-wbb-1").get_ts() + 60);
        // The document goes into the collection named by the built-in app id, keyed by the event
        // id. settle gives the app time to pick the change up.
        FirebaseFirestore.getInstance().collection(App.builtInAppId()).document("g-wbb-1").set(document);
        host.settle();
        // Both the data service's cached game and the visible text must show 34. That shows the
        // write reached the app's data and the open screen.
        assertEquals(34, (int) App.dataService().fetchGame("g-wbb-1").getHomeScore());
        assertNotNull(host.screen(), host.viewWithText("34"));
    }

    /** Firebase Analytics as the app calls it, with what reaches it kept: its measurement needs Play services. */
    @Implements(FirebaseAnalytics.class)
    public static final class AnalyticsRecorder {
        /**
         * Cleared at the start of the test that installs this shadow, so entries from earlier
         * tests don't count.
         */
        static final List<Bundle> logged = new ArrayList<>();
        /**
         * Robolectric injects the FirebaseAnalytics instance being shadowed, which is needed to
         * forward the call.
         */
        @RealObject
        private FirebaseAnalytics real;

        @Implementation
        protected void logEvent(String name, Bundle params) {
            // Recording a copy keeps the added event key out of the caller's bundle. It also means
            // later changes to that bundle don't alter the record.
            Bundle event = new Bundle(params);
            event.putString("event", name);
            logged.add(event);
            // Forwards to the real logEvent with the original arguments, so the app's call still
            // runs as it would without the shadow.
            Shadow.directlyOn(real, FirebaseAnalytics.class, "logEvent", ClassParameter.from(String.class, name), ClassParameter.from(Bundle.class, params));
        }
    }

    @Test
    public void anImageOnAnotherHostIsFetchedWithoutTheServicesKey() {
        // The first promotion's image is rewritten to an absolute localhost address before home(),
        // so the app's first load of school-1 already carries it.
        host.backend().school("school-1").getAsJsonArray("promotions").get(0).getAsJsonObject().getAsJsonObject("attributes")
                .addProperty("image", "http://localhost:18080/media/promo-shirt.png");
        home();
        host.tap("Free T-Shirt Friday");
        // Waits until the backend's media log records a request for that path. allMatch then
        // applies to at least one entry, and each entry must have a JSON null services key.
        AppHost.idleUntil(() -> host.backend().media().stream().anyMatch(r -> r.get("path").getAsString().equals("/media/promo-shirt.png")));
        assertTrue(host.backend().media().toString(), host.backend().media().stream()
                .filter(r -> r.get("path").getAsString().equals("/media/promo-shirt.png")).allMatch(r -> r.get("servicesKey").isJsonNull()));
    }

    @Test
    @Config(shadows = AnalyticsRecorder.class, instrumentedPackages = "com.google.firebase.analytics")
    public void aPromotionsImageComesFromTheBackendAndItsViewAndLinkTapAreLogged() {
        // Only events logged by this test's own launch and taps are checked.
        AnalyticsRecorder.logged.clear();
        home();
        host.tap("Free T-Shirt Friday");
        // get() fails the test if no PromotionFragment is visible after the tap.
        PromotionFragment promotion = (PromotionFragment) AppHost.visibleFragments(host.activity()).stream()
                .filter(f -> f instanceof PromotionFragment).findFirst().get();
        ImageView image = promotion.getImage();
        // Waits until the ImageView holds a decoded bitmap whose top-left pixel has the exact
        // expected ARGB value, not just any drawable.
        AppHost.idleUntil(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0) == 0xFF1F7A8C);
        // The media request must carry the built-in app id in its appId field.
        assertTrue(host.backend().media().stream().anyMatch(r -> r.get("path").getAsString().equals("/media/promo-shirt.png")
                && App.builtInAppId().equals(r.get("appId").getAsString())));

        // The link tap should log SELECT_CONTENT; the SCREEN_VIEW event comes from opening the
        // promotion.
        host.tap("https://athletics.example/northfield/promos/shirt");
        // Events are matched by name plus the ITEM_BRAND label. The link tap must also carry the
        // promotion id as ITEM_ID and the current app id as SOURCE.
        assertTrue(AnalyticsRecorder.logged.toString(), AnalyticsRecorder.logged.stream().anyMatch(e -> e.getString("event").equals(FirebaseAnalytics.Event.SCREEN_VIEW)
                && "promotion_page".equals(e.getString(FirebaseAnalytics.Param.ITEM_BRAND))));
        assertTrue(AnalyticsRecorder.logged.toString(), AnalyticsRecorder.logged.stream().anyMatch(e -> e.getString("event").equals(FirebaseAnalytics.Event.SELECT_CONTENT)
                && "promotion_link_tap".equals(e.getString(FirebaseAnalytics.Param.ITEM_BRAND))
                && "promo-1".equals(e.getString(FirebaseAnalytics.Param.ITEM_ID))
                && App.getCurrentAppId().equals(e.getString(FirebaseAnalytics.Param.SOURCE))));
    }
}
