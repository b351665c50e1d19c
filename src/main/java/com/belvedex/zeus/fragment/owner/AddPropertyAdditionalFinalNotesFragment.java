/*
 * Final optional step of adding a property, where the owner types free-text notes. The notes are
 * written into the Property from the arguments on every edit, and either button passes that
 * Property on through an AddPropertyFinishedEvent on the default EventBus. onCreate reads the
 * Property and ButterKnife binds the views in onCreateView. onActivityCreated then fills in any
 * earlier notes before it attaches the listeners.
 */
package com.belvedex.zeus.fragment.owner;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.model.event.AddPropertyFinishedEvent;
import com.belvedex.zeus.model.other.Property;

import org.greenrobot.eventbus.EventBus;

public class AddPropertyAdditionalFinalNotesFragment extends Fragment {

    EditText finalNotesEdit;

    Button finishButton;

    private Property property;

    public AddPropertyAdditionalFinalNotesFragment() {
    }

    public static AddPropertyAdditionalFinalNotesFragment newInstance(Property property) {
        AddPropertyAdditionalFinalNotesFragment fragment = new AddPropertyAdditionalFinalNotesFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("Property", property);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_owner_add_property_additional_final_notes, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must come before setupListeners: setText here fires no watcher yet, so restoring the
        // saved text does not rewrite the property.
        showSavedNotes();
        setupListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        property = getArguments().getParcelable("Property");
    }

    private void setupListeners() {
        // Final Notes Edit Listeners
        finalNotesEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            public void afterTextChanged(Editable s) {
                // Keeps property in step with the field after each keystroke, so finish and skip
                // both post whatever has been typed. Clearing the field stores an empty string,
                // not null.
                property.setNotes(finalNotesEdit.getText().toString());

                // The hint is shown only while the field is empty.
                if (finalNotesEdit.getText().toString().isEmpty()) {
                    finalNotesEdit.setHint(R.string.edit_final_notes);
                } else {
                    finalNotesEdit.setHint("");
                }
            }
        });
        // Applies the same hint rule when focus moves, which covers the case where the text has
        // not changed since.
        finalNotesEdit.setOnFocusChangeListener((view,hasFocus) -> {
            if (finalNotesEdit.getText().toString().isEmpty()) {
                finalNotesEdit.setHint(R.string.edit_final_notes);
            } else {
                finalNotesEdit.setHint("");
            }
        });
    }

    private void showSavedNotes() {
        // Null or empty notes leave the field untouched, so it keeps the layout's default state.
        if (property.getNotes() != null && !property.getNotes().isEmpty())
            finalNotesEdit.setText(property.getNotes());
    }

    public void finish() {
        EventBus.getDefault().post(new AddPropertyFinishedEvent(property));
    }

    /**
     * Posts the same event as finish, including any notes the watcher has already copied in.
     */
    public void skip() {
        EventBus.getDefault().post(new AddPropertyFinishedEvent(property));
    }

}
