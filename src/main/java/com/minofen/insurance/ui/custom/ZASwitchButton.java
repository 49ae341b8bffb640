/*
 * Draws a two-state switch from bitmaps: a track image, with a thumb image at the left end when
 * off, at the right end when on, or under the finger while pressed. A click toggles the state.
 * Touch events passed to handleTouch drag the thumb and, on release, set the state from which half
 * of the track the finger left. Either path notifies listeners when the state changes, while
 * setSwitchState changes it silently. The view measures to the track bitmap's size.
 */
package com.minofen.insurance.ui.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.minofen.insurance.R;

import java.util.ArrayList;
import java.util.List;

public class ZASwitchButton extends View implements View.OnClickListener {
    Matrix matrix = new Matrix();
    Paint paint = new Paint();
    private float startX;
    private boolean pressed = false;
    private boolean switchOn = false;
    private Rect leftRect;
    private Rect rightRect;
    private float touchX;
    private List<OnSwitchListener> listeners;
    private Bitmap trackBitmap;
    private Bitmap edgeBitmap;
    private Bitmap thumbBitmap;

    public ZASwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    private void initView() {
        this.setOnClickListener(this);
        listeners = new ArrayList<>();
        this.loadBitmaps(R.drawable.za_switch_edge, R.drawable.za_switch_press);
    }

    public void loadBitmaps(int trackResId, int thumbResId) {
        trackBitmap = BitmapFactory.decodeResource(this.getResources(), trackResId); //导入一张图片到bitmap.
        edgeBitmap = BitmapFactory.decodeResource(this.getResources(), trackResId); //导入一张图片到bitmap.
        thumbBitmap = BitmapFactory.decodeResource(this.getResources(), thumbResId);
        // For a 100px track and a 40px thumb, rightRect spans x 60 to 100 and leftRect 0 to 40.
        rightRect = new Rect(this.trackBitmap.getWidth() - this.thumbBitmap.getWidth(), 0, this.trackBitmap.getWidth(), this.thumbBitmap.getHeight());
        leftRect = new Rect(0, 0, this.thumbBitmap.getWidth(), this.thumbBitmap.getHeight());
    }

    public void setSwitchState(boolean isOn) {
        this.switchOn = isOn;
        this.invalidate();
    }

    public boolean getSwitchState() {
        return this.switchOn;
    }

    public void setOnSwitchStateListener(OnSwitchListener listener) {
        this.listeners.add(listener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(this.trackBitmap, matrix, paint);

        float left = 0;
        if (pressed) {
            // While pressed, the thumb's right edge follows touchX. touchX is set on
            // ACTION_DOWN and updated on ACTION_MOVE.
            if (touchX > trackBitmap.getWidth()) {
                // Example with a 100px track and a 40px thumb: touchX 70 gives left 30, and touchX
                // 20 gives -20, which the clamp below raises to 0.
                left = trackBitmap.getWidth() - thumbBitmap.getWidth();
            } else {
                left = touchX - thumbBitmap.getWidth();
            }
        } else {
            // While released, every draw replaces the thumb with the release or press image for
            // the current state, so the thumb given to loadBitmaps lasts only until the first
            // released draw.
            if (this.switchOn) {
                left = trackBitmap.getWidth() - thumbBitmap.getWidth();
                thumbBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.za_switch_release); //导入一张图片到bitmap.
            } else {
                thumbBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.za_switch_press); //导入一张图片到bitmap.
                left = 0;
            }
        }
        // The clamp uses the width of the thumb just decoded and keeps it inside the track.
        if (left < 0) left = 0;
        else if (left > trackBitmap.getWidth() - thumbBitmap.getWidth())
            left = trackBitmap.getWidth() - thumbBitmap.getWidth();
        canvas.drawBitmap(this.thumbBitmap, left, 3, paint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever the parent measured.
        setMeasuredDimension(trackBitmap.getWidth(), trackBitmap.getHeight());
    }

    @Override
    public void onClick(View v) {
        boolean currentState = this.switchOn;
        this.switchOn = !this.switchOn;
        // A toggle always differs from the old state, so listeners fire on every click, in the
        // order they were added.
        if (currentState != this.switchOn)
            if (listeners.size() > 0)
                for (OnSwitchListener listener : listeners)
                    listener.onSwitched(this.switchOn);
        this.invalidate();
    }

    public boolean handleTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.pressed = true;
                this.touchX = event.getX();
            }
            break;

            case MotionEvent.ACTION_MOVE: {
                this.touchX = event.getX();
            }
            break;

            case MotionEvent.ACTION_UP: {
                this.pressed = false;
                boolean currentState = this.switchOn;
                // The threshold is half the track width in integer pixels: with a 100px track it
                // is 50, so a release at x 51 turns the switch on and one at 50 turns it off.
                this.switchOn = event.getX() > (trackBitmap.getWidth() / 2);
                if (currentState != this.switchOn && listeners.size() > 0)
                    for (OnSwitchListener listener : listeners)
                        listener.onSwitched(this.switchOn);
            }
            break;

            case MotionEvent.ACTION_CANCEL: {
                this.pressed = false;
            }
            break;
        }
        this.invalidate();
        // Every event is consumed and redraws the view; CANCEL only ends the drag and leaves the
        // state unchanged.
        return true;
    }

    public interface OnSwitchListener {
        void onSwitched(boolean isOn);
    }
}
