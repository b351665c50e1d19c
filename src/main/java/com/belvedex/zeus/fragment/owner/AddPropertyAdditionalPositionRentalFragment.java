/*
 * Drives the rental step of adding a property, where the owner marks position options and may pick
 * a let-available date from a wheel listing the next two months of days. The Property passed in
 * through the arguments holds all state: its position list stores the chosen option numbers, and
 * the picked day is stored as a formatted string. Option 7 (a let-available date) and option 8
 * exclude each other, so adding either one removes the other. The date wheel slides up in place of
 * the skip and continue buttons and slides back down on done or cancel. An animating flag blocks
 * further taps while either slide runs. Next and skip post the same continue event, carrying this
 * fragment and the property.
 */
package com.belvedex.zeus.fragment.owner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.WheelPicker;
import com.belvedex.zeus.R;
import com.belvedex.zeus.model.event.AddPropertyContinueEvent;
import com.belvedex.zeus.model.other.Property;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.DurationFieldType;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class AddPropertyAdditionalPositionRentalFragment extends Fragment {
    /**
     * Package-private so the generated binding can assign them. Each view wired to selectOther
     * must carry a tag that parses as an integer option number.
     */
    TextView justCuriousText;
    TextView vacantText;
    TextView letAvailableText;
    TextView letAvailableDateText;
    TextView availableNowText;
    TextView alreadyOnTheMarketText;
    WheelPicker datePicker;
    View datePickerView;
    Button continueButton;
    Button skipButton;

    /**
     * Every toggle, done and clear edits its position list in place, so the continue event carries
     * whatever is selected at that moment.
     */
    private Property property;
    /**
     * Parallel lists: dates.get(i) is the day labelled dateLabels.get(i), so the wheel index
     * chosen from the labels picks the matching DateTime in formatSelectedDate.
     */
    private List<DateTime> dates;
    private List<String> dateLabels;
    /**
     * True from the start to the end of either slide. While it is set, done, cancel and
     * selectLetAvailable do nothing, so a second tap cannot start another slide midway.
     */
    private boolean animating;
    /**
     * Filled by the view binding from color resources. The selected style uses the black value and
     * the unselected style uses the light gray one.
     */
    int textBlackColor, textLightGrayColor;
    private Animation slideUpAnimation;
    private Animation slideDownAnimation;


    /**
     * Stores the property under the "Property" key that onCreate reads back, so the fragment must
     * be created here or given the same argument.
     */
    public static AddPropertyAdditionalPositionRentalFragment newInstance(Property property) {

        AddPropertyAdditionalPositionRentalFragment fragment = new AddPropertyAdditionalPositionRentalFragment();
        Bundle args = new Bundle();
        args.putParcelable("Property", property);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_owner_add_property_additional_position_rental, container, false);

        // Binding here fills the view fields and color ints before onActivityCreated styles them.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters. restoreState guarantees a non-null position list before any tap,
        // buildDateList fills dateLabels before resetDatePicker hands them to the wheel, and the
        // animations must be loaded before selectLetAvailable, done or cancel can start them.
        restoreState();
        buildDateList();
        resetDatePicker();
        initAnimations();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fragment created without these arguments fails here, because getArguments returns
        // null.
        this.property = getArguments().getParcelable("Property");
    }

    /**
     * Toggles the option named by the tapped view's integer tag and restyles it, then enables
     * continue only while at least one option remains. For example, tapping the view tagged 8
     * while [7] is selected leaves [8], blanks the date text, nulls the stored date and keeps
     * continue on.
     */
    public void selectOther(TextView target) {
        // Declared Integer so the remove call below uses remove(Object) and deletes the value; an
        // int would be taken as a list index.
        Integer position = Integer.parseInt(target.getTag().toString());
        if (property.getPosition().contains(position)) {
            property.getPosition().remove(position);
            applyUnselectedOption(position);
        } else {
            property.getPosition().add(position);
            applySelectedOption(position);

            // "Available now" excludes a let-available date
            if (position == 8) {
                clearLetAvailable();
            }
        }
        if (property.getPosition().size() > 0) {
            enableContinue();
        } else {
            disableContinue();
        }
    }

    /**
     * If a date is already chosen, a tap clears it. Otherwise the option is styled as selected and
     * the wheel slides up, hiding skip and continue until done or cancel.
     */
    public void selectLetAvailable() {
        if (property.getPosition().contains(7)) {
            clearLetAvailable();
        } else if (!animating) {
            applySelectedStyle(letAvailableText, R.drawable.ic_let_available_selected);
            showDatePicker();
            datePickerView.startAnimation(slideUpAnimation);
        }
    }

    /**
     * Confirms the wheel's current day. It records option 7 and the date string, slides the wheel
     * down, shows the chosen date under the option and drops option 8. Continue is enabled because
     * option 7 makes the list non-empty.
     */
    public void done() {
        if (!animating) {
            property.getPosition().add(7);
            property.setLetAvailable(formatSelectedDate());

            datePickerView.startAnimation(slideDownAnimation);
            applySelectedStyle(letAvailableText, R.drawable.ic_let_available_date_selected);
            letAvailableDateText.setText(property.formatLetAvailableDate());

            clearAvailableNow();
            enableContinue();
        }
    }

    /**
     * Closes the wheel without recording a date. The label and icon return to unselected only when
     * option 7 is absent, so a date chosen earlier keeps its styling.
     */
    public void cancel() {
        if (!animating) {
            datePickerView.startAnimation(slideDownAnimation);

            if (!property.getPosition().contains(7)) {
                letAvailableDateText.setText("");
                applyUnselectedStyle(letAvailableText, R.drawable.ic_let_available);
            }
        }
    }

    /**
     * Posts the property as it stands, since each tap has already updated its position list.
     */
    public void next() {
        EventBus.getDefault().post(new AddPropertyContinueEvent(this, property));
    }

    /**
     * Posts exactly the same event as next, and this method leaves the property unchanged.
     */
    public void skip() {
        EventBus.getDefault().post(new AddPropertyContinueEvent(this, property));
    }

    /**
     * With clickable off the button ignores taps, so next cannot fire while no option is selected.
     * The lighter background shows that state.
     */
    private void enableContinue() {
        continueButton.setBackgroundResource(R.drawable.bg_button_yellow);
        continueButton.setClickable(true);
    }

    private void disableContinue() {
        continueButton.setBackgroundResource(R.drawable.bg_button_yellow_light);
        continueButton.setClickable(false);
    }

    /**
     * Restores the unselected icon and gray text for a rental option number. Numbers other than 1,
     * 2, 6, 7 and 8 match no case and change nothing.
     */
    private void applyUnselectedOption(int position) {
        switch (position) {
            case 1:
                applyUnselectedStyle(justCuriousText, R.drawable.ic_just_curious);
                break;
            case 2:
                applyUnselectedStyle(alreadyOnTheMarketText, R.drawable.ic_already_on_market);
                break;
            case 6:
                applyUnselectedStyle(vacantText, R.drawable.ic_vacant);
                break;
            case 7:
                applyUnselectedStyle(letAvailableText, R.drawable.ic_let_available);
                break;
            case 8:
                applyUnselectedStyle(availableNowText, R.drawable.ic_available_now);
                break;
        }
    }

    /**
     * Option 7 gets the date-selected icon, the same one done shows after a date is picked.
     */
    private void applySelectedOption(int position) {
        switch (position) {
            case 1:
                applySelectedStyle(justCuriousText, R.drawable.ic_just_curious_selected);
                break;
            case 2:
                applySelectedStyle(alreadyOnTheMarketText, R.drawable.ic_already_on_market_selected);
                break;
            case 6:
                applySelectedStyle(vacantText, R.drawable.ic_vacant_selected);
                break;
            case 7:
                applySelectedStyle(letAvailableText, R.drawable.ic_let_available_date_selected);
                break;
            case 8:
                applySelectedStyle(availableNowText, R.drawable.ic_available_now_selected);
                break;
        }
    }

    /**
     * Puts the drawable in the top slot, above the text, with the start, end and bottom slots
     * cleared.
     */
    private void applyUnselectedStyle(TextView target, int drawableId) {
        target.setCompoundDrawablesRelativeWithIntrinsicBounds(0, drawableId, 0, 0);
        target.setTextColor(this.textLightGrayColor);
    }

    private void applySelectedStyle(TextView target, int drawableId) {
        target.setCompoundDrawablesRelativeWithIntrinsicBounds(0, drawableId, 0, 0);
        target.setTextColor(this.textBlackColor);
    }

    /**
     * Boxing 8 selects remove(Object); remove(8) would drop the element at index 8 instead.
     */
    private void clearAvailableNow() {
        property.getPosition().remove(new Integer(8));
        applyUnselectedOption(8);
    }

    /**
     * Undoes everything done records: removes option 7, blanks the date text, restores the
     * unselected look and nulls the stored date string.
     */
    private void clearLetAvailable() {
        property.getPosition().remove(new Integer(7));
        letAvailableDateText.setText("");
        applyUnselectedStyle(letAvailableText, R.drawable.ic_let_available);
        property.setLetAvailable(null);
    }

    /**
     * Runs when the slide-down ends, so the wheel stays visible for the whole animation and is
     * hidden only afterwards.
     */
    private void showButtons() {
        datePickerView.setVisibility(View.GONE);
        skipButton.setVisibility(View.VISIBLE);
        continueButton.setVisibility(View.VISIBLE);
    }

    /**
     * Made visible before the slide-up starts, so the animation has a visible view to move.
     */
    private void showDatePicker() {
        datePickerView.setVisibility(View.VISIBLE);
        skipButton.setVisibility(View.GONE);
        continueButton.setVisibility(View.GONE);
    }

    /**
     * Both listeners keep animating true for the whole slide. The slide-down listener also resets
     * the wheel to its first item and brings the buttons back once the slide has finished.
     */
    private void initAnimations() {
        slideUpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_animation);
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
            public void onAnimationRepeat(Animation animation) {}
        });

        slideDownAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_animation);
        slideDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                resetDatePicker();
                showButtons();
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    /**
     * Reloads the labels and moves the wheel to index 0, which is today, so each opening starts
     * from the first day whatever was chosen last time.
     */
    private void resetDatePicker() {
        datePicker.setData(dateLabels);
        datePicker.setSelectedItemPosition(0);
    }

    /**
     * Builds one entry per day, starting today at the current time of day. The size is the count
     * of whole days between now and the same moment two months later. For example, a span of 61
     * days gives indices 0 to 60, from today through the day before the end.
     */
    private void buildDateList() {
        DateTime start = new DateTime();
        DateTime end = new DateTime().plusMonths(2);
        int size = Days.daysBetween(start, end).getDays();

        dates = new ArrayList<>(size);
        dateLabels = new ArrayList<>(size);
        DateTimeFormatter formatter = DateTimeFormat.forPattern("EEE dd MMM yyyy");
        DateTime date;
        for (int i = 0; i < size; i++) {
            // Adds i days to start rather than to the previous entry, so every entry keeps start's
            // time of day.
            date = start.withFieldAdded(DurationFieldType.days(), i);
            dates.add(date);
            dateLabels.add(formatter.print(date));
        }
    }

    private String formatSelectedDate() {
        // The wheel index maps straight into dates because the labels were built in the same
        // order. The stored string carries the time of day at which the list was built, not
        // midnight.
        DateTime selectedDate = dates.get(datePicker.getCurrentItemPosition());
        return DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").print(selectedDate);
    }

    /**
     * Runs before any tap. A null or empty position list is replaced by a new empty list so
     * selectOther and done can add to it. Saved options are restyled as selected, and continue is
     * enabled.
     */
    private void restoreState() {
        if (property.getPosition() == null || property.getPosition().size() <= 0) {
            property.setPosition(new ArrayList<Integer>());
            disableContinue();
        } else {
            for (Integer option : property.getPosition()) {
                applySelectedOption(option);
            }
            enableContinue();
        }
        // Shows the formatted saved date only when a non-empty let-available string exists;
        // otherwise the label is blanked.
        letAvailableDateText.setText(property.getLetAvailable() != null && !property.getLetAvailable().isEmpty() ? property.formatLetAvailableDate() : "");
    }
}
