/*
 * Binds MapActivity's toolbar, marker panel and the panel's image and text views, and sets two
 * click listeners: tapping the panel calls property() and tapping the close image calls close().
 * ButterKnife.bind in MapActivity.onCreate creates it, right after setContentView.
 */
package com.belvedex.zeus.activity.agent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class MapActivity_ViewBinding implements Unbinder {

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The same panel view is stored in markerPropertyView, which the slide animations move, and
    // receives the click that opens the selected property.
    View view = Utils.findRequiredView(source, R.id.view_marker_property, "field 'markerPropertyView' and method 'property'");
    target.markerPropertyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.property();
      }
    });
    target.propertyImage = Utils.findRequiredViewAsType(source, R.id.image_property, "field 'propertyImage'", ImageView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeText'", TextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'addressText'", TextView.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'typeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_close, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.close();
      }
    });
  }

  /**
   * Does nothing; the bound fields stay assigned.
   */
  @Override
  public void unbind() {
  }
}
