/*
 * Assigns the photo image, remove-photo image and clickable image area of a strip item to a
 * PhotoHorizontalHolder by resource ID. The image area is a plain View. Each lookup throws if its
 * ID is absent from the layout.
 */
package com.belvedex.zeus.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class PhotoHorizontalHolder_ViewBinding implements Unbinder {
    public PhotoHorizontalHolder_ViewBinding(PhotoHorizontalHolder target, View source) {
        target.photoImage = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'photoImage'", ImageView.class);
        target.removePhotoImage = Utils.findRequiredViewAsType(source, R.id.image_remove_photo, "field 'removePhotoImage'", ImageView.class);
        target.imageAreaView = Utils.findRequiredView(source, R.id.view_image_area, "field 'imageAreaView'");
    }

    @Override
    public void unbind() {
    }
}
