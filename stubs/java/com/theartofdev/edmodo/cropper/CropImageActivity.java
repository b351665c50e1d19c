/*
 * Part of the stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper), not served by
 * the registry: the crop step. It shows nothing. It decodes the image at the Intent's data Uri,
 * writes it as a JPEG into the cache dir and returns RESULT_OK with a CropResult holding the
 * file's Uri. The callers ask for no aspect ratio, so the image is kept whole. An image that
 * cannot be read ends the crop as cancelled.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                File file = File.createTempFile("cropped", ".jpg", getCacheDir());
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                CropImageView.CropResult result = new CropImageView.CropResult(Uri.fromFile(file));
                setResult(RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result));
            }
        } catch (IOException e) {
            // A read or write failure also ends as cancelled here, while the library returns its
            // error result code with the exception in the result.
            e.printStackTrace();
        }
        finish();
    }
}
