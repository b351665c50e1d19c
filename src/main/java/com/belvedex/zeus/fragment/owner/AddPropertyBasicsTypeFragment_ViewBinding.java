/*
 * Connects AddPropertyBasicsTypeFragment to its layout. It fills the view fields and routes taps
 * on the residential, sale, rental and continue views to the fragment's methods. It also resolves
 * the two text colors the fragment applies. It runs from ButterKnife.bind in onCreateView, so the
 * colors are set before onActivityCreated restores a selection.
 */
package com.belvedex.zeus.fragment.owner;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class AddPropertyBasicsTypeFragment_ViewBinding implements Unbinder
{
    public AddPropertyBasicsTypeFragment_ViewBinding(final AddPropertyBasicsTypeFragment target, View source)
    {
        View view;

        // The same View serves as the field and the click target; the lookup throws if the id is
        // missing or the view is not a TextView.
        view = Utils.findRequiredView(source,R.id.text_residential,"field 'residentialText' and method 'residential'");
        target.residentialText = Utils.castView(view,
                R.id.text_residential,"field 'residentialText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                target.residential();
            }
        });


        // commercialText and chooseTwoText are lookups only; no click handler is attached to
        // either here.
        target.commercialText = Utils.findRequiredViewAsType(source,R.id.text_commercial,"field 'commercialText'", TextView.class);
        target.chooseTwoText = Utils.findRequiredViewAsType(source,R.id.text_choose_two,"field 'chooseTwoText'", TextView.class);

        view = Utils.findRequiredView(source,R.id.text_sale,"field 'saleText' and method 'sale'");
        target.saleText = Utils.castView(view,R.id.text_sale,"field 'saleText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                target.sale();
            }
        });

        view = Utils.findRequiredView(source,R.id.text_rental,"field 'rentalText' and method 'rental'");
        target.rentalText = Utils.castView(view,R.id.text_rental,"field 'rentalText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                target.rental();
            }
        });

        // Setting the listener makes the button clickable; the fragment's onActivityCreated then
        // turns that off until sale or rental is chosen.
        view = Utils.findRequiredView(source,R.id.button_continue,"field 'continueButton' and method 'next'");
        target.continueButton = Utils.castView(view,R.id.button_continue,"field 'continueButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                target.next();
            }
        });


        // The colors are resolved as ints against the layout's context; until this runs, the
        // fragment's color fields hold 0.
        final Context context = source.getContext();

        target.textBlackColor = ContextCompat.getColor(context,R.color.colorTextBlack);
        target.textLightGrayColor = ContextCompat.getColor(context,R.color.colorTextLightGray);
    }

    /**
     * Does nothing; the fragment's fields stay set after unbind.
     */
    @Override
    public void unbind() {}
}
