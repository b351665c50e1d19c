/*
 * Shows the owned properties followed, when there are any, by an incomplete-properties section.
 * getItemCount adds the incomplete rows plus one header row only if that list is non-empty, and
 * getItemViewType maps positions onto the same layout. onCreateViewHolder inflates one layout per
 * type, and onBindViewHolder binds by holder class, moving incomplete rows past the owned rows and
 * the header. A single owned property gets its own single-row holder instead of the CARROUSEL_TYPE
 * holder.
 */
package com.belvedex.zeus.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvedex.zeus.R;
import com.belvedex.zeus.adapter.holder.OwnerPropertyHolder;
import com.belvedex.zeus.adapter.holder.OwnerPropertySingleHolder;
import com.belvedex.zeus.adapter.holder.PropertyIncompleteHeaderHolder;
import com.belvedex.zeus.adapter.holder.PropertyIncompleteHolder;
import com.belvedex.zeus.model.other.Property;

import java.util.List;

/**
 * The incomplete list must be non-null even when there are none, since getItemCount calls size on
 * it.
 */
public class OwnerPropertyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Property> ownedProperties;
    private List<Property> incompleteProperties;
    private Context context;
    private View.OnClickListener onOwnerClick, onOwnerDeleteClick;
    private View.OnClickListener onIncompleteClick, onIncompleteDeleteClick;

    /**
     * RecyclerView only needs these ids to be distinct, and they must agree between
     * getItemViewType and onCreateViewHolder.
     */
    private final static int SINGLE_TYPE = 2;
    private final static int CARROUSEL_TYPE = 1;
    private final static int INCOMPLETE_TYPE = 3;
    private final static int INCOMPLETE_HEADER_TYPE = 4;

    /**
     * Both setters replace list references only; row counts and types change after the caller
     * sends a notify call.
     */
    public void setIncompleteProperties(List<Property> incompleteProperties) {
        this.incompleteProperties = incompleteProperties;
    }

    public void setOwnedProperties(List<Property> ownedProperties) {
        this.ownedProperties = ownedProperties;
    }

    public OwnerPropertyRecyclerAdapter(Context context,
                                        List<Property> ownedProperties,
                                        List<Property> incompleteProperties,
                                        View.OnClickListener onOwnerClick,
                                        View.OnClickListener onOwnerDeleteClick,
                                        View.OnClickListener onIncompleteClick,
                                        View.OnClickListener onIncompleteDeleteClick
    ) {
        this.context = context;
        this.ownedProperties = ownedProperties;
        this.incompleteProperties = incompleteProperties;
        this.onOwnerClick = onOwnerClick;
        this.onOwnerDeleteClick = onOwnerDeleteClick;
        this.onIncompleteClick = onIncompleteClick;
        this.onIncompleteDeleteClick = onIncompleteDeleteClick;
    }

    @Override
    public int getItemCount() {
        // Example: 3 owned and 2 incomplete give 6 rows (3 plus a header plus 2); with no
        // incomplete properties the header is dropped, so 3 owned give 3 rows.
        return incompleteProperties.size() > 0 ?
                ownedProperties.size() + incompleteProperties.size() + 1 :
                ownedProperties.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Trace with 3 owned and 2 incomplete: positions 0 to 2 are CARROUSEL_TYPE, 3 is the
        // header and 4 to 5 are incomplete. With exactly 1 owned, position 0 is SINGLE_TYPE
        // instead, and with none owned the header is position 0.
        if (ownedProperties.size() == 1 && position == 0) {
            return SINGLE_TYPE;
        } else if (position < ownedProperties.size()) {
            return CARROUSEL_TYPE;
        } else if (position == ownedProperties.size()) {
            return INCOMPLETE_HEADER_TYPE;
        } else {
            return INCOMPLETE_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The single holder gets true and the CARROUSEL_TYPE holder false for the last argument.
        // The header holder matches no branch and is not bound. Incomplete rows subtract the owned
        // count plus one for the header, so with 3 owned, position 4 maps to incomplete index 0.
        if (viewHolder instanceof OwnerPropertySingleHolder) {
            ((OwnerPropertySingleHolder) viewHolder).bind(context, ownedProperties.get(i),
                    onOwnerClick, onOwnerDeleteClick, true);
        } else if (viewHolder instanceof OwnerPropertyHolder) {
            ((OwnerPropertyHolder) viewHolder).bind(context, ownedProperties.get(i),
                    onOwnerClick, onOwnerDeleteClick, false);
        } else if (viewHolder instanceof PropertyIncompleteHolder) {
            ((PropertyIncompleteHolder) viewHolder).bind(context, incompleteProperties.get(i - ownedProperties.size() - 1),
                    onIncompleteClick, onIncompleteDeleteClick);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Each type inflates its own layout, and the final else covers INCOMPLETE_TYPE.
        if (viewType == SINGLE_TYPE) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.holder_owner_property_single, viewGroup, false);

            return new OwnerPropertySingleHolder(itemView);
        } else if (viewType == CARROUSEL_TYPE) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.holder_owner_property, viewGroup, false);

            return new OwnerPropertyHolder(itemView);
        } else if (viewType == INCOMPLETE_HEADER_TYPE) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.holder_property_incomplete_header, viewGroup, false);

            return new PropertyIncompleteHeaderHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.holder_property_incomplete, viewGroup, false);

            return new PropertyIncompleteHolder(itemView);
        }
    }
}
