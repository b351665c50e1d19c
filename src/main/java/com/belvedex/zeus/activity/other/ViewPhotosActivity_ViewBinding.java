/*
 * Looks up the photo viewer's toolbar, pager, counter text, description text and bottom background
 * view in the given root view and stores each in the matching field of the target activity. Every
 * lookup is required, so a missing id or wrong view type throws an exception that names the field.
 */
package com.belvedex.zeus.activity.other;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class ViewPhotosActivity_ViewBinding implements Unbinder {

  public ViewPhotosActivity_ViewBinding(ViewPhotosActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
        Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'",
        ViewPager.class);
    target.counterText = Utils.findRequiredViewAsType(source, R.id.text_counter,
        "field 'counterText'", TextView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.text_description,
        "field 'descriptionText'", TextView.class);
    // Stored as a plain View, so no type cast is checked for it.
    target.backgroundBottomView = Utils.findRequiredView(source, R.id.view_background_bottom,
        "field 'backgroundBottomView'");
  }

  @Override
  public void unbind() {
  }
}
