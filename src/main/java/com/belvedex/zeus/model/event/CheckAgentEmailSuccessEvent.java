package com.belvedex.zeus.model.event;

import com.belvedex.zeus.model.response.CheckAgentEmailResponse;

/**
 * Used to inform that the given agent email exists or not.
 */
public class CheckAgentEmailSuccessEvent {
    /**
     * The response argument is accepted but not stored, so the event carries no data.
     */
    public CheckAgentEmailSuccessEvent(CheckAgentEmailResponse response) {
    }
}
