/*
 * Binds LegalsActivity's toolbar field and sets click listeners on four text views, each calling
 * one of the activity's legal-document methods. The text views themselves are not kept in fields.
 * ButterKnife.bind in LegalsActivity.onCreate creates it.
 */
package com.belvedex.zeus.activity.agent;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class LegalsActivity_ViewBinding implements Unbinder {

  public LegalsActivity_ViewBinding(final LegalsActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view = Utils.findRequiredView(source, R.id.text_acceptable_use_policy, "method 'acceptableUsePolicy'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // starts one LegalActivity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.acceptableUsePolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_privacy_policy, "method 'privacyPolicy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.privacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_app_licence_agreement, "method 'appLicenceAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.appLicenceAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_agents_terms, "method 'agentsTerms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.agentsTerms();
      }
    });
  }

  /**
   * Does nothing; the toolbar field stays assigned.
   */
  @Override
  public void unbind() {
  }
}
