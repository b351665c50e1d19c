/*
 * Holds one message string from the constructor, returned unchanged by getMessage.
 */
package com.belvedex.zeus.model.event;

public class GetValuationFailureEvent
{
    private String message;

    public GetValuationFailureEvent(String message)
    {
        this.message = message;
    }

    public String getMessage() { return message; }
}
