/*
 * Binds the fragment's recycler, continue button and transition container from the inflated
 * layout. It also wires a debounced click on the continue button to next(). Each lookup is
 * required, so a layout without one of these ids fails when binding.
 */
package com.belvedex.zeus.fragment.owner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class AddPropertyUploadsFragment_ViewBinding implements Unbinder {
    public AddPropertyUploadsFragment_ViewBinding(final AddPropertyUploadsFragment target, View source) {
        target.uploadPhotosRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_upload_photos, "field 'uploadPhotosRecycler'", RecyclerView.class);
        View continueView = Utils.findRequiredView(source, R.id.button_continue, "field 'continueButton' and method 'next'");
        target.continueButton = Utils.castView(continueView, R.id.button_continue, "field 'continueButton'", Button.class);
        continueView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.next();
            }
        });
        target.transitionsContainer = Utils.findRequiredViewAsType(source, R.id.transitions_container, "field 'transitionsContainer'", ViewGroup.class);
    }

    /**
     * Nothing is released here, and the bound fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
