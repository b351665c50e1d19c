/*
 * On each OneSignal notification received, posts a NotificationReceivedEvent on the default
 * EventBus; the event is built with no arguments, so it carries nothing from the notification.
 */
package com.belvedex.zeus.onesignal;

import com.belvedex.zeus.model.event.NotificationReceivedEvent;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.greenrobot.eventbus.EventBus;

public class NotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

    @Override
    public void notificationReceived(OSNotification notification) {
        EventBus.getDefault().post(new NotificationReceivedEvent());
    }

}
