// Stand-in for Google Maps' SupportMapFragment: a real androidx Fragment whose view is a plain
// background on which the GoogleMap stand-in draws its markers. getMapAsync hands that map to the
// callback on the main thread, once the view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(0xFFE8E6DF);
        map = new GoogleMap(view);
        deliver();
        return view;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        waiting.add(callback);
        deliver();
    }

    private void deliver() {
        if (map == null) return;
        GoogleMap ready = map;
        for (OnMapReadyCallback callback : waiting) new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(ready));
        waiting.clear();
    }
}
