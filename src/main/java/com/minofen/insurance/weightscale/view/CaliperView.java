/*
 * Draws a horizontal ruler of ticks that the user drags or flings to pick a number between a
 * minimum and a maximum. A fixed green center line marks the current value. setRange must run
 * first: it sets the tick count, the scroll limit and the start offset, and until then lineCount
 * is 0, so only the center line is drawn. The single float offset is the shared scroll state.
 * Finger moves and Scroller steps both change it through scrollByDelta, while lifting the finger
 * or the end of a fling goes through snapToValue, which rounds to the nearest tick. Each path
 * updates value, reports it to the listener and requests a redraw, and onDraw turns offset into
 * tick positions.
 */
package com.minofen.insurance.weightscale.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.insurance.R;

public class CaliperView extends View {
    /**
     * Redirect hook read by every PatchProxy.proxy guard in this class; when a guard reports
     * isSupported, the method returns before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public interface OnValueChangeListener {
        void onValueChanged(float value);
    }

    /**
     * Multiplies by a fixed factor of 1 and rounds half up, so dpToPx(25) is 25 and dpToPx(2.6f)
     * is 3; no Context is consulted.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * 1f + 0.5f);
    }

    private float value = 50.0f;
    private float maxValue = 200.0f;
    private float minValue = 100.0f;
    /**
     * After setRange this holds the increment in tenths (a pace of 0.5 is stored as 5), and every
     * value formula divides it by 10 again.
     */
    private float step = 1.0f;
    /**
     * Pixels between neighbouring ticks; one tick of scrolling changes the value by step / 10.
     */
    private float lineSpacing = 5.0f;
    private float lineWidth = 4.0f;
    private float majorLineLength = 420;
    private float indicatorHeight = 30.0f;
    private float minorLineLength = 17.0f;
    private float textHeight;
    private float labelMargin = 10.0f;
    private float textSize = 30f;
    private int textColor = 0xff000000;

    private boolean showFade = false;
    private int lineColor = 0xffE6E6E6;

    private Paint textPaint;
    private Paint linePaint;

    private OnValueChangeListener valueListener;
    private VelocityTracker velocityTracker;
    private Scroller scroller;

    private int viewWidth;
    private int viewHeight;
    /**
     * Number of ticks, set only by setRange; it stays 0 before that, so the tick loop in onDraw
     * draws nothing.
     */
    private int lineCount;
    /**
     * Pixel shift of tick 0 from the center line, kept between minOffset and 0: at 0 minValue sits
     * under the center line, and at minOffset the last tick does.
     */
    private float offset;
    private int minOffset;
    /**
     * Every labelInterval-th tick, counted from tick 0, is drawn long and labelled.
     */
    private int labelInterval = 5;

    private int minFlingVelocity;
    private int lastX;
    /**
     * Set as lastX minus the new x, so moving left gives a positive delta that lowers offset and
     * raises the value.
     */
    private int deltaX;

    public CaliperView(Context context) {
        super(context, null);
        init(context, null);
    }

    public CaliperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CaliperView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context,attrs}, this, changeQuickRedirect, false, 8908, new Class[]{Context.class,AttributeSet.class}, void.class).isSupported) {
            return;
        }
        scroller = new Scroller(context);

        // Pixel defaults; each one is replaced below when the matching XML attribute is present.
        lineSpacing = dpToPx(25);
        lineWidth = dpToPx(2);
        majorLineLength = dpToPx(100);
        indicatorHeight = dpToPx(60);
        minorLineLength = dpToPx(40);
        textHeight = dpToPx(40);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CaliperView);

        showFade = typedArray.getBoolean(R.styleable.CaliperView_showFade, showFade);
        lineSpacing = typedArray.getDimension(R.styleable.CaliperView_lineSpacing, lineSpacing);
        lineWidth = typedArray.getDimension(R.styleable.CaliperView_lineWidth, lineWidth);
        majorLineLength = typedArray.getDimension(R.styleable.CaliperView_majorLineLen, majorLineLength);
        indicatorHeight = typedArray.getDimension(R.styleable.CaliperView_indicatorHeight, indicatorHeight);
        minorLineLength = typedArray.getDimension(R.styleable.CaliperView_minorLineLength, minorLineLength);

        lineColor = typedArray.getColor(R.styleable.CaliperView_mainLineColor, lineColor);

        textSize = typedArray.getDimension(R.styleable.CaliperView_textSize, textSize);
        textColor = typedArray.getColor(R.styleable.CaliperView_textColor, textColor);

        labelMargin = typedArray.getDimension(R.styleable.CaliperView_labelMargin, labelMargin);

        // Unlike the sizes above, these four fall back to fixed defaults of 0, 0, 100 and 0.1
        // instead of the field initializers.
        value = typedArray.getFloat(R.styleable.CaliperView_value,0);
        minValue =typedArray.getFloat(R.styleable.CaliperView_minValue,0);
        maxValue = typedArray.getFloat(R.styleable.CaliperView_maxValue,100);
        step = typedArray.getFloat(R.styleable.CaliperView_step,0.1F);

        // Release speeds at or below this, in pixels per second, start no fling.
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textHeight = getTextHeight(textPaint);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineColor);

        // Recycled only after every attribute has been read, because the TypedArray must not be
        // used afterwards.
        typedArray.recycle();
    }

    private float getTextHeight(Paint paint) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{paint}, this, changeQuickRedirect, false, 8909, new Class[]{Paint.class}, float.class);
        if (proxyResult.isSupported) {
            return (Float) proxyResult.result;
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative, so descent minus ascent gives the full text line height.
        return metrics.descent - metrics.ascent;
    }

    public void setRange(float currantValue, float min, float max, float pace, int interval) {
        if (PatchProxy.proxy(new Object[]{new Float(currantValue), new Float(min), new Float(max), new Float(pace), new Integer(interval)}, this, changeQuickRedirect, false, 8910, new Class[]{Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        value = currantValue;
        maxValue = max;
        minValue = min;
        // Stores the pace in tenths; for example, pace 0.1 becomes 1.
        step = (int) (pace * 10);

        // Example: min 30, max 200, step 1 gives (2000 - 300) / 1 + 1 = 1701 ticks.
        lineCount = (int) ((maxValue * 10 - minValue * 10) / step) + 1;
        labelInterval = interval;
        // With 1701 ticks and spacing 25 this is -42500, the offset that puts the last tick under
        // the center line.
        minOffset = (int) (-(lineCount - 1) * lineSpacing);
        // Example: value 60, min 30, step 1, spacing 25 gives (30 - 60) / 1 * 25 * 10 = -7500,
        // which places tick 300 at the center.
        offset = (((minValue - value) / step * lineSpacing) * 10);
        invalidate();
        this.setVisibility(View.VISIBLE);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        valueListener = listener;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 8911, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are ignored, so the last real size is kept.
        if (w > 0 && h > 0) {
            viewWidth = w;
            viewHeight = h;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 8912, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        float fade = 0.0f;

        int centerX = viewWidth / 2;
        // The previous draw ended with the green indicator color, and setColor also restores the
        // full alpha after any fading.
        linePaint.setColor(lineColor);
        for (int i = 0; i < lineCount; i++) {
            // Tick i sits exactly on the center line when offset equals -i * lineSpacing.
            float lineX = centerX + offset + i * lineSpacing;
            // Ticks outside the view are skipped; only their x is computed.
            if (lineX < 0f || lineX > viewWidth) {
                continue;
            }

            if (i % labelInterval == 0) {
                // Tick i stands for minValue + i * step / 10, truncated to an int: tick 300 with
                // min 30 and step 1 reads 60.
                String text = String.valueOf((int) (minValue + i * step / 10.0f));
                if (showFade) {
                    textPaint.setAlpha((int) (fade));
                }
                // The text is centered on the tick, with its baseline 40 px below the end of a
                // major tick.
                canvas.drawText(text,
                        lineX - textPaint.measureText(text) / 2.0f,
                        majorLineLength + 40,
                        textPaint);
            }

            float lineLength = i % labelInterval == 0 ? majorLineLength : minorLineLength;
            if (showFade) {
                // 越靠近中心越不透明
                fade = 1.0f - Math.abs(lineX - centerX) / (float) centerX;
                // Squaring makes the fade steeper: halfway from the center to the edge gives 255 *
                // 0.5 * 0.5, which is 63.
                fade = (int) (255 * fade * fade);
                linePaint.setAlpha((int) fade);
            }
            canvas.drawLine(lineX, 0, lineX, lineLength, linePaint);
        }

        // Drawn after the ticks so the center marker stays on top.
        linePaint.setColor(Color.parseColor("#12C287"));
        canvas.drawLine(centerX, 0, centerX, majorLineLength, linePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8913, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        int action = event.getAction();
        int x = (int) event.getX();

        // Created once on first touch and reused by fling for later gestures.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Stops any running fling so the finger takes over.
                scroller.forceFinished(true);
                lastX = x;
                deltaX = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                deltaX = lastX - x;
                scrollByDelta();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                deltaX = lastX - x;
                // snapToValue runs first and resets lastX to 0, which matches the Scroller's start
                // x of 0 in fling, so computeScroll measures its deltas from there.
                snapToValue();
                fling();
                return false;
        }

        // Reached after DOWN and MOVE only, so the next MOVE's delta is measured from this point.
        lastX = x;
        return true;
    }

    private void fling() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8914, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 1000 gives pixels per second, the same unit as minFlingVelocity.
        velocityTracker.computeCurrentVelocity(1000);

        float xVelocity = velocityTracker.getXVelocity();
        if (Math.abs(xVelocity) > minFlingVelocity) {
            // The Scroller's x has no bounds; the offset limits are enforced by scrollByDelta,
            // which stops the fling at either end.
            scroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        }
    }

    private void snapToValue() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8915, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        offset -= deltaX;

        if (offset <= minOffset) {
            offset = minOffset;
        } else if (offset >= 0) {
            offset = 0;
        }

        lastX = 0;
        deltaX = 0;
        // 吸附到最近的刻度
        value = minValue + Math.round(Math.abs(offset) * 1.0f / lineSpacing) * step / 10.0f;
        // offset is rebuilt from value so it lands exactly on the tick: 60 becomes -7500 again.
        offset = (minValue - value) * 10 / step * lineSpacing;

        notifyValueChanged();
        postInvalidate();
    }

    private void scrollByDelta() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8916, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        offset -= deltaX;

        if (offset <= minOffset) {
            offset = minOffset;
            deltaX = 0;
            // Stops the fling at the limit so later Scroller steps do not keep pushing past it.
            scroller.forceFinished(true);
        } else if (offset >= 0) {
            offset = 0;
            deltaX = 0;
            scroller.forceFinished(true);
        }
        // The value rounds to the nearest tick, but offset keeps its unrounded position, so
        // dragging stays smooth between ticks.
        value = minValue + Math.round(Math.abs(offset) * 1.0f / lineSpacing) * step / 10.0f;

        notifyValueChanged();
        postInvalidate();
    }

    private void notifyValueChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8917, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (valueListener != null) {
            valueListener.onValueChanged(value);
        }
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8918, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.computeScroll();

        if (scroller.computeScrollOffset()) {
            // The last Scroller step snaps to a tick; earlier steps scroll by the change in
            // Scroller x since the previous step.
            if (scroller.getCurrX() == scroller.getFinalX()) {
                deltaX = lastX - scroller.getCurrX();
                snapToValue();
            } else {
                int x = scroller.getCurrX();
                deltaX = (lastX - x);
                scrollByDelta();
                lastX = x;
            }
        }
    }
}
