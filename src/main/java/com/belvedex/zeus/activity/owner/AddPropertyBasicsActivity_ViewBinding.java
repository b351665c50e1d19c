/*
 * Fills the activity's toolbar, progress bar and save-exit button fields from the layout, connects
 * the save-exit click to saveExit, and resolves the two violet colours that updateSaveExitButton
 * switches between.
 */
package com.belvedex.zeus.activity.owner;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class AddPropertyBasicsActivity_ViewBinding implements Unbinder {

  public AddPropertyBasicsActivity_ViewBinding(final AddPropertyBasicsActivity target,
      View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_save_exit, "field 'saveExitButton' and method 'saveExit'");
    target.saveExitButton = Utils.castView(view, R.id.button_save_exit, "field 'saveExitButton'", Button.class);
    // Debounced, so taps landing in quick succession reach saveExit once; whether the button
    // responds at all is governed by updateSaveExitButton.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveExit();
      }
    });
    Context context = source.getContext();
    target.violetColor = ContextCompat.getColor(context, R.color.colorViolet);
    target.violetLightColor = ContextCompat.getColor(context, R.color.colorVioletLight);
  }

  @Override
  public void unbind() {
  }
}
