/*
 * Connects the sale position fragment to its layout. Each required view is found by id, cast to
 * its expected type and stored in the fragment's field. Clicks go to the fragment's methods
 * through debouncing listeners: the five option views all call selectOther with the clicked view,
 * continue calls next and skip calls skip. The two text colors are resolved last from the layout's
 * context. It runs inside ButterKnife.bind during onCreateView, before restoreState needs any of
 * these values.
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

public class AddPropertyAdditionalPositionSaleFragment_ViewBinding implements Unbinder {
    @Override
    public void unbind() {}

    /**
     * If an id is missing from the layout or bound to a view of another type, an error is raised
     * whose message uses the description string given for that member.
     */
    public AddPropertyAdditionalPositionSaleFragment_ViewBinding(final AddPropertyAdditionalPositionSaleFragment target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.text_just_curious, "field 'justCuriousText' and method 'selectOther'");
        target.justCuriousText = Utils.castView(view, R.id.text_just_curious, "field 'justCuriousText'", TextView.class);
        // Debouncing drops taps that arrive before the previous click's handling has cleared, so a
        // quick double tap is treated as one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // castParam passes the clicked view as a TextView. selectOther tells the options
                // apart by its tag, so all five listeners are identical.
                target.selectOther(Utils.castParam(v, "doClick", 0, "selectOther", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.text_in_chain, "field 'inChainText' and method 'selectOther'");
        target.inChainText = Utils.castView(view, R.id.text_in_chain, "field 'inChainText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectOther(Utils.castParam(v, "doClick", 0, "selectOther", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.text_chain_free, "field 'chainFreeText' and method 'selectOther'");
        target.chainFreeText = Utils.castView(view, R.id.text_chain_free, "field 'chainFreeText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectOther(Utils.castParam(v, "doClick", 0, "selectOther", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.text_need_to_sell, "field 'needToSellText' and method 'selectOther'");
        target.needToSellText = Utils.castView(view, R.id.text_need_to_sell, "field 'needToSellText'", TextView.class);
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
        // continueButton is stored because the fragment changes its background and clickability.
        view = Utils.findRequiredView(source, R.id.button_continue, "field 'continueButton' and method 'next'");
        target.continueButton = Utils.castView(view, R.id.button_continue, "field 'continueButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.next();
            }
        });
        // Skip gets no field because the sale fragment never restyles or hides it, unlike the
        // rental step, which hides it while the date wheel is shown.
        view = Utils.findRequiredView(source, R.id.button_skip, "method 'skip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skip();
            }
        });
        // Resolved once here, so the style helpers read these ints instead of looking the colors
        // up on each tap.
        Context context = source.getContext();
        target.textBlackColor = ContextCompat.getColor(context, R.color.colorTextBlack);
        target.textLightGrayColor = ContextCompat.getColor(context, R.color.colorTextLightGray);
    }
}
