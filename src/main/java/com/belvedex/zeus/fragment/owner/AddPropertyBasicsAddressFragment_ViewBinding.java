/*
 * Binds the address fragment's views from its inflated layout and wires three buttons to the
 * fragment's handlers: continue to next, cancel to cancel and done to done. Each required lookup
 * throws if its id is missing from the layout, so the layout must contain every id used here.
 */
package com.belvedex.zeus.fragment.owner;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.belvedex.zeus.R;

public class AddPropertyBasicsAddressFragment_ViewBinding implements Unbinder {

  public AddPropertyBasicsAddressFragment_ViewBinding(
      final AddPropertyBasicsAddressFragment target, View source) {
    
    target.postCodeEdit = Utils.findRequiredViewAsType(source, R.id.edit_post_code, "field 'postCodeEdit'", EditText.class);
    target.streetEdit = Utils.findRequiredViewAsType(source, R.id.edit_street, "field 'streetEdit'", EditText.class);
    target.streetLabelText = Utils.findRequiredViewAsType(source, R.id.text_street_label, "field 'streetLabelText'", TextView.class);
    target.streetView = Utils.findRequiredView(source, R.id.view_street, "field 'streetView'");
    target.saveAsEdit = Utils.findRequiredViewAsType(source, R.id.edit_save_as, "field 'saveAsEdit'", EditText.class);
    target.saveAsText = Utils.findRequiredViewAsType(source, R.id.text_save_as, "field 'saveAsText'", TextView.class);
    target.saveAsView = Utils.findRequiredView(source, R.id.view_save_as, "field 'saveAsView'");
    // The continue view is looked up once and serves both as the field, after a cast check to
    // TextView, and as the click target for next.
    View view = Utils.findRequiredView(source, R.id.button_continue, "field 'continueButton' and method 'next'");
    target.continueButton = Utils.castView(view, R.id.button_continue, "field 'continueButton'", TextView.class);
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap on continue posts a single event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      
      @Override
      public void doClick(View source) {
        
        target.next();
        
      }
      
    });
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", FrameLayout.class);
    target.addressPickerView = Utils.findRequiredView(source, R.id.view_address_picker, "field 'addressPickerView'");
    target.addressWheelPicker = Utils.findRequiredViewAsType(source, R.id.wheelPicker_address, "field 'addressWheelPicker'", WheelPicker.class);
    // The cancel and done buttons are bound for clicks only; the fragment keeps no field for
    // either of them.
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      
      @Override
      public void doClick(View source) {
        
        target.cancel();
        
      }
      
    });
    view = Utils.findRequiredView(source, R.id.button_done, "method 'done'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      
      @Override
      public void doClick(View source) {
        
        // done reads the fragment's postcode address list at the wheel's current position, so it
        // depends on a successful postcode lookup having filled that list first.
        target.done();
        
      }
      
    });
  }

  /**
   * The view fields set on the fragment stay in place; unbind clears nothing.
   */
  @Override
  public void unbind() {
    
  }
  
}
