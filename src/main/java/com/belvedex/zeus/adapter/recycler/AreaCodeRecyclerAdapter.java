/*
 * Lists area codes as editable rows, each bound through AreaCodeHolder with the same three click
 * listeners and one TextWatcher shared by all rows. The enabled flag is passed on every bind, so
 * toggling it with setEnabled changes rows only as they are rebound.
 */
package com.belvedex.zeus.adapter.recycler;

import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvedex.zeus.adapter.holder.AreaCodeHolder;
import com.belvedex.zeus.model.other.AreaCode;

import java.util.List;

public class AreaCodeRecyclerAdapter extends RecyclerView.Adapter<AreaCodeHolder> {

    private List<AreaCode> areaCodes;
    private View.OnClickListener onEditClick;
    private View.OnClickListener onRemoveClick;
    private View.OnClickListener onPickClick;
    /**
     * The same watcher instance goes to every row, and TextWatcher callbacks receive only the
     * text, not the view, so they alone cannot say which row changed.
     */
    private TextWatcher textWatcher;
    private boolean enabled = true;

    public AreaCodeRecyclerAdapter(
            List<AreaCode> areaCodes,
            View.OnClickListener onEditClick,
            View.OnClickListener onRemoveClick,
            View.OnClickListener onPickClick,
            TextWatcher textWatcher
    ) {
        this.areaCodes = areaCodes;
        this.onEditClick = onEditClick;
        this.onRemoveClick = onRemoveClick;
        this.onPickClick = onPickClick;
        this.textWatcher = textWatcher;
    }

    @Override
    public void onBindViewHolder(@NonNull AreaCodeHolder areaCodeHolder, int i) {
        areaCodeHolder.bindAreaCode(areaCodes.get(i), onEditClick, onRemoveClick, onPickClick, textWatcher, enabled);
    }

    /**
     * Does not notify the adapter; rows already on screen keep their old state until they are
     * rebound.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int getItemCount() {
        return areaCodes.size();
    }

    @NonNull
    @Override
    public AreaCodeHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(AreaCodeHolder.layoutResId, viewGroup, false);

        return new AreaCodeHolder(itemView);
    }
}
