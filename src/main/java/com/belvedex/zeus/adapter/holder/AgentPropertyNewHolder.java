/*
 * Row holder for a property in the new-items list. bindProperty loads the cover image, fills the
 * time, address and type lines from the Property's describe methods, and makes the whole row open
 * the property. The property is stored as the item view's tag, which the open listener reads back.
 * The pin is always set INVISIBLE and the border can be hidden; both keep their layout space.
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

public class AgentPropertyNewHolder extends RecyclerView.ViewHolder {

    ImageView propertyImage;
    ImageView pinImage;
    TextView timeText;
    TextView addressText;
    TextView typeText;
    View borderView;

    public AgentPropertyNewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindProperty(Context context, Property property, OnClickListener openListener, boolean isFirst, boolean hideBorder) {

        // Property
        Glide.with(context).load(property.getCoverImage()).placeholder(R.drawable.thumbnail_image_placeholder).into(propertyImage);
        timeText.setText(property.describeTimeSince(context));
        // Plain string joining, so a null address or postcode shows as the word null, for example
        // High St, null.
        addressText.setText(property.getAddress() + ", " + property.getPostcode());
        typeText.setText(property.describeUseClass(context) + ", " + property.describeSaleOrRental(context));

        // Open
        itemView.setTag(property);
        itemView.setOnClickListener(openListener);

        // Pin
        pinImage.setVisibility(View.INVISIBLE);

        // Border
        borderView.setVisibility(hideBorder ? View.INVISIBLE : View.VISIBLE);

    }

}
