package com.belvedex.zeus.fragment.owner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.model.event.AddPropertyContinueEvent;
import com.belvedex.zeus.model.other.Property;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment that contains the building type selection step for adding a property as an owner.
 *
 */

public class AddPropertyBasicsBuildingTypeOneFragment extends Fragment {

  // Views

  TextView houseText;

  TextView flatText;

  TextView maisonetteText;

  TextView bungalowText;

  Button continueButton;

  // Vars

  private Property property;

  int textLightGrayColor;

  int textBlackColor;

  /**
   * @return a new Fragment for this class.
   */

  public static AddPropertyBasicsBuildingTypeOneFragment newInstance(Property property) {
    AddPropertyBasicsBuildingTypeOneFragment fragment = new AddPropertyBasicsBuildingTypeOneFragment();
    Bundle args = new Bundle();

    args.putParcelable("Property", property);

    fragment.setArguments(args);

    return fragment;
  }

  /**
   * Show a TextView in the "not selected" state.
   *
   * @param textView TextView to show as unselected.
   * @param iconRes  Resource id of the unselected drawable to use.
   */

  private void styleUnselected(TextView textView, int iconRes) {
    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, iconRes, 0, 0);
    textView.setTextColor(textLightGrayColor);
  }

  /**
   * Show a TextView in the "selected" state.
   *
   * @param textView TextView to show as selected.
   * @param iconRes  Resource id of the selected drawable to use.
   */

  private void styleSelected(TextView textView, int iconRes) {
    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, iconRes, 0, 0);
    textView.setTextColor(textBlackColor);
  }

  /**
   * Highlight the appropriate TextView based on the building type.
   *
   * @param buildingType The building type value to highlight.
   */

  private void highlightType(int buildingType) {
    // Only types 1 to 4 have a view. Any other value returns without highlighting anything.
    TextView textView;
    int selectedRes;
    switch (buildingType) {
      case 1:
        textView = houseText;
        selectedRes = R.drawable.ic_house_selected;
        break;

      case 2:
        textView = flatText;
        selectedRes = R.drawable.ic_flat_selected;
        break;

      case 3:
        textView = maisonetteText;
        selectedRes = R.drawable.ic_maisonette_selected;
        break;

      case 4:
        textView = bungalowText;
        selectedRes = R.drawable.ic_bungalow_selected;
        break;

      default:
        return;
    }
    styleSelected(textView, selectedRes);
  }

  /**
   * Reset all TextViews back to their unselected state.
   */

  private void resetTypeIcons() {
    styleUnselected(houseText, R.drawable.ic_house);
    styleUnselected(flatText, R.drawable.ic_flat);
    styleUnselected(maisonetteText, R.drawable.ic_maisonette);
    styleUnselected(bungalowText, R.drawable.ic_bungalow);
  }

  /**
   * Disable the continue button.
   */

  private void disableContinue() {
    continueButton.setBackgroundResource(R.drawable.bg_button_yellow_light);
    continueButton.setClickable(false);
  }

  /**
   * Enable the continue button.
   */

  private void enableContinue() {
    continueButton.setBackgroundResource(R.drawable.bg_button_yellow);
    continueButton.setClickable(true);
  }

  /**
   * Depending on the availability of data from this fragment on a previous visit, either highlight
   * the previous choice and enable the continue button, or do neither.
   */

  private void restoreSelection() {
    // A building type of 0 means none has been chosen yet.
    if (property.getBuildingType() != 0) {
      highlightType(property.getBuildingType());
      enableContinue();
    } else {
      disableContinue();
    }
  }

  // Lifecycle

  /* Inflate the fragment layout */

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View root = inflater
        .inflate(R.layout.fragment_owner_add_property_basics_building_type_one, container, false);
    ButterKnife.bind(this, root);

    return root;
  }

  /* Initialise the fragment */

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    restoreSelection();
  }

  /* Fetch the arguments passed to the fragment*/

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    property = getArguments().getParcelable("Property");
  }

  // Ui callbacks

  /**
   * Set the selected building type.
   *
   * @param textView The TextView that was clicked on.
   */

  public void buildingType(TextView textView) {
    // All icons are reset first so that only the clicked type stays highlighted.
    resetTypeIcons();
    // The view tag must be a String holding an integer, or parseInt throws. A value outside 1 to 4
    // is still stored and enables continue, but nothing is highlighted.
    int buildingType = Integer.parseInt((String) textView.getTag());
    highlightType(buildingType);
    property.setBuildingType(buildingType);
    enableContinue();
  }

  /**
   * Finish this fragment, after updating the property.
   */

  public void next() {
    // Post the updated property on the event bus
    EventBus.getDefault().post(new AddPropertyContinueEvent(this, property));
  }

}
