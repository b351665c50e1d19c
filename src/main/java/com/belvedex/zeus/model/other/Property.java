/*
 * Holds one property record, filled from JSON by Gson using the @SerializedName keys or rebuilt
 * from an Android Parcel, and turns its integer codes into display text. The Parcel constructor
 * and writeToParcel move the fields in one fixed order, so the two must always change together.
 * The checks isComplete, isSaveable, hasAnyDetails and hasEnoughImages read the same fields that
 * the describe methods format. Most methods branch on type2, which picks between the type2 == 1
 * rules and the rules for other values, and decides whether prices get a per-week suffix. Display
 * strings are built from Android string resources, and stored date strings are parsed with
 * Joda-Time.
 */
package com.belvedex.zeus.model.other;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.belvedex.zeus.R;
import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormat;

public class Property implements Parcelable {
    /**
     * Unit code for propertySize. describeSize prints 1 as square feet and 2 as square metres, and
     * any other value prints the bare number. Gson builds objects through the public no-arg
     * constructor, so this initializer keeps 1 when the JSON has no such key.
     */
    @SerializedName("property_size_metrics")
    private int sizeMetrics = 1;
    @SerializedName("property_id")
    private long propertyId;
    @SerializedName("cover_image")
    private String coverImage;
    @SerializedName("cover_image_thumb")
    private String coverImageThumb;
    @SerializedName("name")
    private String name;
    @SerializedName("address")
    private String address;
    @SerializedName("valuation_count")
    private int valuationCount;
    @SerializedName("avg_valuation_price")
    private double avgValuationPrice;
    /**
     * describeUseClass treats 1 as residential and every other value, 0 included, as commercial.
     * hasTypeAndPostcode and isSaveable treat 0 as unset.
     */
    @SerializedName("type")
    private int type;
    /**
     * Switches rule sets across the class. A value of 1 takes the sale text and plain prices. Any
     * other value takes the rental text and the per-week suffix. isComplete accepts only 1 or 2.
     */
    @SerializedName("type2")
    private int type2;
    @SerializedName("building_type")
    private int buildingType;
    /**
     * Read only when buildingType is 1 or 4. In that case codes 1 to 4 add a further piece to the
     * listing type text.
     */
    @SerializedName("building_type2")
    private int buildingType2;
    @SerializedName("bedrooms")
    private int bedrooms;
    @SerializedName("bathrooms")
    private int bathrooms;
    @SerializedName("separate_wc")
    private int separateWc;
    /**
     * A list of codes 1 to 7 that conditionLabel and describeCondition render as text. isComplete,
     * isSaveable and conditionLabel use it without a null check, so it must be non-null when they
     * run.
     */
    @SerializedName("condition")
    private List<Integer> condition;
    /**
     * describeSize renders this in the unit given by sizeMetrics. A value of 0 hides it.
     */
    @SerializedName("property_size")
    private int propertySize;
    /**
     * The meaning of these codes depends on type2. getFilteredPositions shows which codes each
     * branch accepts.
     */
    @SerializedName("position")
    private List<Integer> position;
    /**
     * Parsed as "yyyy-MM-dd HH:mm:ss" by formatLetAvailableDate. The position describers also
     * parse it when type2 is not 1 and the list contains code 7.
     */
    @SerializedName("let_available")
    private String letAvailable;
    /**
     * Codes rendered by describeOutsideSpace. A first entry of 1 makes that method return empty
     * text.
     */
    @SerializedName("outside_space")
    private List<Integer> outsideSpace;
    @SerializedName( "notes")
    private String notes;
    /**
     * Starts as an empty list, so the image filters and index searches can loop before any
     * setImages call. setImages may still replace it with any list.
     */
    @SerializedName("images")
    private List<Image> images = new ArrayList<>();
    @SerializedName("lat")
    private double lat;
    @SerializedName("long")
    private double lng;
    /**
     * describeCreatedDate parses this as "yyyy-MM-dd HH:mm:ss" in the default time zone, while
     * describeTimeSince parses it as UTC.
     */
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("valuation_id")
    private long valuationId;
    @SerializedName("details_received")
    private int detailsReceived;
    @SerializedName("value")
    private long estimatedValue;
    @SerializedName("value_min")
    private long valueMin;
    @SerializedName("value_max")
    private long valueMax;
    /**
     * The initial -1 survives when the JSON omits the key, so a missing value stays distinct from
     * an explicit 0.
     */
    @SerializedName("finished")
    private int finished = -1;
    @SerializedName("valuations")
    private List<Valuation> valuations;
    @SerializedName("postcode")
    private String postcode;
    /**
     * A value of 0 or 1 prints the tenure text alone. Any other value also prints
     * leaseholdDuration as a year count.
     */
    @SerializedName("leasehold_accuracy")
    private int leaseholdAccuracy;
    @SerializedName("leasehold_duration")
    private int leaseholdDuration;
    @SerializedName("ownership")
    private int ownership;
    /**
     * A value of 1 hides the size in describeSize. Any non-zero value counts as a detail in
     * hasAnyDetails.
     */
    @SerializedName("property_size_accuracy")
    private int propertySizeAccuracy;
    @SerializedName("offered_to_agencies")
    private List<Integer> offeredToAgencies;

    private String extraText;
    private List<Image> extraImages;

    /**
     * Gson constructs objects through this constructor, which keeps the field initializers above
     * in effect.
     */
    public Property() {
    }

    /**
     * Reads fields back in exactly the order writeToParcel writes them. A Parcel stores no field
     * names, so one moved or missing read shifts every later value. For example, sizeMetrics is
     * read right after propertySize, matching the write side.
     */
    protected Property(Parcel in) {
        propertyId = in.readLong();
        coverImage = in.readString();
        coverImageThumb = in.readString();
        name = in.readString();
        address = in.readString();
        valuationCount = in.readInt();
        avgValuationPrice = in.readDouble();
        type = in.readInt();
        type2 = in.readInt();
        buildingType = in.readInt();
        buildingType2 = in.readInt();
        bedrooms = in.readInt();
        bathrooms = in.readInt();
        separateWc = in.readInt();
        // Each Integer list gets a fresh ArrayList before readList fills it. As a result,
        // condition, position and outsideSpace are non-null after unparcelling.
        condition = new ArrayList<>();
        in.readList(condition, Integer.class.getClassLoader());
        propertySize = in.readInt();
        sizeMetrics = in.readInt();
        position = new ArrayList<>();
        in.readList(position, Integer.class.getClassLoader());
        letAvailable = in.readString();
        outsideSpace = new ArrayList<>();
        in.readList(outsideSpace, Integer.class.getClassLoader());
        notes = in.readString();
        // Typed lists are rebuilt with the Image and Valuation CREATORs, matching the
        // writeTypedList calls on the write side.
        images = in.createTypedArrayList(Image.CREATOR);
        lat = in.readDouble();
        lng = in.readDouble();
        createdAt = in.readString();
        valuationId = in.readLong();
        detailsReceived = in.readInt();
        estimatedValue = in.readLong();
        valueMin = in.readLong();
        valueMax = in.readLong();
        valuations = in.createTypedArrayList(Valuation.CREATOR);
        postcode = in.readString();
        leaseholdAccuracy = in.readInt();
        leaseholdDuration = in.readInt();
        ownership = in.readInt();
        finished = in.readInt();
        propertySizeAccuracy = in.readInt();

        // Read into a fresh list like the other Integer lists, and placed after
        // propertySizeAccuracy as in writeToParcel.
        offeredToAgencies = new ArrayList<>();
        in.readList(offeredToAgencies, Integer.class.getClassLoader());
        extraText = in.readString();
        extraImages = in.createTypedArrayList(Image.CREATOR);


    }

    /**
     * The public static CREATOR field is what the Parcelable contract requires. Parcel uses it to
     * rebuild single Property objects through the Parcel constructor and to allocate typed arrays
     * of them.
     */
    public static final Creator<Property> CREATOR = new Creator<Property>() {
        @Override
        public Property createFromParcel(Parcel in) {
            return new Property(in);
        }

        @Override
        public Property[] newArray(int size) {
            return new Property[size];
        }
    };

    /**
     * Returns a new list of the images whose referenceId is not 0. getMainImages returns the
     * complement, so together the two lists hold every image exactly once, in the original order.
     */
    public List<Image> getOtherImages() {
        List<Image> otherImages = new ArrayList<>();
        for (Image image : images) {
            if ( image.getReferenceId() != 0 ) {
                otherImages.add(image);
            }
        }
        return otherImages;
    }

    /**
     * Returns images with referenceId 0, in their original order. The returned list is new, so
     * adding to or removing from it leaves images unchanged.
     */
    public List<Image> getMainImages() {
        List<Image> mainImages = new ArrayList<>();
        for (Image image : images) {
            if ( image.getReferenceId() == 0 ) {
                mainImages.add(image);
            }
        }
        return mainImages;
    }


    public List<Image> getExtraImages() {
        return extraImages;
    }

    public void setExtraImages(List<Image> extraImages) {
        this.extraImages = extraImages;
    }

    /**
     * Compares keys ignoring case and returns the first matching position. When nothing matches it
     * also returns 0, the same value as a match at the first entry. Every stored key must be
     * non-null because equalsIgnoreCase is called on it. A null key in the argument simply fails
     * to match.
     */
    public int indexOfImage(Image image) {
        for (int i = 0; i < images.size(); i++) {
            Image img = images.get(i);
            if (img.getKey().equalsIgnoreCase(image.getKey())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Same search by altKey, with the same 0 result when nothing matches. Only the stored images'
     * altKeys must be non-null.
     */
    public int indexOfImageByAltKey(Image image) {
        for (int i = 0; i < images.size(); i++) {
            Image img = images.get(i);
            if (img.getAltKey().equalsIgnoreCase(image.getAltKey())) {
                return i;
            }
        }
        return 0;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    /**
     * True when either rule set is fully met. type itself is never tested here, and condition must
     * be non-null.
     */
    public boolean isComplete() {
        boolean complete = false;

        boolean residentialOK = false;
        // For type2 == 1 this needs a non-empty postcode and address, non-zero ownership and
        // buildingType, and a non-empty condition list. buildingType2 is also needed unless
        // buildingType is 2 or 3, which are the codes for which describeTypes prints no house
        // form. Example: buildingType 1 with buildingType2 0 fails, while buildingType 2 with
        // buildingType2 0 passes.
        if (type2 == 1 && postcode != null && !postcode.isEmpty() &&
                address != null && !address.isEmpty()
                && ownership != 0
                && buildingType != 0 && (buildingType == 2 || buildingType == 3 || buildingType2 != 0)
                && !condition.isEmpty()) {
            residentialOK = true;
        }

        boolean rentOK = false;
        // This set asks for neither ownership nor buildingType2. A type2 == 2 record with
        // postcode, address, a non-zero building type and one condition code is therefore
        // complete.
        if (type2 == 2 && postcode != null && !postcode.isEmpty() &&
                address != null && !address.isEmpty()
                && buildingType != 0 && !condition.isEmpty()) {
            rentOK = true;
        }

        if (residentialOK || rentOK ) {
            complete = true;
        }
        return complete;
    }

    /**
     * Both type codes must be non-zero and the postcode non-empty. Address and the remaining
     * fields are not checked.
     */
    public boolean hasTypeAndPostcode() {
        return type != 0 && type2 != 0 && postcode != null && !postcode.isEmpty();
    }

    /**
     * Because && binds tighter than ||, each flag becomes true as soon as any single clause holds.
     * That clause is either type non-zero together with the matching type2, or any one of the
     * listed fields being set.
     */
    public boolean isSaveable() {
        boolean saveable = false;

        boolean residentialOK = false;
        // Example: with type 0, type2 0 and only a postcode filled in, residentialOK is still
        // true. condition.isEmpty() is reached only when every earlier clause is false.
        if (type != 0 && type2 == 1 ||
                postcode != null && !postcode.isEmpty() ||
                address != null && !address.isEmpty()
                || ownership != 0
                || buildingType != 0
                || buildingType2 != 0
                || !condition.isEmpty()) {
            residentialOK = true;
        }

        boolean rentOK = false;
        if (type != 0 && type2 == 2 ||
                postcode != null && !postcode.isEmpty() ||
                address != null && !address.isEmpty()
                || buildingType != 0
                || !condition.isEmpty()) {
            rentOK = true;
        }

        // The two flags share the postcode, address, buildingType and condition clauses. rentOK
        // therefore adds only the case where type is non-zero and type2 is 2.
        if (residentialOK || rentOK ) {
            saveable = true;
        }
        return saveable;
    }

    /**
     * True if any one of these holds: a non-zero size accuracy, a non-empty outsideSpace, a
     * non-empty position, or non-empty notes. Null lists and null notes count as unset. Room
     * counts and the size value are not looked at.
     */
    public boolean hasAnyDetails() {
        return propertySizeAccuracy != 0 || outsideSpace != null && !outsideSpace.isEmpty() || position != null && !position.isEmpty() || notes != null && !notes.isEmpty();
    }

    /**
     * Counts main and other images together and needs at least three. A null list counts as not
     * enough.
     */
    public boolean hasEnoughImages() {
        return images != null && images.size() >= 3;
    }

    /**
     * Falls back to the postcode when name is null or empty. The postcode itself may still be
     * null.
     */
    public String getDisplayName() {
        if (name != null && !name.isEmpty()) {
            return name;
        }
        return postcode;
    }

    /**
     * Joins name, address and postcode with ", " and leaves the name out when it is null or empty.
     * Example: name N, address A and postcode P give "N, A, P", and with an empty name, "A, P".
     */
    public String getFullAddress() {

        String fullAddress = "";
        if (name != null && !name.isEmpty()) {
            fullAddress += name + ", ";
        }
        // String concatenation turns a null address or postcode into the word null here.
        fullAddress += address + ", " + postcode;

        return fullAddress;
    }

    /**
     * Prefixes the text_pound string to the amount, formatted with grouping and exactly two
     * decimals. For example, 250000 becomes 250,000.00 under a locale that uses commas and dots.
     * The integer part of the pattern is optional, so 0 prints as .00.
     */
    private String formatPrice(Context context, long price) {
        String formattedPrice = "";
        DecimalFormat myFormatter = new DecimalFormat("#,###.00");
        formattedPrice += context.getString(R.string.text_pound) + myFormatter.format(price);

        return formattedPrice;
    }

    /**
     * Uses the same pattern as formatPrice but on the double average. Any type2 other than 1
     * appends a space and the per-week text.
     */
    public String formatAvgValuationPrice(Context context){
        DecimalFormat myFormatter = new DecimalFormat("#,###.00");
        return type2 == 1 ? context.getString(R.string.text_pound) + myFormatter.format(avgValuationPrice) : context.getString(R.string.text_pound) + myFormatter.format(avgValuationPrice) + " " + context.getString(R.string.text_per_week);
    }

    /**
     * Reads letAvailable as "yyyy-MM-dd HH:mm:ss" and prints "dd.MM.yy". A null or
     * differently shaped string makes parseDateTime throw.
     */
    public String formatLetAvailableDate() {
        DateTime letAvailableDate = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").parseDateTime(letAvailable);

        String friendlyDate = "";

        friendlyDate += DateTimeFormat.forPattern("dd.MM").print(letAvailableDate);
        friendlyDate += ".";
        // The year is printed with four digits and only its last two are kept, so the result
        // always has the shape dd.MM.yy.
        String year = DateTimeFormat.forPattern("yyyy").print(letAvailableDate);
        friendlyDate += year.substring(2);

        return friendlyDate;
    }

    /**
     * Puts the use-class word first and appends describeTypes after ", " only when that text is
     * non-empty, so no separator is left dangling.
     */
    public String describeListingType(Context context) {
        String types = describeTypes(context);
        return types.isEmpty() ? describeUseClass(context) : describeUseClass(context) + ", " + types;
    }

    /**
     * A type of 1 gives the residential text. Every other value, 0 included, gives the commercial
     * text.
     */
    public String describeUseClass( Context context ) {
        return type == 1 ? context.getString(R.string.text_residential) : context.getString(R.string.text_commercial);
    }

    /**
     * Adds the tenure piece (only when type2 == 1), then the building piece, then the house form,
     * each followed by ", ". Example: type2 1, ownership 2, leaseholdAccuracy 2, leaseholdDuration
     * 99, buildingType 1 and buildingType2 2 give the leasehold text and " (", the years text for
     * 99 and "), ", then the house text and ", ", and finally return early with the detached text
     * appended.
     */
    private String describeTypes(Context context) {

        String listingType = "";

        if ( type2 == 1 ) {
            if ( ownership == 1 ) {
                listingType += context.getString(R.string.text_freehold) + ", ";
            } else if ( ownership == 2 ) {
                // Accuracy 0 or 1 leaves out the year count. Any other value prints it in
                // brackets.
                if ( leaseholdAccuracy == 0 || leaseholdAccuracy == 1 ) {
                    listingType += context.getString(R.string.text_leasehold) + ", ";
                } else {
                    listingType += context.getString(R.string.text_leasehold) + " (";

                    String years;
                    // Durations above 1 use the plural resource. A duration of 1, 0 or a negative
                    // number uses the singular one. Either way the number is passed in as a
                    // string.
                    if ( leaseholdDuration > 1) {
                        years = context.getString(R.string.text_leasehold_years, ""+leaseholdDuration);
                    } else {
                        years = context.getString(R.string.text_leasehold_year, ""+leaseholdDuration);
                    }
                    listingType += years + "), ";
                }
            } else if (ownership == 3 ) {
                if ( leaseholdAccuracy == 0 || leaseholdAccuracy == 1 ) {
                    listingType += context.getString(R.string.text_share_of_freehold) + ", ";
                } else {
                    listingType += context.getString(R.string.text_share_of_freehold) + ", ";

                    listingType += context.getString(R.string.text_leasehold) + " (";

                    String years;
                    if ( leaseholdDuration > 1) {
                        years = context.getString(R.string.text_leasehold_years, ""+leaseholdDuration);
                    } else {
                        years = context.getString(R.string.text_leasehold_year, ""+leaseholdDuration);
                    }
                    listingType += years + "), ";
                }
            }
        }

        // Codes outside 1 to 4 add nothing here, just as ownership values outside 1 to 3 add
        // nothing above.
        switch (buildingType) {
            case 1: {
                listingType += context.getString(R.string.text_house)+", ";
                break;
            }
            case 2: {
                listingType += context.getString(R.string.text_flat)+", ";
                break;
            }
            case 3: {
                listingType += context.getString(R.string.text_maisonette)+", ";
                break;
            }
            case 4: {
                listingType += context.getString(R.string.text_bungalow)+", ";
                break;
            }
        }

        // These returns append the last piece without a separator, so they skip the trim below.
        // Other forms, or building types other than 1 and 4, fall through to that trim.
        if ( buildingType == 1 || buildingType == 4 ) {
            if ( buildingType2 == 1 ) {
                return listingType + context.getString(R.string.text_semi_detached);
            } else if ( buildingType2 == 2 ) {
                return listingType + context.getString(R.string.text_detached);
            } else if ( buildingType2 == 3 ) {
                return listingType + context.getString(R.string.text_terrace);
            } else if ( buildingType2 == 4 ) {
                return listingType + context.getString(R.string.text_end_of_terrace);
            }
        }

        // Drops the trailing ", " left by the last piece. With no piece, as for a rental of an
        // unknown building type, the text stays empty.
        return listingType.isEmpty() ? listingType : listingType.substring(0, listingType.length()-2);
    }
    /**
     * Parses createdAt in the default time zone and compares it with now. Under 24 hours it
     * returns the today text. Otherwise whole days decide: 1 gives yesterday, 2 to 6 the days-ago
     * text with the count, 7 to 11 one week, 12 to 14 two weeks, and 15 or more the day with the
     * full month name. Example: 9 days gives the one-week text. An unparseable createdAt throws.
     */
    public String describeCreatedDate(Context context) {
        DateTime property_datetime = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").parseDateTime(createdAt);
        DateTime currentDateTime = new DateTime();

        int hours = Hours.hoursBetween(property_datetime, currentDateTime).getHours();
        if (hours < 24) {
            return context.getString(R.string.text_today);
        } else {
            int days = Days.daysBetween(property_datetime, currentDateTime).getDays();
            if (days < 15) {
                if (days > 11) {
                    return context.getString(R.string.text_weeks_ago, "2");
                } else if (days > 6) {
                    return context.getString(R.string.text_week_ago, "1");
                } else if (days > 1) {
                    return context.getString(R.string.text_days_ago, ""+days);
                } else {
                    return context.getString(R.string.text_yesterday);
                }
            } else {
                return DateTimeFormat.forPattern("dd MMMM").print(property_datetime);
            }
        }
    }

    /**
     * Unlike describeCreatedDate, both times are in UTC and the checks run minutes, then hours,
     * then days. Under 60 minutes, 2 to 59 shows the count and 0 or 1 shows one minute. Under 24
     * hours, 2 to 23 shows the count and 1 shows one hour. The day bands match
     * describeCreatedDate, except that 1 day uses the one-day-ago text.
     */
    public String describeTimeSince(Context context) {
        DateTime property_datetime = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withZoneUTC().parseDateTime(createdAt);
        DateTime currentDateTime = new DateTime(DateTimeZone.UTC);

        int minutes = Minutes.minutesBetween(property_datetime, currentDateTime).getMinutes();
        // A createdAt later than the current clock gives negative minutes, which also lands on the
        // one-minute text.
        if ( minutes < 60 ) {
            if ( minutes > 1 ) {
                return context.getString(R.string.text_mins_ago, ""+minutes );
            } else {
                return context.getString(R.string.text_min_ago, "1");
            }
        }

        int hours = Hours.hoursBetween(property_datetime, currentDateTime).getHours();
        if ( hours < 24 ) {
            if ( hours > 1 ) {
                return context.getString(R.string.text_hours_ago, ""+hours);
            } else {
                return context.getString(R.string.text_hour_ago, "1");
            }
        }

        int days = Days.daysBetween(property_datetime, currentDateTime).getDays();
        if ( days < 15 ) {
            //15 days
            if ( days > 11 ) {
                return context.getString(R.string.text_weeks_ago, "2");
            } else if ( days > 6 ) {
                return context.getString(R.string.text_week_ago, "1");
            } else if ( days > 1 ) {
                return context.getString(R.string.text_days_ago, ""+days);
            } else {
                return context.getString(R.string.text_day_ago, "1");
            }
        }

        // Fifteen days or more prints the short weekday, the day and the short month name in the
        // default locale.
        return DateTimeFormat.forPattern("E dd MMM").print(property_datetime);
    }

    /**
     * A type2 of 1 picks the sale text. Any other value, 0 included, picks the rental text.
     */
    public String describeSaleOrRental(Context context) {
        return type2 == 1 ? context.getString(R.string.text_sale) : context.getString(R.string.text_rental);
    }

    /**
     * Formats estimatedValue through formatPrice. describeValueAmount builds the same text inline.
     */
    public String describeValue(Context context) {
        return type2 == 1 ? formatPrice(context, estimatedValue) : formatPrice(context, estimatedValue) + " " + context.getString(R.string.text_per_week);
    }

    /**
     * Passes the formatted average as an argument to a resource, so that resource decides the
     * currency sign and layout, unlike in formatAvgValuationPrice.
     */
    public String describeValuationPrice(Context context) {
        DecimalFormat myFormatter = new DecimalFormat("#,###.00");
        return type2 == 1 ? context.getString(R.string.text_valuation_price, ""+myFormatter.format(avgValuationPrice)) : context.getString(R.string.text_valuation_price_per_week, ""+myFormatter.format(avgValuationPrice));
    }

    /**
     * Exactly 1 uses the singular resource. A count of 0 or above 1 uses the count resource with
     * the number.
     */
    public String describeValuationCount(Context context) {
        return valuationCount == 1 ? context.getString(R.string.text_valuation_one) : context.getString(R.string.text_valuation_count, "" + valuationCount);
    }

    /**
     * Example: propertySize 1250 with sizeMetrics 1 gives "1,250" plus a space and the square-feet
     * text under a comma-grouping locale.
     */
    public String describeSize(Context context) {

        // A size of 0, or a size accuracy of 1, hides the size entirely.
        if ( propertySize == 0 || propertySizeAccuracy == 1) {
            return "";
        }
        DecimalFormat myFormatter = new DecimalFormat("#,###");
        String formattedSize = myFormatter.format(propertySize);

        switch (sizeMetrics) {
            case 1: //ft2
                formattedSize += " " + context.getString(R.string.text_sq_ft);
                break;
            case 2: //m2
                formattedSize += " " + context.getString(R.string.text_sq_m);
                break;
        }

        return formattedSize;
    }

    /**
     * Always returns three comma-joined parts: bedrooms (the studio text when 0), bathrooms and
     * separate WCs, each number followed by its short label. Example: 2, 1, 0 gives "2 " with the
     * bedroom label, "1 " with the bathroom label and "0 " with the WC label, so zero bathrooms
     * and zero WCs are still shown.
     */
    public String describeRooms(Context context) {

        String rooms = "";

        if ( bedrooms == 0 ) {
            rooms += context.getString(R.string.text_studio)+", ";
        } else {
            rooms += bedrooms+" "+context.getString(R.string.text_bedrooms_short)+", ";
        }

        rooms += ""+bathrooms +" "+context.getString(R.string.text_bathrooms_short)+", ";
        rooms += ""+separateWc+" "+context.getString(R.string.text_separate_wcs_short);

        return rooms;
    }

    /**
     * Builds the same three parts as describeRooms, joined with " | ".
     */
    public String describeRoomsCompact(Context context) {

        String rooms = "";

        if ( bedrooms == 0 ) {
            rooms += context.getString(R.string.text_studio)+" | ";
        } else {
            rooms += bedrooms+" "+context.getString(R.string.text_bedrooms_short)+" | ";
        }

        rooms += ""+bathrooms+" "+context.getString(R.string.text_bathrooms_short)+" | ";
        rooms += ""+separateWc+" "+context.getString(R.string.text_separate_wcs_short);

        return rooms;
    }

    /**
     * The pieces of describeListingType, separated by " | " instead of ", ".
     */
    public String describeTypeCompact(Context context) {

        // Starts with the use-class word, so the result is never empty. Every later piece can then
        // open with " | " and no trailing separator needs trimming.
        String typeText = describeUseClass(context);

        if ( this.type2 == 1 ) {
            if ( ownership == 1 ) {
                typeText += " | " + context.getString(R.string.text_freehold);
            } else if ( ownership == 2 ) {
                if ( leaseholdAccuracy == 0 || leaseholdAccuracy == 1 ) {
                    typeText += " | " + context.getString(R.string.text_leasehold);
                } else {
                    typeText += " | " + context.getString(R.string.text_leasehold) + " (";

                    String years;
                    if ( leaseholdDuration > 1) {
                        years = context.getString(R.string.text_leasehold_years, ""+leaseholdDuration);
                    } else {
                        years = context.getString(R.string.text_leasehold_year, ""+leaseholdDuration);
                    }
                    typeText += years + ")";
                }
            } else if (ownership == 3 ) {
                if ( leaseholdAccuracy == 0 || leaseholdAccuracy == 1 ) {
                    typeText += " | " + context.getString(R.string.text_share_of_freehold);
                } else {
                    // Unlike the ownership 2 branch, share of freehold with an accuracy other than
                    // 0 or 1 shows both the share-of-freehold piece and the leasehold piece.
                    typeText += " | " + context.getString(R.string.text_share_of_freehold) + " | ";

                    typeText += context.getString(R.string.text_leasehold) + " (";

                    String years;
                    if ( leaseholdDuration > 1) {
                        years = context.getString(R.string.text_leasehold_years, ""+leaseholdDuration);
                    } else {
                        years = context.getString(R.string.text_leasehold_year, ""+leaseholdDuration);
                    }
                    typeText += years + ")";
                }
            }
        }

        switch (buildingType) {
            case 1: {
                typeText += " | "+context.getString(R.string.text_house);
                break;
            }
            case 2: {
                typeText += " | "+context.getString(R.string.text_flat);
                break;
            }
            case 3: {
                typeText += " | "+context.getString(R.string.text_maisonette);
                break;
            }
            case 4: {
                typeText += " | "+context.getString(R.string.text_bungalow);
                break;
            }
        }

        // Forms are added only for the house and bungalow codes. Unknown forms add nothing.
        if ( buildingType == 1 || buildingType == 4 ) {
            switch (buildingType2) {
                case 1: {
                    typeText += " | "+context.getString(R.string.text_semi_detached);
                    break;
                }
                case 2: {
                    typeText += " | "+context.getString(R.string.text_detached);
                    break;
                }
                case 3: {
                    typeText += " | "+context.getString(R.string.text_terrace);
                    break;
                }
                case 4: {
                    typeText += " | "+context.getString(R.string.text_end_of_terrace);
                    break;
                }
            }
        }

        return typeText;
    }

    /**
     * Prefixes the condition resource and ": ", then appends each known code's text followed by ",
     * ". Unknown codes are skipped. For a non-empty list, the substring removes the final two
     * characters. An empty list returns the prefix unchanged.
     */
    public String conditionLabel(Context context) {

        String conditionText = context.getString(R.string.text_condition)+ ": ";
        for (Integer item : condition) {
            switch (item) {
                case 1: {
                    conditionText += context.getString(R.string.text_new_build)+", ";
                    break;
                }
                case 2: {
                    conditionText += context.getString(R.string.text_newly_refurbished)+", ";
                    break;
                }
                case 3: {
                    conditionText += context.getString(R.string.text_unmodernised)+", ";
                    break;
                }
                case 4: {
                    conditionText += context.getString(R.string.text_good)+", ";
                    break;
                }
                case 5: {
                    conditionText += context.getString(R.string.text_tired)+", ";
                    break;
                }
                case 6: {
                    conditionText += context.getString(R.string.text_very_good)+", ";
                    break;
                }
                case 7: {
                    conditionText += context.getString(R.string.text_rundown)+", ";
                    break;
                }
            }
        }

        if ( !condition.isEmpty() ) {
            return conditionText.substring(0, conditionText.length()-2);
        }

        return conditionText;
    }

    /**
     * Returns empty text for a null or empty list. Otherwise it maps codes 1 to 7 as
     * conditionLabel does, but without the prefix. Example: [4, 2] gives the good text, ", ", then
     * the newly refurbished text.
     */
    public String describeCondition(Context context) {

        if ( condition == null || condition.isEmpty() ) {
            return "";
        }
        String conditionText = "";
        for (Integer item : condition) {
            switch (item) {
                case 1: {
                    conditionText += context.getString(R.string.text_new_build)+", ";
                    break;
                }
                case 2: {
                    conditionText += context.getString(R.string.text_newly_refurbished)+", ";
                    break;
                }
                case 3: {
                    conditionText += context.getString(R.string.text_unmodernised)+", ";
                    break;
                }
                case 4: {
                    conditionText += context.getString(R.string.text_good)+", ";
                    break;
                }
                case 5: {
                    conditionText += context.getString(R.string.text_tired)+", ";
                    break;
                }
                case 6: {
                    conditionText += context.getString(R.string.text_very_good)+", ";
                    break;
                }
                case 7: {
                    conditionText += context.getString(R.string.text_rundown)+", ";
                    break;
                }
            }
        }

        return conditionText.substring(0, conditionText.length()-2);
    }

    /**
     * Formats the long estimatedValue with two decimals, so 1200 prints as 1,200.00 after the
     * text_pound string. Any type2 other than 1 adds the per-week text.
     */
    public String describeValueAmount(Context context) {
        DecimalFormat myFormatter = new DecimalFormat("#,###.00");
        return type2 == 1 ? context.getString(R.string.text_pound) + myFormatter.format(estimatedValue) : context.getString(R.string.text_pound)+myFormatter.format(estimatedValue) + " " + context.getString(R.string.text_per_week);
    }

    /**
     * Returns empty text for a null or empty list, and also whenever the first code is 1, whatever
     * follows it. Codes 2 to 7 become text in list order and other codes are skipped. If no code
     * maps, the result stays empty.
     */
    public String describeOutsideSpace(Context context) {

        if ( outsideSpace == null || outsideSpace.size() == 0 || outsideSpace.get(0) == 1) {
            return "";
        }
        String spaces = "";
        for (Integer item : outsideSpace) {
            switch (item) {
                case 2: {
                    spaces += context.getString(R.string.text_garden)+", ";
                    break;
                }
                case 3: {
                    spaces += context.getString(R.string.text_patio)+", ";
                    break;
                }
                case 4: {
                    spaces += context.getString(R.string.text_balcony)+", ";
                    break;
                }
                case 5: {
                    spaces += context.getString(R.string.text_winter_garden_preview)+", ";
                    break;
                }
                case 6: {
                    spaces += context.getString(R.string.text_communal_garden_terrace_preview)+", ";
                    break;
                }
                case 7: {
                    // Code 7 reuses the text_terrace resource that describeTypes uses for the
                    // house form.
                    spaces += context.getString(R.string.text_terrace)+", ";
                    break;
                }
            }
        }
        if ( !spaces.isEmpty() ) {
            return spaces.substring(0, spaces.length()-2);
        }
        return spaces;
    }

    /**
     * A type2 of 1 accepts codes 1 to 5, and any other type2 accepts 1, 2, 6, 7 and 8. These sets
     * match getFilteredPositions and describePositionText. Example: with type2 2, the list [6, 3]
     * gives only the vacant text, because 3 is outside that set.
     */
    public String describePosition(Context context) {

        if ( position == null || position.size() == 0 ) {
            return "";
        }
        String values = "";
        for (Integer item : position) {
            if (type2 == 1) {
                switch (item) {
                    case 1: {
                        values += context.getString(R.string.text_just_curious)+", ";
                        break;
                    }
                    case 2: {
                        values += context.getString(R.string.text_already_on_market_preview)+", ";
                        break;
                    }
                    case 3: {
                        values += context.getString(R.string.text_in_chain)+", ";
                        break;
                    }
                    case 4: {
                        values += context.getString(R.string.text_chain_free)+", ";
                        break;
                    }
                    case 5: {
                        values += context.getString(R.string.text_need_to_sell)+", ";
                        break;
                    }
                }
            } else {
                switch (item) {
                    case 1: {
                        values += context.getString(R.string.text_just_curious)+", ";
                        break;
                    }
                    case 2: {
                        values += context.getString(R.string.text_already_on_market_preview)+", ";
                        break;
                    }
                    case 6: {
                        values += context.getString(R.string.text_vacant)+", ";
                        break;
                    }
                    case 7: {
                        // Code 7 needs letAvailable in "yyyy-MM-dd HH:mm:ss" form and reprints it
                        // as dd.MM.yyyy inside the let-available resource. A null or differently
                        // shaped string throws.
                        DateTime property_datetime = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").parseDateTime(letAvailable);

                        values += context.getString(R.string.text_let_available_formatted, DateTimeFormat.forPattern("dd.MM.yyyy").print(property_datetime))+", ";
                        break;
                    }
                    case 8: {
                        values += context.getString(R.string.text_available_now_preview)+", ";
                        break;
                    }
                }
            }
        }
        if ( !values.isEmpty() ) {
            return values.substring(0, values.length()-2);
        }
        return values;
    }

    /**
     * Keeps only the codes valid for the current type2, in list order and with duplicates kept.
     * position must be non-null here, unlike in the describe methods. Example: type2 1 with [2, 6,
     * 4] gives [2, 4].
     */
    public List<Integer> getFilteredPositions() {
        List<Integer> result = new ArrayList<>();
        for (Integer item : position) {
            if (type2 == 1) {
                // Comparing the Integer with int literals unboxes it, so values compare by number
                // rather than by reference.
                if (item == 1 || item == 2 || item == 3 || item == 4 || item == 5) {
                    result.add(item);
                }
            } else {
                if (item == 1 || item == 2 || item == 6 || item == 7 || item == 8) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * Produces the same text as describePosition, with if-else chains in place of the switches.
     */
    public String describePositionText(Context context) {

        if ( position == null || position.size() == 0 ) {
            return "";
        }
        String values = "";
        for (Integer item : position) {
            if (type2 == 1) {
                if (item == 1) {
                    values += context.getString(R.string.text_just_curious)+", ";
                } else if (item == 2) {
                    values += context.getString(R.string.text_already_on_market_preview)+", ";
                } else if (item == 3) {
                    values += context.getString(R.string.text_in_chain)+", ";
                } else if (item == 4) {
                    values += context.getString(R.string.text_chain_free)+", ";
                } else if (item == 5) {
                    values += context.getString(R.string.text_need_to_sell)+", ";
                }
            } else {
                if (item == 1) {
                    values += context.getString(R.string.text_just_curious)+", ";
                } else if (item == 2) {
                    values += context.getString(R.string.text_already_on_market_preview)+", ";
                } else if (item == 6) {
                    values += context.getString(R.string.text_vacant)+", ";
                } else if (item == 7) {
                    DateTime property_datetime = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").parseDateTime(letAvailable);

                    values += context.getString(R.string.text_let_available_formatted, DateTimeFormat.forPattern("dd.MM.yyyy").print(property_datetime))+", ";
                } else if (item == 8) {
                    values += context.getString(R.string.text_available_now_preview)+", ";
                }
            }
        }
        if ( !values.isEmpty() ) {
            return values.substring(0, values.length()-2);
        }
        return values;
    }

    public long getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(long propertyId) {
        this.propertyId = propertyId;
    }

    public long getValuationId() {
        return valuationId;
    }

    public void setValuationId(long valuationId) {
        this.valuationId = valuationId;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getValuationCount() {
        return valuationCount;
    }

    public void setValuationCount(int valuationCount) {
        this.valuationCount = valuationCount;
    }

    public int getType() { return type; }

    public void setType(int type) {
        this.type = type;
    }

    public int getType2() {
        return type2;
    }

    public void setType2(int type2) {
        this.type2 = type2;
    }

    public int getBuildingType() {
        return buildingType;
    }

    public void setBuildingType(int buildingType) {
        this.buildingType = buildingType;
    }

    public int getBuildingType2() {
        return buildingType2;
    }

    public void setBuildingType2(int buildingType2) {
        this.buildingType2 = buildingType2;
    }

    public List<Integer> getCondition() {
        return condition;
    }

    public void setCondition(List<Integer> condition) {
        this.condition = condition;
    }

    public int getPropertySize() {
        return propertySize;
    }

    public void setPropertySize(int propertySize) {
        this.propertySize = propertySize;
    }

    public int getSizeMetrics() {
        return sizeMetrics;
    }

    public void setSizeMetrics(int sizeMetrics) {
        this.sizeMetrics = sizeMetrics;
    }

    public List<Integer> getPosition() {
        return position;
    }

    public void setPosition(List<Integer> position) {
        this.position = position;
    }

    public String getLetAvailable() {
        return letAvailable;
    }

    public void setLetAvailable(String letAvailable) {
        this.letAvailable = letAvailable;
    }

    public List<Integer> getOutsideSpace() {
        return outsideSpace;
    }

    public void setOutsideSpace(List<Integer> outsideSpace) {
        this.outsideSpace = outsideSpace;
    }

    /**
     * Turns null into "" so callers can call String methods on the result. getNotesOrEmpty returns
     * the same value for every input.
     */
    public String getNotes() {
        if ( notes == null ) return "";
        return notes;
    }

    public String getNotesOrEmpty() {
        return notes == null || notes.isEmpty() ? "" : notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getDetailsReceived() {
        return detailsReceived;
    }

    public void setDetailsReceived(int detailsReceived) {
        this.detailsReceived = detailsReceived;
    }

    public String getCoverImage() {
        return coverImage == null || coverImage.isEmpty() ? "https://" : coverImage;
    }

    /**
     * Applies the same fallback as getCoverImage to the thumbnail URL.
     */
    public String getCoverImageThumb() {
        return coverImageThumb == null || coverImageThumb.isEmpty() ? "https://" : coverImageThumb;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public List<Valuation> getValuations() {
        return valuations;
    }

    public void setValuations(List<Valuation> valuations) {
        this.valuations = valuations;
    }

    public int getLeaseholdAccuracy() {
        return leaseholdAccuracy;
    }

    public void setLeaseholdAccuracy(int leaseholdAccuracy) {
        this.leaseholdAccuracy = leaseholdAccuracy;
    }

    public int getLeaseholdDuration() {
        return leaseholdDuration;
    }

    public void setLeaseholdDuration(int leaseholdDuration) {
        this.leaseholdDuration = leaseholdDuration;
    }

    public int getOwnership() {
        return ownership;
    }

    public void setOwnership(int ownership) {
        this.ownership = ownership;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public int getPropertySizeAccuracy() {
        return propertySizeAccuracy;
    }

    public void setPropertySizeAccuracy(int propertySizeAccuracy) {
        this.propertySizeAccuracy = propertySizeAccuracy;
    }

    public List<Integer> getOfferedToAgencies() {
        return offeredToAgencies;
    }

    public void setOfferedToAgencies(List<Integer> offeredToAgencies) {
        this.offeredToAgencies = offeredToAgencies;
    }

    public String getExtraText() {
        return extraText;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    /**
     * Ownership codes 2 and 3 both count, and they are the codes for which describeTypes can print
     * a lease length.
     */
    public boolean isLeasehold() {
        return ownership == 2 || ownership == 3;
    }

    public int getBathrooms() {
        return bathrooms;
    }

    public void setBathrooms(int bathrooms) {
        this.bathrooms = bathrooms;
    }

    public int getBedrooms() {
        return bedrooms;
    }

    public void setBedrooms(int bedrooms) {
        this.bedrooms = bedrooms;
    }

    public int getSeparateWc() {
        return separateWc;
    }

    public void setSeparateWc(int separateWc) {
        this.separateWc = separateWc;
    }

    /**
     * Returning 0 declares that the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them, so a new field needs a
     * write here and a read there at the same position. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(propertyId);
        dest.writeString(coverImage);
        dest.writeString(coverImageThumb);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeInt(valuationCount);
        dest.writeDouble(avgValuationPrice);
        dest.writeInt(type);
        dest.writeInt(type2);
        dest.writeInt(buildingType);
        dest.writeInt(buildingType2);
        dest.writeInt(bedrooms);
        dest.writeInt(bathrooms);
        dest.writeInt(separateWc);
        // Integer lists go through writeList and readList, while the Image and Valuation lists go
        // through writeTypedList and their CREATORs.
        dest.writeList(condition);
        dest.writeInt(propertySize);
        dest.writeInt(sizeMetrics);
        dest.writeList(position);
        dest.writeString(letAvailable);
        dest.writeList(outsideSpace);
        dest.writeString(notes);
        dest.writeTypedList(images);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(createdAt);
        dest.writeLong(valuationId);
        dest.writeInt(detailsReceived);
        dest.writeLong(estimatedValue);
        dest.writeLong(valueMin);
        dest.writeLong(valueMax);
        dest.writeTypedList(valuations);
        dest.writeString(postcode);
        dest.writeInt(leaseholdAccuracy);
        dest.writeInt(leaseholdDuration);
        dest.writeInt(ownership);
        dest.writeInt(finished);
        dest.writeInt(propertySizeAccuracy);
        // The last three entries, offeredToAgencies, extraText and extraImages, are also the last
        // three reads in the constructor.
        dest.writeList(offeredToAgencies);
        dest.writeString(extraText);
        dest.writeTypedList(extraImages);
    }
}
