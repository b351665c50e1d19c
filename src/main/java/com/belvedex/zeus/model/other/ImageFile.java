/*
 * Pairs a file with its last-modified time, read once at construction, so that sorting a list of
 * these puts the oldest first by that time. Later changes to the file on disk do not change the
 * stored time.
 */
package com.belvedex.zeus.model.other;

import java.io.File;

public class ImageFile implements Comparable {

    private File file;
    private long lastModified;

    public ImageFile(File file) {
        this.file = file;
        lastModified = file.lastModified();
    }

    public File getFile() {
        return file;
    }

    @Override
    public int compareTo(Object o) {
        // Casts without checking, so comparing with anything other than an ImageFile throws
        // ClassCastException.
        return Long.compare(this.lastModified, ((ImageFile) o).lastModified);
    }
}
