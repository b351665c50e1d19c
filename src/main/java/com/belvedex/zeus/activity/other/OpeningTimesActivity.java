/*
 * Edits a week of opening times held in a LinkedHashMap from localized day name to an empty
 * string, a range string built by formatRange, or the localized closed text. The map comes in and
 * goes back out as a Gson JSON string under extraKey. Tapping a day button slides a four-wheel
 * time picker up and remembers that button in pendingButton. Marking the day closed or confirming
 * a range writes the button text and the map entry for the button's tag, then slides the sheet
 * down. The animating flag blocks sheet actions while either slide runs.
 */
package com.belvedex.zeus.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.WheelPicker;
import com.belvedex.zeus.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

public class OpeningTimesActivity extends AppCompatActivity {
    /**
     * Intent extra key used both for the incoming and the returned JSON map.
     */
    public static String extraKey = "OpeningTimes";

    Toolbar toolbar;
    Button doneButton;

    Button addMondayButton;
    Button addTuesdayButton;
    Button addWednesdayButton;
    Button addThursdayButton;
    Button addFridayButton;
    Button addSaturdayButton;
    Button addSundayButton;

    View timePickerView;
    WheelPicker fromHourPicker;
    WheelPicker fromMinutesPicker;
    WheelPicker toHourPicker;
    WheelPicker toMinutesPicker;

    //region =============== Texts ===============
    String monday;
    String tuesday;
    String wednesday;
    String thursday;
    String friday;
    String saturday;
    String sunday;
    //endregion

    //region =============== Colors ===============
    int violetLightColor;
    int violetColor;
    int textBlackTransparentColor;
    int yellowColor;
    //endregion

    private LinkedHashMap<String, String> openingTimes = new LinkedHashMap<>();
    /**
     * Display values of the four wheels, indexed by each picker's current position.
     */
    String[] hourWheel;
    String[] minutesWheel;

    /**
     * The day button whose times the open picker sheet is editing; set by add and read by closed
     * and doneTimePicking.
     */
    private Button pendingButton;

    //region =============== Animations ===============
    private Animation slideUpAnimation;
    private Animation slideDownAnimation;

    /**
     * True from the start to the end of either slide; add, cancel, closed and doneTimePicking
     * check it so taps during a slide are ignored.
     */
    private boolean animating;
    //endregion


    public static Intent newIntent(Context context, LinkedHashMap<String, String> openingTimes) {
        // A null map adds no extra, which makes restoreState start from seven empty days.
        Intent intent = new Intent(context, OpeningTimesActivity.class);
        if (openingTimes != null) {
            intent.putExtra(extraKey, new Gson().toJson(openingTimes));
        }

        return intent;
    }

    private Boolean hasTime(String time) {
        // A day counts as having a time only for a non-empty string that is not the closed text,
        // compared ignoring case; null, empty and closed all give false.
        return time != null && !time.isEmpty() && !time.equalsIgnoreCase(getString(R.string.text_closed));
    }

    private String formatRange(String fromHour, String fromMinutes, String toHour, String toMinutes) {
        // Joins the four wheel values as from-hour:from-minutes-to-hour:to-minutes, for example
        // 09, 00, 17, 30 give 09:00-17:30.
        return fromHour + ":" + fromMinutes + "-" + toHour + ":" + toMinutes;
    }

    private void disableDoneButton() {
        // Disabled through clickability plus a lighter text color, not through setEnabled.
        doneButton.setClickable(false);
        doneButton.setTextColor(violetLightColor);
    }

    private void enableDoneButton() {
        doneButton.setClickable(true);
        doneButton.setTextColor(violetColor);
    }

    private boolean hasAnyOpeningTime() {
        return (hasTime(openingTimes.get(monday)) || hasTime(openingTimes.get(tuesday)) || hasTime(openingTimes.get(wednesday)) ||
                hasTime(openingTimes.get(thursday)) || hasTime(openingTimes.get(friday)) || hasTime(openingTimes.get(saturday)) ||
                hasTime(openingTimes.get(sunday)));
    }

    /**
     * Both slides set animating on start and clear it on end. Only the slide down also resets the
     * wheels and hides the sheet when it ends, so the sheet stays laid out until the slide
     * finishes.
     */
    private void setupAnimations() {
        slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up_animation);
        slideUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down_animation);
        slideDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                resetPickers();
                timePickerView.setVisibility(View.GONE);
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void restoreState() {
        if (getIntent().hasExtra(extraKey)) {
            // The incoming map replaces the default one entirely, keeping the JSON's key order.
            openingTimes = new Gson().fromJson(getIntent().getStringExtra(extraKey), new TypeToken<LinkedHashMap<String, String>>() {
            }.getType());

            // Each day button shows its stored range in dark text, or keeps its layout text in
            // yellow when the day is empty, closed or missing from the map.
            addMondayButton.setText(hasTime(openingTimes.get(monday)) ? openingTimes.get(monday) : addMondayButton.getText());
            addMondayButton.setTextColor(hasTime(openingTimes.get(monday)) ? textBlackTransparentColor : yellowColor);

            addTuesdayButton.setText(hasTime(openingTimes.get(tuesday)) ? openingTimes.get(tuesday) : addTuesdayButton.getText());
            addTuesdayButton.setTextColor(hasTime(openingTimes.get(tuesday)) ? textBlackTransparentColor : yellowColor);

            addWednesdayButton.setText(hasTime(openingTimes.get(wednesday)) ? openingTimes.get(wednesday) : addWednesdayButton.getText());
            addWednesdayButton.setTextColor(hasTime(openingTimes.get(wednesday)) ? textBlackTransparentColor : yellowColor);

            addThursdayButton.setText(hasTime(openingTimes.get(thursday)) ? openingTimes.get(thursday) : addThursdayButton.getText());
            addThursdayButton.setTextColor(hasTime(openingTimes.get(thursday)) ? textBlackTransparentColor : yellowColor);

            addFridayButton.setText(hasTime(openingTimes.get(friday)) ? openingTimes.get(friday) : addFridayButton.getText());
            addFridayButton.setTextColor(hasTime(openingTimes.get(friday)) ? textBlackTransparentColor : yellowColor);

            addSaturdayButton.setText(hasTime(openingTimes.get(saturday)) ? openingTimes.get(saturday) : addSaturdayButton.getText());
            addSaturdayButton.setTextColor(hasTime(openingTimes.get(saturday)) ? textBlackTransparentColor : yellowColor);

            addSundayButton.setText(hasTime(openingTimes.get(sunday)) ? openingTimes.get(sunday) : addSundayButton.getText());
            addSundayButton.setTextColor(hasTime(openingTimes.get(sunday)) ? textBlackTransparentColor : yellowColor);

            // Done is enabled for any incoming map, even one with no real range.
            enableDoneButton();
        } else {
            // Without an incoming map, the seven day names are seeded with empty values in
            // Monday-to-Sunday order, which LinkedHashMap keeps in the returned JSON. The names
            // come from string resources, so the keys follow the device language.
            openingTimes.put(monday, "");
            openingTimes.put(tuesday, "");
            openingTimes.put(wednesday, "");
            openingTimes.put(thursday, "");
            openingTimes.put(friday, "");
            openingTimes.put(saturday, "");
            openingTimes.put(sunday, "");

            disableDoneButton();
        }
    }

    private void resetPickers() {
        // Wheel positions are indices into hourWheel and minutesWheel; this runs in onCreate and
        // after every slide down, so each opening of the sheet starts from the same positions.
        fromHourPicker.setSelectedItemPosition(9);
        fromMinutesPicker.setSelectedItemPosition(0);
        toHourPicker.setSelectedItemPosition(17);
        toMinutesPicker.setSelectedItemPosition(0);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        getSupportActionBar().setTitle("");
    }

    public void add(Button button) {
        if (!animating) {
            // The sheet is made visible before sliding up, since the slide down leaves it GONE.
            timePickerView.setVisibility(View.VISIBLE);
            timePickerView.startAnimation(slideUpAnimation);

            pendingButton = button;
        }
    }

    public void cancel() {
        if (!animating) {
            // Cancelling leaves both the button and the map unchanged.
            timePickerView.startAnimation(slideDownAnimation);
        }
    }

    public void closed() {
        if (!animating) {
            pendingButton.setText(R.string.button_add);
            pendingButton.setTextColor(yellowColor);

            // The key is the button tag as a string, so it updates an existing day only when the
            // tag equals that day's localized name.
            openingTimes.put("" + pendingButton.getTag(), getString(R.string.text_closed));

            timePickerView.startAnimation(slideDownAnimation);

            // Marking a day closed can leave no real range anywhere, so done is re-checked across
            // all seven days.
            if (hasAnyOpeningTime()) {
                enableDoneButton();
            } else {
                disableDoneButton();
            }
        }
    }

    public void done() {
        Intent returnIntent = new Intent();
        // Returns the whole map as JSON under extraKey, including empty and closed days.
        returnIntent.putExtra(extraKey, new Gson().toJson(openingTimes));
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    public void doneTimePicking() {
        if (!animating) {
            // Reads each wheel's current position into its display array to build the range text.
            pendingButton.setText(formatRange(hourWheel[fromHourPicker.getCurrentItemPosition()],
                    minutesWheel[fromMinutesPicker.getCurrentItemPosition()],
                    hourWheel[toHourPicker.getCurrentItemPosition()],
                    minutesWheel[toMinutesPicker.getCurrentItemPosition()]));
            pendingButton.setTextColor(textBlackTransparentColor);

            openingTimes.put("" + pendingButton.getTag(), pendingButton.getText().toString());

            timePickerView.startAnimation(slideDownAnimation);

            // Enabled unconditionally because this day now holds a range.
            enableDoneButton();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_opening_times);
        // Binding first fills the views, colors, wheel arrays and day names that the later steps
        // read. restoreState comes last because it uses the day-name keys and colors and sets the
        // done button.
        ButterKnife.bind(this);

        setupToolbar();
        resetPickers();
        setupAnimations();
        restoreState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes without setResult, so the caller gets RESULT_CANCELED and the edits are
            // dropped.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
