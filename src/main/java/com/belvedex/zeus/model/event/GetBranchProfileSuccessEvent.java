/*
 * Wraps one Branch reference from the constructor; getBranch hands back that same object, not a
 * copy.
 */
package com.belvedex.zeus.model.event;

import com.belvedex.zeus.model.other.Branch;

public class GetBranchProfileSuccessEvent
{
    private Branch branch;

    public GetBranchProfileSuccessEvent(Branch branch)
    {
        this.branch = branch;
    }

    public Branch getBranch() { return branch; }
}
