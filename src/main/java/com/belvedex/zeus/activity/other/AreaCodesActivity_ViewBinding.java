/*
 * Binds AreaCodesActivity's fields to views in the bound view by id, sends clicks on Done,
 * add-more and the first-time overlay to done, addMore and firstTime, and reads the two yellow
 * shades the activity uses for its enabled and disabled states.
 */
package com.belvedex.zeus.activity.other;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class AreaCodesActivity_ViewBinding implements Unbinder {

    /**
     * Each findRequired lookup throws with the quoted field name when its id is missing from the
     * layout.
     */
    public AreaCodesActivity_ViewBinding(AreaCodesActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view = Utils.findRequiredView(source, R.id.button_done, "field 'doneButton' and method 'done'");
        target.doneButton = Utils.castView(view, R.id.button_done, "field 'doneButton'", Button.class);
        // Setting a click listener makes the view clickable, so the activity's disable calls must
        // run after binding, as loadIntentState does.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.done();
            }
        });
        target.areaCodeRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_area_code, "field 'areaCodeRecycler'", RecyclerView.class);
        target.areaCodeApiRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_area_code_api, "field 'areaCodeApiRecycler'", RecyclerView.class);
        target.selectAllSwitch = Utils.findRequiredViewAsType(source, R.id.switch_select_all, "field 'selectAllSwitch'", Switch.class);
        view = Utils.findRequiredView(source, R.id.text_add_more, "field 'addMoreText' and method 'addMore'");
        target.addMoreText = Utils.castView(view, R.id.text_add_more, "field 'addMoreText'", TextView.class);
        // The debouncing listener drops a second click that follows the first too quickly, so fast
        // taps add only one empty entry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addMore();
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.firstTimeView = Utils.findRequiredView(source, R.id.view_first_time, "field 'firstTimeView' and method 'firstTime'");
        target.firstTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.firstTime();
            }
        });

        // The colors are resolved through the bound view's context, so they follow that context's
        // resources.
        Context context = source.getContext();
        target.yellowLightColor = ContextCompat.getColor(context, R.color.colorYellowLight);
        target.yellowColor = ContextCompat.getColor(context, R.color.colorYellow);
    }

    @Override
    public void unbind() {
    }
}
