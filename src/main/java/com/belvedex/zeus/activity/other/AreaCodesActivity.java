/*
 * Lets the user pick area codes, or switch to all of them, and returns the choice to the caller as
 * the activity result. The caller's list, all-selected flag and edit mode arrive as intent extras
 * and seed selectedAreaCodes, which the upper recycler shows and edits in place. Typing in that
 * recycler's text row starts ApiService, and the AreaCodesSuccessEvent it posts fills
 * apiAreaCodes, shown in the lower recycler. Tapping a result moves it up into the selected list.
 * loadIntentState, the remove callback and the switch listener refill the selected list with a
 * single entry whenever they would leave it empty, and several handlers read index 0 without a
 * size check. Bus events are received only between onStart and onStop.
 */
package com.belvedex.zeus.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.adapter.recycler.AreaCodeRecyclerAdapter;
import com.belvedex.zeus.model.event.AreaCodesFailureEvent;
import com.belvedex.zeus.model.event.AreaCodesSuccessEvent;
import com.belvedex.zeus.model.event.FailureEvent;
import com.belvedex.zeus.model.other.AreaCode;
import com.belvedex.zeus.model.request.AreaCodesRequest;
import com.belvedex.zeus.retrofit.ApiService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AreaCodesActivity extends AppCompatActivity implements KeyboardVisibilityEventListener {

    Toolbar toolbar;
    Button doneButton;
    RecyclerView areaCodeRecycler;
    RecyclerView areaCodeApiRecycler;
    Switch selectAllSwitch;
    TextView addMoreText;
    ScrollView scrollView;
    View firstTimeView;

    /**
     * Both shades are filled in by the view binding; the enabled and disabled states of the
     * add-more text switch between them.
     */
    int yellowColor;
    int yellowLightColor;

    /**
     * Kept as 1 while the switch is on and 0 while it is off, and returned to the caller as is.
     */
    private int allSelected;
    private boolean editMode;
    private boolean keyboardVisible;
    /**
     * The selected adapter is built on this exact list object, so code after setupRecyclers must
     * change it in place rather than assign a new list.
     */
    private List<AreaCode> selectedAreaCodes = new ArrayList<>();
    private List<AreaCode> apiAreaCodes = new ArrayList<>();
    private AreaCodeRecyclerAdapter selectedAdapter;
    private AreaCodeRecyclerAdapter apiAdapter;

    /**
     * The cast requires the caller to pass an ArrayList, otherwise it throws ClassCastException.
     * The three keys must match the ones read in loadIntentState.
     */
    public static Intent createIntent(Context context, List<AreaCode> selectedAreaCodes, int allSelected, boolean editMode) {
        Intent intent = new Intent(context, AreaCodesActivity.class);
        intent.putParcelableArrayListExtra("AreaCodes", (ArrayList<AreaCode>) selectedAreaCodes);
        intent.putExtra("AllSelected", allSelected);
        intent.putExtra("IsEditMode", editMode);
        return intent;
    }

    private void requestAreaCodes(String text) {
        // Nothing is returned here; results come back asynchronously as AreaCodesSuccessEvent,
        // AreaCodesFailureEvent or FailureEvent.
        startService(ApiService.createIntent(this, "AreaCodesRequest", new AreaCodesRequest(false, text)));
    }


    private void disableAddMore() {
        addMoreText.setClickable(false);
        addMoreText.setTextColor(yellowLightColor);
    }

    private void disableDoneButton() {
        doneButton.setClickable(false);
        doneButton.setBackgroundResource(R.drawable.bg_button_yellow_light);
    }

    private void enableAddMore() {
        addMoreText.setClickable(true);
        addMoreText.setTextColor(yellowColor);
    }

    private void enableDoneButton() {
        doneButton.setClickable(true);
        doneButton.setBackgroundResource(R.drawable.bg_button_yellow);
    }

    /**
     * Membership is tested with contains, so this depends on AreaCode's equals. The iterator's own
     * remove avoids a ConcurrentModificationException while looping.
     */
    private void removeSelectedFromApi() {
        Iterator<AreaCode> iterator = apiAreaCodes.iterator();
        while (iterator.hasNext()) {
            if (selectedAreaCodes.contains(iterator.next())) {
                iterator.remove();
            }
        }
    }

    /**
     * Results and the Done button take turns: showApiList hides Done and this brings it back.
     */
    private void hideApiList() {
        areaCodeApiRecycler.setVisibility(View.GONE);
        doneButton.setVisibility(View.VISIBLE);
    }

    private void hideKeyboard() {
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Runs after ButterKnife.bind because it touches views, and before setupRecyclers because the
     * adapter takes the list assigned here. Example: an empty list with AllSelected 1 turns the
     * switch on, disables add-more and leaves a single "All" entry.
     */
    private void loadIntentState() {
        selectedAreaCodes = getIntent().getParcelableArrayListExtra("AreaCodes");
        if (selectedAreaCodes == null) {
            selectedAreaCodes = new ArrayList<>();
        }
        allSelected = getIntent().getIntExtra("AllSelected", 0);
        editMode = getIntent().getBooleanExtra("IsEditMode", false);
        // The switch listener is not attached yet, so setting the initial state here does not run
        // its clearing logic.
        selectAllSwitch.setChecked(allSelected == 1);

        if ((allSelected != 1) && !selectedAreaCodes.isEmpty()) {
            enableAddMore();
        } else {
            disableAddMore();
        }
        if (selectedAreaCodes.isEmpty()) {
            selectedAreaCodes.add(selectAllSwitch.isChecked() ? new AreaCode("All") : new AreaCode());
        }
        // Done stays disabled until the user changes something, even when the caller passed a
        // selection.
        disableDoneButton();
    }

    /**
     * The selected adapter gets a callback that opens the result list, a remove callback and a
     * search text watcher; the result adapter only gets the pick callback.
     */
    private void setupRecyclers() {
        selectedAdapter = new AreaCodeRecyclerAdapter(selectedAreaCodes,
                view -> showApiList(),
                view -> {
                    // Rows carry their AreaCode as the view tag, and remove relies on equals to
                    // find it.
                    AreaCode tag = (AreaCode) view.getTag();
                    selectedAreaCodes.remove(tag);
                    // Removing the last code puts back an empty entry so index 0 stays readable,
                    // and turns add-more and Done off.
                    if (selectedAreaCodes.isEmpty()) {
                        selectedAreaCodes.add(new AreaCode());
                        disableAddMore();
                        disableDoneButton();
                    } else {
                        enableDoneButton();
                    }
                    selectedAdapter.notifyDataSetChanged();
                },
                null,
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Every edit, clearing included, sends a request with the full current
                        // text.
                        requestAreaCodes(editable.toString());
                    }
                });
        areaCodeRecycler.setLayoutManager(new LinearLayoutManager(this));
        areaCodeRecycler.setAdapter(selectedAdapter);

        apiAdapter = new AreaCodeRecyclerAdapter(apiAreaCodes,
                null,
                null,
                view -> {
                    AreaCode tag = (AreaCode) view.getTag();
                    tag.setSelected(true);
                    // An unselected entry at the head is replaced by the pick, e.g. [empty]
                    // becomes [picked]; a selected head stays and the pick is appended.
                    if (!selectedAreaCodes.get(0).isSelected()) {
                        selectedAreaCodes.remove(0);
                    }
                    // A code already in the list is not added twice, but the list still closes and
                    // the buttons are still enabled.
                    if (!selectedAreaCodes.contains(tag)) {
                        selectedAreaCodes.add(tag);
                        selectedAdapter.notifyDataSetChanged();
                    }
                    hideApiList();
                    hideKeyboard();
                    enableAddMore();
                    enableDoneButton();
                },
                null);
        areaCodeApiRecycler.setLayoutManager(new LinearLayoutManager(this));
        areaCodeApiRecycler.setAdapter(apiAdapter);
    }

    private void setupSelectAllListener() {
        // The null checks cover a change arriving before the adapter exists.
        selectAllSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                allSelected = 1;
                disableAddMore();
                enableDoneButton();
                if (selectedAreaCodes != null && selectedAdapter != null) {
                    selectedAreaCodes.clear();
                    selectedAreaCodes.add(new AreaCode("All"));
                    firstTimeView.setVisibility(View.GONE);
                    selectedAdapter.setEnabled(true);
                    selectedAdapter.notifyDataSetChanged();
                }
            } else {
                allSelected = 0;
                firstTimeView.setVisibility(View.VISIBLE);
                if (selectedAreaCodes != null && selectedAdapter != null) {
                    selectedAreaCodes.clear();
                    selectedAreaCodes.add(new AreaCode());
                    selectedAdapter.notifyDataSetChanged();
                }
                // Right after unchecking, the list is [empty], so size is 1 with an unselected
                // head: Done is disabled and add-more keeps its current state.
                if ((selectedAreaCodes.size() == 1) && !selectedAreaCodes.get(0).isSelected()) {
                    disableDoneButton();
                } else {
                    enableDoneButton();
                }
                if ((selectedAreaCodes.size() > 1) || selectedAreaCodes.get(0).isSelected()) {
                    enableAddMore();
                }
            }
        });
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Edit mode shows a back arrow, otherwise a close icon; both finish without a result.
        getSupportActionBar().setHomeAsUpIndicator(editMode ? R.drawable.ic_back : R.drawable.ic_close);
        getSupportActionBar().setTitle("");
    }

    private void scrollToTop() {
        // Posting the scroll lets the newly inserted row be laid out first.
        new Handler().post(() -> scrollView.smoothScrollTo(0, 0));
    }

    private void showApiList() {
        areaCodeApiRecycler.setVisibility(View.VISIBLE);
        doneButton.setVisibility(View.GONE);
    }

    @Override
    public void onVisibilityChanged(boolean isOpen) {
        // Tracked so onBackPressed can tell a visible keyboard from an open result list.
        keyboardVisible = isOpen;
        if (isOpen) {
            showApiList();
        } else {
            // Closing the keyboard without a pick leaves an unselected head, so add-more stays off
            // until a code is chosen.
            if (!selectedAreaCodes.get(0).isSelected()) {
                disableAddMore();
            }
            if (apiAreaCodes.isEmpty()) {
                hideApiList();
            }
        }
    }

    /**
     * Inserts an empty entry at the top for the next search; add-more stays off until that entry
     * is filled by a pick.
     */
    public void addMore() {
        selectedAreaCodes.add(0, new AreaCode());
        selectedAdapter.notifyDataSetChanged();
        disableAddMore();
        scrollToTop();
    }

    public void done() {
        // Uses the same keys as createIntent so the caller can read it back; edit mode is not
        // returned.
        Intent data = new Intent();
        data.putExtra("AreaCodes", (ArrayList<AreaCode>) selectedAreaCodes);
        data.putExtra("AllSelected", allSelected);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Hides the first-time overlay and disables the selected adapter; turning the switch on
     * enables it again.
     */
    public void firstTime() {
        selectedAdapter.setEnabled(false);
        selectedAdapter.notifyDataSetChanged();
        firstTimeView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen when the keyboard is up or no results are shown; otherwise it
        // only closes the result list.
        if (keyboardVisible || (areaCodeApiRecycler.getVisibility() != View.VISIBLE)) {
            super.onBackPressed();
        } else {
            hideApiList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_area_codes);
        ButterKnife.bind(this);
        KeyboardVisibilityEvent.registerEventListener(this, this);
        loadIntentState();
        setupToolbar();
        setupRecyclers();
        setupSelectAllListener();
    }

    @Subscribe
    public void onEvent(AreaCodesFailureEvent event) {
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onEvent(AreaCodesSuccessEvent event) {
        // The new results replace the old ones entirely, then codes already selected are filtered
        // out before the list is redrawn.
        apiAreaCodes.clear();
        apiAreaCodes.addAll(event.getAreaCodes());
        removeSelectedFromApi();
        apiAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(FailureEvent event) {
        Toast.makeText(this, R.string.toast_failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishing here without setResult gives the caller RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any result that arrives while the activity is stopped is not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
