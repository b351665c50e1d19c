package com.belvedex.zeus.model.event;

/**
 * Used to inform that there was a problem with retrieving all known area codes.
 */
public class AreaCodesFailureEvent {
    /**
     * Message passed in at creation, returned unchanged by getMessage().
     */
    private String message;

    public AreaCodesFailureEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
