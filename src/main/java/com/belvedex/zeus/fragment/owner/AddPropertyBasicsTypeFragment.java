/*
 * Records whether a Property is residential and whether it is for sale or rental, then posts the
 * Property on. The continue button works only once sale or rental is chosen. onCreate reads the
 * Property from the arguments, and onCreateView gets views, colors and click handlers from the
 * binding class. onActivityCreated first disables continue and then replays the stored choices
 * through the same click methods, so a restored sale or rental re-enables it.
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

public class AddPropertyBasicsTypeFragment extends Fragment
{

    TextView residentialText;
    TextView commercialText;
    TextView chooseTwoText;

    TextView  saleText;
    TextView rentalText;
    Button continueButton;

    int textBlackColor;
    int textLightGrayColor;

    /**
     * Edited in place by residential, sale and rental; next() posts this same instance.
     */
    private Property property;


    /**
     * Stores the Property under "Property", the key onCreate reads back.
     */
    public static AddPropertyBasicsTypeFragment newInstance(Property property)
    {
        AddPropertyBasicsTypeFragment fragment = new AddPropertyBasicsTypeFragment();

        Bundle args = new Bundle();
        args.putParcelable("Property",property);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_owner_add_property_basics_type,container,false);

        ButterKnife.bind(this,rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        disableContinueButton();
        restoreSelection();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        property = getArguments().getParcelable("Property");
    }



    private void disableContinueButton()
    {
        continueButton.setClickable(false);
    }

    // Re-applies the selections already stored in the property
    private void restoreSelection()
    {
        // Type 1 is the value residential() stores; any other type leaves the residential controls
        // as the layout has them.
        int type = property.getType();

        if(type == 1) residential();

        int type2 = property.getType2();

        // 1 and 2 are the values sale() and rental() store; any other value selects neither, and
        // continue stays unclickable.
        switch(type2)
        {
            case 1: sale(); break;
            case 2: rental(); break;
        }
    }




    public void residential()
    {
        // Shows the selected icon, then makes the prompt and the sale and rental options visible
        // so the second choice can be made.
        residentialText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_residential_selected,0,0);
        residentialText.setTextColor(textBlackColor);

        chooseTwoText.setVisibility(View.VISIBLE);
        saleText.setVisibility(View.VISIBLE);
        rentalText.setVisibility(View.VISIBLE);

        property.setType(1);
    }

    public void sale()
    {
        // Sale and rental exclude each other: each gives itself the selected icon and black text
        // and resets the other to its plain icon and light gray text before styling and enabling
        // continue.
        saleText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_sale_selected,0,0);
        saleText.setTextColor(textBlackColor);

        rentalText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_rental,0,0);
        rentalText.setTextColor(textLightGrayColor);

        continueButton.setBackgroundResource(R.drawable.bg_button_yellow);
        continueButton.setClickable(true);

        property.setType2(1);
    }

    public void rental()
    {
        saleText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_sale,0,0);
        saleText.setTextColor(textLightGrayColor);

        rentalText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ic_rental_selected,0,0);
        rentalText.setTextColor(textBlackColor);

        continueButton.setBackgroundResource(R.drawable.bg_button_yellow);
        continueButton.setClickable(true);

        property.setType2(2);
    }

    public void next()
    {
        EventBus.getDefault().post(new AddPropertyContinueEvent(this,property));
    }
}
