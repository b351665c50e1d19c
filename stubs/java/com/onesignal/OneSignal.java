/*
 * Stand-in for the OneSignal push SDK 3.x (com.onesignal). The registry serves
 * com.onesignal:OneSignal:3.10.8, but it cannot run here: its own dependencies (Firebase
 * messaging / Google Play services) are not served at the versions it asks for, and on init it
 * registers the device with OneSignal's servers, which no run or test may reach. This keeps the
 * builder calls, the tags and the two handlers that the app registers. The push service's side is
 * receiveNotification and openNotification: they deliver a notification's additional data to the
 * handlers as a push would; opening one also starts the app's launcher activity, as the SDK does.
 */
package com.onesignal;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class OneSignal {

    public enum OSInFocusDisplayOption {
        Notification
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface GetTagsHandler {
        void tagsAvailable(JSONObject tags);
    }

    public static class Builder {
        private final Context context;
        private NotificationOpenedHandler openedHandler;
        private NotificationReceivedHandler receivedHandler;

        Builder(Context context) {
            this.context = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            receivedHandler = handler;
            return this;
        }

        public void init() {
            initialised = this;
            // Each init starts from empty tags, so tags sent before init, or before a second init,
            // are lost; the SDK keeps them on its servers.
            tags = new JSONObject();
        }
    }

    private static Builder initialised;
    private static JSONObject tags = new JSONObject();

    public static Builder startInit(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static void sendTag(String key, String value) {
        try {
            tags.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void deleteTag(String key) {
        tags.remove(key);
    }

    public static void getTags(GetTagsHandler handler) {
        // Calls the handler at once on the caller's thread with the stored object itself, so
        // changes the handler makes alter the tags; the SDK answers later, after asking its
        // servers.
        handler.tagsAvailable(tags);
    }

    /** A notification with this additional data arrives while the app runs. */
    public static void receiveNotification(JSONObject additionalData) {
        if (initialised != null && initialised.receivedHandler != null) {
            initialised.receivedHandler.notificationReceived(new OSNotification(additionalData));
        }
    }

    /** The user opens a notification with this additional data. */
    public static void openNotification(JSONObject additionalData) {
        if (initialised == null) {
            return;
        }
        if (initialised.openedHandler != null) {
            initialised.openedHandler.notificationOpened(new OSNotificationOpenResult(
                    new OSNotification(additionalData), OSNotificationAction.ActionType.Opened));
        }
        Context context = initialised.context;
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
