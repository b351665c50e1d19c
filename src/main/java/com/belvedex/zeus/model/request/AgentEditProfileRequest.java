/*
 * Holds an agent's profile edits: contact number, branch logo, website and address, covered
 * postcodes, a London-wide flag, opening times and a bio. Callers build it with the auth-flag
 * constructor and fill it through setters. The two JSON helpers then turn the postcode list and
 * the opening-times map into strings, and the class also round-trips through a Parcel. The Parcel
 * constructor reads the eight fields after the Request base fields, in exactly the order
 * writeToParcel writes them.
 */
package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AgentEditProfileRequest extends Request {


    public static final Parcelable.Creator<AgentEditProfileRequest> CREATOR =
            new Parcelable.Creator<AgentEditProfileRequest>() {
                @Override
                public AgentEditProfileRequest createFromParcel(Parcel in) {
                    return new AgentEditProfileRequest(in);
                }

                @Override
                public AgentEditProfileRequest[] newArray(int size) {
                    return new AgentEditProfileRequest[size];
                }
            };
    private String agentMobileNumber;
    private String branchLogo;
    private String branchWebsite;
    private String branchAddress;
    private List<String> postcodesCoverage;
    /**
     * Stored and parcelled as a plain int, and the class places no limit on its value.
     */
    private int londonAllPostcodes;
    /**
     * A LinkedHashMap, so key order survives both the JSON helper and parcelling, which uses Java
     * serialization.
     */
    private LinkedHashMap<String, String> openingTimes;
    private String bio;

    protected AgentEditProfileRequest(Parcel in) {
        super(in);
        agentMobileNumber = in.readString();
        branchLogo = in.readString();
        branchWebsite = in.readString();
        branchAddress = in.readString();
        // A list written as null by writeStringList comes back as null here, not as an empty list.
        postcodesCoverage = in.createStringArrayList();
        londonAllPostcodes = in.readInt();
        // The unchecked cast holds because writeToParcel stores the same LinkedHashMap through
        // Java serialization, which keeps the concrete class and the entry order.
        openingTimes = (LinkedHashMap<String, String>) in.readSerializable();
        bio = in.readString();
    }

    /**
     * Every field starts as null, and londonAllPostcodes starts at 0, until the setters run.
     */
    public AgentEditProfileRequest(boolean requiresAuth) {
        super(requiresAuth);
    }

    public void setLondonAllPostcodes(int londonAllPostcodes) {
        this.londonAllPostcodes = londonAllPostcodes;
    }

    public void setAgentMobileNumber(String agentMobileNumber) {
        this.agentMobileNumber = agentMobileNumber;
    }

    public void setOpeningTimes(LinkedHashMap<String, String> openingTimes) {
        this.openingTimes = openingTimes;
    }

    public void setPostcodesCoverage(List<String> postcodesCoverage) {
        this.postcodesCoverage = postcodesCoverage;
    }

    public void setBranchLogo(String branchLogo) {
        this.branchLogo = branchLogo;
    }

    public void setBranchWebsite(String branchWebsite) {
        this.branchWebsite = branchWebsite;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getBio() {
        return bio;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAgentMobileNumber() {
        return agentMobileNumber;
    }

    public String getBranchAddress() {
        return branchAddress;
    }

    public String getBranchLogo() {
        return branchLogo;
    }

    public String getBranchWebsite() {
        return branchWebsite;
    }

    public int getLondonAllPostcodes() {
        return londonAllPostcodes;
    }

    public LinkedHashMap<String, String> getOpeningTimes() {
        return openingTimes;
    }

    /**
     * Builds a JSON object of the opening times in insertion order and drops entries whose value
     * is null or empty. For example, {monday="09:00-17:00", sunday=""} gives
     * {"monday":"09:00-17:00"}, and if every value is empty the result is "{}".
     */
    public String getOpeningTimesJson() {
        LinkedHashMap<String, String> result = new LinkedHashMap<>();
        // openingTimes must be set before this is called, because the loop dereferences it
        // directly.
        for (Map.Entry<String, String> entry : openingTimes.entrySet()) {
            if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        // Gson writes a LinkedHashMap's entries in iteration order, so the JSON keeps the keys in
        // the order they were put.
        return new Gson().toJson(result);
    }

    public List<String> getPostcodesCoverage() {
        return postcodesCoverage;
    }

    /**
     * Builds the JSON array by hand. For example, [N1, E2] gives ["N1", "E2"] with a space after
     * the comma, and an empty list gives "[]".
     */
    public String getPostcodesCoverageJson() {
        // postcodesCoverage must be non-null here. The empty case returns early because the loop
        // below always calls next() at least once.
        if (postcodesCoverage.isEmpty()) {
            return "[]";
        }

        StringBuilder coverageText = new StringBuilder();
        Iterator it = postcodesCoverage.iterator();
        coverageText.append('\"');
        // Each pass closes the current item's quote. If more items follow, it appends a comma, a
        // space and the next item's opening quote. A single-element list [N1] leaves the loop on
        // the first pass and gives ["N1"].
        while (true) {
            coverageText.append(it.next());
            coverageText.append('\"');
            if (!it.hasNext()) {
                return "[" + coverageText.toString() + "]";
            }
            coverageText.append(", \"");
        }
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(agentMobileNumber);
        dest.writeString(branchLogo);
        dest.writeString(branchWebsite);
        dest.writeString(branchAddress);
        dest.writeStringList(postcodesCoverage);
        dest.writeInt(londonAllPostcodes);
        dest.writeSerializable(openingTimes);
        dest.writeString(bio);
    }
}
