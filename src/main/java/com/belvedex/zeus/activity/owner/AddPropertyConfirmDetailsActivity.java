/*
 * Shows a read-only summary of the property passed in the launch intent before the owner confirms
 * it. onCreate reads the extras first, since every later bind step reads property, then fills the
 * summary lines, the photo strip or its placeholder, and the optional detail lines. Edit only
 * finishes, which returns to the screen that started this one, while confirm opens agency
 * selection with the same property and edit mode.
 */
package com.belvedex.zeus.activity.owner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.activity.other.ViewPhotosActivity;
import com.belvedex.zeus.adapter.recycler.PhotosHorizontalRecyclerAdapter;
import com.belvedex.zeus.model.other.Image;
import com.belvedex.zeus.model.other.Property;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AddPropertyConfirmDetailsActivity extends AppCompatActivity {

    Toolbar toolbar;

    TextView nameAddressText;

    TextView ownershipText;

    TextView typesText;

    TextView roomsText;

    TextView conditionText;

    RecyclerView photosRecycler;

    TextView additionalText;

    TextView dotSizeText;

    TextView sizeText;

    TextView dotSpaceText;

    TextView spaceText;

    TextView dotPositionText;

    TextView positionText;

    TextView dotNotesText;

    TextView notesText;

    ConstraintLayout imagePlaceholder;

    RoundedImageView ivPlaceholder;

    private PhotosHorizontalRecyclerAdapter photosAdapter;

    private Property property;

    private boolean editMode;

    public static Intent createIntent(Context context, Property property, boolean editMode) {
        Intent intent = new Intent(context, AddPropertyConfirmDetailsActivity.class);
        intent.putExtra("Property", property);
        intent.putExtra("EditMode", editMode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_owner_add_property_confirm_details);

        ButterKnife.bind(this);

        setupToolbar();

        readIntentExtras();

        bindSummaryFields();

        setupPhotos();

        bindDetailText();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Finishing returns to the previous activity in the task; no result is set.
     */
    public void edit() {
        finish();
    }

    /**
     * Passes the property and editMode on unchanged to agency selection.
     */
    public void confirmDetails() {
        openSelectAgencies(property, editMode);
    }

    private void setupToolbar() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
        getSupportActionBar().setTitle("");

    }

    /**
     * A non-null, non-empty image list fills the horizontal strip, and null or empty shows the
     * placeholder instead. Each photo view's tag holds its Image, so a click opens the viewer at
     * that image's index in the property's list.
     */
    private void setupPhotos() {

        if (property.getImages() != null && property.getImages().size() > 0) {

            photosAdapter = new PhotosHorizontalRecyclerAdapter(this, property.getImages(),
                    v -> openPhotoViewer(property.getImages(), property.indexOfImage((Image) v.getTag())), true);
            photosRecycler.setAdapter(photosAdapter);

        } else {
            imagePlaceholder.setVisibility(View.VISIBLE);
            ivPlaceholder.setImageResource(R.drawable.thumbnail_image_placeholder);
        }

    }

    private void readIntentExtras() {
        property = getIntent().getParcelableExtra("Property");
        editMode = getIntent().getBooleanExtra("EditMode", false);
    }

    private void bindSummaryFields() {
        nameAddressText.setText(property.getFullAddress());
        ownershipText.setText(property.describeSaleOrRental(this));
        typesText.setText(property.describeTypeCompact(this));
        roomsText.setText(property.describeRoomsCompact(this));
        conditionText.setText(property.conditionLabel(this));
    }

    /**
     * Emptiness is judged from the text actually set, so a describe call that yields no text hides
     * its line together with its dot. additionalText is hidden only when all four are empty; for
     * example, with only notes present, the size, space and position lines and their dots are
     * hidden, while additionalText and the notes line stay.
     */
    private void bindDetailText() {

        sizeText.setText(property.describeSize(this));
        spaceText.setText(property.describeOutsideSpace(this));
        positionText.setText(property.describePositionText(this));
        notesText.setText(property.getNotes());

        boolean isSizeEmpty = sizeText.getText().length() == 0;
        boolean isSpaceEmpty = spaceText.getText().length() == 0;
        boolean isPositionEmpty = positionText.getText().length() == 0;
        boolean isNotesEmpty = notesText.getText().length() == 0;

        if (isSizeEmpty) {
            sizeText.setVisibility(View.GONE);
            dotSizeText.setVisibility(View.GONE);
        }

        if (isSpaceEmpty) {
            spaceText.setVisibility(View.GONE);
            dotSpaceText.setVisibility(View.GONE);
        }

        if (isPositionEmpty) {
            positionText.setVisibility(View.GONE);
            dotPositionText.setVisibility(View.GONE);
        }

        if (isNotesEmpty) {
            notesText.setVisibility(View.GONE);
            dotNotesText.setVisibility(View.GONE);
        }

        if (isSizeEmpty && isSpaceEmpty && isPositionEmpty && isNotesEmpty) {
            additionalText.setVisibility(View.GONE);
        }

    }

    private void openSelectAgencies(Property property, boolean editMode) {
        startActivity(AddPropertySelectAgenciesActivity.createIntent(this, property, editMode));
    }

    private void openPhotoViewer(List<Image> photos, int index) {
        startActivity(ViewPhotosActivity.createIntent(this, photos, index));
    }

}
