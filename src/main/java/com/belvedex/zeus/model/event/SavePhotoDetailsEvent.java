/*
 * Wraps one Image reference from the constructor; getImage returns that same object, not a copy.
 */
package com.belvedex.zeus.model.event;

import com.belvedex.zeus.model.other.Image;

public class SavePhotoDetailsEvent
{
    private Image image;

    public SavePhotoDetailsEvent(Image image)
    {
        this.image = image;
    }

    public Image getImage()
    {
        return image;
    }
}
