package com.belvedex.zeus.model.event;

/**
 * Used to inform when the property valuation delete request has failed.
 */
public class DeleteValuationFailureEvent {
    /**
     * Message passed in at creation, returned unchanged by getMessage().
     */
    private String message;

    public DeleteValuationFailureEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
