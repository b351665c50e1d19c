/*
 * Stand-in for OneSignal's OSNotificationOpenResult (see OneSignal.java here): the notification
 * that was opened and how.
 */
package com.onesignal;

public class OSNotificationOpenResult {

    public final OSNotification notification;
    public final OSNotificationAction action = new OSNotificationAction();

    OSNotificationOpenResult(OSNotification notification, OSNotificationAction.ActionType type) {
        this.notification = notification;
        action.type = type;
    }
}
