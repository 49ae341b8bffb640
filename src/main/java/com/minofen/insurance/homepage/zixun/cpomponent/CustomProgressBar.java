/*
 * Two-segment horizontal bar: a left view sized to a fraction of the available width and a right
 * view filling the rest. setProgress either resizes both through layout params or, when animation
 * is on, scales them over one second. The width used is the screen width less 60dp, not this
 * view's measured width.
 */
package com.minofen.insurance.homepage.zixun.cpomponent;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.minofen.insurance.R;
import com.minofen.user.advert.ScreenUtils;

public class CustomProgressBar extends RelativeLayout {

    private View rootView = null;
    private View leftBar = null;
    private View rightBar = null;

    /**
     * Chooses the branch in setProgress; false by default.
     */
    private boolean useAnimation = false;

    public CustomProgressBar(Context context) {
        super(context);
        initViews();
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {

        rootView = inflate(getContext(), R.layout.custom_progressbar_layout, this);

        leftBar = rootView.findViewById(R.id.tv_l);
        rightBar = rootView.findViewById(R.id.tv_r);
    }

    private float getParentWidth() {
        // For example, a 1080px screen at density 3 gives 1080 - 180 = 900px.
        return ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext().getApplicationContext(), 60.0F);
    }

    /**
     * percent is a fraction from 0 to 1; 0.4 gives the left bar 40% of the width.
     */
    public void setProgress(float percent) {
        if (useAnimation) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(leftBar, "scaleX", 0, percent);
            animator.setDuration(1000)
                .start();

            // Pivot at the left edge so the bar grows rightward from its start.
            leftBar.setPivotX(0);

            ObjectAnimator animator2 = ObjectAnimator.ofFloat(rightBar, "scaleX", 1, 1 - percent);
            animator2.setDuration(1000)
                .start();

            rightBar.setPivotX(getParentWidth());
        } else {
            float parentWidth = getParentWidth();
            float leftWidth = percent * parentWidth;

            LayoutParams layoutParams = new LayoutParams((int) leftWidth, LayoutParams.MATCH_PARENT);
            leftBar.setLayoutParams(layoutParams);

            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // For example, 0.4 of 900 gives 360px: the left bar is 360 wide and the right bar
            // starts at 360.
            layoutParams.leftMargin = (int) leftWidth;
            rightBar.setLayoutParams(layoutParams);
        }
    }
}
