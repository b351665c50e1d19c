/*
 * Stand-in for OneSignal's OSNotification (see OneSignal.java here): a notification with its
 * payload.
 */
package com.onesignal;

import org.json.JSONObject;

public class OSNotification {

    public final OSNotificationPayload payload = new OSNotificationPayload();

    OSNotification(JSONObject additionalData) {
        payload.additionalData = additionalData;
    }
}
