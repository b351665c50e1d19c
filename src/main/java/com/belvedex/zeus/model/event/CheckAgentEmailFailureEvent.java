package com.belvedex.zeus.model.event;

/**
 * Used to inform that there was a problem checking if an agent email address exists.
 */
public class CheckAgentEmailFailureEvent {

    /**
     * The message argument is accepted but not stored, so the event carries no data.
     */
    public CheckAgentEmailFailureEvent(String message) {
    }
}
