/*
 * Gson turns the reply's "data" array into Notification objects; getNotifications returns that
 * list, or null when the key is missing.
 */
package com.belvedex.zeus.model.response;

import com.belvedex.zeus.model.other.Notification;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetNotificationsResponse {

    @SerializedName("data")
    private List<Notification> notifications;

    public List<Notification> getNotifications() {
        return notifications;
    }

}
