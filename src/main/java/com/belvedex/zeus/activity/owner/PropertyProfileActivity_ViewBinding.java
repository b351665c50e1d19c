/*
 * Connects PropertyProfileActivity to its inflated layout. The constructor finds each required
 * view under the given root by id, casts it to the field's type and assigns it. It also attaches
 * click listeners that call edit, getMoreValuations, delete, close and yes. Finally it resolves
 * the two violet colour ints the activity uses to show whether the edit button is enabled.
 * ButterKnife.bind in the activity's onCreate creates this object after setContentView, so every
 * id used here must exist in that layout.
 */
package com.belvedex.zeus.activity.owner;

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

public class PropertyProfileActivity_ViewBinding implements Unbinder
{
    public PropertyProfileActivity_ViewBinding(final PropertyProfileActivity activity, View view)
    {
        // Each findRequired call throws when the id is absent or the view has a different type;
        // the quoted description names the field or method in that error message.
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.titleText = Utils.findRequiredViewAsType(view, R.id.text_title, "field 'titleText'", TextView.class);
        // The edit button is both a field and a click target. It is looked up once with
        // findRequiredView, cast separately, and then given its listener.
        View editButtonView = Utils.findRequiredView(view, R.id.button_edit, "field 'editButton' and method 'edit'");
        activity.editButton = Utils.castView(editButtonView, R.id.button_edit, "field 'editButton'", Button.class);
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable has run on the main thread, so a fast double tap calls edit() only once.
        editButtonView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                activity.edit();
            }
        });
        activity.addressText = Utils.findRequiredViewAsType(view, R.id.text_address, "field 'addressText'", TextView.class);
        activity.typeText = Utils.findRequiredViewAsType(view, R.id.text_type, "field 'typeText'", TextView.class);
        activity.ownershipText = Utils.findRequiredViewAsType(view, R.id.text_ownership, "field 'ownershipText'", TextView.class);
        activity.roomsText = Utils.findRequiredViewAsType(view, R.id.text_rooms, "field 'roomsText'", TextView.class);
        activity.conditionText = Utils.findRequiredViewAsType(view, R.id.text_condition, "field 'conditionText'", TextView.class);
        activity.sizeText = Utils.findRequiredViewAsType(view, R.id.text_size, "field 'sizeText'", TextView.class);
        activity.sizeLabelText = Utils.findRequiredViewAsType(view, R.id.text_size_label, "field 'sizeLabelText'", TextView.class);
        activity.positionText = Utils.findRequiredViewAsType(view, R.id.text_position, "field 'positionText'", TextView.class);
        activity.positionLabelText = Utils.findRequiredViewAsType(view, R.id.text_position_label, "field 'positionLabelText'", TextView.class);
        activity.outsideSpaceText = Utils.findRequiredViewAsType(view, R.id.text_outside_space, "field 'outsideSpaceText'", TextView.class);
        activity.outsideSpaceLabelText = Utils.findRequiredViewAsType(view, R.id.text_outside_space_label, "field 'outsideSpaceLabelText'", TextView.class);
        activity.notesText = Utils.findRequiredViewAsType(view, R.id.text_notes, "field 'notesText'", TextView.class);
        activity.notesLabelText = Utils.findRequiredViewAsType(view, R.id.text_notes_label, "field 'notesLabelText'", TextView.class);
        activity.photosRecycler = Utils.findRequiredViewAsType(view, R.id.recycler_photos, "field 'photosRecycler'", RecyclerView.class);
        // Follows the same lookup, cast and listener pattern as the edit button.
        View moreValuationsView = Utils.findRequiredView(view, R.id.button_get_more_valuations,
                "field 'moreValuationButton' and method 'getMoreValuations'");
        activity.moreValuationButton = Utils.castView(moreValuationsView, R.id.button_get_more_valuations, "field 'moreValuationButton'",
                Button.class);
        moreValuationsView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                activity.getMoreValuations();
            }
        });
        activity.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        activity.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        // These two are kept as plain View because the activity only toggles their visibility.
        activity.deletePropertyView = Utils.findRequiredView(view, R.id.view_delete_property, "field 'deletePropertyView'");
        activity.progressView = Utils.findRequiredView(view, R.id.view_progress, "field 'progressView'");
        activity.transitionsContainer = Utils.findRequiredViewAsType(view, R.id.transitions_container, "field 'transitionsContainer'", ViewGroup.class);
        activity.imagePlaceholder = Utils.findRequiredViewAsType(view, R.id.constraintImagePlaceholder, "field 'imagePlaceholder'", ConstraintLayout.class);
        activity.ivPlaceholder = Utils.findRequiredViewAsType(view, R.id.image_photo, "field 'ivPlaceholder'", RoundedImageView.class);
        // The delete, close and yes buttons are not stored in fields; only their listeners refer
        // to them.
        Utils.findRequiredView(view, R.id.button_delete, "method 'delete'").setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                activity.delete();
            }
        });
        Utils.findRequiredView(view, R.id.image_close, "method 'close'").setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                activity.close();
            }
        });
        // Debouncing here stops a double tap on the confirmation from calling yes() twice and
        // sending two delete requests.
        Utils.findRequiredView(view, R.id.button_yes, "method 'yes'").setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                activity.yes();
            }
        });
        // Resolved once here from the root view's context; enableEditButton and disableEditButton
        // switch the button's text between these two values.
        Context ctx = view.getContext();
        activity.violetColor = ContextCompat.getColor(ctx, R.color.colorViolet);
        activity.violetLightColor = ContextCompat.getColor(ctx, R.color.colorVioletLight);
    }

    @Override
    public void unbind()
    {
    }
}
