/*
 * Lists notifications as holder_notification rows in list order, passing each NotificationHolder
 * the context, its notification and a click listener shared by every row.
 */
package com.belvedex.zeus.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvedex.zeus.R;
import com.belvedex.zeus.adapter.holder.NotificationHolder;
import com.belvedex.zeus.model.other.Notification;

import java.util.List;

public class NotificationRecyclerAdapter extends RecyclerView.Adapter<NotificationHolder> {

    private Context context;
    /**
     * Stored by reference, so edits made elsewhere show only after the adapter is notified, and
     * get fails if the list shrinks before rows are rebound.
     */
    private List<Notification> notifications;
    private View.OnClickListener onClick;

    public NotificationRecyclerAdapter(Context context, List<Notification> notifications, View.OnClickListener onClick) {
        this.context = context;
        this.notifications = notifications;
        this.onClick = onClick;
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationHolder notificationHolder, int i) {
        notificationHolder.bind(context, notifications.get(i), onClick);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @NonNull
    @Override
    public NotificationHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.holder_notification, viewGroup, false);

        return new NotificationHolder(itemView);
    }
}
