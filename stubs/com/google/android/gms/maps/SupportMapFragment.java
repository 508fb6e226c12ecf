// Stand-in for Google Play services' map fragment; the map renderer is not available here. It
// shows a plain panel and hands onMapReady a GoogleMap that keeps its markers and camera.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View panel = new View(inflater.getContext());
        panel.setBackgroundColor(Color.rgb(170, 218, 255));
        return panel;
    }

    /** Like the real fragment, the callback comes later on the main thread. */
    public void getMapAsync(OnMapReadyCallback callback) {
        // Posts whether or not the view exists, while the real fragment waits until its map is
        // ready.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
