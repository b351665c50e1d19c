package com.belvedex.zeus.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Basic empty holder for a header row.
 */
public class PropertyIncompleteHeaderHolder extends RecyclerView.ViewHolder {
    /**
     * No views are bound here; the header row stays exactly as inflated.
     */
    public PropertyIncompleteHeaderHolder(View itemView) {
        super(itemView);
    }
}
