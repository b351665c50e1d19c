/*
 * Shows one photo as a square cell in a three-column grid and toggles a selection overlay when the
 * cell is tapped. The Photo object holds the selected flag, so bind redraws the overlay from it
 * after recycling. Each tap flips the flag before the caller's listener runs.
 */
package com.belvedex.zeus.adapter.holder;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belvedex.zeus.model.other.Photo;
import com.belvedex.zeus.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class PhotoHolder extends RecyclerView.ViewHolder {
    View topView;
    View selectedView;
    ImageView photoImage;
    ImageView selectedImage;

    public PhotoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    private void updateSelection(boolean isSelected) {
        selectedView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        selectedImage.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }

    public void bind(Activity activity, Photo photo, boolean isFirst, View.OnClickListener listener) {
        // Show the top view only when requested.
        topView.setVisibility(isFirst ? View.VISIBLE : View.GONE);

        // Three columns per row.
        int width = Utils.getDisplaySize(activity).x / 3;
        // If getDisplaySize(...).x is 1080, cells are 360 by 360. Integer division makes 1081 give
        // 360 as well. The first cell adds Utils.dipToPx(activity, 1.0f) to its height.
        int height = isFirst
                ? width + Utils.dipToPx(activity, 1.0f)
                : width;
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = width;
        params.height = height;
        itemView.setLayoutParams(params);

        // Load image.
        RequestBuilder<Drawable> builder = Glide
                .with(activity)
                .load(photo.getUrl());
        // The multiplier makes Glide load at half the target view's size.
        builder.sizeMultiplier(0.5f);
        builder.into(photoImage);

        // Show selected overlay if necessary.
        updateSelection(photo.isSelected());

        // Setup click listener for whole layout.
        itemView.setTag(photo);
        // This replaces any listener from an earlier bind. It flips the flag on the same Photo and
        // redraws the overlay before forwarding the click, so the caller sees the new state.
        itemView.setOnClickListener(view -> {
            photo.setSelected(!photo.isSelected());
            updateSelection(photo.isSelected());
            listener.onClick(view);
        });
    }
}
