/*
 * Looks up AgentPropertyValuedHolder's eight views by id when the holder constructor calls
 * ButterKnife.bind. Typed lookups throw if a view has another class, so the view under
 * layout_swipe must be a SwipeLayout from the daimajia swipe library. Any missing id fails
 * construction with the field's name in the message.
 */
package com.belvedex.zeus.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;
import com.daimajia.swipe.SwipeLayout;

public class AgentPropertyValuedHolder_ViewBinding implements Unbinder {

    public AgentPropertyValuedHolder_ViewBinding(AgentPropertyValuedHolder target, View source) {
        target.propertyImage = Utils.findRequiredViewAsType(source, R.id.image_property, "field 'propertyImage'", ImageView.class);
        target.pinImage = Utils.findRequiredViewAsType(source, R.id.image_pin, "field 'pinImage'", ImageView.class);
        target.addressText = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'addressText'", TextView.class);
        target.detailsReceivedText = Utils.findRequiredViewAsType(source, R.id.text_details_received, "field 'detailsReceivedText'", TextView.class);
        target.priceText = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'priceText'", TextView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe, "field 'swipeLayout'", SwipeLayout.class);
        // The delete and valuation areas are plain Views, because the holder only tags them and
        // sets their click listeners.
        target.deleteAreaView = Utils.findRequiredView(source, R.id.view_delete_area, "field 'deleteAreaView'");
        target.valuationAreaView = Utils.findRequiredView(source, R.id.view_valuation_area, "field 'valuationAreaView'");
    }

    @Override
    public void unbind() {
    }
}
