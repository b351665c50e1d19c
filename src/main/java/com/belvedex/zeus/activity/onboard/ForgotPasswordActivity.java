/*
 * Lets the user ask for a password reset for an email address. A text watcher enables the send
 * button only while the text matches Android's email pattern. Tapping the button slides in a
 * loading view, and a ResetPasswordRequest goes to ApiService only once that slide has ended.
 * Replies come back as EventBus events, which arrive only between onStart and onStop. A success
 * slides in the reset confirmation view, while either failure event slides the loading view out
 * and then shows a toast.
 */
package com.belvedex.zeus.activity.onboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Patterns;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.model.event.FailureEvent;
import com.belvedex.zeus.model.event.ResetPasswordFailureEvent;
import com.belvedex.zeus.model.event.ResetPasswordSuccessEvent;
import com.belvedex.zeus.model.request.ResetPasswordRequest;
import com.belvedex.zeus.retrofit.ApiService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ForgotPasswordActivity extends AppCompatActivity {

    /**
     * These views are assigned by ForgotPasswordActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate. They are package-private so that class can set them, and they stay null until
     * then.
     */
    Toolbar toolbar;
    EditText emailEdit;
    Button sendButton;
    View passwordResetView;
    View loadingView;
    ViewGroup transitionsContainer;

    public static Intent newIntent(Context context) {
        return new Intent(context, ForgotPasswordActivity.class);
    }

    /**
     * The request travels as an extra under the key "ResetPasswordRequest". ApiService reports
     * back through the EventBus events handled by the onEvent methods below.
     */
    private void sendResetRequest(ResetPasswordRequest resetPasswordRequest) {
        Intent intent = new Intent(this, ApiService.class);
        intent.putExtra("ResetPasswordRequest", resetPasswordRequest);
        startService(intent);
    }

    /**
     * Slides the loading view away and shows the toast only after the slide has ended, so the
     * message never appears over the loading view. The send button's elevation, dropped by
     * startLoading, comes back then too.
     */
    private void showMessage(String message) {
        Transition slide = new Slide(Gravity.TOP)
                .addListener(new Transition.TransitionListener() {
                    @Override
                    public void onTransitionStart(Transition transition) {

                    }

                    @Override
                    public void onTransitionEnd(Transition transition) {
                        // Puts back the elevation that startLoading set to 0 when its slide began.
                        sendButton.setElevation(8);
                        Toast.makeText(ForgotPasswordActivity.this, message, Toast.LENGTH_SHORT).show();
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
                });
        // Using the whole content root lets the loading view's visibility change animate wherever
        // it sits in the layout.
        ViewGroup layout = findViewById(android.R.id.content);
        TransitionManager.beginDelayedTransition(layout, slide);
        loadingView.setVisibility(View.GONE);
    }

    private boolean isValidEmail(CharSequence email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private void closeScreen() {
        // The keyboard is hidden before finish() while the focused view still has its window
        // token.
        hideKeyboard();
        finish();
    }

    private void setupEmailWatcher() {
        emailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This runs on every edit. Valid text gets the solid yellow background and a
                // clickable button; anything else gets the light one and an unclickable button.
                boolean validEmail = isValidEmail(charSequence);
                sendButton.setBackgroundResource(validEmail ? R.drawable.bg_button_yellow :
                        R.drawable.bg_button_yellow_light);
                sendButton.setClickable(validEmail);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // setText("") fires onTextChanged with empty text, so the button starts light and
        // unclickable. This must run after ButterKnife.bind, because setOnClickListener in the
        // binding marks the button clickable again.
        emailEdit.setText("");
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setTitle("");
    }

    private void startLoading() {
        Transition slide = new Slide(Gravity.TOP)
                .addListener(new Transition.TransitionListener() {
                    @Override
                    public void onTransitionStart(Transition transition) {
                        // The flat button shows that input is pending while the loading view
                        // slides down.
                        sendButton.setElevation(0);
                    }

                    @Override
                    public void onTransitionEnd(Transition transition) {
                        // The email is read when the slide ends, so the request goes out only
                        // after the loading view is fully shown.
                        sendResetRequest(new ResetPasswordRequest(false, emailEdit.getText().toString()));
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
                });
        ViewGroup layout = findViewById(android.R.id.content);
        TransitionManager.beginDelayedTransition(layout, slide);
        // The visibility change must come after beginDelayedTransition, or it would not be
        // animated.
        loadingView.setVisibility(View.VISIBLE);
    }

    private void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void done() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboard_forgot_password);
        ButterKnife.bind(this);
        setupToolbar();
        setupEmailWatcher();
    }

    @Subscribe
    public void onEvent(FailureEvent e) {
        showMessage(getString(R.string.toast_failure));
    }

    @Subscribe
    public void onEvent(ResetPasswordFailureEvent e) {
        showMessage(e.getMessage());
    }

    @Subscribe
    public void onEvent(ResetPasswordSuccessEvent e) {
        // The slide is limited to transitionsContainer, and only passwordResetView is animated
        // into view.
        TransitionManager.beginDelayedTransition(transitionsContainer, new Slide(Gravity.TOP));
        passwordResetView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen, but the item is still passed to super, whose
        // result is returned.
        if (item.getItemId() == android.R.id.home)
            closeScreen();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means results reach this screen only
        // while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public void send() {
        // This is bound to button_send, which is clickable only while the email is valid. Loading
        // starts 222 ms later on the main thread.
        new Handler(getMainLooper()).postDelayed(this::startLoading, 222);
    }
}
