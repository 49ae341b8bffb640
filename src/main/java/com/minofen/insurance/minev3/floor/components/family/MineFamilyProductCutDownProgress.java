/*
 * Draws a green bar that fills from the right edge in proportion to progress over max, on a white
 * background. Every constructor starts the bar at 100 out of 100. setProgress redraws only when
 * the value changes, reset returns to max, and refresh forces a redraw. Every redraw goes through
 * postInvalidate, which may be called from any thread.
 */
package com.minofen.insurance.minev3.floor.components.family;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class MineFamilyProductCutDownProgress extends View {

    private Paint paint;
    private int progress;
    /**
     * Every constructor sets max to 100, and no method here changes it. Progress is stored as
     * given, without clamping.
     */
    private int max;

    public MineFamilyProductCutDownProgress(Context context) {
        super(context);
        progress=100;
        max=100;
        init();
    }

    public MineFamilyProductCutDownProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        progress=100;
        max=100;
        init();
    }

    public MineFamilyProductCutDownProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progress=100;
        max=100;
        init();
    }

    private void init(){
        paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#12C287"));
        paint.setStyle(Paint.Style.FILL);
        setBackgroundColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int height = getHeight();
        int width = getWidth();

        if(progress==max){
            canvas.drawRect(new RectF(width,height,width,0),paint);
        }else if(progress==0){
            canvas.drawRect(new RectF(0,height,0,0),paint);
        }else {
            // The step is a fractional pixel width per unit. Example: width 350, max 100 gives
            // avg 3.5. At progress 40, offset is 350 - 140 = 210, so 140px on the right are filled.
            float avg = (float) width/max;
            float offset = width-progress*avg;

            canvas.drawRect(new RectF(offset,height,width,0),paint);
        }

    }

    public void reset(){
        progress=max;
        // postInvalidate queues the redraw on the UI thread, so reset works from a timer or
        // background thread.
        postInvalidate();
    }

    /**
     * Repeating the same value does not redraw.
     */
    public void setProgress(int newProgress,String tag){
        if(newProgress!=progress){
            progress = newProgress;
            postInvalidate();
        }

    }

    /**
     * Redraws with the current progress unchanged.
     */
    public void refresh(){
        postInvalidate();
    }


}
