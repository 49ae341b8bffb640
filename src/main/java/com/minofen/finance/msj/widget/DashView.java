/*
 * Draws a dashed line, horizontal or vertical, from attributes read once in the constructor.
 * onMeasure fixes the view's thickness to lineHeight and records the length available inside the
 * padding. onDraw then repeats a segment of length lineWidth followed by a gap of dashWidth along
 * that length.
 */
package com.minofen.finance.msj.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.minofen.finance.R;

/**
 * 自定义虚线view
 */
public class DashView extends View {
    private Paint paint;
    /**
     * The gap between segments. lineWidth below is the length of each drawn segment, and
     * lineHeight is the stroke thickness.
     */
    private float dashWidth;
    private float lineHeight;
    private float lineWidth;
    private int lineColor;
    /**
     * A value of 1 draws vertically, and any other value draws horizontally.
     */
    private int orientation;
    /**
     * The length available for dashes, set by onMeasure to the spec size minus padding and never
     * below 0.
     */
    private int width;
    private int height;

    public DashView(Context context) {
        this(context, null);
    }

    public DashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DashView);
        dashWidth = typedArray.getDimension(R.styleable.DashView_dashWidth, 100);
        lineHeight = typedArray.getDimension(R.styleable.DashView_lineHeight, 10);
        lineWidth = typedArray.getDimension(R.styleable.DashView_lineWidth, 100);
        lineColor = typedArray.getColor(R.styleable.DashView_lineColor, 0xffa7a7a7);
        orientation = typedArray.getInteger(R.styleable.DashView_dashOrientation, 0);
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineHeight);

        // The typed array is recycled once all attributes are read and must not be used
        // afterwards.
        typedArray.recycle();
    }

    /**
     * 水平
     */
    public void drawHorizontal(Canvas canvas) {
        // save and restore undo the translations below, so later drawing on this canvas is not
        // shifted.
        canvas.save();
        float[] pts = new float[]{0, 0, lineWidth, 0};
        // Shifts down half the stroke so the line's thickness fits inside a view that is
        // lineHeight tall.
        canvas.translate(0, lineHeight / 2);
        // With the default sizes and a width of 300, steps of 200 start segments at 0 and 200, and
        // the loop stops at 400. A segment that starts near the end can run past width.
        for (float distance = 0; distance <= width; distance += lineWidth + dashWidth) {
            canvas.drawLines(pts, paint);
            canvas.translate(lineWidth + dashWidth, 0);
        }
        canvas.restore();
    }

    /**
     * 垂直
     */
    public void drawVertical(Canvas canvas) {
        canvas.save();
        float[] pts = new float[]{0, 0, 0, lineWidth};
        canvas.translate(lineHeight / 2, 0);
        for (float distance = 0; distance <= height; distance += lineWidth + dashWidth) {
            canvas.drawLines(pts, paint);
            canvas.translate(0, lineWidth + dashWidth);
        }
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (orientation) {
            case 1:
                drawVertical(canvas);
                break;
            default:
                drawHorizontal(canvas);
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight());
        height = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom());
        // Orientation 0 is sized as a horizontal line and any other value as a vertical one, with
        // the thickness truncated to whole pixels.
        if (orientation == 0) {
            setMeasuredDimension(width, (int) lineHeight);
        } else {
            setMeasuredDimension((int) lineHeight, height);
        }
    }
}
