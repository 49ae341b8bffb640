/*
 * Draws one column of a line chart: a circle for this item's value and half-segments toward its
 * neighbours at the left and right edges. updatePoints maps values to y with the largest value at
 * the top, stores the start, centre and end points, and invalidates. onDraw draws whichever points
 * exist. onSizeChanged passes the new size to the registered SizeChangeCallback so the owner can
 * call updatePoints again with real measurements.
 */
package com.minofen.insurance.bububao.view.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.minofen.insurance.R;

/**
 * 折线图view
 */

public class LineView extends View {

    private int radius = 10;
    private Point startPoint, centerPoint, endPoint;
    private Paint pointPaint, linePaint;
    private SizeChangeCallback sizeChangeCallback;

    /**
     * 用作判断标记。
     * 如果下一点或上一点的值等于这个值，就说明不存在下一点或上一点
     */
    private int emptyValue = -1;

    public LineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LineView, 0, 0);
        try {
            // Reads the first attribute of the LineView styleable as the dot radius, falling back
            // to 10 px; the TypedArray is recycled even if reading throws.
            radius = (int) array.getDimension(0, 10.f);
        } finally {
            array.recycle();
        }
        initPaints();
    }

    public LineView(Context context) {
        this(context, null, 0);
    }

    public LineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPaints() {
        pointPaint = new Paint();
        pointPaint.setColor(getContext().getResources().getColor(R.color.chart_point_color));
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(getContext().getResources().getColor(R.color.chart_line_color));
    }

    public void setSizeChangeCallback(SizeChangeCallback sizeChangeCallback) {
        this.sizeChangeCallback = sizeChangeCallback;
    }

    /**
     * next feeds the left edge (x = 0) and prev the right edge, each at the integer mean of the
     * two values. A neighbour drawn directly to the left computes its prev mean from the same two
     * values, so both columns meet at one height on their shared border.
     */
    public void updatePoints(int center, int next, int prev, float minValue, float maxValue) {
        if (next != emptyValue) {
            float startX = 0;
            float startY;
            // Equal bounds would divide by zero, so the point goes to mid-height instead.
            if (minValue == maxValue) {
                startY = getMeasuredHeight() / 2;
            } else {
                startY = (maxValue - ((next + center) / 2)) * (getMeasuredHeight()) / (maxValue - minValue);
            }
            startPoint = new Point((int) startX, (int) startY);
        } else {
            startPoint = null;
        }


        float pointX = getMeasuredWidth() / 2;
        float pointY;
        if (maxValue == minValue) {
            pointY = getMeasuredHeight() / 2;
        } else {
            // Example: maxValue 8800, minValue -800, height 200 and center 5000 give (8800 - 5000)
            // * 200 / 9600 = 79.
            pointY = (maxValue - center) * (getMeasuredHeight()) / (maxValue - minValue);
        }
        centerPoint = new Point((int) pointX, (int) pointY);

        if (prev != emptyValue) {
            float endX = getMeasuredWidth();
            float endY;
            if (maxValue == minValue) {
                endY = getMeasuredHeight() / 2;
            } else {
                endY = (maxValue - ((prev + center) / 2)) * (getMeasuredHeight()) / (maxValue - minValue);
            }
            endPoint = new Point((int) endX, (int) endY);
        } else {
            endPoint = null;
        }

        invalidate();
    }

    public int getYofPoint() {
        // Returns 0 until updatePoints has run.
        return centerPoint != null ? centerPoint.y : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Lines are drawn after the circle, so they paint over it; a null point skips its part.
        drawPoint(canvas, centerPoint);
        drawLine(canvas, startPoint, centerPoint);
        drawLine(canvas, endPoint, centerPoint);
    }

    private void drawLine(Canvas canvas, Point point1, Point point2) {
        if (point1 != null && point2 != null)
            canvas.drawLine(point1.x, point1.y, point2.x, point2.y, linePaint);

    }

    private void drawPoint(Canvas canvas, Point point) {
        if (point != null) {
            canvas.drawCircle(point.x, point.y, radius, pointPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangeCallback != null) {
            sizeChangeCallback.onGetViewSize(w, h);
        }
    }

    public interface SizeChangeCallback {
        public void onGetViewSize(int width, int height);
    }
}
