/*
 * Assigns the nine views of an incomplete-property row to a PropertyIncompleteHolder by resource
 * ID when ButterKnife.bind runs in the holder's constructor. Every lookup is required, and each
 * typed lookup also checks the view's class. A layout that renames an ID or swaps a widget type
 * fails when the holder is created, with an exception that names the field.
 */
package com.belvedex.zeus.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;
import com.daimajia.swipe.SwipeLayout;

public class PropertyIncompleteHolder_ViewBinding implements Unbinder {
    public PropertyIncompleteHolder_ViewBinding(PropertyIncompleteHolder target, View source) {
        target.propertyBackgroundView = Utils.findRequiredView(source, R.id.view_property_background, "field 'propertyBackgroundView'");
        target.placeholderImage = Utils.findRequiredViewAsType(source, R.id.image_placeholder, "field 'placeholderImage'", ImageView.class);
        target.propertyImage = Utils.findRequiredViewAsType(source, R.id.image_property, "field 'propertyImage'", ImageView.class);
        target.propertyNameText = Utils.findRequiredViewAsType(source, R.id.text_property_name, "field 'propertyNameText'", TextView.class);
        target.progressText = Utils.findRequiredViewAsType(source, R.id.text_progress, "field 'progressText'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe, "field 'swipeLayout'", SwipeLayout.class);
        target.deleteAreaView = Utils.findRequiredView(source, R.id.view_delete_area, "field 'deleteAreaView'");
        // contentLayout must be a ConstraintLayout, since it is looked up with that class and
        // receives the row's click listener.
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'contentLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
    }
}
