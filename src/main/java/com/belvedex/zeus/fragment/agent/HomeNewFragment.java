/*
 * Agent screen listing new valuation requests as a list plus a map of their locations, filled from
 * the list passed to newInstance or from a network request. onCreate registers with EventBus and
 * reads the argument list; onActivityCreated either shows it at once or starts an ApiService
 * request and waits. GetAgentValuationsNewSuccessEvent builds the list and map on first arrival
 * and afterwards swaps data into the existing adapter, redraws markers and toggles the empty-state
 * views. The map stays hidden and its area unclickable until setupPropertyRecycler runs.
 * Foreground, notification and pull-to-refresh events all trigger a new request.
 */
package com.belvedex.zeus.fragment.agent;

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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.activity.agent.MapActivity;
import com.belvedex.zeus.activity.agent.PropertyProfileActivity;
import com.belvedex.zeus.adapter.recycler.AgentPropertyRecyclerAdapter;
import com.belvedex.zeus.model.event.ApplicationEnterForegroundEvent;
import com.belvedex.zeus.model.event.FailureEvent;
import com.belvedex.zeus.model.event.GetAgentValuationsNewFailureEvent;
import com.belvedex.zeus.model.event.GetAgentValuationsNewSuccessEvent;
import com.belvedex.zeus.model.event.NotificationReceivedEvent;
import com.belvedex.zeus.model.other.Property;
import com.belvedex.zeus.model.request.Request;
import com.belvedex.zeus.retrofit.ApiService;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeNewFragment extends Fragment implements OnMapReadyCallback {

    /**
     * Assigned by HomeNewFragment_ViewBinding when onCreateView binds the layout; package-private
     * so that class can write them.
     */
    RecyclerView propertyRecycler;
    TextView noNewRequestsText;
    TextView noNewRequestDescText;
    ViewGroup transitionsContainer;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeLayout;
    View mapAreaView;

    /**
     * Null until onMapReady; addMapMarkers checks it so it can be called before the map exists.
     */
    private GoogleMap googleMap;
    private SupportMapFragment mapFragment;

    /**
     * Null when newInstance got null, until the first successful response; onActivityCreated and
     * the success handler branch on that.
     */
    private List<Property> properties;
    /**
     * Created only in setupPropertyRecycler; non-null together with properties means the list is
     * already on screen.
     */
    private AgentPropertyRecyclerAdapter propertyAdapter;

    public static HomeNewFragment newInstance(List<Property> properties) {
        HomeNewFragment fragment = new HomeNewFragment();

        Bundle bundle = new Bundle();
        // The caller's list must be an ArrayList at run time for this cast; a null list is stored
        // as a null entry and read back as null in onCreate.
        bundle.putParcelableArrayList("PropertyList", (ArrayList<? extends Parcelable>) properties);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onDestroy() {
        // Paired with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_agent_home_new, container, false);
        // Binding fills the view fields and the map-area click handler that every later lifecycle
        // step uses.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs in both branches so the map is hidden before either path decides whether to show
        // it.
        setupMapFragment();

        if (properties != null) {

            progressBar.setVisibility(View.GONE);

            setupPropertyRecycler();
            enableRefresh();

        } else {

            // No data yet: pull-to-refresh stays off and the progress bar keeps showing until a
            // success or failure event arrives.
            disableRefresh();
            requestNewValuations();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before any request is sent in onActivityCreated, so the response event cannot
        // arrive unsubscribed.
        EventBus.getDefault().register(this);

        // Reads back the list stored by newInstance; may be null.
        properties = getArguments().getParcelableArrayList("PropertyList");
    }

    /*
     * GoogleMap methods
     */

    @Override
    public void onMapReady(GoogleMap map) {
        // Kept so addMapMarkers, which the success handler also calls, can redraw later.
        googleMap = map;

        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        // getMapAsync is only called from setupPropertyRecycler, after properties is set, so the
        // list exists here.
        addMapMarkers();
    }

    /*
     * Open new activities
     */

    private void openPropertyProfile(Property property) {
        Intent intent = PropertyProfileActivity.newIntent(getContext(), property);
        startActivity(intent);
    }

    /*
     * OnClick methods
     */

    public void openMap() {
        // The map screen opens only with at least one property; the tap is ignored for a null or
        // empty list.
        if (properties != null && properties.size() > 0) {
            openMapActivity();
        }
    }

    /*
     * Other methods
     */

    private void addMapMarkers() {
        // Until the map is ready there is nothing to draw on; onMapReady draws the markers then.
        if (googleMap == null) {
            return;
        }

        // Old markers are removed first, so each call shows exactly the current list.
        googleMap.clear();

        // Walks backwards so index 0 is handled last: its marker is added after the others and its
        // camera move is the final one.
        for (int i = properties.size() - 1; i >= 0; i--) {

            Property p = properties.get(i);

            // A latitude or longitude of exactly 0 counts as missing, so that property gets no
            // marker and, if it is the first, no camera move.
            if (p.getLat() == 0 || p.getLng() == 0) {
                continue;
            }

            // The first property gets the yellow icon and the zoom to level 16; with three located
            // properties, indices 2 and 1 get violet markers, then 0 gets yellow and the camera.
            if (i == 0) {

                MarkerOptions options = new MarkerOptions();
                options.title(p.getDisplayName());
                options.position(new LatLng(p.getLat(), p.getLng()));
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_yellow_small));
                googleMap.addMarker(options);

                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(p.getLat(),
                        p.getLng()), 16.0F));

            } else {

                MarkerOptions options = new MarkerOptions();
                options.title(p.getDisplayName());
                options.position(new LatLng(p.getLat(), p.getLng()));
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_violet_small));
                googleMap.addMarker(options);
            }
        }
    }

    private void disableRefresh() {
        swipeLayout.setEnabled(false);
    }

    private void enableRefresh() {
        swipeLayout.setEnabled(true);
        swipeLayout.setColorSchemeResources(R.color.colorViolet);
        // Each pull sends a fresh request; the spinner is stopped in the success and failure
        // handlers.
        swipeLayout.setOnRefreshListener(() -> requestNewValuations());
    }

    private void requestNewValuations() {
        Intent intent = new Intent(getContext(), ApiService.class);
        // The extra's key names the request for ApiService; the outcome comes back later as an
        // EventBus event handled below.
        intent.putExtra("GetAgentValuationsNewRequest", new Request(true));
        getContext().startService(intent);
    }

    private void setupMapFragment() {
        // Disable touching map fragment until it's ready.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapAreaView.setClickable(false);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Hidden through a child transaction; setupPropertyRecycler shows it again with another.
        transaction.hide(mapFragment);
        transaction.commit();
    }

    private void setupPropertyRecycler() {
        // Map loading starts only now that properties is set; onMapReady then draws the markers.
        mapFragment.getMapAsync(this);
        mapAreaView.setClickable(true);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.show(mapFragment);
        transaction.commit();

        // Each row's tag carries its Property, which a tap opens in the profile screen.
        propertyAdapter = new AgentPropertyRecyclerAdapter(getContext(), properties, view -> {
            Property property = (Property) view.getTag();
            openPropertyProfile(property);
        });

        propertyRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        propertyRecycler.setAdapter(propertyAdapter);

        // If no new requests show no new request text views and hide the map fragment.
        if (properties.isEmpty()) {

            // An empty list hides the map right after it was shown above, leaving only the
            // empty-state texts.
            propertyRecycler.setVisibility(View.GONE);

            FragmentTransaction t = getChildFragmentManager().beginTransaction();
            t.hide(mapFragment);
            t.commit();

            noNewRequestDescText.setVisibility(View.VISIBLE);
            noNewRequestsText.setVisibility(View.VISIBLE);
        }

        ItemTouchHelper.Callback itemTouchCallback = new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                return 0;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
        itemTouchHelper.attachToRecyclerView(propertyRecycler);
    }

    private void openMapActivity() {
        Intent intent = MapActivity.newIntent(getContext(), properties);
        startActivity(intent);
    }

    /*
     * EventBus subscriptions
     */

    @Subscribe
    public void onEvent(ApplicationEnterForegroundEvent event) {
        // Returning to the app refetches the list.
        requestNewValuations();
    }

    @Subscribe
    public void onEvent(FailureEvent event) {
        // Generic failure: stops both loading indicators whichever request caused it.
        progressBar.setVisibility(View.GONE);
        swipeLayout.setRefreshing(false);
        Toast.makeText(getContext(), R.string.toast_failure, Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onEvent(GetAgentValuationsNewFailureEvent event) {
        progressBar.setVisibility(View.GONE);
        swipeLayout.setRefreshing(false);

        Toast.makeText(getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onEvent(GetAgentValuationsNewSuccessEvent event) {

        // Checked before properties is replaced: true only once an earlier list has been set up,
        // so later responses update it in place.
        boolean valuationsExist = (properties != null && propertyAdapter != null);

        properties = event.getProperties();
        // Started before the visibility changes below so that they animate.
        TransitionManager.beginDelayedTransition(transitionsContainer);

        progressBar.setVisibility(View.GONE);
        swipeLayout.setRefreshing(false);

        if (valuationsExist) {

            // The adapter is handed the new list object, since properties was just replaced.
            propertyAdapter.setProperties(properties);
            propertyAdapter.notifyDataSetChanged();
            // Redraws markers for the new list; returns early if the map isn't ready yet.
            addMapMarkers();

            // The list may have become empty, or stopped being empty, since the last update.
            FragmentTransaction t = getChildFragmentManager().beginTransaction();
            if (properties.isEmpty()) {
                propertyRecycler.setVisibility(View.GONE);
                t.hide(mapFragment);
                noNewRequestDescText.setVisibility(View.VISIBLE);
                noNewRequestsText.setVisibility(View.VISIBLE);
            } else {
                propertyRecycler.setVisibility(View.VISIBLE);
                t.show(mapFragment);
                noNewRequestDescText.setVisibility(View.GONE);
                noNewRequestsText.setVisibility(View.GONE);
            }
            // One commit applies whichever show or hide was chosen above.
            t.commit();

        } else {

            // First data for this fragment: build the list, start the map and enable
            // pull-to-refresh.
            setupPropertyRecycler();
            enableRefresh();
        }
    }

    @Subscribe
    public void onEvent(NotificationReceivedEvent event) {
        // A received push also triggers a refetch.
        requestNewValuations();
    }

}
