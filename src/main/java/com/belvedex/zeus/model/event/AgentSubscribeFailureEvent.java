package com.belvedex.zeus.model.event;

/**
 * Used to inform that there was a problem with the agent subscription request.
 */
public class AgentSubscribeFailureEvent {
    /**
     * Message passed in at creation, returned unchanged by getMessage().
     */
    private String message;

    public AgentSubscribeFailureEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
