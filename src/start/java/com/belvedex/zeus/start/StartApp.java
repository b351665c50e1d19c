/*
 * Runs as a single JUnit test under Robolectric. It starts the local backend when the class loads
 * and points the app at it through the system property, then launches the activity that the
 * package manager resolves. It prints the text on screen, saves a PNG of the window and stops the
 * backend. The static order matters: the property must be set before the Application reads it.
 */
package com.belvedex.zeus.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import standin.Backend;

/**
 * The README's start command: starts the app as Android would, under Robolectric, with the
 * stand-in backend running on this machine. The Application that the manifest names is created,
 * the MAIN/LAUNCHER activity is resolved through the package manager and started; its visible text
 * is printed and a screenshot is saved to target/screenshots/start.png (drawn where Robolectric's
 * native graphics run: -Drobolectric.graphicsMode=NATIVE).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Started when the class loads, before the runner builds the Application, so the URL below is
     * ready in time.
     */
    private static final Backend backend = Backend.start();

    static {
        System.setProperty("zeus.api.url", backend.url());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + ", backend at " + backend.url());
        // Resolved from the manifest's MAIN/LAUNCHER entry, so this test names no activity class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String name = launch.getComponent().getClassName();
        // setup() takes the activity through create, start, resume and visible, so the window has
        // its views laid out.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch)
                .setup().get();
        // Runs the main-looper tasks still waiting, such as posted layout or data callbacks,
        // before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Launcher activity: " + name);

        View root = activity.getWindow().getDecorView().getRootView();
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("Visible text:\n" + text);

        // Sized from the root's measured width and height, so it depends on the layout done above.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Written under basedir when the build passes that property, otherwise under the working
        // directory.
        File out = new File(System.getProperty("basedir", "."), "target/screenshots/start.png");
        out.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
        // Stopped only after the screenshot is written, since the app may still call the backend
        // up to that point.
        backend.stop();
    }

    /**
     * Walks the tree depth first, in child order, so the lines come out in layout order.
     */
    private static void collectText(View view, StringBuilder text) {
        // A view that is not VISIBLE is skipped with all its children, even if they are themselves
        // visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field shows its hint instead, as the user would see it; a view with neither
            // adds no line.
            CharSequence shown = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (shown != null && shown.length() > 0) {
                text.append("  ").append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), text);
            }
        }
    }
}
