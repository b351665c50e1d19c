/*
 * Connects AddPropertyBasicsOwnershipFragment to its layout during ButterKnife.bind. It loads the
 * two text colours, stores each required view in its field, and attaches debounced click handlers.
 * All three option views share the same ownershipType handler, and the fragment tells them apart
 * by the tapped view's tag.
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

public class AddPropertyBasicsOwnershipFragment_ViewBinding implements Unbinder {

    public AddPropertyBasicsOwnershipFragment_ViewBinding(
            final AddPropertyBasicsOwnershipFragment target, View source) {

        Context context = source.getContext();
        // Colours come from the layout's context and are used by styleSelected and
        // styleUnselected.
        target.textBlackColor = ContextCompat.getColor(context, R.color.colorTextBlack);
        target.textLightGrayColor = ContextCompat.getColor(context, R.color.colorTextLightGray);
        View view;
        // A missing id throws, and the message includes this description.
        view = Utils.findRequiredView(source, R.id.text_freehold, "field 'freeholdText' and method 'ownershipType'");
        target.freeholdText = Utils.castView(view, R.id.text_freehold, "field 'freeholdText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to TextView before passing it on, so
                // ownershipType can read that view's tag.
                target.ownershipType(Utils.castParam(p0, "doClick", 0, "ownershipType", 0,
                        TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.text_leasehold, "field 'leaseholdText' and method 'ownershipType'");
        target.leaseholdText = Utils.castView(view, R.id.text_leasehold, "field 'leaseholdText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ownershipType(Utils.castParam(p0, "doClick", 0, "ownershipType", 0,
                        TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.text_share_of_freehold,
                "field 'shareOfFreeholdText' and method 'ownershipType'");
        target.shareOfFreeholdText =
                Utils.castView(view, R.id.text_share_of_freehold, "field 'shareOfFreeholdText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ownershipType(Utils.castParam(p0, "doClick", 0, "ownershipType", 0,
                        TextView.class));
            }
        });
        // Continue always gets this listener; the fragment decides whether it is clickable.
        view = Utils.findRequiredView(source, R.id.button_continue, "field 'continueButton' and method 'next'");
        target.continueButton = Utils.castView(view, R.id.button_continue, "field 'continueButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
    }

    @Override
    public void unbind() {

    }
}
