/*
 * Draws one segment of a line chart: a dot for a value at the horizontal centre and, when
 * neighbour values are given, lines from it to the left and right edges at the height midway to
 * each neighbour. updatePoints turns the values into pixel points from the view's measured size
 * and requests a redraw; onDraw only draws the stored points. getYofPoint exposes the dot's
 * height, and SizeChangeCallback reports each size change to the registered listener.
 */
package com.minofen.policy.bububao.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.policy.R;

public class LineView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint pointPaint;
    private Point centerPoint;
    private Point leftPoint;
    private Point rightPoint;
    private Paint linePaint;
    private int pointRadius;
    /**
     * Marks a missing neighbour: passing -1 as left or right leaves that side without a line.
     */
    private int emptyValue;

    private SizeChangeCallback sizeCallback;

    {
        pointRadius = 10;
        emptyValue = -1;
    }

    public LineView(Context context) {
        this(context, null, 0);
    }

    public LineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray arr = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.LineView,
                0, 0
        );
        try {
            // The styled dimension, in pixels, replaces the initializer's 10, which is also the
            // default when the attribute is absent. recycle runs even if reading fails.
            pointRadius = (int)arr.getDimension(R.styleable.LineView_pointRadius, 10);
        } finally {
            arr.recycle();
        }
        initPaints();
    }

    private void initPaints() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9606, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        pointPaint = new Paint();
        pointPaint.setColor(getContext().getResources().getColor(R.color.chart_point_color));
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(getContext().getResources().getColor(R.color.chart_line_color));
    }

    public void setSizeChangeCallback(SizeChangeCallback callback) {
        this.sizeCallback = callback;
    }

    // Values map to heights between max (top) and min (bottom); the side points sit at the
    // average of this value and the neighbouring one, on the view's left and right edges.
    public void updatePoints(int center, int left, int right, float min, float max) {
        if(PatchProxy.proxy(new Object[]{new Integer(center), new Integer(left), new Integer(right), new Float(min), new Float(max)}, this, changeQuickRedirect, false, 9607, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Positions come from the measured size, so calling this before measurement places every
        // point at (0, 0).
        if (left != emptyValue) {
            // Equal bounds would divide by zero, so every point is placed at half height instead.
            if (min == max) {
                leftPoint = new Point(0, getMeasuredHeight() / 2);
            } else {
                // Example: height 200, min 0, max 100, left 30, center 50: integer division gives
                // (30 + 50) / 2 = 40, and y = 200 * (100 - 40) / 100 = 120.
                leftPoint = new Point(0, (int) (getMeasuredHeight() * (max - (left + center) / 2) / (max - min)));
            }
        } else {
            leftPoint = null;
        }
        if (max == min) {
            centerPoint = new Point((int) (getMeasuredWidth() * 0.5), getMeasuredHeight() / 2);
        } else {
            // y is 0 when center equals max and the full measured height when it equals min;
            // values outside that range land outside the view.
            centerPoint = new Point((int) (getMeasuredWidth() * 0.5),
                    (int) (getMeasuredHeight() * (max - center) / (max - min)));
        }
        if (right != emptyValue) {
            if (max == min) {
                rightPoint = new Point(getMeasuredWidth(), getMeasuredHeight() / 2);
            } else {
                rightPoint = new Point(getMeasuredWidth(), (int) (getMeasuredHeight() * (max - (center+right) / 2) / (max - min)));
            }
        } else {
            rightPoint = null;
        }
        invalidate();
    }

    public int getYofPoint() {
        // Returns 0 before the first updatePoints call.
        if (centerPoint != null) {
            return centerPoint.y;
        } else {
            return 0;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 9608, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // All three points are null until updatePoints runs, so nothing is drawn before then. The
        // lines are drawn after the dot, so they paint over it.
        drawPoint(canvas, centerPoint);
        drawLine(canvas, leftPoint, centerPoint);
        drawLine(canvas, rightPoint, centerPoint);
    }

    private void drawLine(Canvas canvas, Point start, Point end) {
        if(PatchProxy.proxy(new Object[]{canvas, start, end}, this, changeQuickRedirect, false, 9609, new Class[]{Canvas.class, Point.class, Point.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing neighbour leaves its side point null, which skips that line.
        if (start == null || end == null) {
            return;
        }
        canvas.drawLine(start.x, start.y, end.x, end.y, linePaint);
    }

    private void drawPoint(Canvas canvas, Point point) {
        if(PatchProxy.proxy(new Object[]{canvas, point}, this, changeQuickRedirect, false, 9610, new Class[]{Canvas.class, Point.class}, Void.TYPE).isSupported) {
            return;
        }
        if (point == null) {
            return;
        }
        canvas.drawCircle(point.x, point.y, pointRadius, pointPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if(PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 9611, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeCallback != null) {
            // The measured size is already set when this runs, so the listener can place points
            // with updatePoints.
            sizeCallback.onSizeChange(w, h);
        }
    }


    public interface SizeChangeCallback {
        void onSizeChange(int width, int height);
    }
}
