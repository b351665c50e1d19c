/*
 * Binds HomeActivity's views by id from a source view into the target's fields, then wires two
 * click targets to the activity's notifications() and addProperty() methods. All lookups happen
 * once, in the constructor, so the activity's fields can be used only after this object is built.
 * Nothing is released later.
 */
package com.belvedex.zeus.activity.owner;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class HomeActivity_ViewBinding implements Unbinder {

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    // Each findRequired call throws IllegalStateException, naming the quoted field or method, when
    // the layout lacks that id; the AsType variants also check the view's class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.propertyRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_property, "field 'propertyRecycler'", RecyclerView.class);
    target.notificationRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_notification, "field 'notificationRecycler'", RecyclerView.class);
    target.newNotificationsView = Utils.findRequiredView(source, R.id.view_new_notifications, "field 'newNotificationsView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The same local is reused for the second click target below; each listener keeps the final
    // target, not this variable.
    View view = Utils.findRequiredView(source, R.id.view_notifications, "method 'notifications'");
    // DebouncingOnClickListener drops a second click that comes before the first one is handled,
    // so a double tap calls notifications() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.notifications();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_add_property, "method 'addProperty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addProperty();
      }
    });
  }

  /**
   * Empty: the target's fields and the two listeners stay set after unbinding.
   */
  @Override
  public void unbind() {
  }
}
