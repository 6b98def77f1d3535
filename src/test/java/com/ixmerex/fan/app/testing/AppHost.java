/*
 * Drives the app under Robolectric as a user on a device would, used as a JUnit rule. before
 * points Retrofit at its Android platform, resets process-wide state, starts the backend server
 * and installs AndroidSystem; after undoes these. Activities live on a deque of
 * ActivityControllers that acts as the task's back stack, and start, follow and close move them
 * through their lifecycle as the system would. Every user action ends in settle, which steps the
 * main looper and real time together, starts what the app asked for, draws a frame and waits for
 * the screen, the backend and the looper to go quiet. Finding views, tapping, typing and printing
 * the screen all walk the same tree of shown views, leaving out views hidden behind an opaque
 * sibling.
 */
package com.ixmerex.fan.app.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.provider.FirebaseInitProvider;
import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.account.AccountManager;
import com.ixmerex.fan.app.account.SnapAccountManager;
import com.ixmerex.fan.app.account.callbacks.SnapSSOAuthenticationCallback;
import com.ixmerex.fan.app.account.model.SnapSSOAuthenticationResponse;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.OnboardingActivity;
import com.ixmerex.fan.app.activity.SplashActivity;
import com.ixmerex.fan.app.databinding.ActivityOnboardingBinding;
import com.ixmerex.fan.stub.BackendServer;

import io.realm.Realm;

import push.PushNotifications;
import push.PushSdk;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sun.misc.Unsafe;

/**
 * Test glue for driving the app as a device runs it: a fresh process state with the real MainApplication
 * (FirebaseInitProvider run as the manifest would, Retrofit answering on the main thread as it does on a
 * device), the backend stand-in on loopback, and a user's way through the screens: the launcher, each
 * started activity in turn, taps, and what the screen shows.
 */
public final class AppHost extends ExternalResource {
    /**
     * The top of the deque is the activity on screen; the entries below it are stopped, as in the
     * task's back stack.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Null after stopBackend; settle then treats the backend as idle.
     */
    private BackendServer backend;
    /**
     * Retrofit's platform as found before this rule ran, put back by after.
     */
    private Object jvmPlatform;
    /**
     * Reused from frame to frame and made anew only when the window's size changes.
     */
    private Bitmap frame;

    @Override
    protected void before() throws Throwable {
        // Set before the process reset and the backend start, so clients built from here on see
        // the Android platform.
        jvmPlatform = setRetrofitPlatform(newAndroidPlatform());
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // Reset before the backend and the session service come up, so nothing from an earlier
        // test's application is left when the app makes its first calls.
        resetProcess();
        // App keeps its current id statically, so each test starts from the built-in one.
        App.setCurrentAppId(App.builtInAppId());
        // The backend listens on its default port for the whole test; after stops it.
        backend = new BackendServer(BackendServer.DEFAULT_PORT).start();
        // Installed last, on the application that has just been reset.
        AndroidSystem.install(app);
    }

    /**
     * A fresh process's state: FirebaseInitProvider run as the manifest would (Robolectric runs no manifest providers),
     * and the store and the singletons that outlive a test's application emptied.
     */
    public static void resetProcess() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // Firebase keeps its app instances statically, so they are cleared before the provider
        // sets up a new default app.
        FirebaseApp.clearInstancesForTest();
        // Robolectric creates the provider and runs its onCreate, which sets up the default
        // FirebaseApp under the manifest's authority.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, app.getPackageName() + ".firebaseinitprovider");
        // the store and these singletons are process-wide: a previous test's data and context outlive its application
        Realm realm = Realm.getDefaultInstance();
        // Empties every Realm table in one transaction, then closes the instance opened for it.
        realm.executeTransaction(Realm::deleteAll);
        realm.close();
        // Nulled singletons are built again on their next use, on the current application.
        ReflectionHelpers.setStaticField(AccountManager.class, "instance", null);
        ReflectionHelpers.setStaticField(SnapAccountManager.class, "instance", null);
        ReflectionHelpers.setStaticField(MainApplication.class, "oneSignalKey", "");
        ReflectionHelpers.setStaticField(MainApplication.class, "locationListener", null);
        ReflectionHelpers.setStaticField(App.class, "currentLocation", null);
        ReflectionHelpers.setStaticField(PushSdk.class, "context", null);
        ReflectionHelpers.setStaticField(PushSdk.class, "user", null);
        ReflectionHelpers.setStaticField(FirebaseFirestore.class, "instance", null);
        ((List<?>) ReflectionHelpers.getField(PushNotifications.getInstance(), "clickListeners")).clear();
        App.setMobileServicesKey("");
    }

    @Override
    protected void after() {
        // Destroys the bound services before the backend stops.
        AndroidSystem.shutdown();
        stopBackend();
        try {
            // Puts back the platform that before replaced, so later tests without this rule get
            // Retrofit's JVM platform again.
            setRetrofitPlatform(jvmPlatform);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public BackendServer backend() {
        return backend;
    }

    public void stopBackend() {
        // Stopping twice is harmless: the second call finds the backend null.
        if (backend != null) backend.stop();
        backend = null;
    }

    // region Retrofit's platform
    private static Object newAndroidPlatform() throws ReflectiveOperationException {
        // Retrofit's nested Android platform class, built through its private no-argument
        // constructor.
        Constructor<?> android = Class.forName("retrofit2.Platform$Android").getDeclaredConstructor();
        android.setAccessible(true);
        return android.newInstance();
    }

    /**
     * Retrofit picks its platform once, from java.vm.name: on a device (Dalvik) its callbacks come on the main
     * thread, here on OkHttp's threads. This sets the static final to the Android platform and returns the old one.
     */
    private static Object setRetrofitPlatform(Object platform) throws ReflectiveOperationException {
        // Unsafe's singleton, read reflectively; it can write a static final field that Field.set
        // refuses to change.
        Field f = Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        Unsafe unsafe = (Unsafe) f.get(null);
        Field field = Class.forName("retrofit2.Platform").getDeclaredField("PLATFORM");
        field.setAccessible(true);
        Object old = field.get(null);
        // Writes through the field's static base and offset, past final; the old value is read
        // first so after can restore it.
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), platform);
        return old;
    }
    // endregion

    // region time
    /** Runs the main looper in steps of 50 ms of its clock, letting real time pass for the network, until done. */
    public static void idleUntil(BooleanSupplier done) {
        // Thirty seconds of wall clock, not looper time, bound the wait; after that the assert
        // fails the test with "timed out".
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            step(50);
        }
    }

    /** Runs the main looper for that many milliseconds of its clock (and a fifth as much real time). */
    public static void idleFor(long millis) {
        // Whole 50 ms steps, the last one not shortened: 120 ms runs three steps, 150 ms of looper
        // time.
        for (long t = 0; t < millis; t += 50) step(50);
    }

    private static void step(long millis) {
        // Robolectric's paused looper runs every message due within the step and moves its clock
        // on by the step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            // A fifth of the step in wall time, 10 ms per 50 ms step, gives the backend's threads
            // and OkHttp time to answer.
            Thread.sleep(millis / 5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
    // endregion

    // region screens
    /** Starts the launcher, SplashActivity, as a user's tap on the app's icon does, and follows it until it settles. */
    public Activity launch() {
        // The launcher's own action, category and component, so SplashActivity receives what it
        // would on a device.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        start(intent);
        return settle();
    }

    /** What onboarding leaves behind for a returning user: the welcome marked as viewed, and when (in seconds). */
    public static void onboardingDone() {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the values are on disk before the launch reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.settings_welcome_viewed_key), true)
                .putLong("last_onboarding_date", System.currentTimeMillis() / 1000).commit();
    }

    /** Starts the app as a returning user (onboardingDone) from the launcher, and follows it until it settles. */
    public Activity launchReturning() {
        onboardingDone();
        return launch();
    }

    /**
     * Signs in with single sign-on at the backend and keeps the session as the sign-in screen does (token, expiry,
     * refresh token); the backend's "ssoTokenMinutes" sets how long it lasts. Returns the account manager.
     */
    public static SnapAccountManager signOn(String email, String password) {
        // The singleton built on the test's application, the same one the app's screens get.
        SnapAccountManager sso = SnapAccountManager.getInstance(RuntimeEnvironment.getApplication());
        // A one-element array, so the anonymous callback can set it.
        boolean[] signedIn = {false};
        sso.authenticate(email, password, new SnapSSOAuthenticationCallback() {
            @Override
            public void onSuccess(SnapSSOAuthenticationResponse response) {
                sso.setToken(response.getToken());
                sso.setExpiration(response.getExpiration());
                sso.setRefreshToken(response.getRefreshToken());
                signedIn[0] = true;
            }

            @Override
            public void onFailure(String error) {
                // A failed sign-in fails the test from inside the callback, on the main looper
                // while idleUntil runs it.
                throw new AssertionError(error);
            }
        });
        // With Retrofit's Android platform the response comes on the main looper, so the looper
        // has to run until it does.
        idleUntil(() -> signedIn[0]);
        return sso;
    }

    /** Taps a tab of the bottom bar (the last view that shows its title). */
    public Activity tab(String title) {
        List<View> views = viewsWithText(title);
        // The failure message lists the whole screen, so a missing tab shows what was there
        // instead.
        assertTrue("no tab \"" + title + "\"\n" + screen(), !views.isEmpty());
        // Views are collected in reading order, so the last match is the one lowest on the screen,
        // where the bottom bar lies.
        return tap(views.get(views.size() - 1));
    }

    /**
     * Goes through the classic onboarding as a user does: on each page "Select all" where it shows, then the end
     * text, until the app leaves onboarding.
     */
    public Activity goThroughOnboarding() {
        Activity shown = activity();
        // At most ten pages, so a loop that never leaves onboarding still ends.
        for (int page = 0; page < 10 && shown instanceof OnboardingActivity; page++) {
            String selectAll = shown.getString(R.string.select_all);
            // Tapped only when the page shows it; pages without choices go straight to the end
            // text.
            if (viewWithText(selectAll) != null) tap(selectAll);
            // The view binding is private to OnboardingActivity and is read by reflection to reach
            // its end-text view.
            ActivityOnboardingBinding binding = ReflectionHelpers.getField(shown, "binding");
            // Each tap settles, which may start the next activity, so the loop's check sees the
            // new top.
            shown = tap(binding.rtvViewPagerEndText);
        }
        return shown;
    }

    /** Opens an activity as Android delivers an intent to it (to the one on top, when single-top asks for that). */
    public Activity start(Intent intent) {
        ActivityController<? extends Activity> top = stack.peek();
        // Single top applies only to a live top activity of the same class, which then gets
        // onNewIntent between pause and resume instead of a new instance.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && top != null && !top.get().isFinishing()
                && top.get().getClass().getName().equals(intent.getComponent().getClassName())) {
            return top.pause().newIntent(intent).resume().get();
        }
        ActivityController<? extends Activity> next;
        try {
            // The class named by the intent's component is built with the intent but not yet
            // created.
            next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ActivityController<? extends Activity> previous = stack.peek();
        // A finishing activity below is not paused again.
        if (previous != null && !previous.get().isFinishing()) previous.pause();
        stack.push(next);
        // setup runs create, start, post-create, resume and visible, so the new activity is on
        // screen before the one below it stops.
        next.setup();
        if (previous != null) {
            // A finishing activity below, or FLAG_ACTIVITY_CLEAR_TASK, clears the task: every
            // other entry is closed and the new one is left alone on the stack.
            if (previous.get().isFinishing() || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                stack.remove(next);
                for (ActivityController<? extends Activity> c : stack) close(c);
                stack.clear();
                stack.push(next);
            } else {
                // Otherwise the previous activity stays on the stack, stopped, until follow brings
                // it back when the new one finishes.
                previous.stop();
            }
        }
        return next.get();
    }

    private static void close(ActivityController<? extends Activity> c) {
        // An already destroyed activity is skipped, so its lifecycle is not run twice.
        if (c.get().isDestroyed()) return;
        // finish comes first, so isFinishing is true while pause, stop and destroy run, as when
        // the user leaves for good.
        if (!c.get().isFinishing()) c.get().finish();
        c.pause().stop().destroy();
    }

    /** Closes every open activity, as a user who swipes the app away; the process and its stored data stay. */
    public void closeAll() {
        for (ActivityController<? extends Activity> c : stack) close(c);
        stack.clear();
        // Intents still queued are drained, so the next launch does not pick them up in follow.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped: nothing is open to start them
        }
        // Half a second of looper time lets work posted by the destroyed activities run out.
        idleFor(500);
    }

    /** The user leaves the app for the home screen and comes back to it: the activity on top stops and starts again. */
    public Activity leaveAndReturn() {
        // Both lines act on the same top controller: paused and stopped, then started, resumed and
        // made visible again.
        stack.peek().pause().stop();
        stack.peek().start().resume().visible();
        return settle();
    }

    /** The activity on top. */
    public Activity activity() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Starts what the app asked to start; a finished top activity gives way to the one below it. */
    private boolean follow() {
        // Robolectric records every startActivity; each is taken once, oldest first.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // An intent without a component is not resolved and is dropped.
        if (next != null && next.getComponent() != null) {
            start(next);
            return true;
        }
        ActivityController<? extends Activity> top = stack.peek();
        // The last activity is never popped, so a finishing sole activity stays as the answer of
        // activity().
        if (top != null && top.get().isFinishing() && stack.size() > 1) {
            close(stack.pop());
            // The one below comes back to the front: started, resumed and made visible.
            stack.peek().start().resume().visible();
            return true;
        }
        return false;
    }

    /**
     * Runs the app until what it shows stays the same for three seconds of its clock with no call open at the
     * backend, starting each activity it asks for on the way.
     */
    public Activity settle() {
        // A minute of wall clock at most; the failure message carries the last screen seen.
        long end = System.currentTimeMillis() + 60_000;
        String last = null;
        int same = 0;
        // Thirty unchanged 100 ms steps make the three seconds of looper time.
        while (same < 30) {
            assertTrue("the app did not settle: " + last, System.currentTimeMillis() < end);
            step(100);
            frame();
            // A step that started or popped an activity gives null, which never equals last, so
            // the count starts over.
            String now = follow() ? null : screen();
            // Counts only when the text matches the previous step's, the backend has no open call,
            // and the looper has nothing due soon besides frames.
            if (now != null && now.equals(last) && (backend == null || backend.idle()) && !busy()) {
                same++;
            } else {
                same = 0;
            }
            last = now;
        }
        return activity();
    }

    /**
     * Draws the top window once, as a device's display does every frame: scrolls and animations that advance while
     * drawing (a ViewPager's page change) move on only then.
     */
    private void frame() {
        Activity a = activity();
        View decor = a == null ? null : a.getWindow().getDecorView();
        // A window that is not laid out yet has no size to draw into.
        if (decor == null || decor.getWidth() == 0 || decor.getHeight() == 0) return;
        if (frame == null || frame.getWidth() != decor.getWidth() || frame.getHeight() != decor.getHeight()) {
            frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        }
        // Drawing runs the views' draw code, where computeScroll moves scrollers such as a
        // ViewPager's on.
        decor.draw(new Canvas(frame));
    }

    /**
     * True when the main looper has work due within a second and a half of its clock (a poll, a delayed step), not
     * counting the display's frames, which an endless animation (a spinner) asks for without end, and a focused
     * field's blinking cursor.
     */
    private static boolean busy() {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        // Messages due within 1.5 s of looper time count as work; later ones, such as a timeout a
        // minute away, do not.
        long soon = SystemClock.uptimeMillis() + 1500;
        // Holds the queue's lock, as the queue itself does, while walking its private list from
        // mMessages through each message's next.
        synchronized (queue) {
            for (Message m = ReflectionHelpers.getField(queue, "mMessages"); m != null && m.getWhen() < soon;
                    m = ReflectionHelpers.getField(m, "next")) {
                // a message without a target is the barrier that holds other work back until the next frame is drawn
                String what = (m.getTarget() == null ? "Choreographer" : m.getTarget().getClass().getName())
                        + (m.getCallback() == null ? "" : m.getCallback().getClass().getName());
                // A handler posting a polling Runnable counts; a Choreographer frame or TextView's
                // Editor$Blink does not, since both repeat for as long as they are shown.
                if (!what.contains("Choreographer") && !what.endsWith("Editor$Blink")) return true;
            }
        }
        return false;
    }

    /** The device's location providers report this position, as they do to the screens that listen for it; then the app settles. */
    public Activity at(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Every provider the manager lists reports the same fix, so a screen listening on any one
        // of them gets it.
        for (String provider : manager.getAllProviders()) {
            Location location = new Location(provider);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setAccuracy(10);
            location.setTime(System.currentTimeMillis());
            shadowOf(manager).simulateLocation(location);
        }
        return settle();
    }

    /** Opens the link of the backend's mail with this index, as the user's mail program does; answers the HTTP status. */
    public int openMailLink(int index) throws IOException {
        // The backend's outbox keeps sent mails as JSON objects, counted from the first one sent.
        String link = backend.outbox().get(index).get("url").getAsString();
        // A relative link is resolved against the backend's base URL; only the response code is
        // read.
        return ((HttpURLConnection) new URL(link.startsWith("http") ? link : backend.baseUrl() + link).openConnection()).getResponseCode();
    }

    /** Clicks a view as a user's tap on it does (the tap goes to it or the nearest clickable view around it), then lets the app settle. */
    public Activity tap(View view) {
        // Fails when the view is hidden, as a user cannot tap what is not shown.
        assertTrue("not shown: " + view, view.isShown());
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        (target.isClickable() ? target : view).performClick();
        return settle();
    }

    /** The first view on the screen that shows this text, as a reader meets them; null when none does. */
    public View viewWithText(String text) {
        List<View> found = viewsWithText(text);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The views on the screen that show this text (or are described so), as a reader meets them; an open popup's first. */
    public List<View> viewsWithText(String text) {
        List<View> out = new ArrayList<>();
        // The popup's views come first, as it lies over the screen.
        if (popup() != null) withText(popup().getContentView(), text, out);
        withText(activity().getWindow().getDecorView(), text, out);
        return out;
    }

    /** The popup window shown over the screen (a filter menu), or null. */
    private static PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    private static void withText(View v, String text, List<View> out) {
        // Matches a TextView's text or any view's content description, whole and exact.
        collect(v, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText())
                || text.contentEquals(String.valueOf(view.getContentDescription())), out);
    }

    private static void collect(View v, Predicate<View> match, List<View> out) {
        // A hidden or covered view is left out together with all its children.
        if (!shown(v)) return;
        if (match.test(v)) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), match, out);
        }
    }

    /**
     * Types a value into the field that shows this hint (as screen() prints it, in brackets) or text, or else into the
     * first field after the label that shows it, then lets the app settle.
     */
    public Activity type(String field, String value) {
        List<View> views = new ArrayList<>();
        // Every shown view in reading order, so "after the label" means later in that order.
        collect(activity().getWindow().getDecorView(), v -> true, views);
        EditText input = null;
        for (View v : views) {
            // First pass: a field whose hint or current text is the given text.
            if (v instanceof EditText && (field.contentEquals(String.valueOf(((EditText) v).getHint())) || field.contentEquals(((EditText) v).getText()))) {
                input = (EditText) v;
                break;
            }
        }
        // Second pass, only when the first found nothing: the first field anywhere after a label
        // that shows the text.
        for (int i = 0; input == null && i < views.size(); i++) {
            if (views.get(i) instanceof TextView && field.contentEquals(((TextView) views.get(i)).getText())) {
                for (int j = i + 1; input == null && j < views.size(); j++) {
                    if (views.get(j) instanceof EditText) input = (EditText) views.get(j);
                }
            }
        }
        assertTrue("no field shows \"" + field + "\"\n" + screen(), input != null);
        // Focus comes first, so focus listeners run before the text changes, as when a user taps
        // into the field to type.
        input.requestFocus();
        // setText puts the whole value in at once, so text watchers see one change rather than one
        // per key.
        input.setText(value);
        return settle();
    }

    /** Presses Back, as the user does, then lets the app settle. */
    public Activity back() {
        // Runs the activity's back handling directly; if it finishes, settle pops it through
        // follow.
        activity().onBackPressed();
        return settle();
    }

    /**
     * Taps the view that shows this text; "Teams@2" taps the second one that shows "Teams". When none shows it, the
     * screen is scrolled down, as a user's swipe does, until one does.
     */
    public Activity tap(String text) {
        // "Teams@2" splits into "Teams" and 2; text without an @ and digits asks for the first
        // match.
        Matcher nth = Pattern.compile("(.*)@(\\d+)").matcher(text);
        int at = nth.matches() ? Integer.parseInt(nth.group(2)) : 1;
        List<View> views = viewsWithText(nth.matches() ? nth.group(1) : text);
        // Up to twenty half-screen scrolls, stopping as soon as enough matches show or nothing can
        // scroll further.
        for (int swipe = 0; views.size() < at && swipe < 20 && scrollDown(activity().getWindow().getDecorView()); swipe++) {
            // 200 ms of looper time lets the scroll and any list binding finish before matching
            // again.
            idleFor(200);
            views = viewsWithText(nth.matches() ? nth.group(1) : text);
        }
        assertTrue("no view shows \"" + text + "\"\n" + screen(), views.size() >= at);
        // The index counts from one, so @2 is the element at 1.
        return tap(views.get(at - 1));
    }

    /** Scrolls the topmost shown view that can scroll further down by half its height; false when none can. */
    private static boolean scrollDown(View v) {
        if (!shown(v)) return false;
        // The first view met that can still scroll down is scrolled, and its children are not
        // tried.
        if (v.canScrollVertically(1)) {
            v.scrollBy(0, v.getHeight() / 2);
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are tried last first, as the last one drawn lies on top.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                if (scrollDown(g.getChildAt(i))) return true;
                // in a frame, the screens under the topmost one are covered
                if (g instanceof FrameLayout && shown(g.getChildAt(i))) return false;
            }
        }
        return false;
    }

    /** The visible fragments, outermost first, each child after its parent. */
    public static List<Fragment> visibleFragments(Activity activity) {
        List<Fragment> out = new ArrayList<>();
        if (activity instanceof FragmentActivity) addVisible(((FragmentActivity) activity).getSupportFragmentManager(), out);
        return out;
    }

    private static void addVisible(FragmentManager fm, List<Fragment> out) {
        for (Fragment f : fm.getFragments()) {
            // Added and shown, resumed, not hidden by a pager's user-visible hint, and with its
            // view on screen and not covered.
            if (f.isVisible() && f.isResumed() && f.getUserVisibleHint() && shown(f.getView())) {
                out.add(f);
                addVisible(f.getChildFragmentManager(), out);
            }
        }
    }

    private static boolean shown(View v) {
        // Shown in the view tree, with some part inside the window, and not covered by a sibling.
        return v != null && v.isShown() && v.getGlobalVisibleRect(new Rect()) && !covered(v);
    }

    /** True when a view drawn after it in the same parent hides it wholly with an opaque background (a screen pushed over another). */
    private static boolean covered(View v) {
        View child = v;
        // Climbs from the view to the root, checking at each level the siblings drawn after the
        // current ancestor.
        for (ViewParent parent = v.getParent(); parent instanceof ViewGroup; child = (View) parent, parent = parent.getParent()) {
            ViewGroup group = (ViewGroup) parent;
            for (int i = group.indexOfChild(child) + 1; i < group.getChildCount(); i++) {
                View over = group.getChildAt(i);
                // Only a visible sibling with an opaque background whose bounds contain the
                // ancestor counts; a translucent or smaller one does not cover it.
                if (over.getVisibility() == View.VISIBLE && over.getBackground() != null
                        && over.getBackground().getOpacity() == PixelFormat.OPAQUE
                        && over.getLeft() <= child.getLeft() && over.getTop() <= child.getTop()
                        && over.getRight() >= child.getRight() && over.getBottom() >= child.getBottom()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The texts of the views on the screen, in the order a reader meets them (an empty field shows its hint in brackets,
     * a switch or check box its state after its text).
     */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        addTexts(root, out);
        return out;
    }

    private static void addTexts(View v, List<String> out) {
        if (!shown(v)) return;
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            if (v instanceof CompoundButton) {
                // A checked switch with the text "Alerts" prints "Alerts [on]"; one without text
                // prints only "[on]".
                out.add((text == null ? "" : text.toString().trim() + " ") + (((CompoundButton) v).isChecked() ? "[on]" : "[off]"));
            } else if (text != null && text.toString().trim().length() > 0) {
                // Text is trimmed, and blank text is skipped.
                out.add(text.toString().trim());
            } else if (v instanceof EditText && hint != null && hint.length() > 0) {
                // Only an empty field shows its hint, in brackets, such as "[Email]".
                out.add("[" + hint + "]");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) addTexts(g.getChildAt(i), out);
        }
    }

    /** What the screen shows: the activity, the visible fragments and the texts of the visible views, with an open dialog's. */
    public String screen() {
        Activity a = activity();
        // Before a launch or after closeAll the stack is empty, and the screen says so instead of
        // failing.
        if (a == null) return "(no activity)";
        StringBuilder s = new StringBuilder("activity: ").append(a.getClass().getSimpleName()).append('\n');
        List<String> names = new ArrayList<>();
        for (Fragment f : visibleFragments(a)) names.add(f.getClass().getSimpleName());
        s.append("fragments: ").append(String.join(", ", names)).append('\n');
        s.append("texts:\n");
        // Line breaks inside a text become spaces, so each view stays on one line.
        for (String t : texts(a.getWindow().getDecorView())) s.append("  ").append(t.replace('\n', ' ')).append('\n');
        if (popup() != null) {
            s.append("popup:\n");
            for (String t : texts(popup().getContentView())) s.append("  ").append(t.replace('\n', ' ')).append('\n');
        }
        // The latest dialog Robolectric recorded, printed only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            s.append("dialog:\n");
            for (String t : texts(dialog.getWindow().getDecorView())) s.append("  ").append(t.replace('\n', ' ')).append('\n');
        }
        return s.toString();
    }

    /** Draws the top activity's window into target/screens/name.png (drawn only in Robolectric's native graphics mode). */
    public File screenshot(String name) throws IOException {
        View decor = activity().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        // Creates target/screens when it is missing; a file of the same name is overwritten.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
    // endregion
}
