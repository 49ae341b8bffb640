package com.minofen.insurance.ui.view.circlereveal;

import android.animation.TypeEvaluator;

/**
 * Moves a mask between two points of a CircleRevealBuilder path: onto the end point at once when
 * the end was made by moveTo, along the end's cubic Bezier curve when it was made by curveTo.
 */
public class CircleLocationEvaluator implements TypeEvaluator<CircleLocation> {

    @Override
    public CircleLocation evaluate(float t, CircleLocation start, CircleLocation end) {
        if (end.operation != CircleLocation.CURVE) {
            return new CircleLocation(end.x, end.y);
        }
        // B(t) = (1-t)^3 P0 + 3(1-t)^2 t C0 + 3(1-t) t^2 C1 + t^3 P1
        float u = 1 - t;
        float a = u * u * u;
        float b = 3 * u * u * t;
        float c = 3 * u * t * t;
        float d = t * t * t;
        float x = a * start.x + b * end.control0X + c * end.control1X + d * end.x;
        float y = a * start.y + b * end.control0Y + c * end.control1Y + d * end.y;
        return new CircleLocation(x, y);
    }
}
