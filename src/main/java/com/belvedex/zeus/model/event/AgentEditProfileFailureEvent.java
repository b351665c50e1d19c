package com.belvedex.zeus.model.event;

/**
 * Used to inform that there was a problem editing the agent profile.
 */
public class AgentEditProfileFailureEvent {
    /**
     * Message passed in by whoever posts the failure, returned unchanged.
     */
    private String message;

    public AgentEditProfileFailureEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
