/*
 * Draws a rounded horizontal progress bar: a gray track across the full width, a filled part whose
 * width is progress times the view width, and an optional icon that rides at the end of the fill.
 * setProgress stores the fraction and redraws. onDraw reads that fraction together with the width
 * saved by onSizeChanged, so nothing shows until the view has been laid out. The gradient colors
 * and the icon are only stored by their setters and take effect on the next draw.
 */
package com.minofen.insurance.weightscale.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.utils.ScreenUtils;

public class GoalProgressView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Bitmap bitmap;
    private Paint backgroundPaint;
    private Paint progressPaint;
    private float progress;  // 0.0 到 1.0
    /**
     * iconSize is 20dp and the bar runs from 6dp to 14dp, so the bar's center at 10dp lines up
     * with the icon's vertical center.
     */
    private float iconSize;
    private float barTop;
    private float barBottom;
    private int startColor;  // 渐变起始颜色
    private int endColor;    // 渐变结束颜色
    private float cornerRadius;

    /**
     * Set by onSizeChanged; both stay 0 before the first layout, which gives zero-width bars.
     */
    int width;
    int height;

    public GoalProgressView(Context context) {
        super(context);
        initPaints(context);
    }

    public GoalProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public GoalProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 8919, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    private void initPaints(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8920, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        backgroundPaint.setColor(Color.parseColor("#F2F2F2"));  // 背景颜色
        progressPaint.setColor(Color.parseColor("#FF8F7A"));    // 进度颜色
        iconSize = ScreenUtils.dpToPx(context, 20.0F);
        cornerRadius = ScreenUtils.dpToPx(context, 4.0F);
        barTop = ScreenUtils.dpToPx(context, 6.0F);
        barBottom = ScreenUtils.dpToPx(context, 14.0F);
    }

    public void setGradientColors(int startColor, int endColor) {
        // Nothing is redrawn here; onDraw applies the gradient only when both colors are non-zero.
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public void setProgress(float progress) {
        if (PatchProxy.proxy(new Object[]{new Float(progress)}, this, changeQuickRedirect, false, 8921, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.progress = progress;
        // Only the upper end is clamped; zero or negative values reach the branch in onDraw that
        // shows just the icon.
        if (this.progress > 1) {
            this.progress = 1;
        }
        invalidate();  // 请求重新绘制
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 8922, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // 绘制背景
        RectF backgroundRect = new RectF(0, barTop, width, barBottom);
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);

        if (progress > 0 && progress <= 1) {
            float progressWidth = width * progress;
            // 渐变进度条
            if (startColor != 0 && endColor != 0) {
                // The gradient spans from 0 to the end of the fill, so the whole color range shows
                // however short the fill is.
                LinearGradient gradient = new LinearGradient(
                        0, barTop, progressWidth, barBottom,
                        startColor, endColor,
                        Shader.TileMode.CLAMP);
                progressPaint.setShader(gradient);
            }
            RectF progressRect = new RectF(0, barTop, (progressWidth), barBottom);
            canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);

            if (bitmap != null) {
                // Example: width 300, iconSize 20 and progress 0.5 give a fill width of 150, so
                // iconLeft is 130 and the icon's right edge meets the end of the fill.
                float iconLeft;
                if (progressWidth <= iconSize) { // 进度较小时图标贴在最左侧
                    iconLeft = 0;
                } else if (progressWidth == width) {
                    iconLeft = width - iconSize;
                } else {
                    iconLeft = progressWidth - iconSize;
                }
                // The icon is drawn from the top of the view down to iconSize, over the bar.
                RectF rect = new RectF(iconLeft, 0, iconLeft + iconSize, iconSize);
                canvas.drawBitmap(bitmap, null, rect, progressPaint);
            }
        } else if (progress <= 0) {
            if (bitmap != null) {
                // With no progress, the icon sits 2 px in from the left edge.
                RectF rect = new RectF(2, 0, 2 + iconSize, iconSize);
                canvas.drawBitmap(bitmap, null, rect, progressPaint);
            }
        }

    }
}
