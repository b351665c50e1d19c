/*
 * Attaches the fragment's five clickable views to its fields and click handlers, then loads the
 * colours and strings it uses for styling. It runs when onCreateView calls ButterKnife.bind, so
 * every field is set before onActivityCreated styles the choices. A missing view id in the layout
 * stops binding with an error instead of leaving a field null.
 */
package com.belvedex.zeus.fragment.owner;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class AddPropertyAdditionalPropertySizeFragment_ViewBinding implements Unbinder {
    public AddPropertyAdditionalPropertySizeFragment_ViewBinding(final AddPropertyAdditionalPropertySizeFragment target, View source) {
        // The description string appears in the error raised when the id is absent from the
        // inflated layout. The view is then cast to TextView for the field.
        View view1 = Utils.findRequiredView(source, R.id.text_dont_know, "field 'dontKnowText' and method 'firstChoice'");
        target.dontKnowText = Utils.findRequiredViewAsType(view1, R.id.text_dont_know, "field 'dontKnowText'", TextView.class);
        // The debouncing listener drops rapid repeat taps, so one tap cannot trigger firstChoice
        // more than once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.firstChoice();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.text_know_exactly, "field 'knowExactlyText' and method 'secondChoice'");
        target.knowExactlyText = Utils.findRequiredViewAsType(view2, R.id.text_know_exactly, "field 'knowExactlyText'", TextView.class);
        // Same pattern: a tap on "know exactly" calls secondChoice, which hides the buttons and
        // asks for a size.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.secondChoice();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.text_know_approximately, "field 'knowApproximatelyText' and method 'thirdChoice'");
        target.knowApproximatelyText = Utils.findRequiredViewAsType(view3, R.id.text_know_approximately, "field 'knowApproximatelyText'", TextView.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.thirdChoice();
            }
        });
        // Skip and continue both post a continue event, but only continue, through next(), clears
        // the size for "don't know".
        View view4 = Utils.findRequiredView(source, R.id.button_skip, "field 'skipButton' and method 'skip'");
        target.skipButton = Utils.findRequiredViewAsType(view4, R.id.button_skip, "field 'skipButton'", Button.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.skip();
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.button_continue, "field 'continueButton' and method 'next'");
        target.continueButton = Utils.findRequiredViewAsType(view5, R.id.button_continue, "field 'continueButton'", Button.class);
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.next();
            }
        });
        // Colours and strings come from the layout's own context, so they follow its theme and
        // configuration. They are read once here, not on each restyle.
        Context context = source.getContext();
        Resources resources = context.getResources();
        target.yellowColor = ContextCompat.getColor(context, R.color.colorYellow);
        target.textGrayInactiveColor = ContextCompat.getColor(context, R.color.colorTextGrayInactive);
        target.sqFt = resources.getString(R.string.text_sq_ft);
        target.sqM = resources.getString(R.string.text_sq_m);
    }

    // Bindings are not cleared
    @Override
    public void unbind() {
    }
}
