/*
 * Wires SignUpActivity to its layout the way a ButterKnife binding does: the constructor finds
 * each view by id under the given root, casts it to its field's type, assigns it, and attaches
 * click listeners that call send() and exit(). A missing id or a view of the wrong type makes
 * Utils throw, and the quoted description names the field or method affected.
 */
package com.belvedex.zeus.activity.onboard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

/**
 * Binds SignUpActivity's views and click handlers to the layout ids.
 */
public class SignUpActivity_ViewBinding implements Unbinder {

    public SignUpActivity_ViewBinding(SignUpActivity target, View view) {
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        // The submit view is looked up once and used twice, cast into the Button field and given
        // the click listener, so its description names both.
        View submitView = Utils.findRequiredView(view, R.id.button_submit, "field 'submitButton' and method 'send'");
        target.submitButton = Utils.castView(submitView, R.id.button_submit, "field 'submitButton'", Button.class);
        // DebouncingOnClickListener ignores a click that arrives before the previous one has
        // settled, so a quick double tap calls send() once.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.send();
            }
        });

        target.firstNameEdit = Utils.findRequiredViewAsType(view, R.id.edit_first_name, "field 'firstNameEdit'", EditText.class);
        target.lastNameEdit = Utils.findRequiredViewAsType(view, R.id.edit_last_name, "field 'lastNameEdit'", EditText.class);
        target.emailEdit = Utils.findRequiredViewAsType(view, R.id.edit_email, "field 'emailEdit'", EditText.class);
        target.mobileEdit = Utils.findRequiredViewAsType(view, R.id.edit_mobile, "field 'mobileEdit'", EditText.class);
        target.passwordEdit = Utils.findRequiredViewAsType(view, R.id.edit_password, "field 'passwordEdit'", EditText.class);
        target.retypePasswordEdit = Utils.findRequiredViewAsType(view, R.id.edit_retype_password, "field 'retypePasswordEdit'", EditText.class);
        target.transitionsContainer = Utils.findRequiredViewAsType(view, R.id.transitions_container, "field 'transitionsContainer'", ViewGroup.class);
        target.signUpSuccessView = Utils.findRequiredView(view, R.id.view_sign_up_success, "field 'signUpSuccessView'");
        target.loadingView = Utils.findRequiredView(view, R.id.view_loading, "field 'loadingView'");

        // The exit button is not stored on the target; it only receives a listener.
        View exitView = Utils.findRequiredView(view, R.id.button_exit, "method 'exit'");
        exitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exit();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
