package com.belvedex.zeus.model.event;

/**
 * Used to inform that the edit agent profile request was completed successfully.
 */
public class AgentEditProfileSuccessEvent {
    /**
     * Message passed in at creation, returned unchanged by getMessage().
     */
    private String message;

    public AgentEditProfileSuccessEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
