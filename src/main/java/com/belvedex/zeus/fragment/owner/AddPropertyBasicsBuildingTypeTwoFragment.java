/*
 * Lets the owner pick one of four secondary building types for a Property taken from the fragment
 * arguments. onCreate unpacks the Property, and onCreateView inflates the layout and binds the
 * views and colours. onActivityCreated then restores any earlier choice, which needs both of those
 * steps done first. Each tap restyles all four options, stores the numeric code from the tapped
 * view's tag on the Property, and unlocks the continue button. next posts the Property together
 * with this fragment on the default EventBus.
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

import org.greenrobot.eventbus.EventBus;

public class AddPropertyBasicsBuildingTypeTwoFragment extends Fragment {

    /**
     * Read from the arguments in onCreate. buildingType writes each choice into it directly, so
     * next only has to post it.
     */
    private Property property;

    TextView semiDetachedText;

    TextView detachedText;

    TextView terraceText;

    TextView endOfTerraceText;

    Button continueButton;

    /**
     * Filled in by the view binding and read by the two style helpers.
     */
    int textBlackColor, textLightGrayColor;

    /**
     * The property travels in the arguments under the key "Property"; onCreate reads it back with
     * the same key, so both must change together.
     */
    public static AddPropertyBasicsBuildingTypeTwoFragment newInstance(Property property) {
        AddPropertyBasicsBuildingTypeTwoFragment fragment = new AddPropertyBasicsBuildingTypeTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("Property", property);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_owner_add_property_basics_building_type_two, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        restoreSelection();
    }

    private void styleUnselected(TextView textView, int iconId) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, iconId, 0, 0);
        textView.setTextColor(textLightGrayColor);
    }

    private void styleSelected(TextView textView, int iconId) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, iconId, 0, 0);
        textView.setTextColor(textBlackColor);
    }

    /*
        1 - semi-detached
        2 - detached
        3 - terrace
        4 - end of terrace
    */

    private void highlightBuildingType(int buildingType2) {
        // Codes outside 1 to 4, including 0 for nothing chosen, match no case and leave every
        // option as it is.
        switch (buildingType2) {
            case 1:
                styleSelected(semiDetachedText, R.drawable.ic_semi_detached_selected);
                break;
            case 2:
                styleSelected(detachedText, R.drawable.ic_detached_selected);
                break;
            case 3:
                styleSelected(terraceText, R.drawable.ic_terrace_selected);
                break;
            case 4:
                styleSelected(endOfTerraceText, R.drawable.ic_end_of_terrace_selected);
                break;
        }
    }

    private void resetTypeIcons() {
        styleUnselected(semiDetachedText, R.drawable.ic_semi_detached);
        styleUnselected(detachedText, R.drawable.ic_detached);
        styleUnselected(terraceText, R.drawable.ic_terrace);
        styleUnselected(endOfTerraceText, R.drawable.ic_end_of_terrace);
    }

    /**
     * setClickable(false) holds only because the click listener was attached earlier, during
     * binding; setOnClickListener makes a view clickable again.
     */
    private void disableContinueButton() {
        continueButton.setBackgroundResource(R.drawable.bg_button_yellow_light);
        continueButton.setClickable(false);
    }

    private void enableContinueButton() {
        continueButton.setBackgroundResource(R.drawable.bg_button_yellow);
        continueButton.setClickable(true);
    }

    private void restoreSelection() {
        // A code of 0 means no type has been chosen yet. Any other value is highlighted and
        // unlocks the button, even one outside 1 to 4.
        if (property.getBuildingType2() != 0) {
            highlightBuildingType(property.getBuildingType2());
            enableContinueButton();
        } else {
            disableContinueButton();
        }
    }

    public void buildingType(TextView textView) {
        // All four options go back to the plain icon and grey text first, so only the tapped
        // option ends up selected.
        resetTypeIcons();
        // The tag must be a numeric string. A tag of "3" selects terrace and stores 3, while a
        // missing or non-numeric tag makes parseInt throw NumberFormatException.
        int buildingType2 = Integer.parseInt((String) textView.getTag());
        highlightBuildingType(buildingType2);
        property.setBuildingType2(buildingType2);
        enableContinueButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on newInstance having set the arguments; otherwise getArguments returns null and
        // this line throws.
        property = getArguments().getParcelable("Property");
    }

    public void next() {
        // The event carries this fragment and the Property holding whatever code was stored last.
        EventBus.getDefault().post(new AddPropertyContinueEvent(this, property));
    }
}
