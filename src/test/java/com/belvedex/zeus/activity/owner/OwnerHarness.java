/*
 * Base class for the owner screen tests: models an Android task as a deque of screens with the top
 * screen at its head. launch and next push screens, pausing and then stopping the one beneath.
 * back pops a finished screen, restarts the one beneath and hands it the result. endTask tears
 * everything down after each test. Further helpers lay out lists, and others seed server state by
 * sending the app's own requests and waiting for their success events.
 */
package com.belvedex.zeus.activity.owner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Environment;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.belvedex.zeus.Harness;
import com.belvedex.zeus.R;
import com.belvedex.zeus.model.event.BranchListSuccessEvent;
import com.belvedex.zeus.model.event.StorePropertySuccessEvent;
import com.belvedex.zeus.model.event.SubmitValuationSuccessEvent;
import com.belvedex.zeus.model.event.UploadPropertyImageSuccessEvent;
import com.belvedex.zeus.model.other.Image;
import com.belvedex.zeus.model.other.Photo;
import com.belvedex.zeus.model.other.Property;
import com.belvedex.zeus.model.other.Valuation;
import com.belvedex.zeus.model.request.BranchListRequest;
import com.belvedex.zeus.model.request.StorePropertyRequest;
import com.belvedex.zeus.model.request.SubmitValuationRequest;
import com.belvedex.zeus.model.request.UploadPropertyImageRequest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Runs the owner's screens as one task, as Android does: the screen on top is resumed and those
 * under it are stopped; a screen that finishes is destroyed and hands its result to the one under
 * it; a start that clears the task ends every screen in it. Start intents and results cross a
 * parcel, as they cross processes on a device.
 */
public abstract class OwnerHarness extends Harness {

    /**
     * Head of the deque is the screen on top. push adds at the head, and peek and pop read from
     * it.
     */
    private final Deque<Screen> task = new ArrayDeque<>();

    /**
     * One activity in the task and the request code it was started with; -1 means no result is to
     * be delivered. stopped records whether the controller has been stopped, so its lifecycle is
     * never stepped twice.
     */
    private static final class Screen {
        final ActivityController<?> controller;
        final int requestCode;
        boolean stopped;

        Screen(ActivityController<?> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }

        /**
         * A stopped screen is destroyed directly, because pausing or stopping it again would
         * replay a lifecycle step it has already passed. A screen that is only paused or resumed
         * is first paused and stopped.
         */
        void end() {
            if (!stopped) {
                controller.pause().stop();
            }
            controller.destroy();
        }
    }

    /**
     * As on a fresh install, the app's Pictures folder holds nothing yet. Robolectric gives each
     * test its own files folder, which FileProvider, caching a process's folders, would not find.
     */
    @Before
    public void freshFiles() throws Exception {
        // listFiles returns null when the folder does not exist, so the loop falls back to an
        // empty array.
        File[] pictures = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        for (File picture : pictures == null ? new File[0] : pictures) {
            picture.delete();
        }
        // FileProvider keeps its path strategies in a static map keyed by authority. Clearing it
        // makes the next URI lookup read the folders of this test's application.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void endTask() {
        // Pops from the head, so screens end from the top of the task down.
        while (!task.isEmpty()) {
            task.pop().end();
        }
    }

    /** Starts a screen as its caller outside the task would (a sign-in, a push). */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // Request code -1 makes back skip result delivery for this screen.
        return push(type, intent, -1);
    }

    /** Starts the screen that the top one has started, waiting for the start. */
    protected <T extends Activity> T next(Class<T> type) {
        // The started intent and its request code come from the top screen. When this screen
        // finishes, its result goes back under that code.
        IntentForResult started = started(type);
        return push(type, started.intent, started.requestCode);
    }

    /** The next start the app has made, waiting for it; it must be of this screen. */
    protected IntentForResult started(Class<? extends Activity> type) {
        // Waits for the start on the application's shadow, where every start is recorded. That
        // entry is then discarded, so the next call waits for a new start instead of seeing this
        // one again.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        shadowOf(app).getNextStartedActivity();
        // The same start is then taken from the top activity's queue, which keeps the request code
        // that the application's queue lacks.
        IntentForResult started = shadowOf(top()).getNextStartedActivityForResult();
        ComponentName component = started.intent.getComponent();
        // An explicit intent names its class directly. An implicit one is resolved through the
        // package manager, so both forms can be checked against the expected screen.
        assertEquals(type.getName(), component != null ? component.getClassName()
                : app.getPackageManager().resolveActivity(started.intent, 0).activityInfo.name);
        return started;
    }

    /** Once the top screen has finished: ends it and brings back the one under it with its result. */
    protected Activity back() {
        waitUntil(() -> top().isFinishing());
        Screen done = task.pop();
        // The result code and intent are read before end destroys the activity.
        int resultCode = shadowOf(done.controller.get()).getResultCode();
        Intent result = shadowOf(done.controller.get()).getResultIntent();
        done.end();
        // Requires at least two screens in the task: under is null when the finished screen was
        // the only one.
        Screen under = task.peek();
        // A screen left paused under a translucent one needs no restart; only a stopped one is
        // restarted.
        if (under.stopped) {
            under.controller.restart();
            under.stopped = false;
        }
        // The result is delivered before resume, the order Android uses, so the screen sees it in
        // onResume. The result intent is parcelled like a start intent.
        if (done.requestCode >= 0) {
            shadowOf(under.controller.get()).callOnActivityResult(done.requestCode, resultCode,
                    result == null ? null : parcelled(result));
        }
        under.controller.resume();
        idle();
        return under.controller.get();
    }

    protected Activity top() {
        return task.peek().controller.get();
    }

    private <T extends Activity> T push(Class<T> type, Intent intent, int requestCode) {
        // A clear-task start ends every screen first, so under is null below and nothing is paused
        // or stopped.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            endTask();
        }
        Screen under = task.peek();
        if (under != null) {
            // The old screen is paused before the new one is created, and stopped only after the
            // new one is fully set up, as on a device.
            under.controller.pause();
        }
        // setup drives the new activity through create, start, resume and becoming visible, using
        // a parcelled copy of the intent.
        ActivityController<T> controller = Robolectric.buildActivity(type, parcelled(intent)).setup();
        // A translucent screen (a permission request) leaves the one under it paused, not stopped.
        if (under != null && !translucent(controller.get())) {
            under.controller.stop();
            under.stopped = true;
        }
        task.push(new Screen(controller, requestCode));
        idle();
        return controller.get();
    }

    private static boolean translucent(Activity activity) {
        // The attribute array is recycled in finally, so it is released even if reading the
        // attribute throws.
        TypedArray theme = activity.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
        try {
            return theme.getBoolean(0, false);
        } finally {
            theme.recycle();
        }
    }

    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            // Writing leaves the position at the end of the parcel, so it is rewound before the
            // copy is read back.
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            // Parcelable extras such as Valuation are unmarshalled with the test's class loader,
            // so reading them as their own classes works.
            copy.setExtrasClassLoader(OwnerHarness.class.getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    // ----- what the screens show -----

    protected static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).isShown();
    }

    /** The step on screen in a wizard: the last fragment added to its container. */
    protected static View step(Activity wizard) {
        ViewGroup container = wizard.findViewById(R.id.fragment_container);
        return container.getChildAt(container.getChildCount() - 1);
    }

    /** Taps these views of the step on screen, one after another. */
    protected void tap(Activity wizard, int... ids) {
        for (int id : ids) {
            tap(step(wizard).findViewById(id));
        }
    }

    /** The rows a list shows now, laid out. */
    protected static List<View> rows(Activity screen, int recyclerId) {
        ViewGroup recycler = screen.findViewById(recyclerId);
        // Measures at an exact width of 1080 pixels and a height of at most 10000, so the
        // RecyclerView lays out as many rows as fit in that height rather than a window's worth.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1080, recycler.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add(recycler.getChildAt(i));
        }
        // The window lays the list out again at its own size, as it stands under a finger.
        recycler.requestLayout();
        return rows;
    }

    /** The row at this position of a list, as the list lays it out on screen once scrolled to it. */
    protected View row(Activity screen, int recyclerId, int position) {
        RecyclerView recycler = screen.findViewById(recyclerId);
        // Scrolling only requests a layout. idle lets it run, so the holder exists;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // itemView then throws.
        recycler.scrollToPosition(position);
        idle();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    // ----- the server's state, through the app's own ApiService -----

    protected <T> T after(Class<T> type, Runnable action) {
        // The count is taken before the action runs, so an event of this type left by an earlier
        // step cannot satisfy the wait. The newest event is returned.
        int before = count(type);
        action.run();
        waitUntil(() -> count(type) > before);
        return last(type);
    }

    protected int branchId(String name) {
        // Takes the first branch the list returns for this name, so names are kept unique within a
        // test.
        return after(BranchListSuccessEvent.class, () -> send("BranchListRequest", new BranchListRequest(false, name)))
                .getResponse().getBranches().get(0).getBranchId();
    }

    /** An N1 flat for sale, stored by the signed-in owner; finished 1 offers it to the branches. */
    protected long store(int finished, Integer... branchIds) {
        Property property = new Property();
        property.setType(1);
        property.setType2(1);
        property.setOwnership(1);
        property.setPostcode("N1 7ZZ");
        property.setAddress("16 Larkspur Row");
        property.setBuildingType(2);
        property.setBedrooms(2);
        property.setBathrooms(1);
        property.setCondition(Arrays.asList(4));
        property.setFinished(finished);
        // The Integer varargs become the offered list, which is empty when no ids are passed, as
        // for a draft.
        property.setOfferedToAgencies(Arrays.asList(branchIds));
        return after(StorePropertySuccessEvent.class, () -> send("StorePropertyRequest", new StorePropertyRequest(true, property)))
                .getPropertyId();
    }

    /** A picture in the app's Pictures folder, which the photo picker lists; its path as the picker gives it. */
    protected String picture(String name) throws IOException {
        File pictures = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File file = new File(pictures, name);
        // ImageIO writes an 8 by 6 RGB image as a JPEG, which is enough for the picker and the
        // upload to read a real image file.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return "file:///" + file.getAbsolutePath();
    }

    /** The signed-in owner uploads pictures of the property, each with its description. */
    protected void upload(long propertyId, String... namesAndDescriptions) throws IOException {
        List<Image> images = new ArrayList<>();
        // Arguments come in pairs of file name and description, so an odd count makes i + 1 run
        // past the end and throws.
        for (int i = 0; i < namesAndDescriptions.length; i += 2) {
            Image image = new Image(new Photo(0, null, picture(namesAndDescriptions[i]), false));
            image.setDescription(namesAndDescriptions[i + 1]);
            images.add(image);
        }
        after(UploadPropertyImageSuccessEvent.class, () -> send("UploadPropertyImageRequest",
                new UploadPropertyImageRequest(true, images, propertyId)));
    }

    /** The signed-in agent values the property. */
    protected void value(long propertyId, long value) {
        // Both fees are fixed at 1.5 and 2.5 here; only the property and the suggested value vary.
        Valuation valuation = new Valuation(propertyId);
        valuation.setSuggestedValue(value);
        valuation.setSoleAgencyFee(1.5f);
        valuation.setMultyAgencyFee(2.5f);
        after(SubmitValuationSuccessEvent.class, () -> send("SubmitValuationRequest", new SubmitValuationRequest(true, valuation)));
    }
}
