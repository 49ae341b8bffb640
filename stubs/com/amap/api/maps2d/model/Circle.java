// Stand-in for the AMap (Gaode) map SDK, which no registry serves. The map draws nothing: it keeps what is
// added to it and hands the camera and listeners back as the callers set them.
package com.amap.api.maps2d.model;

public class Circle {

    private LatLng center;
    private double radius;

    public Circle(CircleOptions options) {
        center = options.center;
        radius = options.radius;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }
}
