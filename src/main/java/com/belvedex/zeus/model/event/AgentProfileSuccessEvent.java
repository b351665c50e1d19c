package com.belvedex.zeus.model.event;

import com.belvedex.zeus.model.response.AgentProfileResponse;

/**
 * Used to inform that the get agent profile request was completed successfully.
 */
public class AgentProfileSuccessEvent {
    /**
     * Holds the response object passed in, returned unchanged by getResponse().
     */
    private AgentProfileResponse response;

    public AgentProfileSuccessEvent(AgentProfileResponse response) {
        this.response = response;
    }

    public AgentProfileResponse getResponse() {
        return response;
    }
}
