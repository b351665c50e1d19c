/*
 * Sets up process-wide services once when the application starts and turns app foreground and
 * background changes into EventBus events. onCreate initializes crash reporting, Joda-Time, the
 * shared-preferences manager and OneSignal push handling, then registers this class with Foreback,
 * whose two callbacks post ApplicationEnterForegroundEvent or ApplicationEnterBackgroundEvent to
 * any registered subscriber; the agent home fragments refetch their lists on the foreground event.
 */
package com.belvedex.zeus.app;

import android.app.Activity;
import android.app.Application;

import com.belvedex.zeus.manager.SharedPrefManager;
import com.belvedex.zeus.model.event.ApplicationEnterBackgroundEvent;
import com.belvedex.zeus.model.event.ApplicationEnterForegroundEvent;
import com.belvedex.zeus.onesignal.NotificationOpenedHandler;
import com.belvedex.zeus.onesignal.NotificationReceivedHandler;
import com.crashlytics.android.Crashlytics;
import com.onesignal.OneSignal;
import com.takwolf.android.foreback.Foreback;

import io.fabric.sdk.android.Fabric;

import net.danlew.android.joda.JodaTimeAndroid;

import org.greenrobot.eventbus.EventBus;

public class Zeus extends Application implements Foreback.Listener {

    @Override
    public void onApplicationEnterForeground(Activity activity) {
        EventBus.getDefault().post(new ApplicationEnterForegroundEvent());
    }

    @Override
    public void onApplicationEnterBackground(Activity activity) {
        EventBus.getDefault().post(new ApplicationEnterBackgroundEvent());

    }

    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());

        // Joda-Time on Android needs this init with a Context before its time-zone data is used.
        JodaTimeAndroid.init(this);

        SharedPrefManager.init(this);

        // OneSignal Initialization
        final OneSignal.Builder builder = OneSignal.startInit(this);
        // Pushes that arrive while the app is open still show as system notifications.
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.setNotificationOpenedHandler(new NotificationOpenedHandler());
        builder.setNotificationReceivedHandler(new NotificationReceivedHandler());
        // Settings on the builder only take effect once init() runs, so it comes after all of
        // them.
        builder.init();

        Foreback.init(this);
        // Registering this class is what makes the two callbacks above receive app-wide
        // transitions.
        Foreback.registerListener(this);
    }
}
