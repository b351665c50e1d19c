/*
 * Shows a property with OwnerPropertyHolder's layout and bind logic, but with swiping switched
 * off, so the delete area cannot be revealed.
 */
package com.belvedex.zeus.adapter.holder;

import android.content.Context;
import android.view.View;

import com.belvedex.zeus.model.other.Property;

public class OwnerPropertySingleHolder extends OwnerPropertyHolder {

    public OwnerPropertySingleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Context context,
                     Property property,
                     View.OnClickListener listener,
                     View.OnClickListener deleteListener,
                     boolean loadFullImage) {
        // The parent bind enables left swipe, so the lines below must run after it, or their
        // change would be undone.
        super.bind(context, property, listener, deleteListener, loadFullImage);

        // Disable swiping for this holder.
        swipeLayout.setLeftSwipeEnabled(false);
        swipeLayout.setSwipeEnabled(false);
    }
}
