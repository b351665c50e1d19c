/*
 * Shows an agent's branch profile and lets the agent edit it. In onCreate the views are bound, and
 * the agent is read from the intent or fetched from ApiService. Replies from ApiService arrive as
 * EventBus events in the onEvent methods. A shared text watcher turns Save on when the mobile or
 * website changes. Results from the crop, opening times and postcodes screens update the agent and
 * also turn Save on. save() sends only the changed fields; a successful edit triggers a profile
 * reload, and that reload shows the toast and redraws the screen. The branch address is geocoded
 * to run a Places search, which fills in the rating, and back or up returns the agent as the
 * result.
 */
package com.belvedex.zeus.activity.agent;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.activity.onboard.LoginActivity;
import com.belvedex.zeus.activity.other.AreaCodesActivity;
import com.belvedex.zeus.activity.other.ChangePasswordActivity;
import com.belvedex.zeus.activity.other.OpeningTimesActivity;
import com.belvedex.zeus.model.event.AgentEditProfileFailureEvent;
import com.belvedex.zeus.model.event.AgentEditProfileSuccessEvent;
import com.belvedex.zeus.model.event.AgentProfileSuccessEvent;
import com.belvedex.zeus.model.event.FailureEvent;
import com.belvedex.zeus.model.event.GooglePlacesSearchSuccessEvent;
import com.belvedex.zeus.model.event.LogoutSuccessEvent;
import com.belvedex.zeus.model.google.Place;
import com.belvedex.zeus.model.other.Agent;
import com.belvedex.zeus.model.other.CardInfo;
import com.belvedex.zeus.model.request.AgentEditProfileRequest;
import com.belvedex.zeus.model.request.GooglePlacesSearchRequest;
import com.belvedex.zeus.model.request.Request;
import com.belvedex.zeus.retrofit.ApiService;
import com.belvedex.zeus.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.onesignal.OneSignal;
import com.theartofdev.edmodo.cropper.CropImage;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProfileActivity extends AppCompatActivity {

    /**
     * The profile shown and edited. It is null until it comes from the intent or from an
     * AgentProfileSuccessEvent, and results from other screens replace or change it. Several
     * actions return early while it is null.
     */
    private Agent agent;
    /**
     * The place from the last successful Places search, passed to Utils.openReviews. It is null
     * until a search succeeds.
     */
    private Place googlePlace;
    /**
     * A cropped image not yet saved. While set, it keeps Save enabled and is sent as the branch
     * logo. It is cleared when a profile reload follows a successful edit.
     */
    private Uri newImageUri;
    /**
     * Set once new opening times come back, so that save() includes them; otherwise the times are
     * left out of the request.
     */
    private boolean openingTimesChanged;
    /**
     * The message from a successful edit, held until the reload it triggers comes back, so the
     * toast appears with the fresh data.
     */
    private String pendingToastMessage;
    /**
     * The geocoder lookups on their way, dropped when the screen is destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Filled by ProfileActivity_ViewBinding when ButterKnife.bind runs in onCreate; every view
     * field is null before that.
     */
    Toolbar toolbar;
    TextView titleText;
    Button saveButton;
    ImageView placeholderImage;
    CircleImageView branchImage;
    Button changeButton;
    TextView emailText;
    EditText mobileEdit;
    TextView manageAgentsText;
    View manageAgentsView;
    TextView addressText;
    TextView openingTimesText;
    TextView websiteText;
    RatingBar ratingBar;
    TextView reviewsText;
    LinearLayout reviewsLayout;
    TextView subscriptionText;
    View subscriptionView;
    View progressView;
    TextView changePostcodesText;
    View changePostcodesView;

    /**
     * Text colours for Save in its enabled and disabled looks, and the rating bar tint, all loaded
     * by the binding.
     */
    int violetColor;
    int violetLightColor;
    int yellowColor;

    /**
     * The agent goes under the "Agent" key that readAgentFromIntent reads; a null agent makes the
     * screen fetch the profile itself.
     */
    public static Intent createIntent(Context context, Agent agent) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("Agent", agent);
        return intent;
    }

    //------------------------------------------------------------------------------
    // Private
    //------------------------------------------------------------------------------

    private void showBranchImage(Uri uri) {
        // Shows the cropped image at once and swaps to the placeholder if it fails to load.
        // Returning false from both callbacks lets Glide still set the result or error on the
        // target.
        final RequestBuilder<Drawable> builder = Glide.with(this).load(uri);
        builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(
                    GlideException e,
                    Object model, Target<Drawable> target,
                    boolean isFirstResource) {
                branchImage.setVisibility(View.INVISIBLE);
                placeholderImage.setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public boolean onResourceReady(
                    Drawable resource, Object model,
                    Target<Drawable> target,
                    DataSource dataSource,
                    boolean isFirstResource) {
                branchImage.setVisibility(View.VISIBLE);
                placeholderImage.setVisibility(View.INVISIBLE);
                return false;
            }
        });
        builder.into(branchImage);
    }

    /**
     * The reply comes back as an AgentEditProfileSuccessEvent or an AgentEditProfileFailureEvent
     * on the EventBus.
     */
    private void startEditProfileService(AgentEditProfileRequest request) {
        Intent intent = new Intent(this, ApiService.class);
        intent.putExtra("AgentEditProfileRequest", request);
        startService(intent);
    }

    /**
     * The answer arrives as an AgentProfileSuccessEvent, which replaces the agent and redraws the
     * screen.
     */
    private void requestAgentProfile() {
        Intent intent = new Intent(this, ApiService.class);
        intent.putExtra("AgentProfileRequest", new Request(true));
        startService(intent);
    }

    private void startImageCrop(Uri uri) {
        CropImage.activity(uri)
                .start(this);
    }

    /**
     * Returns the current agent under the "Agent" key with RESULT_OK. It includes changes made by
     * other screens but not unsaved mobile or website text, since those edits never touch the
     * agent.
     */
    private void finishWithAgent() {
        hideKeyboard();
        Intent data = new Intent();
        data.putExtra("Agent", agent);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Save is turned off only by its text colour and clickability.
     */
    private void disableSaveButton() {
        saveButton.setTextColor(violetLightColor);
        saveButton.setClickable(false);
    }

    private void enableSaveButton() {
        saveButton.setTextColor(violetColor);
        saveButton.setClickable(true);
    }

    private void requestLogout() {
        Intent intent = new Intent(this, ApiService.class);
        intent.putExtra("LogoutRequest", new Request(true));
        startService(intent);
    }

    //------------------------------------------------------------------------------
    // Private
    //------------------------------------------------------------------------------

    private void showAgentDetails() {
        // Shows nothing until the profile is loaded; onEvent(AgentProfileSuccessEvent) calls this
        // again once it is.
        if (agent == null) {
            return;
        }
        titleText.setText(agent.getBranchName());
        emailText.setText(agent.getAgentEmail());
        // Setting the mobile text fires the text watcher, so Save is judged again against this
        // agent.
        mobileEdit.setText(agent.getAgentMobileNumber());
        addressText.setText(agent.getBranchAddress());
        openingTimesText.setText(Utils.formatOpeningTimes(this, agent.getOpeningTimes()));
        // With no website, any old text is kept and only the hint is set.
        if (agent.getBranchWebsite() != null && !agent.getBranchWebsite().isEmpty()) {
            websiteText.setText(agent.getBranchWebsite());
        } else {
            websiteText.setHint(R.string.edit_website);
        }
        // Non-master agents get a read-only view: logo change, agent management, subscription and
        // postcodes are hidden, and opening times and website are locked. Nothing here turns these
        // back on.
        if (!agent.isBranchMaster()) {
            changeButton.setVisibility(View.INVISIBLE);
            manageAgentsText.setVisibility(View.GONE);
            manageAgentsView.setVisibility(View.GONE);
            subscriptionText.setVisibility(View.GONE);
            subscriptionView.setVisibility(View.GONE);
            changePostcodesText.setVisibility(View.GONE);
            changePostcodesView.setVisibility(View.GONE);
            openingTimesText.setClickable(false);
            websiteText.setEnabled(false);
        }
        // Same load as in showBranchImage, but from the stored logo URL.
        RequestBuilder<Drawable> builder = Glide.with(this).load(agent.getBranchLogoUrl());
        builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(
                    GlideException e,
                    Object model, Target<Drawable> target,
                    boolean isFirstResource) {
                branchImage.setVisibility(View.INVISIBLE);
                placeholderImage.setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public boolean onResourceReady(
                    Drawable resource, Object model,
                    Target<Drawable> target,
                    DataSource dataSource,
                    boolean isFirstResource) {
                branchImage.setVisibility(View.VISIBLE);
                placeholderImage.setVisibility(View.INVISIBLE);
                return false;
            }
        });
        builder.into(branchImage);
    }

    private void readAgentFromIntent() {
        // With no agent passed in, the profile is fetched, and the screen fills in when the reply
        // event arrives.
        agent = getIntent().getParcelableExtra("Agent");
        if (agent == null) {
            requestAgentProfile();
        }
    }

    private void hideKeyboard() {
        // With no focused view there is no window token to close the keyboard from.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void setupTextWatchers() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are read whichever one changed, since one watcher serves both.
                String mobile = mobileEdit.getText().toString();
                String website = websiteText.getText().toString();
                // Save is enabled only for a non-empty mobile that differs from the stored one, a
                // new image, or a changed website. No stored website reads as an empty one. Case is
                // ignored, so "ABC" vs "abc" is no change.
                if (agent != null &&
                        (!mobile.equalsIgnoreCase(agent.getAgentMobileNumber()) ||
                                newImageUri != null ||
                                !website.equalsIgnoreCase(agent.getBranchWebsite() != null ? agent.getBranchWebsite() : ""))
                        && !mobile.isEmpty()) {
                    enableSaveButton();
                } else {
                    disableSaveButton();
                }
            }
        };
        websiteText.addTextChangedListener(textWatcher);
        mobileEdit.addTextChangedListener(textWatcher);
        // This runs in onCreate before the agent is read, so agent is still null and this first
        // pass always disables Save.
        mobileEdit.setText(""); // Trigger text change, call to after text changed
    }

    private void loadGoogleReviews() {
        if (agent == null) {
            return;
        }
        // The reviews row starts at 0 and is not clickable.
        // onEvent(GooglePlacesSearchSuccessEvent) fills it if a place is found.
        ratingBar.getProgressDrawable().setTint(yellowColor);
        reviewsLayout.setClickable(false);
        reviewsText.setText(getString(R.string.text_on_google_reviews, "0"));
        ratingBar.setRating(0);
        Geocoder geocoder = new Geocoder(this);
        String branchAddress = agent.getBranchAddress();
        String name = agent.getBranchName();
        // The geocoder waits on the network, so it is asked off the main thread; its answer comes
        // back to the main thread. An error, such as an IOException, counts as no match.
        disposables.add(Single.fromCallable(() -> geocoder.getFromLocationName(branchAddress, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addressList -> {
                    // No match leaves the row at 0 and sends no search. Otherwise the first
                    // address's coordinates, together with the branch name, drive the Places
                    // search.
                    if (addressList != null && addressList.size() > 0) {
                        Address address = addressList.get(0);
                        String key = getString(R.string.google_places_api_key);
                        startService(ApiService.createIntent(this, "GooglePlacesSearchRequest", new GooglePlacesSearchRequest(false, address.getLatitude(), address.getLongitude(), name, key)));
                    }
                }, Throwable::printStackTrace));
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was just set as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setTitle("");
    }

    private void openManageAgents() {
        // Request code 333 is matched in onActivityResult to take back the agent this screen
        // returns.
        startActivityForResult(ProfileManageAgentsActivity.newIntent(this, agent), 333);
    }

    private void openSubscription() {
        startActivity(ProfileSubscriptionActivity.newIntent(this, agent));
    }

    private void openChangePassword() {
        startActivity(ChangePasswordActivity.createIntent(this));
    }

    private void openLogin() {
        startActivity(LoginActivity.newIntent(this));
    }

    private void pickImage() {
        // The pick result comes back through onActivityResult and goes on to the cropper.
        CropImage.startPickImageActivity(this);
    }

    //------------------------------------------------------------------------------
    // Lifecycle
    //------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_profile);
        // Registered before the agent is read, because readAgentFromIntent may already start a
        // request whose reply event must reach this screen.
        EventBus.getDefault()
                .register(this);
        // Binding must come before the setup steps below, which all use the bound views.
        ButterKnife.bind(this);
        setupToolbar();
        setupTextWatchers();
        readAgentFromIntent();
        showAgentDetails();
        loadGoogleReviews();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops ApiService events from reaching a destroyed screen, and disposing
        // drops a geocoder answer still on its way.
        EventBus.getDefault()
                .unregister(this);
        disposables.dispose();
        super.onDestroy();
    }

    //------------------------------------------------------------------------------
    // Activity
    //------------------------------------------------------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches that end in return leave Save as it is. The cropped image, postcodes and
        // opening times branches fall through and enable Save at the end. Unmatched codes and
        // cancelled results go to super.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            // A picked image goes straight on to cropping and does not change Save yet.
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            if (imageUri != null) {
                startImageCrop(imageUri);
            }
            return;
        } else if (requestCode == 203 && resultCode == RESULT_OK) {
            newImageUri = CropImage.getActivityResult(data).getUri();
            showBranchImage(newImageUri);
        } else if (requestCode == 333 && resultCode == RESULT_OK) {
            // The returned agent replaces this one without redrawing the screen.
            agent = data.getParcelableExtra("Agent");
            return;
        } else if (requestCode == 888 && resultCode == RESULT_OK) {
            agent.setPostcodesCoverage(data.getParcelableArrayListExtra("AreaCodes"));
            agent.setLondonAllPostcodes(data.getIntExtra("AllSelected", 0));
        } else if (requestCode == 555 && resultCode == RESULT_OK) {
            Gson gson = new Gson();
            // The times come back as JSON for an ordered map, so the order of the entries is kept.
            // A null or empty map leaves the old times and Save unchanged.
            LinkedHashMap<String, String> openingTimes = gson.fromJson(data.getStringExtra(OpeningTimesActivity.extraKey), new TypeToken<LinkedHashMap<String, String>>() {
            }.getType());
            if (openingTimes == null || openingTimes.isEmpty()) {
                return;
            }
            agent.setBranchOpeningTimes(openingTimes);
            openingTimesText.setText(Utils.formatOpeningTimes(this, agent.getOpeningTimes()));
            openingTimesChanged = true;
        } else if (requestCode == 444 && resultCode == RESULT_OK) {
            CardInfo cardInfo = new CardInfo();
            String cardNumber = data.getStringExtra("BankCardNumber");
            // Keeps the card's last four digits; for example, "1234567812345678" gives "5678".
            String lastDigits = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
            cardInfo.setLastFourDigits(lastDigits);
            // The returned two-digit year is prefixed with "20" to make four digits.
            String expiryYear = "20" + data.getStringExtra("BankCardExpiryYear");
            cardInfo.setExpiryYear(expiryYear);
            String expiryMonth = data.getStringExtra("BankCardExpiryMonth");
            cardInfo.setExpiryMonth(expiryMonth);
            agent.setBranchCardInfo(cardInfo);
            // Opens the subscription screen again with the new card on the agent.
            subscription();
            return;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        enableSaveButton();
    }

    @Override
    public void onBackPressed() {
        // Back returns the agent as the result rather than just finishing.
        finishWithAgent();
    }

    //------------------------------------------------------------------------------
    // Actions
    //------------------------------------------------------------------------------

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finishWithAgent();
        }
        // The item is still passed to super after finishing.
        return super.onOptionsItemSelected(item);
    }

    public void save() {
        hideKeyboard();
        // The progress view stays up until a failure event or the reloaded profile hides it.
        progressView.setVisibility(View.VISIBLE);
        AgentEditProfileRequest request = new AgentEditProfileRequest(true);
        String mobile = mobileEdit.getText().toString();
        // Without a loaded agent that has a mobile number, only the logo can be sent.
        if (agent != null && agent.getAgentMobileNumber() != null) {
            if (!agent.getAgentMobileNumber().equalsIgnoreCase(mobile)) {
                // The mobile number and the website are sent only when they differ, ignoring case.
                request.setAgentMobileNumber(mobile);
            }
            if (!websiteText.getText().toString().equalsIgnoreCase(agent.getBranchWebsite() != null ? agent.getBranchWebsite() : "")) {
                request.setBranchWebsite(websiteText.getText().toString());
            }
            // Postcodes are sent only when the list is non-empty. The London flag is always sent
            // when there is an agent, and opening times only after they were changed.
            if (agent.getPostcodesCoverage() != null && !agent.getPostcodesCoverage().isEmpty()) {
                request.setPostcodesCoverage(agent.getPostcodesCoverage());
            }
            request.setLondonAllPostcodes(agent.getLondonAllPostcodes());
            if (openingTimesChanged) {
                request.setOpeningTimes(agent.getOpeningTimes());
            }
        }
        if (newImageUri != null) {
            // The logo is sent as the local URI string of the cropped image.
            request.setBranchLogo(newImageUri.toString());
        }
        startEditProfileService(request);
    }

    public void change() {
        // Image picking goes ahead when any one of the three permissions is granted, not only when
        // all are.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.getGrantedPermissionResponses() != null && report.getGrantedPermissionResponses().size() > 0) {
                            pickImage();
                        } else {
                            Utils.showPermissionsDenied(ProfileActivity.this);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // The permission request continues without showing a rationale first.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    public void manageAgents() {
        openManageAgents();
    }

    public void openingTimes() {
        // Mirrors the click lock that showAgentDetails() applies for non-masters. Until the
        // profile is loaded there is nothing to open.
        if (agent == null || !agent.isBranchMaster()) {
            return;
        }
        // Request code 555 brings the edited times back to onActivityResult.
        startActivityForResult(OpeningTimesActivity.newIntent(this, agent.getOpeningTimes()), 555);
    }

    public void reviews() {
        Utils.openReviews(this, googlePlace);
    }

    public void subscription() {
        // The subscription screen shows the loaded profile, so it waits for it.
        if (agent == null) {
            return;
        }
        openSubscription();
    }

    public void changePostcodes() {
        // The postcodes shown are the loaded profile's, so it waits for it.
        if (agent == null) {
            return;
        }
        // Request code 888 brings back the chosen area codes and the all-selected flag. Both are
        // stored on the agent and sent on the next save.
        startActivityForResult(AreaCodesActivity.createIntent(this, agent.getAreaCodes(), agent.getLondonAllPostcodes(), true), 888);
    }

    public void changePassword() {
        openChangePassword();
    }

    public void legal() {
        startActivity(LegalsActivity.newIntent(this));
    }

    public void logOut() {
        requestLogout();
    }

    //------------------------------------------------------------------------------
    // Events
    //------------------------------------------------------------------------------

    @Subscribe
    public void onEvent(AgentEditProfileFailureEvent event) {
        // Shows the server's message; the edits stay on screen and newImageUri is kept.
        progressView.setVisibility(View.GONE);
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onEvent(AgentEditProfileSuccessEvent event) {
        // The toast waits for the reload, so it appears once the fresh profile is shown.
        pendingToastMessage = event.getMessage();
        requestAgentProfile();
    }

    @Subscribe
    public void onEvent(AgentProfileSuccessEvent event) {
        progressView.setVisibility(View.GONE);
        // A pending message means this reply follows a successful edit, so the saved image is
        // forgotten.
        if (pendingToastMessage != null) {
            Toast.makeText(this, pendingToastMessage, Toast.LENGTH_SHORT).show();
            newImageUri = null;
        }
        // The order matters here. newImageUri and agent change before showAgentDetails sets the
        // mobile text, so the watcher compares against the saved profile and turns Save off when
        // nothing else differs.
        agent = event.getResponse().getAgent();
        showAgentDetails();
        loadGoogleReviews();
    }

    @Subscribe
    public void onEvent(FailureEvent event) {
        progressView.setVisibility(View.GONE);
        // Any other failure hides the progress view and shows a generic toast.
        Toast.makeText(this, R.string.toast_failure, Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onEvent(GooglePlacesSearchSuccessEvent event) {
        googlePlace = event.getPlace();
        reviewsLayout.setClickable(true);
        // The rating is shown both as stars and as text; for example, 4.5 becomes "4.5".
        ratingBar.setRating(googlePlace.getRating());
        reviewsText.setText(getString(R.string.text_on_google_reviews, googlePlace.getRating() + ""));
    }

    @Subscribe
    public void onEvent(LogoutSuccessEvent event) {
        // The email push tag is removed before the login screen opens; this screen is not finished
        // here.
        OneSignal.deleteTag("email");
        openLogin();
    }
}
