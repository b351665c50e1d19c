/*
 * Owner home screen, built on BaseActivity, that asks ApiService for the properties, the
 * notifications and the profile on create and again whenever the app returns to the foreground.
 * The property reply is split into finished and draft properties for one adapter, the notification
 * reply gets a fresh adapter, and the profile email is sent as a OneSignal tag. Deleting asks for
 * confirmation, shows the progress bar and refetches the list on success. An unauthorized reply or
 * a logout clears the tag and opens the login screen.
 */
package com.belvedex.zeus.activity.owner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.activity.onboard.LoginActivity;
import com.belvedex.zeus.activity.other.BaseActivity;
import com.belvedex.zeus.adapter.recycler.NotificationRecyclerAdapter;
import com.belvedex.zeus.adapter.recycler.OwnerPropertyRecyclerAdapter;
import com.belvedex.zeus.manager.SharedPrefManager;
import com.belvedex.zeus.model.event.ApplicationEnterForegroundEvent;
import com.belvedex.zeus.model.event.DeletePropertyFailureEvent;
import com.belvedex.zeus.model.event.DeletePropertySuccessEvent;
import com.belvedex.zeus.model.event.FailureEvent;
import com.belvedex.zeus.model.event.GetNotificationsSuccessEvent;
import com.belvedex.zeus.model.event.GetPropertiesFailureEvent;
import com.belvedex.zeus.model.event.GetPropertiesSuccessEvent;
import com.belvedex.zeus.model.event.LogoutSuccessEvent;
import com.belvedex.zeus.model.event.OwnerProfileSuccessEvent;
import com.belvedex.zeus.model.event.UnauthorizedResponseEvent;
import com.belvedex.zeus.model.other.Notification;
import com.belvedex.zeus.model.other.Property;
import com.belvedex.zeus.model.other.Valuation;
import com.belvedex.zeus.model.request.DeletePropertyRequest;
import com.belvedex.zeus.model.request.Request;
import com.belvedex.zeus.retrofit.ApiService;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Owner home screen: the owner's properties, the unfinished drafts under their header, and the
 * notifications about new valuations. Lists and the owner profile arrive as bus events.
 */
public class HomeActivity extends BaseActivity {

    /**
     * Package-private so ButterKnife.bind in onCreate can assign them; they are null before that
     * call.
     */
    Toolbar toolbar;

    RecyclerView propertyRecycler;

    RecyclerView notificationRecycler;

    View newNotificationsView;

    ProgressBar progressBar;

    /**
     * Created once in setupPropertyRecycler; each properties reply swaps its two lists rather than
     * building a new adapter.
     */
    private OwnerPropertyRecyclerAdapter propertyAdapter;

    /**
     * Null until the first notifications reply; notifications() checks for that before marking
     * anything seen.
     */
    private List<Notification> notifications;

    // ===========
    //  Lifecycle
    // ===========

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        // As the agent home: this screen becomes the only one in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_home);

        ButterKnife.bind(this);

        // Registered until onDestroy, so screens opened on top can still make the home refetch.
        EventBus.getDefault().register(this);

        setupToolbar();
        setupPropertyRecycler();
        // The requests start before a pending valuation opens another screen on top, and their
        // replies still reach this screen because it stays registered.
        requestHomeData();
        openPendingValuation();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // ============
    //  Navigation
    // ============

    private void openLogin() {
        startActivity(LoginActivity.newIntent(this));
    }

    private void openReleaseContract(long valuationId) {
        // Only the id is set; every other field keeps the value a new Valuation has.
        Valuation valuation = new Valuation();
        valuation.setId(valuationId);
        startActivity(ReleaseContractActivity.createIntent(this, valuation));
    }

    /**
     * The valuation id an opened push left is opened once, then reset to 0.
     */
    private void openPendingValuation() {
        // Example: a push left id 42, so the contract screen for valuation 42 opens, the stored id
        // becomes 0, and a later onCreate opens nothing.
        long notificationValuationId = SharedPrefManager.getInstance().getNotificationValuationId();
        if (notificationValuationId != 0) {
            openReleaseContract(notificationValuationId);
            SharedPrefManager.getInstance().setNotificationValuationId(0);
        }
    }

    public void addProperty() {
        // The same screen that reopens a draft, started here with an empty Property instead.
        startActivity(AddPropertyActivity.createIntent(this, new Property(), false));
    }

    /**
     * Shows or hides the notifications. Showing them marks them all as seen.
     */
    public void notifications() {
        // Example: while the list is GONE, a tap shows it and may mark the notifications seen; the
        // next tap hides it and stores nothing.
        boolean show = notificationRecycler.getVisibility() != View.VISIBLE;
        notificationRecycler.setVisibility(show ? View.VISIBLE : View.GONE);
        // Before the first reply the list can open empty, and nothing is marked seen.
        if (show && notifications != null) {
            SharedPrefManager.getInstance().storeNotificationIds(notifications);
            newNotificationsView.setVisibility(View.GONE);
        }
    }

    // ==========
    //  Requests
    // ==========

    private void startRequest(String name, Request request) {
        startService(ApiService.createIntent(this, name, request));
    }

    private void requestHomeData() {
        // Each request is its own service start and is answered by its own event handler below.
        startRequest("GetPropertiesRequest", new Request(true));
        startRequest("GetNotificationsRequest", new Request(true));
        startRequest("OwnerProfileRequest", new Request(true));
    }

    private void confirmDelete(Property property) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.dialog_delete_property);
        builder.setPositiveButton(R.string.button_yes, (dialog, which) -> {
            // The progress bar appears only once the owner confirms; Cancel closes the dialog and
            // sends nothing.
            progressBar.setVisibility(View.VISIBLE);
            startRequest("DeletePropertyRequest", new DeletePropertyRequest(true, property.getPropertyId()));
        });
        builder.setNegativeButton(R.string.button_cancel, null);
        builder.create().show();
    }

    // ====
    //  UI
    // ====

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // No up arrow, because createIntent makes this the only screen in its task.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setTitle("");
    }

    private void setupPropertyRecycler() {
        // Owned properties open their valuations, drafts reopen the wizard; both delete on swipe.
        propertyAdapter = new OwnerPropertyRecyclerAdapter(this, new ArrayList<>(), new ArrayList<>(),
                view -> startActivity(ValuationsActivity.createIntent(this, (Property) view.getTag())),
                view -> confirmDelete((Property) view.getTag()),
                view -> startActivity(AddPropertyActivity.createIntent(this, (Property) view.getTag(), false)),
                view -> confirmDelete((Property) view.getTag()));
        propertyRecycler.setLayoutManager(new LinearLayoutManager(this));
        propertyRecycler.setAdapter(propertyAdapter);
        // Its adapter is set only when notifications arrive, since each reply builds a new one.
        notificationRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    // ================
    //  Event Handlers
    // ================

    @Subscribe
    public void onEvent(GetPropertiesSuccessEvent event) {
        // This also ends the progress shown for a delete, since a successful delete refetches
        // through this handler.
        progressBar.setVisibility(View.GONE);
        // Finished properties are the owner's; the others are drafts.
        List<Property> owned = new ArrayList<>();
        List<Property> incomplete = new ArrayList<>();
        for (Property property : event.getProperties()) {
            // Example: finished 1 goes to owned; 0 or any other value is a draft.
            if (property.getFinished() == 1) {
                owned.add(property);
            } else {
                incomplete.add(property);
            }
        }
        propertyAdapter.setOwnedProperties(owned);
        propertyAdapter.setIncompleteProperties(incomplete);
        propertyAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(GetPropertiesFailureEvent event) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onEvent(GetNotificationsSuccessEvent event) {
        notifications = event.getNotifications();
        notificationRecycler.setAdapter(new NotificationRecyclerAdapter(this, notifications,
                view -> openReleaseContract(((Notification) view.getTag()).getValuationId())));
        // If the list is already open, the new notifications are marked seen at once, as opening
        // it would do.
        if (notificationRecycler.getVisibility() == View.VISIBLE) {
            SharedPrefManager.getInstance().storeNotificationIds(notifications);
        }
        // The marker shows unless SharedPrefManager reports every listed notification as stored.
        newNotificationsView.setVisibility(
                SharedPrefManager.getInstance().hasAllNotifications(notifications) ? View.GONE : View.VISIBLE);
    }

    @Subscribe
    public void onEvent(OwnerProfileSuccessEvent event) {
        // Needs at least one owner in the reply; only the first owner's email is tagged.
        OneSignal.sendTag("email", event.getResponse().getOwners().get(0).getEmail());
    }

    @Subscribe
    public void onEvent(DeletePropertySuccessEvent event) {
        // The progress bar stays up until the refetched list arrives and its handler hides it.
        startRequest("GetPropertiesRequest", new Request(true));
    }

    @Subscribe
    public void onEvent(DeletePropertyFailureEvent event) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onEvent(FailureEvent event) {
        // A generic failure hides the progress bar without a message, whichever request it came
        // from.
        progressBar.setVisibility(View.GONE);
    }

    @Subscribe
    public void onEvent(UnauthorizedResponseEvent event) {
        // The email tag is deleted before the login screen opens, for an unauthorized reply and
        // for a logout alike.
        OneSignal.deleteTag("email");
        // openLogin only starts the login screen; this activity is not finished here.
        openLogin();
    }

    @Subscribe
    public void onEvent(LogoutSuccessEvent event) {
        OneSignal.deleteTag("email");
        openLogin();
    }

    @Subscribe
    public void onEvent(ApplicationEnterForegroundEvent event) {
        // A return to the foreground refetches all three, so the profile email tag is sent again.
        requestHomeData();
    }

    // ========
    //  Toolbar
    // ========

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_owner_home, menu);
        // The owner has no profile screen; its item signs the owner out, and says so.
        menu.findItem(R.id.menu_profile).setTitle(R.string.menu_log_out);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_profile) {
            // Logging out is only requested here; the screen changes when LogoutSuccessEvent
            // arrives.
            startRequest("LogoutRequest", new Request(true));
        }
        return super.onOptionsItemSelected(item);
    }
}
