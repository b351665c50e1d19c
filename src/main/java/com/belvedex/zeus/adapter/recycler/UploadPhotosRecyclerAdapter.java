/*
 * Lays out a photo list whose first row is a fixed upload tile and whose remaining rows each show
 * one image. getItemViewType marks position 0 as type 1 and all others as type 2,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder either attaches the upload
 * listener to the tile or passes the image list, a shifted index and the edit and delete listeners
 * to the photo holder.
 */
package com.belvedex.zeus.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvedex.zeus.R;
import com.belvedex.zeus.adapter.holder.PhotoVerticalHolder;
import com.belvedex.zeus.adapter.holder.UploadPhotoHolder;
import com.belvedex.zeus.model.other.Image;

import java.util.List;

public class UploadPhotosRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Image> images;
    private View.OnClickListener uploadClickListener;
    private View.OnClickListener deleteClickListener;
    private View.OnClickListener editClickListener;

    public UploadPhotosRecyclerAdapter(Context context, List<Image> images,
                                       View.OnClickListener uploadClickListener,
                                       View.OnClickListener deleteClickListener,
                                       View.OnClickListener editClickListener) {
        this.context = context;
        this.images = images;
        this.uploadClickListener = uploadClickListener;
        this.deleteClickListener = deleteClickListener;
        this.editClickListener = editClickListener;
    }

    @Override
    public int getItemCount() {
        // One extra row for the upload tile: 3 images give 4 rows, and an empty list still gives a
        // single row, the tile.
        return images.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the upload tile; these type numbers must match the checks in
        // onCreateViewHolder.
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position, picks the binding, so it follows whatever
        // onCreateViewHolder built. Photo rows subtract 1 to skip the tile: position 2 binds
        // images index 1.
        if (holder instanceof UploadPhotoHolder) {
            ((UploadPhotoHolder) holder).bindListener(uploadClickListener);
        } else if (holder instanceof PhotoVerticalHolder) {
            ((PhotoVerticalHolder) holder).bind(context, images, position - 1, editClickListener,
                    deleteClickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.holder_upload_photo, parent, false);
            return new UploadPhotoHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.holder_photo_vertical, parent, false);
            return new PhotoVerticalHolder(view);
        }
    }
}
