package com.belvedex.zeus.activity.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvedex.zeus.Harness;
import com.belvedex.zeus.R;
import com.belvedex.zeus.activity.owner.ReleaseContractActivity;
import com.belvedex.zeus.model.event.BranchListSuccessEvent;
import com.belvedex.zeus.model.event.DeleteValuationSuccessEvent;
import com.belvedex.zeus.model.event.EditValuationSuccessEvent;
import com.belvedex.zeus.model.event.GetAgentValuationsNewSuccessEvent;
import com.belvedex.zeus.model.event.GetPropertySuccessEvent;
import com.belvedex.zeus.model.event.GetValuationSuccessEvent;
import com.belvedex.zeus.model.event.ReleaseValuationSuccessEvent;
import com.belvedex.zeus.model.event.StorePropertySuccessEvent;
import com.belvedex.zeus.model.event.SubmitValuationSuccessEvent;
import com.belvedex.zeus.model.other.Property;
import com.belvedex.zeus.model.other.Valuation;
import com.belvedex.zeus.model.request.BranchListRequest;
import com.belvedex.zeus.model.request.StorePropertyRequest;
import com.belvedex.zeus.model.request.SubmitValuationRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The agent's home: new requests (list and maps), valuing a property, and the valued list. */
public class AgentHomeTest extends Harness {

    /**
     * Signs up an approved agent with a new branch and an owner who sends one property per
     * address to that branch; the agent is signed in at the end. Returns the properties' ids.
     */
    private List<Long> offer(String agent, String branchName, int type2, String... addresses) {
        signUpAgent(agent, branchName, true);
        send("BranchListRequest", new BranchListRequest(false, branchName));
        int branchId = await(BranchListSuccessEvent.class).getResponse().getBranches().get(0).getBranchId();
        signUpOwner("owner." + agent);
        signIn("owner." + agent);
        List<Long> ids = new ArrayList<>();
        for (String address : addresses) {
            Property property = new Property();
            property.setType(1);
            property.setType2(type2);
            property.setAddress(address);
            property.setPostcode("N1 7AA");
            property.setBuildingType(2);
            property.setBedrooms(2);
            property.setBathrooms(1);
            property.setCondition(Arrays.asList(4));
            property.setNotes("");
            property.setLat(51.53);
            property.setLng(-0.10 - ids.size() / 100.0);
            property.setFinished(1);
            property.setOfferedToAgencies(Arrays.asList(branchId));
            int before = count(StorePropertySuccessEvent.class);
            send("StorePropertyRequest", new StorePropertyRequest(true, property));
            waitUntil(() -> count(StorePropertySuccessEvent.class) > before);
            ids.add(last(StorePropertySuccessEvent.class).getPropertyId());
        }
        signIn(agent);
        return ids;
    }

    private void value(long propertyId, long suggestedValue) {
        Valuation valuation = new Valuation(propertyId);
        valuation.setSuggestedValue(suggestedValue);
        int before = count(SubmitValuationSuccessEvent.class);
        send("SubmitValuationRequest", new SubmitValuationRequest(true, valuation));
        waitUntil(() -> count(SubmitValuationSuccessEvent.class) > before);
    }

    private RecyclerView list(HomeActivity home, int rows) {
        RecyclerView list = home.findViewById(R.id.recycler_property);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private GoogleMap map(Fragment mapFragment) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) mapFragment).getMapAsync(ready -> map[0] = ready);
        idle();
        return map[0];
    }

    /** A finger pulls the list down and lets go. */
    private void pullDown(View swipeLayout) {
        long time = SystemClock.uptimeMillis();
        swipeLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 30; y <= 810; y += 30) {
            swipeLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        swipeLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 50, 810, 0));
    }

    private void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void newRequestsAreListedAndMappedAndOpenTheirProperty() {
        offer("nell@wren-new.example", "Wren New Lets", 1, "3 Wren Street");
        HomeActivity home = open(HomeActivity.class, HomeActivity.newIntent(app, false));
        RecyclerView list = list(home, 1);
        assertEquals("3 Wren Street, N1 7AA", text(list.getChildAt(0), R.id.text_address));
        Fragment newTab = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        GoogleMap smallMap = map(newTab.getChildFragmentManager().findFragmentById(R.id.map));
        assertEquals(1, smallMap.getMarkers().size());

        // The owner sends a second property; a pull on the list brings it in.
        signIn("owner.nell@wren-new.example");
        Property second = new Property();
        second.setType(1);
        second.setType2(1);
        second.setAddress("8 Lark Mews");
        second.setPostcode("N1 8BB");
        second.setNotes("");
        second.setCondition(Arrays.asList(4));
        second.setLat(51.54);
        second.setLng(-0.11);
        second.setFinished(1);
        second.setOfferedToAgencies(Arrays.asList(last(BranchListSuccessEvent.class).getResponse().getBranches().get(0).getBranchId()));
        send("StorePropertyRequest", new StorePropertyRequest(true, second));
        await(StorePropertySuccessEvent.class);
        signIn("nell@wren-new.example");
        int lists = count(GetAgentValuationsNewSuccessEvent.class);
        pullDown(home.findViewById(R.id.layout_swipe));
        waitUntil(() -> count(GetAgentValuationsNewSuccessEvent.class) > lists);
        list(home, 2);
        assertEquals(2, smallMap.getMarkers().size());

        home.findViewById(R.id.view_map_area).performClick();
        MapActivity mapScreen = follow(home, MapActivity.class);
        GoogleMap map = map(mapScreen.getSupportFragmentManager().findFragmentById(R.id.map));
        assertEquals(2, map.getMarkers().size());
        Marker marker = map.getMarkers().get(0);
        map.clickMarker(marker);
        assertEquals(View.VISIBLE, mapScreen.findViewById(R.id.view_marker_property).getVisibility());
        String address = text(mapScreen.findViewById(R.id.view_marker_property), R.id.text_address);
        assertEquals(marker.getTitle(), address);

        mapScreen.findViewById(R.id.view_marker_property).performClick();
        PropertyProfileActivity page = follow(mapScreen, PropertyProfileActivity.class);
        await(GetPropertySuccessEvent.class);
        assertEquals(address, text(page.findViewById(android.R.id.content), R.id.text_address));
    }
}
