/*
 * Connects HomeActivity to its layout. It looks up the toolbar, tab labels, tab indicators and
 * progress view by id and stores them in the activity's fields, makes the New and Valued labels
 * call newTab and valuedTab when clicked, and reads the two text colors that the tab methods
 * apply. ButterKnife.bind in onCreate creates it, so every assignment happens once, right after
 * setContentView.
 */
package com.belvedex.zeus.activity.agent;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class HomeActivity_ViewBinding implements Unbinder {

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // If a required view is missing from the layout, the lookup throws, and the quoted description
    // names the field or method that needed it.
    View view = Utils.findRequiredView(source, R.id.text_new, "field 'newText' and method 'newTab'");
    target.newText = Utils.castView(view, R.id.text_new, "field 'newText'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.newTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_valued, "field 'valuedText' and method 'valuedTab'");
    target.valuedText = Utils.castView(view, R.id.text_valued, "field 'valuedText'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.valuedTab();
      }
    });
    target.newIndicatorView = Utils.findRequiredView(source, R.id.view_new_indicator, "field 'newIndicatorView'");
    target.valuedIndicatorView = Utils.findRequiredView(source, R.id.view_valued_indicator, "field 'valuedIndicatorView'");
    target.progressView = Utils.findRequiredView(source, R.id.view_progress, "field 'progressView'");
    Context context = source.getContext();
    target.textBlackColor = ContextCompat.getColor(context, R.color.colorTextBlack);
    target.textLightGrayColor = ContextCompat.getColor(context, R.color.colorTextLightGray);
  }

  /**
   * Does nothing, so the fields stay assigned after unbinding.
   */
  @Override
  public void unbind() {
  }
}
