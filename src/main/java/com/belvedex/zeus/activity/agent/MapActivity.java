/*
 * Shows a list of properties as markers on a Google map, with a slide-up panel for the tapped
 * marker. The list comes from the intent extra set by newIntent. The map arrives asynchronously,
 * and markers are added only once it has loaded, after which the camera is fitted to them. Tapping
 * a marker records it and its property, fills the panel and slides it up. Tapping the panel or the
 * info window opens the property's profile, and the close button slides the panel down and hides
 * the info window.
 */
package com.belvedex.zeus.activity.agent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.model.other.Property;
import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {

  Toolbar toolbar;

  View markerPropertyView;

  ImageView propertyImage;

  TextView timeText;

  TextView addressText;

  TextView typeText;

  private SupportMapFragment mapFragment;

  private GoogleMap googleMap;

  private List<Property> properties;

  /**
   * Set together in onMarkerClick, and used by property(), onInfoWindowClick and close().
   */
  private Marker selectedMarker;

  private Property selectedProperty;

  private Animation slideUpAnimation;

  private Animation slideDownAnimation;

  /**
   * True from the start to the end of either slide animation. While it is set, the show and hide
   * methods do nothing, so one animation never starts while the other runs.
   */
  private boolean animating;

  // ===========
  //  Lifecycle
  // ===========

  public static Intent newIntent(Context context, List<Property> properties) {
    Intent intent = new Intent(context, MapActivity.class);
    // The list is cast to ArrayList, so callers must pass an ArrayList; any other List type throws
    // ClassCastException here.
    intent.putParcelableArrayListExtra("PropertyList", (ArrayList<? extends Parcelable>) properties);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_agent_map);

    ButterKnife.bind(this);

    setupToolbar();
    readPropertiesFromIntent();
    initMap();
    initAnimations();
  }

  // ======
  //  Data
  // ======

  private void readPropertiesFromIntent() {
    properties = getIntent().getParcelableArrayListExtra("PropertyList");
  }

  // ====
  //  UI
  // ====

  private void initMap() {
    mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
    mapFragment.getMapAsync(this);
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    this.googleMap = googleMap;
    this.googleMap.getUiSettings().setCompassEnabled(false);
    this.googleMap.getUiSettings().setZoomControlsEnabled(false);
    this.googleMap.setOnMarkerClickListener(this);
    this.googleMap.setOnInfoWindowClickListener(this);

    // Markers and the camera wait for the map-loaded callback, because fitting the camera to
    // bounds with padding needs the map to have been laid out with its size known.
    this.googleMap.setOnMapLoadedCallback(() -> showAllMarkers());
  }

  private void initAnimations() {
    slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up_animation);
    slideUpAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        animating = true;
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        animating = false;
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });

    slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down_animation);
    slideDownAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        animating = true;
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        markerPropertyView.setVisibility(View.GONE);
        animating = false;
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
  }

  private void showAllMarkers() {
    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    boolean anyMarker = false;

    // Walks the list from last to first, so the property at index 0 is added last and is the only
    // one given the yellow icon; the others get violet. With three properties, indices 2 and 1
    // become violet markers and index 0 the yellow one.
    for (int i = properties.size() - 1; i >= 0; i--) {
      Property property = properties.get(i);

      // A property whose latitude or longitude is 0 gets no marker and is left out of the camera
      // bounds.
      if (property.getLat() != 0 && property.getLng() != 0) {
        Marker marker;
        if (i == 0) {
          marker = googleMap.addMarker(new MarkerOptions()
              .title(property.getFullAddress())
              .position(new LatLng(property.getLat(), property.getLng()))
              .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_yellow)));
        } else {
          marker = googleMap.addMarker(new MarkerOptions()
              .title(property.getFullAddress())
              .position(new LatLng(property.getLat(), property.getLng()))
              .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_violet)));
        }

        // The tag lets onMarkerClick recover the property from the tapped marker.
        marker.setTag(property);
        boundsBuilder.include(marker.getPosition());
        anyMarker = true;
      }
    }

    // Fits the camera to all added markers, with 50 pixels of padding. With no marker there are no
    // bounds, and the camera stays where it is.
    if (anyMarker) {
      googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 50));
    }
  }

  private void showPropertyDetails(Property property) {
    // Glide loads the cover image into propertyImage asynchronously.
    Glide.with(this).load(property.getCoverImage()).into(propertyImage);
    timeText.setText(property.describeTimeSince(this));
    addressText.setText(property.getFullAddress());
    // The type line joins the use class and the sale-or-rental description with a comma and a
    // space.
    typeText.setText(property.describeUseClass(this) + ", " + property.describeSaleOrRental(this));
  }

  private void showMarkerPropertyView() {
    // The panel is made visible before the slide-up starts so the animation has something to draw.
    // A tap on another marker while the panel is already up only refreshes its contents, through
    // showPropertyDetails.
    if (markerPropertyView.getVisibility() != View.VISIBLE && !animating) {
      markerPropertyView.setVisibility(View.VISIBLE);
      markerPropertyView.startAnimation(slideUpAnimation);
    }
  }

  private void hideMarkerPropertyView() {
    if (!animating) {
      // There is no visibility check here: the slide-down listener sets the panel to GONE when the
      // animation ends, not before.
      markerPropertyView.startAnimation(slideDownAnimation);
    }
  }

  // Navigation

  private void openPropertyProfile(Property property) {
    Intent intent = PropertyProfileActivity.newIntent(this, property);
    startActivity(intent);
  }

  // ==============
  //  Map Actions
  // ==============

  @Override
  public boolean onMarkerClick(Marker marker) {
    selectedProperty = (Property) marker.getTag();
    selectedMarker = marker;
    showPropertyDetails(selectedProperty);
    showMarkerPropertyView();
    // Returning false keeps the map's default marker behaviour, which centres the camera on the
    // marker and opens its info window with the address title.
    return false;
  }

  @Override
  public void onInfoWindowClick(Marker marker) {
    // Opens the property saved by the last marker click rather than reading this marker's tag.
    openPropertyProfile(selectedProperty);
  }

  // ========
  //  Toolbar
  // ========

  private void setupToolbar() {
    setSupportActionBar(toolbar);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
    getSupportActionBar().setTitle("");
  }

  // =========
  //  Actions
  // =========

  public void property() {
    // Called when the panel itself is tapped, through MapActivity_ViewBinding.
    openPropertyProfile(selectedProperty);
  }

  public void close() {
    hideMarkerPropertyView();
    // Hides the info window that the default marker click opened, alongside sliding the panel
    // down.
    selectedMarker.hideInfoWindow();
  }

  // ============
  //  Navigation
  // ============

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // The close icon set in setupToolbar acts as up and finishes the screen.
      finish();
    }
    return super.onOptionsItemSelected(item);
  }
}
