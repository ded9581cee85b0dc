// Stand-in for the Google Maps SDK's SupportMapFragment (the map renderer needs Google Play services on a device, so
// play-services-maps stays out of the build): a fragment that shows a blank view and hands its one map
// to getMapAsync callers once the main thread gets to them.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // Answers on the next main-thread turn even without a view; the SDK awaits its map view.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
