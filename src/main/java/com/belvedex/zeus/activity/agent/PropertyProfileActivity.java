/*
 * Shows one property to an agent. The Property passed in the launching intent is drawn first with
 * its valuation controls. A fetch is then started through ApiService, and the screen is completed
 * when the result comes back over EventBus. The success handler swaps in the fetched Property,
 * keeps the valuation id and details flag from the intent copy, stores the Valuation, and binds
 * text and photos inside an animated transition. The property and valuation fields are shared by
 * every handler and click action, so edit, contactOwner and delete act on whatever the last event
 * left there. Events reach the handlers only between onStart and onStop, while the activity is
 * registered on the default bus.
 */
package com.belvedex.zeus.activity.agent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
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
import com.belvedex.zeus.model.event.DeleteValuationFailureEvent;
import com.belvedex.zeus.model.event.DeleteValuationSuccessEvent;
import com.belvedex.zeus.model.event.FailureEvent;
import com.belvedex.zeus.model.event.GetPropertyFailureEvent;
import com.belvedex.zeus.model.event.GetPropertySuccessEvent;
import com.belvedex.zeus.model.other.Image;
import com.belvedex.zeus.model.other.Property;
import com.belvedex.zeus.model.other.Valuation;
import com.belvedex.zeus.model.request.DeleteValuationRequest;
import com.belvedex.zeus.model.request.GetPropertyRequest;
import com.belvedex.zeus.retrofit.ApiService;
import com.belvedex.zeus.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PropertyProfileActivity extends AppCompatActivity {

    Button editButton;
    Button deleteButton;
    Button provideValuationButton;
    ConstraintLayout imagePlaceholder;
    TextView titleText;
    TextView addressText;
    RoundedImageView ivPlaceholder;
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
    Toolbar toolbar;
    ProgressBar progressBar;
    ScrollView scrollView;
    ConstraintLayout valuationLayout;
    TextView valuedText;
    TextView contactDetailsText;
    TextView contactNameText;
    TextView contactEmailText;
    TextView contactMobileText;
    ViewGroup transitionsContainer;
    View contactAreaView;
    View progressView;

    int violetColor;
    int violetLightColor;

    private Property property;
    private Valuation valuation;

    private PhotosHorizontalRecyclerAdapter photosAdapter;

    /**
     * The Property goes under the "Property" key, which readPropertyFromIntent reads back with
     * getParcelableExtra, so both sides must use the same key.
     */
    public static Intent newIntent(Context context, Property property) {
        Intent intent = new Intent(context, PropertyProfileActivity.class);
        intent.putExtra("Property", property);
        return intent;
    }

    /**
     * Nothing is returned here. The screen stays in its loading state, with the progress bar up
     * and the scroll view waiting, until one of the onEvent handlers below runs.
     */
    private void requestProperty(long propertyId) {
        Intent intent = new Intent(this, ApiService.class);
        intent.putExtra("GetAgentPropertyRequest", new GetPropertyRequest(true, propertyId));
        startService(intent);
    }

    /**
     * edit passes the fetched valuation and provideValuation passes a fresh one, both under the
     * "Property" and "Valuation" extra keys.
     */
    private void openValuation(Property property, Valuation valuation) {
        Intent intent = new Intent(this, ValuationActivity.class);
        intent.putExtra("Property", property);
        intent.putExtra("Valuation", valuation);
        startActivity(intent);
    }

    /**
     * delete shows progressView right after this call, and the DeleteValuation and FailureEvent
     * handlers are the places that hide it again.
     */
    private void requestDeleteValuation(DeleteValuationRequest request) {
        Intent intent = new Intent(this, ApiService.class);
        intent.putExtra("DeleteValuationRequest", request);
        startService(intent);
    }

    private void openPhotos(List<Image> images, int position) {
        startActivity(ViewPhotosActivity.createIntent(this, images, position));
    }

    /**
     * Edit stays visible but inert: setClickable(false) blocks taps and the lighter violet shows
     * it is off. enableEditButton reverses both.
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
     * Must run before bindValuationViews and requestProperty in onCreate, because both dereference
     * property.
     */
    private void readPropertyFromIntent() {
        property = getIntent().getParcelableExtra("Property");
    }

    /**
     * With at least one image, the placeholder is hidden and the recycler gets an adapter. With a
     * null or empty list, the placeholder drawable is shown and no adapter is set.
     */
    private void bindPhotos() {
        if(property.getImages() != null && property.getImages().size() > 0) {

            imagePlaceholder.setVisibility(View.GONE);

            // The tapped view's tag must hold its Image. The gallery opens at that image's index,
            // found by alt key in the property's image list as it stands at tap time.
            photosAdapter = new PhotosHorizontalRecyclerAdapter(this, property.getImages(), view -> {
                openPhotos(property.getImages(), property.indexOfImageByAltKey((Image) view.getTag()));
            }, false);

            photosRecycler.setAdapter(photosAdapter);

        } else {
            imagePlaceholder.setVisibility(View.VISIBLE);
            ivPlaceholder.setImageResource(R.drawable.thumbnail_image_placeholder);
        }
    }

    /**
     * Each optional row hides its label with its value when the text is empty, so no bare label is
     * left. Edit becomes clickable here once the fetch has brought the valuation, so it stays inert
     * until then.
     */
    private void bindPropertyViews() {
        // The title is the postcode alone, while the address line appends it: address A and
        // postcode P give "A, P".
        titleText.setText(property.getPostcode());
        addressText.setText(property.getAddress() + ", " + property.getPostcode());
        typeText.setText(property.describeListingType(this));
        ownershipText.setText(property.describeSaleOrRental(this));
        roomsText.setText(property.describeRooms(this));
        conditionText.setText(property.describeCondition(this));
        sizeText.setText(property.describeSize(this));
        if(sizeText.getText().toString().isEmpty()) {
            sizeText.setVisibility(View.GONE);
            sizeLabelText.setVisibility(View.GONE);
        } else {
            sizeText.setVisibility(View.VISIBLE);
            sizeLabelText.setVisibility(View.VISIBLE);
        }
        positionText.setText(property.describePosition(this));
        if(positionText.getText().toString().isEmpty()) {
            positionText.setVisibility(View.GONE);
            positionLabelText.setVisibility(View.GONE);
        } else {
            positionText.setVisibility(View.VISIBLE);
            positionLabelText.setVisibility(View.VISIBLE);
        }
        outsideSpaceText.setText(property.describeOutsideSpace(this));
        if(outsideSpaceText.getText().toString().isEmpty()) {
            outsideSpaceText.setVisibility(View.GONE);
            outsideSpaceLabelText.setVisibility(View.GONE);
        } else {
            outsideSpaceText.setVisibility(View.VISIBLE);
            outsideSpaceLabelText.setVisibility(View.VISIBLE);
        }
        notesText.setText(property.getNotesOrEmpty());
        if(notesText.getText().toString().isEmpty()) {
            notesText.setVisibility(View.GONE);
            notesLabelText.setVisibility(View.GONE);
        } else {
            notesText.setVisibility(View.VISIBLE);
            notesLabelText.setVisibility(View.VISIBLE);
        }

        // Only a flag of exactly 1 shows the owner's details, taken from valuation. Any other
        // value, or no valuation because the fetch failed, shows contactDetailsText and hides the
        // tappable contact area.
        if(property.getDetailsReceived() == 1 && valuation != null) {
            contactDetailsText.setVisibility(View.GONE);
            contactNameText.setVisibility(View.VISIBLE);
            contactNameText.setText(valuation.getOwnerName());
            contactEmailText.setVisibility(View.VISIBLE);
            contactEmailText.setText(valuation.getOwnerEmail());
            contactMobileText.setVisibility(View.VISIBLE);
            contactMobileText.setText(valuation.getOwnerMobileNumber());
            contactAreaView.setVisibility(View.VISIBLE);
        } else {
            contactDetailsText.setVisibility(View.VISIBLE);
            contactNameText.setVisibility(View.GONE);
            contactEmailText.setVisibility(View.GONE);
            contactMobileText.setVisibility(View.GONE);
            contactAreaView.setVisibility(View.GONE);
        }

        // Editing needs the fetched valuation, so after a failed fetch Edit stays inert.
        if(valuation != null) {
            enableEditButton();
        }
    }

    /**
     * The empty title leaves only the back arrow, whose tap arrives in onOptionsItemSelected as
     * android.R.id.home.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setTitle("");
    }

    /**
     * A valuation id of 0 means no valuation: Edit and Delete become INVISIBLE, keeping their
     * space, and the provide button shows. Otherwise the amount is set on valuedText but kept
     * invisible until a successful fetch. In both branches Edit ends unclickable, and only
     * bindPropertyViews can enable it.
     */
    private void bindValuationViews() {
        if(property.getValuationId() != 0) {
            editButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            valuationLayout.setVisibility(View.VISIBLE);
            provideValuationButton.setVisibility(View.INVISIBLE);
            valuedText.setText(property.describeValueAmount(this));
            valuedText.setVisibility(View.INVISIBLE);
        } else {
            editButton.setVisibility(View.INVISIBLE);
            deleteButton.setVisibility(View.INVISIBLE);
            valuationLayout.setVisibility(View.GONE);
            provideValuationButton.setVisibility(View.VISIBLE);
        }
        disableEditButton();
    }

    /**
     * Posting defers the scroll to a later message on the main thread, after the current layout
     * work, so it acts on the settled layout.
     */
    private void scrollToTop() {
        new Handler().post(() -> scrollView.smoothScrollTo(0, 0));
    }

    private void openHome() {
        startActivity(HomeActivity.newIntent(this, false));
    }

    /**
     * The two items are in fixed order, email then call. Index 0 sends email and any other index
     * dials. valuation is read without a null check, and bindPropertyViews shows the tappable area
     * only when valuation is non-null.
     */
    public void contactOwner() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_connect_owner);
        builder.setItems(
                new CharSequence[] { getString(R.string.text_email_link, valuation.getOwnerEmail()), getString(R.string.text_call_link, valuation.getOwnerMobileNumber()) },
                (dialog, which) -> {
                    if(which == 0)
                        Utils.sendEmail(this, valuation.getOwnerEmail());
                    else
                        Utils.dial(this, valuation.getOwnerMobileNumber());
                });
        builder.create().show();
    }

    /**
     * The request is sent only from the Yes button. Cancel has no listener and just dismisses the
     * dialog. Showing progressView right after sending also blocks Back until a result handler
     * hides it.
     */
    public void delete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.dialog_delete_valuation);
        builder.setPositiveButton(R.string.button_yes, (dialog, which) -> {
            requestDeleteValuation(new DeleteValuationRequest(true, property.getValuationId()));
            progressView.setVisibility(View.VISIBLE);
        });
        builder.setNegativeButton(R.string.button_cancel, null);
        builder.create().show();
    }

    public void edit() {
        openValuation(property, valuation);
    }

    @Override
    public void onBackPressed() {
        // Back is blocked while a request is in progress
        if(progressView.getVisibility() != View.VISIBLE)
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. ButterKnife.bind fills the view fields that setupToolbar and
        // bindValuationViews touch, and property must be read before it is bound or its id
        // requested.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_property_profile);

        ButterKnife.bind(this);

        setupToolbar();
        readPropertyFromIntent();
        bindValuationViews();

        requestProperty(property.getPropertyId());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar arrow finishes the activity, but the item is still passed on to the
        // superclass.
        if(item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Unregistering in onStop means results posted while the activity is stopped do not reach
        // these handlers.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(GetPropertySuccessEvent event) {
        // Example: if the intent's property has valuation id 42 and flag 1, the fetched copy is
        // given 42 and 1. The buttons bound in onCreate and the contact rule then agree with the
        // stored property.
        Property property = event.getProperty();
        // Carry over the valuation id and details flag from the property passed in
        property.setValuationId(this.property.getValuationId());
        property.setDetailsReceived(this.property.getDetailsReceived());
        this.property = property;
        valuation = event.getValuation();
        // The transition must begin before the view changes so that they are animated. When the
        // animation ends, the page scrolls back to the top.
        TransitionManager.beginDelayedTransition(transitionsContainer,
                new AutoTransition().addListener(new Transition.TransitionListener() {
                    @Override public void onTransitionStart(Transition transition) { }
                    @Override public void onTransitionEnd(Transition transition) {
                        scrollToTop();
                    }
                    @Override public void onTransitionCancel(Transition transition) { }
                    @Override public void onTransitionPause(Transition transition) { }
                    @Override public void onTransitionResume(Transition transition) { }
                }));
        bindPropertyViews();
        bindPhotos();
        progressBar.setVisibility(View.GONE);
        // valuedText was bound invisible in bindValuationViews and is revealed only on this
        // success path.
        valuedText.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onEvent(GetPropertyFailureEvent event) {
        // Binds whatever property and valuation are held, which means the intent's property and a
        // null valuation unless a success came first. In that case the owner details stay hidden
        // and Edit stays unclickable.
        bindPropertyViews();
        progressBar.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onEvent(DeleteValuationSuccessEvent event) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
        // After reporting the server message, the agent is taken to the home screen.
        openHome();
    }

    @Subscribe
    public void onEvent(DeleteValuationFailureEvent event) {
        // Hiding progressView re-enables Back and leaves the page unchanged, so delete can be
        // tried again.
        progressView.setVisibility(View.GONE);
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onEvent(FailureEvent event) {
        // Covers a generic failure from either the fetch or a delete. It clears both progress
        // indicators and shows the page with whatever data is held.
        bindPropertyViews();
        progressView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        Toast.makeText(this, R.string.toast_failure, Toast.LENGTH_SHORT).show();
    }

    public void provideValuation() {
        // A new Valuation built from this property's id is passed, in place of the fetched one
        // that edit uses.
        openValuation(property, new Valuation(property.getPropertyId()));
    }
}
