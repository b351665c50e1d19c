/*
 * Stand-in for LatLngBounds of Google Play services maps (com.google.android.gms.maps.model),
 * which cannot run here without its host: bounds for a camera that the stand-in map does not move.
 * As the real one, it cannot be built from no points.
 */
package com.google.android.gms.maps.model;

public final class LatLngBounds {

    private LatLngBounds() {
    }

    public static final class Builder {

        private boolean anyPoint;

        public Builder include(LatLng point) {
            // Only notes that a point came; its coordinates are not kept.
            anyPoint = true;
            return this;
        }

        /** Throws IllegalStateException when no point was included: no bounds hold nothing. */
        public LatLngBounds build() {
            if (!anyPoint) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds();
        }
    }
}
