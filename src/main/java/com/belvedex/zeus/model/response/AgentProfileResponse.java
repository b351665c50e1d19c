/*
 * Gson maps the reply's "data" object onto an Agent, which getAgent hands back unchanged.
 */
package com.belvedex.zeus.model.response;

import com.belvedex.zeus.model.other.Agent;
import com.google.gson.annotations.SerializedName;

public class AgentProfileResponse {

    @SerializedName("data")
    private Agent agent;

    public Agent getAgent() {
        return agent;
    }

}
