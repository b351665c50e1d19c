/*
 * Holds one notification record that Gson fills from the JSON keys named in the SerializedName
 * annotations, and passes it between Android components as a Parcelable. The Parcel constructor
 * must read the seven fields in exactly the order writeToParcel writes them: two longs, four
 * strings, then an int. formatTimeAgo parses createdAt as UTC and picks a localized string
 * resource by elapsed minutes, then hours, then days.
 */
package com.belvedex.zeus.model.other;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.belvedex.zeus.R;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormat;

public class Notification implements Parcelable {

    @SuppressWarnings("unused")
    @SerializedName(value = "branch_logo")
    private String branchLogo;

    @SuppressWarnings("unused")
    @SerializedName(value = "branch_name")
    private String branchName;

    @SerializedName(value = "message")
    private String message;

    @SuppressWarnings("unused")
    @SerializedName(value = "notification_id")
    private long notificationId;

    @SerializedName(value = "created_at")
    private String createdAt;

    @SerializedName(value = "valuation_id")
    private long valuationId;

    @SuppressWarnings("unused")
    @SerializedName(value = "property_type2")
    private int propertyType;

    public Notification() {
    }

    /**
     * Reads the fields in writeToParcel's order. Moving one line in either method without the
     * other shifts every later value.
     */
    @SuppressWarnings("CopyConstructorMissesField")
    protected Notification(Parcel in) {
        notificationId = in.readLong();
        valuationId = in.readLong();
        branchLogo = in.readString();
        branchName = in.readString();
        message = in.readString();
        createdAt = in.readString();
        propertyType = in.readInt();
    }

    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    public String getBranchLogo()
    {
        return branchLogo != null && !branchLogo.isEmpty() ? branchLogo : "https://";
    }

    public String formatTimeAgo(Context context)
    {
        // createdAt must match "yyyy-MM-dd HH:mm:ss" and is read as UTC; Joda throws
        // IllegalArgumentException on text that does not match. The current time is also taken in
        // UTC, so both ends share one zone.
        DateTime createdDate = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withZoneUTC().parseDateTime(createdAt);
        DateTime currentDate = new DateTime(DateTimeZone.UTC);

        int minutes = Minutes.minutesBetween(createdDate, currentDate).getMinutes();

        // formating date depending on the minutes.
        if (minutes < 60)
        {
            // Zero or negative minutes, such as a createdAt slightly in the future, fall to the
            // singular "1" branch.
            if (minutes > 1)
            {
                return context.getString(R.string.text_mins_ago, minutes+"");
            }
            else
            {
                return context.getString(R.string.text_min_ago, "1");
            }
        }

        // Reached only at 60 minutes or more, so hours is at least 1; 90 minutes gives hours 1 and
        // the singular hour label.
        int hours = Hours.hoursBetween(createdDate, currentDate).getHours();

        if (hours < 24)
        {
            if(hours > 1)
            {
                return context.getString(R.string.text_hours_ago, hours+"");
            }
            else
            {
                return context.getString(R.string.text_hour_ago, "1");
            }
        }

        // Reached at 24 hours or more. 26 hours counts as 1 day; 2 to 6 days show the count; 7 to
        // 11 give one week; 12 to 14 give two weeks.
        int days = Days.daysBetween(createdDate, currentDate).getDays();

        if (days < 15)
        {
            if (days > 11)
            {
                return context.getString(R.string.text_weeks_ago, "2");
            }
            else if (days > 6)
            {
                return context.getString(R.string.text_week_ago, "1");
            }
            else if (days > 1)
            {
                return context.getString(R.string.text_days_ago, days+"");
            }
            else
            {
                return context.getString(R.string.text_day_ago, "1");
            }
        }

        // From 15 days on, the creation date is printed in UTC as short weekday, two-digit day and
        // full month name in the default locale, with no year.
        return DateTimeFormat.forPattern("E dd MMMM").print(createdDate);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public long getNotificationId()
    {
        return notificationId;
    }

    public String getMessage()
    {
        return message;
    }

    public long getValuationId()
    {
        return valuationId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(notificationId);
        dest.writeLong(valuationId);
        dest.writeString(branchLogo);
        dest.writeString(branchName);
        dest.writeString(message);
        dest.writeString(createdAt);
        dest.writeInt(propertyType);
    }
}
