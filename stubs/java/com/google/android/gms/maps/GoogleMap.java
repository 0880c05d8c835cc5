// Stand-in for Google Maps' GoogleMap: no tiles here. It keeps the camera and the markers it is
// given and draws each marker as a small view (tagged with its Marker) on the SupportMapFragment's
// plain view, placed around the camera by a Mercator projection. Tapping a marker view fires the
// marker-click listener and, unless that returns true, shows its info window and centres the camera
// on it, as the real map does; every camera move fires the camera-change listener. A removed
// marker's view leaves the map view.
package com.google.android.gms.maps;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.LinkedHashMap;
import java.util.Map;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);
    }

    private final FrameLayout view;
    private final Map<TextView, MarkerOptions> markerViews = new LinkedHashMap<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;

    GoogleMap(FrameLayout view) {
        this.view = view;
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> place());
    }

    /** Only the normal map type exists here. */
    public void setMapType(int type) { }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) { cameraChangeListener = listener; }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        place();
        if (cameraChangeListener != null) cameraChangeListener.onCameraChange(camera);
    }

    public Marker addMarker(MarkerOptions options) {
        if (options.getPosition() == null) throw new IllegalArgumentException("a marker needs a position");
        TextView tv = new TextView(view.getContext());
        Drawable icon = null;
        try {
            if (options.getIcon() != null && options.getIcon().getResourceId() != 0) {
                icon = view.getContext().getDrawable(options.getIcon().getResourceId());
            }
        } catch (RuntimeException e) {
            icon = null;
        }
        if (icon == null) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0xFFE53935);
            int size = (int) (16 * view.getResources().getDisplayMetrics().density);
            dot.setSize(size, size);
            icon = dot;
        }
        tv.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        Marker marker = new Marker(options, tv);
        tv.setOnClickListener(v -> {
            if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) return;
            marker.showInfoWindow();
            moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), camera.zoom));
        });
        markerViews.put(tv, options);
        view.addView(tv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return marker;
    }

    private void place() {
        double scale = 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom);
        markerViews.keySet().removeIf(tv -> tv.getParent() == null);
        for (Map.Entry<TextView, MarkerOptions> e : markerViews.entrySet()) {
            TextView tv = e.getKey();
            LatLng p = e.getValue().getPosition();
            double x = view.getWidth() / 2.0 + (p.longitude - camera.target.longitude) / 360 * scale;
            double y = view.getHeight() / 2.0 + (mercator(camera.target.latitude) - mercator(p.latitude)) / (2 * Math.PI) * scale;
            int iconHeight = tv.getCompoundDrawables()[1].getBounds().height();
            tv.setTranslationX((float) (x - tv.getWidth() * e.getValue().getAnchorU()));
            tv.setTranslationY((float) (y - iconHeight * e.getValue().getAnchorV()));
        }
    }

    private static double mercator(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }
}
