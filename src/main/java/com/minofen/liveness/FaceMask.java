/*
 * Draws a stroked box around a detected face over the camera preview. setFaceInfo stores the face
 * position from a detection frame, as fractions of the frame, and requests a redraw; onDraw scales
 * it to view pixels, mirroring it for the front camera.
 */
package com.minofen.liveness;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.megvii.livenessdetection.DetectionFrame;

public class FaceMask extends View {

    Paint strokePaint = null;
    RectF faceRect = new RectF();
    RectF maskRect = null;
    private int strokeColor = 0xff00b4ff;
    private int errorColor = 0xffff0000;
    private boolean frontal = true;

    public FaceMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskRect = new RectF();
        strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(5);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null frame passed to setFaceInfo clears the box by skipping the draw.
        if (faceRect == null) {
            return;
        }
        // Mirroring swaps the edges: left 0.2 and right 0.5 on a 1000-pixel-wide view give 500 to
        // 800.
        if (frontal) {
            // 前置摄像头画面水平镜像
            maskRect.set(getWidth() * (1 - faceRect.right), getHeight() * faceRect.top,
                    getWidth() * (1 - faceRect.left), getHeight() * faceRect.bottom);
        } else {
            maskRect.set(getWidth() * faceRect.left, getHeight() * faceRect.top, getWidth()
                    * faceRect.right, getHeight() * faceRect.bottom);
        }
        canvas.drawRect(maskRect, strokePaint);
    }

    public void setFaceInfo(final DetectionFrame faceInfo) {
        faceRect = faceInfo != null ? faceInfo.getFacePos() : null;
        // postInvalidate lets this be called off the UI thread.
        postInvalidate();
    }

    public void setFrontal(boolean isFrontal) {
        // No redraw is requested here, so the change shows on the next draw.
        this.frontal = isFrontal;
    }
}
