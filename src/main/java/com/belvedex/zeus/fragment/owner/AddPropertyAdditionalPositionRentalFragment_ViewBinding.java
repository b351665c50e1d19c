/*
 * Connects the rental position fragment to its layout. For each id it finds the required view,
 * casts it to the expected type and stores it in the fragment's package-private field. Where the
 * fragment has a handler, it also attaches a click listener that calls it: the four option views
 * share selectOther, the let-available view calls selectLetAvailable, and skip, continue, done and
 * cancel call their own methods. The two text colors are resolved last from the layout's context.
 * It runs inside ButterKnife.bind during onCreateView, so every field and color is set before
 * onActivityCreated uses them.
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

import com.aigestudio.wheelpicker.WheelPicker;
import com.belvedex.zeus.R;

public class AddPropertyAdditionalPositionRentalFragment_ViewBinding implements Unbinder {
    @Override
    public void unbind() {}

    /**
     * Each description string names the field or method. If an id is missing or bound to a view of
     * the wrong type, the error raised points at the member that needs it.
     */
    public AddPropertyAdditionalPositionRentalFragment_ViewBinding(final AddPropertyAdditionalPositionRentalFragment target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.text_just_curious, "field 'justCuriousText' and method 'selectOther'");
        target.justCuriousText = Utils.castView(view, R.id.text_just_curious, "field 'justCuriousText'", TextView.class);
        // The debouncing listener drops clicks that arrive before its handling of the previous
        // click has cleared, so a quick burst of taps acts as one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // castParam hands the clicked view to selectOther as a TextView, and selectOther
                // tells the options apart by its tag.
                target.selectOther(Utils.castParam(v, "doClick", 0, "selectOther", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.text_vacant, "field 'vacantText' and method 'selectOther'");
        target.vacantText = Utils.castView(view, R.id.text_vacant, "field 'vacantText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectOther(Utils.castParam(v, "doClick", 0, "selectOther", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.text_let_available, "field 'letAvailableText' and method 'selectLetAvailable'");
        target.letAvailableText = Utils.castView(view, R.id.text_let_available, "field 'letAvailableText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // No view is passed, because this option opens the date wheel instead of toggling
                // a tag.
                target.selectLetAvailable();
            }
        });
        // Display only, with no click handler; the fragment writes the chosen date here.
        target.letAvailableDateText = Utils.findRequiredViewAsType(source, R.id.text_let_available_date, "field 'letAvailableDateText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_available_now, "field 'availableNowText' and method 'selectOther'");
        target.availableNowText = Utils.castView(view, R.id.text_available_now, "field 'availableNowText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectOther(Utils.castParam(v, "doClick", 0, "selectOther", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.text_already_on_the_market, "field 'alreadyOnTheMarketText' and method 'selectOther'");
        target.alreadyOnTheMarketText = Utils.castView(view, R.id.text_already_on_the_market, "field 'alreadyOnTheMarketText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectOther(Utils.castParam(v, "doClick", 0, "selectOther", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.button_skip, "field 'skipButton' and method 'skip'");
        target.skipButton = Utils.castView(view, R.id.button_skip, "field 'skipButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skip();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_continue, "field 'continueButton' and method 'next'");
        target.continueButton = Utils.castView(view, R.id.button_continue, "field 'continueButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.next();
            }
        });
        // datePickerView is the view that slides up and down; datePicker is the wheel whose labels
        // and index the fragment sets and reads.
        target.datePickerView = Utils.findRequiredView(source, R.id.view_date_picker, "field 'datePickerView'");
        target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", WheelPicker.class);
        // Done and cancel have no fragment fields; only their clicks are wired.
        view = Utils.findRequiredView(source, R.id.button_done_date_picker, "method 'done'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.done();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_cancel, "method 'cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
        // The colors are resolved from the layout's context and stored as ints for the fragment's
        // style helpers.
        Context context = source.getContext();
        target.textBlackColor = ContextCompat.getColor(context, R.color.colorTextBlack);
        target.textLightGrayColor = ContextCompat.getColor(context, R.color.colorTextLightGray);
    }
}
