// Stand-in for Google Maps' BitmapDescriptor: a marker icon, kept as its drawable resource id.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) { this.resourceId = resourceId; }

    /** Read by the GoogleMap stand-in to draw the icon. */
    public int getResourceId() { return resourceId; }
}
