/*
 * Runs when a OneSignal notification is opened: it reads the payload's additional data and, by its
 * "action" value, saves the valuation or property id that data names in SharedPrefManager.
 */
package com.belvedex.zeus.onesignal;

import com.belvedex.zeus.manager.SharedPrefManager;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {


    @Override
    public void notificationOpened(OSNotificationOpenResult result) {

        OSNotificationAction.ActionType actionType = result.action.type;

        JSONObject data = result.notification.payload.additionalData;
        // A notification sent without additional data has none to store.
        if (data == null) {
            return;
        }

        try {
            // getString throws JSONException when "action" is missing, which the catch below only
            // logs, so nothing is stored.
            String dataAction = data.getString("action");
            // Matching ignores case; any other action value stores nothing.
            if (dataAction.equalsIgnoreCase("agent-new-valuation") ||
                    dataAction.equalsIgnoreCase("agent-edit-valuation")) {
                // Both valuation actions read the same valuation_id key; a missing or non-numeric
                // value throws and is only logged.
                long valuationId = data.getLong("valuation_id");
                SharedPrefManager.getInstance().setNotificationValuationId(valuationId);
            } else if (dataAction.equalsIgnoreCase("owner-new-property")) {
                long propertyId = data.getLong("property_id");
                SharedPrefManager.getInstance().setNotificationPropertyId(propertyId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
