/*
 * Shows one image in a vertical list, with an editable description, a loading spinner, and
 * optional open and remove actions. One TextWatcher, added in the constructor, writes every edit
 * into whichever Image the holder currently points at. bind moves that pointer to
 * images.get(index) before it fills the views. The spinner shows at the start of each bind and is
 * hidden by the Glide listener when the load succeeds or fails.
 */
package com.belvedex.zeus.adapter.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belvedex.zeus.model.other.Image;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class PhotoVerticalHolder extends RecyclerView.ViewHolder {
    ImageView photoImage;
    ImageView removePhotoImage;
    View imageAreaView;
    EditText descriptionEdit;
    ProgressBar progressBar;

    /**
     * The Image currently shown. It is null until the first bind, and the watcher ignores edits
     * while it is null.
     */
    private Image image;

    public PhotoVerticalHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // Listener for description changes.
        descriptionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable s) {
                // This also runs for the setText call at the end of bind. For example, a null
                // description is shown as empty text and is written back as an empty string.
                if (image != null) {
                    image.setDescription(descriptionEdit.getText().toString());
                }
            }
        });
    }

    /**
     * index must lie within images, or images.get throws.
     */
    public void bind(Context context,
                     List<Image> images,
                     int index,
                     View.OnClickListener openImageListener, View.OnClickListener removePhotoListener) {
        // The spinner is shown on every bind and hidden when the load ends.
        progressBar.setVisibility(View.VISIBLE);

        // Load image.
        this.image = images.get(index);

        RequestBuilder<Drawable> builder = Glide.with(context).load(image.getFullUrl());
        builder.sizeMultiplier(0.6f);
        builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                // Returning false lets Glide continue its normal handling, so the loaded image, or
                // its failure, still reaches photoImage.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        });
        builder.into(photoImage);

        // Click listener for the image area.
        imageAreaView.setTag(image);
        // A null listener leaves any listener from an earlier bind in place.
        if (openImageListener != null) {
            imageAreaView.setOnClickListener(openImageListener);
        }

        // Listener for deleting image and show delete image button.
        if (removePhotoListener == null) {
            this.removePhotoImage.setVisibility(View.GONE);
        } else {
            this.removePhotoImage.setVisibility(View.VISIBLE);
            this.removePhotoImage.setTag(image);
            this.removePhotoImage.setOnClickListener(removePhotoListener);
        }

        // This must come after image is reassigned. If it ran earlier, the watcher would copy this
        // description onto the previously bound Image.
        descriptionEdit.setText(image.getDescription());
    }
}
