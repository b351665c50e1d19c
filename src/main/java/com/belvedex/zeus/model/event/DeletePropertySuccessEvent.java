package com.belvedex.zeus.model.event;

/**
 * Used to inform when the delete property request is successfully complete.
 */
public class DeletePropertySuccessEvent {
    /**
     * Message passed in at creation, returned unchanged by getMessage().
     */
    private String message;

    public DeletePropertySuccessEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
