package com.belvedex.zeus.model.event;

/**
 * Used to inform when the property valuation edit request has failed.
 */
public class EditValuationFailureEvent {
    /**
     * Message passed in at creation, returned unchanged by getMessage().
     */
    private String message;

    public EditValuationFailureEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
