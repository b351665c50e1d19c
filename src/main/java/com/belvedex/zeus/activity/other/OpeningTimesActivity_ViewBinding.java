/*
 * Connects OpeningTimesActivity to its layout and resources. The constructor looks up the toolbar,
 * done button, seven day buttons, picker sheet and four wheels. It then attaches click listeners
 * that call done, add, cancel, closed and doneTimePicking, and loads the wheel arrays, four colors
 * and seven day names into the activity's fields. All of this happens inside the constructor, so
 * the fields are ready as soon as the activity's ButterKnife.bind call returns.
 */
package com.belvedex.zeus.activity.other;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.belvedex.zeus.R;

public class OpeningTimesActivity_ViewBinding implements Unbinder {
  /**
   * Each findRequiredView call fails when its id is absent from source, so every id used here must
   * exist in the layout.
   */
  public OpeningTimesActivity_ViewBinding(OpeningTimesActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The same view is kept both as the doneButton field and as the target of the done listener;
    // the shared local view is reused for each following lookup.
    target.doneButton = Utils.castView(view = Utils.findRequiredView(source, R.id.button_done, "field 'doneButton' and method 'done'"), R.id.button_done, "field 'doneButton'", Button.class);
    // DebouncingOnClickListener drops repeat clicks arriving in quick succession, which keeps a
    // double tap from calling done twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });

    // Each day button is stored in its own field and gets its own listener.
    target.addMondayButton = Utils.castView(view = Utils.findRequiredView(source, R.id.button_add_monday, "field 'addMondayButton' and method 'add'"), R.id.button_add_monday, "field 'addMondayButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is cast to Button and passed to add, which is how pendingButton
        // learns which day is being edited.
        target.add(Utils.castParam(p0, "doClick", 0, "add", 0, Button.class));
      }
    });
    target.addTuesdayButton = Utils.castView(view = Utils.findRequiredView(source, R.id.button_add_tuesday, "field 'addTuesdayButton' and method 'add'"), R.id.button_add_tuesday, "field 'addTuesdayButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add(Utils.castParam(p0, "doClick", 0, "add", 0, Button.class));
      }
    });
    target.addWednesdayButton = Utils.castView(view = Utils.findRequiredView(source, R.id.button_add_wednesday, "field 'addWednesdayButton' and method 'add'"), R.id.button_add_wednesday, "field 'addWednesdayButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add(Utils.castParam(p0, "doClick", 0, "add", 0, Button.class));
      }
    });
    target.addThursdayButton = Utils.castView(view = Utils.findRequiredView(source, R.id.button_add_thursday, "field 'addThursdayButton' and method 'add'"), R.id.button_add_thursday, "field 'addThursdayButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add(Utils.castParam(p0, "doClick", 0, "add", 0, Button.class));
      }
    });
    target.addFridayButton = Utils.castView(view = Utils.findRequiredView(source, R.id.button_add_friday, "field 'addFridayButton' and method 'add'"), R.id.button_add_friday, "field 'addFridayButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add(Utils.castParam(p0, "doClick", 0, "add", 0, Button.class));
      }
    });
    target.addSaturdayButton = Utils.castView(view = Utils.findRequiredView(source, R.id.button_add_saturday, "field 'addSaturdayButton' and method 'add'"), R.id.button_add_saturday, "field 'addSaturdayButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add(Utils.castParam(p0, "doClick", 0, "add", 0, Button.class));
      }
    });
    target.addSundayButton = Utils.castView(view = Utils.findRequiredView(source, R.id.button_add_sunday, "field 'addSundayButton' and method 'add'"), R.id.button_add_sunday, "field 'addSundayButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add(Utils.castParam(p0, "doClick", 0, "add", 0, Button.class));
      }
    });

    // The sheet container is bound as a plain View, since the activity only changes its visibility
    // and animates it.
    target.timePickerView = Utils.findRequiredView(source, R.id.view_time_picker, "field 'timePickerView'");
    target.fromHourPicker = Utils.findRequiredViewAsType(source, R.id.timePicker_from_hour, "field 'fromHourPicker'", WheelPicker.class);
    target.fromMinutesPicker = Utils.findRequiredViewAsType(source, R.id.timePicker_from_minutes, "field 'fromMinutesPicker'", WheelPicker.class);
    target.toHourPicker = Utils.findRequiredViewAsType(source, R.id.timePicker_to_hour, "field 'toHourPicker'", WheelPicker.class);
    target.toMinutesPicker = Utils.findRequiredViewAsType(source, R.id.timePicker_to_minutes, "field 'toMinutesPicker'", WheelPicker.class);
    // The cancel, closed and done-time buttons are bound only for their clicks; no field holds
    // them.
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_closed, "method 'closed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closed();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_done_time_picker, "method 'doneTimePicking'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doneTimePicking();
      }
    });
    // Resources are read through the layout's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    // String arrays shown on the hour and minute wheels; the activity indexes them by wheel
    // position when building a range.
    target.hourWheel = res.getStringArray(R.array.wheel_hour);
    target.minutesWheel = res.getStringArray(R.array.wheel_minutes);
    // ContextCompat.getColor resolves color resources to the ARGB ints that setTextColor takes.
    target.violetColor = ContextCompat.getColor(context, R.color.colorViolet);
    target.violetLightColor = ContextCompat.getColor(context, R.color.colorVioletLight);
    target.textBlackTransparentColor = ContextCompat.getColor(context, R.color.colorTextBlackTransparent);
    target.yellowColor = ContextCompat.getColor(context, R.color.colorYellow);
    // Localized day names that the activity uses as keys in its opening-times map.
    target.monday = res.getString(R.string.text_monday);
    target.tuesday = res.getString(R.string.text_tuesday);
    target.wednesday = res.getString(R.string.text_wednesday);
    target.thursday = res.getString(R.string.text_thursday);
    target.friday = res.getString(R.string.text_friday);
    target.saturday = res.getString(R.string.text_saturday);
    target.sunday = res.getString(R.string.text_sunday);
  }

  /**
   * Nothing is released on unbind; listeners and fields stay attached.
   */
  @Override
  public void unbind() {
  }
}
