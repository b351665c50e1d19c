package com.belvedex.zeus.model.event;

/**
 * Used to inform that the change password request was completed successfully.
 */
public class ChangePasswordSuccessEvent {
    /**
     * Message passed in at creation, returned unchanged by getMessage().
     */
    private String message;

    public ChangePasswordSuccessEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
