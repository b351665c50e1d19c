package com.belvedex.zeus.model.event;

/**
 * Used to inform that the agent has not been approved.
 */
public class AgentUnapprovedEvent {
    /**
     * Message passed in at creation, returned unchanged by getMessage().
     */
    private String message;

    public AgentUnapprovedEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
