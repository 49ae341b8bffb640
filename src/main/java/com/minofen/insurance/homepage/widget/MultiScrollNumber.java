/*
 * Shows a whole number as a row of ScrollNumber views, one per decimal digit, each set to scroll
 * from 0 to its digit. Style settings are stored in fields and pushed to any existing digit views,
 * and setNumber reads the same fields when it builds new views, so the setters work before or
 * after setNumber. Each setNumber call clears every child and rebuilds the row. Each digit sits in
 * a 13×17 dp white box with 3 dp rounded corners and 1 dp side margins.
 */
package com.minofen.insurance.homepage.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Depend on {@link ScrollNumber}
 */
public class MultiScrollNumber extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int textColor;
    /**
     * The default handed to each digit view until setTextSize replaces it; ScrollNumber decides
     * the unit.
     */
    private int textSize = 130;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private int scrollVelocity = 15;
    private Context context;

    public MultiScrollNumber(Context context) {
        this(context, null);
    }

    public MultiScrollNumber(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiScrollNumber(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Holds the digits least-significant first, filled by setNumber.
     */
    private List<Integer> digits = new ArrayList<>();
    private List<ScrollNumber> numberViews = new ArrayList<>();

    /**
     * Set showing number,if greater than 10 ( single digit) , it will
     * automatically split it into single integer
     *
     * @param digit the number for text
     */
    public void setNumber(int digit) {
        if (PatchProxy.proxy(new Object[]{new Integer(digit)}, this, changeQuickRedirect, false, 4815, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing first stops the digits of the previous number from being appended to.
        clearViews();
        int left;
        // For 305 the loop adds 5, 0, 3. A value of 0 adds a single 0 and then breaks. A negative
        // value never enters the loop, so no views are built.
        while (digit >= 0) {
            left = digit % 10;
            digits.add(left);
            digit /= 10;
            if (digit == 0) {
                break;
            }
        }

        // start to draw digital scroll number views
        for (int i = digits.size() - 1; i >= 0; i--) {
            ScrollNumber number = new ScrollNumber(context);
            number.setTextColor(textColor);
            number.setVelocity(scrollVelocity);
            number.setTextSize(textSize);
            number.setInterpolator(interpolator);
            // The font is applied only once setTextFont has stored one; until then textFont is
            // null.
            if (!TextUtils.isEmpty(textFont)) {
                number.setTextFont(textFont);
            }
            // The third argument grows by 10 per place: for 305 the views get 20, 10 and 0 from
            // left to right.
            number.setNumber(0, digits.get(i), i * 10);
            // Sizes are given in dp and converted per screen density by dpToPx.
            int startMarginValue = dpToPx(1);
            int width = dpToPx(13);
            int height = dpToPx(17);
            LayoutParams layoutParams = new LayoutParams(width, height);
            layoutParams.setMargins(startMarginValue, 0, startMarginValue, 0);
            numberViews.add(number);
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(dpToPx(3));
            shape.setColor(Color.WHITE);
            number.setBackground(shape);

            addView(number, layoutParams);
        }
    }

    private void clearViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4816, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        digits.clear();
        numberViews.clear();
        removeAllViews();
    }

    public void setTextColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 4817, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.textColor = color;
        // Only updates views that already exist; later digit views pick up the stored color in
        // setNumber.
        for (int i = numberViews.size() - 1; i >= 0; i--) {
            numberViews.get(i).setTextColor(textColor);
        }
    }

    public void setTextSize(int textSize) {
        if (PatchProxy.proxy(new Object[]{new Integer(textSize)}, this, changeQuickRedirect, false, 4818, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Zero or negative sizes are ignored, so the previous size stays.
        if (textSize > 0) {
            this.textSize = textSize;
            for (ScrollNumber number : numberViews) {
                number.setTextSize(textSize);
            }
        }
    }

    public void setInterpolator(Interpolator interpolator) {
        if (PatchProxy.proxy(new Object[]{interpolator}, this, changeQuickRedirect, false, 4819, new Class[]{Interpolator.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null interpolator is ignored and the current one stays.
        if (interpolator != null) {
            this.interpolator = interpolator;
            for (ScrollNumber number : numberViews) {
                number.setInterpolator(interpolator);
            }
        }
    }

    private String textFont;

    public void setTextFont(String fontPath) {
        if (PatchProxy.proxy(new Object[]{fontPath}, this, changeQuickRedirect, false, 4820, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty path is ignored, so an already-set font stays.
        if (!TextUtils.isEmpty(fontPath)) {
            this.textFont = fontPath;
            for (ScrollNumber number : numberViews) {
                number.setTextFont(fontPath);
            }
        }
    }

    /**
     * IntRange is a lint hint only; the value is stored without a range check.
     */
    public void setScrollVelocity(@IntRange(from = 0, to = 1000) int scrollVelocity) {
        if (PatchProxy.proxy(new Object[]{new Integer(scrollVelocity)}, this, changeQuickRedirect, false, 4821, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.scrollVelocity = scrollVelocity;
        for (ScrollNumber number : numberViews) {
            number.setVelocity(scrollVelocity);
        }
    }

    @SuppressWarnings("SameParameterValue")
    private int dpToPx(float dp) {
        // applyDimension scales by the screen density and the cast truncates; for example, 13 dp
        // at density 2.75 gives 35.75, which becomes 35.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(dp)}, this, changeQuickRedirect, false, 4822, new Class[]{Float.TYPE}, Integer.TYPE);
        return proxyResult.isSupported ? (Integer) proxyResult.result :
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
