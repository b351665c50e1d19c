/*
 * Shows the list of legal documents for agents. Tapping an entry starts LegalActivity with the
 * link stored in that document's string resource, and the up arrow closes the screen. The four
 * action methods are public because LegalsActivity_ViewBinding calls them from click listeners it
 * sets up when ButterKnife.bind runs in onCreate.
 */
package com.belvedex.zeus.activity.agent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.activity.other.LegalActivity;

public class LegalsActivity extends AppCompatActivity {

  Toolbar toolbar;

  // ===========
  //  Lifecycle
  // ===========

  public static Intent newIntent(Context context) {
    return new Intent(context, LegalsActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_agent_legals);

    // Fills toolbar, so it must come before setupToolbar.
    ButterKnife.bind(this);

    setupToolbar();
  }

  // ========
  //  Toolbar
  // ========

  private void setupToolbar() {
    setSupportActionBar(toolbar);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
    getSupportActionBar().setTitle("");
  }

  // =========
  //  Actions
  // =========

  public void acceptableUsePolicy() {
    // Each action reads its link from resources at click time and opens it in a new LegalActivity;
    // this screen stays on the back stack.
    Intent intent = LegalActivity.createIntent(this, getString(R.string.acceptable_user_policy_link));
    startActivity(intent);
  }

  public void privacyPolicy() {
    Intent intent = LegalActivity.createIntent(this, getString(R.string.privacy_policy_link));
    startActivity(intent);
  }

  public void appLicenceAgreement() {
    Intent intent = LegalActivity.createIntent(this, getString(R.string.mobile_app_end_user_licence_link));
    startActivity(intent);
  }

  public void agentsTerms() {
    Intent intent = LegalActivity.createIntent(this, getString(R.string.agent_terms_conditions_link));
    startActivity(intent);
  }

  // ============
  //  Navigation
  // ============

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow arrives as android.R.id.home and finishes the screen. The superclass is still
    // called.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }
}
