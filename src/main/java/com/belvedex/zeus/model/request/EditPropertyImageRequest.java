/*
 * Carries a list of Image objects for an edit call and passes it through a Parcel after the
 * Request base fields. The constructor keeps the caller's list reference, so later changes to that
 * list show up in getImages and in what writeToParcel writes.
 */
package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvedex.zeus.model.other.Image;

import java.util.List;

public class EditPropertyImageRequest extends Request {

    public static final Parcelable.Creator<EditPropertyImageRequest> CREATOR =
            new Parcelable.Creator<EditPropertyImageRequest>() {
                @Override
                public EditPropertyImageRequest createFromParcel(Parcel in) {
                    return new EditPropertyImageRequest(in);
                }

                @Override
                public EditPropertyImageRequest[] newArray(int size) {
                    return new EditPropertyImageRequest[size];
                }
            };
    private List<Image> images;

    protected EditPropertyImageRequest(Parcel in) {
        super(in);
        images = in.createTypedArrayList(Image.CREATOR);
    }

    public EditPropertyImageRequest(boolean requiresAuth, List<Image> images) {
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
        // Each Image is flattened by its own writeToParcel, and createTypedArrayList with
        // Image.CREATOR rebuilds them on the other side. A null list reads back as null.
        dest.writeTypedList(images);
    }
}
