/*
 * Shows one property to its owner. It starts from the Property passed in the launching intent,
 * asks ApiService for a fresh copy, and redraws the text rows and photo strip when a
 * GetPropertySuccessEvent arrives. On failure events it binds the intent copy instead. The onEvent
 * methods receive events only between onStart and onStop, while the activity is registered with
 * the default EventBus. Deletion takes two steps: delete() slides in a confirmation panel, then
 * yes() sends the request and shows a progress overlay that blocks Back until a delete event
 * answers. The edit button stays disabled until bindPropertyDetails has run.
 */
package com.belvedex.zeus.activity.owner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.transition.AutoTransition;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.activity.other.ViewPhotosActivity;
import com.belvedex.zeus.adapter.recycler.PhotosHorizontalRecyclerAdapter;
import com.belvedex.zeus.model.event.DeletePropertyFailureEvent;
import com.belvedex.zeus.model.event.DeletePropertySuccessEvent;
import com.belvedex.zeus.model.event.FailureEvent;
import com.belvedex.zeus.model.event.GetPropertyFailureEvent;
import com.belvedex.zeus.model.event.GetPropertySuccessEvent;
import com.belvedex.zeus.model.other.Image;
import com.belvedex.zeus.model.other.Property;
import com.belvedex.zeus.model.request.DeletePropertyRequest;
import com.belvedex.zeus.model.request.GetPropertyRequest;
import com.belvedex.zeus.retrofit.ApiService;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PropertyProfileActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView titleText;
    Button editButton;
    TextView addressText;
    TextView typeText;
    TextView ownershipText;
    TextView roomsText;
    TextView conditionText;
    TextView sizeText;
    TextView sizeLabelText;
    TextView positionText;
    TextView positionLabelText;
    TextView outsideSpaceText;
    TextView outsideSpaceLabelText;
    TextView notesText;
    TextView notesLabelText;
    RecyclerView photosRecycler;
    Button moreValuationButton;
    ProgressBar progressBar;
    ScrollView scrollView;
    View deletePropertyView;
    View progressView;
    ViewGroup transitionsContainer;
    ConstraintLayout imagePlaceholder;
    RoundedImageView ivPlaceholder;

    private Property property;
    private PhotosHorizontalRecyclerAdapter photosAdapter;

    int violetColor;
    int violetLightColor;

    /**
     * Puts the Property under the "Property" key that loadPropertyFromIntent reads back, so
     * callers must use this method or that exact key.
     */
    public static Intent newIntent(Context context, Property property) {
        Intent intent = new Intent(context, PropertyProfileActivity.class);
        intent.putExtra("Property", property);
        return intent;
    }

    /**
     * Hands the request to ApiService as an intent extra and returns nothing; the screen changes
     * only when one of the onEvent subscribers below runs.
     */
    private void loadProperty(long propertyId) {
        Intent intent = new Intent(this, ApiService.class);
        intent.putExtra("GetPropertyRequest", new GetPropertyRequest(true, propertyId));
        startService(intent);
    }

    private void openSelectAgencies(Property property) {
        startActivity(AddPropertySelectAgenciesActivity.createIntent(this, property, true));
    }

    private void openEditProperty(Property property, boolean edit) {
        startActivity(AddPropertyActivity.createIntent(this, property, edit));
    }

    private void requestDeleteProperty(DeletePropertyRequest deletePropertyRequest) {
        Intent intent = new Intent(this, ApiService.class);
        intent.putExtra("DeletePropertyRequest", deletePropertyRequest);
        startService(intent);
    }

    private void openPhotos(List<Image> imagesList, int imageIndex) {
        startActivity(ViewPhotosActivity.createIntent(this, imagesList, imageIndex));
    }

    /**
     * Stops clicks and greys the button with the light violet, so edit() cannot be triggered
     * against the intent copy before any details have been bound.
     */
    private void disableEditButton() {
        editButton.setClickable(false);
        editButton.setTextColor(violetLightColor);
    }

    private void enableEditButton() {
        editButton.setClickable(true);
        editButton.setTextColor(violetColor);
    }

    /**
     * beginDelayedTransition must come before the visibility change, or the panel would vanish at
     * once instead of sliding down.
     */
    private void hideDeleteView() {
        TransitionManager.beginDelayedTransition(transitionsContainer, new Slide(Gravity.BOTTOM));
        deletePropertyView.setVisibility(View.GONE);
    }


    private void loadPropertyFromIntent() {
        // Keeps the intent copy as the fallback that the failure events bind. If the extra is
        // missing, property is null and onCreate throws when it reads the id.
        property = getIntent().getParcelableExtra("Property");

        disableEditButton();
    }

    private void bindPhotos() {
        // The horizontal strip is filled only when the list is non-null and non-empty; in every
        // other case the placeholder image is shown instead.
        if (property.getImages() != null && property.getImages().size() > 0) {
            photosAdapter = new PhotosHorizontalRecyclerAdapter(this, property.getImages(),
                    view -> {
                        // Reads the tapped Image from the view tag and opens the viewer on the
                        // full list, starting at the index Property reports for that image.
                        Image image = (Image) view.getTag();
                        int imageIndex = property.indexOfImageByAltKey(image);
                        openPhotos(property.getImages(), imageIndex);
                    }, false);
            photosRecycler.setAdapter(photosAdapter);
        } else {
            imagePlaceholder.setVisibility(View.VISIBLE);
            ivPlaceholder.setImageResource(R.drawable.thumbnail_image_placeholder);
        }
    }

    private void bindPropertyDetails() {
        titleText.setText(property.getDisplayName());
        // A null address or postcode is printed as the text "null" by string concatenation.
        addressText.setText(property.getAddress() + ", " + property.getPostcode());

        //  Type
        try {
            // If describing the type throws StringIndexOutOfBoundsException, the exception is
            // swallowed and typeText keeps whatever text it already held.
            typeText.setText(property.describeListingType(this));
        } catch (StringIndexOutOfBoundsException e) {
        }

        ownershipText.setText(property.describeSaleOrRental(this));
        roomsText.setText(property.describeRooms(this));
        conditionText.setText(property.describeCondition(this));

        //  Size
        sizeText.setText(property.describeSize(this));
        // Each optional row follows one rule: empty text hides both the value and its label, and
        // non-empty text shows both. Both branches set visibility, so a rebind after new data can
        // reveal a row that was hidden earlier.
        if (sizeText.getText().toString().isEmpty()) {
            sizeText.setVisibility(View.GONE);
            sizeLabelText.setVisibility(View.GONE);
        } else {
            sizeText.setVisibility(View.VISIBLE);
            sizeLabelText.setVisibility(View.VISIBLE);
        }

        //  Position
        positionText.setText(property.describePosition(this));
        if (positionText.getText().toString().isEmpty()) {
            positionText.setVisibility(View.GONE);
            positionLabelText.setVisibility(View.GONE);
        } else {
            positionText.setVisibility(View.VISIBLE);
            positionLabelText.setVisibility(View.VISIBLE);
        }

        //  Outside space
        outsideSpaceText.setText(property.describeOutsideSpace(this));
        if (outsideSpaceText.getText().toString().isEmpty()) {
            outsideSpaceText.setVisibility(View.GONE);
            outsideSpaceLabelText.setVisibility(View.GONE);
        } else {
            outsideSpaceText.setVisibility(View.VISIBLE);
            outsideSpaceLabelText.setVisibility(View.VISIBLE);
        }

        //  Notes
        notesText.setText(property.getNotesOrEmpty());
        if (notesText.getText().toString().isEmpty()) {
            notesText.setVisibility(View.GONE);
            notesLabelText.setVisibility(View.GONE);
        } else {
            notesText.setVisibility(View.VISIBLE);
            notesLabelText.setVisibility(View.VISIBLE);
        }

        // This is the only place the edit button becomes clickable, so both the success and the
        // failure paths enable it.
        enableEditButton();

        // The valuation button is visible only when getFinished() is exactly 1; any other value, 0
        // or 2 for example, hides it.
        moreValuationButton.setVisibility((property.getFinished() == 1) ? View.VISIBLE : View.GONE);
    }


    private void setupToolbar() {
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setTitle("");
    }

    private void scrollToTop() {
        // Posting defers the scroll to a later turn of this thread's message queue rather than
        // running it inside the transition callback.
        new Handler().post(() -> scrollView.smoothScrollTo(0, 0));
    }

    private void showDeleteView() {
        TransitionManager.beginDelayedTransition(transitionsContainer, new Slide(Gravity.BOTTOM));
        deletePropertyView.setVisibility(View.VISIBLE);
    }

    private void navigateHome() {
        startActivity(HomeActivity.createIntent(this));
    }

    public void close() {
        hideDeleteView();
    }

    public void delete() {
        showDeleteView();
    }

    public void edit() {
        // The finished flag doubles as the edit flag passed to AddPropertyActivity: 1 gives true,
        // and any other value gives false.
        openEditProperty(property, property.getFinished() == 1);
    }

    public void getMoreValuations() {
        openSelectAgencies(property);
    }

    public void yes() {
        // Closes the confirmation, then shows the overlay that onBackPressed treats as busy. Only
        // DeletePropertyFailureEvent or FailureEvent hide the overlay again; a success event moves
        // to HomeActivity.
        requestDeleteProperty(new DeletePropertyRequest(true, property.getPropertyId()));

        hideDeleteView();

        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open confirmation panel. It is ignored while the progress overlay
        // is visible, and only otherwise performs the normal back action.
        if (deletePropertyView.getVisibility() == View.VISIBLE) hideDeleteView();
        else if (progressView.getVisibility() != View.VISIBLE) super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_owner_property_profile);

        // Must follow setContentView and precede every other call here, because it creates
        // PropertyProfileActivity_ViewBinding, which fills all the view fields and colour ints
        // this class reads.
        ButterKnife.bind(this);

        setupToolbar();

        loadPropertyFromIntent();

        // Requests a fresh copy using the id from the intent copy.
        loadProperty(property.getPropertyId());
    }

    @Subscribe
    public void onEvent(DeletePropertyFailureEvent event) {
        progressView.setVisibility(View.GONE);
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onEvent(DeletePropertySuccessEvent event) {
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();

        // Starts HomeActivity without finishing this activity.
        navigateHome();
    }

    @Subscribe
    public void onEvent(FailureEvent event) {
        // A generic failure may answer either request. It therefore hides both the delete overlay
        // and the load progress bar, and binds the intent copy so the screen can still be used.
        bindPropertyDetails();

        progressView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        Toast.makeText(this, R.string.toast_failure, Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onEvent(GetPropertyFailureEvent event) {
        // Falls back to the intent copy. bindPhotos is not called on this path.
        bindPropertyDetails();

        progressBar.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onEvent(GetPropertySuccessEvent event) {
        Property property = event.getProperty();
        // Before it replaces the current Property, the fetched one takes that object's property
        // id, valuation id and valuation count, so later edit, delete and valuation calls use
        // those values.
        property.setPropertyId(this.property.getPropertyId());
        property.setValuationId(this.property.getValuationId());
        property.setValuationCount(this.property.getValuationCount());

        this.property = property;

        bindPropertyDetails();
        bindPhotos();

        // Animates the changes just bound and scrolls to the top only when the transition ends;
        // the other listener callbacks do nothing.
        TransitionManager.beginDelayedTransition(transitionsContainer, new AutoTransition()
                .addListener(new Transition.TransitionListener() {
                    @Override
                    public void onTransitionStart(Transition transition) {
                    }

                    @Override
                    public void onTransitionEnd(Transition transition) {
                        scrollToTop();
                    }

                    @Override
                    public void onTransitionCancel(Transition transition) {
                    }

                    @Override
                    public void onTransitionPause(Transition transition) {
                    }

                    @Override
                    public void onTransitionResume(Transition transition) {
                    }
                }));

        progressBar.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow finishes the screen; super is still called and its result returned.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means events posted while the
        // activity is stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

}
