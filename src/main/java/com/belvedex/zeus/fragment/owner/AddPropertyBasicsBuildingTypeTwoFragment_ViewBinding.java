/*
 * Wires the second building-type screen's layout into AddPropertyBasicsBuildingTypeTwoFragment
 * when ButterKnife.bind runs in its onCreateView. The semi-detached, detached, terrace and
 * end-of-terrace TextViews all route clicks to buildingType, and the continue button routes to
 * next. It also stores the black and light grey colours used by the fragment's style helpers.
 * Because binding completes inside onCreateView, all these fields are set before onActivityCreated
 * calls restoreSelection.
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

public class AddPropertyBasicsBuildingTypeTwoFragment_ViewBinding implements Unbinder {

    public AddPropertyBasicsBuildingTypeTwoFragment_ViewBinding(final AddPropertyBasicsBuildingTypeTwoFragment target, View source) {

        View view;
        Context context = source.getContext();

        // A missing id, or a view that is not a TextView, fails here with an exception naming the
        // field rather than later in the fragment.
        view = Utils.findRequiredView(source, R.id.text_semi_detached, "field 'semiDetachedText' and method 'buildingType'");
        target.semiDetachedText = Utils.castView(view, R.id.text_semi_detached, "field 'semiDetachedText'", TextView.class);
        // All four options share one handler. buildingType tells them apart only by the tapped
        // view's tag, so each TextView in the layout needs its own numeric tag.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.buildingType(Utils.castParam(v, "doClick", 0, "buildingType", 0, TextView.class));
            }
        });

        view = Utils.findRequiredView(source, R.id.text_detached, "field 'detachedText' and method 'buildingType'");
        target.detachedText = Utils.castView(view, R.id.text_detached, "field 'detachedText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.buildingType(Utils.castParam(v, "doClick", 0, "buildingType", 0, TextView.class));
            }
        });

        view = Utils.findRequiredView(source, R.id.text_terrace, "field 'terraceText' and method 'buildingType'");
        target.terraceText = Utils.castView(view, R.id.text_terrace, "field 'terraceText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.buildingType(Utils.castParam(v, "doClick", 0, "buildingType", 0, TextView.class));
            }
        });

        view = Utils.findRequiredView(source, R.id.text_end_of_terrace, "field 'endOfTerraceText' and method 'buildingType'");
        target.endOfTerraceText = Utils.castView(view, R.id.text_end_of_terrace, "field 'endOfTerraceText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.buildingType(Utils.castParam(v, "doClick", 0, "buildingType", 0, TextView.class));
            }
        });

        view = Utils.findRequiredView(source, R.id.button_continue, "field 'continueButton' and method 'next'");
        target.continueButton = Utils.castView(view, R.id.button_continue, "field 'continueButton'", Button.class);
        // Attaching this listener makes the button clickable; restoreSelection later sets
        // clickability from the stored choice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.next();
            }
        });

        // colorTextBlack marks the selected option and colorTextLightGray the others.
        target.textBlackColor = ContextCompat.getColor(context, R.color.colorTextBlack);
        target.textLightGrayColor = ContextCompat.getColor(context, R.color.colorTextLightGray);
    }

    /**
     * Leaves the fragment's fields and listeners untouched.
     */
    @Override
    public void unbind() {
    }
}
