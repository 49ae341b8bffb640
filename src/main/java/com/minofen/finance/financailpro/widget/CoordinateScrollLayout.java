/*
 * Frame layout that expects a plain first child and an OpenScrollView second, and after normal
 * layout moves the scroll view down by a top offset read from XML. It attaches a listener to the
 * scroll view that leaves every touch to ScrollView's own handling.
 */
package com.minofen.finance.financailpro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.minofen.base.utils.DeviceUtils;
import com.minofen.finance.R;

public class CoordinateScrollLayout extends FrameLayout {

    private View firstChild;
    private OpenScrollView scrollView;

    //offset of the scrollview is at top/bottom, in pixels
    private int topLimit, bottomLimit;

    private Context context;

    /**
     * Leaves over-scroll to the base no-op and returns false for every action, so OpenScrollView
     * always falls through to ScrollView.onTouchEvent.
     */
    static class ScrollLayoutListener extends OpenScrollView.OverScrollListener {
        @Override
        void onOverScrolled2(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
            super.onOverScrolled2(scrollX, scrollY, clampedX, clampedY);
        }

        @Override
        boolean onInterceptTouch(MotionEvent ev) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_MOVE:
            }
            return false;
        }
    }

    public CoordinateScrollLayout(Context context) {
        this(context, null);
    }

    public CoordinateScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoordinateScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs);
    }

    /**
     * The limits are read as plain integer dp values, defaulting to 0 and 100, and turned into
     * pixels with DeviceUtils.dpToPx. The TypedArray is recycled after reading.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CoordinateScrollLayout);
        topLimit = DeviceUtils.dpToPx(context, array.getInt(R.styleable.CoordinateScrollLayout_top_scroll_limit, 0));
        bottomLimit = DeviceUtils.dpToPx(context, array.getInt(R.styleable.CoordinateScrollLayout_bottom_scroll_limit, 100));
        array.recycle();
    }

    /**
     * Child order is fixed: index 1 must be an OpenScrollView, or inflation fails with
     * IllegalStateException. A missing second child fails the same way, because getChildAt returns
     * null and null is not an instance.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        firstChild = getChildAt(0);
        View child0 = getChildAt(1);
        if (child0 instanceof OpenScrollView) {
            this.scrollView = (OpenScrollView) child0;
        } else {
            throw new IllegalStateException("请使用 openScrollView");
        }
        this.scrollView.setOnOverScrolledListener(new ScrollLayoutListener());
    }

    /**
     * Overrides the frame layout's placement of the scroll view: it starts topLimit pixels from
     * the top, spans the full width and keeps its measured height. With top_scroll_limit 0 it
     * stays at the top. The view is not re-measured for the offset, so its bottom extends topLimit
     * pixels lower.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        scrollView.layout(0, topLimit, right - left, topLimit + scrollView.getMeasuredHeight());
    }
}
