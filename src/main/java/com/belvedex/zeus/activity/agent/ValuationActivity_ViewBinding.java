/*
 * Connects the valuation screen's layout to fields of a ValuationActivity. The constructor looks
 * up each view by id in the source view, casts it to the field's type and stores it on the target.
 * It then attaches click listeners to six views. The four checkbox images call the matching target
 * method with the clicked view cast to ImageView. The submit and finished buttons call methods
 * that take no argument. Every lookup is required, so the source must already contain all these
 * ids, and the target's fields are only fully set once the constructor returns.
 */
package com.belvedex.zeus.activity.agent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class ValuationActivity_ViewBinding implements Unbinder {

  /**
   * The lookups run strictly from top to bottom. If an id is missing or its view has another type,
   * that call throws, and every field and listener after it stays unset. The quoted strings only
   * name the field or method in that error message.
   */
  public ValuationActivity_ViewBinding(final ValuationActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.suggestedValueLayout = Utils
        .findRequiredViewAsType(source, R.id.layout_suggested_value, "field 'suggestedValueLayout'", ConstraintLayout.class);
    target.suggestedValueEdit = Utils
        .findRequiredViewAsType(source, R.id.edit_suggested_value, "field 'suggestedValueEdit'", EditText.class);
    target.suggestedValueLabelText = Utils
        .findRequiredViewAsType(source, R.id.text_suggested_value_label, "field 'suggestedValueLabelText'",
            TextView.class);
    // The value range comes as two edit fields, from and to, each in its own layout, and both
    // share one label.
    target.valueRangeFromLayout = Utils
        .findRequiredViewAsType(source, R.id.layout_value_range_from, "field 'valueRangeFromLayout'",
            ConstraintLayout.class);
    target.valueRangeFromEdit = Utils
        .findRequiredViewAsType(source, R.id.edit_value_range_from, "field 'valueRangeFromEdit'", EditText.class);
    target.valueRangeToLayout = Utils
        .findRequiredViewAsType(source, R.id.layout_value_range_to, "field 'valueRangeToLayout'",
            ConstraintLayout.class);
    target.valueRangeToEdit = Utils
        .findRequiredViewAsType(source, R.id.edit_value_range_to, "field 'valueRangeToEdit'", EditText.class);
    target.valueRangeLabelText = Utils
        .findRequiredViewAsType(source, R.id.text_value_range_label, "field 'valueRangeLabelText'", TextView.class);
    // Each agency and letting option follows one shape: a layout, an edit field, a disabled view,
    // a label, a checkbox image with a click handler, and a disabled view for the checkbox.
    target.soleAgencyLayout = Utils
        .findRequiredViewAsType(source, R.id.layout_sole_agency, "field 'soleAgencyLayout'", ConstraintLayout.class);
    target.soleAgencyEdit = Utils
        .findRequiredViewAsType(source, R.id.edit_sole_agency, "field 'soleAgencyEdit'", EditText.class);
    // This is bound with findRequiredView and no type, so the field only has to accept a plain
    // View.
    target.soleAgencyDisabledView = Utils
        .findRequiredView(source, R.id.view_sole_agency_disabled, "field 'soleAgencyDisabledView'");
    target.soleAgencyLabelText = Utils
        .findRequiredViewAsType(source, R.id.text_sole_agency_label, "field 'soleAgencyLabelText'", TextView.class);
    // This view both fills a field and gets a listener. It is found once as a plain View and cast
    // for the field, while the uncast reference receives the listener.
    View view = Utils
        .findRequiredView(source, R.id.image_sole_agency_checkbox, "field 'soleAgencyCheckboxImage' and method 'soleAgencyCheckbox'");
    target.soleAgencyCheckboxImage = Utils
        .castView(view, R.id.image_sole_agency_checkbox, "field 'soleAgencyCheckboxImage'",
            ImageView.class);
    // The debouncing listener drops further clicks that arrive before the main thread re-enables
    // it, so a quick double tap runs soleAgencyCheckbox once.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to ImageView for the method's first parameter. If the
        // view has another type it throws, naming doClick and soleAgencyCheckbox.
        target.soleAgencyCheckbox(Utils.castParam(p0, "doClick", 0, "soleAgencyCheckbox", 0,
            ImageView.class));
      }
    });
    target.soleAgencyCheckboxDisabledView = Utils
        .findRequiredView(source, R.id.view_sole_agency_checkbox_disabled,
            "field 'soleAgencyCheckboxDisabledView'");
    target.multiAgencyLayout = Utils
        .findRequiredViewAsType(source, R.id.layout_multi_agency, "field 'multiAgencyLayout'", ConstraintLayout.class);
    target.multiAgencyEdit = Utils
        .findRequiredViewAsType(source, R.id.edit_multi_agency, "field 'multiAgencyEdit'", EditText.class);
    target.multiAgencyDisabledView = Utils
        .findRequiredView(source, R.id.view_multi_agency_disabled, "field 'multiAgencyDisabledView'");
    target.multiAgencyLabelText = Utils
        .findRequiredViewAsType(source, R.id.text_multi_agency_label, "field 'multiAgencyLabelText'", TextView.class);
    // Reassigning view leaves the sole agency image's listener in place, because that listener was
    // already set on the image itself.
    view = Utils
        .findRequiredView(source, R.id.image_multi_agency_checkbox, "field 'multiAgencyCheckboxImage' and method 'multiAgencyCheckbox'");
    target.multiAgencyCheckboxImage = Utils
        .castView(view, R.id.image_multi_agency_checkbox, "field 'multiAgencyCheckboxImage'",
            ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.multiAgencyCheckbox(Utils.castParam(p0, "doClick", 0, "multiAgencyCheckbox", 0,
            ImageView.class));
      }
    });
    target.multiAgencyCheckboxDisabledView = Utils
        .findRequiredView(source, R.id.view_multi_agency_checkbox_disabled,
            "field 'multiAgencyCheckboxDisabledView'");
    target.lettingOnlyLayout = Utils
        .findRequiredViewAsType(source, R.id.layout_letting_only, "field 'lettingOnlyLayout'", ConstraintLayout.class);
    target.lettingOnlyEdit = Utils
        .findRequiredViewAsType(source, R.id.edit_letting_only, "field 'lettingOnlyEdit'", EditText.class);
    target.lettingOnlyDisabledView = Utils
        .findRequiredView(source, R.id.view_letting_only_disabled, "field 'lettingOnlyDisabledView'");
    target.lettingOnlyLabelText = Utils
        .findRequiredViewAsType(source, R.id.text_letting_only_label, "field 'lettingOnlyLabelText'", TextView.class);
    // The two letting options add a plus image and a VAT text that the sole and multi agency rows
    // do not have.
    target.lettingOnlyPlusImage = Utils
        .findRequiredViewAsType(source, R.id.image_letting_only_plus, "field 'lettingOnlyPlusImage'", ImageView.class);
    target.lettingOnlyVatText = Utils
        .findRequiredViewAsType(source, R.id.text_letting_only_vat, "field 'lettingOnlyVatText'", TextView.class);
    view = Utils
        .findRequiredView(source, R.id.image_letting_only_checkbox, "field 'lettingOnlyCheckboxImage' and method 'lettingOnlyCheckbox'");
    target.lettingOnlyCheckboxImage = Utils
        .castView(view, R.id.image_letting_only_checkbox, "field 'lettingOnlyCheckboxImage'",
            ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.lettingOnlyCheckbox(Utils.castParam(p0, "doClick", 0, "lettingOnlyCheckbox", 0,
            ImageView.class));
      }
    });
    target.lettingOnlyCheckboxDisabledView = Utils
        .findRequiredView(source, R.id.view_letting_only_checkbox_disabled,
            "field 'lettingOnlyCheckboxDisabledView'");
    target.lettingManagementLayout = Utils
        .findRequiredViewAsType(source, R.id.layout_letting_management, "field 'lettingManagementLayout'",
            ConstraintLayout.class);
    target.lettingManagementEdit = Utils
        .findRequiredViewAsType(source, R.id.edit_letting_management, "field 'lettingManagementEdit'", EditText.class);
    target.lettingManagementDisabledView = Utils
        .findRequiredView(source, R.id.view_letting_management_disabled, "field 'lettingManagementDisabledView'");
    target.lettingManagementLabelText = Utils
        .findRequiredViewAsType(source, R.id.text_letting_management_label, "field 'lettingManagementLabelText'",
            TextView.class);
    target.lettingManagementPlusImage = Utils
        .findRequiredViewAsType(source, R.id.image_letting_management_plus, "field 'lettingManagementPlusImage'",
            ImageView.class);
    target.lettingManagementVatText = Utils
        .findRequiredViewAsType(source, R.id.text_letting_management_vat, "field 'lettingManagementVatText'",
            TextView.class);
    view = Utils
        .findRequiredView(source, R.id.image_letting_management_checkbox, "field 'lettingManagementCheckboxImage' and method 'lettingManagementCheckbox'");
    target.lettingManagementCheckboxImage = Utils
        .castView(view, R.id.image_letting_management_checkbox, "field 'lettingManagementCheckboxImage'",
            ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.lettingManagementCheckbox(Utils.castParam(p0, "doClick", 0, "lettingManagementCheckbox", 0,
            ImageView.class));
      }
    });
    target.lettingManagementCheckboxDisabledView = Utils
        .findRequiredView(source, R.id.view_letting_management_checkbox_disabled,
            "field 'lettingManagementCheckboxDisabledView'");
    // notesEdit stands alone, without the layout, label and disabled views of the option rows.
    target.notesEdit = Utils.findRequiredViewAsType(source, R.id.edit_notes, "field 'notesEdit'", EditText.class);
    // Unlike the checkbox handlers, submitValuation takes no parameter, so no castParam is needed
    // for this listener.
    view = Utils
        .findRequiredView(source, R.id.button_submit_valuation, "field 'submitValuationButton' and method 'submitValuation'");
    target.submitValuationButton = Utils
        .castView(view, R.id.button_submit_valuation, "field 'submitValuationButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.submitValuation();
      }
    });
    // The monthly and annual rent texts are bound with their labels and have no click handlers.
    target.monthlyRentText = Utils
        .findRequiredViewAsType(source, R.id.text_monthly_rent, "field 'monthlyRentText'", TextView.class);
    target.monthlyRentLabelText = Utils
        .findRequiredViewAsType(source, R.id.text_monthly_rent_label, "field 'monthlyRentLabelText'", TextView.class);
    target.annualRentText = Utils
        .findRequiredViewAsType(source, R.id.text_annual_rent, "field 'annualRentText'", TextView.class);
    target.annualRentLabelText = Utils
        .findRequiredViewAsType(source, R.id.text_annual_rent_label, "field 'annualRentLabelText'", TextView.class);
    // The loading and success views are kept as plain Views. transitionsContainer must be a
    // ViewGroup or its cast fails.
    target.loadingView = Utils.findRequiredView(source, R.id.view_loading, "field 'loadingView'");
    target.valuationSuccessView = Utils
        .findRequiredView(source, R.id.view_valuation_success, "field 'valuationSuccessView'");
    target.transitionsContainer = Utils
        .findRequiredViewAsType(source, R.id.transitions_container, "field 'transitionsContainer'", ViewGroup.class);
    // button_finished is bound only to the finished method, with no field on the target, so only
    // its listener refers to the activity.
    view = Utils.findRequiredView(source, R.id.button_finished, "method 'finished'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.finished();
      }
    });
  }

  /**
   * Does nothing: the target's fields and all click listeners stay set after unbind is called.
   */
  @Override
  public void unbind() {
  }
}
