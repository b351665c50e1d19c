package com.belvedex.zeus.model.event;

/**
 * Used to inform that there was a problem registering an invited agent.
 */
public class AgentInvitedRegisterFailureEvent {

    /**
     * The message argument is accepted but not stored, so the event carries no data.
     */
    public AgentInvitedRegisterFailureEvent(String message) {
    }
}
