package com.minofen.waterproofsdk.listener;

import android.graphics.Point;

import java.util.List;

public interface SliderListener {
    /**
     * 滑动中，progress 为滑块左移的像素
     */
    void onSlide(int progress);

    /**
     * 松手，points/timestamps 为轨迹；轨迹无效时二者为 null
     */
    void onSlideEnd(List<Point> points, List<Long> timestamps);
}
