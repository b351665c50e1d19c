/*
 * Connects the nine views of an owner property row to an OwnerPropertyHolder by resource ID. It
 * runs once, when ButterKnife.bind is called from the holder's constructor. Every lookup is
 * required. If the layout lacks one of the IDs, or a typed view has the wrong class, construction
 * fails with an exception that names the field.
 */
package com.belvedex.zeus.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;
import com.daimajia.swipe.SwipeLayout;

public class OwnerPropertyHolder_ViewBinding implements Unbinder {
    public OwnerPropertyHolder_ViewBinding(OwnerPropertyHolder target, View source) {
        target.propertyImage = Utils.findRequiredViewAsType(source, R.id.image_property, "field 'propertyImage'", ImageView.class);
        target.propertyNameText = Utils.findRequiredViewAsType(source, R.id.text_property_name, "field 'propertyNameText'", TextView.class);
        target.propertyAddressText = Utils.findRequiredViewAsType(source, R.id.text_property_address, "field 'propertyAddressText'", TextView.class);
        target.awaitingValuationText = Utils.findRequiredViewAsType(source, R.id.text_awaiting_valuation, "field 'awaitingValuationText'", TextView.class);
        target.valuationCountText = Utils.findRequiredViewAsType(source, R.id.text_valuation_count, "field 'valuationCountText'", TextView.class);
        target.valuationPriceText = Utils.findRequiredViewAsType(source, R.id.text_valuation_price, "field 'valuationPriceText'", TextView.class);
        // The property and delete areas are looked up as plain Views, because the holder only sets
        // tags and click listeners on them.
        target.propertyAreaView = Utils.findRequiredView(source, R.id.view_property_area, "field 'propertyAreaView'");
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe, "field 'swipeLayout'", SwipeLayout.class);
        target.deleteAreaView = Utils.findRequiredView(source, R.id.view_delete_area, "field 'deleteAreaView'");
    }

    @Override
    public void unbind() {
    }
}
