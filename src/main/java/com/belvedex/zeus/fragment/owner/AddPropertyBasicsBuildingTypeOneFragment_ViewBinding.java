/*
 * Binds the views of the first building-type screen onto its fragment. Four selectable TextViews
 * each call the fragment's buildingType with the clicked view, the continue button calls next, and
 * two text colours are resolved once into int fields. Everything happens in the constructor, so
 * the fields are ready as soon as the binding object exists.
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

public class AddPropertyBasicsBuildingTypeOneFragment_ViewBinding implements Unbinder {

    public AddPropertyBasicsBuildingTypeOneFragment_ViewBinding(final AddPropertyBasicsBuildingTypeOneFragment target, View source) {

        View view;
        Context context = source.getContext();

        // findRequiredView throws an IllegalStateException carrying the quoted description when
        // the layout has no view with this id, and castView throws likewise if the view is not a
        // TextView.
        view = Utils.findRequiredView(source, R.id.text_house, "field 'houseText' and method 'buildingType'");
        target.houseText = Utils.castView(view, R.id.text_house, "field 'houseText'", TextView.class);
        // The debouncing listener drops a click that arrives before the main thread has finished
        // handling the previous one. castParam turns the clicked View back into the TextView that
        // buildingType expects.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.buildingType(Utils.castParam(v, "doClick", 0, "buildingType", 0, TextView.class));
            }
        });

        view = Utils.findRequiredView(source, R.id.text_flat, "field 'flatText' and method 'buildingType'");
        target.flatText = Utils.castView(view, R.id.text_flat, "field 'flatText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.buildingType(Utils.castParam(v, "doClick", 0, "buildingType", 0, TextView.class));
            }
        });

        view = Utils.findRequiredView(source, R.id.text_maisonette, "field 'maisonetteText' and method 'buildingType'");
        target.maisonetteText = Utils.castView(view, R.id.text_maisonette, "field 'maisonetteText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.buildingType(Utils.castParam(v, "doClick", 0, "buildingType", 0, TextView.class));
            }
        });

        view = Utils.findRequiredView(source, R.id.text_bungalow, "field 'bungalowText' and method 'buildingType'");
        target.bungalowText = Utils.castView(view, R.id.text_bungalow, "field 'bungalowText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.buildingType(Utils.castParam(v, "doClick", 0, "buildingType", 0, TextView.class));
            }
        });

        // The continue button's listener passes no view, since next takes no arguments.
        view = Utils.findRequiredView(source, R.id.button_continue, "field 'continueButton' and method 'next'");
        target.continueButton = Utils.castView(view, R.id.button_continue, "field 'continueButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.next();
            }
        });

        // Colours are resolved through ContextCompat from the source view's context, once per
        // binding. Later changes to the resources are not picked up by these int fields.
        target.textBlackColor = ContextCompat.getColor(context, R.color.colorTextBlack);
        target.textLightGrayColor = ContextCompat.getColor(context, R.color.colorTextLightGray);
    }

    /**
     * Releases nothing: the fields and click listeners set in the constructor stay in place after
     * this returns.
     */
    @Override
    public void unbind() {
    }
}
