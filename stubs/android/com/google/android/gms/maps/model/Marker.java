// Stand-in for Google Maps' Marker (com.google.android.gms.maps.model): a marker the map keeps.
package com.google.android.gms.maps.model;

public final class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    @Override
    public String toString() {
        return options.getTitle() + " " + options.getPosition();
    }
}
