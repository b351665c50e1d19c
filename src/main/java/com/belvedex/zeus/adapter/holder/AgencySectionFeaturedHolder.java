/*
 * Adds nothing to AgencySectionHolder; ButterKnife binds it through the parent's binding.
 */
package com.belvedex.zeus.adapter.holder;

import android.view.View;

public class AgencySectionFeaturedHolder extends AgencySectionHolder {

    public AgencySectionFeaturedHolder(View itemView) {
        super(itemView);
    }

}
