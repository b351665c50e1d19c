/*
 * Wraps a whole Property object with the base request state so it can cross an Android Parcel. The
 * property is nested as its own Parcelable, written after the base fields and rebuilt on read with
 * Property's class loader.
 */
package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvedex.zeus.model.other.Property;

public class StorePropertyRequest extends Request {
    private Property property;

    protected StorePropertyRequest(Parcel in) {
        super(in);
        // Property's class loader lets the parcel resolve that class when it recreates the nested
        // object; a null property written by writeParcelable reads back as null.
        property = in.readParcelable(Property.class.getClassLoader());
    }

    public static final Parcelable.Creator<StorePropertyRequest> CREATOR = new Parcelable.Creator<StorePropertyRequest>() {
        @Override
        public StorePropertyRequest createFromParcel(Parcel in) {
            return new StorePropertyRequest(in);
        }

        @Override
        public StorePropertyRequest[] newArray(int size) {
            return new StorePropertyRequest[size];
        }
    };

    public StorePropertyRequest(boolean requiresAuth, Property property) {
        super(requiresAuth);
        this.property = property;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Property getProperty() {
        return property;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Passes the caller's flags down so the nested Property is written under the same flags.
        dest.writeParcelable(property, flags);
    }
}
