// Stand-in for Google Maps' CameraUpdate: a camera move the GoogleMap stand-in applies.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) { this.position = position; }
}
