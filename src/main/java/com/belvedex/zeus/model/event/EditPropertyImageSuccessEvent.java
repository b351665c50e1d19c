package com.belvedex.zeus.model.event;

/**
 * Used to inform when the edit property image request is successfully complete.
 */
public class EditPropertyImageSuccessEvent {
}
