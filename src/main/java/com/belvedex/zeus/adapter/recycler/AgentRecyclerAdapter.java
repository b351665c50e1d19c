/*
 * Binds a list of Agent objects to RecyclerView rows, one holder_agent row per agent in list
 * order, and hands each AgentHolder its agent on bind.
 */
package com.belvedex.zeus.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvedex.zeus.R;
import com.belvedex.zeus.adapter.holder.AgentHolder;
import com.belvedex.zeus.model.other.Agent;

import java.util.List;

public class AgentRecyclerAdapter extends RecyclerView.Adapter<AgentHolder> {

    /**
     * Stored by reference, so the row count follows the caller's list, and rows refresh only after
     * a notify call.
     */
    private List<Agent> agents;

    public AgentRecyclerAdapter(List<Agent> agents) {
        this.agents = agents;
    }

    @Override
    public void onBindViewHolder(@NonNull AgentHolder agentHolder, int i) {
        agentHolder.bindAgent(agents.get(i));
    }

    @Override
    public int getItemCount() {
        return agents.size();
    }

    @NonNull
    @Override
    public AgentHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.holder_agent, viewGroup, false);

        return new AgentHolder(itemView);
    }
}
