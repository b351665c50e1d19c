/*
 * Holds one valuation row in a RecyclerView: the constructor has ButterKnife assign the four view
 * fields, and bind fills them from a Valuation, loads the branch logo with Glide and attaches the
 * click listener.
 */
package com.belvedex.zeus.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.model.other.Valuation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

public class ValuationHolder extends RecyclerView.ViewHolder {

    TextView branchNameText;
    TextView valueText;
    CircleImageView branchImage;
    View borderView;

    public ValuationHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind finds the matching _ViewBinding class, which fills the package-private
        // fields; skipping this call leaves them null.
        ButterKnife.bind(this, itemView);
    }

    public void bind(Context context, Valuation valuation, View.OnClickListener onClick, boolean forSale, boolean hideBorder) {
        Glide.with(context)
                .load(valuation.getBranchLogo())
                .apply(new RequestOptions().placeholder(R.drawable.im_placeholder_branch_list))
                .into(branchImage);
        branchNameText.setText(valuation.getAgentName());
        valueText.setText(valuation.formatSuggestedValue(context, forSale));
        // Storing the valuation as the tag lets a listener shared by all rows read it from the
        // view passed to onClick.
        itemView.setTag(valuation);
        itemView.setOnClickListener(onClick);
        borderView.setVisibility(hideBorder ? View.GONE : View.VISIBLE);
    }

}
