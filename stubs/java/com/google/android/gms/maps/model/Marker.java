// Stand-in for Google Maps' Marker: one marker on the GoogleMap stand-in, drawn as a small view
// (tagged with this Marker) whose text shows the title and snippet once the info window is shown.
package com.google.android.gms.maps.model;

import android.view.ViewGroup;
import android.widget.TextView;

public class Marker {
    private final MarkerOptions options;
    private final TextView view;

    public Marker(MarkerOptions options, TextView view) {
        this.options = options;
        this.view = view;
        view.setTag(this);
    }

    public LatLng getPosition() { return options.getPosition(); }

    public String getSnippet() { return options.getSnippet(); }

    public void showInfoWindow() {
        String title = options.getTitle(), snippet = options.getSnippet();
        view.setText(title == null ? snippet : snippet == null ? title : title + "\n" + snippet);
    }

    public void remove() {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }
}
