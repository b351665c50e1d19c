/*
 * Wires PhotoFragment to its inflated layout when ButterKnife.bind runs: it assigns imageView and
 * sends debounced clicks on the photo area to photo(). A missing id makes the lookup throw instead
 * of returning null.
 */
package com.belvedex.zeus.fragment.other;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class PhotoFragment_ViewBinding implements Unbinder {
  public PhotoFragment_ViewBinding(final PhotoFragment target, View source) {

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);

    Utils.findRequiredView(source, R.id.view_photo_area, "method 'photo'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.photo();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
