package com.belvedex.zeus.model.event;

/**
 * Used to inform that there was a problem retrieving the agent profile.
 */
public class AgentProfileFailureEvent {
    /**
     * Message passed in at creation, returned unchanged by getMessage().
     */
    private String message;

    public AgentProfileFailureEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
