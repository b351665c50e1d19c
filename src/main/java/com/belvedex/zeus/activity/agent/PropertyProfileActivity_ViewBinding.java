/*
 * Wires PropertyProfileActivity's package-visible fields to views in the inflated layout and
 * attaches four click handlers that call its public methods. Every lookup requires the id to exist
 * with the expected view type, so a layout that drops an id or changes its class fails at bind
 * time rather than leaving a null field. Click handlers use ButterKnife's debouncing listener, so
 * a burst of taps in the same frame calls the method once. The two violet colours are resolved
 * from resources last.
 */
package com.belvedex.zeus.activity.agent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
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
import com.makeramen.roundedimageview.RoundedImageView;

public class PropertyProfileActivity_ViewBinding implements Unbinder {

    /**
     * source is the root searched for every id. Each field is set by direct assignment, which is
     * why the matching activity fields are not private.
     */
    public PropertyProfileActivity_ViewBinding(PropertyProfileActivity target, View source) {

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleText'", TextView.class);
        // Each clickable view is fetched as a plain View first, so one instance gets both the cast
        // field and the listener. The description string names the field and the method in the
        // error raised if the id is missing.
        View editButton = Utils.findRequiredView(source, R.id.button_edit, "field 'editButton' and method 'edit'");
        target.editButton = Utils.castView(editButton, R.id.button_edit, "field 'editButton'", Button.class);
        // Setting a click listener makes the button clickable. Edit only starts inert because
        // disableEditButton runs later in onCreate, after this binding.
        editButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.edit();
            }
        });

        target.addressText = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'addressText'", TextView.class);
        target.typeText = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'typeText'", TextView.class);
        target.ownershipText = Utils.findRequiredViewAsType(source, R.id.text_ownership, "field 'ownershipText'", TextView.class);
        target.roomsText = Utils.findRequiredViewAsType(source, R.id.text_rooms, "field 'roomsText'", TextView.class);
        target.conditionText = Utils.findRequiredViewAsType(source, R.id.text_condition, "field 'conditionText'", TextView.class);

        // Each optional value is bound next to its label, so the activity can hide the pair
        // together when the value is empty.
        target.sizeText = Utils.findRequiredViewAsType(source, R.id.text_size, "field 'sizeText'", TextView.class);
        target.sizeLabelText = Utils.findRequiredViewAsType(source, R.id.text_size_label, "field 'sizeLabelText'", TextView.class);
        target.positionText = Utils.findRequiredViewAsType(source, R.id.text_position, "field 'positionText'", TextView.class);
        target.positionLabelText = Utils.findRequiredViewAsType(source, R.id.text_position_label, "field 'positionLabelText'", TextView.class);
        target.outsideSpaceText = Utils.findRequiredViewAsType(source, R.id.text_outside_space, "field 'outsideSpaceText'", TextView.class);
        target.outsideSpaceLabelText = Utils.findRequiredViewAsType(source, R.id.text_outside_space_label, "field 'outsideSpaceLabelText'", TextView.class);

        target.notesText = Utils.findRequiredViewAsType(source, R.id.text_notes, "field 'notesText'", TextView.class);
        target.notesLabelText = Utils.findRequiredViewAsType(source, R.id.text_notes_label, "field 'notesLabelText'", TextView.class);

        target.photosRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_photos, "field 'photosRecycler'", RecyclerView.class);
        View provideValuationButton = Utils.findRequiredView(source, R.id.button_provide_valuation, "field 'provideValuationButton' and method 'provideValuation'");
        target.provideValuationButton = Utils.castView(provideValuationButton, R.id.button_provide_valuation, "field 'provideValuationButton'", Button.class);
        // Tapping the provide button starts a new valuation via provideValuation.
        provideValuationButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.provideValuation();
            }
        });

        View deleteButton = Utils.findRequiredView(source, R.id.button_delete, "field 'deleteButton' and method 'delete'");
        target.deleteButton = Utils.castView(deleteButton, R.id.button_delete, "field 'deleteButton'", Button.class);
        // Tapping Delete only opens the confirmation dialog; no request is sent until Yes is
        // pressed.
        deleteButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.delete();
            }
        });

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.valuationLayout = Utils.findRequiredViewAsType(source, R.id.layout_valuation, "field 'valuationLayout'", ConstraintLayout.class);

        target.valuedText = Utils.findRequiredViewAsType(source, R.id.text_valued, "field 'valuedText'", TextView.class);

        target.contactDetailsText = Utils.findRequiredViewAsType(source, R.id.text_contact_details, "field 'contactDetailsText'", TextView.class);
        target.contactNameText = Utils.findRequiredViewAsType(source, R.id.text_contact_name, "field 'contactNameText'", TextView.class);
        target.contactEmailText = Utils.findRequiredViewAsType(source, R.id.text_contact_email, "field 'contactEmailText'", TextView.class);
        target.contactMobileText = Utils.findRequiredViewAsType(source, R.id.text_contact_mobile, "field 'contactMobileText'", TextView.class);
        // The contact area stays a plain View because only its visibility and clicks are used. Its
        // tap opens the owner dialog.
        View contactAreaView = Utils.findRequiredView(source, R.id.view_contact_area, "field 'contactAreaView' and method 'contactOwner'");
        target.contactAreaView = contactAreaView;
        contactAreaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.contactOwner();
            }
        });

        // No cast is needed, since the activity only reads and toggles this view's visibility.
        target.progressView = Utils.findRequiredView(source, R.id.view_progress, "field 'progressView'");

        target.transitionsContainer = Utils.findRequiredViewAsType(source, R.id.transitions_container, "field 'transitionsContainer'", ViewGroup.class);

        // The placeholder container and its image are both needed: bindPhotos hides the container
        // when images exist and sets the image drawable when they don't.
        target.imagePlaceholder = Utils.findRequiredViewAsType(source, R.id.constraintImagePlaceholder, "field 'imagePlaceholder'", ConstraintLayout.class);
        target.ivPlaceholder = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'ivPlaceholder'", RoundedImageView.class);

        // Colours are resolved through the view's context with ContextCompat, which works on every
        // API level the support library covers.
        Context context = source.getContext();
        target.violetColor = ContextCompat.getColor(context, R.color.colorViolet);
        target.violetLightColor = ContextCompat.getColor(context, R.color.colorVioletLight);
    }

    /**
     * No references are kept after the constructor, so there is nothing here to release.
     */
    @Override
    public void unbind() {

    }
}
