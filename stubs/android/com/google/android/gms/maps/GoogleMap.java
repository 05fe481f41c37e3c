// Stand-in for Google Maps' GoogleMap (com.google.android.gms.maps): Google Maps is a renderer and
// service no machine here has, so the map keeps its camera and markers and writes them as text
// into the map fragment's view.
package com.google.android.gms.maps;

import android.widget.TextView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    private final TextView view;
    private final List<Marker> markers = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;

    GoogleMap(TextView view) {
        this.view = view;
        show();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        show();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        show();
        return marker;
    }

    private void show() {
        StringBuilder text = new StringBuilder("Map centre " + target + ", zoom " + zoom);
        for (Marker marker : markers) {
            text.append("\nMarker: ").append(marker);
        }
        view.setText(text);
    }
}
