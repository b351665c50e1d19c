/*
 * Lays out images as holder_photo_horizontal rows, binding each PhotoHorizontalHolder with its
 * image, the click listener, the editable flag and whether it is the last row.
 */
package com.belvedex.zeus.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvedex.zeus.R;
import com.belvedex.zeus.adapter.holder.PhotoHorizontalHolder;
import com.belvedex.zeus.model.other.Image;

import java.util.List;

public class PhotosHorizontalRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Image> photos;
    private View.OnClickListener onClick, onRemoveClick;
    /**
     * Fixed at construction and passed unchanged to every row on bind.
     */
    private boolean editable;

    public PhotosHorizontalRecyclerAdapter(
            Context context, List<Image> photos, View.OnClickListener onClick, boolean editable
    ) {
        this.context = context;
        this.photos = photos;
        this.onClick = onClick;
        this.editable = editable;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * The cast relies on onCreateViewHolder creating only PhotoHorizontalHolder. The last-row flag
     * is true only at size minus one, so with 4 photos only position 3 gets it.
     */
    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder viewHolder, int i
    ) {
        ((PhotoHorizontalHolder) viewHolder).bind(context, photos.get(i), onClick, onRemoveClick, editable, i == photos.size() - 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.holder_photo_horizontal, viewGroup, false);

        return new PhotoHorizontalHolder(itemView);
    }
}
