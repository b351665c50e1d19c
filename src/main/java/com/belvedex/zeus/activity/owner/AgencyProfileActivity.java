/*
 * Shows an agency branch's profile. It starts from the branch passed in, shows its name and logo,
 * and asks ApiService for the full profile, with the reply arriving as an EventBus event. A
 * successful reply fills the contact details and geocodes the branch address off the main thread.
 * If the address resolves, a Places search follows, and its result fills the review rating. The
 * profile layout stays hidden behind a spinner until showContent runs. That happens after a Places
 * success or failure, an empty geocode result, or a geocode error. lookups holds the geocode work
 * so onDestroy can stop it.
 */
package com.belvedex.zeus.activity.owner;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.model.event.FailureEvent;
import com.belvedex.zeus.model.event.GetBranchProfileFailureEvent;
import com.belvedex.zeus.model.event.GetBranchProfileSuccessEvent;
import com.belvedex.zeus.model.event.GooglePlacesSearchFailureEvent;
import com.belvedex.zeus.model.event.GooglePlacesSearchSuccessEvent;
import com.belvedex.zeus.model.google.Place;
import com.belvedex.zeus.model.other.Branch;
import com.belvedex.zeus.model.request.GetBranchProfileRequest;
import com.belvedex.zeus.model.request.GooglePlacesSearchRequest;
import com.belvedex.zeus.retrofit.ApiService;
import com.belvedex.zeus.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AgencyProfileActivity extends AppCompatActivity {

    /**
     * Starts as the "Agency" extra and is replaced by the branch from
     * GetBranchProfileSuccessEvent.
     */
    private Branch branch;
    /**
     * Null until a Places search succeeds. The review area only becomes clickable at that point.
     */
    private Place place;
    private CompositeDisposable lookups = new CompositeDisposable();

    Toolbar toolbar;
    TextView agencyNameText;
    ImageView placeholderImage;
    CircleImageView branchImage;
    TextView emailText;
    TextView mobileText;
    TextView addressText;
    TextView openingTimesText;
    TextView websiteText;
    TextView websiteLabelText;
    TextView reviewsText;
    /**
     * Package-private so the binding class can assign these fields during ButterKnife.bind.
     */
    RatingBar ratingBar;
    View reviewAreaView;
    ConstraintLayout branchProfileLayout;
    ProgressBar progressBar;
    ViewGroup transitionsContainer;

    int yellowColor;

    /**
     * The "Agency" key must match the one readIntentExtras reads.
     */
    public static Intent createIntent(Context context, Branch branch) {
        Intent intent = new Intent(context, AgencyProfileActivity.class);
        intent.putExtra("Agency", branch);
        return intent;
    }

    private void bindBranchDetails() {
        emailText.setText(branch.getBranchEmail());
        mobileText.setText(branch.getBranchTelephone());
        addressText.setText(branch.getBranchAddress());
        openingTimesText.setText(Utils.formatOpeningTimes(this, branch.getBranchOpeningTimes()));

        // A null or empty website hides both the value and its label. Otherwise only the text is
        // set.
        if (branch.getBranchWebsite() == null || branch.getBranchWebsite().isEmpty()) {
            websiteText.setVisibility(View.GONE);
            websiteLabelText.setVisibility(View.GONE);
        } else {
            websiteText.setText(branch.getBranchWebsite());
        }
    }

    /**
     * Resets the review area to a zero rating and makes it non-clickable before the lookup, so a
     * failed search leaves a neutral state.
     */
    private void searchGoogleReviews() {
        ratingBar.getProgressDrawable().setTint(yellowColor);
        reviewAreaView.setClickable(false);
        reviewsText.setText(getString(R.string.text_on_google_reviews, "0"));
        ratingBar.setRating(0);
        // getFromLocationName blocks and may throw IOException, which is why it runs on the io
        // scheduler.
        Geocoder coder = new Geocoder(this);

        // Resolve the branch address to coordinates for the Places search, off the main thread;
        // the result is handled back on the main thread.
        lookups.add(Observable.fromCallable(() -> coder.getFromLocationName(branch.getBranchAddress(), 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addresses -> {
                    // Only the first match is used. With no match the search is skipped and the
                    // content is shown without reviews.
                    if (addresses != null && addresses.size() > 0) {
                        Address address = addresses.get(0);
                        String agencyName = branch.getBranchName();
                        String googlePlacesApiKey = getString(R.string.google_places_api_key);
                        // The search goes by the geocoded latitude and longitude plus the branch
                        // name, and its reply arrives as a GooglePlacesSearch event.
                        startService(ApiService.createIntent(this, "GooglePlacesSearchRequest",
                                new GooglePlacesSearchRequest(false, address.getLatitude(),
                                        address.getLongitude(), agencyName, googlePlacesApiKey)));
                    } else {
                        showContent();
                    }
                }, ex -> {
                    // A geocode error still reveals the content, so the spinner does not stay up
                    // forever.
                    ex.printStackTrace();
                    showContent();
                }));
    }

    /**
     * Both listener callbacks return false, so Glide still performs its default handling: setting
     * the image or its error drawable. The listener only swaps which of the logo and placeholder
     * is visible.
     */
    private void loadBranchImage() {
        agencyNameText.setText(branch.getBranchName());
        RequestBuilder<Drawable> builder = Glide.with(this).load(branch.getBranchLogoUrl());

        builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                branchImage.setVisibility(View.INVISIBLE);
                placeholderImage.setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                             DataSource dataSource, boolean isFirstResource) {
                branchImage.setVisibility(View.VISIBLE);
                placeholderImage.setVisibility(View.INVISIBLE);
                return false;
            }
        });

        // The listener must be attached before into starts the load.
        builder.into(branchImage);
    }

    private void readIntentExtras() {
        branch = getIntent().getParcelableExtra("Agency");
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setTitle("");
    }

    /**
     * Animates the swap from spinner to profile layout with the default transition.
     */
    private void showContent() {
        TransitionManager.beginDelayedTransition(transitionsContainer);
        progressBar.setVisibility(View.GONE);
        branchProfileLayout.setVisibility(View.VISIBLE);
    }

    public void email() {
        Utils.sendEmail(this, branch.getBranchEmail());
    }

    public void mobile() {
        Utils.dial(this, branch.getBranchTelephone());
    }

    /**
     * Passes the place from the latest successful search.
     */
    public void reviews() {
        Utils.openReviews(this, place);
    }

    public void webSite() {
        Utils.openWebsite(this, branch.getBranchWebsite());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_agency_profile);
        ButterKnife.bind(this);
        setupToolbar();
        // The extras must be read before loadBranchImage and the request below, since both use
        // branch.
        readIntentExtras();
        loadBranchImage();
        // Registration comes before startService, so the reply event has a subscriber.
        EventBus.getDefault().register(this);
        startService(ApiService.createIntent(this, "GetBranchProfileRequest",
                new GetBranchProfileRequest(true, branch.getBranchId())));
    }

    @Subscribe
    public void onEvent(FailureEvent event) {
        // A generic failure hides the spinner but leaves the profile layout hidden, since only
        // showContent reveals it.
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, R.string.toast_failure, Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onEvent(GetBranchProfileFailureEvent event) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_LONG).show();
    }

    /**
     * Only fills the details. The layout stays hidden until the review lookup settles and
     * showContent runs.
     */
    @Subscribe
    public void onEvent(GetBranchProfileSuccessEvent event) {
        branch = event.getBranch();
        bindBranchDetails();
        searchGoogleReviews();
    }

    @Subscribe
    public void onEvent(GooglePlacesSearchFailureEvent event) {
        showContent();
    }

    @Subscribe
    public void onEvent(GooglePlacesSearchSuccessEvent event) {
        place = event.getPlace();
        reviewAreaView.setClickable(true);
        // The rating is turned into text for the string argument; a rating of 4.5 is passed as
        // "4.5".
        reviewsText.setText(getString(R.string.text_on_google_reviews, "" + place.getRating()));
        ratingBar.setRating(place.getRating());
        showContent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The activity stays registered from onCreate to onDestroy, so replies that arrive while it is
     * stopped are still delivered here.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Disposing stops a pending geocode result from touching views after the activity is
        // destroyed.
        lookups.dispose();
        super.onDestroy();
    }
}
