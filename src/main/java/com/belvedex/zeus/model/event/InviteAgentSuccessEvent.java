/*
 * Wraps one message string, set by the constructor and read through getMessage without checks.
 */
package com.belvedex.zeus.model.event;

public class InviteAgentSuccessEvent
{
    private String message;

    public InviteAgentSuccessEvent(String message)
    {
        this.message = message;
    }

    public String getMessage()
    {
        return message;
    }
}
