package com.belvedex.zeus.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.belvedex.zeus.model.other.Notification;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Duration;

/**
 * Singleton over two preference files. App data holds the role, email and notification IDs, and
 * authorization data holds the tokens and their timing. getInstance() returns null until init()
 * has run.
 */
public class SharedPrefManager {
    private static SharedPrefManager instance;
    private SharedPreferences appPrefs;
    private SharedPreferences authPrefs;

    /**
     * Private constructor for SPM Singleton.
     *
     * @param context The application context.
     */
    private SharedPrefManager(Context context) {
        appPrefs = context.getSharedPreferences("com.belvedex.zeus.APP_DATA", Context.MODE_PRIVATE);
        authPrefs = context.getSharedPreferences("com.belvedex.zeus.AUTHORIZATION_DATA", Context.MODE_PRIVATE);
    }

    /**
     * Initialise the SPM singleton with a given context
     *
     * @param context The application context.
     */
    public static void init(Context context) {
        // Later calls are ignored, so the first context passed in stays in use.
        if (instance == null) {
            instance = new SharedPrefManager(context);
        }
    }

    /**
     * Used to get the singleton.
     * @return The SPM singleton.
     */
    public static SharedPrefManager getInstance() {
        return instance;
    }

    /**
     * Set the user role in shared preferences
     * @param role 0 - owner, 1 - agent
     */
    public void setRole(int role) {
        appPrefs.edit().putInt("Role", role).apply();
    }

    /**
     * Set the period after the last refresh when this user's access token expires.
     * @param timestamp The expiry period.
     */
    public void setAccessTokenExpireTime(long timestamp) {
        authPrefs.edit().putLong("AccessTokenExpireTime", timestamp).apply();
    }

    /**
     * Set the user's OAuth 2.0 access token.
     * @param accessToken The user's access token.
     */
    public void setAccessToken(String accessToken) {
        authPrefs.edit().putString("AccessToken", accessToken).apply();
    }

    /**
     * Set the date time when the user recent tokens were refreshed.
     * @param datetime The date time of the refresh.
     */
    public void setAccessTokenRefreshDate(DateTime datetime) {
        authPrefs.edit().putString("AccessTokenRefreshDate", datetime.toString()).apply();
    }

    /**
     * Determine whether the access token is expired or not based on when the last refresh date is stored.
     * @return True or False value denoting whether the access token is expired in respect to the given refresh date.
     */
    public boolean isAccessTokenExpired() {
        // A missing refresh date counts as expired. The 600 taken off in the log line is not part
        // of the check, which compares against the full stored period.
        DateTime current = new DateTime();
        DateTime refresh = getInstance().getAccessTokenRefreshDate();

        if (refresh != null) {
            Duration duration = new Duration(refresh, current);
            long expireTime = getInstance().getAccessTokenExpireTime();

            Log.d("ACCESS_TOKEN",duration.getStandardSeconds() + " " + (expireTime - 600));

            return duration.getStandardSeconds() >= expireTime;
        } else {
            return true;
        }
    }

    /**
     * Determine whether a given list of notification IDs have existing entries in shared preferences
     * @param notificationList IDs to check for.
     * @return True or False value denoting whether all IDs exist in shared preferences.
     */
    public boolean hasAllNotifications(List<Notification> notificationList) {
        // Each ID is looked up as a plain decimal key, so ID 42 is looked up as "42". An empty
        // list returns true.
        for (Notification notification: notificationList) {
            if(!appPrefs.contains("" + notification.getNotificationId())) return false;
        }

        return true;
    }

    /**
     * Clear the stored session data.
     */
    public void clearSession() {
        // Role 0 reads as owner, so a cleared session reports isOwner(). The refresh date and the
        // stored notification IDs are left in place.
        setAccessToken("");
        setAccessTokenExpireTime(0);
        setRefreshToken("");
        setRole(0);
        setUserEmail("");
    }

    /**
     * Store the previously viewed property ID from a notification in shared preferences
     * @param notificationPropertyId ID to store.
     */
    public void setNotificationPropertyId(long notificationPropertyId) {
        appPrefs.edit().putLong("NotificationPropertyId", notificationPropertyId).apply();
    }

    /**
     * Set the user's OAuth 2.0 refresh token.
     * @param refreshToken The user's refresh token.
     */
    public void setRefreshToken(String refreshToken) {
        authPrefs.edit().putString("RefreshToken", refreshToken).apply();
    }

    /**
     * Store a list of viewed notification IDs in shared preferences.
     * @param notificationList IDs to store.
     */
    public void storeNotificationIds(List<Notification> notificationList) {
        for (Notification notification: notificationList) {
            // Each ID gets its own key holding the same value, so key "42" holds 42. These keys
            // share the file with "Role" and the other app keys.
            appPrefs.edit().putLong(notification.getNotificationId() + "", notification.getNotificationId()).apply();
        }
    }

    /**
     * Get the period after the last refresh when the user's OAuth 2.0 access token expires.
     * @return The expiry period.
     */
    public long getAccessTokenExpireTime() {
        return authPrefs.getLong("AccessTokenExpireTime", 0);
    }

    /**
     * Gets the previously clicked valuation notification ID
     * @return The clicked valuation ID
     */
    public long getNotificationValuationId() {
        return appPrefs.getLong("NotificationValuationId", 0);
    }

    public void setNotificationValuationId(long notificationValuationId) {
        appPrefs.edit().putLong("NotificationValuationId", notificationValuationId).apply();
    }

    /**
     * Set the user's registered email address.
     * @param userEmail The user's registered email address.
     */
    public void setUserEmail(String userEmail) {
        appPrefs.edit().putString("UserEmail", userEmail).apply();
    }

    /**
     * Get's the bearer token value for request Authorisation headers.
     * @return the string value of the bearer token.
     */
    public String getAuthorizationHeader() {
        return "Bearer " + authPrefs.getString("AccessToken", "");
    }

    /**
     * Get the date time when the access token was last refreshed.
     * @return The date time of the last refresh, or null if none is stored.
     */
    public DateTime getAccessTokenRefreshDate() {
        String refreshDate = authPrefs.getString("AccessTokenRefreshDate", "");
        if(refreshDate.isEmpty()) {
            return null;
        } else {
            // Parses the string written by DateTime.toString() in setAccessTokenRefreshDate.
            return new DateTime(refreshDate);
        }
    }

    /**
     * Get the previously viewed property ID from a notification in shared preferences.
     * @return The property ID.
     */
    public long getNotificationPropertyId() {
        return appPrefs.getLong("NotificationPropertyId", 0);
    }

    /**
     * Get the user's OAuth 2.0 refresh token.
     * @return The user's refresh token.
     */
    public String getRefreshToken() {
        return authPrefs.getString("RefreshToken", "");
    }

    /**
     * A role that was never written reads as 0, so isOwner() is true and this is false.
     */
    public boolean isAgent() {
        return appPrefs.getInt("Role", 0) == 1;
    }

    public boolean isOwner() {
        return appPrefs.getInt("Role", 0) == 0;
    }

    /**
     * Reads false when the flag was never written.
     */
    public boolean isTokenRefreshRequested() {
        return authPrefs.getBoolean("TokenRefreshRequested", false);
    }

    /**
     * Marks a token refresh as in flight (true) or ended (false).
     */
    public void setTokenRefreshRequested(boolean requested) {
        authPrefs.edit().putBoolean("TokenRefreshRequested", requested).apply();
    }
}
