// Stand-in for the AMap (Gaode) map SDK, which no registry serves. The map draws nothing: it keeps what is
// added to it and hands the camera and listeners back as the callers set them.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

/** A marker on the map: it keeps its position, angle and info-window state. */
public class Marker {

    private final Object map;
    private LatLng position;
    private float rotateAngle;
    private boolean infoWindowShown;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setRotateAngle(float angle) {
        rotateAngle = angle;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void remove() {
        infoWindowShown = false;
        ((AMap) map).removeMarker(this);
    }

    public void destroy() {
        remove();
    }
}
