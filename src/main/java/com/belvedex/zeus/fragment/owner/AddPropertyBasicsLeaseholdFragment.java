/*
 * Lets an owner say how well they know the remaining leasehold term: they don't know it, they know
 * it exactly, or they know it roughly, in years. The chosen accuracy and duration are written into
 * the Property passed in the arguments, and that same object is posted on the event bus when
 * continue is tapped. Picking exact or approximate only records a pending choice and opens a years
 * field. The value reaches the Property only through done(); cancel() or closing the keyboard
 * drops it. A keyboard-visibility listener swaps the continue button for the cancel/done bar while
 * the keyboard is open. onCreate must load the Property before onActivityCreated styles the views
 * from it.
 */
package com.belvedex.zeus.fragment.owner;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.model.event.AddPropertyContinueEvent;
import com.belvedex.zeus.model.other.Property;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

import org.greenrobot.eventbus.EventBus;

public class AddPropertyBasicsLeaseholdFragment extends Fragment implements KeyboardVisibilityEventListener {

    TextView dontKnowText;
    TextView knowExactlyText;
    EditText knowExactlyEdit;
    View knowExactlyView;
    TextView knowExactlyYearsText;
    TextView knowApproximatelyText;
    EditText knowApproximatelyEdit;
    View knowApproximatelyView;
    TextView knowApproximatelyYearsText;
    Button continueButton;
    ConstraintLayout leaseholdBarLayout;

    /**
     * Leasehold Accuracy
     *
     * 0 - None
     * 1 - Don't know
     * 2 - Exact
     * 3 - Approximate
     */
    private int knowledgeChoice;

    /**
     * Mirrors the last visibility reported to onVisibilityChanged. secondChoice and thirdChoice
     * read it to decide whether moving focus is enough or the keyboard must be forced open.
     */
    private boolean keyboardShown;

    /**
     * Read from the arguments in onCreate and changed in place by the choice methods; next() posts
     * this same instance.
     */
    private Property property;

    /**
     * Removes the keyboard listener set on the activity when this fragment's view goes away.
     */
    private Unregistrar keyboardUnregistrar;

    /**
     * Filled from color resources by the view-binding class, not in this class.
     */
    int yellowColor, textGrayInactiveColor;

    /**
     * The key "Property" must match the one onCreate reads back.
     */
    public static AddPropertyBasicsLeaseholdFragment newInstance(Property property) {
        AddPropertyBasicsLeaseholdFragment fragment = new AddPropertyBasicsLeaseholdFragment();
        Bundle args = new Bundle();
        args.putParcelable("Property", property);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_owner_add_property_basics_leasehold, container,
                false);
        // Sets every view field and click handler through the matching _ViewBinding class, so it
        // must run before any method that touches those views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(getActivity(), this);
        // Re-applies the highlight and continue state from whatever the Property already holds,
        // for example when this step is shown again.
        updateChoiceState();
        setUpListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onActivityCreated having set keyboardUnregistrar.
        keyboardUnregistrar.unregister();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        property = getArguments().getParcelable("Property");
    }

    /**
     * Shows the keyboard for the given EditText
     */
    private void showKeyboard(EditText edit) {
        // Forces the soft keyboard open for the field's window, then gives the field focus so
        // typing goes there.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInputFromWindow(edit.getApplicationWindowToken(),
                InputMethodManager.SHOW_FORCED, 0);
        edit.requestFocus();
    }

    private void styleUnselected(TextView textView) {
        textView.setTextColor(textGrayInactiveColor);
        textView.setBackgroundResource(R.drawable.bg_button_white);
    }

    /**
     * The colour and background always change. For accuracy 2 or 3 the label is also replaced by
     * the stored duration, using the singular string only for exactly 1. For example, a duration
     * of 1 uses text_leasehold_year with "1", and 25 uses text_leasehold_years with "25". The text
     * comes from the Property, not from which view was passed.
     */
    private void styleSelected(TextView textView) {
        textView.setTextColor(yellowColor);
        textView.setBackgroundResource(R.drawable.bg_plus_minus);
        if (property.getLeaseholdAccuracy() != 0 &&
                property.getLeaseholdAccuracy() != 1) {
            textView.setText(property.getLeaseholdDuration() == 1 ?
                    getString(R.string.text_leasehold_year,
                            property.getLeaseholdDuration() + "") :

                    getString(R.string.text_leasehold_years,
                            property.getLeaseholdDuration() + ""));
        }
    }

    /**
     * Puts back the original labels, because styleSelected may have overwritten them with a
     * duration.
     */
    private void resetChoices() {
        styleUnselected(dontKnowText);
        styleUnselected(knowExactlyText);
        styleUnselected(knowApproximatelyText);

        knowExactlyText.setText(R.string.text_know_exactly);
        knowApproximatelyText.setText(R.string.text_know_approximately);
    }

    /**
     * The lighter background marks the disabled state, and setClickable(false) stops next() from
     * firing.
     */
    private void disableContinue() {
        continueButton.setBackgroundResource(R.drawable.bg_button_yellow_light);
        continueButton.setClickable(false);
    }

    private void enableContinue() {
        continueButton.setBackgroundResource(R.drawable.bg_button_yellow);
        continueButton.setClickable(true);
    }

    /**
     * Does nothing when no view has focus; otherwise it hides the keyboard using that view's
     * window token.
     */
    private void hideKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Returns the row to its plain label, the opposite of showApproximateInput.
     */
    private void hideApproximateInput() {
        knowApproximatelyEdit.setVisibility(View.INVISIBLE);
        knowApproximatelyView.setVisibility(View.INVISIBLE);
        knowApproximatelyYearsText.setVisibility(View.INVISIBLE);
        knowApproximatelyText.setVisibility(View.VISIBLE);
    }

    private void hideExactInput() {
        knowExactlyEdit.setVisibility(View.INVISIBLE);
        knowExactlyView.setVisibility(View.INVISIBLE);
        knowExactlyYearsText.setVisibility(View.INVISIBLE);
        knowExactlyText.setVisibility(View.VISIBLE);
    }

    private void setUpListeners() {
        // A years field hides itself as soon as it loses focus. Its underline and unit text stay
        // as they are until hideExactInput or hideApproximateInput runs.
        View.OnFocusChangeListener listener = (v, hasFocus) -> {
            if (!hasFocus) {
                v.setVisibility(View.INVISIBLE);
            }
        };
        knowExactlyEdit.setOnFocusChangeListener(listener);
        knowApproximatelyEdit.setOnFocusChangeListener(listener);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            // Updates the unit beside whichever field has focus. Only the text "1" gives the
            // singular; empty text, "01" or "2" all give the plural.
            @Override
            public void afterTextChanged(Editable s) {
                if (knowApproximatelyEdit.isFocused()) {
                    if (knowApproximatelyEdit.getText().toString().equalsIgnoreCase("1")) {
                        knowApproximatelyYearsText.setText(R.string.text_year);
                    } else {
                        knowApproximatelyYearsText.setText(R.string.text_years);
                    }
                } else if (knowExactlyEdit.isFocused()) {
                    if (knowExactlyEdit.getText().toString().equalsIgnoreCase("1")) {
                        knowExactlyYearsText.setText(R.string.text_year);
                    } else {
                        knowExactlyYearsText.setText(R.string.text_years);
                    }
                }
            }
        };

        knowExactlyEdit.addTextChangedListener(textWatcher);
        knowApproximatelyEdit.addTextChangedListener(textWatcher);

        // Pressing the keyboard's Done action runs the same done() as the Done button, and
        // returning true consumes the action.
        knowExactlyEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        knowApproximatelyEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        TextView.OnEditorActionListener onEditorActionListener = (v, actionId, event) -> {
            done();
            return true;
        };
        knowExactlyEdit.setOnEditorActionListener(onEditorActionListener);
        knowApproximatelyEdit.setOnEditorActionListener(onEditorActionListener);
    }

    /**
     * Accuracy 0 disables continue. Values 1–3 enable it and highlight the matching row; for
     * example, accuracy 2 with duration 10 shows the exact row with the plural duration string.
     * Any other non-zero value enables continue but highlights nothing, because of the early
     * return.
     */
    private void updateChoiceState() {
        if (property.getLeaseholdAccuracy() != 0) {
            enableContinue();
            TextView textView;
            switch (property.getLeaseholdAccuracy()) {
                case 1:
                    textView = dontKnowText;
                    break;
                case 2:
                    textView = knowExactlyText;
                    break;
                case 3:
                    textView = knowApproximatelyText;
                    break;
                default:
                    return;
            }
            styleSelected(textView);
        } else {
            disableContinue();
        }
    }

    /**
     * Clears any earlier entry and resets the unit to plural, then hides the label so the field
     * takes its place.
     */
    private void showApproximateInput() {
        knowApproximatelyEdit.setText("");
        knowApproximatelyEdit.setVisibility(View.VISIBLE);
        knowApproximatelyView.setVisibility(View.VISIBLE);
        knowApproximatelyYearsText.setVisibility(View.VISIBLE);
        knowApproximatelyYearsText.setText(R.string.text_years);
        knowApproximatelyText.setVisibility(View.INVISIBLE);
    }

    private void showExactInput() {
        knowExactlyEdit.setText("");
        knowExactlyEdit.setVisibility(View.VISIBLE);
        knowExactlyView.setVisibility(View.VISIBLE);
        knowExactlyYearsText.setVisibility(View.VISIBLE);
        knowExactlyYearsText.setText(R.string.text_years);
        knowExactlyText.setVisibility(View.INVISIBLE);
    }

    /**
     * While the keyboard is open, the bar replaces the continue button. When it closes, both input
     * rows fall back to their labels without storing anything typed.
     */
    @Override
    public void onVisibilityChanged(boolean isOpen) {
        keyboardShown = isOpen;
        if (isOpen) {
            continueButton.setVisibility(View.INVISIBLE);
            leaseholdBarLayout.setVisibility(View.VISIBLE);
        } else {
            continueButton.setVisibility(View.VISIBLE);
            leaseholdBarLayout.setVisibility(View.INVISIBLE);
            hideExactInput();
            hideApproximateInput();
        }
    }

    /**
     * Stores the answer at once, with no keyboard input: accuracy 1 and duration 0, and it also
     * resets property size to 0.
     */
    public void firstChoice() {
        property.setLeaseholdAccuracy(1);
        property.setLeaseholdDuration(0);
        property.setPropertySize(0);
        hideKeyboard();
        resetChoices();
        styleSelected(dontKnowText);
        enableContinue();
    }

    /**
     * Leaves the Property unchanged; only done() stores the result. The approximate row is closed
     * first so that only one years field is visible.
     */
    public void secondChoice() {
        knowledgeChoice = 2;
        resetChoices();
        hideApproximateInput();
        showExactInput();
        if (keyboardShown) {
            knowExactlyEdit.requestFocus();
        } else {
            showKeyboard(knowExactlyEdit);
        }
    }

    public void thirdChoice() {
        knowledgeChoice = 3;
        resetChoices();
        hideExactInput();
        showApproximateInput();
        if (keyboardShown) {
            knowApproximatelyEdit.requestFocus();
        } else {
            showKeyboard(knowApproximatelyEdit);
        }
    }

    /**
     * Throws away the typed value, then re-highlights whatever the Property held before.
     */
    public void cancel() {
        hideKeyboard();
        resetChoices();
        updateChoiceState();
    }

    /**
     * The field is picked by focus, and the approximate field is used whenever the exact one is
     * not focused. Empty text leaves the Property untouched. Otherwise the text is parsed; for
     * example, knowledgeChoice 3 with "80" stores duration 80 and accuracy 3. Non-numeric or
     * too-large text makes Integer.parseInt throw NumberFormatException.
     */
    public void done() {
        EditText edit;
        if (knowExactlyEdit.isFocused()) {
            edit = knowExactlyEdit;
        } else {
            edit = knowApproximatelyEdit;
        }
        String years = edit.getText().toString();
        if (!years.isEmpty()) {
            property.setLeaseholdDuration(Integer.parseInt(years));
            property.setLeaseholdAccuracy(knowledgeChoice);
        }
        // resetChoices must run before updateChoiceState, so the labels are restored and then
        // restyled from the new Property values.
        hideKeyboard();
        resetChoices();
        updateChoiceState();
    }

    /**
     * The receiver gets this fragment as the source together with the updated Property.
     */
    public void next() {
        EventBus.getDefault().post(new AddPropertyContinueEvent(this, property));
    }
}
