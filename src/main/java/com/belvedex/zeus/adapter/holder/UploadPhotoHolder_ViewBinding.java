/*
 * Assigns the ImageView with id image_upload_photo from the row's root view to the holder's
 * uploadPhotoImage field when constructed; unbind does nothing.
 */
package com.belvedex.zeus.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class UploadPhotoHolder_ViewBinding implements Unbinder {

    public UploadPhotoHolder_ViewBinding(UploadPhotoHolder target, View source) {
        // The quoted field description only feeds the error that is raised when the id is missing
        // or is not an ImageView.
        target.uploadPhotoImage = Utils.findRequiredViewAsType(source, R.id.image_upload_photo, "field 'uploadPhotoImage'",
                ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
