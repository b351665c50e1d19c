/*
 * Binds every view field of AddPropertyConfirmDetailsActivity to its id in the inflated layout,
 * and wires the edit and confirm buttons to the activity's edit and confirmDetails methods. Each
 * lookup is a required one, so a layout that lacks any of these ids fails during binding instead
 * of leaving a field null.
 */
package com.belvedex.zeus.activity.owner;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AddPropertyConfirmDetailsActivity_ViewBinding implements Unbinder {

  public AddPropertyConfirmDetailsActivity_ViewBinding(final AddPropertyConfirmDetailsActivity target,
      View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.nameAddressText = Utils.findRequiredViewAsType(source, R.id.text_name_address, "field 'nameAddressText'", TextView.class);
    target.ownershipText = Utils.findRequiredViewAsType(source, R.id.text_ownership, "field 'ownershipText'", TextView.class);
    target.typesText = Utils.findRequiredViewAsType(source, R.id.text_types, "field 'typesText'", TextView.class);
    target.roomsText = Utils.findRequiredViewAsType(source, R.id.text_rooms, "field 'roomsText'", TextView.class);
    target.conditionText = Utils.findRequiredViewAsType(source, R.id.text_condition, "field 'conditionText'", TextView.class);
    target.photosRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_photos, "field 'photosRecycler'", RecyclerView.class);
    target.additionalText = Utils.findRequiredViewAsType(source, R.id.text_additional, "field 'additionalText'", TextView.class);
    target.dotSizeText = Utils.findRequiredViewAsType(source, R.id.text_dot_size, "field 'dotSizeText'", TextView.class);
    target.sizeText = Utils.findRequiredViewAsType(source, R.id.text_size, "field 'sizeText'", TextView.class);
    target.dotSpaceText = Utils.findRequiredViewAsType(source, R.id.text_dot_space, "field 'dotSpaceText'", TextView.class);
    target.spaceText = Utils.findRequiredViewAsType(source, R.id.text_space, "field 'spaceText'", TextView.class);
    target.dotPositionText = Utils.findRequiredViewAsType(source, R.id.text_dot_position, "field 'dotPositionText'", TextView.class);
    target.positionText = Utils.findRequiredViewAsType(source, R.id.text_position, "field 'positionText'", TextView.class);
    target.dotNotesText = Utils.findRequiredViewAsType(source, R.id.text_dot_notes, "field 'dotNotesText'", TextView.class);
    target.notesText = Utils.findRequiredViewAsType(source, R.id.text_notes, "field 'notesText'", TextView.class);
    target.imagePlaceholder = Utils.findRequiredViewAsType(source, R.id.constraintImagePlaceholder, "field 'imagePlaceholder'", ConstraintLayout.class);
    // The ivPlaceholder field is looked up under R.id.image_photo and cast to RoundedImageView;
    // setupPhotos puts the placeholder drawable into it when there are no images.
    target.ivPlaceholder = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'ivPlaceholder'", RoundedImageView.class);
    // One local view is reused for both buttons; no field keeps the buttons, only their click
    // listeners stay attached.
    View view;
    view = Utils.findRequiredView(source, R.id.button_edit, "method 'edit'");
    // The debouncing listener drops clicks that follow too closely on one already handled, so a
    // quick double tap on either button acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_confirm_details, "method 'confirmDetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmDetails();
      }
    });
  }

  /**
   * Clears nothing: the activity keeps its view fields and the listeners stay on both buttons.
   */
  @Override
  public void unbind() {
  }
}
