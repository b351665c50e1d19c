/*
 * Binds AddPropertyUploadsActivity's view fields and click handlers to views found in the given
 * root. Each required lookup fails with an error naming the field or method if the id is missing
 * or the view has the wrong type. Views that both back a field and take clicks are looked up once,
 * cast, stored, and then given a listener. Every click goes through DebouncingOnClickListener,
 * which drops repeat clicks that arrive before the previous one is handled.
 */
package com.belvedex.zeus.activity.owner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class AddPropertyUploadsActivity_ViewBinding implements Unbinder {
    /**
     * Assigns straight into the activity's fields, so those fields cannot be private. The quoted
     * strings appear only in the error raised when a view is missing.
     */
    public AddPropertyUploadsActivity_ViewBinding(AddPropertyUploadsActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        View view = Utils.findRequiredView(source, R.id.button_save_exit, "field 'saveExitButton' and method 'saveExit'");
        target.saveExitButton = Utils.castView(view, R.id.button_save_exit, "field 'saveExitButton'", Button.class);
        // Clicking save-and-exit calls saveExit, which returns the property with SaveAndExit true.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveExit();
            }
        });
        // Stored as a plain View, since the activity only toggles its visibility.
        target.photoDetailsView = Utils.findRequiredView(source, R.id.view_photo_details, "field 'photoDetailsView'");
        target.photoImage = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'photoImage'", ImageView.class);
        target.descriptionEdit = Utils.findRequiredViewAsType(source, R.id.edit_description, "field 'descriptionEdit'", EditText.class);
        // The local view is reused for each clicked view. Only views that also back a field are
        // cast and stored.
        view = Utils.findRequiredView(source, R.id.button_make_cover_photo, "field 'makeCoverPhotoButton' and method 'makeCoverPhoto'");
        target.makeCoverPhotoButton = Utils.castView(view, R.id.button_make_cover_photo, "field 'makeCoverPhotoButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.makeCoverPhoto();
            }
        });
        target.transitionsContainer = Utils.findRequiredViewAsType(source, R.id.transitions_container, "field 'transitionsContainer'", ViewGroup.class);
        // Save, delete and close have no backing field, so their views are only given listeners.
        view = Utils.findRequiredView(source, R.id.button_save, "method 'save'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save();
            }
        });
        // Delete goes to the activity's fade-out, which posts the removal once the fade ends.
        view = Utils.findRequiredView(source, R.id.button_delete, "method 'delete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.delete();
            }
        });
        view = Utils.findRequiredView(source, R.id.image_close, "method 'close'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        // The colours are resolved once, from the layout's context. The activity uses them when
        // toggling the cover button.
        Context context = source.getContext();
        target.yellowColor = ContextCompat.getColor(context, R.color.colorYellow);
        target.yellowLightColor = ContextCompat.getColor(context, R.color.colorYellowLight);
    }

    /**
     * Nothing is released here; the activity keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
