package com.belvedex.zeus.model.event;

/**
 * Used to inform when the edit property image request has failed.
 */
public class EditPropertyImageFailureEvent {
    /**
     * Message passed in at creation, returned unchanged by getMessage().
     */
    private String message;

    public EditPropertyImageFailureEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
