/*
 * Lets the owner mark any number of the seven condition labels for a Property taken from the
 * fragment arguments. The chosen codes are gathered in a private list. That list is seeded from
 * the Property's own list when the view is ready, toggled by each tap, and written back to the
 * Property only in next, just before it is posted on the default EventBus. The continue button is
 * unlocked exactly while the list holds at least one code.
 */
package com.belvedex.zeus.fragment.owner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.model.event.AddPropertyContinueEvent;
import com.belvedex.zeus.model.other.Property;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddPropertyBasicsConditionFragment extends Fragment {

    private Property property;

    /**
     * select never adds a code the list already holds, and restoreSelection replaces this initial
     * list.
     */
    private List<Integer> selectedConditions = new ArrayList<>();

    TextView newBuildText;

    TextView newlyRefurbishedText;

    TextView unmodernisedText;

    TextView veryGoodText;

    TextView goodText;

    TextView tiredText;

    TextView rundownText;

    Button continueButton;

    /**
     * Set by the view binding: white text on a violet background marks a selected label, and grey
     * text on white marks an unselected one.
     */
    int whiteColor, textGrayInactiveColor;

    public static AddPropertyBasicsConditionFragment newInstance(Property property) {
        AddPropertyBasicsConditionFragment fragment = new AddPropertyBasicsConditionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("Property", property);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_owner_add_property_basics_condition, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        restoreSelection();
    }

    private void styleUnselected(TextView textView) {
        textView.setTextColor(textGrayInactiveColor);
        textView.setBackgroundResource(R.drawable.bg_button_white);
    }

    private void styleSelected(TextView textView) {
        textView.setTextColor(whiteColor);
        textView.setBackgroundResource(R.drawable.bg_button_violet);
    }

    /*
        1 - new build
        2 - newly refurbished
        3 - unmodernised
        4 - good
        5 - tired
        6 - very good
        7 - rundown
    */

    private void resetConditionStyles() {
        styleUnselected(newBuildText);
        styleUnselected(newlyRefurbishedText);
        styleUnselected(unmodernisedText);
        styleUnselected(veryGoodText);
        styleUnselected(goodText);
        styleUnselected(tiredText);
        styleUnselected(rundownText);
    }

    private void disableContinueButton() {
        continueButton.setBackgroundResource(R.drawable.bg_button_yellow_light);
        continueButton.setClickable(false);
    }

    private void enableContinueButton() {
        continueButton.setBackgroundResource(R.drawable.bg_button_yellow);
        continueButton.setClickable(true);
    }

    private void restoreSelection() {
        if (property.getCondition() != null && !property.getCondition().isEmpty()) {
            // A copy, so taps change only the fragment's list until next hands it to the Property.
            selectedConditions = new ArrayList<>(property.getCondition());
            for (int condition : property.getCondition()) {
                // The switch order differs from the field order: code 4 is good and 6 is very
                // good. A code outside 1 to 7 stays in the list but styles no label.
                switch (condition) {
                    case 1:
                        styleSelected(newBuildText);
                        break;
                    case 2:
                        styleSelected(newlyRefurbishedText);
                        break;
                    case 3:
                        styleSelected(unmodernisedText);
                        break;
                    case 4:
                        styleSelected(goodText);
                        break;
                    case 5:
                        styleSelected(tiredText);
                        break;
                    case 6:
                        styleSelected(veryGoodText);
                        break;
                    case 7:
                        styleSelected(rundownText);
                        break;
                }
            }
            enableContinueButton();
        } else {
            // With nothing stored, every label is styled unselected and the button stays locked
            // until the first tap.
            selectedConditions = new ArrayList<>();
            resetConditionStyles();
            disableContinueButton();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        property = getArguments().getParcelable("Property");
    }

    public void next() {
        // The Property receives the selection only here, so toggles made without pressing continue
        // are not written to it.
        property.setCondition(selectedConditions);
        EventBus.getDefault().post(new AddPropertyContinueEvent(this, property));
    }

    public void select(TextView textView) {
        // Boxing to Integer makes remove below drop the value, not an index. With the list [5, 2],
        // tapping the label tagged "2" leaves [5], whereas remove(int 2) would throw
        // IndexOutOfBoundsException.
        Integer condition = Integer.parseInt((String) textView.getTag());
        if (selectedConditions.contains(condition)) {
            selectedConditions.remove(condition);
            styleUnselected(textView);
        } else {
            selectedConditions.add(condition);
            styleSelected(textView);
        }
        // Checked after every toggle, so removing the last code locks the button again.
        if (selectedConditions.isEmpty()) {
            disableContinueButton();
        } else {
            enableContinueButton();
        }
    }
}
