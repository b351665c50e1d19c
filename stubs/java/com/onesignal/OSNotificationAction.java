/*
 * Stand-in for OneSignal's OSNotificationAction (see OneSignal.java here): what the user did with
 * a notification.
 */
package com.onesignal;

public class OSNotificationAction {

    public enum ActionType {
        Opened
    }

    public ActionType type;
}
