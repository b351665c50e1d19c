package com.belvedex.zeus.model.event;

/**
 * Used to inform when the edit property request has failed.
 */
public class EditPropertyFailureEvent {
    /**
     * Message passed in at creation, returned unchanged by getMessage().
     */
    private String message;

    public EditPropertyFailureEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
