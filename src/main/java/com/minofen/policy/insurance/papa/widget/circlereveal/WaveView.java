/*
 * Draws circles that grow out from the view's center and fade as they grow, adding a new one about
 * every waveInterval ms while running. start kicks off a runnable that adds a Wave and reposts
 * itself. onDraw paints each live wave and keeps invalidating every 10 ms while any remain. Each
 * Wave stores only its start time and computes radius and alpha from elapsed time and the view's
 * current settings, so setters also affect waves already in flight. stop halts new waves and
 * clears the list.
 */
package com.minofen.policy.insurance.papa.widget.circlereveal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WaveView extends View {
    /**
     * Passed to every PatchProxy.proxy call in this class; when the result reports isSupported,
     * the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Field initializers run after the View super constructor, so getContext already returns the
     * context here.
     */
    private float initialRadius = ScreenUtils.dpToPx(getContext(), 50.0F);
    private float maxRadius;
    private long duration = 1400;
    /**
     * Set by setMaxRadius so that onSizeChanged stops overriding an explicitly chosen radius.
     */
    private boolean maxRadiusSet;
    private int waveInterval = 700;
    private float maxRadiusRate = 0.85f;
    private List<Wave> waves = new ArrayList<>();
    private boolean running;
    private long lastWaveTime;
    private Runnable waveRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            // Checks running before acting, so a callback already queued when stop runs adds
            // nothing and does not repost.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11584, new Class[0], Void.TYPE).isSupported && running) {
                addWave();
                WaveView.this.postDelayed(this, waveInterval);
            }
        }
    };
    /**
     * AccelerateInterpolator(2) maps t to t^4, so radius grows slowly at first: at half the
     * duration only 0.0625 of the span is covered.
     */
    private Interpolator interpolator = new AccelerateInterpolator(2);
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyle(Paint.Style style) {
        if (!PatchProxy.proxy(new Object[]{style}, this, changeQuickRedirect, false, 11576, new Class[]{Paint.Style.class}, Void.TYPE).isSupported) {
            paint.setStyle(style);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 11577, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!maxRadiusSet) {
            // Example: a 400 x 600 view with the default rate 0.85 gets maxRadius 400 * 0.85 / 2 =
            // 170. setMaxRadiusRate only takes effect on the next size change.
            maxRadius = Math.min(w, h) * maxRadiusRate / 2;
        }
    }

    public void setMaxRadiusRate(float maxRadiusRate) {
        this.maxRadiusRate = maxRadiusRate;
    }

    public void setColor(int color) {
        if (!PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 11578, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            paint.setColor(color);
        }
    }

    public void start() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11579, new Class[0], Void.TYPE).isSupported) {
            // The running guard keeps repeated start calls from launching extra runnable chains.
            if (!running) {
                running = true;
                // Runs the first iteration synchronously, so one wave is added at once.
                waveRunnable.run();
            }
        }
    }

    public void stop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11580, new Class[0], Void.TYPE).isSupported) {
            running = false;
            // Drops waves mid-growth. The following invalidate draws nothing, and with the list
            // empty onDraw posts no further redraw.
            waves.clear();
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 11581, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            Iterator<Wave> iterator = waves.iterator();
            while (iterator.hasNext()) {
                Wave wave = iterator.next();
                float radius = wave.getRadius();
                // A wave lives for duration ms; after that the iterator removes it, the only way
                // waves leave the list apart from stop.
                if (System.currentTimeMillis() - wave.startTime < duration) {
                    paint.setAlpha(wave.getAlpha());
                    // Integer division centers on a whole pixel, e.g. a width of 301 puts the
                    // center at x = 150.
                    canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
                } else {
                    iterator.remove();
                }
            }
            if (waves.size() > 0) {
                // Redraws roughly every 10 ms while waves exist; once the list empties, drawing
                // pauses until addWave invalidates again.
                postInvalidateDelayed(10);
            }
        }
    }

    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        maxRadiusSet = true;
    }

    public void setSpeed(int speed) {
        waveInterval = speed;
    }

    private void addWave() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11582, new Class[0], Void.TYPE).isSupported) {
            long time = System.currentTimeMillis();
            // Drops the call if fewer than waveInterval ms have passed since the last wave,
            // keeping waves at least that far apart.
            if (time - lastWaveTime < waveInterval) {
                return;
            }

            Wave wave = new Wave();
            waves.add(wave);
            invalidate();

            lastWaveTime = time;
        }
    }

    public void setInterpolator(Interpolator interpolator) {
        if (!PatchProxy.proxy(new Object[]{interpolator}, this, changeQuickRedirect, false, 11583, new Class[]{Interpolator.class}, Void.TYPE).isSupported) {
            this.interpolator = interpolator;
            // A null interpolator falls back to linear, so Wave never calls getInterpolation on
            // null.
            if (this.interpolator == null) {
                this.interpolator = new LinearInterpolator();
            }
        }
    }

    /**
     * Reads initialRadius, maxRadius, duration and interpolator from the enclosing view on every
     * call rather than keeping its own copies.
     */
    private class Wave {
        public static ChangeQuickRedirect changeQuickRedirect;
        private long startTime = System.currentTimeMillis();

        int getAlpha() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11585, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Alpha follows radius: at the initial radius percent is 0 and alpha is 255, and at
            // maxRadius percent is 1 and alpha is 255 - 250 = 5. The interpolator applies a second
            // time here, so halfway in time (radius percent 0.0625 under t^4) alpha is about 254.
            float percent = (getRadius() - initialRadius) / (maxRadius - initialRadius);
            return (int) (255 - 250 * interpolator.getInterpolation(percent));
        }

        float getRadius() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11586, new Class[0], Float.TYPE);
            if (result.isSupported) {
                return (Float) result.result;
            }
            // Example: 700 ms into a 1400 ms duration, percent is 0.5, which interpolates to
            // 0.0625. With initialRadius 50 and maxRadius 170, the radius is 50 + 0.0625 * 120 =
            // 57.5.
            float percent = (System.currentTimeMillis() - startTime) * 1.0f / duration;
            return initialRadius + interpolator.getInterpolation(percent) * (maxRadius - initialRadius);
        }
    }
}
