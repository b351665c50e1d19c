/*
 * Connects ProfileManageAgentsActivity to its layout. It assigns the toolbar, recycler and
 * progress fields by ID and routes clicks on the add button to add(). Each lookup is required, so
 * a missing ID or a wrong type fails at bind time, and the error names the quoted field.
 */
package com.belvedex.zeus.activity.agent;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvedex.zeus.R;

public class ProfileManageAgentsActivity_ViewBinding implements Unbinder
{
    public ProfileManageAgentsActivity_ViewBinding(final ProfileManageAgentsActivity target, View source)
    {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.agentsRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_agents, "field 'agentsRecycler'", RecyclerView.class);

        target.progressView = Utils.findRequiredView(source, R.id.view_progress, "field 'progressView'");

        // DebouncingOnClickListener ignores a repeat click that comes before the previous one has
        // been handled.
        Utils.findRequiredView(source, R.id.button_add, "method 'add'").setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.add();
            }
        });
    }

    /**
     * Nothing is released, so the fields keep their views.
     */
    @Override
    public void unbind() { }
}
