/*
 * Shows an agent's properties in a RecyclerView, and the constructor chosen fixes the mode. In
 * simple mode every row is NEW_TYPE; otherwise getItemViewType picks VALUATED_TYPE or
 * VALUATED_TIME_TYPE per property from whether its extra text is empty. onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder binds by holder class.
 */
package com.belvedex.zeus.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvedex.zeus.R;
import com.belvedex.zeus.adapter.holder.AgentPropertyNewHolder;
import com.belvedex.zeus.adapter.holder.AgentPropertyValuedHolder;
import com.belvedex.zeus.adapter.holder.AgentPropertyValuedTimeHolder;
import com.belvedex.zeus.model.other.Property;

import java.util.List;

public class AgentPropertyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Property> properties;
    private View.OnClickListener onClick, onDeleteClick;
    /**
     * Set only by the constructors and never changed afterwards; it decides the type of every row.
     */
    private boolean simpleMode;

    private final static int NEW_TYPE = 1;
    private final static int VALUATED_TYPE = 2;
    private final static int VALUATED_TIME_TYPE = 3;

    /**
     * Full mode: every row type can appear, and the delete click listener is used.
     */
    public AgentPropertyRecyclerAdapter(Context context, List<Property> properties, View.OnClickListener onClick, View.OnClickListener onDeleteClick) {
        this.context = context;
        this.properties = properties;
        this.onClick = onClick;
        this.onDeleteClick = onDeleteClick;
        simpleMode = false;
    }

    /**
     * Simple mode leaves onDeleteClick null. That is never passed on, because only NEW_TYPE
     * holders are created in this mode.
     */
    public AgentPropertyRecyclerAdapter(Context context, List<Property> properties, View.OnClickListener onClick) {
        this.context = context;
        this.properties = properties;
        this.onClick = onClick;
        simpleMode = true;
    }

    /**
     * Replaces only the list reference; the RecyclerView sees the new rows once the caller sends a
     * notify call.
     */
    public void setProperties(List<Property> properties) {
        this.properties = properties;
    }

    @Override
    public int getItemCount() {
        return properties.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (simpleMode) {
            return NEW_TYPE;
        } else {
            Property property = properties.get(position);
            // Null and empty extra text both give the plain valued row; any non-empty text, even a
            // single space, selects the time row.
            if (property.getExtraText() == null || property.getExtraText().isEmpty()) {
                return VALUATED_TYPE;
            }
            return VALUATED_TIME_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // New rows get first and last flags: with 3 properties, position 0 is first and position 2
        // is last. The time holder gets only the property and a first-row flag.
        if (viewHolder instanceof AgentPropertyNewHolder) {
            ((AgentPropertyNewHolder) viewHolder).bindProperty(context,
                    properties.get(i),
                    onClick,
                    i == 0,
                    i == properties.size() - 1);
        } else if (viewHolder instanceof AgentPropertyValuedHolder) {
            ((AgentPropertyValuedHolder) viewHolder).bindValuedProperty(context,
                    properties.get(i),
                    onClick,
                    onDeleteClick,
                    i == 1);
        } else if (viewHolder instanceof AgentPropertyValuedTimeHolder) {
            ((AgentPropertyValuedTimeHolder) viewHolder).bindPropertyTime(properties.get(i), i == 0);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Any type other than NEW_TYPE and VALUATED_TYPE falls through to the time layout.
        if (viewType == NEW_TYPE) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.holder_agent_new_property, viewGroup, false);

            return new AgentPropertyNewHolder(itemView);
        } else if (viewType == VALUATED_TYPE) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.holder_agent_valued_property, viewGroup, false);

            return new AgentPropertyValuedHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.holder_agent_valued_property_time, viewGroup, false);

            return new AgentPropertyValuedTimeHolder(itemView);
        }
    }
}
