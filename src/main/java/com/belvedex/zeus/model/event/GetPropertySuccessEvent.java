/*
 * Pairs a Property with an optional Valuation; which constructor is used decides whether the
 * valuation is present.
 */
package com.belvedex.zeus.model.event;

import com.belvedex.zeus.model.other.Property;
import com.belvedex.zeus.model.other.Valuation;

public class GetPropertySuccessEvent
{
    private Property property;
    private Valuation valuation;

    /**
     * In the property-only form, valuation keeps its default null, so readers of getValuation must
     * allow for that.
     */
    public GetPropertySuccessEvent(Property property)
    {
        this.property = property;
    }

    public GetPropertySuccessEvent(Property property, Valuation valuation)
    {
        this.property = property;
        this.valuation = valuation;
    }

    public Property getProperty()
    {
        return property;
    }

    /**
     * Null whenever the one-argument constructor built this instance.
     */
    public Valuation getValuation()
    {
        return valuation;
    }
}
