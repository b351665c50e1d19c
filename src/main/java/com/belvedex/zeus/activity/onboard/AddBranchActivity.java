/*
 * Collects the details of a new branch and hands them back to the caller as the activity result.
 * The name, email, number, address and website are typed in directly. The logo, opening times,
 * postcode areas, subscription model and payment card each come back from another screen through
 * onActivityResult, which copies the answer into the shared branch object and refreshes a summary
 * text. After each change, updateDoneButtonState dims or lights the done button according to which
 * required values are present. done geocodes the address in the background, checks the email, then
 * fills the branch and finishes with it and the card token as extras.
 */
package com.belvedex.zeus.activity.onboard;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.activity.other.AreaCodesActivity;
import com.belvedex.zeus.activity.other.OpeningTimesActivity;
import com.belvedex.zeus.activity.other.PaymentDetailsActivity;
import com.belvedex.zeus.activity.other.SubscriptionModelActivity;
import com.belvedex.zeus.model.other.Branch;
import com.belvedex.zeus.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;

public class AddBranchActivity extends AppCompatActivity {

  Toolbar toolbar;
  CircleImageView branchImage;
  Button doneButton;
  Button changeButton;
  ImageView placeholderImage;
  EditText branchNameEdit;
  EditText emailEdit;
  EditText contactNumberEdit;
  EditText addressEdit;
  EditText websiteEdit;
  TextView postcodeAreasText;
  TextView openingTimesText;
  TextView subscriptionModelText;
  TextView paymentDetailsText;

  /**
   * Location of the cropped logo. It stays null until a crop returns RESULT_OK, and while it is
   * null the branch gets no logo.
   */
  private Uri imageUri;
  /**
   * Set only from the payment details result, so it is null in the done result if that screen
   * never returned OK.
   */
  private String stripeToken;
  /**
   * Both colours are filled in by the view binding. The lighter one marks the done button as
   * unavailable and the full violet marks it as ready.
   */
  @ColorInt
  int violetColor;
  @ColorInt
  int violetLightColor;
  /**
   * Shared draft that every result handler and done write into. This object is what goes back to
   * the caller as BranchParam.
   */
  private Branch branch = new Branch();
  /**
   * The address lookups on their way, dropped when the screen is destroyed.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  /**
   * A plain explicit intent with no extras, so each launch starts with an empty branch.
   */
  public static Intent createIntent(Context context) {
    return new Intent(context, AddBranchActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_onboard_add_branch);
    // bind must run before the setup calls, because they use the toolbar and edit fields it
    // assigns.
    ButterKnife.bind(this);
    setupToolbar();
    setupTextWatchers();
  }

  @Override
  protected void onDestroy() {
    // Disposing before the superclass call stops a geocode answer still in flight from running
    // done's callback on a destroyed screen.
    disposables.dispose();
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow hides the keyboard and finishes. super still runs afterwards, and its return
    // value is passed on.
    if (item.getItemId() == android.R.id.home) {
      hideKeyboardAndFinish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // This branch turns the picked image into a location and sends it on to the cropper. A non-OK
    // result or a null location does nothing.
    if (requestCode == 200) {
      if (resultCode == RESULT_OK) {
        Uri sourceImage = CropImage.getPickImageResultUri(this, data);
        if (sourceImage != null) {
          startImageCrop(sourceImage);
        }
      }
    } else if (requestCode == 203) {
      // The crop result is read before the result code is checked. Only an OK crop replaces
      // imageUri and shows the image.
      CropImageView.CropResult result = CropImage.getActivityResult(data);
      if (resultCode == RESULT_OK) {
        imageUri = result.getUri();
        showBranchImage(imageUri);
      }
    } else if (requestCode == 333) {
      if (resultCode == RESULT_OK) {
        // Opening times arrive as one JSON string. Parsing it into a LinkedHashMap keeps the
        // entries in the order they appear in the JSON.
        Gson gson = new Gson();
        Type type = new TypeToken<LinkedHashMap<String, String>>() {
        }.getType();
        LinkedHashMap<String, String> map = gson
            .fromJson(data.getStringExtra(OpeningTimesActivity.extraKey), type);
        // A null or empty map changes nothing, so the summary text and the done button keep their
        // previous state.
        if (map != null && !map.isEmpty()) {
          branch.setBranchOpeningTimes(map);
          // Setting the height to WRAP_CONTENT lets the multi-line summary grow beyond its layout
          // height. The padding is 20 pixels at the top and bottom.
          ViewGroup.LayoutParams params = openingTimesText.getLayoutParams();
          params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
          openingTimesText.setLayoutParams(params);
          openingTimesText.setText(Utils.formatOpeningTimes(this, map));
          openingTimesText.setPadding(0, 20, 0, 20);
          updateDoneButtonState();
          branch.toOpeningTimesJson();
        }
      }
    } else if (requestCode == 999) {
      if (resultCode == RESULT_OK) {
        // A missing Type extra gives 0, which falls through to the default text and keeps done
        // disabled.
        branch.setBranchSubscriptionType(data.getIntExtra("Type", 0));
        // Values 1, 2 and 3 select the sales, rental and both texts. Any other value shows the
        // prompt to set a model.
        switch (branch.getBranchSubscriptionType()) {
          case 1:
            subscriptionModelText.setText(R.string.text_subscription_model_sales);
            break;
          case 2:
            subscriptionModelText.setText(R.string.text_subscription_model_rental);
            break;
          case 3:
            subscriptionModelText.setText(R.string.text_subscription_model_both);
            break;
          default:
            subscriptionModelText.setText(R.string.text_subscription_model_set);
        }
        updateDoneButtonState();
      }
    } else if (requestCode == 555) {
      if (resultCode == RESULT_OK) {
        // Both values are stored even when the list is empty. The coverage check then passes only
        // if AllSelected is 1.
        branch.setPostcodesCoverage(data.getParcelableArrayListExtra("AreaCodes"));
        branch.setLondonAllPostcodes(data.getIntExtra("AllSelected", 0));
        ViewGroup.LayoutParams params = postcodeAreasText.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        postcodeAreasText.setLayoutParams(params);
        postcodeAreasText.setText(branch.describePostcodes(this));
        postcodeAreasText.setPadding(0, 20, 0, 20);
        updateDoneButtonState();
      }
    } else if (requestCode == 444) {
      if (resultCode == RESULT_OK) {
        branch.setBranchCardNumber(data.getStringExtra("BankCardNumber"));
        // Prefixes "20" to the year extra, so a two-digit year becomes four digits.
        branch.setBranchCardExpYear("20" + data.getStringExtra("BankCardExpiryYear"));
        branch.setBranchCardExpMonth(data.getStringExtra("BankCardExpiryMonth"));
        branch.setBranchCardCvc(data.getStringExtra("BankCardCVC"));
        // The card's token goes back to the sign-up with the branch.
        stripeToken = data.getStringExtra("StripeToken");
        // Masks all but the last four digits. For "1234567812345678" (16 characters),
        // substring(12, 16) gives "5678", which is shown as "**** **** **** 5678".
        paymentDetailsText
            .setText("**** **** **** " + branch.getBranchCardNumber().substring(
                branch.getBranchCardNumber().length() - 4, branch.getBranchCardNumber().length()));
        updateDoneButtonState();
      }
    }
  }

  public void change() {
    // Asks for storage and camera access together. The picker opens if at least one of the three
    // is granted, and the denial message shows only when none is.
    Dexter
        .withActivity(this)
        .withPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA)
        .withListener(new MultiplePermissionsListener() {
          @Override
          public void onPermissionsChecked(MultiplePermissionsReport report) {
            if (report.getGrantedPermissionResponses() != null && report
                .getGrantedPermissionResponses().size() > 0) {
              pickImage();
            } else {
              Utils.showPermissionsDenied(AddBranchActivity.this);
            }
          }

          @Override
          public void onPermissionRationaleShouldBeShown(
              List<PermissionRequest> permissions, PermissionToken token) {
            // No explanation is shown, and the system prompt simply continues.
            token.continuePermissionRequest();
          }
        })
        .check();

  }

  /**
   * The address is checked first and, on success, also stores the latitude and longitude. The
   * email is only checked after that. The website is not validated, and the logo is optional. The
   * geocoder waits on the network, so the address is looked up off the main thread, and the checks
   * run on the main thread once its answer is back.
   */
  public void done() {
    // The address text is read here on the main thread, before the lookup moves to an io thread.
    String strAddress = addressEdit.getText().toString();
    disposables.add(Single.fromCallable(() -> geocodeAddress(strAddress))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(found -> {
          @StringRes int errorMessage;
          // The checks run in order, so a bad address hides a bad email and each tap shows at most
          // one toast.
          if (!found) {
            errorMessage = R.string.toast_invalid_address;
          } else if (!isValidEmail(emailEdit.getText().toString())) {
            errorMessage = R.string.toast_email_not_valid;
          } else {
            // The fields are read again now, after the lookup, so any edits made while it ran are
            // included.
            branch.setBranchName(branchNameEdit.getText().toString());
            branch.setBranchEmail(emailEdit.getText().toString());
            branch.setBranchTelephone(contactNumberEdit.getText().toString());
            branch.setBranchAddress(addressEdit.getText().toString());
            branch.setBranchWebsite(websiteEdit.getText().toString());
            if (imageUri != null) {
              branch.setBranchLogo(imageUri.toString());
            }
            // The caller receives the filled branch under BranchParam and the card token under
            // StripeToken.
            Intent intent = new Intent();
            intent.putExtra("BranchParam", branch);
            intent.putExtra("StripeToken", stripeToken);
            setResult(RESULT_OK, intent);
            finish();
            return;
          }
          Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        }));
  }

  public void setOpeningTimes() {
    launchOpeningTimes();
  }

  public void setPostcodeAreas() {
    // Passes the current codes and the all-London flag, so the picker starts from the previous
    // choice. Its answer comes back under 555.
    Intent intent = AreaCodesActivity
        .createIntent(this, branch.getAreaCodes(), branch.getLondonAllPostcodes(), true);
    startActivityForResult(intent, 555);
  }

  public void setSubscriptionModel() {
    launchSubscriptionModel();
  }

  public void setPaymentDetails() {
    // Opens with no extras, so the card form starts empty on every visit. Its answer comes back
    // under 444.
    startActivityForResult(new Intent(this, PaymentDetailsActivity.class), 444);
  }

  private void updateDoneButtonState() {
    // The required values are the name, email, number, address, opening times, a non-zero
    // subscription type, and either a non-empty postcode list or the all-London flag set to 1. The
    // website and logo are not checked. For example, an empty postcode list with the flag at 1
    // still passes.
    if (branchNameEdit.getText().toString().isEmpty() || emailEdit.getText().toString().isEmpty() ||
        contactNumberEdit.getText().toString().isEmpty() || addressEdit.getText().toString()
        .isEmpty() ||
        branch.getBranchOpeningTimes() == null ||
        branch.getBranchSubscriptionType() == 0 ||
        ((branch.getPostcodesCoverage() == null || branch.getPostcodesCoverage().isEmpty())
            && branch.getLondonAllPostcodes() != 1)) {
      // setClickable(false) blocks the tap, and the lighter violet is what shows the button as
      // unavailable.
      doneButton.setClickable(false);
      doneButton.setTextColor(violetLightColor);
    } else {
      doneButton.setClickable(true);
      doneButton.setTextColor(violetColor);
    }
  }

  private void showBranchImage(Uri imageUri) {
    // Shows the round image in place of the placeholder. INVISIBLE keeps the placeholder's space,
    // so the layout does not shift. The button text changes to the change label.
    branchImage.setImageURI(imageUri);
    branchImage.setVisibility(View.VISIBLE);
    placeholderImage.setVisibility(View.INVISIBLE);
    changeButton.setText(R.string.button_change);
  }

  private boolean isValidEmail(CharSequence email) {
    // The whole text must match the platform's email pattern, so surrounding spaces make it fail.
    return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
  }

  /**
   * Getting first result from geocoding.
   */
  private boolean geocodeAddress(String strAddress) {
    // Asks for at most one match. No match, a null list or an IOException gives false and leaves
    // the coordinates untouched. On success, the first match's latitude and longitude are written
    // into the branch, and done only sees the yes or no answer.
    Geocoder geocoder = new Geocoder(this);
    List<Address> addressList;
    try {
      addressList = geocoder.getFromLocationName(strAddress, 1);
      if (addressList == null || addressList.isEmpty()) {
        return false;
      }
      branch.setBranchLat(addressList.get(0).getLatitude());
      branch.setBranchLong(addressList.get(0).getLongitude());
    } catch (IOException ex) {
      ex.printStackTrace();
      return false;
    }
    return true;
  }

  private void hideKeyboardAndFinish() {
    // The keyboard is hidden through the focused view's window token. With nothing focused there
    // is nothing to hide, and the screen just finishes.
    if (getCurrentFocus() != null) {
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
    finish();
  }

  private void startImageCrop(Uri uri) {
    // The cropper reports back through onActivityResult, where the crop branch picks up its
    // result.
    CropImage.activity(uri).start(this);
  }

  private void setupToolbar() {
    // getSupportActionBar is only set after setSupportActionBar, and the title is set to an empty
    // string.
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
    getSupportActionBar().setTitle("");
  }

  private void setupTextWatchers() {
    // One watcher serves all five fields, so any edit, including the website, re-runs the done
    // check.
    TextWatcher textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        updateDoneButtonState();
      }
    };
    branchNameEdit.addTextChangedListener(textWatcher);
    emailEdit.addTextChangedListener(textWatcher);
    contactNumberEdit.addTextChangedListener(textWatcher);
    addressEdit.addTextChangedListener(textWatcher);
    websiteEdit.addTextChangedListener(textWatcher);
    // Setting the name to empty fires the watcher once, so the done button starts dimmed before
    // any typing.
    branchNameEdit.setText("");
  }

  private void pickImage() {
    CropImage.startPickImageActivity(this);
  }

  private void launchOpeningTimes() {
    // Passes the times chosen so far, so the editor starts from them. Its answer comes back under
    // 333.
    startActivityForResult(
        OpeningTimesActivity.newIntent(this, branch.getBranchOpeningTimes()),
        333);
  }

  private void launchSubscriptionModel() {
    // Passes the current subscription type so that screen starts from it. Its answer comes back
    // under 999.
    startActivityForResult(
        SubscriptionModelActivity.createIntent(this, branch.getBranchSubscriptionType()),
        999);
  }

}
