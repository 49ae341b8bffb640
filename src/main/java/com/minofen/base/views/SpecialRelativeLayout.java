/*
 * Sets its height from its width and a ratio read from the aspectRatio attribute, then lets
 * RelativeLayout lay out its children with that height. A ratio of 0, the default when the
 * attribute is absent, leaves measuring unchanged.
 */
package com.minofen.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.R;

public class SpecialRelativeLayout extends RelativeLayout{
    public static ChangeQuickRedirect changeQuickRedirect;

    private float aspectRatio;

    public SpecialRelativeLayout(Context context) {
        this(context, null);
    }

    public SpecialRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SpecialRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 1022,
                new Class[]{Context.class, AttributeSet.class}, void.class).isSupported) {
            return;
        }
        TypedArray ta = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SpecialRelativeLayout,
                0, 0);
        try {
            // Read once at construction; there is no setter, so the ratio comes only from XML.
            aspectRatio = ta.getFloat(R.styleable.SpecialRelativeLayout_aspectRatio, 0);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading fails.
            ta.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false,
                1023, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        if (aspectRatio != 0) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int mode = View.MeasureSpec.getMode(widthMeasureSpec);

            // Height is width divided by the ratio and truncated: width 1080 with ratio 1.5 gives
            // 720, and with a ratio of about 1.778 it gives 607.
            int height = (int) (width / aspectRatio);
            // The height spec reuses the width's mode, so an exact width gives an exact height,
            // while an AT_MOST width makes the computed height only an upper bound.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, mode);

        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
