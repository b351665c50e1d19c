/*
 * Finds the header view and time text for AgentPropertyValuedTimeHolder by id. The header stays a
 * plain View because the holder only switches its visibility.
 */
package com.belvedex.zeus.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class AgentPropertyValuedTimeHolder_ViewBinding implements Unbinder {

    public AgentPropertyValuedTimeHolder_ViewBinding(AgentPropertyValuedTimeHolder target, View source) {
        target.headerView = Utils.findRequiredView(source, R.id.view_header, "field 'headerView'");
        target.timeText = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeText'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
