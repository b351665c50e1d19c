/*
 * Binds AgentPropertyNewHolder's five typed views and its border view by id; it is invoked through
 * ButterKnife.bind in the holder constructor. A missing id or mismatched type throws during
 * construction, so the layout used to create the holder must contain all six.
 */
package com.belvedex.zeus.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class AgentPropertyNewHolder_ViewBinding implements Unbinder {

    public AgentPropertyNewHolder_ViewBinding(AgentPropertyNewHolder target, View source) {
        target.propertyImage = Utils.findRequiredViewAsType(source, R.id.image_property, "field 'propertyImage'", ImageView.class);
        target.pinImage = Utils.findRequiredViewAsType(source, R.id.image_pin, "field 'pinImage'", ImageView.class);
        target.timeText = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeText'", TextView.class);
        target.addressText = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'addressText'", TextView.class);
        target.typeText = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'typeText'", TextView.class);
        // Kept as a plain View because the holder only changes its visibility.
        target.borderView = Utils.findRequiredView(source, R.id.view_border, "field 'borderView'");
    }

    @Override
    public void unbind() {
    }
}
