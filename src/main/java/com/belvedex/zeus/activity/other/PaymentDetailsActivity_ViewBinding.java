/*
 * ButterKnife binding for PaymentDetailsActivity, created when the activity calls
 * ButterKnife.bind(this). The constructor looks up every view by id, assigns it to the activity's
 * package-private fields, attaches click handlers and resolves four colours. Each lookup fails
 * with the quoted field description if the layout lacks that id or holds a view of another type,
 * so layout ids and field types must change together.
 */
package com.belvedex.zeus.activity.other;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class PaymentDetailsActivity_ViewBinding implements Unbinder
{
    public PaymentDetailsActivity_ViewBinding(final PaymentDetailsActivity target, View source)
    {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        // The done button is fetched once as a plain View so the same reference gets both the
        // field assignment and the click listener. Attaching the listener makes it clickable,
        // which is why the activity disables it only after binding.
        view = Utils.findRequiredView(source, R.id.button_done, "field 'doneButton' and method 'done'");
        target.doneButton = Utils.castView(view, R.id.button_done, "field 'doneButton'", Button.class);
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // calls done() only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.done();
            }
        });
        target.bankCardNumberOneEdit = Utils.findRequiredViewAsType(source, R.id.edit_bank_card_one, "field 'bankCardNumberOneEdit'", EditText.class);
        target.bankCardNumberTwoEdit = Utils.findRequiredViewAsType(source, R.id.edit_bank_card_two, "field 'bankCardNumberTwoEdit'", EditText.class);
        target.bankCardNumberThreeEdit = Utils.findRequiredViewAsType(source, R.id.edit_bank_card_three, "field 'bankCardNumberThreeEdit'", EditText.class);
        target.bankCardNumberFourEdit = Utils.findRequiredViewAsType(source, R.id.edit_bank_card_four, "field 'bankCardNumberFourEdit'", EditText.class);
        target.expiryMonthEdit = Utils.findRequiredViewAsType(source, R.id.edit_expiry_month, "field 'expiryMonthEdit'", EditText.class);
        target.expiryYearEdit = Utils.findRequiredViewAsType(source, R.id.edit_expiry_year, "field 'expiryYearEdit'", EditText.class);
        target.expirySlashText = Utils.findRequiredViewAsType(source, R.id.text_expiry_slash, "field 'expirySlashText'", TextView.class);
        target.cvcEdit = Utils.findRequiredViewAsType(source, R.id.edit_cvc, "field 'cvcEdit'", EditText.class);
        // The tooltip background is both stored in a field and routed to tooltipBackground, which
        // closes the tooltip.
        view = Utils.findRequiredView(source, R.id.view_tooltip_background, "field 'tooltipBackgroundView' and method 'tooltipBackground'");
        target.tooltipBackgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.tooltipBackground();
            }
        });
        target.progressView = Utils.findRequiredView(source, R.id.view_progress, "field 'progressView'");
        // The info icon has no field; its click passes the clicked view, cast to ImageView, to
        // info as the tooltip anchor.
        Utils.findRequiredView(source, R.id.image_info, "method 'info'").setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.info(Utils.castParam(v, "doClick", 0, "info", 0, ImageView.class));
            }
        });
        // Colours are resolved once from the layout's context so the activity's watchers and
        // updateDoneButton can switch text colours without further resource lookups.
        Context context = source.getContext();
        target.blackColor = ContextCompat.getColor(context, R.color.colorBlack);
        target.textHintColor = ContextCompat.getColor(context, R.color.colorTextHint);
        target.violetColor = ContextCompat.getColor(context, R.color.colorViolet);
        target.violetLightColor = ContextCompat.getColor(context, R.color.colorVioletLight);
    }

    @Override
    public void unbind() {
    }
}
