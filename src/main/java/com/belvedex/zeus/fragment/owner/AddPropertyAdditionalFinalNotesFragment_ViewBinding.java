/*
 * Binds AddPropertyAdditionalFinalNotesFragment to its inflated layout when ButterKnife.bind runs.
 * It fills finalNotesEdit and finishButton and sends debounced clicks on the finish and skip
 * buttons to the fragment's finish and skip methods. Each lookup throws if its id is absent from
 * the layout.
 */
package com.belvedex.zeus.fragment.owner;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class AddPropertyAdditionalFinalNotesFragment_ViewBinding implements Unbinder {
  public AddPropertyAdditionalFinalNotesFragment_ViewBinding(final AddPropertyAdditionalFinalNotesFragment target,
      View source) {

    target.finalNotesEdit = Utils.findRequiredViewAsType(source, R.id.edit_final_notes, "field 'finalNotesEdit'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a Button.
    view = Utils.findRequiredView(source, R.id.button_finish, "field 'finishButton' and method 'finish'");
    target.finishButton = Utils.castView(view, R.id.button_finish, "field 'finishButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });

    Utils.findRequiredView(source, R.id.button_skip, "method 'skip'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skip();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
