package com.priraren.health;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.priraren.health.base.api.ApiRetrofit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.utils.AppUtils;
import stubs.server.BackendServer;

/**
 * Runs the app in Robolectric against the backend stand-in on 127.0.0.1, which the app reaches
 * through its "health.server.url" and "health.group.qr.url" settings. Answers arrive on background
 * threads and are handed to the main looper, which idleUntil runs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    public static BackendServer server;
    public final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = new BackendServer(BackendServer.defaultData());
            server.start(0);
        }
        useServer(server);
    }

    /** Points the app at another server from its next request on. */
    public static void useServer(BackendServer backend) {
        System.setProperty("health.server.url", backend.baseUrl());
        System.setProperty("health.group.qr.url", backend.baseUrl() + "files/group_qr_code.png");
        ApiRetrofit.mApiRetrofit = null;
    }

    public static MApplication app() {
        return (MApplication) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, for at most thirty seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper for a while, for answers that should not come. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** Starts an activity as the system would (created, started, resumed, shown). */
    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    public <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app(), type));
    }

    /** The next activity the app asked to start, launched. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T launchNext(Class<T> type) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected a start of " + type.getSimpleName() + ", got " + intent);
        }
        return launch(type, intent);
    }

    /** Saves a login as the app does, so that requests carry it. */
    public static void login(String userId, String token) {
        AppUtils.putPrefString("user_id", userId);
        AppUtils.putPrefString("user_token", token);
        com.priraren.health.user.bean.LoginInfo info = new com.priraren.health.user.bean.LoginInfo();
        info.userId = userId;
        info.token = token;
        MApplication.loginInfo = info;
    }

    @After
    public void tearDownApp() {
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric then ends the application (MApplication.onTerminate); the next test gets a
        // new one, with new preferences.
        AppUtils.prefs = null;
        AppUtils.toast = null;
        // FileProvider keeps its roots per authority for the life of the process; each test has
        // its own data directory.
        try {
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        MApplication.loginInfo = null;
        if (server != null) {
            useServer(server);
        }
    }
}
