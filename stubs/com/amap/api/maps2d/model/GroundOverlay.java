// Stand-in for the AMap (Gaode) map SDK, which no registry serves. The map draws nothing: it keeps what is
// added to it and hands the camera and listeners back as the callers set them.
package com.amap.api.maps2d.model;

public class GroundOverlay {

    private final LatLngBounds bounds;
    private float transparency;

    public GroundOverlay(GroundOverlayOptions options) {
        bounds = options.bounds;
        transparency = options.transparency;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public void remove() {
    }
}
