/*
 * Lets an owner build and edit the photo list of a Property during the add-property workflow. The
 * Property arrives as a fragment argument. Its image list is shared directly with the grid
 * adapter, so each add, remove or detail change edits that list and then refreshes the adapter.
 * Photos come from a picker activity that opens after a storage permission check. Removals and
 * detail saves also arrive as EventBus events, which are received only between onStart and onStop.
 * The fragment reports upload state through complete or incomplete events, and next() passes the
 * Property on in a continue event.
 */
package com.belvedex.zeus.fragment.owner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.activity.other.MultiPhotoPickerActivity;
import com.belvedex.zeus.adapter.recycler.UploadPhotosRecyclerAdapter;
import com.belvedex.zeus.model.event.AddPropertyContinueEvent;
import com.belvedex.zeus.model.event.AddPropertyUploadsCompleteEvent;
import com.belvedex.zeus.model.event.AddPropertyUploadsIncompleteEvent;
import com.belvedex.zeus.model.event.RemovePhotoEvent;
import com.belvedex.zeus.model.event.SavePhotoDetailsEvent;
import com.belvedex.zeus.model.event.ShowPhotoDetailsEvent;
import com.belvedex.zeus.model.other.Image;
import com.belvedex.zeus.model.other.Photo;
import com.belvedex.zeus.model.other.Property;
import com.belvedex.zeus.utils.Utils;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddPropertyUploadsFragment extends Fragment {

    RecyclerView uploadPhotosRecycler;

    Button continueButton;

    ViewGroup transitionsContainer;

    private UploadPhotosRecyclerAdapter photosAdapter;

    private Property property;

    /**
     * Collects removed images whose id is nonzero; next() attaches this list to the property as
     * its extra images.
     */
    private List<Image> removedImages = new ArrayList<>();

    public AddPropertyUploadsFragment() {
    }

    /**
     * Constructs a new instance of AddPropertyUploadsFragment where a property details are passed from the Add Property Workflow.
     *
     * @return A new instance of fragment {@link AddPropertyUploadsFragment}.
     */
    public static AddPropertyUploadsFragment newInstance(Property property) {
        AddPropertyUploadsFragment fragment = new AddPropertyUploadsFragment();
        Bundle bundle = new Bundle();
        // The key "Property" must match the one read back in onCreate(), or the property field
        // stays null.
        bundle.putParcelable("Property", property);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_owner_add_property_uploads, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // result of the photo picker started in pickPhotos()
            case 187: {
                // A cancelled picker leaves the image list unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    // Each picked Photo is wrapped in an Image, and addImage skips paths already
                    // listed, so picking the same file twice adds it once.
                    List<Photo> photos = data.getParcelableArrayListExtra("Photos");
                    if (photos != null && !photos.isEmpty()) {
                        for (Photo photo : photos) {
                            addImage(new Image(photo));
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views and onCreate has read the property, and
        // initRecycler needs both.
        initRecycler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was created without arguments, since getArguments() is then null;
        // newInstance is the path that sets them.
        property = getArguments().getParcelable("Property");
    }

    private void addImage(Image image) {
        // Paths are compared ignoring case, so "A.jpg" and "a.jpg" count as one image and the
        // second is dropped.
        for (Image i : property.getImages()) {
            if (i.getPath().equalsIgnoreCase(image.getPath()))
                return;
        }

        property.getImages().add(image);
        photosAdapter.notifyDataSetChanged();
        // Right after an add the list holds at least one image, so the button reads Continue and
        // the complete event is posted.
        if (property.getImages().size() >= 1) {
            continueButton.setText("Continue");

            enableContinueButton();

            EventBus.getDefault().post(new AddPropertyUploadsCompleteEvent());
        } else {
            continueButton.setText("Skip");
        }
    }

    private void removeImage(Image image) {
        // The fade starts before the list changes so that the removal of the item is animated.
        TransitionManager.beginDelayedTransition(transitionsContainer, new Fade(Fade.OUT));
        property.getImages().remove(image);
        // Only images with a nonzero id are kept for next(); an image with id 0 leaves the list
        // and is not recorded.
        if (image.getId() != 0)
            removedImages.add(image);
        photosAdapter.notifyDataSetChanged();
        // When the last image goes, the button stays enabled but reads Skip, and the incomplete
        // event tells the workflow.
        if (property.getImages().size() < 1) {
            continueButton.setText("Skip");

            enableContinueButton();

            EventBus.getDefault().post(new AddPropertyUploadsIncompleteEvent());
        } else {
            continueButton.setText("Continue");
            enableContinueButton();
        }
    }

    private void enableContinueButton() {
        continueButton.setBackgroundResource(R.drawable.bg_button_yellow);
        continueButton.setClickable(true);
    }

    private void initRecycler() {
        // A property with no image list gets an empty one here, so later adds and the adapter work
        // on the same list.
        if (property.getImages() == null)
            property.setImages(new ArrayList<>());
        // The adapter holds the property's own list, so the notifyDataSetChanged calls elsewhere
        // are what refresh the grid. The three listeners open the picker, remove an image, and
        // post ShowPhotoDetailsEvent; the last two take the Image from the clicked view's tag.
        photosAdapter = new UploadPhotosRecyclerAdapter(getContext(),
                property.getImages(),
                view -> pickPhotos(),
                view -> removeImage((Image) view.getTag()),
                view -> EventBus.getDefault().post(new ShowPhotoDetailsEvent((Image) view.getTag())));

        uploadPhotosRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        uploadPhotosRecycler.setAdapter(photosAdapter);

        // Sets the starting button state from the images already present. One or more gives
        // Continue and the complete event, none gives Skip and the incomplete event, and the
        // button is enabled in both cases.
        if (property.getImages().size() >= 1) {
            continueButton.setText("Continue");

            enableContinueButton();

            EventBus.getDefault().post(new AddPropertyUploadsCompleteEvent());
        } else {
            continueButton.setText("Skip");

            enableContinueButton();

            EventBus.getDefault().post(new AddPropertyUploadsIncompleteEvent());
        }
    }

    private void pickPhotos() {
        // Asks for read and write storage permission together. The picker opens only when both are
        // granted; otherwise a denied notice is shown.
        Dexter.withActivity(getActivity())
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            // Code 187 must equal the case in onActivityResult, or the picked
                            // photos are never added.
                            AddPropertyUploadsFragment.this.startActivityForResult(MultiPhotoPickerActivity.newIntent(getContext()), 187);
                        } else {
                            Utils.showPermissionsDenied(getContext());
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues the request at once instead of showing a rationale first.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    public void next() {
        // Both branches set the removed images and post the continue event, and with two or fewer
        // images the activity's back action also runs. For example, three images only post the
        // event, while two also go back.
        if (property.getImages() != null
                && property.getImages().size() > 2) {
            property.setExtraImages(removedImages);
            EventBus.getDefault().post(new AddPropertyContinueEvent(this, property));
        } else {
            property.setExtraImages(removedImages);
            EventBus.getDefault().post(new AddPropertyContinueEvent(this, property));
            getActivity().onBackPressed();
        }

    }

    @Subscribe
    public void onEvent(RemovePhotoEvent event) {
        removeImage(event.getImage());
    }

    @Subscribe
    public void onEvent(SavePhotoDetailsEvent event) {
        // A save that marks its image as cover sets cover 1 on the image with the matching path
        // and 0 on every other, leaving a single cover. A non-cover save changes only the matched
        // image's description.
        for (Image image : property.getImages()) {
            if (image.getPath().equalsIgnoreCase(event.getImage().getPath())) {
                if (event.getImage().isCover())
                    image.setCover(1);
                image.setDescription(event.getImage().getDescription());
            } else {
                if (event.getImage().isCover()) {
                    image.setCover(0);
                }
            }
        }

        // The adapter stays null until initRecycler has run, so the refresh is skipped if this
        // event arrives earlier.
        if (photosAdapter != null)
            photosAdapter.notifyDataSetChanged();
    }
}
