/*
 * Signs in as either an owner or an agent, chosen by tapping one of two role images, which also
 * swaps the sign-up label, hint and role colors. login() checks that both fields are filled and
 * hides the keyboard. After 200 ms it disables the buttons and slides in a loading view; when that
 * slide ends, a TokenRequest goes to ApiService. Replies arrive as EventBus events while the
 * screen is started. A token success opens the home screen for the matching role, while a failure
 * or a role mismatch slides the loading view out, re-enables the buttons and shows a toast.
 */
package com.belvedex.zeus.activity.onboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.activity.agent.HomeActivity;
import com.belvedex.zeus.manager.SharedPrefManager;
import com.belvedex.zeus.model.event.FailureEvent;
import com.belvedex.zeus.model.event.TokenFailureEvent;
import com.belvedex.zeus.model.event.TokenSuccessEvent;
import com.belvedex.zeus.model.request.TokenRequest;
import com.belvedex.zeus.retrofit.ApiService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends AppCompatActivity {

    Button loginButton;
    Button signUpButton;
    EditText emailEdit;
    ImageView ownerImage;
    ImageView agentImage;
    TextView ownerText;
    TextView agentText;
    TextView hintText;
    Button forgotPasswordButton;
    EditText passwordEdit;
    View loadingView;

    int blackColor;
    int lightGrayColor;

    /**
     * This stays false until agent() runs, so owner is the role that login and signUp use when no
     * image has been tapped.
     */
    private boolean agentSelected;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the task first, so this screen becomes the
        // only activity in it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    private void sendTokenRequest(TokenRequest tokenRequest) {
        Intent intent = new Intent(this, ApiService.class);
        intent.putExtra("TokenRequest", tokenRequest);
        startService(intent);
    }

    private void showMessage(String message) {
        Transition slide = new Slide(Gravity.TOP)
                .addListener(new Transition.TransitionListener() {
                    @Override
                    public void onTransitionStart(Transition transition) {
                    }

                    @Override
                    public void onTransitionEnd(Transition transition) {
                        enableButtons();
                        Toast toast = Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT);
                        // The toast is centered and then shifted 222 px down.
                        toast.setGravity(Gravity.CENTER, 0, 222);
                        toast.show();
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
        loadingView.setVisibility(View.GONE);
    }

    private boolean validateInput() {
        // The value 0 means no error, since no resource id is 0. Email is checked first, so with
        // both fields empty only the email prompt is shown.
        int message = 0;
        if (emailEdit.getText().toString().isEmpty())
            message = R.string.toast_please_enter_your_email;
        else if (passwordEdit.getText().toString().isEmpty())
            message = R.string.toast_please_enter_your_password;
        if (message != 0) {
            Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 222);
            toast.show();
            return false;
        }
        return true;
    }

    private void disableButtons() {
        // Only loginButton loses clickability; the sign-up and forgot-password buttons just lose
        // their elevation.
        loginButton.setElevation(0);
        loginButton.setClickable(false);
        signUpButton.setElevation(0);
        forgotPasswordButton.setElevation(0);
    }

    private void enableButtons() {
        loginButton.setElevation(8);
        loginButton.setClickable(true);
        signUpButton.setElevation(8);
        forgotPasswordButton.setElevation(8);
    }

    private void setupEditorAction() {
        passwordEdit.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // The Done key on the password keyboard acts like a login tap, but only while
            // loginButton is clickable, which rules out the time between disableButtons and
            // enableButtons. Returning true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_DONE && loginButton.isClickable()) {
                login();
                return true;
            }
            return false;
        });
    }

    private void beginLogin() {
        Transition slide = new Slide(Gravity.TOP)
                .addListener(new Transition.TransitionListener() {
                    @Override
                    public void onTransitionStart(Transition transition) {
                    }

                    @Override
                    public void onTransitionEnd(Transition transition) {
                        // Both fields are read when the slide ends, so the request goes out only
                        // after the loading view is fully shown.
                        sendTokenRequest(new TokenRequest(false, emailEdit.getText().toString(),passwordEdit.getText().toString()));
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
        // The visibility change must come after beginDelayedTransition so it slides in.
        loadingView.setVisibility(View.VISIBLE);
    }

    private void openAgentHome() {
        startActivity(HomeActivity.newIntent(this, false));
    }

    private void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void openForgotPassword() {
        startActivity(ForgotPasswordActivity.newIntent(this));
    }

    private void openOwnerHome() {
        startActivity(com.belvedex.zeus.activity.owner.HomeActivity.createIntent(this));
    }

    private void openSignUp() {
        startActivity(SignUpActivity.newIntent(this));
    }

    private void openSubscribe() {
        startActivity(SubscribeActivity.createIntent(this));
    }

    public void agent() {
        agentSelected = true;
        ownerImage.setImageResource(R.drawable.ic_owner);
        agentImage.setImageResource(R.drawable.ic_agent_selected);
        ownerText.setTextColor(lightGrayColor);
        agentText.setTextColor(blackColor);
        signUpButton.setText(R.string.button_no_account_agent);
        hintText.setText(R.string.text_agent_hint);
    }

    public void forgotPassword() {
        openForgotPassword();
    }

    public void login() {
        if (validateInput()) {
            hideKeyboard();
            // The buttons are disabled and loading starts 200 ms after the keyboard is hidden.
            new Handler(getMainLooper()).postDelayed(() -> {
                disableButtons();
                beginLogin();
            }, 200);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboard_login);
        ButterKnife.bind(this);
        setupEditorAction();
    }

    @Subscribe
    public void onEvent(FailureEvent e) {
        showMessage(getString(R.string.toast_failure));
    }

    @Subscribe
    public void onEvent(TokenFailureEvent e) {
        showMessage(e.getMessage());
    }

    @Subscribe
    public void onEvent(TokenSuccessEvent e) {
        // The role chosen on screen must match the role of the signed-in account
        if (SharedPrefManager.getInstance().isAgent() && agentSelected)
            openAgentHome();
        else if (SharedPrefManager.getInstance().isOwner() && !agentSelected)
            openOwnerHome();
        else {
            // This drops the session just stored for the wrong role. For example, if isAgent() is
            // true while owner is selected, neither branch above matches and execution lands here.
            // showMessage then hides the loading view and re-enables the buttons.
            SharedPrefManager.getInstance().clearSession();
            showMessage(getString(R.string.toast_incorrect_role_selected));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Token results reach this screen only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public void owner() {
        agentSelected = false;
        ownerImage.setImageResource(R.drawable.ic_owner_selected);
        agentImage.setImageResource(R.drawable.ic_agent);
        ownerText.setTextColor(blackColor);
        agentText.setTextColor(lightGrayColor);
        signUpButton.setText(R.string.button_no_account_owner);
        hintText.setText(R.string.text_owner_hint);
    }

    public void signUp() {
        // Agents go to SubscribeActivity, and owners go to SignUpActivity.
        if (agentSelected)
            openSubscribe();
        else
            openSignUp();
    }
}
