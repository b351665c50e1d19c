/*
 * Shows an unfinished property as a swipeable row, with a thumbnail, a display name and a
 * completion percentage. The name is the first non-empty value of the name and the postcode, with
 * a fixed label as a fallback. The percentage comes from several checks on the Property. Tapping
 * the content opens the property, and swiping reveals a delete area with its own listener.
 */
package com.belvedex.zeus.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.model.other.Property;
import com.bumptech.glide.Glide;
import com.daimajia.swipe.SwipeLayout;

public class PropertyIncompleteHolder extends RecyclerView.ViewHolder {
    View propertyBackgroundView;
    ImageView placeholderImage;
    ImageView propertyImage;
    TextView propertyNameText;
    TextView progressText;
    ProgressBar progressBar;
    SwipeLayout swipeLayout;
    View deleteAreaView;
    ConstraintLayout contentLayout;

    public PropertyIncompleteHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Context context,
                     Property property,
                     View.OnClickListener listener,
                     View.OnClickListener deleteListener) {
        Glide.with(context)
                .load(property.getCoverImageThumb())
                .placeholder(R.drawable.thumbnail_image_placeholder)
                .into(propertyImage);

        // The full address is set first, but one of the three branches below always replaces it.
        propertyNameText.setText(property.getFullAddress());
        if (property.getName() != null && !property.getName().isEmpty()) {
            propertyNameText.setText(property.getName());
        } else if (property.getPostcode() != null && !property.getPostcode().isEmpty()) {
            propertyNameText.setText(property.getPostcode());
        } else {
            propertyNameText.setText("Unnamed Property");
        }

        // Progress starts at 15 and can gain 10, 25 and 25, so it ranges from 15 to 75. For
        // example, a complete property with images but no details shows 50%.
        int progress = 15;
        if (property.isComplete()) {
            progress += 10;
        }
        if (property.hasEnoughImages() || !property.getCoverImage().equals("https://")) {
            progress += 25;
        }
        if (property.hasAnyDetails()) {
            progress += 25;
        }
        // The percentage goes into the resource string already formatted, such as "50%".
        progressText.setText(context.getString(R.string.text_progress_complete, progress + "%"));
        progressBar.setProgress(progress);


        contentLayout.setTag(property);
        // Clicks are taken on the content layout rather than the whole item, so the delete area
        // keeps its own listener.
        contentLayout.setOnClickListener(listener);

        swipeLayout.setLeftSwipeEnabled(true);
        deleteAreaView.setTag(property);
        deleteAreaView.setOnClickListener(deleteListener);
    }
}
