/*
 * Binds AddPropertyAdditionalOutsideSpaceFragment to its inflated layout when ButterKnife.bind
 * runs. Each option view is looked up once, assigned to its field and given a debounced click
 * listener. The none view calls selectNone, the six other option views all call selectOther with
 * themselves as the argument, continue calls next and skip calls skip. Finally the two text
 * colours are resolved from the layout's context into the fragment's colour fields. Any id absent
 * from the layout makes its lookup throw.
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

public class AddPropertyAdditionalOutsideSpaceFragment_ViewBinding implements Unbinder {
  public AddPropertyAdditionalOutsideSpaceFragment_ViewBinding(
      final AddPropertyAdditionalOutsideSpaceFragment target, View source) {
    View view;
    Context context;

    // The none view gets its own handler, selectNone, rather than the shared selectOther.
    view = Utils.findRequiredView(source, R.id.text_none, "field 'noneText' and method 'selectNone'");
    target.noneText = Utils.castView(view, R.id.text_none, "field 'noneText'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectNone();
      }
    });

    view = Utils.findRequiredView(source, R.id.text_garden, "field 'gardenText' and method 'selectOther'");
    target.gardenText = Utils.castView(view, R.id.text_garden, "field 'gardenText'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to TextView so that selectOther can read its tag. The
        // same listener shape repeats for each option view below.
        target.selectOther(Utils.castParam(v, "doClick", 0, "selectOther", 0, TextView.class));
      }
    });

    view = Utils.findRequiredView(source, R.id.text_patio, "field 'patioText' and method 'selectOther'");
    target.patioText = Utils.castView(view, R.id.text_patio, "field 'patioText'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectOther(Utils.castParam(v, "doClick", 0, "selectOther", 0, TextView.class));
      }
    });

    view = Utils.findRequiredView(source, R.id.text_balcony, "field 'balconyText' and method 'selectOther'");
    target.balconyText = Utils.castView(view, R.id.text_balcony, "field 'balconyText'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectOther(Utils.castParam(v, "doClick", 0, "selectOther", 0, TextView.class));
      }
    });

    view = Utils.findRequiredView(source, R.id.text_winter_garden, "field 'winterGardenText' and method 'selectOther'");
    target.winterGardenText = Utils.castView(view, R.id.text_winter_garden, "field 'winterGardenText'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectOther(Utils.castParam(v, "doClick", 0, "selectOther", 0, TextView.class));
      }
    });

    view = Utils.findRequiredView(source, R.id.text_communal_garden_terrace, "field 'communalGardenTerraceText' and method 'selectOther'");
    target.communalGardenTerraceText = Utils.castView(view, R.id.text_communal_garden_terrace, "field 'communalGardenTerraceText'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectOther(Utils.castParam(v, "doClick", 0, "selectOther", 0, TextView.class));
      }
    });

    view = Utils.findRequiredView(source, R.id.text_terrace, "field 'terraceText' and method 'selectOther'");
    target.terraceText = Utils.castView(view, R.id.text_terrace, "field 'terraceText'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectOther(Utils.castParam(v, "doClick", 0, "selectOther", 0, TextView.class));
      }
    });

    // Taps reach next only while the fragment keeps the button clickable, and disableContinue
    // turns that off.
    view = Utils.findRequiredView(source, R.id.button_continue, "field 'continueButton' and method 'next'");
    target.continueButton = Utils.castView(view, R.id.button_continue, "field 'continueButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });

    Utils.findRequiredView(source, R.id.button_skip, "method 'skip'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skip();
      }
    });

    // The colours are read after all views are bound and before restoreSelection runs in
    // onActivityCreated, so the style helpers see resolved values.
    context = source.getContext();
    target.textBlackColor = ContextCompat.getColor(context, R.color.colorTextBlack);
    target.textLightGrayColor = ContextCompat.getColor(context, R.color.colorTextLightGray);
  }

  @Override
  public void unbind() {
  }
}
