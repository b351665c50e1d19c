/*
 * Connects AddPropertyBasicsLeaseholdFragment to its inflated layout, and is created when that
 * fragment calls ButterKnife.bind in onCreateView. It loads two colours into the fragment's
 * fields, then finds each required view by id, casts it, and stores it in the matching field. It
 * routes taps on the three option labels, continue, cancel and done to the fragment methods of the
 * same purpose.
 */
package com.belvedex.zeus.fragment.owner;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class AddPropertyBasicsLeaseholdFragment_ViewBinding implements Unbinder {

    public AddPropertyBasicsLeaseholdFragment_ViewBinding(
            final AddPropertyBasicsLeaseholdFragment target, View source) {

        Context context = source.getContext();
        // Colours are resolved with the layout's own context; styleSelected and styleUnselected
        // read them later.
        target.yellowColor = ContextCompat.getColor(context, R.color.colorYellow);
        target.textGrayInactiveColor = ContextCompat.getColor(context, R.color.colorTextGrayInactive);
        View view;
        // If the id is missing from the layout, this throws, and the message includes the
        // description string naming the field and method.
        view = Utils.findRequiredView(source, R.id.text_dont_know, "field 'dontKnowText' and method 'firstChoice'");
        target.dontKnowText = Utils.castView(view, R.id.text_dont_know, "field 'dontKnowText'", TextView.class);
        // The debouncing listener drops a second tap that arrives before its reset runs, so a
        // quick double tap runs the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.firstChoice();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_know_exactly,
                "field 'knowExactlyText' and method 'secondChoice'");
        target.knowExactlyText = Utils.castView(view, R.id.text_know_exactly, "field 'knowExactlyText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.secondChoice();
            }
        });
        // These views get no click handler here; the fragment attaches its own focus, text and
        // editor-action listeners in setUpListeners.
        target.knowExactlyEdit = Utils.findRequiredViewAsType(source, R.id.edit_know_exactly, "field 'knowExactlyEdit'", EditText.class);
        target.knowExactlyView = Utils.findRequiredView(source, R.id.view_know_exactly, "field 'knowExactlyView'");
        target.knowExactlyYearsText =
                Utils.findRequiredViewAsType(source, R.id.text_know_exactly_years, "field 'knowExactlyYearsText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_know_approximately,
                "field 'knowApproximatelyText' and method 'thirdChoice'");
        target.knowApproximatelyText =
                Utils.castView(view, R.id.text_know_approximately, "field 'knowApproximatelyText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.thirdChoice();
            }
        });
        target.knowApproximatelyEdit = Utils.findRequiredViewAsType(source, R.id.edit_know_approximately, "field 'knowApproximatelyEdit'",
                EditText.class);
        target.knowApproximatelyView =
                Utils.findRequiredView(source, R.id.view_know_approximately, "field 'knowApproximatelyView'");
        target.knowApproximatelyYearsText =
                Utils.findRequiredViewAsType(source, R.id.text_know_approximately_years, "field 'knowApproximatelyYearsText'", TextView.class);
        // The listener is always attached; the fragment turns the button's clickability on and off
        // afterwards in enableContinue and disableContinue.
        view = Utils.findRequiredView(source, R.id.button_continue, "field 'continueButton' and method 'next'");
        target.continueButton = Utils.castView(view, R.id.button_continue, "field 'continueButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
        target.leaseholdBarLayout =
                Utils.findRequiredViewAsType(source, R.id.layout_leasehold_bar, "field 'leaseholdBarLayout'", ConstraintLayout.class);
        // Cancel and Done are bound only for clicks, and no field keeps a reference to them.
        view = Utils.findRequiredView(source, R.id.button_cancel, "method 'cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });

        view = Utils.findRequiredView(source, R.id.button_done, "method 'done'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.done();
            }
        });
    }

    @Override
    public void unbind() {

    }
}
