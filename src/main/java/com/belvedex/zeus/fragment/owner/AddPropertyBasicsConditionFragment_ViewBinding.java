/*
 * Connects the condition screen's layout to AddPropertyBasicsConditionFragment during
 * ButterKnife.bind in its onCreateView. Seven TextViews, from new build to rundown, each send
 * clicks to select along with the tapped view, and the continue button sends clicks to next. It
 * also stores the white and inactive grey colours used by the fragment's style helpers. The
 * fragment's restoreSelection and select depend on every field set here, and binding finishes
 * before onActivityCreated runs.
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

public class AddPropertyBasicsConditionFragment_ViewBinding implements Unbinder {

    public AddPropertyBasicsConditionFragment_ViewBinding(final AddPropertyBasicsConditionFragment target, View source) {

        View view;
        Context context = source.getContext();

        // Lookup fails with an exception naming newBuildText and select if the layout lacks this
        // id, so the layout and the field list must stay in step.
        view = Utils.findRequiredView(source, R.id.text_new_build, "field 'newBuildText' and method 'select'");
        target.newBuildText = Utils.castView(view, R.id.text_new_build, "field 'newBuildText'", TextView.class);
        // Debouncing matters for a toggle: a second click delivered before the main thread has
        // handled the first is dropped, so one tap toggles once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.select(Utils.castParam(v, "doClick", 0, "select", 0, TextView.class));
            }
        });

        view = Utils.findRequiredView(source, R.id.text_newly_refurbished, "field 'newlyRefurbishedText' and method 'select'");
        target.newlyRefurbishedText = Utils.castView(view, R.id.text_newly_refurbished, "field 'newlyRefurbishedText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.select(Utils.castParam(v, "doClick", 0, "select", 0, TextView.class));
            }
        });

        view = Utils.findRequiredView(source, R.id.text_unmodernised, "field 'unmodernisedText' and method 'select'");
        target.unmodernisedText = Utils.castView(view, R.id.text_unmodernised, "field 'unmodernisedText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.select(Utils.castParam(v, "doClick", 0, "select", 0, TextView.class));
            }
        });

        // The very good label is bound fourth here, but its code is 6; select reads the code from
        // the tag, never from this order.
        view = Utils.findRequiredView(source, R.id.text_very_good, "field 'veryGoodText' and method 'select'");
        target.veryGoodText = Utils.castView(view, R.id.text_very_good, "field 'veryGoodText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.select(Utils.castParam(v, "doClick", 0, "select", 0, TextView.class));
            }
        });

        view = Utils.findRequiredView(source, R.id.text_good, "field 'goodText' and method 'select'");
        target.goodText = Utils.castView(view, R.id.text_good, "field 'goodText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.select(Utils.castParam(v, "doClick", 0, "select", 0, TextView.class));
            }
        });

        view = Utils.findRequiredView(source, R.id.text_tired, "field 'tiredText' and method 'select'");
        target.tiredText = Utils.castView(view, R.id.text_tired, "field 'tiredText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.select(Utils.castParam(v, "doClick", 0, "select", 0, TextView.class));
            }
        });

        // castParam fails with an exception if the clicked view is not a TextView.
        view = Utils.findRequiredView(source, R.id.text_rundown, "field 'rundownText' and method 'select'");
        target.rundownText = Utils.castView(view, R.id.text_rundown, "field 'rundownText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.select(Utils.castParam(v, "doClick", 0, "select", 0, TextView.class));
            }
        });

        view = Utils.findRequiredView(source, R.id.button_continue, "field 'continueButton' and method 'next'");
        target.continueButton = Utils.castView(view, R.id.button_continue, "field 'continueButton'", Button.class);
        // Attaching a listener makes the button clickable again. The fragment's restoreSelection
        // runs afterwards and locks it when no condition is stored.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.next();
            }
        });

        // whiteColor colours the text of selected labels, and textGrayInactiveColor colours that
        // of unselected ones.
        target.whiteColor = ContextCompat.getColor(context, R.color.colorWhite);
        target.textGrayInactiveColor = ContextCompat.getColor(context, R.color.colorTextGrayInactive);
    }

    /**
     * Nothing is cleared on unbind; the fragment keeps its view references and listeners.
     */
    @Override
    public void unbind() {
    }
}
