/*
 * Holds the message given at construction and returns it from getMessage(); it has no other state.
 */
package com.belvedex.zeus.model.event;

public class GetAgentValuationsNewFailureEvent {
    private String message;

    public GetAgentValuationsNewFailureEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
