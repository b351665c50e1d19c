package com.belvedex.zeus.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvedex.zeus.R;
import com.belvedex.zeus.adapter.holder.ValuationHolder;
import com.belvedex.zeus.model.other.Property;

/**
 * One row per valuation of a single property, all sharing one click listener.
 */
public class ValuationRecyclerAdapter extends RecyclerView.Adapter<ValuationHolder> {

    private Context context;
    private Property property;
    private View.OnClickListener valuationClickListener;

    public ValuationRecyclerAdapter(Context context, Property property, View.OnClickListener valuationClickListener) {
        this.context = context;
        this.property = property;
        this.valuationClickListener = valuationClickListener;
    }

    @Override
    public void onBindViewHolder(ValuationHolder holder, int position) {
        // Row count comes from getValuationCount(), not the list size, so both must agree or
        // get(position) runs out of range. The last flag is true only for the final row; the
        // sale flag (no "per week") only when type2 is 1.
        holder.bind(context, property.getValuations().get(position), valuationClickListener,
                   (property.getType2() == 1), (position == (property.getValuationCount() - 1)));
    }

    @Override
    public int getItemCount() {
        return property.getValuationCount();
    }

    @Override
    public ValuationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holder_valuation, parent, false);
        return new ValuationHolder(view);
    }
}
