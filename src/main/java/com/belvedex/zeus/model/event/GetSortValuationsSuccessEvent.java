/*
 * Carries a list of Valuation objects handed in by the constructor.
 */
package com.belvedex.zeus.model.event;

import com.belvedex.zeus.model.other.Valuation;

import java.util.List;

public class GetSortValuationsSuccessEvent
{
    private List<Valuation> valuations;

    public GetSortValuationsSuccessEvent(List<Valuation> valuations)
    {
        this.valuations = valuations;
    }

    /**
     * Returns the list reference passed in, so an empty or null list comes back exactly as given.
     */
    public List<Valuation> getValuations() { return valuations; }
}
