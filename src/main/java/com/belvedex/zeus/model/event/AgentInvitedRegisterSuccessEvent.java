package com.belvedex.zeus.model.event;

/**
 * Used to inform that the register invited agent request was completed successfully.
 */
public class AgentInvitedRegisterSuccessEvent {

    /**
     * The message argument is accepted but not stored, so the event carries no data.
     */
    public AgentInvitedRegisterSuccessEvent(String message) {
    }
}
