/*
 * Stand-in for WheelPicker (com.aigestudio.wheelpicker), not served by the registry. It hands on
 * to the platform's NumberPicker: the data items are its displayed values and the selected
 * position is its value. A layout may give the items with android:entries.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.Arrays;
import java.util.List;

public class WheelPicker extends NumberPicker {

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Items are chosen by turning the wheel, not typed.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.entries});
        CharSequence[] entries = array.getTextArray(0);
        array.recycle();
        if (entries != null) {
            setData(Arrays.asList(entries));
        }
    }

    /** Shows each item's toString(); an empty list leaves one blank row at position 0. */
    public void setData(List<?> data) {
        String[] labels = new String[Math.max(data.size(), 1)];
        Arrays.fill(labels, "");
        for (int i = 0; i < data.size(); i++) {
            labels[i] = String.valueOf(data.get(i));
        }
        // The old labels go first, so that a shorter list never stands against the old range.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
    }

    public int getCurrentItemPosition() {
        return getValue();
    }

    public void setSelectedItemPosition(int position) {
        // NumberPicker brings a position outside the range back in: it wraps round when the wheel
        // wraps, else clamps it to the nearest end.
        setValue(position);
    }
}
