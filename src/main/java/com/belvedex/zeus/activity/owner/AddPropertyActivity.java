/*
 * Runs the hub screen of a three-section property form (basics, uploads, additional) and the save
 * that follows it. Each section's buttons open a sub-screen for result, and onActivityResult
 * replaces the held Property with the returned one, then calls refreshAllSections to recompute
 * which buttons, locks and done marks show. saveExit fills in defaults and a cover image, then
 * starts ApiService with a store or edit request. EventBus events arrive only between onStart and
 * onStop; each success handler either sends the next image request or goes home, and each failure
 * handler shows a toast and goes home.
 */
package com.belvedex.zeus.activity.owner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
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
import com.belvedex.zeus.model.event.UploadPropertyImageSuccessEvent;
import com.belvedex.zeus.model.other.Image;
import com.belvedex.zeus.model.other.Property;
import com.belvedex.zeus.model.request.DeletePropertyImageRequest;
import com.belvedex.zeus.model.request.EditPropertyImageRequest;
import com.belvedex.zeus.model.request.StorePropertyRequest;
import com.belvedex.zeus.model.request.UploadPropertyImageRequest;
import com.belvedex.zeus.retrofit.ApiService;
import com.belvedex.zeus.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddPropertyActivity extends AppCompatActivity {

  Button continueAdditionalButton;

  Button continueBasicsButton;

  Button continueUploadsButton;

  Button doneButton;

  Button editAdditionalButton;

  Button editBasicsButton;

  Button editUploadsButton;

  Button saveExitButton;

  Button skipButton;

  Button skipUploadsButton;

  Button startButton;

  Toolbar toolbar;

  ImageView doneAdditionalImage;

  ImageView doneBasicsImage;

  ImageView doneUploadsImage;

  View lockedAdditionalView;

  View lockedUploadsView;

  View loadingView;

  /**
   * Extra keys shared by createIntent and readIntentExtras; if one changes without the other,
   * property reads as null and editMode as false.
   */
  private static final String EXTRA_EDIT_MODE = "EditMode";
  private static final String EXTRA_PROPERTY = "Property";
  /**
   * The request codes only need to differ from each other; onActivityResult uses them to tell
   * which sub-screen returned.
   */
  private static final int REQUEST_ADD_ADDITIONAL = 333;
  private static final int REQUEST_ADD_BASICS = 111;
  private static final int REQUEST_ADD_UPLOADS = 222;
  /**
   * editMode comes from the launching intent and is passed unchanged to every sub-screen;
   * isExistingProperty records which branch submitProperty took, for the upload success handler.
   */
  private boolean editMode;
  private boolean isExistingProperty;

  /**
   * Working copy of the property; each sub-screen result replaces it outright rather than merging
   * into it, and saveExit mutates it before sending.
   */
  private Property property;

  public static Intent createIntent(Context context, Property property, boolean editMode) {
    Intent intent = new Intent(context, AddPropertyActivity.class);
    intent.putExtra(EXTRA_PROPERTY, property);
    intent.putExtra(EXTRA_EDIT_MODE, editMode);
    return intent;
  }

  private void startAdditional(Property property, boolean editMode) {
    startActivityForResult(AddPropertyAdditionalActivity.createIntent(this, property, editMode),
        REQUEST_ADD_ADDITIONAL);
  }

  /**
   * Each send method wraps one request in an intent for ApiService, under an extra key that names
   * the request type.
   */
  private void sendDeletePropertyImageRequest(DeletePropertyImageRequest request) {
    Intent intent = new Intent(this, ApiService.class);
    intent.putExtra("DeletePropertyImageRequest", request);
    startService(intent);
  }

  private void sendEditPropertyImageRequest(EditPropertyImageRequest request) {
    startService(ApiService.createIntent(this, "EditPropertyImageRequest", request));
  }

  /**
   * An edit sends the same StorePropertyRequest type as a store; only the extra key differs.
   */
  private void sendEditPropertyRequest(StorePropertyRequest request) {
    Intent intent = new Intent(this, ApiService.class);
    intent.putExtra("EditPropertyRequest", request);
    startService(intent);
  }

  private void sendUploadPropertyImageRequest(UploadPropertyImageRequest request) {
    Intent intent = new Intent(this, ApiService.class);
    intent.putExtra("UploadPropertyImageRequest", request);
    startService(intent);
  }

  /**
   * The Property extra is required: refreshAllSections dereferences it at once, so a launch
   * without it fails here.
   */
  private void readIntentExtras() {
    property = getIntent().getParcelableExtra(EXTRA_PROPERTY);
    editMode = getIntent().getBooleanExtra(EXTRA_EDIT_MODE, false);
    refreshAllSections();
  }

  private void startBasics(Property property, boolean editMode) {
    startActivityForResult(AddPropertyBasicsActivity.createIntent(this, property, editMode),
        REQUEST_ADD_BASICS);
  }

  private void sendStorePropertyRequest(StorePropertyRequest request) {
    Intent intent = new Intent(this, ApiService.class);
    intent.putExtra("StorePropertyRequest", request);
    startService(intent);
  }

  /**
   * Must run after ButterKnife.bind, which sets the toolbar field.
   */
  private void setupToolbar() {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    getSupportActionBar().setTitle("");
  }

  private void startConfirmDetails(Property property, boolean editMode) {
    startActivity(AddPropertyConfirmDetailsActivity.createIntent(this, property, editMode));
  }

  // A property that was never stored is created, otherwise the existing one is edited.
  private void submitProperty() {
    // While the loading overlay shows, onBackPressed ignores the back key.
    loadingView.setVisibility(View.VISIBLE);
    // A finished value of -1 marks a property with no server record yet. Both branches then set it
    // to 0 before sending, and isExistingProperty tells the later UploadPropertyImageSuccessEvent
    // handler which chain it is in.
    if (property.getFinished() == -1) {
      property.setFinished(0);
      isExistingProperty = false;
      sendStorePropertyRequest(new StorePropertyRequest(true, property));
    }
    else {
      property.setFinished(0);
      isExistingProperty = true;
      sendEditPropertyRequest(new StorePropertyRequest(true, property));
    }
  }

  private void startUploads(Property property, boolean editMode) {
    startActivityForResult(AddPropertyUploadsActivity.createIntent(this, property, editMode),
        REQUEST_ADD_UPLOADS);
  }

  /**
   * Also changes the uploads buttons skipUploadsButton and editUploadsButton, so a call made after
   * the uploads state was set overrides it. Outside edit mode the additional section shows
   * continue and skip; in edit mode it shows edit and done, and editUploadsButton is made visible.
   */
  private void updateAdditionalButtons() {
    if (!editMode) {
      skipUploadsButton.setVisibility(View.GONE);
      continueAdditionalButton.setVisibility(View.VISIBLE);
      editAdditionalButton.setVisibility(View.GONE);
      lockedAdditionalView.setVisibility(View.GONE);
      doneAdditionalImage.setVisibility(View.INVISIBLE);
      skipButton.setVisibility(View.VISIBLE);
      doneButton.setVisibility(View.GONE);
      editUploadsButton.setVisibility(View.GONE);
    }
    else {
      editUploadsButton.setVisibility(View.VISIBLE);
      skipUploadsButton.setVisibility(View.GONE);
      continueAdditionalButton.setVisibility(View.GONE);
      editAdditionalButton.setVisibility(View.VISIBLE);
      lockedAdditionalView.setVisibility(View.GONE);
      doneAdditionalImage.setVisibility(View.INVISIBLE);
      skipButton.setVisibility(View.GONE);
      doneButton.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Also hides skipUploadsButton.
   */
  private void showAdditionalDone() {
    skipUploadsButton.setVisibility(View.GONE);
    continueAdditionalButton.setVisibility(View.GONE);
    editAdditionalButton.setVisibility(View.VISIBLE);
    lockedAdditionalView.setVisibility(View.GONE);
    doneAdditionalImage.setVisibility(View.VISIBLE);
    skipButton.setVisibility(View.GONE);
    doneButton.setVisibility(View.VISIBLE);
  }

  /**
   * Unlike lockUploadsSection, this leaves skipUploadsButton alone, so the uploads state set
   * earlier decides it.
   */
  private void lockAdditionalSection() {
    continueAdditionalButton.setVisibility(View.GONE);
    editAdditionalButton.setVisibility(View.GONE);
    lockedAdditionalView.setVisibility(View.VISIBLE);
    doneAdditionalImage.setVisibility(View.INVISIBLE);
    skipButton.setVisibility(View.GONE);
    doneButton.setVisibility(View.GONE);
  }

  /**
   * The basics section has three states, each setting the same four views: start
   * (resetBasicsButtons), continue and done. Whichever is called last wins.
   */
  private void showBasicsContinue() {
    startButton.setVisibility(View.GONE);
    continueBasicsButton.setVisibility(View.VISIBLE);
    editBasicsButton.setVisibility(View.GONE);
    doneBasicsImage.setVisibility(View.INVISIBLE);
  }

  private void showBasicsDone() {
    startButton.setVisibility(View.GONE);
    continueBasicsButton.setVisibility(View.GONE);
    editBasicsButton.setVisibility(View.VISIBLE);
    doneBasicsImage.setVisibility(View.VISIBLE);
  }

  private void resetBasicsButtons() {
    startButton.setVisibility(View.VISIBLE);
    continueBasicsButton.setVisibility(View.GONE);
    editBasicsButton.setVisibility(View.GONE);
    doneBasicsImage.setVisibility(View.INVISIBLE);
  }

  // Marks the first image as cover when no image is marked yet.
  private void ensureCoverImage() {
    boolean isCoverMissing = true;
    // getImages() must be non-null here. An empty list leaves isCoverMissing true, and the
    // emptiness check below then does nothing. Example: with images a and b and neither a cover, a
    // gets setCover(1); if b is already the cover, nothing changes.
    for (Image image : property.getImages()) {
      if (image.isCover()) {
        isCoverMissing = false;
        break;
      }
    }
    if (isCoverMissing) {
      if (!property.getImages().isEmpty()) {
        property.getImages().get(0).setCover(1);
      }
    }
  }

  /**
   * A value of 0 in these four fields counts as unset and becomes 1, so the request never carries
   * 0 for them.
   */
  private void setDefaultValues() {
    if (property.getType() == 0) {
      property.setType(1);
    }
    if (property.getBuildingType() == 0) {
      property.setBuildingType(1);
    }
    if (property.getBuildingType2() == 0) {
      property.setBuildingType2(1);
    }
    if (property.getOwnership() == 0) {
      property.setOwnership(1);
    }
  }

  /**
   * Order matters here: additional, then uploads, then basics, then save/exit each set visibility,
   * and later calls overwrite earlier ones on shared views. Example: a property with details but
   * too few images first gets showAdditionalDone, and then lockAdditionalSection hides that again.
   * If the property is complete, showUploadsContinue then reopens uploads while additional stays
   * locked.
   */
  private void refreshAllSections() {
    if (property.hasAnyDetails()) {
      showAdditionalDone();
    }
    else {
      updateAdditionalButtons();
    }
    if (property.hasEnoughImages()) {
      showUploadsDone();
    }
    else {
      lockUploadsSection();
      lockAdditionalSection();
    }
    if (property.isComplete()) {
      showBasicsDone();
      if (!property.hasEnoughImages()) {
        showUploadsContinue();
      }
    }
    else if (property.hasTypeAndPostcode()) {
      showBasicsContinue();
      lockUploadsSection();
      lockAdditionalSection();
    }
    else {
      resetBasicsButtons();
      lockUploadsSection();
      lockAdditionalSection();
    }
    // Save and exit is offered only outside edit mode and only once type and postcode exist. In
    // edit mode updateAdditionalButtons runs last and hides the additional lock, which leaves that
    // section open whatever the image count.
    if (!editMode && property.hasTypeAndPostcode()) {
      saveExitButton.setVisibility(View.VISIBLE);
    }
    else {
      saveExitButton.setVisibility(View.GONE);
      if (editMode) {
        updateAdditionalButtons();
      }
    }
  }

  private void showUploadsContinue() {
    continueUploadsButton.setVisibility(View.VISIBLE);
    skipUploadsButton.setVisibility(View.VISIBLE);
    editUploadsButton.setVisibility(View.GONE);
    lockedUploadsView.setVisibility(View.GONE);
    doneUploadsImage.setVisibility(View.INVISIBLE);
  }

  private void showUploadsDone() {
    continueUploadsButton.setVisibility(View.GONE);
    skipUploadsButton.setVisibility(View.GONE);
    editUploadsButton.setVisibility(View.VISIBLE);
    lockedUploadsView.setVisibility(View.GONE);
    doneUploadsImage.setVisibility(View.VISIBLE);
  }

  private void lockUploadsSection() {
    continueUploadsButton.setVisibility(View.GONE);
    editUploadsButton.setVisibility(View.GONE);
    skipUploadsButton.setVisibility(View.GONE);
    lockedUploadsView.setVisibility(View.VISIBLE);
    doneUploadsImage.setVisibility(View.INVISIBLE);
  }

  /**
   * Every event handler that sends no further request ends here.
   */
  private void goHome() {
    startActivity(HomeActivity.createIntent(this));
  }

  /**
   * The continue and edit buttons of a section open the same sub-screen with the same arguments;
   * they differ only in which of them is visible.
   */
  public void continueAdditional() {
    startAdditional(property, editMode);
  }

  public void continueBasics() {
    startBasics(property, editMode);
  }

  public void continueUploads() {
    startUploads(property, editMode);
  }

  public void done() {
    startConfirmDetails(property, editMode);
  }

  public void editAdditional() {
    startAdditional(property, editMode);
  }

  public void editBasics() {
    startBasics(property, editMode);
  }

  public void editUploads() {
    startUploads(property, editMode);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Non-OK results are ignored and property keeps its value; with RESULT_OK the data intent is
    // assumed non-null. For basics, GoToHome finishes this screen without reading the returned
    // property.
    if (requestCode == REQUEST_ADD_BASICS && resultCode == Activity.RESULT_OK) {
      if (data.getBooleanExtra("GoToHome", false)) {
        finish();
        return;
      }
      property = data.getParcelableExtra("Property");
      refreshAllSections();
      // Refresh runs before saveExit, so the screen shows the returned state and saveExit submits
      // the property just received.
      if (data.getBooleanExtra("SaveAndExit", false)) {
        saveExit();
      }
    }
    else if (requestCode == REQUEST_ADD_UPLOADS && resultCode == Activity.RESULT_OK) {
      property = data.getParcelableExtra("Property");
      refreshAllSections();
      if (data.getBooleanExtra("SaveAndExit", false)) {
        saveExit();
      }
    }
    else if (requestCode == REQUEST_ADD_ADDITIONAL && resultCode == Activity.RESULT_OK) {
      property = data.getParcelableExtra("Property");
      refreshAllSections();
      if (data.getBooleanExtra("SaveAndExit", false)) {
        saveExit();
      }
      else {
        // Finished opens the confirm screen only when the result did not ask for save and exit.
        if (data.getBooleanExtra("Finished", false)) {
          startConfirmDetails(property, editMode);
        }
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Back is swallowed while the loading overlay shows, so the user cannot leave the screen while
    // the save chain runs.
    if (loadingView.getVisibility() != View.VISIBLE) {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // bind must come before setupToolbar and readIntentExtras, because both use the bound views.
    setContentView(R.layout.activity_owner_add_property);
    ButterKnife.bind(this);
    setupToolbar();
    readIntentExtras();
  }

  @Subscribe
  public void onEvent(DeletePropertyImageFailureEvent event) {
    Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
    goHome();
  }

  @Subscribe
  public void onEvent(DeletePropertyImageSuccessEvent event) {
    goHome();
  }

  @Subscribe
  public void onEvent(EditPropertyFailureEvent event) {
    Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
    goHome();
  }

  @Subscribe
  public void onEvent(EditPropertyImageFailureEvent event) {
    Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
    goHome();
  }

  @Subscribe
  public void onEvent(EditPropertyImageSuccessEvent event) {
    // Reached after the other images were edited: extra images, if there are any, are deleted
    // next; otherwise the handler goes home.
    if (property.getExtraImages() != null && !property.getExtraImages().isEmpty()) {
      sendDeletePropertyImageRequest(
          new DeletePropertyImageRequest(true, property.getExtraImages()));
    }
    else {
      goHome();
    }
  }

  @Subscribe
  public void onEvent(EditPropertySuccessEvent event) {
    Log.d("AddPropertyActivity", "Success in editing partially completed property");
    // Chain for an existing property after the edit succeeds: upload the main images with the
    // property id, or else edit the other images, or else go home. getMainImages() must be
    // non-null for size().
    List<Image> images = property.getMainImages();
    if (images.size() > 0) {
      sendUploadPropertyImageRequest(
          new UploadPropertyImageRequest(true, images, property.getPropertyId()));
    }
    else {
      if (property.getOtherImages() != null && !property.getOtherImages().isEmpty()) {
        sendEditPropertyImageRequest(
            new EditPropertyImageRequest(true, property.getOtherImages()));
      }
      else {
        goHome();
      }
    }
  }

  @Subscribe
  public void onEvent(FailureEvent event) {
    Toast.makeText(this, R.string.toast_failure, Toast.LENGTH_SHORT).show();
    goHome();
  }

  @Subscribe
  public void onEvent(StorePropertyFailureEvent event) {
    Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
    goHome();
  }

  @Subscribe
  public void onEvent(StorePropertySuccessEvent event) {
    // Chain for a new property: the id from the event is stored before the upload, so the upload
    // request carries it. All images are uploaded, not only the main ones.
    property.setPropertyId(event.getPropertyId());
    property.setFinished(0);
    if (property.getImages() != null && !property.getImages().isEmpty()) {
      sendUploadPropertyImageRequest(
          new UploadPropertyImageRequest(true, property.getImages(), property.getPropertyId()));
    }
    else {
      goHome();
    }
  }

  @Subscribe
  public void onEvent(UploadPropertyImageFailureEvent event) {
    Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
    goHome();
  }

  @Subscribe
  public void onEvent(UploadPropertyImageSuccessEvent event) {
    // isExistingProperty is checked first, so for a new property the chain ends here without
    // reading the image lists. For an existing property, other images are edited next, or else
    // extra images are deleted, or else the handler goes home.
    if (isExistingProperty && !property.getOtherImages().isEmpty()) {
      sendEditPropertyImageRequest(
          new EditPropertyImageRequest(true, property.getOtherImages()));
    }
    else {
      if (isExistingProperty && property.getExtraImages() != null && !property.getExtraImages()
          .isEmpty()) {
        sendDeletePropertyImageRequest(
            new DeletePropertyImageRequest(true, property.getExtraImages()));
      }
      else {
        goHome();
      }
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Registration runs from onStart to onStop, so the handlers run only while the activity is
    // started; events posted while it is stopped do not reach it.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onStop() {
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  public void saveExit() {
    // Without a network nothing is sent: the screen shows a toast and finishes.
    if (Utils.isNetworkAvailable(this)) {
      // The cover image and default values are applied to property before submitProperty builds
      // the request from it.
      ensureCoverImage();
      setDefaultValues();
      submitProperty();
    }
    else {
      Toast.makeText(this, R.string.text_no_internet_connection, Toast.LENGTH_SHORT).show();
      finish();
    }
  }

  /**
   * Goes to the confirm screen without passing through the additional section.
   */
  public void skip() {
    startConfirmDetails(property, editMode);
  }

  /**
   * Only changes buttons. Outside edit mode it shows the additional section's continue and skip
   * buttons and hides its lock, but leaves the uploads lock, continue button and done mark as they
   * were.
   */
  public void skipImages() {
    updateAdditionalButtons();
  }

  public void start() {
    startBasics(property, editMode);
  }
}
