/*
 * Wraps one Valuation reference set by the constructor and returned as the same object by
 * getValuation.
 */
package com.belvedex.zeus.model.event;

import com.belvedex.zeus.model.other.Valuation;

public class GetValuationSuccessEvent
{
    private Valuation valuation;

    public GetValuationSuccessEvent(Valuation valuation)
    {
        this.valuation = valuation;
    }

    public Valuation getValuation() { return valuation; }
}
