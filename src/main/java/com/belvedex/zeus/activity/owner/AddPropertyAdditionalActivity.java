/*
 * Runs a multi-step "additional details" flow for a property, stacking one fragment per step in a
 * shared container and moving a progress bar through 50, 75 and 100 as steps are added. Steps talk
 * to the activity through EventBus: a continue event picks the next fragment from the kind of
 * fragment that sent it, a finished event ends the flow, and a show-size event slides up a
 * four-digit size editor. That editor keeps its value in the digits array, which the text watcher
 * on the last digit field and the render method update together. Results go back to the caller as
 * the updated Property plus two outcome flags.
 */
package com.belvedex.zeus.activity.owner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.fragment.owner.AddPropertyAdditionalFinalNotesFragment;
import com.belvedex.zeus.fragment.owner.AddPropertyAdditionalOutsideSpaceFragment;
import com.belvedex.zeus.fragment.owner.AddPropertyAdditionalPositionRentalFragment;
import com.belvedex.zeus.fragment.owner.AddPropertyAdditionalPositionSaleFragment;
import com.belvedex.zeus.fragment.owner.AddPropertyAdditionalPropertySizeFragment;
import com.belvedex.zeus.model.event.AddPropertyContinueEvent;
import com.belvedex.zeus.model.event.AddPropertyFinishedEvent;
import com.belvedex.zeus.model.event.SavePropertySizeEvent;
import com.belvedex.zeus.model.event.ShowPropertySizeEvent;
import com.belvedex.zeus.model.other.Property;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddPropertyAdditionalActivity extends AppCompatActivity {
    /**
     * These view fields are filled by the view binding class during ButterKnife.bind, so they are
     * null until onCreate has run it.
     */
    Toolbar toolbar;
    ProgressBar progressBar;
    Button saveExitButton;
    ScrollView propertySizeScroll;
    TextView oneText;
    TextView twoText;
    TextView threeText;
    EditText fourEdit;
    TextView sizeTypeText;
    Button changeButton;
    Button doneButton;
    ViewGroup transitionsContainer;
    /**
     * Resolved colors for the done button: the full violet when it can be tapped, the light violet
     * when it cannot.
     */
    int violetColor;
    int violetLightColor;

    /**
     * Mirrors the fragments shown, oldest first, so back handling can remove the last one in step
     * with the fragment back stack.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The property being edited. Each step event replaces it with the copy the step sends, and it
     * is what is returned on finish.
     */
    private Property property;
    /**
     * When true the save-and-exit button is hidden.
     */
    private boolean editMode;
    /**
     * Set just before the digits are redrawn so that the text watcher ignores the one change the
     * redraw makes to the editable field.
     */
    private boolean suppressTextWatcher = false;
    // Digits of the property size, most significant first; -1 marks an empty position
    private int[] digits = new int[]{-1, -1, -1, -1};

    /**
     * The extra keys must match the ones loadIntentExtras reads.
     */
    public static Intent createIntent(Context context, Property property, boolean editMode) {
        Intent intent = new Intent(context, AddPropertyAdditionalActivity.class);
        intent.putExtra("Property", property);
        intent.putExtra("EditMode", editMode);
        return intent;
    }

    /**
     * The animated overload exists only from API 24, so older devices jump straight to the value.
     */
    private void updateProgress(int progress) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            progressBar.setProgress(progress, true);
        } else {
            progressBar.setProgress(progress);
        }
    }

    private void setFragmentTransitions(Fragment fragment) {
        // START and END are used from API 23, and the fixed LEFT and RIGHT gravities before that.
        fragment.setEnterTransition(new Slide(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ? Gravity.END : Gravity.RIGHT));
        fragment.setExitTransition(new Slide(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ? Gravity.START : Gravity.LEFT));
    }

    /**
     * Each added step goes on the back stack so that handleBack can pop it, and progress is set to
     * the given value rather than adding to it.
     */
    private void addFragment(Fragment fragment, int progress) {
        setFragmentTransitions(fragment);
        fragments.add(fragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        updateProgress(progress);
    }

    /**
     * The result is always RESULT_OK; the caller tells outcomes apart by "Finished" and
     * "SaveAndExit".
     */
    private void finishWithResult(boolean stepsFinished, boolean saveAndExit) {
        Intent intent = new Intent();
        intent.putExtra("Property", property);
        intent.putExtra("Finished", stepsFinished);
        intent.putExtra("SaveAndExit", saveAndExit);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Drops the last digit by shifting everything one place to the right and emptying the first
     * slot, for example {-1,1,2,3} becomes {-1,-1,1,2}, or 123 becomes 12.
     */
    private void deleteDigit() {
        for (int i = digits.length - 1; i >= 0; i--) {
            digits[i] = (i == 0) ? -1 : digits[i - 1];
        }
        updateDigitViews();
    }

    private void disableDoneButton() {
        // Turning off clickability rather than disabling the button keeps it looking active apart
        // from the lighter text color.
        doneButton.setClickable(false);
        doneButton.setTextColor(violetLightColor);
    }

    private void enableDoneButton() {
        doneButton.setClickable(true);
        doneButton.setTextColor(violetColor);
    }

    private void updateDigitViews() {
        // The next text change comes from this update, not from the user
        suppressTextWatcher = true;

        // An empty position is drawn as "0", so the editor always shows four figures.
        oneText.setText(digits[0] != -1 ? "" + digits[0] : "0");
        twoText.setText(digits[1] != -1 ? "" + digits[1] : "0");
        threeText.setText(digits[2] != -1 ? "" + digits[2] : "0");
        fourEdit.setText(digits[3] != -1 ? "" + digits[3] : "0");

        // The cursor goes to the end so that the next typed character lands after the current
        // digit, which applyFourEditValue relies on when it reads the second character.
        fourEdit.setSelection(fourEdit.length());
    }

    /**
     * Back first closes the size editor, saving its value as done() does. Otherwise it pops one
     * step, and with no step on the back stack it closes the activity without setting a result.
     */
    private void handleBack() {
        if (propertySizeScroll.getVisibility() == View.VISIBLE) {
            hidePropertySizeScroll();
            EventBus.getDefault().post(new SavePropertySizeEvent(getDigitsValue(), property.getSizeMetrics()));
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            Fragment fragment = fragments.remove(fragments.size() - 1);
            getSupportFragmentManager().popBackStack();
            // Every pop except one that removes the size step takes 25 off the progress, undoing
            // the 25-point increase that the matching continue event made.
            if (!(fragment instanceof AddPropertyAdditionalPropertySizeFragment)) {
                updateProgress(progressBar.getProgress() - 25);
            }
        } else {
            finish();
        }
    }

    /**
     * Weights the four slots 1000, 100, 10 and 1, and empty slots add nothing. For example
     * {-1,1,2,3} gives 100 + 20 + 3 = 123.
     */
    private int getDigitsValue() {
        int value = 0;
        int multiplier = 1000;

        for (int i = 0; i < digits.length; i++) {
            // An empty slot holds -1, so its product is negative and is skipped.
            value += (digits[i] * multiplier >= 0) ? digits[i] * multiplier : 0;
            multiplier /= 10;
        }

        return value;
    }

    private void hidePropertySizeScroll() {
        hideKeyboard();
        // Switches the window back to panning, undoing the resize mode that showPropertySizeEditor
        // set for the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Transition slide = new Slide(Gravity.BOTTOM);
        slide.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // Puts back the button's elevation once the editor has slid away. The editor sets
                // it to 0 while it is open.
                saveExitButton.setElevation(8);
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

        TransitionManager.beginDelayedTransition(transitionsContainer, slide);
        propertySizeScroll.setVisibility(View.GONE);
    }

    private void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * A new digit is taken only while the first slot is empty. The digits shift left and the typed
     * digit goes into the last slot, for example {-1,1,2,3} plus a typed 5 gives {1,2,3,5}. When
     * all four slots are full, the redraw just puts back the old last digit.
     */
    private void applyFourEditValue() {
        if (digits[0] == -1) {
            // The field already held one digit before the key press, so the newly typed digit is
            // the character at index 1.
            int value = Integer.parseInt(fourEdit.getText().toString().isEmpty() ? "0" : fourEdit.getText().toString().substring(1));

            for (int i = 0; i < digits.length; i++) {
                digits[i] = digits.length - 1 == i ? value : digits[i + 1];
            }
        }

        updateDigitViews();
    }

    private void loadIntentExtras() {
        property = getIntent().getParcelableExtra("Property");
        editMode = getIntent().getBooleanExtra("EditMode", false);
        // Edit mode hides save-and-exit, so that path is only offered when adding a property.
        saveExitButton.setVisibility(editMode ? View.GONE : View.VISIBLE);
    }

    private void setupListeners() {
        fourEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A change that the redraw itself caused only clears the flag, so the redraw does
                // not trigger itself again.
                if (suppressTextWatcher) {
                    suppressTextWatcher = false;
                } else if (count > 0) {
                    applyFourEditValue();
                } else {
                    deleteDigit();
                }

                // Done can only be tapped while the size is above zero, and this check runs after
                // every change, including ones the redraw causes.
                if (getDigitsValue() != 0) {
                    enableDoneButton();
                } else {
                    disableDoneButton();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The keyboard's done action saves and closes the editor in the same way as the done
        // button.
        fourEdit.setOnEditorActionListener((v, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard();
                hidePropertySizeScroll();
                EventBus.getDefault().post(new SavePropertySizeEvent(getDigitsValue(), property.getSizeMetrics()));
                return true;
            }
            return false;
        });
    }

    private void showInitialFragment() {
        // The first step is not put on the back stack, so back from it closes the activity instead
        // of leaving an empty container.
        fragments.add(AddPropertyAdditionalPropertySizeFragment.newInstance(property));

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, fragments.get(0));
        fragmentTransaction.commit();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setTitle("");
    }

    private void clearDigits() {
        for (int i = 0; i < digits.length; i++) {
            digits[i] = -1;
        }

        updateDigitViews();
    }

    private void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Forces the keyboard up for the last digit field and then gives that field focus.
        inputMethodManager.toggleSoftInputFromWindow(fourEdit.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        fourEdit.requestFocus();
    }

    /**
     * Loads the stored size right-aligned into the four slots. For 75 the string is "75" and
     * zeroCount is 2, so slots 0 and 1 stay empty and slots 2 and 3 get 7 and 5. A size of zero or
     * less leaves every slot empty.
     */
    private void showPropertySizeEditor() {
        clearDigits();
        if (property.getPropertySize() > 0) {
            String digitsString = "" + property.getPropertySize();
            int zeroCount = digits.length - digitsString.length();

            for (int i = 0; i < digits.length; i++) {
                digits[i] = (digits.length - i <= digitsString.length()) ? Character.getNumericValue(digitsString.charAt(i - zeroCount)) : -1;
            }

            updateDigitViews();
        }

        // Size metric 1 is shown as square feet with an offer to change to square metres, and any
        // other value is shown as square metres.
        changeButton.setText(property.getSizeMetrics() == 1 ? R.string.text_change_to_sq_m : R.string.text_change_to_sq_ft);
        sizeTypeText.setText(property.getSizeMetrics() == 1 ? R.string.text_sq_ft : R.string.text_sq_m);

        // The window resizes while the editor is open so the keyboard does not cover it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        TransitionManager.beginDelayedTransition(transitionsContainer, new Slide(Gravity.BOTTOM));
        propertySizeScroll.setVisibility(View.VISIBLE);
        // Flattened while the editor covers it, and restored to 8 when the hide transition ends.
        saveExitButton.setElevation(0);
        showKeyboard();
    }

    public void saveExit() {
        finishWithResult(false, true);
    }

    public void close() {
        // Unlike done and back, closing with the close icon posts no save event, so the typed size
        // is not sent to the step.
        hidePropertySizeScroll();
    }

    public void change() {
        // Toggles between metric 1 and 2 on the property straight away and updates both labels.
        // The digits stay as they were and are not converted.
        if (property.getSizeMetrics() == 1) {
            property.setSizeMetrics(2);
            changeButton.setText(R.string.text_change_to_sq_ft);
            sizeTypeText.setText(R.string.text_sq_m);
        } else {
            property.setSizeMetrics(1);
            changeButton.setText(R.string.text_change_to_sq_m);
            sizeTypeText.setText(R.string.text_sq_ft);
        }
    }

    public void done() {
        hideKeyboard();
        hidePropertySizeScroll();
        EventBus.getDefault().post(new SavePropertySizeEvent(getDigitsValue(), property.getSizeMetrics()));
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_add_property_additional);
        // Must run before the setup calls below, since they use the bound views.
        ButterKnife.bind(this);

        setupToolbar();
        setupListeners();
        loadIntentExtras();
        // A recreated screen gets its steps back from the fragment manager, in the order they were
        // added.
        if (savedInstanceState == null) {
            showInitialFragment();
        } else {
            // The fragment manager has already restored the fragments, so only the tracking list
            // needs rebuilding.
            fragments.addAll(getSupportFragmentManager().getFragments());
        }
    }

    /**
     * Advances the flow based on which step sent the event: size, then outside space, then sale or
     * rental position, then final notes. Continuing from final notes ends the flow without the
     * finished flag.
     */
    @Subscribe
    public void onEvent(AddPropertyContinueEvent event) {
        property = event.getProperty();

        Fragment fragment;
        int progress;

        if (event.getFragment() instanceof AddPropertyAdditionalPropertySizeFragment) {
            progress = 50;
            fragment = AddPropertyAdditionalOutsideSpaceFragment.newInstance(property);
        } else if (event.getFragment() instanceof AddPropertyAdditionalOutsideSpaceFragment) {
            progress = 75;
            // A type2 value of 1 leads to the sale position step, and any other value leads to the
            // rental one.
            fragment = property.getType2() == 1 ?
                    AddPropertyAdditionalPositionSaleFragment.newInstance(property) :
                    AddPropertyAdditionalPositionRentalFragment.newInstance(property);
        } else if (event.getFragment() instanceof AddPropertyAdditionalPositionSaleFragment ||
                event.getFragment() instanceof AddPropertyAdditionalPositionRentalFragment) {
            progress = 100;
            fragment = AddPropertyAdditionalFinalNotesFragment.newInstance(property);
        } else if (event.getFragment() instanceof AddPropertyAdditionalFinalNotesFragment) {
            finishWithResult(false, false);
            return;
        } else {
            // An unknown sender adds no step, but the property has already been replaced with the
            // one in the event.
            return;
        }

        addFragment(fragment, progress);
    }

    @Subscribe
    public void onEvent(AddPropertyFinishedEvent event) {
        // The only path that returns with the finished flag set.
        property = event.getProperty();
        finishWithResult(true, false);
    }

    @Subscribe
    public void onEvent(ShowPropertySizeEvent event) {
        showPropertySizeEditor();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves like the system back button, and the item is still
            // passed on to the superclass afterwards.
            handleBack();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Events reach this activity only between onStart and onStop, so events posted while it is
        // stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
