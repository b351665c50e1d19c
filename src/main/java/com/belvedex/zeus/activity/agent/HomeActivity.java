/*
 * Runs the agent's home screen: two tabs, New and Valued, each shown by swapping a fresh fragment
 * into one container, plus a toolbar menu that leads to the agent's profile. onCreate binds the
 * views, registers with the default EventBus, picks the starting tab, asks ApiService for the
 * agent profile and opens any property saved from a notification; onDestroy unregisters. Results
 * come back as events, whose handlers store the agent and the two property lists, show or hide the
 * progress view, or send the user to login. While the progress view is visible, the back button
 * does nothing.
 */
package com.belvedex.zeus.activity.agent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.activity.onboard.LoginActivity;
import com.belvedex.zeus.activity.other.BaseActivity;
import com.belvedex.zeus.fragment.agent.HomeNewFragment;
import com.belvedex.zeus.fragment.agent.HomeValuedFragment;
import com.belvedex.zeus.manager.SharedPrefManager;
import com.belvedex.zeus.model.event.AgentProfileFailureEvent;
import com.belvedex.zeus.model.event.AgentProfileSuccessEvent;
import com.belvedex.zeus.model.event.AgentUnapprovedEvent;
import com.belvedex.zeus.model.event.ApplicationEnterForegroundEvent;
import com.belvedex.zeus.model.event.GetAgentValuationsNewSuccessEvent;
import com.belvedex.zeus.model.event.GetAgentValuationsSuccessEvent;
import com.belvedex.zeus.model.event.HideProgressViewEvent;
import com.belvedex.zeus.model.event.ShowProgressViewEvent;
import com.belvedex.zeus.model.event.UnauthorizedResponseEvent;
import com.belvedex.zeus.model.other.Agent;
import com.belvedex.zeus.model.other.Property;
import com.belvedex.zeus.model.request.Request;
import com.belvedex.zeus.retrofit.ApiService;
import com.onesignal.OneSignal;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity {

    /**
     * Boolean extra read by showInitialTab. When it is absent it counts as false, and the New tab
     * is shown.
     */
    private static final String KEY_SHOW_VALUED_TAB = "ShowValuedTab";

    /**
     * The view fields and the two colors are filled by HomeActivity_ViewBinding when
     * ButterKnife.bind runs in onCreate, so they are unset before that call.
     */
    Toolbar toolbar;

    TextView newText;

    View newIndicatorView;

    TextView valuedText;

    View valuedIndicatorView;

    View progressView;

    int textBlackColor;

    int textLightGrayColor;

    /**
     * Set by the profile success event or by the result from ProfileActivity, whichever comes
     * last. openProfile hands it over as it is at that moment.
     */
    private Agent agent;

    /**
     * Each list is null until its event arrives. Storing a new list does not touch the fragment
     * already shown; the list is passed only to the fragment built on the next tab switch.
     */
    private List<Property> newProperties;

    private List<Property> valuedProperties;

    // ===========
    //  Lifecycle
    // ===========

    public static Intent newIntent(Context context, boolean showValuedTab) {
        // NEW_TASK together with CLEAR_TASK removes every activity in the target task before this
        // one starts. This screen becomes the root of the task, and screens opened earlier, such
        // as login, are gone from the back stack.
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(KEY_SHOW_VALUED_TAB, showValuedTab);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_home);

        // Must run before setupToolbar and showInitialTab, because both read the bound views and
        // colors.
        ButterKnife.bind(this);

        // Registers before requestAgentProfile so that events posted in response can reach this
        // activity. A non-sticky event posted while no subscriber is registered is dropped.
        EventBus.getDefault().register(this);

        setupToolbar();
        showInitialTab();
        requestAgentProfile();
        openPendingProperty();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // Navigation

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 111 matches the request code used in openProfile. On any other result the current agent
        // is kept.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            agent = data.getParcelableExtra("Agent");
        }
    }

    private void openLogin() {
        Intent intent = LoginActivity.newIntent(this);
        startActivity(intent);
    }

    private void openProfile() {
        Intent intent = ProfileActivity.createIntent(this, agent);
        startActivityForResult(intent, 111);
    }

    private void openPropertyProfile(Property property) {
        Intent intent = PropertyProfileActivity.newIntent(this, property);
        startActivity(intent);
    }

    // ================
    //  Event Handlers
    // ================

    @Subscribe
    public void onEvent(AgentProfileSuccessEvent event) {
        agent = event.getResponse().getAgent();
        // Passes the "email" key to OneSignal with the agent's address. The sign-out handlers
        // below pass the same key to OneSignal.deleteTag.
        OneSignal.sendTag("email", agent.getAgentEmail());
    }

    @Subscribe
    public void onEvent(AgentProfileFailureEvent event) {
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onEvent(GetAgentValuationsSuccessEvent event) {
        valuedProperties = event.getProperties();
    }

    @Subscribe
    public void onEvent(GetAgentValuationsNewSuccessEvent event) {
        newProperties = event.getProperties();
    }

    @Subscribe
    public void onEvent(UnauthorizedResponseEvent event) {
        // Drops the OneSignal email tag set on profile success and starts login. This activity is
        // not finished here.
        OneSignal.deleteTag("email");
        openLogin();
    }

    // Posted from the HTTP client's thread: the toast needs the main thread.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AgentUnapprovedEvent event) {
        OneSignal.deleteTag("email");
        openLogin();

        if (event.getMessage() != null) {
            Toast.makeText(this, event.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe
    public void onEvent(ApplicationEnterForegroundEvent event) {
        // Refreshes the profile each time the app returns to the foreground, using the same
        // ApiService request as onCreate.
        requestAgentProfile();
    }

    @Subscribe
    public void onEvent(ShowProgressViewEvent event) {
        progressView.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onEvent(HideProgressViewEvent event) {
        progressView.setVisibility(View.GONE);
    }

    // ========
    //  Toolbar
    // ========

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setTitle("");
    }

    // ====
    //  UI
    // ====

    private void showInitialTab() {
        boolean showValuedTab = getIntent().getBooleanExtra(KEY_SHOW_VALUED_TAB, false);
        if (showValuedTab) {
            valuedTab();
        } else {
            newTab();
        }
    }

    /**
     * Public because HomeActivity_ViewBinding calls it when the New label is clicked;
     * showInitialTab calls it directly.
     */
    public void newTab() {
        newText.setTextColor(textBlackColor);
        newIndicatorView.setVisibility(View.VISIBLE);

        valuedText.setTextColor(textLightGrayColor);
        valuedIndicatorView.setVisibility(View.INVISIBLE);

        // Replace removes whatever fragment the container holds and adds a new instance built from
        // the current list, so switching tabs always rebuilds the fragment.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, HomeNewFragment.newInstance(newProperties));
        fragmentTransaction.commit();
    }

    public void valuedTab() {
        newText.setTextColor(textLightGrayColor);
        newIndicatorView.setVisibility(View.INVISIBLE);

        valuedText.setTextColor(textBlackColor);
        valuedIndicatorView.setVisibility(View.VISIBLE);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, HomeValuedFragment.newInstance(valuedProperties));
        fragmentTransaction.commit();
    }

    // =========
    //  Actions
    // =========

    // Miscellaneous

    private void requestAgentProfile() {
        Intent intent = new Intent(this, ApiService.class);
        // The request is passed as an intent extra under "AgentProfileRequest" to the ApiService
        // started here.
        intent.putExtra("AgentProfileRequest", new Request(true));
        startService(intent);
    }

    private void openPendingProperty() {
        long notificationPropertyId = SharedPrefManager.getInstance().getNotificationPropertyId();
        // A stored id of 0 means no pending property. Otherwise a Property carrying only that id
        // is opened and the stored id is reset to 0, so it opens once. For example, a stored 42
        // opens property 42, and a later onCreate finds 0 and does nothing unless a new id has
        // been stored.
        if (notificationPropertyId != 0) {
            Property property = new Property();
            property.setPropertyId(notificationPropertyId);
            openPropertyProfile(property);
            SharedPrefManager.getInstance().setNotificationPropertyId(0);
        }
    }

    // ============
    //  Navigation
    // ============

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_owner_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_profile) {
            openProfile();
        }
        // The superclass is still called after the profile item is handled, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the progress view is visible; ShowProgressViewEvent and
        // HideProgressViewEvent control that visibility.
        if (progressView.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
        }
    }
}
