/*
 * Connects ForgotPasswordActivity to its layout. The constructor finds each required view in
 * source by id, stores it in the activity's package-private fields, and attaches debouncing click
 * listeners: button_send calls send() and button_done calls done(). Each quoted string names the
 * field or method, for the error ButterKnife's Utils raises when a view is missing or of the wrong
 * type.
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

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.emailEdit = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'emailEdit'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.button_send, "field 'sendButton' and method 'send'");
        target.sendButton = Utils.castView(view, R.id.button_send, "field 'sendButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.send();
            }
        });
        target.passwordResetView = Utils.findRequiredView(source, R.id.view_password_reset, "field 'passwordResetView'");
        target.loadingView = Utils.findRequiredView(source, R.id.view_loading, "field 'loadingView'");
        target.transitionsContainer = Utils.findRequiredViewAsType(source, R.id.transitions_container, "field 'transitionsContainer'", ViewGroup.class);
        // button_done gets a listener but no field, so view is reused only after sendButton's
        // listener has been attached.
        view = Utils.findRequiredView(source, R.id.button_done, "method 'done'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.done();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
