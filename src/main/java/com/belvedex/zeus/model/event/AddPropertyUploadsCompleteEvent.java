package com.belvedex.zeus.model.event;

/**
 * Event for when a user adds a minimum number of photos on the add property workflow
 */
public class AddPropertyUploadsCompleteEvent {
}
