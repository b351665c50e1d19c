/*
 * Lets the user step a Property's bedroom, bathroom and separate WC counts up and down, then
 * passes the edited Property on. onCreate reads the Property from the arguments, and onCreateView
 * fills the view fields and click listeners through ButterKnife.bind. Each plus or minus method
 * changes the Property and writes the new count into its TextView. A TextWatcher on that TextView
 * then greys out and disables any button that sits at a limit. onActivityCreated attaches the
 * watchers before writing the first counts.
 */
package com.belvedex.zeus.fragment.owner;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.model.event.AddPropertyContinueEvent;
import com.belvedex.zeus.model.other.Property;

import org.greenrobot.eventbus.EventBus;

public class AddPropertyBasicsRoomsFragment extends Fragment
{

    TextView bedroomsCountText;
    TextView bathroomsCountText;
    TextView separateWcsCountText;

    /**
     * Each plus or minus control is an ImageView showing a violet or gray icon paired with a
     * Button that takes the tap; the four helpers below always change both together.
     */
    ImageView minusBedroomsImage;
    ImageView minusBathroomsImage;
    ImageView minusSeparateWcsImage;

    Button minusBedroomsButton;
    Button minusBathroomsButton;
    Button minusSeparateWcsButton;

    ImageView plusBedroomsImage;
    ImageView plusBathroomsImage;
    ImageView plusSeparateWcsImage;

    Button plusBedroomsButton;
    Button plusBathroomsButton;
    Button plusSeparateWcsButton;

    Button continueButton;

    /**
     * Read from the arguments in onCreate and changed in place by the plus and minus methods;
     * next() posts this same instance.
     */
    private Property property;


    /**
     * Stores the Property under the key "Property", which onCreate reads back, so the fragment is
     * expected to be built through this method.
     */
    public static AddPropertyBasicsRoomsFragment newInstance(Property property)
    {
        AddPropertyBasicsRoomsFragment fragment = new AddPropertyBasicsRoomsFragment();

        Bundle args = new Bundle();
        args.putParcelable("Property",property);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_owner_add_property_basics_rooms,container,false);

        ButterKnife.bind(this,rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The watchers go on first so that the setText calls in updateCountTexts fire them and set
        // the starting button states; in the other order the buttons would keep their layout state
        // until the first tap.
        addCountWatchers();
        updateCountTexts();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        property = getArguments().getParcelable("Property");
    }



    /**
     * Appending "" turns each int into a String, because setText(int) would treat the number as a
     * string resource id.
     */
    private void updateCountTexts()
    {
        bedroomsCountText.setText(property.getBedrooms() + "");
        bathroomsCountText.setText(property.getBathrooms() + "");
        separateWcsCountText.setText(property.getSeparateWc() + "");
    }


    // Enables or disables the plus/minus buttons whenever a count reaches its bounds
    private void addCountWatchers()
    {
        bedroomsCountText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s)
            {
                // The studio text and empty text cannot be parsed, so they are skipped; this check
                // also ends the second watcher call caused by the studio setText below.
                if(!bedroomsCountText.getText().toString().equalsIgnoreCase(getString(R.string.text_studio)) &&
                    !bedroomsCountText.getText().toString().isEmpty())
                {
                    int bedrooms  = Integer.parseInt(bedroomsCountText.getText().toString());

                    // zero bedrooms is shown as a studio
                    if(bedrooms == 0)
                    {
                        // Example: minus at 1 sets the property to 0 and the text to "0", this
                        // branch greys the minus button and swaps the text to the studio string,
                        // and the watcher call fired by that swap stops at the check above while
                        // the property stays 0.
                        disableMinusButton(minusBedroomsImage,minusBedroomsButton);
                        bedroomsCountText.setText(R.string.text_studio);
                    }
                    else enableMinusButton(minusBedroomsImage,minusBedroomsButton);

                    // Bedrooms run from 0 to 10; the plus and minus methods don't check bounds
                    // themselves, so the limits hold only through the buttons' clickable flags.
                    if(bedrooms == 10) disablePlusButton(plusBedroomsImage,plusBedroomsButton);
                    else enablePlusButton(plusBedroomsImage,plusBedroomsButton);
                }
            }
        });

        // Bathrooms and separate WCs both run from 0 to 4 with the same logic, minus the studio
        // substitution.
        bathroomsCountText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s)
            {
                int bathrooms = Integer.parseInt(bathroomsCountText.getText().toString());

                if(bathrooms == 0) disableMinusButton(minusBathroomsImage,minusBathroomsButton);
                else enableMinusButton(minusBathroomsImage,minusBathroomsButton);

                if(bathrooms == 4) disablePlusButton(plusBathroomsImage,plusBathroomsButton);
                else enablePlusButton(plusBathroomsImage,plusBathroomsButton);
            }
        });

        separateWcsCountText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s)
            {
                int separateWcs = Integer.parseInt(separateWcsCountText.getText().toString());

                if(separateWcs == 0) disableMinusButton(minusSeparateWcsImage,minusSeparateWcsButton);
                else enableMinusButton(minusSeparateWcsImage,minusSeparateWcsButton);

                if(separateWcs == 4) disablePlusButton(plusSeparateWcsImage,plusSeparateWcsButton);
                else enablePlusButton(plusSeparateWcsImage,plusSeparateWcsButton);
            }
        });
    }

    /**
     * Clearing the Button's clickable flag is what actually blocks taps at a limit; the icon swap
     * only shows it.
     */
    private void enableMinusButton(ImageView iV, Button b)
    {
        iV.setImageResource(R.drawable.ic_minus_violet);
        b.setClickable(true);
    }

    private void disableMinusButton(ImageView iV,Button b)
    {
        iV.setImageResource(R.drawable.ic_minus_gray);
        b.setClickable(false);
    }

    private void enablePlusButton(ImageView iV,Button b)
    {
        iV.setImageResource(R.drawable.ic_plus_violet);
        b.setClickable(true);
    }

    private void disablePlusButton(ImageView iV,Button b)
    {
        iV.setImageResource(R.drawable.ic_plus_gray);
        b.setClickable(false);
    }


    /**
     * Each plus or minus method moves one count by one and rewrites its TextView; that rewrite
     * fires the view's watcher, which updates the button states for the new value.
     */
    public void plusBedrooms()
    {
        property.setBedrooms(property.getBedrooms() + 1);
        bedroomsCountText.setText(property.getBedrooms() + "");
    }

    public void plusBathrooms()
    {
        property.setBathrooms(property.getBathrooms() + 1);
        bathroomsCountText.setText(property.getBathrooms() + "");
    }

    public void plusSeparateWcs()
    {
        property.setSeparateWc(property.getSeparateWc() + 1);
        separateWcsCountText.setText(property.getSeparateWc() + "");
    }

    public void minusBedrooms()
    {
        property.setBedrooms(property.getBedrooms() - 1);
        bedroomsCountText.setText(property.getBedrooms() + "");
    }

    public void minusBathrooms()
    {
        property.setBathrooms(property.getBathrooms() - 1);
        bathroomsCountText.setText(property.getBathrooms() + "");
    }

    public void minusSeparateWcs()
    {
        property.setSeparateWc(property.getSeparateWc() - 1);
        separateWcsCountText.setText(property.getSeparateWc() + "");
    }

    /**
     * Posts the edited Property on the default EventBus with this fragment as the source;
     * whichever subscriber handles AddPropertyContinueEvent decides what happens next.
     */
    public void next()
    {
        EventBus.getDefault().post(new AddPropertyContinueEvent(this,property));
    }
}
