/*
 * Associates a list of Image objects with the property they belong to, identified by a long id,
 * and carries both with the base request state through an Android Parcel. writeToParcel emits the
 * base fields, then the typed image list, then the id. The protected constructor behind CREATOR
 * rebuilds the list with Image.CREATOR and reads the id last.
 */
package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvedex.zeus.model.other.Image;

import java.util.List;

public class UploadPropertyImageRequest extends Request {
    private List<Image> images;
    private long propertyId;

    protected UploadPropertyImageRequest(Parcel in) {
        super(in);
        // createTypedArrayList builds a new ArrayList with Image.CREATOR, so the rebuilt list is a
        // different instance from the sender's; a null list written by writeTypedList comes back
        // as null.
        images = in.createTypedArrayList(Image.CREATOR);
        propertyId = in.readLong();
    }

    public static final Parcelable.Creator<UploadPropertyImageRequest> CREATOR = new Parcelable.Creator<UploadPropertyImageRequest>() {
        @Override
        public UploadPropertyImageRequest createFromParcel(Parcel in) {
            return new UploadPropertyImageRequest(in);
        }

        @Override
        public UploadPropertyImageRequest[] newArray(int size) {
            return new UploadPropertyImageRequest[size];
        }
    };

    /**
     * Keeps the caller's list by reference, so later changes to it show up when the request is
     * parcelled.
     */
    public UploadPropertyImageRequest(boolean requiresAuth, List<Image> images, long propertyId) {
        super(requiresAuth);
        this.images = images;
        this.propertyId = propertyId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<Image> getImages() {
        return images;
    }

    public long getPropertyId() {
        return propertyId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList records the size and then each image, so the list must come before the id
        // to match the read side.
        dest.writeTypedList(images);
        dest.writeLong(propertyId);
    }
}
