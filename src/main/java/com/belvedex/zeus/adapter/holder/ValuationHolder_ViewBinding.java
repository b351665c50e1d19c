/*
 * Assigns the four view fields of a ValuationHolder by id from its item view. The required lookups
 * fail when an id is missing or has the wrong type, so a layout mismatch shows up as soon as a
 * holder is built.
 */
package com.belvedex.zeus.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ValuationHolder_ViewBinding implements Unbinder {

    public ValuationHolder_ViewBinding(ValuationHolder target, View source) {
        target.branchImage = Utils.findRequiredViewAsType(source, R.id.image_branch, "field 'branchImage'",
                CircleImageView.class);
        target.branchNameText = Utils.findRequiredViewAsType(source, R.id.text_branch_name, "field 'branchNameText'",
                TextView.class);
        target.valueText = Utils.findRequiredViewAsType(source, R.id.text_value, "field 'valueText'", TextView.class);
        // The border is looked up as a plain View because the holder only changes its visibility.
        target.borderView = Utils.findRequiredView(source, R.id.view_border, "field 'borderView'");
    }

    @Override
    public void unbind() {
    }

}
