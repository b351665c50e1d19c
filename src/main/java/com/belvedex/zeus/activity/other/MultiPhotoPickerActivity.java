/*
 * Lets the user pick several images from the device gallery and from the app's own pictures
 * folder, or take a new photo, and returns the picked ones to the caller. onResume runs
 * loadPhotos, which builds the list on an IO thread from MediaStore rows and from non-empty files
 * in the app folder. It then swaps the result into the list the grid adapter shares. Ticking a
 * tile adds or removes its Photo in selectedPhotos, and the camera button asks for permissions
 * before launching a capture into a new file in that same folder. done returns selectedPhotos as a
 * parcelable list under the key "Photos".
 */
package com.belvedex.zeus.activity.other;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.adapter.recycler.MultiPhotoPickerRecyclerAdapter;
import com.belvedex.zeus.model.other.ImageFile;
import com.belvedex.zeus.model.other.Photo;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MultiPhotoPickerActivity extends AppCompatActivity {


    Toolbar toolbar;
    RecyclerView photosRecycler;

    /**
     * Backing list handed to the adapter in initRecycler; loadPhotos clears and refills it in
     * place so the adapter keeps seeing the same object.
     */
    private List<Photo> photos = new ArrayList<>();
    /**
     * Photos ticked by the user, in the order they were ticked; it outlives reloads and is what
     * done returns.
     */
    private List<Photo> selectedPhotos = new ArrayList<>();
    private MultiPhotoPickerRecyclerAdapter adapter;
    /**
     * Holds each pending load so onDestroy can cancel it; a new load is added on every onResume.
     */
    private CompositeDisposable loads = new CompositeDisposable();


    public static Intent newIntent(Context context) {
        return new Intent(context, MultiPhotoPickerActivity.class);
    }

    /**
     * File.createTempFile puts generated characters between the prefix and .jpg, so two captures
     * in the same second still get distinct names. The file goes to the app-specific pictures
     * folder that loadPhotos also scans, which is how a new capture shows up in the grid.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String imageFileName = "zeus_" + timeStamp;
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        return image;
    }

    private void loadPhotos() {
        // Runs on an IO thread via subscribeOn; any exception from the query is printed and
        // swallowed, so the gallery part may be partial or empty while the app-folder part still
        // loads.
        loads.add(Observable.fromCallable(() -> {
            List<Photo> photos = new ArrayList<>();
            Cursor cursor = null;
            try {
                String[] projection = new String[]{
                        MediaStore.Images.ImageColumns._ID,
                        MediaStore.Images.ImageColumns.DATA,
                        MediaStore.Images.ImageColumns.DATE_ADDED,
                        MediaStore.Images.ImageColumns.WIDTH,
                        MediaStore.Images.ImageColumns.HEIGHT
                };

                // Sorted by DATE_ADDED descending, so the newest gallery images come first.
                cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection, null, null,
                        MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH));
                    int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT));
                    String path = "file:///" + cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                    Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));

                    // The last argument is true for portrait images, where height exceeds width;
                    // square images count as not portrait.
                    photos.add(new Photo(id, uri, path, height > width));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }

            // Load from app images directory
            File imagesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (imagesDir.exists()) {
                File[] files = imagesDir.listFiles();
                if (files != null && files.length > 0) {
                    List<ImageFile> imageFiles = new ArrayList<>();
                    for (File file : files) {
                        // Zero-length files are skipped, such as a capture file created by
                        // createImageFile that the camera never wrote to.
                        if (file.length() > 0) {
                            imageFiles.add(new ImageFile(file));
                        }
                    }
                    // Sorted by ImageFile's own ordering before insertion.
                    Collections.sort(imageFiles);
                    for (ImageFile imageFile : imageFiles) {
                        Uri fileUri = FileProvider.getUriForFile(this, "com.belvedex.zeus.fileprovider", imageFile.getFile());

                        // Each file is inserted at index 0, so the app files end up ahead of the
                        // gallery photos in reverse of the sorted order: sorted a, b, c gives c,
                        // b, a, then the gallery. These entries carry id 0 and are never flagged
                        // portrait.
                        photos.add(0, new Photo(0, fileUri, "file:///" + imageFile.getFile().getAbsolutePath(), false));
                    }
                }
            }

            return photos;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(photos -> {
                    // A photo already ticked keeps its place in selectedPhotos, so the reloaded
                    // list shows that same object, ticked.
                    for (int i = 0; i < photos.size(); i++) {
                        for (Photo selected : selectedPhotos) {
                            if (selected.getUrl().equals(photos.get(i).getUrl())) {
                                photos.set(i, selected);
                            }
                        }
                    }
                    // Mutated in place rather than reassigned because the adapter was built with
                    // this list.
                    this.photos.clear();
                    this.photos.addAll(photos);
                    adapter.notifyDataSetChanged();
                }, error -> {
                    // Reached only for errors raised outside the try block around the query, since
                    // errors inside it are caught there.
                    Toast.makeText(this, R.string.toast_problem_loading_photos_from_gallery, Toast.LENGTH_LONG).show();
                }));
    }

    private void initRecycler() {
        // The tile's Photo is read from the clicked view's tag, and its isSelected state at that
        // moment decides whether it is added to or removed from selectedPhotos.
        adapter = new MultiPhotoPickerRecyclerAdapter(this, this.photos, v -> {
            Photo photo = (Photo) v.getTag();

            if (photo.isSelected()) {
                selectedPhotos.add(photo);
            } else {
                selectedPhotos.remove(photo);
            }
        });

        photosRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        photosRecycler.setAdapter(adapter);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white);
        getSupportActionBar().setTitle("");
    }

    private void takePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // If no app can handle the capture intent, nothing happens and no message is shown.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile;
            try {
                photoFile = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.toast_take_image_error, Toast.LENGTH_SHORT).show();

                return;
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The camera writes into the file through a content URI from the FileProvider
                // authority; the request code 333 tags this request.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.belvedex.zeus.fileprovider", photoFile));
                startActivityForResult(takePictureIntent, 333);
            }
        }
    }

    /**
     * Dexter asks for the storage and camera permissions together; takePicture runs only when all
     * three are granted, and a denial does nothing.
     */
    public void camera() {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues the request without showing any rationale.
                        token.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            takePicture();
                        }
                    }
                }).check();
    }

    public void done() {
        Intent resultIntent = new Intent();
        // The cast holds because selectedPhotos is created as an ArrayList; Photo must be
        // Parcelable for this extra.
        resultIntent.putParcelableArrayListExtra("Photos", (ArrayList<Photo>) selectedPhotos);
        setResult(RESULT_OK, resultIntent);

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_photo_picker);
        // Binding must come first because setupToolbar and initRecycler use the bound toolbar and
        // recycler.
        ButterKnife.bind(this);

        setupToolbar();
        // The adapter is created here, before the first loadPhotos from onResume calls
        // notifyDataSetChanged on it.
        initRecycler();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Leaving via the up button sets no result, so the caller receives RESULT_CANCELED.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on each resume, which also picks up a photo just taken with the camera.
        loadPhotos();
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels any load still running so its callback never touches this finished
        // activity.
        loads.dispose();
        super.onDestroy();
    }
}
