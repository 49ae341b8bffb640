/*
 * A horizontal slider that maps the thumb's x position to an integer progress from minProgress 0
 * to maxProgress 20. Each frame draws a grey track, then a green line up to the thumb, then the
 * thumb bitmap. Touch moves the thumb between a left bound and the width minus rightMargin, and
 * reports progress to the listener, with a confirmation on release. setProgress calls made before
 * the view has a width are stored in pendingAction and replayed from onSizeChanged.
 */
package com.minofen.policy.passwordbox.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.core.view.MotionEventCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.policy.R;

@NBSInstrumented
public class PwdBoxSeekBar extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String tag = "MySeekBar";
    /**
     * Holds at most one deferred setProgress; a later call made before sizing replaces the earlier
     * one.
     */
    private Runnable pendingAction;
    private final Paint paint = new Paint();
    private int gradientStartColor = Color.parseColor("#00BB7D");
    private int gradientEndColor = Color.parseColor("#23D553");
    private int[] gradientColors = new int[]{gradientStartColor, gradientEndColor};
    /**
     * Y position at ACTION_DOWN, used to tell a mostly horizontal drag from a vertical one.
     */
    float touchStartY;
    /**
     * Measured in progress units, not pixels. It bounds only dragging; setProgress ignores it.
     */
    private float leftLimit;
    private float rightMargin = 40f;
    private float leftMargin = 40f;
    int maxProgress = 20;
    int minProgress = 0;
    private int measuredWidth;
    private int measuredHeight;
    /**
     * Thumb centre in view pixels; it starts at the left margin.
     */
    private float thumbX;
    private float touchX;
    private OnStateChangeListener listener;

    /**
     * During a drag the calls arrive in this order: onTouchStateChanged(true), onProgressChanged
     * on each move, then on release onProgressChanged, onProgressConfirmed and
     * onTouchStateChanged(false). setProgress fires only onProgressChanged.
     */
    public interface OnStateChangeListener {
        void onProgressChanged(int progress);
        void onTouchStateChanged(boolean isTouching);
        void onProgressConfirmed(int progress);
    }

    public PwdBoxSeekBar(Context context) {
        this(context, null);
    }

    public PwdBoxSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        thumbX = leftMargin;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 13289, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The spec sizes are taken whatever the mode, so both an AT_MOST and an EXACTLY spec give
        // the full size offered by the parent.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, false, 13290, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Measurement runs before this callback, so measuredWidth is set when a deferred
        // setProgress is replayed; the action is cleared so it runs only once.
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 13291, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // Drawing order matters: the thumb goes last so that it covers the ends of both lines.
        drawTrack(canvas);
        drawProgress(canvas);
        drawThumb(canvas);
        // Resets the shared paint so the next drawProgress starts from default settings.
        paint.reset();
    }

    private void drawProgress(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 13292, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(DeviceUtils.dpToPxDensity(getContext(), 2.0f));
        paint.setColor(Color.parseColor("#12C286"));
        // Pulls the thumb back inside the track if the width shrank after thumbX was set; this
        // changes state during drawing.
        if (thumbX > measuredWidth - rightMargin) {
            thumbX = measuredWidth - rightMargin;
        }
        // The green line runs along the vertical centre and stops 4.5dp short of the thumb centre.
        canvas.drawLine(leftMargin, getHeight() / 2, thumbX - DeviceUtils.dpToPxDensity(getContext(), 4.5f), getHeight() / 2, paint);
    }

    private void drawThumb(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 13293, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.seek_oval);
        // The bitmap is centred horizontally on thumbX and aligned to the top of the view.
        canvas.drawBitmap(bitmap, thumbX - bitmap.getWidth() / 2, 0, null);
    }

    private void drawTrack(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 13294, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        Paint paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(DeviceUtils.dpToPxDensity(getContext(), 2.0f));
        paint.setColor(Color.parseColor("#DEDEDE"));
        // The grey track spans from leftMargin to the width minus rightMargin, less the same 4.5dp
        // gap.
        canvas.drawLine(leftMargin, getHeight() / 2, measuredWidth - rightMargin - DeviceUtils.dpToPxDensity(getContext(), 4.5f), getHeight() / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 13295, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        touchX = event.getX();
        MotionEventCompat.getActionIndex(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                if (listener != null) {
                    listener.onTouchStateChanged(true);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // If the finger has drifted less than 20px vertically, the parent is asked not to
                // intercept, so a scrolling container does not take over a horizontal drag.
                if (getParent() != null && Math.abs(event.getY() - touchStartY) < 20f) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                thumbX = touchX;
                // The left bound is leftLimit/maxProgress of the full width. With leftLimit 5 and
                // width 400 it is 400*(5/20)=100px. With leftLimit 0 the thumb stops at the left margin.
                if (thumbX < Math.max(leftMargin, measuredWidth * (leftLimit / maxProgress))) {
                    thumbX = Math.max(leftMargin, measuredWidth * (leftLimit / maxProgress));
                }
                if (thumbX > measuredWidth - rightMargin) {
                    thumbX = measuredWidth - rightMargin;
                }
                int progress = positionToProgress(thumbX);
                if (listener != null) {
                    listener.onProgressChanged(progress);
                }
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release and cancel apply the same clamping to the last touch x before reporting.
                thumbX = touchX;
                if (thumbX < Math.max(leftMargin, measuredWidth * (leftLimit / maxProgress))) {
                    thumbX = Math.max(leftMargin, measuredWidth * (leftLimit / maxProgress));
                }
                if (thumbX > measuredWidth - rightMargin) {
                    thumbX = measuredWidth - rightMargin;
                }
                progress = positionToProgress(thumbX);
                if (listener != null) {
                    listener.onProgressChanged(progress);
                    // Confirmation always follows the final progress update for the same value.
                    listener.onProgressConfirmed(progress);
                }
                invalidate();
                if (listener != null) {
                    listener.onTouchStateChanged(false);
                }
                break;
        }
        // Consuming every event, including ACTION_DOWN, keeps the move and up events coming to
        // this view.
        return true;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The ratio uses the full width, not the track between margins. With width 400 and margins of
     * 40, position 130 gives ceil(20 * 0.325) = ceil(6.5) = 7; positions at or below 40 give 0,
     * and at or above 360 give 20.
     */
    private int positionToProgress(float position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(position)}, this, changeQuickRedirect, false, 13296, new Class[]{Float.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        if (position <= leftMargin) return minProgress;
        if (position >= measuredWidth - rightMargin) return maxProgress;
        return (int) Math.ceil(maxProgress * (position / measuredWidth));
    }

    public void setProgress(final int progress) {
        if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 13297, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // measuredWidth stays 0 until the first onMeasure, so the pixel position cannot be
        // computed yet.
        if (measuredWidth == 0) {
            // 尚未测量时，待尺寸确定后再设置进度
            pendingAction = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13298, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The replayed call passes the width check because onMeasure has run by then.
                    setProgress(progress);
                }
            };
            return;
        }
        if (progress >= maxProgress) {
            thumbX = measuredWidth - rightMargin;
        } else if (progress <= minProgress) {
            thumbX = leftMargin;
        } else {
            // With progress 5 and width 400, the ratio is 0.25 and thumbX is 100;
            // positionToProgress(100) = ceil(20 * 0.25) = 5, so the value round-trips.
            float ratio = progress / (float) maxProgress;
            thumbX = measuredWidth * ratio;
        }
        if (listener != null) {
            // Reports the value recomputed from thumbX, not the argument, so setProgress(25)
            // reports 20 and setProgress(-3) reports 0.
            listener.onProgressChanged(positionToProgress(thumbX));
        }

        invalidate();  // 强制刷新
    }

    /**
     * Takes effect at the next touch event; the view is not redrawn.
     */
    public void setLeftLimit(float leftLimit) {
        this.leftLimit = leftLimit;
    }
}
