/*
 * Views are created in onCreate, the reachability subscription opens in each onResume and is
 * disposed in onPause, so the offline handler assumes onCreate has run. Each offline report
 * schedules a slide-in after a short wait and a slide-out five seconds later, both on the main
 * looper.
 */
package com.belvedex.zeus.activity.other;

import android.os.Bundle;
import android.os.Handler;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvedex.zeus.R;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.InternetObservingSettings;
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.strategy.SocketInternetObservingStrategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.HttpUrl;

/**
 * Shows a banner at the top of the screen while the device reports no connection. Subclasses get
 * this by extending it, and observation runs from onResume to onPause.
 */
public class BaseActivity extends AppCompatActivity {

    private View noInternetView;
    private ViewGroup contentView;
    /**
     * Replaced on each onResume; onPause disposes the current one, so only one subscription is
     * live while resumed.
     */
    private Disposable networkObservation;

    /**
     * With the zeus.api.url setting, the check reaches that server instead of the library's own
     * host on the internet.
     */
    private static Observable<Boolean> internetConnectivity() {
        String apiUrl = System.getProperty("zeus.api.url");
        if (apiUrl == null) {
            return ReactiveNetwork.observeInternetConnectivity();
        }
        HttpUrl api = HttpUrl.get(apiUrl);
        return ReactiveNetwork.observeInternetConnectivity(InternetObservingSettings.builder()
                .strategy(new SocketInternetObservingStrategy()).host(api.host()).port(api.port()).build());
    }

    private void observeNetwork() {
        networkObservation = internetConnectivity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isConnected -> {
                    // Only offline reports act; an online report does not remove the banner early.
                    if (!isConnected) {
                        new Handler(getMainLooper()).postDelayed(() -> {
                            // The parent check stops a second report from adding a view that is
                            // already attached, which would throw.
                            if (noInternetView.getParent() == null) {
                                showNoInternetView();
                            }
                            // Each offline report schedules its own removal, so the first one due
                            // takes the banner down.
                            new Handler(getMainLooper()).postDelayed(this::removeNoInternetView, 5000L);
                        }, 777L);
                    }
                });
    }

    protected void removeNoInternetView() {
        TransitionManager.beginDelayedTransition(contentView, new Slide(Gravity.TOP));
        contentView.removeView(noInternetView);
    }

    protected void showNoInternetView() {
        // The height is given in pixels and the width fills the parent.
        noInternetView.setLayoutParams(new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                222)
        );
        TransitionManager.beginDelayedTransition(contentView, new Slide(Gravity.TOP));
        contentView.addView(noInternetView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // android.R.id.content is the frame hosting the subclass's layout; the banner is added as
        // its last child so it draws over that layout.
        contentView = findViewById(android.R.id.content);
        // Inflated with no parent, so the root's own layout params are dropped and
        // showNoInternetView supplies them.
        noInternetView = getLayoutInflater().inflate(R.layout.view_no_internet_connection, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        observeNetwork();
    }

    @Override
    protected void onPause() {
        networkObservation.dispose();
        super.onPause();
    }
}
