/*
 * Assigns the logo image and name text of a branch row to a BranchHolder by resource ID. A missing
 * view, or a view of the wrong type, stops binding with an exception that names the field.
 */
package com.belvedex.zeus.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class BranchHolder_ViewBinding implements Unbinder {
    public BranchHolder_ViewBinding(BranchHolder target, View source) {
        target.branchImage = Utils.findRequiredViewAsType(source, R.id.image_branch, "field 'branchImage'", ImageView.class);
        target.branchNameText = Utils.findRequiredViewAsType(source, R.id.text_branch_name, "field 'branchNameText'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
