/*
 * Shows one property's valuations as a list and as a pin chart of suggested value against agency
 * fee. onCreate reads the Property extra, fills the header, and starts ApiService with a
 * GetPropertyRequest. Results come back as EventBus events, which are received only while the
 * activity is registered between onStart and onStop. A load with valuations builds the list and
 * the chart. A load with none hands off to the property profile and closes this screen. The sort
 * panel slides up from the menu; picking an option requests a re-sorted list, whose result
 * replaces the valuations in place and slides the panel away.
 */
package com.belvedex.zeus.activity.owner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.adapter.recycler.ValuationRecyclerAdapter;
import com.belvedex.zeus.model.event.ApplicationEnterForegroundEvent;
import com.belvedex.zeus.model.event.FailureEvent;
import com.belvedex.zeus.model.event.GetPropertyFailureEvent;
import com.belvedex.zeus.model.event.GetPropertySuccessEvent;
import com.belvedex.zeus.model.event.GetSortValuationsFailureEvent;
import com.belvedex.zeus.model.event.GetSortValuationsSuccessEvent;
import com.belvedex.zeus.model.other.Chart;
import com.belvedex.zeus.model.other.Property;
import com.belvedex.zeus.model.other.Valuation;
import com.belvedex.zeus.model.request.GetPropertyRequest;
import com.belvedex.zeus.model.request.GetSortValuationsRequest;
import com.belvedex.zeus.retrofit.ApiService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ValuationsActivity extends AppCompatActivity {

  /**
   * Stays null until setupChart runs after a successful property load. openChart passes whatever
   * value is current at that moment.
   */
  private Chart chart;
  private Property property;
  /**
   * Null until setupRecycler runs. The sort-success handler checks for null before notifying it.
   */
  private ValuationRecyclerAdapter valuationAdapter;

  /**
   * This field and the view fields below are never assigned in this class. They are expected to be
   * set by ButterKnife.bind(this) in onCreate, and are null before that call.
   */
  CardView cardView;
  int textBlackColor;
  int violetColor;
  TextView titleText;
  TextView avgValueText;
  TextView valueMinText;
  TextView valueMaxText;
  TextView feeText1;
  TextView feeText2;
  TextView feeText3;
  TextView feeText4;
  TextView feeText5;
  TextView valuationText;
  TextView commissionText;
  TextView proximityText;
  TextView azText;
  TextView newestFirstText;
  RelativeLayout chartPinAreaLayout;
  ImageView pinImage;
  Toolbar toolbar;
  RecyclerView valuationRecycler;
  ProgressBar progressBar;
  View sortValuationsView;
  ViewGroup transitionsContainer;
  View chartAreaView;
  Button propertyDetailsButton;

  /**
   * The "Property" key must match the one readPropertyExtra uses with getParcelableExtra. Every
   * other method here assumes the extra is present.
   */
  public static Intent createIntent(Context context, Property property) {
    Intent intent = new Intent(context, ValuationsActivity.class);
    intent.putExtra("Property", property);
    return intent;
  }

  private void openPropertyProfile(Property property) {
    startActivity(PropertyProfileActivity.newIntent(this, property));
  }

  private void startChartActivity(Property property, Chart chart) {
    startActivity(ChartActivity.createIntent(this, property, chart));
  }

  /**
   * Opened from a list row tap with the Valuation taken from that row's tag.
   */
  private void openReleaseContract(Valuation valuation) {
    startActivity(ReleaseContractActivity.createIntent(this, valuation));
  }

  /**
   * Each request goes out in its own Intent under its own extra key. The reply arrives later as a
   * Get…Success or Get…Failure event rather than as a return value.
   */
  private void requestProperty(GetPropertyRequest request) {
    Intent intent = new Intent(this, ApiService.class);
    intent.putExtra("GetPropertyRequest", request);
    startService(intent);
  }

  private void requestSortValuations(GetSortValuationsRequest request) {
    Intent intent = new Intent(this, ApiService.class);
    intent.putExtra("GetSortValuationsRequest", request);
    startService(intent);
  }

  private void addChartPins() {
    // toPixelY receives this flag, so a single valuation can be placed on a different vertical
    // scale from a spread of several.
    boolean oneValuation = property.getValuationCount() == 1;
    for (Valuation valuation : property.getValuations()) {
      ImageView imageView = new ImageView(this);
      imageView.setImageResource(R.drawable.ic_chart_pin_small);
      RelativeLayout.LayoutParams layoutParams =
          new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                          ViewGroup.LayoutParams.WRAP_CONTENT);
      // Each pin is positioned through its left and top margins inside the pin area. These values
      // are meaningful only after the post() callback in setupChart has given the chart its pixel
      // sizes.
      layoutParams.setMargins(
          chart.toPixelX(valuation.getSuggestedValue()),
          chart.toPixelY(valuation.getAgencyFee(), oneValuation), 0, 0);
      imageView.setLayoutParams(layoutParams);
      chartPinAreaLayout.addView(imageView);
    }
  }

  private void setupChart() {
    chart = new Chart();
    for (Valuation valuation : property.getValuations()) {
      // All four bounds still at zero marks the first valuation, which seeds them. Later
      // valuations only widen the range. For example, (250000, 1.5) then (300000, 1.2) gives
      // baseline 250000, ceiling 300000, trough 1.2 and peak 1.5.
      if (chart.getBaseline() == 0 && chart.getTrough() == 0 && chart.getCeiling() == 0 &&
          chart.getPeak() == 0) {
        chart.setBaseline(valuation.getSuggestedValue());
        chart.setTrough(valuation.getAgencyFee());
        chart.setCeiling(valuation.getSuggestedValue());
        chart.setPeak(valuation.getAgencyFee());
      } else {
        if (chart.getBaseline() > valuation.getSuggestedValue()) {
          chart.setBaseline(valuation.getSuggestedValue());
        }
        if (chart.getTrough() > valuation.getAgencyFee()) {
          chart.setTrough(valuation.getAgencyFee());
        }
        if (chart.getCeiling() < valuation.getSuggestedValue()) {
          chart.setCeiling(valuation.getSuggestedValue());
        }
        if (chart.getPeak() < valuation.getAgencyFee()) {
          chart.setPeak(valuation.getAgencyFee());
        }
      }
    }

    boolean oneValuation = property.getValuationCount() == 1;
    // The fee axis labels are fractions of this value. With scaledMax 4, labels 2 to 5 read 1.0,
    // 2.0, 3.0 and 4.0, and label 1 shows the chart origin.
    int scaledMax = chart.getScaledMax(oneValuation);

    valueMinText.setText(chart.formatPounds(this, chart.getMinLimit()));
    valueMaxText.setText(chart.formatPounds(this, chart.getMaxLimit()));

    feeText1.setText(chart.formatPercent(this, chart.getOrigin()));
    feeText2.setText(chart.formatPercent(this, scaledMax * 0.25f));
    feeText3.setText(chart.formatPercent(this, scaledMax * 0.5f));
    feeText4.setText(chart.formatPercent(this, scaledMax * 0.75f));
    feeText5.setText(chart.formatPercent(this, scaledMax));

    // post() runs after layout, so the pin and the pin area have their measured sizes
    pinImage.post(() -> {
      chart.setOffsetX(pinImage.getWidth() / 2);
      chart.setOffsetY(pinImage.getHeight() / 2);
      chart.setPixelHeight(chartPinAreaLayout.getHeight());
      chart.setPixelWidth(chartPinAreaLayout.getWidth());
      // Pins are added only here, after the measured sizes are set. Calling addChartPins earlier
      // would place them using unset dimensions.
      addChartPins();
    });
  }

  private void setupRecycler() {
    valuationAdapter = new ValuationRecyclerAdapter(this, property, view -> {
      // The adapter must tag each row view with its Valuation. A tag of any other type throws
      // ClassCastException here, and a missing tag passes null on.
      Valuation valuation = (Valuation)view.getTag();
      openReleaseContract(valuation);
    });
    valuationRecycler.setLayoutManager(new LinearLayoutManager(this));
    valuationRecycler.setAdapter(valuationAdapter);
  }

  /**
   * Sets all five sort labels back to black, so that only the option chosen next is highlighted.
   */
  private void resetTextColors() {
    valuationText.setTextColor(textBlackColor);
    commissionText.setTextColor(textBlackColor);
    proximityText.setTextColor(textBlackColor);
    azText.setTextColor(textBlackColor);
    newestFirstText.setTextColor(textBlackColor);
  }

  private void hideSortOptions() {
    // beginDelayedTransition must come before the visibility change at the end of this method, so
    // that the GONE change is animated as a downward slide.
    TransitionManager.beginDelayedTransition(transitionsContainer,
                                             new Slide(Gravity.BOTTOM).addListener(
                                                 new Transition.TransitionListener() {
                                                   @Override
                                                   public void onTransitionStart(
                                                       Transition transition) {

                                                   }

                                                   @Override
                                                   public void onTransitionEnd(
                                                       Transition transition) {
                                                     // Elevation is restored only once the slide has
                                                     // finished. It was lowered to 0 in showSortOptions
                                                     // while the panel is on screen.
                                                     cardView.setElevation(8);
                                                     propertyDetailsButton.setElevation(8);
                                                   }

                                                   @Override
                                                   public void onTransitionCancel(
                                                       Transition transition) {

                                                   }

                                                   @Override
                                                   public void onTransitionPause(
                                                       Transition transition) {

                                                   }

                                                   @Override
                                                   public void onTransitionResume(
                                                       Transition transition) {

                                                   }
                                                 }));
    sortValuationsView.setVisibility(View.GONE);
  }

  private void readPropertyExtra() {
    // Returns null if the extra is absent, and bindPropertyViews would then fail on the first call
    // made on property.
    property = getIntent().getParcelableExtra("Property");
  }

  private void setupToolbar() {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
    // The empty action bar title leaves titleText as the only place the property name appears.
    getSupportActionBar().setTitle("");
  }

  private void bindPropertyViews() {
    titleText.setText(property.getDisplayName());
    avgValueText.setText(property.formatAvgValuationPrice(this));
    // The chart area stays unclickable until the success handler has built the chart, because
    // chart is still null here.
    chartAreaView.setClickable(false);
  }

  private void showSortOptions() {
    TransitionManager.beginDelayedTransition(transitionsContainer, new Slide(Gravity.BOTTOM));
    // The card and the details button drop to elevation 0 before the panel becomes visible, so
    // they do not draw above the sliding panel.
    cardView.setElevation(0);
    propertyDetailsButton.setElevation(0);
    sortValuationsView.setVisibility(View.VISIBLE);
  }

  public void close() {
    hideSortOptions();
  }

  @Override public void onBackPressed() {
    // While the sort panel is open, Back closes the panel instead of leaving the activity.
    if (sortValuationsView.getVisibility() == View.VISIBLE) {
      hideSortOptions();
    } else {
      super.onBackPressed();
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_owner_valuations);
    // Binding must run first: setupToolbar and bindPropertyViews both use fields that it fills.
    ButterKnife.bind(this);
    setupToolbar();
    readPropertyExtra();
    bindPropertyViews();
    // The load request is sent before onStart registers with EventBus. The reply is handled only
    // if it arrives while the activity is registered.
    requestProperty(new GetPropertyRequest(true, property.getPropertyId()));
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_owner_valuations, menu);
    return true;
  }

  @Override protected void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
  }

  @Override protected void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Each sort label's tag holds the sort key sent to the server, so a label without a tag throws
   * here. The highlight changes at once, before any reply.
   */
  public void selectSortOption(TextView textView) {
    resetTextColors();
    textView.setTextColor(violetColor);
    requestSortValuations(
        new GetSortValuationsRequest(true, property.getPropertyId(), textView.getTag().toString()));
  }

  public void openChart() {
    startChartActivity(property, chart);
  }

  public void view() {
    openPropertyProfile(property);
  }

  @Subscribe public void onEvent(FailureEvent event) {
    // The spinner is hidden on any failure, so the screen does not keep showing progress after an
    // error.
    progressBar.setVisibility(View.GONE);
    Toast.makeText(this, R.string.toast_failure, Toast.LENGTH_SHORT).show();
  }

  @Subscribe public void onEvent(GetPropertyFailureEvent event) {
    progressBar.setVisibility(View.GONE);
    Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
  }

  @Subscribe public void onEvent(GetPropertySuccessEvent event) {
    TransitionManager.beginDelayedTransition(transitionsContainer);
    progressBar.setVisibility(View.GONE);
    // Only the valuations are copied from the server property. The rest of the Property passed in
    // the intent is kept as it is.
    property.setValuations(event.getProperty().getValuations());
    if (property.getValuations() == null || property.getValuations().isEmpty()) {
      // The activity unregisters before posting and finishing, so no further events reach it while
      // it closes.
      EventBus.getDefault().unregister(this);
      EventBus.getDefault().post(new ApplicationEnterForegroundEvent());
      startActivity(PropertyProfileActivity.newIntent(this, property));
      finish();
    } else {
      // The list is built before the chart, and the chart area is enabled only after setupChart
      // has assigned chart.
      setupRecycler();
      setupChart();
      chartAreaView.setClickable(true);
    }
  }

  @Subscribe public void onEvent(GetSortValuationsFailureEvent event) {
    Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
  }

  @Subscribe public void onEvent(GetSortValuationsSuccessEvent event) {
    //do we still have the property locally?
    if (property != null) {
      //do we still have the valuations adapter?
      if (valuationAdapter != null) {
        property.setValuations(event.getValuations());
        valuationAdapter.notifyDataSetChanged();
      }
    }
    // The panel is hidden whether or not the list was updated, so a reply that arrives before the
    // adapter exists still closes the panel.
    hideSortOptions();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == android.R.id.home) {
      finish();
    } else if (itemId == R.id.menu_sort) {
      showSortOptions();
    }
    // The superclass result is returned for every item, including the two handled above.
    return super.onOptionsItemSelected(item);
  }
}
