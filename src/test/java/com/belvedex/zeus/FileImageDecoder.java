/*
 * Replaces the file-descriptor step of Robolectric's ImageDecoder, so that an image file set with
 * setImageURI can be decoded.
 */
package com.belvedex.zeus;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Lets an ImageView show an image file (setImageURI) in Robolectric's default graphics: its
 * ImageDecoder reads no file descriptor, so the file is handed to it as a stream.
 */
@Implements(ImageDecoder.class)
public class FileImageDecoder extends ShadowImageDecoder {

    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
            ImageDecoder.Source source) throws IOException {
        // Wraps the descriptor in a stream and hands it to the stream overload with an 8192-byte
        // buffer, reading from the descriptor's current position.
        return nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, source);
    }
}
