package com.belvedex.zeus.model.event;

/**
 * Used to inform when the property valuation delete request is successfully complete.
 */
public class DeleteValuationSuccessEvent {
    /**
     * Message passed in at creation, returned unchanged by getMessage().
     */
    private String message;

    public DeleteValuationSuccessEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
