package com.minofen.appbasemodule;

import android.graphics.PointF;

/**
 * 平面上两点的几何计算。
 */
public class PointUtils {

    public static float distance(PointF a, PointF b) {
        float dx = a.x - b.x;
        float dy = a.y - b.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
