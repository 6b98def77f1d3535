/*
 * Each test either queues named calls on a fresh AwsCallManager or drives the AccountManager
 * singleton. It then blocks in waitFor until a recording callback holds an outcome, and checks
 * what reached the data store, the account and the servers. setUp resets process state so no
 * school, keys or sign-in carry between tests. tearDown stops only the servers a test started,
 * freeing PORT for the next test.
 */
package com.ixmerex.fan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.ixmerex.fan.app.account.AccountManager;
import com.ixmerex.fan.app.account.callbacks.AuthenticationCallback;
import com.ixmerex.fan.app.account.model.AuthenticationResponse;
import com.ixmerex.fan.app.testing.AppHost;
import com.ixmerex.fan.app.utils.EnabledFeaturesUtil;
import com.ixmerex.fan.model.realm.Arena;
import com.ixmerex.fan.model.realm.School;
import com.ixmerex.fan.model.realm.Team;
import com.ixmerex.fan.service.aws.AwsCallManager;
import com.ixmerex.fan.stub.BackendServer;

import io.realm.Sort;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * The app process starts with the real MainApplication, and the splash's calls, their retry and failure
 * paths and the rewards account go through AwsCallManager, EndpointService and AccountManager to the
 * backend stand-in on loopback. Retrofit answers on OkHttp threads here, so the tests wait while idling
 * the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private static final int PORT = 18080;

    private MainApplication app;
    private BackendServer backend;
    private MockWebServer front;

    @Before
    public void setUp() {
        // The Robolectric application is the real MainApplication; the cast fails if another
        // application class is configured.
        app = (MainApplication) RuntimeEnvironment.getApplication();
        // FirebaseInitProvider, which a device runs at process start, initializes the default app from the
        // google-services values (h7start.xml); the store and the singletons are emptied
        AppHost.resetProcess();
    }

    @After
    public void tearDown() throws IOException {
        // Only some tests start servers, hence the null checks.
        if (backend != null) backend.stop();
        if (front != null) front.shutdown();
    }

    private static void waitFor(BooleanSupplier done) {
        // Polls with a 30-second real-time limit. Each round idles the main looper for 20 ms of
        // virtual time, so callbacks posted there run, then sleeps 20 ms of real time for the
        // OkHttp threads.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** A CallManagerCallback that records what it is told. */
    private static final class Outcome implements AwsCallManager.CallManagerCallback {
        /**
         * The fields are atomic, copy-on-write or volatile because the callbacks can run on a
         * thread other than the one polling done().
         */
        final AtomicInteger successes = new AtomicInteger();
        final List<String> updates = new CopyOnWriteArrayList<>();
        volatile String failure;

        @Override
        public void onSuccess() {
            successes.incrementAndGet();
        }

        @Override
        public void onFailure(String message) {
            failure = String.valueOf(message);
        }

        @Override
        public void onUpdate(String message) {
            updates.add(message);
        }

        boolean done() {
            // Either a success or a failure ends the wait; updates alone do not.
            return successes.get() > 0 || failure != null;
        }
    }

    private Outcome run(List<String> calls) {
        // A new manager per run means calls queued for one run never carry into the next.
        AwsCallManager manager = new AwsCallManager(app);
        for (String call : calls) manager.addCall(call);
        Outcome outcome = new Outcome();
        manager.doCalls(outcome);
        waitFor(outcome::done);
        return outcome;
    }

    private static final class Auth implements AuthenticationCallback {
        /**
         * Each callback sets done last, so once waitFor sees it through the volatile read, the
         * response or error is already visible.
         */
        volatile boolean done;
        volatile AuthenticationResponse response;
        volatile String error;

        @Override
        public void onSuccess(AuthenticationResponse response) {
            this.response = response;
            done = true;
        }

        @Override
        public void onFailure(String error) {
            this.error = String.valueOf(error);
            done = true;
        }
    }

    @Test
    public void theAppProcessStartsWithTheRealComponent() {
        assertSame(app, MainApplication.getInstance());
        assertSame(app, MainApplication.getAppContext());
        assertSame(app, MainApplication.component().context());
        assertNotNull(App.dataService());
        // On a fresh start the built-in and current app ids are the same, and the endpoint points
        // at PORT on loopback.
        assertEquals("school-1", App.builtInAppId());
        assertEquals("school-1", App.getCurrentAppId());
        assertEquals("http://127.0.0.1:18080/api/", App.awsServicesEndpoint());
        assertEquals("1:000000000000:android:0000000000000000", FirebaseApp.getInstance().getOptions().getApplicationId());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // A notification channel named after the app id exists as soon as the application has
        // started.
        assertNotNull(notifications.getNotificationChannel("school-1"));
        assertFalse(AccountManager.getInstance(app).isAuthenticated());
        assertFalse(app.isStreamClientSetup()); // no single sign-on user
    }

    @Test
    public void splashCallsLoadTheBuiltInSchool() throws IOException {
        backend = new BackendServer(PORT).start();

        // first phase: the school and its keys
        Outcome first = run(Arrays.asList("school configuration", "api configuration", "api configurations"));
        // The whole batch gets one onSuccess but one onUpdate per call, so three calls give three
        // updates.
        assertEquals(1, first.successes.get());
        assertNull(first.failure);
        assertEquals(3, first.updates.size());
        School school = App.dataService().fetchSchool();
        assertEquals("Northfield State University", school.getName());
        String token = App.dataService().fetchApiKeys().getMobileAppApiKeys().getToken();
        assertEquals("school-1-mobile-key", token);
        // Later calls use this key, so it has to be set before the second run.
        App.setMobileServicesKey(token);

        // second phase: what the splash queues for this school's features on a first load
        List<String> calls = new ArrayList<>(Arrays.asList("app configuration", "home screen events"));
        if (EnabledFeaturesUtil.isTeamGroupsEnabled(school)) calls.add("team groups");
        calls.addAll(Arrays.asList("teams", "arenas"));
        if (EnabledFeaturesUtil.isCueEnabled(school)) calls.add("light show configuration");
        if (EnabledFeaturesUtil.isRewardsEnabled(school)) calls.add("rewards configuration");
        if (EnabledFeaturesUtil.isGuidesEnabled(school)) calls.add("detail guides");
        if (EnabledFeaturesUtil.isAffiliationsEnabled(school)) calls.add("affiliations configuration");
        if (EnabledFeaturesUtil.isSocialMediaEnabled(school)) calls.add("social media configuration");
        calls.addAll(Arrays.asList("ticketing info", "places", "sponsors", "promotions", "app localization information",
                "inventories", "events", "team groups", "teams"));
        if (EnabledFeaturesUtil.isDfpEnabled(school)) calls.add("dfp configuration");
        if (EnabledFeaturesUtil.isTriviaGameEnabled(school)) calls.add("trivia games");
        if (EnabledFeaturesUtil.isMapOverlaysEnabled(school)) calls.add("map overlays");
        Outcome second = run(calls);
        assertNull(second.failure);
        assertEquals(calls.size(), second.updates.size());

        List<String> arenas = new ArrayList<>();
        for (Arena arena : App.dataService().fetchAllArenas("name", Sort.ASCENDING)) arenas.add(arena.getName());
        // Sorting by name ascending fixes the order of the three arenas.
        assertEquals(Arrays.asList("Northfield Stadium", "Owl Arena", "Riverside Ballpark"), arenas);
        List<String> teams = new ArrayList<>();
        for (Team team : App.dataService().fetchAllTeams("name", Sort.ASCENDING)) teams.add(team.getId());
        assertEquals(7, teams.size());
        assertTrue(teams.contains("team-fb"));
        assertEquals(14, App.dataService().getAllEvents().size());
        assertNotNull(App.dataService().fetchRewardsConfiguration());
        assertTrue(AccountManager.getInstance(app).isRewardsEnabled());
    }

    @Test
    public void nothingListeningTakesTheFailurePath() {
        // No server is started, so every connection to PORT is refused.
        Outcome outcome = run(Arrays.asList("school configuration", "arenas"));
        assertEquals(0, outcome.successes.get());
        // The failure message names the port, tying the failure to the connection attempt; no call
        // reported an update and nothing was stored.
        assertTrue(outcome.failure, outcome.failure.contains("18080"));
        assertTrue(outcome.updates.isEmpty());
        assertNull(App.dataService().fetchSchool());
    }

    @Test
    public void aServerErrorIsRetriedAndAnUnknownSchoolFails() throws IOException {
        // the stand-in behind a front that answers 503 once, then passes requests on
        backend = new BackendServer(0).start();
        OkHttpClient http = new OkHttpClient();
        AtomicInteger hits = new AtomicInteger();
        front = new MockWebServer();
        front.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // getAndIncrement returns 0 only for the very first request, so exactly one 503 is
                // served.
                if (hits.getAndIncrement() == 0) return new MockResponse().setResponseCode(503);
                // The request is rebuilt with the same path and headers. Request.Builder defaults
                // to GET, so no body is carried over.
                Request passed = new Request.Builder().url("http://127.0.0.1:" + backend.getPort() + request.getPath())
                        .headers(request.getHeaders()).build();
                try (Response response = http.newCall(passed).execute()) {
                    // try-with-resources closes the forwarded response once its body has been
                    // copied.
                    return new MockResponse().setResponseCode(response.code()).setBody(response.body().string());
                } catch (IOException e) {
                    // A forward that fails to connect reaches the app as a 502.
                    return new MockResponse().setResponseCode(502);
                }
            }
        });
        front.start(PORT);

        Outcome retried = run(Arrays.asList("school configuration"));
        assertEquals(1, retried.successes.get());
        // Two requests reached the front: the 503 and the retry that succeeded.
        assertEquals(2, front.getRequestCount());
        assertEquals("school-1", App.dataService().fetchSchool().getSchoolId());

        // a 404 is not retried: straight to the failure path
        App.setCurrentAppId("school-none");
        Outcome unknown = run(Arrays.asList("school configuration"));
        assertEquals(0, unknown.successes.get());
        assertNotNull(unknown.failure);
        // Only one more request reached the front, which shows the failure was not retried.
        assertEquals(3, front.getRequestCount());
        assertNull(App.dataService().fetchSchool());
    }

    @Test
    public void aRewardsAccountIsCreatedAndSignedIn() throws IOException {
        backend = new BackendServer(PORT).start();
        AccountManager accounts = AccountManager.getInstance(app);

        Auth created = new Auth();
        accounts.createAccount(app, "new.fan@example.com", "Secret123", "New", "Fan", created);
        waitFor(() -> created.done);
        assertNull(created.error);
        assertEquals(created.response.getToken(), accounts.getToken());
        assertTrue(accounts.isAuthenticated());
        assertEquals(1, backend.outbox().size()); // the confirmation mail

        Auth wrong = new Auth();
        // A wrong password fails and leaves the user signed out.
        accounts.authenticate(app, "new.fan@example.com", "wrong", null, null, wrong);
        waitFor(() -> wrong.done);
        assertNotNull(wrong.error);
        assertFalse(accounts.isAuthenticated());

        Auth signedIn = new Auth();
        accounts.authenticate(app, "new.fan@example.com", "Secret123", null, null, signedIn);
        waitFor(() -> signedIn.done);
        assertNull(signedIn.error);
        assertTrue(accounts.isAuthenticated());
        // Each sign-in is issued a new token, so the stored token changes.
        assertNotEquals(created.response.getToken(), accounts.getToken());

        // the signed-in member's profile through the new token
        Outcome profile = run(Arrays.asList("account profile"));
        assertNull(profile.failure);
        assertEquals("new.fan@example.com", accounts.getProfile().getEmail());
    }
}
