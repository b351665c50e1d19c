/*
 * Row holder for a valued property inside a swipe layout. The front shows the cover image,
 * address, value and a details-received label, and a left swipe reveals a delete area. Two tagged
 * views carry the Property to their listeners: the valuation area for opening and the delete area
 * for deleting. The pin is always removed with GONE, so it takes no space.
 */
package com.belvedex.zeus.adapter.holder;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.model.other.Property;
import com.bumptech.glide.Glide;
import com.daimajia.swipe.SwipeLayout;

public class AgentPropertyValuedHolder extends RecyclerView.ViewHolder {

    ImageView propertyImage;
    ImageView pinImage;
    TextView priceText;
    TextView addressText;
    TextView detailsReceivedText;
    SwipeLayout swipeLayout;
    View deleteAreaView;
    View valuationAreaView;

    public AgentPropertyValuedHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindValuedProperty(Context context, Property property, OnClickListener openListener, OnClickListener deleteListener, boolean topEdit) {

        // Property
        Glide.with(context).load(property.getCoverImage()).placeholder(R.drawable.thumbnail_image_placeholder).into(propertyImage);
        addressText.setText(property.getAddress() + ", " + property.getPostcode());
        // Only the exact value 1 shows the label; 0 or any other value hides it with GONE, so the
        // row closes up around it.
        if (property.getDetailsReceived() == 1) {
            detailsReceivedText.setVisibility(View.VISIBLE);
        } else {
            detailsReceivedText.setVisibility(View.GONE);
        }
        priceText.setText(property.describeValue(context));

        // Open
        valuationAreaView.setTag(property);
        // The open listener receives the valuation area, not the whole row, so taps elsewhere on
        // the row do not open the property.
        valuationAreaView.setOnClickListener(openListener);

        // Pin
        pinImage.setVisibility(View.GONE);

        // Delete
        swipeLayout.setLeftSwipeEnabled(true);
        // Left swipe is enabled on every bind, so a recycled row always exposes the delete area.
        // The delete area's tag is refreshed to this row's property so the delete listener acts on
        // the right item.
        deleteAreaView.setTag(property);
        deleteAreaView.setOnClickListener(deleteListener);

    }

}
