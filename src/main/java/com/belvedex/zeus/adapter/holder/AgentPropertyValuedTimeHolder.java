package com.belvedex.zeus.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belvedex.zeus.model.other.Property;

public class AgentPropertyValuedTimeHolder extends RecyclerView.ViewHolder {

    View headerView;
    TextView timeText;

    public AgentPropertyValuedTimeHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Time group row. The header is GONE unless showHeader is set, and the label comes from
     * the property's extra text.
     */
    public void bindPropertyTime(Property property, boolean showHeader) {
        if (showHeader) {
            headerView.setVisibility(View.VISIBLE);
        } else {
            headerView.setVisibility(View.GONE);
        }
        timeText.setText(property.getExtraText());
    }

}
