/*
 * Connects ProfileSubscriptionActivity to its layout. Each field is looked up by ID in the
 * inflated view and cast to its declared type. Four views get click listeners that call the
 * matching activity method, and the tooltip background and delete button serve as both field and
 * click target. A missing ID or a wrong type fails during binding, and the error carries the
 * quoted description. The violet color is also resolved from resources here and stored on the
 * activity.
 */
package com.belvedex.zeus.activity.agent;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class ProfileSubscriptionActivity_ViewBinding implements Unbinder
{
    public ProfileSubscriptionActivity_ViewBinding(final ProfileSubscriptionActivity target, View source)
    {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.branchNameText = Utils.findRequiredViewAsType(source, R.id.text_branch_name, "field 'branchNameText'", TextView.class);

        target.progressView = Utils.findRequiredView(source, R.id.view_progress, "field 'progressView'");
        // The description names both uses because one view backs the field and the
        // tooltipBackground click.
        target.tooltipBackgroundView = Utils.findRequiredView(source, R.id.view_tooltip_background, "field 'tooltipBackgroundView' and method 'tooltipBackground'");
        target.tooltipBackgroundView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.tooltipBackground();
            }
        });
        View deleteAccountView = Utils.findRequiredView(source, R.id.button_delete_account, "field 'deleteAccountButton' and method 'deleteAccount'");
        // castView checks that the view already found is a Button, so the listener below goes on
        // the same view the field holds.
        target.deleteAccountButton = Utils.castView(deleteAccountView, R.id.button_delete_account, "field 'deleteAccountButton'", Button.class);
        deleteAccountView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.deleteAccount();
            }
        });
        target.subscriptionModelText = Utils.findRequiredViewAsType(source, R.id.text_subscription_model, "field 'subscriptionModelText'", TextView.class);
        Utils.findRequiredView(source, R.id.image_subscription, "method 'subscriptionInfo'").setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                // The clicked image is passed on and becomes the tooltip's anchor.
                target.subscriptionInfo(clickedView);
            }
        });
        Utils.findRequiredView(source, R.id.text_payment_details, "method 'paymentDetails'").setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.paymentDetails();
            }
        });

        // Resolved through the root view's context, so the color comes from that context's
        // resources and theme.
        target.violetColor = ContextCompat.getColor(source.getContext(), R.color.colorViolet);
    }

    /**
     * Nothing is released, so the bound fields keep their views.
     */
    @Override
    public void unbind() { }
}
