package com.belvedex.zeus.model.event;

/**
 * Used to inform when the delete property image request is successfully complete.
 */
public class DeletePropertyImageSuccessEvent {
}
