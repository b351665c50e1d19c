/*
 * Adds nothing to AgencyHolder; ButterKnife binds it through the parent's view binding.
 */
package com.belvedex.zeus.adapter.holder;

import android.view.View;

public class AgencyFeaturedHolder extends AgencyHolder {

    public AgencyFeaturedHolder(View itemView) {
        super(itemView);
    }

}
