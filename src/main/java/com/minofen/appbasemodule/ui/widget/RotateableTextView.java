/*
 * A text view whose text is drawn rotated by a settable angle.
 */
package com.minofen.appbasemodule.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class RotateableTextView extends AppCompatTextView
{
    float rotate = 0f;

    public RotateableTextView(Context context)
    {
        super(context);
    }

    public RotateableTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public RotateableTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Only stores the angle. It shows on the next draw, because nothing here invalidates the view.
     */
    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Canvas.rotate takes degrees and turns about the canvas origin, the view's top-left
        // corner, before the text is drawn.
        canvas.rotate(rotate);
        super.onDraw(canvas);
    }
}
