/*
 * Holds an agent and branch profile that Gson fills from JSON and that can travel as a Parcel.
 * Besides plain accessors, it turns stored raw data into forms callers use: the agents map into a
 * list of Agent objects that hold only id and email, the coverage code strings into selected
 * AreaCode objects and back, and the loose opening-times map into a fixed Monday-to-Sunday map.
 * The parcel constructor and writeToParcel share one field order that must stay in step.
 */
package com.belvedex.zeus.model.other;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Agent implements Parcelable {

    @SerializedName("agent_user_id") private long agentUserId;
    @SerializedName("branch_logo") private String branchLogo;
    @SerializedName("branch_name") private String branchName;
    @SerializedName("branch_id") private int branchId;
    @SerializedName("branch_email") private String branchEmail;
    @SerializedName("branch_mobile_number") private String branchMobileNumber;
    @SerializedName("is_branch_master") private int isBranchMaster;
    @SerializedName("agent_email") private String agentEmail;
    @SerializedName("agent_mobile_number") private String agentMobileNumber;
    @SerializedName("branch_address") private String branchAddress;
    /**
     * A LinkedHashMap keeps the day keys in the order they were put in, and that order survives
     * the Serializable round trip through the parcel.
     */
    @SerializedName("branch_opening_times") private LinkedHashMap<String, String> branchOpeningTimes;
    @SerializedName("branch_website") private String branchWebsite;
    @SerializedName("branch_card_info") private CardInfo branchCardInfo;
    /**
     * Keys are user ids held as strings and values are emails, as getAgentList reads them.
     */
    @SerializedName("agents") private HashMap<String, String> agents;
    @SerializedName("invitations") private List<String> invitations;
    @SerializedName("postcodes_coverage") private List<String> postcodesCoverage;
    @SerializedName("london_all_postcodes") private int londonAllPostcodes;
    @SerializedName("branch_subscription_type") private int branchSubscriptionType;

    public Agent() {
    }

    /**
     * Each read must match the position of its write in writeToParcel; reading a field out of turn
     * shifts every later value.
     */
    protected Agent(Parcel in) {
        this.agentUserId = in.readLong();
        this.branchLogo = in.readString();
        this.branchName = in.readString();
        this.branchId = in.readInt();
        this.branchEmail = in.readString();
        this.branchMobileNumber = in.readString();
        this.isBranchMaster = in.readInt();
        this.agentEmail = in.readString();
        this.agentMobileNumber = in.readString();
        this.branchAddress = in.readString();
        // readSerializable returns Object, so the cast is unchecked and trusts that writeToParcel
        // wrote this same map type.
        this.branchOpeningTimes = (LinkedHashMap<String, String>) in.readSerializable();
        this.branchWebsite = in.readString();
        this.branchCardInfo = in.readParcelable(CardInfo.class.getClassLoader());
        this.agents = (HashMap<String, String>) in.readSerializable();
        // createStringArrayList gives null back for a list written as null, so invitations and
        // coverage may be null after unparcelling.
        this.invitations = in.createStringArrayList();
        this.postcodesCoverage = in.createStringArrayList();
        this.londonAllPostcodes = in.readInt();
        this.branchSubscriptionType = in.readInt();
    }

    public static final Creator<Agent> CREATOR = new Creator<Agent>() {
        @Override
        public Agent createFromParcel(Parcel in) {
            return new Agent(in);
        }

        @Override
        public Agent[] newArray(int size) {
            return new Agent[size];
        }
    };

    public String getBranchAddress() {
        return branchAddress;
    }

    public void setLondonAllPostcodes(int londonAllPostcodes) {
        this.londonAllPostcodes = londonAllPostcodes;
    }

    public void setBranchCardInfo(CardInfo branchCardInfo) {
        this.branchCardInfo = branchCardInfo;
    }

    public void setAgentEmail(String agentEmail) {
        this.agentEmail = agentEmail;
    }

    public void setBranchOpeningTimes(LinkedHashMap<String, String> branchOpeningTimes) {
        this.branchOpeningTimes = branchOpeningTimes;
    }

    /**
     * Replaces any previous coverage with only the selected codes, in list order. A null items
     * list throws NullPointerException.
     */
    public void setPostcodesCoverage(List<AreaCode> items) {
        postcodesCoverage = new ArrayList<>();
        for (AreaCode areaCode : items) {
            if (areaCode.isSelected()) this.postcodesCoverage.add(areaCode.getCode());
        }
    }

    public void setAgentUserId(long agentUserId) {
        this.agentUserId = agentUserId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds a new Agent for each map entry, holding only the user id and email. The key goes
     * through Long.parseLong, so a key that is not a whole number throws NumberFormatException.
     * Order follows HashMap iteration, not the JSON order. A null or empty map gives an empty
     * list, never null.
     */
    public List<Agent> getAgentList() {
        List<Agent> agents = new ArrayList<>();
        if (this.agents != null && !this.agents.isEmpty()) {
            for (Map.Entry<String, String> entry : this.agents.entrySet()) {
                Agent agent = new Agent();
                agent.setAgentUserId(Long.parseLong(entry.getKey()));
                agent.setAgentEmail(entry.getValue());
                agents.add(agent);
            }
        }

        return agents;
    }

    /**
     * Wraps each stored code as an AreaCode already marked selected, the reverse of
     * setPostcodesCoverage. Example: coverage N1, E2 gives two selected codes; if E2 is then
     * deselected and the list passed back, coverage becomes just N1. Null coverage gives an empty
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

    public String getBranchLogoUrl() {
        return (branchLogo != null && !branchLogo.isEmpty()) ? branchLogo : "https://";
    }

    public String getBranchName() {
        return branchName;
    }

    public String getAgentEmail() {
        return agentEmail;
    }

    public int getLondonAllPostcodes() {
        return londonAllPostcodes;
    }

    public String getAgentMobileNumber() {
        return agentMobileNumber;
    }

    /**
     * Always returns seven entries in week order, whatever keys or order the stored map has. For
     * each day the lowercase key is tried first, then the capitalised one, and "Closed" is used
     * when both are missing or null. Example: stored monday=9-5 and Tuesday=10-4 give Monday 9-5,
     * Tuesday 10-4, and Closed for the other five days. A null stored map gives all Closed.
     */
    public LinkedHashMap<String, String> getOpeningTimes() {
        LinkedHashMap<String, String> openingTimes = new LinkedHashMap<>();
        openingTimes.put("Monday", (branchOpeningTimes != null && branchOpeningTimes.get("monday") != null) ? branchOpeningTimes.get("monday") : (branchOpeningTimes != null && branchOpeningTimes.get("Monday") != null) ? branchOpeningTimes.get("Monday") : "Closed");
        openingTimes.put("Tuesday", (branchOpeningTimes != null && branchOpeningTimes.get("tuesday") != null) ? branchOpeningTimes.get("tuesday") : (branchOpeningTimes != null && branchOpeningTimes.get("Tuesday") != null) ?branchOpeningTimes.get("Tuesday") : "Closed");
        openingTimes.put("Wednesday", (branchOpeningTimes != null && branchOpeningTimes.get("wednesday") != null) ? branchOpeningTimes.get("wednesday") : (branchOpeningTimes != null && branchOpeningTimes.get("Wednesday") != null) ? branchOpeningTimes.get("Wednesday") : "Closed");
        openingTimes.put("Thursday", (branchOpeningTimes != null && branchOpeningTimes.get("thursday") != null) ? branchOpeningTimes.get("thursday") : (branchOpeningTimes != null && branchOpeningTimes.get("Thursday") != null) ? branchOpeningTimes.get("Thursday") : "Closed");
        openingTimes.put("Friday", (branchOpeningTimes != null && branchOpeningTimes.get("friday") != null) ? branchOpeningTimes.get("friday") : (branchOpeningTimes != null && branchOpeningTimes.get("Friday") != null) ? branchOpeningTimes.get("Friday") : "Closed");
        openingTimes.put("Saturday", (branchOpeningTimes != null && branchOpeningTimes.get("saturday") != null) ? branchOpeningTimes.get("saturday") : (branchOpeningTimes != null && branchOpeningTimes.get("Saturday") != null) ? branchOpeningTimes.get("Saturday") : "Closed");
        openingTimes.put("Sunday", (branchOpeningTimes != null && branchOpeningTimes.get("sunday") != null) ? branchOpeningTimes.get("sunday") : (branchOpeningTimes != null && branchOpeningTimes.get("Sunday") != null) ? branchOpeningTimes.get("Sunday") : "Closed");

        return openingTimes;
    }

    public List<String> getPostcodesCoverage() {
        return postcodesCoverage;
    }

    public int getBranchSubscriptionType() {
        return branchSubscriptionType;
    }

    public String getBranchWebsite() {
        return branchWebsite;
    }

    public boolean isBranchMaster() {
        // Any nonzero value counts as master, not only 1.
        return isBranchMaster != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.agentUserId);
        dest.writeString(this.branchLogo);
        dest.writeString(this.branchName);
        dest.writeInt(this.branchId);
        dest.writeString(this.branchEmail);
        dest.writeString(this.branchMobileNumber);
        dest.writeInt(this.isBranchMaster);
        dest.writeString(this.agentEmail);
        dest.writeString(this.agentMobileNumber);
        dest.writeString(this.branchAddress);
        dest.writeSerializable(this.branchOpeningTimes);
        dest.writeString(this.branchWebsite);
        dest.writeParcelable(this.branchCardInfo, flags);
        dest.writeSerializable(this.agents);
        dest.writeStringList(this.invitations);
        dest.writeStringList(this.postcodesCoverage);
        dest.writeInt(this.londonAllPostcodes);
        dest.writeInt(this.branchSubscriptionType);
    }
}
