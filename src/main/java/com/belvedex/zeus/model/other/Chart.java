/*
 * Maps chart data values to pixel positions inside a drawing area and formats axis labels. Callers
 * set the data extremes (peak, baseline, ceiling), the pixel size and offsets, then call toPixelX
 * and toPixelY for each point. X spans from 95% of baseline to 105% of ceiling; Y spans from a
 * fixed origin of 0 up to a scaled maximum derived from peak. All eight fields travel through the
 * parcel in declaration order.
 */
package com.belvedex.zeus.model.other;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.belvedex.zeus.R;

import java.text.DecimalFormat;

public class Chart implements Parcelable {

    private float peak;
    private float trough;
    private long baseline;
    private long ceiling;
    private int offsetX;
    private int offsetY;
    private int pixelHeight;
    private int pixelWidth;

    public Chart() {
    }

    protected Chart(Parcel in) {
        this.peak = in.readFloat();
        this.trough = in.readFloat();
        this.baseline = in.readLong();
        this.ceiling = in.readLong();
        this.offsetX = in.readInt();
        this.offsetY = in.readInt();
        this.pixelHeight = in.readInt();
        this.pixelWidth = in.readInt();
    }

    public static final Creator<Chart> CREATOR = new Creator<Chart>() {
        @Override
        public Chart createFromParcel(Parcel in) {
            return new Chart(in);
        }

        @Override
        public Chart[] newArray(int size) {
            return new Chart[size];
        }
    };

    public float getPeak() {
        return peak;
    }

    /**
     * y grows downward from 0 at the top. A result of 0 is left as is, and any other y moves up by
     * offsetY. Example: peak 5, highValue false, so max 6; value 3 with pixelHeight 200 gives
     * percent 0.5 and y = 100 - offsetY.
     */
    public int toPixelY(float value, boolean highValue) {
        int y;
        // getScaledMax never returns less than 2 and the origin is 0, so this range is at least 2
        // and the division below cannot be by zero.
        float range = getScaledMax(highValue) - getOrigin();
        float offset = value - getOrigin();
        float percent = offset / range;
        // Subtracting the fraction from 1 flips the axis: the origin maps to pixelHeight at the
        // bottom and the scaled maximum to 0 at the top.
        y = (int) (pixelHeight * (1f - percent));
        if (y != 0) y -= offsetY;
        return y;
    }

    /**
     * Adds headroom above peak: doubling it when highValue is set, otherwise adding 20%, then
     * rounding up. Example: peak 5 gives 10 with highValue and 6 without; peak 0.5 gives 0.6,
     * which is not above 1, so the result is 2. Any peak whose scaled value is 1 or less,
     * including negatives, gives 2.
     */
    public int getScaledMax(boolean highValue) {
        int max;
        float peak = highValue ? this.peak * 2f : this.peak + this.peak * 0.2f;
        if (peak > 1) max = (int) Math.ceil(peak);
        else max = 2;

        return max;
    }

    public String formatPercent(Context ctx, float percent) {
        String format = "#.#";
        // Chooses decimals by the length of the float's string form. Example: 2.5 prints as "2.5",
        // three characters, so one decimal; 12.5 prints as "12.5", four characters, so up to two
        // decimals. Because the whole number part also counts, 12.0 also gets the two-decimal
        // pattern.
        if (String.valueOf(percent).length() > 3) format = "#.##";
        DecimalFormat df = new DecimalFormat(format);
        return df.format(percent) + ctx.getString(R.string.text_percent);
    }

    public String formatPercent(Context ctx, int percent) {
        return percent + ctx.getString(R.string.text_percent);
    }

    public String formatPounds(Context ctx, long pounds) {
        // The pattern groups thousands and always shows two decimals, so 1234567 becomes
        // 1,234,567.00 after the pound sign.
        DecimalFormat df = new DecimalFormat("#,###.00");
        return ctx.getString(R.string.text_pound) + df.format(pounds);
    }

    public void setPeak(float peak) {
        this.peak = peak;
    }

    public void setPixelHeight(int pixelHeight) {
        this.pixelHeight = pixelHeight;
    }

    public void setTrough(float trough) {
        this.trough = trough;
    }

    public void setPixelWidth(int pixelWidth) {
        this.pixelWidth = pixelWidth;
    }

    /**
     * Spreads values across 95% of baseline to 105% of ceiling. Example: baseline 100, ceiling 200
     * gives 95..210, and value 95 gives x 0, which is left unshifted. Any other x moves left by
     * offsetX.
     */
    public int toPixelX(long value) {
        int x;
        // Both limits are rounded up to whole numbers, so the range is a long difference turned
        // into a float.
        float range = getMaxLimit() - getMinLimit();
        float offset = value - getMinLimit();
        float percent = offset / range;
        x = (int) (pixelWidth * percent);
        if (x != 0) x -= offsetX;
        return x;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setCeiling(long ceiling) {
        this.ceiling = ceiling;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getCeiling() {
        return ceiling;
    }

    public void setBaseline(long baseline) {
        this.baseline = baseline;
    }

    public long getMaxLimit() {
        // Adds 5% headroom above ceiling and rounds up; ceiling 200 gives 210, and ceiling 101
        // gives 106.05, rounded up to 107.
        return (long) Math.ceil(ceiling * 1.05);
    }

    public float getTrough() {
        return trough;
    }

    public int getOrigin() {
        // The Y axis always starts at 0, whatever trough holds.
        return 0;
    }

    public long getBaseline() {
        return baseline;
    }

    public long getMinLimit() {
        // Leaves 5% room below baseline, rounding up; baseline 100 gives 95, and baseline 101
        // gives 95.95, rounded up to 96.
        return (long) Math.ceil(baseline * 0.95);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.peak);
        dest.writeFloat(this.trough);
        dest.writeLong(this.baseline);
        dest.writeLong(this.ceiling);
        dest.writeInt(this.offsetX);
        dest.writeInt(this.offsetY);
        dest.writeInt(this.pixelHeight);
        dest.writeInt(this.pixelWidth);
    }
}
