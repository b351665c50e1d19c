/*
 * Full-screen chart of a property's valuations, with one small pin for each valuation placed by
 * its suggested value along x and its agency fee along y. The Chart and the Property come in as
 * extras from createIntent. setupChart writes the axis labels at once, then waits for layout so
 * that the pin and pin-area sizes exist before they are stored on the Chart and addChartPins uses
 * its pixel conversions.
 */
package com.belvedex.zeus.activity.owner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.model.other.Chart;
import com.belvedex.zeus.model.other.Property;
import com.belvedex.zeus.model.other.Valuation;

/**
 * The valuations chart of ValuationsActivity on a screen of its own. The Chart arrives with its
 * bounds set; only its pixel sizes are taken from this screen's layout.
 */
public class ChartActivity extends AppCompatActivity {

  private Chart chart;
  private Property property;

  Toolbar toolbar;
  TextView titleText;
  TextView valueMinText;
  TextView valueMaxText;
  TextView feeText1;
  TextView feeText2;
  TextView feeText3;
  TextView feeText4;
  TextView feeText5;
  RelativeLayout chartPinAreaLayout;
  ImageView pinImage;

  /**
   * onCreate reads both extras back by these same keys and needs both of them.
   */
  public static Intent createIntent(Context context, Property property, Chart chart) {
    Intent intent = new Intent(context, ChartActivity.class);
    intent.putExtra("Property", property);
    intent.putExtra("Chart", chart);
    return intent;
  }

  private void addChartPins() {
    // The single-valuation flag goes into toPixelY just as setupChart passes it to getScaledMax,
    // so the pins and the fee labels use the same setting.
    boolean oneValuation = property.getValuationCount() == 1;
    for (Valuation valuation : property.getValuations()) {
      ImageView imageView = new ImageView(this);
      imageView.setImageResource(R.drawable.ic_chart_pin_small);
      RelativeLayout.LayoutParams layoutParams =
          new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                          ViewGroup.LayoutParams.WRAP_CONTENT);
      // With no layout rules, the left and top margins alone place each pin, measured from the pin
      // area's top-left corner.
      layoutParams.setMargins(chart.toPixelX(valuation.getSuggestedValue()),
          chart.toPixelY(valuation.getAgencyFee(), oneValuation), 0, 0);
      imageView.setLayoutParams(layoutParams);
      chartPinAreaLayout.addView(imageView);
    }
  }

  private void setupChart() {
    boolean oneValuation = property.getValuationCount() == 1;
    int scaledMax = chart.getScaledMax(oneValuation);

    valueMinText.setText(chart.formatPounds(this, chart.getMinLimit()));
    valueMaxText.setText(chart.formatPounds(this, chart.getMaxLimit()));

    feeText1.setText(chart.formatPercent(this, chart.getOrigin()));
    // Example: a scaled max of 8 labels the ticks origin, 2, 4, 6 and 8.
    feeText2.setText(chart.formatPercent(this, scaledMax * 0.25f));
    feeText3.setText(chart.formatPercent(this, scaledMax * 0.5f));
    feeText4.setText(chart.formatPercent(this, scaledMax * 0.75f));
    feeText5.setText(chart.formatPercent(this, scaledMax));

    // As in ValuationsActivity, the sizes are read after layout.
    pinImage.post(() -> {
      // The sizes are stored on the Chart before addChartPins runs.
      chart.setOffsetX(pinImage.getWidth() / 2);
      chart.setOffsetY(pinImage.getHeight() / 2);
      chart.setPixelHeight(chartPinAreaLayout.getHeight());
      chart.setPixelWidth(chartPinAreaLayout.getWidth());
      addChartPins();
    });
  }

  private void setupToolbar() {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
    getSupportActionBar().setTitle("");
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_owner_chart);
    ButterKnife.bind(this);
    setupToolbar();
    // Both extras must be read before titleText and setupChart use them.
    property = getIntent().getParcelableExtra("Property");
    chart = getIntent().getParcelableExtra("Chart");
    titleText.setText(property.getDisplayName());
    setupChart();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }
}
