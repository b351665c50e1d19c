/*
 * Carries a list of Notification objects from the constructor to whoever reads getNotifications.
 */
package com.belvedex.zeus.model.event;

import com.belvedex.zeus.model.other.Notification;

import java.util.List;

public class GetNotificationsSuccessEvent
{
    private List<Notification> notifications;

    public GetNotificationsSuccessEvent(List<Notification> notifications)
    {
        this.notifications = notifications;
    }

    /**
     * Returns the very list passed in, so edits by either holder show through to the other.
     */
    public List<Notification> getNotifications()
    {
        return notifications;
    }
}
