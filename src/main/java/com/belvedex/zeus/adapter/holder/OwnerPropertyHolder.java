/*
 * Renders one of an owner's properties as a swipeable row. The row shows a cover picture, a name
 * and address, the valuation state, a tap area that opens the property, and a delete area revealed
 * by swiping. bind sets every visibility on each call, because a recycled row keeps the state the
 * previous property left. OwnerPropertySingleHolder runs this bind and then turns swiping off.
 */
package com.belvedex.zeus.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.model.other.Property;
import com.bumptech.glide.Glide;
import com.daimajia.swipe.SwipeLayout;

public class OwnerPropertyHolder extends RecyclerView.ViewHolder {
    ImageView propertyImage;
    TextView propertyNameText;
    TextView propertyAddressText;
    TextView awaitingValuationText;
    TextView valuationCountText;
    TextView valuationPriceText;
    View propertyAreaView;
    SwipeLayout swipeLayout;
    View deleteAreaView;

    public OwnerPropertyHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Context context,
                     Property property,
                     View.OnClickListener listener,
                     View.OnClickListener deleteListener,
                     boolean loadFullImage) {
        // Load property image
        if (loadFullImage) {
            Glide.with(context)
                    .load(property.getCoverImage())
                    .placeholder(R.drawable.thumbnail_image_placeholder)
                    .into(propertyImage);
        } else {
            Glide.with(context)
                    .load(property.getCoverImageThumb())
                    .placeholder(R.drawable.thumbnail_image_placeholder)
                    .into(propertyImage);
        }

        // If property has a name, display it in the name text view, and show the address in the address text view.
        if (property.getName() != null && !property.getName().isEmpty()) {
            propertyNameText.setText(property.getName());
            propertyAddressText.setText(property.getAddress() + ", " + property.getPostcode());
            propertyAddressText.setVisibility(View.VISIBLE);
        } else {
            // An empty name is treated like a missing one. The address and postcode move up to the
            // name line, and the second line is hidden.
            propertyNameText.setText(property.getAddress() + ", " + property.getPostcode());
            propertyAddressText.setVisibility(View.GONE);
        }

        // Any count other than zero counts as valued: the awaiting label is hidden, and both the
        // count and price descriptions are shown.
        if (property.getValuationCount() != 0) {
            awaitingValuationText.setVisibility(View.GONE);
            valuationCountText.setText(property.describeValuationCount(context));
            valuationCountText.setVisibility(View.VISIBLE);
            valuationPriceText.setText(property.describeValuationPrice(context));
            valuationPriceText.setVisibility(View.VISIBLE);
        } else {
            // With no valuations, the awaiting label appears only when getFinished() returns
            // exactly 1. The count and price lines are hidden either way.
            awaitingValuationText.setVisibility(property.getFinished() == 1 ? View.VISIBLE : View.GONE);
            valuationCountText.setVisibility(View.GONE);
            valuationPriceText.setVisibility(View.GONE);
        }

        // Setup main property click listener.
        propertyAreaView.setTag(property);
        // Only the property area opens the property, not the whole item view, so taps on the
        // delete area go to deleteListener instead.
        propertyAreaView.setOnClickListener(listener);

        // Setup swipe layout.
        swipeLayout.setLeftSwipeEnabled(true);
        // The delete area also carries the property, so deleteListener knows which one to remove.
        deleteAreaView.setTag(property);
        deleteAreaView.setOnClickListener(deleteListener);
    }
}
