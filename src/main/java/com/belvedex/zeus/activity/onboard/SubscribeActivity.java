/*
 * Runs the sign-up form for a new agent: it checks the name, branch, email, password and mobile
 * fields as they change, and sends an AgentSubscribeRequest through ApiService once the user
 * submits. Branch choice works as a search list: typing in the branch field starts a
 * BranchListRequest, and the results come back as EventBus events, handled by the onEvent methods
 * only between onStart and onStop. A branch picked from the list, or returned by
 * AddBranchActivity, is stored in subscribeRequest, which both the validity check and the submit
 * read. Submitting shows a loading view, and the request is sent when its slide transition ends;
 * success slides in a confirmation view, while failure hides the loading view and shows a toast.
 */
package com.belvedex.zeus.activity.onboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Patterns;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.adapter.recycler.BranchRecyclerAdapter;
import com.belvedex.zeus.model.event.AgentSubscribeFailureEvent;
import com.belvedex.zeus.model.event.AgentSubscribeSuccessEvent;
import com.belvedex.zeus.model.event.BranchListSuccessEvent;
import com.belvedex.zeus.model.event.FailureEvent;
import com.belvedex.zeus.model.other.Branch;
import com.belvedex.zeus.model.request.AgentSubscribeRequest;
import com.belvedex.zeus.model.request.BranchListRequest;
import com.belvedex.zeus.retrofit.ApiService;

import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Listens for the keyboard opening and closing, so the branch list shows only while the branch
 * field has focus and the keyboard is up; keyboardVisible holds the last state reported.
 */
public class SubscribeActivity extends AppCompatActivity implements KeyboardVisibilityEventListener {
    Toolbar toolbar;
    ScrollView scroll;

    Button submitButton;

    EditText firstNameEdit;
    EditText lastNameEdit;
    EditText branchNameEdit;
    EditText emailEdit;
    EditText passwordEdit;
    EditText retypePasswordEdit;

    EditText mobileEdit;
    ImageView clearImage;
    Button clearButton;
    TextView branchNameText;
    RecyclerView branchRecycler;
    private BranchRecyclerAdapter branchAdapter;
    ViewGroup transitionsContainer;
    ConstraintLayout constraintLayout;
    Button addBranchButton;
    View addBranchView;
    View backgroundView;
    View subscribeSuccessView;

    View branchNameInvisibleView;
    TextView branchNameInvisibleText;
    EditText branchNameInvisibleEdit;

    View loadingView;

    /**
     * Filled in by the view binding from a color resource; setupBranchRecycler reads it, so
     * binding must happen before that call.
     */
    int violetColor;

    private boolean keyboardVisible;
    /**
     * Builds up the form. The branch fields are set on selection, the Stripe token comes only from
     * AddBranchActivity, and the other fields are set only by isFormValid when every check passes.
     * A branch counts as chosen when getBranch() is non-null or getBranchId() is non-zero.
     */
    private AgentSubscribeRequest subscribeRequest = new AgentSubscribeRequest(false);

    /**
     * branches is the list handed to the adapter; it is changed in place and then
     * notifyDataSetChanged is called. allBranches collects only branches created through
     * AddBranchActivity, so that they can be merged into later search results.
     */
    private List<Branch> branches = new ArrayList<>();
    private List<Branch> allBranches = new ArrayList<>();

    /**
     * The last query sent, kept so that local branches can be filtered against the same text when
     * the result event arrives.
     */
    private String branchQuery = "";

    public static Intent createIntent(Context context) {
        return new Intent(context, SubscribeActivity.class);
    }

    /**
     * Shows the loading view with a slide from the top and sends the request only in
     * onTransitionEnd, so the network call starts after the animation has finished.
     */
    private void animateSubmit() {
        Transition slide = new Slide(Gravity.TOP).addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                submitSubscribe();
            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });
        TransitionManager.beginDelayedTransition(findViewById(android.R.id.content), slide);
        loadingView.setVisibility(View.VISIBLE);
    }

    private boolean isValidEmail(CharSequence email) {
        return (email != null) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private void launchAddBranch() {
        // Request code 111 is checked again in onActivityResult to pick up the new branch.
        startActivityForResult(AddBranchActivity.createIntent(this), 111);
    }

    /**
     * Records the query before starting the service, so onEvent(BranchListSuccessEvent) filters
     * local branches against the same text; an empty query is sent on start and whenever the
     * branch list closes.
     */
    private void loadBranches(String query) {
        branchQuery = query;
        Intent intent = new Intent(this, ApiService.class);
        intent.putExtra("BranchListRequest", new BranchListRequest(false, query));
        startService(intent);
    }

    /**
     * Tests every field in one condition and copies the text into subscribeRequest only when all
     * tests pass; on failure the request keeps what was copied last time. Passwords only need to
     * be non-empty here, because equality is checked in send(). The mobile number needs more than
     * three characters: "+123" (4) passes and "+12" (3) fails.
     */
    private boolean isFormValid() {
        if(!firstNameEdit.getText().toString().isEmpty() && !lastNameEdit.getText().toString().isEmpty() && (subscribeRequest.getBranch() != null || subscribeRequest.getBranchId() != 0) && isValidEmail(emailEdit.getText()) && !passwordEdit.getText().toString().isEmpty() && !retypePasswordEdit.getText().toString().isEmpty() && mobileEdit.getText().toString().length() > 3) {
            subscribeRequest.setFirstName(firstNameEdit.getText().toString());
            subscribeRequest.setLastName(lastNameEdit.getText().toString());
            subscribeRequest.setEmail(emailEdit.getText().toString());
            subscribeRequest.setPassword(passwordEdit.getText().toString());
            subscribeRequest.setMobileNumber(mobileEdit.getText().toString());
            return true;
        } else {
            return false;
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        getSupportActionBar().setTitle("");
    }

    private void dismiss() {
        hideKeyboard();
        finish();
    }

    /**
     * One watcher serves all seven fields, so any edit revalidates the whole form and restyles the
     * submit button.
     */
    private void setupTextWatchers() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the branch name field triggers a new branch search
                if(charSequence.hashCode() == branchNameEdit.getText().hashCode()) {
                    loadBranches(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clickable state and background change together, so the button both looks
                // disabled and acts disabled while the form is incomplete.
                if(isFormValid()) {
                    submitButton.setClickable(true);
                    submitButton.setBackgroundResource(R.drawable.bg_button_yellow);
                } else {
                    submitButton.setClickable(false);
                    submitButton.setBackgroundResource(R.drawable.bg_button_yellow_light);
                }
            }
        };
        firstNameEdit.addTextChangedListener(textWatcher);
        lastNameEdit.addTextChangedListener(textWatcher);
        branchNameEdit.addTextChangedListener(textWatcher);
        emailEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
        retypePasswordEdit.addTextChangedListener(textWatcher);
        mobileEdit.addTextChangedListener(textWatcher);
        // Setting empty text fires the watcher once, which puts the button into its disabled state
        // before the user types; this must come after the listeners are added.
        firstNameEdit.setText("");
    }

    private void hideKeyboard() {
        // Nothing happens when no view has focus, since the window token comes from the focused
        // view.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void submitSubscribe() {
        Intent intent = new Intent(this, ApiService.class);
        intent.putExtra("AgentSubscribeRequest", subscribeRequest);
        startService(intent);
    }

    /**
     * Undoes the submit state: it hides the loading view with a slide, then, once the slide ends,
     * restores the button elevation that send() set to 0 and shows the message.
     */
    private void showMessage(String message) {
        Transition slide = new Slide(Gravity.TOP).addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                submitButton.setElevation(8.0F);
                Toast.makeText(SubscribeActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });
        TransitionManager.beginDelayedTransition(findViewById(android.R.id.content), slide);
        loadingView.setVisibility(View.GONE);
    }

    private void setupBranchRecycler() {
        branchAdapter = new BranchRecyclerAdapter(this, branches, view -> {
            Branch branch = (Branch)view.getTag();
            // A branch with a website is stored whole; otherwise only its id is kept, and a branch
            // chosen before is dropped.
            if(branch.getBranchWebsite() != null) {
                subscribeRequest.setBranch(branch);
            } else {
                subscribeRequest.setBranch(null);
                subscribeRequest.setBranchId(branch.getBranchId());
            }
            // Setting the text fires the shared watcher, which searches for this name and
            // revalidates the form now that a branch is recorded.
            branchNameEdit.setText(branch.getBranchName());
            hideKeyboard();
        });
        branchRecycler.setLayoutManager(new LinearLayoutManager(this));
        branchRecycler.setAdapter(branchAdapter);
        // Highlight the part of the label after its first 24 characters
        SpannableString spannableString = new SpannableString(getString(R.string.button_add_branch_here));
        spannableString.setSpan(new ForegroundColorSpan(violetColor), 24, spannableString.length(), 0);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 24, spannableString.length(), 0);
        addBranchButton.setText(spannableString);
    }

    private void setupMobileEdit() {
        // Puts the cursor after any prefilled text; any editor action only closes the keyboard and
        // is consumed.
        mobileEdit.setSelection(mobileEdit.length());
        mobileEdit.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            hideKeyboard();
            return true;
        });
    }

    private void showBranchList() {
        branchRecycler.setVisibility(View.VISIBLE);
        addBranchButton.setVisibility(View.VISIBLE);
        addBranchView.setVisibility(View.VISIBLE);
        backgroundView.setVisibility(View.VISIBLE);
        // The list, the add-branch button and the backdrop cover the form, so the toolbar is
        // hidden while they show; hideBranchList brings it back.
        toolbar.setVisibility(View.INVISIBLE);
    }

    private void hideBranchList() {
        branchRecycler.setVisibility(View.INVISIBLE);
        addBranchButton.setVisibility(View.INVISIBLE);
        addBranchView.setVisibility(View.INVISIBLE);
        backgroundView.setVisibility(View.INVISIBLE);
        toolbar.setVisibility(View.VISIBLE);
    }

    private void scrollToTop() {
        // Posted to run after the current event is handled; callers post scrollToTop before
        // scrollToBranchName, so the second scroll is the one that stays.
        new Handler().post(() -> scroll.smoothScrollTo(0, 0));
    }

    private void scrollToBranchName() {
        new Handler().post(() -> scroll.smoothScrollTo(0, branchNameText.getTop()));
    }

    private void setupBranchNameFocus() {
        // The list needs both focus and an open keyboard: this listener handles focus changing
        // while the keyboard is up, and onVisibilityChanged handles the keyboard changing while
        // the field has focus.
        branchNameEdit.setOnFocusChangeListener((view, hasFocus) -> {
            if(hasFocus) {
                clearImage.setVisibility(View.VISIBLE);
                clearButton.setVisibility(View.VISIBLE);
                if(keyboardVisible) {
                    scrollToTop();
                    scrollToBranchName();
                    showBranchList();
                }
            } else {
                clearImage.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
                if(keyboardVisible) {
                    scrollToTop();
                    hideBranchList();
                    loadBranches("");
                }
                // Text typed without picking a branch is dropped when the field loses focus, so
                // the field never shows a name the request doesn't hold.
                if(subscribeRequest.getBranch() == null && subscribeRequest.getBranchId() == 0) {
                    branchNameEdit.setText("");
                }
            }
        });
    }

    /**
     * Case-insensitive substring match over the locally added branches. Null names are skipped,
     * and an empty query matches every named branch; for example, "nor" matches "North Side"
     * because both are upper-cased first.
     */
    private List<Branch> filterBranches(String query) {
        List<Branch> matches = new ArrayList<>();
        for(Branch branch: allBranches) {
            if(branch.getBranchName() != null && branch.getBranchName().toUpperCase().contains(query.toUpperCase())) {
                matches.add(branch);
            }
        }
        return matches;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboard_subscribe);
        // Binding must run before the setup calls below, since they all use bound views, and
        // setupBranchRecycler also uses violetColor.
        ButterKnife.bind(this);
        KeyboardVisibilityEvent.setEventListener(this, this);
        setupToolbar();
        setupMobileEdit();
        setupBranchNameFocus();
        setupBranchRecycler();
        setupTextWatchers();
        // Requests the first list; the response is handled only once onStart has registered the
        // activity with EventBus.
        loadBranches("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Needs both the matching request code and RESULT_OK; a cancelled add leaves the current
        // selection as it was.
        if(requestCode == 111 && resultCode == RESULT_OK) {
            subscribeRequest.setBranch(data.getParcelableExtra("BranchParam"));
            subscribeRequest.setStripeToken(data.getStringExtra("StripeToken"));
            // The new branch goes into both lists: branches shows it now, and allBranches keeps it
            // for later searches, which refill branches from the server response.
            branches.add(subscribeRequest.getBranch());
            allBranches.add(subscribeRequest.getBranch());
            branchAdapter.notifyDataSetChanged();
            branchNameEdit.setText(subscribeRequest.getBranch().getBranchName());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Events reach this activity only while it is started; a result posted while it is stopped
        // is not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(BranchListSuccessEvent branchListSuccessEvent) {
        // Rebuilds the visible list from the server results, followed by the local branches that
        // match the query which produced them.
        branches.clear();
        branches.addAll(branchListSuccessEvent.getResponse().getBranches());
        branches.addAll(filterBranches(branchQuery));
        branchAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(AgentSubscribeSuccessEvent agentSubscribeSuccessEvent) {
        // The confirmation view slides in from the top within transitionsContainer.
        TransitionManager.beginDelayedTransition(transitionsContainer, new Slide(Gravity.TOP));
        subscribeSuccessView.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onEvent(AgentSubscribeFailureEvent agentSubscribeFailureEvent) {
        showMessage(agentSubscribeFailureEvent.getMessage());
    }

    @Subscribe
    public void onEvent(FailureEvent failureEvent) {
        showMessage(getString(R.string.toast_failure));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button is the close icon set in setupToolbar; dismiss hides the keyboard before
        // finishing.
        if(item.getItemId() == android.R.id.home) {
            dismiss();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onVisibilityChanged(boolean isOpen) {
        // Stored before the focus check, so the focus listener sees the current state even when
        // the branch field does not have focus now.
        keyboardVisible = isOpen;
        if(branchNameEdit.isFocused())  {
            scrollToTop();
            if(isOpen) {
                scrollToBranchName();
                showBranchList();
            } else {
                hideBranchList();
                // Closing the keyboard also resets the search to an empty query, the same as the
                // focus listener does when the field loses focus.
                loadBranches("");
            }
        }
    }

    public void exit() {
        // Bound to the exit button; unlike dismiss, it finishes without hiding the keyboard first.
        finish();
    }

    public void clear() {
        // Both forms of branch selection are reset so the form no longer counts a branch as
        // chosen. The text goes last, since its watcher revalidates the form.
        subscribeRequest.setBranch(null);
        subscribeRequest.setBranchId(0);
        branchNameEdit.setText("");
    }

    public void addBranch() {
        launchAddBranch();
    }

    public void send() {
        // The only place the two passwords are compared: on a mismatch a toast is shown and
        // nothing is sent, even though the button is enabled.
        if(!passwordEdit.getText().toString().equals(retypePasswordEdit.getText().toString())) {
            Toast.makeText(this, R.string.toast_passwords_dont_match, Toast.LENGTH_SHORT).show();
        } else {
            hideKeyboard();
            // After hiding the keyboard, waits 200 ms on the main thread, then flattens the button
            // and starts the loading animation whose end sends the request.
            new Handler(getMainLooper()).postDelayed(
                    () -> {
                        submitButton.setElevation(0);
                        animateSubmit();
                    }, 200);
        }
    }
}
