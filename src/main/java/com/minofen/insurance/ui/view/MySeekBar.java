/*
 * Draws a flat horizontal slider and maps the thumb position linearly to an integer between
 * minValue and maxValue. Touches move thumbX, clamped between minX and width minus paddingRight;
 * each change is converted by positionToValue and reported through OnStateChangeListener, and
 * setProgress applies the inverse mapping. onDraw paints in three passes that share one Paint: the
 * track background with a fixed start segment, the gradient fill up to the thumb, and the thumb
 * itself. setBorrowLimit can pin the thumb to the right end, and while that limit is on, touches
 * are refused.
 */
package com.minofen.insurance.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.minofen.insurance.R;

import java.math.BigDecimal;

public class MySeekBar extends View {

    public interface OnStateChangeListener {
        void OnStateChangeListener(int value);

        void onStopTrackingTouch(int value);
    }

    private final String tag = "MySeekBar";


    private int width;
    private int height;
    private final Paint paint = new Paint();
    private float touchX;
    private int startColor = Color.parseColor("#00BB7D");
    private int endColor = Color.parseColor("#23D553");
    private int progressColor = Color.parseColor("#00BB7D");
    private int backgroundColor = Color.parseColor("#E8E8E8");
    private int[] gradientColors = new int[]{startColor, endColor};
    /**
     * Thumb width and the vertical inset of the fill are raw pixels, not scaled for density.
     */
    private int thumbWidth = 6;
    private int verticalPadding = 9;
    private float startX = 0;
    private float paddingRight = 0;
    /**
     * Left end of the usable range, 20 px after startX; the strip from startX to minX is always
     * filled as a fixed start segment.
     */
    private float minX = 0;
    private float startOffset;
    private float thumbX;
    /**
     * Set by setBorrowLimit when the maximum is too small; the flag then stays set for the life of
     * the view.
     */
    private boolean borrowLimited = false;
    /**
     * Value range mapped onto the track; setBorrowLimit can replace maxValue.
     */
    int maxValue = 20000;
    int minValue = 1000;
    int stepValue = 10;
    private OnStateChangeListener stateChangeListener;
    /**
     * Y of the last down event, used to let the parent take over once the finger drifts
     * vertically.
     */
    float touchStartY;
    private float trackPadding;
    private float trackPaddingEnd;
    private float screenWidth;
    private float originalStartX;
    private float originalEndX;


    public MySeekBar(Context context) {
        this(context, null);

    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MySeekBar);

        // Attribute indexes 0 and 1 give the start inset and the right inset in pixels, both 0
        // when missing.
        startX = a.getDimensionPixelOffset(0, 0);
        paddingRight = a.getDimensionPixelOffset(1, 0);

        originalStartX = startX;
        originalEndX = paddingRight;

        minX = startX + 20;
        thumbX = minX;
        a.recycle();

    }

    /**
     * The colours take effect on the next draw; this method does not invalidate.
     */
    public void setGradientColors(int selectStartColor, int selectEndColor, int thumbColor, int unselectColor) {
        startColor = selectStartColor;
        endColor = selectEndColor;
        progressColor = thumbColor;
        backgroundColor = unselectColor;
        gradientColors[0] = selectStartColor;
        gradientColors[1] = selectEndColor;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec sizes as given whatever the mode, so an at-most spec yields the full size
        // offered.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawProgress(canvas);
        drawThumb(canvas);
        // Resetting the paint afterwards drops the shader and colour, so the next frame starts
        // from a default Paint.
        paint.reset();
    }



    private void drawProgress(Canvas canvas) {
        // The gradient spans the whole view width, so the colour at the thumb depends on its x
        // position rather than on the progress fraction.
        LinearGradient linearGradient = new LinearGradient(0, 0, width, 0, new int[]{startColor, endColor}, null, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);

        // Clamped again here in case the width shrank after the thumb was placed.
        if (thumbX > width - paddingRight)  thumbX = width - paddingRight;

        if (borrowLimited) {
            canvas.drawRect(minX, verticalPadding, thumbX - thumbWidth, height - verticalPadding, paint);
        } else {
            canvas.drawRect(minX, verticalPadding, thumbX - thumbWidth, height - verticalPadding, paint);
        }
    }

    private void drawThumb(Canvas canvas) {
        paint.setShader(null);
        paint.setColor(progressColor);
        // The thumb is thumbWidth wide and ends at thumbX, so the fill stops where the thumb
        // begins.
        canvas.drawRect(thumbX - thumbWidth, 0, thumbX, height, paint);
    }

    private void drawBackground(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawRect(0, 0, width, height, paint);
        paint.setColor(startColor);
        canvas.drawRect(startX, verticalPadding, minX, height - verticalPadding, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        boolean consume = true;
        // While limited, every touch is refused, so the gesture goes to the parent.
        if (borrowLimited) {
            return false;
        }
        int pointerIndex = MotionEventCompat.getActionIndex(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                break;
            case MotionEvent.ACTION_UP: {
                // onStopTrackingTouch gets the value at the thumb's old position, before it moves
                // to the lift point; OnStateChangeListener then gets the value at the lift point.
                if (stateChangeListener != null) {
                    int value = positionToValue(thumbX);
                    stateChangeListener.onStopTrackingTouch(value);
                }
                thumbX = touchX;
                if (thumbX < minX) thumbX = minX;
                if (thumbX > width - paddingRight) thumbX = width - paddingRight;
                int value = positionToValue(thumbX);

                if (stateChangeListener != null) {
                    stateChangeListener.OnStateChangeListener(value);
                }
                invalidate();
                break;
            }
            case MotionEvent.ACTION_MOVE: {

                if (getParent() != null) {
                    // Within 20 px of vertical drift from the down point the parent may not
                    // intercept, so horizontal drags stay here; beyond that the parent may take
                    // the gesture.
                    float diff = Math.abs(event.getY() - touchStartY);
                    if (diff < 20) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }


                thumbX = touchX;
                if (thumbX < minX) thumbX = minX;
                if (thumbX > width - paddingRight) thumbX = width - paddingRight;
                int value = positionToValue(thumbX);

                if (stateChangeListener != null) {
                    stateChangeListener.OnStateChangeListener(value);
                }
                invalidate();
                break;
            }
            // On cancel the thumb stays where the last move left it, and only the stop callback
            // fires.
            case MotionEvent.ACTION_CANCEL: {
                if (stateChangeListener != null) {
                    stateChangeListener.onStopTrackingTouch(positionToValue(thumbX));
                }
                break;
            }
        }
        return consume;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {

        stateChangeListener = listener;
    }


    /**
     * Maps a thumb position to a value between minValue and maxValue.
     *
     * @param position thumb x position
     * @return value for the position
     */
    private int positionToValue(float position) {

        float gap = position - minX;
        int value = 0;
        boolean scaledByTen = false;
        // The ends of the track map straight to minValue and maxValue without arithmetic.
        if (position <= minX) {
            return minValue;
        }
        if (position >= (width - paddingRight)) {
            return maxValue;
        }

        // Example with width 1000, minX 20 and paddingRight 0: line is 980 and diff 19000, so more
        // is about 0.0516 px per unit; position 510 gives gap 490, distance 9500 and value 10500.
        float line = width - (paddingRight + minX);
        float diff = maxValue - minValue;
        float more = (line / diff);
        // When the scale is not positive it is recomputed per ten units, and the distance is
        // multiplied by ten again below.
        if (more <= 0) {
            more = new BigDecimal(line / (diff / 10.0F)).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
            scaledByTen = true;
        }
        // Rounding to three decimals before the int cast keeps a quotient such as 9499.9996 from
        // truncating to 9499.
        float distance = new BigDecimal(gap / more).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
        if (scaledByTen)
            value = (int) (distance * 10 + minValue);
        else
            value = (int) (distance + minValue);
        return value;
    }

    public void setProgress(int value) {

        // A limited bar always shows a full track, whatever value is passed.
        if (borrowLimited) {
            thumbX = width - paddingRight;
        } else if (value >= maxValue) {
            thumbX = width - paddingRight;
        } else if (value <= minValue) {
            thumbX = minX;
        } else {
            float diff = value - minValue;
            // Uses the measured width, which is 0 until the first onMeasure.
            float line = width - (paddingRight + minX);
            float all = maxValue - minValue;
            float more = (line / all);
            if (more <= 0) {
                diff = diff / 10;
                more = new BigDecimal(line / (all / 10.0F)).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
            }
            // Inverse of positionToValue with the same unrounded scale: 10423 gives 9423 ×
            // 0.0516 ≈ 486, plus 20 is about 506.
            thumbX = new BigDecimal(more * diff).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue() + minX;
        }

        invalidate();
    }

    public void setBorrowLimit(int remain) {
        // The new maximum is kept even when the limit does not apply. Example with minValue 1000:
        // remain 1050 is below 1100, so the thumb is pinned to the right end and touches stop;
        // remain 5000 only narrows the range.
        maxValue = remain;

        if (maxValue < minValue + 100) {
            thumbX = width - paddingRight;
            borrowLimited = true;
            invalidate();
        }


    }
}
