/*
 * Image view that clips its drawing to a rounded rectangle whose four corner radii come from XML
 * attributes. Radii are read at construction and the view size is cached on each layout. onDraw
 * builds the clip path from both before letting the base class draw the image.
 */
package com.minofen.insurance.homepage.zixun.cpomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.minofen.insurance.R;

public class RoundAngleImageView extends AppCompatImageView {

    private int topLeftRadius;

    private int topRightRadius;

    private int bottomLeftRadius;

    private int bottomRightRadius;

    float viewWidth;

    float viewHeight;

    int cornerRadius = 0;

    /**
     * Default for each attribute read; a corner read as this value falls back to cornerRadius.
     */
    private int defaultDimension = 0;

    public RoundAngleImageView(Context context) {
        this(context, null);
        readAttributes(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        readAttributes(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);

        // Attributes are read by index into the styleable array: 0 is the shared radius and 1 to 4
        // are the single corners.
        cornerRadius = typedArray.getDimensionPixelOffset(0, defaultDimension);

        topLeftRadius = typedArray.getDimensionPixelOffset(2, defaultDimension);
        bottomLeftRadius = typedArray.getDimensionPixelOffset(1, defaultDimension);
        topRightRadius = typedArray.getDimensionPixelOffset(4, defaultDimension);
        bottomRightRadius = typedArray.getDimensionPixelOffset(3, defaultDimension);

        // A corner left at 0 takes the shared radius: with cornerRadius 16 and topLeft unset,
        // topLeft becomes 16. An explicit 0 cannot be told apart and also becomes 16.
        if (defaultDimension == topLeftRadius) topLeftRadius = cornerRadius;
        if (defaultDimension == topRightRadius) topRightRadius = cornerRadius;
        if (defaultDimension == bottomRightRadius) bottomRightRadius = cornerRadius;
        if (defaultDimension == bottomLeftRadius) bottomLeftRadius = cornerRadius;

        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping happens only when the width can hold the largest left and right radii together
        // and the height the largest top and bottom radii. For example, all corners at 20 need a
        // width of at least 40 and a height above 40.
        int xRadius = Math.max(topLeftRadius, bottomLeftRadius) + Math.max(topRightRadius, bottomRightRadius);
        int yRadius = Math.max(topLeftRadius, topRightRadius) + Math.max(bottomLeftRadius, bottomRightRadius);

        if (viewWidth >= xRadius && viewHeight > yRadius) {
            Path path = new Path();
            // Straight edges are joined by quadratic curves whose control points are the view's
            // corners.
            path.moveTo(topLeftRadius, 0);
            path.lineTo(viewWidth - topRightRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, topRightRadius);
            path.lineTo(viewWidth, viewHeight - bottomRightRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight);
            path.lineTo(bottomLeftRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);
            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0);

            canvas.clipPath(path);
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);
        // Before the first layout both are 0, so with non-negative radii the height check fails
        // and onDraw skips the clip.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
