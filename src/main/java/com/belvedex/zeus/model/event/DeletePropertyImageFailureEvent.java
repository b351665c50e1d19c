package com.belvedex.zeus.model.event;

/**
 * Used to inform when the delete property image request has failed.
 */
public class DeletePropertyImageFailureEvent {
    /**
     * Message passed in at creation, returned unchanged by getMessage().
     */
    private String message;

    public DeletePropertyImageFailureEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
