package com.belvedex.zeus.model.event;

/**
 * Event for when the add property workflow has fewer than the minimum number of photos.
 */
public class AddPropertyUploadsIncompleteEvent {
}
