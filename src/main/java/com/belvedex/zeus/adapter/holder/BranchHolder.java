/*
 * Shows one branch in a recycler row: its name as text, and its logo loaded by Glide with a
 * placeholder drawable shown until the image arrives. ButterKnife fills the view fields in the
 * constructor, and bind runs for each branch the row displays.
 */
package com.belvedex.zeus.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.model.other.Branch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class BranchHolder extends RecyclerView.ViewHolder {
    TextView branchNameText;
    ImageView branchImage;

    public BranchHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Context context, Branch branch, View.OnClickListener listener) {
        branchNameText.setText(branch.getBranchName());

        // The tag carries the branch, so the shared click listener can read it back from the
        // clicked view.
        itemView.setTag(branch);
        itemView.setOnClickListener(listener);

        Glide.with(context)
                .load(branch.getBranchLogoUrl())
                .apply(new RequestOptions().placeholder(R.drawable.im_placeholder_branch_list))
                .into(branchImage);
    }
}
