package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Payload for editing a profile. The parcel holds the Request fields, then the eight fields below
 * in declaration order, so the parcel constructor and writeToParcel must change together.
 */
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
    private String firstName;
    private String lastName;
    private String email;
    private String mobileNumber;
    private List<String> languages;
    private int years;
    private LinkedHashMap<String, String> socialLinks;
    private String bio;

    protected AgentEditProfileRequest(Parcel in) {
        super(in);
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
        mobileNumber = in.readString();
        // createStringArrayList pairs with writeStringList. A null list reads back as null, and an
        // empty list reads back as an empty list.
        languages = in.createStringArrayList();
        years = in.readInt();
        // writeSerializable keeps the concrete LinkedHashMap class, so the cast holds and the key
        // order survives the round trip.
        socialLinks = (LinkedHashMap<String, String>) in.readSerializable();
        bio = in.readString();
    }

    /**
     * Every field starts as null, and years starts at 0, until the setters run.
     */
    public AgentEditProfileRequest(boolean requiresAuth) {
        super(requiresAuth);
    }

    public void setYears(int years) {
        this.years = years;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setSocialLinks(LinkedHashMap<String, String> socialLinks) {
        this.socialLinks = socialLinks;
    }

    public void setLanguages(List<String> languages) {
        this.languages = languages;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getFirstName() {
        return firstName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public int getYears() {
        return years;
    }

    public LinkedHashMap<String, String> getSocialLinks() {
        return socialLinks;
    }

    /**
     * Builds a JSON object of the links in insertion order and drops entries whose value is null
     * or empty. For example, {twitter="t", web=""} gives {"twitter":"t"}, and if every value is
     * empty the result is "{}".
     */
    public String getSocialLinksJson() {
        LinkedHashMap<String, String> result = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : socialLinks.entrySet()) {
            if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return new Gson().toJson(result);
    }

    public List<String> getLanguages() {
        return languages;
    }

    /**
     * Builds the JSON array by hand. For example, [en, fr] gives ["en", "fr"] with a space after
     * the comma, and an empty list gives "[]".
     */
    public String getLanguagesJson() {
        if (languages.isEmpty()) {
            return "[]";
        }

        StringBuilder languageListSb = new StringBuilder();
        Iterator it = languages.iterator();
        // This is the opening quote of the first item. Each later item gets its opening quote from
        // the ", \"" appended at the end of the loop.
        languageListSb.append('\"');
        while (true) {
            languageListSb.append(it.next());
            languageListSb.append('\"');
            // The loop exits only here, right after the last item's closing quote, so next() is
            // never called past the end.
            if (!it.hasNext()) {
                return "[" + languageListSb.toString() + "]";
            }
            languageListSb.append(", \"");
        }
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeString(mobileNumber);
        dest.writeStringList(languages);
        dest.writeInt(years);
        dest.writeSerializable(socialLinks);
        dest.writeString(bio);
    }
}
