package com.belvedex.zeus.model.event;

import com.belvedex.zeus.model.other.AreaCode;

import java.util.List;

/**
 * Used to inform when the area codes request is successfully done.
 */
public class AreaCodesSuccessEvent {
    /**
     * Holds the list reference passed in. No copy is made.
     */
    private List<AreaCode> areaCodes;

    public AreaCodesSuccessEvent(List<AreaCode> areaCodes) {
        this.areaCodes = areaCodes;
    }

    public List<AreaCode> getAreaCodes() {
        return areaCodes;
    }
}
