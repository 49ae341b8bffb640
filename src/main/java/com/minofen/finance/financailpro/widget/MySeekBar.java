/*
 * Custom horizontal slider for an integer amount between minValue and borrowLimit, drawn as a full
 * track line, a progress line up to the thumb and a thumb bitmap. Touch moves thumbX, clamped
 * between trackStart and the right padding edge. valueAt turns that x into a value that is
 * reported to SeekBarListener during the drag and again on release. setProgress does the reverse
 * mapping from a value to thumbX. When setBorrowLimit leaves a range under 100, the bar locks with
 * the thumb at the right end and stops handling touches.
 */
package com.minofen.finance.financailpro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.minofen.base.utils.DeviceUtils;
import com.minofen.finance.R;

import java.math.BigDecimal;

public class MySeekBar extends View {
    private final String tag = "MySeekBar";
    private final Paint paint = new Paint();
    private int colorStart = Color.parseColor("#00BB7D");
    private int colorMid = Color.parseColor("#23D553");
    private int colorEnd = Color.parseColor("#00BB7D");
    private int colorTrack = Color.parseColor("#E8E8E8");
    private int[] gradientColors = new int[]{colorStart, colorMid};

    private int markGapSmall = 6;
    private int markGapLarge = 9;
    private float leftPadding = 0, rightPadding = 0;
    private float touchX, thumbX;
    private int viewWidth, viewHeight;
    private SeekBarListener stateListener;
    private float initialLeft, initialRight;
    /**
     * Left end of the track, the left padding plus a fixed 20 px, where the thumb starts.
     */
    private float trackStart = 0;
    /**
     * Set only by setBorrowLimit and not cleared anywhere in this class. While it is true, touches
     * are ignored, and onMeasure and setProgress pin the thumb to the right end.
     */
    private boolean locked = false;

    /**
     * Upper end of the range. valueAt returns it for any x at or past the right edge.
     */
    int borrowLimit = 20000;

    /**
     * Lower end of the range. valueAt returns it for any x at or left of trackStart.
     */
    int minValue = 1000;

    int step = 10;

    public MySeekBar(Context context) {
        this(context, null);
    }

    public MySeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.MySeekBar);
        // Paddings come from dimension attributes in pixels and default to 0.
        leftPadding = a.getDimensionPixelOffset(R.styleable.MySeekBar_scale_padleft, 0);
        rightPadding = a.getDimensionPixelOffset(R.styleable.MySeekBar_scale_padright, 0);
        initialLeft = leftPadding;
        initialRight = rightPadding;
        trackStart = leftPadding + 20;
        thumbX = trackStart;
        a.recycle();
    }

    /**
     * Example: viewWidth 1000, rightPadding 0, trackStart 20, range 1000–20000. pixelPerValue is
     * 980/19000 ≈ 0.0516, not rounded. A touch at 520 gives 500/0.0516 ≈ 9694, so the
     * value is about 9694 + 1000 = 10694.
     */
    private int valueAt(float touchX) {
        boolean intStep = false;
        int value;
        float offset = touchX - trackStart;
        if (touchX <= trackStart) {
            value = minValue;
        } else if (touchX >= viewWidth - rightPadding) {
            value = borrowLimit;
        } else {
            float pixelPerValue = (viewWidth - (rightPadding + trackStart)) / ((float) (borrowLimit - minValue));
            // If the scale is not positive, it is computed
            // per 10 units and the result multiplied by 10, so values move in steps of 10.
            if (pixelPerValue <= 0) {
                intStep = true;
                pixelPerValue = (viewWidth - (rightPadding + trackStart)) / ((float) ((borrowLimit - minValue) / 10.0f));
                pixelPerValue = new BigDecimal(pixelPerValue).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
            }
            // Offset divided by scale gives units above minValue. It is rounded half-up to 3
            // decimals, then the int cast truncates, so 9694.6 becomes 9694.
            float rawValue = offset / pixelPerValue;
            rawValue = new BigDecimal(rawValue).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
            // In the fallback each unit stands for 10, so a rawValue of 12.5 gives 125 + minValue
            // = 1125 with the default minimum.
            value = intStep ? (int) (rawValue * 10L + minValue) : (int) (rawValue + minValue);
        }
        return value;
    }

    /**
     * Draws the filled part from trackStart to 4.5 dp short of the thumb with a 9 dp stroke. 4.5
     * dp is half the stroke, so the round cap ends at thumbX. thumbX is first clamped to the right
     * edge in case it was set past it.
     */
    private void drawProgress(Canvas canvas) {
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(DeviceUtils.dpToPx(getContext(), 9));
        paint.setColor(Color.parseColor("#892244"));
        if (thumbX > viewWidth - rightPadding) {
            thumbX = viewWidth - rightPadding;
        }
        canvas.drawLine(trackStart, getHeight() / 2, thumbX - DeviceUtils.dpToPx(getContext(), 4.5f), getHeight() / 2, paint);
    }

    /**
     * Decodes the thumb bitmap on every draw and centres it horizontally on thumbX, with its top
     * at the view's top.
     */
    private void drawThumb(Canvas canvas) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seek_oval);
        canvas.drawBitmap(bitmap, thumbX - bitmap.getWidth() / 2, 0, null);
    }

    /**
     * Draws the whole track up to the right edge, shortened by half the stroke so the round cap
     * stays inside the edge.
     */
    private void drawTrack(Canvas canvas) {
        Paint progressPaint = new Paint();
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(DeviceUtils.dpToPx(getContext(), 9));
        progressPaint.setColor(Color.parseColor("#345678"));
        canvas.drawLine(trackStart, getHeight() / 2, viewWidth - rightPadding - DeviceUtils.dpToPx(getContext(), 4.5f), getHeight() / 2, progressPaint);
    }

    /**
     * The call order sets the stacking: track, then progress over it, then the thumb on top. paint
     * is reset afterwards, and drawProgress sets its cap, width and colour again on each draw.
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        drawTrack(canvas);
        drawProgress(canvas);
        drawThumb(canvas);
        paint.reset();
    }

    /**
     * Uses the spec sizes as given, whatever the mode. A lock set before the first measure placed
     * the thumb using width 0, so here it is moved to the right end once the width is known.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
        if (locked) {
            thumbX = viewWidth - rightPadding;
        }
    }


    /**
     * Y of the last ACTION_DOWN, used to tell horizontal drags from vertical ones.
     */
    float downY;

    /**
     * Consumes every event while unlocked so the view keeps receiving the gesture. When locked it
     * returns false and the parent gets the events.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        if (!locked) {
            MotionEventCompat.getActionMasked(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getY();
                    if (stateListener != null) {
                        stateListener.onDraggingChanged(true);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // keep the parent from intercepting while the finger moves mostly horizontally
                    if (getParent() != null) {
                        float sdy = Math.abs(event.getY() - downY);
                        // While the finger stays within 20 px vertically of the down point, the
                        // parent is asked not to intercept.
                        if (sdy < 20) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }

                    thumbX = touchX;
                    if (thumbX < trackStart) {
                        thumbX = trackStart;
                    }
                    if (thumbX > viewWidth - rightPadding) {
                        thumbX = viewWidth - rightPadding;
                    }
                    // The value is reported on every move, whether or not it changed.
                    int value = valueAt(thumbX);
                    if (stateListener != null) {
                        stateListener.onProgressUpdated(value);
                    }
                    invalidate();
                    break;
                // On release the final value goes to both onProgressUpdated and
                // onProgressFinished, and then dragging ends.
                case MotionEvent.ACTION_UP:
                    thumbX = touchX;
                    if (thumbX < trackStart) {
                        thumbX = trackStart;
                    }
                    if (thumbX > viewWidth - rightPadding) {
                        thumbX = viewWidth - rightPadding;
                    }
                    value = valueAt(thumbX);
                    if (stateListener != null) {
                        stateListener.onProgressUpdated(value);
                        stateListener.onProgressFinished(value);
                    }
                    invalidate();
                    if (stateListener != null) {
                        stateListener.onDraggingChanged(false);
                    }
                    break;
                // Cancel ends dragging without a final value, and thumbX keeps its last move
                // position.
                case MotionEvent.ACTION_CANCEL:
                    if (stateListener != null) {
                        stateListener.onDraggingChanged(false);
                    }
                    break;
                default:
            }
            return true;
        }

        return false;
    }

    /**
     * A limit below minValue + 100, such as 1050 with the default 1000, locks the bar with the
     * thumb at the right end. A larger limit only changes the scale and does not move the thumb
     * until the next touch or setProgress.
     */
    public void setBorrowLimit(final int borrowLimit) {
        this.borrowLimit = borrowLimit;
        if (this.borrowLimit < (this.minValue + 100)) {
            thumbX = viewWidth - rightPadding;
            locked = true;
            invalidate();
        }
    }

    public void setOnStateChangeListener(final SeekBarListener l) {
        this.stateListener = l;
    }

    /**
     * Inverse of valueAt, with the same unrounded scale and the same per-10 fallback.
     */
    public void setProgress(final int borrowValue) {
        // Locked or at/above the limit goes to the right end; at or below minValue goes to
        // trackStart.
        if (locked) {
            thumbX = viewWidth - rightPadding;
        } else if (borrowValue >= borrowLimit) {
            thumbX = viewWidth - rightPadding;
        } else if (borrowValue <= minValue) {
            thumbX = trackStart;
        } else {
            // Example: viewWidth 1000, rightPadding 0, trackStart 20 and range 1000–20000. The
            // value 10694 gives 9694 × 980/19000 ≈ 500, so thumbX ≈ 520, matching valueAt's
            // example.
            float x = borrowValue - minValue;
            float pixelPerValue = (viewWidth - (rightPadding + trackStart)) / ((float) (borrowLimit - minValue));
            if (pixelPerValue <= 0) {
                x = x / 10f;
                pixelPerValue = (viewWidth - (rightPadding + trackStart)) / ((float) ((borrowLimit - minValue) / 10.0f));
                pixelPerValue = new BigDecimal(pixelPerValue).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
            }
            // Math.max keeps the thumb from going left of trackStart when the product is negative.
            thumbX = Math.max(trackStart, new BigDecimal(x * pixelPerValue).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue() + trackStart);
        }
        invalidate();
    }

    /**
     * onProgressUpdated gets the value on each move and on release; onProgressFinished gets it
     * only on release.
     */
    public interface SeekBarListener {
        void onDraggingChanged(boolean isDragging);

        void onProgressUpdated(int index);

        void onProgressFinished(int borrowValue);
    }

}
