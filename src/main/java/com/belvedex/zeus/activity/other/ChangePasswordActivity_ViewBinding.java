/*
 * Binds ChangePasswordActivity's toolbar, Done button, three password fields and progress view by
 * id, and sends Done clicks to done(); each lookup throws with the field name when its id is
 * missing.
 */
package com.belvedex.zeus.activity.other;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view = Utils.findRequiredView(source, R.id.button_done, "field 'doneButton' and method 'done'");
        target.doneButton = Utils.castView(view, R.id.button_done, "field 'doneButton'", Button.class);
        // Attaching the listener makes the button clickable, and the activity's first watcher run
        // turns that back off.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.done();
            }
        });
        target.currentPasswordEdit = Utils.findRequiredViewAsType(source, R.id.edit_current_password, "field 'currentPasswordEdit'", EditText.class);
        target.newPasswordEdit = Utils.findRequiredViewAsType(source, R.id.edit_new_password, "field 'newPasswordEdit'", EditText.class);
        target.retypeNewPasswordEdit = Utils.findRequiredViewAsType(source, R.id.edit_retype_new_password, "field 'retypeNewPasswordEdit'", EditText.class);
        // Taken as a plain View, since the activity only toggles its visibility.
        target.progressView = Utils.findRequiredView(source, R.id.view_progress, "field 'progressView'");
    }

    @Override
    public void unbind() {
    }
}
