/*
 * Fills the activity's view fields by resource ID and wires four click targets: send, search,
 * close and finished. Each uses ButterKnife's debouncing listener, which drops rapid repeat
 * clicks. The activity's onCreate constructs this through ButterKnife.bind.
 */
package com.belvedex.zeus.activity.owner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class AddPropertySelectAgenciesActivity_ViewBinding implements Unbinder {
    /**
     * Each findRequired call throws if the ID is missing from the layout, naming the field or
     * method in the message.
     */
    public AddPropertySelectAgenciesActivity_ViewBinding(final AddPropertySelectAgenciesActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.agenciesRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_agencies, "field 'agenciesRecycler'", RecyclerView.class);
        View view;
        // The send button is found once as a plain View so the same reference can be cast for the
        // field and given the click listener.
        view = Utils.findRequiredView(source, R.id.button_send_details, "field 'sendDetailsButton' and method 'send'");
        target.sendDetailsButton = Utils.castView(view, R.id.button_send_details, "field 'sendDetailsButton'", Button.class);
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.send();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.searchImage = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'searchImage'", ImageView.class);
        // The search area is stored as a plain View and opens the search bar when tapped.
        view = Utils.findRequiredView(source, R.id.view_search_area, "field 'searchAreaView' and method 'search'");
        target.searchAreaView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'searchLayout'", ConstraintLayout.class);
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'searchEdit'", EditText.class);
        target.loadingView = Utils.findRequiredView(source, R.id.view_loading, "field 'loadingView'");
        target.addPropertySuccessView = Utils.findRequiredView(source, R.id.view_add_property_success, "field 'addPropertySuccessView'");
        target.transitionsContainer = Utils.findRequiredViewAsType(source, R.id.transitions_container, "field 'transitionsContainer'", ViewGroup.class);
        // The close area has no field; it only routes clicks to close.
        view = Utils.findRequiredView(source, R.id.view_close_area, "method 'close'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        // The finished button also has no field; it only routes clicks to finished.
        view = Utils.findRequiredView(source, R.id.button_finished, "method 'finished'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finished();
            }
        });
    }

    @Override
    public void unbind() {
    }

}
