/*
 * Form screen where an agent enters or edits a valuation of a property; both objects arrive as
 * parcelable intent extras, and the Valuation is the one working object the form reads from and
 * writes into. onCreate binds the views, then showForm shapes the form by property type before
 * fillForm copies the stored numbers in. The VAT checkbox actions flip flags on that same object.
 * submitValuation copies every field back, shows the loading view and hands the request to
 * ApiService, and the outcome returns as EventBus events that are only received between onStart
 * and onStop.
 */
package com.belvedex.zeus.activity.agent;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.model.event.EditValuationFailureEvent;
import com.belvedex.zeus.model.event.EditValuationSuccessEvent;
import com.belvedex.zeus.model.event.FailureEvent;
import com.belvedex.zeus.model.event.SubmitValuationFailureEvent;
import com.belvedex.zeus.model.event.SubmitValuationSuccessEvent;
import com.belvedex.zeus.model.other.Property;
import com.belvedex.zeus.model.other.Valuation;
import com.belvedex.zeus.model.request.SubmitValuationRequest;
import com.belvedex.zeus.retrofit.ApiService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The agent enters or edits a valuation. A sale (type2 1) takes the suggested value, its range
 * and the sole and multi agency fees. A rental takes the weekly value and its range, and reuses
 * the sole and multi agency rows for the letting-only and letting-management percentages, each
 * with its fixed fee. Every fee has its own VAT flag.
 */
public class ValuationActivity extends AppCompatActivity {

    /**
     * Package-private so that ButterKnife.bind in onCreate can assign them; every view field is
     * null until that call.
     */
    Toolbar toolbar;
    ConstraintLayout suggestedValueLayout;
    EditText suggestedValueEdit;
    TextView suggestedValueLabelText;
    ConstraintLayout valueRangeFromLayout;
    EditText valueRangeFromEdit;
    ConstraintLayout valueRangeToLayout;
    EditText valueRangeToEdit;
    TextView valueRangeLabelText;
    ConstraintLayout soleAgencyLayout;
    EditText soleAgencyEdit;
    View soleAgencyDisabledView;
    TextView soleAgencyLabelText;
    ImageView soleAgencyCheckboxImage;
    View soleAgencyCheckboxDisabledView;
    ConstraintLayout multiAgencyLayout;
    EditText multiAgencyEdit;
    View multiAgencyDisabledView;
    TextView multiAgencyLabelText;
    ImageView multiAgencyCheckboxImage;
    View multiAgencyCheckboxDisabledView;
    ConstraintLayout lettingOnlyLayout;
    EditText lettingOnlyEdit;
    View lettingOnlyDisabledView;
    TextView lettingOnlyLabelText;
    ImageView lettingOnlyPlusImage;
    TextView lettingOnlyVatText;
    ImageView lettingOnlyCheckboxImage;
    View lettingOnlyCheckboxDisabledView;
    ConstraintLayout lettingManagementLayout;
    EditText lettingManagementEdit;
    View lettingManagementDisabledView;
    TextView lettingManagementLabelText;
    ImageView lettingManagementPlusImage;
    TextView lettingManagementVatText;
    ImageView lettingManagementCheckboxImage;
    View lettingManagementCheckboxDisabledView;
    EditText notesEdit;
    Button submitValuationButton;
    TextView monthlyRentText;
    TextView monthlyRentLabelText;
    TextView annualRentText;
    TextView annualRentLabelText;
    View loadingView;
    View valuationSuccessView;
    ViewGroup transitionsContainer;

    /**
     * Only its type2 is read here: 1 selects the sale form, and any other value selects the rental
     * form.
     */
    private Property property;
    /**
     * A new valuation holds only the property id (as its valuationId). One fetched for an edit
     * also has its server id, which selects the edit request.
     */
    private Valuation valuation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_valuation);

        ButterKnife.bind(this);

        // Both extras are required, since showForm and fillForm dereference them with no null
        // check.
        property = getIntent().getParcelableExtra("Property");
        valuation = getIntent().getParcelableExtra("Valuation");

        setupToolbar();
        // showForm must come before fillForm: the rental watcher is attached first, so filling a
        // stored weekly value also fills the monthly and annual rent.
        showForm();
        fillForm();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A reply posted while the screen is stopped reaches none of the handlers below, because
        // EventBus only delivers to registered subscribers.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setTitle("");
    }

    /**
     * The layout holds the sale form. A rental relabels the value and fee rows and shows its own
     * rows: the fixed fees and the monthly and annual rent.
     */
    private void showForm() {
        // Example: type2 1 gives GONE and hides the letting rows and rent lines; 2 or any other
        // value shows them.
        int rentalVisibility = property.getType2() == 1 ? View.GONE : View.VISIBLE;
        lettingOnlyLayout.setVisibility(rentalVisibility);
        lettingManagementLayout.setVisibility(rentalVisibility);
        monthlyRentLabelText.setVisibility(rentalVisibility);
        monthlyRentText.setVisibility(rentalVisibility);
        annualRentLabelText.setVisibility(rentalVisibility);
        annualRentText.setVisibility(rentalVisibility);

        if (property.getType2() != 1) {
            suggestedValueLabelText.setText(R.string.text_suggested_rent_label);
            valueRangeLabelText.setText(R.string.text_rent_range_label);
            soleAgencyLabelText.setText(R.string.text_letting_only_fee_label);
            multiAgencyLabelText.setText(R.string.text_letting_management_fee_label);

            // Monthly and annual rent follow the weekly value as it is typed.
            suggestedValueEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The typed value goes straight into valuation, so Valuation formats the rent
                    // lines from the same number that submitValuation sends; text such as 450.50
                    // fails to parse and counts as 0.
                    valuation.setSuggestedValue(readLong(suggestedValueEdit));
                    monthlyRentText.setText(valuation.formatMonthlyValue(ValuationActivity.this));
                    annualRentText.setText(valuation.formatAnnualValue(ValuationActivity.this));
                }
            });
        }
    }

    /**
     * Fills the form from the valuation. A new one is all zeros, which leaves the fields empty.
     */
    private void fillForm() {
        fillNumber(suggestedValueEdit, valuation.getSuggestedValue());
        fillNumber(valueRangeFromEdit, valuation.getValueRangeMin());
        fillNumber(valueRangeToEdit, valuation.getValueRangeMax());
        fillNumber(soleAgencyEdit, valuation.getSoleAgencyFee());
        fillNumber(multiAgencyEdit, valuation.getMultyAgencyFee());
        fillNumber(lettingOnlyEdit, valuation.getLettingFixedFee());
        fillNumber(lettingManagementEdit, valuation.getLettingManagementFixedFee());
        notesEdit.setText(valuation.getNotes());

        showCheckbox(soleAgencyCheckboxImage, valuation.getSoleAgencyVatIncluded());
        showCheckbox(multiAgencyCheckboxImage, valuation.getMultyAgencyVatIncluded());
        showCheckbox(lettingOnlyCheckboxImage, valuation.getLettingFixedFeeVatIncluded());
        showCheckbox(lettingManagementCheckboxImage, valuation.getLettingManagementVatIncluded());
    }

    /**
     * Compares through doubleValue so one helper takes both the long and the float getters; 0 and
     * 0.0 leave the field blank, while 350000 or 1.5 are written as 350000 and 1.5.
     */
    private void fillNumber(EditText edit, Number number) {
        if (number.doubleValue() != 0) {
            edit.setText(String.valueOf(number));
        }
    }

    /**
     * Empty or unreadable text counts as 0.
     */
    private long readLong(EditText edit) {
        // Example: ' 450 ' gives 450; '450.5', an empty field or a number beyond long range throws
        // NumberFormatException and gives 0.
        try {
            return Long.parseLong(edit.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Parses decimals, so the percentage fees keep '1.5' as 1.5f, while the fixed fees go through
     * readLong, where '1.5' becomes 0.
     */
    private float readFloat(EditText edit) {
        try {
            return Float.parseFloat(edit.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Only 1 counts as VAT included; 0 or any other value shows the unchecked image.
     */
    private void showCheckbox(ImageView checkboxImage, int vatIncluded) {
        checkboxImage.setImageResource(vatIncluded == 1 ? R.drawable.ic_check_selected : R.drawable.ic_check);
    }

    /**
     * Returns the flipped VAT flag and shows it on the checkbox.
     */
    private int toggleCheckbox(ImageView checkboxImage, int vatIncluded) {
        // Anything but 1 becomes 1, so a flag of 0 turns into 1 and a flag of 1 turns into 0.
        int toggled = vatIncluded == 1 ? 0 : 1;
        showCheckbox(checkboxImage, toggled);
        return toggled;
    }

    private void hideKeyboard() {
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * The typed fields are left as they are, so the agent can correct them and submit again after
     * the toast.
     */
    private void hideLoading(String message) {
        TransitionManager.beginDelayedTransition(transitionsContainer, new Slide(Gravity.TOP));
        loadingView.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the same slide as hideLoading, but the success view replaces the loading view and no
     * toast is shown.
     */
    private void showSuccess() {
        TransitionManager.beginDelayedTransition(transitionsContainer, new Slide(Gravity.TOP));
        loadingView.setVisibility(View.GONE);
        valuationSuccessView.setVisibility(View.VISIBLE);
    }

    // =========
    //  Actions
    // =========

    public void soleAgencyCheckbox(ImageView checkboxImage) {
        // The flag changes on valuation at once and is only sent, with the rest of the form, in
        // submitValuation.
        valuation.setSoleAgencyVatIncluded(toggleCheckbox(checkboxImage, valuation.getSoleAgencyVatIncluded()));
    }

    public void multiAgencyCheckbox(ImageView checkboxImage) {
        valuation.setMultyAgencyVatIncluded(toggleCheckbox(checkboxImage, valuation.getMultyAgencyVatIncluded()));
    }

    public void lettingOnlyCheckbox(ImageView checkboxImage) {
        valuation.setLettingFixedFeeVatIncluded(toggleCheckbox(checkboxImage, valuation.getLettingFixedFeeVatIncluded()));
    }

    public void lettingManagementCheckbox(ImageView checkboxImage) {
        valuation.setLettingManagementVatIncluded(toggleCheckbox(checkboxImage, valuation.getLettingManagementVatIncluded()));
    }

    /**
     * Empty fields are sent as 0; the server answers a missing suggested value with its message.
     */
    public void submitValuation() {
        hideKeyboard();
        // Every row is read back, including those hidden for the current type; a hidden row still
        // holds what fillForm put there, so its stored value goes back unchanged.
        valuation.setSuggestedValue(readLong(suggestedValueEdit));
        valuation.setValueRangeMin(readLong(valueRangeFromEdit));
        valuation.setValueRangeMax(readLong(valueRangeToEdit));
        valuation.setSoleAgencyFee(readFloat(soleAgencyEdit));
        valuation.setMultyAgencyFee(readFloat(multiAgencyEdit));
        valuation.setLettingFixedFee(readLong(lettingOnlyEdit));
        valuation.setLettingManagementFixedFee(readLong(lettingManagementEdit));
        valuation.setNotes(notesEdit.getText().toString());

        TransitionManager.beginDelayedTransition(transitionsContainer, new Slide(Gravity.TOP));
        // The loading view is shown before the service starts and stays until one of the event
        // handlers hides it.
        loadingView.setVisibility(View.VISIBLE);

        // Example: a valuation with id 57 is sent as EditValuationRequest and a new one with id 0
        // as SubmitValuationRequest; both carry a SubmitValuationRequest body, and each name has
        // its own success and failure handlers below.
        String name = valuation.getId() != 0 ? "EditValuationRequest" : "SubmitValuationRequest";
        startService(ApiService.createIntent(this, name, new SubmitValuationRequest(true, valuation)));
    }

    public void finished() {
        // Opens HomeActivity through newIntent with true; this screen is not finished by the call.
        startActivity(HomeActivity.newIntent(this, true));
    }

    // ================
    //  Event Handlers
    // ================

    @Subscribe
    public void onEvent(SubmitValuationSuccessEvent event) {
        showSuccess();
    }

    @Subscribe
    public void onEvent(SubmitValuationFailureEvent event) {
        hideLoading(event.getMessage());
    }

    @Subscribe
    public void onEvent(EditValuationSuccessEvent event) {
        showSuccess();
    }

    @Subscribe
    public void onEvent(EditValuationFailureEvent event) {
        hideLoading(event.getMessage());
    }

    @Subscribe
    public void onEvent(FailureEvent event) {
        // A generic failure carries no server text, so a fixed string resource is shown.
        hideLoading(getString(R.string.toast_failure));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen without submitting anything typed.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
