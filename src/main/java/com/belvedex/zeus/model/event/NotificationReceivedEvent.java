/*
 * Empty marker type; it carries no data, so its type is the whole signal.
 */
package com.belvedex.zeus.model.event;

public class NotificationReceivedEvent
{
}
