/*
 * Draws a stroked arc track and, over it, a second arc whose sweep is the fraction progress /
 * maxProgress of the track's sweep. initPaints sets colours, stroke width and the default angles
 * once at construction. setProgress and setAngles change what the next onDraw draws, and
 * setProgress also requests that redraw.
 */
package com.minofen.policy.bububao.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ArcProgressBar extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected Paint backgroundPaint;
    protected Paint progressPaint;
    protected Rect hitRect;
    protected float startAngle;
    protected float endAngle;
    /**
     * Applied to both paints in initPaints and used as the inset in onDraw; the paints keep the
     * width they had at construction.
     */
    protected int strokeWidth = 10;
    /**
     * The progress value that fills the whole track.
     */
    protected float maxProgress = 10000;

    private float progress;

    public ArcProgressBar(Context context) {
        this(context, null, 0);
    }

    public ArcProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public ArcProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void initPaints() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9594, new Class[0], Void.TYPE).isSupported) {
            return;
        }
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

        // Canvas angles run clockwise from the 3 o'clock direction, so the default track spans 140
        // to 220 degrees: an 80 degree sweep through the 9 o'clock point.
        startAngle = 140;
        endAngle = 220;
    }

    public void setAngles(int startAngle, int endAngle) {
        this.startAngle = startAngle;
        this.endAngle = endAngle;
    }

    public void setProgress(int progress) {
        if(PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 9595, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The value is not clamped; onDraw scales it by maxProgress, so a value above maxProgress
        // sweeps past endAngle.
        this.progress = progress;
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 9596, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        hitRect.set(0, 0, this.getWidth(), this.getHeight());
        RectF rectf = new RectF(hitRect);
        // Insetting each side by the full stroke width keeps the stroke, which is centred on the
        // arc path, and its round caps inside the view bounds.
        rectf.top += strokeWidth;
        rectf.bottom -= strokeWidth;
        rectf.left += strokeWidth;
        rectf.right -= strokeWidth;
        canvas.drawArc(rectf, startAngle, endAngle - startAngle, false, backgroundPaint);
        // With the default angles and progress 5000, the sweep is 80 * 5000 / 10000 = 40 degrees;
        // progress is a float, so the division is not truncated.
        canvas.drawArc(rectf, startAngle, (endAngle - startAngle) * progress / maxProgress, false, progressPaint);
    }
}
