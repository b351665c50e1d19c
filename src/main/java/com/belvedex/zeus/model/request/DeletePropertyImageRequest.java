/*
 * Holds a list of Image objects for a delete call and carries it through a Parcel after the
 * Request base fields. The list is stored by reference as given. writeTypedList and
 * createTypedArrayList pair up, so each Image is flattened by its own writeToParcel and rebuilt by
 * Image.CREATOR.
 */
package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvedex.zeus.model.other.Image;

import java.util.List;

public class DeletePropertyImageRequest extends Request {

    public static final Parcelable.Creator<DeletePropertyImageRequest> CREATOR =
            new Parcelable.Creator<DeletePropertyImageRequest>() {
                @Override
                public DeletePropertyImageRequest createFromParcel(Parcel in) {
                    return new DeletePropertyImageRequest(in);
                }

                @Override
                public DeletePropertyImageRequest[] newArray(int size) {
                    return new DeletePropertyImageRequest[size];
                }
            };

    private List<Image> images;

    protected DeletePropertyImageRequest(Parcel in) {
        super(in);
        // A null list written by writeTypedList comes back as null, not as an empty list.
        images = in.createTypedArrayList(Image.CREATOR);
    }

    public DeletePropertyImageRequest(boolean requiresAuth, List<Image> images) {
        super(requiresAuth);
        this.images = images;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<Image> getImages() {
        return images;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(images);
    }
}
