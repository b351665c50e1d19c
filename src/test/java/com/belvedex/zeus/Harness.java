/*
 * Sets up each Robolectric test so the app talks to one shared Backend. Before every test the
 * backend is reset, the app's SharedPrefManager and EventBus singletons are rebuilt, and the test
 * instance subscribes to every posted event. Tests drive the app through send and the sign-up and
 * sign-in helpers, then wait with waitUntil, await or settle. Each of these turns idle, which
 * hands queued service intents to a single ApiService and advances the main looper. Screen helpers
 * open activities, follow the ones they start, tap, swipe and type through real view dispatch, and
 * hand results back; every opened controller is torn down after the test.
 */
package com.belvedex.zeus;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belvedex.zeus.activity.other.AreaCodesActivity;
import com.belvedex.zeus.activity.other.OpeningTimesActivity;
import com.belvedex.zeus.manager.SharedPrefManager;
import com.belvedex.zeus.model.event.AgentSubscribeSuccessEvent;
import com.belvedex.zeus.model.event.OwnerSignUpSuccessEvent;
import com.belvedex.zeus.model.event.TokenSuccessEvent;
import com.belvedex.zeus.model.other.Branch;
import com.belvedex.zeus.model.request.AgentSubscribeRequest;
import com.belvedex.zeus.model.request.OwnerSignUpRequest;
import com.belvedex.zeus.model.request.Request;
import com.belvedex.zeus.model.request.TokenRequest;
import com.belvedex.zeus.retrofit.ApiClient;
import com.belvedex.zeus.retrofit.ApiService;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.OkHttpClient;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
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

    /**
     * Started once when the class loads and shared by every test in the run; startApp resets its
     * data rather than starting a new one.
     */
    protected static final Backend backend = Backend.start();
    protected static final String PASSWORD = "secret-1";

    static {
        // Set in a static block so the property is in place before any @Before method or test
        // runs.
        System.setProperty("zeus.api.url", backend.url());
    }

    /**
     * Filled for each test in startApp from the Robolectric application.
     */
    protected Application app;
    /**
     * Every event delivered to onEvent, oldest first. JUnit makes a new instance for each test, so
     * each test starts with an empty list.
     */
    protected final List<Object> events = new ArrayList<>();
    /**
     * Each activity opened through open, kept so that stopApp can pause, stop and destroy it after
     * the test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Created from the first started intent that idle finds, then reused for every later intent in
     * the same test, as one running service would be.
     */
    private ApiService service;
    /**
     * Goes up by one for each intent handed to onStartCommand, so the first start gets id 1 and
     * every later start gets its own id.
     */
    private int startId;

    @Before
    public void startApp() throws Exception {
        // The app's singletons outlive one test in Robolectric's class loader: start them afresh,
        // as a new process would, against a server that knows no one yet.
        backend.reset();
        // Clearing the static fields makes the next init and getDefault build new instances. init
        // and register must come after this, or they would act on the old instances.
        setStatic(SharedPrefManager.class, "instance", null);
        setStatic(EventBus.class, "defaultInstance", null);
        app = RuntimeEnvironment.getApplication();
        SharedPrefManager.init(app);
        // Registering the test itself routes every posted event to onEvent; without it the event
        // list stays empty and every wait times out.
        EventBus.getDefault().register(this);
    }

    /**
     * ButterKnife's click listeners let one click through per main-loop turn by a static flag; a
     * click at the end of one test would otherwise leave every click of the next one shut out.
     */
    @Before
    public void openButterKnifeClicks() throws Exception {
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void stopApp() {
        // Controllers are torn down in the order they were opened. One the app already finished
        // throws on a lifecycle step; that is swallowed so the rest are still closed.
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
    }

    /**
     * Subscribing to Object receives every event type, because EventBus delivers an event to
     * subscribers of its supertypes by default. The default thread mode calls this on the posting
     * thread.
     */
    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    /** Starts a request on ApiService as the screens do. */
    protected void send(String name, Request request) {
        // Robolectric only queues the intent; nothing runs until idle hands it to ApiService.
        app.startService(ApiService.createIntent(app, name, request));
    }

    /** Signs up an owner through ApiService (password "secret-1"). */
    protected void signUpOwner(String email) {
        OwnerSignUpRequest request = new OwnerSignUpRequest(false);
        request.setFirstName("Olive");
        request.setLastName("Owner");
        request.setEmail(email);
        request.setPhone("07700900001");
        request.setPassword(PASSWORD);
        send("OwnerSignUpRequest", request);
        // Returns as soon as any success event of this type is recorded, including one from an
        // earlier sign-up in the same test.
        await(OwnerSignUpSuccessEvent.class);
    }

    /**
     * Signs up an agent with a new branch through ApiService (password "secret-1"); the branch
     * covers all London for sales and rentals. The server approves the agent when asked to.
     */
    protected void signUpAgent(String email, String branchName, boolean approve) {
        Branch branch = new Branch();
        branch.setBranchName(branchName);
        // The branch email takes the part of the address after the '@'. With no '@', indexOf gives
        // -1 and the whole string follows "office@".
        branch.setBranchEmail("office@" + email.substring(email.indexOf('@') + 1));
        branch.setBranchTelephone("02079460000");
        branch.setBranchAddress("1 Larkspur Row, London N1 7ZZ");
        branch.setBranchLat(51.5392);
        branch.setBranchLong(-0.1030);
        LinkedHashMap<String, String> times = new LinkedHashMap<>();
        times.put("Monday", "09:00-17:00");
        branch.setBranchOpeningTimes(times);
        branch.setPostcodesCoverage(new ArrayList<>());
        branch.setLondonAllPostcodes(1);
        branch.setBranchSubscriptionType(3);
        branch.setBranchWebsite("");
        AgentSubscribeRequest request = new AgentSubscribeRequest(false);
        request.setFirstName("Alan");
        request.setLastName("Agent");
        request.setEmail(email);
        request.setMobileNumber("07700900002");
        request.setPassword(PASSWORD);
        request.setBranch(branch);
        // Counting first makes the wait need a new success event, not one left by an earlier
        // sign-up in the same test.
        int before = count(AgentSubscribeSuccessEvent.class);
        send("AgentSubscribeRequest", request);
        waitUntil(() -> count(AgentSubscribeSuccessEvent.class) > before);
        if (approve) {
            // Approval goes to the backend directly, and only after the subscribe call has
            // succeeded, since the account must exist first.
            backend.approveAgent(email);
        }
    }

    /** Signs in through ApiService, as the login screen does. */
    protected void signIn(String email) {
        // Counted the same way as in signUpAgent, so a second sign-in in one test waits for its
        // own token event.
        int before = count(TokenSuccessEvent.class);
        send("TokenRequest", new TokenRequest(false, email, PASSWORD));
        waitUntil(() -> count(TokenSuccessEvent.class) > before);
    }

    protected int count(Class<?> type) {
        // Counts recorded events that are instances of the type, so subclasses count too; the
        // result is 0 when there are none.
        int n = 0;
        for (Object event : events) {
            if (type.isInstance(event)) {
                n++;
            }
        }
        return n;
    }

    /** Starts an activity as Android would and keeps it for clean-up. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup drives the activity through create, start and resume and makes it visible, so its
        // views are laid out before the test touches them.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Starts the activity that the app last started from the given one. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so a second follow
        // needs a second start. When nothing was started the message ends with "null"; fail
        // throws, so open is reached only on a match.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return open(type, next);
    }

    protected static String text(View view, int id) {
        // Throws ClassCastException if the view with this id is not a TextView, and
        // NullPointerException if there is none.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** A tap, then the screen settles (the bound buttons take one tap at a time). */
    protected void click(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /**
     * A finger's tap at the view's centre, through its window, once the view is scrolled into
     * sight: whatever is drawn on top there takes it. Then the screen settles.
     */
    protected void tap(View view) {
        swipe(view, 0);
    }

    /** A finger put on the view's centre, drawn dx to the right and lifted, as tap says. */
    protected void swipe(View view, int dx) {
        // Touch events go to the root view, so hit-testing picks the receiving view as a real
        // touch would.
        View window = view.getRootView();
        // A finger comes once the screen's calls are answered. Robolectric draws no frames of its
        // own; drawn here, they bring scrolls and slides to rest.
        settle();
        // Bitmap.createBitmap rejects a zero width or height, so a window that is not yet laid out
        // gets a 1 by 1 canvas.
        Canvas frame = new Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888));
        // Four rounds of running queued work and drawing let layouts, scrolls and slide animations
        // finish before the view's place is read.
        for (int i = 0; i < 4; i++) {
            idle();
            window.draw(frame);
        }
        // Scrolls any scrolling parents at once, not animated, so that the view's centre lies
        // inside the window.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Fails instead of dispatching when the view or an ancestor is hidden, the view has no
        // width, or its centre lies outside the window. For a 1080 by 1920 window the centre must
        // have 0 ≤ x < 1080 and 0 ≤ y < 1920.
        if (!view.isShown() || view.getWidth() == 0 || x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight()) {
            fail("not on screen: " + view);
        }
        // All events share this down time, so the view sees them as one gesture.
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // With dx 0 the loop is skipped and the gesture is a tap. With dx 300 there are ten moves,
        // at x+30, x+60 and so on up to x+300, each after 16 ms of looper time.
        for (int step = 1; dx != 0 && step <= 10; step++) {
            // A frame between the finger's moves, as on a screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * step / 10f, y, 0));
        }
        // The lift is stamped 50 ms after the current time, at the gesture's end point.
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis() + 50, MotionEvent.ACTION_UP, x + dx, y, 0));
        // Runs the work the touch posted, such as starting a service or a screen.
        idle();
    }

    protected static void type(View view, int id, String text) {
        EditText edit = view.findViewById(id);
        // Focus comes first so that focus-driven listeners see the field as being edited. setText
        // then fires the field's text watchers without any key events.
        edit.requestFocus();
        edit.setText(text);
    }

    protected static void type(Activity screen, int id, String text) {
        type(screen.getWindow().getDecorView(), id, text);
    }

    /** Types a test card (4242 4242 4242 4242, 12/30, cvc 123) on the payment details screen. */
    protected static void typeCard(Activity card) {
        type(card, R.id.edit_bank_card_one, "4242");
        type(card, R.id.edit_bank_card_two, "4242");
        type(card, R.id.edit_bank_card_three, "4242");
        type(card, R.id.edit_bank_card_four, "4242");
        type(card, R.id.edit_expiry_month, "12");
        type(card, R.id.edit_expiry_year, "30");
        type(card, R.id.edit_cvc, "123");
    }

    /** Hands a finished screen's result to the screen that started it, as Android does. */
    protected void returnResult(Activity caller, Activity finished) {
        // The finished screen's starting intent serves as the request intent. Robolectric matches
        // it to the caller's startActivityForResult call to find the request code, then delivers
        // the result code and data that the finished screen set.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** Answers the system picker that the screen just opened with a new picture, then runs the crop step. */
    protected void pickLogo(Activity screen) throws IOException {
        // A real 40 by 40 PNG file in the app's cache directory, so the screen can read an image
        // from the returned Uri.
        File logo = File.createTempFile("logo", ".png", app.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(logo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Takes the picker intent the screen started and answers it with RESULT_OK and the file's
        // Uri. That leads the screen to start the crop activity, which follow then opens.
        Intent picker = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(logo)));
        returnResult(screen, follow(screen, CropImageActivity.class));
    }

    /** Opens the day on the opening times screen from this row, at the pickers' first times. */
    protected void openDay(Activity screen, int openingTimesRow, int dayButton) {
        // The row starts the opening times screen. The day button, the picker's done button and
        // the screen's done button are pressed in that order, then the result goes back.
        click(screen, openingTimesRow);
        OpeningTimesActivity times = follow(screen, OpeningTimesActivity.class);
        click(times, dayButton);
        click(times, R.id.button_done_time_picker);
        click(times, R.id.button_done);
        returnResult(screen, times);
    }

    /** Types the postcode area on the area codes screen and picks it from the server's list. */
    protected void chooseArea(AreaCodesActivity areas, String code) {
        click(areas, R.id.view_first_time);
        // The blank row asks for every code as it is bound and bound again; those answers come first.
        settle();
        type(areas, R.id.edit_area_code, code);
        ViewGroup found = areas.findViewById(R.id.recycler_area_code_api);
        // Waits until the first row of the server's list shows exactly the typed code, so a row
        // from an earlier query is never tapped.
        waitUntil(() -> found.getChildCount() > 0 && text(found.getChildAt(0), R.id.text_area_code).equals(code));
        tap(found.getChildAt(0));
        click(areas, R.id.button_done);
    }

    /** The first recorded event of this type, waiting for it. */
    protected <T> T await(Class<T> type) {
        // Returns as soon as any matching event is in the list, then gives the most recent one
        // through last; an event recorded before the call satisfies it at once.
        waitUntil(() -> last(type) != null);
        return last(type);
    }

    protected <T> T last(Class<T> type) {
        // Scans from the newest event backwards and returns null when none matches.
        for (int i = events.size() - 1; i >= 0; i--) {
            if (type.isInstance(events.get(i))) {
                return type.cast(events.get(i));
            }
        }
        return null;
    }

    /** Runs started services and the main looper until the condition holds (10 s at most). */
    protected void waitUntil(BooleanSupplier condition) {
        // A 10 s wall-clock deadline; with 20 ms sleeps that is a few hundred rounds at most, each
        // of which also runs idle.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // idle runs before each check, so even a condition that already holds costs one turn
            // of services and looper.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out; events: " + events);
            }
            try {
                // The sleep gives the HTTP threads and the backend real time to answer, since idle
                // only advances the main looper's own clock.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until no call of the app is on its way to or from the server, and their events are posted. */
    protected void settle() {
        // The cast needs Retrofit's call factory to be an OkHttpClient. Its dispatcher's
        // runningCallsCount counts the calls still in flight.
        OkHttpClient client = (OkHttpClient) ApiClient.getClient().callFactory();
        waitUntil(() -> client.dispatcher().runningCallsCount() == 0);
        // Runs once more after the last call ends, so the callbacks the responses posted to the
        // main thread are delivered.
        idle();
    }

    protected void idle() {
        Intent intent;
        // Drains every service intent started since the last turn, including ones started while
        // earlier intents in this loop ran.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (service == null) {
                // create runs onCreate once; later intents skip it, so the service's state lasts
                // for the whole test.
                service = Robolectric.buildService(ApiService.class, intent).create().get();
            }
            service.onStartCommand(intent, 0, ++startId);
        }
        // Lets posted delays, transitions and animations run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared on this class, not inherited ones.
        // setAccessible allows private fields to be written, and the null receiver works because
        // the field is static.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
