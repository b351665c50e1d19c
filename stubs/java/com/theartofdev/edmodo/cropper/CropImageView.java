/*
 * Stand-in for CropImageView of Android-Image-Cropper (com.theartofdev.edmodo.cropper), not
 * served by the registry. The callers use only its CropResult: the Uri of the cropped image.
 */
package com.theartofdev.edmodo.cropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class CropImageView {

    private CropImageView() {
    }

    public static class CropResult implements Parcelable {

        public static final Creator<CropResult> CREATOR = new Creator<CropResult>() {
            @Override
            public CropResult createFromParcel(Parcel in) {
                return new CropResult(Uri.CREATOR.createFromParcel(in));
            }

            @Override
            public CropResult[] newArray(int size) {
                return new CropResult[size];
            }
        };

        private final Uri uri;

        CropResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the Uri is written, so the parcel holds none of the library's other result
            // fields, such as the error or the crop rectangle.
            uri.writeToParcel(dest, flags);
        }
    }
}
