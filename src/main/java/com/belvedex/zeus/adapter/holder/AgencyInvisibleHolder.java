/*
 * Plain row holder with no view fields or bind logic of its own.
 */
package com.belvedex.zeus.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AgencyInvisibleHolder extends RecyclerView.ViewHolder {

    public AgencyInvisibleHolder(View itemView) {
        super(itemView);
    }

}
