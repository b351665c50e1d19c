/*
 * Runs the photo-upload step of adding or editing a property. An uploads fragment fills the
 * screen, and this activity lays a details panel for a single photo over it. It talks to the rest
 * of the app only through the default EventBus. Incoming events open the panel, move the progress
 * bar, or finish the step. The panel posts SavePhotoDetailsEvent or RemovePhotoEvent back. The
 * image field holds the photo shown in the panel and is shared by save and delete. The caller gets
 * its result from finishWithResult: the property plus a save-and-exit flag.
 */
package com.belvedex.zeus.activity.owner;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.fragment.owner.AddPropertyUploadsFragment;
import com.belvedex.zeus.model.event.AddPropertyContinueEvent;
import com.belvedex.zeus.model.event.AddPropertyUploadsCompleteEvent;
import com.belvedex.zeus.model.event.AddPropertyUploadsIncompleteEvent;
import com.belvedex.zeus.model.event.RemovePhotoEvent;
import com.belvedex.zeus.model.event.SavePhotoDetailsEvent;
import com.belvedex.zeus.model.event.ShowPhotoDetailsEvent;
import com.belvedex.zeus.model.other.Image;
import com.belvedex.zeus.model.other.Property;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddPropertyUploadsActivity extends AppCompatActivity {

    /**
     * Starts as the "Property" extra and is replaced by the property carried in
     * AddPropertyContinueEvent before it is returned.
     */
    private Property property;
    /**
     * Read from the "EditMode" extra, defaulting to false. It only decides whether the
     * save-and-exit button is shown.
     */
    private boolean editMode;
    /**
     * Photo currently in the details panel, set when a ShowPhotoDetailsEvent arrives. save edits
     * this object and delete posts it for removal.
     */
    private Image image;

    /**
     * These fields are package-private so the binding class in this package can assign them during
     * ButterKnife.bind. They are null before that call.
     */
    Toolbar toolbar;
    ProgressBar progressBar;
    Button saveExitButton;
    View photoDetailsView;
    ImageView photoImage;
    EditText descriptionEdit;
    Button makeCoverPhotoButton;
    ViewGroup transitionsContainer;

    /**
     * Assigned by the binding from colour resources and used as the cover button's text colour:
     * full yellow when clickable, light yellow when not.
     */
    int yellowColor;
    int yellowLightColor;

    /**
     * The extra keys "Property" and "EditMode" must match the ones readIntentExtras reads.
     */
    public static Intent createIntent(Context context, Property property, boolean editMode) {
        Intent intent = new Intent(context, AddPropertyUploadsActivity.class);
        intent.putExtra("Property", property);
        intent.putExtra("EditMode", editMode);
        return intent;
    }

    /**
     * On API 24 (N) and later the bar animates to the new value; older versions jump straight to
     * it.
     */
    private void setUploadProgress(int progress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(progress, true);
        } else {
            progressBar.setProgress(progress);
        }
    }

    /**
     * Fills the panel from the image: a null description becomes an empty field, the cover flag
     * picks the button state, and Glide loads the URL. The panel then slides up from the bottom
     * and the save-and-exit button's elevation drops to 0. hidePhotoDetails and delete put it back
     * to 8.
     */
    private void showPhoto(Image image) {
        this.image = image;

        if (this.image.getDescription() != null) {
            descriptionEdit.setText(this.image.getDescription());
        } else {
            descriptionEdit.setText("");
        }

        if (this.image.isCover()) {
            disableCoverPhoto();
        } else {
            enableCoverPhoto();
        }

        Glide.with(this).load(image.getUrl()).into(photoImage);

        // The transition has to begin before the visibility change, so the change is captured and
        // animated.
        TransitionManager.beginDelayedTransition(transitionsContainer, new Slide(Gravity.BOTTOM));
        photoDetailsView.setVisibility(View.VISIBLE);
        saveExitButton.setElevation(0);
    }

    /**
     * The non-clickable state is also the only record that this photo was picked as cover; save
     * reads isClickable to decide.
     */
    private void disableCoverPhoto() {
        makeCoverPhotoButton.setBackgroundResource(R.drawable.bg_button_white_inactive);
        makeCoverPhotoButton.setTextColor(yellowLightColor);
        makeCoverPhotoButton.setClickable(false);
    }

    /**
     * Returns RESULT_OK with the current property and "SaveAndExit". saveExit passes true and the
     * continue event passes false.
     */
    private void finishWithResult(boolean saveExit) {
        Intent intent = new Intent();
        intent.putExtra("Property", property);
        intent.putExtra("SaveAndExit", saveExit);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void enableCoverPhoto() {
        makeCoverPhotoButton.setBackgroundResource(R.drawable.bg_button_white);
        makeCoverPhotoButton.setTextColor(yellowColor);
        makeCoverPhotoButton.setClickable(true);
    }

    /**
     * Slides the panel out. The save-and-exit button gets its elevation of 8 back only in
     * onTransitionEnd, once the slide has finished.
     */
    private void hidePhotoDetails() {
        TransitionManager.beginDelayedTransition(
                transitionsContainer,
                new Slide(Gravity.BOTTOM).addListener(new Transition.TransitionListener() {
                    @Override
                    public void onTransitionStart(Transition transition) {
                    }

                    @Override
                    public void onTransitionEnd(Transition transition) {
                        saveExitButton.setElevation(8f);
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
                })
        );

        photoDetailsView.setVisibility(View.GONE);
    }

    /**
     * Touches saveExitButton, so it must run after ButterKnife.bind, as it does in onCreate.
     */
    private void readIntentExtras() {
        property = getIntent().getParcelableExtra("Property");
        editMode = getIntent().getBooleanExtra("EditMode", false);
        // The save-and-exit button is only offered when adding a new property
        saveExitButton.setVisibility(editMode ? View.GONE : View.VISIBLE);
    }

    /**
     * Every editor action, such as Done on the keyboard, just hides the keyboard. Returning true
     * marks the action as handled.
     */
    private void setupEditorAction() {
        descriptionEdit.setOnEditorActionListener((v, actionId, event) -> {
            hideKeyboard();
            return true;
        });
    }

    private void showUploadsFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, AddPropertyUploadsFragment.newInstance(property));
        transaction.commit();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setTitle("");
    }

    /**
     * Does nothing when no view has focus, because there is no window token to hide from.
     */
    private void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Hides the panel without writing the description or cover choice to the image. showPhoto
     * resets both fields the next time a photo opens.
     */
    public void close() {
        hidePhotoDetails();
    }

    /**
     * Fades the panel out. RemovePhotoEvent is posted only when the fade ends, carrying whatever
     * image is set at that moment.
     */
    public void delete() {
        TransitionManager.beginDelayedTransition(
                transitionsContainer,
                new Fade(Fade.OUT).addListener(new Transition.TransitionListener() {
                    @Override
                    public void onTransitionStart(Transition transition) {
                    }

                    @Override
                    public void onTransitionEnd(Transition transition) {
                        saveExitButton.setElevation(8f);
                        EventBus.getDefault().post(new RemovePhotoEvent(image));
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
                })
        );

        photoDetailsView.setVisibility(View.GONE);
    }

    /**
     * Only flips the button to its disabled state. The choice reaches the image in save, so
     * closing the panel first drops it.
     */
    public void makeCoverPhoto() {
        disableCoverPhoto();
    }

    public void saveExit() {
        finishWithResult(true);
    }

    /**
     * Cover is only ever set to 1 here, never cleared. The description is always overwritten with
     * the field's text, even if it is empty.
     */
    public void save() {
        // A non-clickable cover button means this photo was chosen as the cover
        if (!makeCoverPhotoButton.isClickable()) {
            image.setCover(1);
        }

        image.setDescription(descriptionEdit.getText().toString());
        EventBus.getDefault().post(new SavePhotoDetailsEvent(image));
        hidePhotoDetails();
    }

    /**
     * While the panel is visible, back closes the panel instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        if (photoDetailsView.getVisibility() == View.VISIBLE) {
            hidePhotoDetails();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_add_property_uploads);
        // Binding comes first: registering, the toolbar and the extras all use the bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setupToolbar();
        readIntentExtras();
        // A recreated screen gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            showUploadsFragment();
        }
        setupEditorAction();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Takes the property from the event and returns it with SaveAndExit false.
     */
    @Subscribe
    public void onEvent(AddPropertyContinueEvent event) {
        property = event.getProperty();
        finishWithResult(false);
    }

    /**
     * Upload state maps to fixed progress values: 100 when complete, 50 when incomplete.
     */
    @Subscribe
    public void onEvent(AddPropertyUploadsCompleteEvent event) {
        setUploadProgress(100);
    }

    @Subscribe
    public void onEvent(AddPropertyUploadsIncompleteEvent event) {
        setUploadProgress(50);
    }

    @Subscribe
    public void onEvent(ShowPhotoDetailsEvent event) {
        image = event.getImage();
        showPhoto(event.getImage());
    }

    /**
     * Home finishes without calling setResult, so the caller receives RESULT_CANCELED.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
