/*
 * Describes one picker entry that can be handed between screens as a Parcel. Everything but the
 * selected flag is fixed in the constructor, and setSelected flips that flag as the user ticks.
 * writeToParcel and the Parcel constructor keep the same field order, with each boolean stored as
 * a byte.
 */
package com.belvedex.zeus.model.other;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture offered by the photo picker: from the gallery (its MediaStore id and content Uri) or
 * from the app's own camera folder (id 0), with its file path and whether the user ticked it.
 */
public class Photo implements Parcelable {

    private long id;
    private Uri uri;
    private String path;
    private boolean portrait;
    private boolean selected;

    /**
     * selected starts as false; the picker sets it afterwards.
     */
    public Photo(long id, Uri uri, String path, boolean portrait) {
        this.id = id;
        this.uri = uri;
        this.path = path;
        this.portrait = portrait;
    }

    protected Photo(Parcel in) {
        id = in.readLong();
        // Uri's own class loader is passed so its Parcelable creator can be found when the parcel
        // is read.
        uri = in.readParcelable(Uri.class.getClassLoader());
        path = in.readString();
        portrait = in.readByte() != 0;
        // A byte of 0 reads as false and any other value as true; writeToParcel writes 1 or 0.
        selected = in.readByte() != 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    /**
     * The file path as a "file:///" URL, which both Glide and the upload read.
     */
    public String getUrl() {
        // Returns the path exactly as it was given to the constructor, with no change.
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The only field that changes after construction; the Parcel carries its current value.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeParcelable(uri, flags);
        dest.writeString(path);
        dest.writeByte((byte) (portrait ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
