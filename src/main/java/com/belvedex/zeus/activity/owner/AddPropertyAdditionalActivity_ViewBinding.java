/*
 * Connects the add-property activity to its layout: it looks up each view by id, stores it in the
 * matching package-visible field, and attaches click listeners that call the activity's saveExit,
 * change, done and close methods. It also resolves the two violet colors used for the done button.
 * ButterKnife.bind(this) in the activity finds this class through the "_ViewBinding" suffix and
 * runs the constructor with the window's view tree as the source.
 */
package com.belvedex.zeus.activity.owner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class AddPropertyAdditionalActivity_ViewBinding implements Unbinder {
    public AddPropertyAdditionalActivity_ViewBinding(final AddPropertyAdditionalActivity target, View source) {
        // The required lookups throw if the id is missing or has the wrong view type, and the
        // quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        View view;
        // The same view is used both as the field and as the click target, so it is looked up once
        // and then cast.
        view = Utils.findRequiredView(source, R.id.button_save_exit, "field 'saveExitButton' and method 'saveExit'");
        target.saveExitButton = Utils.castView(view, R.id.button_save_exit, "field 'saveExitButton'", Button.class);
        // ButterKnife's debouncing listener ignores a second click that arrives before the first
        // has been handled, so a double tap calls saveExit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveExit();
            }
        });
        target.propertySizeScroll = Utils.findRequiredViewAsType(source, R.id.scroll_property_size, "field 'propertySizeScroll'", ScrollView.class);
        target.oneText = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'oneText'", TextView.class);
        target.twoText = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'twoText'", TextView.class);
        target.threeText = Utils.findRequiredViewAsType(source, R.id.text_three, "field 'threeText'", TextView.class);
        target.fourEdit = Utils.findRequiredViewAsType(source, R.id.edit_four, "field 'fourEdit'", EditText.class);
        target.sizeTypeText = Utils.findRequiredViewAsType(source, R.id.text_size_type, "field 'sizeTypeText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.button_change, "field 'changeButton' and method 'change'");
        target.changeButton = Utils.castView(view, R.id.button_change, "field 'changeButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.change();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_done, "field 'doneButton' and method 'done'");
        target.doneButton = Utils.castView(view, R.id.button_done, "field 'doneButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.done();
            }
        });
        target.transitionsContainer = Utils.findRequiredViewAsType(source, R.id.transitions_container, "field 'transitionsContainer'", ViewGroup.class);
        // The close icon has no field, and only its click handler is wired.
        view = Utils.findRequiredView(source, R.id.image_close, "method 'close'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        // The colors are read once at bind time from the source view's context, so the activity
        // holds plain color ints.
        Context context = source.getContext();
        target.violetColor = ContextCompat.getColor(context, R.color.colorViolet);
        target.violetLightColor = ContextCompat.getColor(context, R.color.colorVioletLight);
    }

    @Override
    public void unbind() {}
}
