/*
 * Draws a ring-shaped progress indicator: a white full circle as the track, and a coloured arc
 * that grows clockwise from twelve o'clock by progress over max. onMeasure makes the view square
 * and rescales the stroke width and radius so the ring fits, and onDraw uses those rescaled
 * fields. setProgress triggers a redraw.
 */
package com.minofen.liveness.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

//自定义圆形进度条
public class CircleProgressBar extends View {
    private int progress = 100;
    private int max = 100;
    private int strokeWidth = 20;
    private int radius = 75;

    SweepGradient gradient = null;

    private Paint paint = new Paint();
    private RectF rect = new RectF();

    private final TextPaint textPaint = new TextPaint();

    public CircleProgressBar(Context context,AttributeSet attrs) {
        super(context,attrs);
        gradient = new SweepGradient(getWidth() / 2, getHeight() / 2,new int[]{
            0xfffe9a8e, 0xff3fd1e4, 0xffdc968e
        },null);
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //设置画笔抗锯齿
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(0xffffffff);
        //画笔宽度
        paint.setStrokeWidth(strokeWidth);
        //设置空心
        paint.setStyle(Paint.Style.STROKE);

        //画底部圆环
        canvas.drawCircle(radius + strokeWidth, radius + strokeWidth, radius, paint);

        paint.setColor(0xffbee9d6);
        // The arc's bounds are offset by strokeWidth so they share the track circle's centre at
        // radius + strokeWidth.
        rect.set(strokeWidth, strokeWidth, radius * 2 + strokeWidth, radius * 2
            + strokeWidth);
        // The sweep angle is 360 times the fraction, so progress 25 of max 100 gives 90 degrees;
        // the float cast keeps the fraction from truncating to zero.
        canvas.drawArc(rect, -90, 360 * ((float) progress / max),
            false, paint);

        // reset clears colour, width and style, which onDraw sets again at its start on every
        // draw.
        paint.reset();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        try {
            int mWidth = MeasureSpec.getSize(widthMeasureSpec);
            int mHeight = MeasureSpec.getSize(heightMeasureSpec);
            // Uses the smaller of the two spec sizes as the side of the square.
            if (mWidth > mHeight) {
                mWidth = mHeight;
            }
            int total = strokeWidth + radius;
            if ((mWidth/2) * radius / total > 0) {
                // Scales stroke and radius by the same factor so they sum to about half the side.
                // A side of 300 gives a total of 95, a stroke of 150*20/95 = 31 and a radius of
                // 150*75/95 = 118, and the fields keep these values for later passes.
                strokeWidth = (mWidth/2) * strokeWidth / total;
                radius = (mWidth/2) * radius / total;
            }

            setMeasuredDimension(mWidth, mWidth);
        } catch (Exception e) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
