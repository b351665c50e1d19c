/*
 * Assigns HomeValuedFragment's six view fields from the inflated layout when ButterKnife.bind runs
 * in onCreateView. Each lookup is by resource id and throws, naming the field, if the view is
 * missing or has another type; no click handler is wired here.
 */
package com.belvedex.zeus.fragment.agent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class HomeValuedFragment_ViewBinding implements Unbinder {

    public HomeValuedFragment_ViewBinding(HomeValuedFragment fragment, View source) {
        // The fragment's fields are package-private so this class, in the same package, can set
        // them directly.
        fragment.propertyRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_property, "field 'propertyRecycler'", RecyclerView.class);
        fragment.noValuationsText = Utils.findRequiredViewAsType(source, R.id.text_no_valuations, "field 'noValuationsText'", TextView.class);
        fragment.noValuationsDescText = Utils.findRequiredViewAsType(source, R.id.text_no_valuations_desc, "field 'noValuationsDescText'", TextView.class);
        fragment.transitionsContainer = Utils.findRequiredViewAsType(source, R.id.transitions_container, "field 'transitionsContainer'", ViewGroup.class);
        fragment.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        fragment.swipeLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
    }
}
