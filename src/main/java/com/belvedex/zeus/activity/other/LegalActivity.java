/*
 * Shows a document named by the "Link" extra in a WebView, loading it through a viewer page, and
 * closes when the toolbar's home arrow is tapped.
 */
package com.belvedex.zeus.activity.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;

public class LegalActivity extends AppCompatActivity {

    Toolbar toolbar;
    WebView webView;

    /**
     * The link is appended to a fixed base address, so callers pass only the path part.
     */
    public static Intent createIntent(Context context, String link) {
        Intent intent = new Intent(context, LegalActivity.class);
        intent.putExtra("Link", link);
        return intent;
    }

    // The document is shown through Google's embedded document viewer.
    @SuppressLint("SetJavaScriptEnabled")
    private void loadDocument() {
        // The load starts 555 ms after onCreate rather than during it.
        new Handler(getMainLooper()).postDelayed(() -> {
            final String url = "https://api.service.example/" + getIntent().getStringExtra("Link");
            // JavaScript is turned on before loadUrl so the viewer page can run its scripts from
            // the first load.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl("https://docs.google.com/viewer?embedded=true&url=" + url);
        }, 555L);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setTitle("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_legal);
        ButterKnife.bind(this);
        setupToolbar();
        loadDocument();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
