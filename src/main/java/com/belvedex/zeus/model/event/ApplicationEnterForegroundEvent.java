package com.belvedex.zeus.model.event;

/**
 * Used to inform when the application has been put into the foreground.
 */
public class ApplicationEnterForegroundEvent {
}
