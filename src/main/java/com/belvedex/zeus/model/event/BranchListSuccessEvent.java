package com.belvedex.zeus.model.event;

import com.belvedex.zeus.model.response.BranchListResponse;

/**
 * Used to inform when the branch list request is successfully complete.
 */
public class BranchListSuccessEvent {
    /**
     * Holds the response object passed in, returned unchanged by getResponse().
     */
    private BranchListResponse response;

    public BranchListSuccessEvent(BranchListResponse response) {
        this.response = response;
    }

    public BranchListResponse getResponse() {
        return response;
    }
}
