/*
 * Walks the owner through a chain of property-basics steps, each a fragment added to one
 * container, while a progress bar tracks how far along they are. onEvent receives an
 * AddPropertyContinueEvent that names the sending step and carries the updated property, chooses
 * the next step from both, puts it on the back stack and raises the progress. Back and the toolbar
 * home button pop the last step and lower the progress by the amount that step added, or finish
 * the screen once nothing is left to pop. fragmentStack must stay matched to the fragment
 * manager's back stack, because back navigation reads its last entry to know how much progress to
 * undo. The property goes back to the caller in the result, either from the save-exit button or
 * after the condition step.
 */
package com.belvedex.zeus.activity.owner;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Slide;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.fragment.owner.AddPropertyBasicsAddressFragment;
import com.belvedex.zeus.fragment.owner.AddPropertyBasicsBuildingTypeOneFragment;
import com.belvedex.zeus.fragment.owner.AddPropertyBasicsBuildingTypeTwoFragment;
import com.belvedex.zeus.fragment.owner.AddPropertyBasicsConditionFragment;
import com.belvedex.zeus.fragment.owner.AddPropertyBasicsLeaseholdFragment;
import com.belvedex.zeus.fragment.owner.AddPropertyBasicsOwnershipFragment;
import com.belvedex.zeus.fragment.owner.AddPropertyBasicsRoomsFragment;
import com.belvedex.zeus.fragment.owner.AddPropertyBasicsTypeFragment;
import com.belvedex.zeus.model.event.AddPropertyContinueEvent;
import com.belvedex.zeus.model.other.Property;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddPropertyBasicsActivity extends AppCompatActivity {

    Toolbar toolbar;

    ProgressBar progressBar;

    Button saveExitButton;

    int violetColor;

    int violetLightColor;

    /**
     * Steps in the order they were added, the last being the one on screen; handleBackNavigation
     * removes from the end when it pops, so each add here must go with exactly one fragment
     * transaction.
     */
    private List<Fragment> fragmentStack = new ArrayList<>();

    /**
     * Replaced by the property of each continue event, and handed back in the result by
     * finishWithResult.
     */
    private Property property;

    private boolean editMode;

    /**
     * readIntentExtras reads these same two keys back.
     */
    public static Intent createIntent(Context context, Property property, boolean editMode) {
        Intent intent = new Intent(context, AddPropertyBasicsActivity.class);
        intent.putExtra("Property", property);
        intent.putExtra("EditMode", editMode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_owner_add_property_basics);

        ButterKnife.bind(this);

        setupToolbar();

        readIntentExtras();

        // This needs the property read by readIntentExtras, so it runs last. A recreated screen
        // gets its steps back from the fragment manager instead, in the order they were added.
        if (savedInstanceState == null) {
            showFirstFragment();
        } else {
            fragmentStack.addAll(getSupportFragmentManager().getFragments());
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            handleBackNavigation();
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {
        handleBackNavigation();
    }

    @Override
    protected void onStart() {

        super.onStart();

        // Registered only while started, so continue events posted while the activity is stopped
        // never reach onEvent.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onStop() {

        super.onStop();

        EventBus.getDefault().unregister(this);

    }

    /**
     * Bound to the save-exit button; returns the property with SaveAndExit set to true.
     */
    public void saveExit() {
        finishWithResult(true);
    }

    /**
     * Chooses the next step from the sender's type and the property. On the address path (type2
     * not 1) the progress goes address +16, building type one +32, rooms +16, condition +20, so
     * from a start p the condition step sits at p+84. On the ownership path it goes address +16,
     * ownership +16, building type one +16, rooms +16, condition +20, also p+84; leasehold and
     * building type two add 0, so taking them leaves the total unchanged. Events from any other
     * fragment are ignored.
     */
    @Subscribe
    public void onEvent(AddPropertyContinueEvent event) {

        property = event.getProperty();

        // Refreshed before moving on, since the event's property may now be saveable or no longer
        // be.
        updateSaveExitButton();

        Fragment fragment;
        int progress;

        if (event.getFragment() instanceof AddPropertyBasicsTypeFragment) {

            fragment = AddPropertyBasicsAddressFragment.newInstance(property);

            progress = progressBar.getProgress() + 16;

        } else if (event.getFragment() instanceof AddPropertyBasicsAddressFragment) {

            if (property.getType2() != 1) {

                fragment = AddPropertyBasicsBuildingTypeOneFragment.newInstance(property);

                progress = progressBar.getProgress() + 32;

            } else {

                fragment = AddPropertyBasicsOwnershipFragment.newInstance(property);

                progress = progressBar.getProgress() + 16;

            }

        } else if (event.getFragment() instanceof AddPropertyBasicsOwnershipFragment) {

            if (property.isLeasehold()) {

                fragment = AddPropertyBasicsLeaseholdFragment.newInstance(property);

                progress = progressBar.getProgress();

            } else {

                fragment = AddPropertyBasicsBuildingTypeOneFragment.newInstance(property);

                progress = progressBar.getProgress() + 16;

            }

        } else if (event.getFragment() instanceof AddPropertyBasicsLeaseholdFragment) {

            fragment = AddPropertyBasicsBuildingTypeOneFragment.newInstance(property);

            progress = progressBar.getProgress() + 16;

        } else if (event.getFragment() instanceof AddPropertyBasicsBuildingTypeOneFragment) {

            if (property.getBuildingType() == 1 || property.getBuildingType() == 4) {

                fragment = AddPropertyBasicsBuildingTypeTwoFragment.newInstance(property);

                progress = progressBar.getProgress();

            } else {

                fragment = AddPropertyBasicsRoomsFragment.newInstance(property);

                progress = progressBar.getProgress() + 16;

            }

        } else if (event.getFragment() instanceof AddPropertyBasicsBuildingTypeTwoFragment) {

            fragment = AddPropertyBasicsRoomsFragment.newInstance(property);

            progress = progressBar.getProgress() + 16;

        } else if (event.getFragment() instanceof AddPropertyBasicsRoomsFragment) {

            fragment = AddPropertyBasicsConditionFragment.newInstance(property);

            progress = progressBar.getProgress() + 20;

        } else if (event.getFragment() instanceof AddPropertyBasicsConditionFragment) {
            // The condition step is the last one; the property goes back with SaveAndExit false.
            finishWithResult(false);
            return;
        } else {
            return;
        }

        showFragment(fragment, progress);

    }

    /**
     * Animates the change on API 24 (N) and later, where the animated overload exists; older
     * versions jump straight to the value.
     */
    private void updateProgress(int progress) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            progressBar.setProgress(progress, true);

        } else {

            progressBar.setProgress(progress);

        }

    }

    /**
     * Steps slide in from the end edge and leave toward the start edge, with absolute RIGHT and
     * LEFT gravity used as the fallback on older versions.
     */
    private void applySlideTransitions(Fragment fragment) {

        Slide slideIn;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            slideIn = new Slide(Gravity.END);
        } else {
            slideIn = new Slide(Gravity.RIGHT);
        }

        fragment.setEnterTransition(slideIn);

        Slide slideOut;

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            slideOut = new Slide(Gravity.START);
        } else {
            slideOut = new Slide(Gravity.LEFT);
        }

        fragment.setExitTransition(slideOut);

    }

    private void showFragment(Fragment fragment, int progress) {

        // Set before the commit so the transitions are in place when the transaction runs.
        applySlideTransitions(fragment);

        fragmentStack.add(fragment);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Added rather than replaced, and put on the back stack, so one popBackStack in
        // handleBackNavigation removes exactly this step; the back arrow then stands in for the
        // close icon because there is a step to return to.
        transaction.add(R.id.fragment_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);

        updateProgress(progress);

    }

    /**
     * Save-exit is clickable only while property.isSaveable() holds, and the light violet marks it
     * disabled. Call this after every change to property.
     */
    private void updateSaveExitButton() {

        if (property.isSaveable()) {

            saveExitButton.setClickable(true);
            saveExitButton.setTextColor(violetColor);

        } else {

            saveExitButton.setClickable(false);
            saveExitButton.setTextColor(violetLightColor);

        }

    }

    /**
     * RESULT_OK in both cases; the caller tells save-exit (true) from finishing the last step
     * (false) only by the SaveAndExit extra.
     */
    private void finishWithResult(boolean saveAndExit) {

        Intent intent = new Intent();
        intent.putExtra("Property", property);
        intent.putExtra("SaveAndExit", saveAndExit);
        setResult(RESULT_OK, intent);

        finish();

    }

    /**
     * Lowers progress by what the popped step added in onEvent, so going forward and then back
     * returns to the same value. The first step is never on the back stack, so once the count is 0
     * the screen finishes instead of popping.
     */
    private void handleBackNavigation() {

        updateSaveExitButton();

        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {

            // Removed alongside the back-stack pop so that the last entry of fragmentStack stays
            // the visible step.
            Fragment fragment = fragmentStack.remove(fragmentStack.size() - 1);

            getSupportFragmentManager().popBackStack();

            int progress;

            if (fragment instanceof AddPropertyBasicsConditionFragment) {
                progress = progressBar.getProgress() - 20;
            } else if (fragment instanceof AddPropertyBasicsRoomsFragment) {
                progress = progressBar.getProgress() - 16;
            } else if (fragment instanceof AddPropertyBasicsBuildingTypeOneFragment) {

                // Shown from the ownership or leasehold step it added 16; from the address step
                // (type2 not 1) it added 32.
                if (property.getType2() == 1) {
                    progress = progressBar.getProgress() - 16;
                } else {
                    progress = progressBar.getProgress() - 32;
                }

            } else if (fragment instanceof AddPropertyBasicsOwnershipFragment) {
                progress = progressBar.getProgress() - 16;
            } else if (fragment instanceof AddPropertyBasicsAddressFragment) {
                // Leaving the address step returns to the first step, so the close icon comes
                // back.
                updateProgress(progressBar.getProgress() - 16);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_gray);
                return;
            } else {
                // Steps such as leasehold and building type two added no progress, so the pop
                // alone is enough.
                return;
            }

            updateProgress(progress);

        } else {

            // An unsaveable property asks the caller to go home through GoToHome; otherwise the
            // screen finishes without setting a result here.
            if (!property.isSaveable()) {

                Intent intent = new Intent();
                intent.putExtra("GoToHome", true);
                setResult(RESULT_OK, intent);

            }

            finish();

        }

    }

    private void setupToolbar() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Starts with the close icon; showFragment swaps in the back arrow once a second step is
        // shown.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_gray);
        getSupportActionBar().setTitle("");

    }

    private void readIntentExtras() {

        property = getIntent().getParcelableExtra("Property");

        editMode = getIntent().getBooleanExtra("EditMode", false);

        // Hidden in edit mode, yet its clickable state and colour are still set from the property
        // below.
        if (editMode) {

            saveExitButton.setVisibility(View.GONE);

        } else {

            saveExitButton.setVisibility(View.VISIBLE);

        }

        updateSaveExitButton();

    }

    /**
     * Added without addToBackStack, so back from this step finishes the activity, and it gets no
     * slide transitions and no progress change.
     */
    private void showFirstFragment() {

        Fragment fragment = AddPropertyBasicsTypeFragment.newInstance(property);

        fragmentStack.add(fragment);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, fragmentStack.get(0));
        transaction.commit();

    }

}
