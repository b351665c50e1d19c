/*
 * Connects SubscribeActivity to its layout: each view is looked up by id and written into the
 * activity's package-private fields, and four views get click listeners that call send, clear,
 * addBranch and exit. ButterKnife.bind in the activity finds this class by its name and calls the
 * constructor with the window's decor view. Because of that, every field is set before the
 * activity's setup methods run. The constructor also resolves the violet color into the activity's
 * int field.
 */
package com.belvedex.zeus.activity.onboard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

/**
 * Keeps no state of its own; everything it finds is stored on the target activity.
 */
public class SubscribeActivity_ViewBinding implements Unbinder {

    public SubscribeActivity_ViewBinding(SubscribeActivity target, View view) {
        // Each required lookup throws an exception naming the field when the layout lacks the id
        // or the view has a different type, so a renamed layout id fails as soon as the screen
        // opens.
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.scroll = Utils.findRequiredViewAsType(view, R.id.scroll, "field 'scroll'", ScrollView.class);

        // One lookup serves both the field and the click handler, and its description names both
        // for the error message.
        View submitView = Utils.findRequiredView(view, R.id.button_submit, "field 'submitButton' and method 'send'");
        target.submitButton = Utils.castView(submitView, R.id.button_submit, "field 'submitButton'", Button.class);
        // The debouncing listener ignores clicks that arrive before it has re-enabled itself on
        // the main thread, so a quick double tap calls send() once.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.send();
            }
        });

        target.firstNameEdit = Utils.findRequiredViewAsType(view, R.id.edit_first_name, "field 'firstNameEdit'", EditText.class);
        target.lastNameEdit = Utils.findRequiredViewAsType(view, R.id.edit_last_name, "field 'lastNameEdit'", EditText.class);
        target.branchNameEdit = Utils.findRequiredViewAsType(view, R.id.edit_branch_name, "field 'branchNameEdit'", EditText.class);
        target.emailEdit = Utils.findRequiredViewAsType(view, R.id.edit_email, "field 'emailEdit'", EditText.class);
        target.passwordEdit = Utils.findRequiredViewAsType(view, R.id.edit_password, "field 'passwordEdit'", EditText.class);
        target.retypePasswordEdit = Utils.findRequiredViewAsType(view, R.id.edit_retype_password, "field 'retypePasswordEdit'", EditText.class);
        target.mobileEdit = Utils.findRequiredViewAsType(view, R.id.edit_mobile, "field 'mobileEdit'", EditText.class);
        target.clearImage = Utils.findRequiredViewAsType(view, R.id.image_clear, "field 'clearImage'", ImageView.class);

        // clear() resets the stored branch as well as the text.
        View clearView = Utils.findRequiredView(view, R.id.button_clear, "field 'clearButton' and method 'clear'");
        target.clearButton = Utils.castView(clearView, R.id.button_clear, "field 'clearButton'", Button.class);
        clearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clear();
            }
        });

        target.branchNameText = Utils.findRequiredViewAsType(view, R.id.text_branch_name, "field 'branchNameText'", TextView.class);
        target.branchRecycler = Utils.findRequiredViewAsType(view, R.id.recycler_branch, "field 'branchRecycler'", RecyclerView.class);
        target.transitionsContainer = Utils.findRequiredViewAsType(view, R.id.transitions_container, "field 'transitionsContainer'", ViewGroup.class);
        target.constraintLayout = Utils.findRequiredViewAsType(view, R.id.constraint_layout, "field 'constraintLayout'", ConstraintLayout.class);

        // The add-branch button sits in the branch list and opens AddBranchActivity through
        // addBranch().
        View addBranchClickView = Utils.findRequiredView(view, R.id.button_add_branch, "field 'addBranchButton' and method 'addBranch'");
        target.addBranchButton = Utils.castView(addBranchClickView, R.id.button_add_branch, "field 'addBranchButton'", Button.class);
        addBranchClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addBranch();
            }
        });

        target.addBranchView = Utils.findRequiredView(view, R.id.view_add_branch, "field 'addBranchView'");
        target.backgroundView = Utils.findRequiredView(view, R.id.view_background, "field 'backgroundView'");
        target.subscribeSuccessView = Utils.findRequiredView(view, R.id.view_subscribe_success, "field 'subscribeSuccessView'");
        target.branchNameInvisibleView = Utils.findRequiredView(view, R.id.view_branch_name_invisible, "field 'branchNameInvisibleView'");
        target.branchNameInvisibleText = Utils.findRequiredViewAsType(view, R.id.text_branch_name_invisible, "field 'branchNameInvisibleText'", TextView.class);
        target.branchNameInvisibleEdit = Utils.findRequiredViewAsType(view, R.id.edit_branch_name_invisible, "field 'branchNameInvisibleEdit'", EditText.class);
        target.loadingView = Utils.findRequiredView(view, R.id.view_loading, "field 'loadingView'");


        // The exit button has no field; only its click is wired, to exit().
        View exitView = Utils.findRequiredView(view, R.id.button_exit, "method 'exit'");
        exitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exit();
            }
        });
        // Read once here; the activity uses this int to color the add-branch label in
        // setupBranchRecycler.
        target.violetColor = ContextCompat.getColor(view.getContext(), R.color.colorViolet);
    }

    /**
     * Releases nothing: the bound fields and listeners stay on the activity.
     */
    @Override
    public void unbind() {
    }
}
