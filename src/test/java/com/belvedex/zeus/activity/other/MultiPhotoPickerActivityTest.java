/*
 * Checks that a photo taken with a camera app joins the gallery photos in the picker, and that
 * picks made before the shot are kept. A stub camera activity is registered for the capture
 * intent. It writes a small JPEG to the output URI it is handed and then finishes. The test ticks
 * a gallery picture, takes a shot, ticks the shot, and reads both back from the picker's result,
 * in the order they were ticked.
 */
package com.belvedex.zeus.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.belvedex.zeus.R;
import com.belvedex.zeus.activity.owner.OwnerHarness;
import com.belvedex.zeus.model.other.Photo;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.util.List;

import javax.imageio.ImageIO;

/** The photo picker: pictures of the gallery and of the app's camera folder. */
public class MultiPhotoPickerActivityTest extends OwnerHarness {

    /** A camera app: it writes a picture where the capture intent asks, then returns. */
    public static class Camera extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The picker chooses the destination; the camera only writes to the URI in
            // EXTRA_OUTPUT, so the file that appears later must have come through that URI.
            Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpg", out);
            } catch (IOException e) {
                // A write failure is rethrown unchecked so the test fails outright rather than
                // going on with an empty file.
                throw new UncheckedIOException(e);
            }
            // RESULT_OK is set before finish() so the picker treats the capture as successful and
            // rescans.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Test
    public void aCameraShotIsSavedThroughTheFileProviderAndListedWithThePicksKept() throws Exception {
        // Storage and camera are granted up front so the picker lists photos and opens the camera
        // without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName(app, Camera.class);
        // The stub activity is registered and given a filter for ACTION_IMAGE_CAPTURE with
        // CATEGORY_DEFAULT, which implicit intents need in order to resolve to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        String hall = picture("hall.jpg");
        // An old modification time keeps the gallery picture older than the shot, so with newest
        // first the shot is row 0 and hall is row 1.
        new File(new URI(hall)).setLastModified(1000);
        MultiPhotoPickerActivity picker = launch(MultiPhotoPickerActivity.class, MultiPhotoPickerActivity.newIntent(app));
        waitUntil(() -> rows(picker, R.id.recycler_photos).size() == 1);
        // Hall is ticked before the camera runs; the assert after the shot checks that this pick
        // survives the list being rebuilt.
        tap(row(picker, R.id.recycler_photos, 0));

        click(picker, R.id.button_camera);
        // The camera screen runs and finishes; back() returns to the picker, which then shows two
        // rows.
        next(Camera.class);
        back();
        waitUntil(() -> rows(picker, R.id.recycler_photos).size() == 2);
        // Newest first: the shot, then the photo ticked before it, still ticked.
        assertTrue(row(picker, R.id.recycler_photos, 1).findViewById(R.id.view_selected).isShown());
        tap(row(picker, R.id.recycler_photos, 0));
        click(picker, R.id.button_done);

        // The result follows the order of ticking (hall first, then the shot), not the
        // newest-first display order.
        List<Photo> photos = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("Photos");
        assertEquals(2, photos.size());
        assertEquals(hall, photos.get(0).getUrl());
        File shot = new File(new URI(photos.get(1).getUrl()));
        // The "zeus_" name prefix and a non-zero length show that the camera's bytes landed in the
        // file the picker created.
        assertTrue(shot.getName().startsWith("zeus_") && shot.length() > 0);
    }
}
