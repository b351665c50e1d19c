/*
 * Fills AgencySectionHolder's title and select/deselect text fields by id, and resolves its two
 * yellow colours from the row view's context.
 */
package com.belvedex.zeus.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class AgencySectionHolder_ViewBinding implements Unbinder {

    public AgencySectionHolder_ViewBinding(AgencySectionHolder target, View source) {
        target.titleText = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleText'", TextView.class);
        target.selectDeselectText = Utils.findRequiredViewAsType(source, R.id.text_select_deselect, "field 'selectDeselectText'", TextView.class);
        // Resolved once per holder, so bindSectionHeader only assigns ints when it switches
        // between the enabled and disabled styles.
        target.yellowColor = ContextCompat.getColor(source.getContext(), R.color.colorYellow);
        target.yellowLightColor = ContextCompat.getColor(source.getContext(), R.color.colorYellowLight);
    }

    @Override
    public void unbind() {
    }
}
