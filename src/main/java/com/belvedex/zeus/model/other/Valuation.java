/*
 * Holds one property valuation that Gson fills from JSON and passes it between Android components
 * as a Parcelable. Several fields accept either of two key names, so two payload shapes map onto
 * the same object. The suggested value and its range are read as a sale price, or, when not for
 * sale, as a weekly amount that is scaled to monthly or annual figures. Agency fees are
 * percentages applied to the suggested value, while letting fees are fixed pound amounts added on
 * top. Every formatting helper prefixes the text_pound string and uses the "#,###.00" pattern.
 */
package com.belvedex.zeus.model.other;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.belvedex.zeus.R;
import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;

@SuppressWarnings("ALL")
public class Valuation implements Parcelable {
    /**
     * Has no SerializedName of its own and is separate from id, which takes either "id" or
     * "valuation_id". The one-argument constructor and the Parcel constructor set it.
     */
    private long valuationId;

    @SerializedName(value = "id", alternate = "valuation_id")
    private long id;

    @SerializedName(value = "branch_name")
    private String branchName;

    @SerializedName(value = "branch_logo")
    private String branchLogo;

    @SerializedName(value = "branch_address")
    private String branchAddress;

    @SerializedName(value = "branch_opening_times")
    private LinkedHashMap<String, String> branchOpeningTimes;

    @SerializedName(value = "branch_website")
    private String branchWebsite;

    @SerializedName(value = "agent_id")
    private long agentId;

    @SerializedName(value = "agent_name")
    private String agentName;

    @SerializedName(value = "agent_email")
    private String agentEmail;

    @SerializedName(value = "agent_phone")
    private String agentPhone;

    /**
     * Either key fills this field. formatAnnualValue and formatMonthlyValue treat it as a weekly
     * amount. formatSuggestedValue adds the per-week suffix only when forSale is false.
     */
    @SerializedName(value = "suggested_value", alternate = "value")
    private long suggestedValue;

    @SerializedName(value = "property_type2")
    private int propertyType;

    @SerializedName(value = "value_range_min", alternate = "value_min")
    private long valueRangeMin;

    @SerializedName(value = "value_range_max", alternate = "value_max")
    private long valueRangeMax;

    // Fees.
    @SerializedName(value = "sole_agency_fee", alternate = "commission")
    private float soleAgencyFee;

    /**
     * Like soleAgencyFee, this is a percentage: the helpers divide it by 100 before applying it to
     * suggestedValue, so 1.5 means 1.5%.
     */
    @SerializedName(value = "multy_agency_fee")
    private float multyAgencyFee;

    @SerializedName(value = "notes")
    private String notes;

    /**
     * The VAT flags are plain ints carried through JSON and Parcel unchanged; no method here uses
     * them in a calculation.
     */
    @SerializedName(value = "sole_agency_vat_included")
    private int soleAgencyVatIncluded;

    @SerializedName(value = "multy_agency_vat_included")
    private int multyAgencyVatIncluded;

    @SerializedName(value = "owner_name")
    private String ownerName;

    @SerializedName(value = "owner_email")
    private String ownerEmail;

    @SerializedName(value = "owner_mobile_number")
    private String ownerMobileNumber;

    /**
     * Fixed pound amounts, unlike the percentage fees; formatAgencyFee adds a caller-supplied
     * fixed fee once to the annualised percentage fee.
     */
    @SerializedName("letting_fixed_fee")
    private long lettingFixedFee;

    @SerializedName(value = "letting_management_fixed_fee")
    private long lettingManagementFixedFee;

    @SerializedName(value = "letting_fixed_fee_vat_included")
    private int lettingFixedFeeVatIncluded;

    @SerializedName(value = "letting_management_vat_included")
    private int lettingManagementVatIncluded;

    public Valuation() {
    }

    /**
     * Sets only valuationId; every other field keeps its default of 0 or null.
     */
    public Valuation(long valuationId) {
        this.valuationId = valuationId;
    }

    /**
     * Must read exactly 27 values in writeToParcel's order. valuationId sits after propertyType,
     * not first, and the opening-times map comes back through Java serialization with an unchecked
     * cast.
     */
    protected Valuation(Parcel in) {
        id = in.readLong();
        branchName = in.readString();
        branchLogo = in.readString();
        branchAddress = in.readString();
        branchOpeningTimes = (LinkedHashMap<String, String>) in.readSerializable();
        branchWebsite = in.readString();
        agentId = in.readLong();
        agentName = in.readString();
        agentEmail = in.readString();
        agentPhone = in.readString();
        suggestedValue = in.readLong();
        propertyType = in.readInt();
        valuationId = in.readLong();
        valueRangeMin = in.readLong();
        valueRangeMax = in.readLong();
        soleAgencyFee = in.readFloat();
        multyAgencyFee = in.readFloat();
        notes = in.readString();
        soleAgencyVatIncluded = in.readInt();
        multyAgencyVatIncluded = in.readInt();
        ownerName = in.readString();
        ownerEmail = in.readString();
        ownerMobileNumber = in.readString();
        lettingFixedFee = in.readLong();
        lettingManagementFixedFee = in.readLong();
        lettingFixedFeeVatIncluded = in.readInt();
        lettingManagementVatIncluded = in.readInt();
    }

    public static final Creator<Valuation> CREATOR = new Creator<Valuation>() {
        @Override
        public Valuation createFromParcel(Parcel in) {
            return new Valuation(in);
        }

        @Override
        public Valuation[] newArray(int size) {
            return new Valuation[size];
        }
    };

    public int getSoleAgencyVatIncluded() {
        return soleAgencyVatIncluded;
    }

    public long getSuggestedValue() {
        return suggestedValue;
    }

    public long getValueRangeMax() {
        return valueRangeMax;
    }

    public long getValueRangeMin() {
        return valueRangeMin;
    }

    /**
     * The suggested value must be positive before any fee counts. suggestedValue 0 with a 10% sole
     * fee gives false, and a positive value with every fee at 0 also gives false.
     */
    public boolean hasAgencyFees() {
        return suggestedValue > 0 &&
                (soleAgencyFee > 0 ||
                        multyAgencyFee > 0 ||
                        lettingFixedFee > 0 ||
                        lettingManagementFixedFee > 0);
    }

    /**
     * Both ends must be non-zero, so a range with a minimum of 0 reads as no range.
     */
    public boolean hasValueRange() {
        return valueRangeMin != 0 && valueRangeMax != 0;
    }

    public String getAgentEmail() {
        return agentEmail;
    }

    /**
     * The weekly figure is multiplied by 52 in long arithmetic, so 300 becomes 15,600.00. A zero
     * value prints as ".00" because the pattern shows no digit before the point.
     */
    public String formatAnnualValue(Context context) {
        DecimalFormat formatter = new DecimalFormat("#,###.00");
        return context.getString(R.string.text_pound) + formatter.format(suggestedValue * 52);
    }

    /**
     * fee is a percentage applied to the weekly value and annualised in float arithmetic, then
     * lettingFee is added once. Value 300, fee 10 and lettingFee 200 give 300 × 0.10 × 52 = 1,560
     * plus 200, printed as 1,760.00.
     */
    public String formatAgencyFee(Context context, float fee, long lettingFee) {
        DecimalFormat formatter = new DecimalFormat("#,###.00");
        float annualValue = suggestedValue * (fee / 100) * 52;
        return context.getString(R.string.text_pound) + formatter.format(annualValue + lettingFee);
    }

    /**
     * Whole pounds always gain ".00", so 1500 prints as 1,500.00.
     */
    public String formatPounds(Context context, long fee) {
        DecimalFormat formatter = new DecimalFormat("#,###.00");
        return context.getString(R.string.text_pound) + formatter.format(fee);
    }

    public String formatValueRange(Context context, boolean forSale) {
        // When forSale is true, the per-week suffix is left off both ends.
        return forSale ? formatPounds(context, valueRangeMin) + " - " + formatPounds(context, valueRangeMax) :
                formatPounds(context, valueRangeMin) + " " + context.getString(R.string.text_per_week) + " - " + formatPounds(context, valueRangeMax) + " " + context.getString(R.string.text_per_week);
    }

    public void setMultyAgencyFee(float multyAgencyFee) {
        this.multyAgencyFee = multyAgencyFee;
    }

    public void setLettingManagementVatIncluded(int lettingManagementVatIncluded) {
        this.lettingManagementVatIncluded = lettingManagementVatIncluded;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String formatMonthlyValue(Context context) {
        DecimalFormat formatter = new DecimalFormat("#,###.00");
        // The annual total is divided as a double, so the pence survive: 301 a week gives 15,652 /
        // 12 = 1,304.33.
        return context.getString(R.string.text_pound) + formatter.format(suggestedValue * 52 / 12.0);
    }

    /**
     * When for sale, 250000 prints as 250,000.00; otherwise the same number is followed by a space
     * and the text_per_week string.
     */
    public String formatSuggestedValue(Context context, boolean forSale) {
        DecimalFormat formatter = new DecimalFormat("#,###.00");
        return forSale ? context.getString(R.string.text_pound) + formatter.format(this.suggestedValue) : context.getString(R.string.text_pound) + formatter.format(this.suggestedValue) + " " + context.getString(R.string.text_per_week);
    }

    public void setSoleAgencyFee(float soleAgencyFee) {
        this.soleAgencyFee = soleAgencyFee;
    }

    public void setLettingFixedFeeVatIncluded(int lettingFixedFeeVatIncluded) {
        this.lettingFixedFeeVatIncluded = lettingFixedFeeVatIncluded;
    }

    /**
     * Shows what remains after the multi-agency percentage: 250000 at 1.5 loses 3,750 and prints
     * 246,250.00.
     */
    public String formatValueAfterMultyFee(Context context) {
        DecimalFormat formatter = new DecimalFormat("#,###.00");
        return context.getString(R.string.text_pound) + formatter.format(suggestedValue - (suggestedValue * (multyAgencyFee / 100)));
    }

    public void setMultyAgencyVatIncluded(int multyAgencyVatIncluded) {
        this.multyAgencyVatIncluded = multyAgencyVatIncluded;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Same as formatValueAfterMultyFee, but with the sole-agency percentage.
     */
    public String formatValueAfterSoleFee(Context context) {
        DecimalFormat formatter = new DecimalFormat("#,###.00");
        return context.getString(R.string.text_pound) + formatter.format(suggestedValue - (suggestedValue * (soleAgencyFee / 100)));
    }

    public void setSoleAgencyVatIncluded(int soleAgencyVatIncluded) {
        this.soleAgencyVatIncluded = soleAgencyVatIncluded;
    }

    public void setLettingManagementFixedFee(long lettingManagementFixedFee) {
        this.lettingManagementFixedFee = lettingManagementFixedFee;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAgentName() {
        return agentName;
    }

    /**
     * Shows the fee amount alone, computed in float: 250000 at 1.5 gives 3,750.00.
     */
    public String formatMultyAgencyFee(Context context) {
        DecimalFormat formatter = new DecimalFormat("#,###.00");
        float rate = suggestedValue * (multyAgencyFee / 100);
        return context.getString(R.string.text_pound) + formatter.format(rate);
    }

    public void setLettingFixedFee(long lettingFixedFee) {
        this.lettingFixedFee = lettingFixedFee;
    }

    public String getAgentPhone() {
        return agentPhone;
    }

    /**
     * The sole-agency counterpart of formatMultyAgencyFee.
     */
    public String formatSoleAgencyFee(Context context) {
        DecimalFormat formatter = new DecimalFormat("#,###.00");
        float rate = suggestedValue * (soleAgencyFee / 100);
        return context.getString(R.string.text_pound) + formatter.format(rate);
    }

    public void setSuggestedValue(long suggestedValue) {
        this.suggestedValue = suggestedValue;
    }

    public String getBranchAddress() {
        return branchAddress;
    }

    public void setValueRangeMax(long valueRangeMax) {
        this.valueRangeMax = valueRangeMax;
    }

    public String getBranchLogo() {
        return branchLogo != null && !branchLogo.isEmpty() ? branchLogo : "https://";
    }

    public void setValueRangeMin(long valueRangeMin) {
        this.valueRangeMin = valueRangeMin;
    }

    public String getBranchName() {
        return branchName;
    }

    /**
     * Returns the stored map itself, so changes made by the caller show here. LinkedHashMap keeps
     * the keys in insertion order.
     */
    public LinkedHashMap<String, String> getBranchOpeningTimes() {
        return branchOpeningTimes;
    }

    public String getBranchWebsite() {
        return branchWebsite;
    }

    /**
     * The sole fee wins only when it is positive; otherwise the multi-agency fee is returned,
     * which may also be 0.
     */
    public float getAgencyFee() {
        return soleAgencyFee > 0 ? soleAgencyFee : multyAgencyFee;
    }

    public long getId() {
        return id;
    }

    public int getLettingManagementVatIncluded() {
        return lettingManagementVatIncluded;
    }

    public long getLettingManagementFixedFee() {
        return lettingManagementFixedFee;
    }

    public int getLettingFixedFeeVatIncluded() {
        return lettingFixedFeeVatIncluded;
    }

    public long getLettingFixedFee() {
        return lettingFixedFee;
    }

    public float getMultyAgencyFee() {
        return multyAgencyFee;
    }

    public int getMultyAgencyVatIncluded() {
        return multyAgencyVatIncluded;
    }

    /**
     * A missing note becomes an empty string, so callers need no null check.
     */
    public String getNotes() {
        return notes == null ? "" : notes;
    }

    public String getOwnerEmail() {
        return ownerEmail;
    }

    public String getOwnerMobileNumber() {
        return ownerMobileNumber;
    }

    public String getOwnerName() {
        return ownerName;
    }

    /**
     * Writes the 27 values in the order the Parcel constructor reads them; add or move a field in
     * both methods together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(branchName);
        dest.writeString(branchLogo);
        dest.writeString(branchAddress);
        dest.writeSerializable(branchOpeningTimes);
        dest.writeString(branchWebsite);
        dest.writeLong(agentId);
        dest.writeString(agentName);
        dest.writeString(agentEmail);
        dest.writeString(agentPhone);
        dest.writeLong(suggestedValue);
        dest.writeInt(propertyType);
        dest.writeLong(valuationId);
        dest.writeLong(valueRangeMin);
        dest.writeLong(valueRangeMax);
        dest.writeFloat(soleAgencyFee);
        dest.writeFloat(multyAgencyFee);
        dest.writeString(notes);
        dest.writeInt(soleAgencyVatIncluded);
        dest.writeInt(multyAgencyVatIncluded);
        dest.writeString(ownerName);
        dest.writeString(ownerEmail);
        dest.writeString(ownerMobileNumber);
        dest.writeLong(lettingFixedFee);
        dest.writeLong(lettingManagementFixedFee);
        dest.writeInt(lettingFixedFeeVatIncluded);
        dest.writeInt(lettingManagementVatIncluded);
    }

    public long getValuationId() {
        return valuationId;
    }

    public int getPropertyType() {
        return propertyType;
    }

    public float getSoleAgencyFee() {
        return soleAgencyFee;
    }
}
