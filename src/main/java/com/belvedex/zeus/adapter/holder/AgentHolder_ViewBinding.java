/*
 * Looks up the email TextView by id for AgentHolder. It throws with the field name if the row
 * layout lacks that id or uses another view class.
 */
package com.belvedex.zeus.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class AgentHolder_ViewBinding implements Unbinder {

    public AgentHolder_ViewBinding(AgentHolder target, View source) {
        target.emailText = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'emailText'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
