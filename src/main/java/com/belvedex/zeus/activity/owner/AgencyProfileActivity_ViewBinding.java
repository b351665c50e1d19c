/*
 * Binds AgencyProfileActivity's view fields and click handlers to views found in the given root.
 * Lookups fail with an error naming the field or method if an id is missing or a view has the
 * wrong type. The email, mobile, website and review-area views are each stored and also routed to
 * an activity method through DebouncingOnClickListener, which drops repeat clicks that arrive
 * before the previous one is handled. The yellow used to tint the rating bar is resolved once at
 * the end.
 */
package com.belvedex.zeus.activity.owner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AgencyProfileActivity_ViewBinding implements Unbinder {
    /**
     * Assigns straight into the activity's fields, so those fields must stay non-private. The
     * quoted strings only appear in error messages.
     */
    public AgencyProfileActivity_ViewBinding(AgencyProfileActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.agencyNameText = Utils.findRequiredViewAsType(source, R.id.text_agency_name, "field 'agencyNameText'", TextView.class);
        target.placeholderImage = Utils.findRequiredViewAsType(source, R.id.image_placeholder, "field 'placeholderImage'", ImageView.class);
        target.branchImage = Utils.findRequiredViewAsType(source, R.id.image_branch, "field 'branchImage'", CircleImageView.class);
        View view = Utils.findRequiredView(source, R.id.text_email, "field 'emailText' and method 'email'");
        target.emailText = Utils.castView(view, R.id.text_email, "field 'emailText'", TextView.class);
        // Tapping the email text calls email, which hands the branch address to the shared mail
        // helper.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.email();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_mobile, "field 'mobileText' and method 'mobile'");
        target.mobileText = Utils.castView(view, R.id.text_mobile, "field 'mobileText'", TextView.class);
        // Tapping the number calls mobile, which dials the branch telephone.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mobile();
            }
        });
        target.addressText = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'addressText'", TextView.class);
        target.openingTimesText = Utils.findRequiredViewAsType(source, R.id.text_opening_times, "field 'openingTimesText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_website, "field 'websiteText' and method 'webSite'");
        target.websiteText = Utils.castView(view, R.id.text_website, "field 'websiteText'", TextView.class);
        // The website text stays clickable even when hidden, but a GONE view receives no taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.webSite();
            }
        });
        target.websiteLabelText = Utils.findRequiredViewAsType(source, R.id.text_website_label, "field 'websiteLabelText'", TextView.class);
        target.reviewsText = Utils.findRequiredViewAsType(source, R.id.text_reviews, "field 'reviewsText'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        view = Utils.findRequiredView(source, R.id.view_review_area, "field 'reviewAreaView' and method 'reviews'");
        // Kept as a plain View, so no cast is needed; the activity only changes its clickable
        // state.
        target.reviewAreaView = view;
        // Clicks here only reach reviews once the activity has made the area clickable after a
        // Places success.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reviews();
            }
        });
        target.branchProfileLayout = Utils.findRequiredViewAsType(source, R.id.layout_branch_profile, "field 'branchProfileLayout'", ConstraintLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.transitionsContainer = Utils.findRequiredViewAsType(source, R.id.transitions_container, "field 'transitionsContainer'", ViewGroup.class);
        // Resolved from the layout's context and used by searchGoogleReviews to tint the rating
        // bar.
        target.yellowColor = ContextCompat.getColor(source.getContext(), R.color.colorYellow);
    }

    /**
     * Nothing is released here; the activity keeps its view references until it is destroyed.
     */
    @Override
    public void unbind() {
    }
}
