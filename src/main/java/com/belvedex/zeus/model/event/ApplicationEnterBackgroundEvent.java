package com.belvedex.zeus.model.event;

/**
 * Used to inform when the application has been sent to the background.
 */
public class ApplicationEnterBackgroundEvent {
}
