/*
 * Fills a notification row with the branch logo in a circular image, the message, and a relative
 * date string, then attaches a click listener to the whole row. ButterKnife assigns the views in
 * the constructor. bind then runs again each time the row is reused for another notification.
 */
package com.belvedex.zeus.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.model.other.Notification;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

public class NotificationHolder extends RecyclerView.ViewHolder {
    CircleImageView branchImage;
    TextView messageText;
    TextView dateText;

    public NotificationHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Context context, Notification notification, View.OnClickListener listener) {
        Glide.with(context)
                .load(notification.getBranchLogo())
                .apply(new RequestOptions().placeholder(R.drawable.im_placeholder_branch_list))
                .into(branchImage);

        messageText.setText(notification.getMessage());
        dateText.setText(notification.formatTimeAgo(context));

        // The tag holds the notification, so the listener can tell which row was tapped.
        itemView.setTag(notification);
        itemView.setOnClickListener(listener);
    }
}
