package com.belvedex.zeus.model.event;

/**
 * Used to inform that there was a problem changing the user's password.
 */
public class ChangePasswordFailureEvent {
    /**
     * Message passed in at creation, returned unchanged by getMessage().
     */
    private String message;

    public ChangePasswordFailureEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
