/*
 * Holds a branch record that Gson fills from JSON, under either of two key names for several
 * fields, and that can travel as a Parcel. Its helpers turn stored data into forms for display or
 * for sending: a comma list or JSON array of coverage codes, selected AreaCode items, and a JSON
 * object of the opening times that are filled in. setPostcodesCoverage and getAreaCodes convert
 * between stored code strings and AreaCode items. The parcel constructor and writeToParcel share
 * one field order that must stay in step.
 */
package com.belvedex.zeus.model.other;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.belvedex.zeus.R;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Branch implements Parcelable {

    @SerializedName("branch_id") private int branchId;
    @SerializedName("branch_name") private String branchName;
    /**
     * alternate lets Gson fill the field from either key, so both branch-prefixed and short JSON
     * shapes map here.
     */
    @SerializedName(value = "branch_email", alternate = {"email"}) private String branchEmail;
    @SerializedName(value = "branch_telephone", alternate = {"mobile_number"}) private String branchTelephone;
    @SerializedName(value = "branch_address", alternate = {"address"}) private String branchAddress;
    @SerializedName(value = "branch_website", alternate = {"website"}) private String branchWebsite;
    @SerializedName("branch_card_number") private String branchCardNumber;
    @SerializedName("branch_card_exp_month") private String branchCardExpMonth;
    @SerializedName("branch_card_exp_year") private String branchCardExpYear;
    @SerializedName("branch_card_cvc") private String branchCardCvc;
    @SerializedName(value = "branch_opening_times", alternate = {"opening_times"}) private LinkedHashMap<String, String> branchOpeningTimes;
    @SerializedName("branch_logo") private String branchLogo;
    @SerializedName("featured") private int featured;
    @SerializedName("branch_lat") private double branchLat;
    @SerializedName("branch_long") private double branchLong;
    @SerializedName("postcodes_coverage") private List<String> postcodesCoverage;
    @SerializedName("london_all_postcodes") private int londonAllPostcodes;
    @SerializedName("branch_subscription_type") private int branchSubscriptionType;
    /**
     * Starts true for objects built with new; with a no-argument constructor present, Gson also
     * runs this initializer, so JSON without the field leaves it true.
     */
    private boolean active = true;

    public Branch() {
    }

    /**
     * Reads in the exact order writeToParcel writes; active is a byte placed between
     * londonAllPostcodes and branchSubscriptionType.
     */
    protected Branch(Parcel in) {
        this.branchId = in.readInt();
        this.branchName = in.readString();
        this.branchEmail = in.readString();
        this.branchTelephone = in.readString();
        this.branchAddress = in.readString();
        this.branchWebsite = in.readString();
        this.branchCardNumber = in.readString();
        this.branchCardExpMonth = in.readString();
        this.branchCardExpYear = in.readString();
        this.branchCardCvc = in.readString();
        this.branchOpeningTimes = (LinkedHashMap<String, String>) in.readSerializable();
        this.branchLogo = in.readString();
        this.featured = in.readInt();
        this.branchLat = in.readDouble();
        this.branchLong = in.readDouble();
        this.postcodesCoverage = in.createStringArrayList();
        this.londonAllPostcodes = in.readInt();
        this.active = in.readByte() != 0;
        this.branchSubscriptionType = in.readInt();
    }

    public static final Creator<Branch> CREATOR = new Creator<Branch>() {
        @Override
        public Branch createFromParcel(Parcel in) {
            return new Branch(in);
        }

        @Override
        public Branch[] newArray(int size) {
            return new Branch[size];
        }
    };

    public String getBranchAddress() {
        return branchAddress;
    }

    /**
     * Returns the all-London string when londonAllPostcodes is exactly 1, ignoring the list.
     * Otherwise it joins the codes with comma and space, for example N1, E2, SW3 gives "N1, E2,
     * SW3". Any other flag value with a null or empty list gives an empty string.
     */
    public String describePostcodes(Context context) {
        String regions = "";
        if (londonAllPostcodes == 1) return context.getString(R.string.text_all_london_postcodes);
        else if (postcodesCoverage != null && !postcodesCoverage.isEmpty()) {
            regions = postcodesCoverage.get(0);
            if (postcodesCoverage.size() > 1) {
                // Starting at index 1 puts the separator only between codes, never before the
                // first.
                for (int i = 1; i < postcodesCoverage.size(); i++) {
                    regions += ", ";
                    regions += postcodesCoverage.get(i);
                }
            }
        }
        return regions;
    }

    public void setBranchLat(double lat) {
        this.branchLat = lat;
    }

    public void setLondonAllPostcodes(int londonAllPostcodes) {
        this.londonAllPostcodes = londonAllPostcodes;
    }

    public void setBranchAddress(String branchAddress) {
        this.branchAddress = branchAddress;
    }

    public void setBranchOpeningTimes(LinkedHashMap<String, String> branchOpeningTimes) {
        this.branchOpeningTimes = branchOpeningTimes;
    }

    /**
     * Replaces the coverage with only the selected codes. A null items list throws.
     */
    public void setPostcodesCoverage(List<AreaCode> items) {
        postcodesCoverage = new ArrayList<>();
        for (AreaCode areaCode : items) {
            if (areaCode.isSelected()) this.postcodesCoverage.add(areaCode.getCode());
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setBranchLong(double lng) {
        this.branchLong = lng;
    }

    public void setBranchSubscriptionType(int branchSubscriptionType) {
        this.branchSubscriptionType = branchSubscriptionType;
    }

    public void setBranchLogo(String branchLogo) {
        this.branchLogo = branchLogo;
    }

    public void setBranchCardCvc(String branchCardCvc) {
        this.branchCardCvc = branchCardCvc;
    }

    public void setBranchCardExpMonth(String branchCardExpMonth) {
        this.branchCardExpMonth = branchCardExpMonth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each stored code becomes a selected AreaCode, so feeding the result straight back into
     * setPostcodesCoverage leaves the coverage as it was. Null or empty coverage gives an empty
     * list.
     */
    public List<AreaCode> getAreaCodes() {
        List<AreaCode> codes = new ArrayList<>();
        if (postcodesCoverage != null && !postcodesCoverage.isEmpty()) {
            for (String code : postcodesCoverage) {
                codes.add(new AreaCode(code, true));
            }
        }
        return codes;
    }

    public void setBranchCardExpYear(String branchCardExpYear) {
        this.branchCardExpYear = branchCardExpYear;
    }

    public String getBranchLogoUrl() {
        return (branchLogo != null && !branchLogo.isEmpty()) ? branchLogo : "https://";
    }

    public void setBranchCardNumber(String branchCardNumber) {
        this.branchCardNumber = branchCardNumber;
    }

    public String getBranchCardNumber() {
        return branchCardNumber;
    }

    public void setBranchEmail(String branchEmail) {
        this.branchEmail = branchEmail;
    }

    public String getBranchEmail() {
        return branchEmail;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public int getBranchId() {
        return branchId;
    }

    public void setBranchTelephone(String branchTelephone) {
        this.branchTelephone = branchTelephone;
    }

    public double getBranchLat() {
        return branchLat;
    }

    public void setBranchWebsite(String branchWebsite) {
        this.branchWebsite = branchWebsite;
    }

    public int getLondonAllPostcodes() {
        return londonAllPostcodes;
    }

    public double getBranchLong() {
        return branchLong;
    }

    public String getBranchName() {
        return branchName;
    }

    public LinkedHashMap<String, String> getBranchOpeningTimes() {
        return branchOpeningTimes;
    }

    /**
     * Copies only days whose value is non-null and non-empty, in the stored order, then serialises
     * them with Gson. Example: Monday=9-5, Sunday empty gives {"Monday":"9-5"}. A null
     * branchOpeningTimes throws NullPointerException.
     */
    public String toOpeningTimesJson() {
        LinkedHashMap<String, String> times = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : branchOpeningTimes.entrySet()) {
            if (entry.getValue() != null && !entry.getValue().isEmpty()) times.put(entry.getKey(), entry.getValue());
        }
        return new Gson().toJson(times);
    }

    public List<String> getPostcodesCoverage() {
        return postcodesCoverage;
    }

    /**
     * Builds the JSON array text by hand, quoting each code as stored. Example: N1, E2 gives
     * ["N1", "E2"]. An empty list gives "[]" and a null list throws NullPointerException.
     */
    public String getPostcodesJson() {
        if (postcodesCoverage.isEmpty()) return "[]";

        StringBuilder builder = new StringBuilder();
        Iterator<String> iterator = postcodesCoverage.iterator();

        builder.append('"');
        // Each pass adds one code and its closing quote, then either closes the array when the
        // iterator is done or opens the next quoted item; the empty check above makes the first
        // next() call valid.
        while (true) {
            builder.append(iterator.next());
            builder.append('"');

            if (!iterator.hasNext()) return "[" + builder.toString() + "]";
            builder.append(", \"");
        }
    }

    public int getBranchSubscriptionType() {
        return branchSubscriptionType;
    }

    public String getBranchTelephone() {
        return branchTelephone;
    }

    public String getBranchWebsite() {
        return branchWebsite;
    }

    public boolean isFeatured() {
        // Only exactly 1 counts as featured; 2 or any other value does not, unlike a plain nonzero
        // test.
        return featured == 1;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.branchId);
        dest.writeString(this.branchName);
        dest.writeString(this.branchEmail);
        dest.writeString(this.branchTelephone);
        dest.writeString(this.branchAddress);
        dest.writeString(this.branchWebsite);
        dest.writeString(this.branchCardNumber);
        dest.writeString(this.branchCardExpMonth);
        dest.writeString(this.branchCardExpYear);
        dest.writeString(this.branchCardCvc);
        dest.writeSerializable(this.branchOpeningTimes);
        dest.writeString(this.branchLogo);
        dest.writeInt(this.featured);
        dest.writeDouble(this.branchLat);
        dest.writeDouble(this.branchLong);
        dest.writeStringList(this.postcodesCoverage);
        dest.writeInt(this.londonAllPostcodes);
        dest.writeByte((byte) (this.active ? 1 : 0));
        dest.writeInt(this.branchSubscriptionType);
    }
}
