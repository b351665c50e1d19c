/*
 * Empty marker type with no fields, so its type alone conveys the signal.
 */
package com.belvedex.zeus.model.event;

public class ShowOrHideFullPhotoOnScreenEvent
{

}
