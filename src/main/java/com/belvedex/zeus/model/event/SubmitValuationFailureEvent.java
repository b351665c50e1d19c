/*
 * Wraps one message string, stored as given and returned unchanged by getMessage.
 */
package com.belvedex.zeus.model.event;

public class SubmitValuationFailureEvent
{
    private String message;

    public SubmitValuationFailureEvent(String message)
    {
        this.message = message;
    }

    public String getMessage() { return message; }
}
