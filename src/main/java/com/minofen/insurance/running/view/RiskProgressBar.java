/*
 * Draws a horizontal row of dots sized to fill a width, with a colored share set by a level letter
 * and gray dots for the rest. setLevel sizes the row from getParentWidth and a 5dp dot, splits the
 * dots by level and then calls addDots to inflate one ImageView per dot. getParentWidth returns a
 * width set by setParentWidth, or else screen width minus 169dp, which it caches.
 */
package com.minofen.insurance.running.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.insurance.R;
import com.minofen.user.advert.ScreenUtils;

public class RiskProgressBar extends LinearLayout {

    int dotSize = 0;

    /**
     * Only "G", "M" and "D" produce dots; the counts come out zero for any other value.
     */
    String level = "D";
    int totalDots = 0;
    int activeDots = 0;
    int grayDots = 0;
    int dotDrawable;

    int parentWidth = 0;

    public RiskProgressBar(Context context) {
        super(context);
        init();
    }

    public RiskProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RiskProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setParentWidth(int width) {
        parentWidth = width;
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7461, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        LayoutInflater.from(getContext()).inflate(R.layout.view_run_risk_progress_bar, this);
    }

    public void setLevel(String level) {
        if (PatchProxy.proxy(new Object[]{level}, this, changeQuickRedirect, false, 7462, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Clears the dots from any earlier call and also the layout inflated in init.
        removeAllViews();

        this.level = level;
        dotSize = ScreenUtils.dip2px(getContext(), 5.0F);
        // Example: a parent width of 900px at density 3 gives a 15px dot and 900/15 + 1 = 61 dots.
        // "M" then colors 30 and grays 31, and "D" colors 20 and grays 41.
        totalDots = (getParentWidth() / dotSize) + 1;
        activeDots = 0;
        grayDots = 0;
        // Any other level leaves both counts at zero, so the cleared row stays empty.
        switch (level) {
            case "G":
                activeDots = totalDots;
                grayDots = 0;
                dotDrawable = R.drawable.shape_progress_dot_high;
                break;
            case "M":
                activeDots = (totalDots / 2);
                grayDots = totalDots - activeDots;
                dotDrawable = R.drawable.shape_progress_dot_middle;
                break;
            case "D":
                activeDots = (totalDots / 3);
                grayDots = totalDots - activeDots;
                dotDrawable = R.drawable.shape_progress_dot_low;
                break;
        }

        addDots();
    }

    public void addDots() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7463, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // 活跃点
        for (int i = 0; i < activeDots; i++) {
            // Inflated without a parent, so addView gives it the LinearLayout's default layout
            // params.
            ImageView imageView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.dot_image_view, null);
            imageView.setImageResource(dotDrawable);
            addView(imageView);
        }

        // 灰色点
        for (int i = 0; i < grayDots; i++) {
            ImageView imageView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.dot_image_view, null);
            imageView.setImageResource(R.drawable.shape_progress_dot_gray);
            addView(imageView);
        }
    }

    public int getParentWidth() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7464, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        // Only a positive width counts; the fallback is cached, so later screen size changes are
        // not picked up.
        if (parentWidth > 0) {
            return parentWidth;
        }

        parentWidth = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dip2px(getContext(), 169.0F);
        return parentWidth;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

}
