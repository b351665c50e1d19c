/*
 * Wires MultiPhotoPickerActivity to its layout: it looks up the toolbar and photo grid into the
 * activity's fields and routes the done and camera buttons to done() and camera(). Each required
 * lookup fails if its view id is absent, and the debouncing listener drops rapid repeat clicks.
 */
package com.belvedex.zeus.activity.other;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class MultiPhotoPickerActivity_ViewBinding implements Unbinder {
  public MultiPhotoPickerActivity_ViewBinding(MultiPhotoPickerActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.photosRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_photos, "field 'photosRecycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_done, "method 'done'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_camera, "method 'camera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.camera();
      }
    });
  }

  /**
   * Nothing is released on unbind; the activity keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
