/*
 * Shows the branch of the Agent passed in and lets the user open payment details or delete the
 * branch account. onCreate binds the views, reads the Agent, and writes the branch name and a
 * label chosen by the subscription type code. Tapping the info image toggles a tooltip, and a
 * background view catches taps outside it. Deletion is confirmed in a dialog and sent through
 * ApiService; EventBus events answer it between onStart and onStop, and success clears the session
 * and opens login. A card returned from the payment screen is stored on the Agent.
 */
package com.belvedex.zeus.activity.agent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.activity.onboard.LoginActivity;
import com.belvedex.zeus.activity.other.PaymentDetailsActivity;
import com.belvedex.zeus.manager.SharedPrefManager;
import com.belvedex.zeus.model.event.DeleteBranchFailureEvent;
import com.belvedex.zeus.model.event.DeleteBranchSuccessEvent;
import com.belvedex.zeus.model.event.FailureEvent;
import com.belvedex.zeus.model.other.Agent;
import com.belvedex.zeus.model.other.CardInfo;
import com.belvedex.zeus.model.request.Request;
import com.belvedex.zeus.retrofit.ApiService;
import com.belvedex.zeus.utils.Utils;
import com.onesignal.OneSignal;

import it.sephiroth.android.library.tooltip.Tooltip;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the branch name and subscription model of the Agent passed in, with an info tooltip, the
 * payment card and account deletion.
 */
public class ProfileSubscriptionActivity extends AppCompatActivity
{
    /**
     * Comes from the "Agent" extra; refreshSubscriptionDetails dereferences it, so the activity
     * needs that extra to start.
     */
    private Agent agent;
    /**
     * Null until the first tooltip is shown, which is why subscriptionInfo checks for null before
     * calling isShown.
     */
    private Tooltip.TooltipView tooltipView;

    Toolbar toolbar;
    TextView branchNameText;
    TextView subscriptionModelText;

    Button deleteAccountButton;
    View progressView;

    View tooltipBackgroundView;

    /**
     * Set by the view binding from R.color.colorViolet and used for the highlighted tooltip text.
     */
    int violetColor;

    public static Intent newIntent(Context context, Agent agent)
    {
        Intent intent = new Intent(context, ProfileSubscriptionActivity.class);
        intent.putExtra("Agent", agent);
        return intent;
    }

    private void sendDeleteBranchRequest()
    {
        Intent intent = new Intent(this, ApiService.class);
        // The request goes under "DeleteBranchRequest"; the handlers below wait for
        // DeleteBranchSuccessEvent, DeleteBranchFailureEvent or FailureEvent.
        intent.putExtra("DeleteBranchRequest", new Request(true));
        startService(intent);
    }

    private void showTooltip(View anchorView)
    {
        final String text = getString(R.string.tooltip_subscription_model_info);

        SpannableString spannableString = new SpannableString(text);

        // everything from this offset to the end of the text is highlighted
        int highlightStart = 52;
        // Both spans run from highlightStart to the end of the text, so the string resource must
        // be at least that long or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(violetColor), highlightStart, spannableString.length(), 0);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), highlightStart, spannableString.length(), 0);

        Tooltip.Builder builder = new Tooltip.Builder(101);
        builder.anchor(anchorView, Tooltip.Gravity.BOTTOM);
        builder.text(spannableString);
        builder.withArrow(true);
        builder.withOverlay(true);
        builder.withStyleId(R.style.ToolTipLayout);
        // Tapping the tooltip itself calls Utils.sendEmail.
        builder.withClickListener((view) -> Utils.sendEmail(this, "info@company.example"));
        builder.build();

        tooltipView = Tooltip.make(this, builder);
        tooltipView.show();
        // tooltipBackground reacts to taps on the background view shown here. The delete button's
        // elevation is zeroed while the tooltip is up, and hideTooltip sets it back to 8.
        tooltipBackgroundView.setVisibility(View.VISIBLE);
        deleteAccountButton.setElevation(0);
    }

    /**
     * Expects tooltipView to be set. It is only reached from subscriptionInfo after isShown
     * returned true, or by a tap on the background view, which becomes visible only in
     * showTooltip.
     */
    private void hideTooltip()
    {
        deleteAccountButton.setElevation(8);
        tooltipView.hide();
        tooltipBackgroundView.setVisibility(View.GONE);
    }

    private void loadAgentFromIntent()
    {
        agent = getIntent().getParcelableExtra("Agent");
    }

    private void refreshSubscriptionDetails()
    {
        branchNameText.setText(" " + agent.getBranchName());

        // Codes 1, 2 and 3 pick sales, rental and both; 0 and any other value, such as 7 or -1,
        // fall back to the none label.
        switch (agent.getBranchSubscriptionType())
        {
            case 0:
                subscriptionModelText.setText(R.string.text_subscription_model_none);
                break;
            case 1:
                subscriptionModelText.setText(R.string.text_subscription_model_sales);
                break;
            case 2:
                subscriptionModelText.setText(R.string.text_subscription_model_rental);
                break;
            case 3:
                subscriptionModelText.setText(R.string.text_subscription_model_both);
                break;
            default:
                subscriptionModelText.setText(R.string.text_subscription_model_none);
                break;
        }
    }

    private void setupToolbar()
    {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setTitle("");
    }

    public void subscriptionInfo(View view)
    {
        // On the first tap tooltipView is null, so the tooltip is shown; a tap while it is shown
        // hides it.
        if (tooltipView != null && tooltipView.isShown())
        {
            hideTooltip();
        }
        else
        {
            showTooltip(view);
        }
    }

    /**
     * The card screen sends the card's token for the branch and answers with 444.
     */
    public void paymentDetails()
    {
        // onActivityResult matches request code 444; "IsEditMode" is passed as true.
        startActivityForResult(new Intent(this, PaymentDetailsActivity.class).putExtra("IsEditMode", true), 444);
    }

    public void deleteAccount()
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(R.string.dialog_delete_account);
        builder.setPositiveButton(R.string.button_yes, (dialog, id) -> {
            // The progress view shown next also blocks back until a failure event hides it.
            sendDeleteBranchRequest();
            progressView.setVisibility(View.VISIBLE);
        });
        builder.setNegativeButton(R.string.button_cancel,  null);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void navigateToLogin()
    {
        Intent loginIntent = LoginActivity.newIntent(this);
        startActivity(loginIntent);
    }

    @Override
    public void onBackPressed()
    {
        // While a delete request is in progress the progress view is visible, so back does
        // nothing.
        if (progressView.getVisibility() != View.VISIBLE)
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_profile_subscription);
        ButterKnife.bind(this);

        setupToolbar();
        loadAgentFromIntent();
        refreshSubscriptionDetails();
    }

    @Subscribe
    public void onEvent(DeleteBranchFailureEvent event)
    {
        progressView.setVisibility(View.GONE);
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onEvent(DeleteBranchSuccessEvent event)
    {
        // Removes the "email" tag in OneSignal and clears the stored session before login opens.
        OneSignal.deleteTag("email");

        SharedPrefManager.getInstance().clearSession();
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
        navigateToLogin();
    }

    @Subscribe
    public void onEvent(FailureEvent event)
    {
        progressView.setVisibility(View.GONE);
        Toast.makeText(this, R.string.toast_failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A result for 444 that is not RESULT_OK also goes to the superclass, because both
        // conditions sit in one test.
        if(requestCode == 444 && resultCode == RESULT_OK)
        {
            if(resultCode == RESULT_OK)
            {
                CardInfo cardInfo = new CardInfo();

                // Keeps only the last four characters, so the 16-character "4111111111111111"
                // becomes substring(12, 16) = "1111"; the string needs at least four characters.
                String cardNumber = data.getStringExtra("BankCardNumber");
                cardNumber = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
                cardInfo.setLastFourDigits(cardNumber);

                // The two-digit year from the extra is prefixed with "20", so "xy" is stored as
                // "20xy".
                cardInfo.setExpiryYear("20" + data.getStringExtra("BankCardExpiryYear"));

                cardInfo.setExpiryMonth(data.getStringExtra("BankCardExpiryMonth"));

                // The card is kept only on this activity's Agent; no setResult call passes it
                // back.
                agent.setBranchCardInfo(cardInfo);
                refreshSubscriptionDetails();
            }
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Bound to taps on the background view, which is visible only while the tooltip is shown.
     */
    public void tooltipBackground()
    {
        hideTooltip();
    }
}
