package com.minofen.insurance.ui.view.circlereveal;

/**
 * One point of the path that a circular reveal's mask travels along. A point made by moveTo is
 * jumped to; one made by curveTo is reached along a cubic Bezier curve from the point before it,
 * bent by its two control points.
 */
public class CircleLocation {
    static final int MOVE = 0;
    static final int CURVE = 1;

    final int operation;
    public final float x;
    public final float y;
    final float control0X;
    final float control0Y;
    final float control1X;
    final float control1Y;

    CircleLocation(float x, float y) {
        this(MOVE, 0, 0, 0, 0, x, y);
    }

    CircleLocation(int operation, float c0X, float c0Y, float c1X, float c1Y, float x, float y) {
        this.operation = operation;
        this.control0X = c0X;
        this.control0Y = c0Y;
        this.control1X = c1X;
        this.control1Y = c1Y;
        this.x = x;
        this.y = y;
    }
}
