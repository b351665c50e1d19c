/*
 * Collects a bank card across four four-digit number fields, a two-digit month and year and a
 * three-digit CVC, turns it into a Stripe token, and hands the result back to the caller with
 * setResult. Each field's text watcher copies its text into the matching string field, calls
 * updateDoneButton and moves focus forward when a group is full. done() validates the card, shows
 * the progress view and starts tokenization. In edit mode the token is sent through ApiService and
 * the activity waits for an EventBus event before returning; otherwise it returns at once.
 * EventBus stays registered from onCreate to onDestroy so those events can arrive while the
 * request runs.
 */
package com.belvedex.zeus.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.model.event.AgentEditProfileFailureEvent;
import com.belvedex.zeus.model.event.AgentEditProfileSuccessEvent;
import com.belvedex.zeus.model.event.FailureEvent;
import com.belvedex.zeus.model.request.AgentEditProfileRequest;
import com.belvedex.zeus.retrofit.ApiService;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.Stripe;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import it.sephiroth.android.library.tooltip.Tooltip;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PaymentDetailsActivity extends AppCompatActivity
{
    /**
     * Publishable key handed to each Stripe client built in createStripeToken.
     */
    private final static String STRIPE_KEY = "pk_live_YOUR_PUBLISHABLE_KEY";

    /**
     * These views and colours are package-private because PaymentDetailsActivity_ViewBinding
     * assigns them directly; they stay null until ButterKnife.bind runs in onCreate.
     */
    Toolbar toolbar;
    View progressView;

    View tooltipBackgroundView;
    Button doneButton;
    TextView expirySlashText;
    EditText bankCardNumberOneEdit;
    EditText bankCardNumberTwoEdit;
    EditText bankCardNumberThreeEdit;
    EditText bankCardNumberFourEdit;
    EditText expiryMonthEdit;
    EditText expiryYearEdit;
    EditText cvcEdit;
    int blackColor;
    int textHintColor;
    int violetColor;
    int violetLightColor;

    /**
     * Read once from the "IsEditMode" extra and false when the extra is absent; createStripeToken
     * uses it to choose between sending the token to the server first or returning straight away.
     */
    private boolean editMode;

    private Tooltip.TooltipView tooltipView;
    /**
     * Mirrors of the field contents, kept current by the text watchers; they start empty so
     * updateDoneButton sees lengths of zero before any typing.
     */
    private String bankCardNumber = "";
    private String expiryMonth = "";
    private String expiryYear = "";
    private String cvc = "";
    /**
     * Set only on a successful tokenization, then read by submitEditProfile and returnResult.
     */
    private String stripeToken;



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_payment_details);
        EventBus.getDefault().register(this);
        // Binding must come before the setup calls below, which all use the bound views.
        ButterKnife.bind(this);

        setupToolbar();
        readEditModeExtra();
        // Must follow ButterKnife.bind: the binding attaches a click listener to the done button,
        // and attaching a listener makes a view clickable again.
        disableDoneButton();
        setupCardNumberWatchers();
        setupExpiryWatchers();
        setupCvcWatcher();
    }

    @Override
    protected void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setupToolbar()
    {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        getSupportActionBar().setTitle("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            closeScreen();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Click handler for the info icon, wired by the binding class; a tooltip that exists but is no
     * longer shown counts as closed, so the next tap shows a new one.
     */
    public void info(ImageView imageView)
    {
        if (tooltipView == null || !tooltipView.isShown())
        {
            showTooltip(imageView);
        }
        else
        {
            hideTooltip();
        }
    }

    private void showTooltip(View targetView)
    {
        Tooltip.Builder builder = new Tooltip.Builder(101);
        builder.anchor(targetView, Tooltip.Gravity.BOTTOM);
        builder.text(getResources(), R.string.tooltip_bank_card_number);
        builder.withArrow(true);
        builder.withOverlay(true);
        builder.withStyleId(R.style.ToolTipLayout);
        builder.build();
        tooltipView = Tooltip.make(this, builder);
        tooltipView.show();
        // The background view appears with the tooltip so a tap anywhere else reaches
        // tooltipBackground and closes it.
        tooltipBackgroundView.setVisibility(View.VISIBLE);
    }

    private void hideTooltip()
    {
        // Only reached after showTooltip has run, since both callers need the tooltip or its
        // background to be showing, so tooltipView is set here.
        tooltipView.hide();
        tooltipBackgroundView.setVisibility(View.GONE);
    }

    public void tooltipBackground()
    {
        hideTooltip();
    }

    private void setupCardNumberWatchers()
    {
        // One watcher serves all four number fields, so it rebuilds the whole number from every
        // field rather than from the edited one.
        TextWatcher watcher = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                bankCardNumber = bankCardNumberOneEdit.getText().toString() + bankCardNumberTwoEdit.getText().toString() + bankCardNumberThreeEdit.getText().toString() + bankCardNumberFourEdit.getText().toString();
                updateDoneButton();

                // Move focus to the next field once the current group of four digits is complete
                if (editable.length() == 4)
                {
                    // Focus tells which field changed. Focus moves on only when the cursor sits at
                    // the end, so replacing the second digit of 1234 leaves the selection end at 2
                    // and focus stays put.
                    if (bankCardNumberOneEdit.isFocused())
                    {
                        if (bankCardNumberOneEdit.getSelectionEnd() == 4)
                        {
                            bankCardNumberTwoEdit.requestFocus();
                        }
                    }
                    else if (bankCardNumberTwoEdit.isFocused())
                    {
                        if (bankCardNumberTwoEdit.getSelectionEnd() == 4)
                        {
                            bankCardNumberThreeEdit.requestFocus();
                        }
                    }
                    else if (bankCardNumberThreeEdit.isFocused())
                    {
                        if (bankCardNumberThreeEdit.getSelectionEnd() == 4)
                        {
                            bankCardNumberFourEdit.requestFocus();
                        }
                    }
                    else
                    {
                        // Any field other than the first three, normally the fourth group, moves
                        // on to the expiry month.
                        if (bankCardNumberFourEdit.getSelectionEnd() == 4)
                        {
                            expiryMonthEdit.requestFocus();
                        }
                    }
                }
            }
        };

        bankCardNumberOneEdit.addTextChangedListener(watcher);
        bankCardNumberTwoEdit.addTextChangedListener(watcher);
        bankCardNumberThreeEdit.addTextChangedListener(watcher);
        bankCardNumberFourEdit.addTextChangedListener(watcher);
    }

    private void setupExpiryWatchers()
    {
        // Shared by the month and year fields; focus decides which field the edit came from.
        TextWatcher watcher = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                expiryMonth = expiryMonthEdit.getText().toString();
                expiryYear = expiryYearEdit.getText().toString();
                updateDoneButton();

                // The slash between month and year is shown as a hint while both fields are empty
                if (expiryMonthEdit.isFocused())
                {
                    // Example: typing 0 then 5 in the month gives length 2, darkens the slash and,
                    // with the cursor at the end, jumps to the year.
                    if (editable.length() == 2)
                    {
                        expirySlashText.setTextColor(blackColor);

                        if (expiryMonthEdit.getSelectionEnd() == 2)
                        {
                            expiryYearEdit.requestFocus();
                        }
                    }
                    else
                    {
                        // Shortening the month restores the hint colour only if the year is also
                        // empty, so the slash stays dark while either field has text.
                        if (expiryYearEdit.getText().length() == 0)
                        {
                            expirySlashText.setTextColor(textHintColor);
                        }
                    }
                }
                else if (expiryYearEdit.isFocused())
                {
                    if (editable.length() != 0 || expiryMonthEdit.getText().length() != 0)
                    {
                        expirySlashText.setTextColor(blackColor);
                    }
                    else
                    {
                        expirySlashText.setTextColor(textHintColor);
                    }

                    // A full two-digit year moves on to the CVC under the same cursor-at-end rule.
                    if (editable.length() == 2)
                    {
                        if (expiryYearEdit.getSelectionEnd() == 2)
                        {
                            cvcEdit.requestFocus();
                        }
                    }
                }
            }
        };

        expiryMonthEdit.addTextChangedListener(watcher);
        expiryYearEdit.addTextChangedListener(watcher);
    }

    private void setupCvcWatcher()
    {
        TextWatcher watcher = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                cvc = cvcEdit.getText().toString();
                updateDoneButton();
            }
        };

        cvcEdit.addTextChangedListener(watcher);
    }

    private void readEditModeExtra()
    {
        editMode = getIntent().getBooleanExtra("IsEditMode", false);
    }

    private void disableDoneButton()
    {
        doneButton.setClickable(false);
    }

    private void updateDoneButton()
    {
        // All four conditions must hold: 16 digits across the number fields (four groups of four),
        // a two-digit month and year, and a three-digit CVC. For example, 15 number digits keeps
        // the button unclickable and light violet.
        if (bankCardNumber.length() == 16 && expiryMonth.length() == 2 && expiryYear.length() == 2 && cvc.length() == 3)
        {
            doneButton.setClickable(true);
            doneButton.setTextColor(violetColor);
        }
        else
        {
            doneButton.setClickable(false);
            doneButton.setTextColor(violetLightColor);
        }
    }

    public void done()
    {
        // Reached through the done button, which is clickable only when the month and year have
        // two characters each; Card.validateCard then applies Stripe's own checks on the number,
        // date and CVC.
        Card card = Card.create(bankCardNumber, Integer.parseInt(expiryMonth), Integer.parseInt(expiryYear), cvc);

        if (card.validateCard())
        {
            hideKeyboard();
            // The progress view stays up until a Stripe error, a failure event or the returned
            // result ends the wait.
            progressView.setVisibility(View.VISIBLE);
            createStripeToken(card);
        }
        else
        {
            Toast.makeText(this, R.string.toast_card_not_valid, Toast.LENGTH_SHORT).show();
        }
    }

    private void hideKeyboard()
    {
        if (getCurrentFocus() != null)
        {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void createStripeToken(Card card)
    {
        // A new client is built for each attempt; the callback picks the next step from editMode.
        Stripe stripe = new Stripe(this, STRIPE_KEY);
        stripe.createToken(card, new ApiResultCallback<Token>()
        {
            @Override
            public void onSuccess(Token token)
            {
                // Only the token id is kept for the request or the result.
                stripeToken = token.getId();

                if (editMode)
                {
                    // In edit mode the result is returned only after the server answers with
                    // AgentEditProfileSuccessEvent.
                    submitEditProfile();
                }
                else
                {
                    returnResult();
                }
            }

            @Override
            public void onError(Exception e)
            {
                // Hiding progress lets the user correct the card and press done again.
                progressView.setVisibility(View.GONE);
                Toast.makeText(PaymentDetailsActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void submitEditProfile()
    {
        // The token travels in the request's bio field; ApiService is started as a service and
        // reports back through the EventBus events handled below.
        AgentEditProfileRequest request = new AgentEditProfileRequest(true);
        request.setBio(stripeToken);
        Intent intent = new Intent(this, ApiService.class);
        intent.putExtra("AgentEditProfileRequest", request);
        startService(intent);
    }

    private void returnResult()
    {
        // The caller receives the raw card fields alongside the token under these keys.
        Intent data = new Intent();
        data.putExtra("BankCardNumber", bankCardNumber);
        data.putExtra("BankCardExpiryMonth", expiryMonth);
        data.putExtra("BankCardExpiryYear", expiryYear);
        data.putExtra("BankCardCVC", cvc);
        data.putExtra("StripeToken", stripeToken);

        setResult(RESULT_OK, data);
        finish();
    }

    private void closeScreen()
    {
        // The keyboard is dismissed before finish so it does not linger after the screen closes.
        hideKeyboard();
        finish();
    }

    @Subscribe
    public void onEvent(FailureEvent event)
    {
        // Generic service failure: progress is hidden and the entered card is kept so the user can
        // retry.
        progressView.setVisibility(View.GONE);
        Toast.makeText(this, R.string.toast_failure, Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onEvent(AgentEditProfileSuccessEvent event)
    {
        returnResult();
    }

    @Subscribe
    public void onEvent(AgentEditProfileFailureEvent event)
    {
        progressView.setVisibility(View.GONE);
        // Shows the message carried by the event rather than a fixed string.
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
