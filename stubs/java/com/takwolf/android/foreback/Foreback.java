/*
 * Stand-in for Foreback (com.takwolf.android.foreback), not served by the registry. It tells its
 * listeners when the application comes to the foreground (its first activity starts) and when it
 * goes to the background (its last started activity stops), from the Application's activity
 * lifecycle callbacks.
 */
package com.takwolf.android.foreback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class Foreback {

    public interface Listener {
        void onApplicationEnterForeground(Activity activity);

        void onApplicationEnterBackground(Activity activity);
    }

    private static final List<Listener> listeners = new ArrayList<>();
    private static int startedActivities;

    public static void init(Application application) {
        // One application per process: a new one starts with no listeners and no activities.
        listeners.clear();
        startedActivities = 0;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (startedActivities++ == 0) {
                    for (Listener listener : new ArrayList<>(listeners)) {
                        listener.onApplicationEnterForeground(activity);
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--startedActivities == 0) {
                    for (Listener listener : new ArrayList<>(listeners)) {
                        listener.onApplicationEnterBackground(activity);
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void registerListener(Listener listener) {
        listeners.add(listener);
    }
}
