/*
 * Row holder for one branch. The constructor has ButterKnife fill the view fields, then bind
 * pushes a branch's name, logo and selection state into them. The Branch object is stored as the
 * tag on each clickable view, which is how the supplied listeners learn which branch was tapped.
 * Holders are recycled, so bind sets the select area's click listener and the check icon on every
 * call instead of relying on earlier state.
 */
package com.belvedex.zeus.adapter.holder;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.model.other.Branch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class AgencyHolder extends RecyclerView.ViewHolder {

    ImageView branchImage;
    TextView branchNameText;
    ImageView selectImage;
    View selectAreaView;
    View branchImageAreaView;
    View borderView;

    public AgencyHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * branchProfileIds decides between the fixed check and the toggleable one. hideBorder hides
     * the divider with INVISIBLE, which keeps its space in the layout.
     */
    public void bind(Context context, Branch branch, List<Integer> branchProfileIds, boolean hideBorder, OnClickListener openBranchListener, OnClickListener selectBranchListener) {

        // Logo
        branchNameText.setText(branch.getBranchName());
        // The listener reads the branch back from the tapped view's tag, so the tag must be set
        // before a tap can arrive.
        branchNameText.setTag(branch);
        branchNameText.setOnClickListener(openBranchListener);
        // Glide shows the branch-list placeholder until the logo arrives.
        Glide.with(context).load(branch.getBranchLogoUrl()).apply(new RequestOptions().placeholder(R.drawable.im_placeholder_branch_list)).into(branchImage);
        branchImageAreaView.setTag(branch);
        branchImageAreaView.setOnClickListener(openBranchListener);

        // Selected
        if (branchProfileIds.contains(branch.getBranchId())) {
            // Branches already in branchProfileIds show the permanent check and get a null
            // listener. This clears any listener left from a recycled row, so tapping them does
            // nothing.
            selectAreaView.setOnClickListener(null);
            selectImage.setImageResource(R.drawable.ic_check_selected_always);
        } else {
            selectAreaView.setTag(branch);
            selectAreaView.setOnClickListener(selectBranchListener);
            // Otherwise the icon follows branch.isActive(); for example, an active branch not yet
            // in the list shows ic_check_selected.
            if (branch.isActive())
                selectImage.setImageResource(R.drawable.ic_check_selected);
            else
                selectImage.setImageResource(R.drawable.ic_check);
        }

        // Border
        borderView.setVisibility(hideBorder ? View.INVISIBLE : View.VISIBLE);

    }

}
