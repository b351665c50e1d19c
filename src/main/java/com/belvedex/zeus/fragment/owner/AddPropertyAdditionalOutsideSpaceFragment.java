/*
 * Step of adding a property where the owner picks outside-space options. Each option is an integer
 * code from 1 to 7, and code 1 means none. Taps are tracked in selectedOptions and mirrored in
 * each option's icon and text colour, and the continue button is enabled only while at least one
 * code is selected. The Property from the arguments gets a copy of the codes only when next runs,
 * while skip passes it on unchanged. restoreSelection runs from onActivityCreated, after
 * ButterKnife has bound the views and colours, and rebuilds the screen from codes saved earlier in
 * the property.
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

public class AddPropertyAdditionalOutsideSpaceFragment extends Fragment {

    TextView noneText;
    TextView gardenText;
    TextView patioText;
    TextView balconyText;
    TextView winterGardenText;
    TextView communalGardenTerraceText;
    TextView terraceText;
    Button continueButton;

    /**
     * Colour ints that the view binding resolves from resources; the style helpers apply them.
     */
    int textBlackColor;
    int textLightGrayColor;

    private Property property;
    /**
     * Selected option codes in tap order; restoreSelection replaces the whole list.
     */
    private List<Integer> selectedOptions = new ArrayList<>();

    public AddPropertyAdditionalOutsideSpaceFragment() {
    }

    public static AddPropertyAdditionalOutsideSpaceFragment newInstance(Property property) {
        AddPropertyAdditionalOutsideSpaceFragment fragment = new AddPropertyAdditionalOutsideSpaceFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("Property", property);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_owner_add_property_additional_outside_space, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        restoreSelection();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        property = getArguments().getParcelable("Property");
    }

    /**
     * Stores a copy of the selection list into the property before posting.
     */
    public void next() {
        // Copying means later taps on this screen do not alter the list already stored in the
        // property.
        property.setOutsideSpace(new ArrayList<>(selectedOptions));

        // The event carries this fragment alongside the property.
        EventBus.getDefault().post(new AddPropertyContinueEvent(this,property));
    }

    /**
     * Leaves the property's outside space as it was, so any taps made since the last next are
     * dropped.
     */
    public void skip() {
        EventBus.getDefault().post(new AddPropertyContinueEvent(this,property));
    }

    private void setSelectedStyle(TextView textView, int iconId) {
        // Only the top drawable is set; the start, end and bottom drawables are cleared.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, iconId, 0, 0);
        textView.setTextColor(textBlackColor);
    }

    private void setUnselectedStyle(TextView textView, int iconId) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, iconId, 0, 0);
        textView.setTextColor(textLightGrayColor);
    }

    public void selectNone() {
        // None is exclusive: every other code is dropped and all icons are reset before none is
        // highlighted. Continue is enabled because one code is now selected.
        selectedOptions.clear();
        selectedOptions.add(1);

        resetOptionIcons();
        setSelectedStyle(noneText, R.drawable.ic_none_selected);

        enableContinue();
    }

    // Option code 1 ("none") excludes all others; each view's tag holds its option code
    public void selectOther(TextView textView) {
        setUnselectedStyle(noneText, R.drawable.ic_none);

        // Passing an Integer object calls remove(Object), which deletes the value 1; remove(1)
        // with an int would delete the element at index 1 instead.
        if (selectedOptions.contains(1))
            selectedOptions.remove(new Integer(1));

        // A tag that is missing or not a whole number makes this throw.
        Integer option_code = Integer.parseInt(textView.getTag().toString());
        // A tap on a selected option turns it off. Example: with [2], a tap on the tag-2 view
        // removes 2 and unstyles it, which leaves an empty list, so continue is disabled. A tap on
        // the tag-3 view would instead give [2, 3], and continue stays enabled.
        if (selectedOptions.contains(option_code)) {
            selectedOptions.remove(option_code);
            deselectOption(option_code);
        } else {
            selectedOptions.add(option_code);
            selectOption(option_code);
        }

        if (selectedOptions.size() > 0)
            enableContinue();
        else
            disableContinue();
    }

    private void deselectOption(int option_code) {
        // Codes outside 1 to 7 match no case and change nothing.
        switch(option_code) {
            case 1: setUnselectedStyle(noneText, R.drawable.ic_none); break;
            case 2: setUnselectedStyle(gardenText, R.drawable.ic_garden); break;
            case 3: setUnselectedStyle(patioText, R.drawable.ic_patio); break;
            case 4: setUnselectedStyle(balconyText, R.drawable.ic_balcony); break;
            case 5: setUnselectedStyle(winterGardenText, R.drawable.ic_winter_garden); break;
            case 6: setUnselectedStyle(communalGardenTerraceText, R.drawable.ic_communal_garden_terrace); break;
            case 7: setUnselectedStyle(terraceText, R.drawable.ic_terrace_space); break;
        }
    }

    private void selectOption(int option_code) {
        switch(option_code) {
            case 1: setSelectedStyle(noneText, R.drawable.ic_none_selected); break;
            case 2: setSelectedStyle(gardenText, R.drawable.ic_garden_selected); break;
            case 3: setSelectedStyle(patioText, R.drawable.ic_patio_selected); break;
            case 4: setSelectedStyle(balconyText, R.drawable.ic_balcony_selected); break;
            case 5: setSelectedStyle(winterGardenText, R.drawable.ic_winter_garden_selected); break;
            case 6: setSelectedStyle(communalGardenTerraceText, R.drawable.ic_communal_garden_terrace_selected); break;
            case 7: setSelectedStyle(terraceText, R.drawable.ic_terrace_space_selected); break;
        }
    }

    private void resetOptionIcons() {
        setUnselectedStyle(noneText, R.drawable.ic_none);
        setUnselectedStyle(gardenText, R.drawable.ic_garden);
        setUnselectedStyle(patioText, R.drawable.ic_patio);
        setUnselectedStyle(balconyText, R.drawable.ic_balcony);
        setUnselectedStyle(winterGardenText, R.drawable.ic_winter_garden);
        setUnselectedStyle(communalGardenTerraceText, R.drawable.ic_communal_garden_terrace);
        setUnselectedStyle(terraceText, R.drawable.ic_terrace_space);
    }

    private void disableContinue() {
        continueButton.setBackgroundResource(R.drawable.bg_button_yellow_light);
        // Besides greying the background, this stops the button from handling taps, so taps do not
        // reach next while nothing is selected.
        continueButton.setClickable(false);
    }

    private void enableContinue() {
        continueButton.setBackgroundResource(R.drawable.bg_button_yellow);
        continueButton.setClickable(true);
    }

    private void restoreSelection() {
        // Only codes saved earlier are highlighted; views for other codes keep whatever style the
        // layout gave them.
        if (property.getOutsideSpace() != null && property.getOutsideSpace().size() > 0) {
            // A copy, so later toggles leave the property's list alone until next.
            selectedOptions = new ArrayList<>(property.getOutsideSpace());
            for (Integer option : selectedOptions)
                selectOption(option);

            enableContinue();
        } else {
            selectedOptions = new ArrayList<>();
            disableContinue();
        }
    }
}
