/*
 * Collects the current password and a new one typed twice, then sends a ChangePasswordRequest
 * through ApiService from the Done button or the keyboard action on the last field. One shared
 * TextWatcher copies edits into three string fields and refreshes the button's look and
 * clickability; done() checks the two new entries for full equality before sending. The service's
 * reply comes back over the bus: success closes the screen, while either failure clears the
 * progress state and shows a toast. Events are received only between onStart and onStop.
 */
package com.belvedex.zeus.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.model.event.ChangePasswordFailureEvent;
import com.belvedex.zeus.model.event.ChangePasswordSuccessEvent;
import com.belvedex.zeus.model.event.FailureEvent;
import com.belvedex.zeus.model.request.ChangePasswordRequest;
import com.belvedex.zeus.retrofit.ApiService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChangePasswordActivity extends AppCompatActivity {

    Toolbar toolbar;
    Button doneButton;
    EditText currentPasswordEdit;
    EditText newPasswordEdit;
    EditText retypeNewPasswordEdit;
    View progressView;

    /**
     * Start as empty strings rather than null so updateDoneButton can call isEmpty before any
     * typing.
     */
    private String currentPassword = "";
    private String newPassword = "";
    private String retypedNewPassword = "";

    public static Intent createIntent(Context context) {
        return new Intent(context, ChangePasswordActivity.class);
    }

    /**
     * The request travels as an extra under the key "ChangePasswordRequest".
     */
    private void sendRequest(ChangePasswordRequest request) {
        Intent intent = new Intent(this, ApiService.class);
        intent.putExtra("ChangePasswordRequest", request);
        startService(intent);
    }

    private void exitScreen() {
        hideKeyboard();
        finish();
    }

    /**
     * Restores the Done elevation and hides the overlay, undoing showProgress so the user can
     * retry.
     */
    private void resetProgress() {
        doneButton.setElevation(8f);
        progressView.setVisibility(View.GONE);
    }

    private void addTextWatchers() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Because one watcher serves all three fields, focus decides which value changed;
                // an edit made while neither of the first two fields has focus is stored as the
                // retyped password.
                if (currentPasswordEdit.isFocused()) {
                    currentPassword = currentPasswordEdit.getText().toString();
                } else if (newPasswordEdit.isFocused()) {
                    newPassword = newPasswordEdit.getText().toString();
                } else {
                    retypedNewPassword = retypeNewPasswordEdit.getText().toString();
                }
                updateDoneButton();
            }
        };
        currentPasswordEdit.addTextChangedListener(textWatcher);
        newPasswordEdit.addTextChangedListener(textWatcher);
        retypeNewPasswordEdit.addTextChangedListener(textWatcher);
        // Setting the text fires the watcher once, so the button starts with its disabled look and
        // state.
        currentPasswordEdit.setText("");
        // Returning false when the button is not clickable leaves the keyboard's default action to
        // proceed after the toast.
        retypeNewPasswordEdit.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (doneButton.isClickable()) {
                done();
                return true;
            } else {
                Toast.makeText(this, R.string.toast_passwords_dont_match, Toast.LENGTH_SHORT).show();
                return false;
            }
        });
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setTitle("");
    }

    private void showProgress() {
        doneButton.setElevation(0f);
        progressView.setVisibility(View.VISIBLE);
    }

    private void updateDoneButton() {
        // Only lengths are compared here. Example: new "abc" and retyped "xyz" enable the button,
        // and done() then shows the mismatch toast instead of sending.
        boolean doneEnabled = !currentPassword.isEmpty() &&
                !newPassword.isEmpty() &&
                (newPassword.length() == retypedNewPassword.length());
        doneButton.setBackgroundResource(doneEnabled ? R.drawable.bg_button_yellow : R.drawable.bg_button_yellow_light);
        doneButton.setClickable(doneEnabled);
    }

    private void hideKeyboard() {
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void done() {
        hideKeyboard();
        if (newPassword.equals(retypedNewPassword)) {
            // The keyboard is hidden first, and the progress and request follow 222 ms later on
            // the main looper.
            new Handler(getMainLooper()).postDelayed(() -> {
                showProgress();
                sendRequest(new ChangePasswordRequest(true, currentPassword, newPassword, retypedNewPassword));
            }, 222L);
        } else {
            Toast.makeText(this, R.string.toast_passwords_dont_match, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_change_password);
        ButterKnife.bind(this);
        setupToolbar();
        addTextWatchers();
    }

    @Subscribe
    public void onEvent(ChangePasswordFailureEvent event) {
        resetProgress();
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onEvent(ChangePasswordSuccessEvent event) {
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Subscribe
    public void onEvent(FailureEvent event) {
        resetProgress();
        Toast.makeText(this, R.string.toast_failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Hides the keyboard before leaving so it does not stay open over the previous screen.
            exitScreen();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
