/*
 * The holder changes which of its views are visible according to the area code and the listeners
 * passed in, so the caller picks the mode through the code value and which listeners it supplies.
 * layoutResId exposes the layout to inflate for this holder. ButterKnife fills the view fields in
 * the constructor, before any bind.
 */
package com.belvedex.zeus.adapter.holder;

import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.model.other.AreaCode;

/**
 * Row for one area code in one of three modes: the All entry, a tap-to-pick row, or an
 * editable code.
 */
public class AreaCodeHolder extends RecyclerView.ViewHolder {

    public static int layoutResId = R.layout.holder_area_code;
    TextView areaCodeText;
    Button removeButton;
    EditText areaCodeEdit;
    ImageView removeImage;
    View areaCodeView;

    public AreaCodeHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Branch order matters: a code equal to All, ignoring case, wins even when pickListener is
     * set. For example, code all with a pick listener still shows the all-postcodes text. A null
     * code skips that test; after that, a non-null pickListener selects pick mode, otherwise input
     * mode applies.
     */
    public void bindAreaCode(AreaCode areaCode, OnClickListener editListener, OnClickListener removeListener, OnClickListener pickListener, TextWatcher textWatcher, boolean canScroll) {

        // All
        if (areaCode.getCode() != null && areaCode.getCode().equalsIgnoreCase("All")) {
            areaCodeText.setText(itemView.getContext().getString(R.string.text_all_london_postcodes));
            areaCodeEdit.setVisibility(View.GONE);
            removeImage.setVisibility(View.GONE);
            removeButton.setVisibility(View.GONE);
            // Clearing the listener stops a recycled row from keeping an earlier pick listener.
            itemView.setOnClickListener(null);

            // Area code to pick
        } else if (pickListener != null) {
            areaCodeView.setVisibility(View.GONE);
            areaCodeEdit.setVisibility(View.GONE);
            removeImage.setVisibility(View.GONE);
            removeButton.setVisibility(View.GONE);
            areaCodeText.setText(areaCode.getCode());
            itemView.setTag(areaCode);
            itemView.setOnClickListener(pickListener);

            // Area code input
        } else {
            // Pick mode hides these views, so input mode turns them back on for a recycled holder.
            areaCodeView.setVisibility(View.VISIBLE);
            areaCodeText.setVisibility(View.VISIBLE);

            // Edited/saved
            if (areaCode.isSelected()) {
                // A selected code is shown as fixed text, with a remove button tagged with the
                // code for removeListener.
                areaCodeEdit.setVisibility(View.GONE);
                areaCodeText.setText(areaCode.getCode());

                removeImage.setVisibility(View.VISIBLE);
                removeButton.setTag(areaCode);
                removeButton.setVisibility(View.VISIBLE);
                removeButton.setOnClickListener(removeListener);

                // Editing
            } else {
                areaCodeEdit.setVisibility(View.VISIBLE);
                // Removing before adding keeps a single copy of the watcher when the same holder
                // is bound again. The watcher is attached before the field is cleared, so it is
                // notified of the clear.
                areaCodeEdit.removeTextChangedListener(textWatcher);
                areaCodeEdit.addTextChangedListener(textWatcher);
                areaCodeEdit.setText("");

                areaCodeText.setText("");
                removeImage.setVisibility(View.GONE);
                removeButton.setVisibility(View.GONE);
            }

            // Input focused
            areaCodeEdit.setOnFocusChangeListener((view, hasFocus) -> {
                // A new focus listener is set on every input-mode bind and captures this bind's
                // canScroll and editListener. Gaining focus calls editListener, with the EditText
                // as the clicked view, only when canScroll is false.
                if (hasFocus && !canScroll) {
                    editListener.onClick(view);
                }
            });
        }
    }

}
