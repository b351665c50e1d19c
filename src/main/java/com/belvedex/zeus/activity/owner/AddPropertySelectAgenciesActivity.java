/*
 * Lets the user choose which agency branches a property is offered to, then saves the property and
 * its images through a chain of background requests. Branch lists come back as EventBus events and
 * are split into featured and other lists, which the adapter shares by reference; each branch's
 * active flag records the user's choice. On send, the active branch IDs go into the property and a
 * store or edit request starts. Each success event starts the next step (images uploaded, edited,
 * then deleted) until the success view appears. Any failure event hides the loading overlay,
 * re-enables the send button and shows a toast.
 */
package com.belvedex.zeus.activity.owner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.adapter.recycler.AgenciesRecyclerAdapter;
import com.belvedex.zeus.model.event.BranchListFailureEvent;
import com.belvedex.zeus.model.event.BranchListSuccessEvent;
import com.belvedex.zeus.model.event.DeletePropertyImageFailureEvent;
import com.belvedex.zeus.model.event.DeletePropertyImageSuccessEvent;
import com.belvedex.zeus.model.event.EditPropertyFailureEvent;
import com.belvedex.zeus.model.event.EditPropertyImageFailureEvent;
import com.belvedex.zeus.model.event.EditPropertyImageSuccessEvent;
import com.belvedex.zeus.model.event.EditPropertySuccessEvent;
import com.belvedex.zeus.model.event.FailureEvent;
import com.belvedex.zeus.model.event.StorePropertyFailureEvent;
import com.belvedex.zeus.model.event.StorePropertySuccessEvent;
import com.belvedex.zeus.model.event.UploadPropertyImageFailureEvent;
import com.belvedex.zeus.model.event.UploadPropertyImageStatusEvent;
import com.belvedex.zeus.model.event.UploadPropertyImageSuccessEvent;
import com.belvedex.zeus.model.other.Branch;
import com.belvedex.zeus.model.other.Image;
import com.belvedex.zeus.model.other.Property;
import com.belvedex.zeus.model.request.BranchListRequest;
import com.belvedex.zeus.model.request.DeletePropertyImageRequest;
import com.belvedex.zeus.model.request.EditPropertyImageRequest;
import com.belvedex.zeus.model.request.StorePropertyRequest;
import com.belvedex.zeus.model.request.UploadPropertyImageRequest;
import com.belvedex.zeus.retrofit.ApiService;

import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddPropertySelectAgenciesActivity extends AppCompatActivity implements KeyboardVisibilityEventListener {

    /**
     * Assigned by the generated binding class when onCreate calls ButterKnife.bind, so these are
     * null until then.
     */
    Toolbar toolbar;
    RecyclerView agenciesRecycler;
    Button sendDetailsButton;
    ProgressBar progressBar;
    ImageView searchImage;
    View searchAreaView;

    ConstraintLayout searchLayout;
    EditText searchEdit;
    View loadingView;

    View addPropertySuccessView;
    ViewGroup transitionsContainer;

    private AgenciesRecyclerAdapter agenciesAdapter;
    /**
     * Featured branches from the latest response; non-featured ones go in otherBranches. Both are
     * cleared and refilled in place, so the adapter built from them sees the same list objects.
     */
    private List<Branch> matchingBranches = new ArrayList<>();
    private List<Branch> otherBranches = new ArrayList<>();
    /**
     * Branch IDs the property had already been offered to, taken from the intent; the send button
     * compares active branches against these.
     */
    private List<Integer> selectedBranchIds = new ArrayList<>();
    private Property property;
    private boolean editMode;
    /**
     * True while the search bar is closed; handed to the adapter as its featured flag.
     */
    private boolean searchHidden = true;

    /**
     * The extras are read back under the same keys in readIntentExtras.
     */
    public static Intent createIntent(Context context, Property property, boolean editMode) {
        Intent intent = new Intent(context, AddPropertySelectAgenciesActivity.class);
        intent.putExtra("Property", property);
        intent.putExtra("EditMode", editMode);
        return intent;
    }

    /**
     * Each start*Service method puts one request in an intent for ApiService under a key naming
     * the request type; results arrive later through the onEvent overloads below.
     */
    private void startBranchListService(BranchListRequest request) {
        Intent intent = new Intent(this, ApiService.class);
        intent.putExtra("BranchListByPostcodeRequest", request);
        startService(intent);
    }

    private void startDeletePropertyImageService(DeletePropertyImageRequest request) {
        Intent intent = new Intent(this, ApiService.class);
        intent.putExtra("DeletePropertyImageRequest", request);
        startService(intent);
    }

    private void startEditPropertyImageService(EditPropertyImageRequest request) {
        startService(ApiService.createIntent(this, "EditPropertyImageRequest", request));
    }

    private void startEditPropertyService(StorePropertyRequest request) {
        Intent intent = new Intent(this, ApiService.class);
        intent.putExtra("EditPropertyRequest", request);
        startService(intent);
    }

    private void startStorePropertyService(StorePropertyRequest request) {
        Intent intent = new Intent(this, ApiService.class);
        intent.putExtra("StorePropertyRequest", request);
        startService(intent);
    }

    private void startUploadPropertyImageService(UploadPropertyImageRequest request) {
        Intent intent = new Intent(this, ApiService.class);
        intent.putExtra("UploadPropertyImageRequest", request);
        startService(intent);
    }

    /**
     * The loading overlay is hidden as the slide transition begins, so the hide is animated. The
     * button comes back and the toast shows only when the transition ends.
     */
    private void showFailure(String message) {
        TransitionManager.beginDelayedTransition(findViewById(android.R.id.content), new Slide(Gravity.TOP).addListener(new Transition.TransitionListener() {
            public void onTransitionStart(Transition transition) {
            }

            public void onTransitionEnd(Transition transition) {
                enableSendButton();
                Toast.makeText(AddPropertySelectAgenciesActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            public void onTransitionCancel(Transition transition) {
            }

            public void onTransitionPause(Transition transition) {
            }

            public void onTransitionResume(Transition transition) {
            }

        }));
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Finds the branch by ID in the lists held from the previous response and returns that entry's
     * flag, so the user's toggles survive a new search. Returns false for a branch not seen
     * before.
     */
    private boolean isBranchChecked(Branch branch) {
        for (Branch matchingBranch : matchingBranches) {
            if (matchingBranch.getBranchId() == branch.getBranchId()) {
                return matchingBranch.isActive();
            }
        }
        for (Branch otherBranch : otherBranches) {
            if (otherBranch.getBranchId() == branch.getBranchId()) {
                return otherBranch.isActive();
            }
        }
        return false;
    }

    private void openAgencyProfile(Branch branch) {
        startActivity(AgencyProfileActivity.createIntent(this, branch));
    }

    /**
     * True when every active branch is already in selectedBranchIds. Example: selected {3, 5},
     * active branches 3 and 7 gives false, because 7 is new.
     */
    private boolean allCheckedBranchesSelected() {
        for (Branch branch : matchingBranches) {
            if (branch.isActive() && !selectedBranchIds.contains(branch.getBranchId())) {
                return false;
            }
        }
        for (Branch branch : otherBranches) {
            if (branch.isActive() && !selectedBranchIds.contains(branch.getBranchId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Mirror of the check above for inactive branches; the select-all handler uses it to choose a
     * direction.
     */
    private boolean allUncheckedBranchesSelected() {
        for (Branch branch : matchingBranches) {
            if (!branch.isActive() && !selectedBranchIds.contains(branch.getBranchId())) {
                return false;
            }
        }
        for (Branch branch : otherBranches) {
            if (!branch.isActive() && !selectedBranchIds.contains(branch.getBranchId())) {
                return false;
            }
        }
        return true;
    }

    private void setupAgenciesRecycler() {
        // Three handlers read the Branch from the clicked view's tag: open its profile, toggle it,
        // or toggle all branches.
        agenciesAdapter = new AgenciesRecyclerAdapter(this, matchingBranches, otherBranches, selectedBranchIds, v -> {
            Branch branch = (Branch) v.getTag();
            openAgencyProfile(branch);
        }, v -> {
            Branch branch = (Branch) v.getTag();
            branch.setActive(!branch.isActive());
            agenciesAdapter.notifyDataSetChanged();
            if (branch.isActive()) {
                enableSendButton();
            } else {
                // Unchecking disables the button in create mode only when no active branch falls
                // outside selectedBranchIds; edit mode never disables it here.
                if (allCheckedBranchesSelected() && !editMode) {
                    disableSendButton();
                }
            }
        },v -> {
            // Every branch is set active unless all inactive branches are already in
            // selectedBranchIds. Example: selected {2}, inactive branches 2 and 6: branch 6 is not
            // selected, so all become active.
            boolean selected = !allUncheckedBranchesSelected();
            for (Branch branch : matchingBranches) {
                branch.setActive(selected);
            }
            for (Branch branch : otherBranches) {
                branch.setActive(selected);
            }
            agenciesAdapter.notifyDataSetChanged();
            if (selected) {
                enableSendButton();
            } else {
                if (!editMode) {
                    disableSendButton();
                }
            }
        },searchHidden);
        agenciesRecycler.setLayoutManager(new LinearLayoutManager(this));
        agenciesRecycler.setAdapter(agenciesAdapter);
    }

    /**
     * The button stays visible; only its clickability and look change.
     */
    private void disableSendButton() {
        sendDetailsButton.setElevation(0);
        sendDetailsButton.setBackgroundResource(R.drawable.bg_button_yellow_light);
        sendDetailsButton.setClickable(false);
    }

    private void enableSendButton() {
        sendDetailsButton.setElevation(8);
        sendDetailsButton.setBackgroundResource(R.drawable.bg_button_yellow);
        sendDetailsButton.setClickable(true);
    }

    /**
     * Expects the Property extra to be present. Earlier offers move into selectedBranchIds, and
     * the property gets a new empty list that send refills. Create mode starts with the button
     * disabled.
     */
    private void readIntentExtras() {
        property = getIntent().getParcelableExtra("Property");
        if (property.getOfferedToAgencies() != null) {
            selectedBranchIds.addAll(property.getOfferedToAgencies());
        }
        property.setOfferedToAgencies(new ArrayList<>());

        editMode = getIntent().getBooleanExtra("EditMode", false);
        if (!editMode) {
            disableSendButton();
        }
    }

    private void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void setupSearchField() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each text change requests a fresh branch list for the typed text, the property's
                // postcode and its type.
                startBranchListService(new BranchListRequest(false, searchEdit.getText().toString(),
                        property.getPostcode(), property.getType2()));
            }
        });
        // setText fires afterTextChanged even when the text is already empty, so this line starts
        // the first branch list load. It needs property, which readIntentExtras sets first.
        searchEdit.setText("");
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setTitle("");
    }

    /**
     * Featured IDs come first, then the others, each in list order.
     */
    private List<Integer> collectCheckedBranchIds() {
        List<Integer> branchIds = new ArrayList<>();
        for (Branch branch : matchingBranches) {
            if (branch.isActive()) {
                branchIds.add(branch.getBranchId());
            }
        }
        for (Branch branch : otherBranches) {
            if (branch.isActive()) {
                branchIds.add(branch.getBranchId());
            }
        }
        return branchIds;
    }

    /**
     * Marks the first image primary only when none is. With an empty image list, get(0) throws
     * and the exception is swallowed, leaving nothing marked.
     */
    private void markFirstImageAsPrimary() {
        boolean isPrimaryMissing = true;
        for (Image image : property.getImages()) {
            if (image.isCover()) {
                isPrimaryMissing = false;
                break;
            }
        }
        if (isPrimaryMissing) {
            try {
                property.getImages().get(0).setCover(1);
            } catch (Exception e) {
            }
        }
    }

    private void showSearchKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Forces the keyboard open for the search field, then moves focus there.
        manager.toggleSoftInputFromWindow(searchEdit.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        searchEdit.requestFocus();
    }

    private void submitProperty() {
        // The overlay appears with a slide, and the request starts only after the transition ends.
        // A store request is sent only when not in edit mode and finished is -1. Otherwise the
        // edit request is used, so create mode with finished 0 also edits. Both set finished to 1
        // first.
        TransitionManager.beginDelayedTransition(findViewById(android.R.id.content), new Slide(Gravity.TOP).addListener(new Transition.TransitionListener() {
            public void onTransitionStart(Transition transition) {
            }

            public void onTransitionEnd(Transition transition) {
                if (!editMode && property.getFinished() == -1) {
                    property.setFinished(1);
                    startStorePropertyService(new StorePropertyRequest(true, property));
                } else {
                    property.setFinished(1);
                    startEditPropertyService(new StorePropertyRequest(true, property));
                }
            }

            public void onTransitionCancel(Transition transition) {
            }

            public void onTransitionPause(Transition transition) {
            }

            public void onTransitionResume(Transition transition) {
            }

        }));
        loadingView.setVisibility(View.VISIBLE);
    }

    private void goHome() {
        startActivity(HomeActivity.createIntent(this));
    }

    @Override
    public void onVisibilityChanged(boolean isOpen) {
        // INVISIBLE keeps the button's layout space while the keyboard is open.
        sendDetailsButton.setVisibility(isOpen ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_add_property_select_agencies);
        ButterKnife.bind(this);
        KeyboardVisibilityEvent.setEventListener(this, this);
        // Registration comes before setupSearchField starts the first request, so the response has
        // a subscriber.
        EventBus.getDefault().register(this);

        setupToolbar();
        // Must run before setupSearchField, whose first request reads the property.
        readIntentExtras();
        setupSearchField();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(BranchListFailureEvent event) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, event.getMessage(),
                Toast.LENGTH_LONG).show();
    }

    @Subscribe
    public void onEvent(BranchListSuccessEvent event) {
        // A branch is active if it was active in the held lists. On the first response, while no
        // adapter exists yet, it is also active if its ID is not in selectedBranchIds. Example:
        // selected {4}, first load returns 4 and 9, so 9 is active and 4 is not.
        List<Branch> matching = new ArrayList<>();
        List<Branch> other = new ArrayList<>();
        for (Branch branch : event.getResponse().getBranches()) {
            if (isBranchChecked(branch)
                    || (agenciesAdapter == null
                        && !selectedBranchIds.contains(branch.getBranchId()))) {
                branch.setActive(true);
            } else {
                branch.setActive(false);
            }
            if (branch.isFeatured()) {
                matching.add(branch);
            } else {
                other.add(branch);
            }
        }
        matchingBranches.clear();
        matchingBranches.addAll(matching);
        otherBranches.clear();
        otherBranches.addAll(other);
        progressBar.setVisibility(View.GONE);
        // A new adapter is built for every response, reading searchHidden at that moment.
        setupAgenciesRecycler();
        // This only ever enables the button, and only when some active branch is outside
        // selectedBranchIds.
        if (!allCheckedBranchesSelected()) {
            enableSendButton();
        }
    }

    @Subscribe
    public void onEvent(DeletePropertyImageFailureEvent event) {
        showFailure(event.getMessage());
    }

    @Subscribe
    public void onEvent(DeletePropertyImageSuccessEvent event) {
        // Deleting images is the last step of the chain, so success is shown here.
        TransitionManager.beginDelayedTransition(transitionsContainer, new Slide(Gravity.TOP));
        addPropertySuccessView.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onEvent(EditPropertyImageFailureEvent event) {
        showFailure(event.getMessage());
    }

    @Subscribe
    public void onEvent(EditPropertyImageSuccessEvent event) {
        // After other images are edited, extra images are deleted if there are any; otherwise the
        // chain ends.
        if (property.getExtraImages() != null && !property.getExtraImages().isEmpty()) {
            startDeletePropertyImageService(new DeletePropertyImageRequest(true, property.getExtraImages()));
        } else {
            TransitionManager.beginDelayedTransition(transitionsContainer, new Slide(Gravity.TOP));
            addPropertySuccessView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onEvent(EditPropertySuccessEvent event) {
        // Main images are uploaded first if any; otherwise the chain skips to editing the other
        // images.
        List<Image> images = property.getMainImages();
        if (images.size() > 0) {
            startUploadPropertyImageService(new UploadPropertyImageRequest(true, images, property.getPropertyId()));
        } else {
            startEditPropertyImageService(new EditPropertyImageRequest(true, property.getOtherImages()));
        }
    }

    @Subscribe
    public void onEvent(EditPropertyFailureEvent event) {
        showFailure(event.getMessage());
    }

    @Subscribe
    public void onEvent(FailureEvent event) {
        // Generic failure: also hides the branch-list progress bar and shows a fixed message.
        progressBar.setVisibility(View.GONE);
        showFailure(getString(R.string.toast_failure));
    }

    @Subscribe
    public void onEvent(StorePropertyFailureEvent event) {
        showFailure(event.getMessage());
    }

    @Subscribe
    public void onEvent(StorePropertySuccessEvent event) {
        // The new ID must be set before the upload, which sends it with every image.
        property.setPropertyId(event.getPropertyId());
        startUploadPropertyImageService(new UploadPropertyImageRequest(true, property.getImages(), property.getPropertyId()));
    }

    @Subscribe
    public void onEvent(UploadPropertyImageFailureEvent event) {
        showFailure(event.getMessage());
    }

    /**
     * Upload progress is ignored.
     */
    @Subscribe
    public void onEvent(UploadPropertyImageStatusEvent event) {
    }

    @Subscribe
    public void onEvent(UploadPropertyImageSuccessEvent event) {
        // Create mode always ends here. Edit mode continues with editing other images if any, then
        // deleting extra images.
        if (editMode && !property.getOtherImages().isEmpty()) {
            startEditPropertyImageService(new EditPropertyImageRequest(true, property.getOtherImages()));
        } else if (editMode && property.getExtraImages() != null && !property.getExtraImages().isEmpty()) {
            startDeletePropertyImageService(new DeletePropertyImageRequest(true, property.getExtraImages()));
        } else {
            TransitionManager.beginDelayedTransition(transitionsContainer, new Slide(Gravity.TOP));
            addPropertySuccessView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closes the screen, but the event is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the search bar over the toolbar and tells the adapter to leave featured mode.
     */
    public void search() {
        searchLayout.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.INVISIBLE);
        searchImage.setVisibility(View.INVISIBLE);
        searchAreaView.setVisibility(View.INVISIBLE);
        searchHidden = false;
        agenciesAdapter.setFeatured(searchHidden);
        agenciesAdapter.notifyDataSetChanged();
        showSearchKeyboard();
    }

    @Override
    public void onBackPressed() {
        // After success, back opens the home screen. While the loading overlay shows, back is
        // ignored.
        if (addPropertySuccessView.getVisibility() == View.VISIBLE) {
            goHome();
        } else if (loadingView.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
        }
    }

    /**
     * Clearing the text fires afterTextChanged, which reloads the list with an empty query.
     */
    public void close() {
        searchEdit.setText("");
        searchLayout.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        searchImage.setVisibility(View.VISIBLE);
        searchAreaView.setVisibility(View.VISIBLE);
        searchHidden = true;
        agenciesAdapter.setFeatured(searchHidden);
        agenciesAdapter.notifyDataSetChanged();
        hideKeyboard();
    }

    public void send() {
        // The 200 ms delay lets the keyboard-hide request take effect before the send button is
        // disabled and the submit transition starts. It takes no second tap meanwhile.
        sendDetailsButton.setClickable(false);
        hideKeyboard();
        // This is the list readIntentExtras replaced, now filled with the currently active branch
        // IDs.
        property.getOfferedToAgencies().clear();
        property.getOfferedToAgencies().addAll(collectCheckedBranchIds());
        markFirstImageAsPrimary();
        new Handler(getMainLooper()).postDelayed(() -> {
            disableSendButton();
            submitProperty();
        }, 200);
    }

    /**
     * Handler for the button on the success view.
     */
    public void finished() {
        goHome();
    }

}
