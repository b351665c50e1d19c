package com.belvedex.zeus.model.event;

/**
 * Used to inform that the register agent subscription request was completed successfully.
 */
public class AgentSubscribeSuccessEvent {
    /**
     * The message argument is accepted but not stored, so the event carries no data.
     */
    public AgentSubscribeSuccessEvent(String message) {
    }
}
