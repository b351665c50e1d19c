/*
 * Carries the size step's two integers as an event that cannot be changed: both are set once in
 * the constructor and only read back through getters.
 */
package com.belvedex.zeus.model.event;

/**
 * The property size and its metrics (1 sq ft, 2 sq m) entered on the size step.
 */
public class SavePropertySizeEvent {

    private int propertySize;
    private int sizeMetrics;

    public SavePropertySizeEvent(int propertySize, int sizeMetrics) {
        this.propertySize = propertySize;
        this.sizeMetrics = sizeMetrics;
    }

    public int getPropertySize() {
        return propertySize;
    }

    public int getSizeMetrics() {
        return sizeMetrics;
    }
}
