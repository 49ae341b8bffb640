package com.minofen.appbasemodule.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 圆形水波进度：圆内按进度（0-100）画出水位，水面是一条正弦波，外圈一道边框。
 */
public class WaveLoadingView extends View {

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();

    private int progressValue = 0;
    /** 波高，占直径的百分比 */
    private int amplitudeRatio = 10;
    private float borderWidth = 0;
    /** 波形的水平偏移（0-1），动画时推进 */
    private float waveShift = 0;

    private ValueAnimator progressAnimator;
    private ValueAnimator shiftAnimator;

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setColor(Color.argb(0x99, 0xFF, 0xFF, 0xFF));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setWaveColor(int color) {
        wavePaint.setColor(color);
        invalidate();
    }

    public void setAmplitudeRatio(int ratio) {
        amplitudeRatio = Math.max(0, Math.min(100, ratio));
        invalidate();
    }

    public int getAmplitudeRatio() {
        return amplitudeRatio;
    }

    public int getProgressValue() {
        return progressValue;
    }

    public void setProgressValue(int progress) {
        progressValue = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /** 水位在 duration 毫秒内从当前值移到 progress，水面同时流动 */
    public void setProgressValue(int progress, long duration) {
        int target = Math.max(0, Math.min(100, progress));
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (duration <= 0) {
            setProgressValue(target);
            return;
        }
        progressAnimator = ValueAnimator.ofInt(progressValue, target);
        progressAnimator.setDuration(duration);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgressValue((Integer) animation.getAnimatedValue());
            }
        });
        progressAnimator.start();
        startWave(duration);
    }

    private void startWave(long duration) {
        if (shiftAnimator != null) {
            shiftAnimator.cancel();
        }
        shiftAnimator = ValueAnimator.ofFloat(0f, 1f);
        shiftAnimator.setDuration(1000);
        shiftAnimator.setRepeatCount((int) Math.max(0, duration / 1000));
        shiftAnimator.setInterpolator(new LinearInterpolator());
        shiftAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                waveShift = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        shiftAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (shiftAnimator != null) {
            shiftAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float cx = w / 2f;
        float cy = h / 2f;
        float radius = Math.min(w, h) / 2f - borderWidth;
        if (radius <= 0) {
            return;
        }
        float diameter = radius * 2;
        float top = cy - radius;
        float level = top + diameter * (1 - progressValue / 100f);
        float amplitude = diameter * amplitudeRatio / 100f / 2f;

        wavePath.reset();
        float left = cx - radius;
        wavePath.moveTo(left, cy + radius);
        for (float x = 0; x <= diameter; x += 2) {
            double angle = 2 * Math.PI * (x / diameter + waveShift);
            wavePath.lineTo(left + x, (float) (level + amplitude * Math.sin(angle)));
        }
        wavePath.lineTo(left + diameter, cy + radius);
        wavePath.close();

        canvas.save();
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        if (progressValue > 0) {
            canvas.drawPath(wavePath, wavePaint);
        }
        canvas.restore();
        if (borderWidth > 0) {
            canvas.drawCircle(cx, cy, radius + borderWidth / 2f, borderPaint);
        }
    }
}
