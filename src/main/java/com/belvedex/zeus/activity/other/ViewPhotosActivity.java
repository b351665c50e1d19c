/*
 * Shows a full-screen, swipeable gallery of Image items passed in the intent, starting at a chosen
 * position, with a one-based counter and the current photo's description. createIntent packs the
 * list and position; onCreate reads them, fills the text for the first photo and builds a
 * PhotoPagerAdapter whose page-change listener keeps the counter and description in step. Between
 * onStart and onStop the activity listens for ShowOrHideFullPhotoOnScreenEvent and hides or shows
 * the toolbar, counter, description and bottom background together.
 */
package com.belvedex.zeus.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.adapter.pager.PhotoPagerAdapter;
import com.belvedex.zeus.model.event.ShowOrHideFullPhotoOnScreenEvent;
import com.belvedex.zeus.model.other.Image;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ViewPhotosActivity extends AppCompatActivity
{
    private static final String EXTRA_IMAGE_LIST = "ImageList";
    private static final String EXTRA_SELECTED_POSITION = "SelectedPosition";

    Toolbar toolbar;
    ViewPager viewPager;
    TextView counterText;
    TextView descriptionText;
    View backgroundBottomView;

    private List<Image> images;
    private int selectedPosition;

    private PhotoPagerAdapter pagerAdapter;

    private Transition visibilityTransition;
    /**
     * Starts false, matching the controls being visible at launch.
     */
    private boolean controlsHidden;
    private boolean controlsLocked;


    public static Intent createIntent(Context context, List<Image> imageList, int selectedPosition)
    {
        Intent intent = new Intent(context, ViewPhotosActivity.class);
        // The cast requires callers to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        intent.putExtra(EXTRA_IMAGE_LIST, (ArrayList<Image>) imageList);
        intent.putExtra(EXTRA_SELECTED_POSITION, selectedPosition);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_view_photos);
        // Hides the status bar so photos use the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);

        setupToolbar();
        readIntentExtras();
        // Requires a non-empty list, since get(0) is read unconditionally. When selectedPosition
        // is not 0, setCurrentItem in setupViewPager fires onPageSelected, which replaces this
        // first-photo text.
        showFirstPhotoInfo();
        setupViewPager();
    }

    private void setupToolbar()
    {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white);
        getSupportActionBar().setTitle("");
    }

    private void readIntentExtras()
    {
        images = getIntent().getParcelableArrayListExtra(EXTRA_IMAGE_LIST);
        selectedPosition = getIntent().getIntExtra(EXTRA_SELECTED_POSITION, 0);
    }

    private void showFirstPhotoInfo()
    {
        counterText.setText("1/" + images.size());
        descriptionText.setText(images.get(0).getDescription());
    }

    private void setupViewPager()
    {
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), images);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // Example: position 2 in a list of 5 shows 3/5, because the counter is one-based.
                counterText.setText((position + 1) + "/" + images.size());
                descriptionText.setText(images.get(position).getDescription());
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

        viewPager.setCurrentItem(selectedPosition);
    }

    @Subscribe
    public void onEvent(ShowOrHideFullPhotoOnScreenEvent event)
    {
        // Each event flips the hidden state; the four views change inside one delayed transition
        // so they animate as a group.
        if (!controlsLocked)
        {
            controlsHidden = !controlsHidden;

            ViewGroup contentView = findViewById(android.R.id.content);
            TransitionManager.beginDelayedTransition(contentView, visibilityTransition);

            toolbar.setVisibility(controlsHidden ? View.INVISIBLE : View.VISIBLE);
            counterText.setVisibility(controlsHidden ? View.INVISIBLE : View.VISIBLE);
            descriptionText.setVisibility(controlsHidden ? View.INVISIBLE : View.VISIBLE);
            backgroundBottomView.setVisibility(controlsHidden ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Registration covers only the started period, so toggle events posted while the activity is
     * stopped are not received.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
