/*
 * Assigns AgencyHolder's six view fields from the row view by id; it runs when ButterKnife.bind is
 * called in the holder's constructor. Each lookup throws if its id is absent, naming the field. No
 * listeners are attached here, because AgencyHolder.bind sets them per row.
 */
package com.belvedex.zeus.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class AgencyHolder_ViewBinding implements Unbinder {

    public AgencyHolder_ViewBinding(AgencyHolder target, View source) {
        target.branchImage = Utils.findRequiredViewAsType(source, R.id.image_branch, "field 'branchImage'", ImageView.class);
        target.branchNameText = Utils.findRequiredViewAsType(source, R.id.text_branch_name, "field 'branchNameText'", TextView.class);
        target.selectImage = Utils.findRequiredViewAsType(source, R.id.image_select, "field 'selectImage'", ImageView.class);
        // These three stay plain Views since the holder only changes their visibility, tags and
        // click listeners.
        target.selectAreaView = Utils.findRequiredView(source, R.id.view_select_area, "field 'selectAreaView'");
        target.borderView = Utils.findRequiredView(source, R.id.view_border, "field 'borderView'");
        target.branchImageAreaView = Utils.findRequiredView(source, R.id.view_branch_image_area, "field 'branchImageAreaView'");
    }

    @Override
    public void unbind() {
    }
}
