/*
 * Binds LoginActivity's fields and click handlers to its layout. Each required view is found in
 * source by id and cast to its field's type. The login, sign-up, owner image, agent image and
 * forgot-password views get debouncing listeners that call the activity's public method of the
 * same role. The black and light gray colors are resolved once and stored, so agent() and owner()
 * can swap the role text colors without another lookup. A missing view or a wrong type makes
 * ButterKnife's Utils raise an error naming the field or method given in the quoted string.
 */
package com.belvedex.zeus.activity.onboard;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class LoginActivity_ViewBinding implements Unbinder {

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        // The context of source is used only for the two color lookups at the end.
        Context context = source.getContext();
        // The variable view is reused for every clickable view; each listener is attached right
        // after its cast, before view is reassigned.
        View view = Utils.findRequiredView(source, R.id.button_login, "field 'loginButton' and method 'login'");
        target.loginButton = Utils.castView(view, R.id.button_login, "field 'loginButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.login();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_sign_up, "field 'signUpButton' and method 'signUp'");
        target.signUpButton = Utils.castView(view, R.id.button_sign_up, "field 'signUpButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.signUp();
            }
        });
        target.emailEdit = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'emailEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.image_owner, "field 'ownerImage' and method 'owner'");
        target.ownerImage = Utils.castView(view, R.id.image_owner, "field 'ownerImage'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.owner();
            }
        });
        view = Utils.findRequiredView(source, R.id.image_agent, "field 'agentImage' and method 'agent'");
        target.agentImage = Utils.castView(view, R.id.image_agent, "field 'agentImage'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.agent();
            }
        });
        target.ownerText = Utils.findRequiredViewAsType(source, R.id.text_owner, "field 'ownerText'", TextView.class);
        target.agentText = Utils.findRequiredViewAsType(source, R.id.text_agent, "field 'agentText'", TextView.class);
        target.hintText = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'hintText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.button_forgot_password, "field 'forgotPasswordButton' and method 'forgotPassword'");
        target.forgotPasswordButton = Utils.castView(view, R.id.button_forgot_password, "field 'forgotPasswordButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.forgotPassword();
            }
        });
        target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'passwordEdit'", EditText.class);
        target.loadingView = Utils.findRequiredView(source, R.id.view_loading, "field 'loadingView'");
        // ContextCompat.getColor returns the resolved ARGB int, which agent() and owner() pass
        // straight to setTextColor.
        target.blackColor = ContextCompat.getColor(context, R.color.colorBlack);
        target.lightGrayColor = ContextCompat.getColor(context, R.color.colorTextLightGray);
    }

    @Override
    public void unbind() {
    }
}
