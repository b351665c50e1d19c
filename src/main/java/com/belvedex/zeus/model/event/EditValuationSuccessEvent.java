package com.belvedex.zeus.model.event;

/**
 * Used to inform when the property valuation edit request is successfully complete.
 */
public class EditValuationSuccessEvent {
    /**
     * Message passed in at creation, returned unchanged by getMessage().
     */
    private String message;

    public EditValuationSuccessEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
