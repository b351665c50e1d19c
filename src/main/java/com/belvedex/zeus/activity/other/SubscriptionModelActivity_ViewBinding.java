/*
 * ButterKnife binding for SubscriptionModelActivity: it fills the toolbar, checkbox and save
 * button fields by id and routes save clicks to send() through a debouncing listener. A missing id
 * or a view of the wrong type makes the lookup fail with the quoted field description.
 */
package com.belvedex.zeus.activity.other;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class SubscriptionModelActivity_ViewBinding implements Unbinder
{
    public SubscriptionModelActivity_ViewBinding(final SubscriptionModelActivity target, View source)
    {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rentalCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox_rental, "field 'rentalCheckbox'", CheckBox.class);
        target.salesCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox_sales, "field 'salesCheckbox'", CheckBox.class);
        target.bothCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox_both, "field 'bothCheckbox'", CheckBox.class);
        View view;
        view = Utils.findRequiredView(source, R.id.button_save, "field 'saveButton' and method 'send'");
        target.saveButton = Utils.castView(view, R.id.button_save, "field 'saveButton'", Button.class);
        // Attaching the listener makes the button clickable, so the activity sets its real enabled
        // state after binding.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.send();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
