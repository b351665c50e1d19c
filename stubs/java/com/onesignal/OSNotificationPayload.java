/*
 * Stand-in for OneSignal's OSNotificationPayload (see OneSignal.java here): the data the sender
 * attached to a notification.
 */
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {

    public JSONObject additionalData;
}
