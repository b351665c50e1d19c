/*
 * Assigns the top view, selection overlay, photo image and selected image of a grid cell to a
 * PhotoHolder by resource ID. The first two are plain Views, since the holder only changes their
 * visibility. A missing ID makes binding throw.
 */
package com.belvedex.zeus.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class PhotoHolder_ViewBinding implements Unbinder {
    public PhotoHolder_ViewBinding(PhotoHolder target, View source) {
        target.topView = Utils.findRequiredView(source, R.id.view_top, "field 'topView'");
        target.selectedView = Utils.findRequiredView(source, R.id.view_selected, "field 'selectedView'");
        target.photoImage = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'photoImage'", ImageView.class);
        target.selectedImage = Utils.findRequiredViewAsType(source, R.id.image_selected, "field 'selectedImage'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
