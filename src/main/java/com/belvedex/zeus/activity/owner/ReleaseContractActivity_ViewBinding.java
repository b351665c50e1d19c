/*
 * Wires a ReleaseContractActivity to its inflated layout. The constructor looks up each view by id
 * under the given source, writes it into a field of the target, and attaches click listeners that
 * forward taps to the target's handler methods. Lookups run in one fixed pass, so a missing id or
 * a wrong view type stops binding at that point and leaves the earlier fields already set. Six fee
 * images share one handler that receives the tapped image, and four tooltip backgrounds share a
 * handler that takes no argument. The pass ends by resolving a colour from the source's context
 * into the target.
 */
package com.belvedex.zeus.activity.owner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

/**
 * Implements ButterKnife's Unbinder, whose unbind() is the one release hook this binding offers.
 */
public class ReleaseContractActivity_ViewBinding implements Unbinder {
  /**
   * Must run after the layout holding every id below has been inflated into source, because each
   * lookup is required. The target's fields must not be private, since they are written directly
   * here.
   */
  public ReleaseContractActivity_ViewBinding(final ReleaseContractActivity target, View source) {
    // findRequiredViewAsType throws an IllegalStateException when the id is absent under source,
    // and fails when the view is not of the given class. The quoted field text is used only in
    // those error messages.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleText'", TextView.class);
    target.saleLayout = Utils.findRequiredViewAsType(source, R.id.layout_sale, "field 'saleLayout'", ConstraintLayout.class);
    target.suggestedValueText = Utils.findRequiredViewAsType(source, R.id.text_suggested_value, "field 'suggestedValueText'", TextView.class);
    target.rangeSaleLabelText = Utils.findRequiredViewAsType(source, R.id.text_range_sale_label, "field 'rangeSaleLabelText'", TextView.class);
    target.rangeSaleText = Utils.findRequiredViewAsType(source, R.id.text_range_sale, "field 'rangeSaleText'", TextView.class);
    target.salesSoleAgencyFeeLabelText = Utils.findRequiredViewAsType(source, R.id.text_sales_sole_agency_fee_label, "field 'salesSoleAgencyFeeLabelText'", TextView.class);
    target.salesSoleAgencyFeeText = Utils.findRequiredViewAsType(source, R.id.text_sales_sole_agency_fee, "field 'salesSoleAgencyFeeText'", TextView.class);
    target.salesSoleAgencyValueText = Utils.findRequiredViewAsType(source, R.id.text_sales_sole_agency_value, "field 'salesSoleAgencyValueText'", TextView.class);
    // Holder for views that need both a field and a click listener. Each lookup below overwrites
    // it before its listener is attached. The listeners use their own click parameter and never
    // read this variable.
    View view;
    // Views with a handler are first found as a plain View, so the same reference can be cast into
    // the field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.image_sales_sole, "field 'salesSoleImage' and method 'feeHint'");
    // castView applies the type check that findRequiredViewAsType would do, and reports the same
    // field name if the view is not an ImageView.
    target.salesSoleImage = Utils.castView(view, R.id.image_sales_sole, "field 'salesSoleImage'", ImageView.class);
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a fast
    // double tap does not run the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to ImageView for feeHint's first parameter. feeHint
        // therefore receives the exact image that was tapped, which is the only thing that differs
        // between its six callers here.
        target.feeHint(Utils.castParam(v, "doClick", 0, "feeHint", 0, ImageView.class));
      }
    });
    target.salesMultiAgencyFeeLabelText = Utils.findRequiredViewAsType(source, R.id.text_sales_multi_agency_fee_label, "field 'salesMultiAgencyFeeLabelText'", TextView.class);
    target.salesMultiAgencyFeeText = Utils.findRequiredViewAsType(source, R.id.text_sales_multi_agency_fee, "field 'salesMultiAgencyFeeText'", TextView.class);
    target.salesMultiAgencyValueText = Utils.findRequiredViewAsType(source, R.id.text_sales_multi_agency_value, "field 'salesMultiAgencyValueText'", TextView.class);
    // Second of the six images bound to feeHint. The listener body is identical to the first, and
    // only the view it is attached to changes.
    view = Utils.findRequiredView(source, R.id.image_sales_multi, "field 'salesMultiImage' and method 'feeHint'");
    target.salesMultiImage = Utils.castView(view, R.id.image_sales_multi, "field 'salesMultiImage'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.feeHint(Utils.castParam(v, "doClick", 0, "feeHint", 0, ImageView.class));
      }
    });
    target.netValueSoleLabelText = Utils.findRequiredViewAsType(source, R.id.text_net_value_sole_label, "field 'netValueSoleLabelText'", TextView.class);
    target.netValueSoleText = Utils.findRequiredViewAsType(source, R.id.text_net_value_sole, "field 'netValueSoleText'", TextView.class);
    target.netValueMultiLabelText = Utils.findRequiredViewAsType(source, R.id.text_net_value_multi_label, "field 'netValueMultiLabelText'", TextView.class);
    target.netValueMultiText = Utils.findRequiredViewAsType(source, R.id.text_net_value_multi, "field 'netValueMultiText'", TextView.class);
    target.saleNotesText = Utils.findRequiredViewAsType(source, R.id.text_sale_notes, "field 'saleNotesText'", TextView.class);
    target.saleNotesLabel = Utils.findRequiredViewAsType(source, R.id.text_sale_notes_label, "field 'saleNotesLabel'", TextView.class);
    target.rentalLayout = Utils.findRequiredViewAsType(source, R.id.layout_rental, "field 'rentalLayout'", ConstraintLayout.class);
    target.suggestedRentalValueText = Utils.findRequiredViewAsType(source, R.id.text_suggested_rental_value, "field 'suggestedRentalValueText'", TextView.class);
    target.rangeRentalLabelText = Utils.findRequiredViewAsType(source, R.id.text_range_rental_label, "field 'rangeRentalLabelText'", TextView.class);
    target.rangeRentalText = Utils.findRequiredViewAsType(source, R.id.text_range_rental, "field 'rangeRentalText'", TextView.class);
    target.monthlyRentText = Utils.findRequiredViewAsType(source, R.id.text_monthly_rent, "field 'monthlyRentText'", TextView.class);
    target.annualRentText = Utils.findRequiredViewAsType(source, R.id.text_annual_rent, "field 'annualRentText'", TextView.class);
    target.lettingOnlyLabelText = Utils.findRequiredViewAsType(source, R.id.text_letting_only_label, "field 'lettingOnlyLabelText'", TextView.class);
    target.lettingOnlyFeeText = Utils.findRequiredViewAsType(source, R.id.text_letting_only_fee, "field 'lettingOnlyFeeText'", TextView.class);
    target.lettingOnlyValueText = Utils.findRequiredViewAsType(source, R.id.text_letting_only_value, "field 'lettingOnlyValueText'", TextView.class);
    // The rental fee images use the same lookup, cast and feeHint wiring as the sales images
    // above.
    view = Utils.findRequiredView(source, R.id.image_letting_only, "field 'lettingOnlyImage' and method 'feeHint'");
    target.lettingOnlyImage = Utils.castView(view, R.id.image_letting_only, "field 'lettingOnlyImage'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.feeHint(Utils.castParam(v, "doClick", 0, "feeHint", 0, ImageView.class));
      }
    });
    target.lettingManagementLabelText = Utils.findRequiredViewAsType(source, R.id.text_letting_management_label, "field 'lettingManagementLabelText'", TextView.class);
    target.lettingManagementFeeText = Utils.findRequiredViewAsType(source, R.id.text_letting_management_fee, "field 'lettingManagementFeeText'", TextView.class);
    target.lettingManagementValueText = Utils.findRequiredViewAsType(source, R.id.text_letting_management_value, "field 'lettingManagementValueText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_letting_management, "field 'lettingManagementImage' and method 'feeHint'");
    target.lettingManagementImage = Utils.castView(view, R.id.image_letting_management, "field 'lettingManagementImage'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.feeHint(Utils.castParam(v, "doClick", 0, "feeHint", 0, ImageView.class));
      }
    });
    target.lettingOnlyFixedValueText = Utils.findRequiredViewAsType(source, R.id.text_letting_only_fixed_value, "field 'lettingOnlyFixedValueText'", TextView.class);
    target.lettingOnlyFixedLabelText = Utils.findRequiredViewAsType(source, R.id.text_letting_only_fixed_label, "field 'lettingOnlyFixedLabelText'", TextView.class);
    // The fixed-fee images for letting only and for management are wired the same way, bringing
    // the number of images that call feeHint to six.
    view = Utils.findRequiredView(source, R.id.image_letting_only_fixed, "field 'lettingOnlyFixedImage' and method 'feeHint'");
    target.lettingOnlyFixedImage = Utils.castView(view, R.id.image_letting_only_fixed, "field 'lettingOnlyFixedImage'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.feeHint(Utils.castParam(v, "doClick", 0, "feeHint", 0, ImageView.class));
      }
    });
    target.lettingManagementFixedValueText = Utils.findRequiredViewAsType(source, R.id.text_letting_management_fixed_value, "field 'lettingManagementFixedValueText'", TextView.class);
    target.lettingManagementFixedLabelText = Utils.findRequiredViewAsType(source, R.id.text_letting_management_fixed_label, "field 'lettingManagementFixedLabelText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_letting_management_fixed, "field 'lettingManagementFixedImage' and method 'feeHint'");
    target.lettingManagementFixedImage = Utils.castView(view, R.id.image_letting_management_fixed, "field 'lettingManagementFixedImage'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.feeHint(Utils.castParam(v, "doClick", 0, "feeHint", 0, ImageView.class));
      }
    });
    target.rentalNotesText = Utils.findRequiredViewAsType(source, R.id.text_rental_notes, "field 'rentalNotesText'", TextView.class);
    target.rentalNotesLabelText = Utils.findRequiredViewAsType(source, R.id.text_rental_notes_label, "field 'rentalNotesLabelText'", TextView.class);
    target.agentText = Utils.findRequiredViewAsType(source, R.id.text_agent, "field 'agentText'", TextView.class);
    // The email, mobile and website texts are both displayed fields and click targets. Their
    // handlers take no argument, so the tapped view is not passed on.
    view = Utils.findRequiredView(source, R.id.text_email, "field 'emailText' and method 'email'");
    target.emailText = Utils.castView(view, R.id.text_email, "field 'emailText'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.email();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_mobile, "field 'mobileText' and method 'mobile'");
    target.mobileText = Utils.castView(view, R.id.text_mobile, "field 'mobileText'", TextView.class);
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.webSite();
      }
    });
    target.websiteLabelText = Utils.findRequiredViewAsType(source, R.id.text_website_label, "field 'websiteLabelText'", TextView.class);
    target.reviewsText = Utils.findRequiredViewAsType(source, R.id.text_reviews, "field 'reviewsText'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    // Assigned without castView because the field is a plain View. Any view type found under this
    // id is accepted, and only its click matters to the target.
    view = Utils.findRequiredView(source, R.id.view_review_area, "field 'reviewAreaView' and method 'reviews'");
    target.reviewAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reviews();
      }
    });
    // Each of the four tooltip background views calls the same tooltipBackground handler, so a tap
    // on any one of them has the same effect.
    view = Utils.findRequiredView(source, R.id.view_tooltip_background_one, "field 'tooltipBackgroundOneView' and method 'tooltipBackground'");
    target.tooltipBackgroundOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tooltipBackground();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_tooltip_background_two, "field 'tooltipBackgroundTwoView' and method 'tooltipBackground'");
    target.tooltipBackgroundTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tooltipBackground();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_tooltip_background_three, "field 'tooltipBackgroundThreeView' and method 'tooltipBackground'");
    target.tooltipBackgroundThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tooltipBackground();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_tooltip_background_four, "field 'tooltipBackgroundFourView' and method 'tooltipBackground'");
    target.tooltipBackgroundFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tooltipBackground();
      }
    });
    // Plain View with no listener. Whatever view is found under this id is accepted without a type
    // check.
    target.releaseContractSuccessView = Utils.findRequiredView(source, R.id.view_release_contract_success, "field 'releaseContractSuccessView'");
    // Release button taps go to target.release(), debounced like every other handler here.
    view = Utils.findRequiredView(source, R.id.button_release, "field 'releaseButton' and method 'release'");
    target.releaseButton = Utils.castView(view, R.id.button_release, "field 'releaseButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.release();
      }
    });
    // The loading overlay is bound as a bare View; the activity only needs its reference.
    target.loadingView = Utils.findRequiredView(source, R.id.view_loading, "field 'loadingView'");
    target.transitionsContainer = Utils.findRequiredViewAsType(source, R.id.transitions_container, "field 'transitionsContainer'", ViewGroup.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // Only a listener is attached here. The target keeps no field for this button, so the view can
    // be reached only through this click handler.
    view = Utils.findRequiredView(source, R.id.button_finished, "method 'finished'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finished();
      }
    });
    // The colour is read through source's context, so the resources of the inflated layout apply.
    // ContextCompat.getColor also works on API levels that lack Context.getColor.
    Context context = source.getContext();
    // Stored as a resolved colour int rather than a resource id, so the target can pass it
    // straight to calls such as setTextColor.
    target.yellowColor = ContextCompat.getColor(context, R.color.colorYellow);
  }

  /**
   * Releases nothing: the fields written in the constructor and the attached click listeners stay
   * in place after this call.
   */
  @Override
  public void unbind() {
  }
}
