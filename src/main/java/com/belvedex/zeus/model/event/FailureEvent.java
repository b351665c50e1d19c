package com.belvedex.zeus.model.event;

/**
 * Default failure event for requests.
 */
public class FailureEvent {
}
