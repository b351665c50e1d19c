package com.belvedex.zeus.model.event;

/**
 * Used to inform when the delete property request has failed.
 */
public class DeletePropertyFailureEvent {
    /**
     * Message passed in at creation, returned unchanged by getMessage().
     */
    private String message;

    public DeletePropertyFailureEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
