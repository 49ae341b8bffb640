/*
 * Sizes an ImageView so that one side follows the measure spec and the other side is derived from
 * a ratio. That ratio is either read from layout attributes or taken from the drawable's own
 * aspect. The two-argument constructor reads the ratio and the preferred side, and onMeasure then
 * picks the side to keep and computes the other.
 */
package com.minofen.liveness.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.minofen.liveness.R;

public class AutoRatioImageview extends ImageView {
    /**
     * Height-to-width factor; a negative value means the drawable's intrinsic size is used
     * instead.
     */
    private float ratio = -1.0f;
    private int prefer = 0;//0:width  1:height

    public AutoRatioImageview(Context context) {
        super(context);
    }

    public AutoRatioImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
        final int style_ratio = R.styleable.AutoRatioImageView_ratio;
        final int style_prefer = R.styleable.AutoRatioImageView_prefer;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoRatioImageView);

        /**
         * 获得自定义属性
         */
        if(typedArray != null) {
            ratio = typedArray.getFloat(style_ratio,-1.0f);
            prefer = typedArray.getInt(style_prefer,0);
            typedArray.recycle();
        }
    }

    public AutoRatioImageview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width =  MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        // Example with prefer 0: a spec width of 300 and a 200x100 drawable give 300x150, and a
        // ratio of 0.5 with the same width also gives a height of 150.
        if(ratio < 0){
            if(getDrawable() == null){
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }else {
                int dWidth = getDrawable().getIntrinsicWidth();
                int dHeight = getDrawable().getIntrinsicHeight();
                if (prefer == 0) {
                    setMeasuredDimension(width, dHeight * width / dWidth);
                } else {
                    setMeasuredDimension(dWidth * height / dHeight, height);
                }
            }
        }else{
            if(prefer == 0){
                setMeasuredDimension(width,(int) (width * ratio));
            }else{
                // Keeping the height divides it by ratio, so a ratio of 0.5 and a height of 200
                // give a width of 400.
                setMeasuredDimension((int) (height / ratio),height);
            }
        }
    }
}
