/*
 * Lets the user invite another agent by email and shows the agent list carried by the Agent extra.
 * onCreate binds the views, reads the Agent from the starting Intent and fills the RecyclerView
 * from its list. Confirming the add dialog with a valid address shows the progress view and starts
 * ApiService with an invite request. The answer comes back as an EventBus event, which hides the
 * progress view and shows a toast. Leaving by back or the up button returns the Agent to the
 * caller with RESULT_OK.
 */
package com.belvedex.zeus.activity.agent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belvedex.zeus.R;
import com.belvedex.zeus.adapter.recycler.AgentRecyclerAdapter;
import com.belvedex.zeus.model.event.FailureEvent;
import com.belvedex.zeus.model.event.InviteAgentFailureEvent;
import com.belvedex.zeus.model.event.InviteAgentSuccessEvent;
import com.belvedex.zeus.model.other.Agent;
import com.belvedex.zeus.model.request.InviteAgentRequest;
import com.belvedex.zeus.retrofit.ApiService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProfileManageAgentsActivity extends AppCompatActivity
{
    /**
     * Read once from the "Agent" extra in onCreate and handed back unchanged in finishWithResult;
     * it is null if the extra is absent.
     */
    private Agent agent;
    private AgentRecyclerAdapter agentAdapter;

    /**
     * These three views are assigned by the view binding when onCreate calls ButterKnife.bind, and
     * are null before then.
     */
    Toolbar toolbar;
    RecyclerView agentsRecycler;

    View progressView;

    public static Intent newIntent(Context context, Agent agent)
    {
        Intent intent = new Intent(context, ProfileManageAgentsActivity.class);
        intent.putExtra("Agent", agent);
        return intent;
    }

    private void sendInviteRequest(InviteAgentRequest request)
    {
        // The request goes to ApiService under the key "InviteAgentRequest"; nothing is returned
        // here, and the outcome arrives later as an event.
        Intent intent = new Intent(this, ApiService.class);
        intent.putExtra("InviteAgentRequest", request);
        startService(intent);
    }

    private boolean isValidEmail(CharSequence email)
    {
        return (email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches());
    }

    private void finishWithResult()
    {
        Intent intent = new Intent();
        // Sends back the same Agent read at start, under the key the caller used to pass it in.
        intent.putExtra("Agent", agent);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setupAgentsList()
    {
        // With no Agent or no list, no layout manager or adapter is set, so the list stays empty
        // and agentAdapter stays null.
        if (agent != null && agent.getAgentList() != null)
        {
            agentAdapter = new AgentRecyclerAdapter(agent.getAgentList());
            agentsRecycler.setLayoutManager(new LinearLayoutManager(this));
            agentsRecycler.setAdapter(agentAdapter);
        }
    }

    private void loadAgentFromIntent()
    {
        agent = getIntent().getParcelableExtra("Agent");
    }

    private void setupToolbar()
    {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setTitle("");
    }

    public void add()
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.dialog_add_agent);
        // The email field belongs to the dialog's own layout, so it is looked up on the
        // AlertDialog passed to the listener.
        builder.setPositiveButton(R.string.button_ok, (dialog, id) -> {
            EditText emailField = ((AlertDialog) dialog).findViewById(R.id.edit_email);
            String email = emailField.getText().toString();

            if(isValidEmail(email))
            {
                // Shown before the request starts; only the event handlers below hide it again.
                progressView.setVisibility(View.VISIBLE);
                sendInviteRequest(new InviteAgentRequest(true, email));
            }
            else
            {
                // An invalid address only shows a toast and sends nothing.
                Toast.makeText(this, R.string.toast_email_not_valid, Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNegativeButton(R.string.button_cancel,  null);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Back always returns the Agent with RESULT_OK instead of the default cancel.
     */
    @Override
    public void onBackPressed()
    {
        finishWithResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_profile_manage_agents);
        // Must follow setContentView so the views exist, and must precede setupToolbar, which uses
        // the bound toolbar; loadAgentFromIntent must also run before setupAgentsList.
        ButterKnife.bind(this);

        setupToolbar();
        loadAgentFromIntent();
        setupAgentsList();
    }

    @Subscribe
    public void onEvent(FailureEvent event)
    {
        progressView.setVisibility(View.GONE);
        Toast.makeText(this, R.string.toast_failure, Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onEvent(InviteAgentFailureEvent event)
    {
        progressView.setVisibility(View.GONE);
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onEvent(InviteAgentSuccessEvent event)
    {
        progressView.setVisibility(View.GONE);
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // Up is handled like back, and the call still goes on to the superclass, whose return
            // value is passed on.
            case android.R.id.home:
                finishWithResult();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Registered only while started, so events posted while the activity is stopped do not
        // reach these handlers.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
