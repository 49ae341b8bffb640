/*
 * Draws a horizontal slider whose thumb bitmap follows a drag, and records the drag as sampled
 * points with millisecond timestamps. A press starts a new track in onTouchEvent. Moves report
 * clamped progress through SliderListener.onSlide, and release or cancel reports progress and then
 * hands the track to onSlideEnd with x rescaled to a 600-wide reference. onMeasure must run before
 * drags make sense, because it sets the width, height, thumb radius and maximum slide that the
 * other methods read. Each overridden or public method first asks PatchProxy whether a patch
 * replaces it.
 */
package com.minofen.waterproofsdk.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.waterproofsdk.R;
import com.minofen.waterproofsdk.listener.Resettable;
import com.minofen.waterproofsdk.listener.SliderListener;
import com.minofen.waterproofsdk.network.DensityUtils;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class TouchSliderView extends View implements Resettable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private Paint paint;
    private int width, height;
    private int thumbX, thumbRadius;
    private Bitmap sliderBitmap;
    /**
     * downX is where the press began, downThumbX is the thumb center at that moment, and touchX is
     * the latest finger x. updateThumbX works from the offset touchX - downX.
     */
    private int downX, downThumbX, touchX = 0;
    private boolean showTips = true;
    private String tips = "";
    /**
     * Time of the last recorded sample, used to space samples at least 20 ms apart.
     */
    private long lastTime;
    private List<Point> points;
    private List<Long> timestamps;
    /**
     * Largest progress value ever reported to the listener; set in onMeasure.
     */
    private int maxSlide;
    SliderListener listener;

    public TouchSliderView(Context context, @Nullable AttributeSet attrs) {
        super( context, attrs );
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias( true );
        paint.setTextAlign( Paint.Align.CENTER );
        paint.setTextSize( DensityUtils.dp2px(this.context, 15) );
        paint.setColor( Color.parseColor( "#FF909090" ) );
        points = new ArrayList<>();
        timestamps = new ArrayList<>();
        sliderBitmap = NBSBitmapFactoryInstrumentation.decodeResource( this.context.getResources(), R.drawable.waterproof_slider );
    }

    /**
     * True when mX lies within thumbRadius horizontally of the thumb center captured at press
     * time. Callers pass downX, so it tells whether the drag began on the thumb. The vertical
     * position is not checked.
     */
    private boolean isWithinThumb(int mX) {
        PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{new Integer( mX )}, this, changeQuickRedirect, false, 21947, new Class[]{Integer.TYPE}, Boolean.TYPE);
        return proxyResult.isSupported ? (Boolean) proxyResult.result : Math.abs( mX - downThumbX ) <= thumbRadius;
    }

    /**
     * Moves the thumb center by the drag offset, clamped so the thumb stays inside the view. With
     * width 1080 and thumbRadius 105, offset 0 gives 105, offset 300 gives 405, and any offset of
     * 870 or more gives 975. The position is measured from the left edge, not from downThumbX.
     */
    private void updateThumbX() {
        if (touchX - downX <= 0) {
            thumbX = thumbRadius;
        } else if (touchX - downX >= width - thumbRadius * 2) {
            thumbX = width - thumbRadius;
        } else {
            thumbX = thumbRadius + touchX - downX;
        }
    }

    /**
     * Zeroing touchX and downX makes the offset 0, so updateThumbX puts the thumb back at the left
     * edge. The tip text shows again and the listener gets progress 0.
     */
    @Override
    public void reset() {
        if (PatchProxy.proxy( new Object[0], this, changeQuickRedirect, false, 21944, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        touchX = 0;
        downX = 0;
        showTips = true;
        updateThumbX();
        invalidate();
        listener.onSlide(0);
    }

    /**
     * Reports the offset mX - downX clamped to 0..maxSlide, and only when the press began on the
     * thumb. With maxSlide 823, an offset of 900 reports 823 and a leftward offset reports 0.
     */
    void notifyProgress(int mX) {
        if (PatchProxy.proxy( new Object[]{new Integer( mX )}, this, changeQuickRedirect, false, 21948, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!isWithinThumb( downX )) {
            return;
        }
        int progress = 0;
        if (mX - downX <= 0) {
            progress = 0;
        } else {
            progress = mX - downX >= maxSlide ? maxSlide : mX - downX;
        }
        if (listener != null) {
            listener.onSlide(progress);
        }
    }

    /**
     * Ends a drag that began on the thumb. An empty track is reported as two nulls. Otherwise the
     * recorded lists themselves go to onSlideEnd after their x values are rewritten in place.
     */
    void notifySubmit() {
        if (PatchProxy.proxy( new Object[0], this, changeQuickRedirect, false, 21949, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isWithinThumb( downX )) {
            return;
        }

        if (listener != null) {
            if (points == null || timestamps == null ||
                points.size() == 0 || timestamps.size() == 0) {
                listener.onSlideEnd(null, null);
            } else {
                // scale the track to a 600px-wide reference width
                for (Point p : points) {
                    // Integer math: with width 1080, a point at x 540 becomes 300. The y values
                    // and timestamps stay unchanged.
                    p.x = p.x * 600 / width;
                }
                // The final point gets an extra 9 dp, scaled the same way, matching the 9 dp term
                // that onMeasure subtracts from maxSlide.
                points.get( points.size() - 1 ).x = points.get( points.size() - 1 ).x + DensityUtils.dp2px(context, 9) * 600 / width;

                listener.onSlideEnd(points, timestamps);
            }
        }
    }

    public void setTips(String tips) {
        if (PatchProxy.proxy( new Object[]{tips}, this, changeQuickRedirect, false, 21942, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.tips = tips;
        invalidate();
    }

    @Override
    public void finalize() throws Throwable {
        if (PatchProxy.proxy( new Object[0], this, changeQuickRedirect, false, 21946, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finalize();
        if (sliderBitmap != null && !sliderBitmap.isRecycled()) {
            sliderBitmap.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy( new Object[]{canvas}, this, changeQuickRedirect, false, 21945, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw( canvas );
        if (showTips) {
            // The baseline is height/2 minus half the negative ascent, which lowers the text so it
            // appears vertically centered. The x is a fixed 178 dp because the paint centers text
            // on x.
            canvas.drawText( tips, DensityUtils.dp2px(context, 178), height / 2 - paint.getFontMetrics().ascent / 2, paint );
        }
        Rect r = new Rect( 0, 0, sliderBitmap.getWidth(), sliderBitmap.getHeight() );
        // The bitmap is stretched into a box 2*thumbRadius wide, centered on thumbX, running from
        // 2 dp below the top to the full height.
        RectF rectF = new RectF( (float) (thumbX - thumbRadius), (float) (DensityUtils.dp2px(context, 2)), thumbX + thumbRadius, height );
        canvas.drawBitmap( sliderBitmap, r, rectF, paint );
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy( new Object[]{new Integer( widthMeasureSpec ), new Integer( heightMeasureSpec )}, this, changeQuickRedirect, false, 21943, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure( widthMeasureSpec, heightMeasureSpec );
        width = MeasureSpec.getSize( widthMeasureSpec );
        height = MeasureSpec.getSize( heightMeasureSpec );
        // Reserves 128/600 of the width plus 9 dp. If 9 dp is 27 px, width 1080 gives 1080 - 230 -
        // 27 = 823.
        maxSlide = width - width * 128 / 600 - DensityUtils.dp2px(context, 9);
        setMeasuredDimension( width, height );
        thumbRadius = DensityUtils.dp2px(context, 35);
        // Runs after the radius is known, placing the thumb from the current offset, which is the
        // left edge before any drag.
        updateThumbX();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{event}, this, changeQuickRedirect, false, 21950, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        switch (event.getAction()) {
            // Down starts a fresh track. It clears both lists, stores the first point and time,
            // and snapshots thumbX into downThumbX so isWithinThumb tests against where the thumb
            // was when pressed.
            case MotionEvent.ACTION_DOWN: {
                downX = (int) event.getX();
                downThumbX = thumbX;
                points.clear();
                timestamps.clear();
                points.add( new Point( (int) event.getX(), (int) event.getY() ) );
                lastTime = System.currentTimeMillis();
                timestamps.add( lastTime );
                showTips = false;
                break;
            }
            // Up, outside and cancel all finish the drag: progress is reported first, then the
            // track is submitted.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
                notifyProgress( (int) event.getX() );
                notifySubmit();
                break;
            // Move falls through into the default branch, which only breaks.
            case MotionEvent.ACTION_MOVE: {
                notifyProgress( (int) event.getX() );
            }
            default:
                break;
        }

        // For every action, including the down itself, a drag that began on the thumb appends a
        // sample only if 20 ms or more have passed since the last one, then moves the thumb to the
        // finger. On down, lastTime was just set, so no duplicate point is added.
        if (isWithinThumb( downX )) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastTime >= 20) {
                lastTime = currentTime;
                points.add( new Point( (int) event.getX(), (int) event.getY() ) );
                timestamps.add( lastTime );
            }
            touchX = (int) event.getX();
            updateThumbX();
            invalidate();
        }

        // Returning true consumes every event, so the view keeps receiving the move and up events
        // of the gesture.
        return true;
    }

    public void setmListener(SliderListener mListener) {
        this.listener = mListener;
    }
}
