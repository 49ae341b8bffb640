/*
 * Shows a decoded image scaled to the view and lets the user tap points on it, drawing each tap as
 * a numbered green marker. loadImage sets the image and how many taps are required, then resets.
 * Each tap, told apart from a drag by isNearDownPoint, is appended in onTouchEvent and reported
 * through PickListener.onPickChanged with whether exactly the required count is reached.
 * getClickPointData turns the taps into coordinates relative to the view size. The points list, in
 * tap order, is the state read by drawing, export and reset.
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
import com.minofen.waterproofsdk.listener.PickListener;
import com.minofen.waterproofsdk.listener.Resettable;
import com.minofen.waterproofsdk.network.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

@NBSInstrumented
public class WordPickView extends View implements Resettable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private Paint paint;
    private int width, height;
    private Bitmap bitmap;
    /**
     * Taps in view pixels, in the order made; marker numbers and exported order both follow this
     * list.
     */
    private List<Point> points;
    /**
     * Where the current press started; its fields are overwritten on each down rather than
     * reallocated.
     */
    private Point downPoint;
    private PickListener listener;
    /**
     * Number of taps that completes the pick. It is set by loadImage and is zero before that.
     */
    private int requiredCount;

    public WordPickView(Context context, @Nullable AttributeSet attrs) {
        super( context, attrs );
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias( true );
        paint.setTextSize( DensityUtils.dp2px(this.context, 15) );
        paint.setTextAlign( Paint.Align.CENTER );
        points = new ArrayList<>();
        downPoint = new Point();
    }

    /**
     * Each marker is a white 13 dp circle under a green 10 dp disc, leaving a white ring, with the
     * 1-based index drawn in white.
     */
    private void drawMarkers(Canvas canvas) {
        if (PatchProxy.proxy( new Object[]{canvas}, this, changeQuickRedirect, false, 21956, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        if (points == null || points.size() == 0) {
            return;
        }
        for (int i = 0; i < points.size(); ++i) {
            Point p = points.get( i );
            //draw a circle
            paint.setColor( Color.WHITE );
            canvas.drawCircle( p.x, p.y, DensityUtils.dp2px(context, 13), paint );
            paint.setColor( Color.parseColor( "#FF00BC70" ) );
            canvas.drawCircle( p.x, p.y, DensityUtils.dp2px(context, 10), paint );
            paint.setColor( Color.WHITE );
            // Offset from the center to the baseline: half the full text height minus the descent,
            // so the digit sits vertically centered on p.y.
            float textHeight = (paint.getFontMetrics().descent - paint.getFontMetrics().ascent) / 2 - paint.getFontMetrics().descent;
            canvas.drawText( "" + (i + 1), p.x, p.y + textHeight, paint );
        }
    }

    private boolean isNearDownPoint(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{event}, this, changeQuickRedirect, false, 21958, new Class[]{MotionEvent.class}, Boolean.TYPE);

        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // Straight-line distance in pixels. A down at (100,100) and an up at (109,112) give
        // exactly 15 and still count as a tap; anything farther is treated as a drag and ignored.
        double dist2Down = Math.sqrt( Math.pow( event.getX() - downPoint.x, 2 ) + Math.pow( event.getY() - downPoint.y, 2 ) );
        return dist2Down <= 15;
    }

    @Override
    public void reset() {
        if (PatchProxy.proxy( new Object[0], this, changeQuickRedirect, false, 21953, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // After clearing, the listener gets true only if requiredCount is 0.
        points.clear();
        if (listener != null) {
            listener.onPickChanged( points.size() == requiredCount );
        }
        invalidate();
    }

    public void loadImage(byte[] imageData, int requiredCount) {
        if (PatchProxy.proxy( new Object[]{imageData, new Integer( requiredCount )}, this, changeQuickRedirect, false, 21952, new Class[]{byte[].class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty data is ignored, leaving the previous image, count and taps in place.
        if (imageData == null || imageData.length == 0) {
            return;
        }
        this.requiredCount = requiredCount;
        bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray( imageData, 0, imageData.length );
        // reset clears taps left from the previous image and notifies the listener.
        reset();
    }

    /**
     * Each tap becomes [x/width, y/height] as floats, in tap order; a tap at (540,311) in a
     * 1080x622 view gives [0.5, 0.5]. No taps gives null, not an empty array.
     */
    public JSONArray getClickPointData() {
        PatchProxyResult proxyResult = PatchProxy.proxy( new Object[0], this, changeQuickRedirect, false, 21951, new Class[0], JSONArray.class);
        if (proxyResult.isSupported) {
            return (JSONArray) proxyResult.result;
        }
        if (points == null || points.size() == 0) {
            return null;
        }
        JSONArray arr = new JSONArray();
        for (Point p : points) {
            try {
                JSONArray coords = new JSONArray();
                coords.put( (float)p.x / width );
                coords.put( (float)p.y / height );
                arr.put( coords );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return arr;
    }

    @Override
    public void finalize() throws Throwable {
        if (PatchProxy.proxy( new Object[0], this, changeQuickRedirect, false, 21957, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finalize();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy( new Object[]{canvas}, this, changeQuickRedirect, false, 21955, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw( canvas );
        if (bitmap == null) {
            return;
        }
        Rect r = new Rect( 0, 0, bitmap.getWidth(), bitmap.getHeight() );
        RectF rectF = new RectF( 0, 0, width, height );
        // The whole image is stretched to the measured view size, so its drawn aspect follows the
        // 600:346 view rather than the bitmap.
        canvas.drawBitmap( bitmap, r, rectF, paint );

        drawMarkers( canvas );
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy( new Object[]{new Integer( widthMeasureSpec ), new Integer( heightMeasureSpec )}, this, changeQuickRedirect, false, 21954, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure( widthMeasureSpec, heightMeasureSpec );
        width = MeasureSpec.getSize( widthMeasureSpec );
        // keep a 600:346 aspect ratio
        height = width * 346 / 600;
        setMeasuredDimension( width, height );
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{event}, this, changeQuickRedirect, false, 21959, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        switch (event.getAction()) {
            // Down only records the start point; all picking happens on up.
            case MotionEvent.ACTION_DOWN: {
                downPoint.x = (int) event.getX();
                downPoint.y = (int) event.getY();
                break;
            }
            case MotionEvent.ACTION_UP:
                if (isNearDownPoint( event )) {
                    // Once the required count is reached, the next tap clears all picks and is not
                    // recorded itself.
                    if (points.size() >= requiredCount) {
                        points.clear();
                        invalidate();
                        if (listener != null) {
                            listener.onPickChanged( false );
                        }
                        return true;
                    }
                    // With requiredCount 3, the third tap reports true. A fourth tap clears all
                    // picks and reports false instead of being added.
                    points.add( new Point( (int) event.getX(), (int) event.getY() ) );
                    if (listener != null) {
                        listener.onPickChanged( points.size() == requiredCount );
                    }
                    invalidate();
                }
                break;
            default:
                break;
        }

        // Returns true for every action so the view receives the up event of each gesture.
        return true;
    }

    public void setListener(PickListener listener) {
        this.listener = listener;
    }
}
