/*
 * Attaches an AddBranchActivity to its layout. Each view is looked up by id, cast to its field
 * type and stored on the target. Six views also get debounced click listeners that call the
 * activity's methods. This must finish before the activity's setup code runs, because that code
 * reads these fields and colours.
 */
package com.belvedex.zeus.activity.onboard;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the AddBranchActivity views, wires done, change, postcode areas, opening times,
 * subscription model and payment details, and resolves the two violet colours.
 */
public class AddBranchActivity_ViewBinding implements Unbinder {

  /**
   * A missing id or a wrong view type throws on that lookup, leaving later fields, listeners and
   * both colours unset.
   */
  public AddBranchActivity_ViewBinding(final AddBranchActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The done button is found once as a View. It is cast for the field, and the same reference
    // then receives the listener.
    View view = Utils.findRequiredView(source, R.id.button_done, "field 'doneButton' and method 'done'");
    target.doneButton = Utils.castView(view, R.id.button_done, "field 'doneButton'", Button.class);
    // Debounced: a second tap before the main thread re-enables the listener is dropped, so one
    // tap starts one geocode.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
    target.placeholderImage = Utils
        .findRequiredViewAsType(source, R.id.image_placeholder, "field 'placeholderImage'", ImageView.class);
    target.branchImage = Utils
        .findRequiredViewAsType(source, R.id.image_branch, "field 'branchImage'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.button_change, "field 'changeButton' and method 'change'");
    target.changeButton = Utils.castView(view, R.id.button_change, "field 'changeButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.change();
      }
    });
    target.branchNameEdit = Utils
        .findRequiredViewAsType(source, R.id.edit_branch_name, "field 'branchNameEdit'", EditText.class);
    target.emailEdit = Utils
        .findRequiredViewAsType(source, R.id.edit_email, "field 'emailEdit'", EditText.class);
    target.contactNumberEdit = Utils
        .findRequiredViewAsType(source, R.id.edit_contact_number, "field 'contactNumberEdit'", EditText.class);
    target.addressEdit = Utils
        .findRequiredViewAsType(source, R.id.edit_address, "field 'addressEdit'", EditText.class);
    target.websiteEdit = Utils
        .findRequiredViewAsType(source, R.id.edit_website, "field 'websiteEdit'", EditText.class);
    // The summary texts double as buttons, and tapping one opens the screen that edits that value.
    view = Utils
        .findRequiredView(source, R.id.text_postcode_areas, "field 'postcodeAreasText' and method 'setPostcodeAreas'");
    target.postcodeAreasText = Utils
        .castView(view, R.id.text_postcode_areas, "field 'postcodeAreasText'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.setPostcodeAreas();
      }
    });
    view = Utils
        .findRequiredView(source, R.id.text_opening_times, "field 'openingTimesText' and method 'setOpeningTimes'");
    target.openingTimesText = Utils
        .castView(view, R.id.text_opening_times, "field 'openingTimesText'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.setOpeningTimes();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_subscription_model, "field 'subscriptionModelText' "

        + "and method 'setSubscriptionModel'");
    target.subscriptionModelText = Utils
        .castView(view, R.id.text_subscription_model, "field 'subscriptionModelText'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.setSubscriptionModel();
      }
    });
    view = Utils
        .findRequiredView(source, R.id.text_payment_details, "field 'paymentDetailsText' and method 'setPaymentDetails'");
    target.paymentDetailsText = Utils
        .castView(view, R.id.text_payment_details, "field 'paymentDetailsText'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.setPaymentDetails();
      }
    });
    // The colours are resolved from the source view's context, so they follow that context's
    // resources and theme.
    Context context = source.getContext();
    target.violetColor = ContextCompat.getColor(context, R.color.colorViolet);
    target.violetLightColor = ContextCompat.getColor(context, R.color.colorVioletLight);
  }

  /**
   * Empty: nothing is cleared, and the fields, listeners and colours stay in place.
   */
  @Override
  public void unbind() {
  }
}
