package com.belvedex.zeus;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.belvedex.zeus.manager.SharedPrefManager;
import com.belvedex.zeus.model.request.Request;
import com.belvedex.zeus.retrofit.ApiService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.Backend;

/**
 * Runs the app under Robolectric against the stand-in backend: one backend for the whole run
 * (the app reaches it through the zeus.api.url setting), the ApiService intents that the app
 * starts are run by one service as Android would, and the main looper is turned until what a test
 * waits for has happened. Every event the app posts is recorded.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {

    protected static final Backend backend = Backend.start();

    static {
        System.setProperty("zeus.api.url", backend.url());
    }

    protected Application app;
    protected final List<Object> events = new ArrayList<>();
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private ApiService service;
    private int startId;

    @Before
    public void startApp() throws Exception {
        // The app's singletons outlive one test in Robolectric's class loader: start them afresh,
        // as a new process would.
        setStatic(SharedPrefManager.class, "instance", null);
        setStatic(EventBus.class, "defaultInstance", null);
        app = RuntimeEnvironment.getApplication();
        SharedPrefManager.init(app);
        EventBus.getDefault().register(this);
    }

    @After
    public void stopApp() {
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    /** Starts a request on ApiService as the screens do. */
    protected void send(String name, Request request) {
        app.startService(ApiService.createIntent(app, name, request));
    }

    /** Starts an activity as Android would and keeps it for clean-up. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Starts the activity that the app last started from the given one. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return open(type, next);
    }

    /** The first recorded event of this type, waiting for it. */
    protected <T> T await(Class<T> type) {
        waitUntil(() -> last(type) != null);
        return last(type);
    }

    protected <T> T last(Class<T> type) {
        for (int i = events.size() - 1; i >= 0; i--) {
            if (type.isInstance(events.get(i))) {
                return type.cast(events.get(i));
            }
        }
        return null;
    }

    /** Runs started services and the main looper until the condition holds (10 s at most). */
    protected void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out; events: " + events);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected void idle() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (service == null) {
                service = Robolectric.buildService(ApiService.class, intent).create().get();
            }
            service.onStartCommand(intent, 0, ++startId);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
