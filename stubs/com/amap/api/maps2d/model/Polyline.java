// Stand-in for the AMap (Gaode) map SDK, which no registry serves. The map draws nothing: it keeps what is
// added to it and hands the camera and listeners back as the callers set them.
package com.amap.api.maps2d.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {

    private final List<LatLng> points;
    private boolean visible = true;

    public Polyline(PolylineOptions options) {
        points = new ArrayList<>(options.points);
    }

    public void remove() {
        visible = false;
    }
}
