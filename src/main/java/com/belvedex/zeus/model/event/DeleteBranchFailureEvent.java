package com.belvedex.zeus.model.event;

/**
 * Used to inform when the delete branch request has failed.
 */
public class DeleteBranchFailureEvent {
    /**
     * Message passed in at creation, returned unchanged by getMessage().
     */
    private String message;

    public DeleteBranchFailureEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
