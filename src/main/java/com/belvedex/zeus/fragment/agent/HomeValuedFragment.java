/*
 * Agent screen listing valued properties grouped under address headers, with deletion of a
 * valuation from the list. Data comes from the newInstance argument or from an ApiService request
 * whose success event regroups properties into groupedProperties, the list the adapter shows.
 * Deleting asks for confirmation, sends a delete request and shows a progress view through
 * EventBus; on success the property is removed locally and a GetAgentValuationsSuccessEvent is
 * posted with the remaining list, so this fragment's own success handler rebuilds the groups.
 * Foreground, notification and pull-to-refresh events all request fresh data.
 */
package com.belvedex.zeus.fragment.agent;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.activity.agent.PropertyProfileActivity;
import com.belvedex.zeus.adapter.recycler.AgentPropertyRecyclerAdapter;
import com.belvedex.zeus.model.event.ApplicationEnterForegroundEvent;
import com.belvedex.zeus.model.event.DeleteValuationFailureEvent;
import com.belvedex.zeus.model.event.DeleteValuationSuccessEvent;
import com.belvedex.zeus.model.event.FailureEvent;
import com.belvedex.zeus.model.event.GetAgentValuationsFailureEvent;
import com.belvedex.zeus.model.event.GetAgentValuationsSuccessEvent;
import com.belvedex.zeus.model.event.HideProgressViewEvent;
import com.belvedex.zeus.model.event.NotificationReceivedEvent;
import com.belvedex.zeus.model.event.ShowProgressViewEvent;
import com.belvedex.zeus.model.other.Property;
import com.belvedex.zeus.model.request.DeleteValuationRequest;
import com.belvedex.zeus.model.request.Request;
import com.belvedex.zeus.retrofit.ApiService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeValuedFragment extends Fragment {

    RecyclerView propertyRecycler;

    TextView noValuationsText;

    TextView noValuationsDescText;

    ViewGroup transitionsContainer;

    ProgressBar progressBar;

    SwipeRefreshLayout swipeLayout;

    // Data models
    private List<Property> properties;
    /**
     * Set when a row's delete action is tapped and read by the confirm button and the
     * delete-success handler, so it holds the property of the latest delete tap.
     */
    private Property selectedProperty;
    /**
     * Flattened rows for the adapter, a header Property before each address group; created once
     * and refilled in place.
     */
    private List<Property> groupedProperties;

    // Recycler adapter
    private AgentPropertyRecyclerAdapter propertyAdapter;

    public static HomeValuedFragment newInstance(List<Property> properties) {
        HomeValuedFragment fragment = new HomeValuedFragment();

        Bundle bundle = new Bundle();
        // The caller's list must be an ArrayList at run time for this cast.
        bundle.putParcelableArrayList("PropertyList", (ArrayList<? extends Parcelable>) properties);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_agent_home_valued, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (properties != null) {

            progressBar.setVisibility(View.GONE);

            // Grouping must come before setupPropertyRecycler, which hands groupedProperties to
            // the adapter.
            groupPropertiesByAddress();
            setupPropertyRecycler();
            enableRefresh();

        } else {

            // No data yet: pull-to-refresh stays off and the progress bar shows until a result
            // event arrives.
            disableRefresh();
            requestValuations();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Make sure EventBus subscriptions are enabled.
        EventBus.getDefault().register(this);

        // May be null; onActivityCreated then requests data instead.
        properties = getArguments().getParcelableArrayList("PropertyList");
    }

    private void openPropertyProfile(Property property) {
        Intent intent = PropertyProfileActivity.newIntent(getContext(), property);
        startActivity(intent);
    }

    /*
     * Other methods
     */

    private void requestDeleteValuation(DeleteValuationRequest request) {
        Intent intent = new Intent(getContext(), ApiService.class);
        // The progress view shown for this request is closed by the delete success and failure
        // handlers below.
        intent.putExtra("DeleteValuationRequest", request);
        getContext().startService(intent);
    }

    private void disableRefresh() {
        swipeLayout.setEnabled(false);
    }

    private void enableRefresh() {
        swipeLayout.setEnabled(true);
        swipeLayout.setColorSchemeResources(R.color.colorViolet);
        swipeLayout.setOnRefreshListener(() -> requestValuations());
    }

    private void requestValuations() {
        Intent intent = new Intent(getContext(), ApiService.class);
        intent.putExtra("GetAgentValuationsRequest", new Request(true));
        getContext().startService(intent);
    }

    private void groupPropertiesByAddress() {
        // Setup grouped properties list.
        if (groupedProperties == null) {
            // Cleared rather than replaced after the first call, so the list object given to the
            // adapter in setupPropertyRecycler is the one refilled.
            groupedProperties = new ArrayList<>();
        } else {
            groupedProperties.clear();
        }

        // Group properties by formatted address.
        Map<String, List<Property>> groupedValuations = new LinkedHashMap<>();

        // LinkedHashMap keeps addresses in first-seen order: A at X, B at Y, C at X give X as
        // header X, A, C and Y as header Y, B, flattened to header X, A, C, header Y, B.
        for (Property property : properties) {

            String formattedAddress = property.getFullAddress();

            // An unseen address starts a new group whose first row is a blank Property carrying
            // only the address as extra text.
            if (groupedValuations.get(formattedAddress) == null) {

                // Make header property.
                Property headerProperty = new Property();
                headerProperty.setExtraText(formattedAddress);

                // Make property list.
                List<Property> list = new ArrayList<>();
                list.add(headerProperty);
                list.add(property);

                groupedValuations.put(formattedAddress, list);

            } else {

                // Later properties at the same address join the existing group in input order.
                groupedValuations.get(formattedAddress).add(property);
            }
        }

        // Put properties into group property list.
        for (String key : groupedValuations.keySet()) {

            // Groups are appended in map order, each header directly before its properties.
            groupedProperties.addAll(groupedValuations.get(key));
        }
    }

    private void setupPropertyRecycler() {
        // The first listener opens the tapped row's property and the second asks to delete it;
        // both read the Property from the view's tag.
        propertyAdapter = new AgentPropertyRecyclerAdapter(getContext(), groupedProperties, view -> {
            Property property = (Property) view.getTag();
            openPropertyProfile(property);

        }, view -> {

            selectedProperty = (Property) view.getTag();

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(R.string.dialog_delete_valuation);
            builder.setPositiveButton(R.string.button_yes, (dialog, which) -> {
                // The request carries the selected property's valuation id; the progress view
                // stays up until a delete result event hides it.
                requestDeleteValuation(new DeleteValuationRequest(true, selectedProperty.getValuationId()));
                EventBus.getDefault().post(new ShowProgressViewEvent());
            });
            builder.setNegativeButton(R.string.button_cancel, null);
            builder.create().show();

        });

        propertyRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        propertyRecycler.setAdapter(propertyAdapter);

        // If no valuations show no valuations text views.
        if (properties.isEmpty()) {
            // Emptiness is checked on the ungrouped list; an empty list also yields no grouped
            // rows.
            propertyRecycler.setVisibility(View.GONE);
            noValuationsDescText.setVisibility(View.VISIBLE);
            noValuationsText.setVisibility(View.VISIBLE);
        }
    }

    /*
     * EventBus subscriptions
     */

    @Subscribe
    public void onEvent(ApplicationEnterForegroundEvent event) {
        // Returning to the app refetches the list.
        requestValuations();
    }

    @Subscribe
    public void onEvent(DeleteValuationFailureEvent event) {

        EventBus.getDefault().post(new HideProgressViewEvent());
        Toast.makeText(getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onEvent(DeleteValuationSuccessEvent event) {

        // Removes selectedProperty from the current list, matched by List.remove's equals check;
        // the server copy was already deleted.
        properties.remove(selectedProperty);

        EventBus.getDefault().post(new HideProgressViewEvent());
        // Reuses the success path: this fragment's GetAgentValuationsSuccessEvent handler regroups
        // the reduced list and updates the empty-state views.
        EventBus.getDefault().post(new GetAgentValuationsSuccessEvent(properties));

        Toast.makeText(getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onEvent(FailureEvent event) {

        progressBar.setVisibility(View.GONE);
        swipeLayout.setRefreshing(false);
        // Also closes any delete progress view, since a generic failure may come from either
        // request.
        EventBus.getDefault().post(new HideProgressViewEvent());

        Toast.makeText(getContext(), R.string.toast_failure, Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onEvent(GetAgentValuationsFailureEvent event) {

        progressBar.setVisibility(View.GONE);
        swipeLayout.setRefreshing(false);

        Toast.makeText(getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onEvent(GetAgentValuationsSuccessEvent event) {

        // Evaluated before properties is replaced: true once a list has been set up, so later
        // results refresh in place.
        boolean valuationsExist = (properties != null && propertyAdapter != null);

        properties = event.getProperties();
        // Refills groupedProperties in place, so the notifyDataSetChanged below shows the new
        // groups without a new adapter.
        groupPropertiesByAddress();
        // Started before the visibility changes below so that they animate.
        TransitionManager.beginDelayedTransition(transitionsContainer);

        progressBar.setVisibility(View.GONE);
        swipeLayout.setRefreshing(false);

        if (valuationsExist) {

            propertyAdapter.notifyDataSetChanged();

            if (properties.isEmpty()) {
                propertyRecycler.setVisibility(View.GONE);
                noValuationsDescText.setVisibility(View.VISIBLE);
                noValuationsText.setVisibility(View.VISIBLE);
            } else {
                propertyRecycler.setVisibility(View.VISIBLE);
                noValuationsDescText.setVisibility(View.GONE);
                noValuationsText.setVisibility(View.GONE);
            }

        } else {

            // First data for this fragment: build the list and enable pull-to-refresh.
            setupPropertyRecycler();
            enableRefresh();
        }
    }
    
    @Subscribe
    public void onEvent(NotificationReceivedEvent event) {
        // A received push also triggers a refetch.
        requestValuations();
    }

}
