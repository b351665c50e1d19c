/*
 * Section header holder that shows a title and a select-all or deselect-all text. Its two yellow
 * colours are filled in by the view binding during construction. bindSectionHeader chooses the
 * text, colour and listener from three flags.
 */
package com.belvedex.zeus.adapter.holder;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;

public class AgencySectionHolder extends RecyclerView.ViewHolder {

    TextView titleText;
    TextView selectDeselectText;
    int yellowColor;
    int yellowLightColor;

    public AgencySectionHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * deselectDisabled takes priority over allSelected: with both true, the text reads deselect
     * all in light yellow and ignores taps. hasSection only toggles visibility, using INVISIBLE so
     * the header keeps its height.
     */
    public void bindSectionHeader(String title, boolean hasSection, boolean allSelected, boolean deselectDisabled, OnClickListener selectAllListener) {
        titleText.setText(title);
        selectDeselectText.setVisibility(hasSection ? View.VISIBLE : View.INVISIBLE);
        if (deselectDisabled) {
            selectDeselectText.setText(R.string.button_deselect_all);
            selectDeselectText.setTextColor(yellowLightColor);
            selectDeselectText.setOnClickListener(null);
        } else {
            if (allSelected)
                selectDeselectText.setText(R.string.button_deselect_all);
            else
                selectDeselectText.setText(R.string.button_select_all);
            selectDeselectText.setTextColor(yellowColor);
            selectDeselectText.setOnClickListener(selectAllListener);
        }
    }

}
