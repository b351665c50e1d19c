/*
 * Represents one postcode area code with a selection flag, used by Agent and Branch to move
 * coverage between string lists and selectable items. Equality and hashing depend on the code
 * alone, ignoring case and the flag, so a set or list lookup treats N1 and n1 as the same area
 * whatever their selection.
 */
package com.belvedex.zeus.model.other;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class AreaCode implements Parcelable {

    @SerializedName("code") private String code;
    /**
     * Carries no JSON name annotation; the parcel stores it as one byte, 1 for true.
     */
    private boolean selected;

    public AreaCode() {
    }

    public AreaCode(String code) {
        this.code = code;
    }

    public AreaCode(String code, boolean selected) {
        this.code = code;
        this.selected = selected;
    }

    protected AreaCode(Parcel in) {
        this.code = in.readString();
        this.selected = in.readByte() != 0;
    }

    public static final Creator<AreaCode> CREATOR = new Creator<AreaCode>() {
        @Override
        public AreaCode createFromParcel(Parcel in) {
            return new AreaCode(in);
        }

        @Override
        public AreaCode[] newArray(int size) {
            return new AreaCode[size];
        }
    };

    public String getCode() {
        return code;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean equals(Object o) {
        // Ignores selected, so a selected and an unselected copy of the same code are equal. A
        // null code on this object throws NullPointerException.
        return o != null && o instanceof AreaCode && code.equalsIgnoreCase(((AreaCode) o).getCode());
    }

    @Override
    public int hashCode() {
        // Lowercasing with Locale.ROOT keeps equal codes that differ only in case on the same
        // hash, matching equalsIgnoreCase in equals.
        return code.toLowerCase(Locale.ROOT).hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeByte((byte) (this.selected ? 1 : 0));
    }
}
