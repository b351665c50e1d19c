/*
 * Adds nothing to AgencySectionHolder; ButterKnife binds it through the parent's binding.
 */
package com.belvedex.zeus.adapter.holder;

import android.view.View;

public class AgencySectionOtherHolder extends AgencySectionHolder {

    public AgencySectionOtherHolder(View itemView) {
        super(itemView);
    }

}
