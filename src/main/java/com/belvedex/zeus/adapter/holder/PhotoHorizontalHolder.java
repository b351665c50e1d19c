/*
 * Shows one image in a horizontal strip, with an optional remove button and a tap area that opens
 * the image. bind chooses the full or thumbnail URL depending on the calling screen. It adds an
 * end margin only for the last item, and shows the remove button only when a remove listener is
 * given. The Image travels to both listeners in view tags.
 */
package com.belvedex.zeus.adapter.holder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.model.other.Image;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class PhotoHorizontalHolder extends RecyclerView.ViewHolder {
    ImageView photoImage;
    ImageView removePhotoImage;
    View imageAreaView;

    public PhotoHorizontalHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Multiplies dp by the display density and truncates. For example, 20 dp gives 60 px at
     * density 3.0, and 52 px at density 2.625, where 52.5 is cut down.
     */
    private int dpToPx(Context context, int dp) {
        Resources r = context.getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return (int) px;
    }

    public void bind(Context context,
                     Image image,
                     View.OnClickListener openImageListener,
                     View.OnClickListener removePhotoListener,
                     boolean isAddPhotosActivity,
                     boolean isLast) {
        // Load image.
        RequestBuilder<Drawable> builder;
        // On the add-photos screen, the full image is loaded at 0.6 of the target's size.
        // Elsewhere, the thumbnail URL loads at the view's own size.
        if (isAddPhotosActivity) {
            builder = Glide
                    .with(context)
                    .load(image.getFullUrl());
            builder.sizeMultiplier(0.6f);
        } else {
            builder = Glide
                    .with(context)
                    .load(image.getThumbUrl());
        }
        builder.placeholder(R.drawable.thumbnail_image_placeholder)
                .into(photoImage);

        // Click listener for the image area.
        imageAreaView.setTag(image);
        // A null openImageListener leaves in place whatever listener an earlier bind set on this
        // recycled view.
        if (openImageListener != null) {
            imageAreaView.setOnClickListener(openImageListener);
        }

        // Add an end margin to the image when requested.
        ConstraintLayout.LayoutParams photoParams = (ConstraintLayout.LayoutParams) photoImage.getLayoutParams();
        // The end margin is 20 dp only when isLast is true; otherwise it is 0.
        photoParams.setMarginEnd(isLast ? dpToPx(context, 20) : dpToPx(context, 0));

        // Listener for deleting image and show delete image button.
        if (removePhotoListener == null) {
            // When no remove listener is given, the button is hidden, and any earlier tag and
            // listener stay on it.
            this.removePhotoImage.setVisibility(View.GONE);
        } else {
            this.removePhotoImage.setVisibility(View.VISIBLE);
            this.removePhotoImage.setTag(image);
            this.removePhotoImage.setOnClickListener(removePhotoListener);
        }
    }
}
