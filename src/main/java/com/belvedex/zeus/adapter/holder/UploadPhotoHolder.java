/*
 * Holds a single upload image in a list row. bindListener attaches the caller's click listener to
 * that image only, not to the whole row, and calling it again replaces the listener.
 */
package com.belvedex.zeus.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class UploadPhotoHolder extends RecyclerView.ViewHolder {
    ImageView uploadPhotoImage;

    public UploadPhotoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindListener(View.OnClickListener listener) {
        uploadPhotoImage.setOnClickListener(listener);
    }
}
