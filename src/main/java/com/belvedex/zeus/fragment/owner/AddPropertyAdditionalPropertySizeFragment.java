/*
 * Drives the "property size" step of adding a property. It keeps the accuracy choice on the shared
 * Property object, where 0 means nothing is chosen yet, 1 "don't know", 2 "know exactly" and 3
 * "know approximately". It restyles the three choice labels and the continue button from that
 * state. Picking exactly or approximately hides the buttons and posts ShowPropertySizeEvent; the
 * entered size returns through SavePropertySizeEvent. Continue or skip then posts
 * AddPropertyContinueEvent with the same Property. Events arrive only between onResume and
 * onPause, while the fragment is registered on the default EventBus.
 */
package com.belvedex.zeus.fragment.owner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvedex.zeus.R;
import com.belvedex.zeus.model.event.AddPropertyContinueEvent;
import com.belvedex.zeus.model.event.SavePropertySizeEvent;
import com.belvedex.zeus.model.event.ShowPropertySizeEvent;
import com.belvedex.zeus.model.other.Property;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddPropertyAdditionalPropertySizeFragment extends Fragment {
    private Property property;

    @BindView(R.id.text_dont_know)
    TextView dontKnowText;

    @BindView(R.id.text_know_exactly)
    TextView knowExactlyText;

    @BindView(R.id.text_know_approximately)
    TextView knowApproximatelyText;

    @BindView(R.id.button_skip)
    Button skipButton;

    @BindView(R.id.button_continue)
    Button continueButton;

    @BindColor(R.color.colorYellow)
    int yellowColor;

    @BindColor(R.color.colorTextGrayInactive)
    int textGrayInactiveColor;

    @BindString(R.string.text_sq_ft)
    String sqFt;

    @BindString(R.string.text_sq_m)
    String sqM;

    public AddPropertyAdditionalPropertySizeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this instead of the constructor, because onCreate reads the Property back under the same
     * "Property" key and has no fallback when the arguments are missing.
     */
    public static AddPropertyAdditionalPropertySizeFragment newInstance(Property property) {
        AddPropertyAdditionalPropertySizeFragment fragment = new AddPropertyAdditionalPropertySizeFragment();
        Bundle args = new Bundle();
        args.putParcelable("Property", property);
        fragment.setArguments(args);
        return fragment;
    }

    private void styleUnselectedChoice(TextView choiceText) {
        choiceText.setTextColor(textGrayInactiveColor);
        choiceText.setBackgroundResource(R.drawable.bg_button_white);
    }

    /**
     * Once a real size is stored for exactly or approximately, the label shows the size in place
     * of its caption. For example, accuracy 3 with a nonzero size shows describeSize's text. For
     * "don't know" (1) or size 0, the caption stays.
     */
    private void styleSelectedChoice(TextView choiceText) {
        choiceText.setTextColor(yellowColor);
        choiceText.setBackgroundResource(R.drawable.bg_plus_minus);

        if (property.getPropertySize() != 0 &&  property.getPropertySizeAccuracy() != 1) {
            choiceText.setText(property.describeSize(getContext()));
        }
    }

    /**
     * Captions are restored as well as colours, because styleSelectedChoice may have replaced the
     * exact or approximate caption with the size text.
     */
    private void resetChoices() {
        styleUnselectedChoice(dontKnowText);
        styleUnselectedChoice(knowExactlyText);
        styleUnselectedChoice(knowApproximatelyText);

        knowExactlyText.setText(R.string.text_know_exactly);
        knowApproximatelyText.setText(R.string.text_know_approximately);
    }

    private void disableContinueButton() {
        continueButton.setBackgroundResource(R.drawable.bg_button_yellow_light);
        continueButton.setClickable(false);
    }

    private void enableContinueButton() {
        continueButton.setBackgroundResource(R.drawable.bg_button_yellow);
        continueButton.setClickable(true);
    }

    /**
     * Selects the label that matches the stored accuracy. Accuracy 0 leaves continue disabled. An
     * accuracy outside 1–3 enables continue but selects no label.
     */
    private void refreshChoiceState() {
        if (property.getPropertySizeAccuracy() != 0) {
            enableContinueButton();

            TextView choice;
            switch (property.getPropertySizeAccuracy()) {
                case 1:
                    choice = dontKnowText;
                    break;

                case 2:
                    choice = knowExactlyText;
                    break;

                case 3:
                    choice = knowApproximatelyText;
                    break;

                default:
                    return;
            }

            styleSelectedChoice(choice);
        } else {
            disableContinueButton();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_owner_add_property_additional_property_size, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs after onCreate has set the property and onCreateView has bound the views, so both are
     * present here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshChoiceState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        property = getArguments().getParcelable("Property");
    }

    @OnClick(R.id.text_dont_know)
    public void firstChoice() {
        property.setPropertySizeAccuracy(1);
        resetChoices();
        styleSelectedChoice(dontKnowText);
        enableContinueButton();
    }

    /**
     * For "don't know", any earlier size is cleared and the metric is reset to 1 before the
     * property is handed on.
     */
    @OnClick(R.id.button_continue)
    public void next() {
        if (property.getPropertySizeAccuracy() == 1) {
            property.setSizeMetrics(1);
            property.setPropertySize(0);
        }

        EventBus.getDefault().post(new AddPropertyContinueEvent(this, property));
    }

    @Subscribe
    public void onEvent(SavePropertySizeEvent event) {
        // A size of 0 means nothing was entered; if the property has no size either, it falls back
        // to "don't know". Either way the choices are restyled from the accuracy now stored.
        if (event.getPropertySize() == 0) {
            // A size already stored keeps its accuracy, so the restyle below shows that earlier
            // size under the newly chosen label.
            if (property.getPropertySize() == 0) {
                property.setPropertySizeAccuracy(1);
            }
            resetChoices();
            refreshChoiceState();
        } else {
            resetChoices();
            enableContinueButton();

            // The size and metric are stored before styling, so styleSelectedChoice can write the
            // new size text into the label.
            property.setPropertySize(event.getPropertySize());
            property.setSizeMetrics(event.getSizeMetrics());
            styleSelectedChoice(property.getPropertySizeAccuracy() == 3 ? knowApproximatelyText : knowExactlyText);
        }

        // Restores the buttons that secondChoice and thirdChoice hid while the size was being
        // entered.
        skipButton.setVisibility(View.VISIBLE);
        continueButton.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.text_know_exactly)
    public void secondChoice() {
        skipButton.setVisibility(View.GONE);
        continueButton.setVisibility(View.GONE);

        property.setPropertySizeAccuracy(2);
        EventBus.getDefault().post(new ShowPropertySizeEvent());
    }

    /**
     * Posts the property as it stands, without the clearing that next() does for "don't know".
     */
    @OnClick(R.id.button_skip)
    public void skip() {
        EventBus.getDefault().post(new AddPropertyContinueEvent(this, property));
    }

    @OnClick(R.id.text_know_approximately)
    public void thirdChoice() {
        skipButton.setVisibility(View.GONE);
        continueButton.setVisibility(View.GONE);

        property.setPropertySizeAccuracy(3);
        EventBus.getDefault().post(new ShowPropertySizeEvent());
    }
}
