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

/**
 * Registers itself as its own Foreback listener in onCreate.
 */
public class Zeus extends Application implements Foreback.Listener {

    @Override
    public void a(Activity activity) {
        // The home fragments subscribe to this event and re-request their valuations on it.
        EventBus.c().a(new ApplicationEnterForegroundEvent());
    }

    @Override
    public void b(Activity activity) {
        EventBus.c().a(new ApplicationEnterBackgroundEvent());

    }

    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.a(this, new Crashlytics());

        JodaTimeAndroid.a(this);

        SharedPrefManager.init(this);

        // OneSignal Initialization
        final OneSignal.Builder builder = OneSignal.o(this);
        // The handlers below receive notification opens and arrivals; HomeNewFragment and
        // HomeValuedFragment refetch on NotificationReceivedEvent.
        builder.a(OneSignal.OSInFocusDisplayOption.Notification);
        builder.a(true);
        builder.a(new NotificationOpenedHandler());
        builder.a(new NotificationReceivedHandler());
        builder.a();

        Foreback.a((Application) this);
        Foreback.a((Foreback.Listener) this);
    }
}
