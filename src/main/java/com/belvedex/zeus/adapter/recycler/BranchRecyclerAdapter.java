/*
 * Shows branches as holder_branch rows, binding each BranchHolder with the adapter's context, the
 * branch at that position and one click listener shared by all rows.
 */
package com.belvedex.zeus.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvedex.zeus.R;
import com.belvedex.zeus.adapter.holder.BranchHolder;
import com.belvedex.zeus.model.other.Branch;

import java.util.List;

public class BranchRecyclerAdapter extends RecyclerView.Adapter<BranchHolder> {

    /**
     * Read by position on every bind, so the list must not shrink between getItemCount and
     * binding, or get throws IndexOutOfBoundsException.
     */
    private List<Branch> branches;
    private View.OnClickListener onClick;
    private Context context;

    public BranchRecyclerAdapter(Context context, List<Branch> branches, View.OnClickListener onClick) {
        this.context = context;
        this.branches = branches;
        this.onClick = onClick;
    }

    @Override
    public void onBindViewHolder(BranchHolder holder, int i) {
        holder.bind(context, branches.get(i), onClick);
    }

    @Override
    public int getItemCount() {
        return branches.size();
    }

    @Override
    public BranchHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.holder_branch, viewGroup, false);

        return new BranchHolder(itemView);
    }
}
