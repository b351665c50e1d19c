/*
 * Holds the card summary that Gson reads from the profile JSON, or that a screen builds with the
 * no-argument constructor and setters. It can be passed between components as a Parcel, where the
 * three strings are written and read in one fixed order. Any of them may be null, since Parcel
 * writes and reads null strings as they are.
 */
package com.belvedex.zeus.model.other;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The branch's payment card as the profile shows it: its last four digits and expiry.
 */
public class CardInfo implements Parcelable {

    @SerializedName("last_four_digits") private String lastFourDigits;
    @SerializedName("expiry_month") private String expiryMonth;
    @SerializedName("expiry_year") private String expiryYear;

    public CardInfo() {
    }

    /**
     * Reads in the same order as writeToParcel: digits, month, year; changing one side alone swaps
     * the values.
     */
    protected CardInfo(Parcel in) {
        lastFourDigits = in.readString();
        expiryMonth = in.readString();
        expiryYear = in.readString();
    }

    public static final Creator<CardInfo> CREATOR = new Creator<CardInfo>() {
        @Override
        public CardInfo createFromParcel(Parcel in) {
            return new CardInfo(in);
        }

        @Override
        public CardInfo[] newArray(int size) {
            return new CardInfo[size];
        }
    };

    public void setLastFourDigits(String lastFourDigits) {
        this.lastFourDigits = lastFourDigits;
    }

    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Expiry month and year stay strings, so a leading zero such as "05" survives the round
        // trip.
        dest.writeString(lastFourDigits);
        dest.writeString(expiryMonth);
        dest.writeString(expiryYear);
    }
}
