/*
 * Assigns the branch logo, message and date views of a notification row to a NotificationHolder by
 * resource ID. The logo view must be a CircleImageView. A missing view, or a view of another type,
 * makes the lookup throw, and the holder cannot be built.
 */
package com.belvedex.zeus.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NotificationHolder_ViewBinding implements Unbinder {
    public NotificationHolder_ViewBinding(NotificationHolder target, View source) {
        target.branchImage = Utils.findRequiredViewAsType(source, R.id.image_branch, "field 'branchImage'", CircleImageView.class);
        target.messageText = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'messageText'", TextView.class);
        target.dateText = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'dateText'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
