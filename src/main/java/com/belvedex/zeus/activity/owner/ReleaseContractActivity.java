/*
 * Shows a property valuation for one agent and lets the owner release it. The activity is opened
 * with a Valuation from createIntent and asks ApiService for the full record. The reply arrives as
 * an EventBus event, which binds either the sale or the rental layout. A success reply then
 * geocodes the branch address and starts a places search for the branch rating. The content
 * replaces the progress bar only after that search ends or is skipped. Release runs a slide-in
 * loading view, then a release request, and shows the success view or an error, all driven by
 * further events.
 */
package com.belvedex.zeus.activity.owner;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.model.event.FailureEvent;
import com.belvedex.zeus.model.event.GetValuationFailureEvent;
import com.belvedex.zeus.model.event.GetValuationSuccessEvent;
import com.belvedex.zeus.model.event.GooglePlacesSearchFailureEvent;
import com.belvedex.zeus.model.event.GooglePlacesSearchSuccessEvent;
import com.belvedex.zeus.model.event.ReleaseValuationFailureEvent;
import com.belvedex.zeus.model.event.ReleaseValuationSuccessEvent;
import com.belvedex.zeus.model.google.Place;
import com.belvedex.zeus.model.other.Valuation;
import com.belvedex.zeus.model.request.GetValuationRequest;
import com.belvedex.zeus.model.request.GooglePlacesSearchRequest;
import com.belvedex.zeus.model.request.ReleaseValuationRequest;
import com.belvedex.zeus.retrofit.ApiService;
import com.belvedex.zeus.utils.Utils;

import it.sephiroth.android.library.tooltip.Tooltip;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReleaseContractActivity extends AppCompatActivity {

    /**
     * Starts as the parcel from the launch intent and is replaced by the fetched copy in the
     * GetValuationSuccessEvent handler. Its id must be readable by onCreate, because the first
     * request is built from it.
     */
    private Valuation valuation;
    /**
     * Holds the geocoding subscription so onDestroy can dispose it, and a late result does not
     * touch views after the screen is gone.
     */
    private CompositeDisposable lookups = new CompositeDisposable();

    /**
     * Tint given to the rating bar's progress drawable each time searchGooglePlaces starts.
     */
    int yellowColor;
    /**
     * Stays null until the first showTooltip, which is why feeHint checks for null before asking
     * isShown.
     */
    private Tooltip.TooltipView tooltipView;
    /**
     * Set only by a successful places search and handed to Utils.openReviews. Until then the
     * review area is made unclickable, so reviews is not expected to run with it null.
     */
    private Place place;

    Toolbar toolbar;

    ScrollView scrollView;

    ProgressBar progressBar;

    ViewGroup transitionsContainer;

    Button releaseButton;

    View loadingView;

    TextView titleText;

    TextView reviewsText;

    RatingBar ratingBar;

    ConstraintLayout saleLayout;

    ConstraintLayout rentalLayout;

    TextView suggestedValueText;

    TextView rangeSaleLabelText;

    TextView rangeSaleText;

    TextView salesSoleAgencyFeeLabelText;

    TextView salesSoleAgencyFeeText;

    TextView salesSoleAgencyValueText;

    ImageView salesSoleImage;

    TextView salesMultiAgencyFeeLabelText;

    TextView salesMultiAgencyFeeText;

    TextView salesMultiAgencyValueText;

    ImageView salesMultiImage;

    TextView netValueSoleLabelText;

    TextView netValueSoleText;

    TextView netValueMultiLabelText;

    TextView netValueMultiText;

    TextView suggestedRentalValueText;

    TextView rangeRentalLabelText;

    TextView rangeRentalText;

    TextView monthlyRentText;

    TextView annualRentText;

    TextView lettingOnlyLabelText;

    TextView lettingOnlyFeeText;

    TextView lettingOnlyValueText;

    ImageView lettingOnlyImage;

    TextView lettingOnlyFixedLabelText;

    TextView lettingOnlyFixedValueText;

    ImageView lettingOnlyFixedImage;

    TextView lettingManagementLabelText;

    TextView lettingManagementFeeText;

    TextView lettingManagementValueText;

    ImageView lettingManagementImage;

    TextView lettingManagementFixedLabelText;

    TextView lettingManagementFixedValueText;

    ImageView lettingManagementFixedImage;

    TextView saleNotesLabel;

    TextView saleNotesText;

    TextView rentalNotesLabelText;

    TextView rentalNotesText;

    TextView agentText;

    View reviewAreaView;

    TextView addressText;

    TextView emailText;

    TextView mobileText;

    TextView websiteLabelText;

    TextView websiteText;

    TextView openingTimesText;

    View releaseContractSuccessView;

    View tooltipBackgroundOneView;

    View tooltipBackgroundTwoView;

    View tooltipBackgroundThreeView;

    View tooltipBackgroundFourView;

    /**
     * The extra key "Valuation" must match the key read in loadValuationFromIntent, or the screen
     * starts with a null valuation.
     */
    public static Intent createIntent(Context context, Valuation valuation) {
        final Intent intent = new Intent(context, ReleaseContractActivity.class);
        intent.putExtra("Valuation", valuation);
        return intent;
    }

    /**
     * Builds tooltip 101 below the tapped view, with an arrow and an overlay. The text is the same
     * string resource whatever view it anchors to. The four background views are shown with it so
     * a tap outside can reach tooltipBackground.
     */
    private void showTooltip(View anchorView){
        Tooltip.Builder builder = new Tooltip.Builder(101);
        builder.anchor(anchorView, Tooltip.Gravity.BOTTOM);
        builder.text(getResources(), R.string.tooltip_sales_fee_sole);
        builder.withArrow(true);
        builder.withOverlay(true);
        builder.withStyleId(R.style.ToolTipLayout);
        builder.build();

        tooltipView = Tooltip.make(this, builder);
        tooltipView.show();
        tooltipBackgroundOneView.setVisibility(View.VISIBLE);
        tooltipBackgroundTwoView.setVisibility(View.VISIBLE);
        tooltipBackgroundThreeView.setVisibility(View.VISIBLE);
        tooltipBackgroundFourView.setVisibility(View.VISIBLE);
    }

    /**
     * Nothing is returned here. The screen reacts to the GetValuation success and failure events,
     * or the generic FailureEvent, handled below.
     */
    private void requestValuation(GetValuationRequest getValuationRequest){
        Intent intent = new Intent(this, ApiService.class);
        intent.putExtra("GetValuationRequest", getValuationRequest);
        startService(intent);
    }

    /**
     * Like requestValuation, but under the "ReleaseValuationRequest" key. The outcome comes back
     * through the ReleaseValuation events.
     */
    private void requestReleaseValuation(ReleaseValuationRequest releaseValuationRequest){
        Intent intent = new Intent(this, ApiService.class);
        intent.putExtra("ReleaseValuationRequest", releaseValuationRequest);
        startService(intent);
    }

    /**
     * Slides the loading view away first and only reports the error when that transition ends. At
     * that point the release button is usable again and the toast appears. If the scroll view was
     * never made visible, the failure came before any content was shown, so the activity closes
     * instead of staying on an empty screen.
     */
    private void showErrorMessage(String message){
        Slide slide = new Slide(Gravity.TOP);
        slide.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(@NonNull Transition transition) {
            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                enableReleaseButton();
                Toast.makeText(ReleaseContractActivity.this, message, Toast.LENGTH_SHORT).show();
                if(scrollView.getVisibility() != View.VISIBLE){ finish(); }
            }

            @Override public void onTransitionCancel(@NonNull Transition transition) {}
            @Override public void onTransitionPause(@NonNull Transition transition) {}
            @Override public void onTransitionResume(@NonNull Transition transition) {}
        });

        TransitionManager.beginDelayedTransition(findViewById(android.R.id.content), slide);
        // Hiding the view after beginDelayedTransition is what makes the change animate with the
        // slide set up above.
        loadingView.setVisibility(View.GONE);
    }

    private void searchGooglePlaces(){
        // Resets the review area to a zero rating that cannot be tapped. A failed or skipped
        // search leaves this state in place when showContent runs.
        ratingBar.getProgressDrawable().setTint(yellowColor);
        reviewAreaView.setClickable(false);
        reviewsText.setText(getString(R.string.text_on_google_reviews, "0"));
        ratingBar.setRating(0);
        // This asks, off the main thread, for at most one geocoding match for the branch address;
        // the result is handled back on the main thread. A null or empty result, or an error such
        // as an IOException, skips the places search and shows the content with the zero rating.
        Geocoder geocoder = new Geocoder(this);
        lookups.add(Observable.fromCallable(() -> geocoder.getFromLocationName(valuation.getBranchAddress(), 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addresses -> {
                    if(addresses != null && addresses.size() > 0) {
                        Address address = addresses.get(0);
                        // The branch name is the search keyword, and the coordinates of the first
                        // geocoded match centre the search. The reply comes back as
                        // GooglePlacesSearchSuccessEvent or GooglePlacesSearchFailureEvent, and
                        // both paths end in showContent.
                        String keyword = valuation.getBranchName();
                        String key = getString(R.string.google_places_api_key);
                        startService(ApiService.createIntent(this, "GooglePlacesSearchRequest", new GooglePlacesSearchRequest(false, address.getLatitude(), address.getLongitude(), keyword, key)));
                    }else{
                        showContent();
                    }
                }, e -> {
                    e.printStackTrace();
                    showContent();
                }));
    }

    /**
     * Flat, light background and not clickable: the look used while a release request is in
     * progress.
     */
    private void disableReleaseButton(){
        releaseButton.setElevation(0);
        releaseButton.setBackgroundResource(R.drawable.bg_button_yellow_light);
        releaseButton.setClickable(false);
    }

    /**
     * Restores the raised yellow look, with an elevation of 8 pixels, and clickability. It is
     * called only from the error path, so after a successful release the button stays disabled.
     */
    private void enableReleaseButton(){
        releaseButton.setElevation(8);
        releaseButton.setBackgroundResource(R.drawable.bg_button_yellow);
        releaseButton.setClickable(true);
    }

    /**
     * Hides the tooltip and the four background views together, the reverse of showTooltip. It
     * expects tooltipView to be set already.
     */
    private void hideTooltip(){
        tooltipView.hide();
        tooltipBackgroundOneView.setVisibility(View.GONE);
        tooltipBackgroundTwoView.setVisibility(View.GONE);
        tooltipBackgroundThreeView.setVisibility(View.GONE);
        tooltipBackgroundFourView.setVisibility(View.GONE);
    }

    private void loadValuationFromIntent() {
        valuation = getIntent().getParcelableExtra("Valuation");
    }

    /**
     * The title is blanked so that only the back indicator appears on the toolbar. The back tap is
     * handled in onOptionsItemSelected.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setTitle("");
    }

    /**
     * A property type of 1 selects the sale layout, and any other value selects the rental layout.
     * In both layouts a fee of zero hides its label, percentage and amount views. A VAT flag of
     * exactly 1 shows the VAT icon and switches the text to the VAT-wording string. For example, a
     * sole agency fee of 1.5 with the VAT flag at 1 shows the text_valuation_fee_vat_sale string
     * filled with "1.5%". With the flag at 0 it shows plain "1.5%".
     */
    private void bindValuation(){
        if(valuation != null){
            // On a sale, the sole and multi agency fees fill the sales fee rows and the net-value
            // rows. Each net row is visible exactly when its fee is non-zero.
            if(valuation.getPropertyType() == 1){
                saleLayout.setVisibility(View.VISIBLE);
                rentalLayout.setVisibility(View.GONE);

                suggestedValueText.setText(valuation.formatSuggestedValue(this, true));
                rangeSaleLabelText.setVisibility(valuation.hasValueRange() ? View.VISIBLE : View.GONE);
                rangeSaleText.setVisibility(valuation.hasValueRange() ? View.VISIBLE : View.GONE);
                rangeSaleText.setText(valuation.formatValueRange(this, true));

                salesSoleAgencyFeeLabelText.setVisibility(valuation.getSoleAgencyFee() != 0f ? View.VISIBLE : View.GONE);
                salesSoleAgencyFeeText.setVisibility(valuation.getSoleAgencyFee() != 0f ? View.VISIBLE : View.GONE);
                salesSoleAgencyValueText.setVisibility(valuation.getSoleAgencyFee() != 0f ? View.VISIBLE : View.GONE);
                salesSoleImage.setVisibility(valuation.getSoleAgencyFee() != 0f && valuation.getSoleAgencyVatIncluded() == 1 ? View.VISIBLE : View.GONE);
                salesSoleAgencyFeeText.setText(valuation.getSoleAgencyVatIncluded() == 1 ? getString(R.string.text_valuation_fee_vat_sale, valuation.getSoleAgencyFee() + "%") : valuation.getSoleAgencyFee() + "%");
                salesSoleAgencyValueText.setText(valuation.getSoleAgencyVatIncluded() == 1 ? getString(R.string.text_valuation_fee_value_vat, valuation.formatSoleAgencyFee(this)) : valuation.formatSoleAgencyFee(this));

                salesMultiAgencyFeeLabelText.setVisibility(valuation.getMultyAgencyFee() != 0f ? View.VISIBLE : View.GONE);
                salesMultiAgencyFeeText.setVisibility(valuation.getMultyAgencyFee() != 0f ? View.VISIBLE : View.GONE);
                salesMultiAgencyValueText.setVisibility(valuation.getMultyAgencyFee() != 0f ? View.VISIBLE : View.GONE);
                salesMultiImage.setVisibility(valuation.getMultyAgencyFee() != 0f && valuation.getMultyAgencyVatIncluded() == 1 ? View.VISIBLE : View.GONE);
                salesMultiAgencyFeeText.setText(valuation.getMultyAgencyVatIncluded() == 1 ? getString(R.string.text_valuation_fee_vat_sale, valuation.getMultyAgencyFee() + "%") : valuation.getMultyAgencyFee() + "%");
                salesMultiAgencyValueText.setText(valuation.getMultyAgencyVatIncluded() == 1 ? getString(R.string.text_valuation_fee_value_vat, valuation.formatMultyAgencyFee(this)) : valuation.formatMultyAgencyFee(this));

                netValueSoleLabelText.setVisibility(valuation.getSoleAgencyFee() != 0f ? View.VISIBLE : View.GONE);
                netValueSoleText.setVisibility(valuation.getSoleAgencyFee() != 0f ? View.VISIBLE : View.GONE);
                netValueSoleText.setText(valuation.formatValueAfterSoleFee(this));

                netValueMultiLabelText.setVisibility(valuation.getMultyAgencyFee() != 0f ? View.VISIBLE : View.GONE);
                netValueMultiText.setVisibility(valuation.getMultyAgencyFee() != 0f ? View.VISIBLE : View.GONE);
                netValueMultiText.setText(valuation.formatValueAfterMultyFee(this));

                saleNotesLabel.setVisibility(!valuation.getNotes().isEmpty() ? View.VISIBLE : View.GONE);
                saleNotesText.setVisibility(valuation.getNotes().isEmpty() ? View.GONE : View.VISIBLE);
                saleNotesText.setText(valuation.getNotes());
            }else{
                saleLayout.setVisibility(View.GONE);
                rentalLayout.setVisibility(View.VISIBLE);

                suggestedRentalValueText.setText(valuation.formatSuggestedValue(this, false));
                rangeRentalLabelText.setVisibility(valuation.hasValueRange() ? View.VISIBLE : View.GONE);
                rangeRentalText.setVisibility(valuation.hasValueRange() ? View.VISIBLE : View.GONE);
                rangeRentalText.setText(valuation.formatValueRange(this, false));
                monthlyRentText.setText(valuation.formatMonthlyValue(this));
                annualRentText.setText(valuation.formatAnnualValue(this));

                lettingOnlyLabelText.setVisibility(valuation.getSoleAgencyFee() != 0f ? View.VISIBLE : View.GONE);
                lettingOnlyFeeText.setVisibility(valuation.getSoleAgencyFee() != 0f ? View.VISIBLE : View.GONE);
                lettingOnlyValueText.setVisibility(valuation.getSoleAgencyFee() != 0f ? View.VISIBLE : View.GONE);
                lettingOnlyImage.setVisibility(valuation.getSoleAgencyFee() != 0f && valuation.getSoleAgencyVatIncluded() == 1 ? View.VISIBLE : View.GONE);
                lettingOnlyFeeText.setText(valuation.getSoleAgencyVatIncluded() == 1 ? getString(R.string.text_valuation_fee_vat_rental, valuation.getSoleAgencyFee() + "%") : getString(R.string.text_valuation_fee_rental, valuation.getSoleAgencyFee() + "%"));
                lettingOnlyValueText.setText(valuation.getSoleAgencyVatIncluded() == 1 ? getString(R.string.text_valuation_fee_value_vat, valuation.formatAgencyFee(this, valuation.getSoleAgencyFee(), 0)) : valuation.formatAgencyFee(this, valuation.getSoleAgencyFee(), 0));

                lettingManagementLabelText.setVisibility(valuation.getMultyAgencyFee() != 0f ? View.VISIBLE : View.GONE);
                lettingManagementFeeText.setVisibility(valuation.getMultyAgencyFee() != 0f ? View.VISIBLE : View.GONE);
                lettingManagementValueText.setVisibility(valuation.getMultyAgencyFee() != 0f ? View.VISIBLE : View.GONE);
                lettingManagementImage.setVisibility(valuation.getMultyAgencyFee() != 0f && valuation.getMultyAgencyVatIncluded() == 1 ? View.VISIBLE : View.GONE);
                lettingManagementFeeText.setText(valuation.getMultyAgencyVatIncluded() == 1 ? getString(R.string.text_valuation_fee_vat_rental, valuation.getMultyAgencyFee() + "%") : getString(R.string.text_valuation_fee_rental, valuation.getMultyAgencyFee() + "%"));
                lettingManagementValueText.setText(valuation.getMultyAgencyVatIncluded() == 1 ? getString(R.string.text_valuation_fee_value_vat, valuation.formatAgencyFee(this, valuation.getMultyAgencyFee(), 0)) : valuation.formatAgencyFee(this, valuation.getMultyAgencyFee(), 0));

                lettingOnlyFixedLabelText.setVisibility(valuation.getLettingFixedFee() != 0 ? View.VISIBLE : View.GONE);
                lettingOnlyFixedValueText.setVisibility(valuation.getLettingFixedFee() != 0 ? View.VISIBLE : View.GONE);
                lettingOnlyFixedImage.setVisibility(valuation.getLettingFixedFee() != 0 && valuation.getLettingFixedFeeVatIncluded() == 1 ? View.VISIBLE : View.GONE);
                lettingOnlyFixedValueText.setText(valuation.getLettingFixedFeeVatIncluded() == 1 ? getString(R.string.text_valuation_fee_value_vat, valuation.formatPounds(this, valuation.getLettingFixedFee())) : valuation.formatPounds(this, valuation.getLettingFixedFee()));

                lettingManagementFixedLabelText.setVisibility(valuation.getLettingManagementFixedFee() != 0 ? View.VISIBLE : View.GONE);
                lettingManagementFixedValueText.setVisibility(valuation.getLettingManagementFixedFee() != 0 ? View.VISIBLE : View.GONE);
                lettingManagementFixedImage.setVisibility(valuation.getLettingManagementFixedFee() != 0 && valuation.getLettingManagementVatIncluded() == 1 ? View.VISIBLE : View.GONE);
                lettingManagementFixedValueText.setText(valuation.getLettingManagementVatIncluded() == 1 ? getString(R.string.text_valuation_fee_value_vat, valuation.formatPounds(this, valuation.getLettingManagementFixedFee())) : valuation.formatPounds(this, valuation.getLettingManagementFixedFee()));

                rentalNotesLabelText.setVisibility(!valuation.getNotes().isEmpty() ? View.VISIBLE : View.GONE);
                rentalNotesText.setVisibility(valuation.getNotes().isEmpty() ? View.GONE : View.VISIBLE);
                rentalNotesText.setText(valuation.getNotes());
            }

            // The agent name is used for both the title and the agent line. These fields are set
            // whatever the property type.
            titleText.setText(valuation.getAgentName());
            agentText.setText(valuation.getAgentName());
            emailText.setText(valuation.getAgentEmail());
            mobileText.setText(valuation.getAgentPhone());
            addressText.setText(valuation.getBranchAddress());
            openingTimesText.setText(Utils.formatOpeningTimes(this, valuation.getBranchOpeningTimes()));

            // A null or empty website hides both the label and the value, so the row takes no
            // space.
            if(valuation.getBranchWebsite() != null && !valuation.getBranchWebsite().isEmpty()){
                websiteText.setText(valuation.getBranchWebsite());
            }else{
                websiteText.setVisibility(View.GONE);
                websiteLabelText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The loading view slides in from the top. The release request goes out only when that
     * transition ends, so the request is never sent while the animation is still running.
     */
    private void sendReleaseValuation(){
        Slide slide = new Slide(Gravity.TOP);
        slide.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                // Uses the id the screen was opened with, which the valuation success handler
                // keeps even after it replaces the object.
                requestReleaseValuation(new ReleaseValuationRequest(true, valuation.getId()));
            }

            @Override public void onTransitionCancel(@NonNull Transition transition) {}
            @Override public void onTransitionPause(@NonNull Transition transition) {}
            @Override public void onTransitionResume(@NonNull Transition transition) {}
        });

        TransitionManager.beginDelayedTransition(findViewById(android.R.id.content), slide);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Animates the swap from progress bar to scroll view inside transitionsContainer. A visible
     * scroll view is also the signal showErrorMessage uses to decide whether to stay open.
     */
    private void showContent(){
        TransitionManager.beginDelayedTransition(transitionsContainer);
        progressBar.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_release_contract);
        // Binding has to follow setContentView and come before setupToolbar, which uses the
        // toolbar view.
        ButterKnife.bind(this);

        setupToolbar();

        loadValuationFromIntent();
        // Registering before requestValuation means the reply event cannot arrive before the
        // activity is listening for it.
        EventBus.getDefault().register(this);

        // Reads getId() at once, so the launch intent must carry a Valuation.
        requestValuation(new GetValuationRequest(true, valuation.getId()));
    }

    public void email(){
        Utils.sendEmail(this, valuation.getAgentEmail());
    }

    /**
     * Toggles the tooltip. A second tap while it is shown hides it, and otherwise it is built
     * again, anchored to the tapped image.
     */
    public void feeHint(ImageView imageView){
        if(tooltipView != null && tooltipView.isShown()){
            hideTooltip();
        }else{
            showTooltip(imageView);
        }
    }

    /**
     * Closes the screen, for example from the success view shown after a release.
     */
    public void finished(){
        finish();
    }

    public void mobile(){
        Utils.dial(this, valuation.getAgentPhone());
    }

    /**
     * Blocking clicks at once stops a double tap from scheduling two release requests inside the
     * 200 ms window.
     */
    public void release(){
        // The button is disabled and the request started 200 ms after the click, on the main
        // looper. Until that runnable runs, the button keeps its enabled look but takes no second
        // tap.
        releaseButton.setClickable(false);
        new Handler(getMainLooper()).postDelayed(() -> {
            disableReleaseButton();
            sendReleaseValuation();
        }, 200);
    }

    public void reviews(){
        Utils.openReviews(this, place);
    }

    /**
     * Any tap on one of the overlay background views dismisses the tooltip.
     */
    public void tooltipBackground(){
        hideTooltip();
    }

    public void webSite(){
        Utils.openWebsite(this, valuation.getBranchWebsite());
    }

    /**
     * A home tap finishes the activity but still passes the item to the superclass and returns its
     * result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Registered from onCreate to onDestroy, so replies that arrive while the screen is stopped
     * are still handled.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Disposing stops a geocoding result from calling startService or showContent on a
        // destroyed activity.
        lookups.dispose();
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(GetValuationSuccessEvent event){
        Valuation valuation = event.getValuation();
        // The fetched valuation replaces the one from the intent, but it keeps the intent's id.
        // The release request in sendReleaseValuation and any later use of getId() therefore
        // always see the id the screen was opened with, whatever the response carries.
        valuation.setId(this.valuation.getId());
        this.valuation = valuation;
        // Binding runs before the search because searchGooglePlaces reads the branch address and
        // name from the newly stored valuation.
        bindValuation();
        searchGooglePlaces();
    }

    @Subscribe
    public void onEvent(ReleaseValuationSuccessEvent event){
        // The success view slides in from the top over the content. The loading view and the
        // disabled button are left as they are.
        TransitionManager.beginDelayedTransition(transitionsContainer, new Slide(Gravity.TOP));
        releaseContractSuccessView.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onEvent(GooglePlacesSearchSuccessEvent event){
        // The rating is shown both as text and on the bar. For example, a rating of 4.5 gives the
        // reviews string filled with "4.5". The review area becomes tappable only now, once place
        // is available.
        place = event.getPlace();

        reviewAreaView.setClickable(true);
        reviewsText.setText(getString(R.string.text_on_google_reviews, place.getRating() + ""));
        ratingBar.setRating(place.getRating());

        showContent();
    }

    @Subscribe
    public void onEvent(ReleaseValuationFailureEvent event){
        // Reuses the shared error path, so the button comes back and the loading view slides away
        // before the message is shown.
        showErrorMessage(event.getMessage());
    }

    @Subscribe
    public void onEvent(GooglePlacesSearchFailureEvent event){
        // A failed search still shows the content, keeping the zero rating set in
        // searchGooglePlaces.
        showContent();
    }

    @Subscribe
    public void onEvent(GetValuationFailureEvent event){
        // Without a valuation there is nothing to show, so the screen reports the message and
        // closes at once.
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Subscribe
    public void onEvent(FailureEvent failureEvent){
        // Generic failure, whichever request it concerns. The progress bar is hidden first.
        // showErrorMessage then closes the screen if the content was never shown, or otherwise
        // restores the release button and stays.
        progressBar.setVisibility(View.GONE);
        showErrorMessage(getString(R.string.toast_failure));
    }
}
