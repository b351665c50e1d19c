/*
 * Row holder that shows one agent's email. ButterKnife fills emailText in the constructor, and
 * bindAgent runs after that on each bind.
 */
package com.belvedex.zeus.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belvedex.zeus.model.other.Agent;

public class AgentHolder extends RecyclerView.ViewHolder {

    TextView emailText;

    public AgentHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindAgent(Agent agent) {
        emailText.setText(agent.getAgentEmail());
    }

}
