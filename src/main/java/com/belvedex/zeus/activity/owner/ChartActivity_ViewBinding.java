/*
 * Assigns ChartActivity's toolbar, title, axis labels, pin area and pin image from the layout by
 * id, each cast to its field's type; a missing id or a mismatched type makes Utils throw with the
 * quoted description. No click handlers are attached, and unbind clears nothing.
 */
package com.belvedex.zeus.activity.owner;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class ChartActivity_ViewBinding implements Unbinder {

  public ChartActivity_ViewBinding(ChartActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleText'", TextView.class);
    target.feeText1 = Utils.findRequiredViewAsType(source, R.id.text_fee1, "field 'feeText1'", TextView.class);
    target.feeText2 = Utils.findRequiredViewAsType(source, R.id.text_fee2, "field 'feeText2'", TextView.class);
    target.feeText3 = Utils.findRequiredViewAsType(source, R.id.text_fee3, "field 'feeText3'", TextView.class);
    target.feeText4 = Utils.findRequiredViewAsType(source, R.id.text_fee4, "field 'feeText4'", TextView.class);
    target.feeText5 = Utils.findRequiredViewAsType(source, R.id.text_fee5, "field 'feeText5'", TextView.class);
    target.valueMaxText = Utils.findRequiredViewAsType(source, R.id.text_value_max, "field 'valueMaxText'", TextView.class);
    target.valueMinText = Utils.findRequiredViewAsType(source, R.id.text_value_min, "field 'valueMinText'", TextView.class);
    target.chartPinAreaLayout = Utils.findRequiredViewAsType(source, R.id.layout_chart_pin_area, "field 'chartPinAreaLayout'", RelativeLayout.class);
    // pinImage is the layout's own pin; ChartActivity only measures it, while the plotted pins are
    // created in code and added to chartPinAreaLayout.
    target.pinImage = Utils.findRequiredViewAsType(source, R.id.image_pin, "field 'pinImage'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
