/*
 * Connects the add-property hub layout to its activity. Each button is looked up by id, cast to
 * Button, stored in its field and given a click listener that calls the matching public method on
 * the activity. The lock overlays, done images and loading view are only stored. The constructor
 * must run before the activity touches any of these fields, since refreshAllSections sets their
 * visibility.
 */
package com.belvedex.zeus.activity.owner;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class AddPropertyActivity_ViewBinding implements Unbinder {

  public AddPropertyActivity_ViewBinding(AddPropertyActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
        Toolbar.class);
    // One local variable is reused for every clickable view. Each view is first found as a plain
    // View so the listener can be attached, then cast and stored in its field.
    View view;
    view = Utils.findRequiredView(source, R.id.button_save_exit,
        "field 'saveExitButton' and method 'saveExit'");
    target.saveExitButton = Utils.castView(view, R.id.button_save_exit, "field 'saveExitButton'",
        Button.class);
    // The debouncing listener drops a further click that arrives before it re-enables itself on
    // the main thread, so a quick double tap on save does not call saveExit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.saveExit();
      }
    });
    // Start, continue and edit in the basics section all lead to the basics sub-screen; only their
    // visibility differs, and the activity decides that.
    view = Utils.findRequiredView(source, R.id.button_start, "field 'startButton' and method 'start'");
    target.startButton = Utils.castView(view, R.id.button_start, "field 'startButton'",
        Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.start();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_continue_basics,
        "field 'continueBasicsButton' and method 'continueBasics'");
    target.continueBasicsButton = Utils.castView(view, R.id.button_continue_basics,
        "field 'continueBasicsButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.continueBasics();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_edit_basics,
        "field 'editBasicsButton' and method 'editBasics'");
    target.editBasicsButton = Utils.castView(view, R.id.button_edit_basics,
        "field 'editBasicsButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.editBasics();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_continue_uploads,
        "field 'continueUploadsButton' and method 'continueUploads'");
    target.continueUploadsButton = Utils.castView(view, R.id.button_continue_uploads,
        "field 'continueUploadsButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.continueUploads();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_edit_uploads,
        "field 'editUploadsButton' and method 'editUploads'");
    target.editUploadsButton = Utils
        .castView(view, R.id.button_edit_uploads, "field 'editUploadsButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.editUploads();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_continue_additional,
        "field 'continueAdditionalButton' and method 'continueAdditional'");
    target.continueAdditionalButton = Utils.castView(view, R.id.button_continue_additional,
        "field 'continueAdditionalButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.continueAdditional();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_edit_additional,
        "field 'editAdditionalButton' and method 'editAdditional'");
    target.editAdditionalButton = Utils.castView(view, R.id.button_edit_additional,
        "field 'editAdditionalButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.editAdditional();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_skip, "field 'skipButton' and method 'skip'");
    target.skipButton = Utils.castView(view, R.id.button_skip, "field 'skipButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.skip();
      }
    });
    // This button is stored in skipUploadsButton but calls skipImages; because the field and
    // method names differ, trace it by id.
    view = Utils.findRequiredView(source, R.id.button_skip_images,
        "field 'skipUploadsButton' and method 'skipImages'");
    target.skipUploadsButton = Utils.castView(view, R.id.button_skip_images,
        "field 'skipUploadsButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.skipImages();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_done, "field 'doneButton' and method 'done'");
    target.doneButton = Utils.castView(view, R.id.button_done, "field 'doneButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.done();
      }
    });
    // The overlays and done markers take no clicks. The overlays are stored as plain Views, while
    // the done markers are typed lookups cast to ImageView.
    target.lockedUploadsView = Utils.findRequiredView(source, R.id.view_locked_uploads,
        "field 'lockedUploadsView'");
    target.lockedAdditionalView = Utils.findRequiredView(source, R.id.view_locked_additional,
        "field 'lockedAdditionalView'");
    target.doneBasicsImage = Utils
        .findRequiredViewAsType(source, R.id.image_done_basics, "field 'doneBasicsImage'",
            ImageView.class);
    target.doneUploadsImage = Utils
        .findRequiredViewAsType(source, R.id.image_done_uploads, "field 'doneUploadsImage'",
            ImageView.class);
    target.doneAdditionalImage = Utils
        .findRequiredViewAsType(source, R.id.image_done_additional, "field 'doneAdditionalImage'",
            ImageView.class);
    // The loading view is required like the rest; AddPropertyActivity reads its visibility in
    // onBackPressed to ignore the back key during a save.
    target.loadingView = Utils.findRequiredView(source, R.id.view_loading, "field 'loadingView'");
  }

  /**
   * Nothing is released here; the fields and listeners set by the constructor stay in place.
   */
  @Override
  public void unbind() {
  }
}
