/*
 * Lets the user pick exactly one subscription type from three checkboxes and returns it to the
 * caller as the "Type" result extra. createIntent passes the current type in, and restoreSelection
 * checks the matching box after the listeners are attached. The shared listener unchecks the other
 * boxes and keeps the save button in step with whether any box is checked. send() is the save
 * button's click handler and returns the last selectedType.
 */
package com.belvedex.zeus.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;

public class SubscriptionModelActivity extends AppCompatActivity
{
    /**
     * One key serves both the incoming extra and the outgoing result.
     */
    private final static String EXTRA_TYPE = "Type";

    Toolbar toolbar;
    CheckBox rentalCheckbox;
    CheckBox salesCheckbox;
    CheckBox bothCheckbox;
    Button saveButton;

    /**
     * Holds the last type checked; unchecking a box does not reset it, so it can keep a type while
     * no box is checked and save is disabled.
     */
    private int selectedType;



    public static Intent createIntent(Context context, int type)
    {
        Intent intent = new Intent(context, SubscriptionModelActivity.class);
        intent.putExtra(EXTRA_TYPE, type);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_subscription_model);
        ButterKnife.bind(this);

        setupToolbar();
        setupCheckboxListeners();
        restoreSelection();
    }

    private void setupToolbar()
    {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        getSupportActionBar().setTitle("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupCheckboxListeners()
    {
        // Only one subscription type can be checked at a time; the type is read from the checkbox tag
        CompoundButton.OnCheckedChangeListener listener = (checkbox, isChecked) ->
        {
            if (isChecked)
            {
                // Each checkbox's tag must be an integer string; a missing or non-numeric tag
                // throws here.
                selectedType = Integer.parseInt(checkbox.getTag().toString());
                enableSaveButton();

                // Unchecking the other boxes re-enters this listener with isChecked false, which
                // only re-evaluates the save button. Type 1 keeps the box restoreSelection maps to
                // sales, type 2 the one it maps to rental, and any other type the both box.
                if (selectedType == 1)
                {
                    rentalCheckbox.setChecked(false);
                    bothCheckbox.setChecked(false);
                }
                else if (selectedType == 2)
                {
                    salesCheckbox.setChecked(false);
                    bothCheckbox.setChecked(false);
                }
                else
                {
                    rentalCheckbox.setChecked(false);
                    salesCheckbox.setChecked(false);
                }
            }

            // Re-evaluated on every change, so unchecking the only checked box disables save.
            if (rentalCheckbox.isChecked() || salesCheckbox.isChecked() || bothCheckbox.isChecked())
            {
                enableSaveButton();
            }
            else
            {
                disableSaveButton();
            }
        };

        rentalCheckbox.setOnCheckedChangeListener(listener);
        salesCheckbox.setOnCheckedChangeListener(listener);
        bothCheckbox.setOnCheckedChangeListener(listener);
    }

    private void restoreSelection()
    {
        // Defaults to 0 when the extra is missing, which checks no box and leaves save disabled.
        selectedType = getIntent().getIntExtra(EXTRA_TYPE, 0);

        // Runs after setupCheckboxListeners, so checking a box here goes through the listener and
        // clears the others.
        switch (selectedType)
        {
            case 1:
                salesCheckbox.setChecked(true);
                break;
            case 2:
                rentalCheckbox.setChecked(true);
                break;
            case 3:
                bothCheckbox.setChecked(true);
                break;
        }

        if (rentalCheckbox.isChecked() || salesCheckbox.isChecked() || bothCheckbox.isChecked())
        {
            enableSaveButton();
        }
        else
        {
            disableSaveButton();
        }
    }

    private void disableSaveButton()
    {
        saveButton.setBackgroundResource(R.drawable.bg_button_yellow_light);
        // Effective only because it runs after ButterKnife.bind has attached the save listener,
        // which makes the button clickable.
        saveButton.setClickable(false);
    }

    private void enableSaveButton()
    {
        saveButton.setBackgroundResource(R.drawable.bg_button_yellow);
        saveButton.setClickable(true);
    }

    public void send()
    {
        Intent data = new Intent();
        data.putExtra(EXTRA_TYPE, selectedType);
        setResult(RESULT_OK, data);
        finish();
    }
}
