/*
 * Draws a circular progress ring. A full circle is drawn in the track color, then a clockwise arc
 * in the progress color starts at 12 o'clock and sweeps progress/maxValue of 360 degrees, with an
 * optional ringed dot at its tip. The constructor reads the colors, stroke width and dot flag from
 * styled attributes. onMeasure derives the missing dimension from a fixed width-to-height ratio.
 * onDraw reads the progress, maxValue and flag fields that the synchronized accessors update, and
 * of those setters only setProgress triggers a redraw.
 */
package com.minofen.insurance.ui.custom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.minofen.insurance.R;

public class ZARoundProgressView extends View {

    private long maxValue = 100;
    private long progress = 0;
    private float strokeWidth;
    private float textSize;
    private int progressColor;
    private int trackColor;
    private Paint paint;
    private boolean notShowCircle = false;

    /**
     * Width divided by height, used by onMeasure to fill in whichever dimension is not EXACTLY;
     * zero turns that off.
     */
    private float aspectRatio = 2.43f;

    private Resources resources;

    public ZARoundProgressView(Context context) {
        this(context, null);
    }

    public ZARoundProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZARoundProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        resources = context.getResources();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.zaprogress);
        paint = new Paint();
        strokeWidth = a.getDimension(4, 6);
        progressColor = a.getColor(2, resources.getColor(R.color.background_gray));
        trackColor = a.getColor(3, resources.getColor(R.color.text_green));
        textSize = a.getDimension(6, 16);
        notShowCircle = a.getBoolean(9, false);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        // Only one of the two dimensions being EXACTLY applies the ratio; with both or neither,
        // the specs pass through unchanged. Example: a width of 263 with 10px padding on each side
        // leaves 243, so height becomes (int)(243 / 2.43 + 0.5) = 100.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            if (aspectRatio != 0) {
                height = (int) ((float) width / aspectRatio + 0.5f);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            if (aspectRatio != 0) {
                width = (int) ((float) height * aspectRatio + 0.5f);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centreX = getWidth() / 2;
        float centreY = getHeight() / 2;
        float radius;
        // Half the shorter side less two stroke widths leaves room for the stroke and the tip dot;
        // a 243x100 view with the 6px default gives 50 - 12 = 38.
        if (getWidth() > getHeight()) {
            radius = getHeight() / 2 - 2 * strokeWidth; // 圆环半径
        } else {
            radius = getWidth() / 2 - 2 * strokeWidth;
        }

        // The shared Paint is reset to STROKE here because the previous frame's dot left it in
        // FILL with white.
        paint.setColor(trackColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth); // 设置圆环的宽度
        paint.setAntiAlias(true);  // 消除锯齿
        canvas.drawCircle(centreX, centreY, radius, paint);  // 画出圆环

        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(strokeWidth + (float) 1); // 设置圆弧的宽度
        paint.setAntiAlias(true);  // 消除锯齿

        RectF oval;

        float sweepAngle;

        oval = new RectF(centreX - radius, centreY - radius, centreX
                + radius, centreY + radius);  // 用于定义的圆弧的形状和大小的界限

        // Computed in long arithmetic and truncated before becoming float: 25 of 100 gives 90, 1
        // of 7 gives 51. maxValue must be non-zero, since a long division by zero throws.
        sweepAngle = 360 * progress / maxValue;

        // Only the upper end is capped, so progress above maxValue draws a full circle; negative
        // progress is left as is.
        if (sweepAngle > 360) {
            sweepAngle = 360;
        }

        canvas.drawArc(oval, -90, sweepAngle, false, paint);  // 根据进度画圆弧

        if (!notShowCircle && sweepAngle != 0 && sweepAngle != 360) {
            paint.setColor(progressColor);
            // Uses the exact ratio rather than the truncated sweep, measured clockwise from the
            // top: 25 of 100 gives an angle of π/2 and the point (centreX + radius, centreY).
            double x = centreX + radius * Math.sin(2 * Math.PI * progress / maxValue);
            double y = centreY - radius * Math.cos(2 * Math.PI * progress / maxValue);

            // A 10px stroked ring in the progress color goes down first, then a white filled disc
            // on top; with the 6px default the disc radius is 10 - 6 + 4 = 8.
            canvas.drawCircle((float) x, (float) y, 10, paint); //画出小圆点

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle((float) x, (float) y, 10 - strokeWidth + 4, paint); //画出小圆点

        }

    }

    /**
     * Does not invalidate, so a new maximum shows only on the next redraw.
     */
    synchronized public void setMaxValue(long maxValue) {
        this.maxValue = maxValue;
    }

    synchronized public long getMaxVlue() {
        return maxValue;
    }

    synchronized public long getProgress() {
        return progress;
    }

    synchronized public void setProgress(long progress) {
        this.progress = progress;
        this.invalidate();
    }

    synchronized public float getTextSize() {
        return textSize;
    }

    synchronized public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    synchronized public void setNotShowCircle(boolean isOn) {
        this.notShowCircle = isOn;
    }

    synchronized public boolean getNotShowCircle() {
        return this.notShowCircle;
    }

}
