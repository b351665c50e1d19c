package com.belvedex.zeus.model.event;

/**
 * Used to inform when the delete branch request is successfully complete.
 */
public class DeleteBranchSuccessEvent {
    /**
     * Message passed in at creation, returned unchanged by getMessage().
     */
    private String message;

    public DeleteBranchSuccessEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
