/*
 * Static helpers with no state, called from the screens with a Context. The contact helpers build
 * an implicit intent and start it through startIfHandled, which swallows the failure when no app
 * can take it. The other helpers format text, check connectivity and convert screen units.
 */
package com.belvedex.zeus.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.Toast;

import com.belvedex.zeus.R;
import com.belvedex.zeus.model.google.Place;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Helpers shared by the screens: the contact intents (email, call, website, Google reviews), the
 * opening times text, the permission-denied message, the network check and screen sizes.
 */
public class Utils {

    /**
     * One line per day, "Monday: 09:00-17:00", in the map's order. Days with no text are left out.
     */
    public static String formatOpeningTimes(Context context, LinkedHashMap<String, String> openingTimes) {
        // Example: {"monday": "09:00-17:00", "tuesday": "", "friday": "10:00-14:00"} gives
        // "Monday: 09:00-17:00\nFriday: 10:00-14:00", with Tuesday skipped.
        StringBuilder text = new StringBuilder();
        // A null map gives an empty string, not null, so the result can be set on a TextView
        // directly.
        if (openingTimes == null) {
            return "";
        }
        for (Map.Entry<String, String> day : openingTimes.entrySet()) {
            if (day.getValue() == null || day.getValue().isEmpty()) {
                continue;
            }
            // The newline goes before every line but the first, so the text never ends with one.
            if (text.length() > 0) {
                text.append('\n');
            }
            String name = day.getKey();
            // Only the first letter is upper-cased; the rest of the key is kept as it is.
            text.append(Character.toUpperCase(name.charAt(0))).append(name.substring(1))
                    .append(": ").append(day.getValue());
        }
        return text.toString();
    }

    public static void sendEmail(Context context, String email) {
        // ACTION_SENDTO with a mailto: Uri targets mail apps only, not every app that can share
        // text.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        startIfHandled(context, intent);
    }

    public static void dial(Context context, String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in, without placing the call, so no
        // call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        startIfHandled(context, intent);
    }

    /**
     * A website without a scheme is opened over http.
     */
    public static void openWebsite(Context context, String website) {
        // A null or empty website returns before any intent is built.
        if (website == null || website.isEmpty()) {
            return;
        }
        String url = website.startsWith("http://") || website.startsWith("https://") ? website : "http://" + website;
        startIfHandled(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the place's Google reviews; nothing happens while the place is not known yet.
     */
    public static void openReviews(Context context, Place place) {
        if (place == null) {
            return;
        }
        // The place id is added to the query as it is, without encoding.
        Uri uri = Uri.parse("https://search.google.com/local/reviews?placeid=" + place.getPlaceId());
        startIfHandled(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    public static void showPermissionsDenied(Context context) {
        Toast.makeText(context, R.string.toast_permissions_denied, Toast.LENGTH_LONG).show();
    }

    public static boolean isNetworkAvailable(Context context) {
        // With no ConnectivityManager, or no active network, the result is false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        return network != null && network.isConnected();
    }

    public static Point getDisplaySize(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    public static int dipToPx(Context context, float dip) {
        // Scales by the display density and rounds: 16 dip at density 2.0 gives 32 px, and 1.3 dip
        // at 1.5 gives 2 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * A device with no app for the intent (no mail app, no phone) does nothing.
     */
    private static void startIfHandled(Context context, Intent intent) {
        // ActivityNotFoundException is caught and only printed, so the caller never sees the
        // failure.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
