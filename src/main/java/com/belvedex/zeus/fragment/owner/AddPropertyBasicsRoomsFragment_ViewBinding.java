/*
 * Connects AddPropertyBasicsRoomsFragment to its inflated layout. The constructor looks up each
 * view by id and stores it in the fragment's package-visible fields. It also attaches click
 * listeners that call the fragment's plus, minus and next methods. ButterKnife.bind in
 * onCreateView finds this class by the fragment's name and runs the constructor, so every field is
 * set before onActivityCreated.
 */
package com.belvedex.zeus.fragment.owner;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class AddPropertyBasicsRoomsFragment_ViewBinding implements Unbinder
{

    /**
     * target is the fragment whose fields are filled and whose methods the listeners call; source
     * is the inflated root view searched for each id.
     */
    public AddPropertyBasicsRoomsFragment_ViewBinding(final AddPropertyBasicsRoomsFragment target, View source)
    {
        // Reused for each clickable view, so one lookup serves both the field assignment and the
        // listener.
        View view;

        // findRequiredViewAsType throws if the id is absent from the layout or the view is not of
        // the given type; the quoted text names the field in that error.
        target.bedroomsCountText = Utils.findRequiredViewAsType(source,R.id.text_bedrooms_count,"field 'bedroomsCountText'", TextView.class);
        target.bathroomsCountText = Utils.findRequiredViewAsType(source,R.id.text_bathrooms_count,"field 'bathroomsCountText'", TextView.class);
        target.separateWcsCountText = Utils.findRequiredViewAsType(source,R.id.text_separate_wcs_count,"field 'separateWcsCountText'", TextView.class);

        target.minusBedroomsImage = Utils.findRequiredViewAsType(source,R.id.image_minus_bedrooms,"field 'minusBedroomsImage'", ImageView.class);
        target.minusBathroomsImage = Utils.findRequiredViewAsType(source,R.id.image_minus_bathrooms,"field 'minusBathroomsImage'", ImageView.class);
        target.minusSeparateWcsImage = Utils.findRequiredViewAsType(source,R.id.image_minus_separate_wcs,"field 'minusSeparateWcsImage'", ImageView.class);

        // findRequiredView then castView fails the same way on a missing id or wrong type, while
        // keeping the View itself for setOnClickListener.
        view = Utils.findRequiredView(source,R.id.button_minus_bedrooms,"field 'minusBedroomsButton' and method 'minusBedrooms'");
        target.minusBedroomsButton = Utils.castView(view,
                R.id.button_minus_bedrooms,"field 'minusBedroomsButton'", Button.class);
        // DebouncingOnClickListener ignores clicks on any such listener until a runnable it posts
        // to the view has run, so a fast double tap changes a count once; setting the listener
        // also makes the button clickable until the fragment's watchers switch that off.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                // The fragment method updates the Property and the count text, and that text
                // change drives the button states through the fragment's watchers.
                target.minusBedrooms();
            }
        });

        view = Utils.findRequiredView(source,R.id.button_minus_bathrooms,"field 'minusBathroomsButton' and method 'minusBathrooms'");
        target.minusBathroomsButton = Utils.castView(view,
                R.id.button_minus_bathrooms,"field 'minusBathroomsButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                target.minusBathrooms();
            }
        });

        view = Utils.findRequiredView(source,R.id.button_minus_separate_wcs,"field 'minusSeparateWcsButton' and method 'minusSeparateWcs'");
        target.minusSeparateWcsButton = Utils.castView(view,
                R.id.button_minus_separate_wcs,"field 'minusSeparateWcsButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                target.minusSeparateWcs();
            }
        });


        target.plusBedroomsImage = Utils.findRequiredViewAsType(source,R.id.image_plus_bedrooms,"field 'plusBedroomsImage'", ImageView.class);
        target.plusBathroomsImage = Utils.findRequiredViewAsType(source,R.id.image_plus_bathrooms,"field 'plusBathroomsImage'", ImageView.class);
        target.plusSeparateWcsImage = Utils.findRequiredViewAsType(source,R.id.image_plus_separate_wcs,"field 'plusSeparateWcsImage'", ImageView.class);

        view = Utils.findRequiredView(source,R.id.button_plus_bedrooms,"field 'plusBedroomsButton' and method 'plusBedrooms'");
        target.plusBedroomsButton = Utils.castView(view,
                R.id.button_plus_bedrooms,"field 'plusBedroomsButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                target.plusBedrooms();
            }
        });

        view = Utils.findRequiredView(source,R.id.button_plus_bathrooms,"field 'plusBathroomsButton' and method 'plusBathrooms'");
        target.plusBathroomsButton = Utils.castView(view,
                R.id.button_plus_bathrooms,"field 'plusBathroomsButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                target.plusBathrooms();
            }
        });

        view = Utils.findRequiredView(source,R.id.button_plus_separate_wcs,"field 'plusSeparateWcsButton' and method 'plusSeparateWcs'");
        target.plusSeparateWcsButton = Utils.castView(view,
                R.id.button_plus_separate_wcs,"field 'plusSeparateWcsButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                target.plusSeparateWcs();
            }
        });

        // The continue button has no limit state here; each tap posts the current Property through
        // next().
        view = Utils.findRequiredView(source,R.id.button_continue,"field 'continueButton' and method 'next'");
        target.continueButton = Utils.castView(view,
                R.id.button_continue,"field 'continueButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                target.next();
            }
        });
    }



    /**
     * Does nothing, so the fragment's view fields keep their references after unbind is called.
     */
    @Override
    public void unbind() {}
}
