/*
 * Connects ProfileActivity to its layout. Each view field is looked up by id in source, cast to
 * its type and stored on the target. Nine views get click listeners that call the matching action
 * method. The three colours used for the Save button and the rating bar are read last, from the
 * source view's context. Every lookup is a required one, so a missing id or a wrong view type
 * fails during binding, using the quoted description in the error.
 */
package com.belvedex.zeus.activity.agent;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding implements Unbinder {

    /**
     * source is the root view searched for ids. The target's fields and action methods must not be
     * private for these assignments and calls to compile.
     */
    public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleText'", TextView.class);
        // A single View variable is reused, so the view stored in a field is the same one that
        // gets the click listener.
        View view;
        view = Utils.findRequiredView(source, R.id.button_save, "field 'saveButton' and method 'save'");
        target.saveButton = Utils.castView(view, R.id.button_save, "field 'saveButton'", Button.class);
        // The debouncing listener ignores a click that comes right after another, so a quick
        // double tap does not call save twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
        target.placeholderImage = Utils.findRequiredViewAsType(source, R.id.image_placeholder, "field 'placeholderImage'", ImageView.class);
        target.branchImage = Utils.findRequiredViewAsType(source, R.id.image_branch, "field 'branchImage'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.button_change, "field 'changeButton' and method 'change'");
        target.changeButton = Utils.castView(view, R.id.button_change, "field 'changeButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.change();
            }
        });
        // The email is bound as a plain TextView; only the mobile is an EditText.
        target.emailText = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'emailText'", TextView.class);
        target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'mobileEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.text_manage_agents, "field 'manageAgentsText' and method 'manageAgents'");
        target.manageAgentsText = Utils.castView(view, R.id.text_manage_agents, "field 'manageAgentsText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.manageAgents();
            }
        });
        target.manageAgentsView = Utils.findRequiredView(source, R.id.view_manage_agents, "field 'manageAgentsView'");
        target.addressText = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'addressText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_opening_times, "field 'openingTimesText' and method 'openingTimes'");
        target.openingTimesText = Utils.castView(view, R.id.text_opening_times, "field 'openingTimesText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openingTimes();
            }
        });
        // The website is bound as a TextView, yet the activity watches its text and can disable
        // it.
        target.websiteText = Utils.findRequiredViewAsType(source, R.id.text_website, "field 'websiteText'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        target.reviewsText = Utils.findRequiredViewAsType(source, R.id.text_reviews, "field 'reviewsText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_reviews, "field 'reviewsLayout' and method 'reviews'");
        target.reviewsLayout = Utils.castView(view, R.id.layout_reviews, "field 'reviewsLayout'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reviews();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_subscription, "field 'subscriptionText' and method 'subscription'");
        target.subscriptionText = Utils.castView(view, R.id.text_subscription, "field 'subscriptionText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.subscription();
            }
        });
        target.subscriptionView = Utils.findRequiredView(source, R.id.view_subscription, "field 'subscriptionView'");
        target.progressView = Utils.findRequiredView(source, R.id.view_progress, "field 'progressView'");
        view = Utils.findRequiredView(source, R.id.text_change_postcodes, "field 'changePostcodesText' and method 'changePostcodes'");
        target.changePostcodesText = Utils.castView(view, R.id.text_change_postcodes, "field 'changePostcodesText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePostcodes();
            }
        });
        target.changePostcodesView = Utils.findRequiredView(source, R.id.view_change_postcodes, "field 'changePostcodesView'");
        // Change password, legal and log out have click methods only and no fields.
        view = Utils.findRequiredView(source, R.id.text_change_password, "method 'changePassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_legals, "method 'legal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.legal();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_log_out, "method 'logOut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logOut();
            }
        });
        // The colours come from the source view's context, once all views are bound.
        Context context = source.getContext();
        target.violetColor = ContextCompat.getColor(context, R.color.colorViolet);
        target.violetLightColor = ContextCompat.getColor(context, R.color.colorVioletLight);
        target.yellowColor = ContextCompat.getColor(context, R.color.colorYellow);
    }

    /**
     * Nothing is released, so the target keeps its views and listeners.
     */
    @Override
    public void unbind() {
    }
}
