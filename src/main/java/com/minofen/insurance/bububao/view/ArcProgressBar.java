/*
 * Draws a background arc and a progress arc over it, both inset inside the view bounds. The other
 * two constructors chain to the three-argument one, which calls initPaints to set up two
 * round-capped stroke paints and the default angles. setProgress stores a value and invalidates
 * the view. onDraw then turns progress/maxProgress into a share of the background sweep.
 */
package com.minofen.insurance.bububao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class ArcProgressBar extends View {
    protected int strokeWidth = 10;
    /**
     * Progress value that fills the whole sweep; setProgress values are read on this scale.
     */
    protected float maxProgress = 10000f;
    protected float startAngle;
    protected float endAngle;
    protected Paint backgroundPaint;
    protected Paint progressPaint;
    protected Rect hitRect;
    private float progress;

    public ArcProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public ArcProgressBar(Context context) {
        this(context, null);
    }

    public ArcProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#408adb74"));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint();
        progressPaint.setColor(Color.parseColor("#23da62"));
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        hitRect = new Rect();
        // Canvas angles run clockwise from the positive x axis, so these defaults give an
        // 80-degree sweep from 140 to 220.
        startAngle = 140;
        endAngle = 220;
    }

    /**
     * Only stores the angles; they take effect at the next onDraw.
     */
    public void setAngles(int startAngle, int endAngle) {
        this.startAngle = startAngle;
        this.endAngle = endAngle;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        hitRect.set(0, 0, getWidth(), getHeight());
        RectF arcRect = new RectF(hitRect);
        // Insetting by the full stroke width keeps the stroke, which is centred on the oval's
        // outline, inside the view.
        arcRect.top += strokeWidth;
        arcRect.bottom -= strokeWidth;
        arcRect.left += strokeWidth;
        arcRect.right -= strokeWidth;
        canvas.drawArc(arcRect, startAngle, endAngle - startAngle, false, backgroundPaint);
        // Example: with the default angles and progress 5000, the sweep is 80 * 5000 / 10000 = 40
        // degrees starting at 140.
        canvas.drawArc(arcRect, startAngle, (endAngle - startAngle) * progress / maxProgress, false, progressPaint);
    }
}
