package com.belvedex.zeus.model.event;

/**
 * Used to inform when the edit property request is successfully complete.
 */
public class EditPropertySuccessEvent {
    /**
     * Message passed in at creation, returned unchanged by getMessage().
     */
    private String message;

    public EditPropertySuccessEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
