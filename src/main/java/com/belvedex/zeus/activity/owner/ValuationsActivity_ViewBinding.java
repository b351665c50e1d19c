/*
 * Connects a ValuationsActivity instance to its inflated layout. Each view field is found by id
 * under the source view and cast to its declared type. If the id is missing or the type differs,
 * the lookup throws an exception that names the field. Click listeners send taps on the
 * property-details button, the five sort texts, the chart area and the close image to methods on
 * the activity. The two colour fields are resolved last. All of this runs in the constructor, so
 * the activity's fields hold their views only after it returns.
 */
package com.belvedex.zeus.activity.owner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class ValuationsActivity_ViewBinding implements Unbinder {

    public ValuationsActivity_ViewBinding(ValuationsActivity target, View source) {
        View view;
        // Each lookup searches the source hierarchy. The quoted description is used only in the
        // exception message when the view is absent or has another class.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleText'", TextView.class);
        target.feeText1 = Utils.findRequiredViewAsType(source, R.id.text_fee1, "field 'feeText1'", TextView.class);
        target.feeText2 = Utils.findRequiredViewAsType(source, R.id.text_fee2, "field 'feeText2'", TextView.class);
        target.feeText3 = Utils.findRequiredViewAsType(source, R.id.text_fee3, "field 'feeText3'", TextView.class);
        target.feeText4 = Utils.findRequiredViewAsType(source, R.id.text_fee4, "field 'feeText4'", TextView.class);
        target.feeText5 = Utils.findRequiredViewAsType(source, R.id.text_fee5, "field 'feeText5'", TextView.class);
        target.valueMaxText = Utils.findRequiredViewAsType(source, R.id.text_value_max, "field 'valueMaxText'", TextView.class);
        target.valueMinText = Utils.findRequiredViewAsType(source, R.id.text_value_min, "field 'valueMinText'", TextView.class);
        target.avgValueText = Utils.findRequiredViewAsType(source, R.id.text_avg_value, "field 'avgValueText'", TextView.class);
        target.chartPinAreaLayout = Utils.findRequiredViewAsType(source, R.id.layout_chart_pin_area, "field 'chartPinAreaLayout'", RelativeLayout.class);
        target.pinImage = Utils.findRequiredViewAsType(source, R.id.image_pin, "field 'pinImage'", ImageView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
        target.valuationRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_valuation, "field 'valuationRecycler'", RecyclerView.class);
        // Kept as a plain View, so any view class in the layout is accepted for this id.
        target.sortValuationsView = Utils.findRequiredView(source, R.id.view_sort_valuations, "field 'sortValuationsView'");
        // Fetched as a raw View first because the same object is needed twice: it is cast into the
        // typed field and it receives the click listener.
        view = Utils.findRequiredView(source, R.id.button_property_details, "field 'propertyDetailsButton' and method 'view'");
        target.propertyDetailsButton = Utils.castView(view, R.id.button_property_details, "field 'propertyDetailsButton'", Button.class);
        // Debouncing listeners share one enabled flag. A click clears the flag until the main
        // thread's next pass, so a quick double tap calls view() only once.
        view.setOnClickListener(new DebouncingOnClickListener () {
            @Override
            public void doClick(View v) {
                target.view();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_valuation, "field 'valuationText' and method 'selectSortOption'");
        target.valuationText = Utils.castView(view, R.id.text_valuation, "field 'valuationText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener () {
            @Override
            public void doClick(View v) {
                // All five sort texts call the same selectSortOption and pass the tapped view cast
                // to TextView. The activity tells them apart by which view it receives. The cast
                // throws if the clicked view is not a TextView.
                target.selectSortOption(Utils.castParam(v, "doClick", 0, "selectSortOption", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.text_commission, "field 'commissionText' and method 'selectSortOption'");
        target.commissionText = Utils.castView(view, R.id.text_commission, "field 'commissionText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener () {
            @Override
            public void doClick(View v) {
                target.selectSortOption(Utils.castParam(v, "doClick", 0, "selectSortOption", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.text_proximity, "field 'proximityText' and method 'selectSortOption'");
        target.proximityText = Utils.castView(view, R.id.text_proximity, "field 'proximityText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener () {
            @Override
            public void doClick(View v) {
                target.selectSortOption(Utils.castParam(v, "doClick", 0, "selectSortOption", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.text_a_z, "field 'azText' and method 'selectSortOption'");
        target.azText = Utils.castView(view, R.id.text_a_z, "field 'azText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener () {
            @Override
            public void doClick(View v) {
                target.selectSortOption(Utils.castParam(v, "doClick", 0, "selectSortOption", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.text_newest_first, "field 'newestFirstText' and method 'selectSortOption'");
        target.newestFirstText = Utils.castView(view, R.id.text_newest_first, "field 'newestFirstText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener () {
            @Override
            public void doClick(View v) {
                target.selectSortOption(Utils.castParam(v, "doClick", 0, "selectSortOption", 0, TextView.class));
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.transitionsContainer = Utils.findRequiredViewAsType(source, R.id.transitions_container, "field 'transitionsContainer'", ViewGroup.class);
        // Unlike the other clickable views, the listener is set through the field itself, because
        // the field is stored as a plain View and needs no cast.
        target.chartAreaView = Utils.findRequiredView(source, R.id.view_chart_area, "field 'chartAreaView' and method 'openChart'");
        target.chartAreaView.setOnClickListener(new DebouncingOnClickListener () {
            @Override
            public void doClick(View v) {
                target.openChart();
            }
        });
        // The close image has no field; only its click handler is attached.
        view = Utils.findRequiredView(source, R.id.image_close, "method 'close'");
        view.setOnClickListener(new DebouncingOnClickListener () {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        // Both colours come from the source view's context and are held by the activity as plain
        // ints.
        Context context = source.getContext();
        target.textBlackColor = ContextCompat.getColor(context, R.color.colorTextBlack);
        target.violetColor = ContextCompat.getColor(context, R.color.colorViolet);
    }

    @Override
    public void unbind() {
    }
}
