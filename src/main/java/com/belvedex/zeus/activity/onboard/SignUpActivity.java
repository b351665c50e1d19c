/*
 * Six fields share one TextWatcher that keeps the submit button's clickable state and background
 * in step with isFormFilled. A tap on submit reaches send(), which checks the email pattern and
 * the password match, hides the keyboard and, 200 ms later, flattens the button and slides the
 * loading view in. The request only starts when that slide ends. The success event slides the
 * success view in, while both failure events go through showMessage, which slides the loader out
 * and then restores the button and shows a toast.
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
import com.belvedex.zeus.model.event.OwnerSignUpFailureEvent;
import com.belvedex.zeus.model.event.OwnerSignUpSuccessEvent;
import com.belvedex.zeus.model.request.OwnerSignUpRequest;
import com.belvedex.zeus.retrofit.ApiService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Owner sign-up form, the owner's counterpart of SubscribeActivity. The fields are copied into an
 * OwnerSignUpRequest sent through ApiService, and the result comes back as EventBus events while
 * the activity is started.
 */
public class SignUpActivity extends AppCompatActivity {
    /**
     * Package-private because SignUpActivity_ViewBinding assigns them directly during
     * ButterKnife.bind in onCreate.
     */
    Toolbar toolbar;

    Button submitButton;

    EditText firstNameEdit;
    EditText lastNameEdit;
    EditText emailEdit;
    EditText mobileEdit;
    EditText passwordEdit;
    EditText retypePasswordEdit;

    ViewGroup transitionsContainer;
    View signUpSuccessView;
    View loadingView;

    public static Intent newIntent(Context context) {
        return new Intent(context, SignUpActivity.class);
    }

    private boolean isValidEmail(CharSequence email) {
        return (email != null) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Every field the request needs is filled in; the mobile number needs at least 4 characters,
     * as in SubscribeActivity. The email and the retyped password are checked on tap, in send().
     */
    private boolean isFormFilled() {
        // Example: a mobile of '0712' passes and '071' fails; the text is not trimmed, so four
        // spaces would pass and an all-space name counts as filled.
        return !firstNameEdit.getText().toString().isEmpty() && !lastNameEdit.getText().toString().isEmpty() && !emailEdit.getText().toString().isEmpty() && !passwordEdit.getText().toString().isEmpty() && !retypePasswordEdit.getText().toString().isEmpty() && mobileEdit.getText().toString().length() > 3;
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        getSupportActionBar().setTitle("");
    }

    private void setupTextWatchers() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // All six fields are re-read on each change to any one of them, so the result
                // never depends on which field fired.
                submitButton.setClickable(isFormFilled());
                submitButton.setBackgroundResource(isFormFilled() ? R.drawable.bg_button_yellow : R.drawable.bg_button_yellow_light);
            }
        };
        firstNameEdit.addTextChangedListener(textWatcher);
        lastNameEdit.addTextChangedListener(textWatcher);
        emailEdit.addTextChangedListener(textWatcher);
        mobileEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
        retypePasswordEdit.addTextChangedListener(textWatcher);
        // setText fires the watcher once, so the submit button starts in its disabled state.
        firstNameEdit.setText("");
    }

    private void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void submitSignUp() {
        // The retyped password is not sent; it serves only the match check in send().
        OwnerSignUpRequest signUpRequest = new OwnerSignUpRequest(false);
        signUpRequest.setFirstName(firstNameEdit.getText().toString());
        signUpRequest.setLastName(lastNameEdit.getText().toString());
        signUpRequest.setEmail(emailEdit.getText().toString());
        signUpRequest.setPhone(mobileEdit.getText().toString());
        signUpRequest.setPassword(passwordEdit.getText().toString());
        startService(ApiService.createIntent(this, "OwnerSignUpRequest", signUpRequest));
    }

    /**
     * The loading view slides in and the request is sent only when the slide ends.
     */
    private void animateSubmit() {
        Transition slide = new Slide(Gravity.TOP).addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // submitSignUp reads the fields at this moment, so any edit made during the slide
                // is what gets sent.
                submitSignUp();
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
        // The delayed transition covers the whole content view, so the loader's appearance is
        // animated by the same slide whose end sends the request.
        TransitionManager.beginDelayedTransition(findViewById(android.R.id.content), slide);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the loading view; the submit elevation comes back and the toast shows when the slide
     * ends.
     */
    private void showMessage(String message) {
        Transition slide = new Slide(Gravity.TOP).addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // Elevation 8 undoes the 0 set in send(), raising the button again for another
                // try.
                submitButton.setElevation(8.0F);
                Toast.makeText(SignUpActivity.this, message, Toast.LENGTH_SHORT).show();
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
        TransitionManager.beginDelayedTransition(findViewById(android.R.id.content), slide);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboard_sign_up);
        ButterKnife.bind(this);
        setupToolbar();
        setupTextWatchers();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A reply posted after onStop reaches none of the handlers below.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(OwnerSignUpSuccessEvent ownerSignUpSuccessEvent) {
        // The success view slides in; the loading view is not hidden here, and the button keeps
        // its flat elevation.
        TransitionManager.beginDelayedTransition(transitionsContainer, new Slide(Gravity.TOP));
        signUpSuccessView.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onEvent(OwnerSignUpFailureEvent ownerSignUpFailureEvent) {
        showMessage(ownerSignUpFailureEvent.getMessage());
    }

    @Subscribe
    public void onEvent(FailureEvent failureEvent) {
        // A generic failure has no server message, so a fixed string goes through the same slide
        // and toast.
        showMessage(getString(R.string.toast_failure));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            // The keyboard is dismissed before finishing so it does not stay open over the screen
            // below.
            hideKeyboard();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Bound to the exit button; it closes the screen without the keyboard step that the up arrow
     * takes.
     */
    public void exit() {
        finish();
    }

    public void send() {
        // The checks stop at the first failure, so at most one toast is shown: an invalid email is
        // reported even when other fields are empty, and a password mismatch comes next.
        if(!isValidEmail(emailEdit.getText())) {
            Toast.makeText(this, R.string.toast_email_not_valid, Toast.LENGTH_SHORT).show();
        } else if(!passwordEdit.getText().toString().equals(retypePasswordEdit.getText().toString())) {
            Toast.makeText(this, R.string.toast_passwords_dont_match, Toast.LENGTH_SHORT).show();
        } else if(isFormFilled()) {
            hideKeyboard();
            // The delayed runnable runs on the main looper, so the elevation change and the slide
            // happen on the UI thread 200 ms after the keyboard is asked to hide.
            new Handler(getMainLooper()).postDelayed(() -> {
                submitButton.setElevation(0);
                animateSubmit();
            }, 200);
        }
    }
}
