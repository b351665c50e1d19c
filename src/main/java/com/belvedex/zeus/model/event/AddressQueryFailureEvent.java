/*
 * Marker event with no fields; its type alone carries the meaning.
 */
package com.belvedex.zeus.model.event;

public class AddressQueryFailureEvent {
}
