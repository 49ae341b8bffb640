// Stand-in for the AMap (Gaode) map SDK, which no registry serves. The map draws nothing: it keeps what is
// added to it and hands the camera and listeners back as the callers set them.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/** A camera move: a new centre, bounds to show, a new zoom, or some of them. */
public final class CameraUpdate {

    final LatLng target;
    final LatLngBounds bounds;
    final Float zoom;

    CameraUpdate(LatLng target, LatLngBounds bounds, Float zoom) {
        this.target = target;
        this.bounds = bounds;
        this.zoom = zoom;
    }
}
