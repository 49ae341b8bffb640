/*
 * Tracks a RecyclerView's scrolling to report the total vertical offset and to detect when
 * scrolling stops at the last item. onScrolled adds each dy to totalDy, passes the total to
 * onScrollOffset and records the last visible position for linear, grid or staggered layouts.
 * onScrollStateChanged then calls onReachEnd when the list goes idle with that position at or past
 * the final item. Both hooks are empty here. lastVisibleItem changes only in onScrolled, so it
 * stays 0 until the first scroll.
 */
package com.minofen.insurance.headline.listener;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mellavan.zanetwork.DebugLog;
import com.minofen.insurance.homepage.zixun.cpomponent.ABRecycleviewListener;

public class HeadlineRecyclerOnScrollListener extends ABRecycleviewListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int scrollState = 0;
    /**
     * Sum of every dy since this listener was created; this class never resets it.
     */
    public int totalDy = 0;
    /**
     * Detected on the first scroll and then reused, so the layout manager's type is assumed to
     * stay fixed.
     */
    protected LayoutManagerType layoutManagerType;

    private int[] lastVisiblePositions;
    private int[] firstVisiblePositions;

    private int lastVisibleItem;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect,
                false, 3050, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onScrolled(recyclerView, dx, dy);
        totalDy += dy;
        onScrollOffset(totalDy);
        RecyclerView.LayoutManager _layoutManager = recyclerView.getLayoutManager();
        if (layoutManagerType == null) {
            if (_layoutManager instanceof LinearLayoutManager) {
                layoutManagerType = LayoutManagerType.LinearLayout;
            } else if (_layoutManager instanceof GridLayoutManager) {
                layoutManagerType = LayoutManagerType.GridLayout;
            } else if (_layoutManager instanceof StaggeredGridLayoutManager) {
                layoutManagerType = LayoutManagerType.StaggeredGridLayout;
            } else {
                // The type stays null, so detection and this log repeat on every scroll, and
                // lastVisibleItem is not updated.
                DebugLog.log(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
                return;
            }
        }
        switch (layoutManagerType) {
            case LinearLayout:
                lastVisibleItem = ((LinearLayoutManager) _layoutManager).findLastVisibleItemPosition();
                break;
            case GridLayout:
                lastVisibleItem = ((GridLayoutManager) _layoutManager).findLastVisibleItemPosition();
                break;
            case StaggeredGridLayout:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) _layoutManager;
                // The arrays are sized once to the span count, one slot per span, and refilled on
                // each scroll.
                if (lastVisiblePositions == null) {
                    lastVisiblePositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                if (firstVisiblePositions == null) {
                    firstVisiblePositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastVisiblePositions);
                staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(firstVisiblePositions);
                // Largest last-visible position over all spans; for example, spans showing up to
                // 10 and 12 give 12.
                lastVisibleItem = findMaxValue(lastVisiblePositions);
                break;
        }
    }

    private int findMaxValue(int[] values) {
        int maxValue = 0;
        // Null or empty input yields 0. Starting from values[0] lets an all-negative array return
        // its largest value; for example, [-1, -1] gives -1.
        if (values == null || values.length == 0) {
            return maxValue;
        }
        maxValue = values[0];
        for (int value : values) {
            if (value > maxValue) {
                maxValue = value;
            }
        }
        return maxValue;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 3049,
                new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onScrollStateChanged(recyclerView, newState);
        scrollState = newState;
        RecyclerView.LayoutManager _layoutManager = recyclerView.getLayoutManager();
        // No attached children, as with an empty list, means the end check is skipped.
        int visibleItemCount = _layoutManager.getChildCount();
        int totalItemCount = _layoutManager.getItemCount();

        // For example, with 20 items, going idle with lastVisibleItem 19 >= 19 triggers
        // onReachEnd, and this repeats on each idle while the list is still at the end.
        if (visibleItemCount > 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE
                && lastVisibleItem >= totalItemCount - 1) {
            onReachEnd(recyclerView);
        }
    }

    public void onScrollOffset(int offset) {

    }

    public void onReachEnd(View recyclerView) {
    }

    public enum LayoutManagerType {
        LinearLayout,
        StaggeredGridLayout,
        GridLayout;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
