/*
 * Holds no state: its constructor takes a message string and stores nothing.
 */
package com.belvedex.zeus.model.event;

public class ResetPasswordSuccessEvent
{
    public ResetPasswordSuccessEvent(String message) {}
}
