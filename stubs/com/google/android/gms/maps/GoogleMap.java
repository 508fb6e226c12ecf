// Stand-in for Google Play services' GoogleMap: no renderer, it keeps the markers and the camera
// that it is given.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition;

    GoogleMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void animateCamera(CameraUpdate update) {
        // Jumps there at once, while the real map animates over time.
        cameraPosition = update.position;
    }

    public CameraPosition getCameraPosition() {
        // Null before any update, unlike the real map.
        return cameraPosition;
    }

    /** The markers added so far; the stand-in's own view of what the map would draw. */
    public List<Marker> getMarkers() {
        return markers;
    }
}
