/*
 * Connects HomeNewFragment's view fields to the inflated layout and routes taps on the map area to
 * openMap. ButterKnife.bind in the fragment's onCreateView runs this constructor with the root
 * view; each lookup is by resource id and throws, with a message naming the field, if the view is
 * absent or of another type.
 */
package com.belvedex.zeus.fragment.agent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class HomeNewFragment_ViewBinding implements Unbinder {

    public HomeNewFragment_ViewBinding(final HomeNewFragment fragment, View source) {
        // Writes straight into the fragment's package-private fields, which is why this class
        // shares its package.
        fragment.propertyRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_property, "field 'propertyRecycler'", RecyclerView.class);
        fragment.noNewRequestsText = Utils.findRequiredViewAsType(source, R.id.text_no_new_requests, "field 'noNewRequestsText'", TextView.class);
        fragment.noNewRequestDescText = Utils.findRequiredViewAsType(source, R.id.text_no_new_requests_desc, "field 'noNewRequestDescText'", TextView.class);
        fragment.transitionsContainer = Utils.findRequiredViewAsType(source, R.id.transitions_container, "field 'transitionsContainer'", ViewGroup.class);
        fragment.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        fragment.swipeLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe, "field 'swipeLayout'", SwipeRefreshLayout.class);
        // Plain findRequiredView since the field is typed View; the message also names openMap
        // because the click wiring below needs this view.
        fragment.mapAreaView = Utils.findRequiredView(source, R.id.view_map_area, "field 'mapAreaView' and method 'openMap'");
        // The debouncing listener drops taps that follow another too quickly, so a burst of taps
        // opens the map screen once.
        fragment.mapAreaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.openMap();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
