/*
 * Assigns the photo, remove button, image area, description field and progress bar of a vertical
 * photo item to a PhotoVerticalHolder by resource ID. It runs inside ButterKnife.bind, before the
 * holder's constructor adds its text watcher, so descriptionEdit is already set by then.
 */
package com.belvedex.zeus.adapter.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class PhotoVerticalHolder_ViewBinding implements Unbinder {
    public PhotoVerticalHolder_ViewBinding(PhotoVerticalHolder target, View source) {
        target.photoImage = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'photoImage'", ImageView.class);
        target.removePhotoImage = Utils.findRequiredViewAsType(source, R.id.image_remove_photo, "field 'removePhotoImage'", ImageView.class);
        target.imageAreaView = Utils.findRequiredView(source, R.id.view_image_area, "field 'imageAreaView'");
        target.descriptionEdit = Utils.findRequiredViewAsType(source, R.id.edit_description, "field 'descriptionEdit'", EditText.class);
        // The view with this ID must be a ProgressBar, or the typed lookup throws.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
    }
}
