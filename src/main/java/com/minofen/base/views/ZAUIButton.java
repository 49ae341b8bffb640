/*
 * Button that draws its background as a rounded GradientDrawable built from XML attributes instead
 * of an image: a corner radius, start and end colours, and an orientation code. The attributes are
 * read once in the constructor. If neither colour is set, the default button background stays.
 */
package com.minofen.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.R;

/**
 * 支持圆角，渐变的一个button，不使用背景图
 */
public class ZAUIButton extends AppCompatButton {
    public static ChangeQuickRedirect changeQuickRedirect;
    private float cornerRadius;
    private int gradientStartColor;
    private int gradientEndColor;
    private int gradientOrientation;

    public ZAUIButton(Context context) {
        // The default style attribute is buttonStyle, so an instance created in code looks like a
        // normal AppCompat button.
        this(context, null, androidx.appcompat.R.attr.buttonStyle);
    }

    public ZAUIButton(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    public ZAUIButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 1064, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ZAUIButton);
        cornerRadius = attributes.getDimension(R.styleable.ZAUIButton_cornerRadius, 0);
        gradientStartColor = attributes.getColor(R.styleable.ZAUIButton_gradientStartColor, 0);
        gradientEndColor = attributes.getColor(R.styleable.ZAUIButton_gradientEndColor, 0);
        // The default code 1 gives BOTTOM_TOP, 0 gives LEFT_RIGHT and 2 gives BL_TR. Any other
        // code keeps BOTTOM_TOP.
        gradientOrientation = attributes.getInt(R.styleable.ZAUIButton_gradientOrientation, 1);
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.BOTTOM_TOP;
        switch (gradientOrientation) {
            case 0:
                orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
            case 1:
                orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
            case 2:
                orientation = GradientDrawable.Orientation.BL_TR;
                break;
        }
        // The TypedArray is recycled after all values have been read and before they are used.
        attributes.recycle();
        int[] colors = null;
        // A colour value of 0 counts as unset, so fully transparent black cannot be chosen. Two
        // colours make a gradient, and a single colour gives a solid fill.
        if (gradientStartColor != 0 && gradientEndColor != 0) {
            colors = new int[]{gradientStartColor, gradientEndColor};
        } else if (gradientStartColor != 0) {
            colors = new int[]{gradientStartColor};
        } else if (gradientEndColor != 0) {
            colors = new int[]{gradientEndColor};
        }
        if (colors == null) {
            return;
        }
        GradientDrawable gradientDrawable = null;
        if (colors.length == 2) {
            gradientDrawable = new GradientDrawable(orientation, colors);
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        } else if (colors.length == 1) {
            gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(colors[0]);
        }
        // gradientDrawable is non-null here, because colors always has one or two entries at this
        // point.
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(cornerRadius);
        // setBackground(Drawable) exists from API 16. Older versions use setBackgroundDrawable
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(gradientDrawable);
        } else {
            setBackgroundDrawable(gradientDrawable);
        }
    }
}
