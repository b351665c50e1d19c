/*
 * Stand-in for CropImage of Android-Image-Cropper (com.theartofdev.edmodo.cropper), not served by
 * the registry. Picking goes through the system's image picker (request code 200); cropping goes
 * through CropImageActivity (request code 203), whose result getActivityResult reads.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {

    static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private CropImage() {
    }

    public static void startPickImageActivity(Activity activity) {
        // Only document and gallery pickers are offered here, while the library's chooser also
        // lists camera apps.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    /** The picked image's Uri, or null when the picker gave none. */
    public static Uri getPickImageResultUri(Context context, Intent data) {
        // Null data gives null here, while the library returns the camera capture file's Uri in
        // that case.
        return data != null ? data.getData() : null;
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The crop's result, or null when the crop returned none (cancelled). */
    public static CropImageView.CropResult getActivityResult(Intent data) {
        return data != null ? data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT) : null;
    }

    public static final class ActivityBuilder {

        private final Uri source;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class).setData(source);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
