package com.minofen.insurance.ui.view.circlereveal;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Builds the path of a reveal mask as CircleLocation points, in order, for an ObjectAnimator with
 * a CircleLocationEvaluator.
 */
public class CircleRevealBuilder {
    private final ArrayList<CircleLocation> points = new ArrayList<>();

    /** Jumps to (x, y). */
    public void moveTo(float x, float y) {
        points.add(new CircleLocation(x, y));
    }

    /** Curves from the last point to (x, y), bent by the control points (c0X, c0Y) and (c1X, c1Y). */
    public void curveTo(float c0X, float c0Y, float c1X, float c1Y, float x, float y) {
        points.add(new CircleLocation(CircleLocation.CURVE, c0X, c0Y, c1X, c1Y, x, y));
    }

    public Collection<CircleLocation> getPoints() {
        return points;
    }
}
