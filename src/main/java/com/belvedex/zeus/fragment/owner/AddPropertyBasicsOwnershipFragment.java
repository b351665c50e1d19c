/*
 * Lets an owner choose freehold, leasehold or share of freehold, stored as 1, 2 or 3 in the
 * ownership of the Property passed in the arguments. Each option's number comes from its view's
 * tag, so the layout tags and the cases in highlightChoice must agree. Continue stays disabled
 * until ownership is non-zero, and next() posts the Property on the event bus.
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

public class AddPropertyBasicsOwnershipFragment extends Fragment {

    TextView freeholdText;
    TextView leaseholdText;
    TextView shareOfFreeholdText;
    Button continueButton;

    private Property property;

    /**
     * Set from color resources by the view-binding class.
     */
    int textBlackColor, textLightGrayColor;

    /**
     * The key "Property" must match the one onCreate reads.
     */
    public static AddPropertyBasicsOwnershipFragment newInstance(Property property) {
        AddPropertyBasicsOwnershipFragment fragment = new AddPropertyBasicsOwnershipFragment();
        Bundle args = new Bundle();
        args.putParcelable("Property", property);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_owner_add_property_basics_ownership, container,
                false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after binding, so the views exist when the earlier choice is restored.
        updateContinueState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        property = getArguments().getParcelable("Property");
    }

    /**
     * The two styling methods differ only in text colour; both replace the top drawable with the
     * icon given.
     */
    private void styleUnselected(TextView textView, int iconRes) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, iconRes, 0, 0);
        textView.setTextColor(textLightGrayColor);
    }

    private void styleSelected(TextView textView, int iconRes) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, iconRes, 0, 0);
        textView.setTextColor(textBlackColor);
    }

    /**
     * 1 - Freehold, 2 - Leasehold, 3 - Share of freehold
     */
    private void highlightChoice(int choice) {
        TextView textView;
        int iconRes;
        // A value outside 1–3 returns without styling anything.
        switch (choice) {
            case 1:
                textView = freeholdText;
                iconRes = R.drawable.ic_freehold_selected;
                break;
            case 2:
                textView = leaseholdText;
                iconRes = R.drawable.ic_leasehold_selected;
                break;
            case 3:
                textView = shareOfFreeholdText;
                iconRes = R.drawable.ic_share_of_freehold_selected;
                break;
            default:
                return;
        }
        styleSelected(textView, iconRes);
    }

    /**
     * Puts every option back to its plain icon, so only one option ends up highlighted after a new
     * pick.
     */
    private void resetOwnershipIcons() {
        styleUnselected(freeholdText, R.drawable.ic_freehold);
        styleUnselected(leaseholdText, R.drawable.ic_leasehold);
        styleUnselected(shareOfFreeholdText, R.drawable.ic_share_of_freehold);
    }

    private void disableContinue() {
        continueButton.setBackgroundResource(R.drawable.bg_button_yellow_light);
        continueButton.setClickable(false);
    }

    private void enableContinue() {
        continueButton.setBackgroundResource(R.drawable.bg_button_yellow);
        continueButton.setClickable(true);
    }

    /**
     * Restores a choice made earlier; for example, ownership 2 highlights leasehold and enables
     * continue.
     */
    private void updateContinueState() {
        if (property.getOwnership() != 0) {
            highlightChoice(property.getOwnership());
            enableContinue();
        } else {
            disableContinue();
        }
    }

    public void ownershipType(TextView view) {
        resetOwnershipIcons();
        // The view's tag holds the ownership type
        int ownership = Integer.parseInt((String) view.getTag());
        highlightChoice(ownership);
        property.setOwnership(ownership);
        enableContinue();
    }

    public void next() {
        EventBus.getDefault().post(new AddPropertyContinueEvent(this, property));
    }
}
