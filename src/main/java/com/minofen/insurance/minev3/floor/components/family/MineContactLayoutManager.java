/*
 * Makes smooth scrolls on a LinearLayoutManager end with the target item centred in the
 * RecyclerView, at a fixed pace scaled by screen density. Each smoothScrollToPosition call builds
 * a new CenterSmoothScroller, whose two overrides set the scroll distance and the speed.
 */
package com.minofen.insurance.minev3.floor.components.family;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class MineContactLayoutManager extends LinearLayoutManager {
    public MineContactLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public MineContactLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller =
                new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                    int snapPreference) {
            // Returns the offset that puts the view's centre on the box's centre, whatever
            // snapPreference is: a box from 0 to 1000 and a view from 100 to 300 give 500 − 200 =
            // 300.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel: at 480 dpi this is about 0.21 ms, so a 1000 px scroll takes
            // roughly 208 ms.
            return 100f / displayMetrics.densityDpi;
        }
    }
}
