package com.minofen.appbasemodule;

import android.graphics.Point;

/**
 * 记录一次触摸的起点，给出当前点相对起点的滑动角度。
 */
public class TouchTracker {

    private Point startPoint = new Point();

    public void setStartPoint(Point startPoint) {
        this.startPoint = startPoint;
    }

    public Point getStartPoint() {
        return startPoint;
    }

    /**
     * 起点到 p 的连线与水平方向的夹角，0 到 90 度；水平滑动为 0，竖直滑动为 90。
     */
    public double getAngle(Point p) {
        int dx = Math.abs(p.x - startPoint.x);
        int dy = Math.abs(p.y - startPoint.y);
        return Math.toDegrees(Math.atan2(dy, dx));
    }
}
