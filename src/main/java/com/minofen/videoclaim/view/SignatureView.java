/*
 * Captures a handwritten signature: touch events build a single Path that onDraw paints live, and
 * each finger lift also draws that path into an off-screen bitmap filled with light grey. While
 * drawing, the view tracks the bounding box of touched points, and saveSignature uses it to crop
 * that bitmap with padding. clear resets the path, the bounds and the signed flag, rebuilds the
 * bitmap and tells the callback. The callback hears of each completed stroke and of each clear.
 */
package com.minofen.videoclaim.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.videoclaim.Logger;

public class SignatureView extends View {

    /**
     * Off-screen copy that saveSignature crops; onDraw never draws it and shows only the live
     * path.
     */
    private Bitmap bitmap;   //画板

    private Canvas canvas;

    private Path path;

    private Paint paint;

    /**
     * Optional listener; null is allowed, and each call site checks it.
     */
    SignStatusCallback callback;

    /**
     * Bounding box of touched points in view pixels; 0 means not yet set, which the ACTION_DOWN
     * handler relies on.
     */
    private float minX;
    private float maxX;
    private float minY;
    private float maxY;

    /**
     * Set true on each finger lift and false by clear.
     */
    private boolean signed;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaint();
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    private void initPaint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21786, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(5f);
        paint.setAntiAlias(true);
        path = new Path();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, false, 21787, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);

        // A new bitmap the size of the view replaces any earlier one on every size change, so
        // strokes already drawn into it are dropped, though the path is kept and redrawn into the
        // new bitmap on the next lift.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.drawColor(Color.parseColor("#EFEFEF"));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21788, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new stroke starts a separate sub-path; the path is never reset between
                // strokes, so it holds every stroke since the last clear.
                path.moveTo(event.getX(), event.getY());

                // Bounds still at 0 are seeded from this touch so that expandBounds does not keep
                // 0 as a minimum; a first touch at (120, 80) sets all four bounds to that point.
                if (minX == 0) {
                    minX = event.getX();
                }

                if (maxX == 0) {
                    maxX = event.getX();
                }

                if (minY == 0) {
                    minY = event.getY();
                }

                if (maxY == 0) {
                    maxY = event.getY();
                }

                expandBounds(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                // Redraws while the finger moves, so the stroke appears as it is drawn.
                postInvalidate();

                expandBounds(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                // The whole accumulated path is drawn into the bitmap again on every lift, so
                // earlier strokes are painted over themselves with the same paint.
                canvas.drawPath(path, paint);
                signed = true;
                if (callback != null) {
                    callback.onSignatureComplete();
                }
                break;
        }
        //通知父控件不要干扰
        getParent().requestDisallowInterceptTouchEvent(true);
        // Returning true claims every gesture so that MOVE and UP keep arriving after DOWN; the
        // call above also keeps the parent from intercepting them.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 21789, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // Only the live path is drawn, over the view's background; the bitmap stays off screen.
        canvas.drawPath(path, paint);
    }

    public void setSignStausCallBack(SignStatusCallback callBack) {
        this.callback = callBack;
    }

    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21790, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        path.reset();
        invalidate();

        if (callback != null) {
            callback.onSignatureCleared();
        }
        signed = false;

        // The bitmap is rebuilt at the current view size with the same grey fill as onSizeChanged.
        bitmap = null;
        canvas = null;
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.drawColor(Color.parseColor("#EFEFEF"));


        // Bounds return to 0 so the next ACTION_DOWN seeds them afresh.
        maxY = 0f;
        minY = 0f;
        maxX = 0f;
        minX = 0f;
    }

    /**
     * Widens the box to include (x, y); the values arrive boxed as Float and unbox in the
     * comparisons.
     */
    private void expandBounds(Float x, Float y) {

        if (PatchProxy.proxy(new Object[]{x, y}, this, changeQuickRedirect, false, 21791, new Class[]{Float.class, Float.class}, Void.TYPE).isSupported) {
            return;
        }
        if (minX > x) {
            minX = x;
        }

        if (maxX < x) {
            maxX = x;
        }

        if (minY > y) {
            minY = y;
        }

        if (maxY < y) {
            maxY = y;
        }
    }


    private Bitmap cropBitmap(int padding) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{padding}, this, changeQuickRedirect, false, 21792, new Class[]{Integer.TYPE}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }

        Logger.logDebug("VC cropCanvas " + minX);
        Logger.logDebug("VC cropCanvas right " + maxX);
        Logger.logDebug("VC cropCanvas top " + minY);
        Logger.logDebug("VC cropCanvas bottom " + maxY);

        try {

            // The crop starts padding pixels left of and above the box, and its width is maxX +
            // 2·padding − minX, so with minX 100, maxX 300 and padding 10 it spans x 90 to 310,
            // one padding on each side; height works the same way.
            return Bitmap.createBitmap(bitmap, (int) minX - padding, (int) minY - padding, (int) maxX + padding * 2 - (int) minX, (int) maxY + padding * 2 - (int) minY);
        } catch (Exception ex) {
            ex.printStackTrace();
            // If createBitmap throws, for example because the padded rectangle reaches past the
            // bitmap's edges, the whole uncropped bitmap is returned instead.
            return bitmap;
        }
    }

    /**
     * Returns the padded crop around the strokes, or the whole board if cropping fails.
     */
    public Bitmap saveSignature(Context context, int padding) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, padding}, this, changeQuickRedirect, false, 21794, new Class[]{Context.class, Integer.TYPE}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }

        Logger.logDebug("VC SAVE SIGN  CAPTURE");

        return cropBitmap(padding);
    }

    /**
     * Told of stroke completion on each finger lift and of board resets from clear.
     */
    public interface SignStatusCallback {
        void onSignatureComplete();

        void onSignatureCleared();
    }
}
