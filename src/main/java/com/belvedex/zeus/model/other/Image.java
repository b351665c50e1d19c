/*
 * Describes one photo, either filled by Gson from the server's JSON or built from a picked Photo.
 * The getters fall back between the local path and the server URLs, so callers get a usable
 * address for either kind. The photo can be passed between components as a Parcel, with all eight
 * fields written in one fixed order.
 */
package com.belvedex.zeus.model.other;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A photo of a property. One the server holds has its id (non-zero reference id) and URLs; one
 * picked on this device and not uploaded yet has id 0, reference id 0, the local file path and an
 * empty description until one is typed. The cover flag (1) marks the photo shown first.
 */
public class Image implements Parcelable {

    @SerializedName("id") private long id;
    @SerializedName("reference_id") private long referenceId;
    @SerializedName("url") private String url;
    @SerializedName("thumb_url") private String thumbUrl;
    @SerializedName("full_url") private String fullUrl;
    @SerializedName("description") private String description;
    @SerializedName("cover") private int cover;

    private String path;

    /**
     * Only path and description are set; id, referenceId and cover stay 0 and all three URLs stay
     * null, which the getters below rely on.
     */
    public Image(Photo photo) {
        this.path = photo.getUrl();
        this.description = "";
    }

    /**
     * Reads in exactly the order writeToParcel writes: two longs, four strings, an int, then path.
     */
    protected Image(Parcel in) {
        id = in.readLong();
        referenceId = in.readLong();
        url = in.readString();
        thumbUrl = in.readString();
        fullUrl = in.readString();
        description = in.readString();
        cover = in.readInt();
        path = in.readString();
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    public long getId() {
        return id;
    }

    public long getReferenceId() {
        return referenceId;
    }

    /**
     * The local file for a photo not uploaded yet, else the server's URL.
     */
    public String getPath() {
        // A photo from the server has no path, so this returns url; a picked photo has no url, so
        // it returns the file path.
        return path != null ? path : url;
    }

    public String getUrl() {
        return url != null ? url : path;
    }

    public String getThumbUrl() {
        // Falls back twice: a picked photo has neither thumbUrl nor url, so it gets its local
        // path.
        return thumbUrl != null ? thumbUrl : getUrl();
    }

    public String getFullUrl() {
        return fullUrl != null ? fullUrl : getUrl();
    }

    /**
     * Tells photos of the same property apart: the local file or the server's URL.
     */
    public String getKey() {
        return getPath();
    }

    /**
     * Tells the server's photos apart by their id.
     */
    public String getAltKey() {
        // Every photo not uploaded yet has id 0, so all of them share the alt key "0".
        return String.valueOf(id);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCover() {
        return cover;
    }

    public boolean isCover() {
        // Only the value 1 counts; 0 or any other number means not the cover.
        return cover == 1;
    }

    public void setCover(int cover) {
        this.cover = cover;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(referenceId);
        dest.writeString(url);
        dest.writeString(thumbUrl);
        dest.writeString(fullUrl);
        dest.writeString(description);
        dest.writeInt(cover);
        dest.writeString(path);
    }
}
