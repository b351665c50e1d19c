/*
 * Drives the sale step of adding a property, where the owner toggles any of five position options
 * numbered 1 to 5 by each view's integer tag. Taps edit a working list rather than the property,
 * and each one restyles the tapped option. Continue stays enabled while at least one option is
 * selected. The view fields and both text colors are filled by the generated binding during
 * onCreateView.
 */
package com.belvedex.zeus.fragment.owner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.model.event.AddPropertyContinueEvent;
import com.belvedex.zeus.model.other.Property;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddPropertyAdditionalPositionSaleFragment extends Fragment {
    /**
     * Package-private so the generated binding can assign them. Each view wired to selectOther
     * must carry a tag that parses as an integer.
     */
    TextView justCuriousText;
    TextView inChainText;
    TextView chainFreeText;
    TextView needToSellText;
    TextView alreadyOnTheMarketText;
    Button continueButton;

    private Property property;
    /**
     * A separate list from the property's: restoreState fills it with a copy of the saved
     * positions, and next hands a copy of it to the property.
     */
    private List<Integer> selectedOptions = new ArrayList<>();
    /**
     * Resolved by the binding. Selected options use the black value and unselected ones the light
     * gray value.
     */
    int textBlackColor, textLightGrayColor;

    /**
     * Stores the property under the "Property" key that onCreate reads back.
     */
    public static AddPropertyAdditionalPositionSaleFragment newInstance(Property property) {

        AddPropertyAdditionalPositionSaleFragment fragment = new AddPropertyAdditionalPositionSaleFragment();
        Bundle args = new Bundle();
        args.putParcelable("Property", property);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_owner_add_property_additional_position_sale, container, false);

        // Binding fills the fields and colors that restoreState needs in onActivityCreated.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run before any tap, so the option views show the saved positions and continue's
        // state matches them.
        restoreState();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing arguments bundle fails here, so the fragment must come from newInstance.
        this.property = getArguments().getParcelable("Property");
    }

    /**
     * Toggles the tapped option in the working list and restyles it. For example, tapping the view
     * tagged 3 while [1, 3] is selected leaves [1], restyles the in-chain view as unselected and
     * keeps continue enabled.
     */
    public void selectOther(TextView target) {
        // Integer, not int, so remove takes the remove(Object) overload and deletes the value
        // rather than an index.
        Integer position = Integer.parseInt(target.getTag().toString());
        if (selectedOptions.contains(position)) {
            selectedOptions.remove(position);
            applyUnselectedOption(position);
        } else {
            selectedOptions.add(position);
            applySelectedOption(position);
        }
        // Continue follows the list size, so clearing the last option disables it.
        if (selectedOptions.size() > 0) {
            enableContinue();
        } else {
            disableContinue();
        }
    }

    public void next() {
        // A copy, so toggles after going back to this step reach the property only on continue.
        property.setPosition(new ArrayList<>(selectedOptions));

        EventBus.getDefault().post(new AddPropertyContinueEvent(this, property));
    }

    /**
     * Posts without copying selectedOptions, so the property keeps its earlier positions.
     */
    public void skip() {
        EventBus.getDefault().post(new AddPropertyContinueEvent(this, property));
    }

    /**
     * With clickable off the button ignores taps, so next cannot post while no option is selected.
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
     * Numbers outside 1 to 5 match no case and leave every view unchanged.
     */
    private void applyUnselectedOption(int position) {
        switch (position) {
            case 1:
                applyUnselectedStyle(justCuriousText, R.drawable.ic_just_curious);
                break;
            case 2:
                applyUnselectedStyle(alreadyOnTheMarketText, R.drawable.ic_already_on_market);
                break;
            case 3:
                applyUnselectedStyle(inChainText, R.drawable.ic_in_chain);
                break;
            case 4:
                applyUnselectedStyle(chainFreeText, R.drawable.ic_chain_free);
                break;
            case 5:
                applyUnselectedStyle(needToSellText, R.drawable.ic_need_to_sell);
                break;
        }
    }

    /**
     * Used both for taps and for restoreState's replay of saved options.
     */
    private void applySelectedOption(int position) {
        switch (position) {
            case 1:
                applySelectedStyle(justCuriousText, R.drawable.ic_just_curious_selected);
                break;
            case 2:
                applySelectedStyle(alreadyOnTheMarketText, R.drawable.ic_already_on_market_selected);
                break;
            case 3:
                applySelectedStyle(inChainText, R.drawable.ic_in_chain_selected);
                break;
            case 4:
                applySelectedStyle(chainFreeText, R.drawable.ic_chain_free_selected);
                break;
            case 5:
                applySelectedStyle(needToSellText, R.drawable.ic_need_to_sell_selected);
                break;
        }
    }

    /**
     * Sets the icon in the top slot above the text and clears the other slots.
     */
    private void applyUnselectedStyle(TextView target, int drawableId) {
        target.setCompoundDrawablesRelativeWithIntrinsicBounds(0, drawableId, 0, 0);
        target.setTextColor(this.textLightGrayColor);
    }

    private void applySelectedStyle(TextView target, int drawableId) {
        target.setCompoundDrawablesRelativeWithIntrinsicBounds(0, drawableId, 0, 0);
        target.setTextColor(this.textBlackColor);
    }

    private void restoreState() {
        // A null or empty list gives selectedOptions a fresh empty list and disables continue.
        if (property.getPosition() != null && property.getPosition().size() > 0) {
            selectedOptions = new ArrayList<>(property.getPosition());
            for (Integer option : selectedOptions) {
                applySelectedOption(option);
            }
            enableContinue();
        } else {
            selectedOptions = new ArrayList<>();
            disableContinue();
        }
    }
}
