/*
 * Holds the message given at construction and returns it from getMessage(); it has no other state.
 */
package com.belvedex.zeus.model.event;

public class GetAgentValuationsFailureEvent {
    private String message;

    public GetAgentValuationsFailureEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
