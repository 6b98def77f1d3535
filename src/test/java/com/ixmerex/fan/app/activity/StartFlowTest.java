package com.ixmerex.fan.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.JsonObject;
import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.AccountManager;
import com.ixmerex.fan.stub.BackendServer;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import sun.misc.Unsafe;

/** The splash checks the service status, loads the school and starts the next screen. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private BackendServer backend;
    private Object jvmPlatform;

    /** Sets Retrofit's platform (a static final), picked once from java.vm.name; returns the old one. */
    private static Object setRetrofitPlatform(Object platform) throws ReflectiveOperationException {
        Field f = Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        Unsafe unsafe = (Unsafe) f.get(null);
        Field field = Class.forName("retrofit2.Platform").getDeclaredField("PLATFORM");
        field.setAccessible(true);
        Object old = field.get(null);
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), platform);
        return old;
    }

    @Before
    public void setUp() throws IOException, ReflectiveOperationException {
        // on a device Retrofit answers on the main thread, as the splash's image loading needs
        Constructor<?> android = Class.forName("retrofit2.Platform$Android").getDeclaredConstructor();
        android.setAccessible(true);
        jvmPlatform = setRetrofitPlatform(android.newInstance());
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, app.getPackageName() + ".firebaseinitprovider");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(Realm::deleteAll);
        realm.close();
        ReflectionHelpers.setStaticField(AccountManager.class, "instance", null);
        App.setMobileServicesKey("");
        backend = new BackendServer(18080).start();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        if (backend != null) backend.stop();
        setRetrofitPlatform(jvmPlatform);
    }

    private static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static Intent next() {
        ShadowActivity splash = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get());
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = splash.getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void aFirstRunGoesToOnboarding() {
        assertEquals(OnboardingActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void onboardingOpensOnTheLoadedSchool() {
        Intent intent = next();
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(onboarding.findViewById(R.id.rtv_view_pager_end_text).isShown());
    }

    @Test
    public void outOfServiceShowsTheNotice() {
        JsonObject status = backend.config().getAsJsonObject("status");
        status.addProperty("inService", false);
        assertEquals(NotInServiceActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void withoutTheBackendAFirstRunShowsNoData() {
        backend.stop();
        backend = null;
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> splash.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
