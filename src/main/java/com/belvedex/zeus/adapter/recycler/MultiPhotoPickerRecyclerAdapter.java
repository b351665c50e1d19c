/*
 * Shows each Photo in the list as a holder_photo row. PhotoHolder.bind receives the host activity,
 * the photo, a flag that is true only for the first three positions, and one click listener shared
 * by all rows.
 */
package com.belvedex.zeus.adapter.recycler;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvedex.zeus.R;
import com.belvedex.zeus.adapter.holder.PhotoHolder;
import com.belvedex.zeus.model.other.Photo;

import java.util.List;

public class MultiPhotoPickerRecyclerAdapter extends RecyclerView.Adapter<PhotoHolder> {

    private List<Photo> photos;
    private Activity activity;
    private View.OnClickListener onClick;

    public MultiPhotoPickerRecyclerAdapter(Activity activity, List<Photo> photos, View.OnClickListener onClick) {
        this.activity = activity;
        this.photos = photos;
        this.onClick = onClick;
    }

    @Override
    public void onBindViewHolder(PhotoHolder photoHolder, int i) {
        // Positions 0, 1 and 2 get true for the third argument and every later position gets
        // false; what that flag controls is decided in PhotoHolder.bind.
        photoHolder.bind(activity, photos.get(i), i < 3, onClick);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.holder_photo, viewGroup, false);

        return new PhotoHolder(itemView);
    }
}
