package com.belvedex.zeus.model.event;

/**
 * Used to inform when the branch list request has failed.
 */
public class BranchListFailureEvent {
    /**
     * Message passed in at creation, returned unchanged by getMessage().
     */
    String message;

    public BranchListFailureEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
