/*
 * A VideoView that fills whatever space its parent offers instead of sizing itself to the video.
 */
package com.minofen.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class BetterVideoView extends VideoView {

    public BetterVideoView(Context context) {
        super(context);
    }

    public BetterVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BetterVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /*
     Takes the size offered by the parent instead of sizing to the video.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec's size for EXACTLY or AT_MOST and the given 0 for
        // UNSPECIFIED. So an exact 1080 width gives 1080, while an unbounded one gives 0.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
